/*
 * Lists searched flights (DynamicSeachListBean) as swipeable rows. Each getView call inflates
 * dynameic_seach_list_item and wraps it in a new SliderView, then binds flight number, planned
 * times, airports with terminals and a state label with matching colour and icon. A date header
 * appears only when a row's date differs from the row above it. Tapping the row's delete holder
 * reports the position to the activity's OnDelItemBtnClickListener, and the focus label follows
 * the bean's isFocus value.
 */
package com.garlarix.airlinealliance.dynamic.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.activity.DynamicSeachActivity;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.dynamic.util.DynamicCompanyLogoSet;
import com.garlarix.airlineliancea.personal.view.SliderView;

import java.util.ArrayList;

public class DynamicHasAdpter extends BaseAdapter {

	Context mContext;
	ArrayList<DynamicSeachListBean> dynamicList;
	/**
	 * Called with the row position when that row's delete area is tapped.
	 */
	DynamicSeachActivity.OnDelItemBtnClickListener mListener ;
	
	/**
	 * A null list is replaced by an empty one, so getCount and getItem can index it without null
	 * checks; a non-null list is kept by reference.
	 */
	public DynamicHasAdpter(Context c,ArrayList<DynamicSeachListBean> dynamicList,DynamicSeachActivity.OnDelItemBtnClickListener listener){
		if(dynamicList==null){
			this.dynamicList = new ArrayList<DynamicSeachListBean>();
		}else{
			this.dynamicList = dynamicList;
		}
		this.mContext = c;
		this.mListener = listener;
	}
	@Override
	public int getCount() {
		return dynamicList.size();
	}

	@Override
	public Object getItem(int postion) {
		return dynamicList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int postion, View contentView, ViewGroup parent) {
		if(contentView == null){
			SliderView convertView = (SliderView)contentView;
		}
		// A fresh layout and SliderView are built on every call, whatever contentView holds.
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.dynameic_seach_list_item, null);
		SliderView slideView = new SliderView(mContext);
		slideView.setContentView(itemView);
		
		slideView.findViewById(R.id.dynamic_detel_time_tv).setVisibility(View.VISIBLE);
		
		
		TextView numText = (TextView)slideView.findViewById(R.id.dynamic_filnum_text);
		LogUtils.d("--------------"+dynamicList.get(postion).getShortName());
		// The airline short name and flight number are joined with no separator.
		numText.setText(dynamicList.get(postion).getShortName()+dynamicList.get(postion).getFlightNo());
		
		TextView arrTimeText = (TextView)slideView.findViewById(R.id.dynamic_dep_time_text);
		// Splits the planned departure on a space and keeps the first five characters of the
		// second part (HH:mm); this needs a space followed by at least five characters.
		arrTimeText.setText(dynamicList.get(postion).getFlightDeptimePlanDate().split(" ")[1].substring(0, 5));
		
		TextView arrCityText = (TextView)slideView.findViewById(R.id.deynamic_dep_city_text);
		// The departure airport is joined with the getFlightHTerminal terminal.
		arrCityText.setText(dynamicList.get(postion).getFlightDepAirport()+dynamicList.get(postion).getFlightHTerminal());
		
		TextView depTimeText = (TextView)slideView.findViewById(R.id.dynamic_arr_time_text);
		depTimeText.setText(dynamicList.get(postion).getFlightArrtimePlanDate().split(" ")[1].substring(0, 5));
		
		TextView flistateText = (TextView)slideView.findViewById(R.id.dynamic_item_flistate_tv);
		// A non-null, non-empty board state takes precedence over the flight state.
		if(dynamicList.get(postion).getBoardState()!=null && !(dynamicList.get(postion).getBoardState().equals(""))){
			flistateText.setText(dynamicList.get(postion).getBoardState());
		}else {
			flistateText.setText(dynamicList.get(postion).getFlightState());
		}
		
		TextView depCityText = (TextView)slideView.findViewById(R.id.dynamic_arr_city_text);
		depCityText.setText(dynamicList.get(postion).getFlightArrAirport()+dynamicList.get(postion).getFlightTerminal());
		
		// 日期与上一条不同时才显示日期
		TextView dateTimeText = (TextView)slideView.findViewById(R.id.dynamic_date_time_tv);
		// The first 11 characters are the date plus its trailing separator. Row 0 compares against
		// " ", which can never equal an 11-character string, so the first row always shows its
		// date.
		String currentStr =dynamicList.get(postion).getFlightDeptimePlanDate().substring(0, 11);
		String previewStr ;
		if(postion-1 >= 0){
			previewStr = dynamicList.get(postion-1).getFlightDeptimePlanDate().substring(0, 11);
		}else{
			previewStr = " ";
		}
		if(!previewStr.equals(currentStr)){
			slideView.findViewById(R.id.dynamic_detel_time_tv).setVisibility(View.VISIBLE);
			dateTimeText.setVisibility(View.VISIBLE);
			dateTimeText.setText(dynamicList.get(postion).getFlightDeptimePlanDate().substring(0, 11));
		}else{
			// INVISIBLE still reserves the header's space, so rows with and without a date stay
			// aligned.
			dateTimeText.setVisibility(View.INVISIBLE);
		}
		
		ImageView companyLogo = (ImageView)slideView.findViewById(R.id.dynamic_company_logo_ima);
		 // DynamicCompanyLogoSet maps the company code to a drawable id.
		 companyLogo.setImageResource(DynamicCompanyLogoSet.setCompanyLogo(dynamicList.get(postion).getFlightCompanyCode()));
		 
		 ImageView stateIma = (ImageView)slideView.findViewById(R.id.dafeiji);
		 LinearLayout layout = (LinearLayout)slideView.findViewById(R.id.dynamic_hint_linear);
		 LinearLayout layout1 = (LinearLayout)slideView.findViewById(R.id.dynamic_item_linear);
		 TextView hintNumText = (TextView)slideView.findViewById(R.id.dynamic_hint_num_tv);
		 ImageView jiahao  = (ImageView)slideView.findViewById(R.id.dynamic_jiahao_btn);

		 
		 // The first matching branch sets the colour and icon, with board state checked first. A
		 // flight state outside the listed words keeps the layout's default colour and icon.
		 if(dynamicList.get(postion).getBoardState()!=null && !(dynamicList.get(postion).getBoardState().equals(""))){
			 flistateText.setTextColor(Color.parseColor("#77b200"));
			 stateIma.setImageResource(R.drawable.dynamic_jihua_new_bj);
         }else if(dynamicList.get(postion).getFlightState().equals("起飞") || dynamicList.get(postion).getFlightState().equals("备降")||dynamicList.get(postion).getFlightState().equals("返航")){
        	 flistateText.setTextColor(Color.parseColor("#00a0e9"));
        	 stateIma.setImageResource(R.drawable.dynamic_qifei_new_bj);
         }else if(dynamicList.get(postion).getFlightState().equals("计划")){
        	 flistateText.setTextColor(Color.parseColor("#77b200"));
        	 stateIma.setImageResource(R.drawable.dynamic_jihua_new_bj);
         }else if(dynamicList.get(postion).getFlightState().equals("到达")){
        	 flistateText.setTextColor(Color.parseColor("#999999"));
        	 stateIma.setImageResource(R.drawable.dynamic_daoda_new_bj);
         }else if(dynamicList.get(postion).getFlightState().equals("取消") ||dynamicList.get(postion).getFlightState().equals("延误") ){
        	 flistateText.setTextColor(Color.parseColor("#e8383d"));
        	 stateIma.setImageResource(R.drawable.dynamic_quxiao_new_bj);
         }
			 
			
		 RelativeLayout gBtn = (RelativeLayout)slideView.findViewById(R.id.deynamic_g_btn);
		 // The focus button is hidden, yet it is still given a label and background below.
		 gBtn.setVisibility(View.GONE);
		 Button button = (Button)slideView.findViewById(R.id.dynamic_del_btn);
		 TextView nameBtn = (TextView)slideView.findViewById(R.id.dynamic_name_btn);
		 ViewGroup deleteHolder = (ViewGroup)slideView.findViewById(R.id.holder);
		 // The listener captures this call's position and passes it to mListener.onDel.
		 deleteHolder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onDel(postion);
			}
		});
		 
		 // An isFocus of "0" shows the follow label with the plus icon, and any other non-null
		 // value shows the cancel label. A null value leaves the layout defaults.
		 if(dynamicList.get(postion).getIsFocus() !=null){
				
				if(dynamicList.get(postion).getIsFocus().equals("0")){
					nameBtn.setText("关注该航班");
					 jiahao.setVisibility(View.VISIBLE);
					 nameBtn.setTextColor(Color.parseColor("#5ad2c8"));
					 gBtn.setBackgroundResource(R.drawable.dynamic_focus_btn_back);
				}else{
					nameBtn.setText("取消关注");
					 jiahao.setVisibility(View.GONE);
					 nameBtn.setTextColor(Color.parseColor("#ffffff"));
					 gBtn.setBackgroundResource(R.drawable.dynamic_cancel_focus_btnback);
				}
		}
		return slideView;
	}

}
