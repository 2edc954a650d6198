/*
 * Reports the size and items of a private list of service items, created empty, and returns
 * whatever row view it is handed.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garlarix.airlinealliance.airport.bean.ComboDetailsBean;

import java.util.ArrayList;

/**
 * 服务订单页的服务列表（订单页只声明，未使用）
 */
public class PackagingServiceBaseAdapter extends BaseAdapter {

	private ArrayList<ComboDetailsBean> itemList = new ArrayList<ComboDetailsBean>();

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Each item's id is its position in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

}
