/*
 * A form for a delivery recipient's name, phone, region and street address. Tapping the region row
 * opens AirportCityActivity for a result and fills the region field from its answer. The save
 * button checks the four fields in screen order. When all are filled, it returns them as RESULT_OK
 * extras and closes.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.util.cost;

public class AirportRevocationActivity extends Activity implements OnClickListener {
	private ImageView iv_city_return;
	private RelativeLayout rl_region;
	private EditText  et_airport_receiver,et_airport_iphones,et_city_compile,et_airport_addres;
	private Button bt_airport_save;//保存
	/**
	 * Stored only when every check passes, then handed back to the order screen.
	 */
	private String receivername,phone,addr,address,price;//收件人，手机号，地区，详细地址
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airport_revocation);
		initData();
	}
	/**
	 * 数据初始化加载
	 */
	public void initData() {
		// Must run after setContentView, because every view is looked up in that layout.
		rl_region=(RelativeLayout) findViewById(R.id.rl_region);
		rl_region.setOnClickListener(this);
		iv_city_return=(ImageView) findViewById(R.id.iv_city_return);
		iv_city_return.setOnClickListener(this);
		bt_airport_save=(Button) findViewById(R.id.bt_airport_save);
		bt_airport_save.setOnClickListener(this);
		et_airport_receiver=(EditText) findViewById(R.id.et_airport_receiver);
		et_airport_iphones=(EditText) findViewById(R.id.et_airport_iphones);
		et_city_compile=(EditText) findViewById(R.id.et_city_compile);
		et_airport_addres=(EditText) findViewById(R.id.et_airport_addres);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_city_return:
			this.finish();
			break;
		case R.id.rl_region:
			Intent intent=new Intent(AirportRevocationActivity.this,AirportCityActivity.class);
			// Request code 1006 is sent, but onActivityResult tests the result code, which
			// AirportCityActivity also sets to 1006.
			startActivityForResult(intent, 1006);
			break;
		case R.id.bt_airport_save:
			// Each check stops at the first empty field and shows its message. Values that passed
			// earlier checks are already stored in the fields by then.
			if (TextUtils.isEmpty(et_airport_receiver.getText().toString())) {
				cost.toast(AirportRevocationActivity.this, "请填写收件人姓名");
				return;
			}else {
				receivername=et_airport_receiver.getText().toString();
			}
			// TextUtils.isEmpty is true only for null or zero length, so a phone of " " passes,
			// and no format check is made.
			if (TextUtils.isEmpty(et_airport_iphones.getText().toString())) {
				cost.toast(AirportRevocationActivity.this, "请填写手机号码");
				return;
			}else {
				phone=et_airport_iphones.getText().toString();
			}
			if (TextUtils.isEmpty(et_city_compile.getText().toString())) {
				cost.toast(AirportRevocationActivity.this, "请选择所在地区");
				return;
			}else {
				addr=et_city_compile.getText().toString();
			}
			if (TextUtils.isEmpty(et_airport_addres.getText().toString())) {
				cost.toast(AirportRevocationActivity.this, "请填写详细地址");
				return;
			}else {
				address=et_airport_addres.getText().toString();
			}
			// The keys are "receivername", "phone", "addr" and "address", and the caller must read
			// these exact names.
			setResult(RESULT_OK, new Intent().putExtra("receivername", receivername).putExtra("phone", phone)
					.putExtra("addr", addr).putExtra("address", address));
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// AirportCityActivity answers 1006 with "province + city" in "cityname"
		if (resultCode == 1006) {
			// Overwrites anything typed by hand in the region field with the chosen province and
			// city.
			et_city_compile.setText(data.getStringExtra("cityname"));
		}
	}

}
