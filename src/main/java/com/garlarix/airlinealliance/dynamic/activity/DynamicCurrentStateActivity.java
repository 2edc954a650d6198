/*
 * Shows one flight's status history on a screen that closes on a touch outside, on an unconsumed
 * touch-down, or from its back button. initView fills the header from the static Macro.dynamicInfo
 * and asks DynamicHttpBiz for the status records with type "H", using the flight number, date,
 * airport codes and user code from the intent. The reply arrives on myHandler as code 18 and
 * carries a serializable list under "state", which feeds DynamicFlightStateAdpter.
 */
package com.garlarix.airlinealliance.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.adpter.DynamicFlightStateAdpter;
import com.garlarix.airlinealliance.dynamic.bean.Macro;
import com.garlarix.airlinealliance.dynamic.util.DynamicHttpBiz;
import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.ArrayList;

public class DynamicCurrentStateActivity extends Activity{
	String flightNum;
	String depDate;
	String deptCode;
	String arrCode;
	String userCode;
	private ArrayList<StrokeMessageInfo> itemList;
	private XListView myListView;
	private DynamicFlightStateAdpter adapter;
	private DynamicHttpBiz dynamicBiz;
	private TextView nameText;
	private TextView numText;
	private TextView statusText;
	private TextView dateText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_current_state_layout);
		setFinishOnTouchOutside(true);    //点击空白部分关闭当前页面
		findViewById(R.id.dynamic_details_banck_btn).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}});
		// The extras must be read first, because initView passes them straight to the status
		// request.
		getIntents();
		initView();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()== MotionEvent.ACTION_DOWN){
			finish();
		}
		return super.onTouchEvent(event);
	}
	private void getIntents(){
		Intent intent = getIntent();
		flightNum = intent.getStringExtra("fnum");
		depDate = intent.getStringExtra("date");
		deptCode =intent.getStringExtra("deptCode");
		arrCode =intent.getStringExtra("arrCode");
		userCode =intent.getStringExtra("userCode");
	}
	private void initView(){
		dynamicBiz = new DynamicHttpBiz(this);
		dynamicBiz.setDynamicRemind(flightNum, depDate, deptCode, arrCode, userCode, "H", myHandler);
		myListView = (XListView)findViewById(R.id.dynameic_seach_list);
		nameText = (TextView)findViewById(R.id.dynamic_name_text);
		// Macro.dynamicInfo must be non-null on entry; the search list sets it when a row is
		// tapped.
		nameText.setText(Macro.dynamicInfo.getFlightCompany());
		numText = (TextView)findViewById(R.id.dynamic_num_text);
		numText.setText(Macro.dynamicInfo.getFlightNo());
		dateText = (TextView)findViewById(R.id.dynamic_date_text);
		// Only the part of the planned departure before the first space is shown, prefixed by
		// TicketDateUtil.getWeek's text for that part.
		String[] dataStr = Macro.dynamicInfo.getFlightDeptimePlanDate().split(" ");
		dateText.setText(TicketDateUtil.getWeek(dataStr[0])+dataStr[0]);
		statusText = (TextView)findViewById(R.id.dynamic_status_text);
		// A state of "取消" is shown as "航班取消"; any other state is shown as it is.
		if(Macro.dynamicInfo.getFlightState().equals("取消")){
			statusText.setText("航班"+Macro.dynamicInfo.getFlightState());
		}else{
			statusText.setText(Macro.dynamicInfo.getFlightState());
		}
		
	}
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 18:
				Bundle bundle = msg.getData();
				itemList = (ArrayList<StrokeMessageInfo>)bundle.getSerializable("state");
				// If the list is null, no adapter is set and the list stays empty.
				if(itemList != null){
					adapter = new DynamicFlightStateAdpter(DynamicCurrentStateActivity.this,itemList);
					myListView.setAdapter(adapter);
				}
				break;

			default:
				break;
			}
		}
	};
}
