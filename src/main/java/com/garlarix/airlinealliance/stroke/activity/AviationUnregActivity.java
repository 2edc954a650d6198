/*
 * Shows two lists built from fixed entries created in memory. The first holds names with numbers;
 * the second holds flights with airports, date, time and flight number. onCreate creates each
 * adapter over its empty list, attaches it to its ListView and then fills the list with initunreg
 * or initunreg2. The return image closes the screen, and the button opens AviationRefundActivity,
 * leaving this screen on the back stack.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.adapter.AviationUnreg2BaseAdapter;
import com.garlarix.airlinealliance.stroke.adapter.AviationUnregBaseAdapter;
import com.garlarix.airlinealliance.stroke.bean.AviationUnreg1;
import com.garlarix.airlinealliance.stroke.bean.AviationUnreg2;

import java.util.ArrayList;

public class AviationUnregActivity extends Activity implements View.OnClickListener {
	private ListView aviation_unreg_list1;
	private ListView aviation_unreg_list2;
	private ArrayList<AviationUnreg1> itemList;
	private ArrayList<AviationUnreg2> itemList2;

	private AviationUnregBaseAdapter adapter;
	private AviationUnreg2BaseAdapter mAdapter;
	private ImageView aviation_unreg_return;
	private Button aviation_unreg_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aviation_unreg);
		// The lists are created before the adapters, which receive them at construction; initunreg
		// and initunreg2 fill them only afterwards.
		itemList = new ArrayList<AviationUnreg1>();
		itemList2 = new ArrayList<AviationUnreg2>();
		adapter = new AviationUnregBaseAdapter(this, itemList);
		mAdapter = new AviationUnreg2BaseAdapter(this, itemList2);

		aviation_unreg_list1 = (ListView) findViewById(R.id.aviation_unreg_list1);
		aviation_unreg_list1.setAdapter(adapter);
		initunreg();
		aviation_unreg_list2 = (ListView) findViewById(R.id.aviation_unreg_list2);
		aviation_unreg_list2.setAdapter(mAdapter);
		initunreg2();
		aviation_unreg_return = (ImageView) findViewById(R.id.aviation_unreg_return);
		aviation_unreg_return.setOnClickListener(this);
		aviation_unreg_btn = (Button) findViewById(R.id.aviation_unreg_btn);
		aviation_unreg_btn.setOnClickListener(this);
	}

	public void initunreg() {
		// Sample entries; the first and third share the same number, so entries are not unique by
		// number.
		AviationUnreg1 au = new AviationUnreg1("陈小花", "1234567890");
		itemList.add(au);
		AviationUnreg1 au2 = new AviationUnreg1("陈家城", "1234567891");
		itemList.add(au2);
		AviationUnreg1 au3 = new AviationUnreg1("陈天下", "1234567890");
		itemList.add(au3);
	}

	/**
	 * Three flights with the same flight number and time, differing only in airports and date.
	 */
	public void initunreg2() {
		AviationUnreg2 au21 = new AviationUnreg2("北京首都国际机场",
				"上海虹桥国际机场", "2015-07-14", "16:25", "ZH9367");
		itemList2.add(au21);
		AviationUnreg2 au22 = new AviationUnreg2("美国首都国际机场",
				"中国虹桥国际机场", "2015-07-15", "16:25", "ZH9367");
		itemList2.add(au22);
		AviationUnreg2 au23 = new AviationUnreg2("日本首都国际机场",
				"广州虹桥国际机场", "2015-07-16", "16:25", "ZH9367");
		itemList2.add(au23);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aviation_unreg_return:
			finish();
			break;
		case R.id.aviation_unreg_btn:
			// No finish here, unlike the return button, so back from the refund screen comes back
			// to this list.
			Intent intent = new Intent(AviationUnregActivity.this,
					AviationRefundActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}
}
