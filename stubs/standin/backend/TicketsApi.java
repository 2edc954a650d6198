/*
 * Stand-in backend (see Backend.java): endpoints of the tickets area: flight search (flight/query1_2) over a
 * seeded timetable that flies every day, fare confirmation of a chosen cabin (flight/confirm1_2), booking
 * (flight/book1_2, which stores a ticket order in Store.ORDERS for the pay endpoints and the personal centre),
 * the booking page's banners (banner/searchBanners) and insurance prompt (promptMessage/searchPromptMessage),
 * and sharing coupons after an order (userCoupon/shareCoupons, weixin/searchShare). Seed: stubs/seed/tickets.json.
 *
 * Seats: a cabin seeded with a number has that many seats per flight and day, less those booked; "A" is plenty.
 * Prices are whole yuan: a cabin's price is its discount (per cent) of the fare's Y (economy) price, rounded to
 * ten yuan; every leg adds the seeded airport and fuel tax per passenger; a mailed voucher adds 15.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TicketsApi {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final List<JsonObject> FLIGHTS = new ArrayList<JsonObject>();
	private static JsonObject fares;
	private static JsonObject taxes;
	private static JsonArray banners;
	private static JsonObject insurance;
	private static JsonObject share;
	/** City name by airport code (common.json). */
	private static final Map<String, String> CITIES = new HashMap<String, String>();
	/** Searches by cacheKey: orgCity, dstCity, takeoffDate. */
	private static final Map<String, JsonObject> SEARCHES = new HashMap<String, JsonObject>();
	/** Confirmed cabins by confirmCacheKey: flight, date, cabin, price, taxes. */
	private static final Map<String, JsonObject> CONFIRMS = new HashMap<String, JsonObject>();
	/** Seats booked by "date|flightNo|cabinCode". */
	private static final Map<String, Integer> BOOKED = new HashMap<String, Integer>();
	/** Coupon shares by shareId: orderNum, userCode. */
	private static final Map<String, JsonObject> SHARES = new LinkedHashMap<String, JsonObject>();
	/** Orders whose insurance prompt has been shown. */
	private static final List<String> PROMPTED = new ArrayList<String>();

	private TicketsApi() {
	}

	/** A copy of a stored order (for tests), or null. */
	public static JsonObject order(String orderNum) {
		synchronized (Backend.LOCK) {
			JsonObject o = Store.ORDERS.get(orderNum);
			return o == null ? null : o.deepCopy();
		}
	}

	static void register() {
		JsonObject seed = Backend.seed("tickets.json").getAsJsonObject();
		for (JsonElement f : seed.getAsJsonArray("flights")) {
			FLIGHTS.add(f.getAsJsonObject());
		}
		fares = seed.getAsJsonObject("fares");
		taxes = seed.getAsJsonObject("taxes");
		banners = seed.getAsJsonArray("banners");
		insurance = seed.getAsJsonObject("insurance");
		share = seed.getAsJsonObject("share");
		for (JsonElement a : Backend.seed("common.json").getAsJsonObject().getAsJsonArray("airports")) {
			CITIES.put(text(a.getAsJsonObject(), "airportCode"), text(a.getAsJsonObject(), "airportCity"));
		}

		// Flights of a route on a day; seatClass "1" keeps the economy cabins, "2" business and first, "0" all.
		Backend.route("flight/query1_2", params -> {
			String org = params.get("orgCity");
			String dst = params.get("dstCity");
			LocalDate date = date(params.get("takeoffDate"));
			String seatClass = params.get("seatClass") == null ? "0" : params.get("seatClass");
			JsonArray items = new JsonArray();
			if (!date.isBefore(LocalDate.now())) {
				for (JsonObject f : FLIGHTS) {
					if (text(f, "org").equals(org) && text(f, "dst").equals(dst)) {
						JsonObject item = flightItem(f, date, seatClass);
						if (item != null) {
							items.add(item);
						}
					}
				}
			}
			JsonObject search = new JsonObject();
			search.addProperty("orgCity", org);
			search.addProperty("dstCity", dst);
			search.addProperty("takeoffDate", date.toString());
			String cacheKey = Store.next("K");
			SEARCHES.put(cacheKey, search);
			JsonObject data = new JsonObject();
			data.addProperty("cacheKey", cacheKey);
			data.addProperty("muCacheKey", "MU" + cacheKey);
			data.add("flightItems", items);
			return data;
		});

		// Confirms each chosen cabin at today's price; a cabin sold out (or gone) gets no fares.
		Backend.route("flight/confirm1_2", params -> {
			JsonArray responses = new JsonArray();
			for (int i = 0; params.containsKey("confirmRequest[" + i + "].flightNo"); i++) {
				String p = "confirmRequest[" + i + "].";
				if (!SEARCHES.containsKey(params.get(p + "cacheKey"))) {
					throw new Backend.Reply("10010", "查询已过期，请重新查询航班");
				}
				JsonObject flight = flight(params.get(p + "flightNo"));
				LocalDate date = date(params.get(p + "deptDate"));
				JsonObject cabin = flight == null ? null : cabin(flight, params.get(p + "cabinCode"));
				JsonObject response = new JsonObject();
				JsonArray fareList = new JsonArray();
				if (cabin != null && seatsLeft(flight, date, cabin) > 0) {
					int price = price(flight, cabin);
					String key = Store.next("Q");
					JsonObject confirm = new JsonObject();
					confirm.addProperty("flightNo", text(flight, "flightNo"));
					confirm.addProperty("date", date.toString());
					confirm.addProperty("cabinCode", text(cabin, "cabinCode"));
					confirm.addProperty("cabinName", text(cabin, "cabinName"));
					confirm.addProperty("price", price);
					confirm.addProperty("airportTax", taxes.get("airportTax").getAsInt());
					confirm.addProperty("fuelTax", taxes.get("fuelTax").getAsInt());
					confirm.addProperty("policyId", "P" + text(flight, "airline") + text(cabin, "cabinCode"));
					CONFIRMS.put(key, confirm);
					JsonObject fare = new JsonObject();
					fare.addProperty("policyId", text(confirm, "policyId"));
					fare.addProperty("price", price);
					fare.addProperty("salePrice", price);
					fare.addProperty("airportTax", taxes.get("airportTax").getAsInt());
					fare.addProperty("fuelTax", taxes.get("fuelTax").getAsInt());
					fare.addProperty("ei", text(cabin, "eiMemo"));
					fareList.add(fare);
					response.addProperty("confirmCacheKey", key);
					response.addProperty("pointDesc", "预订成功可获" + price / 10 + "积分");
				} else {
					response.addProperty("confirmCacheKey", "");
					response.addProperty("pointDesc", "");
				}
				response.add("fares", fareList);
				responses.add(response);
			}
			JsonObject data = new JsonObject();
			data.add("confirmResponse", responses);
			return data;
		});

		// Books the confirmed legs for the passengers: checks prices, seats and coupons, keeps the order unpaid.
		Backend.route("flight/book1_2", TicketsApi::book);

		// The banners of a page (bannerCode), in their order; extData goes out as a JSON string.
		Backend.route("banner/searchBanners", params -> {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonElement e : banners) {
				JsonObject b = e.getAsJsonObject();
				if (text(b, "bannerCode").equals(params.get("bannerCode")) && "1".equals(text(b, "status"))) {
					list.add(banner(b));
				}
			}
			list.sort((a, b) -> Integer.parseInt(text(a, "indexpSequence")) - Integer.parseInt(text(b, "indexpSequence")));
			JsonArray data = new JsonArray();
			for (JsonObject b : list) {
				data.add(b);
			}
			return data;
		});

		// Offers delay insurance once for the user's next ticket order that has none (isDisplay "0").
		Backend.route("promptMessage/searchPromptMessage", params -> {
			JsonObject data = new JsonObject();
			data.addProperty("isDisplay", "1");
			data.addProperty("orderNum", "");
			data.addProperty("productCode", "");
			data.addProperty("productType", "");
			String user = user(params);
			for (JsonObject o : Store.ORDERS.values()) {
				if (user.equals(text(o, "userCode")) && "1".equals(text(o, "orderType"))
						&& !"3".equals(text(o, "orderStatus")) && !"1".equals(text(o, "insures"))
						&& !PROMPTED.contains(text(o, "orderNum")) && !departed(o)) {
					PROMPTED.add(text(o, "orderNum"));
					data.addProperty("isDisplay", "0");
					data.addProperty("orderNum", text(o, "orderNum"));
					data.addProperty("productCode", text(insurance, "productCode"));
					data.addProperty("productType", text(insurance, "productType"));
					break;
				}
			}
			return data;
		});

		// A share of coupons for one of the user's ticket orders (one share per order).
		Backend.route("userCoupon/shareCoupons", params -> {
			String user = user(params);
			JsonObject order = Store.ORDERS.get(params.get("orderId"));
			if (order == null || !user.equals(text(order, "userCode")) || !"1".equals(text(order, "orderType"))) {
				throw new Backend.Reply("1001", "订单不存在");
			}
			String shareId = null;
			for (Map.Entry<String, JsonObject> e : SHARES.entrySet()) {
				if (text(e.getValue(), "orderNum").equals(text(order, "orderNum"))) {
					shareId = e.getKey();
				}
			}
			if (shareId == null) {
				shareId = Store.next("S");
				JsonObject s = new JsonObject();
				s.addProperty("orderNum", text(order, "orderNum"));
				s.addProperty("userCode", user);
				SHARES.put(shareId, s);
			}
			JsonObject data = new JsonObject();
			data.addProperty("shareId", shareId);
			return data;
		});

		// What the WeChat message of a share shows; the app appends the shareId to linkUrl.
		Backend.route("weixin/searchShare", params -> {
			if (!SHARES.containsKey(params.get("shareId"))) {
				throw new Backend.Reply("1001", "分享不存在");
			}
			JsonObject data = new JsonObject();
			data.addProperty("linkUrl", text(share, "linkUrl"));
			data.addProperty("leftImg", text(share, "leftImg"));
			data.addProperty("title", text(share, "title"));
			data.addProperty("content", text(share, "content").replace("{count}", text(share, "couponCount"))
					.replace("{amount}", text(share, "couponAmount")));
			return data;
		});
	}

	// ---- search ----

	/** One flight of the day as the app's PtbFlightInfoBean, or null when no cabin of the class is left. */
	private static JsonObject flightItem(JsonObject f, LocalDate date, String seatClass) {
		JsonArray cabins = new JsonArray();
		int low = 0, lowSw = 0;
		for (JsonElement e : fare(f).getAsJsonArray("cabins")) {
			JsonObject c = e.getAsJsonObject();
			boolean business = c.get("ECCabin").getAsBoolean();
			if ("1".equals(seatClass) && business || "2".equals(seatClass) && !business) {
				continue;
			}
			int left = seatsLeft(f, date, c);
			if (left <= 0) {
				continue;
			}
			int price = price(f, c);
			int full = fare(f).get(business ? "F" : "Y").getAsInt();
			JsonObject cabin = new JsonObject();
			cabin.addProperty("ECCabin", business);
			cabin.addProperty("cabinCode", text(c, "cabinCode"));
			cabin.addProperty("cabinName", text(c, "cabinName"));
			cabin.addProperty("cabinType", text(c, "cabinType"));
			cabin.addProperty("cabinNum", "A".equals(text(c, "seats")) ? "A" : String.valueOf(left));
			cabin.addProperty("price", price);
			cabin.addProperty("ticketPrice", price < full ? full : 0);
			cabin.addProperty("eiMemo", text(c, "eiMemo"));
			cabin.addProperty("productCode", "P" + text(f, "airline") + text(c, "cabinCode"));
			cabin.add("products", c.get("products").deepCopy());
			cabins.add(cabin);
			if (business) {
				lowSw = lowSw == 0 ? price : Math.min(lowSw, price);
			} else {
				low = low == 0 ? price : Math.min(low, price);
			}
		}
		if (cabins.size() == 0) {
			return null;
		}
		LocalDateTime dep = LocalDateTime.of(date, LocalTime.parse(text(f, "dep")));
		LocalDateTime arr = arrival(f, date);
		JsonObject segment = new JsonObject();
		segment.addProperty("direct", f.get("stop").getAsInt() == 0);
		segment.addProperty("meal", f.get("meal").getAsBoolean());
		segment.addProperty("terminal", text(f, "terminal"));
		segment.addProperty("arriTerminal", text(f, "arriTerminal"));
		segment.addProperty("takeOffDate", dep.toLocalDate().toString());
		segment.addProperty("takeOffTime", text(f, "dep"));
		segment.addProperty("arrivalDate", arr.toLocalDate().toString());
		segment.addProperty("arrivalTime", text(f, "arr"));
		segment.addProperty("planeStyle", text(f, "planeStyle"));
		segment.addProperty("fuelTax", taxes.get("fuelTax").getAsInt());
		segment.addProperty("airportTax", taxes.get("airportTax").getAsInt());
		segment.add("cabins", cabins);
		JsonArray segments = new JsonArray();
		segments.add(segment);
		JsonObject item = new JsonObject();
		item.addProperty("airline", text(f, "airline"));
		item.addProperty("orgCity", text(f, "org"));
		item.addProperty("dstCity", text(f, "dst"));
		item.addProperty("flightGroupNo", text(f, "flightNo"));
		item.addProperty("takeoffDateTime", dep.toLocalDate() + " " + text(f, "dep"));
		item.addProperty("arrivalDateTime", arr.toLocalDate() + " " + text(f, "arr"));
		item.addProperty("planeStyle", text(f, "planeStyle"));
		item.addProperty("planeStyleDesc", text(f, "planeStyleDesc"));
		item.addProperty("zdl", text(f, "zdl"));
		item.addProperty("lowPrice", low);
		item.addProperty("lowPrice_sw", lowSw);
		item.addProperty("priceY", fare(f).get("Y").getAsInt());
		item.addProperty("stop", f.get("stop").getAsInt());
		item.add("flightSegment", segments);
		return item;
	}

	private static JsonObject fare(JsonObject flight) {
		return fares.getAsJsonObject(text(flight, "fare"));
	}

	/** The cabin's price: its discount of the Y price, to ten yuan. */
	private static int price(JsonObject flight, JsonObject cabin) {
		int y = fare(flight).get("Y").getAsInt();
		return (int) Math.round(y * cabin.get("discount").getAsInt() / 1000.0) * 10;
	}

	private static LocalDateTime arrival(JsonObject f, LocalDate date) {
		LocalTime dep = LocalTime.parse(text(f, "dep"));
		LocalTime arr = LocalTime.parse(text(f, "arr"));
		return LocalDateTime.of(arr.isBefore(dep) ? date.plusDays(1) : date, arr);
	}

	private static int seatsLeft(JsonObject flight, LocalDate date, JsonObject cabin) {
		String seats = text(cabin, "seats");
		if ("A".equals(seats)) {
			return Integer.MAX_VALUE;
		}
		Integer booked = BOOKED.get(date + "|" + text(flight, "flightNo") + "|" + text(cabin, "cabinCode"));
		return Integer.parseInt(seats) - (booked == null ? 0 : booked);
	}

	private static JsonObject flight(String flightNo) {
		for (JsonObject f : FLIGHTS) {
			if (text(f, "flightNo").equals(flightNo)) {
				return f;
			}
		}
		return null;
	}

	private static JsonObject cabin(JsonObject flight, String cabinCode) {
		for (JsonElement e : fare(flight).getAsJsonArray("cabins")) {
			if (text(e.getAsJsonObject(), "cabinCode").equals(cabinCode)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	// ---- booking ----

	private static Object book(Map<String, String> params) throws Backend.Reply {
		String user = user(params);
		List<JsonObject> legs = new ArrayList<JsonObject>();
		for (int k = 0; params.containsKey("baseRequest[" + k + "].confirmCacheKey"); k++) {
			JsonObject confirm = CONFIRMS.get(params.get("baseRequest[" + k + "].confirmCacheKey"));
			if (confirm == null) {
				throw new Backend.Reply("10010", "舱位确认已过期，请重新选择");
			}
			legs.add(confirm);
		}
		int adults = parseInt(params.get("adultNum"));
		if (legs.isEmpty() || adults < 1) {
			throw new Backend.Reply("10010", "请选择航班和乘机人");
		}
		JsonArray passengers = new JsonArray();
		for (int i = 0; i < adults; i++) {
			String p = "passengerInfos[" + i + "].";
			String name = params.get(p + "passengerName");
			String idNo = params.get(p + "idNo");
			String idType = params.get(p + "idType");
			if (blank(name) || blank(idNo) || !("1".equals(idType) || "2".equals(idType))) {
				throw new Backend.Reply("10010", "乘机人信息不完整");
			}
			JsonObject passenger = new JsonObject();
			passenger.addProperty("id", String.valueOf(i + 1));
			passenger.addProperty("passengerCode", "P" + (i + 1));
			passenger.addProperty("firstName", name);
			passenger.addProperty("lastName", "");
			passenger.addProperty("gender", params.get(p + "gender") == null ? "" : params.get(p + "gender"));
			passenger.addProperty("type", "0");
			passenger.addProperty("cardType", idType);
			passenger.addProperty("cardId", idNo);
			passenger.add("pnr", new JsonArray());
			passengers.add(passenger);
		}
		String mobile = params.get("contactMobile");
		if (mobile == null || !mobile.matches("\\d{11}")) {
			throw new Backend.Reply("10010", "请填写联系人手机号码");
		}
		for (JsonObject leg : legs) {
			JsonObject flight = flight(text(leg, "flightNo"));
			if (seatsLeft(flight, LocalDate.parse(text(leg, "date")), cabin(flight, text(leg, "cabinCode"))) < adults) {
				throw new Backend.Reply("10010", "该舱位余票不足，请选择其它舱位或航班");
			}
		}

		// The price: every leg's fare and taxes per passenger, and the mailed voucher.
		int total = 0;
		for (JsonObject leg : legs) {
			total += (leg.get("price").getAsInt() + leg.get("airportTax").getAsInt() + leg.get("fuelTax").getAsInt())
					* adults;
		}
		boolean mailed = !blank(params.get("address.sendType"));
		if (mailed) {
			total += 15;
		}
		JsonObject account = Store.USERS.get(user);
		List<JsonObject> coupons = new ArrayList<JsonObject>();
		int couponAmount = 0;
		if (!blank(params.get("couponCode"))) {
			for (String code : params.get("couponCode").split(",")) {
				JsonObject coupon = coupon(account, code.trim());
				if (coupon == null) {
					throw new Backend.Reply("10010", "代金券不可用");
				}
				coupons.add(coupon);
				couponAmount += parseInt(text(coupon, "couponAmount"));
			}
			if (coupons.size() > adults) {
				throw new Backend.Reply("10010", "使用代金券数量不能大于乘机人数量");
			}
		}
		if (decimal(params.get("totalAmount")).compareTo(new BigDecimal(total)) != 0
				|| decimal(params.get("payAmount")).compareTo(new BigDecimal(total - couponAmount)) != 0) {
			throw new Backend.Reply("10010", "订单价格已变化，请重新查询");
		}

		for (JsonObject leg : legs) {
			String key = text(leg, "date") + "|" + text(leg, "flightNo") + "|" + text(leg, "cabinCode");
			BOOKED.put(key, (BOOKED.containsKey(key) ? BOOKED.get(key) : 0) + adults);
		}
		for (JsonObject coupon : coupons) {
			coupon.addProperty("usedStatus", "1");
		}
		String orderNum = Store.next("T");
		String now = LocalDateTime.now().format(TIME);
		JsonObject address = null;
		if (mailed) {
			address = new JsonObject();
			address.addProperty("createTime", now);
			address.addProperty("mobileNo", params.get("address.mobileNo"));
			address.addProperty("orderNum", orderNum);
			address.addProperty("orderType", "1");
			address.addProperty("recipientName", params.get("address.recipientName"));
			address.addProperty("sendCity", params.get("address.sendCity"));
			address.addProperty("sendDetail", params.get("address.sendDetail"));
			address.addProperty("sendProvince", "null");
			address.addProperty("sendType", params.get("address.sendType"));
		}
		JsonObject order = new JsonObject();
		order.addProperty("orderNum", orderNum);
		order.addProperty("userCode", user);
		order.addProperty("orderType", "1");
		order.addProperty("orderStatus", "1");
		JsonObject first = flight(text(legs.get(0), "flightNo"));
		order.addProperty("orderName", city(text(first, "org")) + "-" + city(text(first, "dst")));
		order.addProperty("amount", money(total - couponAmount));
		order.addProperty("createTime", now);
		order.addProperty("flightType", legs.size() > 1 ? "RT" : "OW");
		order.addProperty("couponAmount", money(couponAmount));
		order.addProperty("couponCode", params.get("couponCode"));
		order.addProperty("contactName", params.get("contactName"));
		order.addProperty("contactTel", mobile);
		order.addProperty("payTime", "");
		order.addProperty("issueTime", "");
		order.addProperty("payStatus", "0");
		order.addProperty("totalAmount", money(total));
		order.addProperty("payAmount", money(total - couponAmount));
		order.addProperty("adultNum", String.valueOf(adults));
		order.addProperty("childNum", "0");
		order.addProperty("insures", "0");
		order.add("address", address == null ? JsonNull.INSTANCE : address);
		order.add("passengers", passengers);
		JsonArray go = new JsonArray();
		JsonArray back = new JsonArray();
		for (int k = 0; k < legs.size(); k++) {
			(k == 0 ? go : back).add(segment(legs.get(k)));
		}
		order.add("segmentGo", go);
		order.add("segmentsBack", back);
		Store.ORDERS.put(orderNum, order);

		// The user's last booking, for the next order form.
		if (account != null) {
			JsonObject logs = new JsonObject();
			logs.addProperty("contactName", params.get("contactName"));
			logs.addProperty("contactTel", mobile);
			JsonArray people = new JsonArray();
			for (JsonElement e : passengers) {
				JsonObject p = e.getAsJsonObject();
				JsonObject person = new JsonObject();
				for (String key : new String[] { "id", "firstName", "lastName", "cardId", "cardType", "gender" }) {
					person.add(key, p.get(key));
				}
				people.add(person);
			}
			logs.add("passengers", people);
			logs.add("address", address == null ? JsonNull.INSTANCE : address.deepCopy());
			account.add("userFlihgtLogs", logs);
		}
		JsonObject data = new JsonObject();
		data.addProperty("orderNum", orderNum);
		return data;
	}

	/** A booked leg as the order detail's segment. */
	private static JsonObject segment(JsonObject leg) {
		JsonObject f = flight(text(leg, "flightNo"));
		LocalDate date = LocalDate.parse(text(leg, "date"));
		JsonObject s = new JsonObject();
		s.addProperty("airlineCode", text(f, "airline"));
		s.addProperty("deptCode", text(f, "org"));
		s.addProperty("arrCode", text(f, "dst"));
		s.addProperty("deptDate", date.toString());
		s.addProperty("deptTime", text(f, "dep"));
		s.addProperty("arrDate", arrival(f, date).toLocalDate().toString());
		s.addProperty("arrTime", text(f, "arr"));
		s.addProperty("flightNo", text(f, "flightNo"));
		s.addProperty("cabinName", text(leg, "cabinName"));
		s.addProperty("cabin", text(leg, "cabinCode"));
		s.addProperty("isMeal", f.get("meal").getAsBoolean() ? "1" : "0");
		s.addProperty("flightStyle", text(f, "planeStyle"));
		s.addProperty("foundPrice", String.valueOf(leg.get("airportTax").getAsInt() + leg.get("fuelTax").getAsInt()));
		s.addProperty("tktPriceAdult", String.valueOf(leg.get("price").getAsInt()));
		s.addProperty("terminal", text(f, "terminal"));
		s.addProperty("arrTerminal", text(f, "arriTerminal"));
		s.addProperty("zdl", text(f, "zdl"));
		s.addProperty("mu_rule", text(cabin(f, text(leg, "cabinCode")), "eiMemo"));
		return s;
	}

	/** The user's coupon with that code while unused and not past its end date. */
	private static JsonObject coupon(JsonObject account, String code) {
		if (account == null || !account.has("coupons")) {
			return null;
		}
		for (JsonElement e : account.getAsJsonArray("coupons")) {
			JsonObject c = e.getAsJsonObject();
			if (text(c, "couponCode").equals(code) && "0".equals(text(c, "usedStatus"))
					&& !LocalDate.parse(text(c, "endDate")).isBefore(LocalDate.now())) {
				return c;
			}
		}
		return null;
	}

	/** Whether the order's first flight has left. */
	private static boolean departed(JsonObject order) {
		JsonArray go = order.getAsJsonArray("segmentGo");
		if (go == null || go.size() == 0) {
			return true;
		}
		return LocalDate.parse(text(go.get(0).getAsJsonObject(), "deptDate")).isBefore(LocalDate.now());
	}

	// ---- banners ----

	private static JsonObject banner(JsonObject seed) {
		JsonObject b = new JsonObject();
		for (String key : new String[] { "channelCode", "productCode", "status", "imageUrl", "bannerName", "shareTitle",
				"indexpSequence", "shareDesc", "shareImg", "invalidDate", "shareContentDesc", "appVersion", "bannerCode",
				"bannerType", "productUrl", "validDate", "device", "shareUrl", "createDate" }) {
			b.addProperty(key, text(seed, key));
		}
		b.addProperty("id", seed.get("id").getAsInt());
		String extData = "";
		if (seed.get("extData").isJsonObject()) {
			JsonObject ext = seed.getAsJsonObject("extData").deepCopy();
			if (ext.has("daysAhead")) {
				ext.addProperty("takeoffDate", LocalDate.now().plusDays(ext.remove("daysAhead").getAsInt()).toString());
			}
			extData = ext.toString();
		}
		b.addProperty("extData", extData);
		b.add("flightInfo", JsonNull.INSTANCE);
		return b;
	}

	// ---- helpers ----

	private static String user(Map<String, String> params) throws Backend.Reply {
		String user = params.get("userCode");
		if (blank(user)) {
			throw new Backend.Reply("10010", "请先登录");
		}
		return user;
	}

	/** A date "yyyy-MM-dd" (the app may send a trailing space). */
	private static LocalDate date(String text) throws Backend.Reply {
		try {
			return LocalDate.parse(text == null ? "" : text.trim());
		} catch (DateTimeParseException e) {
			throw new Backend.Reply("1001", "日期格式不正确");
		}
	}

	private static String city(String code) {
		return CITIES.containsKey(code) ? CITIES.get(code) : code;
	}

	private static String money(int yuan) {
		return new BigDecimal(yuan).setScale(2).toPlainString();
	}

	private static BigDecimal decimal(String text) throws Backend.Reply {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			throw new Backend.Reply("10010", "订单金额有误");
		}
	}

	private static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String text(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}
}
