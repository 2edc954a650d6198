/*
 * Shows one row per distinct flight number, each listing the passengers on that flight. The
 * constructor walks the contact beans once and groups them. passengerInfo2 keeps each flight
 * number in the order it first appears, and passengerInfo3 maps it to the passengers' names joined
 * by commas. getCount and getItem read these two collections, and getView splits the joined names
 * back into one TextView per passenger.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.AirportContactBean;

import java.util.ArrayList;
import java.util.HashMap;

public class InsurancePassengersAdapter extends BaseAdapter{
	
	private ArrayList<AirportContactBean> passengerInfo = new ArrayList<AirportContactBean>();
	private Context mContext;
	//航班号列表，以及每个航班号对应的乘客名（逗号分隔）
	private ArrayList<String>  passengerInfo2;
	private HashMap<String, String> passengerInfo3;
	
	public InsurancePassengersAdapter(Context mContact, ArrayList<AirportContactBean> _passengerInfo){
		mContext = mContact;
		passengerInfo = _passengerInfo;
		passengerInfo2 = new ArrayList<String>();
		passengerInfo3 = new HashMap<String, String>();
		String fn;
		String pn;
		// Example: beans (F1, A), (F2, B), (F1, C) give passengerInfo2 = [F1, F2] and
		// passengerInfo3 = {F1: "A,C", F2: "B"}. Names within a flight keep their input order.
		for(int i=0;i<passengerInfo.size();i++) {
			AirportContactBean ab = passengerInfo.get(i);
			fn = ab.getFilgNo();
			pn = ab.getContactName();
			Log.d(InsurancePassengersAdapter.class.getSimpleName(),"i ="+i+"---fn="+fn+" ; pn="+pn);
			Log.d(InsurancePassengersAdapter.class.getSimpleName(),"passengerInfo3.containsKey(fn) ? "+ passengerInfo3.containsKey(fn));
			// The first time a flight number is seen it is added to the ordered list, so a later
			// bean for the same flight only extends its name string.
			if(!passengerInfo3.containsKey(fn)) {
				passengerInfo2.add(fn); 
				passengerInfo3.put(fn, pn);
			} else {
				String pns = passengerInfo3.get(fn);
				StringBuilder sb = new StringBuilder().append(pns).append(",").append(pn);
				passengerInfo3.put(fn, sb.toString());
			}
		}
	}

	@Override
	public int getCount() {
		return passengerInfo2==null?0:passengerInfo2.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the comma-joined names for the flight at this position, not an
		// AirportContactBean.
		return (passengerInfo2 == null || passengerInfo3 ==null) ? null : passengerInfo3.get(passengerInfo2.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.insurance_passengers_item_layout, null);
		}
		
		TextView name = (TextView)convertView.findViewById(R.id.flight_no_of_insurance_tv);
		name.setText(passengerInfo2.get(position));
		
		LinearLayout passengerGroup = (LinearLayout)convertView.findViewById(R.id.passenger_name_list_ly);
		// A recycled row still holds the name views of its previous flight, so they are removed
		// before the new ones are added.
		passengerGroup.removeAllViews();
		String passengerNames = passengerInfo3.get(passengerInfo2.get(position));
		Log.d(InsurancePassengersAdapter.class.getSimpleName(),"passengerNames = " + passengerNames);
		// With a single passenger there is no comma, so the else branch adds that one name
		// unchanged. Both branches style each name the same way.
		if(passengerNames.contains(",")) {
			String[] nameArray = passengerNames.split(",");
			Log.d(InsurancePassengersAdapter.class.getSimpleName(),"nameArray = "+nameArray.toString());
			TextView pass;
			for(String pname : nameArray) {
				pass = new TextView(mContext);
				pass.setText(pname);
				// 0xff666666 is an opaque grey in ARGB, and setTextSize(15) is in scaled pixels.
				pass.setTextColor(0xff666666);
				pass.setTextSize(15);
				passengerGroup.addView(pass);
			}
			
		} else {
			TextView pass = new TextView(mContext);
			pass.setText(passengerNames);
			pass.setTextColor(0xff666666);
			pass.setTextSize(15);
			passengerGroup.addView(pass);
		}
		
		return convertView;
	}

}
