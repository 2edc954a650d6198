/*
 * Shows the detail page of a pickup and drop-off service and forwards its data to the packaging
 * service screen when the button is tapped. The service id, service codes, description and price
 * are taken from the launching Intent. getIntents must run before initprocess, because initprocess
 * writes the description and price into the text views. Clicks from the back image and the button
 * both reach onClick, which dispatches on view id.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.util.SystemStatusManager;

public class ProcessDetailsActivity extends Activity implements
		View.OnClickListener {

	String sid;
	String apServiceIds;//接送服务编码
	String apDesc;//接送描述
	String apPrice;//接送价格
	private ImageView product_details_return;
	private Button process_details_btn;
	private TextView process_details_prime_cost;
	private TextView process_service_remind;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_process_details);
		// Order matters: the fields read here are shown by initprocess right after.
		getIntents();
		initprocess();

	}
	private void getIntents() {
		
		Intent intent = getIntent();
		sid=intent.getStringExtra("sid");
		apServiceIds=intent.getStringExtra("serviceids");
		apDesc=intent.getStringExtra("desc");
		apPrice=intent.getStringExtra("price");
		LogUtils.d("id==========="+sid);
	}
	
	public void initprocess(){
		product_details_return=(ImageView) findViewById(R.id.product_details_return);
		product_details_return.setOnClickListener(this);
		process_details_btn=(Button) findViewById(R.id.process_details_btn);
		process_details_btn.setOnClickListener(this);
		process_service_remind=(TextView) findViewById(R.id.process_service_remind);
		process_details_prime_cost=(TextView) findViewById(R.id.process_details_prime_cost);
		process_service_remind.setText(apDesc);
		process_details_prime_cost.setText(apPrice);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_details_return:
			finish();
			break;
		case R.id.process_details_btn:
			Intent intent=new Intent(this, PackagingServiceActivity.class);
			// The "type" extra is the string "0" here. Price, sid and service codes are passed on
			// under the same keys they arrived with.
			intent.putExtra("type", "0");
			intent.putExtra("price", apPrice);
			intent.putExtra("sid", sid);
			intent.putExtra("serviceids", apServiceIds);
			startActivity(intent);
			// This screen is not finished, so going back from the packaging screen returns here.
			break;
		default:
			break;
		}
		
	}

	/**
	 * 设置透明状态栏
	 */
	private void setTranslucentStatus() {
		// On API 19 and later the translucent-status flag is OR-ed into the existing window flags,
		// so other flags are kept; the tint manager is then set up on every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);// 通知栏所需颜色
	}
}
