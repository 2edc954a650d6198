/*
 * Shows a pull-to-refresh list of consumption entries backed by PersonConsumptionAdapter. Both a
 * pull-down refresh and a pull-up load-more wait two seconds on mHandler, call initconsumption
 * (which has no body), reattach the same adapter, and end both loading indicators through onLoad.
 * The back key and the return image both finish the activity.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlineliancea.personal.adapter.PersonConsumptionAdapter;
import com.garlarix.airlineliancea.personal.view.XListView;

public class PersonConsumptionActivity extends Activity implements
		XListView.IXListViewListener, View.OnClickListener {

	private XListView consumption_list;
	private PersonConsumptionAdapter adapter;
	private Handler mHandler;
	private ImageView consumption_return;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_consumption_layout);
		initconsumption();
		adapter = new PersonConsumptionAdapter(PersonConsumptionActivity.this);
		consumption_list = (XListView) findViewById(R.id.consumption_list);
		// Enabling pull-load lets a pull past the list footer reach onLoadMore.
		consumption_list.setPullLoadEnable(true);
		consumption_list.setXListViewListener(this);
		// The Handler is created on the main thread, so the delayed runnables run on the UI
		// thread, where the list may be touched.
		mHandler = new Handler();
		consumption_return=(ImageView)findViewById(R.id.consumption_return);
		consumption_return.setOnClickListener(this);
		consumption_list.setAdapter(adapter);
	}

	public void initconsumption() {
	}

	/**
	 * Stops both the header and the footer indicators, since either one may be active, and sets
	 * the refresh-time label.
	 */
	private void onLoad() {
		consumption_list.stopRefresh();
		consumption_list.stopLoadMore();
		consumption_list.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initconsumption();
				consumption_list.setAdapter(adapter);
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initconsumption();
				consumption_list.setAdapter(adapter);
				onLoad();
			}
		}, 2000);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		// Returns false for every key, including back after finish, so no key is marked as handled
		// here.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consumption_return:
               finish();
			break;

		default:
			break;
		}

	}
}
