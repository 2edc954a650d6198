/*
 * Shows the user's current flight trip and its reminders, switching to a fixed sample trip when
 * the server returns no trip. StrokeHttpContact does the requests, and every reply comes back to
 * mHandler as a Message keyed by msg.what, which then updates the views. The flight-status reply
 * fills the header, keeps the trip's codes, date and order number in fields, and starts a second
 * request for the reminder list. Buttons open the passenger, refund, import and all-trips screens
 * (or the login screen when Contant.userCode is empty), refresh the status, or close the trip. Any
 * screen opened with REQUEST_DAIJIN_ACTIVITY reloads the trip when it returns.
 */
package com.garlarix.airlinealliance.stroke.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.base.util.Macro;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.main.util.MainMacro;
import com.garlarix.airlinealliance.stroke.activity.AviationAllStrokeActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationImportActivity;
import com.garlarix.airlinealliance.stroke.activity.AviationUnregActivity;
import com.garlarix.airlinealliance.stroke.adapter.AviationStrokeBaseAdapter;
import com.garlarix.airlinealliance.stroke.adapter.StrokeTestAdapter;
import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;
import com.garlarix.airlinealliance.stroke.bean.StrokeTest2;
import com.garlarix.airlinealliance.stroke.bean.StrokeVariFlightInfo;
import com.garlarix.airlinealliance.stroke.http.StrokeHttpContact;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonMyOvderActivity;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * An Activity that handles its own button clicks and list item clicks; the flight values from the
 * last status message stay in fields so that later clicks can use them.
 */
public class AviationStrokeFragment extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener
{
	/**
	 * Request code for the passenger, refund, import and all-trips screens; the login screen is
	 * opened with code 1, which onActivityResult ignores.
	 */
	private static final int REQUEST_DAIJIN_ACTIVITY = 102;
	private StrokeHttpContact mStrokeHttpContact;
	private TextView mFlightNo;
	private TextView mFlightState;
	private TextView mDepAirport;
	private TextView mArrAirport;
	private TextView tv_stroke_year;
	private TextView mFlightDeptimePlanDate;
	private TextView mFlightDeptimeReadyDate;
	private TextView mFlightArrtimePlanDate;
	private TextView mFlightArrtimeReadyDate;
	private TextView mPunctualityRate;
	private TextView mCheckinTable;
	private TextView mBoardGate;
	private TextView mBaggageId;
	/**
	 * Status object from the most recent status message, replaced each time that message arrives.
	 */
	private StrokeVariFlightInfo mStrokeVariFlightInfo;
	/**
	 * Reminder list from the server, shown through adapter; the sample reminders live in itemList2
	 * and adapter2 instead.
	 */
	private ArrayList<StrokeMessageInfo> itemList;
	private AviationStrokeBaseAdapter adapter;
	private RelativeLayout rl_image_bg;
	private ScrollView mScrollView;
	private ListView mListView;
	Intent intent;
	private TextView aviation_recent_stroke;
	private Button bt_stroke_delete,bt_stroke_passenger,bt_stroke_refund,bt_inc,bt_flush,bt_all;
	private TextView tv_redpoint,tv_half;
	
	boolean flage;
	/**
	 * initView must run first because it creates mStrokeHttpContact and adapter2, which
	 * searchActive and initData use; initData then fills the list that adapter2 already wraps.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_aviation_stroke);
		initView();
		initData();
		findViewById(R.id.aviation_return_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AviationStrokeFragment.this.finish();
			}
		});
	}
	
	
	
	/**
	 * Trip values copied from the latest status message; the close-trip button sends flightNo,
	 * depDate, depCode, arrCode and orderNum from these fields.
	 */
	String arrAirport;
	String depAirport;
	String arrCode;
	String depCode;
	String arrCodeByval;
	String deptCodeByval;
	String depDate;
	String flightNo;
	String flightNoByval;
	String deptDateByval;
	/**
	 * Label prefixes chosen in the status case, either expected or actual; each one decides which
	 * time field fills the second time line for its end of the flight.
	 */
	String arrdate;
	String depdate;
	String orderNum;
	/**
	 * 更新UI
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			//当动态数据不存在时，换成示例行程的布局
			case 81:
				LogUtils.d("无数据————————————————————————————————");
				//发送取消广播
				Intent intenBroad = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intenBroad);
				
				// Header texts in this case are fixed sample values, not server data.
				aviation_recent_stroke.setText("示例行程 ");
				tv_half.setText("包含：飞行计划、出行提醒、航班动态");
				tv_half.setTextColor(Color.parseColor("#e8383d"));
				mFlightNo.setText("中国国航MU5114");
				mFlightState.setText("延误");
				mDepAirport.setText("北京首都T2");
				mArrAirport.setText("上海机场T2");
				mFlightDeptimePlanDate.setText("计划:06:40");
				mFlightDeptimeReadyDate.setText("实际:07:00");
				mFlightArrtimePlanDate.setText("计划:06:40");
				mFlightArrtimeReadyDate.setText("实际:07:00");
				mFlightDeptimeReadyDate.setVisibility(View.VISIBLE);
				mFlightArrtimeReadyDate.setVisibility(View.VISIBLE);
				mPunctualityRate.setText("90%"+"准点率");
				mCheckinTable.setText("--");
				mBoardGate.setText("--");
				mBaggageId.setText("--");
				LogUtils.d("实力行程");
				
				// Refills itemList2 so that it holds exactly the five sample items before the new
				// adapter wraps it; the height is measured from adapter2 before it is attached.
				initData();
				adapter2 = new StrokeTestAdapter(AviationStrokeFragment.this, itemList2);
				refreshListViewHeigh2();
				mListView.setAdapter(adapter2);
				// With no real trip there is nothing to close or refresh, so both buttons are
				// hidden; the status case shows them again.
				bt_stroke_delete.setVisibility(View.GONE);
				bt_flush.setVisibility(View.GONE);
				break;
			//关闭行程失败
			case 65555:
				Toast.makeText(AviationStrokeFragment.this, "当前网络不稳定，行程关闭失败", 5000).show();
				
				//发送取消广播
				Intent intent_canel = new Intent(Contant.BRODCASE_SEND_CANCEL);
				// The same cancel broadcast is also sent in the no-data and status cases, so every
				// reply case except the reminder-list and badge cases sends it.
				sendBroadcast(intent_canel);
				break;
			case 96:
				//重新查询当前行程
				mStrokeHttpContact.searchScheduleVariFlight(mHandler);
				break;
				
			case 80:
				//发送取消广播
				Intent sendToService = new Intent(Contant.BRODCASE_SEND_CANCEL);
				AviationStrokeFragment.this.sendBroadcast(sendToService);

				// The button ends up visible; it may have been hidden by an earlier no-data
				// message.
				bt_stroke_delete.setVisibility(View.GONE);
				bt_stroke_delete.setVisibility(View.VISIBLE);
				aviation_recent_stroke.setText("最近行程");
				tv_half.setText("若客票已改期，请导入新的航班号");
				tv_half.setTextColor(Color.parseColor("#999999"));
				// In this case msg.obj must be a StrokeVariFlightInfo.
				mStrokeVariFlightInfo = (StrokeVariFlightInfo) msg.obj;
				
				arrCode = mStrokeVariFlightInfo.getFlightArrcode();
				depCode = mStrokeVariFlightInfo.getFlightDepcode();
				// The close-trip button sends the first space-separated part of depDate as the
				// date, so it depends on this message having arrived first.
				depDate = mStrokeVariFlightInfo.getFlightDeptimePlanDate();
				orderNum= mStrokeVariFlightInfo.getOrderNum();
				LogUtils.d("1111111111*********************"+mStrokeVariFlightInfo.getFlightNo()+"mStrokeVariFlightInfo.getFlightDeptimeDate()"+mStrokeVariFlightInfo.getFlightDeptimeDate()+"  "+mStrokeVariFlightInfo.getFlightDepcode()+"  "+mStrokeVariFlightInfo.getFlightArrcode());
				// For a plan time such as "<date> 06:40:00" the split gives the date part and
				// "06:40:00"; only the date part goes into the reminder-list request, together
				// with the flag "X".
				String[] deptDateStr = mStrokeVariFlightInfo.getFlightDeptimePlanDate().split(" ");
				if(deptDateStr.length>0){
					mStrokeHttpContact.searchScheduleList(mHandler,mStrokeVariFlightInfo.getFlightNo(),deptDateStr[0],mStrokeVariFlightInfo.getFlightDepcode(),mStrokeVariFlightInfo.getFlightArrcode(),mStrokeVariFlightInfo.getOrderNum(),"X");
				}
				LogUtils.d("*********************"+mStrokeVariFlightInfo.getFlightNo()+"mStrokeVariFlightInfo.getFlightDeptimeDate()"+mStrokeVariFlightInfo.getFlightDeptimeDate()+"  "+mStrokeVariFlightInfo.getFlightDepcode()+"  "+mStrokeVariFlightInfo.getFlightArrcode());
				bt_flush.setVisibility(View.VISIBLE);
				
				// The date label shows the date part of the planned arrival time, not the
				// departure time.
				String[] deptimeStr = mStrokeVariFlightInfo.getFlightArrtimePlanDate().split(" ");	
				tv_stroke_year.setText(deptimeStr[0]);
				
				LogUtils.d("fdaf==="+flightNo+"depAirportdepAirport="+depAirport+"arrAirportarrAirport="+arrAirport);
				flightNo = mStrokeVariFlightInfo.getFlightNo();
				LogUtils.d("fdsfdsfsd"+flightNo);
				mFlightNo.setText(mStrokeVariFlightInfo.getShortName() + flightNo);
				// A non-empty boarding state takes priority and keeps both time labels as
				// expected.
				if (mStrokeVariFlightInfo.getBoardState() != null && !mStrokeVariFlightInfo.getBoardState().equals(""))
				{
					mFlightState.setText(mStrokeVariFlightInfo.getBoardState());// 登机状态
					depdate = "预计";
					arrdate = "预计";
				}
				else
				{
					mFlightState.setText(mStrokeVariFlightInfo.getFlightState());// 航班状态
					// A missing flight state matches none of the checks below, so both labels stay
					// expected.
					if ("起飞".equals(mStrokeVariFlightInfo.getFlightState()) || "返航".equals(mStrokeVariFlightInfo.getFlightState()))// 起飞
					{
						depdate = "实际";
						arrdate = "预计";
					}
					else
					{
						// After arrival both times are actual.
						if ("到达".equals(mStrokeVariFlightInfo.getFlightState()))// 到达
						{
							depdate = "实际";
							arrdate = "实际";
						}
						else
						{
							depdate = "预计";
							arrdate = "预计";
						}
					}
				}
				depAirport = mStrokeVariFlightInfo.getFlightDepAirport();

				mFlightNo.setText(mStrokeVariFlightInfo.getShortName() + flightNo);
				// The state view ends up showing the flight state, replacing any boarding state
				// set above; the boarding state still decided the labels.
				mFlightState.setText(mStrokeVariFlightInfo.getFlightState());// 航班状态
				
				depAirport = mStrokeVariFlightInfo.getFlightDepAirport();
				// The terminal is appended only when it is neither null nor the text "null"; an
				// empty terminal is appended and adds nothing.
				if (mStrokeVariFlightInfo.getFlightHTerminal() != null && !mStrokeVariFlightInfo.getFlightHTerminal().equals("null"))
				{
					
					mDepAirport.setText(depAirport + mStrokeVariFlightInfo.getFlightHTerminal());// 出发机场

					
						}
				else
				{
					mDepAirport.setText(depAirport);// 出发机场

				}

				LogUtils.d("fdsfdsfsd"+depAirport);
				arrAirport = mStrokeVariFlightInfo.getFlightArrAirport();
				LogUtils.d("fdsfdsfsd"+arrAirport);
				if (mStrokeVariFlightInfo.getFlightTerminal() != null && !mStrokeVariFlightInfo.getFlightTerminal().equals("null"))
				{
					
					mArrAirport.setText(arrAirport + mStrokeVariFlightInfo.getFlightTerminal());// 到达机场

				
					}
				else
				{
					mArrAirport.setText(arrAirport);// 到达机场

				}
				
				String[] depTimeStr = mStrokeVariFlightInfo.getFlightDeptimePlanDate().split(" ");
				// Example: "<date> 06:40:00" splits into the date and "06:40:00", and characters
				// 0–5 give "06:40", so the view reads "计划 06:40".
				mFlightDeptimePlanDate.setText("计划 " + depTimeStr[1].substring(0, 5));
				
				
				// Both second time lines are made visible first, so a line hidden by an earlier
				// message shows again whenever this message has its time.
				mFlightDeptimeReadyDate.setVisibility(View.VISIBLE);
				mFlightArrtimeReadyDate.setVisibility(View.VISIBLE);
				// Expected labels read the ready (estimated) time and actual labels read the real
				// time; characters 11–16 of a "yyyy-MM-dd HH:mm:ss" string give "HH:mm", for
				// example "07:05". A missing time hides the line instead.
				if(depdate.equals("预计"))
				{
					if (mStrokeVariFlightInfo.getFlightDeptimeReadyDate() != null && !mStrokeVariFlightInfo.getFlightDeptimeReadyDate().equals("") && !mStrokeVariFlightInfo.getFlightDeptimeReadyDate().equals("null"))
					{
						mFlightDeptimeReadyDate.setText(depdate + " " + mStrokeVariFlightInfo.getFlightDeptimeReadyDate().substring(11, 16));
					}
					else
						mFlightDeptimeReadyDate.setVisibility(View.INVISIBLE);
				}
				else if(depdate.equals("实际"))
				{
					if (mStrokeVariFlightInfo.getFlightDeptimeDate() != null && !mStrokeVariFlightInfo.getFlightDeptimeDate().equals("") && !mStrokeVariFlightInfo.getFlightDeptimeDate().equals("null"))
					{
						mFlightDeptimeReadyDate.setText(depdate + " " + mStrokeVariFlightInfo.getFlightDeptimeDate().substring(11, 16));
					}
					else
						mFlightDeptimeReadyDate.setVisibility(View.INVISIBLE);
				}
				
				if(arrdate.equals("预计"))
				{
					if (mStrokeVariFlightInfo.getFlightArrtimeReadyDate() != null && !mStrokeVariFlightInfo.getFlightArrtimeReadyDate().equals("") && !mStrokeVariFlightInfo.getFlightArrtimeReadyDate().equals("null"))
					{
						mFlightArrtimeReadyDate.setText(arrdate + " " + mStrokeVariFlightInfo.getFlightArrtimeReadyDate().substring(11, 16));
					}
					else
						mFlightArrtimeReadyDate.setVisibility(View.INVISIBLE);
				}
				else if(arrdate.equals("实际"))
				{
					if (mStrokeVariFlightInfo.getFlightArrtimeDate() != null && !mStrokeVariFlightInfo.getFlightArrtimeDate().equals("") && !mStrokeVariFlightInfo.getFlightArrtimeDate().equals("null"))
					{
						mFlightArrtimeReadyDate.setText(arrdate + " " + mStrokeVariFlightInfo.getFlightArrtimeDate().substring(11, 16));
					}
					else
						mFlightArrtimeReadyDate.setVisibility(View.INVISIBLE);
				}
				
				
				String[] arrtime = mStrokeVariFlightInfo.getFlightArrtimePlanDate().split(" ");
				mFlightArrtimePlanDate.setText("计划 " + arrtime[1].substring(0, 5));
				
				
				// A null rate leaves only the label text; an empty string is shown as it is.
				if (mStrokeVariFlightInfo.getPunctualityRate() != null)
				{
					mPunctualityRate.setText(mStrokeVariFlightInfo.getPunctualityRate() + "准点率");// 准点率
				}
				else
				{
					mPunctualityRate.setText("准点率");// 准点率
				}
				if (mStrokeVariFlightInfo.getCheckinTable() != null)
				{
					mCheckinTable.setText(mStrokeVariFlightInfo.getCheckinTable());// 值机柜台
				}
				else
				{
					mCheckinTable.setText("--");// 值机柜台
				}
				// An empty gate counts as missing here, whereas the check-in counter and baggage
				// fields only treat null as missing.
				if (mStrokeVariFlightInfo.getBoardGate() != null && !mStrokeVariFlightInfo.getBoardGate().equals(""))
				{
					LogUtils.d("fdafafdasfa==="+mBoardGate.getText().toString());
					mBoardGate.setText(mStrokeVariFlightInfo.getBoardGate());// 登机口

				}
				else
				{
					mBoardGate.setText("--");// 登机口

				}
				
				if (mStrokeVariFlightInfo.getBaggageID() != null)
				{
					mBaggageId.setText(mStrokeVariFlightInfo.getBaggageID());// 行李
				}
				else
				{
					mBaggageId.setText("--");// 行李
				}
				break;
			case 82:
				// msg.obj must be an ArrayList of StrokeMessageInfo; a new adapter replaces the
				// sample one, and the height is measured after it is attached.
				itemList = (ArrayList<StrokeMessageInfo>) msg.obj;
				adapter = new AviationStrokeBaseAdapter(AviationStrokeFragment.this, itemList);
				mListView.setAdapter(adapter);
				refreshListViewHeigh();
				break;
			case 84:

				// The badge text comes from the shared Macro.PersonCount.notificationNum, not from
				// the message's string.
				String flightDate1 = (String) msg.obj;
			tv_redpoint.setText(Macro.PersonCount.notificationNum);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Creates the HTTP helper and sends the first status request before the views are looked up;
	 * the list starts on the empty sample adapter until a reply arrives.
	 */
	private void initView()
	{
		mStrokeHttpContact = new StrokeHttpContact(AviationStrokeFragment.this);
		searchActive();
		mScrollView = (ScrollView) findViewById(R.id.scroll_view_stroke);
		// Starts the scroll offset at 1 rather than 0; sCanZhengtiDown reports true only when the
		// offset is exactly 0.
		mScrollView.scrollTo(0, 1);
		mListView = (ListView) findViewById(R.id.aviation_stroke_list);
		// Keeps the list from taking focus inside the scroll view.
		mListView.setFocusable(false);
		itemList2 = new ArrayList<StrokeTest2>();
		adapter2 = new StrokeTestAdapter(AviationStrokeFragment.this, itemList2);
		mListView.setAdapter(adapter2);
		mListView.setOnItemClickListener(this);
		mFlightNo = (TextView) findViewById(R.id.tv_stroke_code);
		mFlightState = (TextView) findViewById(R.id.tv_stroke_dynamic);
		mDepAirport = (TextView) findViewById(R.id.tv_stroke_origin);
		mArrAirport = (TextView) findViewById(R.id.tv_stroke_bourn);
		tv_stroke_year = (TextView) findViewById(R.id.tv_stroke_year);
		mFlightDeptimePlanDate = (TextView) findViewById(R.id.tv_stroke_plan);
		mFlightDeptimeReadyDate = (TextView) findViewById(R.id.tv_stroke_predict);
		mFlightArrtimePlanDate = (TextView) findViewById(R.id.tv_bourn_plan);
		mFlightArrtimeReadyDate = (TextView) findViewById(R.id.tv_bourn_predict);
		mPunctualityRate = (TextView) findViewById(R.id.aviation_stroke_fiducial);
		mCheckinTable = (TextView) findViewById(R.id.tv_stroke_checkintable);
		mBoardGate = (TextView) findViewById(R.id.tv_stroke_boardgate);
		mBaggageId = (TextView) findViewById(R.id.tv_stroke_baggageid);
		rl_image_bg = (RelativeLayout) findViewById(R.id.rl_image_bg);
		aviation_recent_stroke = (TextView) findViewById(R.id.aviation_recent_stroke);
		
		
		//查看乘机人
		bt_stroke_passenger = (Button) findViewById(R.id.bt_stroke_passenger);
		bt_stroke_passenger.setOnClickListener(AviationStrokeFragment.this);
		//退票
		bt_stroke_refund = (Button) findViewById(R.id.bt_stroke_refund);
		bt_stroke_refund.setOnClickListener(AviationStrokeFragment.this);
		//导入航班号
		bt_inc = (Button) findViewById(R.id.bt_inc);
		bt_inc.setOnClickListener(AviationStrokeFragment.this);
		//刷新
		bt_flush = (Button) findViewById(R.id.bt_flush);
		bt_flush.setOnClickListener(AviationStrokeFragment.this);
		tv_redpoint = (TextView) findViewById(R.id.tv_redpoint);
		//全部行程
		bt_all = (Button) findViewById(R.id.bt_all);
		bt_all.setOnClickListener(AviationStrokeFragment.this);
		//关闭行程
		bt_stroke_delete = (Button) findViewById(R.id.bt_stroke_delete);
		bt_stroke_delete.setOnClickListener(AviationStrokeFragment.this);
		tv_half = (TextView) findViewById(R.id.tv_half);
		
	}
	/**
	 * 获取数据
	 */
	public void searchActive()
	{
		Log.d("ZZZZ", "searchActive");
		if (mStrokeHttpContact != null)
			//启动，当前行程请求
			mStrokeHttpContact.searchScheduleVariFlight(mHandler);
			
	}
	private StrokeTestAdapter adapter2;
	private ArrayList<StrokeTest2> itemList2;
	/**
	 * Fills itemList2 with the five fixed sample reminders.
	 */
	private void initData() {
		// Clearing first means the repeated calls from onCreate and the no-data case always leave
		// five items rather than adding more.
		itemList2.clear();
		StrokeTest2 test = new StrokeTest2("提醒：航班出现延误", "CA1518航班出现延误\n预计起飞时间08：40\n延误原因行李服务:行李箱有问题，正在查清");
		itemList2.add(test);
		StrokeTest2 test2 = new StrokeTest2("办理值机选座", "CA1518航班出现延误\n预计起飞时间08：40\n延误原因行李服务:行李箱有问题，正在查清");
		itemList2.add(test2);
		StrokeTest2 test3 = new StrokeTest2("办理值机选座", "CA1518航班出现延误\n预计起飞时间08：40\n延误原因行李服务:行李箱有问题，正在查清");
		itemList2.add(test3);
		StrokeTest2 test4 = new StrokeTest2("办理值机选座", "CA1518航班出现延误\n预计起飞时间08：40\n延误原因行李服务:行李箱有问题，正在查清");
		itemList2.add(test4);
		StrokeTest2 test5 = new StrokeTest2("办理值机选座", "CA1518航班出现延误\n预计起飞时间08：40\n延误原因行李服务:行李箱有问题，正在查清");
		itemList2.add(test5);
		
	}
	/**
	 * 当ScrollerView嵌套ListView时候 ListView高度自适应
	 */
	public void refreshListViewHeigh()
	{
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View listItem = adapter.getView(i, null, mListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		params.height = totalHeight + (mListView.getDividerHeight() * (adapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		mListView.setLayoutParams(params);
	}
	
	/**
	 * 当ScrollerView嵌套ListView时候 ListView高度自适应
	 */
	public void refreshListViewHeigh2()
	{
		int totalHeight = 0;
		for (int i = 0; i < adapter2.getCount(); i++)
		{
			View listItem = adapter2.getView(i, null, mListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		params.height = totalHeight + (mListView.getDividerHeight() * (adapter2.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		mListView.setLayoutParams(params);
	}
	
	@Override
	public void onClick(View v)
	{
		// Every button does nothing while MainMacro.SLIDEHOLDERISFLING is true; screens that need
		// a user also check that Contant.userCode is non-empty and otherwise open login with code
		// 1, which causes no reload.
		switch (v.getId())
		{
		//查看乘机人
		case R.id.bt_stroke_passenger:
			if(MainMacro.SLIDEHOLDERISFLING == false)
			{
				if(!Contant.userCode.equals(""))
				{
					intent = new Intent(this, PersonMyOvderActivity.class);
					// Screens opened with REQUEST_DAIJIN_ACTIVITY trigger a trip reload when they
					// return.
					startActivityForResult(intent, REQUEST_DAIJIN_ACTIVITY);
				}
				else 
				{
					Intent intentLogChit = new Intent(this, PersonalLoginActivity.class);
					this.startActivityForResult(intentLogChit, 1);
				}
			}
			break;
			//退票
		case R.id.bt_stroke_refund:
			if(MainMacro.SLIDEHOLDERISFLING == false)
			{
				if(!Contant.userCode.equals(""))
				{
					intent = new Intent(this, AviationUnregActivity.class);
					startActivityForResult(intent, REQUEST_DAIJIN_ACTIVITY);
				}
				else 
				{
					Intent intentLogChit = new Intent(this,  PersonalLoginActivity.class);
					this.startActivityForResult(intentLogChit, 1);
				}
			}
			
			break;
			//重新导入
		case R.id.bt_inc:
			if(MainMacro.SLIDEHOLDERISFLING == false)
			{
				if(!Contant.userCode.equals(""))
				{
					intent = new Intent(this, AviationImportActivity.class);
					startActivityForResult(intent, REQUEST_DAIJIN_ACTIVITY);
				}
				else 
				{
					Intent intentLogChit = new Intent(this,  PersonalLoginActivity.class);
					this.startActivityForResult(intentLogChit, 1);
				}
			}
			
			break;
			//刷新
		case R.id.bt_flush:
			if(MainMacro.SLIDEHOLDERISFLING == false)
			{
				// The new status reply comes back to mHandler and redraws the header, or switches
				// to the sample trip if there is none.
				Toast.makeText(this, "正在刷新请稍后", 2000).show();
				mStrokeHttpContact.searchScheduleVariFlight(mHandler);
			}
			

			
			break;
		case R.id.bt_all:
			if(MainMacro.SLIDEHOLDERISFLING == false)
			{
				if(!Contant.userCode.equals(""))
				{
					intent = new Intent(this, AviationAllStrokeActivity.class);
					startActivityForResult(intent, REQUEST_DAIJIN_ACTIVITY);
				}
				else 
				{
					Intent intentLogChit = new Intent(this,  PersonalLoginActivity.class);
					this.startActivityForResult(intentLogChit, 1);
				}
			}
	
			break;
		case R.id.bt_stroke_delete:
				if(MainMacro.SLIDEHOLDERISFLING == false)
				{
					LogUtils.d("GUANBUDAYING**********==========="+flightNo+" "+depDate+" "+depCode+" "+arrCode+Contant.userCode+orderNum);
					// Shows the progress screen with the text set in Contant.progerName, then
					// sends the close request with the date part of depDate; a failed close comes
					// back to the handler as a toast and a cancel broadcast.
					String[] depDateStr = depDate.split(" ");
					if(depDateStr.length>0){
						Contant.progerName = "正在关闭当前行程...";
						Intent intent = new Intent(AviationStrokeFragment.this,ProgressActivity.class);
						startActivity(intent);
						mStrokeHttpContact.colseStor(mHandler,flightNo, depDateStr[0], depCode, arrCode,orderNum);
					}
					
				}
			
			
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true only when the scroll view is at its very top, with a scroll offset of 0.
	 */
	public boolean sCanZhengtiDown() {
		float y =  mScrollView.getScrollY();
		Log.d("BBBB", "AviationStrokeFragment---sCanZhengtiDown: y="+y);
		boolean flag;
		if (y !=0) 
			flag=false;
		else
			flag=true;
		Log.d("BBBB", "AviationStrokeFragment---sCanZhengtiDown: flag="+flag);
		return flag;
	}

	/**
	 * List item taps are received but cause no action.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every screen opened with REQUEST_DAIJIN_ACTIVITY reloads the current trip on return.
		switch (requestCode)
		{
		case REQUEST_DAIJIN_ACTIVITY:
			//重新查找当前行程
			mStrokeHttpContact.searchScheduleVariFlight( mHandler);
			break;
			
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onPause() 
	{
		super.onPause();
		// Ends the analytics page started in onResume; both calls use the page name
		// "MainActivity", so the two must stay paired.
		MobclickAgent.onPageEnd("MainActivity"); // 统计页面结束
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		MobclickAgent.onPageStart("MainActivity"); // 统计页面
	}
}
