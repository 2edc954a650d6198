/*
 * Shows an array of strings as list rows, writing each entry into the content text view of an
 * inflated child item layout.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

public class PersonalServiceDetailsAdpter extends BaseAdapter {
	
	String[] numLisr;
	Context mContext;
	
	/**
	 * The array is stored as given and must be non-null, because getCount reads its length.
	 */
	public PersonalServiceDetailsAdpter(String[] numLisr,Context mContext) {
		this.numLisr = numLisr;
		this.mContext = mContext;
	}
	

	@Override
	public int getCount() {
		return numLisr.length;
	}

	@Override
	public Object getItem(int postion) {
		return numLisr[postion];
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		
		if (contentView==null) {
			// Inflated with a null parent, so the layout's root params are not applied; a
			// passed-in view is reused as is.
			contentView = LayoutInflater.from(mContext).inflate(R.layout.person_service_details_child_item,null);
		}
		
		
		TextView view = (TextView) contentView.findViewById(R.id.serive_ap_name);
		
		TextView apContentText = (TextView) contentView.findViewById(R.id.serive_ap_content);
		
		// The row position indexes the array directly, the same way getItem does.
		apContentText.setText(numLisr[position]);
		
		
		return contentView;
	}

	
}
