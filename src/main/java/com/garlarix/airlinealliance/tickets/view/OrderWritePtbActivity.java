/*
 * Collects everything needed to book the flight chosen earlier, then starts payment. Flight
 * details and fares come from static fields of cost. Passengers are edited as inflated rows inside
 * addLayout, and the contact, an optional paid itinerary delivery, coupons and the payment method
 * come from the form. onCreate asks PersonalHttpSendBiz for the user's history, and historyHandler
 * prefills rows, contact and address from it. The pay button runs judgePassenger and then
 * toNextStep, which calls TicketsHttpBiz.bookOrder; handler gets the result and asks
 * AirlineaPayHttp for a payment sign, myHandler launches Alipay or WeChat Pay with it, and
 * aliPayHandler settles the Alipay outcome, while passenger and contact lists are shared with
 * other screens through Contant.TicketCommonContant.
 */
package com.garlarix.airlinealliance.tickets.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.AirportCityActivity;
import com.garlarix.airlinealliance.base.util.UtilDatel;
import com.garlarix.airlinealliance.pay.Result;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.personal.bean.PersonSearchHomePageBean;
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.personal.bean.VocherBean;
import com.garlarix.airlinealliance.tickets.bean.TicketArchBean;
import com.garlarix.airlinealliance.tickets.bean.TicketPassengerBean;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;
import com.garlarix.airlinealliance.tickets.util.ActivityUtil;
import com.garlarix.airlinealliance.tickets.util.StringSplitUtil;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.TicketDialogUtil;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.AirlineaPayHttp;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.base.personal.PersonCommonContactActivity;
import com.garlarix.airlineliancea.base.personal.PersonCommonPassangerActivity;
import com.garlarix.airlineliancea.base.personal.PersonalUsVoucherActivity;
import com.garlarix.airlineliancea.personal.adapter.PersonCarTypeAdpter;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The layout comes from the ContentView annotation, and every ViewInject field is filled by
 * ViewUtils.inject in onCreate, so none of those fields may be touched before that call.
 */
@ContentView(R.layout.activity_order_write_ptb)
public class OrderWritePtbActivity extends FragmentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Total-price row. refreshPrice attaches the click listener once at least one passenger row
	 * exists, and a click opens the fare breakdown through onClick.
	 */
	@ViewInject(R.id.money_ll_fi_ticket)
	private LinearLayout moneyll;
	/**
	 * Holds the total as '¥' followed by an integer. toNextStep strips the '¥' and parses the
	 * rest, so any change to this text format must be matched there.
	 */
	@ViewInject(R.id.money_tv_fi_ticket)
	private TextView moneytv;
	/**
	 * Delivery form fields read by writeApply: the detail address here, the region in addret
	 * (filled from AirportCityActivity), the recipient in receiveret and the mobile number in
	 * phoneet.
	 */
	@ViewInject(R.id.ticket_apply_address_et)
	private EditText addresset;
	@ViewInject(R.id.ticket_apply_add_et)
	private EditText addret;
	@ViewInject(R.id.ticket_apply_receiver_et)
	private EditText receiveret;
	/**
	 * Itinerary delivery switch. Checking it adds a fixed fee of 15 through onCheckedChanged;
	 * passengerViews and the row delete handler decide whether it can be clicked at all.
	 */
	@ViewInject(R.id.ticket_order_mTogBtn)
	private CheckBox toButton;
	/**
	 * Container of the delivery form, visible only while the delivery switch is on.
	 */
	@ViewInject(R.id.ticket_order_apply_ll)
	private LinearLayout applyLayout;
	@ViewInject(R.id.ticket_orderwrite_apply_rl)
	private RelativeLayout apply_rl;
	/**
	 * Shows the coupon total as '- ¥ ' plus the amount, or empty when no coupon is applied.
	 */
	@ViewInject(R.id.ticket_order_arch_tv)
	private TextView arch_tv;
	@ViewInject(R.id.oneway_deparcity_ticketorder_tvs)
	private TextView oneway_departcity;
	@ViewInject(R.id.ticket_orderinfo_ticketorder_tv)
	private TextView oneway_ticketinfo;
	@ViewInject(R.id.oneway_arrivecity_ticketorder_tvs)
	private TextView oneway_arrivecity;
	@ViewInject(R.id.ticket_order_connecterphone)
	private EditText connecterphonetv;
	@ViewInject(R.id.oneway_flightnum_ticketorder_tv)
	private TextView oneway_flightnum;
	@ViewInject(R.id.oneway_departtime_ticketorder_tv)
	private TextView oneway_departtime;
	@ViewInject(R.id.oneway_arrivetime_ticketorder_tv)
	private TextView oneway_arrivetime;
	@ViewInject(R.id.oneway_deparairport_ticketorder_tv)
	private TextView oneway_departairport;
	@ViewInject(R.id.oneway_arriveairport_ticketorder_tv)
	private TextView oneway_arriveairport;
	@ViewInject(R.id.ticket_order_name_connecter)
	private EditText connectertv;
	/**
	 * The three payment checkboxes behave as one choice: onClick unchecks the others, and the
	 * chosen Alipay or WeChat box is disabled so a second tap cannot uncheck it.
	 */
	@ViewInject(R.id.ticket_bankcardoffer_cb)
	private CheckBox bankcardcbBox;
	@ViewInject(R.id.ticket_weixingoffer_cb)
	private CheckBox weixingcbBox;
	@ViewInject(R.id.ticket_zhifubaooffer_cb)
	private CheckBox zhifubaocbBox;
	@ViewInject(R.id.sns_account_return)
	private ImageView titlebackiv;
	@ViewInject(R.id.nextstep_tv_fi_ptb)
	private TextView nextsteptv;
	@ViewInject(R.id.ticket_orderwrite_owinfo_ll)
	private LinearLayout owinfoll;
	@ViewInject(R.id.ticket_orderwrite_rtinfo_ll)
	private LinearLayout rtinfoll;
	@ViewInject(R.id.backchangerule_rl_order_ticket)
	private RelativeLayout backchangerl;
	@ViewInject(R.id.ticket_orderwrite_goflight_tv)
	private TextView goflighttv;
	@ViewInject(R.id.ticket_orderwrite_returnflight_tv)
	private TextView returnflighttv;
	@ViewInject(R.id.ticket_orderwrite_rtflight_iv)
	private ImageView rtflightiv;
	@ViewInject(R.id.tishi_tv_order_ticket)
	private TextView tishitv;
	@ViewInject(R.id.ticket_order_arch_rl)
	private RelativeLayout arch_rl;
	/**
	 * Holds one tickets_passenger_info_layout row per passenger. Its children are the source that
	 * getPassengerInfo and judgePassenger read, and at most 9 rows are allowed.
	 */
	@ViewInject(R.id.ticket_order_addpa_ll)
	private LinearLayout addLayout;
	@ViewInject(R.id.ticket_past_return_adult)
	private TextView adulttv;

	private LinearLayout passenger_childview;
	private ImageButton passenger_dropdown_btn;

	private long price;

	private IWXAPI weixin;

	private RadioButton ticket_past_back_return_trip;
	private LinearLayout order_write_frame;

	private Button sendcodeButton;

	/**
	 * Progress dialog set by showDialog while an order is placed. handler and myHandler dismiss
	 * it, so showDialog must have run before their messages arrive.
	 */
	private Dialog dialog;

	@ViewInject(R.id.ticket_apply_getphone_et)
	private EditText phoneet;
	/**
	 * Last WeChat Pay parameters received in message 55.
	 */
	private WeixinData weixinData;
	@ViewInject(R.id.cotacts_ticketorder_rl)
	private RelativeLayout contactsrl;

	private LinearLayout passengersGroupview;
	private FragmentManager manager;

	/**
	 * what codes of aliPayHandler: SDK_PAY_FLAG carries the Alipay result string, SDK_CHECK_FLAG a
	 * check result.
	 */
	private final static int SDK_PAY_FLAG = 1;
	private final static int SDK_CHECK_FLAG = 2;
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static OrderWritePtbActivity instanceThree = null;
	AirlineaPayHttp http;
	UtilDatel datel;
	private List<String> keyList;
	/**
	 * Contacts for the form; getConnecters only ever uses the last entry.
	 */
	private ArrayList<PersonSearchContactBean> connectlist;
	/**
	 * refreshPrice replaces this with beans read back from the rows, so its size is the passenger
	 * count used in every price formula.
	 */
	private ArrayList<PersonSearchPassangerBean> passangerlist;

	private PersonSearchHomePageBean passengerHistroyBean;
	private RadioGroup order_write_group;
	/**
	 * Starts as the intent's price extra (1 when absent) and is overwritten in toNextStep with the
	 * displayed total without '¥'.
	 */
	private String priceString = "";
	@ViewInject(R.id.image_contact)
	ImageView imageContact;

	private PersonalHttpSendBiz personalHttpSendBiz;
	/**
	 * Card type labels. getPassengerInfo and judgePassenger compare these exact strings to produce
	 * card types '1' and '2'.
	 */
	String[] carStr = { "身份证", "护照" };

	ProgressDialog progreaaDialog;

	String username;
	String usernumber;
	private int refreshHeight = 0;
	/**
	 * Sum of the chosen coupon amounts, subtracted once from the total, not per passenger.
	 */
	private int archprice = 0;
	/**
	 * Delivery fee: 15 while delivery is on, 0 otherwise, added once to the total.
	 */
	private int baoxiaoprice = 0;
	private String couponAmount = "";
	private String coupCode = "";
	/**
	 * '快递¥15元' while delivery is on and '' otherwise; showTicketInfo compares against this exact
	 * string to show the fee row.
	 */
	private String sendType = "";
	private String recipientName = "";
	private String mobileNo = "";
	private String sendCity = "";
	private String sendDetail = "";
	/**
	 * 'zfb' or 'wx'; after an order is created, handler uses it to choose getPay or getWXPay.
	 */
	private String paystyle = "zfb";
	/**
	 * The passenger picker's answer is read from the shared passenger list rather than from the
	 * result Intent.
	 */
	private static final int RESQUESTCODE_COMMOMPASSENGER = 10001;
	private static final int RESQUESTCODE_COMMOMCONTACTS = 10002;
	/**
	 * Coupons chosen in PersonalUsVoucherActivity. They are sent back to it so the earlier choice
	 * persists, and toNextStep checks their count against the passenger count.
	 */
	private ArrayList<VocherBean> postionList;

	PersonCarTypeAdpter carAdpter;
	ListView carList;

	/**
	 * Main-thread handler passed to AirlineaPayHttp.getPay and getWXPay. This class also posts
	 * what 1 to it to refill the contact fields.
	 */
	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Requests the Alipay sign for the current order when the network state is not 0. An
			// order number that is null or the text 'null' is ignored without a message.
			case 17: {
				// 支付宝支付
				if (Util.getNetState(OrderWritePtbActivity.this) != 0) {
					if (cost.ordernum == null
							|| cost.ordernum.equals("null")) {

					} else {
						// 去请求Sign
						http.getPay(cost.ordernum, myHandler);
						cost.toast(OrderWritePtbActivity.this, "订单已生成");
					}
				} else {
					Toast.makeText(
							OrderWritePtbActivity.this,
							"你的网络链接错误，无法调起支付宝",
							5000).show();
				}
				break;
			}
			// Same as case 17 but requests the WeChat Pay sign.
			case 52: {
				if (Util.getNetState(OrderWritePtbActivity.this) != 0) {
					if (cost.ordernum == null
							|| cost.ordernum.equals("null")) {

					} else {
						// 去请求Sign
						http.getWXPay(cost.ordernum,
								myHandler);
						cost.toast(OrderWritePtbActivity.this, "订单已生成");
					}
				} else {
					Toast.makeText(
							OrderWritePtbActivity.this,
							"你的网络链接错误，无法调起微信支付",
							5000).show();
				}
				break;
			}
			// obj carries the WeChat Pay parameters, copied field by field into a PayReq and sent
			// through the IWXAPI registered in onCreate. When obj is null the sign is requested
			// again with this handler.
			case 55:
				dialog.dismiss();
				weixinData = (WeixinData) msg.obj;
				if (weixinData != null) {
					LogUtils.d("------------wxzf");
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
					http.getWXPay(cost.ordernum,
							myHandler);
					cost.toast(OrderWritePtbActivity.this, "订单已生成");
				}
				break;
			// Fills the contact fields from the last entry of the shared contact list; the
			// contacts picker and the history loader post this.
			case 1:
				connectlist = Contant.TicketCommonContant.contactInfo;

				if (connectlist.size() > 0) {
					getConnecters();
				}
				break;
			// ----------处理去支付宝支付------------
			case 16:
				dialog.dismiss();
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(
								OrderWritePtbActivity.this);
						// 调用支付接口
						String result = alipay.pay(Contant.payAppKey);

						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						aliPayHandler.sendMessage(msg);
					}
				};
				Thread payThread = new Thread(payRunnable);
				payThread.start();
				break;

			default:
				break;
			}
		}

	};

	/**
	 * ViewUtils.inject runs before super.onCreate so that the content view and the injected fields
	 * exist before anything else uses them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		/* 注册到微信 */
		weixin = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		weixin.registerApp("YOUR_WECHAT_APP_ID");
		// The WeChat Pay row and its divider are shown only when the WeChat app is installed.
		if (weixin.isWXAppInstalled()) {
			findViewById(R.id.ticket_wx_line).setVisibility(View.VISIBLE);
			findViewById(R.id.ticket_wx_rl).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.ticket_wx_rl).setVisibility(View.GONE);
			findViewById(R.id.ticket_wx_line).setVisibility(View.GONE);
		}
		http = new AirlineaPayHttp(this);
		instanceThree = this;
		datel = new UtilDatel(this);
		passengerHistroyBean = new PersonSearchHomePageBean();
		personalHttpSendBiz = new PersonalHttpSendBiz(this);
		// The history result goes to historyHandler, which adds the first passenger rows; no row
		// is added here.
		personalHttpSendBiz.searchUserInfo(historyHandler);

		initView();
		ActivityUtil.pushActivtity(this);

	}

	/**
	 * Reads the chosen flights from cost. selecttype 'back' shows the round-trip summary built
	 * from gotime and reBean, and any other value shows the one-way block from goBean; then this
	 * activity becomes the listener for the form controls.
	 */
	public void initView() {
		// Replaced by the real total in toNextStep before it is sent.
		priceString = String.valueOf(getIntent().getIntExtra("price", 1));
		LogUtils.d("-----priceString---->" + priceString);
		manager = getSupportFragmentManager();
		passangerlist = new ArrayList<PersonSearchPassangerBean>();
		sendcodeButton = (Button) findViewById(R.id.btn_sendcode);
		nextsteptv.setText("去支付");

		if (cost.selecttype.equals("back")) {
			owinfoll.setVisibility(View.GONE);
			rtinfoll.setVisibility(View.VISIBLE);
			goflighttv
					.setText(TicketDateUtil.getMonthDay(cost.gotime)
							+ "  "
							+ TicketDateUtil.getWeek(
									TicketDateUtil.getYearDay(cost.gotime))
							+ TicketDateUtil.getDayTime(cost.gotime)
							+ cost.arriveCityModel.getAirportCity() + "-"
							+ cost.departCityModel.getAirportCity());
			returnflighttv.setText(TicketDateUtil
					.getMonthDay(cost.reBean.getTakeoffDateTime())
					+ "  "
					+ TicketDateUtil.getWeek(TicketDateUtil.getYearDay(cost.reBean
							.getTakeoffDateTime()))
					+ TicketDateUtil.getDayTime(cost.reBean
							.getTakeoffDateTime())
					+ cost.departCityModel.getAirportCity()
					+ "-"
					+ cost.arriveCityModel.getAirportCity());
		} else {
			oneway_arriveairport.setText(Util.setFilgtStr(cost.goBean.getDstCity())
					+ cost.goBean.getFlightSegment().get(0).getArriTerminal());
			oneway_departairport.setText(Util.setFilgtStr(cost.goBean.getOrgCity())
					+ cost.goBean.getFlightSegment().get(0).getTerminal());
			// substring from the first space keeps only the time with its leading space, so
			// 'yyyy-MM-dd HH:mm' becomes ' HH:mm'. A value without a space makes indexOf return
			// -1, and substring then throws.
			oneway_arrivetime.setText(cost.goBean.getArrivalDateTime()
					.substring(
							cost.goBean.getArrivalDateTime().indexOf(" "),
							cost.goBean.getArrivalDateTime().length()));

			oneway_departtime.setText(cost.goBean.getTakeoffDateTime()
					.substring(
							cost.goBean.getTakeoffDateTime().indexOf(" "),
							cost.goBean.getTakeoffDateTime().length()));

			oneway_flightnum.setText(cost.goBean.getFlightGroupNo());
			// The info line is date, cabin and plane type joined with dashes; the cabin text is
			// read from cost.ticketordercabin.
			oneway_ticketinfo.setText(TicketDateUtil.getYearDay(cost.goBean
					.getTakeoffDateTime())
					+ " 起飞"
					+ "  — "
					+ cost.ticketordercabin
					+ " — " + cost.goBean.getPlaneStyle());
			oneway_arrivecity.setText(Util.setCity(cost.goBean.getDstCity()));
			oneway_departcity.setText(Util.setCity(cost.goBean.getOrgCity()));
		}

		imageContact = (ImageView) findViewById(R.id.image_contact);

		imageContact.setOnClickListener(this);
		zhifubaocbBox.setClickable(false);
		sendcodeButton.setOnClickListener(this);
		contactsrl.setOnClickListener(this);
		nextsteptv.setOnClickListener(this);
		titlebackiv.setOnClickListener(this);
		zhifubaocbBox.setOnClickListener(this);
		weixingcbBox.setOnClickListener(this);
		bankcardcbBox.setOnClickListener(this);
		backchangerl.setOnClickListener(this);
		arch_rl.setOnClickListener(this);
		rtinfoll.setOnClickListener(this);
		addret.setOnClickListener(this);
		tishitv.setOnClickListener(this);
		toButton.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sns_account_return:
			showCancleDialog(this, v, R.layout.dialog_ticket_ordercancle_layout);
			break;
		case R.id.ticket_orderwrite_rtinfo_ll:
			showFlifhtInfo(this, v, R.layout.dialog_ticket_flightinfo_layout);
			break;
		case R.id.backchangerule_rl_order_ticket:
			showPopWindow(this, R.layout.dialog_ticket_returnticket);
			break;
		// The breakdown opens only when the total is not the '¥0' text that refreshPrice writes
		// when there are no rows.
		case R.id.money_ll_fi_ticket:
			LogUtils.d("-------------------长度"
					+ Contant.TicketCommonContant.passangerInfo.size() + "  "
					+ moneytv.getText().toString());
			if (!moneytv.getText().toString().equals("¥0")) {
				showTicketInfo(this, v);
			}
			break;
		// Pay button: validation in judgePassenger leads to ordering in toNextStep.
		case R.id.nextstep_tv_fi_ptb:
			judgePassenger();
			break;
		case R.id.ticket_apply_add_et:
			Intent intent = new Intent(this, AirportCityActivity.class);
			startActivityForResult(intent, 1006);
			break;
		// Choosing Alipay re-enables the WeChat box so the user can switch back.
		case R.id.ticket_zhifubaooffer_cb:
			paystyle = "zfb";
			weixingcbBox.setChecked(false);
			bankcardcbBox.setChecked(false);
			zhifubaocbBox.setEnabled(false);
			weixingcbBox.setEnabled(true);
			break;
		// cost.payWay is set to 'ticket' only on the WeChat path.
		case R.id.ticket_weixingoffer_cb:
			zhifubaocbBox.setChecked(false);
			bankcardcbBox.setChecked(false);
			weixingcbBox.setEnabled(false);
			zhifubaocbBox.setEnabled(true);
			paystyle = "wx";
			cost.payWay = "ticket";
			break;
		// The bank card box only clears the other two boxes; paystyle keeps its previous value.
		case R.id.ticket_bankcardoffer_cb:
			zhifubaocbBox.setChecked(false);
			weixingcbBox.setChecked(false);
			break;
		// Copies the rows into the shared passenger list first so the picker sees the passengers
		// already entered; onActivityResult reads that list back.
		case R.id.btn_sendcode:
			addPassengerListener();
			Intent intent2 = new Intent(this,
					PersonCommonPassangerActivity.class);
			intent2.putExtra("passType", "1");
			startActivityForResult(intent2, RESQUESTCODE_COMMOMPASSENGER);
			break;
		// A child count above 8 means nine rows already exist, the maximum; otherwise a blank row
		// (type '1') is appended and the total recomputed.
		case R.id.tishi_tv_order_ticket:
			if (addLayout.getChildCount() > 8) {
				cost.toast(OrderWritePtbActivity.this, "乘机人最多为9人");

			} else {
				addLayout.addView(passengerViews("1", 0));
				refreshPrice();
			}

			break;
		case R.id.cotacts_ticketorder_rl:
			// 常用联系人
			Intent intent5 = new Intent(this, PersonCommonContactActivity.class);
			intent5.putExtra("contactType", "1");
			startActivityForResult(intent5, RESQUESTCODE_COMMOMCONTACTS);
			break;
		// Opens the system contacts picker. The result is handled by the RESULT_OK block at the
		// end of onActivityResult.
		case R.id.image_contact:
			Intent contactIntent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(contactIntent, 1); // 采用forResult打开
			break;

		// The coupon picker needs passengers. The price it gets is the per-passenger base fare
		// without taxes, goprice plus backprice on a round trip, e.g. 800 and 600 give '1400'.
		case R.id.ticket_order_arch_rl:
			if (passangerlist == null || passangerlist.isEmpty()) {
				TicketDialogUtil.showKonwDialog(OrderWritePtbActivity.this,
						"请先选择乘机人");
			} else {
				// 代金券
				Intent it = new Intent(OrderWritePtbActivity.this,
						PersonalUsVoucherActivity.class);
				// This local priceString hides the field of the same name.
				int priceString = 0;
				if (cost.selecttype.equals("back")) {
					priceString = cost.goprice + cost.backprice;
				} else {
					priceString = cost.goprice;
				}
				it.putExtra("price", String.valueOf(priceString));
				it.putExtra("size", String.valueOf(passangerlist.size()));

				if (postionList != null && !postionList.isEmpty()) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("coupList", postionList);
					it.putExtras(bundle);
				}
				startActivityForResult(it, 1007);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the flight detail dialog from both cost.goBean and cost.reBean, so reBean must be set.
	 * It opens from rtinfoll, which initView makes visible for selecttype 'back'.
	 */
	private void showFlifhtInfo(Context context, View v, int view) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(view, null);
		final Dialog dialog = DialogShow.showDialog(OrderWritePtbActivity.this,
				popView, Gravity.CENTER);

		TextView owdepart_city = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_owdepart_city_tv);
		TextView owdepart_time = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_owdepart_time_tv);
		TextView owdepart_airport = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_owdepart_airport_tv);
		TextView owdepart_flightno = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_owdepart_flightno_tv);
		TextView owdepart_arrivecity = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_owdepart_arrivecity_tv);
		TextView owdepart_arrivetime = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_owdepart_arrivetime_tv);
		TextView owdepart_arriveairport = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_owdepart_arriveairport_tv);
		TextView owdepart_flightinfo = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_owdepart_flightinfo_tv);

		TextView rtdepart_city = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_rtdepart_city_tv);
		TextView rtdepart_time = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_rtdepart_time_tv);
		TextView rtdepart_airport = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_rtdepart_airport_tv);
		TextView rtdepart_flightno = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_rtdepart_flightno_tv);
		TextView rtdepart_arrivecity = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_rtdepart_arrivecity_tv);
		TextView rtdepart_arrivetime = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_rtdepart_arrivetime_tv);
		TextView rtdepart_arriveairport = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_rtdepart_arriveairport_tv);
		TextView rtdepart_flightinfo = (TextView) popView
				.findViewById(R.id.dialog_flightinfo_rtdepart_flightinfo_tv);

		// Terminal names come only from the first flight segment of each bean.
		owdepart_airport.setText(Util.setFilgtStr(cost.goBean.getOrgCity())
				+ cost.goBean.getFlightSegment().get(0).getTerminal());
		owdepart_arriveairport.setText(Util.setFilgtStr(cost.goBean.getDstCity())
				+ cost.goBean.getFlightSegment().get(0).getArriTerminal());
		owdepart_arrivecity.setText(Util.setCity(cost.goBean.getDstCity()));
		owdepart_city.setText(Util.setCity(cost.goBean.getOrgCity()));
		owdepart_arrivetime.setText(TicketDateUtil.getDayTime(cost.goBean
				.getArrivalDateTime()));
		owdepart_time.setText(TicketDateUtil.getDayTime(cost.goBean
				.getTakeoffDateTime()));
		owdepart_flightno.setText(cost.goBean.getFlightGroupNo());
		owdepart_flightinfo.setText(TicketDateUtil.getYearDay(cost.goBean
				.getTakeoffDateTime())
				+ " 起飞"
				+ "  — "
				+ cost.ticketordercabin
				+ " — " + cost.goBean.getPlaneStyle());

		rtdepart_airport.setText(Util.setFilgtStr(cost.reBean.getOrgCity())
				+ cost.reBean.getFlightSegment().get(0).getTerminal());
		rtdepart_arriveairport.setText(Util.setFilgtStr(cost.reBean.getDstCity())
				+ cost.reBean.getFlightSegment().get(0).getArriTerminal());
		rtdepart_arrivecity.setText(Util.setCity(cost.reBean.getDstCity()));
		rtdepart_city.setText(Util.setCity(cost.reBean.getOrgCity()));
		rtdepart_arrivetime.setText(TicketDateUtil.getDayTime(cost.reBean
				.getArrivalDateTime()));
		rtdepart_time.setText(TicketDateUtil.getDayTime(cost.reBean
				.getTakeoffDateTime()));
		rtdepart_flightno.setText(cost.reBean.getFlightGroupNo());
		rtdepart_flightinfo.setText(TicketDateUtil.getYearDay(cost.reBean
				.getTakeoffDateTime())
				+ " 起飞"
				+ "  — "
				+ cost.ticketorderrecabin
				+ " — " + cost.reBean.getPlaneStyle());
		dialog.show();
	}

	/**
	 * Request codes 1006, 1007 and the two picker codes are handled in the switch. The trailing
	 * block handles any RESULT_OK answer.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent it) {
		super.onActivityResult(requestCode, resultCode, it);
		switch (requestCode) {
		// The region picker answers with its own result code 1006 and the city in 'cityname'.
		case 1006:// 地址
			if (resultCode == 1006) {
				addret.setText(it.getStringExtra("cityname").toString());
			}
			break;
		// Each coupon's code is appended with a trailing comma and its amount summed, then the
		// last comma is cut. Coupons A(50) and B(30) give coupCode 'A,B', couponAmount '80' and
		// archprice 80. An empty list clears the discount, and every amount must parse as an
		// integer.
		case 1007:// 优惠券
			if (resultCode == 1007) {
				coupCode = "";
				couponAmount = "";
				if (it != null) {
					postionList = (ArrayList<VocherBean>) it
							.getSerializableExtra("coupList");
					if (postionList == null || postionList.isEmpty()) {
						coupCode = "";
						archprice = 0;
						arch_tv.setText("");
						refreshPrice();
					} else {
						int mAmount = 0;
						for (int i = 0; i < postionList.size(); i++) {
							coupCode = coupCode
									+ postionList.get(i).getCoupCode() + ",";
							mAmount += Integer.parseInt(postionList.get(i)
									.getCouponAmount());
						}
						coupCode = coupCode.substring(0,
								coupCode.lastIndexOf(","));
						couponAmount = String.valueOf(mAmount);

						arch_tv.setText("- ¥ " + couponAmount);
						archprice = Integer.parseInt(couponAmount);
						refreshPrice();
					}

				}
			}
			break;

		// Runs for any result code. A list of 1 to 9 entries rebuilds the rows; 10 or more only
		// shows a toast, leaves the rows as they were and returns before the RESULT_OK block; an
		// empty list changes nothing.
		case RESQUESTCODE_COMMOMPASSENGER:
			passangerlist = Contant.TicketCommonContant.passangerInfo;
			if (passangerlist.size() > 0) {
				if (passangerlist.size() < 10) {
					getPassengers();
				} else {
					cost.toast(OrderWritePtbActivity.this, "乘机人最多为9人");
					return;
				}

			}

			break;

		// The contact picker writes into the shared contact list, and the last entry is shown.
		case RESQUESTCODE_COMMOMCONTACTS:
			connectlist = Contant.TicketCommonContant.contactInfo;

			if (connectlist.size() > 0) {
				getConnecters();
			}
			break;

		default:
			break;
		}

		// Reads the Intent data as a contact URI from the picker opened by image_contact, then
		// queries that contact's phone rows by contact id.
		if (resultCode == Activity.RESULT_OK) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = it.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			username = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

			// 得到联系人ID
			String contactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			// 得到联系人电话号码
			Cursor phone = reContentResolverol.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					"contact_id" + " = " + contactId, null, null);
			// Each phone number of the contact appends a bean to the shared contact list and posts
			// what 1, so the form ends up showing the last number found.
			while (phone.moveToNext()) {
				usernumber = phone
						.getString(phone
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// Numbers with more than two space-separated pieces keep only the first three
				// joined, so '12 34 56' becomes '123456'; with two pieces or fewer the number is
				// kept as it is, spaces included.
				String[] phoneStr = usernumber.split(" ");
				String iphoneNum;
				if (phoneStr.length > 2) {
					iphoneNum = phoneStr[0] + phoneStr[1] + phoneStr[2];
				} else {
					iphoneNum = usernumber;
				}
				PersonSearchContactBean contactBean = new PersonSearchContactBean();
				contactBean.setContactName(username);
				contactBean.setContactMobile(iphoneNum);
				Contant.TicketCommonContant.contactInfo.add(contactBean);

				Message msg = myHandler.obtainMessage();
				msg.what = 1;
				myHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Rows are built from passangerlist before refreshPrice replaces passangerlist with beans read
	 * back from those rows. Reversing the two steps would lose the picked passengers' data.
	 */
	private void getPassengers() {

		addLayout.removeAllViews();
		LogUtils.d("---------passangerlist------" + passangerlist.size());

		for (int i = 0; i < passangerlist.size(); i++) {

			addLayout.addView(passengerViews("2", i));
			LogUtils.d("---------addpassangerlist------" + passangerlist.size());

		}
		refreshPrice();
	}

	/**
	 * Inflates one passenger row. Type '2' prefills it from passangerlist at index, and any other
	 * type, such as '1', leaves it blank. Each new row makes toButton clickable, since delivery
	 * requires a passenger.
	 */
	private View passengerViews(String type, final int index) {
		toButton.setClickable(true);
		final View passengerView = LayoutInflater.from(this).inflate(
				R.layout.tickets_passenger_info_layout, null);
		final EditText nameText = (EditText) passengerView
				.findViewById(R.id.ticket_past_return_name);
		final EditText numText = (EditText) passengerView
				.findViewById(R.id.ticket_past_back_return_figure);

		final TextView nametype = (TextView) passengerView
				.findViewById(R.id.ticket_passenger_name);
		final EditText secName = (EditText) passengerView
				.findViewById(R.id.ticket_passanger_name_edit);

		final TextView cardType = (TextView) passengerView
				.findViewById(R.id.ticket_past_back_return_card);
		final TextView datetv = (TextView) passengerView
				.findViewById(R.id.ticket_passanger_data_edit);
		final LinearLayout secNamell = (LinearLayout) passengerView
				.findViewById(R.id.ticket_passanger_naem_liner);

		final LinearLayout laguagell = (LinearLayout) passengerView
				.findViewById(R.id.ticket_passenger_selectlanguage);

		final Button chinaBtn = (Button) passengerView
				.findViewById(R.id.ticket_passenger_china_btn);
		final Button englishBtn = (Button) passengerView
				.findViewById(R.id.ticket_passenger_english_btn);
		ImageButton deleteBtn = (ImageButton) passengerView
				.findViewById(R.id.dropdown_btn_passenger_orderwrite);
		final LinearLayout datell = (LinearLayout) passengerView
				.findViewById(R.id.ticket_passanger_date_liner);

		final LinearLayout cardtypell = (LinearLayout) passengerView
				.findViewById(R.id.ticket_order_addcard_ll);

		// Removing the last row also turns delivery off and locks the switch, so no delivery fee
		// can remain without passengers.
		deleteBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addLayout.removeView(passengerView);
				refreshPrice();
				if (addLayout.getChildCount() < 1) {
					cancleApply();

					toButton.setChecked(false);
					toButton.setClickable(false);

				}
			}
		});

		// Chinese name mode shows one name field. Switching modes in either direction clears both
		// name fields.
		chinaBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chinaBtn.setBackgroundResource(R.drawable.person_zhongxuan_image);
				englishBtn.setBackgroundResource(R.drawable.person_yinwei_imag);
				nametype.setText("姓名");
				nameText.setHint("请输入姓名");
				secNamell.setVisibility(View.GONE);
				nameText.setText("");
				secName.setText("");

			}
		});

		// English mode shows a second field, so the surname goes in nameText and the given name in
		// secName.
		englishBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chinaBtn.setBackgroundResource(R.drawable.person_zhongwei_imag);
				englishBtn.setBackgroundResource(R.drawable.person_yingxuan_imag);
				secNamell.setVisibility(View.VISIBLE);
				nametype.setText("姓(英文)");
				nameText.setText("");
				secName.setText("");
				nameText.setHint("lastName like CHEN");
				secName.setHint("firstName like DEZHI");

			}
		});

		// The card type chooser changes which fields the row shows; see carTypeDilog.
		cardtypell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				carTypeDilog(cardType, datell, laguagell, datetv, secNamell,
						secName, nametype, chinaBtn, englishBtn, nameText);
			}
		});

		// Opens a date picker that writes the birthday into datetv.
		datell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				datel.setDates(datetv, 1);
			}
		});

		// Card type '1' is shown as the ID card label and '2' as the passport label; any other
		// value leaves the label from the layout. A passport also restores birthday and last name.
		if (type.equals("2")) {
			nameText.setText(passangerlist.get(index).getFirstName());
			numText.setText(passangerlist.get(index).getCardId());
			if (passangerlist.get(index).getCardType().equals("1")) {
				cardType.setText("身份证");
				datell.setVisibility(View.GONE);
				laguagell.setVisibility(View.GONE);
			} else if (passangerlist.get(index).getCardType().equals("2")) {
				cardType.setText("护照");
				datell.setVisibility(View.GONE);
				laguagell.setVisibility(View.GONE);
				datetv.setText(passangerlist.get(index).getBirthday());
				secName.setText(passangerlist.get(index).getLastName());

			}
		}

		return passengerView;
	}

	/**
	 * Replaces the contents of the shared list and keeps the same list object, so other holders of
	 * that list see the new rows.
	 */
	private void addPassengerListener() {
		Contant.TicketCommonContant.passangerInfo.clear();
		Contant.TicketCommonContant.passangerInfo.addAll(getPassengerInfo());

	}

	/**
	 * Reads every row back into a bean. Empty texts become '', labels other than the two card
	 * names leave the card type unset, and gender and id are always blank, so ids from history are
	 * not carried over.
	 */
	private ArrayList<PersonSearchPassangerBean> getPassengerInfo() {
		ArrayList<PersonSearchPassangerBean> passangerBeans = new ArrayList<PersonSearchPassangerBean>();
		for (int i = 0; i < addLayout.getChildCount(); i++) {
			View view = addLayout.getChildAt(i);
			EditText nameText = (EditText) view
					.findViewById(R.id.ticket_past_return_name);
			EditText numText = (EditText) view
					.findViewById(R.id.ticket_past_back_return_figure);
			TextView cardType = (TextView) view
					.findViewById(R.id.ticket_past_back_return_card);
			TextView daTextView = (TextView) view
					.findViewById(R.id.ticket_passanger_data_edit);
			EditText secet = (EditText) view
					.findViewById(R.id.ticket_passanger_name_edit);
			String passengername = nameText.getText().toString();
			String secName = secet.getText().toString();
			String passengercard = numText.getText().toString();
			PersonSearchPassangerBean passangerBean = new PersonSearchPassangerBean();
			if (passengername != null && !passengername.equals("")) {
				passangerBean.setFirstName(passengername);
			} else {
				passangerBean.setFirstName("");
			}
			if (passengercard != null && !passengercard.equals("")) {
				passangerBean.setCardId(passengercard);
			} else {
				passangerBean.setCardId("");
			}
			if (cardType.getText().toString().equals("身份证")) {
				passangerBean.setCardType("1");
			} else if (cardType.getText().toString().equals("护照")) {
				passangerBean.setCardType("2");
			}

			if (secName != null && !secName.equals("")) {
				passangerBean.setLastName(secName);
			} else {
				passangerBean.setLastName("");
			}

			if (daTextView.getText().toString() != null
					&& !daTextView.getText().toString().equals("")) {
				passangerBean.setBirthday(daTextView.getText().toString());
			} else {
				passangerBean.setBirthday("");

			}
			passangerBean.setGender("");
			passangerBean.setId("");
			passangerBeans.add(passangerBean);
		}
		return passangerBeans;
	}

	private void getPassengerSize() {
		passangerlist = getPassengerInfo();

	}

	/**
	 * Total = (base fare + airport tax + fuel tax, plus the return-leg values on a round trip) ×
	 * passengers − coupons + delivery fee. Example: 800 + 50 + 0 for 2 passengers, coupon 100,
	 * delivery 15 gives 1700 − 100 + 15 = '¥1615'.
	 */
	private void refreshPrice() {

		getPassengerSize();
		if (cost.selecttype.equals("go")) {
			moneytv.setText("¥"
					+ ((cost.goprice + cost.goAirportTax + cost.goFuelTax)
							* passangerlist.size() - archprice + baoxiaoprice));
		} else {
			moneytv.setText("¥"
					+ ((cost.goprice + cost.goAirportTax + cost.goFuelTax
							+ cost.backprice + cost.backAirportTax + cost.backFuelTax)
							* passangerlist.size() - archprice + baoxiaoprice));

		}
		// With no rows the text becomes '¥0' whatever the coupon or fee, which onClick uses to
		// keep the breakdown closed. The listener set on moneyll is not removed afterwards.
		if (passangerlist.size() > 0) {
			moneyll.setOnClickListener(this);
		} else {
			moneytv.setText("¥0");
		}
	}

	/**
	 * Uses the last contact entry. The name is always copied, but the phone is copied, and its
	 * field shown, only when it is non-empty.
	 */
	private void getConnecters() {

		connectertv.setText(connectlist.get(connectlist.size() - 1)
				.getContactName());
		if (connectlist.get(connectlist.size() - 1).getContactMobile() == null
				|| connectlist.get(connectlist.size() - 1).getContactMobile()
						.equals("")) {
			cost.toast(OrderWritePtbActivity.this, "联系人号码为空");
		} else {
			connecterphonetv.setText(connectlist.get(connectlist.size() - 1)
					.getContactMobile());
			connecterphonetv.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Refund and change rules dialog. The outbound text comes from cost.ticket_returnstr, and on a
	 * round trip the return section shows cost.baticket_returnstr; both change-rule lines stay
	 * hidden.
	 */
	public void showPopWindow(Context context, int view) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(view, null);

		final Dialog dialog = DialogShow.showDialog(OrderWritePtbActivity.this,
				popView, Gravity.CENTER);
		ImageView imageView = (ImageView) popView
				.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView returntv = (TextView) popView
				.findViewById(R.id.dialog_returnticket_tv);
		TextView changetv = (TextView) popView
				.findViewById(R.id.dialog_changeticket_tv);
		TextView changetickettv = (TextView) popView
				.findViewById(R.id.dialog_change_ticket_tv);
		TextView bachangetickettv = (TextView) popView
				.findViewById(R.id.back_dialog_change_ticket_tv);

		TextView backreturntv = (TextView) popView
				.findViewById(R.id.back_dialog_returnticket_tv);
		TextView backchangetv = (TextView) popView
				.findViewById(R.id.back_dialog_changeticket_tv);
		TextView backtatv = (TextView) popView
				.findViewById(R.id.back_dialog_go);

		LinearLayout backll = (LinearLayout) popView
				.findViewById(R.id.backinfo_changell);

		if (cost.selecttype.equals("back")) {
			backll.setVisibility(View.VISIBLE);
			backtatv.setVisibility(View.VISIBLE);
			backreturntv.setText(cost.baticket_returnstr);
			backchangetv.setVisibility(View.GONE);
			bachangetickettv.setVisibility(View.GONE);
		}
		returntv.setText(cost.ticket_returnstr);
		changetv.setVisibility(View.GONE);
		changetickettv.setVisibility(View.GONE);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Leaving the order calls finish and resets shared state exactly as the back key does in
	 * onKeyDown. It also drops the last cost.baseRequests entry and sets Contant.ticketPostion to
	 * 1, so keep both paths in step.
	 */
	public void showCancleDialog(Context context, View v, int view) {
		final OrderWritePtbActivity myActivity = this;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(view, null);

		final Dialog dialog = DialogShow.showDialog(OrderWritePtbActivity.this,
				popView, Gravity.CENTER);

		TextView cancletv = (TextView) popView
				.findViewById(R.id.ticket_orderdialog_cancle_tv);
		cancletv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myActivity.finish();
				Contant.TicketCommonContant.passangerInfo.clear();
				Contant.TicketCommonContant.contactInfo.clear();
				if (cost.baseRequests.size() > 0) {
					cost.baseRequests.remove(cost.baseRequests.size() - 1);
				}
				Contant.ticketPostion = 1;
			}
		});

		TextView continuetv = (TextView) popView
				.findViewById(R.id.ticket_orderdialog_continue_tv);
		continuetv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Fare breakdown dialog. Lines show '*n' only for more than one passenger, e.g. goprice 800
	 * with 2 passengers shows '¥800*2'. The total repeats the refreshPrice formula, so keep both
	 * in step.
	 */
	public void showTicketInfo(Context context, View v) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.ticket_order_moneyinfo_dialog,
				null);

		final Dialog dialog = DialogShow.showDialog(OrderWritePtbActivity.this,
				popView, Gravity.CENTER);
		ImageView imageView = (ImageView) popView
				.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView go_jptv = (TextView) popView
				.findViewById(R.id.pricestyle_jp_dialog_ticket);
		TextView go_sftv = (TextView) popView
				.findViewById(R.id.pricestyle_sf_dialog_ticket);

		TextView allprice_ordertv = (TextView) popView
				.findViewById(R.id.allprice_ordertv_dialog_ticket);

		TextView price_sf = (TextView) popView
				.findViewById(R.id.price_sf_dialog_ticket);
		TextView price_jp = (TextView) popView
				.findViewById(R.id.price_jp_dialog_ticket);

		TextView backprice_sf = (TextView) popView
				.findViewById(R.id.ticket_dialog_backinfosfmoney_tv);
		TextView backprice_jp = (TextView) popView
				.findViewById(R.id.ticket_dialog_backinfomoney_tv);

		LinearLayout backinfoll = (LinearLayout) popView
				.findViewById(R.id.ticket_dialog_backinfo_ll);
		LinearLayout archinfoll = (LinearLayout) popView
				.findViewById(R.id.archpricestyle_sf_dialog_ticket);
		TextView archpricetv = (TextView) popView
				.findViewById(R.id.archprice_sf_dialog_ticket);
		LinearLayout baoxiaoll = (LinearLayout) popView
				.findViewById(R.id.baoxiao_sf_dialog_ticket);
		// The fee row appears only when sendType holds the delivery label set by onCheckedChanged,
		// writeApply or the history loader.
		if (sendType.equals("快递¥15元")) {
			baoxiaoll.setVisibility(View.VISIBLE);
		} else {
			baoxiaoll.setVisibility(View.GONE);
		}
		if (passangerlist.size() > 1) {
			price_jp.setText("¥" + cost.goprice + "*" + passangerlist.size());
			price_sf.setText("¥" + (cost.goAirportTax + cost.goFuelTax) + "*"
					+ passangerlist.size());
		} else {
			price_jp.setText("¥" + cost.goprice);
			price_sf.setText("¥" + (cost.goAirportTax + cost.goFuelTax));
		}
		if (cost.selecttype.equals("go")) {
			backinfoll.setVisibility(View.GONE);
			allprice_ordertv.setText("¥"
					+ ((cost.goprice + cost.goAirportTax + cost.goFuelTax)
							* passangerlist.size() - archprice + baoxiaoprice));

		} else {
			go_jptv.setText("机票(去)");
			go_sftv.setText("机建/燃油(去)");
			if (passangerlist.size() > 1) {
				backprice_sf.setText("¥" + (cost.backAirportTax + cost.backFuelTax)
						+ "*" + passangerlist.size());
				backprice_jp.setText("¥" + cost.backprice + "*"
						+ passangerlist.size());
			} else {
				backprice_sf.setText("¥" + (cost.backAirportTax + cost.backFuelTax));
				backprice_jp.setText("¥" + cost.backprice);
			}

			backinfoll.setVisibility(View.VISIBLE);
			allprice_ordertv.setText("¥"
					+ ((cost.goprice + cost.goAirportTax + cost.goFuelTax
							+ cost.backprice + cost.backAirportTax + cost.backFuelTax)
							* passangerlist.size() - archprice + baoxiaoprice));
		}

		// The coupon line is shown only for a non-zero coupon total.
		if (archprice != 0) {
			archpricetv.setText("- ¥ " + archprice);
			archinfoll.setVisibility(View.VISIBLE);
		} else {
			archinfoll.setVisibility(View.GONE);
		}
		dialog.show();
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	// -----------支付宝支付----------
	private Handler aliPayHandler = new Handler() {
		// Runs on the main thread with the Alipay result string sent from the pay thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// Result parses the raw string; only resultStatus is used here.
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(OrderWritePtbActivity.this, "支付成功",
							Toast.LENGTH_SHORT).show();

					// Clearing the shared lists lets the next order start empty. The success
					// screen receives the displayed total as payMoney.
					Contant.TicketCommonContant.passangerInfo.clear();
					Contant.TicketCommonContant.contactInfo.clear();
					Contant.payStr = "支付完成";

					Intent it = new Intent(OrderWritePtbActivity.this,
							TicketPaySuccessActivity.class);
					it.putExtra("status", "出票中");
					it.putExtra("orderNum", cost.ordernum);
					it.putExtra("payMoney", moneytv.getText().toString());
					startActivity(it);

				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(OrderWritePtbActivity.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(OrderWritePtbActivity.this, "用户取消了支付",
								Toast.LENGTH_SHORT).show();

						// The failure path also clears the shared lists, and it opens the same
						// screen with status '待支付' and the order number.
						Contant.TicketCommonContant.passangerInfo.clear();
						Contant.TicketCommonContant.contactInfo.clear();
						Contant.payStr = "支付未完成";

						Intent it = new Intent(OrderWritePtbActivity.this,
								TicketPaySuccessActivity.class);
						it.putExtra("status", "待支付");
						it.putExtra("orderNum", cost.ordernum);
						startActivity(it);
					}
				}
				break;
			}
			// Same failure handling, but no order number is passed.
			case SDK_CHECK_FLAG: {
				Toast.makeText(OrderWritePtbActivity.this,
						"检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();

				Contant.TicketCommonContant.passangerInfo.clear();
				Contant.TicketCommonContant.contactInfo.clear();
				Contant.payStr = "支付未完成";

				Intent it = new Intent(OrderWritePtbActivity.this,
						TicketPaySuccessActivity.class);
				it.putExtra("status", "待支付");
				startActivity(it);

				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * The back key resets the same shared state as the cancel dialog and finishes, and returns
	 * true so the default back handling does not also run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Contant.TicketCommonContant.passangerInfo.clear();
			Contant.TicketCommonContant.contactInfo.clear();
			if (cost.baseRequests.size() > 0) {
				cost.baseRequests.remove(cost.baseRequests.size() - 1);
			}
			Contant.ticketPostion = 1;
			finish();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * The progress dialog is stored in the dialog field and can be closed neither by touch nor by
	 * back, and its close icon is hidden. Only the dismiss calls in handler and myHandler close
	 * it.
	 */
	private void showDialog(Activity context, String message) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.ticket_network_progress_dialog,
				null);
		ImageView caImageView = (ImageView) popView
				.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView texttv = (TextView) popView
				.findViewById(R.id.dialog_progress_text);
		caImageView.setVisibility(View.INVISIBLE);
		dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		texttv.setText(message);
		dialog.show();
	}

	/**
	 * The checks are nested. The first empty field shows its toast and later fields are left as
	 * they were, so earlier values may remain. Returns whether all four fields were filled.
	 */
	private boolean writeApply() {

		// sendType is set before any check, so it holds the delivery label even when a field is
		// missing.
		sendType = "快递¥15元";
		if (receiveret.getText().toString() != null
				&& receiveret.getText().toString().length() > 0) {
			recipientName = receiveret.getText().toString();
			if (phoneet.getText().toString() != null
					&& phoneet.getText().toString().length() > 0) {
				mobileNo = phoneet.getText().toString();
				if (addret.getText().toString() != null
						&& addret.getText().toString().length() > 0) {
					sendCity = addret.getText().toString();
					if (addresset.getText().toString() != null
							&& addresset.getText().toString().length() > 0) {
						sendDetail = addresset.getText().toString();
						return true;
					} else {
						cost.toast(OrderWritePtbActivity.this, "请填写详细地址");
					}
				} else {
					cost.toast(OrderWritePtbActivity.this, "请选择所在地区");
				}

			} else {
				cost.toast(OrderWritePtbActivity.this, "请填写手机号码");
			}
		} else {
			cost.toast(OrderWritePtbActivity.this, "请填写收件人姓名");
		}
		return false;
	}

	/**
	 * Turning delivery on shows the form and adds the fee of 15; turning it off goes through
	 * cancleApply.
	 */
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		switch (arg0.getId()) {
		case R.id.ticket_order_mTogBtn:
			if (arg1) {
				applyLayout.setVisibility(View.VISIBLE);
				sendType = "快递¥15元";
				baoxiaoprice = 15;
				refreshPrice();
			} else {
				cancleApply();

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Hides the delivery form, clears every delivery value, sets the fee to 0 and recomputes the
	 * total.
	 */
	private void cancleApply() {
		applyLayout.setVisibility(View.GONE);

		sendType = "";
		recipientName = "";
		mobileNo = "";
		sendCity = "";
		sendDetail = "";
		baoxiaoprice = 0;
		refreshPrice();
	}

	/**
	 * Skips any six digits, then takes four, two and two digits as year, month and day. An
	 * 18-digit number whose digits 7 to 14 are 19900307 gives '1990-03-07'; input with fewer than
	 * 14 leading digits gives ''.
	 */
	private String getBirthday(String cardNo) {
		String birthday = "";
		Pattern birthDatePattern = Pattern
				.compile("\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");// 出生年月日位数
		Matcher birthDateMather = birthDatePattern.matcher(cardNo);

		if (birthDateMather.find()) {
			String year = birthDateMather.group(1);
			String month = birthDateMather.group(2);
			String date = birthDateMather.group(3);
			LogUtils.d("fdaaafdas===" + year + "fds" + month + "fdsafd" + date);
			birthday = year + "-" + month + "-" + date;
		}
		return birthday;
	}

	/**
	 * Age is the difference of calendar years only, ignoring month and day. If parsing fails, age
	 * stays 0 and the message is shown; in every case the method only shows a message and blocks
	 * nothing.
	 */
	private void judgeEge(String birthday) {

		String today;
		int age = 0;
		try {

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date dateNow = new Date();

			today = format.format(dateNow);

			Date today1 = format.parse(today);

			Date birthdDate = format.parse(birthday);
			LogUtils.d("-----today-------" + today + "-----birthday-------"
					+ format.format(birthdDate));

			age = today1.getYear() - birthdDate.getYear();
			LogUtils.d("-----age-------" + age);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (age < 12) {
			cost.toast(this, "抱歉，航空联盟暂不提供儿童票购买服务，可到航空公司直属柜台办理购买");
		}

	}

	/**
	 * 判断乘机人信息是否合法
	 */
	private void judgePassenger() {
		// The phone only has to be exactly 11 characters; its content is not checked.
		if (connecterphonetv.getText().toString().equals("")
				|| connecterphonetv.getText().toString().length() != 11) {
			cost.toast(OrderWritePtbActivity.this,
					"请输入联系人号码或合法的手机号码");

		} else {
			// Each call appends another contact entry, so repeated taps grow the shared contact
			// list, whose last entry is the current form value.
			PersonSearchContactBean contactBean = new PersonSearchContactBean();
			contactBean.setContactName(connectertv.getText().toString());
			contactBean.setContactMobile(connecterphonetv.getText().toString());
			Contant.TicketCommonContant.contactInfo.add(contactBean);

			connectlist = Contant.TicketCommonContant.contactInfo;
			ArrayList<PersonSearchPassangerBean> passangerBeans = new ArrayList<PersonSearchPassangerBean>();
			for (int i = 0; i < addLayout.getChildCount(); i++) {
				View view = addLayout.getChildAt(i);
				EditText nameText = (EditText) view
						.findViewById(R.id.ticket_past_return_name);
				EditText numText = (EditText) view
						.findViewById(R.id.ticket_past_back_return_figure);
				TextView cardType = (TextView) view
						.findViewById(R.id.ticket_past_back_return_card);
				String passengername = nameText.getText().toString();
				String passengercard = numText.getText().toString();
				TextView daTextView = (TextView) view
						.findViewById(R.id.ticket_passanger_data_edit);
				EditText secet = (EditText) view
						.findViewById(R.id.ticket_passanger_name_edit);
				PersonSearchPassangerBean passangerBean = new PersonSearchPassangerBean();
				// Validation stops at the first bad row. A passport number is only checked for
				// being non-empty.
				if (passengername == null || passengername.equals("")) {
					cost.toast(OrderWritePtbActivity.this, "请输入姓名");
					return;
				} else {
					passangerBean.setFirstName(passengername);
				}
				// A valid ID card number also fills the birthday, which is derived from digits 7
				// to 14.
				if (cardType.getText().toString().equals("身份证")) {
					passangerBean.setCardType("1");
					if (passengercard == null || passengercard.equals("")) {
						cost.toast(OrderWritePtbActivity.this, "请输入身份证号码");
						return;
					} else {
						if (StringSplitUtil.IsIDCardNo(passengercard) == false) {
							cost.toast(OrderWritePtbActivity.this, "请输入正确身份证号码");
							return;
						} else {
							passangerBean.setCardId(passengercard);

							judgeEge(getBirthday(passengercard));

							passangerBean.setBirthday(getBirthday(passengercard));

							judgeEge(passangerBean.getBirthday());
						}

					}
				} else if (cardType.getText().toString().equals("护照")) {
					passangerBean.setCardType("2");
					if (passengercard == null || passengercard.equals("")) {
						cost.toast(OrderWritePtbActivity.this, "请输入护照号码");
						return;
					}
					passangerBean.setCardId(passengercard);
					passangerBean.setBirthday(daTextView.getText().toString());
					passangerBean.setLastName(secet.getText().toString());
				}
				// A row with neither card label is still accepted, without card type or number.
				passangerBean.setGender("");
				passangerBean.setId("");
				passangerBeans.add(passangerBean);

			}

			LogUtils.d("--------执行下一步-------");
			passangerlist = passangerBeans;

			// The shared list now refers to this new list object.
			Contant.TicketCommonContant.passangerInfo = passangerlist;
			if (passangerlist != null
					&& Contant.TicketCommonContant.passangerInfo.size() != 0) {
				toNextStep();

			} else {
				cost.toast(OrderWritePtbActivity.this, "请选择乘机人");
			}
		}
	}

	/**
	 * Needs a contact. When coupons are chosen, their count must not exceed the passenger count;
	 * otherwise the delivery form must be complete if delivery is on, and then the order is sent.
	 */
	private void toNextStep() {
		LogUtils.d("------------下单------------");
		if (connectlist == null
				|| Contant.TicketCommonContant.contactInfo.size() == 0) {
			cost.toast(OrderWritePtbActivity.this, "请选择联系人");
		} else {
			if (postionList != null && !postionList.isEmpty()) {
				if (postionList.size() > passangerlist.size()) {
					TicketDialogUtil.showKonwDialog(
							OrderWritePtbActivity.this,
							"使用代金券数量不能大于乘机人数量");
				} else {
					// writeApply shows a toast for a missing delivery field; the order is then
					// not placed.
					if (toButton.isChecked()) {
						if (!writeApply()) {
							return;
						}
					}
					showDialog(this, "正在生成订单...");
					TicketsHttpBiz httpBiz = new TicketsHttpBiz(
							OrderWritePtbActivity.this);
					cost.ticketPay = moneytv.getText().toString();
					// priceString is the displayed total and payPriceString adds the coupon back:
					// '¥1615' with archprice 100 sends priceString '1615' and payPriceString
					// '1715'.
					priceString = moneytv.getText().toString().replace("¥", "");
					String payPriceString = String.valueOf(Integer
							.parseInt(priceString) + archprice);
					TicketArchBean archBean = new TicketArchBean();
					archBean.setCouponCode(coupCode);
					archBean.setMobileNo(mobileNo);

					archBean.setRecipientName(recipientName);
					archBean.setSendCity(sendCity);
					archBean.setSendDetail(sendDetail);
					archBean.setSendType(sendType);
					httpBiz.bookOrder(archBean,
							Contant.TicketCommonContant.passangerInfo,
							cost.baseRequests, payPriceString, priceString,
							handler);
				}

			} else {
				if (toButton.isChecked()) {
					if (!writeApply()) {
						return;
					}
				}
				showDialog(this, "正在生成订单...");
				TicketsHttpBiz httpBiz = new TicketsHttpBiz(
						OrderWritePtbActivity.this);
				cost.ticketPay = moneytv.getText().toString();
				priceString = moneytv.getText().toString().replace("¥", "");
				String payPriceString = String.valueOf(Integer
						.parseInt(priceString) + archprice);
				TicketArchBean archBean = new TicketArchBean();
				archBean.setCouponCode(coupCode);
				archBean.setMobileNo(mobileNo);

				archBean.setRecipientName(recipientName);
				archBean.setSendCity(sendCity);
				archBean.setSendDetail(sendDetail);
				archBean.setSendType(sendType);
				// 下单
				httpBiz.bookOrder(archBean,
						Contant.TicketCommonContant.passangerInfo,
						cost.baseRequests, payPriceString, priceString, handler);
			}
		}

	}

	/**
	 * Receives the bookOrder result. On message 16 with an order number the progress dialog stays
	 * open until myHandler gets the sign result.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 16: {
				// A null order number or the text 'null' closes the dialog and shows a retry
				// message.
				if (cost.ordernum == null) {
					dialog.dismiss();
					cost.toast(OrderWritePtbActivity.this, "该乘机人下单频繁，请稍后再试");
				} else if (cost.ordernum.equals("null")) {
					dialog.dismiss();
					cost.toast(OrderWritePtbActivity.this, "该乘机人下单频繁，请稍后再试");
				} else {

					if (paystyle.equals("zfb")) {
						http.getPay(cost.ordernum, myHandler);
					} else if (paystyle.equals("wx")) {
						http.getWXPay(cost.ordernum,
								myHandler);
					}
					cost.toast(OrderWritePtbActivity.this, "订单已生成");
				}

				break;
			}
			// Messages 52 to 54 only close the progress dialog.
			case 52: {
				dialog.dismiss();

				break;
			}
			case 53: {
				dialog.dismiss();
				break;
			}
			case 54: {
				dialog.dismiss();
				break;
			}
			default:
				break;
			}
		}
	};
	// 历史乘机人信息
	private Handler historyHandler = new Handler() {

		// History lookup result. Every path adds at least one passenger row and recomputes the
		// total.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The lookup failed, so the form starts with one blank row.
			case 52:
				// 获取个人乘机人数据失败
				addLayout.addView(passengerViews("1", 0));
				refreshPrice();
				break;
			// obj is a PersonSearchHomePageBean; without flight logs or passengers the form starts
			// with one blank row.
			case 70:
				passengerHistroyBean = (PersonSearchHomePageBean) msg.obj;
				if (passengerHistroyBean.getUserFlihgtLogs() != null) {
					if (passengerHistroyBean.getUserFlihgtLogs().getPassengers() == null
							|| passengerHistroyBean.getUserFlihgtLogs()
									.getPassengers().isEmpty()) {
						// 乘机人数据为空
						addLayout.addView(passengerViews("1", 0));
						refreshPrice();
					} else {
						// 历史联系人数据
						PersonSearchContactBean contactBean = new PersonSearchContactBean();
						// The last contact from history is appended to the shared contact list.
						contactBean.setContactName(passengerHistroyBean
								.getUserFlihgtLogs().getContactName());
						contactBean.setContactMobile(passengerHistroyBean
								.getUserFlihgtLogs().getContactTel());
						Contant.TicketCommonContant.contactInfo
								.add(contactBean);

						// 通知界面更新联系人
						Message msgs = myHandler.obtainMessage();
						// Posted rather than called directly, so the contact fields are filled
						// after this message has been handled.
						msgs.what = 1;
						myHandler.sendMessage(msgs);

						// 加载乘机人数据
						getPassengerHistory(passengerHistroyBean
								.getUserFlihgtLogs().getPassengers());

						// Rows are built from passangerlist, which getPassengerHistory has just
						// set.
						for (int i = 0; i < passangerlist.size(); i++) {
							addLayout.addView(passengerViews("2", i));
						}

						// setChecked(true) runs onCheckedChanged only when it changes the state.
						// Setting the fee and calling refreshPrice here also covers a switch that
						// is already on.
						if (passengerHistroyBean.getUserFlihgtLogs()
								.getAddress() != null) {
							// 有乘机人历史地址栏
							applyLayout.setVisibility(View.VISIBLE);
							toButton.setChecked(true);
							sendType = "快递¥15元";
							phoneet.setText(passengerHistroyBean
									.getUserFlihgtLogs().getAddress()
									.getMobileNo());
							addresset.setText(passengerHistroyBean
									.getUserFlihgtLogs().getAddress()
									.getSendDetail());
							addret.setText(passengerHistroyBean
									.getUserFlihgtLogs().getAddress()
									.getSendCity());
							receiveret
									.setText(passengerHistroyBean
											.getUserFlihgtLogs().getAddress()
											.getRecipientName());
							baoxiaoprice = 15;
							refreshPrice();
						} else {
							// Without a saved address, delivery is forced off and its values
							// cleared.
							toButton.setChecked(false);
							cancleApply();
						}
					}
				} else {
					// 乘机人数据为空
					addLayout.addView(passengerViews("1", 0));
					refreshPrice();
				}

				break;

			default:
				break;
			}
		}
	};

	/**
	 * 获取乘机人历史数据
	 * 
	 * @param tickPassengerBeans
	 */
	private void getPassengerHistory(
			List<TicketPassengerBean> tickPassengerBeans) {
		// Copies the history passengers; card type and id are turned into strings and birthday is
		// left blank. passangerlist and the shared list end up as the same object.
		ArrayList<PersonSearchPassangerBean> passangerBeans = new ArrayList<PersonSearchPassangerBean>();
		for (int i = 0; i < tickPassengerBeans.size(); i++) {
			PersonSearchPassangerBean passangerBean = new PersonSearchPassangerBean();
			passangerBean.setFirstName(tickPassengerBeans.get(i)
					.getFirstName());
			passangerBean.setCardId(tickPassengerBeans.get(i).getCardId());
			passangerBean.setCardType(String.valueOf(tickPassengerBeans.get(i)
					.getCardType()));
			passangerBean.setGender(tickPassengerBeans.get(i).getGender());
			passangerBean
					.setId(String.valueOf(tickPassengerBeans.get(i).getId()));
			passangerBean.setLastName(tickPassengerBeans.get(i).getLastName());
			passangerBean.setBirthday("");
			passangerBeans.add(passangerBean);
		}
		passangerlist = passangerBeans;
		Contant.TicketCommonContant.passangerInfo = passangerlist;
	}

	/**
	 * Shows the card type list as a full-width dialog anchored to the bottom of the screen by
	 * setting y to the display height. Picking a type resets the row's name and date fields to
	 * match it.
	 */
	private void carTypeDilog(final TextView carTypeText,
			final LinearLayout dateLiner, final LinearLayout laguagell,
			final TextView datetv, final LinearLayout secnamell,
			final EditText secName, final TextView nametype,
			final Button chinaBtn, final Button englishBtn,
			final EditText nameText) {
		final Dialog dialog;
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);

		View view = getLayoutInflater().inflate(
				R.layout.person_passanger_car_type_liner, null);

		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();

		wl.width = ViewGroup.LayoutParams.FILL_PARENT;

		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);

		carList = (ListView) view.findViewById(R.id.person_car_type_list);
		carAdpter = new PersonCarTypeAdpter(this, carStr);
		carList.setAdapter(carAdpter);
		carList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion,
					long id) {
				// Position 0 chooses the ID card label and position 1 the passport label,
				// following carStr.
				carTypeText.setText(carStr[postion]);

				dialog.cancel();
				// An ID card hides date, language and second name, and clears birthday and second
				// name, since the ID number supplies the birthday.
				if (carTypeText.getText().toString().equals("身份证")) {
					dateLiner.setVisibility(View.GONE);
					laguagell.setVisibility(View.GONE);
					secnamell.setVisibility(View.GONE);

					chinaBtn.setBackgroundResource(R.drawable.person_zhongxuan_image);
					englishBtn.setBackgroundResource(R.drawable.person_yinwei_imag);
					nametype.setText("姓名");
					datetv.setText("");
					secName.setText("");
					nameText.setHint("请输入姓名");
				} else {
					// A passport shows date and language choice but leaves the second name hidden
					// until English mode is picked.
					dateLiner.setVisibility(View.VISIBLE);
					laguagell.setVisibility(View.VISIBLE);
					secnamell.setVisibility(View.GONE);
					nametype.setText("姓名");
					chinaBtn.setBackgroundResource(R.drawable.person_zhongxuan_image);
					englishBtn.setBackgroundResource(R.drawable.person_yinwei_imag);
					nameText.setHint("请输入姓名");
				}

			}
		});

		dialog.show();
	}

	public interface onPassangerItemClickLister {
		void onDelPassanger();
	}
}
