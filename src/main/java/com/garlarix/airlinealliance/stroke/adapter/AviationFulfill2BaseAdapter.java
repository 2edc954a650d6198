/*
 * Lists AviationFulfill2 beans, one row each, with five TextViews for departure place,
 * destination, year, time and order. getCount returns zero for a null list, getItem returns the
 * bean typed rather than as Object, and getView reuses a recycled view or inflates a new one and
 * keeps its view lookups in a static ViewHolder stored as the view's tag.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.bean.AviationFulfill2;

import java.util.ArrayList;

public class AviationFulfill2BaseAdapter extends BaseAdapter {
	/**list集合**/
	private ArrayList<AviationFulfill2> itemList;
	/**上下文**/
	private Context context;
	
	public AviationFulfill2BaseAdapter(Context context , ArrayList<AviationFulfill2> itemList){
		this.context = context ;
		this.itemList = itemList ;
		
	}
	@Override
	public int getCount() {
		int ret = 0 ;
		if(itemList != null){
			ret = itemList.size() ;
		}
		return ret ;
	}

	/**
	 * The narrowed return type lets callers read the bean without a cast; the index must be below
	 * getCount.
	 */
	@Override
	public AviationFulfill2 getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = null ;
		// Fetched before choosing the view; position must be below getCount.
		final AviationFulfill2 ar2 = itemList.get(position);
		if(convertView !=null){
			ret = convertView ;
		}else{
			// Inflated against parent without attaching it, so the layout's own width and height
			// params are kept while the ListView adds the view itself.
			ret = LayoutInflater.from(context).inflate(R.layout.aviation_fulfill_list2, parent,false);
		}
		ViewHolder holder = (ViewHolder) ret.getTag();
		if(holder == null ){
			holder = new ViewHolder();
			holder.aviation_fulfill_bj =(TextView) ret.findViewById(R.id.aviation_fulfill_bj);
			holder.aviation_fulfill_sh = (TextView) ret.findViewById(R.id.aviation_fulfill_sh);
			holder.aviation_fulfill_year = (TextView) ret.findViewById(R.id.aviation_fulfill_year);
			holder.aviation_fulfill_time = (TextView) ret.findViewById(R.id.aviation_fulfill_time);
			holder.aviation_fulfill_order = (TextView) ret.findViewById(R.id.aviation_fulfill_order);
			holder.aviation_fulfill_bj.setText(ar2.getOnset());
			holder.aviation_fulfill_sh.setText(ar2.getAnding());
			holder.aviation_fulfill_year.setText(ar2.getYear());
			holder.aviation_fulfill_time.setText(ar2.getTime());
			holder.aviation_fulfill_order.setText(ar2.getOrder());
		}
		return ret;
	}

	/**
	 * Static, so it holds no reference to the adapter; one instance is attached to each row view
	 * through setTag.
	 */
	private static class ViewHolder{
		private TextView aviation_fulfill_bj;//出发地
		private TextView aviation_fulfill_sh;//目的地
		private TextView aviation_fulfill_year;//年份
		private TextView aviation_fulfill_time;//时间
		private TextView aviation_fulfill_order;//订单
		
	}
		
}
