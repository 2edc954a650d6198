/*
 * Lets the user pick vouchers for an order, at most one per booked person, and returns the picks
 * to the caller. getIntents reads the price, the person count and any earlier picks. initvoucher
 * shows ProgressActivity and requests the usable coupons for that price, with myHandler as the
 * callback. Message 36 shows the coupon list or an empty-state layout, and 4100 and 4101 close the
 * screen with a toast. Taps toggle entries in postionList, which the adapter redraws as selected,
 * and the save button returns postionList with result code 1007.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.personal.bean.PersonUserCouponsBean;
import com.garlarix.airlinealliance.personal.bean.VocherBean;
import com.garlarix.airlinealliance.tickets.util.TicketDialogUtil;
import com.garlarix.airlinealliance.tickets.view.OrderWritePtbActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.adapter.UsOurcherBaseAdapter;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class PersonalUsVoucherActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private UsOurcherBaseAdapter adapter;
	PersonalHttpSendBiz voucherBiz;
	private XListView personal_voucher_list;
	String couponAmount;
	String contactSize;
	private TextView commitBtn;
	ImageView backImageView;
	private List<PersonUserCouponsBean> itemList;
	private String price;
	/**
	 * Each entry keeps the coupon's index in itemList as a string, plus its code and amount.
	 * Membership checks compare that index string.
	 */
	ArrayList<VocherBean> postionList;// 多选位置的List
	/**
	 * Set by the search loop in onItemClick: false when the tapped coupon was already picked and
	 * has just been removed, true when it should be added.
	 */
	boolean coupFlag = true;
	private Handler mHandler;
	int curPostion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_us_voucher_layout);
		getIntents();
		initView();
	}

	private void initView() {
		backImageView = (ImageView) findViewById(R.id.personal_voucher_return);
		backImageView.setOnClickListener(this);

		commitBtn = (TextView) findViewById(R.id.personal_voucher_save);
		commitBtn.setOnClickListener(this);

		personal_voucher_list = (XListView) findViewById(R.id.personal_voucher_list);
		personal_voucher_list.setOnItemClickListener(this);

		initvoucher();

	}

	// 得到跳转传递过来的参数
	private void getIntents() {
		Intent intent = getIntent();
		price = intent.getStringExtra("price");
		contactSize = intent.getStringExtra("size");// 预定人的数量
		postionList = (ArrayList<VocherBean>) intent
				.getSerializableExtra("coupList");
		// With no earlier picks, an empty list stands in, so the size checks and loops in
		// onItemClick work from the first tap.
		if (postionList == null) {
			postionList = new ArrayList<VocherBean>();
		}
		LogUtils.d("price===========" + price);
	}

	public void initvoucher() {
		Contant.progerName = "正在加载请稍等";
		Intent intent = new Intent(this, ProgressActivity.class);
		startActivity(intent);

		voucherBiz = new PersonalHttpSendBiz(this);
		// Coupons are requested only when a price was passed; the result list the helper returns
		// is kept in itemList, and the adapter shows it when message 36 arrives.
		if (price != null) {
			itemList = voucherBiz.setUsCoupons(price, myHandler);
		}

	}

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The progress screen is cancelled first. Then an empty coupon list shows the
			// empty-state layout and hides the list layout, and a non-empty one does the reverse.
			case 36:

				Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);

				if (itemList != null) {
					setXlistAdpter();
				}

				if (itemList.size() == 0) {
					findViewById(R.id.person_ovder_usvoucher_liner)
							.setVisibility(View.VISIBLE);
					findViewById(R.id.peron_voucher_lisr_liner).setVisibility(
							View.GONE);
				} else {
					findViewById(R.id.peron_voucher_lisr_liner).setVisibility(
							View.VISIBLE);
					findViewById(R.id.person_ovder_usvoucher_liner)
							.setVisibility(View.GONE);

				}

				break;

			case 4100:

				Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(inten);
				// Both error codes cancel the progress screen, toast and finish; 4100 reports a
				// data error, 4101 an unstable network.
				Toast.makeText(PersonalUsVoucherActivity.this, "数据请求错误",
						5000).show();
				finish();

				break;

			case 4101:
				Intent intents = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intents);
				Toast.makeText(PersonalUsVoucherActivity.this, "网络不稳定，稍后重试",
						5000).show();

				finish();
				break;
			}
		};
	};

	private void setXlistAdpter() {
		// The adapter is rebuilt with the current postionList on every change, which is how
		// selection marks are redrawn.
		adapter = new UsOurcherBaseAdapter(this, itemList, "0", postionList, 1);
		if (itemList != null) {
			personal_voucher_list.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.personal_voucher_save:
			Intent intent = new Intent(PersonalUsVoucherActivity.this,
					OrderWritePtbActivity.class);
			Bundle bundle = new Bundle();
			// The picks go back under the same "coupList" key that getIntents reads, so reopening
			// the screen restores them.
			bundle.putSerializable("coupList", postionList);
			intent.putExtras(bundle);
			setResult(1007, intent);
			finish();
			break;// 返回已选的代金券

		case R.id.personal_voucher_return:
			finish();
			break;// 返回键

		}
	}

	private void onLoad() {
		personal_voucher_list.stopRefresh();
		personal_voucher_list.stopLoadMore();
		personal_voucher_list.setRefreshTime("");
	}

	@Override
	public void onRefresh() {
		// Waits two seconds on mHandler, then re-runs initvoucher, which starts a new progress
		// screen and request, and ends the list's indicators; onLoadMore does the same.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initvoucher();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initvoucher();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View conView, int postion,
			long id) {

		// Taps are ignored while the coupon list is empty.
		if (itemList.size() <= 0) {
			return;

		}
		/* 判断是否满足可用条件，点击能否生效 */
		String ptbCond = itemList.get(postion - 1).getCanUse();
		if (ptbCond.equals("1")) {

			int selCondPosition = postion - 1;

			if (postionList.size() > 0) {
				// The loop sets coupFlag true on each mismatch and false on a match, then stops.
				// For example, with picks "1" and "4", tapping position 5 finds "4", removes it,
				// and leaves coupFlag false. Tapping position 3 matches neither, so coupFlag ends
				// true.
				for (int i = 0; i < postionList.size(); i++) {
					LogUtils.d("***" + postionList.get(i).getPostion());
					// 遍历上一次选过的集合查询是否此选项已经被选过
					String poStr = postionList.get(i).getPostion();
					if (poStr.equals(selCondPosition + "")) {
						// 已经存在则删除
						postionList.remove(i);
						coupFlag = false;

						// The first visible row is saved and restored around the adapter rebuild,
						// so the list does not jump back to the top.
						curPostion = personal_voucher_list
								.getFirstVisiblePosition();
						setXlistAdpter();
						personal_voucher_list.setSelection(curPostion);

						break;
					} else {
						// 不存在则标记为待添加
						coupFlag = true;
					}
				}
			} else {

				coupFlag = true;

			}

			// 当前选项没有在选项中重复，则添加进集合
			if (coupFlag) {
				// 已选张数不能超过预定人数
				if (Integer.parseInt(contactSize) > postionList.size()) {

					VocherBean personVocherBean = new VocherBean();
					personVocherBean.setPostion(selCondPosition + "");
					personVocherBean.setCoupCode(itemList.get(selCondPosition)
							.getCouponCode());
					personVocherBean.setCouponAmount(itemList.get(
							selCondPosition).getCouponAmount());
					postionList.add(personVocherBean);

					curPostion = personal_voucher_list.getFirstVisiblePosition();
					setXlistAdpter();
					personal_voucher_list.setSelection(curPostion);
				} else {
					TicketDialogUtil.showKonwDialog(PersonalUsVoucherActivity.this, "该订单最多可用" + contactSize + "张代金劵");
				}
			}
		} else {
			Toast.makeText(this, "不满足使用条件，代金劵不可用", 5000).show();
		}
	}
}
