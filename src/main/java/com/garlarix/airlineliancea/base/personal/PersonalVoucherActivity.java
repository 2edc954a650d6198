/*
 * Lists the user's vouchers for one status tab at a time: "0" is valid, "1" is used and "2" is
 * expired. onCreate builds the views, requests the valid list through PersonalHttpSendBiz, then
 * asks PersonVoucherHttpBiz for amount and instruction info, all replying to voucherHandler. Each
 * list fetch starts ProgressActivity first. The 36, 4100 and 4101 replies send the
 * BRODCASE_SEND_CANCEL broadcast before updating the list or closing. itemList is whatever
 * setUserCoupons returns, and it is only rendered when a 36 message arrives. Pull-to-refresh and
 * load-more repeat the current status's fetch after two seconds.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonCouponAmountBean;
import com.garlarix.airlinealliance.personal.bean.PersonCouponInstructionBean;
import com.garlarix.airlinealliance.personal.bean.PersonUserCouponsBean;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.adapter.OurcherBaseAdapter;
import com.garlarix.airlineliancea.personal.util.PersonVoucherHttpBiz;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;
import com.garlarix.airlineliancea.personal.view.XListView;

import java.util.List;

public class PersonalVoucherActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private ImageView personal_voucher_return;
	private LinearLayout personal_add_voucher;
	private ImageView personal_voucher_save;
	private XListView personal_voucher_list;
	/**
	 * Replaced on every fetch by the return value of setUserCoupons. The 36 handler treats a null
	 * list and an empty list alike, as "no vouchers".
	 */
	private List<PersonUserCouponsBean> itemList;
	private List<PersonCouponInstructionBean> instructionList;
	private OurcherBaseAdapter adapter;
	/**
	 * Used only to delay refresh and load-more by 2000 ms.
	 */
	private Handler mHandler;
	Intent intent;
	/**
	 * Recreated by each initvoucher call; refresh and load-more reuse the latest instance, which
	 * onCreate guarantees exists.
	 */
	PersonalHttpSendBiz voucherBiz;
	PersonCouponAmountBean mCouponAmountBean;
	PersonVoucherHttpBiz pvhb;
	/**
	 * The current tab filter, read by the list request, the adapter and the delayed refresh
	 * callbacks; it starts at "0", so the first load shows valid vouchers.
	 */
	String voucherStatus ="0";
	RadioGroup voucherTab;
	RadioButton validBtn;//有效代金券
	RadioButton useBtn;//已使用
	RadioButton overdueBtn;//已过期
	/**
	 * Result code handed to the caller whenever the screen closes through onBackPressed.
	 */
	private static final int RESULT_DAIJIN_RETURN = 102;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_voucher);
		initView();
		/**
		 * 根据用户状态获取用户优惠券列表
		 */
		initvoucher(voucherStatus);
		mHandler = new Handler();
		/**
		 * 集点相关的接口数据的展示
		 */
		pvhb=new PersonVoucherHttpBiz(this);
		/**
		 * 获取代金券统计信息
		 */
		pvhb.setCouponAmountInfo(voucherHandler);
		/**
		 * 获取所有优惠券类型
		 */
		pvhb.setCouponInstructionInfo(voucherHandler);
	}

	private void initView() {
		personal_voucher_list = (XListView) findViewById(R.id.personal_voucher_list);
		personal_voucher_return = (ImageView) findViewById(R.id.personal_voucher_return);
		personal_voucher_return.setOnClickListener(this);
		personal_voucher_list.setPullLoadEnable(true);
		// adapter is still null at this point; a real adapter is attached by setXlistAdpter once a
		// 36 reply arrives.
		personal_voucher_list.setAdapter(adapter);
		personal_voucher_list.setOnItemClickListener(this);
		personal_voucher_list.setXListViewListener(this);
		personal_voucher_save = (ImageView) findViewById(R.id.personal_voucher_save);
		personal_voucher_save.setOnClickListener(this);
		personal_add_voucher = (LinearLayout) findViewById(R.id.personal_add_voucher);
		personal_add_voucher.setOnClickListener(this);
				//三个按钮
				setRRadio();
	}
	/**
	 * 有效、已使用、已过期的优惠券切换
	 */
	private void setRRadio() {
		voucherTab=(RadioGroup)findViewById(R.id.rg_butler);
		voucherTab
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The field is set before reloading because the adapter and refresh callbacks read
				// the field, not the argument passed to initvoucher.
				switch (checkedId) {
					case R.id.personal_voucher_valid:
						voucherStatus = "0";
						initvoucher(voucherStatus);
						break;
					case R.id.personal_voucher_use:
						voucherStatus = "1";
						initvoucher(voucherStatus);
						break;
					case R.id.personal_voucher_overdue:
						voucherStatus = "2";
						/**
						 * 根据用户状态获取用户优惠券列表
						 */
						initvoucher(voucherStatus);
						break;
					default:
						break;
				}
			}
		});
		validBtn=(RadioButton)findViewById(R.id.personal_voucher_valid);
		// Labels are built once from the Macro.CouponsContant counts, so 3 unused coupons gives
		// "有效3". They are not refreshed when a new list loads.
		validBtn.setText("有效"
				+ Macro.CouponsContant.unUsedCouponNums);
		useBtn=(RadioButton)findViewById(R.id.personal_voucher_use);
		useBtn.setText("已使用"
				+ Macro.CouponsContant.usedCouponNums);
		overdueBtn=(RadioButton)findViewById(R.id.personal_voucher_overdue);
		overdueBtn.setText("已过期"
				+ Macro.CouponsContant.expiredCouponNums);
	}

	/**
	 * Stores the progress text in Contant.progerName before starting ProgressActivity, then sends
	 * the request and keeps the returned list for the 36 case to render.
	 */
	public void initvoucher(String voucherStatus) {
		Contant.progerName="正在加载，请稍等";
		Intent intent = new Intent(this,ProgressActivity.class);
		startActivity(intent);
		voucherBiz = new PersonalHttpSendBiz(this);
		itemList = voucherBiz.setUserCoupons(voucherStatus,voucherHandler);

	}

	/**
	 * 1.根据用户状态获取用户优惠券列表
	 */
	private Handler voucherHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only 36, 4100 and 4101 are acted on; any other what value is ignored.
			switch (msg.what) {
				// 根据用户状态获取用户优惠券列表
				case 36:
					Intent intent=new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(intent);
					/**
					 * 如果获取数据为空的的话，如何显示本界面的代码
					 */
					if(itemList!=null)
						setXlistAdpter();
					if (itemList == null || itemList.size()==0) {
						findViewById(R.id.person_voucher_list_liner)
								.setVisibility(View.GONE);
						findViewById(R.id.person_ovder_voucher_liner)
								.setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.person_voucher_list_liner)
								.setVisibility(View.VISIBLE);
						findViewById(R.id.person_ovder_voucher_liner)
								.setVisibility(View.GONE);
					}

					break;
				// 请求服务器错误
				case 4100:
					Intent inten=new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(inten);
					Toast.makeText(PersonalVoucherActivity.this, "数据请求错误", 5000).show();
					// On a server or network error the screen closes right after the toast; no
					// retry is offered here.
					finish();
					break;
				// 网络异常
				case 4101:
					Intent intents=new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(intents);
					Toast.makeText(PersonalVoucherActivity.this, "网络不稳定，稍后重试", 5000).show();
					finish();
					break;

				default:
					break;
			}

		};
	};

	private void setXlistAdpter() {
		// The adapter is rebuilt with the current status on each successful load, so the rows
		// follow the selected tab.
		adapter = new OurcherBaseAdapter(this, itemList, voucherStatus);
		if (itemList != null)
			personal_voucher_list.setAdapter(adapter);
		LogUtils.d("itemList========" + itemList.size());
	}

	/**
	 * Stops both the refresh and load-more indicators, whichever one triggered the reload, and
	 * clears the refresh-time text.
	 */
	private void onLoad() {
		personal_voucher_list.stopRefresh();
		personal_voucher_list.stopLoadMore();
		personal_voucher_list.setRefreshTime("");
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// onLoad stops the indicator right after the request is sent, not when its 36
				// reply arrives.
				itemList = voucherBiz.setUserCoupons(voucherStatus,voucherHandler);
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Load-more fetches the same full list for the current status again rather than a
				// next page.
				itemList = voucherBiz.setUserCoupons(voucherStatus,voucherHandler);
				onLoad();
			}
		}, 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Back with repeat count 0 finishes the screen directly here instead of calling
			// onBackPressed.
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.personal_voucher_save:
				intent = new Intent(this, PersonalGoldStateActivity.class);
				startActivity(intent);
				break;
			case R.id.personal_voucher_return:
				// Going through onBackPressed means the caller receives RESULT_DAIJIN_RETURN.
				onBackPressed();
				finish();
				break;
			case R.id.personal_add_voucher:
				intent = new Intent(this, PersonalAddVoucherActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}

	@Override
	public void onBackPressed() {
		Intent intent=new Intent();
		// setResult must come before super.onBackPressed, which finishes the activity; the
		// returned Intent carries no extras.
		setResult(RESULT_DAIJIN_RETURN,intent);
		super.onBackPressed();
	}

}
