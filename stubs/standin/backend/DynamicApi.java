/*
 * Stand-in backend (see Backend.java): endpoints of the flight-status area (variFlight/*, schedule reminders,
 * insurance claim detail), on https://m.flightservice.example/airAlliance/.
 *
 * Flights come from a seeded timetable (stubs/seed/dynamic.json): each entry flies every day, and its state
 * on a date is worked out against the clock: 计划 (延误 when the entry has a delay) until 40 minutes before
 * the expected departure, 正在登机 until departure, 起飞 until the expected arrival, then 到达 (备降 for an
 * entry that diverts, with its second leg from the alternate airport), 取消 all day for a cancelled entry.
 * The preceding flight of a flight is the same aircraft's (tail's) latest leg into its departure airport
 * that arrives before it leaves. Follows are kept per user: flight number, date and route, and the day the
 * follow was made (at most 5 a day). Reminders of a followed flight are the events that have happened.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DynamicApi {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final int FOLLOWS_A_DAY = 5;

	private static final List<JsonObject> TIMETABLE = new ArrayList<JsonObject>();
	private static JsonObject airlines;
	private static JsonObject airports;
	private static final List<JsonObject> CLAIMS = new ArrayList<JsonObject>();
	/** Followed flights by userCode: flightNo, date (yyyy-MM-dd), dep, arr, followedOn (yyyy-MM-dd). */
	private static final Map<String, List<JsonObject>> FOLLOWS = new HashMap<String, List<JsonObject>>();

	private DynamicApi() {
	}

	static void register() {
		JsonObject seed = Backend.seed("dynamic.json").getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("timetable")) {
			TIMETABLE.add(e.getAsJsonObject());
		}
		airlines = seed.getAsJsonObject("airlines");
		airports = seed.getAsJsonObject("airports");
		for (JsonElement e : seed.getAsJsonArray("insurePayments")) {
			CLAIMS.add(e.getAsJsonObject());
		}

		// Flight status by flight number (queryType 1) or by route (queryType 2, narrowed by a flight
		// number when one is given) on a date.
		Backend.route("variFlight/queryVariFlight", params -> {
			LocalDate date = date(params.get("bean.date"));
			String fnum = upper(params.get("bean.fnum"));
			boolean byRoute = "2".equals(params.get("bean.queryType"));
			String dep = params.get("bean.dep");
			String arr = params.get("bean.arr");
			if (date == null || (byRoute ? empty(dep) || empty(arr) : empty(fnum))) {
				throw new Backend.Reply("1001", "查询条件不完整");
			}
			String user = params.get("userCode");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject t : TIMETABLE) {
				if (byRoute && !(dep.equals(text(t, "dep")) && arr.equals(text(t, "arr")))) {
					continue;
				}
				if (!empty(fnum) && !fnum.equals(text(t, "flightNo"))) {
					continue;
				}
				JsonObject flight = flight(t, date);
				flight.addProperty("isFocus", follow(user, text(t, "flightNo"), date) != null ? "1" : "0");
				found.add(flight);
			}
			if (found.isEmpty()) {
				throw new Backend.Reply("1004", "暂无该航班的动态信息");
			}
			sortByDeparture(found);
			return found;
		});

		// The preceding flight (the same aircraft's leg before this one), as a list of at most one.
		Backend.route("variFlight/queryPerFlight", params -> {
			LocalDate date = date(params.get("bean.date"));
			JsonObject t = entry(upper(params.get("bean.fnum")), params.get("bean.dep"), params.get("bean.arr"));
			if (date == null || t == null) {
				throw new Backend.Reply("1004", "暂无该航班的信息");
			}
			JsonArray list = new JsonArray();
			JsonObject before = null;
			for (JsonObject p : TIMETABLE) {
				if (p != t && text(p, "tail").equals(text(t, "tail")) && text(p, "arr").equals(text(t, "dep"))
						&& !clock(p, "arrTime").isAfter(clock(t, "depTime"))
						&& !clock(p, "arrTime").isBefore(clock(p, "depTime"))
						&& (before == null || clock(p, "arrTime").isAfter(clock(before, "arrTime")))) {
					before = p;
				}
			}
			if (before != null) {
				list.add(flight(before, date));
			}
			return list;
		});

		// The user's followed flights, and those of them that are over (history).
		Backend.route("variFlight/queryMyFocus", params -> followed(user(params), false));
		Backend.route("variFlight/queryMyFocusHistory", params -> followed(user(params), true));

		// Follow (focusType 1) or unfollow (0) a flight on a date.
		Backend.route("variFlight/focusFlightNo", params -> {
			String user = user(params);
			String fnum = upper(params.get("bean.fnum"));
			String dep = params.get("bean.dep");
			String arr = params.get("bean.arr");
			LocalDate date = date(params.get("bean.date"));
			if (date == null || entry(fnum, dep, arr) == null) {
				throw new Backend.Reply("1004", "没有找到该航班");
			}
			List<JsonObject> mine = follows(user);
			JsonObject had = follow(user, fnum, date);
			if ("1".equals(params.get("focusType"))) {
				if (had != null) {
					throw new Backend.Reply("1008", "已关注该航班");
				}
				if (followedToday(user) >= FOLLOWS_A_DAY) {
					throw new Backend.Reply("1006", "每天最多关注5个航班，今天已用完");
				}
				JsonObject f = new JsonObject();
				f.addProperty("flightNo", fnum);
				f.addProperty("date", date.toString());
				f.addProperty("dep", dep);
				f.addProperty("arr", arr);
				f.addProperty("followedOn", LocalDate.now().toString());
				mine.add(f);
			} else if ("0".equals(params.get("focusType"))) {
				if (had == null) {
					throw new Backend.Reply("1007", "未关注该航班");
				}
				mine.remove(had);
			} else {
				throw new Backend.Reply("1001", "关注类型不正确");
			}
			return null;
		});

		// How many flights the user has followed today.
		Backend.route("variFlight/queryFocusNum", params -> followedToday(params.get("userCode")));

		// Reminders of a followed flight: the events of its day that have happened, newest first.
		Backend.route("schedule/searchScheduleList", params -> {
			if ("X".equals(params.get("type"))) { // a trip's reminders, not a followed flight's
				return TripsApi.scheduleList(params);
			}
			String user = params.get("userCode");
			LocalDate date = date(params.get("deptDate"));
			String fnum = upper(params.get("flightNo"));
			JsonObject t = entry(fnum, params.get("deptCode"), params.get("arrCode"));
			List<JsonObject> list = new ArrayList<JsonObject>();
			if (t != null && date != null && follow(user, fnum, date) != null) {
				list = reminders(user, t, date);
			}
			return list;
		});

		// The claim of an insurance order.
		Backend.route("insure/queryInsurePaymentDetail", params -> {
			String num = params.get("insureOrderNum");
			for (JsonObject c : CLAIMS) {
				if (text(c, "insureOrderNum").equals(num)) {
					JsonObject data = c.deepCopy();
					data.remove("insureOrderNum");
					return data;
				}
			}
			JsonObject filed = AirportApi.claim(num); // a claim made through the app
			if (filed != null) {
				return filed;
			}
			throw new Backend.Reply("1004", "没有查询到理赔信息");
		});
	}

	/** The state of one timetable entry on a date, with every key the app reads (list A). */
	private static JsonObject flight(JsonObject t, LocalDate date) {
		LocalDateTime now = LocalDateTime.now();
		LocalDateTime planDep = date.atTime(clock(t, "depTime"));
		LocalDateTime planArr = date.atTime(clock(t, "arrTime"));
		if (planArr.isBefore(planDep)) {
			planArr = planArr.plusDays(1);
		}
		int delay = t.has("delay") ? t.get("delay").getAsInt() : 0;
		LocalDateTime readyDep = planDep.plusMinutes(delay);
		LocalDateTime readyArr = planArr.plusMinutes(delay);
		boolean cancelled = t.has("cancelled") && t.get("cancelled").getAsBoolean();
		String divert = text(t, "divert");

		String state;
		String boardState = "";
		String depReady = format(readyDep);
		String arrReady = format(readyArr);
		String depActual = "";
		String arrActual = "";
		if (cancelled) {
			state = "取消";
			depReady = "";
			arrReady = "";
		} else if (now.isBefore(readyDep.minusMinutes(40))) {
			state = delay > 0 ? "延误" : "计划";
		} else if (now.isBefore(readyDep)) {
			state = "正在登机";
			boardState = "正在登机";
		} else if (now.isBefore(readyArr)) {
			state = "起飞";
			depActual = format(readyDep);
		} else {
			state = divert.isEmpty() ? "到达" : "备降";
			depActual = format(readyDep);
			arrActual = format(readyArr);
		}

		JsonObject airline = airlines.getAsJsonObject(text(t, "airline"));
		JsonObject f = new JsonObject();
		f.addProperty("flightNo", text(t, "flightNo"));
		f.addProperty("flightCompany", text(airline, "company"));
		f.addProperty("flightCompanyCode", text(t, "airline"));
		f.addProperty("shortName", text(airline, "shortName"));
		f.addProperty("flightDepcode", text(t, "dep"));
		f.addProperty("flightArrcode", text(t, "arr"));
		f.addProperty("flightDep", city(text(t, "dep")));
		f.addProperty("flightArr", city(text(t, "arr")));
		f.addProperty("flightDepAirport", airportName(text(t, "dep")));
		f.addProperty("flightArrAirport", airportName(text(t, "arr")));
		f.addProperty("flightHTerminal", text(t, "depTerminal"));
		f.addProperty("flightTerminal", text(t, "arrTerminal"));
		f.addProperty("flightDeptimePlanDate", format(planDep));
		f.addProperty("flightArrtimePlanDate", format(planArr));
		f.addProperty("flightDeptimeReadyDate", depReady);
		f.addProperty("flightArrtimeReadyDate", arrReady);
		f.addProperty("flightDeptimeDate", depActual);
		f.addProperty("flightArrtimeDate", arrActual);
		f.addProperty("checkinTable", text(t, "checkin"));
		f.addProperty("boardGate", text(t, "gate"));
		f.addProperty("baggageID", text(t, "baggage"));
		f.addProperty("boardState", boardState);
		f.addProperty("flightState", state);
		f.addProperty("bridge", "");
		f.addProperty("ontimeRate", text(t, "ontimeRate"));
		f.addProperty("fcategory", "0");
		f.addProperty("isFocus", "0");
		f.addProperty("org_timezone", "8");
		f.addProperty("dst_timezone", "8");
		if ("备降".equals(state)) {
			// Landed at the alternate airport at the expected arrival; the second leg leaves 80 minutes later.
			LocalDateTime altDep = readyArr.plusMinutes(80);
			LocalDateTime altArr = altDep.plusMinutes(40);
			f.addProperty("alternate_info", "备降" + city(divert));
			f.addProperty("AlternateStatus", now.isBefore(altDep) ? "计划" : now.isBefore(altArr) ? "起飞" : "到达");
			f.addProperty("alternateDepCity", city(divert));
			f.addProperty("alternateArrCity", city(text(t, "arr")));
			f.addProperty("alternateDeptime", format(altDep));
			f.addProperty("alternateArrtime", format(altArr));
		} else {
			f.addProperty("alternate_info", "");
			f.addProperty("AlternateStatus", "");
			f.addProperty("alternateDepCity", "");
			f.addProperty("alternateArrCity", "");
			f.addProperty("alternateDeptime", "");
			f.addProperty("alternateArrtime", "");
		}
		return f;
	}

	/** The user's followed flights in their current state (only those that are over for the history). */
	private static List<JsonObject> followed(String user, boolean history) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject f : follows(user)) {
			JsonObject t = entry(text(f, "flightNo"), text(f, "dep"), text(f, "arr"));
			JsonObject flight = flight(t, LocalDate.parse(text(f, "date")));
			flight.addProperty("isFocus", "1");
			String state = text(flight, "flightState");
			boolean over = "到达".equals(state) || "取消".equals(state)
					|| ("备降".equals(state) && "到达".equals(text(flight, "AlternateStatus")));
			if (!history || over) {
				list.add(flight);
			}
		}
		sortByDeparture(list);
		return list;
	}

	/** What has happened to a flight on a date, as schedule messages, newest first. */
	private static List<JsonObject> reminders(String user, JsonObject t, LocalDate date) {
		JsonObject f = flight(t, date);
		String fnum = text(t, "flightNo");
		LocalDateTime planDep = LocalDateTime.parse(text(f, "flightDeptimePlanDate"), TIME);
		List<JsonObject> events = new ArrayList<JsonObject>();
		if ("取消".equals(text(f, "flightState"))) {
			events.add(message(user, fnum, "取消提醒", "您关注的航班" + fnum + "已取消，请联系航空公司改签或退票",
					planDep.minusHours(3)));
		} else {
			events.add(message(user, fnum, "值机提醒", "航班" + fnum + "可以办理值机了，值机柜台" + text(t, "checkin"),
					planDep.minusHours(3)));
			int delay = t.has("delay") ? t.get("delay").getAsInt() : 0;
			if (delay > 0) {
				events.add(message(user, fnum, "延误提醒", "航班" + fnum + "预计延误" + delay + "分钟，预计起飞时间"
						+ text(f, "flightDeptimeReadyDate").substring(11, 16), planDep.minusHours(2)));
			}
			LocalDateTime readyDep = planDep.plusMinutes(delay);
			events.add(message(user, fnum, "开始登机提醒", "航班" + fnum + "开始登机，登机口" + text(t, "gate"),
					readyDep.minusMinutes(40)));
			if (!text(f, "flightDeptimeDate").isEmpty()) {
				events.add(message(user, fnum, "起飞提醒", "航班" + fnum + "已从" + text(f, "flightDep") + "起飞",
						LocalDateTime.parse(text(f, "flightDeptimeDate"), TIME)));
			}
			if (!text(f, "flightArrtimeDate").isEmpty()) {
				LocalDateTime landed = LocalDateTime.parse(text(f, "flightArrtimeDate"), TIME);
				if ("备降".equals(text(f, "flightState"))) {
					events.add(message(user, fnum, "备降提醒", "航班" + fnum + text(f, "alternate_info"), landed));
				} else {
					events.add(message(user, fnum, "到达提醒", "航班" + fnum + "已到达" + text(f, "flightArr")
							+ "，行李转盘" + text(t, "baggage"), landed));
				}
			}
		}
		LocalDateTime now = LocalDateTime.now();
		List<JsonObject> happened = new ArrayList<JsonObject>();
		for (JsonObject e : events) {
			if (!LocalDateTime.parse(text(e, "createTime"), TIME).isAfter(now)) {
				happened.add(0, e);
			}
		}
		return happened;
	}

	private static JsonObject message(String user, String fnum, String name, String content, LocalDateTime at) {
		JsonObject m = new JsonObject();
		m.addProperty("userCode", user);
		m.addProperty("scheduleCode", "H" + fnum + at.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")));
		m.addProperty("scheduleName", name);
		m.addProperty("scheduleContent", content);
		m.addProperty("isHotspot", "0");
		m.addProperty("orderNum", "");
		m.addProperty("status", "1");
		m.addProperty("createTime", format(at));
		m.addProperty("isRead", "0");
		m.addProperty("flightNo", fnum);
		return m;
	}

	private static String user(Map<String, String> params) throws Backend.Reply {
		String user = params.get("userCode");
		if (empty(user)) {
			throw new Backend.Reply("1005", "请先登录");
		}
		return user;
	}

	private static List<JsonObject> follows(String user) {
		List<JsonObject> mine = FOLLOWS.get(user);
		if (mine == null) {
			mine = new ArrayList<JsonObject>();
			FOLLOWS.put(user, mine);
		}
		return mine;
	}

	private static JsonObject follow(String user, String fnum, LocalDate date) {
		if (empty(user)) {
			return null;
		}
		for (JsonObject f : follows(user)) {
			if (text(f, "flightNo").equals(fnum) && text(f, "date").equals(date.toString())) {
				return f;
			}
		}
		return null;
	}

	private static int followedToday(String user) {
		int n = 0;
		if (!empty(user)) {
			for (JsonObject f : follows(user)) {
				if (text(f, "followedOn").equals(LocalDate.now().toString())) {
					n++;
				}
			}
		}
		return n;
	}

	private static JsonObject entry(String fnum, String dep, String arr) {
		for (JsonObject t : TIMETABLE) {
			if (text(t, "flightNo").equals(fnum) && text(t, "dep").equals(dep) && text(t, "arr").equals(arr)) {
				return t;
			}
		}
		return null;
	}

	private static void sortByDeparture(List<JsonObject> flights) {
		Collections.sort(flights, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return text(a, "flightDeptimePlanDate").compareTo(text(b, "flightDeptimePlanDate"));
			}
		});
	}

	/** The date part (yyyy-MM-dd) of a date or datetime, or null. */
	private static LocalDate date(String value) {
		if (value == null || value.length() < 10) {
			return null;
		}
		try {
			return LocalDate.parse(value.substring(0, 10));
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	private static LocalTime clock(JsonObject t, String key) {
		return LocalTime.parse(text(t, key));
	}

	private static String format(LocalDateTime time) {
		return time.format(TIME);
	}

	private static String city(String code) {
		return airports.has(code) ? text(airports.getAsJsonObject(code), "city") : code;
	}

	private static String airportName(String code) {
		return airports.has(code) ? text(airports.getAsJsonObject(code), "name") : code;
	}

	private static String upper(String s) {
		return s == null ? null : s.trim().toUpperCase();
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String text(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}
}
