/*
 * Collects a passenger name and a ticket number, checks them, and forwards them to
 * AirportTicketNoPayActivity along with the insurance product details received from the caller.
 * onCreate stores the instance in a static field and reads the extras before binding the views.
 * onClick does the checks and the hand-off when the insure button is tapped.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AirportChooseTicketNoActivity extends Activity implements
		OnClickListener {
	/**
	 * Set to the newest instance in onCreate and not reset in this class.
	 */
	public static AirportChooseTicketNoActivity instance = null;
	private EditText passengername_edit, ticketnum_edit;
	Button insureBtn;
	ImageView backImag;
	private String idString, insurancePrice, productName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_choose_ticket_no_layout);
		instance=this;
		getIntents();
		initView();
	}

	private void initView() {
		passengername_edit = (EditText) findViewById(R.id.insurance_passengername_edit);
		ticketnum_edit = (EditText) findViewById(R.id.insurance_ticketnum_edit);

		backImag = (ImageView) findViewById(R.id.choose_ticket_no_back);
		backImag.setOnClickListener(this);

		insureBtn = (Button) findViewById(R.id.airport_insure_btn);
		insureBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.choose_ticket_no_back:
			finish();
			break;
		case R.id.airport_insure_btn:
			String passengername = passengername_edit.getText().toString();
			String ticketnum = ticketnum_edit.getText().toString();

			// The name is checked before the ticket number, so only the first missing value is
			// reported.
			if (passengername == null || passengername.equals("")) {
				Toast.makeText(this, "请输入姓名", 5000).show();
			} else if (ticketnum == null || ticketnum.equals("")) {
				Toast.makeText(this, "请输入13位数字客票号", 5000).show();
			} else {
				// 机票号必须是13为数字
				Pattern tkNoPattern = Pattern.compile("\\d{12}[0-9]");
				// \d{12}[0-9] means thirteen digits, and matches() needs the whole input to fit,
				// so "1234567890123" passes while "123456789012" or "1234567890123 " is rejected.
				Matcher tkNoMatcher = tkNoPattern.matcher(ticketnum);
				// 验证输入格式
				if (tkNoMatcher.matches() == false) {
					Toast.makeText(this, "请输13位数字客票号", 5000).show();
				} else {
					// Only a fully valid pair reaches here. The price, product name and id are
					// passed on as read in getIntents, and are null if the caller omitted them.
					intent.setClass(this, AirportTicketNoPayActivity.class);
					intent.putExtra("passengername", passengername);
					intent.putExtra("ticketnum", ticketnum);
					intent.putExtra("productName", productName);
					intent.putExtra("insurancePrice", insurancePrice);
					intent.putExtra("id", idString);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the extras passed by the caller, ChooseOrderActivity: "insurancePrice", "id",
	 * "productId" and "productName".
	 */
	private void getIntents() {
		Intent intent = getIntent();
		idString = intent.getStringExtra("id");
		insurancePrice = intent.getStringExtra("insurancePrice");
		productName = intent.getStringExtra("productName");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports this page's pause to Umeng analytics, paired with the call in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
