/*
 * Shows the full refund detail layout, with a back image that closes the screen; it reads no
 * extras.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garlarix.airlinealliance.R;

public class AviationRefundActivityAll extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aviation_passenger_part_refund_hotel_detail);
		goBack();
	}
	private void goBack() {
		ImageView back = (ImageView) findViewById(R.id.aviation_back);
		// The listener only finishes this activity, which returns to whichever screen opened it.
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}});
		
	}
	}
