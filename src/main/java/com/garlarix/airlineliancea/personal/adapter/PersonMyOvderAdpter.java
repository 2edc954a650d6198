/*
 * Renders PersonMyOvderBean orders into person_my_ovder_item rows, using PersonMyOvderJSON to turn
 * each bean into the type and status labels that choose the layout. Flight tickets (机票) show one
 * or two place and time lines by flight type OW or RT. Insurance (保险) shows the order name with
 * flight times, and any other type shows the order name, one time line and an optional lounge
 * name. Pay and delete buttons appear by status and report the row position to the activity's
 * OnItemBtnClickListener.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderBean;
import com.garlarix.airlineliancea.base.personal.PersonMyOvderActivity;
import com.garlarix.airlineliancea.personal.util.PersonMyOvderJSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单适配器
 *
 */
public class PersonMyOvderAdpter extends BaseAdapter{
	
	Context mContext;
	List<PersonMyOvderBean> ovderInfos;
	private PersonMyOvderActivity.OnItemBtnClickListener listener;
	
	public PersonMyOvderAdpter(Context mContext,List<PersonMyOvderBean> ovderInfo,PersonMyOvderActivity.OnItemBtnClickListener listener){
		
		// A null list becomes empty, so getCount and getItem never see null.
		if(ovderInfo == null){
			ovderInfos = new ArrayList<PersonMyOvderBean>();
		}else{
			ovderInfos = ovderInfo;
		}
		this.mContext = mContext;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return ovderInfos.size();
	}

	@Override
	public Object getItem(int postion) {
		return ovderInfos.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(final int postion, View contentView, ViewGroup parent) {
		// Rows are recycled, so each text or visibility that some branch changes must be reset or
		// set again on every call.
		PersonMyOvderBean ovderInfo = ovderInfos.get(postion);
		if(contentView == null){
			contentView =   LayoutInflater.from(mContext).inflate(R.layout.person_my_ovder_item ,null);
		}
		TextView ovderTypeText = (TextView) contentView.findViewById(R.id.person_my_ovder_type_text);
		ovderTypeText.setText(PersonMyOvderJSON.orderTypeStr(ovderInfo));
		
		TextView ovderStatusText = (TextView) contentView.findViewById(R.id.person_my_ovder_staus_text);
		ovderStatusText.setText(PersonMyOvderJSON.orderStatusStr(ovderInfo));
		
		TextView amoutText = (TextView) contentView.findViewById(R.id.person_my_ovder_amount_text);
		// The amount is split on a literal dot, and non-insurance orders show only the integer
		// part: "1280.50" gives "¥1280", while an insurance order shows "¥1280.50". An amount with
		// no dot is shown whole.
		String[] amoutStr = ovderInfo.getAmount().split("[.]");
		if(PersonMyOvderJSON.orderTypeStr(ovderInfo).equals("保险")){
			amoutText.setText("¥"+ovderInfo.getAmount());
		}else{
			amoutText.setText("¥"+amoutStr[0]);
		}
		
		
		TextView oneNameText = (TextView) contentView.findViewById(R.id.person_ovder_one_name_text);
		
		TextView twoNameText =(TextView) contentView.findViewById(R.id.person_ovder_two_name_text);
		
		TextView oneTimeText =(TextView) contentView.findViewById(R.id.person_ovder_one_time_text);
		
		TextView twoTimeText =(TextView) contentView.findViewById(R.id.person_ovder_two_time_text);
		
		TextView longTengNameText =(TextView) contentView.findViewById(R.id.person_ovder_longteng_name_text);
		// Reset before branching because a recycled row may still show a lounge name or have its
		// second lines hidden.
		longTengNameText.setText("");
		longTengNameText.setVisibility(View.GONE);
		twoNameText.setVisibility(View.VISIBLE);
		twoTimeText.setVisibility(View.VISIBLE);
		
		LogUtils.d("PersonMyOvderJSON.orderTypeStr(ovderInfo)#####"+PersonMyOvderJSON.orderTypeStr(ovderInfo));
		if(PersonMyOvderJSON.orderTypeStr(ovderInfo).equals("机票")){
			// OW shows only the first place and time and hides the second lines; RT fills the
			// second lines from index 1 when present, appending the flight number to each time.
			if(ovderInfo.getFlightType().equals("OW")){
				if(ovderInfo.getPlaceSign().size()>0){
					oneNameText.setText(ovderInfo.getPlaceSign().get(0));
					// Hiding happens only in some branches; visibility is set back to visible
					// above for every row.
					twoNameText.setVisibility(View.GONE);
				}
				if(ovderInfo.getTimeSign().size()>0){
					oneTimeText.setText(ovderInfo.getTimeSign().get(0)+" "+ovderInfo.getFlightNo());
					twoTimeText.setVisibility(View.GONE);
				}
			}else if(ovderInfo.getFlightType().equals("RT")){
				if(ovderInfo.getPlaceSign().size()>0){
					oneNameText.setText(ovderInfo.getPlaceSign().get(0));
				}
				if(ovderInfo.getPlaceSign().size()>1){
					twoNameText.setText(ovderInfo.getPlaceSign().get(1));
				}
				if(ovderInfo.getTimeSign().size()>0){
					oneTimeText.setText(ovderInfo.getTimeSign().get(0)+" "+ovderInfo.getFlightNo());
				}
				if(ovderInfo.getTimeSign().size()>1){
					twoTimeText.setText(ovderInfo.getTimeSign().get(1)+" "+ovderInfo.getFlightNo());
				}
				
			}
		}else if(PersonMyOvderJSON.orderTypeStr(ovderInfo).equals("保险")){
			LogUtils.d("#####"+ovderInfo.getFlightType());
			oneNameText.setText(ovderInfo.getOrderName());
			if(ovderInfo.getTimeSign().size()>0){
				// Insurance joins time and flight number with no space, unlike ticket rows.
				oneTimeText.setText(ovderInfo.getTimeSign().get(0)+ovderInfo.getFlightNo());
				twoTimeText.setVisibility(View.GONE);
				twoNameText.setVisibility(View.GONE);
			}
			// For RT insurance both time texts are rewritten; the second time line's visibility
			// stays as the step above left it.
			if(ovderInfo.getFlightType().equals("RT")){
				if(ovderInfo.getTimeSign().size()>0){
					oneTimeText.setText(ovderInfo.getTimeSign().get(0)+ovderInfo.getFlightNo());
				}
				if(ovderInfo.getTimeSign().size()>1){
					twoTimeText.setText(ovderInfo.getTimeSign().get(1)+ovderInfo.getFlightNo());
				}
			}
		}else{
			// The time list may be null for other order types, and in that case the second lines
			// keep the visible state from the reset.
			if(ovderInfo.getTimeSign() !=null){
				if(ovderInfo.getTimeSign().size()>0){
					oneTimeText.setText(ovderInfo.getTimeSign().get(0));
				}
				twoTimeText.setVisibility(View.GONE);
				twoNameText.setVisibility(View.GONE);
			}
			oneNameText.setText(ovderInfo.getOrderName());
			// The lounge name is shown only when the lounge code is not the literal string "null".
			if(!ovderInfo.getFdLoungecode().equals("null")){
				longTengNameText.setVisibility(View.VISIBLE);
				longTengNameText.setText(ovderInfo.getFdName());
			}else{
				longTengNameText.setVisibility(View.GONE);
				longTengNameText.setText("");
			}
		}
		Button payBtn = (Button) contentView.findViewById(R.id.person_my_ovder_pay_btn);
		// Pay appears only for 待支付 (awaiting payment); delete appears for that status and also for
		// 已取消 (cancelled).
		if(PersonMyOvderJSON.orderStatusStr(ovderInfo).equals("待支付")){
			payBtn.setVisibility(View.VISIBLE);
		}else{
			payBtn.setVisibility(View.GONE);
		}
		// Listeners are attached again on every bind, so a recycled button reports the current
		// position rather than the one it was first built for.
		payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPay(postion);
			}
		});
		Button delBtn = (Button) contentView.findViewById(R.id.person_del_myorder_btn);
		if(PersonMyOvderJSON.orderStatusStr(ovderInfo).equals("待支付")||
				PersonMyOvderJSON.orderStatusStr(ovderInfo).equals("已取消")){
			delBtn.setVisibility(View.VISIBLE);
		}else{
			delBtn.setVisibility(View.GONE);
		}
		delBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delete only passes the position to onCancle; what removal means is left to the
				// activity.
				listener.onCancle(postion);
			}
		});
		
		return contentView;
	}

	
}
