/*
 * Shows three hard-coded sample passengers in a list sized to its full content. A back image
 * closes the screen, and an entry button opens AviationUnregActivity. onCreate binds the adapter
 * to itemList, fills the list, wires the clicks and then fixes the list height.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.adapter.AviationPassengerBaseAdapter;
import com.garlarix.airlinealliance.stroke.bean.AviationPassenger;

import java.util.ArrayList;

public class AviationPassengerActivity extends Activity implements
		View.OnClickListener {
	/**
	 * 申请退票填间
	 */
	private ImageView aviation_passenger_return;
	/**
	 * listview乘客信息
	 */
	private ListView aviation_passenger_list;
	/**
	 * 自定义乘客信息的BaseAdapter
	 */
	private AviationPassengerBaseAdapter adapter;

	/**
	 * Passed to the adapter in onCreate and filled afterwards by initaviation.
	 */
	private ArrayList<AviationPassenger> itemList = new ArrayList<AviationPassenger>();

	/** *继续申请，重新改签 */
	private Button aviation_passenger_entry;

	private Button aviation_passenger_umbuchen;

	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aviation_passenger);

		adapter = new AviationPassengerBaseAdapter(this, itemList);
		aviation_passenger_list = (ListView) findViewById(R.id.aviation_passenger_list);
		aviation_passenger_list.setAdapter(adapter);
		initaviation();
		/** *申请退票填间 */
		aviation_passenger_return = (ImageView) findViewById(R.id.aviation_passenger_return);
		aviation_passenger_return.setOnClickListener(this);
		/** *继续申请，重新改签 */
		aviation_passenger_entry = (Button) findViewById(R.id.aviation_passenger_entry);
		aviation_passenger_entry.setOnClickListener(this);
		// Must run after initaviation, because the height is summed over adapter.getCount() rows.
		refreshListViewHeigh();// 重置listview高度
	}

	public void initaviation() {
		AviationPassenger ap = new AviationPassenger("第一位乘客信息", "passenger1",
				"1111111111111111111", "01234555667788");
		itemList.add(ap);
		AviationPassenger ap2 = new AviationPassenger("第二位乘客信息", "passenger2",
				"2222222222222222222", "01234555667789");
		itemList.add(ap2);
		AviationPassenger ap3 = new AviationPassenger("第三位乘客信息", "passenger3",
				"3333333333333333333", "01234555667790");
		itemList.add(ap3);

	}

	/**
	 * 重置listview高度
	 * */
	public void refreshListViewHeigh() {
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, aviation_passenger_list);
			// measure(0, 0) uses unspecified width and height, so each row reports its natural
			// size.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = aviation_passenger_list
				.getLayoutParams();
		// Adds one divider for each gap between rows: three rows of 100 px with a 2 px divider
		// give 300 + 2 × 2 = 304 px.
		params.height = totalHeight
				+ (aviation_passenger_list.getDividerHeight() * (adapter
						.getCount() - 1));
		aviation_passenger_list.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aviation_passenger_entry:
			// The Intent is kept in a field and replaced on each click.
			intent = new Intent(this, AviationUnregActivity.class);
			this.startActivity(intent);
			break;
		case R.id.aviation_passenger_return:
			this.finish();
			break;
		default:
			break;
		}
	}
}
