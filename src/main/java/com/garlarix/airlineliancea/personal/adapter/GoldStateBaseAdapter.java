/*
 * Adapter that shows coupon usage instructions, one row per instruction with its title and its
 * content text.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonCouponInstructionBean;

import java.util.ArrayList;

/**
 * 代金券使用说明列表：每条说明显示标题与内容
 */
public class GoldStateBaseAdapter extends BaseAdapter{
	/**
	 * Holds the caller's list by reference, so changes the caller makes show up after
	 * notifyDataSetChanged.
	 */
	ArrayList<PersonCouponInstructionBean> instructionList;
	Context mContext;

	public GoldStateBaseAdapter(Context context,ArrayList<PersonCouponInstructionBean> instructionList){
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if(instructionList==null){
			this.instructionList=new ArrayList<PersonCouponInstructionBean>();
		}else{
			this.instructionList=instructionList;
		}
		this.mContext=context;
	}
	@Override
	public int getCount() {
		return instructionList.size();
	}

	@Override
	public Object getItem(int postion) {
		return instructionList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View contentView, ViewGroup parent) {
		// A recycled row is reused when given and a new one is inflated otherwise; title and
		// content are set on every call, so a reused row shows only the current item.
		if(contentView==null){
			contentView=LayoutInflater.from(mContext).inflate(R.layout.personal_gold_state_item, null);
		}
		TextView titleText=(TextView) contentView.findViewById(R.id.personal_gold_state_title);
		TextView contentText=(TextView) contentView.findViewById(R.id.personal_gold_state_content);
		titleText.setText(instructionList.get(postion).getTitle());
		contentText.setText(instructionList.get(postion).getContent());
		return contentView;
	}

}
