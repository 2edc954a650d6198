/*
 * An activity with an empty click handler and no onCreate of its own.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.view.View;

public class PersonalAciationPurchaseActivity extends Activity implements View.OnClickListener{


	@Override
	public void onClick(View v) {
		
	}
}
