/*
 * Binds the passenger list of a ticket order's details screen. Each row shows a passenger's first
 * name, card type and card number, plus outbound and return ticket numbers with refund labels. The
 * host context must be PersonTickeetDetailsActivity, whose orderNum and flightType fields are read
 * on every bind. The shared Macro.ovderTicketStausNam decides whether real ticket numbers or a
 * placeholder appear. Each passenger's getPtrList supplies the tickets: entry 0 is the outbound
 * one, entries with flight type "3" fill the return one, and staustStr turns status codes into
 * labels.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderTicketDetalisPassengersBean;
import com.garlarix.airlinealliance.personal.bean.PersonalTicketPassangerBean;
import com.garlarix.airlineliancea.base.personal.PersonTickeetDetailsActivity;

import java.util.ArrayList;

public class PersonTicketDetalisPassangerAdpter extends BaseAdapter {

	Context mContext;
	ArrayList<PersonMyOvderTicketDetalisPassengersBean> passengerInfos;
	
	public PersonTicketDetalisPassangerAdpter(Context mContext,ArrayList<PersonMyOvderTicketDetalisPassengersBean> passengerInfos) {
		
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (passengerInfos == null) {
			this.passengerInfos = new ArrayList<PersonMyOvderTicketDetalisPassengersBean>();
		} else {
			this.passengerInfos = passengerInfos;
		}
		
		this.mContext = mContext;
		
	}
	
	@Override
	public int getCount() {
		return passengerInfos.size();
	}

	@Override
	public Object getItem(int postion) {
		return passengerInfos.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View contentView, ViewGroup parent) {

		if (contentView==null) {
			// Inflated with a null parent, so the root layout params from the XML are not applied.
			contentView = LayoutInflater.from(mContext).inflate(R.layout.person_ovder_ticket_detalis_passanger_item, null);
		}
		
		TextView nameText = (TextView) contentView.findViewById(R.id.person_ovder_ticket_passanger_name_text);
		
		
		nameText.setText(passengerInfos.get(postion).getFirstName());

		View viewLine = contentView.findViewById(R.id.view_item);
				
		RelativeLayout nameRelat = (RelativeLayout) contentView.findViewById(R.id.person_ovder_ticket_passanger_name_relat);
		
		// The first passenger's row hides its name block and divider line, and every other row
		// shows them again. Both branches matter because a recycled view may carry either state.
		if (postion==0) {
			nameRelat.setVisibility(View.GONE);
			viewLine.setVisibility(View.GONE);
		}else {
			nameRelat.setVisibility(View.VISIBLE);
			viewLine.setVisibility(View.VISIBLE);
		}
		
		TextView cardtypetv = (TextView) contentView.findViewById(R.id.person_ovder_ticket__car_type);
		
		
		TextView ticketNumText = (TextView) contentView.findViewById(R.id.person_ovder_ticket__num_text);
		
		//orderNum
		
		ticketNumText.setText(((PersonTickeetDetailsActivity)mContext).orderNum);
		
		TextView ticketBackNumText = (TextView) contentView.findViewById(R.id.person_ovder_ticket__num_back_text);
		
		TextView ticketGoType = (TextView) contentView.findViewById(R.id.person_ovder_ticket_go_type);
		
		TextView ticketBackType = (TextView) contentView.findViewById(R.id.person_ovder_ticket_back_type);
		
		// The return ticket section is made visible only when flightType equals "RT".
		if (((PersonTickeetDetailsActivity)mContext).flightType.equals("RT")) {
			contentView.findViewById(R.id.person_ticket_back_relat).setVisibility(View.VISIBLE);
		}
		
		// Card type "1" shows the ID card text, and any other value, including an unknown code,
		// shows the passport text.
		if (passengerInfos.get(postion).getCardType().equals("1")) {
			cardtypetv.setText("身份证");
		}else {
			cardtypetv.setText("护照");
		}
		
		ArrayList<PersonalTicketPassangerBean> ticketBean = passengerInfos.get(postion).getPtrList();

		// Real ticket numbers appear only when the order status is issued, partly cancelled or
		// fully cancelled. In that case the ticket list must hold at least one entry, since get(0)
		// is read.
		if (Macro.ovderTicketStausNam.equals("出票成功")||Macro.ovderTicketStausNam.equals("部分退订")||Macro.ovderTicketStausNam.equals("全部退订")) {
			
			String ticketNumGo = ticketBean.get(0).getTktNo();
			
			ticketNumText.setText(ticketNumGo);
			
			// Status "0" (not refunded) hides the outbound label, and any other code shows its
			// text from staustStr.
			if (ticketBean.get(0).getStatus().equals("0")) {
				
				ticketGoType.setVisibility(View.GONE);
				
				ticketGoType.setText(staustStr(passengerInfos.get(postion).getPtrList().get(0).getStatus()));
				
			}else {
				LogUtils.d("退订=========="+staustStr(ticketBean.get(0).getStatus())+ticketBean.get(0).getStatus());
				
				ticketGoType.setVisibility(View.VISIBLE);
				
				ticketGoType.setText(staustStr(ticketBean.get(0).getStatus()));
			}
			// With one ticket, only the outbound fields are filled. Otherwise each entry whose
			// flight type is "3" writes the return fields, so if several match, the last one wins.
			if (ticketBean.size()>1) {
				for (int i = 0; i < ticketBean.size(); i++) {
					if (ticketBean.get(i).getFlightType().equals("3")) {
						ticketBackNumText.setText(ticketBean.get(i).getTktNo());
						
						if (ticketBean.get(i).getStatus().equals("0")) {
							ticketBackType.setVisibility(View.GONE);
							ticketBackType.setText(staustStr(passengerInfos.get(postion).getPtrList().get(i).getStatus()));
						}else {
							ticketBackType.setVisibility(View.VISIBLE);
							ticketBackType.setText(staustStr(ticketBean.get(i).getStatus()));
						}
						
						
					}
				}
			}
		}else {
			// Before issuance both number fields show the placeholder saying numbers are generated
			// after issuance, and both refund labels are hidden.
			ticketBackNumText.setText("出票成功后生成票号");
			ticketNumText.setText("出票成功后生成票号");
			
			ticketGoType.setVisibility(View.GONE);
			
			ticketBackType.setVisibility(View.GONE);
			
		}
		
		
		TextView carNumText = (TextView) contentView.findViewById(R.id.person_ovder_ticket__car_num_text);
		
		carNumText.setText(passengerInfos.get(postion).getCardId());
		
		
		return contentView;
	}
	
	
	/**
	 * Maps ticket status codes "0" to "3" to not refunded, refund in progress, refunded and cannot
	 * refund. Any other code gives an empty string, and a null code throws NullPointerException.
	 */
	private String staustStr(String stauts) {
		
		String str = "";

		if (stauts.equals("0")) {
			str = "未退票";
		}else if (stauts.equals("1")) {
			str = "退票中";
		}else if (stauts.equals("2")) {
			str = "退票成功";
		}else if (stauts.equals("3")) {
			str = "无法退票";
		}
		return str;
	}
	

}
