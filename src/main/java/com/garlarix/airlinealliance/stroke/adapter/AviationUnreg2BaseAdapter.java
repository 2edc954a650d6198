/*
 * Feeds a list of AviationUnreg2 records to an Android list widget, one row per record. getCount
 * reports the list size and treats a null list as empty. getView reuses the recycled row when one
 * is given and otherwise inflates the aviation_unreg_list layout. It then reads a ViewHolder from
 * the row's tag, and when none is there it looks up the five text views and fills them from the
 * record at that position.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.bean.AviationUnreg2;

import java.util.ArrayList;

public class AviationUnreg2BaseAdapter extends BaseAdapter {

	/**
	 * Backing data, kept by reference, so later changes to the caller's list show up once the
	 * adapter is asked again.
	 */
	private ArrayList<AviationUnreg2> itemList;
	private Context context;
	public AviationUnreg2BaseAdapter(Context context,
			ArrayList<AviationUnreg2> itemList) {
		this.context = context;
		this.itemList = itemList;
	}
	
	@Override
	public int getCount() {
		return itemList != null ? itemList.size() : 0;
	}
	@Override
	public AviationUnreg2 getItem(int position) {
		return itemList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an id follows the slot and not the record if the
		// list is reordered.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AviationUnreg2 au2 = itemList.get(position);
		View ret = null;
		if (convertView != null) {
			ret = convertView;
		} else {
			// Passing the parent with attachToRoot false lets the layout's own params resolve
			// against the list, while the list widget attaches the row itself.
			ret = LayoutInflater.from(context).inflate(R.layout.aviation_unreg_list, parent, false);//加载布局
		}
		
		ViewHolder holder = (ViewHolder) ret.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.aviation_unreg_bj = (TextView) ret.findViewById(R.id.aviation_unreg_bj);
			holder.aviation_unreg_sh = (TextView) ret.findViewById(R.id.aviation_unreg_sh);
			holder.aviation_unreg_year = (TextView) ret.findViewById(R.id.aviation_unreg_year);
			holder.aviation_unreg_time = (TextView) ret.findViewById(R.id.aviation_unreg_time);
			holder.aviation_unreg_order = (TextView) ret.findViewById(R.id.aviation_unreg_order);
			
			holder.aviation_unreg_bj.setText(au2.getOnset());
			holder.aviation_unreg_sh.setText(au2.getAnding());
			holder.aviation_unreg_year.setText(au2.getYear());
			holder.aviation_unreg_time.setText(au2.getTime());
			holder.aviation_unreg_order.setText(au2.getOrder());
		}
		return ret;
	}
	/**
	 * Groups the five text views of one row so they can be reached without repeated findViewById
	 * calls.
	 */
	private static class ViewHolder {
		private TextView aviation_unreg_order;
		private TextView aviation_unreg_bj;//经停起飞
		private TextView aviation_unreg_sh;//经停到达
		private TextView aviation_unreg_time;//经停计划起飞时间
		private TextView aviation_unreg_year;//经停到达时间
	}
}
