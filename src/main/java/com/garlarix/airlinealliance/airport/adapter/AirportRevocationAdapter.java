/*
 * Feeds an expandable list with province names as groups and city names as children, where the
 * cities of group i are the list at index i of cityList. Every count and item is read from the two
 * lists on each call, and the lists are kept as passed in. A caller therefore edits them in place,
 * keeps cityList at least as long as provinceList, and then calls notifyDataSetChanged.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

import java.util.ArrayList;

/**
 * 省份-城市两级列表：第 i 个省份的城市在 cityList 的第 i 项
 */
public class AirportRevocationAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private ArrayList<String> provinceList;
	private ArrayList<ArrayList<String>> cityList;

	public AirportRevocationAdapter(Context mContext, ArrayList<String> provinceList,
			ArrayList<ArrayList<String>> cityList) {
		this.mContext = mContext;
		this.provinceList = provinceList;
		this.cityList = cityList;
	}

	@Override
	public int getGroupCount() {
		return provinceList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws IndexOutOfBoundsException when cityList has fewer entries than provinceList.
		return cityList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return provinceList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return cityList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so they change whenever the lists are reordered, and
		// hasStableIds accordingly reports false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with false gives the row the parent's layout params without attaching
			// it, since the list attaches rows itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.airport_province_item, parent, false);
		}
		TextView provinceText = (TextView) convertView.findViewById(R.id.airport_province_name_tv);
		provinceText.setText(provinceList.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.airport_city_item, parent, false);
		}
		TextView cityText = (TextView) convertView.findViewById(R.id.airport_city_name_tv);
		cityText.setText(cityList.get(groupPosition).get(childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
