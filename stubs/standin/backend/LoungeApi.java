/*
 * Stand-in backend (see Backend.java): endpoints of the VIP lounge area ("龙腾", http://m.lounge.example/
 * airAlliance/): the airports with lounges (domestic "1" / international "2"), a lounge's service items, an
 * airport's lounges filtered by terminal, departure area and boarding gate, and lounge orders.
 *
 * Lounges are seeded (stubs/seed/lounge.json); loungetype "1" serves the domestic departure area, "2" the
 * international one and "3" both; fdboardinggate is the gate range the lounge is near ("C01-C20"). A lounge
 * order goes into Store.ORDERS (orderType "3", a service order, with its fdLoungecode) unpaid, orderStatus
 * "0", with every field the personal centre's lounge order detail reads.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LoungeApi {

	private static final Pattern GATE = Pattern.compile("([A-Z]*)(\\d+)");
	private static final List<JsonObject> AIRPORTS = new ArrayList<JsonObject>();
	private static final List<JsonObject> LOUNGES = new ArrayList<JsonObject>();
	/** The lounge keys the app reads (besides serverItems). */
	private static final String[] KEYS = { "fdloungecode", "fdairprotcode", "fdname", "fdlastprice", "loungetype",
			"fdlocationguide", "fdterminal", "fdinspection", "fdboardinggate", "fdremark", "fdlocation", "fdregion",
			"imagesList", "fdbusinesshours", "fdrule", "fdservicehr", "fdchildren", "fdimgurl", "loungecode",
			"saleCount", "opinionPer", "hot" };

	private LoungeApi() {
	}

	static void register() {
		JsonObject seed = Backend.seed("lounge.json").getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("airports")) {
			AIRPORTS.add(e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("lounges")) {
			LOUNGES.add(e.getAsJsonObject());
		}

		// Airports with lounges, of one type (all when no type is given).
		Backend.route("airportProduct/apLTlist", params -> {
			String type = params.get("airportType");
			JsonArray list = new JsonArray();
			for (JsonObject a : AIRPORTS) {
				if ((type == null || type.isEmpty() || type.equals(text(a, "type"))) && !lounges(text(a, "code")).isEmpty()) {
					list.add(a);
				}
			}
			JsonObject data = new JsonObject();
			data.add("airport", list);
			return data;
		});

		// The service items of one lounge.
		Backend.route("airportProduct/apLTContent", params -> {
			JsonObject lounge = lounge(params.get("lounge"));
			if (lounge == null) {
				throw new Backend.Reply("1004", "没有找到该贵宾厅");
			}
			return serverItems(lounge);
		});

		// An airport's lounges, narrowed by terminal, area ("1"/"2") and gate; with the airport's terminals and areas.
		Backend.route("airportProduct/apLTProduct", params -> {
			String apcode = params.get("apcode");
			String terminal = params.get("terminal");
			String area = params.get("area");
			String gate = params.get("gate");
			String code = params.get("lounge");
			JsonArray loungeData = new JsonArray();
			JsonArray terminals = new JsonArray();
			boolean domestic = false;
			boolean international = false;
			for (JsonObject l : lounges(apcode)) {
				if (!terminals.contains(l.get("fdterminal"))) {
					terminals.add(l.get("fdterminal"));
				}
				domestic |= !"2".equals(text(l, "loungetype"));
				international |= !"1".equals(text(l, "loungetype"));
				if ((empty(terminal) || terminal.equals(text(l, "fdterminal")))
						&& (empty(area) || area.equals(text(l, "loungetype")) || "3".equals(text(l, "loungetype")))
						&& (empty(gate) || nearGate(text(l, "fdboardinggate"), gate))
						&& (empty(code) || code.equals(text(l, "fdloungecode")) || code.equals(text(l, "loungecode")))) {
					JsonObject lounge = new JsonObject();
					for (String key : KEYS) {
						lounge.add(key, l.get(key));
					}
					lounge.add("serverItems", serverItems(l));
					JsonObject row = new JsonObject();
					row.add("lounge", lounge);
					loungeData.add(row);
				}
			}
			JsonArray areas = new JsonArray();
			if (domestic) {
				areas.add("1");
			}
			if (international) {
				areas.add("2");
			}
			JsonObject data = new JsonObject();
			data.add("loungeData", loungeData);
			data.add("terminal", terminals);
			data.add("area", areas);
			return data;
		});

		// A lounge order: stored unpaid in the shared order store; the price is the lounge's, per person.
		Backend.route("airportLTOrder/saveLTOrder", params -> {
			String user = params.get("userCode");
			if (empty(user)) {
				throw new Backend.Reply("1005", "请先登录");
			}
			JsonObject lounge = lounge(params.get("fdLoungecode"));
			if (lounge == null) {
				throw new Backend.Reply("1004", "没有找到该贵宾厅");
			}
			LocalDate useDate;
			try {
				useDate = LocalDate.parse(params.get("useDate"));
			} catch (RuntimeException e) {
				throw new Backend.Reply("1001", "请选择预约使用日期");
			}
			if (useDate.isBefore(LocalDate.now())) {
				throw new Backend.Reply("1001", "预约使用日期不能早于今天");
			}
			int persons;
			try {
				persons = Integer.parseInt(params.get("personNum").trim());
			} catch (RuntimeException e) {
				persons = 0;
			}
			if (persons < 1) {
				throw new Backend.Reply("1001", "请填写使用人数");
			}
			if (empty(params.get("concactName")) || empty(params.get("concactTel"))) {
				throw new Backend.Reply("1001", "请选择联系人");
			}
			BigDecimal amount = new BigDecimal(text(lounge, "fdlastprice")).setScale(0, BigDecimal.ROUND_DOWN)
					.multiply(new BigDecimal(persons)).setScale(2);
			String orderNum = Store.next("LT");
			String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
			JsonObject order = new JsonObject();
			order.addProperty("userCode", user);
			order.addProperty("orderType", "3");
			order.addProperty("amount", amount.toPlainString());
			order.addProperty("orderNum", orderNum);
			order.addProperty("orderNoApLt", orderNum);
			order.addProperty("orderStatus", "0");
			order.addProperty("payStatus", "0");
			order.addProperty("orderName", empty(params.get("orderName")) ? text(lounge, "fdname") : params.get("orderName"));
			order.addProperty("fdLoungecode", text(lounge, "fdloungecode"));
			order.addProperty("fdName", text(lounge, "fdname"));
			order.addProperty("fdAirprotcode", text(lounge, "fdairprotcode"));
			order.addProperty("fdLastprice", text(lounge, "fdlastprice"));
			order.addProperty("fdLocationguide", text(lounge, "fdlocationguide"));
			order.addProperty("fdTerminal", text(lounge, "fdterminal"));
			order.addProperty("fdInspection", text(lounge, "fdinspection"));
			order.addProperty("fdBoardinggate", text(lounge, "fdboardinggate"));
			order.addProperty("fdRemark", text(lounge, "fdremark"));
			order.addProperty("fdLocation", text(lounge, "fdlocation"));
			order.addProperty("fdRegion", text(lounge, "fdregion"));
			order.addProperty("loungeType", params.get("loungeType"));
			order.addProperty("useDate", useDate.toString());
			order.addProperty("contactName", params.get("concactName"));
			order.addProperty("contactTel", params.get("concactTel"));
			order.addProperty("country", params.get("country"));
			order.addProperty("email", params.get("email"));
			order.addProperty("personNum", String.valueOf(persons));
			order.addProperty("totalAmount", amount.toPlainString());
			order.addProperty("payAmount", amount.toPlainString());
			order.addProperty("createTime", now);
			order.addProperty("payTime", "");
			order.addProperty("isRefund", "0");
			order.addProperty("pushStatus", "0");
			order.addProperty("qrCodeUrl", "");
			order.addProperty("cardno", "");
			order.addProperty("salesid", "");
			order.addProperty("id", orderNum);
			order.addProperty("deviceCode", params.get("deviceCode"));
			order.addProperty("deviceType", params.get("deviceType"));
			order.addProperty("appVersion", params.get("versionNo"));
			Store.ORDERS.put(orderNum, order);

			JsonObject data = new JsonObject();
			data.addProperty("orderNoApLT", orderNum);
			data.addProperty("fdLoungecode", text(lounge, "fdloungecode"));
			data.add("orderNoAp", null);
			return data;
		});
	}

	private static List<JsonObject> lounges(String apcode) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject l : LOUNGES) {
			if (text(l, "fdairprotcode").equals(apcode)) {
				list.add(l);
			}
		}
		return list;
	}

	private static JsonObject lounge(String code) {
		for (JsonObject l : LOUNGES) {
			if (!empty(code) && (code.equals(text(l, "fdloungecode")) || code.equals(text(l, "loungecode")))) {
				return l;
			}
		}
		return null;
	}

	/** {"classItem":[{"className":..., "items":{"item":[names]}}]} */
	private static JsonObject serverItems(JsonObject lounge) {
		JsonArray classItem = new JsonArray();
		for (JsonElement e : lounge.getAsJsonArray("classes")) {
			JsonObject items = new JsonObject();
			items.add("item", e.getAsJsonObject().getAsJsonArray("items"));
			JsonObject c = new JsonObject();
			c.addProperty("className", text(e.getAsJsonObject(), "name"));
			c.add("items", items);
			classItem.add(c);
		}
		JsonObject o = new JsonObject();
		o.add("classItem", classItem);
		return o;
	}

	/** Whether a gate ("c12") lies in a lounge's gate range ("C01-C20"): same letters, number in range. */
	private static boolean nearGate(String range, String gate) {
		Matcher g = GATE.matcher(gate.trim().toUpperCase());
		String[] ends = range.split("-");
		if (!g.matches() || ends.length != 2) {
			return range.toUpperCase().contains(gate.trim().toUpperCase());
		}
		Matcher from = GATE.matcher(ends[0].trim());
		Matcher to = GATE.matcher(ends[1].trim());
		if (!from.matches() || !to.matches() || !from.group(1).equals(g.group(1))) {
			return false;
		}
		int n = Integer.parseInt(g.group(2));
		return n >= Integer.parseInt(from.group(2)) && n <= Integer.parseInt(to.group(2));
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String text(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}
}
