/*
 * Supplies a fixed five rows built from the appointment order layout, with no backing data:
 * getItem returns null and every item id is 0. getView reuses the given view or inflates a new
 * one, then looks up the nine row TextViews and stores them in the adapter's own fields, so those
 * fields refer to whichever row was bound last. No text is set here, so each row shows only what
 * the layout itself defines.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

public class AviationAppointmentOrderAdapter extends BaseAdapter{
	private Context mcontext;
	private TextView date;
	private TextView flightNum;
	private TextView person;
	private TextView startCity;
	private TextView startTime;
	private TextView startAirPort;
	private TextView endAirPort;
	private TextView endCity;
	private TextView endTime;
	
	public AviationAppointmentOrderAdapter(Context context) {
		mcontext = context;
	}
	@Override
	public int getCount() {
		// The row count is a constant and does not depend on any data list.
		return 5;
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
	public View getView(int position, View view, ViewGroup vg) {
		
		if(view == null){
			// Inflated with no parent; the ListView attaches the returned view itself.
			view = LayoutInflater.from(mcontext).inflate(R.layout.aviation_appointment_order_listview, null);
		}
		date = (TextView)view.findViewById(R.id.aviation_date_tv);
		flightNum = (TextView)view.findViewById(R.id.aviation_flight_num_tv);
		person = (TextView)view.findViewById(R.id.aviation_passenger_name_tv);
		startCity = (TextView)view.findViewById(R.id.aviation_start_city_tv);
		endCity = (TextView)view.findViewById(R.id.aviation_end_city_tv);
		startTime = (TextView)view.findViewById(R.id.aviation_start_time_tv);
		endTime = (TextView)view.findViewById(R.id.aviation_end_time_tv);
		startAirPort = (TextView)view.findViewById(R.id.aviation_start_airport_tv);
		endAirPort = (TextView)view.findViewById(R.id.aviation_end_airport_tv);
		
		return view;
	}

}
