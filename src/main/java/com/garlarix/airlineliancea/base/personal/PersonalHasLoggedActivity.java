/*
 * Acts as the logged-in profile hub. Three views share one click handler: the return icon closes
 * the screen, the message icon opens PersonalNotificationsActivity, and the linear area opens
 * PersonalAccountDataActivity. setView must run after setContentView, because it looks these views
 * up by id in that layout.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlarix.airlinealliance.R;

public class PersonalHasLoggedActivity extends Activity implements
		View.OnClickListener {
	private ImageView personal_has_logged_return, personal_has_logged_message;
	private LinearLayout mLinear;
	/**
	 * Reused by each click that starts an activity; it holds only the most recent intent.
	 */
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_has_logged);
		setView();
	}

	private void setView() {
		personal_has_logged_return = (ImageView) findViewById(R.id.personal_has_logged_return);
		personal_has_logged_return.setOnClickListener(this);
		personal_has_logged_message = (ImageView) findViewById(R.id.personal_has_logged_message);
		personal_has_logged_message.setOnClickListener(this);
		mLinear = (LinearLayout) findViewById(R.id.personal_has_logged_linear);
		mLinear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids other than the three registered in setView fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.personal_has_logged_return:
			finish();
			break;
		case R.id.personal_has_logged_message:
			intent = new Intent(PersonalHasLoggedActivity.this,
					PersonalNotificationsActivity.class);
			startActivity(intent);
			break;
		case R.id.personal_has_logged_linear:
			intent = new Intent(PersonalHasLoggedActivity.this,
					PersonalAccountDataActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
