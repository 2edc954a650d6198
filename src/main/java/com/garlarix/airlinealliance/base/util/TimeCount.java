/*
 * Turns a button into a countdown: each tick disables it and shows the whole seconds left, and
 * finishing re-enables it with a retry label.
 */
package com.garlarix.airlinealliance.base.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

public class TimeCount extends CountDownTimer {
	Button btn;


	
	public TimeCount(long millisInFuture, long countDownInterval ,View btn) {
		super(millisInFuture, countDownInterval);
		// The cast requires a Button (or subclass); any other View throws ClassCastException here.
		this.btn = (Button)btn;
	}

	@Override
	public void onFinish() {
		btn.setText("重新获取");
		btn.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		// Integer division drops the fraction, so 59,400 ms shows "59秒".
		btn.setText(millisUntilFinished / 1000+"秒");
	}
}
