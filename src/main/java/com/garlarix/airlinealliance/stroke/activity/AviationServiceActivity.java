/*
 * Shows a service detail list sized to its full height, a back image that closes the screen and a
 * button that opens AviationAppointmentActivity.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.adapter.AviationServiceDetailAdapter;
import com.garlarix.airlinealliance.stroke.bean.SetListViewHeightTool;

public class AviationServiceActivity extends Activity {
	private ListView serviceNum;
	AviationServiceDetailAdapter myadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.aviation_service_detail);
		initView();
		goBack();
		// Each press starts a new appointment screen, and this one stays open beneath it.
		Button button = (Button) findViewById(R.id.aviation_at_once);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AviationServiceActivity.this,
						AviationAppointmentActivity.class);
				AviationServiceActivity.this.startActivity(intent);
			}
		});
	}

	private void goBack() {
		ImageView back = (ImageView) findViewById(R.id.aviation_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		serviceNum = (ListView) findViewById(R.id.aviation_service_num_list);
		myadapter = new AviationServiceDetailAdapter(this);
		serviceNum.setAdapter(myadapter);
		// Runs after setAdapter so the tool measures the bound rows and the list can sit fully
		// expanded.
		SetListViewHeightTool.setListViewHeight(serviceNum);
	}
}
