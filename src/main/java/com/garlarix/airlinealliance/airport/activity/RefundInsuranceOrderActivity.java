/*
 * Lists insured orders. seacherAirportOrder returns the list that the adapter is built on, and
 * message 70 then makes the adapter redraw. Tapping an order opens RefundInsuranceFirstActivity
 * with that order's passenger details and contact.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.adapter.RefundInsurancedOrderAdapter;
import com.garlarix.airlinealliance.airport.bean.AirportSeacherBean;
import com.garlarix.airlinealliance.airport.util.AirportCancelDetailsHttpSendBiz;

import java.util.ArrayList;

public class RefundInsuranceOrderActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private ImageView goback;
	private ListView orderList;
	private RefundInsurancedOrderAdapter orderAdapter;
	private Intent intent;
	private ArrayList<AirportSeacherBean> orders;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.airport_refund_insurance_layout);
		initView();
	}

	private void initView() {
		goback = (ImageView) findViewById(R.id.airport_back_btn);
		goback.setOnClickListener(this);
		
		orderList = (ListView) findViewById(R.id.airport_insurance_order_list);
		// 查询保单：列表在消息 70 到来时已填好
		orders = new AirportCancelDetailsHttpSendBiz(this).seacherAirportOrder("", mHandler);
		// The adapter wraps the very list object returned above. When that list is filled in
		// place, notifyDataSetChanged on message 70 shows the rows; no new list is passed.
		orderAdapter = new RefundInsurancedOrderAdapter(this, orders);
		orderList.setAdapter(orderAdapter);
		orderList.setOnItemClickListener(this);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Other message codes are ignored.
			if (msg.what == 70) {
				orderAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.airport_back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Toast.makeText(getApplicationContext(), "aaa", 2000).show();
		intent = new Intent(this,RefundInsuranceFirstActivity.class);
		// 与保单详情页(PersonAirportDetailsActivity)传给退保页的 Bundle 相同
		Bundle bundle = new Bundle();
		// The keys "airportList", "contactName" and "contactMobile" are the ones
		// RefundInsuranceFirstActivity.getIntents reads.
		bundle.putSerializable("airportList", orders.get(position).details);
		bundle.putString("contactName", orders.get(position).contractName);
		bundle.putString("contactMobile", orders.get(position).contractTel);
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
