/*
 * Shows a list of refund entries, one row each with five text fields: onset, ending, year, time
 * and order. A null list counts as zero rows. getView reuses the recycled row or inflates the
 * refund layout, looks up the five views, and fills them from the entry at that position.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.bean.AviationRefund2;

import java.util.ArrayList;

public class AviationRefund2BaseAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<AviationRefund2> itemList;	
	
	/**
	 * Keeps the caller's list by reference; with null the adapter reports no rows.
	 */
	public AviationRefund2BaseAdapter(Context context, ArrayList<AviationRefund2> itemList) {
		this.context = context;
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		// Returns 0 for a null list, so the list view never asks getView for a row.
		int ret = 0;
		if (itemList != null) {
			ret = itemList.size();
		}
		return ret;
	}

	@Override
	public AviationRefund2 getItem(int position) {
		return this.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position outside the list throws here, before any view is inflated.
		AviationRefund2 ar2 = this.itemList.get(position);
		
		View ret = null;
		if (convertView != null) {
			ret = convertView;
		} else {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			// Inflated against the parent without attaching, so the row gets list layout params
			// while the list view adds it.
			ret = inflater.inflate(R.layout.aviation_refud_list, parent, false);
		}

		// No code in this class stores a tag on the row, so holder is null on each call and every
		// row, recycled or new, is looked up and filled afresh.
		ViewHolder holder = (ViewHolder) ret.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			// The five field views are matched in order to onset, ending, year, time and order of
			// the entry.
			holder.aviation_refund_bj = (TextView) ret.findViewById(R.id.aviation_refund_bj);
			holder.aviation_refund_sh = (TextView) ret.findViewById(R.id.aviation_refund_sh);
			holder.aviation_refund_year = (TextView) ret.findViewById(R.id.aviation_refund_year);
			holder.aviation_refund_time = (TextView) ret.findViewById(R.id.aviation_refund_time);
			holder.aviation_refund_order = (TextView) ret.findViewById(R.id.aviation_refund_order);
			holder.aviation_refund_bj.setText(ar2.getOnset());
			holder.aviation_refund_sh.setText(ar2.getAnding());
			holder.aviation_refund_year.setText(ar2.getYear());
			holder.aviation_refund_time.setText(ar2.getTime());
			holder.aviation_refund_order.setText(ar2.getOrder());
		}
		return ret;
	}
	/**
	 * Groups the five text views of a refund row.
	 */
	static private class ViewHolder {
		private TextView aviation_refund_bj;
		private TextView aviation_refund_sh;
		private TextView aviation_refund_year;
		private TextView aviation_refund_time;
		private TextView aviation_refund_order;
	}
}
