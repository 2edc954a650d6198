/*
 * Shows the flights found for the departure city, arrival city, date and optional ticket number
 * passed in the starting Intent, and lets the user import one into their trip list. onCreate reads
 * the extras, binds the views and asks StrokeHttpContact for the list, passing myHandler.
 * myHandler then acts on the message code: it binds the adapter on 99, reloads on 98 and reports
 * network failures on 52 and 65560. The adapter's callback, mListener.onHas, sends the chosen
 * flight for import with the same handler. Before each request a progress screen is opened, with
 * its label first placed in the shared static Contant.progerName.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.stroke.adapter.AviationImportSuccessAdapter;
import com.garlarix.airlinealliance.stroke.http.StrokeHttpContact;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.ArrayList;

public class AviationImportSelectSuccess extends Activity implements View.OnClickListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private XListView dynameivSeachList;
	ImageView backBtn;
	Button chaBtn;
	AviationImportSuccessAdapter seachAdpter;
	String queryType, tickNo;
	/**
	 * Holds the list last returned by setQueryVariSche; row positions handed to mListener index
	 * into it.
	 */
	ArrayList<DynamicSeachListBean> seachList;
	TextView numText, timeText;
	String ticketType;

	/**
	 * Plain Handler created on the main thread in onCreate and used only to delay the refresh and
	 * load-more work by two seconds.
	 */
	private Handler mHandler;
	StrokeHttpContact msStrokeHttpContact;
	String depCityCode, arrCityCode;
	String depDate;
	/**
	 * Saved as the first visible row before a reload after an import, then restored when code 99
	 * arrives, so the list keeps its scroll position.
	 */
	int curPostion;
	int positionFlag, typeFlag;
	
	/**
	 * Built with the no-argument constructor while the activity is being created, so it runs on
	 * the main thread and may touch views; both network calls made here pass it along.
	 */
	private Handler myHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Intent intent;
			switch (msg.what) {
			case 99: // flight list loaded
				// The adapter is bound only when a list object exists; the saved selection is
				// applied either way.
				if (seachList != null) {
					dynameivSeachList.setAdapter(seachAdpter);
				}
				dynameivSeachList.setSelection(curPostion);
				// The cancel broadcast goes out here and on both failure codes; code 98 sends none
				// itself and instead reloads through setAdpter.
				intent=new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				break;
			case 98: // flight imported into the trip list
				curPostion=dynameivSeachList.getFirstVisiblePosition();
				LogUtils.d("curPostion============="+curPostion);
				// Reloads the whole list; the toast says the flight was imported and can be viewed
				// in the trip list.
				setAdpter();
				Toast.makeText(AviationImportSelectSuccess.this, "该航班号导入成功，请去我的行程里查看", Toast.LENGTH_SHORT).show();
				break;
			case 52:
				intent=new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				Toast.makeText(AviationImportSelectSuccess.this, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
				break;
			case 65560:
				intent=new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				// Unlike code 52, this failure also closes the screen after the toast.
				Toast.makeText(AviationImportSelectSuccess.this, "网络不稳定，请稍后重试", 5*1000).show();
				finish();
				break;
			default:
				break;
			}
		
			
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aviation_import_select_success_layout);
		msStrokeHttpContact=new StrokeHttpContact(this);
		mHandler = new Handler();
		Contant.progerName = "正在加载...";
		Intent intent = new Intent(AviationImportSelectSuccess.this, ProgressActivity.class);
		startActivity(intent);
		// The extras must be read before initView, which displays ticketType and depDate, and
		// before setAdpter, which sends the city codes, date, query type and ticket number.
		getIntents();
		initView();
		setAdpter();
	}

	private void getIntents() {
		Intent intent = getIntent();
		depCityCode = intent.getStringExtra("dep");
		arrCityCode = intent.getStringExtra("arr");
		depDate = intent.getStringExtra("depData");
		queryType = intent.getStringExtra("queryType");
		tickNo = intent.getStringExtra("tickNo");
		ticketType = intent.getStringExtra("ticketType");
		// A missing or empty ticket number becomes an empty string, so the request never receives
		// null.
		if (tickNo == null || tickNo.equals("")) {
			tickNo = "";
		}
	}

	private void setAdpter() {
		// Each call replaces both the list and the adapter; the new adapter reaches the view only
		// through code 99 or onRefresh, not here.
		seachList = msStrokeHttpContact.setQueryVariSche(arrCityCode,
				depCityCode, depDate, queryType, tickNo,myHandler);
		seachAdpter = new AviationImportSuccessAdapter(
				AviationImportSelectSuccess.this, seachList, 0, mListener);

	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.aviation_back_imv);
		backBtn.setOnClickListener(this);
		dynameivSeachList = (XListView) findViewById(R.id.aviation_flight_detail_lv);
		dynameivSeachList.setPullLoadEnable(true);
		dynameivSeachList.setXListViewListener(this);
		dynameivSeachList.setOnItemClickListener(this);
		numText = (TextView) findViewById(R.id.aviation_flightnum_title_tv);
		numText.setText(ticketType);
		timeText = (TextView) findViewById(R.id.aviation_date_title_tv);
		timeText.setText(depDate);
		chaBtn=(Button)findViewById(R.id.stroke_chakan_btn);
		chaBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.aviation_back_imv:
			finish();
			break;
		case R.id.stroke_chakan_btn:
			intent=new Intent(this, AviationAllStrokeActivity.class);
			this.startActivity(intent);
			// The static instanceFilg must already point at a live instance or this throws
			// NullPointerException; finishing it together with this screen leaves neither of them
			// behind the trip list.
			AviationFlightNumImportActivity.instanceFilg.finish();
			finish();
			break;
		default:
			break;
		}
	}

	private void onLoad() {
		dynameivSeachList.stopRefresh();
		dynameivSeachList.stopLoadMore();
		dynameivSeachList.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// After a two-second delay, shows the progress screen, reloads, binds the new adapter at
		// once and ends the pull-to-refresh animation.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Contant.progerName = "正在加载...";
				Intent intent = new Intent(AviationImportSelectSuccess.this,
						ProgressActivity.class);
				startActivity(intent);
				setAdpter();
				dynameivSeachList.setAdapter(seachAdpter);
				onLoad();
			}
		}, 2 * 1000);
	}

	@Override
	public void onLoadMore() {
		// Only stops the indicators after two seconds; nothing more is fetched.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				onLoad();
			}
		}, 2 * 1000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion,
			long id) {

	}
	
	/**
	 * Passed to each adapter built in setAdpter; onHas imports the flight at the given position
	 * and onCancle does nothing here.
	 */
	OnItemBtnClickListener mListener = new OnItemBtnClickListener() {

		@Override
		public void onHas(int postion,String type) {
			// Does nothing while the list is null or empty; postion must also lie inside the
			// current list.
			if (seachList != null && seachList.size() > 0) {
				Contant.progerName = "正在导入，请稍等...";
				Intent intent = new Intent(AviationImportSelectSuccess.this,
						ProgressActivity.class);
				startActivity(intent);
				// Keeps the text before the first space of the planned departure time, so a value
				// "day time" yields "day", which is sent as the import date.
				String []dateStr=seachList.get(postion).getFlightDeptimePlanDate().split(" ");
				LogUtils.d("导入行程======"+seachList.get(postion).getFlightNo()+
						seachList.get(postion).getFlightArrcode()
						+seachList.get(postion).getFlightDepcode()
						+seachList.get(postion).getFlightDeptimePlanDate()	
						+dateStr[0]);
				if(dateStr.length>0){
					// Sends the flight number, arrival code, departure code and that date, with
					// myHandler for the result.
					msStrokeHttpContact.expTourByFlightNoStroke(
							seachList.get(postion).getFlightNo(),
							seachList.get(postion).getFlightArrcode(),
							seachList.get(postion).getFlightDepcode(),
							dateStr[0],myHandler);
				}	
			positionFlag=postion;
			// type must be a decimal integer string, or parseInt throws NumberFormatException.
			typeFlag=Integer.parseInt(type);
			}
		}

		@Override
		public void onCancle(int position) {

		}
	};
		 
	
	/**
	 * Callback contract between the row adapter and this screen: position indexes seachList, and
	 * onHas parses type as an integer.
	 */
	public interface OnItemBtnClickListener {
		public void onHas(int postion,String type);

		public void onCancle(int position);
	}
}
