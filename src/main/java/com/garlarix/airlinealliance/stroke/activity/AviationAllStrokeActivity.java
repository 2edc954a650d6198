/*
 * Shows the user's flight plans and past trips as a grouped list, fetched through
 * StrokeHttpContact, and lets the user delete single entries. Each request first starts
 * ProgressActivity, then calls airportOrderTour or delStroke with mHandler; the replies arrive as
 * message codes in mHandler, which fills the list or toggles the empty view. The field status
 * picks which list is asked for, and tiStr holds the matching empty-list text. itemList is shared
 * by the handler, the delete callback and the tab clicks, and always holds whatever the last
 * airportOrderTour call returned.
 */
package com.garlarix.airlinealliance.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.stroke.adapter.AviationAllStrokeAdapter;
import com.garlarix.airlinealliance.stroke.bean.TourInfo;
import com.garlarix.airlinealliance.stroke.bean.TourListBean;
import com.garlarix.airlinealliance.stroke.http.StrokeHttpContact;
import com.garlarix.airlinealliance.util.Contant;

import java.util.List;

public class AviationAllStrokeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	LinearLayout flightLayout;
	LinearLayout lastLayout;
	LinearLayout selectlay;

	ImageView goback;
	TextView flightTitle;
	TextView lastTitle;
	TextView FlightPlans;
	TextView FlightPlan;
	ListView flightList;
	ListView lastList;
	private TextView tv_flight_historia;

	boolean FlightPlanGone = true;
	/**
	 * Empty-list text shown by the handler; onClick switches it together with status so it names
	 * the tab now shown.
	 */
	String tiStr = "暂无飞行计划";
	String tourType;
	/**
	 * 飞行计划标示位0，历史行程标示位1
	 */
	String status = "0";
	StrokeHttpContact mStrokeHttpContact;

	private ListView aviation_flight_plan_hand;
	private AviationAllStrokeAdapter myAdapter;
	private List<TourListBean> itemList;

	private LinearLayout aviation_flight_plan;

	/**
	 * Reply codes from StrokeHttpContact. Every branch except 128 sends BRODCASE_SEND_CANCEL,
	 * matching the ProgressActivity started before each request.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 86:
				/**
				 * 去我的所有行成功，然后将数据取出 来加载布局
				 */
				LogUtils.d("fdafafa86");
				// A new adapter is built each time so the list shows the itemList that belongs to
				// the current status.
				myAdapter = new AviationAllStrokeAdapter(AviationAllStrokeActivity.this, itemList, mListener);
				aviation_flight_plan_hand.setAdapter(myAdapter);
				Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);

				LogUtils.d("shuju.size=======" + itemList.size());
				// A non-empty list shows the list layout and hides the placeholder; an empty one
				// does the reverse and sets the placeholder text from tiStr, for example "暂无历史行程"
				// after the history tab was chosen.
				if (itemList.size() > 0) {
					flightLayout.setVisibility(View.VISIBLE);
					aviation_flight_plan.setVisibility(View.GONE);
				} else {
					flightLayout.setVisibility(View.GONE);
					aviation_flight_plan.setVisibility(View.VISIBLE);
					tv_flight_historia.setText(tiStr);
				}
				break;
			// Same visibility rule as 86 but the adapter is not rebuilt, so the ListView keeps the
			// rows it already had.
			case 87:
				Intent intenten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intenten);

				if (itemList.size() > 0) {
					flightLayout.setVisibility(View.VISIBLE);
					aviation_flight_plan.setVisibility(View.GONE);
				} else {
					flightLayout.setVisibility(View.GONE);
					aviation_flight_plan.setVisibility(View.VISIBLE);
					tv_flight_historia.setText(tiStr);
				}
				break;
			case 128:
				// Queries again with the current status and replaces itemList, so the next list
				// reply uses the refreshed data.
				itemList = mStrokeHttpContact.airportOrderTour(status, mHandler);
				break;
			case 129:
				Toast.makeText(AviationAllStrokeActivity.this, "删除失败", 5000).show();
				Intent intent_cancel = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent_cancel);
				break;
			case 130:
				Toast.makeText(AviationAllStrokeActivity.this, "网络断开，删除失败", 5000).show();
				Intent intent_cancels = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent_cancels);
				break;
			// Gives up on the screen: after the toast the activity is closed.
			case 65554:
				Intent intents = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intents);

				Toast.makeText(AviationAllStrokeActivity.this, "网络不稳定，请稍后重试", 5000).show();
				finish();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aviation_all_stroke_layout);
		initView();
		/**
		 * 显示正在查询进度条
		 */
		Contant.progerName = "正在查询...";
		Intent intent = new Intent(AviationAllStrokeActivity.this, ProgressActivity.class);
		startActivity(intent);

	}

	/**
	 * The query starts before any view is looked up; the handler uses the views found below, so
	 * this relies on its replies being handled after initView returns.
	 */
	private void initView() {
		mStrokeHttpContact = new StrokeHttpContact(this);
		/**
		 * 首先从网上 查询数据
		 */
		itemList = mStrokeHttpContact.airportOrderTour(status, mHandler);

		selectlay = (LinearLayout) findViewById(R.id.select_stroke_layout);
		goback = (ImageView) findViewById(R.id.iv_back);
		goback.setOnClickListener(this);
		flightTitle = (TextView) findViewById(R.id.aviation_flightplan_title_tv);
		flightTitle.setOnClickListener(this);
		lastTitle = (TextView) findViewById(R.id.aviation_lastplan_title_tv);
		lastTitle.setOnClickListener(this);
		flightLayout = (LinearLayout) findViewById(R.id.aviation_flight_plan_layout);
		aviation_flight_plan = (LinearLayout) findViewById(R.id.aviation_flight_plan);
		aviation_flight_plan_hand = (ListView) findViewById(R.id.aviation_flight_plan_hand);
		aviation_flight_plan_hand.setOnItemClickListener(this);
		tv_flight_historia = (TextView) findViewById(R.id.tv_flight_historia);
	}

	@Override
	public void onClick(View v) {
		// Built for every click but started only by the two tab cases; the back button just
		// finishes.
		Intent intent = new Intent(AviationAllStrokeActivity.this, ProgressActivity.class);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.aviation_flightplan_title_tv:
			/**
			 * 显示正在查询进度条
			 */
			startActivity(intent);
			// Tab 0 asks for flight plans and tab 1 for history. Each also restyles the selector
			// background and the two title colours so the selected tab is highlighted.
			status = "0";
			itemList = mStrokeHttpContact.airportOrderTour(status, mHandler);
			selectlay.setBackgroundResource(R.drawable.ticket_danchen_container);
			flightTitle.setTextColor(getResources().getColor(R.color.title_bg_ticket));
			lastTitle.setTextColor(getResources().getColor(R.color.blacksalt));
			tiStr = "暂无飞行计划";
			break;
		case R.id.aviation_lastplan_title_tv:
			/**
			 * 显示正在查询进度条
			 */
			startActivity(intent);
			status = "1";
			itemList = mStrokeHttpContact.airportOrderTour(status, mHandler);
			selectlay.setBackgroundResource(R.drawable.ticket_wangfan_container);
			lastTitle.setTextColor(getResources().getColor(R.color.title_bg_ticket));
			flightTitle.setTextColor(getResources().getColor(R.color.blacksalt));
			tiStr = "暂无历史行程";
			break;
		default:
			break;
		}

	}

	/**
	 * Callback handed to the adapter so a row's delete button can report its group and child
	 * position.
	 */
	public interface OnItemBtnClickListener {
		void onDel(int groupPostion, int childPostion);
	}

	OnItemBtnClickListener mListener = new OnItemBtnClickListener() {

		@Override
		public void onDel(int groupPostion, int childPostion) {
			// Sets the progress text before starting ProgressActivity, so the progress screen can
			// show the delete wording.
			Contant.progerName = "正在删除";
			Intent intent = new Intent(AviationAllStrokeActivity.this, ProgressActivity.class);
			startActivity(intent);

			// groupPostion indexes itemList and childPostion indexes that group's getTourInfos();
			// both must be in range or get throws. The flight number, departure date, arrival and
			// departure codes and order number of that entry are sent, and the result comes back
			// through mHandler.
			mStrokeHttpContact.delStroke(itemList.get(groupPostion).getTourInfos().get(childPostion).getFlightNo(), itemList.get(groupPostion).getTourInfos().get(childPostion).getDeptDate(), itemList.get(groupPostion).getTourInfos().get(childPostion).getArrCode(), itemList.get(groupPostion).getTourInfos().get(childPostion).getDeptCode(), itemList.get(groupPostion).getTourInfos().get(childPostion).getOrderNoFlight(), mHandler);

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.d("****************点击跳转===============");
	}

	@Override
	protected void onDestroy() {
		// Sends the cancel broadcast before teardown so that a progress screen still open is told
		// the request ended.
		Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
		sendBroadcast(intent);
		super.onDestroy();
	}

}
