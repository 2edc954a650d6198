/*
 * Shows a list of passengers, one row each with four text fields: information, name, card and
 * ticket. A null list is allowed and counts as zero rows. getView reuses the recycled row or
 * inflates the passenger layout, then fills the four fields from the passenger at that position.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.bean.AviationPassenger;

import java.util.ArrayList;

public class AviationPassengerBaseAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<AviationPassenger> itemList;	
	
	/**
	 * The list is kept by reference and may be null. With a null list getCount returns 0, so
	 * getItem and getView are never reached.
	 */
	public AviationPassengerBaseAdapter(Context context, ArrayList<AviationPassenger> itemList) {
		this.context = context;
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		int ret = 0;
		if (itemList != null) {
			ret = itemList.size();
		}
		return ret;
	}

	@Override
	public AviationPassenger getItem(int position) {
		return this.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads the passenger first, so a position outside the list throws before any view work.
		AviationPassenger ap = this.itemList.get(position);
		
		View ret = null;
		if (convertView != null) {
			ret = convertView;
		} else {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			// Passing the parent with attachToRoot false gives the row the list's layout params
			// without adding it to the parent, which the list view does itself.
			ret = inflater.inflate(R.layout.aviation_passenger_list, parent, false);
		}

		// Nothing in this class sets the row's tag, so holder is null here on each call. The four
		// views are then looked up and filled with the current passenger every time, for new and
		// recycled rows alike.
		ViewHolder holder = (ViewHolder) ret.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.aviation_passenger_information = (TextView) ret.findViewById(R.id.aviation_passenger_information);
			holder.aviation_passenger_name = (TextView) ret.findViewById(R.id.aviation_passenger_name);
			holder.aviation_passenger_card = (TextView) ret.findViewById(R.id.aviation_passenger_card);
			holder.aviation_passenger_ticket = (TextView) ret.findViewById(R.id.aviation_passenger_ticket);
			holder.aviation_passenger_information.setText(ap.getInformation());
			holder.aviation_passenger_name.setText(ap.getName());
			holder.aviation_passenger_card.setText(ap.getCard());
			holder.aviation_passenger_ticket.setText(ap.getTicket());
		}
		return ret;
	}
	/**
	 * Groups the four text views of a passenger row.
	 */
	static private class ViewHolder {
		private TextView aviation_passenger_information;
		private TextView aviation_passenger_name;
		private TextView aviation_passenger_card;
		private TextView aviation_passenger_ticket;
	}
}
