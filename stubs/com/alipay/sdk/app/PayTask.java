/*
 * Stand-in for the Alipay SDK (com.alipay.sdk) PayTask. There is no Alipay here: pay() answers at once
 * that the user cancelled (resultStatus 6001, unpaid), in Alipay's result-string format. Only a test's own
 * call to answerPaid(true) makes it answer paid (resultStatus 9000) until answerPaid(false); then, as Alipay
 * does, it first tells the merchant's notify_url (named in the order string) that the trade succeeded.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	/** For tests only: whether pay() answers paid (true) or cancelled (false, the default). */
	public static void answerPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public String pay(String orderInfo) {
		String result;
		if (paid) {
			notifyMerchant(orderInfo);
			result = "resultStatus={9000};memo={处理成功};result={" + orderInfo + "&success=\"true\"}";
		} else {
			result = "resultStatus={6001};memo={用户中途取消};result={}";
		}
		Log.d("PayTask", "pay: " + result);
		return result;
	}

	private static void notifyMerchant(String orderInfo) {
		String url = field(orderInfo, "notify_url");
		if (url == null) {
			return;
		}
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			try (OutputStream out = c.getOutputStream()) {
				out.write(("out_trade_no=" + URLEncoder.encode(String.valueOf(field(orderInfo, "out_trade_no")), "UTF-8")
						+ "&total_fee=" + URLEncoder.encode(String.valueOf(field(orderInfo, "total_fee")), "UTF-8")
						+ "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
			}
			Log.d("PayTask", "notify " + url + ": " + c.getResponseCode());
			c.disconnect();
		} catch (Exception e) {
			Log.e("PayTask", "notify " + url, e);
		}
	}

	private static String field(String orderInfo, String name) {
		Matcher m = Pattern.compile("(?:^|&)" + name + "=\"([^\"]*)\"").matcher(orderInfo);
		return m.find() ? m.group(1) : null;
	}

	/**
	 * Always false in this stub; Alipay's PayTask tells whether an Alipay account exists on the
	 * device.
	 */
	public boolean checkAccountIfExist() {
		return false;
	}
}
