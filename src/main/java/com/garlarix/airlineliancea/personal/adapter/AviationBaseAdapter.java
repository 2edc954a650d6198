/*
 * Feeds a list of PersonMyCardBean card records into rows inflated from personal_aviation_layout,
 * each showing the sale value, a fixed label, the card number and the show value. getCount treats
 * a null list as empty, but getItem and getView index the list directly, so the list must be
 * non-null whenever rows are requested.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonMyCardBean;

import java.util.List;

public class AviationBaseAdapter extends BaseAdapter {
	
	private Context context;
	private List<PersonMyCardBean> itemList;
	
	public AviationBaseAdapter(Context context,List<PersonMyCardBean> itemList){
		this.context = context;
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		int itemCount = 0;
		if(itemList != null){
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
		// The row id is just the position, so ids shift if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		PersonMyCardBean personMyCardBean = itemList.get(position);
		// Reusing the recycled row avoids inflating a layout per row; inflating with the parent
		// and false gives proper layout params without attaching the view twice.
		if(null != convertView){	
			view = convertView;
		}else{
			view = LayoutInflater.from(context).inflate(R.layout.personal_aviation_layout, parent, false);
		}
		// Nothing in this adapter calls setTag, so in its own flow getTag returns null, the holder
		// is rebuilt and all four texts are bound on every call, which keeps recycled rows showing
		// the current position's data.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		if(null == viewHolder){
			viewHolder = new ViewHolder();
			viewHolder.personal_aviation_nine = (TextView) view.findViewById(R.id.personal_aviation_nine);
			viewHolder.personal_aviation_Kinga = (TextView) view.findViewById(R.id.personal_aviation_Kinga);
			viewHolder.personal_aviation_number = (TextView) view.findViewById(R.id.personal_aviation_number);
			viewHolder.personal_aviation_show = (TextView) view.findViewById(R.id.personal_aviation_show);
			viewHolder.personal_aviation_nine.setText(personMyCardBean.getSaleValue());
			viewHolder.personal_aviation_Kinga.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			viewHolder.personal_aviation_number.setText(personMyCardBean.getCardNo());
			viewHolder.personal_aviation_show.setText(personMyCardBean.getShowValue());
		}
		return view;
	} 
	
	class ViewHolder{
		TextView personal_aviation_nine;
		TextView personal_aviation_Kinga;
		TextView personal_aviation_number;
		TextView personal_aviation_show;
	}
}
