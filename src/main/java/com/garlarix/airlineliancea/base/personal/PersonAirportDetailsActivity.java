/*
 * Shows one insurance order. It loads the order through PersonOvderHttpSendBiz, writes the shared
 * static fields of PersonaMyOvderlAirportBean into header text and a fully expanded passenger
 * list, and sends taps on to payment, refund or claim screens. Each network reply comes back as a
 * numbered message on mHandler. That handler fills the view on success, decides whether the cancel
 * row appears, and starts Alipay or WeChat payment. Alipay runs on a worker thread and reports to
 * aliPayHandler, while WeChat sets wxResume so that onResume reloads the order.
 */
package com.garlarix.airlineliancea.base.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.RefundInsuranceFirstActivity;
import com.garlarix.airlinealliance.airport.activity.RefundInsuranceSecondActivity;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.pay.Result;
import com.garlarix.airlinealliance.personal.bean.PersonAirportDetailsInfo;
import com.garlarix.airlinealliance.personal.bean.PersonaMyOvderlAirportBean;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.AirlineaPayHttp;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.personal.adapter.PersonalMyOvderAirportListAdpter;
import com.garlarix.airlineliancea.personal.util.PersonOvderHttpSendBiz;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * Implements OnClickListener itself, so the back image, fee rows, pay button and cancel row share
 * one onClick switch keyed by view id. The HandlerLeak suppression covers the anonymous Handler
 * fields that hold this activity.
 */
@SuppressLint("HandlerLeak")
public class PersonAirportDetailsActivity extends Activity implements OnClickListener {
	/**
	 * Message codes for aliPayHandler only. mHandler switches on its own numeric codes, so the two
	 * sets are never tested in the same switch.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Rebuilt in setText on every successful load. It is given the static passenger list and
	 * reports row button taps through mListener.
	 */
	PersonalMyOvderAirportListAdpter airportAdpter;

	private ImageView bacImage;
	ListView airportList;
	private LinearLayout payDetailsLiner, payLinear;
	private TextView statusText, numText, timeText, nameText,
			contactNameText, moneyText, totalPayText,payText;
	private RelativeLayout airportMoneyRealt,airportCancelRelat;
	/**
	 * Points at the most recently created screen; each onCreate overwrites it.
	 */
	public static PersonAirportDetailsActivity instance = null;
	/**
	 * Read from the launching Intent in getIntents. orderNum and insureType go into every order
	 * query, and a non-null airportName overrides the product name taken from the loaded data.
	 */
	String orderNum, airportName,insureType;
	PersonOvderHttpSendBiz ovderBiz;
	AirlineaPayHttp http;
	private IWXAPI weixin;
	/**
	 * Becomes true once a WeChat pay request is sent and is not reset in this class, so every
	 * later onResume reloads the order.
	 */
	private boolean wxResume = false;
	private WeixinData weixinData;
	
	private ArrayList<PersonAirportDetailsInfo> airportSearchList;
	/**
	 * Copies of the passengers that can still be cancelled, rebuilt by getCancelList on each
	 * successful load and handed to RefundInsuranceFirstActivity. It stays null until the first
	 * load succeeds.
	 */
	private ArrayList<PersonAirportDetailsInfo> airportCancelAllList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_airport_detais_layout);
		instance = this;
		// The WeChat API object is created and registered here, before any click can reach
		// weixin.isWXAppInstalled or sendReq.
		weixin = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		weixin.registerApp("YOUR_WX_APP_ID");
		ovderBiz = new PersonOvderHttpSendBiz(this);
		http = new AirlineaPayHttp(this);
		getIntents();
		LogUtils.d("orderNum========" + orderNum);
		// Contant.progerName is a shared static label, so it has to be set before ProgressActivity
		// starts; each later progress launch overwrites it.
		Contant.progerName = "正在加载保险详情";
		Intent intent = new Intent(PersonAirportDetailsActivity.this,
				ProgressActivity.class);
		startActivity(intent);
		// Type "2" and an empty last argument are passed unchanged on every reload in this class.
		// Messages posted to mHandler are handled only after onCreate returns, so initView below
		// still runs before setText needs the views.
		ovderBiz.seacherOvderDetals(orderNum, "2", insureType,"", mHandler);
		initView();
		// airportSearchList must be created before any list item can be tapped. Status "6" clears
		// it and then adds the tapped passenger, so it holds only that one entry.
		airportSearchList=new ArrayList<PersonAirportDetailsInfo>();
	}

	// 接受intent
	private void getIntents() {
		Intent intent = getIntent();
		// A missing extra comes back as null. A null airportName makes setText fall back to the
		// first passenger's product name.
		orderNum = intent.getStringExtra("orderNum");
		airportName = intent.getStringExtra("airportName");
		insureType=intent.getStringExtra("insureType");
		
		
	}

	// 初始化控件
	private void initView() {
		// Only finds views and wires clicks. The visibility of payLinear, airportMoneyRealt and
		// airportCancelRelat is left to setText and the code-4097 branch.
		statusText = (TextView) findViewById(R.id.airport_status_text);
		numText = (TextView) findViewById(R.id.person_ovder_airport_num_text);
		timeText = (TextView) findViewById(R.id.person_ovder_airport_time_text);
		nameText = (TextView) findViewById(R.id.person_ovder_airport_service_name_text);
		contactNameText = (TextView) findViewById(R.id.person_ovder_airport_contact_name_text);
		moneyText = (TextView) findViewById(R.id.person_money_tv_fi_airport);
		totalPayText = (TextView) findViewById(R.id.person_ovder_airport_total_pay_text);

		airportList = (ListView) findViewById(R.id.person_airport_list);
		bacImage = (ImageView) findViewById(R.id.person_airposrt_back_image);
		bacImage.setOnClickListener(PersonAirportDetailsActivity.this);

		airportMoneyRealt = (RelativeLayout) findViewById(R.id.airport_money_realt);
		airportMoneyRealt.setOnClickListener(PersonAirportDetailsActivity.this);

		payDetailsLiner = (LinearLayout) findViewById(R.id.money_ll_fi_ticket);
		payDetailsLiner.setOnClickListener(PersonAirportDetailsActivity.this);

		payText = (TextView) findViewById(R.id.nextstep_tv_fi_ptb);
		payText.setOnClickListener(this);
		
		airportCancelRelat=(RelativeLayout)findViewById(R.id.airport_cancel_relat);
		airportCancelRelat.setOnClickListener(this);
		
		payLinear = (LinearLayout) findViewById(R.id.airport_pay_linear);

	}

	// 设置内容
	private void setText() {
		
		// Reads only the static order fields, so it must run after a successful load has filled
		// them. The code-66 branch calls it right after getCancelList.
		numText.setText(PersonaMyOvderlAirportBean.orderNum);
		timeText.setText(PersonaMyOvderlAirportBean.createTime);
		if (airportName != null) {
			nameText.setText(airportName);
		} else {
			// With no airportName and an empty passenger list, nameText keeps whatever text the
			// layout gave it.
			if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.size() > 0) {
				nameText.setText(PersonaMyOvderlAirportBean.personAirportDetailsInfo
						.get(0).getInsureProductName());
			}
		}

		contactNameText.setText(PersonaMyOvderlAirportBean.contractName + "  "
				+ PersonaMyOvderlAirportBean.contractTel);
		totalPayText.setText("¥" + PersonaMyOvderlAirportBean.totalAmount);
		moneyText.setText("¥" + PersonaMyOvderlAirportBean.payAmount);
		LogUtils.d("=======" + PersonaMyOvderlAirportBean.orderStatus);
		// Status "1" shows the pay bar. Statuses "2" and "3" hide it and show the fee row. Any
		// other value shows the pay bar with a blank label. For status "1" the fee row keeps the
		// visibility it already had.
		if (PersonaMyOvderlAirportBean.orderStatus.equals("1")) {
			payLinear.setVisibility(View.VISIBLE);
			statusText.setText("待支付");
		} else if (PersonaMyOvderlAirportBean.orderStatus.equals("2")) {
			payLinear.setVisibility(View.GONE);
			airportMoneyRealt.setVisibility(View.VISIBLE);
			statusText.setText("已支付");
		}else if (PersonaMyOvderlAirportBean.orderStatus.equals("3")) {
			payLinear.setVisibility(View.GONE);
			airportMoneyRealt.setVisibility(View.VISIBLE);
			statusText.setText("已取消");
		} else {
			payLinear.setVisibility(View.VISIBLE);
			statusText.setText("");
		}
		// The list height is fixed before setAdapter because refreshListViewHeigh measures rows
		// through the adapter itself, not through the list's children.
		airportAdpter = new PersonalMyOvderAirportListAdpter(
				PersonAirportDetailsActivity.this,
				PersonaMyOvderlAirportBean.personAirportDetailsInfo, mListener);
		refreshListViewHeigh();
		airportList.setAdapter(airportAdpter);
		LogUtils.d("jiazhao***********");

	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		// 查看费用明细
		case R.id.money_ll_fi_ticket:
			showTicketInfo();
			break;
		// 返回
		case R.id.person_airposrt_back_image:
			finish();
			break;
		case R.id.nextstep_tv_fi_ptb:// 去支付
			// With WeChat installed, the user picks a method in a dialog. Without it, the Alipay
			// request goes out directly, and no progress screen is started.
			if (weixin.isWXAppInstalled()) {
			
				showPayDialog();
			}else {
				http.getPay(orderNum, mHandler);
			}
			
			break;
		case R.id.airport_money_realt:
			showTicketInfo();
			break;
		case R.id.airport_cancel_relat:
			// The cancel row hands over airportCancelAllList and the contact details. Request code
			// 1001 makes onActivityResult reload the order when this screen returns.
			Intent inten=new Intent(PersonAirportDetailsActivity.this, RefundInsuranceFirstActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("airportList", airportCancelAllList);
			bundle.putString("contactName", PersonaMyOvderlAirportBean.contractName);
			bundle.putString("contactMobile", PersonaMyOvderlAirportBean.contractTel);
			inten.putExtras(bundle);
			startActivityForResult(inten,1001);
			break;
		}

	}

	/**
	 * 支付宝支付 微信支付选择弹框
	 */

	private void showPayDialog() {
		// A new bottom sheet is built on every tap of the pay button. Its two method rows both
		// pass mHandler, so the replies come back as messages.
		View popView = getLayoutInflater().inflate(
				R.layout.dialog_pay_style_select, null);
		final Dialog dialog = new Dialog(PersonAirportDetailsActivity.this,
				R.style.transparentFrameWindowStyle);

		dialog.setContentView(popView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();// 设置Dialog距离底部的距离
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);

		TextView canclBtn = (TextView) popView.findViewById(R.id.pay_cancel_btn);
		LinearLayout wxpayTv = (LinearLayout) popView
				.findViewById(R.id.pay_wxpay_tv);
		LinearLayout alipayTv = (LinearLayout) popView
				.findViewById(R.id.pay_alipay_tv);
		canclBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		wxpayTv.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the WeChat branch starts the progress screen. The code-55 and code-52
				// branches send the Contant.BRODCASE_SEND_CANCEL broadcast that pairs with it.
				Contant.progerName = "正在请求支付";
				Intent intentwx = new Intent(
						PersonAirportDetailsActivity.this, ProgressActivity.class);
				startActivity(intentwx);
				// 微信支付
				cost.payWay="personinsurance";
				http.getWXPay(orderNum, mHandler);
			}
		});

		alipayTv.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same request as the direct path in onClick when WeChat is missing; the reply is
				// handled by the code-16 and code-17 branches of mHandler.
				http.getPay(orderNum, mHandler);
			}
		});

		dialog.show();
	}

	/** 查看费用明细dialog */
	public void showTicketInfo() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.service_info, null);
		final Dialog dialog = DialogShow.showDialog(PersonAirportDetailsActivity.this,
				popView, Gravity.CENTER);

		ImageView imageView = (ImageView) popView
				.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView mtitletext = (TextView) popView.findViewById(R.id.qirport_title_text);
		mtitletext.setText("保险费用-费用明细");
		TextView airport_name_tv = (TextView) popView
				.findViewById(R.id.pricestyle_jp_dialog_ticket);
		// A null airportName leaves this line empty, because TextView shows null text as empty.
		airport_name_tv.setText(airportName);
		TextView allprice_ordertv = (TextView) popView
				.findViewById(R.id.allprice_ordertv_dialog_ticket);
		TextView price_jp = (TextView) popView
				.findViewById(R.id.price_jp_dialog_ticket);
		// With more than one passenger, the unit line shows payAmount times the count; for
		// example, payAmount 30 and 2 passengers give "¥30*2". The total line below shows
		// payAmount alone either way.
		if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.size()>1) {
			price_jp.setText("¥"+PersonaMyOvderlAirportBean.payAmount+"*"+PersonaMyOvderlAirportBean.personAirportDetailsInfo.size());
		}else {
			price_jp.setText("¥"+PersonaMyOvderlAirportBean.payAmount);
		}
		allprice_ordertv.setText("¥"+PersonaMyOvderlAirportBean.payAmount);
		
		dialog.show();

		imageView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.d("resultCode="+resultCode+requestCode);
		// Request 1001 comes from the cancel row and from the claim screens opened for statuses
		// "2", "3" and "4".
		if(requestCode==1001){
			LogUtils.d("resultCode========" + resultCode);
			ovderBiz.seacherOvderDetals(orderNum, "2",insureType, "",mHandler);

		}
			// This reload runs for any request code and any result code, including a return where
			// the user backed out.
			ovderBiz.seacherOvderDetals(orderNum, "2",insureType, "",mHandler);
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * An entry is copied only when its status is "1" or "7" and the Util.countDay value from today
	 * to its flight date parses to more than 0. A count of 0 or less leaves it out, and a
	 * non-numeric count makes Integer.parseInt throw. The copy keeps just seven fields; airport
	 * codes, company and rule text are dropped.
	 */
	private ArrayList<PersonAirportDetailsInfo>  getCancelList(ArrayList<PersonAirportDetailsInfo> seacherList){
		
		ArrayList<PersonAirportDetailsInfo>cancelList=new ArrayList<PersonAirportDetailsInfo>();
		for (int i = 0; i < seacherList.size(); i++) {
			LogUtils.d("##"+seacherList.get(i).getFlightDate()+"  "+ Util.getCurrentDate());
			LogUtils.d("####"+Integer.parseInt(Util.countDay(Util.getCurrentDate(), seacherList.get(i).getFlightDate())));
			if (Integer.parseInt(Util.countDay(Util.getCurrentDate(), seacherList.get(i).getFlightDate()))>0
					&& (seacherList.get(i).getInsureStatus().equals("1") || seacherList.get(i).getInsureStatus().equals("7"))) {
				PersonAirportDetailsInfo contactInfo=new PersonAirportDetailsInfo();
				contactInfo.setOrderNoInsure(seacherList.get(i).getOrderNoInsure());
				contactInfo.setPassengerName(seacherList.get(i).getPassengerName());
				contactInfo.setFlightDate(seacherList.get(i).getFlightDate());
				contactInfo.setFlightNo(seacherList.get(i).getFlightNo());
				contactInfo.setPassengerId(seacherList.get(i).getPassengerId());
				contactInfo.setInsureStatus(seacherList.get(i).getInsureStatus());
				contactInfo.setId(seacherList.get(i).getId());
				cancelList.add(contactInfo);
			}
		}
		// 4097 is posted rather than handled here. It runs after the current code-66 message
		// finishes, and by then the caller has assigned airportCancelAllList and setText has run.
		Message msg=mHandler.obtainMessage();
		msg.what=4097;
		mHandler.sendMessage(msg);

		
		return cancelList ;
		
	}
	/**
	 * 列表项按钮点击处理
	 */
	OnItemBtnClickListener mListener = new OnItemBtnClickListener() {

		public void onPayFor(int position) {
			Intent intent=new Intent();
			// Statuses "2", "3" and "4" open three different claim screens with the same extras
			// and request code 1001, so the order reloads when they return. Only "3" adds flag
			// "0".
			if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureStatus().equals("2")) {
				intent.setClass(PersonAirportDetailsActivity.this, PersonalPayForDetailFirstActivity.class);
				intent.putExtra("insureOrder", PersonaMyOvderlAirportBean.orderNum);
				intent.putExtra("flightNo", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightNo());
				intent.putExtra("flightDate",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightDate());
				intent.putExtra("arrCode", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getArrCode());
				intent.putExtra("deptCode", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getDeptCode());
				intent.putExtra("accountName", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerName());
				intent.putExtra("cardIdNum", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerId());
				intent.putExtra("insureCompany", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getNativeCompanyName());
				intent.putExtra("insureOrderNo",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getOrderNoInsure());
				// insuraceId is "1" only when the description equals this exact product text, and
				// "2" otherwise. The same rule is repeated in every branch.
				if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureDesc().equals("半点赔付延误险")) {
					intent.putExtra("insuraceId","1");
				}else {
					intent.putExtra("insuraceId","2");
				}
				intent.putExtra("insuraceRule",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getRefuseInfo());
				startActivityForResult(intent, 1001);
				
			}else if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureStatus().equals("3")) {
				intent.setClass(PersonAirportDetailsActivity.this, PersonalPayForDetailSecondActivity.class);
				intent.putExtra("insureOrder", PersonaMyOvderlAirportBean.orderNum);
				intent.putExtra("flightNo", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightNo());
				intent.putExtra("flightDate",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightDate());
				intent.putExtra("arrCode", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getArrCode());
				intent.putExtra("deptCode", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getDeptCode());
				intent.putExtra("accountName", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerName());
				intent.putExtra("cardIdNum", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerId());
				intent.putExtra("insureCompany", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getNativeCompanyName());
				intent.putExtra("insureOrderNo",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getOrderNoInsure());
				if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureDesc().equals("半点赔付延误险")) {
					intent.putExtra("insuraceId","1");
				}else {
					intent.putExtra("insuraceId","2");
				}
				intent.putExtra("insuraceRule",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getRefuseInfo());
				intent.putExtra("flag", "0");
				startActivityForResult(intent, 1001);
				
			}else if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureStatus().equals("4")) {
				intent.setClass(PersonAirportDetailsActivity.this, PersonalPayForDetailThirdActivity.class);
				intent.putExtra("insureOrder", PersonaMyOvderlAirportBean.orderNum);
				intent.putExtra("flightNo", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightNo());
				intent.putExtra("flightDate",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightDate());
				intent.putExtra("arrCode", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getArrCode());
				intent.putExtra("deptCode", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getDeptCode());
				intent.putExtra("accountName", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerName());
				intent.putExtra("cardIdNum", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerId());
				intent.putExtra("insureCompany", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getNativeCompanyName());
				intent.putExtra("insureOrderNo",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getOrderNoInsure());
				if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureDesc().equals("半点赔付延误险")) {
					intent.putExtra("insuraceId","1");
				}else {
					intent.putExtra("insuraceId","2");
				}
				intent.putExtra("insuraceRule",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getRefuseInfo());
				startActivityForResult(intent, 1001);
				
			}else if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureStatus().equals("6")) {
				 // The refund screen gets a list holding only a fresh copy of the tapped
				 // passenger. It is started without a result, so coming back from it does not
				 // trigger onActivityResult.
				 PersonAirportDetailsInfo contactInfo=new PersonAirportDetailsInfo();
				 	contactInfo.setOrderNoInsure(PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getOrderNoInsure());
					contactInfo.setPassengerName(PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerName());
					contactInfo.setFlightDate(PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightDate());
					contactInfo.setFlightNo(PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightNo());
					contactInfo.setPassengerId(PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerId());
					contactInfo.setInsureStatus(PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureStatus());
					airportSearchList.clear();
					airportSearchList.add(contactInfo);
				intent.setClass(PersonAirportDetailsActivity.this, RefundInsuranceSecondActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("airportSeacherList", airportSearchList);
				intent.putExtras(bundle);
				
				if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureDesc().equals("半点赔付延误险")) {
					intent.putExtra("insuraceId","1");
				}else {
					intent.putExtra("insuraceId","2");
				}
				intent.putExtra("insuraceRule",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getRefuseInfo());
				
				startActivity(intent);

				
			}else if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureStatus().equals("8")) {
				// Status "8" passes the same extras as the claim screens but starts without a
				// result, so no reload follows its return.
				intent.setClass(PersonAirportDetailsActivity.this, PersonalPayForInfoActivity.class);
				intent.putExtra("insureOrder", PersonaMyOvderlAirportBean.orderNum);
				intent.putExtra("flightNo", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightNo());
				intent.putExtra("flightDate",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getFlightDate());
				intent.putExtra("arrCode", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getArrCode());
				intent.putExtra("deptCode", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getDeptCode());
				intent.putExtra("accountName", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerName());
				intent.putExtra("cardIdNum", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getPassengerId());
				intent.putExtra("insureCompany", PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getNativeCompanyName());
				intent.putExtra("insureOrderNo",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getOrderNoInsure());
				if (PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getInsureDesc().equals("半点赔付延误险")) {
					intent.putExtra("insuraceId","1");
				}else {
					intent.putExtra("insuraceId","2");
				}
				intent.putExtra("insuraceRule",PersonaMyOvderlAirportBean.personAirportDetailsInfo.get(position).getRefuseInfo());
				startActivity(intent);
			}
		}
	};
	
	
	/**
	 * 微信支付返回后刷新订单详情
	 */
  @Override
protected void onResume() {
	super.onResume();
	// onResume also runs right after onCreate, but wxResume is still false then, so the first load
	// is not issued twice.
	if (wxResume) {
		ovderBiz.seacherOvderDetals(orderNum, "2", insureType, "",mHandler);
	}
}
	/**
	 * Created without a Looper argument, it runs on the activity's main thread. Every network
	 * reply and the internal 4097 step pass through this switch.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 66:// 查询成功
				LogUtils.d("jiazao==========");
				// getCancelList must come first. It queues the 4097 message, and the assignment
				// finishes before that message is handled, so the cancel-row check does not see a
				// null list.
				airportCancelAllList=getCancelList(PersonaMyOvderlAirportBean.personAirportDetailsInfo);
				setText();
				break;
				
				
			case 4098:// 请求失败
				// A failed load closes the progress screen with the cancel broadcast and then
				// finishes this activity.
				Intent intents=new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intents);
				Toast.makeText(PersonAirportDetailsActivity.this, "网络不稳定，数据请求失败，请稍后重试", 5000).show();
				finish();
				break;
				
			case 4097://加载取消信息按钮
				// The row is made visible only when at least one passenger is cancellable and the
				// order status is "2". This branch never hides it.
				if (airportCancelAllList.size()>0 && PersonaMyOvderlAirportBean.orderStatus.equals("2")) {
					airportCancelRelat.setVisibility(View.VISIBLE);
				}
				// Successful loads close the progress screen here, not in the code-66 branch.
				Intent intent=new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
								
				break;
			case 16:// 支付宝支付
				// PayTask.pay runs on a new thread, and its result string goes to aliPayHandler on
				// the main thread. The order string is read from the static Contant.payAppKey at
				// the moment the thread runs.
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(PersonAirportDetailsActivity.this);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(Contant.payAppKey);

						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						aliPayHandler.sendMessage(msg);
					}
					
				};

				// 在子线程中调用支付
				Thread payThread = new Thread(payRunnable);
				payThread.start();
				
				break;
			case 17:// 获取支付宝支付信息失败
				Toast.makeText(PersonAirportDetailsActivity.this, "您的网络不给力哦，获取支付消息失败，请稍后在点点看", 5000).show();
	
				break;
			case 55:// 微信支付
							
				// A null payload means no pay data arrived. In that case the branch requests it
				// again with the same order number and shows a notice instead of calling WeChat.
				weixinData=(WeixinData)msg.obj;
				Intent intent_send=new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent_send);
				if (weixinData != null) {
					LogUtils.d("------------wxzf");
					// wxResume is set before sendReq, so returning from the WeChat app to this
					// screen reloads the order in onResume.
					wxResume=true;
					PayReq request = new PayReq();
					request.appId = weixinData.getAppId();
					request.partnerId =  weixinData.getPartnerId();
					request.prepayId = weixinData.getPrepayId();
					request.packageValue = weixinData.getPackageStr();
					request.nonceStr = weixinData.getNonceStr();
					request.timeStamp = weixinData.getTimeStamp();
					request.sign = weixinData.getSign();
					weixin.sendReq(request);
				}else{
					http.getWXPay(orderNum, mHandler);
					cost.toast(PersonAirportDetailsActivity.this, "订单已生成");
				}
				
				break;
			case 52:// 微信支付失败
				// A net state of 0 is treated as offline. Either way the progress screen is
				// dismissed, and the payment-failure message is shown unless orderNum holds the
				// text "null"; the request is not retried.
				if (Util.getNetState(PersonAirportDetailsActivity.this) == 0) {
					Intent intentNoNet=new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(intentNoNet);
					Toast.makeText(PersonAirportDetailsActivity.this, "网络链接错误，无法调起微信支付", 5000).show();
				} else {
					if (!orderNum.equals("null")) {
						LogUtils.d("--------微信支付failed--------");
						Intent intentFail=new Intent(Contant.BRODCASE_SEND_CANCEL);
						sendBroadcast(intentFail);
						Toast.makeText(PersonAirportDetailsActivity.this, "您的网络不给力哦，获取支付消息失败，请稍后在点点看", 5000).show();
					} else {
						Intent inten=new Intent(Contant.BRODCASE_SEND_CANCEL);
						sendBroadcast(inten);
						
					}

				}
				break;

						default:
				break;
			}

		}
	};
	/**
	 * 支付宝返回异步消息主线程
	 */
	@SuppressLint("HandlerLeak")
	private Handler aliPayHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				Result resultObj = new Result((String) msg.obj);
				// Result parses the raw string from PayTask, and the status is compared as text.
				// "9000" shows success and reloads. "8000" only shows a notice, since the outcome
				// is still pending. Any other value, including null, reports a cancel and reloads.
				String resultStatus = resultObj.resultStatus;

				// resultStatus 为"9000"表示支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(PersonAirportDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					ovderBiz.seacherOvderDetals(orderNum, "2", insureType,"", mHandler);

				} else {
					// "8000"表示支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(PersonAirportDetailsActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值视为支付失败
						Toast.makeText(PersonAirportDetailsActivity.this, "用户取消了支付", Toast.LENGTH_SHORT).show();
						ovderBiz.seacherOvderDetals(orderNum, "2", insureType, "",mHandler);

					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(PersonAirportDetailsActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 计算ListView完整显示所有数据需要的高度
	 */
	public void refreshListViewHeigh() {
		// Each row is inflated fresh through getView with no recycled view and measured with
		// unspecified specs (0, 0), so every row takes its natural height. For example, three rows
		// of 120 px with a 2 px divider give 360 + 2 * 2 = 364 px.
		int totalHeight = 0;
		for (int i = 0; i < airportAdpter.getCount(); i++) {
			View listItem = airportAdpter.getView(i, null, airportList);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = airportList.getLayoutParams();
		params.height = totalHeight
				+ (airportList.getDividerHeight() * (airportAdpter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		airportList.setLayoutParams(params);
	}

	/**
	 * 定义数据回传的接口
	 */
	public interface OnItemBtnClickListener {
		/**
		 * Implemented by mListener and passed to the adapter. position indexes
		 * PersonaMyOvderlAirportBean.personAirportDetailsInfo, the same list the adapter shows.
		 */
		void onPayFor(int position);

	}

}
