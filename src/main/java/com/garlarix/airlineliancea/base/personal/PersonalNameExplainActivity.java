/*
 * Shows a static explanation of how passenger names are filled in; the only action is the back
 * icon, which closes the page.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garlarix.airlinealliance.R;

/**
 * 乘机人姓名填写说明（静态页面），只有返回键
 */
public class PersonalNameExplainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_name_explain_layout);
		// No result is set here, so the caller gets the default cancelled result.
		findViewById(R.id.iv_common_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

}
