/*
 * Lets the user choose how to import a trip: by flight number, by ticket number, or by opening the
 * full trip list. Each import option has its own click counter starting at 1. A tap opens the
 * matching import screen until that counter passes 8, and after that it shows a centered notice
 * dialog instead. Both handler messages, 40 and 41, set result code 1 with an intent and close the
 * screen. The back button closes it with result 102. Search extras from the launching intent are
 * copied into fields by getimport.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.http.StrokeHttpContact;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlineliancea.base.personal.PersonCommonContactActivity;

/**
 * 行程 选择导入方式界面
 * 
 * 
 */
public class AviationImportActivity extends Activity implements View.OnClickListener {
	// 航班号进入导入航班号界面， 订票号进入导入订票号界面
	private RelativeLayout flightNum, ticketNum;

	private Button CheckSchedule;

	ImageView goback;

	// 返回 意图Intent
	private Intent intent;
	
	StrokeHttpContact mStrokeHttpContact;
	
	/**
	 * Both counters only grow while this instance lives. Starting at 1, taps one to seven open the
	 * import screen, and the eighth tap makes the value 9, which shows the dialog.
	 */
	int importDialog = 1;
	int aviationDialog = 1;
	
	 // Handler处理消息
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
			case 40:
				Intent intent = new Intent(AviationImportActivity.this,PersonCommonContactActivity.class);   
				setResult(1,intent);   
				finish();
				break;
			case 41:
				Intent intents = new Intent(AviationImportActivity.this,PersonCommonContactActivity.class);
				setResult(1,intents);
				finish();
				break;
			}
        }
    };
    String deptDateByval,deptCodeByval,arrCodeByval,flightNoByval;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aviation_select_import_way_layout);
		getimport();
		initView();
	}
	//接收上个页面的数据，也就是航班号的搜索条件（航班号的详情）
	public void getimport(){
		// This reads the launching intent's "flightNo", "arr", "dep" and "flightDate" extras.
		// Missing keys leave the fields null.
		Intent intent = getIntent();
		flightNoByval   = intent.getStringExtra("flightNo");
		arrCodeByval       = intent.getStringExtra("arr");
		deptCodeByval   = intent.getStringExtra("dep");
		deptDateByval = intent.getStringExtra("flightDate");
	}

	private void initView(){
		
		mStrokeHttpContact = new StrokeHttpContact(this);
		
		flightNum = (RelativeLayout) findViewById(R.id.flight_num_import_layout);//导入航班号
		flightNum.setOnClickListener(this);
		ticketNum = (RelativeLayout) findViewById(R.id.ticket_import_layout);//导入订票号
		ticketNum.setOnClickListener(this);
		goback = (ImageView) findViewById(R.id.back);
		goback.setOnClickListener(this);
		CheckSchedule = (Button)findViewById(R.id.look_all_aviation_bt);
		CheckSchedule.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击返回按钮时，返回到之前的界面
		case R.id.back:
			setResult(102);
			finish();
			break;
			
		// 选择导入方式为订票号
		case R.id.ticket_import_layout:
			aviationDialog++;
			if(aviationDialog>8){
				showAviationDialog();
			}else{
				intent = new Intent(this, AviationTicketNumImportActivity.class);
				startActivity(intent);
			}
			
			break;
			
		// 选择导入方式为航班号
		case R.id.flight_num_import_layout:
			importDialog++;
			if(importDialog>8){
				showAviationDialog();
			}else{
				// This re-reads the same launching intent, so the fields get the same values as in
				// onCreate.
				getimport();
				intent = new Intent(this,AviationFlightNumImportActivity.class);
				startActivity(intent);
			}
			
			break;
			
		// 进入查看全部航程信息页面
		case R.id.look_all_aviation_bt:
			intent = new Intent(this,AviationAllStrokeActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	//多次点击导入后出现全部航程提示框
	public void showAviationDialog(){
		// The close image inside the inflated layout is the only dismiss handler set up here.
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View ret = layoutInflater.inflate(R.layout.aviation_select_import_more_dialog, null);
		final Dialog dialog = DialogShow.showDialog(this, ret, Gravity.CENTER);
		dialog.show();
		ImageView imageView = (ImageView)ret.findViewById(R.id.close_ima);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();	
			}
		});
		
		
	}
}
