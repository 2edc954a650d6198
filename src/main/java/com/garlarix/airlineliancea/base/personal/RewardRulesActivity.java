/*
 * Displays the static reward-points rules layout, with no behaviour beyond showing it.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;

import com.garlarix.airlinealliance.R;

/**
 * 积点规则
 * 
 */
public class RewardRulesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_rules);
	}
}
