/*
 * Adapter over a fixed set of three recommended apps, each row showing a name and a one-line
 * description.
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
 * 精品应用列表（固定的推荐应用）
 */
public class PersonBoutiqueAdpter extends BaseAdapter {
	private Context mContext;
	/**
	 * names and descs are read at the same index and names sets the row count, so descs needs at
	 * least as many entries as names.
	 */
	private String[] names = { "航空联盟", "航班动态", "机场服务" };
	private String[] descs = { "机票直销，票价透明，退改不坑", "航班起降实时提醒", "贵宾厅、快速安检、接送机" };

	public PersonBoutiqueAdpter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// The item for a row is its name string.
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching it, so the row's layout parameters from
			// its XML apply.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.person_boutique_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.person_boutique_name_text)).setText(names[position]);
		((TextView) convertView.findViewById(R.id.person_boutique_desc_text)).setText(descs[position]);
		return convertView;
	}
}
