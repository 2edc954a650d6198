/*
 * Binds one RefundListBean per row for the base adapter, which calls getItemView for each
 * position. Each row shows its date and then reads the first RefundBean for the route, passenger
 * names, refund date and a status block chosen by getIsRefund. A second RefundBean, when present,
 * fills a parallel set of views whose names carry "rt", all inside rtinfo_ll. ViewHolder does each
 * view lookup once per inflated layout, so a recycled row only has its text, colours, images and
 * visibility bound again.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.bean.RefundBean;
import com.garlarix.airlinealliance.stroke.bean.RefundListBean;
import com.garlarix.airlinealliance.tickets.adapter.PtbBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are read from its own list field rather than from the list handed to PtbBaseAdapter, so
 * that field must point at the data being shown.
 */
public class PersonalTicketDetailInfoAdapter extends PtbBaseAdapter<RefundListBean> {
	private List<RefundListBean> list;
	
	/**
	 * The list goes to the base adapter, and it is stored in the field only when it is non-null.
	 */
	public PersonalTicketDetailInfoAdapter(List<RefundListBean> list, Context context) {
		super(list, context);
		if(list==null){
			list = new ArrayList<RefundListBean>();
		}else{
			this.list = list;
		}
	}
	
	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		// The holder is final so that the click listeners created below can capture it.
		final ViewHolder holder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_ticketdetail_info_listview, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// The bean list for the row must hold at least one element, because index 0 is read below
		// with no size check. Index 1 is read only when the size is above 1.
		List<RefundBean> beans = list.get(position).getRefundBeans();
		holder.ticketdatailtime.setText(list.get(position).getDate());
		// The route is shown as the departure code, a hyphen, then the arrival code; codes A and B
		// give "A-B".
		holder.hangduan_tv.setText(beans.get(0).getDepCode()+"-"+beans.get(0).getArrCode());
		// Clearing is needed because the container comes back with the recycled row, and names
		// bound for an earlier position would otherwise stay in it.
		holder.tuipiaoren_ll.removeAllViews();
		// Null or empty names leave the container empty after the clear above.
		if(beans.get(0).getPassengerNames()!=null && !beans.get(0).getPassengerNames().equals("")){
			// Names are split on commas without trimming, so "A,B" gives two views and "A, B"
			// keeps the leading space on the second. A bare "," gives an empty array and adds
			// nothing.
			String[] split = beans.get(0).getPassengerNames().split(",");
			// Views are added only while the recycled container holds fewer children than there
			// are names. The container is cleared above, so names from an earlier row do not stay
			// visible.
			if(holder.tuipiaoren_ll.getChildCount()<split.length){
				for (int i = 0; i < split.length; i++) {
					TextView passengertv = new TextView(context);
					passengertv.setTextSize(17);
					passengertv.setText(split[i]);
					holder.tuipiaoren_ll.addView(passengertv);
				}
			}
		}
		holder.tuipiao_ordertime_tv.setText(beans.get(0).getRefundDate());
		// getIsRefund is compared with "1", then "2"; any other value falls through to the final
		// branch. A null value throws here, because equals is called on it. State "1" resets the
		// success icon and text and hides the price and reason views, so they do not carry over
		// from a row bound in another state.
		if(beans.get(0).getIsRefund().equals("1")){
			holder.tuipiao_state_tv.setTextColor(context.getResources().getColor(R.color.deepred));
			holder.tuipiao_state_tv.setText("退票中");
			holder.tuipiao_shouli_iv.setImageResource(R.drawable.personal_tuipiaoinfo_doing);
			holder.tuipiaosuccess_iv.setImageResource(R.drawable.personal_tuipiaoinfo_third_uncheck);
			holder.tuipiaosuccess_tv.setTextColor(context.getResources().getColor(R.color.textcolor_light_ticket));
			holder.tuipiaosuccess_tv.setText("");
			holder.tuipiao_price_tv.setVisibility(View.GONE);
			holder.reasontv.setVisibility(View.GONE);
		}else if(beans.get(0).getIsRefund().equals("2")){
			holder.tuipiao_state_tv.setText("退票成功");
			holder.tuipiao_state_tv.setTextColor(context.getResources().getColor(R.color.personal_text_color));
			holder.tuipiaosuccess_tv.setTextColor(context.getResources().getColor(R.color.personal_text_color));
			holder.tuipiaosuccess_tv.setText("");
			holder.tuipiao_price_tv.setVisibility(View.VISIBLE);
			holder.tuipiao_price_tv.setText("退款¥"+beans.get(0).getRefundAmount());
			holder.tuipiaosuccess_iv.setImageResource(R.drawable.personal_tuipiaoinfo_doing);
			holder.reasontv.setVisibility(View.VISIBLE);
			holder.reasontv.setText("退款金额为"+beans.get(0).getRefundAmount()+"元，手续费为"+beans.get(0).getRefundPoundage()+"元，3-5个工作日内到账。请在机票支付账号查收退款");
		}else{
			holder.tuipiao_state_tv.setText("无法退票");
			holder.tuipiao_state_tv.setTextColor(context.getResources().getColor(R.color.personal_text_color));
			holder.tuipiaosuccess_tv.setTextColor(context.getResources().getColor(R.color.personal_text_color));
			holder.tuipiao_price_tv.setVisibility(View.VISIBLE);
			holder.tuipiao_price_tv.setText("退款¥"+beans.get(0).getRefundPoundage());
			holder.tuipiaosuccess_iv.setImageResource(R.drawable.personal_tuipiaoinfo_doing);
			holder.tuipiaosuccess_tv.setText("尊敬的用户，您的机票无法退订");
			holder.reasontv.setVisibility(View.VISIBLE);
			holder.reasontv.setText("原因："+beans.get(0).getRemark());
		}
		// A new listener replaces the old one on each bind. It toggles tuipiao_stateinfo_ll
		// between VISIBLE and GONE and swaps the label text and the arrow image to match.
		holder.seek_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(holder.tuipiao_stateinfo_ll.getVisibility()==View.VISIBLE){
					holder.tuipiao_stateinfo_ll.setVisibility(View.GONE);
					holder.tuipiao_chakan_tv.setText("查看详情");
					holder.tuipiao_chakan_iv.setImageResource(R.drawable.ticket_downjiantou_grey);
				}else{
					holder.tuipiao_stateinfo_ll.setVisibility(View.VISIBLE);
					holder.tuipiao_chakan_tv.setText("收起");
					holder.tuipiao_chakan_iv.setImageResource(R.drawable.ticket_upjiantou_grey);
				}
			}
		});
		
		// rtinfo_ll is made visible when a second bean exists and hidden otherwise.
		if(beans.size()>1){
			holder.rtinfo_ll.setVisibility(View.VISIBLE);
			holder.hangduanrt_tv.setText(beans.get(1).getDepCode()+"-"+beans.get(1).getArrCode());
			// The second-bean name container is cleared for the same recycling reason as the
			// first.
			holder.tuipiaorenrt_ll.removeAllViews();
			if(beans.get(1).getPassengerNames()!=null && !beans.get(1).getPassengerNames().equals("")){
				String[] split1 = beans.get(1).getPassengerNames().split(",");
				// After removeAllViews the child count is 0, so this guard passes whenever the
				// split yields at least one name.
				if(holder.tuipiaorenrt_ll.getChildCount()<split1.length){
					for (int i = 0; i < split1.length; i++) {
						TextView passengertv = new TextView(context);
						passengertv.setText(split1[i]);
						passengertv.setTextSize(17);
						holder.tuipiaorenrt_ll.addView(passengertv);
					}
				}
			}
			holder.tuipiao_ordertimert_tv.setText(beans.get(1).getRefundDate());
			// The state mapping is the same as for the first bean, but it is applied to
			// beans.get(1) and the rt views.
			if(beans.get(1).getIsRefund().equals("1")){
				holder.tuipiao_statert_tv.setTextColor(context.getResources().getColor(R.color.deepred));
				holder.tuipiao_statert_tv.setText("退票中");
				holder.tuipiao_shoulirt_iv.setImageResource(R.drawable.personal_tuipiaoinfo_doing);
				holder.tuipiaosuccessrt_iv.setImageResource(R.drawable.personal_tuipiaoinfo_third_uncheck);
				holder.tuipiaosuccessrt_tv.setTextColor(context.getResources().getColor(R.color.textcolor_light_ticket));
				holder.tuipiaosuccessrt_tv.setText("");
				holder.tuipiao_pricert_tv.setVisibility(View.GONE);
				holder.rtreasontv.setVisibility(View.GONE);
			}else if(beans.get(1).getIsRefund().equals("2")){
				holder.tuipiao_statert_tv.setText("退票成功");
				holder.tuipiao_statert_tv.setTextColor(context.getResources().getColor(R.color.personal_text_color));
				holder.tuipiaosuccessrt_tv.setTextColor(context.getResources().getColor(R.color.personal_text_color));
				holder.tuipiaosuccessrt_tv.setText("");
				holder.tuipiao_pricert_tv.setVisibility(View.VISIBLE);
				holder.tuipiao_pricert_tv.setText("退款¥"+beans.get(1).getRefundAmount());
				holder.tuipiaosuccessrt_iv.setImageResource(R.drawable.personal_tuipiaoinfo_doing);
				holder.rtreasontv.setVisibility(View.VISIBLE);
				holder.rtreasontv.setText("退款金额为"+beans.get(1).getRefundAmount()+"元，手续费为"+beans.get(1).getRefundPoundage()+"元，3-5个工作日内到账。请在机票支付账号查收退款");
			}else{
				holder.tuipiao_statert_tv.setText("无法退票");
				holder.tuipiao_statert_tv.setTextColor(context.getResources().getColor(R.color.personal_text_color));
				holder.tuipiaosuccessrt_tv.setTextColor(context.getResources().getColor(R.color.personal_text_color));
				holder.tuipiao_pricert_tv.setVisibility(View.VISIBLE);
				holder.tuipiao_pricert_tv.setText("退款¥"+beans.get(1).getRefundPoundage());
				holder.tuipiaosuccessrt_iv.setImageResource(R.drawable.personal_tuipiaoinfo_doing);
				holder.tuipiaosuccessrt_tv.setText("尊敬的用户，您的机票无法退订");
				holder.rtreasontv.setVisibility(View.VISIBLE);
				holder.rtreasontv.setText("原因："+beans.get(1).getRemark());
			}
			// The toggle works like the first one, but on tuipiao_stateinfort_ll and its own label
			// and arrow.
			holder.seekrt_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(holder.tuipiao_stateinfort_ll.getVisibility()==View.VISIBLE){
						holder.tuipiao_stateinfort_ll.setVisibility(View.GONE);
						holder.tuipiao_chakanrt_tv.setText("查看详情");
						holder.tuipiao_chakanrt_iv.setImageResource(R.drawable.ticket_downjiantou_grey);
					}else{
						holder.tuipiao_stateinfort_ll.setVisibility(View.VISIBLE);
						holder.tuipiao_chakanrt_tv.setText("收起");
						holder.tuipiao_chakanrt_iv.setImageResource(R.drawable.ticket_upjiantou_grey);
					}
				}
			});
		}else{
			// Hiding the block is needed so that a recycled row that last showed a second bean
			// does not show stale return data.
			holder.rtinfo_ll.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	/**
	 * Holds the looked-up views of one inflated row. Fields with "rt" in their names belong to the
	 * second-bean block inside rtinfo_ll.
	 */
	private static class ViewHolder{
		private TextView ticketdatailtime,reasontv,rtreasontv,
		style_tv,
		hangduan_tv,
		tuipiaorentv,
		tuipiao_state_tv,
		tuipiao_chakan_tv,
		tuipiao_price_tv,
		tuipiao_ordertime_tv,
		tuipiao_shouli_tv,
		tuipiao_shouliinfo_tv,
		tuipiaosuccess_tv;
		private ImageView tuipiao_chakan_iv,
		tuipiao_shouli_iv,
		tuipiaosuccess_iv;
		private LinearLayout tuipiaoren_ll,
		tuipiao_stateinfo_ll,
		seek_ll;
		
		private TextView hangduanrt_tv,
		tuipiaorenrttv,
		tuipiao_statert_tv,
		tuipiao_chakanrt_tv,
		tuipiao_pricert_tv,
		tuipiao_ordertimert_tv,
		tuipiaosuccessrt_tv,
		tuipiao_shouliinfort_tv;
			
		private ImageView tuipiao_chakanrt_iv,
		tuipiao_shoulirt_iv,
		tuipiaosuccessrt_iv;
		private LinearLayout 
		tuipiaorenrt_ll,
		tuipiao_stateinfort_ll,
		seekrt_ll,
		rtinfo_ll;
		/**
		 * Each view is found once by its id here, so later binds skip the tree search.
		 */
		public ViewHolder(View iteView) {
			
			ticketdatailtime = (TextView) iteView.findViewById(R.id.ticketdatail_returninfo_time_tv);
			rtreasontv = (TextView) iteView.findViewById(R.id.ticketdetail_rtinfo_tuipiaoreason_tv);
			reasontv = (TextView) iteView.findViewById(R.id.ticketdetail_info_tuipiaoreason_tv);
			
			style_tv = (TextView) iteView.findViewById(R.id.ticketdatail_returninfo_style_tv);
			hangduan_tv = (TextView) iteView.findViewById(R.id.personal_ticketdetailowinfo_hangduan_tv);
			tuipiaorentv = (TextView) iteView.findViewById(R.id.personal_ticketdetailowinfo_person_tv);
			tuipiao_state_tv = (TextView) iteView.findViewById(R.id.personal_ticketdetailowinfo_state_tv);
			tuipiao_chakan_iv = (ImageView) iteView.findViewById(R.id.personal_ticketdetailowinfo_seek_iv);
			tuipiao_chakan_tv = (TextView) iteView.findViewById(R.id.personal_ticketdetailowinfo_seek_tv);
			tuipiao_price_tv = (TextView) iteView.findViewById(R.id.personal_ticketdetailowinfo_price_tv);
			tuipiao_ordertime_tv = (TextView) iteView.findViewById(R.id.ticketdetail_info_ordertime_tv);
			tuipiao_shouli_iv = (ImageView) iteView.findViewById(R.id.ticketdetail_info_shouli_iv);
			tuipiaosuccess_iv = (ImageView) iteView.findViewById(R.id.ticketdetail_info_tuipiaosuccess_iv);
			tuipiao_shouliinfo_tv = (TextView) iteView.findViewById(R.id.ticketdetail_info_shouliinfo_tv);
			tuipiaosuccess_tv = (TextView) iteView.findViewById(R.id.ticketdetail_info_tuipiaosuccess_tv);
			tuipiaoren_ll = (LinearLayout) iteView.findViewById(R.id.personal_ticketdetailowinfo_person_ll);
			tuipiao_stateinfo_ll = (LinearLayout) iteView.findViewById(R.id.personal_ticketdetailowinfo_stateinfo_ll);
			seek_ll = (LinearLayout) iteView.findViewById(R.id.personal_ticketdetailowinfo_seek_ll);
			hangduanrt_tv = (TextView) iteView.findViewById(R.id.personal_ticketdetailrtinfo_hangduan_tv);
			tuipiaorenrttv = (TextView) iteView.findViewById(R.id.personal_ticketdetailrtinfo_person_tv);
			tuipiao_statert_tv = (TextView) iteView.findViewById(R.id.personal_ticketdetailrtinfo_state_tv);
			tuipiao_chakanrt_iv = (ImageView) iteView.findViewById(R.id.personal_ticketdetailrtinfo_seek_iv);
			tuipiao_chakanrt_tv = (TextView) iteView.findViewById(R.id.personal_ticketdetailrtinfo_seek_tv);
			tuipiao_pricert_tv = (TextView) iteView.findViewById(R.id.personal_ticketdetailrtinfo_price_tv);
			tuipiao_ordertimert_tv = (TextView) iteView.findViewById(R.id.ticketdetail_rtinfo_ordertime_tv);
			tuipiao_shoulirt_iv = (ImageView) iteView.findViewById(R.id.ticketdetail_rtinfo_shouli_iv);
			tuipiaosuccessrt_iv = (ImageView) iteView.findViewById(R.id.ticketdetail_rtinfo_tuipiaosuccess_iv);
			tuipiao_shouliinfort_tv = (TextView) iteView.findViewById(R.id.ticketdetail_rtinfo_shouliinfo_tv);
			tuipiaosuccessrt_tv = (TextView) iteView.findViewById(R.id.ticketdetail_rtinfo_tuipiaosuccess_tv);
			tuipiaorenrt_ll = (LinearLayout) iteView.findViewById(R.id.personal_ticketdetailrtinfo_person_ll);
			tuipiao_stateinfort_ll = (LinearLayout) iteView.findViewById(R.id.personal_ticketdetailrtinfo_stateinfo_ll);
			seekrt_ll = (LinearLayout) iteView.findViewById(R.id.personal_ticketdetailrtinfo_seek_ll);
			rtinfo_ll = (LinearLayout) iteView.findViewById(R.id.personal_ticketdetailrtinfo_ll);
		}
	}
}
