/*
 * Shows one row per service-number bean, filling the row's two texts with the bean's service
 * number and its status.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonOvderDetalisServiceNumBean;

import java.util.ArrayList;

public class PersonServiceNumAdpter extends BaseAdapter{
	ArrayList<PersonOvderDetalisServiceNumBean> numLisr;
	Context mContext;
	
	public PersonServiceNumAdpter(ArrayList<PersonOvderDetalisServiceNumBean> numLisr,Context context){
		// A null list becomes an empty one, so the list shows no rows; otherwise the caller's list
		// is kept by reference and read on every getView call.
		if(numLisr==null){
			this.numLisr=new ArrayList<PersonOvderDetalisServiceNumBean>();
		}else{
			this.numLisr=numLisr;
		}
		this.mContext=context;
	}
	@Override
	public int getCount() {
		return numLisr.size();
	}

	@Override
	public Object getItem(int postion) {
		return numLisr.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(final int postion, View contentView, ViewGroup parent) {
		// A recycled row is reused as is; both texts are set on every call, so a reused row never
		// keeps the previous row's values.
		if(contentView==null){
			contentView=LayoutInflater.from(mContext).inflate(R.layout.personal_service_num_item, null);
		}
		TextView serviceNameText=(TextView) contentView.findViewById(R.id.person_service_num_text);
		TextView serviceContentText=(TextView) contentView.findViewById(R.id.person_service_status_text);
		serviceNameText.setText(numLisr.get(postion).getApServiceNo());
		serviceContentText.setText(numLisr.get(postion).getStatus());
		return contentView;
	}

}
