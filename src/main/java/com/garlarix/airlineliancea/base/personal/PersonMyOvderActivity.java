/*
 * Shows the signed-in user's orders, filtered by type, and lets the user open, delete or pay for
 * an order. onCreate builds the HTTP helpers and calls initView, which requests the first list
 * through setAdpter. Every network reply comes back as a message on myHandler, which fills the
 * count labels, attaches the adapter, switches between the list and the "no orders" panel, and
 * starts Alipay or WeChat payment. Long steps open ProgressActivity with a caption in
 * Contant.progerName, and the handlers close it by sending the BRODCASE_SEND_CANCEL broadcast. The
 * chosen filter in ovderStaus is shared by every reload path: type switch, pull-to-refresh,
 * delete, Alipay success and return from WeChat.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.pay.Result;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderBean;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.AirlineaPayHttp;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.personal.adapter.PersonMyOvderAdpter;
import com.garlarix.airlineliancea.personal.util.PersonMyOvderJSON;
import com.garlarix.airlineliancea.personal.util.PersonOvderHttpSendBiz;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;
import com.garlarix.airlineliancea.personal.view.XListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class PersonMyOvderActivity extends Activity implements
		View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private XListView personal_ovder_list;
	private Handler mHandler;
	ImageView backImag;
	TextView telBtn;
	/**
	 * The list object returned by setQueryOvder, which the current adapter wraps; the
	 * MYOVDERSUCCSS case reads it to decide which panel to show, and item clicks and payments
	 * index into it.
	 */
	List<PersonMyOvderBean> ovderInfos;
	PersonMyOvderAdpter myOVderAdpter;
	PersonalHttpSendBiz ovderBiz;
	PersonOvderHttpSendBiz ovderHttpBiz;
	// 订单类型
	RelativeLayout myOvderTypeRelat;
	LinearLayout zwLiner;// 暂无订单
	LinearLayout listLiner;
	TextView numText;// number
	TextView nameText;// all

	LinearLayout ovderLiner;// orderType
	PopupWindow popupWindow;
	TextView allText;
	TextView tickText;
	TextView serviceText;
	TextView aciationText;
	TextView carText;

	private static final int RESULT_MYOVDER_RETURN = 101;
	AirlineaPayHttp http;
	/**
	 * Current filter code sent with every order query: "0" all, "1" flight tickets, "2" insurance,
	 * "3" service, "4" airport car, as set in onClick.
	 */
	String ovderStaus = "0";// 全部
	private WeixinData weixinData;
	/**
	 * Set to true once a WeChat PayReq has been sent; from then on each onResume reloads the list
	 * so a payment made in WeChat shows up.
	 */
	private boolean wxResume = false;// 是否已发起微信支付

	private IWXAPI weixin;// 微信支付核心API
	/**
	 * Order number of the order being paid, with the literal string "null" meaning none chosen
	 * yet; onPay sets it, case 52 tests it and case 55 reuses it.
	 */
	private String payOrderNo = "null";// 重新支付订单订单号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_my_ovder_layout);
		// 微信
		weixin = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		weixin.registerApp("YOUR_WX_APP_ID");

		ovderBiz = new PersonalHttpSendBiz(this);
		http = new AirlineaPayHttp(PersonMyOvderActivity.this);
		ovderHttpBiz = new PersonOvderHttpSendBiz(PersonMyOvderActivity.this);
		// 初始化组件
		initView();
		// Plain handler used only to delay the refresh and load-more work; network replies go to
		// myHandler instead.
		mHandler = new Handler();
		// 获取订单数量
		ovderBiz.seachOvderNum(myHandler);
		// 获取用户信息
		ovderBiz.searchUserInfo(myHandler);
		// The caption is stored before ProgressActivity starts; a reply handler later sends
		// BRODCASE_SEND_CANCEL to dismiss it.
		Contant.progerName = "正在加载全部订单";
		Intent intent = new Intent(PersonMyOvderActivity.this,
				ProgressActivity.class);
		startActivity(intent);
	}

	/**
	 * 获取订单数据
	 * 
	 * @param status
	 */
	private void setAdpter(String status) {
		// 获取订单信息
		ovderInfos = ovderBiz.setQueryOvder(status, myHandler);

		myOVderAdpter = new PersonMyOvderAdpter(PersonMyOvderActivity.this,
				ovderInfos, mListener);

		zwLiner = (LinearLayout) this
				.findViewById(R.id.person_ovder_zanwu_liner);
		listLiner = (LinearLayout) this
				.findViewById(R.id.person_ovder_list_liner);
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		backImag = (ImageView) this.findViewById(R.id.person_my_ovder_back);
		telBtn = (TextView) this.findViewById(R.id.person_my_ovder_tel_btn);
		telBtn.setOnClickListener(this);
		backImag.setOnClickListener(this);

		// Runs the first query with status "0" before the list view is looked up.
		setAdpter(ovderStaus);

		personal_ovder_list = (XListView) this
				.findViewById(R.id.personal_myovder_list);
		// Pull-up loading is enabled, but onLoadMore fetches nothing and only stops the footer
		// after two seconds.
		personal_ovder_list.setPullLoadEnable(true);
		personal_ovder_list.setXListViewListener(this);
		personal_ovder_list.setOnItemClickListener(this);

		// 类型
		myOvderTypeRelat = (RelativeLayout) this
				.findViewById(R.id.person_myovder_type_reat);
		myOvderTypeRelat.setOnClickListener(this);

		// 订单数量
		numText = (TextView) this.findViewById(R.id.person_my_ovder_num_text);
		nameText = (TextView) this.findViewById(R.id.person_all_name_text);
		// 类型
		ovderLiner = (LinearLayout) findViewById(R.id.person_ovder_type_liner);
		ovderLiner.setOnClickListener(this);

		allText = (TextView) this.findViewById(R.id.person_all_ovder_text);// 全部
		allText.setOnClickListener(this);
		tickText = (TextView) this.findViewById(R.id.person_tick_ovder_text);// 机票
		tickText.setOnClickListener(this);
		serviceText = (TextView) this
				.findViewById(R.id.person_service_ovder_text);// 服务
		serviceText.setOnClickListener(this);
		aciationText = (TextView) this
				.findViewById(R.id.person_aviation_ovder_text);// 保险
		aciationText.setOnClickListener(this);

		carText = (TextView) this.findViewById(R.id.person_car_ovder_text);// 机场用车
		carText.setOnClickListener(this);
	}
	
	/**
	 * Toggles the type menu between VISIBLE and GONE; a view in INVISIBLE state is left unchanged.
	 */
	private void showOvderLiner() {
		int visibility = ovderLiner.getVisibility();
		switch (visibility) {
		case View.VISIBLE:
			ovderLiner.setVisibility(View.GONE);
			break;
		case View.GONE:
			ovderLiner.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each type option follows the same order: show progress, close the menu, store the filter
		// code, re-query, then set the header name and the cached count from
		// Macro.PersonOvderNumCount. Note that insurance is "2" and service is "3", unlike the
		// menu order.
		switch (v.getId()) {
		case R.id.person_my_ovder_back:
			// onBackPressed already sets result 101 and ends the activity, so finish() runs on an
			// activity that is already finishing.
			onBackPressed();
			finish();
			break;
		case R.id.person_myovder_type_reat:
			// 订单类型
			showOvderLiner();
			break;
		case R.id.person_ovder_type_liner:
			showOvderLiner();
			break;
		case R.id.person_all_ovder_text:
			// 全部订单
			setIntents("正在加载全部订单");
			showOvderLiner();
			ovderStaus = "0";
			setAdpter(ovderStaus);
			nameText.setText("全部订单");
			numText.setText("(" + Macro.PersonOvderNumCount.allOrderNums + ")");
			break;
		case R.id.person_tick_ovder_text:
			// 机票
			setIntents("正在加载机票订单");
			showOvderLiner();
			ovderStaus = "1";
			setAdpter(ovderStaus);
			nameText.setText("机票订单");
			numText.setText("("
					+ Macro.PersonOvderNumCount.flightOrderNums + ")");
			break;
		case R.id.person_service_ovder_text:
			// 服务
			setIntents("正在加载服务订单");
			showOvderLiner();
			ovderStaus = "3";
			setAdpter(ovderStaus);
			nameText.setText("服务订单");
			numText.setText("(" + Macro.PersonOvderNumCount.airportOrderNums
					+ ")");
			break;
		case R.id.person_aviation_ovder_text:
			// 保险
			setIntents("正在加载保险订单");
			showOvderLiner();
			ovderStaus = "2";
			setAdpter(ovderStaus);
			nameText.setText("保险订单");
			numText.setText("("
					+ Macro.PersonOvderNumCount.insureOrderNums + ")");
			break;
		// The car option shows no progress screen and leaves the header name and count unchanged.
		case R.id.person_car_ovder_text:
			showOvderLiner();
			ovderStaus = "4";
			setAdpter(ovderStaus);
			break;
		}
	}

	/**
	 * Stores the caption globally and then opens the progress screen; the caption must be set
	 * first for the two to match.
	 */
	private void setIntents(String content) {
		Contant.progerName = content;
		Intent inten = new Intent(PersonMyOvderActivity.this,
				ProgressActivity.class);
		startActivity(inten);
	}

	/**
	 * Single entry point for replies from ovderBiz, ovderHttpBiz and http, each told apart by
	 * msg.what.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Copies the cached counts into the header and into each type option, so "全部订单(n)" and
			// the others stay in step.
			case 65:
				numText.setText("(" + Macro.PersonOvderNumCount.allOrderNums
						+ ")");
				allText.setText("全部订单("
						+ Macro.PersonOvderNumCount.allOrderNums + ")");
				tickText.setText("机票订单("
						+ Macro.PersonOvderNumCount.flightOrderNums + ")");
				serviceText.setText("服务订单("
						+ Macro.PersonOvderNumCount.airportOrderNums + ")");
				aciationText.setText("保险订单("
						+ Macro.PersonOvderNumCount.insureOrderNums + ")");
				break;
			// After a delete, both the counts and the list are fetched again, keeping the current
			// filter.
			case Macro.DELORDERSUCCESS:
				ovderBiz.seachOvderNum(PersonMyOvderActivity.this.myHandler);
				setAdpter(ovderStaus);
				break;
			// Attaches the adapter built in setAdpter, dismisses the progress screen, then shows
			// the empty panel when the list is null or has no items.
			case Macro.MYOVDERSUCCSS:
				if (ovderInfos != null) {
					personal_ovder_list.setAdapter(myOVderAdpter);
				}
				Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				// A null or empty list shows the "no orders" panel and hides the list.
				if (ovderInfos == null || ovderInfos.size() == 0) {
					zwLiner.setVisibility(View.VISIBLE);
					listLiner.setVisibility(View.GONE);
				} else {
					zwLiner.setVisibility(View.GONE);
					listLiner.setVisibility(View.VISIBLE);
				}
				break;
			// Load failure: dismiss progress, show a toast and close this screen.
			case Macro.MYOVDERCANCEL:

				Intent intents = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intents);
				Toast.makeText(
						PersonMyOvderActivity.this,
						"网络不稳定，数据请求失败，稍后重试",
						5000).show();
				PersonMyOvderActivity.this.finish();
				break;
			// Same close path as MYOVDERCANCEL, but without a toast.
			case Macro.MYOVDERCANCELS:
				// 取消进度条
				Intent intens = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intens);
				PersonMyOvderActivity.this.finish();
				break;
			// Payment-request failure; when Util.getNetState returns 0, the branch instead shows a
			// "cannot start WeChat pay" toast.
			case 52:
				if (Util.getNetState(PersonMyOvderActivity.this) != 0) {

					// A failure reply dismisses the progress screen; with an order number stored
					// it also shows the payment-failure message.
					if(!payOrderNo.equals("null")){
						LogUtils.d("--------微信支付failed--------");
						Intent intentFail = new Intent(Contant.BRODCASE_SEND_CANCEL);
						sendBroadcast(intentFail);
						Toast.makeText(PersonMyOvderActivity.this,
								"您的网络不给力哦，获取支付消息失败，请稍后在点点看", 5000).show();
					}else{
						Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
						sendBroadcast(inten);
					}

				} else {
					Intent cancelIntent = new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(cancelIntent);
					Toast.makeText(PersonMyOvderActivity.this,
							"网络链接错误，无法调起微信支付", 5000).show();
				}

				break;
			// Shows only a toast and sends no broadcast, so any open progress screen stays open.
			case 17:
				Toast.makeText(
						PersonMyOvderActivity.this,
						"您的网络不给力哦，获取支付消息失败，请稍后在点点看",
						5000).show();
				break;
			// Alipay path: dismiss progress, then call PayTask.pay with Contant.payAppKey on a new
			// thread. The result string is passed to aliPayHandler as SDK_PAY_FLAG, back on the
			// main thread.
			case 16:
				Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(inten);
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(PersonMyOvderActivity.this);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(Contant.payAppKey);
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						aliPayHandler.sendMessage(msg);
					}
				};

				// 必须异步调用
				Thread payThread = new Thread(payRunnable);
				payThread.start();
				break;
			// msg.obj carries the WeChat prepay data. When it is present, each field is copied
			// into a PayReq and sent to the WeChat app. When it is null, the request is sent again
			// for payOrderNo.
			case 55:

				weixinData = (WeixinData) msg.obj;
				Intent intent_send = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent_send);

				if (weixinData != null) {
					LogUtils.d("------------wxzf");
					wxResume = true;
					PayReq request = new PayReq();
					request.appId = weixinData.getAppId();
					request.partnerId = weixinData.getPartnerId();
					request.prepayId = weixinData.getPrepayId();
					request.packageValue = weixinData.getPackageStr();
					request.nonceStr = weixinData.getNonceStr();
					request.timeStamp = weixinData.getTimeStamp();
					request.sign = weixinData.getSign();
					weixin.sendReq(request);
				} else {
					http.getWXPay(payOrderNo, myHandler);
					cost.toast(PersonMyOvderActivity.this, "订单已生成");
				}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Ends both the pull-down and the pull-up animation and sets the last-refresh label to "刚刚".
	 */
	private void onLoad() {
		personal_ovder_list.stopRefresh();
		personal_ovder_list.stopLoadMore();
		personal_ovder_list.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Two seconds after the pull, maps the filter to a caption and reloads. Any other code,
		// including "4", gets the "全部" caption; for example, status "4" shows "正在加载全部订单" while
		// still querying car orders.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String typeName = "";
				if (ovderStaus.equals("1")) {
					typeName = "机票";
				} else if (ovderStaus.equals("2")) {
					typeName = "保险";
				} else if (ovderStaus.equals("3")) {
					typeName = "服务";
				} else {
					typeName = "全部";
				}
				setIntents("正在加载" + typeName + "订单");

				setAdpter(ovderStaus);
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// No data is loaded; the footer spinner just stops after the delay.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}

	/**
	 * Builds a 650 px wide drop-down with the five type options. It rebinds allText and the other
	 * option fields to the popup's views, so later count updates in case 65 go to the popup rather
	 * than the layout views.
	 */
	private void showPopWindType(View parent) {
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.person_ovder_type_popwin, null);

		allText = (TextView) view.findViewById(R.id.person_all_ovder_text);// 全部
		allText.setOnClickListener(this);
		tickText = (TextView) view.findViewById(R.id.person_tick_ovder_text);// 机票
		tickText.setOnClickListener(this);
		serviceText = (TextView) view
				.findViewById(R.id.person_service_ovder_text);// 服务
		serviceText.setOnClickListener(this);
		aciationText = (TextView) view
				.findViewById(R.id.person_aviation_ovder_text);// 保险
		aciationText.setOnClickListener(this);

		carText = (TextView) view.findViewById(R.id.person_car_ovder_text);// 机场用车
		carText.setOnClickListener(this);

		popupWindow = new PopupWindow(view, 650, WindowManager.LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.person_ovder_type_pop));
		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失,并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);

		// Centres the popup against a third of half the screen width, using integer division. On a
		// 1080 px display: getCustomTitle is 540, 540/3 = 180, -650/2 = -325, so xPos = -145.
		int xPos = -popupWindow.getWidth() / 2 + getCustomTitle() / 3;
		popupWindow.showAsDropDown(parent, xPos, 4);
	}

	/**
	 * Returns half the default display width in pixels.
	 */
	private int getCustomTitle() {
		WindowManager wm = this.getWindowManager();
		return wm.getDefaultDisplay().getWidth() / 2;
	}

	/**
	 * The list position is reduced by one before indexing ovderInfos, so position 1 opens the
	 * first order. Types "1", "2" and "3" open their own detail screens, and any other type does
	 * nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion,
			long id) {
		LogUtils.d(ovderInfos.size() + "===========长度");
		Intent intent = new Intent();
		if (ovderInfos.size() > 0) {
			if (ovderInfos.get(postion-1).getOrderType().equals("1")) {
				// 机票
				intent.setClass(PersonMyOvderActivity.this,
						PersonTickeetDetailsActivity.class);
				intent.putExtra("orderNum", ovderInfos.get(postion-1)
						.getOrderNum());
				intent.putExtra("ovderStaus",
						PersonMyOvderJSON.orderStatusStr(ovderInfos.get(postion-1)));
				intent.putExtra("flightType", ovderInfos.get(postion-1).getFlightType());
				startActivity(intent);
			} else if (ovderInfos.get(postion-1).getOrderType().equals("2")) {
				// 保险
				intent.setClass(PersonMyOvderActivity.this,
						PersonAirportDetailsActivity.class);
				intent.putExtra("orderNum", ovderInfos.get(postion-1)
						.getOrderNum());
				intent.putExtra("airportName", ovderInfos.get(postion-1)
						.getOrderName());
				intent.putExtra("insureType", ovderInfos.get(postion-1)
						.getInsureType());
				intent.putExtra("ovderStaus",
						PersonMyOvderJSON.orderStatusStr(ovderInfos.get(postion-1)));

				startActivity(intent);
			} else if (ovderInfos.get(postion-1).getOrderType().equals("3")) {
				// 服务
				intent.setClass(PersonMyOvderActivity.this,
						PersonServiceDetailsActivity.class);
				intent.putExtra("orderNum", ovderInfos.get(postion-1)
						.getOrderNum());
				// The service detail screen reads two keys. When the lounge code is the string
				// "null", it gets longTengType "0" and the airport product id; otherwise it gets
				// "1" and the lounge code in the same key.
				if (ovderInfos.get(postion-1).getFdLoungecode()
						.equals("null")) {
					intent.putExtra("longTengType", "0");
					intent.putExtra("airportProductId", ovderInfos.get(postion-1)
							.getAirportProductId());
				} else {
					intent.putExtra("longTengType", "1");
					intent.putExtra("airportProductId", ovderInfos.get(postion-1)
							.getFdLoungecode());
				}

				intent.putExtra("ovderStaus",
						PersonMyOvderJSON.orderStatusStr(ovderInfos.get(postion-1)));

				startActivity(intent);
			}
		}
	}

	/**
	 * Callbacks from the adapter's row buttons. Delete opens a confirm dialog. Pay records the
	 * order number, then offers the choice dialog if WeChat is installed, or else asks for an
	 * Alipay order straight away. Types other than "1" to "3" only record the number.
	 */
	OnItemBtnClickListener mListener = new OnItemBtnClickListener() {

		@Override
		public void onCancle(int position) {
			setPhoneDialog(position);
		}

		@Override
		public void onPay(int postion) {
			payOrderNo = ovderInfos.get(postion).getOrderNum();
			if (ovderInfos.get(postion).getOrderType().equals("1")) {
				// 机票
				if (weixin.isWXAppInstalled()) {
					showPayDialog(postion);
				} else {
					http.getPay(ovderInfos.get(postion).getOrderNum(),
							myHandler);
				}
			} else if (ovderInfos.get(postion).getOrderType().equals("2")) {
				// 保险
				if (weixin.isWXAppInstalled()) {
					showPayDialog(postion);
				} else {
					http.getPay(ovderInfos.get(postion).getOrderNum(),
							myHandler);
				}
			} else if (ovderInfos.get(postion).getOrderType().equals("3")) {
				// 服务
				if (weixin.isWXAppInstalled()) {
					showPayDialog(postion);
				} else {
					http.getPay(ovderInfos.get(postion).getOrderNum(),
							myHandler);
				}
			}
		}
	};

	/**
	 * 订单项的删除与支付回调
	 */
	public interface OnItemBtnClickListener {
		/**
		 * Positions passed here index ovderInfos directly, with no one-row shift as in
		 * onItemClick.
		 */
		void onCancle(int position);

		void onPay(int postion);

	}

	/**
	 * Message codes used only on aliPayHandler, so they cannot clash with the numeric codes in
	 * myHandler.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Receives the results of the background Alipay threads. "9000" reloads the list and shows
	 * success, "8000" shows that confirmation is pending, and any other status starts check().
	 */
	private Handler aliPayHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					setAdpter(ovderStaus);
					Toast.makeText(PersonMyOvderActivity.this, "支付成功",
							Toast.LENGTH_SHORT).show();
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(PersonMyOvderActivity.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						check();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				// msg.obj is the boxed boolean from checkAccountIfExist, so String.valueOf yields
				// "false" or "true"; both branches dismiss progress.
				if ("false".equals(String.valueOf(msg.obj))) {
					Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(intent);
					Toast.makeText(PersonMyOvderActivity.this, "您的设备没有安装支付宝",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(intent);
					Toast.makeText(PersonMyOvderActivity.this, "用户取消了支付",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Shows a full-width sheet pinned to the bottom of the screen, with a height set to the
	 * display height, letting the user pick WeChat or Alipay for the order at postion. Neither
	 * payment option closes the sheet; only cancel or a touch outside does.
	 */
	private void showPayDialog(final int postion) {

		View popView = getLayoutInflater().inflate(
				R.layout.dialog_pay_style_select, null);

		final Dialog dialog = new Dialog(PersonMyOvderActivity.this,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(popView, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
        //设置窗口弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        
        wl.x = 0;
        // Setting y to the full display height pushes the dialog down to the bottom edge.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        //设置窗口出全屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
       dialog.onWindowAttributesChanged(wl);
       //设置点击外围隐藏
       dialog.setCanceledOnTouchOutside(true);

		TextView canclBtn = (TextView) popView.findViewById(R.id.pay_cancel_btn);
		LinearLayout wxpayTv = (LinearLayout) popView.findViewById(R.id.pay_wxpay_tv);
		LinearLayout alipayTv =  (LinearLayout) popView.findViewById(R.id.pay_alipay_tv);

		canclBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		wxpayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The WeChat path marks the payment source as "personOvder" and shows the progress
				// screen before asking the server for prepay data, which returns on myHandler.
				cost.payWay = "personOvder";
				Contant.progerName = "正在请求支付";
				Intent intentwx = new Intent(PersonMyOvderActivity.this,
						ProgressActivity.class);
				startActivity(intentwx);
				if (ovderInfos.get(postion).getOrderType().equals("1")) {
					// 机票
					http.getWXPay(ovderInfos.get(postion).getOrderNum(),
							myHandler);
				} else if (ovderInfos.get(postion).getOrderType().equals("2")) {
					// 保险
					http.getWXPay(ovderInfos.get(postion).getOrderNum(),
							myHandler);
				} else if (ovderInfos.get(postion).getOrderType().equals("3")) {
					// 服务
					http.getWXPay(ovderInfos.get(postion).getOrderNum(),
							myHandler);
				}
			}
		});

		alipayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The Alipay path asks for the order without opening a progress screen.
				if (ovderInfos.get(postion).getOrderType().equals("1")) {
					// 机票
					http.getPay(ovderInfos.get(postion).getOrderNum(),
							myHandler);
				} else if (ovderInfos.get(postion).getOrderType().equals("2")) {
					// 保险
					http.getPay(ovderInfos.get(postion).getOrderNum(),
							myHandler);
				} else if (ovderInfos.get(postion).getOrderType().equals("3")) {
					// 服务
					http.getPay(ovderInfos.get(postion).getOrderNum(),
							myHandler);
				}
			}
		});

		dialog.show();

	}

	/**
	 * 查询是否安装支付宝
	 */
	public void check() {
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask payTask = new PayTask(PersonMyOvderActivity.this);
				// 调用查询接口，获取查询结果
				boolean isExist = payTask.checkAccountIfExist();

				Message msg = new Message();
				msg.what = SDK_CHECK_FLAG;
				msg.obj = isExist;
				aliPayHandler.sendMessage(msg);
			}
		};

		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();

		// The result is set before super, so the caller receives code 101 when this screen closes.
		setResult(RESULT_MYOVDER_RETURN, intent);
		super.onBackPressed();
	}

	/**
	 * 删除订单
	 */
	private void setPhoneDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除？")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Contant.progerName = "正在删除订单";
						Intent intentS = new Intent(
								PersonMyOvderActivity.this,
								ProgressActivity.class);
						startActivity(intentS);

						
						if (ovderInfos.get(position).getOrderType().equals("1")) {
							// 机票
							ovderHttpBiz.delOrder(ovderInfos.get(position)
									.getOrderNum(), ovderInfos.get(position)
									.getOrderType(), "", "", myHandler);
						} else if (ovderInfos.get(position).getOrderType()
								.equals("2")) {
							// 保险
							ovderHttpBiz.delOrder(ovderInfos.get(position)
									.getOrderNum(), ovderInfos.get(position)
									.getOrderType(), "", "", myHandler);
						} else if (ovderInfos.get(position).getOrderType()
								.equals("3")) {
							// 服务
							ovderHttpBiz.delOrder(ovderInfos.get(position)
									.getOrderNum(), ovderInfos.get(position)
									.getOrderType(), "", ovderInfos.get(position)
									.getAirportProductId(), myHandler);
						}

						dialog.cancel();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onDestroy() {
		Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
		sendBroadcast(intent);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads with the current filter after a WeChat payment was started, because WeChat
		// returns to this screen without a message on myHandler.
		if (wxResume) {
			setAdpter(ovderStaus);
		}
	}
}
