/*
 * Shows a static company layout; the only wired control is the back button, which finishes the
 * activity, and the class's own onClick does nothing.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garlarix.airlinealliance.R;

public class PersonCompanyActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_hl_company_layout);
		findViewById(R.id.iv_common_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	public void onClick(View v) {
		
	}

}
