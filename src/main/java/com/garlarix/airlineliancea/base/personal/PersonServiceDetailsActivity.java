/*
 * Shows one service order fetched by its order number and lets the user pay it or go on to book
 * its services. onCreate reads the order number, shown status, product id and order type from the
 * intent, starts a progress screen and requests the details. Replies arrive as messages on
 * mHandler, which fills the page from the static fields of PersonAriportDetalisBean or from a bean
 * carried in the message. Payment goes through WeChat when its app is installed and otherwise
 * through Alipay on a worker thread, whose result comes back on aliPayHandler. A successful Alipay
 * result and onRestart both request the details again, so the page follows the server's status.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.pay.Result;
import com.garlarix.airlinealliance.personal.bean.LongTengServiceDetailsBean;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonAriportDetalisBean;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.AirlineaPayHttp;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.adapter.PersonServiceNumAdpter;
import com.garlarix.airlineliancea.personal.adapter.PersonalServiceDetailsAdpter;
import com.garlarix.airlineliancea.personal.util.PersonOvderHttpSendBiz;
import com.garlarix.airlineliancea.personal.util.Utils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 服务订单详情。longTengType "0" 为机场服务（套餐）订单，"1" 为龙腾贵宾厅订单（airportProductId 此时是贵宾厅编码）。
 * 待支付的订单可以支付；已支付且还有未使用服务号的机场服务订单可以去预约（PersonSubscribeActivity）。
 */
public class PersonServiceDetailsActivity extends Activity implements View.OnClickListener {
	/**
	 * Tags the Alipay result message; aliPayHandler ignores any other what value.
	 */
	private static final int SDK_PAY_FLAG = 1;

	private TextView nameText, numText, statusText, timeText, moneyText, contactText, payBtn;
	private ListView serviceNumList, serviceDescList;
	private Button subscribeBtn;
	private ImageView backImage;

	/**
	 * Taken from the starting intent. ovderStaus is the status text on screen; showPaid overwrites
	 * it, and setServiceText later reads it to decide whether booking is offered.
	 */
	String orderNum, ovderStaus, airportProductId, longTengType;
	PersonOvderHttpSendBiz ovderBiz;
	AirlineaPayHttp http;
	private IWXAPI weixin;
	/**
	 * Set when a WeChat pay request is sent, so the next onRestart reloads even for a lounge
	 * order; onRestart clears it again.
	 */
	private boolean wxResume = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_service_details_layout);
		// The one WeChat API object is reused both for the installed check in onClick and for
		// sending pay requests.
		weixin = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		weixin.registerApp("YOUR_WX_APP_ID");
		ovderBiz = new PersonOvderHttpSendBiz(this);
		http = new AirlineaPayHttp(this);
		Intent intent = getIntent();
		orderNum = intent.getStringExtra("orderNum");
		ovderStaus = intent.getStringExtra("ovderStaus");
		airportProductId = intent.getStringExtra("airportProductId");
		longTengType = intent.getStringExtra("longTengType");
		initView();
		// ProgressActivity is started before the request; every mHandler branch except default,
		// and onDestroy, send BRODCASE_SEND_CANCEL after it.
		Contant.progerName = "正在加载服务详情";
		startActivity(new Intent(this, ProgressActivity.class));
		seacherDetails();
	}

	private void initView() {
		backImage = (ImageView) findViewById(R.id.person_service_details_back);
		backImage.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.person_service_details_name_text);
		numText = (TextView) findViewById(R.id.person_service_details_num_text);
		statusText = (TextView) findViewById(R.id.person_service_details_status_text);
		statusText.setText(ovderStaus);
		timeText = (TextView) findViewById(R.id.person_service_details_time_text);
		moneyText = (TextView) findViewById(R.id.person_service_details_money_text);
		contactText = (TextView) findViewById(R.id.person_service_details_contact_text);
		serviceNumList = (ListView) findViewById(R.id.person_service_details_num_list);
		serviceDescList = (ListView) findViewById(R.id.person_service_details_desc_list);
		payBtn = (TextView) findViewById(R.id.person_service_details_pay_btn);
		payBtn.setOnClickListener(this);
		subscribeBtn = (Button) findViewById(R.id.person_service_details_subscribe_btn);
		subscribeBtn.setOnClickListener(this);
		// The pay button is made visible only for an order that arrives unpaid; showPaid hides it
		// again once payment is known.
		if ("待支付".equals(ovderStaus)) {
			payBtn.setVisibility(View.VISIBLE);
		}
	}

	private void seacherDetails() {
		// Type "1" asks for lounge details, which come back as message 64; any other type, null
		// included, asks for airport service details, which come back as 66. The two calls take
		// the same values in a different argument order.
		if ("1".equals(longTengType)) {
			ovderBiz.seacherLongTengServiceDetails(orderNum, "", "3", airportProductId, mHandler);
		} else {
			ovderBiz.seacherOvderDetals(orderNum, "3", "", airportProductId, mHandler);
		}
	}

	/**
	 * 机场服务订单：66 之后从 PersonAriportDetalisBean 填页面
	 */
	private void setServiceText() {
		nameText.setText(PersonAriportDetalisBean.orderName);
		numText.setText(PersonAriportDetalisBean.orderNoAp);
		timeText.setText(PersonAriportDetalisBean.createTime);
		moneyText.setText("¥" + PersonAriportDetalisBean.payAmount);
		contactText.setText(PersonAriportDetalisBean.contactName + " " + PersonAriportDetalisBean.contactTel);
		serviceNumList.setAdapter(new PersonServiceNumAdpter(PersonAriportDetalisBean.servicNumList, this));
		// The description is split on both the ASCII and the full-width semicolon, so "A;B；C"
		// gives three rows.
		serviceDescList.setAdapter(new PersonalServiceDetailsAdpter(PersonAriportDetalisBean.apDesc.split("[;；]"), this));
		// 支付回来刷新时以服务端的订单状态为准："2" 为已支付
		if ("2".equals(PersonAriportDetalisBean.orderStatus)) {
			showPaid();
		}
		// 已支付且仍有未使用的服务号时才能预约
		int unUsed = Utils.hasServiceNumList(PersonAriportDetalisBean.servicNumList).size();
		// showPaid has just run, so an order paid during this visit already counts as paid here.
		// For example, server status "2" with 3 unused numbers shows the button, and 0 unused
		// numbers hides it.
		if (!"待支付".equals(ovderStaus) && unUsed > 0) {
			subscribeBtn.setVisibility(View.VISIBLE);
		} else {
			subscribeBtn.setVisibility(View.GONE);
		}
		// These statics carry the order to PersonSubscribeActivity, whose intent holds only the
		// product name; each reload rewrites them.
		Macro.ServiceContant.serviceNum = unUsed + "";
		Macro.ServiceContant.serviceOrderNum = PersonAriportDetalisBean.orderNoAp;
		Macro.ServiceContant.serviceName = PersonAriportDetalisBean.orderName;
		Macro.ServiceContant.contactName = PersonAriportDetalisBean.contactName;
		Macro.ServiceContant.contactPhone = PersonAriportDetalisBean.contactTel;
	}

	/**
	 * 龙腾贵宾厅订单：64 带回 LongTengServiceDetailsBean
	 */
	private void setLongTengText(LongTengServiceDetailsBean bean) {
		nameText.setText(bean.getFdName());
		numText.setText(bean.getOrderNoApLt());
		// Lounge orders show the use date, two spaces and the head count in the time field, for
		// example a date followed by "2人".
		timeText.setText(bean.getUseDate() + "  " + bean.getPersonNum() + "人");
		moneyText.setText("¥" + bean.getPayAmount());
		contactText.setText(bean.getContactName() + " " + bean.getContactTel());
		serviceDescList.setAdapter(new PersonalServiceDetailsAdpter(new String[] {
				bean.getFdTerminal() + " " + bean.getFdLocation(), bean.getFdLocationguide() }, this));
		if ("2".equals(bean.getOrderStatus())) {
			showPaid();
		}
		// A lounge order is never booked from this screen, whatever its status.
		subscribeBtn.setVisibility(View.GONE);
	}

	/**
	 * 订单已支付：状态改为已支付，不再显示支付按钮
	 */
	private void showPaid() {
		// Only the local status changes here; a later seacherDetails brings in the server's state.
		ovderStaus = "已支付";
		statusText.setText(ovderStaus);
		payBtn.setVisibility(View.GONE);
	}

	/**
	 * Takes replies from both request helpers and from the payment request. A 4098 reply closes
	 * the screen without showing anything.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 66:
				sendBroadcast(new Intent(Contant.BRODCASE_SEND_CANCEL));
				setServiceText();
				break;
			case 64:
				sendBroadcast(new Intent(Contant.BRODCASE_SEND_CANCEL));
				setLongTengText((LongTengServiceDetailsBean) msg.obj);
				break;
			case 4098:
				sendBroadcast(new Intent(Contant.BRODCASE_SEND_CANCEL));
				finish();
				break;
			// 支付宝订单串已取到
			case 16:
				sendBroadcast(new Intent(Contant.BRODCASE_SEND_CANCEL));
				// PayTask.pay is synchronous, so it runs off the main thread and posts its raw
				// result string to aliPayHandler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						PayTask alipay = new PayTask(PersonServiceDetailsActivity.this);
						String result = alipay.pay(Contant.payAppKey);
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						aliPayHandler.sendMessage(msg);
					}
				}).start();
				break;
			case 17:
				sendBroadcast(new Intent(Contant.BRODCASE_SEND_CANCEL));
				Toast.makeText(PersonServiceDetailsActivity.this, "您的网络不给力哦，获取支付消息失败，请稍后在点点看", 5000).show();
				break;
			case 55:
				sendBroadcast(new Intent(Contant.BRODCASE_SEND_CANCEL));
				WeixinData weixinData = (WeixinData) msg.obj;
				if (weixinData != null) {
					LogUtils.d("------------wxzf");
					// wxResume makes onRestart reload after returning from WeChat. The cost
					// statics describe this order to whatever handles the WeChat result. The price
					// is read back from the shown text with the ¥ removed, so "¥20.00" gives
					// "20.00".
					wxResume = true;
					cost.payWay = "personservice";
					cost.pserviceOrderNo = orderNum;
					cost.pservicePayMoney = moneyText.getText().toString().replace("¥", "");
					cost.pserviceSid = airportProductId;
					PayReq request = new PayReq();
					request.appId = weixinData.getAppId();
					request.partnerId = weixinData.getPartnerId();
					request.prepayId = weixinData.getPrepayId();
					request.packageValue = weixinData.getPackageStr();
					request.nonceStr = weixinData.getNonceStr();
					request.timeStamp = weixinData.getTimeStamp();
					request.sign = weixinData.getSign();
					weixin.sendReq(request);
				}
				break;
			case 52:
				sendBroadcast(new Intent(Contant.BRODCASE_SEND_CANCEL));
				Toast.makeText(PersonServiceDetailsActivity.this, "网络链接错误，无法调起微信支付", 5000).show();
				break;
			default:
				break;
			}
		}
	};

	private Handler aliPayHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == SDK_PAY_FLAG) {
				Result resultObj = new Result((String) msg.obj);
				// The result status picks the outcome. "9000" is treated as paid: it marks the
				// order paid and reloads. "8000" shows that the result is still being confirmed.
				// Anything else is reported as cancelled.
				if (TextUtils.equals(resultObj.resultStatus, "9000")) {
					Toast.makeText(PersonServiceDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					showPaid();
					seacherDetails();
				} else if (TextUtils.equals(resultObj.resultStatus, "8000")) {
					Toast.makeText(PersonServiceDetailsActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PersonServiceDetailsActivity.this, "用户取消了支付", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_service_details_back:
			finish();
			break;
		case R.id.person_service_details_pay_btn:
			Contant.progerName = "正在请求支付";
			startActivity(new Intent(this, ProgressActivity.class));
			// WeChat pay is used whenever its app is installed; only otherwise does the Alipay
			// order request go out. Both replies land in mHandler.
			if (weixin.isWXAppInstalled()) {
				http.getWXPay(orderNum, mHandler);
			} else {
				http.getPay(orderNum, mHandler);
			}
			break;
		case R.id.person_service_details_subscribe_btn:
			// 新的预约从空的票号与航段开始
			Macro.tickNoList.clear();
			Macro.serviceUseList.clear();
			// Only the product name travels in the intent; the rest comes from the
			// Macro.ServiceContant values set in setServiceText.
			Intent intent = new Intent(this, PersonSubscribeActivity.class);
			intent.putExtra("productName", PersonAriportDetalisBean.orderName);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 预约或微信支付回来后刷新服务号状态
		if (wxResume || "0".equals(longTengType) || longTengType == null) {
			wxResume = false;
			seacherDetails();
		}
	}

	@Override
	protected void onDestroy() {
		// Sends the same cancel broadcast as the reply branches, in case a request is still
		// outstanding when the screen goes away.
		sendBroadcast(new Intent(Contant.BRODCASE_SEND_CANCEL));
		super.onDestroy();
	}
}
