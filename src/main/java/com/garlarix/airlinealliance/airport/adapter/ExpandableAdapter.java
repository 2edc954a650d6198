/*
 * Shows AirportContactBean contacts as rows of flight_delay_layout_item2, each showing the
 * contact's name.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.AirportContactBean;

import java.util.ArrayList;

/**
 * @category 二级列表——适配器
 */

public class ExpandableAdapter extends BaseAdapter {

	ArrayList<AirportContactBean> contactInfo;
	Context mContext;

	/**
	 * A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
	 */
	public ExpandableAdapter(Context c, ArrayList<AirportContactBean> contactInfo) {
		if (contactInfo == null) {
			this.contactInfo = new ArrayList<AirportContactBean>();
		} else {
			this.contactInfo = contactInfo;
		}
		mContext = c;
	}

	@Override
	public int getCount() {
		return contactInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return contactInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused when one is given, but no holder is kept, so the name view is
		// looked up again on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.flight_delay_layout_item2, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.choose_delay_name);
		name.setText(contactInfo.get(position).getContactName());
		return convertView;
	}

}
