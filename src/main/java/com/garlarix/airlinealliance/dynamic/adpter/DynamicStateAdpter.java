/*
 * Reports zero items, so a ListView using it never calls getView. getView would inflate or reuse a
 * dynamic_current_list row and look up its date, time, title and content TextViews, but it sets
 * none of them.
 */
package com.garlarix.airlinealliance.dynamic.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

/**
 act :自定义提醒佩带aapter
 */
public class DynamicStateAdpter extends BaseAdapter{

	Context mContext;
	
	public DynamicStateAdpter(Context context){
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A count of zero keeps the list empty whatever the context.
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = (LayoutInflater.from(mContext)).inflate(R.layout.dynamic_current_list, null);
		}
		
		TextView dateText = (TextView)convertView.findViewById(R.id.date_tv);
		TextView timeText = (TextView)convertView.findViewById(R.id.time_tv);
		TextView titleText = (TextView)convertView.findViewById(R.id.tv__title);
		TextView contentText = (TextView)convertView.findViewById(R.id.state_detail_one_tv);
		
		return convertView;
	}

}
