/*
 * Shows a flight delay insurance purchase for the passengers in AirportMacro.contactInfo and pays
 * for it through Alipay or WeChat. onCreate reads the intent extras, fills the views, sizes the
 * passenger list and asks AirportHttpSendBiz for the PNR, whose TalFlightPnrBean reaches the
 * handler as message 65. The buy button asks buyInsures to create an order; message 81 carries the
 * order number and, according to paystyle, starts a WeChat or Alipay request through
 * AirlineaPayHttp. WeChat data comes back as message 55 and becomes a PayReq, while Alipay runs
 * PayTask on a worker thread and posts its result to aliPayHandler, which opens
 * PaySuccessActivity. orderNum and paystyle are the state these steps share.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.adapter.InsurancePassengersAdapter;
import com.garlarix.airlinealliance.airport.bean.AirportMacro;
import com.garlarix.airlinealliance.airport.bean.TalFlightPnrBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.airport.util.SystemStatusManager;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.pay.Result;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.AirlineaPayHttp;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.base.personal.PersonCommonContactActivity;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 航班延误险
 */
public class FlightDelayActivity extends Activity implements View.OnClickListener{

	private static final String TAG = "FlightDelayActivity";
	/**
	 * Set to the newest instance in onCreate and never cleared here, so it still points at this
	 * activity after finish.
	 */
	public static FlightDelayActivity instance = null;
	

	//订单号
	private TextView flight_delay_delay_order2;
	//返回
	private ImageView flight_delay_return;
	//费用明细
	private LinearLayout flight_delay_line;
	//-----------姓名并接收短信手机号
	private TextView flight_delay_name;
	//可用余额
	private TextView flight_delay_balance;
	//手机号码
	private TextView flight_delay_iphone;
	//总价
	TextView tv_price;
	//立即购买
	Button bt_submit;
	RelativeLayout rl_dialog;
	//支付宝支付
	private CheckBox ck_01;
	//微信支付
	private CheckBox ck_02;
	//积分支付
	private CheckBox ck_03;

	//从上一个界面传来的参数
	String flightNo,flightNos,flightSegmentType,flightOrderNum,tktNo,order,balance,productId,productRule,contractName,contractNames,contractTel,productPrice,rule,productInfo,id,contact,contactTel,book,productName,filgNo;
	
	private ListView expandableListView;
	private InsurancePassengersAdapter adapter;
	
	AirportHttpSendBiz ahsb;
	private RelativeLayout flgReatLayout;
	private Button downImageView;
	private RelativeLayout rl_delay_contans;
	Intent intent;
	
	int reportType = -1;	
	private LinearLayout payDetilsLin;
	private TalFlightPnrBean mTalFlightPnrBean;
	private TextView mAirportNameTv;
	/**
	 * True means the passenger list is hidden and the next tap on airport_flg_reat shows it.
	 */
	boolean downFlag = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flight_delay);
		instance = this;
		// The API object must be created and registered before isWXAppInstalled can be asked,
		// which decides whether the WeChat row is shown.
		weixin = WXAPIFactory.createWXAPI(this,  "YOUR_WECHAT_APP_ID", true);
		weixin.registerApp("YOUR_WECHAT_APP_ID");
		
		if(weixin.isWXAppInstalled()){// 判断是否有微信  如果有  显示微信支付那一块,如何没有 隐藏
			findViewById(R.id.flight_delay_wx_line).setVisibility(View.VISIBLE);
			findViewById(R.id.flight_delay_wx_rl).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.flight_delay_wx_rl).setVisibility(View.GONE);
			findViewById(R.id.flight_delay_wx_line).setVisibility(View.GONE);
			 
		}
		payHttp = new AirlineaPayHttp(this);
		
		// initFlight must come before initData, which writes order, balance and contact into views
		// and parses productPrice.
		initFlight();
		initData();
		expandableListView =(ListView)findViewById(R.id.flight_delay_list);
		// The adapter shows the shared static passenger list, and refreshListViewHeigh needs this
		// adapter, so it runs after.
		adapter=new InsurancePassengersAdapter(this, AirportMacro.contactInfo);
		expandableListView.setAdapter(adapter);
		
		ahsb = new AirportHttpSendBiz(this);
		refreshListViewHeigh();
		
		//获取pnr
		ahsb.setTalFlightPnr(handler, order, "1");
	}
	private void initData() {
		flight_delay_return = (ImageView)findViewById(R.id.flight_delay_return);
		flight_delay_return.setOnClickListener(this);
		
		flight_delay_line = (LinearLayout)findViewById(R.id.flight_delay_line);
		flight_delay_line.setOnClickListener(this);
		
		flight_delay_delay_order2 = (TextView)findViewById(R.id.flight_delay_delay_order2);
		flight_delay_delay_order2.setText(order);
		
		flight_delay_balance = (TextView)findViewById(R.id.flight_delay_balance);
		flight_delay_balance.setText(balance + "元");
		
		flight_delay_name = (TextView)findViewById(R.id.flight_delay_name);
		flight_delay_name.setText(contractName);
		flight_delay_iphone = (TextView)findViewById(R.id.flight_delay_iphone);
		flight_delay_iphone.setText(contactTel);
		
		tv_price = (TextView)findViewById(R.id.tv_price);
		// Throws if the "insurancePrice" extra is missing or not numeric. Example: "20" with 3
		// passengers gives 60.0, shown as "¥60.0".
		float priceD=Float.parseFloat(productPrice);
		float priceZ=priceD*AirportMacro.contactInfo.size();
		tv_price.setText("¥"+priceZ);
		
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);
		
		rl_dialog = (RelativeLayout)findViewById(R.id.rl_dialog);
		rl_dialog.setOnClickListener(this);
		
		//支付宝支付
		ck_01 = (CheckBox) findViewById(R.id.cb_delay);
		ck_01.setOnClickListener(this);
		//微信支付
		ck_02 = (CheckBox) findViewById(R.id.cb_wechat);
		ck_02.setOnClickListener(this);
		//积分支付
		ck_03 = (CheckBox) findViewById(R.id.cb_silver);
		ck_03.setOnClickListener(this);
		
		flgReatLayout=(RelativeLayout) findViewById(R.id.airport_flg_reat);
		flgReatLayout.setOnClickListener(this);
		downImageView=(Button) findViewById(R.id.airport_down_img);
		
		//-------下面是联系人，默认取最后一个
		rl_delay_contans = (RelativeLayout)findViewById(R.id.rl_delay_contans);//-----点击跳转
		// Opens the common contact picker with contactType "1"; the choice is read back in
		// onActivityResult under RESQUESTCODE_COMMOMCONTACTS.
		rl_delay_contans.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent = new Intent(FlightDelayActivity.this,PersonCommonContactActivity.class);
				intent.putExtra("contactType", "1");
				startActivityForResult(intent, RESQUESTCODE_COMMOMCONTACTS);
			}
		});
		// Same view as flight_delay_line, so this sets the same listener a second time.
		payDetilsLin=(LinearLayout) findViewById(R.id.flight_delay_line);
		payDetilsLin.setOnClickListener(this);
		mAirportNameTv=(TextView) findViewById(R.id.airport_title_tv);
		mAirportNameTv.setText(productName);
	}

	private ArrayList<PersonSearchContactBean> connectlist;
	/**
	 * Uses the last contact for name and mobile, as the caller only calls it when the list has at
	 * least one entry; the log line reads the first entry.
	 */
	private void getConnecters() {
		flight_delay_name.setText(connectlist.get(connectlist.size()-1).getContactName());
		flight_delay_iphone.setText(connectlist.get(connectlist.size()-1).getContactMobile());
		Log.d("asdfg", "-----connectlist------->"+connectlist.get(0).getContactPhone());
		flight_delay_iphone.setVisibility(View.VISIBLE);
	}
	//常用联系人回调
		private static final int RESQUESTCODE_COMMOMCONTACTS = 10002;
		/**
		 * resultCode is not checked and the returned Intent is not read; the contact comes from
		 * the static Contant.TicketCommonContant.contactInfo list, so whatever that list holds is
		 * applied even after a cancel.
		 */
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			case RESQUESTCODE_COMMOMCONTACTS:// 常用联系人
					connectlist = Contant.TicketCommonContant.contactInfo;
					if (connectlist.size() > 0) {
					getConnecters();
				}
				break;
			}
		}
	//拿到  订单号 余额 
	private void initFlight(){
		Intent inten = getIntent();
		order = inten.getStringExtra("flight");//订单号
		balance = inten.getStringExtra("ount");//可用余额
		productPrice = inten.getStringExtra("insurancePrice");//保险金额
	
		id = inten.getStringExtra("id");
		//产品ID
		productId = inten.getStringExtra("productId");
		//规则说明弹窗中展示
		productRule = inten.getStringExtra("productRule");
		//规则说明弹窗中展示
		productInfo = inten.getStringExtra("pductInfo");
		
		contractName = inten.getStringExtra("tactName");
		contactTel = inten.getStringExtra("tactTal");
		rule = inten.getStringExtra("productRule");
		book=inten.getStringExtra("pductInfo");
		
		LogUtils.d("====="+"fdaaafa=======" + rule + "=====fdafafda===="+book);
		
		
		//没有用
		contact = inten.getStringExtra("contact");
		filgNo = inten.getStringExtra("trip_filgNo");
		rule=inten.getStringExtra("productRule");
		productName=inten.getStringExtra("productName");
	}
	/**
	 * Message codes: 65 stores the PNR, 81 and 82 are order creation success and failure, 52 and
	 * 55 drive WeChat pay, 17 and 16 drive Alipay.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 17:
				//跳转到支付宝
				if (Util.getNetState(FlightDelayActivity.this) != 0) {
					payHttp.getPay(orderNum, handler);
				} else {
					Toast.makeText(FlightDelayActivity.this, "你的网络链接错误，无法调起支付宝", 5000).show();
				}
				
				break;
			//调起支付宝付款
			case 16:
				
				//发送取消广播
				Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(inten);
				
				// PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and
				// hands the raw result string to aliPayHandler as SDK_PAY_FLAG.
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						PayTask alipay = new PayTask(FlightDelayActivity.this);
						String result = alipay.pay(Contant.payAppKey);
						Message msg = new Message();
						msg.what =  SDK_PAY_FLAG;
						msg.obj = result;
						aliPayHandler.sendMessage(msg);
					}
				};
				Thread payThread = new Thread(payRunnable);
				payThread.start();
				break;
			case 65:
				mTalFlightPnrBean = (TalFlightPnrBean)msg.obj;
				tktNo = mTalFlightPnrBean.getTktNo();
				LogUtils.d("fkdlfjldafjdla==" + tktNo);
				break;
			//产生订单成功进行付款
			case 81:
				// orderNum is kept for later retries and the result screen, and copied to
				// cost.insuranceOrderNo; a paystyle other than "wx" or "zfb" starts no payment.
				expandableListView.setAdapter(adapter);
				
				orderNum = (String) msg.obj;
				cost.insuranceOrderNo = orderNum;
				if(paystyle.equals("wx")){
					payHttp.getWXPay(orderNum, handler);
				}else if(paystyle.equals("zfb")){
					payHttp.getPay(orderNum, handler);
				}
				break;
			// Order creation failed: broadcast a cancel and show the message text carried in
			// msg.obj.
			case 82:
				
				//生成保险订单失败逻辑
				Intent it = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(it);
				
				Toast.makeText(FlightDelayActivity.this,  msg.obj.toString(), 500).show();
				break;
			case 52:
				
				if (Util.getNetState(FlightDelayActivity.this) != 0) {
					// Skips the WeChat request when no order number exists yet, including the
					// literal string "null".
					if(null != orderNum && !orderNum.equals("null")){
						payHttp.getWXPay(orderNum, handler);
						cost.toast(FlightDelayActivity.this, "订单已生成");
					}
				} else {
					Toast.makeText(FlightDelayActivity.this, "你的网络链接错误，无法调起支付宝", 5000).show();
				}
				
				break;
			case 55:// 微信获得微信订单id
				
				// Each WeixinData field maps one to one onto PayReq; when the object is null the
				// WeChat order request is sent again instead.
				weixinData = (WeixinData) msg.obj;
				if(null!=weixinData){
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
				}else{
					payHttp.getWXPay(orderNum, handler);
					cost.toast(FlightDelayActivity.this, "订单已生成");
				}
				
				break;
			default:
				break;
			}
		};
	};
	private String orderNum;
	AirlineaPayHttp payHttp;
	private IWXAPI weixin;
	private WeixinData weixinData;
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Parses the Alipay result, closes the two earlier booking screens through their static
	 * instances, and opens the result page; only status "9000" is passed as success, "8000" and
	 * every other status both pass false and differ only in the toast.
	 */
	private Handler aliPayHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;
				
				// Both static instances must already be set when this runs.
				ChooseOrderActivity.instance.finish();
				ChooseRecognizeeActivity.instance.finish();
				//跳转到支付结果页面
				Intent intent = new Intent(FlightDelayActivity.this,PaySuccessActivity.class);
				intent.putExtra("orderNum", orderNum);
				if (TextUtils.equals(resultStatus, "9000")) {
					intent.putExtra("isPaySuccess", true);
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(FlightDelayActivity.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(FlightDelayActivity.this, "用户取消了支付",
								Toast.LENGTH_SHORT).show();

					}
					intent.putExtra("isPaySuccess", false);
				}
				
				startActivity(intent);
				finish();
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(FlightDelayActivity.this, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_delay_return://返回
			finish();
			break;
		case R.id.airport_flg_reat:
			// Each tap flips downFlag and swaps the arrow image together with the list visibility.
			if(downFlag){
				downFlag=false;
				downImageView.setBackgroundResource(R.drawable.choose_next);
				expandableListView.setVisibility(View.VISIBLE);//乘机人列表
			}else{
				downFlag=true;
				downImageView.setBackgroundResource(R.drawable.choose_up);
				expandableListView.setVisibility(View.GONE);
			}
			break;
		case R.id.flight_delay_line://费用明细
			showTicketInfo();
			break;
		case R.id.bt_submit://立即购买
			
			// An empty user code sends the user to login with dynamictype "0" instead of buying.
			if(!"".equals(Contant.userCode) && !Contant.userCode.equals("")){
				
				
				// Both contact fields must be non-empty; they are trimmed only when sent.
				if(!flight_delay_name.getText().toString().equals("") && !flight_delay_iphone.getText().toString().equals("")){
					Contant.progerName = "正在生成保险订单";
					Intent intent=new Intent(FlightDelayActivity.this,ProgressActivity.class);
					startActivity(intent);
					//id是产品id，后两个参数为联系人名字和联系人电话
					ahsb.buyInsures(handler, id, AirportMacro.contactInfo, order, flight_delay_name.getText().toString().trim(), flight_delay_iphone.getText().toString().trim());
				}else{
					Toast.makeText(FlightDelayActivity.this, "请选择联系人", 5000).show();
				}
			}else{
				Intent intent=new Intent(FlightDelayActivity.this,PersonalLoginActivity.class);
				intent.putExtra("dynamictype", "0");
				startActivity(intent);
			}
			break;
			case R.id.rl_dialog://保险规则说明
				// The application context is used only to get the inflater; the dialog itself is
				// built against this activity.
				showAirportDialog(getApplicationContext());
			break;
		case R.id.cb_delay://支付宝支付
				paystyle = "zfb";
				ck_02.setChecked(false);
				ck_03.setChecked(false);
				// A chosen box disables itself so a second tap cannot uncheck it, and the other
				// gateway box is enabled again; ck_03's enabled state is left alone.
				ck_01.setEnabled(false);
				ck_02.setEnabled(true);
		
			break;
		case R.id.cb_wechat://微信支付
			paystyle = "wx";
			ck_01.setEnabled(true);
			ck_01.setChecked(false);
			ck_03.setChecked(false);
			ck_02.setEnabled(false);
			// cost.payWay is set only when WeChat is chosen.
			cost.payWay = "insurance";
			break;
		// The points option clears and re-enables the other boxes but leaves paystyle unchanged,
		// so the last chosen Alipay or WeChat setting still applies.
		case R.id.cb_silver://积分支付
			ck_01.setChecked(false);
			ck_02.setChecked(false);
			ck_01.setEnabled(true);
			ck_02.setEnabled(true);
		
			break;

		default:
			break;
		}
	}
	/**
	 * Alipay is used when no payment box has been tapped.
	 */
	private String paystyle = "zfb";
	
	/**
	 * 
	 * @Title: showAirportDialog
	 * @Description: 显示保险规则与说明
	 * @param @param context 获取dialog的上下文
	 * @return void 
	 */
	public void showAirportDialog(Context context) {
		// Inflates the rule dialog and fills it with the productRule and productInfo extras; the
		// close icon dismisses it.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View ret = inflater.inflate(R.layout.airport_dialog, null);
		final Dialog dialog = DialogShow.showDialog(FlightDelayActivity.this, ret, Gravity.CENTER);
		dialog.show();

		TextView tv_rule = (TextView) ret.findViewById(R.id.tv_rule);
		tv_rule.setText(productRule);
		TextView tv_book = (TextView) ret.findViewById(R.id.tv_book);
		tv_book.setText(productInfo);
		ImageView imageView = (ImageView) ret.findViewById(R.id.airport_close);
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}
	/**
	 * On KitKat and later sets the translucent status bar flag, then enables status bar tinting
	 * with resource 0.
	 */
	private void setTranslucentStatus() {

	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        Window win = getWindow();
	        WindowManager.LayoutParams winParams = win.getAttributes();
	        winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	        win.setAttributes(winParams);
	    }

	    SystemStatusManager tintManager = new SystemStatusManager(this);
	    tintManager.setStatusBarTintEnabled(true);
	    tintManager.setStatusBarTintResource(0);
	}
	
	/**
	 * 
	 * @Title: refreshListViewHeigh
	 * @Description: 按所有子项的高度设置列表高度
	 * @return void    返回类型
	 */
	public  void refreshListViewHeigh() {
		 // Each row is measured with measure(0, 0), which is UNSPECIFIED for both sides, and the
		 // heights are summed with one divider per gap. Example: 3 rows of 100 px and a 2 px
		 // divider give 304. With no rows, count - 1 is -1, so the height becomes minus the
		 // divider height.
		 int totalHeight=0;
		 for(int i=0,len=adapter.getCount();i<len;i++){
			 View listItem =adapter.getView(i, null, expandableListView);
			 listItem.measure(0, 0); // 计算子项View 的宽高
			 totalHeight+= listItem.getMeasuredHeight(); // 计算所有子项的高度
			 }
			ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
			 params.height = totalHeight + (expandableListView.getDividerHeight() * (adapter.getCount() - 1));
			 // listView.getDividerHeight()获取子项间分隔符占用的高度
			 // params.height最后得到整个ListView完整显示需要的高度
			expandableListView.setLayoutParams(params);
		}


	/**
	 * 
	* @Title: showTicketInfo 
	* @Description 显示费用明细 
	* @return void    
	 */
	public  void showTicketInfo(){
		// Builds the cost detail dialog: the unit price, with "*n" appended when there is more
		// than one passenger, and a total copied from tv_price so both places show the same
		// figure.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View popView = inflater.inflate(R.layout.service_info, null);
		final Dialog dialog = DialogShow.showDialog(FlightDelayActivity.this, popView, Gravity.CENTER);
		ImageView imageView = (ImageView) popView.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView textView = (TextView) popView.findViewById(R.id.qirport_title_text);
		textView.setText("保险费用-费用明细");
		TextView airport_name_tv = (TextView) popView.findViewById(R.id.pricestyle_jp_dialog_ticket);
		airport_name_tv.setText(productName);
		TextView allprice_ordertv = (TextView) popView.findViewById(R.id.allprice_ordertv_dialog_ticket);
		TextView price_jp = (TextView) popView.findViewById(R.id.price_jp_dialog_ticket);
		if(AirportMacro.contactInfo.size()>1){
			price_jp.setText("¥"+ productPrice+"*"+AirportMacro.contactInfo.size());
		}else{
			price_jp.setText("¥"+ productPrice);
		}
		allprice_ordertv.setText(tv_price.getText().toString());
		dialog.show();
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call so the analytics agent can record time spent on this
		// screen.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
