/*
 * Draws each service-use record as a row with its order number, cities, dates and outbound flight,
 * plus a one-way or round-trip label. Passengers are split by flight number into a nested outbound
 * list and, for round trips, a nested return list. Before each nested list gets its adapter, its
 * height is set by hand so every passenger row shows inside the outer row. A tap on the row's
 * delete image reports the order number to the PersonSubscribeActivity listener.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.adapter.ExpandableAdapter;
import com.garlarix.airlinealliance.airport.bean.AirportContactBean;
import com.garlarix.airlinealliance.personal.bean.PersonServiceUseBean;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.base.personal.PersonSubscribeActivity;

import java.util.ArrayList;

public class PersonServiceUseaAdpter extends BaseAdapter{
	ArrayList<PersonServiceUseBean> serviceUseList;
	Context mContext;
	PersonSubscribeActivity.OnItemBtnClickListener onClickListener;
	
	public PersonServiceUseaAdpter(Context mContext,ArrayList<PersonServiceUseBean> serviceUseList,PersonSubscribeActivity.OnItemBtnClickListener onClickListener){
		if(serviceUseList==null){
			this.serviceUseList=new ArrayList<PersonServiceUseBean>();
		}else{
			this.serviceUseList=serviceUseList;
		}
		this.mContext=mContext;
		this.onClickListener=onClickListener;
	}
	@Override
	public int getCount() {
		return serviceUseList.size();
	}

	@Override
	public Object getItem(int postion) {
		return serviceUseList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(final int postion, View contentView, ViewGroup parent) {
		if(contentView==null){
			contentView=LayoutInflater.from(mContext).inflate(R.layout.person_service_use_list_item, null);
		}
		
		TextView ovderNumText=(TextView)contentView.findViewById(R.id.tv_offer_user_order);
		ovderNumText.setText(serviceUseList.get(postion).getOvderNum());
		
		TextView arrCityText=(TextView) contentView.findViewById(R.id.tv_subscribe_end);
		// City values go through Util.setCity before they are shown; the record's raw values are
		// not displayed directly.
		arrCityText.setText(Util.setCity(serviceUseList.get(postion).getArrCity()));
		
		TextView depCityText=(TextView) contentView.findViewById(R.id.tv_subscribe_start);
		depCityText.setText(Util.setCity(serviceUseList.get(postion).getDepCity()));
		
		TextView arrDateText=(TextView)contentView.findViewById(R.id.tv_subscribe_year);
		arrDateText.setText(serviceUseList.get(postion).getArrDate());
		
		TextView depDateText=(TextView)contentView.findViewById(R.id.tv_subscribe_year2);
		depDateText.setText(serviceUseList.get(postion).getDepDate());
		
		TextView goFlgNumText=(TextView) contentView.findViewById(R.id.tv_subscribe_flight);
		goFlgNumText.setText(serviceUseList.get(postion).getGoFilghNum());
		
		TextView typeTV=(TextView) contentView.findViewById(R.id.tv_go_return);
		// Only the exact string "RT" gives the round-trip label, and the same test decides below
		// whether the return section is shown.
		if(serviceUseList.get(postion).getGoFilghType().equals("RT")){
			typeTV.setText("往    返");
		}else{
			typeTV.setText("单    程");
		}
		TextView backFlgNumext=(TextView)contentView.findViewById(R.id.tv_subscribe_nd_flight);
		
		ListView goList=(ListView)contentView.findViewById(R.id.lv_subscribe_list);
		
		ListView backList=(ListView)contentView.findViewById(R.id.lv_subscribe_rtn_list);
			// Outbound passengers are those whose flight number equals the outbound flight number;
			// the list is rebuilt for each use, and only a non-empty match gives goList a new
			// adapter.
			if(setBackPassangerList(serviceUseList.get(postion).getContactInfo(),serviceUseList.get(postion).getGoFilghNum()).size()>0){
				ExpandableAdapter adapter=new ExpandableAdapter(mContext,
						setBackPassangerList(serviceUseList.get(postion).getContactInfo(),serviceUseList.get(postion).getGoFilghNum()));
				// The height is measured from the same adapter before it is attached, so the
				// nested list is tall enough to show every matching passenger without scrolling
				// inside the row.
				refreshListViewHeigh(adapter, goList);
				goList.setAdapter(adapter);
				
				if(setBackPassangerList(serviceUseList.get(postion).getContactInfo(),serviceUseList.get(postion).getGoFilghNum()).size()==0){
					serviceUseList.remove(postion);
				}
			}
			LogUtils.d("serviceUseList.get(postion).getGoFilghType()====*****"+serviceUseList.get(postion).getGoFilghType());
		// The return section becomes visible only for round trips and is hidden otherwise.
		backList.setVisibility(View.GONE);
		// This block is hidden along with the return list, so one-way rows, including recycled
		// round-trip rows, show neither.
		contentView.findViewById(R.id.service_go_realt).setVisibility(View.GONE);
		if(serviceUseList.get(postion).getGoFilghType().equals("RT")){
			backFlgNumext.setText(serviceUseList.get(postion).getBackFilghNum());
			// Return passengers are filtered by the return flight number, and this adapter is
			// attached even when none match.
			ExpandableAdapter backAdapter=new ExpandableAdapter(mContext,
					setBackPassangerList(serviceUseList.get(postion).getContactInfo(),serviceUseList.get(postion).getBackFilghNum()));
 			refreshListViewHeigh(backAdapter, backList);
			backList.setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.service_go_realt).setVisibility(View.VISIBLE);
			backList.setAdapter(backAdapter);
			LogUtils.d("serviceUseList.get(postion).getGoFilghType()====######"+serviceUseList.get(postion).getGoFilghType());
			
		}
		
		ImageView delImag=(ImageView) contentView.findViewById(R.id.del_service_imag);
		delImag.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// The order number is read at tap time from the record
											// at this row's position.
											onClickListener.onDel(serviceUseList.get(postion).getOvderNum());
										}
									}
				);
		
		return contentView;
	}
	/**
	 * Each item is built and measured with measure(0, 0), which leaves width and height
	 * unconstrained, and the heights are added up along with one divider between each pair of
	 * items. For example, three items of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px. The
	 * list must already have layout params from its parent.
	 */
	public void refreshListViewHeigh(ExpandableAdapter nadapter,ListView lv) {
		int totleHeight = 0;
		for (int i = 0; i < nadapter.getCount(); i++) {
			View listItem = nadapter.getView(i, null, lv);
			listItem.measure(0, 0);
			totleHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = lv.getLayoutParams();
		params.height = totleHeight
				+ (lv.getDividerHeight() *(nadapter.getCount() - 1));
		lv.setLayoutParams(params);
	}

	/**
	 * Keeps the passengers whose flight number equals the given one, for either leg, and copies
	 * only their names into new beans, so other fields are not carried over; no match gives an
	 * empty list.
	 */
	private ArrayList<AirportContactBean> setBackPassangerList(ArrayList<AirportContactBean> allPassangerList,String backFlgNum){
		ArrayList<AirportContactBean> backPassangerList=new ArrayList<AirportContactBean>();
		for(int i=0;i<allPassangerList.size();i++){
			if(allPassangerList.get(i).getFilgNo().equals(backFlgNum)){
			AirportContactBean passangerBean=new AirportContactBean();
			passangerBean.setContactName(allPassangerList.get(i).getContactName());
			backPassangerList.add(passangerBean);
			}
		}
		return backPassangerList;
	}

}
