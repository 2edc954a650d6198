/*
 * Stand-in backend (see Backend.java): endpoints of the airport area - delay-insurance products, their
 * purchase for booked ticket orders (Store.ORDERS, orderType "1") or by ticket number, refunds and claims;
 * airport service packages, their orders and the airports where they are valid. Products, packages,
 * services, airports, tickets sold outside the app, delayed flights and banks come from stubs/seed/airport.json.
 * Orders this area makes go to Store.ORDERS: insurance orderType "2", service orderType "3".
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AirportApi {

	/** Insurance products by id. */
	private static final Map<String, JsonObject> PRODUCTS = new LinkedHashMap<String, JsonObject>();
	/** Services that packages are made of, by id. */
	private static final Map<String, JsonObject> SERVICES = new LinkedHashMap<String, JsonObject>();
	/** Service packages by id. */
	private static final Map<String, JsonObject> PACKAGES = new LinkedHashMap<String, JsonObject>();
	/** Airports where the packages are valid. */
	private static final List<JsonObject> AIRPORTS = new ArrayList<JsonObject>();
	/** Tickets sold outside the app (ticket number, passenger, segments), as the airlines' systems know them. */
	private static final List<JsonObject> TICKETS = new ArrayList<JsonObject>();
	/** Delay in minutes by flight number. */
	private static final Map<String, Integer> DELAYS = new LinkedHashMap<String, Integer>();
	private static JsonObject banks;
	/** Ticket order states after payment and before a full refund: paid, issuing, issued, partly refunded. */
	private static final List<String> PAID_TICKET_ORDER = Arrays.asList("2", "10", "11", "13", "20");

	private static final String[] PRODUCT_KEYS = { "id", "productCode", "productName", "productType", "productPrice",
			"productUnit", "productOriginalPrice", "productRule", "productInfo", "isReturn", "remark", "status",
			"createTime", "createUser", "updateTime", "updateUser", "companyCode", "companyName", "productId",
			"protocolId", "protocolName", "showName", "productImg", "productSubImg", "showTitle" };
	private static final String[] PACKAGE_KEYS = { "id", "apName", "apType", "apDesc", "apBelongCompany", "apPrice",
			"apUnit", "apForuseAirport", "remark", "createTime", "createUser", "updateTime", "updateUser", "status",
			"apServiceIds", "imgUrl", "isRecomment", "showTitle" };
	private static final String[] BANNER_KEYS = { "apName", "apType", "apDesc", "apBelongCompany", "apPrice", "apUnit",
			"apForuseAirport", "remark", "createTime", "createUser", "updateTime", "updateUser", "status",
			"apServiceIds", "imgUrl", "isRecomment", "effectiveDays", "apServiceType", "apPriceOriginal", "imgUrlSub" };
	private static final String[] SERVICE_KEYS = { "id", "apServiceName", "apServiceType", "apServiceDesc",
			"apServiceBelongCompany", "apServicePrice", "apServiceUnit", "apForuseAirport", "status", "createTime",
			"createUser", "updateTime", "updateUser", "imgUrl" };
	private static final String[] AIRPORT_KEYS = { "id", "airportCode", "airportName", "airportCity", "airportPinyin",
			"airportShortPinyin", "airportType", "status", "isRecommend", "isCar" };

	private AirportApi() {
	}

	/** For tests: a copy of an order as the servers hold it (null when there is none). */
	public static JsonObject order(String orderNum) {
		synchronized (Backend.LOCK) {
			JsonObject o = Store.ORDERS.get(orderNum);
			return o == null ? null : o.deepCopy();
		}
	}

	/** The payment provider's word that an order is paid (Alipay's notice, or a test's own call). */
	public static void paid(String orderNum) {
		synchronized (Backend.LOCK) {
			JsonObject o = Store.ORDERS.get(orderNum);
			o.addProperty("orderStatus", "2");
			o.addProperty("payTime", time(new Date()));
			if (o.has("airportOrder")) {
				o.getAsJsonObject("airportOrder").addProperty("orderStatus", "2");
				o.getAsJsonObject("airportOrder").addProperty("payStatus", "1");
				o.getAsJsonObject("airportOrder").addProperty("payTime", time(new Date()));
			}
		}
	}

	static void register() {
		JsonObject seed = Backend.seed("airport.json").getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("products")) {
			PRODUCTS.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("services")) {
			SERVICES.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("packages")) {
			PACKAGES.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("airports")) {
			AIRPORTS.add(e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("tickets")) {
			TICKETS.add(e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("delays")) {
			DELAYS.put(e.getAsJsonObject().get("flightNo").getAsString(), e.getAsJsonObject().get("delayTime").getAsInt());
		}
		banks = seed.getAsJsonObject("banks");

		// ---- insurance products ----

		// Products on sale.
		Backend.route("insure/queryProducts", params -> {
			JsonArray list = new JsonArray();
			for (JsonObject p : PRODUCTS.values()) {
				if ("1".equals(text(p, "status"))) {
					list.add(pick(p, PRODUCT_KEYS));
				}
			}
			return list;
		});

		// One product; the app sends the product's id under the name productId (a banner may send the product code).
		Backend.route("insure/productDetail", params -> {
			JsonObject p = product(params.get("productId"));
			if (p == null) {
				throw new Backend.Reply("1001", "产品不存在", new JsonObject());
			}
			return pick(p, "id", "productId", "productName", "productPrice", "productRule", "productInfo");
		});

		// ---- service packages ----

		// Packages on sale.
		Backend.route("airportProduct/aplist", params -> {
			JsonArray root = new JsonArray();
			for (JsonObject p : PACKAGES.values()) {
				if ("1".equals(text(p, "status"))) {
					root.add(pick(p, PACKAGE_KEYS));
				}
			}
			JsonObject data = new JsonObject();
			data.add("root", root);
			return data;
		});

		// A package's header and its services (opened from a banner).
		Backend.route("airportProduct/apDetailBanner", params -> {
			JsonObject p = packageOf(params.get("Id"));
			JsonObject data = pick(p, BANNER_KEYS);
			data.add("services", services(p, params.get("apServiceIds")));
			return data;
		});

		// The services of a package.
		Backend.route("airportProduct/apDetail", params -> services(packageOf(params.get("Id")), params.get("apServiceIds")));

		// Airports where a package is valid, sorted by pinyin; searchParam filters on city, code and pinyin.
		Backend.route("airportOrder/getAirport", params -> {
			String search = params.get("searchParam") == null ? "" : params.get("searchParam").trim().toUpperCase(Locale.ROOT);
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject a : AIRPORTS) {
				if (search.isEmpty() || text(a, "airportCity").contains(search) || text(a, "airportCode").contains(search)
						|| text(a, "airportPinyin").contains(search) || text(a, "airportShortPinyin").contains(search)) {
					found.add(a);
				}
			}
			found.sort((x, y) -> text(x, "airportPinyin").compareTo(text(y, "airportPinyin")));
			JsonArray list = new JsonArray();
			for (JsonObject a : found) {
				list.add(pick(a, AIRPORT_KEYS));
			}
			return new Backend.Answer(list).with("count", String.valueOf(list.size()));
		});

		// Saves a service order for num persons of a package; it waits for payment.
		Backend.route("airportOrder/saveOrder", params -> {
			String user = user(params);
			JsonObject p = packageOf(params.get("productId"));
			int num;
			try {
				num = Integer.parseInt(params.get("num").trim());
			} catch (RuntimeException e) {
				throw new Backend.Reply("1001", "请填写购买数量");
			}
			if (num < 1 || num > 9) {
				throw new Backend.Reply("1001", "购买数量为1-9份");
			}
			if (blank(params.get("concactName")) || blank(params.get("concactTel"))) {
				throw new Backend.Reply("1001", "请选择联系人");
			}
			String orderNo = Store.next("AP");
			BigDecimal amount = new BigDecimal(text(p, "apPrice")).multiply(new BigDecimal(num));
			Date now = new Date();
			Calendar end = Calendar.getInstance();
			end.setTime(now);
			end.add(Calendar.DAY_OF_MONTH, p.get("effectiveDays").getAsInt());

			JsonObject airportOrder = new JsonObject();
			airportOrder.addProperty("orderNoAp", orderNo);
			airportOrder.addProperty("orderNoFlight", "");
			airportOrder.addProperty("orderStatus", "1");
			airportOrder.addProperty("payStatus", "0");
			airportOrder.addProperty("totalAmount", money(amount));
			airportOrder.addProperty("payAmount", money(amount));
			airportOrder.addProperty("orderName", text(p, "apName"));
			airportOrder.addProperty("createTime", time(now));
			airportOrder.addProperty("payTime", "");
			airportOrder.addProperty("orderType", text(p, "apType"));
			airportOrder.addProperty("beginDate", day(now));
			airportOrder.addProperty("endDate", day(end.getTime()));
			airportOrder.addProperty("apType", text(p, "apType"));
			airportOrder.addProperty("contactName", params.get("concactName"));
			airportOrder.addProperty("contactTel", params.get("concactTel"));
			airportOrder.addProperty("count", String.valueOf(num));
			JsonObject send = new JsonObject();
			for (String k : new String[] { "zipCode", "zipAddress", "sendCity", "sendProvince", "sendType" }) {
				send.addProperty(k, params.get(k) == null ? "" : params.get(k));
			}
			airportOrder.add("send", send);

			JsonArray details = new JsonArray();
			int serial = 0;
			for (int i = 0; i < num; i++) {
				for (String id : text(p, "apServiceIds").split(",")) {
					JsonObject s = SERVICES.get(id.trim());
					if (s == null) {
						continue;
					}
					JsonObject product = new JsonObject();
					product.addProperty("apName", text(s, "apServiceName"));
					product.addProperty("apDesc", text(s, "apServiceDesc"));
					JsonObject d = new JsonObject();
					d.addProperty("apServiceNo", orderNo + "-" + (++serial));
					d.addProperty("productId", id.trim());
					d.addProperty("status", "1");
					d.add("product", product);
					details.add(d);
				}
			}

			JsonObject order = new JsonObject();
			order.addProperty("userCode", user);
			order.addProperty("orderType", "3");
			order.addProperty("amount", money(amount));
			order.addProperty("orderNum", orderNo);
			order.addProperty("orderName", text(p, "apName"));
			order.addProperty("orderStatus", "1");
			order.addProperty("createTime", time(now));
			order.addProperty("airportProductId", text(p, "id"));
			order.addProperty("fdLoungecode", "null");
			order.add("airportOrder", airportOrder);
			order.add("airportProduct", pick(p, "apPrice", "remark", "apDesc"));
			order.add("orderDetailList", details);
			Store.ORDERS.put(orderNo, order);

			JsonObject data = new JsonObject();
			data.addProperty("orderNoAp", orderNo);
			return data;
		});

		// Unsubscribes unused services (num: their numbers, comma separated) of a service order.
		Backend.route("airportOrder/unsubscribe", params -> {
			JsonObject order = ownOrder(params, params.get("orderNoAp"), "3");
			List<String> numbers = new ArrayList<String>();
			for (String n : (params.get("num") == null ? "" : params.get("num")).split(",")) {
				if (!n.trim().isEmpty()) {
					numbers.add(n.trim());
				}
			}
			List<JsonObject> chosen = new ArrayList<JsonObject>();
			for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
				if (numbers.contains(text(e.getAsJsonObject(), "apServiceNo"))) {
					chosen.add(e.getAsJsonObject());
				}
			}
			if (chosen.isEmpty() || chosen.size() != numbers.size()) {
				throw new Backend.Reply("1001", "请选择要退订的服务");
			}
			for (JsonObject d : chosen) {
				if (!"1".equals(text(d, "status"))) {
					throw new Backend.Reply("1001", "服务" + text(d, "apServiceNo") + "不可退订");
				}
			}
			for (JsonObject d : chosen) {
				d.addProperty("status", "5");
			}
			return null;
		});

		// ---- flight orders to insure ----

		// The user's paid ticket orders (issued or not) not yet flown; type "1" domestic, "2" international.
		Backend.route("userOrder/notTakeOffFlightOrder", params -> {
			String user = user(params);
			String type = params.get("type");
			Date now = new Date();
			JsonArray list = new JsonArray();
			for (JsonObject o : Store.ORDERS.values()) {
				if (!"1".equals(text(o, "orderType")) || !user.equals(text(o, "userCode"))
						|| !PAID_TICKET_ORDER.contains(text(o, "orderStatus"))) {
					continue;
				}
				JsonObject go = firstSegment(o, "segmentGo");
				if (go == null || !departure(go).after(now)) {
					continue;
				}
				boolean domestic = domestic(text(go, "deptCode")) && domestic(text(go, "arrCode"));
				if (("1".equals(type) && !domestic) || ("2".equals(type) && domestic)) {
					continue;
				}
				JsonObject back = firstSegment(o, "segmentsBack");
				JsonObject item = new JsonObject();
				item.addProperty("orderNoFlight", orderNumber(o));
				item.addProperty("orderStatus", text(o, "orderStatus"));
				item.addProperty("payStatus", text(o, "payStatus"));
				item.addProperty("totalAmount", text(o, "totalAmount"));
				item.addProperty("payAmount", text(o, "payAmount"));
				item.addProperty("orderFlightType", back == null ? "OW" : "RT");
				item.addProperty("adultNum", text(o, "adultNum"));
				item.addProperty("childNum", text(o, "childNum"));
				item.addProperty("deptCode", text(go, "deptCode"));
				item.addProperty("arrCode", text(go, "arrCode"));
				item.addProperty("deptDate", text(go, "deptDate"));
				item.addProperty("deptTime", text(go, "deptTime"));
				item.addProperty("createTime", text(o, "createTime"));
				item.addProperty("payTime", text(o, "payTime"));
				item.addProperty("issueTime", text(o, "issueTime"));
				item.addProperty("isReturn", text(o, "isReturn"));
				item.addProperty("contactName", text(o, "contactName"));
				item.addProperty("contactTel", text(o, "contactTel"));
				item.addProperty("deptDateBack", back == null ? "" : text(back, "deptDate"));
				item.addProperty("deptTimeBack", back == null ? "" : text(back, "deptTime"));
				list.add(item);
			}
			return list;
		});

		// ---- buying insurance ----

		// Which tickets of a ticket order already hold a product (unpaid or paid, not refunded).
		Backend.route("insure/queryBuyInsures", params -> {
			String user = user(params);
			JsonObject p = product(params.get("productId"));
			if (p == null) {
				throw new Backend.Reply("1001", "产品不存在");
			}
			JsonArray list = new JsonArray();
			for (JsonObject d : heldDetails(user, params.get("flightOrderNum"), text(p, "id"))) {
				JsonObject item = new JsonObject();
				item.addProperty("ticketNo", text(d, "tktNo"));
				item.addProperty("flightNo", text(d, "flightNo"));
				item.addProperty("nativeProductType", text(d, "nativeProductType"));
				item.addProperty("passengerName", text(d, "passengerName"));
				item.addProperty("passengerId", text(d, "passengerId"));
				list.add(item);
			}
			return list;
		});

		// What the airlines know of a ticket: passenger, ID number and segments (the name must match).
		Backend.route("insure/getInfoByTktNo", params -> {
			JsonObject t = ticket(params.get("tktNo"));
			if (t == null || !text(t, "passengerName").equals(params.get("passengerName") == null ? ""
					: params.get("passengerName").trim())) {
				throw new Backend.Reply("1001", "客票信息不存在");
			}
			JsonArray segs = new JsonArray();
			for (JsonElement e : t.getAsJsonArray("segInfo")) {
				segs.add(pick(e.getAsJsonObject(), "flightNo", "arrTime", "depTime"));
			}
			JsonObject data = pick(t, "passengerName", "certNo", "ticketNo");
			data.add("segInfo", segs);
			return data;
		});

		// Buys a product for tickets (insures[i]) of a ticket order, or, with flightOrderNum "FAKE", for a ticket
		// known by its number; the order waits for payment.
		Backend.route("insure/buyInsures", params -> {
			String user = user(params);
			String flightOrderNum = params.get("flightOrderNum");
			boolean byTicketNo = "FAKE".equals(flightOrderNum);
			JsonObject flightOrder = byTicketNo ? null : ownOrder(params, flightOrderNum, "1");
			if (blank(params.get("contractName")) || blank(params.get("contractTel"))) {
				throw new Backend.Reply("1001", "请选择联系人");
			}
			JsonObject p = null;
			String orderNo = Store.next("BX");
			JsonArray details = new JsonArray();
			List<String> seen = new ArrayList<String>();
			for (int i = 0; params.containsKey("insures[" + i + "].tktNo"); i++) {
				String at = "insures[" + i + "].";
				JsonObject pi = product(params.get(at + "productId"));
				if (pi == null || (p != null && pi != p)) {
					throw new Backend.Reply("1001", "产品不存在");
				}
				p = pi;
				String tktNo = params.get(at + "tktNo").replace("-", "");
				String flightNo = params.get(at + "flightNo") == null ? "" : params.get(at + "flightNo").trim();
				String flightDate = day(params.get(at + "flightDate"));
				JsonObject passenger;
				JsonObject segment;
				if (byTicketNo) {
					JsonObject t = ticket(tktNo);
					if (t == null) {
						throw new Backend.Reply("1001", "客票号" + tktNo + "不存在");
					}
					passenger = new JsonObject();
					passenger.addProperty("name", text(t, "passengerName"));
					passenger.addProperty("cardId", text(t, "certNo"));
					segment = null;
					for (JsonElement e : t.getAsJsonArray("segInfo")) {
						JsonObject s = e.getAsJsonObject();
						if (flightNo.equalsIgnoreCase(text(s, "flightNo")) && text(s, "depTime").startsWith(flightDate)) {
							segment = s;
						}
					}
				} else {
					passenger = tickets(flightOrder).get(tktNo);
					if (passenger == null) {
						throw new Backend.Reply("1001", "客票号" + tktNo + "不属于该订单");
					}
					segment = segmentOf(flightOrder, flightNo, flightDate);
				}
				if (segment == null) {
					throw new Backend.Reply("1001", "航班" + flightNo + " " + flightDate + "与客票不符");
				}
				String key = tktNo + "/" + flightNo + "/" + flightDate;
				if (seen.contains(key) || !held(user, tktNo, flightNo, flightDate, text(p, "id")).isEmpty()) {
					throw new Backend.Reply("1001", text(passenger, "name") + "已购买" + text(p, "productName"));
				}
				seen.add(key);
				JsonObject d = new JsonObject();
				d.addProperty("id", orderNo + "-" + (i + 1));
				d.addProperty("orderNoInsure", orderNo + "-" + (i + 1));
				d.addProperty("policyNo", "");
				d.addProperty("passengerName", text(passenger, "name"));
				d.addProperty("passengerId", text(passenger, "cardId"));
				d.addProperty("tktNo", tktNo);
				d.addProperty("flightNo", flightNo.toUpperCase(Locale.ROOT));
				d.addProperty("flightDate", flightDate);
				d.addProperty("flightSegmentType", params.get(at + "flightSegmentType"));
				d.addProperty("deptCode", text(segment, "deptCode"));
				d.addProperty("arrCode", text(segment, "arrCode"));
				d.addProperty("insureStatus", "1");
				d.addProperty("nativeCompanyName", text(p, "companyName"));
				d.addProperty("nativeProductType", text(p, "productType"));
				d.addProperty("insureDesc", text(p, "productRule"));
				d.addProperty("refuseInfo", "");
				d.addProperty("insureProductName", text(p, "productName"));
				d.addProperty("productId", text(p, "id"));
				details.add(d);
			}
			if (p == null) {
				throw new Backend.Reply("1001", "请选择被保险人");
			}
			BigDecimal amount = new BigDecimal(text(p, "productPrice")).multiply(new BigDecimal(details.size()));
			JsonObject order = new JsonObject();
			order.addProperty("userCode", user);
			order.addProperty("orderType", "2");
			order.addProperty("amount", money(amount));
			order.addProperty("orderNum", orderNo);
			order.addProperty("orderName", text(p, "productName"));
			order.addProperty("insureType", "1");
			order.addProperty("productId", text(p, "id"));
			order.addProperty("flightOrderNum", flightOrderNum);
			order.addProperty("createTime", time(new Date()));
			order.addProperty("totalAmount", money(amount));
			order.addProperty("payAmount", money(amount));
			order.addProperty("contractName", params.get("contractName"));
			order.addProperty("contractTel", params.get("contractTel"));
			order.addProperty("orderStatus", "1");
			order.add("details", details);
			Store.ORDERS.put(orderNo, order);
			JsonObject data = new JsonObject();
			data.addProperty("orderNum", orderNo);
			return data;
		});

		// ---- insurance orders, refunds, claims ----

		// The user's paid insurance orders that can be refunded, each with its insured persons that can (status 1 or 7).
		Backend.route("insure/queryInsureOrders", params -> {
			String user = user(params);
			JsonArray list = new JsonArray();
			for (JsonObject o : Store.ORDERS.values()) {
				if (!"2".equals(text(o, "orderType")) || !user.equals(text(o, "userCode")) || !"2".equals(text(o, "orderStatus"))) {
					continue;
				}
				JsonArray details = new JsonArray();
				for (JsonElement e : o.getAsJsonArray("details")) {
					if (refundable(e.getAsJsonObject())) {
						details.add(pick(e.getAsJsonObject(), "id", "orderNoInsure", "passengerName", "passengerId", "flightNo",
								"flightDate", "insureStatus"));
					}
				}
				if (details.size() > 0) {
					JsonObject item = pick(o, "orderNum", "orderName", "createTime", "totalAmount", "contractName", "contractTel");
					item.add("details", details);
					list.add(item);
				}
			}
			return list;
		});

		// Refunds insured persons (detailIds[i]) of a paid order, while their cover has not begun to pay out.
		Backend.route("insure/cancelOrder", params -> {
			String user = user(params);
			List<JsonObject> chosen = new ArrayList<JsonObject>();
			for (int i = 0; params.containsKey("detailIds[" + i + "]"); i++) {
				JsonObject d = detail(user, params.get("detailIds[" + i + "]"));
				if (d == null) {
					throw new Backend.Reply("1001", "保单不存在");
				}
				if (!chosen.contains(d)) {
					chosen.add(d);
				}
			}
			if (chosen.isEmpty()) {
				throw new Backend.Reply("1001", "请选择要退保的被保险人");
			}
			for (JsonObject d : chosen) {
				if (!refundable(d)) {
					throw new Backend.Reply("1001", text(d, "passengerName") + "的保单不可退保");
				}
				if (!"2".equals(text(orderOfDetail(d), "orderStatus"))) {
					throw new Backend.Reply("1001", "订单未支付，不能退保");
				}
			}
			for (JsonObject d : chosen) {
				d.addProperty("insureStatus", "6");
			}
			return null;
		});

		// Cancels an insurance order that is not paid.
		Backend.route("insure/calcelOrderMain", params -> {
			JsonObject order = ownOrder(params, params.get("orderNum"), "2");
			if (!"1".equals(text(order, "orderStatus"))) {
				throw new Backend.Reply("1001", "订单不可取消");
			}
			order.addProperty("orderStatus", "3");
			return null;
		});

		// The claim for the user's insurance on a flight: its delay and the amount the product pays for it.
		Backend.route("insure/queryInsurePush", params -> {
			String user = user(params);
			JsonObject found = null;
			for (JsonObject d : details(user)) {
				if (text(d, "flightNo").equalsIgnoreCase(params.get("flightNo"))
						&& text(d, "flightDate").equals(day(params.get("flightDate")))
						&& !"6".equals(text(d, "insureStatus")) && !"9".equals(text(d, "insureStatus"))) {
					found = d;
				}
			}
			if (found == null) {
				throw new Backend.Reply("1001", "该航班没有保险");
			}
			JsonObject order = orderOfDetail(found);
			JsonObject p = PRODUCTS.get(text(found, "productId"));
			// Delays are looked up by flight number alone, so a seeded delay counts for that
			// flight on every date, whereas real flight delays belong to one flight on one day; a
			// flight not in the seed counts as not delayed (0 minutes), which gives a payout of 0
			// and reportType "0".
			int delay = DELAYS.containsKey(text(found, "flightNo")) ? DELAYS.get(text(found, "flightNo")) : 0;
			JsonObject data = new JsonObject();
			data.addProperty("id", text(found, "id"));
			data.addProperty("createTimes", text(order, "createTime"));
			data.addProperty("tktNo", text(found, "tktNo"));
			data.addProperty("flightNo", text(found, "flightNo"));
			data.addProperty("flightDate", text(found, "flightDate"));
			data.addProperty("arrCode", text(found, "arrCode"));
			data.addProperty("deptCode", text(found, "deptCode"));
			data.addProperty("userCode", user);
			data.addProperty("companyCode", text(p, "companyCode"));
			data.addProperty("insuranceCount", "1");
			data.addProperty("benefitorID", text(found, "passengerId"));
			data.addProperty("companyName", text(p, "companyName"));
			data.addProperty("insuranceProductName", text(p, "productName"));
			data.addProperty("benefitorType", "1");
			data.addProperty("operateTime", text(order, "createTime"));
			data.addProperty("insuranceProductId", text(p, "id"));
			data.addProperty("benefitorName", text(found, "passengerName"));
			data.addProperty("insuranceEndDate", text(found, "flightDate"));
			data.addProperty("insuranceCurrencyType", "CNY");
			data.addProperty("protocolCode", text(p, "protocolId"));
			data.addProperty("insureItemID", text(found, "orderNoInsure"));
			data.addProperty("insuranceBeginDate", text(found, "flightDate"));
			data.addProperty("insuranceProductCode", text(p, "productCode"));
			data.addProperty("repay", String.valueOf(payout(p, delay)));
			data.addProperty("premium", text(p, "productPrice"));
			data.addProperty("insureNo", text(found, "orderNoInsure"));
			data.addProperty("delayTime", String.valueOf(delay));
			data.addProperty("amount", String.valueOf(payout(p, delay)));
			data.addProperty("payTimes", text(found, "payTime"));
			data.addProperty("reportNo", text(found, "reportNo"));
			data.addProperty("reportType", delay > 0 ? "1" : "0");
			return data;
		});

		// Files a claim: the bank account that the delay payout goes to.
		Backend.route("insure/revBankCardInfo", params -> {
			String user = user(params);
			JsonObject d = null;
			for (JsonObject x : details(user)) {
				if (text(x, "orderNoInsure").equals(params.get("insureOrderNo"))) {
					d = x;
				}
			}
			if (d == null) {
				throw new Backend.Reply("1001", "保单不存在");
			}
			if (blank(params.get("accountName")) || blank(params.get("accountNo")) || blank(params.get("bankCode"))) {
				throw new Backend.Reply("1001", "请填写银行卡信息");
			}
			String status = text(d, "insureStatus");
			if ((!"1".equals(status) && !"2".equals(status) && !"7".equals(status))
					|| !"2".equals(text(orderOfDetail(d), "orderStatus"))) {
				throw new Backend.Reply("1001", "保单不可理赔");
			}
			int delay = DELAYS.containsKey(text(d, "flightNo")) ? DELAYS.get(text(d, "flightNo")) : 0;
			int payout = payout(PRODUCTS.get(text(d, "productId")), delay);
			if (payout == 0) {
				throw new Backend.Reply("1001", "航班延误未达到理赔条件");
			}
			d.addProperty("insureStatus", "3");
			d.addProperty("reportNo", Store.next("LP"));
			d.addProperty("payTime", time(new Date()));
			d.addProperty("accountName", params.get("accountName"));
			d.addProperty("bankNo", params.get("accountNo"));
			d.addProperty("bankCode", params.get("bankCode"));
			d.addProperty("bankName", banks.has(params.get("bankCode")) ? banks.get(params.get("bankCode")).getAsString()
					: params.get("bankCode"));
			d.addProperty("payAmount", String.valueOf(payout));
			return null;
		});

		// The payout of a filed claim.
		Backend.route("insure/queryInsurePayment", params -> {
			String user = user(params);
			for (JsonObject d : details(user)) {
				if (text(d, "orderNoInsure").equals(params.get("insureOrderNum")) && d.has("bankNo")) {
					JsonObject data = new JsonObject();
					data.addProperty("insureOrderNum", text(d, "orderNoInsure"));
					data.addProperty("insureNo", text(d, "reportNo"));
					data.addProperty("bankNo", text(d, "bankNo"));
					data.addProperty("bankName", text(d, "bankName"));
					data.addProperty("insuredName", text(d, "accountName"));
					data.addProperty("payAmount", text(d, "payAmount"));
					return data;
				}
			}
			throw new Backend.Reply("1001", "没有获赔信息");
		});
	}

	// ---- ticket orders (booked by the tickets area, orderType "1") ----

	/** The order number of a ticket order. */
	private static String orderNumber(JsonObject o) {
		return o.has("orderNoFlight") ? text(o, "orderNoFlight") : text(o, "orderNum");
	}

	/** The issued tickets of a ticket order: ticket number (without "-") to {name, cardId, flightType}. */
	private static Map<String, JsonObject> tickets(JsonObject o) {
		Map<String, JsonObject> map = new LinkedHashMap<String, JsonObject>();
		if (!o.has("passengers") || !o.get("passengers").isJsonArray()) {
			return map;
		}
		for (JsonElement e : o.getAsJsonArray("passengers")) {
			JsonObject passenger = e.getAsJsonObject();
			if (!passenger.has("pnr") || !passenger.get("pnr").isJsonArray()) {
				continue;
			}
			for (JsonElement pe : passenger.getAsJsonArray("pnr")) {
				String tktNo = text(pe.getAsJsonObject(), "tktNo").replace("-", "");
				if (!tktNo.isEmpty()) {
					JsonObject t = new JsonObject();
					t.addProperty("name", text(passenger, "lastName") + text(passenger, "firstName"));
					t.addProperty("cardId", text(passenger, "cardId"));
					t.addProperty("flightType", text(pe.getAsJsonObject(), "flightType"));
					map.put(tktNo, t);
				}
			}
		}
		return map;
	}

	private static JsonObject firstSegment(JsonObject o, String key) {
		if (!o.has(key) || !o.get(key).isJsonArray() || o.getAsJsonArray(key).size() == 0) {
			return null;
		}
		return o.getAsJsonArray(key).get(0).getAsJsonObject();
	}

	/** The segment of a ticket order with this flight on this day. */
	private static JsonObject segmentOf(JsonObject o, String flightNo, String flightDate) {
		for (String key : new String[] { "segmentGo", "segmentsBack" }) {
			if (o.has(key) && o.get(key).isJsonArray()) {
				for (JsonElement e : o.getAsJsonArray(key)) {
					JsonObject s = e.getAsJsonObject();
					if (flightNo.equalsIgnoreCase(text(s, "flightNo")) && flightDate.equals(day(text(s, "deptDate")))) {
						return s;
					}
				}
			}
		}
		return null;
	}

	private static Date departure(JsonObject segment) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(day(text(segment, "deptDate")) + " "
					+ (text(segment, "deptTime").isEmpty() ? "00:00" : text(segment, "deptTime")));
		} catch (ParseException e) {
			return new Date(0);
		}
	}

	private static boolean domestic(String airportCode) {
		for (JsonObject a : AIRPORTS) {
			if (airportCode.equals(text(a, "airportCode"))) {
				return "D".equals(text(a, "airportType"));
			}
		}
		for (JsonElement e : Backend.seed("common.json").getAsJsonObject().getAsJsonArray("airports")) {
			if (airportCode.equals(text(e.getAsJsonObject(), "airportCode"))) {
				return "D".equals(text(e.getAsJsonObject(), "airportType"));
			}
		}
		return true;
	}

	// ---- tickets known by number: issued by this app's orders, or sold outside it (seed) ----

	/** A ticket by number: {ticketNo, passengerName, certNo, segInfo[{flightNo, deptCode, arrCode, depTime, arrTime}]}. */
	private static JsonObject ticket(String tktNo) {
		if (tktNo == null) {
			return null;
		}
		tktNo = tktNo.replace("-", "").trim();
		for (JsonObject o : Store.ORDERS.values()) {
			if (!"1".equals(text(o, "orderType"))) {
				continue;
			}
			JsonObject passenger = tickets(o).get(tktNo);
			if (passenger != null) {
				JsonObject t = new JsonObject();
				t.addProperty("ticketNo", tktNo);
				t.addProperty("passengerName", text(passenger, "name"));
				t.addProperty("certNo", text(passenger, "cardId"));
				JsonArray segs = new JsonArray();
				boolean back = "3".equals(text(passenger, "flightType")) || "4".equals(text(passenger, "flightType"));
				String key = back ? "segmentsBack" : "segmentGo";
				if (o.has(key) && o.get(key).isJsonArray()) {
					for (JsonElement e : o.getAsJsonArray(key)) {
						JsonObject s = e.getAsJsonObject();
						JsonObject seg = new JsonObject();
						seg.addProperty("flightNo", text(s, "flightNo"));
						seg.addProperty("deptCode", text(s, "deptCode"));
						seg.addProperty("arrCode", text(s, "arrCode"));
						seg.addProperty("depTime", day(text(s, "deptDate")) + " " + text(s, "deptTime"));
						seg.addProperty("arrTime", (text(s, "arrDate").isEmpty() ? day(text(s, "deptDate"))
								: day(text(s, "arrDate"))) + " " + text(s, "arrTime"));
						segs.add(seg);
					}
				}
				t.add("segInfo", segs);
				return t;
			}
		}
		for (JsonObject seeded : TICKETS) {
			if (tktNo.equals(text(seeded, "ticketNo"))) {
				JsonObject t = pick(seeded, "ticketNo", "passengerName", "certNo");
				JsonArray segs = new JsonArray();
				for (JsonElement e : seeded.getAsJsonArray("segInfo")) {
					JsonObject s = e.getAsJsonObject();
					// Seeded tickets have no fixed dates. Each segment is placed dayOffset days
					// from today (0 is today, 1 is tomorrow) with its depClock and arrClock times,
					// so the same seed always gives current or coming flights, unlike ticket
					// records held by an airline, whose dates stay fixed.
					Calendar c = Calendar.getInstance();
					c.add(Calendar.DAY_OF_MONTH, s.get("dayOffset").getAsInt());
					JsonObject seg = pick(s, "flightNo", "deptCode", "arrCode");
					seg.addProperty("depTime", day(c.getTime()) + " " + text(s, "depClock"));
					seg.addProperty("arrTime", day(c.getTime()) + " " + text(s, "arrClock"));
					segs.add(seg);
				}
				t.add("segInfo", segs);
				return t;
			}
		}
		return null;
	}

	// ---- insurance orders (orderType "2") ----

	/** Every insured person (detail) of the user's insurance orders. */
	/** The claim filed through revBankCardInfo for an insured person (orderNoInsure), or null. */
	static JsonObject claim(String insureOrderNum) {
		for (JsonObject o : Store.ORDERS.values()) {
			if (!"2".equals(text(o, "orderType"))) {
				continue;
			}
			for (JsonElement e : o.getAsJsonArray("details")) {
				JsonObject d = e.getAsJsonObject();
				if (text(d, "orderNoInsure").equals(insureOrderNum) && d.has("reportNo")) {
					JsonObject p = PRODUCTS.get(text(d, "productId"));
					JsonObject c = new JsonObject();
					c.addProperty("orderNoMain", text(d, "reportNo"));
					c.addProperty("insuredName", text(d, "passengerName"));
					c.addProperty("flightDate", text(d, "flightDate"));
					c.addProperty("flightNo", text(d, "flightNo"));
					c.addProperty("insuredId", text(d, "passengerId"));
					c.addProperty("companyName", text(d, "nativeCompanyName"));
					c.addProperty("companyTel", "");
					c.addProperty("productRule", text(p, "productRule"));
					c.addProperty("productInfo", text(p, "productInfo"));
					return c;
				}
			}
		}
		return null;
	}

	private static List<JsonObject> details(String user) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : Store.ORDERS.values()) {
			if ("2".equals(text(o, "orderType")) && user.equals(text(o, "userCode"))) {
				for (JsonElement e : o.getAsJsonArray("details")) {
					list.add(e.getAsJsonObject());
				}
			}
		}
		return list;
	}

	private static JsonObject detail(String user, String id) {
		for (JsonObject d : details(user)) {
			if (text(d, "id").equals(id)) {
				return d;
			}
		}
		return null;
	}

	/** An insured person whose cover can still be refunded (status 1 or 7). */
	private static boolean refundable(JsonObject d) {
		return "1".equals(text(d, "insureStatus")) || "7".equals(text(d, "insureStatus"));
	}

	private static JsonObject orderOfDetail(JsonObject d) {
		for (JsonObject o : Store.ORDERS.values()) {
			if ("2".equals(text(o, "orderType")) && o.getAsJsonArray("details").contains(d)) {
				return o;
			}
		}
		return new JsonObject();
	}

	/** Details of live (unpaid or paid, not cancelled) orders for a product, not refunded or deleted. */
	private static List<JsonObject> heldDetails(String user, String flightOrderNum, String productId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : Store.ORDERS.values()) {
			if (!"2".equals(text(o, "orderType")) || !user.equals(text(o, "userCode"))
					|| "3".equals(text(o, "orderStatus")) || !productId.equals(text(o, "productId"))
					|| (flightOrderNum != null && !flightOrderNum.equals(text(o, "flightOrderNum")))) {
				continue;
			}
			for (JsonElement e : o.getAsJsonArray("details")) {
				String status = text(e.getAsJsonObject(), "insureStatus");
				if (!"6".equals(status) && !"9".equals(status)) {
					list.add(e.getAsJsonObject());
				}
			}
		}
		return list;
	}

	private static List<JsonObject> held(String user, String tktNo, String flightNo, String flightDate, String productId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject d : heldDetails(user, null, productId)) {
			if (tktNo.equals(text(d, "tktNo")) && flightNo.equalsIgnoreCase(text(d, "flightNo"))
					&& flightDate.equals(text(d, "flightDate"))) {
				list.add(d);
			}
		}
		return list;
	}

	/** What a product pays for a delay: compensation per started step of delayMinutes, up to maxCompensation. */
	private static int payout(JsonObject p, int delay) {
		if (p == null || delay < p.get("delayMinutes").getAsInt()) {
			return 0;
		}
		int steps = delay / p.get("delayMinutes").getAsInt();
		return Math.min(steps * p.get("compensation").getAsInt(), p.get("maxCompensation").getAsInt());
	}

	// ---- common ----

	private static String user(Map<String, String> params) throws Backend.Reply {
		String user = params.get("userCode");
		if (blank(user)) {
			throw new Backend.Reply("1001", "请先登录");
		}
		return user;
	}

	/** An order of the user of the given type, by number. */
	private static JsonObject ownOrder(Map<String, String> params, String orderNum, String orderType) throws Backend.Reply {
		String user = user(params);
		JsonObject o = orderNum == null ? null : Store.ORDERS.get(orderNum);
		if (o == null || !orderType.equals(text(o, "orderType")) || !user.equals(text(o, "userCode"))) {
			throw new Backend.Reply("1001", "订单不存在");
		}
		return o;
	}

	private static JsonObject product(String idOrCode) {
		if (idOrCode == null) {
			return null;
		}
		if (PRODUCTS.containsKey(idOrCode)) {
			return PRODUCTS.get(idOrCode);
		}
		for (JsonObject p : PRODUCTS.values()) {
			if (idOrCode.equals(text(p, "productId"))) {
				return p;
			}
		}
		return null;
	}

	private static JsonObject packageOf(String id) throws Backend.Reply {
		JsonObject p = id == null ? null : PACKAGES.get(id);
		if (p == null) {
			throw new Backend.Reply("1001", "套餐不存在");
		}
		return p;
	}

	/** The services named in ids (comma separated), else the package's own. */
	private static JsonArray services(JsonObject p, String ids) {
		JsonArray list = new JsonArray();
		for (String id : (blank(ids) ? text(p, "apServiceIds") : ids).split(",")) {
			JsonObject s = SERVICES.get(id.trim());
			if (s != null) {
				list.add(pick(s, SERVICE_KEYS));
			}
		}
		return list;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject to = new JsonObject();
		for (String k : Arrays.asList(keys)) {
			to.add(k, from.has(k) ? from.get(k).deepCopy() : null);
		}
		return to;
	}

	private static String text(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String money(BigDecimal amount) {
		return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	private static String time(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
	}

	private static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
	}

	/** The day part of "yyyy-MM-dd[ HH:mm]" (also of "yyyyMMdd"). */
	private static String day(String text) {
		if (text == null) {
			return "";
		}
		text = text.trim();
		if (text.matches("\\d{8}")) {
			return text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6);
		}
		return text.length() > 10 ? text.substring(0, 10) : text;
	}
}
