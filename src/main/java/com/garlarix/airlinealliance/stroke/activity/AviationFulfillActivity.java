/*
 * Shows two lists, one of holder entries and one of flight entries, on a details screen. Each list
 * has its own adapter built over an ArrayList field. Both lists are filled with fixed entries in
 * onCreate, after the adapters are attached but before the first layout. The return image closes
 * the screen.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.adapter.AviationFulfill2BaseAdapter;
import com.garlarix.airlinealliance.stroke.adapter.AviationFulfillBaseAdapter;
import com.garlarix.airlinealliance.stroke.bean.AviationFulfill1;
import com.garlarix.airlinealliance.stroke.bean.AviationFulfill2;

import java.util.ArrayList;

/**
 * 履约方式详情界面
 */
public class AviationFulfillActivity extends Activity implements View.OnClickListener{

	/**
	 * This list is handed to the adapter, and entries added later through it are what the first
	 * ListView shows.
	 */
	private ArrayList<AviationFulfill1> itemList = new ArrayList<AviationFulfill1>();
	private AviationFulfillBaseAdapter adapter;
	private AviationFulfill2BaseAdapter mAdapter;
	private ArrayList<AviationFulfill2> itemList2 = new ArrayList<AviationFulfill2>();
	private ImageView aviation_fulfill_return;
	private ListView aviation_fulfill_list1;
	private ListView aviation_fulfill_list2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aviation_fulfill);
		adapter = new AviationFulfillBaseAdapter(this, itemList);
		mAdapter = new AviationFulfill2BaseAdapter(this, itemList2);
		aviation_fulfill_list1 = (ListView) findViewById(R.id.aviation_fulfill_list1);
		aviation_fulfill_list1.setAdapter(adapter);
		initrefund();
		aviation_fulfill_list2 = (ListView) findViewById(R.id.aviation_fulfill_list2);
		aviation_fulfill_list2.setAdapter(mAdapter);
		initrefund2();
		
		aviation_fulfill_return = (ImageView) findViewById(R.id.aviation_fulfill_return);
		aviation_fulfill_return.setOnClickListener(this);
	}

	/**
	 * Adds three fixed entries, each holding a name and a ten-digit number string; the first and
	 * third share the same number.
	 */
	public void initrefund(){
		AviationFulfill1 au=new AviationFulfill1("张三","1234567890");
		itemList.add(au);
		AviationFulfill1 au2=new AviationFulfill1("李四","1234567891");
		itemList.add(au2);
		AviationFulfill1 au3=new AviationFulfill1("王五","1234567890");
		itemList.add(au3);
	}
	
	/**
	 * Adds three fixed flight entries. Each one holds two airport names, a date, a time and a
	 * flight code, and all three use the same time and code.
	 */
	public void initrefund2(){
		
		AviationFulfill2 au2_1 = new AviationFulfill2("北京首都国际机场","上海虹桥国际机场","2015-07-14","16:25","ZH9367");
		itemList2.add(au2_1);
		AviationFulfill2 au2_2 = new AviationFulfill2("美国首都国际机场","中国虹桥国际机场","2015-07-15","16:25","ZH9367");
		itemList2.add(au2_2);
		AviationFulfill2 au2_3 = new AviationFulfill2("日本首都国际机场","广州虹桥国际机场","2015-07-16","16:25","ZH9367");
		itemList2.add(au2_3);
		
	}

	/**
	 * Only the return image registers this listener, so any click here closes the screen.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
}
