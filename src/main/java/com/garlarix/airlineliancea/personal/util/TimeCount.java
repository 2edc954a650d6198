/*
 * Runs a countdown on a verification-code button: each tick disables it and shows the whole
 * seconds left, and finishing re-enables it with the retry text.
 */
package com.garlarix.airlineliancea.personal.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

/**
 * 验证码的倒计时
 *
 */
public class TimeCount extends CountDownTimer{

	Button btn;
	public TimeCount(long millisInFuture, long countDownInterval,View btn) {
		super(millisInFuture, countDownInterval);
		// The view must be a Button, or this cast throws ClassCastException.
		this.btn=(Button) btn;
	}

	@Override
	public void onFinish() {
		btn.setText("重新获取验证码");
		btn.setClickable(true);
	}
	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		// Integer division truncates, e.g. 59400 ms shows "59秒".
		btn.setText(millisUntilFinished/1000+"秒");
	}

}
