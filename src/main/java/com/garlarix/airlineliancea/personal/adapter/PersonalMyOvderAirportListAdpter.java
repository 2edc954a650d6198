/*
 * Binds air travel insurance policies for a details screen. Each row shows the policy number,
 * passenger name, flight date and number, passenger ID and an insurance status label. Tapping the
 * status label passes the row position to onPayFor on the OnItemBtnClickListener from
 * PersonAirportDetailsActivity. statusStr turns the status code into its label.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonAirportDetailsInfo;
import com.garlarix.airlineliancea.base.personal.PersonAirportDetailsActivity;

import java.util.ArrayList;

public class PersonalMyOvderAirportListAdpter extends BaseAdapter {

	Context mContext;
	ArrayList<PersonAirportDetailsInfo> personAirportDetailsInfo;
	PersonAirportDetailsActivity.OnItemBtnClickListener onItemClick;
	public PersonalMyOvderAirportListAdpter(Context mContext,
			ArrayList<PersonAirportDetailsInfo> personAirportDetailsInfo, PersonAirportDetailsActivity.OnItemBtnClickListener onItemClick) {
		// A null list becomes an empty one, so the screen shows no rows instead of throwing.
		if (personAirportDetailsInfo == null) {
			this.personAirportDetailsInfo = new ArrayList<PersonAirportDetailsInfo>();
		} else {
			this.personAirportDetailsInfo = personAirportDetailsInfo;
		}
		this.mContext = mContext;
		this.onItemClick = onItemClick;
	}

	@Override
	public int getCount() {
		return personAirportDetailsInfo.size();
	}

	@Override
	public Object getItem(int postion) {
		return personAirportDetailsInfo.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(final int postion, View contentView, ViewGroup parent) {

		if (contentView == null) {
			contentView = LayoutInflater.from(mContext).inflate(
					R.layout.person_airport_list_item, null);
		}
		
		//保单号
		TextView numText = (TextView) contentView
				.findViewById(R.id.person_airport_num_text);

		
		LogUtils.d("--------------------" + personAirportDetailsInfo.get(postion).getPolicyNo());
		// The literal string "null" marks a missing policy number, and in that case the field's
		// text is left as it was.
		if (!personAirportDetailsInfo.get(postion).getPolicyNo().equals("null")) {
			numText.setText(personAirportDetailsInfo.get(postion).getPolicyNo());
		}
		
		//姓名
		TextView nameTextView = (TextView) contentView
				.findViewById(R.id.person_airport_name_text);
		nameTextView.setText(personAirportDetailsInfo.get(postion).getPassengerName());
		
        //航班号
		TextView filgtTextView = (TextView) contentView
				.findViewById(R.id.person_airport_figlt_text);
		// Builds "(" followed by the flight date and the flight number, joined with no separator.
		filgtTextView.setText("("+personAirportDetailsInfo.get(postion).getFlightDate()+personAirportDetailsInfo.get(postion).getFlightNo());

		//证件号
		TextView carIdText = (TextView) contentView
				.findViewById(R.id.person_airport_car_id_text);
		
		carIdText.setText(personAirportDetailsInfo.get(postion).getPassengerId());
		
		//投保状态
		TextView airport_insure_status_text = (TextView) contentView
				.findViewById(R.id.airport_insure_status_text);
		airport_insure_status_text.setText(statusStr(personAirportDetailsInfo.get(postion).getInsureStatus()));
		
		// Each bind sets a new listener that replaces the old one, so a recycled row reports its
		// current position. postion is final so the anonymous class can capture it. The listener
		// given to the constructor must be non-null or a tap throws.
		airport_insure_status_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onItemClick.onPayFor(postion);
			}
		});

		return contentView;
	}

	/**
	 * Maps insurance codes "1" to "9" to insured, claimable, claim in progress, paid, refused,
	 * cancelled, coverage active, coverage ended and deleted. Other codes give an empty string,
	 * and a null code throws NullPointerException.
	 */
	private String statusStr(String status) {
		String str = "";
		if (status.equals("1")) {
			str = "已投保";
		}else if (status.equals("2")) {
			str = "可赔付";
		}else if (status.equals("3")) {
			str = "理赔中";
		}else if (status.equals("4")) {
			str = "已赔付";
		}else if (status.equals("5")) {
			str = "已拒保";
		}else if (status.equals("6")) {
			str = "已退订";
		}else if (status.equals("7")) {
			str = "保障中";
		}else if (status.equals("8")) {
			str = "保障结束";
		}else if (status.equals("9")) {
			str = "已删除";
		}
		return str;
	}

}
