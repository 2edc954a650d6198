/*
 * Lists coupon instructions in a pull-to-refresh XListView. initGold asks PersonVoucherHttpBiz for
 * the instruction list and keeps the list it returns. When message 73 reaches handler, a new
 * adapter is built over that list and the saved scroll position is restored. onRefresh and
 * onLoadMore make no new request; they wait two seconds on mHandler, then end the list's refresh
 * state through onLoad.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonCouponInstructionBean;
import com.garlarix.airlineliancea.personal.adapter.GoldStateBaseAdapter;
import com.garlarix.airlineliancea.personal.util.PersonVoucherHttpBiz;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.ArrayList;

public class PersonalGoldStateActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		XListView.IXListViewListener {

	private ArrayList<PersonCouponInstructionBean> itemList;
	private PersonVoucherHttpBiz pvhb;

	private GoldStateBaseAdapter adapter;
	private XListView personal_gold_state_list;
	private ImageView personal_gold_state_return;

	private Handler mHandler;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// coupon instructions loaded
			case 73:

				// The adapter wraps itemList, the list that setCouponInstructionInfo returned in
				// initGold.
				adapter = new GoldStateBaseAdapter(
						PersonalGoldStateActivity.this, itemList);
				adapter.notifyDataSetChanged();
				personal_gold_state_list.setAdapter(adapter);
				// curPostion starts at 0, so the first load shows the top. After a load-more it
				// holds the first visible row, so a rebuild keeps the user's place.
				personal_gold_state_list.setSelection(curPostion);
				break;


			}
		};
	};
	/**
	 * First visible row saved by onLoadMore and read by handler when the adapter is rebuilt.
	 */
	int curPostion;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_gold_state);

		initGold();
	}

	public void initGold() {
		pvhb = new PersonVoucherHttpBiz(this);
		itemList = (ArrayList<PersonCouponInstructionBean>) pvhb
				.setCouponInstructionInfo(handler);

		personal_gold_state_list = (XListView) findViewById(R.id.personal_gold_state_list);
		personal_gold_state_return = (ImageView) findViewById(R.id.personal_gold_state_return);
		personal_gold_state_return.setOnClickListener(this);
		// 加载更多　
		personal_gold_state_list.setPullLoadEnable(true);
		// adapter is only assigned in handler's case 73, so this sets whatever that has produced
		// so far, or null before the message comes.
		personal_gold_state_list.setAdapter(adapter);
		// 选项侦听
		personal_gold_state_list.setOnItemClickListener(this);

		personal_gold_state_list.setXListViewListener(this);
		// This plain Handler only delays the refresh and load-more runnables. It is created here,
		// so those callbacks rely on initGold having run.
		mHandler = new Handler();
	}

	/**
	 * Ends both the refresh and the load-more states, and writes the refreshing text into the
	 * header's time label.
	 */
	private void onLoad() {
		personal_gold_state_list.stopRefresh();
		personal_gold_state_list.stopLoadMore();
		personal_gold_state_list.setRefreshTime("正在刷新...");
	}

	@Override
	public void onRefresh() {
		// After 2000 ms the current adapter is set again without a new request, and then onLoad
		// resets the header and footer.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				personal_gold_state_list.setAdapter(adapter);
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// After two seconds load-more only records the scroll position for the next rebuild, then
		// calls onLoad to reset the header and footer.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				curPostion = personal_gold_state_list
						.getFirstVisiblePosition();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		// Both return ids close the screen.
		switch (v.getId()) {
		case R.id.personal_email_return:
			finish();
			break;
		case R.id.personal_gold_state_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
