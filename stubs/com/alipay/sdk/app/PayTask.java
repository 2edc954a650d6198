/*
 * Stand-in for the Alipay SDK (com.alipay.sdk) PayTask. There is no Alipay here: pay() answers at once
 * that the user cancelled (resultStatus 6001, unpaid), in Alipay's result-string format. Only a test's own
 * call to answerPaid(true) makes it answer paid (resultStatus 9000) until answerPaid(false).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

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
			result = "resultStatus={9000};memo={处理成功};result={" + orderInfo + "&success=\"true\"}";
		} else {
			result = "resultStatus={6001};memo={用户中途取消};result={}";
		}
		Log.d("PayTask", "pay: " + result);
		return result;
	}

	public boolean checkAccountIfExist() {
		return false;
	}
}
