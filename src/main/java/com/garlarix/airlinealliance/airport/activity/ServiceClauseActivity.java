/*
 * A clause screen with no data; its only behavior is the return icon, which closes it.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garlarix.airlinealliance.R;

public class ServiceClauseActivity extends Activity implements
	View.OnClickListener{
	private ImageView service_clause_return;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_clause);
		initData();
	}
	
	private void initData() {
		service_clause_return = (ImageView) findViewById(R.id.service_clause_return);
		service_clause_return.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the return icon's id is handled; any other view does nothing.
		switch (v.getId()) {
		case R.id.service_clause_return:
			finish();
			break;

		default:
			break;
		}
	}

}
