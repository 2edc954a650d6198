/*
 * Shows the insurance clause layout; tapping the return icon closes the screen.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garlarix.airlinealliance.R;

public class InsureClauseActivity extends Activity implements View.OnClickListener{
	private ImageView insure_clause_return;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insure_clause);
		
		initData();
	}
	private void initData() {
		// Only the return icon gets a listener, so onClick needs to handle just its id.
		insure_clause_return = (ImageView) findViewById(R.id.insure_clause_return);
		insure_clause_return.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.insure_clause_return:
			finish();
			break;

		default:
			break;
		}
		
	}

}
