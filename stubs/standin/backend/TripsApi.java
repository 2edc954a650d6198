/*
 * Stand-in backend (see Backend.java): endpoints of the trips area - the user's trips (行程), imported by ticket
 * number or by flight, their flight status and reminders, closing and deleting them, the flights that can be
 * added on a day, and the refund details of a ticket order.
 * Flights that fly every day, airlines and tickets sold outside the app come from stubs/seed/trips.json,
 * airport names from stubs/seed/common.json. Tickets booked in the app are the ticket orders in Store.ORDERS
 * (orderType "1": passengers[].cardId, passengers[].pnr[]{tktNo, status, flightType "1" go / "3" back},
 * segmentGo[], segmentsBack[]{flightNo, deptCode, arrCode, deptDate, deptTime, arrDate, arrTime, terminal,
 * arrTerminal}). A flight's status follows the clock: 计划 (延误 when the seed gives a delay) until it leaves,
 * 起飞 in the air, 到达 once landed.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class TripsApi {

	/** Flights that fly every day: flightNo, deptCode, arrCode, depClock, arrClock, terminals, counter, gate, belt... */
	private static final List<JsonObject> FLIGHTS = new ArrayList<JsonObject>();
	/** Airlines by two-letter code: name, shortName. */
	private static final Map<String, JsonObject> AIRLINES = new LinkedHashMap<String, JsonObject>();
	/** Airports by code: airportName, airportCity. */
	private static final Map<String, JsonObject> AIRPORTS = new LinkedHashMap<String, JsonObject>();
	/** Tickets sold outside the app: ticketNo, passengerName, certNo, segInfo[{flightNo, deptCode, arrCode, dayOffset}]. */
	private static final List<JsonObject> TICKETS = new ArrayList<JsonObject>();
	/**
	 * Every user's trips: userCode, flightNo, deptCode, arrCode, deptDate, deptTime, arrDate, arrTime, terminal,
	 * arrTerminal, orderNoFlight, ticketNo ("" when added by flight), importTime, closed.
	 */
	private static final List<JsonObject> TRIPS = new ArrayList<JsonObject>();
	/** Tickets a user may import in one calendar month. */
	private static int importLimit;

	private static final long MINUTE = 60 * 1000L;

	private TripsApi() {
	}

	/** Puts an order in the shared store (for tests that need a ticket order before the tickets area books one). */
	public static void holdOrder(String orderNum, String orderJson) {
		synchronized (Backend.LOCK) {
			Store.ORDERS.put(orderNum, JsonParser.parseString(orderJson).getAsJsonObject());
		}
	}

	static void register() {
		JsonObject seed = Backend.seed("trips.json").getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("flights")) {
			FLIGHTS.add(e.getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("airlines").entrySet()) {
			AIRLINES.put(e.getKey(), e.getValue().getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("tickets")) {
			TICKETS.add(e.getAsJsonObject());
		}
		importLimit = seed.get("importLimitPerMonth").getAsInt();
		for (JsonElement e : Backend.seed("common.json").getAsJsonObject().getAsJsonArray("airports")) {
			AIRPORTS.put(text(e.getAsJsonObject(), "airportCode"), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("trips")) {
			JsonObject s = e.getAsJsonObject();
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, s.get("dayOffset").getAsInt());
			JsonObject t = scheduled(text(s, "flightNo"), text(s, "deptCode"), text(s, "arrCode"), day(c.getTime()));
			t.addProperty("ticketNo", text(s, "ticketNo"));
			t.addProperty("orderNoFlight", text(s, "orderNoFlight"));
			hold(text(s, "userCode"), t);
		}

		// The current trip: the user's first open trip that has not landed more than two hours ago.
		Backend.route("schedule/searchScheduleVariFlight", params -> {
			Date now = new Date();
			JsonObject current = null;
			for (JsonObject t : trips(params.get("userCode"))) {
				if (!t.get("closed").getAsBoolean() && expectedArrival(t).getTime() + 120 * MINUTE >= now.getTime()
						&& (current == null || departure(t).before(departure(current)))) {
					current = t;
				}
			}
			if (current == null) {
				throw new Backend.Reply("9999", "暂无行程");
			}
			return status(current, params.get("userCode"));
		});

		// The flight status of one trip (or of that flight on that day).
		Backend.route("schedule/searchScheduleVariFlightBySegInfo", params -> {
			JsonObject t = find(params.get("userCode"), params.get("flightNo"), params.get("deptDate"),
					params.get("deptCode"), params.get("arrCode"));
			if (t == null) {
				t = scheduled(params.get("flightNo"), params.get("deptCode"), params.get("arrCode"), params.get("deptDate"));
			}
			if (t == null) {
				throw new Backend.Reply("9999", "未查到该航班的动态");
			}
			return status(t, params.get("userCode"));
		});

		// Closes a trip: it stays in the user's trips but is no longer the current one.
		Backend.route("schedule/closeSchedule", params -> {
			JsonObject t = find(params.get("userCode"), params.get("flightNo"), params.get("deptDate"),
					params.get("deptCode"), params.get("arrCode"));
			if (t == null) {
				throw new Backend.Reply("9999", "行程不存在");
			}
			t.addProperty("closed", true);
			return null;
		});

		// Deletes a trip of the user.
		Backend.route("schedule/deleteSchedule", params -> {
			JsonObject t = find(params.get("userCode"), params.get("flightNo"), params.get("deptDate"),
					params.get("deptCode"), params.get("arrCode"));
			if (t == null || !"1".equals(params.get("isDelete"))) {
				throw new Backend.Reply("9999", "行程不存在");
			}
			TRIPS.remove(t);
			return null;
		});

		// Imports the segments of a ticket: booked in the app (Store.ORDERS) or sold outside it (seed).
		Backend.route("airportOrder/expTour", params -> {
			String user = user(params);
			String tktNo = params.get("ticketNumber") == null ? "" : params.get("ticketNumber").replace("-", "").trim();
			String idNumber = params.get("idNumber") == null ? "" : params.get("idNumber").trim();
			List<JsonObject> segments = new ArrayList<JsonObject>();
			String certNo = null;
			String orderNo = "";
			for (Map.Entry<String, JsonObject> e : Store.ORDERS.entrySet()) {
				JsonObject o = e.getValue();
				if (!"1".equals(text(o, "orderType")) || !o.has("passengers") || !o.get("passengers").isJsonArray()) {
					continue;
				}
				for (JsonElement pe : o.getAsJsonArray("passengers")) {
					JsonObject p = pe.getAsJsonObject();
					for (JsonElement re : array(p, "pnr")) {
						JsonObject r = re.getAsJsonObject();
						if (certNo == null && tktNo.equals(text(r, "tktNo").replace("-", ""))) {
							certNo = text(p, "cardId");
							orderNo = o.has("orderNoFlight") ? text(o, "orderNoFlight") : e.getKey();
							String key = "3".equals(text(r, "flightType")) || "4".equals(text(r, "flightType"))
									? "segmentsBack" : "segmentGo";
							for (JsonElement se : array(o, key)) {
								JsonObject s = se.getAsJsonObject();
								JsonObject t = trip(text(s, "flightNo"), text(s, "deptCode"), text(s, "arrCode"),
										day(text(s, "deptDate")), clock(text(s, "deptTime")),
										day(text(s, "arrDate")).isEmpty() ? day(text(s, "deptDate")) : day(text(s, "arrDate")),
										clock(text(s, "arrTime")), text(s, "terminal"), text(s, "arrTerminal"));
								segments.add(t);
							}
						}
					}
				}
			}
			for (JsonObject seeded : TICKETS) {
				if (certNo == null && tktNo.equals(text(seeded, "ticketNo"))) {
					certNo = text(seeded, "certNo");
					for (JsonElement se : array(seeded, "segInfo")) {
						JsonObject s = se.getAsJsonObject();
						Calendar c = Calendar.getInstance();
						c.add(Calendar.DATE, s.get("dayOffset").getAsInt());
						JsonObject t = scheduled(text(s, "flightNo"), text(s, "deptCode"), text(s, "arrCode"), day(c.getTime()));
						if (t != null) {
							segments.add(t);
						}
					}
				}
			}
			if (certNo == null || segments.isEmpty()) {
				throw new Backend.Reply("9999", "导入失败");
			}
			if (!certNo.equalsIgnoreCase(idNumber)) {
				throw new Backend.Reply("2000", "证件号校验失败");
			}
			Set<String> thisMonth = new LinkedHashSet<String>();
			String month = day(new Date()).substring(0, 7);
			for (JsonObject t : trips(user)) {
				if (tktNo.equals(text(t, "ticketNo"))) {
					throw new Backend.Reply("4000", "该客票号已导入");
				}
				if (!text(t, "ticketNo").isEmpty() && text(t, "importTime").startsWith(month)) {
					thisMonth.add(text(t, "ticketNo"));
				}
			}
			if (thisMonth.size() >= importLimit) {
				throw new Backend.Reply("3000", "本月导入数量超限");
			}
			for (JsonObject t : segments) {
				t.addProperty("orderNoFlight", orderNo);
				t.addProperty("ticketNo", tktNo);
				hold(user, t);
			}
			return null;
		});

		// Adds one flight on a day to the user's trips.
		Backend.route("airportOrder/expTourByFlightNo", params -> {
			String user = user(params);
			JsonObject t = scheduled(params.get("flightNo"), params.get("dep"), params.get("arr"), day(params.get("flightDate")));
			if (t == null) {
				throw new Backend.Reply("9999", "没有该航班");
			}
			if (departure(t).before(new Date())) {
				throw new Backend.Reply("5000", "该航班已过期");
			}
			if (find(user, text(t, "flightNo"), text(t, "deptDate"), text(t, "deptCode"), text(t, "arrCode")) == null) {
				t.addProperty("orderNoFlight", "");
				t.addProperty("ticketNo", "");
				hold(user, t);
			}
			return null;
		});

		// The user's trips by day: "0" flight plans (not yet landed, soonest first), "1" history (latest first).
		Backend.route("airportOrder/tour", params -> {
			final boolean history = "1".equals(params.get("tourType"));
			Date now = new Date();
			List<JsonObject> chosen = new ArrayList<JsonObject>();
			for (JsonObject t : trips(params.get("userCode"))) {
				if (arrival(t).before(now) == history) {
					chosen.add(t);
				}
			}
			Collections.sort(chosen, new Comparator<JsonObject>() {
				public int compare(JsonObject a, JsonObject b) {
					return history ? departure(b).compareTo(departure(a)) : departure(a).compareTo(departure(b));
				}
			});
			Map<String, JsonArray> days = new LinkedHashMap<String, JsonArray>();
			for (JsonObject t : chosen) {
				JsonArray segments = days.get(text(t, "deptDate"));
				if (segments == null) {
					segments = new JsonArray();
					days.put(text(t, "deptDate"), segments);
				}
				JsonObject s = new JsonObject();
				for (String key : new String[] { "flightNo", "deptDate", "deptCode", "arrCode", "terminal", "arrTerminal",
						"deptTime", "arrTime", "orderNoFlight" }) {
					s.addProperty(key, text(t, key));
				}
				segments.add(s);
			}
			JsonArray data = new JsonArray();
			for (Map.Entry<String, JsonArray> e : days.entrySet()) {
				JsonObject day = new JsonObject();
				day.addProperty("date", e.getKey());
				day.add("segments", e.getValue());
				data.add(day);
			}
			return data;
		});

		// The flights of a day between two airports ("2"; narrowed by flight number when one is given) or of one flight ("1").
		Backend.route("variFlight/queryVariScheFlight", params -> {
			String date = day(params.get("bean.date"));
			parse(date + " 00:00");
			String fnum = params.get("bean.fnum") == null ? "" : params.get("bean.fnum").trim().toUpperCase(Locale.ROOT);
			boolean byRoute = "2".equals(params.get("bean.queryType"));
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject f : FLIGHTS) {
				if (byRoute ? text(f, "deptCode").equals(params.get("bean.dep")) && text(f, "arrCode").equals(params.get("bean.arr"))
						&& text(f, "flightNo").contains(fnum) : text(f, "flightNo").equals(fnum)) {
					found.add(scheduled(text(f, "flightNo"), text(f, "deptCode"), text(f, "arrCode"), date));
				}
			}
			Collections.sort(found, new Comparator<JsonObject>() {
				public int compare(JsonObject a, JsonObject b) {
					return departure(a).compareTo(departure(b));
				}
			});
			JsonArray data = new JsonArray();
			for (JsonObject t : found) {
				data.add(status(t, params.get("userCode")));
			}
			return data;
		});

		// The refunds of a ticket order: one entry per refund day, with the go and back segment refunded then.
		Backend.route("airportOrder/refundDetail", params -> {
			JsonObject o = Store.ORDERS.get(params.get("orderNoFlight"));
			if (o == null || !"1".equals(text(o, "orderType"))) {
				throw new Backend.Reply("9999", "订单不存在");
			}
			Map<String, Map<String, JsonObject>> byDay = new LinkedHashMap<String, Map<String, JsonObject>>();
			for (JsonElement pe : array(o, "passengers")) {
				JsonObject p = pe.getAsJsonObject();
				for (JsonElement re : array(p, "pnr")) {
					JsonObject r = re.getAsJsonObject();
					if (text(r, "status").isEmpty() || "0".equals(text(r, "status"))) {
						continue;
					}
					boolean back = "3".equals(text(r, "flightType")) || "4".equals(text(r, "flightType"));
					JsonArray segs = array(o, back ? "segmentsBack" : "segmentGo");
					JsonObject seg = segs.size() > 0 ? segs.get(0).getAsJsonObject() : new JsonObject();
					Map<String, JsonObject> beans = byDay.get(text(r, "refundDate"));
					if (beans == null) {
						beans = new LinkedHashMap<String, JsonObject>();
						byDay.put(text(r, "refundDate"), beans);
					}
					String name = text(p, "lastName") + text(p, "firstName");
					JsonObject bean = beans.get(back ? "back" : "go");
					if (bean == null) {
						bean = new JsonObject();
						bean.addProperty("refundDate", text(r, "refundDate"));
						bean.addProperty("depCode", text(seg, "deptCode"));
						bean.addProperty("arrCode", text(seg, "arrCode"));
						bean.addProperty("isRefund", text(r, "status"));
						bean.addProperty("refundWay", text(r, "refundWay"));
						bean.addProperty("passengerNames", name);
						bean.addProperty("refundPoundage", text(r, "refundPoundage"));
						bean.addProperty("refundAmount", text(r, "refundAmount"));
						bean.addProperty("remark", text(r, "remark"));
						beans.put(back ? "back" : "go", bean);
					} else {
						bean.addProperty("passengerNames", text(bean, "passengerNames") + "," + name);
					}
				}
			}
			JsonArray data = new JsonArray();
			for (Map.Entry<String, Map<String, JsonObject>> e : byDay.entrySet()) {
				JsonObject item = new JsonObject();
				item.addProperty("date", e.getKey());
				JsonArray beans = new JsonArray();
				for (String key : new String[] { "go", "back" }) {
					if (e.getValue().containsKey(key)) {
						beans.add(e.getValue().get(key));
					}
				}
				item.add("refundBeans", beans);
				data.add(item);
			}
			return data;
		});
	}

	/**
	 * schedule/searchScheduleList with type "X": the reminders of the user's trip that are due by now, newest
	 * first. The path is registered by DynamicApi (its type "H" is the reminders of a followed flight), which
	 * hands type "X" here.
	 */
	static JsonArray scheduleList(Map<String, String> params) {
		JsonObject t = find(params.get("userCode"), params.get("flightNo"), params.get("deptDate"),
				params.get("deptCode"), params.get("arrCode"));
		return t == null ? new JsonArray() : reminders(t, params.get("userCode"));
	}

	// ---- trips ----

	private static String user(Map<String, String> params) throws Backend.Reply {
		String user = params.get("userCode");
		if (user == null || user.isEmpty()) {
			throw new Backend.Reply("9999", "请先登录");
		}
		return user;
	}

	private static List<JsonObject> trips(String user) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject t : TRIPS) {
			if (user != null && !user.isEmpty() && user.equals(text(t, "userCode"))) {
				list.add(t);
			}
		}
		return list;
	}

	/** The user's trip with this flight on this day (the day part of deptDate is compared). */
	private static JsonObject find(String user, String flightNo, String deptDate, String deptCode, String arrCode) {
		for (JsonObject t : trips(user)) {
			if (text(t, "flightNo").equalsIgnoreCase(flightNo) && text(t, "deptDate").equals(day(deptDate))
					&& (deptCode == null || deptCode.isEmpty() || text(t, "deptCode").equals(deptCode))
					&& (arrCode == null || arrCode.isEmpty() || text(t, "arrCode").equals(arrCode))) {
				return t;
			}
		}
		return null;
	}

	private static void hold(String user, JsonObject t) {
		t.addProperty("userCode", user);
		t.addProperty("importTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
		t.addProperty("closed", false);
		TRIPS.add(t);
	}

	private static JsonObject trip(String flightNo, String deptCode, String arrCode, String deptDate, String deptTime,
			String arrDate, String arrTime, String terminal, String arrTerminal) {
		JsonObject t = new JsonObject();
		t.addProperty("flightNo", flightNo.toUpperCase(Locale.ROOT));
		t.addProperty("deptCode", deptCode);
		t.addProperty("arrCode", arrCode);
		t.addProperty("deptDate", deptDate);
		t.addProperty("deptTime", deptTime);
		t.addProperty("arrDate", arrDate);
		t.addProperty("arrTime", arrTime);
		t.addProperty("terminal", terminal);
		t.addProperty("arrTerminal", arrTerminal);
		return t;
	}

	/** The daily flight (seed) as a trip on this day, or null when no such flight flies. */
	private static JsonObject scheduled(String flightNo, String deptCode, String arrCode, String date) {
		JsonObject f = flight(flightNo, deptCode, arrCode);
		if (f == null || date == null || !day(date).matches("\\d{4}-\\d{2}-\\d{2}")) {
			return null;
		}
		String arrDate = day(date);
		if (text(f, "arrClock").compareTo(text(f, "depClock")) < 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(parse(day(date) + " 00:00"));
			c.add(Calendar.DATE, 1);
			arrDate = day(c.getTime());
		}
		return trip(text(f, "flightNo"), text(f, "deptCode"), text(f, "arrCode"), day(date), text(f, "depClock"), arrDate,
				text(f, "arrClock"), text(f, "terminal"), text(f, "arrTerminal"));
	}

	private static JsonObject flight(String flightNo, String deptCode, String arrCode) {
		for (JsonObject f : FLIGHTS) {
			if (text(f, "flightNo").equalsIgnoreCase(flightNo)
					&& (deptCode == null || deptCode.isEmpty() || text(f, "deptCode").equals(deptCode))
					&& (arrCode == null || arrCode.isEmpty() || text(f, "arrCode").equals(arrCode))) {
				return f;
			}
		}
		return null;
	}

	// ---- flight status ----

	private static Date departure(JsonObject t) {
		return parse(text(t, "deptDate") + " " + text(t, "deptTime"));
	}

	private static Date arrival(JsonObject t) {
		return parse(text(t, "arrDate") + " " + text(t, "arrTime"));
	}

	private static int delay(JsonObject t) {
		JsonObject f = flight(text(t, "flightNo"), text(t, "deptCode"), text(t, "arrCode"));
		return f != null && f.has("delay") ? f.get("delay").getAsInt() : 0;
	}

	private static Date expectedDeparture(JsonObject t) {
		return new Date(departure(t).getTime() + delay(t) * MINUTE);
	}

	private static Date expectedArrival(JsonObject t) {
		return new Date(arrival(t).getTime() + delay(t) * MINUTE);
	}

	private static String state(JsonObject t, Date now) {
		if (now.before(expectedDeparture(t))) {
			return delay(t) > 0 ? "延误" : "计划";
		}
		return now.before(expectedArrival(t)) ? "起飞" : "到达";
	}

	/** The flight status of a trip with every key the app reads (StrokeVariFlightInfo, DynamicSeachListBean). */
	private static JsonObject status(JsonObject t, String user) {
		Date now = new Date();
		JsonObject f = flight(text(t, "flightNo"), text(t, "deptCode"), text(t, "arrCode"));
		String code = text(t, "flightNo").length() > 2 ? text(t, "flightNo").substring(0, 2) : text(t, "flightNo");
		JsonObject airline = AIRLINES.containsKey(code) ? AIRLINES.get(code) : new JsonObject();
		String state = state(t, now);
		boolean boarding = !"起飞".equals(state) && !"到达".equals(state)
				&& now.getTime() >= expectedDeparture(t).getTime() - 40 * MINUTE;
		JsonObject s = new JsonObject();
		s.addProperty("flightNo", text(t, "flightNo"));
		s.addProperty("flightCompany", text(airline, "name"));
		s.addProperty("flightCompanyCode", code);
		s.addProperty("shortName", text(airline, "shortName"));
		s.addProperty("flightDepcode", text(t, "deptCode"));
		s.addProperty("flightArrcode", text(t, "arrCode"));
		s.addProperty("flightDep", text(AIRPORTS.get(text(t, "deptCode")), "airportCity"));
		s.addProperty("flightArr", text(AIRPORTS.get(text(t, "arrCode")), "airportCity"));
		s.addProperty("flightDepAirport", airportName(text(t, "deptCode")));
		s.addProperty("flightArrAirport", airportName(text(t, "arrCode")));
		s.addProperty("flightHTerminal", text(t, "terminal"));
		s.addProperty("flightTerminal", text(t, "arrTerminal"));
		s.addProperty("flightDeptimePlanDate", time(departure(t)));
		s.addProperty("flightArrtimePlanDate", time(arrival(t)));
		s.addProperty("flightDeptimeReadyDate", time(expectedDeparture(t)));
		s.addProperty("flightArrtimeReadyDate", time(expectedArrival(t)));
		s.addProperty("flightDeptimeDate", now.before(expectedDeparture(t)) ? "" : time(expectedDeparture(t)));
		s.addProperty("flightArrtimeDate", now.before(expectedArrival(t)) ? "" : time(expectedArrival(t)));
		s.addProperty("flightState", state);
		s.addProperty("boardState", boarding ? "正在登机" : "");
		s.addProperty("checkinTable", text(f, "checkinTable"));
		s.addProperty("boardGate", text(f, "boardGate"));
		s.addProperty("baggageID", text(f, "baggageID"));
		s.addProperty("bridge", text(f, "bridge"));
		s.addProperty("ontimeRate", text(f, "ontimeRate"));
		s.addProperty("punctualityRate", text(f, "ontimeRate"));
		s.addProperty("alternate_info", "");
		s.addProperty("fcategory", "0");
		s.addProperty("orderNum", text(t, "orderNoFlight"));
		s.addProperty("isFocus", find(user, text(t, "flightNo"), text(t, "deptDate"), text(t, "deptCode"),
				text(t, "arrCode")) == null ? "0" : "1");
		return s;
	}

	/** The reminders of a trip that are due by now, newest first: its import, check-in, delay, boarding, take-off, landing. */
	private static JsonArray reminders(JsonObject t, String user) {
		Date now = new Date();
		JsonObject s = status(t, user);
		String flight = text(s, "shortName") + text(t, "flightNo");
		List<Object[]> due = new ArrayList<Object[]>();
		due.add(new Object[] { parse(text(t, "importTime").substring(0, 16)), "行程提醒", flight + " " + text(s, "flightDep") + text(s, "flightDepAirport")
				+ text(t, "terminal") + "-" + text(s, "flightArr") + text(s, "flightArrAirport") + text(t, "arrTerminal")
				+ "\n计划" + text(t, "deptDate") + " " + text(t, "deptTime") + "起飞" });
		due.add(new Object[] { new Date(departure(t).getTime() - 24 * 60 * MINUTE), "办理值机选座",
				flight + "已开放网上值机" + (text(s, "checkinTable").isEmpty() ? "" : "\n值机柜台" + text(s, "checkinTable"))
						+ "\n请于起飞前45分钟办理值机" });
		if (delay(t) > 0) {
			due.add(new Object[] { new Date(departure(t).getTime() - 120 * MINUTE), "提醒：航班出现延误",
					flight + "航班出现延误\n预计起飞时间" + text(s, "flightDeptimeReadyDate").substring(11, 16) });
		}
		due.add(new Object[] { new Date(expectedDeparture(t).getTime() - 40 * MINUTE), "开始登机提醒",
				flight + "开始登机" + (text(s, "boardGate").isEmpty() ? "" : "\n登机口" + text(s, "boardGate")) });
		due.add(new Object[] { expectedDeparture(t), "航班已起飞", flight + "已起飞" });
		due.add(new Object[] { expectedArrival(t), "航班已到达",
				flight + "已到达" + (text(s, "baggageID").isEmpty() ? "" : "\n行李转盘" + text(s, "baggageID")) });
		JsonArray list = new JsonArray();
		for (int i = due.size() - 1; i >= 0; i--) {
			Date at = (Date) due.get(i)[0];
			if (at.after(now)) {
				continue;
			}
			JsonObject m = new JsonObject();
			m.addProperty("userCode", user);
			m.addProperty("scheduleCode", text(t, "flightNo") + text(t, "deptDate").replace("-", "") + i);
			m.addProperty("scheduleName", (String) due.get(i)[1]);
			m.addProperty("scheduleContent", (String) due.get(i)[2]);
			m.addProperty("isHotspot", list.size() == 0 ? "1" : "0");
			m.addProperty("orderNum", text(t, "orderNoFlight"));
			m.addProperty("status", "1");
			m.addProperty("createTime", time(at));
			m.addProperty("isRead", "0");
			m.addProperty("flightNo", text(t, "flightNo"));
			list.add(m);
		}
		return list;
	}

	private static String airportName(String code) {
		return text(AIRPORTS.get(code), "airportName").isEmpty() ? code : text(AIRPORTS.get(code), "airportName");
	}

	// ---- text ----

	private static String text(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static JsonArray array(JsonObject o, String key) {
		return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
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

	private static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
	}

	/** "HH:mm" of "HH:mm[:ss]" or of "yyyy-MM-dd HH:mm[:ss]". */
	private static String clock(String text) {
		text = text.trim();
		if (text.length() > 10 && text.charAt(10) == ' ') {
			text = text.substring(11);
		}
		return text.length() > 5 ? text.substring(0, 5) : text;
	}

	private static String time(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
	}

	private static Date parse(String dayAndClock) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(dayAndClock);
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad date: " + dayAndClock);
		}
	}
}
