/*
 * Shows a reward dialog that announces a voucher amount and lets the user open their voucher list.
 * onCreate asks PersonVoucherHttpBiz for the coupon amount, and the view button asks
 * PersonalHttpSendBiz for the user's coupons. Both requests report back as Messages on myHandler,
 * which fills in the amount or opens PersonalVoucherActivity. The close and "collect more" buttons
 * only finish the screen.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonCouponAmountBean;
import com.garlarix.airlineliancea.personal.util.PersonVoucherHttpBiz;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;

/**
 * 获取代金券对话框
 * 
 */
public class PersonalVocherDilog extends Activity implements View.OnClickListener{
	/**
	 * Assigned in onCreate and used only by the view button, so it is set before any click can
	 * reach onClick.
	 */
	PersonalHttpSendBiz notLogingBiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_login_reward_hint_dialog);
		LogUtils.d("=========duihuakuangjingru=========");

		notLogingBiz = new PersonalHttpSendBiz(this);
		// 代金券金额，回调73
		new PersonVoucherHttpBiz(this).setCouponAmountInfo(myHandler);

		initView();
	}

	private void initView() {
		/**
		 * 取消
		 */
		ImageView cancle = (ImageView) findViewById(R.id.canon_close);
		cancle.setOnClickListener(this);
		/**
		 * 再去集点
		 */
		Button toLogin = (Button) findViewById(R.id.go_login_bt);
		toLogin.setOnClickListener(this);
		/**
		 * 查看
		 */
		Button chanLogin = (Button) findViewById(R.id.go_chakan_bt);
		chanLogin.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 取消
		 */
		case R.id.canon_close:
			finish();
			break;
			/**
			 * 再去集点
			 */
		case R.id.go_login_bt:
			finish();
			break;
			/**
			 * 查看
			 */
		case R.id.go_chakan_bt:
			// The dialog stays open until a 37 reply arrives, and each extra tap sends another
			// coupon request.
			notLogingBiz.setUserCouponsNus(myHandler);
			break;

		default:
			break;
		}

	}

	/**
	 * 查看代金券请求的回调，成功后进入代金券列表
	 */
	private Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A 73 message must carry a PersonCouponAmountBean in obj, because it is cast without
			// a check. An amount of 50 is shown as "¥50元机票代金劵".
			switch (msg.what) {
				// 73 fills in the voucher amount; 37 opens the voucher list; any other what value
				// leaves the dialog showing.
				case 73:
					((TextView) findViewById(R.id.money_tv)).setText("¥" + ((PersonCouponAmountBean) msg.obj).getCouponAmount() + "元机票代金劵");
					break;
				case 37:
					Intent intent=new Intent(PersonalVocherDilog.this, PersonalVoucherActivity.class);
					startActivity(intent);
					// Finishing after startActivity takes the dialog off the back stack, so Back
					// from the voucher list does not return here.
					finish();
					break;

				default:
					break;
			}

		};
	};
}
