/*
 * Shows the result of a service payment: the amount paid comes from the launching Intent's extras,
 * and the title comes from the shared Contant.payStr. When the status extra equals "待支付", it sends
 * the user straight to PersonServiceDetailsActivity and closes itself and the earlier booking
 * screens. Those screens are reached through their static instance fields. The shared flag
 * cost.ticketServiceType picks the branch: "1" leads to the LongTeng screens and any other value
 * to the combo screen. Each path that acts on the flag clears it to "" afterwards.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.util.SystemStatusManager;
import com.garlarix.airlinealliance.longteng.activity.LongTengServerListActivity;
import com.garlarix.airlinealliance.longteng.activity.LongTengServiceRoomInfoActivity;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonServiceDetailsActivity;

public class ProviderPaymentActivity extends Activity implements View.OnClickListener {
	private TextView provider_payment_finish;
	private ImageView provider_payment_return;
	private RelativeLayout rl_view_policy;
	TextView  payMoneyText,payTitleTextView;
	Intent intent;
	String ovderNum;
	String status;
	String sid;
	String serviceType;
	String payMoney;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_payment);
		// Must run before the setText on the paid amount, because it fills payMoney. On the
		// pending branch it has already started the details screen and called finish(), but the
		// rest of onCreate still runs.
		getIntents();
		
		provider_payment_finish = (TextView) findViewById(R.id.provider_payment_finish);
		provider_payment_finish.setOnClickListener(this);
		provider_payment_return = (ImageView) findViewById(R.id.provider_payment_return);
		provider_payment_return.setOnClickListener(this);
		rl_view_policy = (RelativeLayout) findViewById(R.id.rl_view_policy);
		rl_view_policy.setOnClickListener(this);
		
		payTitleTextView = (TextView)findViewById(R.id.airport_pay_status_text);
		payTitleTextView.setText(Contant.payStr);
		payMoneyText = (TextView)findViewById(R.id.pay_success_shalom);
		// A missing payMoney extra is concatenated as the text "null", giving "成功支付null元".
		payMoneyText.setText("成功支付"+payMoney+"元");
	}
	private void getIntents() {
		Intent intent = getIntent();
		ovderNum = intent.getStringExtra("ovderNum");
		status = intent.getStringExtra("status");
		sid = intent.getStringExtra("sid");
		serviceType = intent.getStringExtra("serviceType");
		payMoney = intent.getStringExtra("payMoney");
		LogUtils.d("fdafdafdafa==="+ovderNum);
		LogUtils.d("sid=========="+sid+cost.ticketServiceType);
		// The caller must supply the status extra, because equals is called on it directly.
		if( status.equals("待支付")){
			Intent intents=new Intent(this,PersonServiceDetailsActivity.class);
			intents.putExtra("orderNum",ovderNum);
			intents.putExtra("ovderStaus", status);
			intents.putExtra("airportProductId", sid);
			// longTengType mirrors the shared flag: "1" when cost.ticketServiceType is "1",
			// otherwise "0".
			if(cost.ticketServiceType.equals("1")){
				intents.putExtra("longTengType", "1");
			}else{
				intents.putExtra("longTengType", "0");
			}
			startActivity(intents);
			finish();
			// Closes the booking chain through static instance fields, which must be non-null
			// here. A value other than "1" closes ComboDetailsActivity, "1" closes both LongTeng
			// screens, and both cases close PackagingServiceActivity.
			if(!cost.ticketServiceType.equals("1")){
				ComboDetailsActivity.instanceServiceTwo.finish();
			}else{
				LongTengServerListActivity.instance.finish();
				LongTengServiceRoomInfoActivity.instance.finish();
			}
			PackagingServiceActivity.instanceServiceThree.finish();
			cost.ticketServiceType = "";
		}
	}
	@Override
	public void onClick(View v) {
		// The return icon closes only this screen. The finish button also closes the combo and
		// packaging screens when the flag is not "1". The policy row opens the details screen, as
		// the pending branch does.
		switch (v.getId()) {
			case R.id.provider_payment_return:
				finish();
				
				break;
			case R.id.provider_payment_finish:
				if(!cost.ticketServiceType.equals("1")){
					ComboDetailsActivity.instanceServiceTwo.finish();
					PackagingServiceActivity.instanceServiceThree.finish();
				}
				finish();
				cost.ticketServiceType = "";
				break;
			case R.id.rl_view_policy:
				Intent intetns=new Intent(this,PersonServiceDetailsActivity.class);
				intetns.putExtra("orderNum",ovderNum);
				LogUtils.d("fdafafafad======="+ovderNum);
				intetns.putExtra("ovderStaus", status);
				intetns.putExtra("airportProductId", sid);
				// If the serviceType extra was supplied, only this screen is closed. If it is
				// absent, the booking chain is closed too, with the same "1" / other split as the
				// pending branch.
				if(serviceType!=null){
					if(!cost.ticketServiceType.equals("1")){
						intetns.putExtra("longTengType", "0");
					}else{
						intetns.putExtra("longTengType", "1");
					}
					startActivity(intetns);
					finish();
				}else{
					if(!cost.ticketServiceType.equals("1")){
						intetns.putExtra("longTengType", "0");
						ComboDetailsActivity.instanceServiceTwo.finish();
					}else{
						intetns.putExtra("longTengType", "1");
						LongTengServerListActivity.instance.finish();
						LongTengServiceRoomInfoActivity.instance.finish();
					}
					PackagingServiceActivity.instanceServiceThree.finish();
					startActivity(intetns);	
					finish();
				}
				cost.ticketServiceType = "";

		default:
			break;
		}
	}

	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= 19) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);
	}

}
