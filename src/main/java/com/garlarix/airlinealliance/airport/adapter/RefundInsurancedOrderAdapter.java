/*
 * Shows refundable insurance orders in a list, one row per order bean, with name, order number,
 * creation time and amount copied from the bean's public fields. The list is kept as passed in, so
 * the caller changes it and then calls notifyDataSetChanged.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.AirportSeacherBean;

import java.util.ArrayList;

/**
 * 可退保的保险订单列表；数据是调用方查询保单得到的列表
 */
public class RefundInsurancedOrderAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<AirportSeacherBean> orderList;

	public RefundInsurancedOrderAdapter(Context mContext, ArrayList<AirportSeacherBean> orderList) {
		this.mContext = mContext;
		this.orderList = orderList;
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
		if (convertView == null) {
			// Rows are inflated without a parent and reused through convertView afterwards.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.airport_refund_insurance_order_item, null);
		}
		// All four texts are rewritten for each position, so a reused row shows nothing from its
		// earlier order; a null amount shows as ¥null through string concatenation.
		AirportSeacherBean order = orderList.get(position);
		((TextView) convertView.findViewById(R.id.airport_insurance_name_tv)).setText(order.orderName);
		((TextView) convertView.findViewById(R.id.airport_insurance_ordernum_tv)).setText(order.orderNum);
		((TextView) convertView.findViewById(R.id.airport_create_time_tv)).setText(order.createTime);
		((TextView) convertView.findViewById(R.id.airport_insuranced_money_tv)).setText("¥" + order.totalAmount);
		return convertView;
	}

}
