/*
 * Shows hard-coded sample refund data in two lists, one of passenger names with numbers and one of
 * flight legs. Each adapter is attached before initrefund or initrefund2 fills its list. Tapping
 * the surrounding layout opens AviationFulfillActivity, and the return image closes the screen.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.adapter.AviationRefund2BaseAdapter;
import com.garlarix.airlinealliance.stroke.adapter.AviationRefundBaseAdapter;
import com.garlarix.airlinealliance.stroke.bean.AviationRefund1;
import com.garlarix.airlinealliance.stroke.bean.AviationRefund2;

import java.util.ArrayList;

public class AviationRefundActivity extends Activity implements View.OnClickListener {
	/**
	 * 申请退票填间
	 */
	private ImageView aviation_refund_return;
	/**
	 * 点击整体样式进入下一界面
	 */
	private RelativeLayout aviation_refund_relative;

	/**
	 * 乘客姓名编号
	 */
	private ListView aviation_refund_list1;
	/**
	 * Adapter for the passenger list, built over itemList.
	 */
	private AviationRefundBaseAdapter adapter;

	private ArrayList<AviationRefund1> itemList = new ArrayList<AviationRefund1>();
	/**
	 * 航班信息listview
	 */
	private ListView aviation_refund_list2;
	/**
	 * Adapter for the flight list, built over itemList2.
	 */
	private AviationRefund2BaseAdapter mAdapter;

	private ArrayList<AviationRefund2> itemList2 = new ArrayList<AviationRefund2>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aviation_refund);
		adapter = new AviationRefundBaseAdapter(this, itemList);
		mAdapter = new AviationRefund2BaseAdapter(this, itemList2);
		/** 乘客姓名编号 */
		aviation_refund_list1 = (ListView) findViewById(R.id.aviation_refund_list1);
		aviation_refund_list1.setAdapter(adapter);
		initrefund();
		/** 航班信息 */
		aviation_refund_list2 = (ListView) findViewById(R.id.aviation_refund_list2);
		aviation_refund_list2.setAdapter(mAdapter);
		initrefund2();

		/** *申请退票填间 */
		aviation_refund_return = (ImageView) findViewById(R.id.aviation_refund_return);
		aviation_refund_return.setOnClickListener(this);
		/** *点击整体样式进入下一界面 */
		aviation_refund_relative = (RelativeLayout) findViewById(R.id.aviation_refund_relative);
		aviation_refund_relative.setOnClickListener(this);

	}

	public void initrefund() {
		// Each sample entry takes a name and a number; the first and third entries share the same
		// number.
		AviationRefund1 au = new AviationRefund1("陈小花", "1234567890");
		itemList.add(au);
		AviationRefund1 au2 = new AviationRefund1("陈家城", "1234567891");
		itemList.add(au2);
		AviationRefund1 au3 = new AviationRefund1("陈天下", "1234567890");
		itemList.add(au3);
	}

	public void initrefund2() {
		// Each flight entry is built from two airport names, a date, a time and a flight number;
		// all three entries share the same time and flight number.
		AviationRefund2 au21 = new AviationRefund2("北京首都国际机场", "上海虹桥国际机场","2015-07-14", "16:25", "ZH9367");
		itemList2.add(au21);
		AviationRefund2 au22 = new AviationRefund2("美国首都国际机场", "中国虹桥国际机场","2015-07-15", "16:25", "ZH9367");
		itemList2.add(au22);
		AviationRefund2 au23 = new AviationRefund2("日本首都国际机场", "广州虹桥国际机场","2015-07-16", "16:25", "ZH9367");
		itemList2.add(au23);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The whole layout acts as one button that leads to the next step.
		case R.id.aviation_refund_relative:
			Intent intent = new Intent(this,
					AviationFulfillActivity.class);
			this.startActivity(intent);
			break;
		case R.id.aviation_refund_return:
			this.finish();
			break;
		default:
			break;
		}
	}
}
