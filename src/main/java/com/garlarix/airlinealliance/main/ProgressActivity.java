/*
 * Shows a progress screen whose text comes from Contant.progerName and closes itself when a
 * broadcast with action Contant.BRODCASE_SEND_CANCEL arrives. onCreate registers the receiver
 * before the text is set, and onDestroy unregisters it, so the receiver lives exactly as long as
 * the activity.
 */
package com.garlarix.airlinealliance.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.util.Contant;

public class ProgressActivity extends Activity {
	
	
	StartBroadCaseReceiver receiver;
	TextView titleText; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_dialog_layout);
		
		// Touches outside the window do not finish it, so the cancel broadcast or a normal back
		// action is the way out.
		setFinishOnTouchOutside(false);
		
		//注册广播
		registBradcase();
		
		initView();
		
		
	}
	
	private void initView() {
		titleText=(TextView)findViewById(R.id.air_progress_text);
		// The text is read once at creation, so a later change to Contant.progerName does not
		// update an already open screen.
		titleText.setText(Contant.progerName);
	}

	//注册一个广播接收者
	private void registBradcase() {
		// The receiver is registered in onCreate and unregistered in onDestroy.
		receiver=new StartBroadCaseReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction(Contant.BRODCASE_SEND_CANCEL);
		registerReceiver(receiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * 定义广播接收者，收到取消广播后结束掉该Activity
	 */
	class StartBroadCaseReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			
			if (action.equals(Contant.BRODCASE_SEND_CANCEL)) {
				
				// Finishing leads to onDestroy, which unregisters this receiver.
				ProgressActivity.this.finish();
			}
		}
	}
	
	

	
	
}
