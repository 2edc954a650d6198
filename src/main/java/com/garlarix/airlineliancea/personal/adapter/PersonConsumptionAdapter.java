/*
 * Adapter showing consumption records as plain text rows, one string per row.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

import java.util.ArrayList;

/**
 * 航联卡消费记录列表。消费记录没有接口可取（PersonConsumptionActivity.initconsumption 为空），
 * 所以列表只有在有记录时才显示行，目前为空。
 */
public class PersonConsumptionAdapter extends BaseAdapter{
	/**
	 * Starts empty and nothing in this class adds to it, so rows appear only for strings that
	 * other code puts into this package-visible list.
	 */
	ArrayList<String> consumptionList=new ArrayList<String>();
	Context mContext;

	public PersonConsumptionAdapter(Context context){
		this.mContext=context;
	}
	@Override
	public int getCount() {
		return consumptionList.size();
	}

	@Override
	public Object getItem(int postion) {
		return consumptionList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View contentView, ViewGroup parent) {
		if(contentView==null){
			// A new row is inflated only when no recycled row is passed in; the text is set on
			// every call.
			contentView=LayoutInflater.from(mContext).inflate(R.layout.person_consumption_item, null);
		}
		TextView recordText=(TextView) contentView.findViewById(R.id.person_consumption_text);
		recordText.setText(consumptionList.get(postion));
		return contentView;
	}

}
