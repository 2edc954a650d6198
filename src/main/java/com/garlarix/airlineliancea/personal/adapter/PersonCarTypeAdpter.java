/*
 * Shows each string of a fixed array, such as certificate type names, as one person_car_type_item
 * row whose text is the entry at that position.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

/**
 * 选择证件类型
 *
 */
public class PersonCarTypeAdpter extends BaseAdapter{
	Context mContext;
	String[] carStr;
	
	public PersonCarTypeAdpter(Context context,String[] str){
		this.mContext = context;
		this.carStr = str;
	}
	@Override
	public int getCount() {
		// The array must be non-null; its length is the row count.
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
		// Recycled rows are reused and only their text is rewritten, so no other per-row state
		// carries over.
		if(contentView == null){
			// Inflating with no parent drops the root's layout params, so the row takes the list's
			// defaults.
			contentView =   LayoutInflater.from(mContext).inflate(R.layout.person_car_type_item ,null);
		}
		TextView nameText =(TextView) contentView.findViewById(R.id.person_cartype_name_text);
		nameText.setText(carStr[postion]);
		return contentView;
	}
}
