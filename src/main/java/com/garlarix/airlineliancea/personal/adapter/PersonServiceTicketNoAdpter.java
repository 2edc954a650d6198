/*
 * Lists ticket-number strings, one row each, and gives each row a delete image. A tap on the image
 * hands that row's ticket string to the PersonSubscribeActivity listener through onDelTicket; this
 * adapter does not change the list itself.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlineliancea.base.personal.PersonSubscribeActivity;

import java.util.ArrayList;

public class PersonServiceTicketNoAdpter extends BaseAdapter{
	ArrayList<String> ticketNoList;
	Context mContext;
	PersonSubscribeActivity.OnItemBtnClickListener onClickListener;
	
	
	public PersonServiceTicketNoAdpter(Context mContext,ArrayList<String> ticketNoList,PersonSubscribeActivity.OnItemBtnClickListener onClickListener){
		// A null list becomes an empty one; otherwise the caller's list is shared, so its contents
		// at draw time are what the rows show.
		if(ticketNoList==null){
			this.ticketNoList=new ArrayList<String>();
		}else{
			this.ticketNoList=ticketNoList;
		}
		this.mContext=mContext;
		this.onClickListener=onClickListener;
	}
	@Override
	public int getCount() {
		return ticketNoList.size();
	}

	@Override
	public Object getItem(int postion) {
		return ticketNoList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(final int postion, View contentView, ViewGroup parent) {
		// The row is inflated only when nothing is recycled, and its text and click handler are
		// reset on every call.
		if(contentView==null){
			contentView=LayoutInflater.from(mContext).inflate(R.layout.person_use_tick_no_item, null);
		}
		TextView ticketNoText=(TextView) contentView.findViewById(R.id.person_ticket_no_text);
		ticketNoText.setText(ticketNoList.get(postion));
		ImageView delImage=(ImageView) contentView.findViewById(R.id.del_service_imag);
		// Setting a new listener on each bind replaces the one left on a recycled row, and the
		// ticket is read from the list at tap time, so the tap always uses this call's position.
		delImage.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											onClickListener.onDelTicket(ticketNoList.get(postion));
										}
									}
				);
		return contentView;
	}

}
