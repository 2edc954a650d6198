/* Stand-in backend (see Backend.java): endpoints of the common area (airport list, version check, pay info). */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommonApi {

	/** Every airport the servers know (seed), as the app's CityModel keys. */
	private static final List<JsonObject> AIRPORTS = new ArrayList<JsonObject>();
	/** The newest Android release the servers hold. */
	private static JsonObject version;
	private static JsonObject pay;

	private CommonApi() {
	}

	/** Replaces the newest release the version check answers with (for tests). */
	public static void setVersion(int versionCode, String versionName) {
		synchronized (Backend.LOCK) {
			version.addProperty("versionCode", versionCode);
			version.addProperty("versionName", versionName);
		}
	}

	/** Puts an order in the shared store (for tests of the pay info before any area books one). */
	public static void holdOrder(String orderNum, String userCode, String orderType, String amount) {
		JsonObject order = new JsonObject();
		order.addProperty("userCode", userCode);
		order.addProperty("orderType", orderType);
		order.addProperty("amount", amount);
		synchronized (Backend.LOCK) {
			Store.ORDERS.put(orderNum, order);
		}
	}

	static void register() {
		JsonObject seed = Backend.seed("common.json").getAsJsonObject();
		for (JsonElement a : seed.getAsJsonArray("airports")) {
			AIRPORTS.add(a.getAsJsonObject());
		}
		version = seed.getAsJsonObject("version");
		pay = seed.getAsJsonObject("pay");

		// Airports of one type (D domestic, I international; all when no type is given).
		Backend.route("flightCommon/queryFlightAirPort", params -> {
			String type = params.get("airPortType");
			JsonArray list = new JsonArray();
			for (JsonObject a : AIRPORTS) {
				if (type == null || type.isEmpty() || type.equals(a.get("airportType").getAsString())) {
					list.add(a);
				}
			}
			return list;
		});

		// The newest release: versionCode, versionName, content, downloadUrl.
		Backend.route("caiVersion/searchCaiVersion", params -> version);

		// Alipay order string for an order the servers hold.
		Backend.route("pay/alipay/gopay", params -> {
			String orderNum = params.get("orderNum");
			JsonObject order = order(orderNum);
			return "partner=\"" + pay.get("alipayPartner").getAsString() + "\"&seller_id=\""
					+ pay.get("alipaySeller").getAsString() + "\"&out_trade_no=\"" + orderNum
					+ "\"&subject=\"航空联盟订单" + orderNum + "\"&body=\"" + text(order, "orderType")
					+ "\"&total_fee=\"" + amount(order).toPlainString() + "\"&notify_url=\""
					+ pay.get("notifyUrl").getAsString()
					+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		});

		// Alipay's notice that a trade succeeded: the order is paid.
		Backend.route("pay/alipay/notify", params -> {
			order(params.get("out_trade_no"));
			if ("TRADE_SUCCESS".equals(params.get("trade_status"))) {
				AirportApi.paid(params.get("out_trade_no"));
			}
			return "success";
		});

		// WeChat pay request for an order the servers hold: prepay id from the order number and amount (in fen).
		Backend.route("pay/tenpay/gopay", params -> {
			String orderNum = params.get("orderNum");
			JsonObject order = order(orderNum);
			String fen = amount(order).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
			Map<String, String> req = new LinkedHashMap<String, String>();
			req.put("appid", pay.get("wxAppId").getAsString());
			req.put("noncestr", md5(orderNum + fen + System.nanoTime()).substring(0, 16));
			req.put("package", "Sign=WXPay");
			req.put("partnerid", pay.get("wxPartnerId").getAsString());
			// Made here as "wx" plus an MD5 of order number and fen; with WeChat pay the prepay id
			// comes from WeChat itself.
			req.put("prepayid", "wx" + md5(orderNum + "&" + fen));
			req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			StringBuilder signed = new StringBuilder();
			for (Map.Entry<String, String> e : req.entrySet()) {
				signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
			// Signed without a merchant key, unlike WeChat pay, which appends the API key before
			// taking the MD5.
			req.put("sign", md5(signed.toString()).toUpperCase());
			return req;
		});
	}

	private static JsonObject order(String orderNum) throws Backend.Reply {
		JsonObject order = orderNum == null ? null : Store.ORDERS.get(orderNum);
		if (order == null) {
			throw new Backend.Reply("1001", "订单不存在");
		}
		return order;
	}

	private static BigDecimal amount(JsonObject order) {
		return order.has("amount") && !order.get("amount").isJsonNull() ? order.get("amount").getAsBigDecimal()
				: BigDecimal.ZERO;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
