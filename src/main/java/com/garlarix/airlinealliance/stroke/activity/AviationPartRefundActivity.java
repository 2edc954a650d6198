/*
 * Shows a partial-refund list whose adapter is built from the context alone and sizes that list to
 * its full content height. Any row opens the full refund screen, and the back image closes this
 * one.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.adapter.AviationPassengerPartRefundAdapter;
import com.garlarix.airlinealliance.stroke.bean.SetListViewHeightTool;

public class AviationPartRefundActivity extends Activity implements AdapterView.OnItemClickListener {
	ListView hotelList;
	AviationPassengerPartRefundAdapter myadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aviation_passenger_part_refund_detail);
		hotelList = (ListView) findViewById(R.id.aviation_listview1);
		myadapter = new AviationPassengerPartRefundAdapter(this);
		hotelList.setAdapter(myadapter);
		// Called after setAdapter so the height is measured from the rows that are bound.
		SetListViewHeightTool.setListViewHeight(hotelList);
		hotelList.setOnItemClickListener(this);
		goBack();
	}

	private void goBack() {
		ImageView back = (ImageView) findViewById(R.id.aviation_back);
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}});
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only rows of this list are handled; the position is passed to atob but does not change
		// which screen opens.
		switch (parent.getId()) {
		case R.id.aviation_listview1:
			atob(position);
			break;
		default:
			break;
		}

	}

	private void atob(int position) {
		Intent intent = new Intent(this, AviationRefundActivityAll.class);
		startActivity(intent);
	}

}
