/*
 * Shows the payment-success screen for an order whose number arrives in the launching Intent. When
 * the Intent's success flag is false or absent, it instead forwards to the order details screen
 * and closes. onCreate reads the extras first, then binds views and registers this activity as
 * their shared click handler. onClick dispatches on view id: back closes, finish opens the main
 * screen, and the insurance row opens order details for the same order number.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlineliancea.base.personal.PersonAirportDetailsActivity;

/**
 * 付款成功界面
 * 
 */
public class PaySuccessActivity extends Activity implements View.OnClickListener {

	private TextView pay_success_finish;
	private ImageView choose_pay_return;
	private RelativeLayout toCheckInfo;
	private Button shareInfo;

	String orderNum;
	boolean isPaySuccess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		getData();
		initView();
		setListener();
	}

	/*
	 * 
	 * 获取数据
	 */
	private void getData() {
		Intent it_ = getIntent();
		orderNum = it_.getStringExtra("orderNum");
		// Defaults to false when the extra is missing, so an Intent without it is treated as a
		// failed payment.
		isPaySuccess = it_.getBooleanExtra("isPaySuccess", false);
		if (!isPaySuccess) {
			// 支付失败,跳转到订单详情界面
			Intent it = new Intent();
			it.setClass(this, PersonAirportDetailsActivity.class);
			it.putExtra("orderNum", orderNum);
			startActivity(it);
			// finish() only schedules closing, so onCreate still goes on to initView and
			// setListener, which works because the layout was set just before.
			finish();
		}

	}

	private void initView() {
		pay_success_finish = (TextView) findViewById(R.id.pay_success_finish);
		choose_pay_return = (ImageView) findViewById(R.id.choose_pay_return);
		toCheckInfo = (RelativeLayout) findViewById(R.id.to_check_insures_info_rl);
		shareInfo = (Button) findViewById(R.id.share_insures_info_btn);
	}

	private void setListener() {
		pay_success_finish.setOnClickListener(this);
		choose_pay_return.setOnClickListener(this);
		toCheckInfo.setOnClickListener(this);
		shareInfo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_pay_return:
			finish();
			break;
		case R.id.pay_success_finish:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.to_check_insures_info_rl:
			// 查看保险详情，跳转订单详情
			Intent it = new Intent();
			it.setClass(this, PersonAirportDetailsActivity.class);
			it.putExtra("orderNum", orderNum);
			startActivity(it);
			finish();
			break;
		default:
			break;
		}
	}

}
