/*
 * Shows PersonAviationBean entries as purchase rows. Each row inflates personal_purchase_layout
 * and fills four TextViews: a fixed card label, the show value and sale value prefixed with "¥",
 * and the discount followed by "折".
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonAviationBean;

import java.util.List;

public class PurchaseBaseAdapter extends BaseAdapter{
	private Context context;
	private List<PersonAviationBean> itemList;
	
	/**
	 * The list is stored as given; a null list counts as zero rows.
	 */
	public PurchaseBaseAdapter(Context context,List<PersonAviationBean> itemList) {
		this.context = context;
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		// A null list reports no rows, so getView is not called for it.
		return itemList != null?itemList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonAviationBean personAviationBean = itemList.get(position);
		View view = null;
		if(convertView !=null){
			view = convertView;
		}else{
			// Inflating against the parent with attachToRoot false uses the parent's layout params
			// without adding the view to it.
			view = LayoutInflater.from(context).inflate(R.layout.personal_purchase_layout, parent, false);
		}
		// Views are found and text is set only inside this block, that is, when the view has no
		// ViewHolder tag.
		ViewHolder holder = (ViewHolder) view.getTag();
		if(holder==null){
			holder = new ViewHolder();
			holder.personal_purchase_gold = (TextView) view.findViewById(R.id.personal_purchase_gold);
			holder.personal_purchase_one_thousand = (TextView) view.findViewById(R.id.personal_purchase_one_thousand);
			holder.personal_purchase_reduce = (TextView) view.findViewById(R.id.personal_purchase_reduce);
			holder.personal_purchase_folder = (TextView) view.findViewById(R.id.personal_purchase_folder);
			holder.personal_purchase_gold.setText("航联金卡");
			holder.personal_purchase_one_thousand.setText("¥"+personAviationBean.getShowValue());
			holder.personal_purchase_reduce.setText("¥"+personAviationBean.getSaleValue());
			// A discount of 8 is shown as "8折".
			holder.personal_purchase_folder.setText(personAviationBean.getDiscount()+"折");
		}
		return view;
	}
	
	class ViewHolder{
		TextView personal_purchase_gold;
		TextView personal_purchase_one_thousand;
		TextView personal_purchase_reduce;
		TextView personal_purchase_folder;
	}

}
