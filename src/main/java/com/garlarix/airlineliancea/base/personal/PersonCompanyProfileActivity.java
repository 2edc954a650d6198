/*
 * Shows a static company-profile layout; the back button finishes the activity, and the class's
 * own onClick has no body.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garlarix.airlinealliance.R;

public class PersonCompanyProfileActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_companyprofile_layout);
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
