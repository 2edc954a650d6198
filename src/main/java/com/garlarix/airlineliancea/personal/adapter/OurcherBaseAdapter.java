/*
 * Binds PersonUserCouponsBean coupons into personal_voucher_layout rows, styling the whole list by
 * one status string given at construction. Status "0" keeps the default colors and backgrounds and
 * shows a countdown from Utils.CalculationDay between today and the coupon end date. Status "1"
 * marks rows as used and any other value as expired, both with a lighter text color and
 * replacement backgrounds. Every row shows the coupon amount and its end date.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonUserCouponsBean;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlineliancea.personal.util.Utils;

import java.util.List;

/**
 * 我的个人中心适配器
 *
 */
public class OurcherBaseAdapter extends BaseAdapter {
	
	private Context context;
	private List<PersonUserCouponsBean> itemList;
	/**
	 * The constructor overwrites this default; a null status would make the equals calls in
	 * getView throw.
	 */
	String imagStaus ="1";

	public OurcherBaseAdapter(Context context,List<PersonUserCouponsBean> itemList,String status){
		this.context = context;
		this.itemList = itemList;
		this.imagStaus = status;
	}

	@Override
	public int getCount() {
		int itemCount = 0;
		if(null != itemList){
			itemCount = itemList.size(); 
		}
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		PersonUserCouponsBean indiv = itemList.get(position);
		if(null != convertView){
			view = convertView;
		}else{
			view = LayoutInflater.from(context).inflate(R.layout.personal_voucher_layout, parent, false);
		}
		// No setTag call exists here, so the holder is rebuilt and every field rebound on each
		// call, including recycled rows.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		if(null == viewHolder){
			viewHolder = new ViewHolder();
			viewHolder.personal_voucher_balance = (TextView) view.findViewById(R.id.personal_voucher_balances);
			viewHolder.personal_voucher_beyond = (TextView) view.findViewById(R.id.personal_voucher_beyond);
			viewHolder.personal_voucher_due = (TextView) view.findViewById(R.id.personal_voucher_due);
			viewHolder.personal_voucher_fu_text =(TextView) view.findViewById(R.id.person_money_fuhao_text);
			viewHolder.personal_voucher_yuan_text =(TextView) view.findViewById(R.id.person_money_yuan_text);
			viewHolder.personal_voucher_balance.setText(indiv.getCouponAmount());
			// Any non-zero status fades the amount and both currency texts with
			// textcolor_light_ticket.
			if(!imagStaus.equals("0")){
				int lightColor = context.getResources().getColor(R.color.textcolor_light_ticket);
				viewHolder.personal_voucher_balance.setTextColor(lightColor);
				viewHolder.personal_voucher_fu_text.setTextColor(lightColor);
				viewHolder.personal_voucher_yuan_text.setTextColor(lightColor);
				
				// Status "1" shows 已使用 (used); any other non-zero value, for example "2", shows
				// 已过期 (expired).
				if(imagStaus.equals("1")){
					viewHolder.personal_voucher_beyond.setText("已使用");
				}else{
					viewHolder.personal_voucher_beyond.setText("已过期");
				}
			}else{
				// The day calculation runs twice, once for the debug log and once for the text,
				// whose result is followed by 后过期 (expires after).
				LogUtils.d("====="+Utils.CalculationDay(TicketDateUtil.getCurrentDate(), indiv.getEndDate()));
				viewHolder.personal_voucher_beyond.setText(Utils.CalculationDay(TicketDateUtil.getCurrentDate(), indiv.getEndDate())+"后过期");
			}
			// Shown for every status, prefixed with 有效期至 (valid until).
			viewHolder.personal_voucher_due.setText("有效期至"+indiv.getEndDate());
			viewHolder.voucherImag=(ImageView) view.findViewById(R.id.person_voucher_image);
			// Only non-zero statuses replace the image and container backgrounds; status "0" keeps
			// what the layout sets.
			if(!imagStaus.equals("0")){
				viewHolder.voucherImag.setBackgroundResource(R.drawable.person_yishiyongdaijinjuan_image);
			}
			viewHolder.vouvherLiner=(LinearLayout)view.findViewById(R.id.person_voucher_liner);
			if(!imagStaus.equals("0")){
				viewHolder.vouvherLiner.setBackgroundResource(R.drawable.person_weishiyong_bj_image);
			}
			
		}
		return view;
	}

	class ViewHolder{
		TextView personal_voucher_balance;
		TextView personal_voucher_beyond;
		TextView personal_voucher_due;
		TextView personal_voucher_fu_text,personal_voucher_yuan_text;
		ImageView voucherImag;
		LinearLayout vouvherLiner;
	}
}
