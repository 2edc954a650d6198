package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garlarix.airlinealliance.airport.bean.AirportSeacherBean;

import java.util.ArrayList;

/**
 * 可退保的保险订单列表；调用方不给数据，列表为空
 */
public class RefundInsurancedOrderAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<AirportSeacherBean> orderList = new ArrayList<AirportSeacherBean>();

	public RefundInsurancedOrderAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

}
