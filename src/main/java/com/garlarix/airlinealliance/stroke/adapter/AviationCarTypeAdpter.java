/*
 * Shows each string of carStr as one row, using the array index as both position and item id.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

public class AviationCarTypeAdpter extends BaseAdapter {

	Context mContext;

	/**
	 * Labels for the rows; its length sets the row count, and getItem returns the element at the
	 * given position.
	 */
	String[] carStr;

	public AviationCarTypeAdpter(Context mContext, String[] carStr) {
		this.mContext = mContext;
		this.carStr = carStr;
	}

	@Override
	public int getCount() {

		return carStr.length;
	}

	@Override
	public Object getItem(int postion) {

		return carStr[postion];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int postion, View contentView, ViewGroup parent) {

		if (contentView == null) {
			contentView = LayoutInflater.from(mContext).inflate(
					R.layout.aviation_ticket_layout_item, null);
		}
		TextView nameText = (TextView) contentView
				.findViewById(R.id.person_cartype_name_text);
		// Set on every bind, so a recycled view always shows the label for its new position.
		nameText.setText(carStr[postion]);

		return contentView;
	}

}
