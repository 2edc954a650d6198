/*
 * Stand-in backend (see Backend.java): endpoints of the account area (personal centre I): SMS code and
 * log-in, user info search/save/modify, home-page info, notices (unread count, list, read one / all, push
 * switch), feedback, coupon counts and the coupon config (first-login amount, instructions).
 *
 * A user lives in Store.USERS under its userCode as one JsonObject:
 *   userCode, mobile, nickName, userName, sex ("M"/"F"), birthday, email, headImageUrl, totalAmount, score
 *   (null where not set), push ("1"/"0"),
 *   notices[]{id, noticeTitle, noticeContent, noticeTime, status ("1" read, "0" unread)},
 *   coupons[]{couponCode, couponAmount (integer string), endDate (yyyy-MM-dd), usedStatus ("0" unused, "1" used)},
 *   userFlihgtLogs{contactName, contactTel, passengers[], address} (the last booking's contact and passengers).
 * Orders (Store.ORDERS) count as unpaid for the home page while their orderStatus is "0" or "1".
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AccountApi {

	/** SMS codes sent and not yet used, by mobile. */
	private static final Map<String, String> CODES = new HashMap<String, String>();
	/** Feedback received (also from users not logged in). */
	private static final List<JsonObject> OPINIONS = new ArrayList<JsonObject>();
	private static final Random RANDOM = new Random();
	private static JsonObject config;

	private AccountApi() {
	}

	/** The code last sent to this mobile and not yet used, as the phone's SMS shows it (for tests). */
	public static String sentCode(String mobile) {
		synchronized (Backend.LOCK) {
			return CODES.get(mobile);
		}
	}

	/** The feedback received so far (for tests). */
	public static List<JsonObject> opinions() {
		synchronized (Backend.LOCK) {
			return new ArrayList<JsonObject>(OPINIONS);
		}
	}

	/** A copy of the stored user with this mobile, or null (for tests). */
	public static JsonObject userByMobile(String mobile) {
		synchronized (Backend.LOCK) {
			JsonObject user = findByMobile(mobile);
			return user == null ? null : user.deepCopy();
		}
	}

	static void register() {
		JsonObject seed = Backend.seed("account.json").getAsJsonObject();
		config = seed.getAsJsonObject("config");
		for (JsonElement u : seed.getAsJsonArray("users")) {
			JsonObject user = u.getAsJsonObject();
			Store.USERS.put(user.get("userCode").getAsString(), user);
		}

		// Sends a 6-digit code to the mobile (here: keeps it and prints it, as the phone would show it).
		Backend.route("sendMessage/saveOrSendMessage", params -> {
			String mobile = params.get("mobile");
			if (mobile == null || !mobile.matches("\\d{11}")) {
				throw new Backend.Reply("1001", "手机号码有误");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			CODES.put(mobile, code);
			System.out.println("[stand-in SMS to " + mobile + "] 您的验证码是" + code + "，请勿告诉他人。");
			return null;
		});

		// Log-in by mobile and SMS code; an unknown mobile is registered and gets the first-login coupon.
		Backend.route("userInfo/saveUserInfo", params -> {
			String mobile = params.get("mobile");
			String code = params.get("code");
			if (mobile == null || code == null || !code.equals(CODES.get(mobile))) {
				throw new Backend.Reply("1002", "验证码错误");
			}
			CODES.remove(mobile);
			JsonObject user = findByMobile(mobile);
			boolean first = user == null;
			if (first) {
				user = newUser(mobile);
				Store.USERS.put(user.get("userCode").getAsString(), user);
			}
			JsonObject data = new JsonObject();
			data.addProperty("userCode", user.get("userCode").getAsString());
			data.addProperty("firstLogin", first ? "1" : "0");
			return data;
		});

		Backend.route("userInfo/searchUserInfo", params -> {
			JsonObject user = user(params);
			JsonObject data = new JsonObject();
			for (String key : new String[] { "nickName", "userName", "sex", "birthday", "mobile", "email",
					"headImageUrl", "totalAmount", "score" }) {
				data.add(key, user.get(key));
			}
			return data;
		});

		// Saves the edited profile; a new head photo comes as Base64 and is kept as a file.
		Backend.route("userInfo/modifyUserInfo", params -> {
			JsonObject user = user(params);
			String mobile = params.get("mobile");
			if (mobile != null && !mobile.equals(text(user, "mobile"))) {
				if (!mobile.matches("\\d{11}")) {
					throw new Backend.Reply("1001", "手机号码有误");
				}
				if (findByMobile(mobile) != null) {
					throw new Backend.Reply("1005", "该手机号已被使用");
				}
				user.addProperty("mobile", mobile);
			}
			for (String key : new String[] { "nickName", "userName", "sex", "birthday", "email" }) {
				if (params.containsKey(key)) {
					user.addProperty(key, params.get(key));
				}
			}
			String head = params.get("headImage");
			if (head != null && !head.isEmpty()) {
				try {
					File dir = new File(System.getProperty("java.io.tmpdir"), "standin-heads");
					dir.mkdirs();
					File file = new File(dir, user.get("userCode").getAsString() + "-" + System.nanoTime() + ".jpg");
					Files.write(file.toPath(), Base64.getDecoder().decode(head));
					user.addProperty("headImageUrl", file.toURI().toString());
				} catch (Exception e) {
					throw new Backend.Reply("1006", "头像保存失败");
				}
			}
			return null;
		});

		Backend.route("userInfo/searchHomePageInfo", params -> {
			JsonObject user = user(params);
			JsonObject data = new JsonObject();
			data.add("mobile", user.get("mobile"));
			data.add("headImageUrl", user.get("headImageUrl"));
			data.add("nickName", user.get("nickName"));
			data.addProperty("unReadNoticeCount", unread(user));
			int unpaid = 0;
			String userCode = user.get("userCode").getAsString();
			for (JsonObject order : Store.ORDERS.values()) {
				String status = text(order, "orderStatus");
				if (userCode.equals(text(order, "userCode")) && ("0".equals(status) || "1".equals(status))) {
					unpaid++;
				}
			}
			data.addProperty("allNoPayOrderNums", unpaid);
			data.addProperty("unUsedCouponNums", couponCount(user, "unUsed"));
			data.add("userFlihgtLogs", user.get("userFlihgtLogs"));
			return data;
		});

		Backend.route("userNoticeCenter/unReadConut", params -> unread(user(params)));

		// Newest first, with the push switch.
		Backend.route("userNoticeCenter/list", params -> {
			JsonObject user = user(params);
			JsonArray root = new JsonArray();
			JsonArray notices = user.getAsJsonArray("notices");
			for (int i = notices.size() - 1; i >= 0; i--) {
				root.add(notices.get(i));
			}
			JsonObject data = new JsonObject();
			data.add("push", user.get("push"));
			data.add("root", root);
			return data;
		});

		Backend.route("userNoticeCenter/toReadSingle", params -> {
			JsonObject user = user(params);
			for (JsonElement n : user.getAsJsonArray("notices")) {
				if (n.getAsJsonObject().get("id").getAsString().equals(params.get("id"))) {
					n.getAsJsonObject().addProperty("status", "1");
					return null;
				}
			}
			throw new Backend.Reply("1007", "消息不存在");
		});

		Backend.route("userNoticeCenter/toRead", params -> {
			for (JsonElement n : user(params).getAsJsonArray("notices")) {
				n.getAsJsonObject().addProperty("status", "1");
			}
			return null;
		});

		Backend.route("userNoticeCenter/toPush", params -> {
			String push = params.get("push");
			if (!"1".equals(push) && !"0".equals(push)) {
				throw new Backend.Reply("1008", "推送设置有误");
			}
			user(params).addProperty("push", push);
			return null;
		});

		Backend.route("userCommon/saveOpinion", params -> {
			String content = params.get("content");
			if (content == null || content.trim().isEmpty()) {
				throw new Backend.Reply("1009", "反馈内容不能为空");
			}
			JsonObject opinion = new JsonObject();
			opinion.addProperty("userCode", params.get("userCode"));
			opinion.addProperty("content", content);
			opinion.addProperty("score", params.get("score"));
			JsonArray images = new JsonArray();
			for (int i = 1; i <= 3; i++) {
				String image = params.get("image" + i);
				if (image != null && !image.isEmpty()) {
					images.add(image);
				}
			}
			opinion.add("images", images);
			opinion.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			OPINIONS.add(opinion);
			return null;
		});

		Backend.route("userCoupon/searchCouponNums", params -> {
			JsonObject user = user(params);
			JsonObject data = new JsonObject();
			data.addProperty("allCouponsNums", String.valueOf(user.getAsJsonArray("coupons").size()));
			data.addProperty("unUsedCouponNums", String.valueOf(couponCount(user, "unUsed")));
			data.addProperty("expiredCouponNums", String.valueOf(couponCount(user, "expired")));
			data.addProperty("usedCouponNums", String.valueOf(couponCount(user, "used")));
			return data;
		});

		Backend.route("getConfigMessage/getCouponAmount", params -> {
			JsonObject data = new JsonObject();
			data.add("couponAmount", config.get("couponAmount"));
			return data;
		});

		Backend.route("getConfigMessage/getCouponInstruction", params -> config.get("instructions"));
	}

	/** The logged-in user the request names, else code 1003. */
	private static JsonObject user(Map<String, String> params) throws Backend.Reply {
		String userCode = params.get("userCode");
		JsonObject user = userCode == null ? null : Store.USERS.get(userCode);
		if (user == null) {
			throw new Backend.Reply("1003", "请先登录");
		}
		return user;
	}

	private static JsonObject findByMobile(String mobile) {
		for (JsonObject user : Store.USERS.values()) {
			if (mobile.equals(text(user, "mobile"))) {
				return user;
			}
		}
		return null;
	}

	/** A registered user with the first-login coupon and a welcome notice. */
	private static JsonObject newUser(String mobile) {
		JsonObject user = new JsonObject();
		String userCode = Store.next("U");
		user.addProperty("userCode", userCode);
		user.addProperty("mobile", mobile);
		for (String key : new String[] { "nickName", "userName", "sex", "birthday", "email", "headImageUrl" }) {
			user.add(key, JsonNull.INSTANCE);
		}
		user.addProperty("totalAmount", "0");
		user.addProperty("score", "0");
		user.addProperty("push", "1");
		String today = LocalDate.now().toString();
		JsonObject coupon = new JsonObject();
		coupon.addProperty("couponCode", Store.next("C"));
		coupon.addProperty("couponAmount", config.get("couponAmount").getAsString());
		coupon.addProperty("endDate", LocalDate.now().plusDays(config.get("couponValidDays").getAsInt()).toString());
		coupon.addProperty("usedStatus", "0");
		JsonArray coupons = new JsonArray();
		coupons.add(coupon);
		user.add("coupons", coupons);
		JsonObject notice = new JsonObject();
		notice.addProperty("id", Store.next("N"));
		notice.addProperty("noticeTitle", "欢迎加入航空联盟");
		notice.addProperty("noticeContent", "首次登录赠送的" + coupon.get("couponAmount").getAsString() + "元机票代金券已放入您的账户。");
		notice.addProperty("noticeTime", today);
		notice.addProperty("status", "0");
		JsonArray notices = new JsonArray();
		notices.add(notice);
		user.add("notices", notices);
		JsonObject logs = new JsonObject();
		logs.add("contactName", JsonNull.INSTANCE);
		logs.add("contactTel", JsonNull.INSTANCE);
		logs.add("passengers", new JsonArray());
		logs.add("address", JsonNull.INSTANCE);
		user.add("userFlihgtLogs", logs);
		return user;
	}

	private static int unread(JsonObject user) {
		int n = 0;
		for (JsonElement notice : user.getAsJsonArray("notices")) {
			if (!"1".equals(notice.getAsJsonObject().get("status").getAsString())) {
				n++;
			}
		}
		return n;
	}

	/** Coupons that are "unUsed" (not used, not past endDate), "used", or "expired" (not used, past endDate). */
	private static int couponCount(JsonObject user, String kind) {
		String today = LocalDate.now().toString();
		int n = 0;
		for (JsonElement c : user.getAsJsonArray("coupons")) {
			JsonObject coupon = c.getAsJsonObject();
			boolean used = "1".equals(coupon.get("usedStatus").getAsString());
			boolean expired = !used && coupon.get("endDate").getAsString().compareTo(today) < 0;
			if (kind.equals("used") ? used : kind.equals("expired") ? expired : !used && !expired) {
				n++;
			}
		}
		return n;
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
