package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

/**
 * 部分退票的乘机人, a fixed sample list; every row leads to the same detail screen
 */
public class AviationPassengerPartRefundAdapter extends BaseAdapter {
	private Context mcontext;

	public AviationPassengerPartRefundAdapter(Context context) {
		mcontext = context;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup vg) {
		if (view == null) {
			view = LayoutInflater.from(mcontext).inflate(R.layout.aviation_passenger_part_refund_list_item, vg, false);
		}
		TextView name = (TextView) view.findViewById(R.id.aviation_part_refund_name_tv);
		name.setText("乘机人" + (position + 1));
		return view;
	}
}
