/*
 * Lists insurance orders that can be picked for a refund, one checkbox row per
 * PersonAirportDetailsInfo. The selection lives in each bean's ifSelect flag. getView sets the
 * checkbox from that flag. A tap writes the flag back, refreshes the list and reports the position
 * to the activity's OnItemBtnClickListener. With status 1 the rows show the refund state text
 * instead of the checkbox.
 */
package com.garlarix.airlinealliance.airport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.RefundInsuranceFirstActivity;
import com.garlarix.airlinealliance.personal.bean.PersonAirportDetailsInfo;

import java.util.ArrayList;

public class RefundInsuranceFirstAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<PersonAirportDetailsInfo> searchList;
	
	/**
	 * These fields are reassigned on every getView call and point only to the views of the row
	 * being bound at that moment.
	 */
	private TextView orderNum,peopleName,insurancedTime,flightNum,refundInsureState;
	private CheckBox ifChoose;
	
	RefundInsuranceFirstActivity.OnItemBtnClickListener onItemClick;
	/**
	 * 1 hides the checkbox and shows the refund state text; other values leave both views as the
	 * layout inflates them.
	 */
	int status=0;

	public RefundInsuranceFirstAdapter(Context context,
			ArrayList<PersonAirportDetailsInfo> searchList,
			RefundInsuranceFirstActivity.OnItemBtnClickListener onItemClick, int  status) {
		mContext = context;
		// A null list is replaced by an empty one, so getCount returns 0 and no null check is
		// needed elsewhere.
		if (searchList != null) {
			this.searchList = searchList;
		} else {
			this.searchList = new ArrayList<PersonAirportDetailsInfo>();
		}
		this.onItemClick = onItemClick;
		this.status=status;
	}

	@Override
	public int getCount() {
		return searchList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.airport_refund_choose_insuranced_item, null);
		}
	
		//订单编号
		orderNum = (TextView)convertView.findViewById(R.id.airport_insurance_ordernum_tv);
		orderNum.setText(searchList.get(position).getOrderNoInsure());
		//被保险人名称
		peopleName = (TextView)convertView.findViewById(R.id.airport_insuranced_name_tv);
		peopleName.setText(searchList.get(position).getPassengerName());
		//投保时间
		insurancedTime = (TextView)convertView.findViewById(R.id.airport_insuranced_time_tv);
		insurancedTime.setText(searchList.get(position).getFlightDate());
		//航班号
		flightNum = (TextView)convertView.findViewById(R.id.airport_insuranced_flightno_tv);
		// A closing parenthesis is appended after the flight number.
		flightNum.setText(searchList.get(position).getFlightNo()+")");
		//已申请退款
		refundInsureState = (TextView)convertView.findViewById(R.id.refund_insure_state);
		//当前item被选择的标识
		ifChoose=(CheckBox)convertView.findViewById(R.id.airport_insuranced_if_cb);
		
		// The checked state is set before the listener is attached; the old listener of a
		// recycled row is cleared first so it does not fire with the new state.
		ifChoose.setOnCheckedChangeListener(null);
		if(searchList.get(position).isIfSelect()){
			ifChoose.setChecked(true);
		}else {
			ifChoose.setChecked(false);
		}
		
		ifChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isCheck) {
				// position is captured when the row is bound. Because the listener is replaced on
				// each bind, a tap always acts on the item currently shown in that row.
				PersonAirportDetailsInfo in=searchList.get(position);
				if(isCheck){
					in.setIfSelect(true);
					searchList.set(position, in);
					// The refresh rebinds every visible row, and each checkbox is set again from
					// its stored flag.
					notifyDataSetChanged();
				}else {
					in.setIfSelect(false);
					searchList.set(position, in);
					notifyDataSetChanged();
				}
				/**
				 * 调取回调方法（勾选和取消勾选都通知）
				 */
				onItemClick.onPayForCoimm(position);
			}
		});
		
		// Only status 1 changes visibility here; for any other value this call leaves both views
		// unchanged.
		if(status==1){
			ifChoose.setVisibility(View.GONE);
			refundInsureState.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
