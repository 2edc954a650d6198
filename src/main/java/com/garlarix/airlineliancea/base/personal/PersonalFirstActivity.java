/*
 * Shows a voucher hint screen that fills in a coupon amount once it arrives. PersonVoucherHttpBiz
 * is handed mHandler, and mHandler's message 73 carries the amount bean into the text view. Both
 * buttons only close the screen.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonCouponAmountBean;
import com.garlarix.airlineliancea.personal.util.PersonVoucherHttpBiz;

public class PersonalFirstActivity extends Activity {
	PersonVoucherHttpBiz voucherHttp;
	PersonCouponAmountBean couponAmountBean;

	TextView monyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_login_reward_hint_dialog);
		voucherHttp = new PersonVoucherHttpBiz(this);
		// mHandler is created by a field initializer when the instance is built, so it already
		// exists when it is passed here.
		voucherHttp.setCouponAmountInfo(mHandler);
		monyText = (TextView) findViewById(R.id.money_tv);
		findViewById(R.id.canon_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.go_login_bt).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// coupon amount loaded
			case 73:
				couponAmountBean = (PersonCouponAmountBean) msg.obj;
				// The amount is placed between the currency sign and the suffix, so an amount of
				// 50 shows "¥50元机票代金劵".
				monyText.setText("¥" + couponAmountBean.getCouponAmount() + "元机票代金劵");
				break;

			}
		};
	};

}
