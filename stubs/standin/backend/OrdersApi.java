/*
 * Stand-in backend (see Backend.java): endpoints of the orders area (personal centre II): the user's orders
 * (list, counts, detail, delete) of every kind in Store.ORDERS, ticket refunds, booking the services of a
 * service order; frequent contacts and passengers; coupons (list, usable for a price, binding a coupon code);
 * wallet and invitation; aviation cards. Seed: stubs/seed/orders.json.
 *
 * Orders live in Store.ORDERS under their number with "userCode", "orderNum", "orderType" ("1" ticket, "2"
 * insurance, "3" service or lounge, "4" aviation card), "orderStatus", "orderName", "amount", "createTime" and the
 * keys of their detail:
 *   ticket: the keys of the detail's data (flightType "OW"/"RT", contactName, contactTel, address, passengers[]
 *           {id, passengerCode, firstName, lastName, gender, type, cardType, cardId, pnr[]{status, flightType, tktNo}},
 *           segmentGo[] / segmentsBack[] {airlineCode, deptCode, arrCode, deptDate, deptTime, arrDate, arrTime,
 *           flightNo, cabinName, cabin, isMeal, flightStyle, foundPrice, tktPriceAdult, terminal, arrTerminal, zdl,
 *           mu_rule}, ...); keys not stored get their defaults here. A refunded ticket's pnr entry gets status "1"
 *           (退票中), refundDate, refundWay, refundPoundage, refundAmount, remark (the refund details are the trips area's).
 *   insurance, service: as the airport area stores them (details[]; airportOrder, airportProduct, orderDetailList[]).
 *   lounge: fdLoungecode (not "null"), fdName and the lounge order's keys (LongTengServiceDetailsBean).
 * Coupons are the user's coupons[] (Store.USERS, see AccountApi); codes not yet given to anyone are in couponPool.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OrdersApi {

	/** Frequent contacts by userCode. */
	private static final Map<String, JsonArray> CONTACTS = new LinkedHashMap<String, JsonArray>();
	/** Frequent passengers by userCode. */
	private static final Map<String, JsonArray> PASSENGERS = new LinkedHashMap<String, JsonArray>();
	/** Coupon codes printed but not yet bound to a user, by code. */
	private static final Map<String, JsonObject> COUPON_POOL = new LinkedHashMap<String, JsonObject>();
	/** Wallets by userCode: balance (int), invitationCode, invitedBy. */
	private static final Map<String, JsonObject> WALLETS = new LinkedHashMap<String, JsonObject>();
	/** Aviation cards the user holds, by userCode. */
	private static final Map<String, JsonArray> MY_CARDS = new LinkedHashMap<String, JsonArray>();
	/** City names by airport code. */
	private static final Map<String, String> CITIES = new LinkedHashMap<String, String>();
	private static JsonArray cards;
	private static JsonObject invitation;
	private static int nextId = 100;

	private static final String[] TICKET_SEGMENT_KEYS = { "airlineCode", "arrCode", "deptCode", "deptTime", "arrTime",
			"deptDate", "arrDate", "flightNo", "cabinName", "cabin", "isMeal", "flightStyle", "foundPrice",
			"tktPriceAdult", "terminal", "arrTerminal", "zdl", "mu_rule" };
	private static final String[] PASSENGER_KEYS = { "id", "passengerCode", "firstName", "lastName", "gender", "type",
			"cardType", "cardId" };
	private static final String[] INSURE_DETAIL_KEYS = { "id", "orderNoInsure", "policyNo", "passengerName",
			"flightDate", "flightNo", "passengerId", "insureStatus", "arrCode", "deptCode", "nativeCompanyName",
			"nativeProductType", "insureDesc", "refuseInfo", "insureProductName" };
	private static final String[] LOUNGE_KEYS = { "appVersion", "cardno", "contactName", "contactTel", "country",
			"createTime", "deviceCode", "deviceType", "email", "fdAirprotcode", "fdBoardinggate", "fdInspection",
			"fdLastprice", "fdLocation", "fdLocationguide", "fdLoungecode", "fdName", "fdRegion", "fdRemark",
			"fdTerminal", "id", "isRefund", "loungeType", "orderName", "orderNoApLt", "orderStatus", "payAmount",
			"payStatus", "payTime", "personNum", "pushStatus", "qrCodeUrl", "salesid", "totalAmount", "useDate",
			"userCode" };

	private OrdersApi() {
	}

	/** A copy of a stored order (for tests), or null. */
	public static JsonObject order(String orderNum) {
		synchronized (Backend.LOCK) {
			JsonObject o = Store.ORDERS.get(orderNum);
			return o == null ? null : o.deepCopy();
		}
	}

	/** A copy of the user's wallet (for tests), or null. */
	public static JsonObject wallet(String userCode) {
		synchronized (Backend.LOCK) {
			JsonObject w = WALLETS.get(userCode);
			return w == null ? null : w.deepCopy();
		}
	}

	static void register() {
		JsonObject seed = Backend.seed("orders.json").getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			Store.ORDERS.put(text(o, "orderNum"), o);
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("contacts").entrySet()) {
			for (JsonElement c : e.getValue().getAsJsonArray()) {
				c.getAsJsonObject().addProperty("id", String.valueOf(++nextId));
			}
			CONTACTS.put(e.getKey(), e.getValue().getAsJsonArray());
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("passengers").entrySet()) {
			for (JsonElement p : e.getValue().getAsJsonArray()) {
				p.getAsJsonObject().addProperty("id", String.valueOf(++nextId));
			}
			PASSENGERS.put(e.getKey(), e.getValue().getAsJsonArray());
		}
		for (JsonElement e : seed.getAsJsonArray("couponPool")) {
			COUPON_POOL.put(text(e.getAsJsonObject(), "couponCode"), e.getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("wallets").entrySet()) {
			WALLETS.put(e.getKey(), e.getValue().getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("myCards").entrySet()) {
			MY_CARDS.put(e.getKey(), e.getValue().getAsJsonArray());
		}
		cards = seed.getAsJsonArray("cards");
		invitation = seed.getAsJsonObject("invitation");
		for (JsonElement a : Backend.seed("common.json").getAsJsonObject().getAsJsonArray("airports")) {
			CITIES.put(text(a.getAsJsonObject(), "airportCode"), text(a.getAsJsonObject(), "airportCity"));
		}

		// ---- orders ----

		Backend.route("userOrder/searchOrderListCount", params -> {
			String user = user(params);
			int[] n = new int[5];
			for (JsonObject o : Store.ORDERS.values()) {
				if (user.equals(text(o, "userCode"))) {
					n[0]++;
					int type = "1234".indexOf(text(o, "orderType"));
					if (type >= 0 && text(o, "orderType").length() == 1) {
						n[type + 1]++;
					}
				}
			}
			JsonObject data = new JsonObject();
			data.addProperty("allOrderNums", String.valueOf(n[0]));
			data.addProperty("flightOrderNums", String.valueOf(n[1]));
			data.addProperty("insureOrderNums", String.valueOf(n[2]));
			data.addProperty("airportOrderNums", String.valueOf(n[3]));
			data.addProperty("cardOrderNums", String.valueOf(n[4]));
			return data;
		});

		// status "0" all, else the order type; newest first.
		Backend.route("userOrder/searchOrderList", params -> {
			String user = user(params);
			String status = params.get("status") == null ? "0" : params.get("status");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject o : Store.ORDERS.values()) {
				if (user.equals(text(o, "userCode")) && ("0".equals(status) || status.equals(text(o, "orderType")))) {
					rows.add(0, listRow(o));
				}
			}
			return root(rows);
		});

		// status "1" ticket, "2" insurance, "3" service; a lounge order is asked for with its fdLoungecode.
		Backend.route("userOrder/getOrderDetail", params -> {
			String user = user(params);
			JsonObject o = ownOrder(user, params.get("orderNum"));
			if (!blank(params.get("fdLoungecode"))) {
				return pick(o, LOUNGE_KEYS);
			}
			String status = params.get("status");
			if (!text(o, "orderType").equals(status)) {
				throw new Backend.Reply("1001", "订单类型不符");
			}
			if ("1".equals(status)) {
				return ticketDetail(o);
			} else if ("2".equals(status)) {
				JsonObject data = pick(o, "orderNum", "createTime", "totalAmount", "payAmount", "contractName",
						"contractTel", "orderStatus");
				JsonArray details = new JsonArray();
				for (JsonElement d : array(o, "details")) {
					details.add(pick(d.getAsJsonObject(), INSURE_DETAIL_KEYS));
				}
				data.add("details", details);
				return data;
			} else {
				JsonObject data = new JsonObject();
				data.add("airportOrder", o.get("airportOrder").deepCopy());
				data.add("airportProduct", o.get("airportProduct").deepCopy());
				data.add("orderDetailList", o.get("orderDetailList").deepCopy());
				return data;
			}
		});

		// Only unpaid or cancelled orders can be deleted.
		Backend.route("userOrder/deleteOrder", params -> {
			String user = user(params);
			JsonObject o = ownOrder(user, params.get("orderNum"));
			String status = text(o, "orderStatus");
			if (!"0".equals(status) && !"1".equals(status) && !"3".equals(status)) {
				throw new Backend.Reply("1001", "该订单不能删除");
			}
			Store.ORDERS.remove(text(o, "orderNum"));
			return null;
		});

		// ---- ticket refunds ----

		// tktNos "a,b,": tickets of the order still refundable (pnr status "0"); they become "1" (退票中).
		Backend.route("airportOrder/refund", params -> {
			String user = user(params);
			JsonObject o = ownOrder(user, params.get("orderNumberFlight"));
			if (!"1".equals(text(o, "orderType"))) {
				throw new Backend.Reply("1001", "订单不存在");
			}
			List<String> tktNos = new ArrayList<String>();
			for (String t : (params.get("tktNos") == null ? "" : params.get("tktNos")).split(",")) {
				if (!t.trim().isEmpty()) {
					tktNos.add(t.trim());
				}
			}
			if (tktNos.isEmpty()) {
				throw new Backend.Reply("1001", "请选择退票乘机人");
			}
			if (blank(params.get("refundReason"))) {
				throw new Backend.Reply("1001", "请选择退票原因");
			}
			boolean self = !"2".equals(params.get("refundWay"));
			if (!self && blank(params.get("refundImageUrl"))) {
				throw new Backend.Reply("1001", "非自愿退票请上传凭证");
			}
			// each ticket keeps its refund: the trips area's refund details read them from the pnr
			List<JsonObject> pnrs = new ArrayList<JsonObject>();
			for (String tktNo : tktNos) {
				JsonObject pnr = null;
				for (JsonElement p : array(o, "passengers")) {
					for (JsonElement t : array(p.getAsJsonObject(), "pnr")) {
						if (tktNo.equals(text(t.getAsJsonObject(), "tktNo"))) {
							pnr = t.getAsJsonObject();
						}
					}
				}
				if (pnr == null || !"0".equals(text(pnr, "status"))) {
					throw new Backend.Reply("1001", "客票" + tktNo + "不可退票");
				}
				pnrs.add(pnr);
			}
			String day = now();
			for (JsonObject pnr : pnrs) {
				boolean back = "3".equals(text(pnr, "flightType")) || "4".equals(text(pnr, "flightType"));
				JsonObject segment = first(o, back ? "segmentsBack" : "segmentGo");
				BigDecimal fare = decimal(text(segment, "tktPriceAdult"));
				BigDecimal poundage = self ? fare.multiply(new BigDecimal("0.1")).setScale(0, BigDecimal.ROUND_HALF_UP)
						: BigDecimal.ZERO;
				pnr.addProperty("status", "1");
				pnr.addProperty("refundDate", day);
				pnr.addProperty("refundWay", self ? "自愿退票" : "非自愿退票");
				pnr.addProperty("refundPoundage", poundage.toPlainString());
				pnr.addProperty("refundAmount", fare.add(decimal(text(segment, "foundPrice"))).subtract(poundage)
						.toPlainString());
				pnr.addProperty("remark", params.get("refundReason"));
				pnr.addProperty("refundInstruction", params.get("refundInstruction"));
			}
			boolean left = false;
			for (JsonElement p : array(o, "passengers")) {
				for (JsonElement t : array(p.getAsJsonObject(), "pnr")) {
					left |= "0".equals(text(t.getAsJsonObject(), "status"));
				}
			}
			o.addProperty("orderStatus", left ? "13" : "14");
			return null;
		});

		// ---- booking the services of a paid service order ----

		// tktNo "a,b,": one unused service number for each 13-digit ticket number.
		Backend.route("airportOrder/bookServiceNo", params -> {
			String user = user(params);
			JsonObject o = serviceOrder(user, params.get("orderNumberAp"));
			List<JsonObject> bookings = new ArrayList<JsonObject>();
			for (String t : (params.get("tktNo") == null ? "" : params.get("tktNo")).split(",")) {
				if (t.trim().isEmpty()) {
					continue;
				}
				if (!t.trim().matches("\\d{13}")) {
					throw new Backend.Reply("1001", "票号" + t.trim() + "有误");
				}
				JsonObject b = new JsonObject();
				b.addProperty("tktNo", t.trim());
				bookings.add(b);
			}
			book(o, bookings, params.get("contactName"), params.get("contactTel"));
			return null;
		});

		// serviceOrder[j].{name, tktNo, flightNo, deptCode, arrCode, flightDate}: one unused number each.
		Backend.route("airportOrder/bookServiceNoBySigement", params -> {
			String user = user(params);
			JsonObject o = serviceOrder(user, params.get("orderNoAp"));
			List<JsonObject> bookings = new ArrayList<JsonObject>();
			for (int j = 0; params.containsKey("serviceOrder[" + j + "].name"); j++) {
				JsonObject b = new JsonObject();
				for (String k : new String[] { "name", "tktNo", "flightNo", "deptCode", "arrCode", "flightDate" }) {
					b.addProperty(k, params.get("serviceOrder[" + j + "]." + k));
				}
				bookings.add(b);
			}
			book(o, bookings, params.get("contactName") != null ? params.get("contactName")
					: params.get("serviceOrder[0].contactName"), params.get("contactTel") != null
							? params.get("contactTel") : params.get("serviceOrder[0].contactTel"));
			return null;
		});

		// ---- frequent contacts ----

		Backend.route("contactInfo/search", params -> root(list(CONTACTS, user(params))));

		Backend.route("contactInfo/add", params -> {
			JsonArray contacts = list(CONTACTS, user(params));
			JsonObject c = contact(params);
			for (JsonElement e : contacts) {
				if (text(c, "contactName").equals(text(e.getAsJsonObject(), "contactName"))
						&& text(c, "contactMobile").equals(text(e.getAsJsonObject(), "contactMobile"))) {
					throw new Backend.Reply("1001", "已经存在此联系人");
				}
			}
			c.addProperty("id", String.valueOf(++nextId));
			contacts.add(c);
			return null;
		});

		Backend.route("contactInfo/modify", params -> {
			JsonObject old = byId(list(CONTACTS, user(params)), params.get("id"));
			JsonObject c = contact(params);
			for (Map.Entry<String, JsonElement> e : c.entrySet()) {
				old.add(e.getKey(), e.getValue());
			}
			return null;
		});

		Backend.route("contactInfo/delete", params -> {
			JsonArray contacts = list(CONTACTS, user(params));
			contacts.remove(byId(contacts, params.get("id")));
			return null;
		});

		// ---- frequent passengers (the app sends the passenger type as "Type") ----

		Backend.route("PassengerInfo/search", params -> root(list(PASSENGERS, user(params))));

		Backend.route("PassengerInfo/add", params -> {
			JsonArray passengers = list(PASSENGERS, user(params));
			JsonObject p = passenger(params);
			for (JsonElement e : passengers) {
				if (text(p, "cardId").equals(text(e.getAsJsonObject(), "cardId"))) {
					throw new Backend.Reply("1001", "已经存在此证件号");
				}
			}
			p.addProperty("id", String.valueOf(++nextId));
			passengers.add(p);
			return null;
		});

		Backend.route("PassengerInfo/modify", params -> {
			JsonObject old = byId(list(PASSENGERS, user(params)), params.get("id"));
			JsonObject p = passenger(params);
			for (Map.Entry<String, JsonElement> e : p.entrySet()) {
				old.add(e.getKey(), e.getValue());
			}
			return null;
		});

		Backend.route("PassengerInfo/delete", params -> {
			JsonArray passengers = list(PASSENGERS, user(params));
			passengers.remove(byId(passengers, params.get("id")));
			return null;
		});

		// ---- coupons ----

		// status "0" usable (not used, not past endDate), "1" used, "2" expired.
		Backend.route("userCoupon/searchCouponDetails", params -> {
			JsonObject user = userObject(params);
			String status = params.get("status") == null ? "0" : params.get("status");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement e : array(user, "coupons")) {
				JsonObject c = e.getAsJsonObject();
				if (status.equals(couponState(c))) {
					JsonObject row = pick(c, "couponCode", "couponAmount", "endDate");
					row.addProperty("canUse", "0".equals(status) ? "1" : "0");
					rows.add(row);
				}
			}
			return root(rows);
		});

		// The usable coupons; canUse "1" when the coupon is smaller than the order's price.
		Backend.route("userCoupon/queryCanUseCoupons", params -> {
			JsonObject user = userObject(params);
			BigDecimal price = decimal(params.get("price"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement e : array(user, "coupons")) {
				JsonObject c = e.getAsJsonObject();
				if ("0".equals(couponState(c))) {
					JsonObject row = pick(c, "couponCode", "couponAmount", "endDate");
					row.addProperty("canUse", decimal(text(c, "couponAmount")).compareTo(price) < 0 ? "1" : "0");
					rows.add(row);
				}
			}
			return root(rows);
		});

		// Binds a printed coupon code to the user; receivedStatus "1" when someone already holds it.
		Backend.route("userCoupon/bindCoupon", params -> {
			JsonObject user = userObject(params);
			String code = params.get("couponCode") == null ? "" : params.get("couponCode").trim();
			JsonObject data = new JsonObject();
			for (JsonObject u : Store.USERS.values()) {
				for (JsonElement e : array(u, "coupons")) {
					if (code.equals(text(e.getAsJsonObject(), "couponCode"))) {
						data.addProperty("receivedStatus", "1");
						data.add("endDate", e.getAsJsonObject().get("endDate"));
						data.add("usedStatus", e.getAsJsonObject().get("usedStatus"));
						return data;
					}
				}
			}
			JsonObject printed = COUPON_POOL.get(code);
			if (printed == null) {
				throw new Backend.Reply("1001", "代金券码不存在");
			}
			if (text(printed, "endDate").compareTo(LocalDate.now().toString()) < 0) {
				throw new Backend.Reply("1001", "该代金券码已过期");
			}
			COUPON_POOL.remove(code);
			JsonObject coupon = pick(printed, "couponCode", "couponAmount", "endDate");
			coupon.addProperty("usedStatus", "0");
			if (!user.has("coupons")) {
				user.add("coupons", new JsonArray());
			}
			user.getAsJsonArray("coupons").add(coupon);
			data.addProperty("receivedStatus", "0");
			data.add("endDate", coupon.get("endDate"));
			data.addProperty("usedStatus", "0");
			return data;
		});

		// ---- wallet and invitation ----

		Backend.route("invitation/balance", params -> walletOf(user(params)).get("balance").getAsInt());

		Backend.route("invitation/incomeStatement", params -> walletOf(user(params)).get("balance").getAsInt());

		Backend.route("invitation/withdrawCash", params -> {
			JsonObject w = walletOf(user(params));
			int amount;
			try {
				amount = new BigDecimal(params.get("amount").trim()).intValueExact();
			} catch (RuntimeException e) {
				throw new Backend.Reply("1001", "提现金额有误");
			}
			if (params.get("cardNumber") == null || !params.get("cardNumber").trim().matches("\\d{12,19}")) {
				throw new Backend.Reply("1001", "银行卡号有误");
			}
			if (amount <= 0 || amount > w.get("balance").getAsInt()) {
				throw new Backend.Reply("1001", "提现金额超出余额");
			}
			w.addProperty("balance", w.get("balance").getAsInt() - amount);
			return null;
		});

		Backend.route("invitation/generateInvitationCode", params -> walletOf(user(params)).get("invitationCode").getAsString());

		// A friend's code: both get the reward, once per user.
		Backend.route("invitation/invitationCheck", params -> {
			String user = user(params);
			JsonObject w = walletOf(user);
			String code = params.get("invitationCode") == null ? "" : params.get("invitationCode").trim();
			String inviter = null;
			for (Map.Entry<String, JsonObject> e : WALLETS.entrySet()) {
				if (code.equalsIgnoreCase(text(e.getValue(), "invitationCode"))) {
					inviter = e.getKey();
				}
			}
			if (inviter == null || inviter.equals(user)) {
				throw new Backend.Reply("1001", "邀请码无效");
			}
			if (!blank(text(w, "invitedBy"))) {
				throw new Backend.Reply("1001", "您已填写过邀请码");
			}
			int reward = invitation.get("reward").getAsInt();
			w.addProperty("invitedBy", inviter);
			w.addProperty("balance", w.get("balance").getAsInt() + reward);
			JsonObject iw = WALLETS.get(inviter);
			iw.addProperty("balance", iw.get("balance").getAsInt() + reward);
			return null;
		});

		Backend.route("invitation/getActivity", params -> invitation);

		// ---- aviation cards ----

		Backend.route("talcard/showCards", params -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement c : cards) {
				rows.add(c.getAsJsonObject());
			}
			return root(rows);
		});

		Backend.route("talcard/queryMyCards", params -> root(list(MY_CARDS, user(params))));

		// The user's cards together: how many and their face value.
		Backend.route("talcard/showCard", params -> {
			JsonArray mine = list(MY_CARDS, user(params));
			BigDecimal total = BigDecimal.ZERO;
			for (JsonElement c : mine) {
				total = total.add(decimal(text(c.getAsJsonObject(), "showValue")));
			}
			JsonObject data = new JsonObject();
			data.addProperty("cardNums", String.valueOf(mine.size()));
			data.addProperty("totalValue", total.toPlainString());
			return data;
		});
	}

	// ---- orders ----

	/** One row of the order list (the keys PersonMyOvderBean is made of). */
	private static JsonObject listRow(JsonObject o) {
		String type = text(o, "orderType");
		JsonObject row = pick(o, "orderNum", "orderType", "orderStatus", "orderName", "amount");
		JsonArray flightNo = new JsonArray();
		JsonArray segmentType = new JsonArray();
		JsonArray timeSign = new JsonArray();
		JsonArray placeSign = new JsonArray();
		String flightType = "";
		if ("1".equals(type)) {
			flightType = blank(text(o, "flightType")) ? "OW" : text(o, "flightType");
			String[] legs = { "segmentGo", "segmentsBack" };
			for (int i = 0; i < legs.length; i++) {
				JsonObject s = first(o, legs[i]);
				if (s.size() > 0) {
					flightNo.add(text(s, "flightNo"));
					segmentType.add(i == 0 ? "1" : "3");
					timeSign.add(text(s, "deptDate") + " " + text(s, "deptTime"));
					placeSign.add(city(text(s, "deptCode")) + "-" + city(text(s, "arrCode")));
				}
			}
		} else if ("2".equals(type)) {
			flightType = "OW";
			for (JsonElement e : array(o, "details")) {
				JsonObject d = e.getAsJsonObject();
				if (!contains(flightNo, text(d, "flightNo"))) {
					flightNo.add(text(d, "flightNo"));
					segmentType.add(text(d, "flightSegmentType"));
					timeSign.add(text(d, "flightDate") + " ");
					placeSign.add(city(text(d, "deptCode")) + "-" + city(text(d, "arrCode")));
				}
			}
		} else {
			timeSign.add(text(o, "createTime"));
		}
		row.addProperty("flightType", flightType);
		row.add("flightNo", flightNo);
		row.add("flightSegmentType", segmentType);
		row.add("timeSign", timeSign);
		row.add("placeSign", placeSign);
		row.addProperty("insureType", text(o, "insureType"));
		row.addProperty("fdLoungecode", blank(text(o, "fdLoungecode")) ? "null" : text(o, "fdLoungecode"));
		row.addProperty("fdName", text(o, "fdName"));
		row.addProperty("airportProductId", text(o, "airportProductId"));
		return row;
	}

	/** The ticket order detail: every key the detail screen and the airport area read, with defaults. */
	private static JsonObject ticketDetail(JsonObject o) {
		String orderNum = text(o, "orderNum");
		JsonObject go = first(o, "segmentGo");
		JsonObject data = new JsonObject();
		String[][] scalars = { { "couponAmount", "0.0" }, { "createTime", "" },
				{ "flightType", "OW" }, { "contactTel", "" }, { "arrCode", text(go, "arrCode") }, { "payTime", "" },
				{ "deptDate", text(go, "deptDate") }, { "totalAmount", text(o, "amount") },
				{ "adultNum", String.valueOf(array(o, "passengers").size()) }, { "childNum", "0" },
				{ "payAmount", text(o, "amount") }, { "insures", "0" },
				{ "isReturn", "RT".equals(text(o, "flightType")) ? "1" : "0" }, { "issueTime", "" },
				{ "orderNoFlight", orderNum }, { "orderStatus", "" }, { "deptTime", text(go, "deptTime") },
				{ "payStatus", "0" }, { "contactName", "" }, { "deptCode", text(go, "deptCode") },
				{ "orderNumRelate", "" } };
		for (String[] s : scalars) {
			data.addProperty(s[0], blank(text(o, s[0])) ? s[1] : text(o, s[0]));
		}
		data.add("address", o.has("address") && o.get("address").isJsonObject() ? o.get("address").deepCopy()
				: JsonNull.INSTANCE);
		JsonArray passengers = new JsonArray();
		JsonArray pnrs = new JsonArray();
		int n = 0;
		for (JsonElement e : array(o, "passengers")) {
			JsonObject p = e.getAsJsonObject();
			JsonObject passenger = pick(p, PASSENGER_KEYS);
			n++;
			if (blank(text(p, "id"))) {
				passenger.addProperty("id", String.valueOf(n));
			}
			if (blank(text(p, "passengerCode"))) {
				passenger.addProperty("passengerCode", "P" + n);
			}
			passenger.addProperty("orderNoFlight", orderNum);
			JsonArray pnr = new JsonArray();
			for (JsonElement t : array(p, "pnr")) {
				JsonObject ticket = pick(t.getAsJsonObject(), "status", "flightType", "tktNo");
				pnr.add(ticket);
				JsonObject flat = new JsonObject();
				flat.addProperty("orderNoFlight", orderNum);
				flat.addProperty("flightCode", text(t.getAsJsonObject(), "flightCode"));
				flat.addProperty("passengerCode", text(passenger, "passengerCode"));
				flat.addProperty("tktNo", text(ticket, "tktNo"));
				pnrs.add(flat);
			}
			passenger.add("pnr", pnr);
			passengers.add(passenger);
		}
		data.add("passengers", passengers);
		data.add("pnr", pnrs);
		data.add("segmentGo", segments(o, "segmentGo", "1", orderNum));
		data.add("segmentsBack", segments(o, "segmentsBack", "3", orderNum));
		return data;
	}

	/** A leg's segments; the first has flight type firstType ("1" outbound, "3" return), a transfer the next. */
	private static JsonArray segments(JsonObject o, String key, String firstType, String orderNum) {
		JsonArray list = new JsonArray();
		int i = 0;
		for (JsonElement e : array(o, key)) {
			JsonObject s = pick(e.getAsJsonObject(), TICKET_SEGMENT_KEYS);
			for (String k : TICKET_SEGMENT_KEYS) {
				if (s.get(k).isJsonNull()) {
					s.addProperty(k, "");
				}
			}
			s.addProperty("orderNoFlight", orderNum);
			s.addProperty("flightCode", text(s, "flightNo"));
			s.addProperty("flightType", String.valueOf(Integer.parseInt(firstType) + (i++ == 0 ? 0 : 1)));
			list.add(s);
		}
		return list;
	}

	private static JsonObject ownOrder(String user, String orderNum) throws Backend.Reply {
		JsonObject o = orderNum == null ? null : Store.ORDERS.get(orderNum);
		if (o == null || !user.equals(text(o, "userCode"))) {
			throw new Backend.Reply("1001", "订单不存在");
		}
		return o;
	}

	/** The user's paid service order (not a lounge order) by number. */
	private static JsonObject serviceOrder(String user, String orderNoAp) throws Backend.Reply {
		JsonObject o = ownOrder(user, orderNoAp);
		if (!"3".equals(text(o, "orderType")) || !o.has("orderDetailList")) {
			throw new Backend.Reply("1001", "订单不存在");
		}
		String status = text(o, "orderStatus");
		if ("0".equals(status) || "1".equals(status) || "3".equals(status)) {
			throw new Backend.Reply("1001", "订单未支付，不能预约");
		}
		return o;
	}

	/** Gives each booking one unused service number (status "1" becomes "3", 已预约). */
	private static void book(JsonObject o, List<JsonObject> bookings, String contactName, String contactTel)
			throws Backend.Reply {
		if (bookings.isEmpty()) {
			throw new Backend.Reply("1001", "请添加要预约的旅客");
		}
		if (blank(contactName) || blank(contactTel)) {
			throw new Backend.Reply("1001", "请填写联系人");
		}
		List<JsonObject> unused = new ArrayList<JsonObject>();
		for (JsonElement e : o.getAsJsonArray("orderDetailList")) {
			if ("1".equals(text(e.getAsJsonObject(), "status"))) {
				unused.add(e.getAsJsonObject());
			}
		}
		if (unused.size() < bookings.size()) {
			throw new Backend.Reply("1001", "可预约次数不足");
		}
		for (int i = 0; i < bookings.size(); i++) {
			JsonObject d = unused.get(i);
			d.addProperty("status", "3");
			d.add("booking", bookings.get(i));
			d.addProperty("contactName", contactName);
			d.addProperty("contactTel", contactTel);
		}
	}

	// ---- contacts, passengers ----

	private static JsonObject contact(Map<String, String> params) throws Backend.Reply {
		String name = params.get("contactName");
		String mobile = params.get("contactMobile");
		if (blank(name)) {
			throw new Backend.Reply("1001", "请输入联系人姓名");
		}
		if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
			throw new Backend.Reply("1001", "手机号码有误");
		}
		JsonObject c = new JsonObject();
		c.addProperty("contactName", name.trim());
		c.addProperty("contactMobile", mobile.trim());
		String phone = params.get("contactPhone");
		c.addProperty("contactPhone", blank(phone) ? mobile.trim() : phone.trim());
		c.addProperty("contactEmail", params.get("contactEmail") == null ? "" : params.get("contactEmail"));
		return c;
	}

	private static JsonObject passenger(Map<String, String> params) throws Backend.Reply {
		String firstName = params.get("firstName");
		String cardId = params.get("cardId");
		if (blank(firstName) || blank(cardId)) {
			throw new Backend.Reply("1001", "请输入姓名和证件号码");
		}
		JsonObject p = new JsonObject();
		p.addProperty("firstName", firstName.trim());
		p.addProperty("lastName", params.get("lastName") == null ? "" : params.get("lastName").trim());
		p.addProperty("gender", params.get("gender") == null ? "" : params.get("gender"));
		String type = params.get("Type") != null ? params.get("Type") : params.get("type");
		p.addProperty("type", type == null ? "0" : type);
		p.addProperty("cardType", "1".equals(params.get("cardType")) ? "1" : "2");
		p.addProperty("cardId", cardId.trim());
		p.addProperty("birthday", params.get("birthday") == null ? "" : params.get("birthday"));
		return p;
	}

	private static JsonArray list(Map<String, JsonArray> lists, String user) {
		JsonArray list = lists.get(user);
		if (list == null) {
			list = new JsonArray();
			lists.put(user, list);
		}
		return list;
	}

	private static JsonObject byId(JsonArray list, String id) throws Backend.Reply {
		for (JsonElement e : list) {
			if (text(e.getAsJsonObject(), "id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		throw new Backend.Reply("1001", "记录不存在");
	}

	// ---- coupons, wallet ----

	/** "0" usable, "1" used, "2" expired (not used, past endDate). */
	private static String couponState(JsonObject c) {
		if ("1".equals(text(c, "usedStatus"))) {
			return "1";
		}
		return text(c, "endDate").compareTo(LocalDate.now().toString()) < 0 ? "2" : "0";
	}

	private static JsonObject walletOf(String user) {
		JsonObject w = WALLETS.get(user);
		if (w == null) {
			w = new JsonObject();
			w.addProperty("balance", 0);
			String code;
			do {
				code = Long.toString(Math.abs(CommonApi.md5(user + nextId++).hashCode()) % 2176782336L, 36)
						.toUpperCase(Locale.ROOT);
			} while (codeTaken(code));
			w.addProperty("invitationCode", code);
			w.add("invitedBy", JsonNull.INSTANCE);
			WALLETS.put(user, w);
		}
		return w;
	}

	private static boolean codeTaken(String code) {
		for (JsonObject w : WALLETS.values()) {
			if (code.equalsIgnoreCase(text(w, "invitationCode"))) {
				return true;
			}
		}
		return false;
	}

	// ---- common ----

	/** The userCode of the logged-in user the request names, else code 1003. */
	private static String user(Map<String, String> params) throws Backend.Reply {
		return text(userObject(params), "userCode");
	}

	private static JsonObject userObject(Map<String, String> params) throws Backend.Reply {
		String userCode = params.get("userCode");
		JsonObject user = userCode == null ? null : Store.USERS.get(userCode);
		if (user == null) {
			throw new Backend.Reply("1003", "请先登录");
		}
		return user;
	}

	private static JsonObject root(Iterable<?> rows) {
		JsonArray list = new JsonArray();
		for (Object r : rows) {
			list.add(((JsonElement) r).deepCopy());
		}
		JsonObject data = new JsonObject();
		data.add("root", list);
		return data;
	}

	private static JsonArray array(JsonObject o, String key) {
		return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
	}

	private static JsonObject first(JsonObject o, String key) {
		JsonArray a = array(o, key);
		return a.size() == 0 ? new JsonObject() : a.get(0).getAsJsonObject();
	}

	private static boolean contains(JsonArray a, String s) {
		for (Iterator<JsonElement> i = a.iterator(); i.hasNext();) {
			if (s.equals(i.next().getAsString())) {
				return true;
			}
		}
		return false;
	}

	private static String city(String code) {
		return CITIES.containsKey(code) ? CITIES.get(code) : code;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject to = new JsonObject();
		for (String k : keys) {
			to.add(k, from.has(k) ? from.get(k).deepCopy() : JsonNull.INSTANCE);
		}
		return to;
	}

	private static String text(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static BigDecimal decimal(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
	}
}
