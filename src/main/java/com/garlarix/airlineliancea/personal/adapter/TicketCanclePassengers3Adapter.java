/*
 * Lists passengers from PersonMyOvderTicketDetalisPassengersBean entries as rows with a name and a
 * checkbox image. The image depends on each bean's isSelect flag. The adapter only reads that
 * flag, so the image changes only when getView runs again for the row.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderTicketDetalisPassengersBean;

import java.util.ArrayList;

public class TicketCanclePassengers3Adapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<PersonMyOvderTicketDetalisPassengersBean> mList;

	public TicketCanclePassengers3Adapter(Context context, ArrayList<PersonMyOvderTicketDetalisPassengersBean> list){
		mContext = context;
		mList = list;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, and getItem returns null for it.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			// The layout is inflated without a parent, and the new ViewHolder is kept in the tag
			// so recycled rows skip the lookups.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.person_ticket3_cancel_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		PersonMyOvderTicketDetalisPassengersBean bean = mList.get(position);
		// A null entry skips binding altogether.
		if(bean != null){
			// These debug lines, all under the tag SETVIEWPAGERITEM, log null checks on the
			// holder, its name view and the first name before binding.
			Log.d("SETVIEWPAGERITEM", "holder==null ? "+(holder==null));
			Log.d("SETVIEWPAGERITEM", "holder.passengerName==null ? "+(holder.passengerName==null));
			Log.d("SETVIEWPAGERITEM", "bean.getFirstName()==null ? "+(bean.getFirstName()==null));
			Log.d("SETVIEWPAGERITEM", "holder==null ? "+(holder==null?true:false));
			// First and last name are joined with no separator, so "A" and "B" give "AB". A null
			// part appears as "null" through string concatenation.
			holder.passengerName.setText(bean.getFirstName()+bean.getLastName());
			
			// The age view is hidden for every row that has a non-null bean.
			holder.passengerAge.setVisibility(View.GONE);
			// The selection flag chooses the checked or unchecked background; both are set
			// explicitly, so a recycled row never keeps the wrong one.
			if(bean.isSelect()){
				holder.passengerSelect.setBackgroundResource(R.drawable.checkbox_checked_ptb);
			}else{
				holder.passengerSelect.setBackgroundResource(R.drawable.bg_checkbox_ptb);
			}
		}
		
		return convertView;
	} 
	
	/**
	 * Holds the three views of one row, found once by id in the constructor.
	 */
	private class ViewHolder{
		public TextView passengerName,passengerAge;
		public ImageView passengerSelect;
		ViewHolder(View view){
			passengerName = (TextView) view.findViewById(R.id.cancel_passenger_name_tv);
			passengerAge = (TextView) view.findViewById(R.id.cancel_passenger_age_tv);
			passengerSelect = (ImageView) view.findViewById(R.id.cancel_passenger_seclet_img);
		}
	}

}
