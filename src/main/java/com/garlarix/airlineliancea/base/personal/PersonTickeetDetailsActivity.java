/*
 * Shows one flight-ticket order and lets the user pay for it while it is still awaiting payment.
 * onCreate reads the order number, status and trip type from the Intent, opens a progress screen
 * and asks PersonOvderHttpSendBiz for the order; when mHandler gets message 66, setText copies the
 * static fields of PersonMyOvderDetalisTicketBean into the views and sends BRODCASE_SEND_CANCEL.
 * The pay button goes through AirlineaPayHttp, whose replies reach myHandler: it either starts an
 * Alipay PayTask on a worker thread, whose result returns through aliPayHandler, or sends a WeChat
 * PayReq. Order data is shared through static bean and Contant fields rather than passed in, so
 * setText, the dialogs and the refund screen all depend on a completed load.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.pay.Result;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderDetalisTicketBean;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderTicketDetalisPassengersBean;
import com.garlarix.airlinealliance.personal.bean.PersonTicketAdressBean;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;
import com.garlarix.airlinealliance.tickets.util.AirlineCompanyBean;
import com.garlarix.airlinealliance.tickets.util.AirlineCompanyGetUtil;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.TicketDialogUtil;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.TicketApplyOrderActivity;
import com.garlarix.airlinealliance.tickets.view.TicketPaySuccessActivity;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.AirlineaPayHttp;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.personal.adapter.PersonTicketDetalisPassangerAdpter;
import com.garlarix.airlineliancea.personal.util.PersonOvderHttpSendBiz;
import com.garlarix.airlineliancea.personal.util.Utils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick serves every clickable view, so any view given this listener in initView must
 * also have a case in onClick.
 */
public class PersonTickeetDetailsActivity extends Activity implements OnClickListener{

	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Message code the Alipay worker thread posts to aliPayHandler, with the raw result string of
	 * PayTask.pay as msg.obj.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private TextView ovderNumText;
	private TextView dataText;
	private TextView moneyText;
	private TextView depCityText;
	private TextView arrCityText;
	private TextView depTimeText;
	private TextView arrTimeText;
	private TextView depAirportText;
	private TextView arrAirportText;
	private TextView flightNumTetx;
	private TextView timeText;
	private TextView contactNameText;
	private TextView packNumText;
	private TextView storText;
	private TextView statusText;
	private TextView cityText;
	PersonTicketDetalisPassangerAdpter passangerAdpter;
	private RelativeLayout liOneReal;
	private RelativeLayout returnReal;
	ListView contactList;
	private RelativeLayout contactRela;
	private ImageView passangerImag;
	private ImageView backImage;
	private RelativeLayout tReal;
	RelativeLayout baoRelat;
	TextView owText;
	TextView rtText;
	private RelativeLayout guiReal;
	private TextView contactNumText;
	/**
	 * Taken from the bean in setText, so it stays null until the first successful load; the fee
	 * dialog and the refund bundle both read it.
	 */
	ArrayList<PersonMyOvderTicketDetalisPassengersBean> passengerInfos;
	/**
	 * Order number from the "orderNum" extra; it keys the detail query, both payment requests and
	 * the refund and cancel-detail screens.
	 */
	public String orderNum;
	private LinearLayout payLiner;
	private LinearLayout owLiner;
	private String tag="";
	private LinearLayout goLiner;
	private ImageView logImag;
	PersonOvderHttpSendBiz ovderBiz;
	/**
	 * Status text from the Intent; initView compares it with literal status strings to choose
	 * rows, so a missing extra throws there.
	 */
	String ovderStaus;
	AirlineaPayHttp http;
	LinearLayout moneyRelat;
	private TextView payMoneryText;
	private TextView payBtn;
	/**
	 * "RT" marks a round trip. initView and showRetreatRule test only for "RT", while
	 * showTicketInfo tests only for "OW" and treats any other value as a round trip.
	 */
	public String flightType;
	private RelativeLayout cacelDteilsReal;
	TextView ticketType;
	/**
	 * The last WeChat prepay payload received in myHandler case 55; null when the request returned
	 * nothing.
	 */
	private WeixinData weixinData;
	private IWXAPI weixin;
	LinearLayout ticketLiear;
	View viewOne;
	/**
	 * Points at the most recently created instance of this screen, so other code can reach it
	 * without a reference.
	 */
	public static PersonTickeetDetailsActivity instance=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_tick_ovder_details_layout);
		// Set before any request starts, so the static reference is in place while the load is
		// pending.
		instance=this;
		//注册微信
		weixin = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		weixin.registerApp("YOUR_WECHAT_APP_ID");
		
		// Both helpers get this activity as their context and report back through the Handlers
		// passed to each call.
		ovderBiz = new PersonOvderHttpSendBiz(PersonTickeetDetailsActivity.this);
		http=new AirlineaPayHttp(PersonTickeetDetailsActivity.this);
		
		// Must run before initView, which dereferences ovderStaus and flightType and throws if
		// either extra is missing.
		getIntents();//获得页面跳转参数
		// The progress screen reads its caption from the static progerName, so the caption is set
		// before the Intent is started.
		Contant.progerName="正在加载机票详情";
		Intent intent=new Intent(PersonTickeetDetailsActivity.this,ProgressActivity.class);
		startActivity(intent);
		LogUtils.d("orderNum========="+orderNum);
		// Because mHandler is a main-thread Handler, any reply it delivers is handled after
		// onCreate returns, so initView below has already found the views that setText writes to.
		ovderBiz.seacherOvderDetals(orderNum,"1","","",mHandler);
		initView();	
				
	}
	/**
	 * 获得页面跳转参数
	 */
	private void getIntents() {
		Intent intent=getIntent();
		orderNum= intent.getStringExtra("orderNum");
		ovderStaus= intent.getStringExtra("ovderStaus");
		// Copies the status into a static field of Macro so code outside this class can read the
		// status of the order being viewed.
		Macro.ovderTicketStausNam=ovderStaus;
		flightType=intent.getStringExtra("flightType");
		// Stored from the Intent, like the other extras.
		tag=intent.getStringExtra("tag");
		LogUtils.d("支付状态"+ovderStaus);
	}
	/**
	 * 初始化页面控件
	 */
	private void initView() {
		ovderNumText = (TextView)findViewById(R.id.person_ticket_ovder_num_text);
		dataText = (TextView)findViewById(R.id.person_ticket_data_text);
		moneyText = (TextView)findViewById(R.id.person_ticktet_money_text);
		depCityText = (TextView)findViewById(R.id.oneway_departcity_flightinfo_tv);
		arrCityText = (TextView)findViewById(R.id.oneway_arrivecity_flightinfo_tv);
		depTimeText = (TextView)findViewById(R.id.oneway_departtime_flightinfo_tv);
		arrTimeText = (TextView)findViewById(R.id.oneway_arrivetcity_flightinfo_tv);
		depAirportText = (TextView)findViewById(R.id.oneway_departairport_flightinfo_tv);
		arrAirportText = (TextView)findViewById(R.id.oneway_arriveairport_flightinfo_tv);
		flightNumTetx = (TextView)findViewById(R.id.person_ticket_flight_num_text);
		timeText = (TextView)findViewById(R.id.person_ticket_time_text);
		contactNameText = (TextView)findViewById(R.id.person_ticket_contact_name_text);
		//乘机联系人
		
		packNumText = (TextView)findViewById(R.id.person_ticket_ovder_package_num_text);
		storText = (TextView)findViewById(R.id.person_ticket_ovder_stor_num_text);
		statusText = (TextView)findViewById(R.id.person_ticket_ovder_status_text);
		// The status row shows the Intent's status text until an Alipay success overwrites it in
		// aliPayHandler.
		statusText.setText(ovderStaus);
		cityText = (TextView)findViewById(R.id.person_ticket_two_city_text);
		//选择行程布局
		liOneReal = (RelativeLayout)findViewById(R.id.person_ticket_ln_one_real);
		liOneReal.setOnClickListener(this);
		returnReal = (RelativeLayout) findViewById(R.id.person_ticket_return_journey_real);
		returnReal.setOnClickListener(this);
		//乘机联系人列表
		contactList = (ListView)findViewById(R.id.person_ticket_ovder_contact_list);
		//乘机联系人布局
		contactRela = (RelativeLayout)findViewById(R.id.person_tick_contact_real);
		contactRela.setOnClickListener(this);
		//乘机联系人展开图片
		passangerImag = (ImageView)findViewById(R.id.person_passanger_image);
		backImage = (ImageView)findViewById(R.id.person_tick_details_back_image);
		backImage.setOnClickListener(this);
		
		tReal = (RelativeLayout)findViewById(R.id.person_ticket_tuipiao_real);
		tReal.setOnClickListener(this);
		
		baoRelat = (RelativeLayout)findViewById(R.id.person_ticket_baoxiao_real);
		baoRelat.setOnClickListener(this);
		
		guiReal = (RelativeLayout)findViewById(R.id.person_common_tuigai_guize_real);
		guiReal.setOnClickListener(this);
		contactNumText = (TextView)findViewById(R.id.person_ticket_contact_num_text);
		payMoneryText = (TextView)findViewById(R.id.money_tv_fi_ticket);
		payBtn = (TextView)findViewById(R.id.nextstep_tv_fi_ptb);
		payBtn.setOnClickListener(this);
		payLiner = (LinearLayout)findViewById(R.id.person_ticket_pay_liner);
		owText = (TextView)findViewById(R.id.personal_go_text);
		rtText = (TextView)findViewById(R.id.personal_return_text);
		goLiner = (LinearLayout)findViewById(R.id.person_go_return_linear);
		goLiner.setOnClickListener(this);
		logImag = (ImageView)findViewById(R.id.person_ticket_details_imag);
		ticketType = (TextView)findViewById(R.id.person_ticket_type_text);
		moneyRelat = (LinearLayout)findViewById(R.id.person_ovder_money_relat);
		moneyRelat.setOnClickListener(this);
		viewOne=findViewById(R.id.view_one);
		// Only the awaiting-payment status ("待支付") shows the pay bar; every other status shows the
		// amount row and its separator instead.
		if(ovderStaus.equals("待支付")){
			payLiner.setVisibility(View.VISIBLE);
		}else{
			moneyRelat.setVisibility(View.VISIBLE);
			viewOne.setVisibility(View.VISIBLE);
		}
		
		owLiner = (LinearLayout)findViewById(R.id.person_ticket_ow_liner);
		// For a round trip the one-way block is hidden and the go/return row is shown; that row
		// opens showFlifhtInfo, which reads the return segment.
		if(flightType.equals("RT")){
			owLiner.setVisibility(View.GONE);
			goLiner.setVisibility(View.VISIBLE);
		}
		ticketLiear = (LinearLayout)findViewById(R.id.money_ll_fi_ticket);
		ticketLiear.setOnClickListener(this);
		
		cacelDteilsReal = (RelativeLayout)findViewById(R.id.person_ticket_cancel_details_real);
		cacelDteilsReal.setOnClickListener(this);
		
	}
	
	/**
	 * Fills the views from the static fields of PersonMyOvderDetalisTicketBean after message 66.
	 * It needs at least one outbound segment and one passenger, because both lists are read at
	 * index 0 without a check.
	 */
	private void setText() {
		ovderNumText.setText(orderNum);
		dataText.setText(PersonMyOvderDetalisTicketBean.createTime);
		// "[.]" is a regex for a literal dot, so the amount is cut at the dot, not rounded:
		// "1280.50" becomes "¥1280" and "99.99" becomes "¥99". A value with no dot is shown whole.
		String[] moneyStr=PersonMyOvderDetalisTicketBean.payAmount.split("[.]");
		moneyText.setText("¥"+moneyStr[0]);
		payMoneryText.setText("¥"+moneyStr[0]);
		depCityText.setText(Util.setCity(PersonMyOvderDetalisTicketBean.deptCode));
		arrCityText.setText(Util.setCity(PersonMyOvderDetalisTicketBean.arrCode));
		// Only the first outbound segment is shown, so a multi-leg outbound trip shows just its
		// first leg here.
		depTimeText.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptTime());
		arrTimeText.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getArrTime());
		depAirportText.setText(Util.setFilgtStr(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptCode())+" "+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getTerminal());
		arrAirportText.setText(Util.setFilgtStr(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getArrCode())+" "+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getArrTerminal());
		flightNumTetx.setText(PersonMyOvderDetalisTicketBean.orderNoFlight);
		timeText.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightNo()+" "+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptDate()+" "+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getCabinName()+" "+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getCabin());
		// The return-trip label swaps the cities: an order from city A to city B reads "订返程(B-A)".
		cityText.setText("订返程("+Util.setCity(PersonMyOvderDetalisTicketBean.arrCode)+"-"+Util.setCity(PersonMyOvderDetalisTicketBean.deptCode)+")");
		contactNumText.setText(PersonMyOvderDetalisTicketBean.contactName+" "+PersonMyOvderDetalisTicketBean.contactTel);
		
		owText.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptDate()+" "+TicketDateUtil.getWeek(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptDate())+" "+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptTime()+" "+Util.setFilgtStr(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptCode()));
		// Only the exact text "1" counts as having a meal. The label reads "<style> | 准点率<zdl> |
		// 有餐食", or "无餐食" for any other value.
		if(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getIsMeal().equals("1")){
			ticketType.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightStyle()+" | "+"准点率"+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getZdl()+" | "+"有餐食");
		}else{
			ticketType.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightStyle()+" | "+"准点率"+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getZdl()+" | "+"无餐食");
		}
				
		// The return-date text is filled only when a return segment exists; otherwise rtText keeps
		// its layout text.
		if(PersonMyOvderDetalisTicketBean.segmentsBack.size()>0){
			rtText.setText(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptDate()+" "+TicketDateUtil.getWeek(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptDate())+" "+PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptTime()+" "+Util.setFilgtStr(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptCode()));
		}
		passengerInfos=PersonMyOvderDetalisTicketBean.passengers;
		// The contact-name row shows the first passenger's first name, which throws if the
		// passenger list is empty.
		contactNameText.setText(passengerInfos.get(0).getFirstName());
		passangerAdpter=new PersonTicketDetalisPassangerAdpter(this, passengerInfos);
		// Called before the adapter is attached because the height is measured from the adapter
		// directly, not through the ListView.
		refreshListViewHeigh();
		contactList.setAdapter(passangerAdpter);		
		AirlineCompanyGetUtil airlineCompanyGetUtil = new AirlineCompanyGetUtil();
		List<AirlineCompanyBean> aircomls = airlineCompanyGetUtil.getAirCom();
		LogUtils.d("airlineCompanyGetUtil.getAirCom().size()====="+aircomls.size());
		// Linear search for the airline whose short code equals the outbound airline code. The
		// first match sets the logo; with no match the logo keeps its layout background.
		for(int i=0;i<aircomls.size();i++){
			LogUtils.d("aircomls.get(i).getForShort()========="+aircomls.get(i).getForShort());
			LogUtils.d("PersonMyOvderDetalisTicketBean.segmentGo.get(0).getAirlineCode()==="+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getAirlineCode());
			if(aircomls.get(i).getForShort().equals(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getAirlineCode())){
				logImag.setBackgroundResource(airlineCompanyGetUtil.getAirCom().get(i).getIcon());
				break;
			}
		}
		// Only for issued, partly refunded or fully refunded orders: the refund row needs a
		// non-empty Utils.ticketCancelList result, and the cancel-detail row a non-empty
		// Utils.ticketCancelLists result.
		if(ovderStaus.equals("出票成功")||ovderStaus.equals("部分退订")||ovderStaus.equals("全部退订")){
			if(Utils.ticketCancelList(passengerInfos).size()>0){
				tReal.setVisibility(View.VISIBLE);
			}
			if(PersonMyOvderDetalisTicketBean.addressType.equals("直销")){
				findViewById(R.id.jichangying).setVisibility(View.VISIBLE);
			}
			if(Utils.ticketCancelLists(passengerInfos).size()>0){
				cacelDteilsReal.setVisibility(View.VISIBLE);
			}
		}
		// For a direct-sale order ("直销") the reimbursement row is hidden whatever the status, and
		// the jichangying view above is shown only for the three statuses.
		if(PersonMyOvderDetalisTicketBean.addressType.equals("直销")){
			baoRelat.setVisibility(View.GONE);
		}
	}
	/**
	 * Gives the passenger list a fixed height equal to the sum of its rows. Each row is inflated
	 * through the adapter and measured with measure(0, 0), which is an unspecified size in both
	 * directions, and one divider is added between each pair of rows. For example, 3 rows of 120
	 * px with a 2 px divider give 360 + 2 × 2 = 364 px. setText calls this only after get(0) on
	 * the passengers has succeeded, so the count is at least one there.
	 */
	public void refreshListViewHeigh(){
		int totalHeight = 0;    
		for (int i = 0, len = passangerAdpter.getCount(); i < len; i++) {
			View listItem = passangerAdpter.getView(i, null, contactList);    
	         listItem.measure(0, 0);    
	         totalHeight += listItem.getMeasuredHeight();    
		}
		ViewGroup.LayoutParams params = contactList.getLayoutParams();  
		params.height = totalHeight + (contactList.getDividerHeight() * (passangerAdpter.getCount() - 1));  
		contactList.setLayoutParams(params);  
	}
	
	/**
	 * Receives the detail-query replies. Both handled codes send BRODCASE_SEND_CANCEL, the same
	 * broadcast that follows each reply this class receives after starting the progress screen.
	 */
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Details loaded: fills the views. This also runs again after onActivityResult repeats
			// the query, refreshing the screen in place.
			case 66:
				setText();
				Intent intent=new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intent);
				break;
			// Closes the screen without showing any order data.
			case 4098:
				Intent intents=new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intents);
				finish();
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		// A new Intent is built on every click, but only some cases use it; the others build their
		// own or none.
		Intent intent=new Intent();
		switch (v.getId()) {
		// Both trip rows open MainActivity with ticketDetalisType "0".
		case R.id.person_ticket_ln_one_real:
			intent.setClass(this, MainActivity.class);
			intent.putExtra("ticketDetalisType", "0");
			startActivity(intent);			
			break;
		case R.id.person_ticket_return_journey_real:
			intent.setClass(this, MainActivity.class);
			intent.putExtra("ticketDetalisType", "0");
			startActivity(intent);
			break;
		case R.id.person_tick_contact_real:
			showPassangerList();
			break;
		case R.id.person_tick_details_back_image:
			finish();
			break;
		case R.id.person_ticket_baoxiao_real:	
			LogUtils.d("PersonMyOvderDetalisTicketBean.addressType=========="+PersonMyOvderDetalisTicketBean.addressType);
			// Direct-sale orders get a notice dialog and leave the switch early, so the
			// mailing-address check below is skipped.
			if(PersonMyOvderDetalisTicketBean.addressType.equals("直销")){
				TicketDialogUtil.showApplyDialog(PersonTickeetDetailsActivity.this,"航空公司旗舰店不提供邮寄行程单，请在航班起飞后7天以内，到航空公司机场柜台或者直属营业厅免费领取。");
				break;
			}
			LogUtils.d("==========="+PersonTicketAdressBean.recipientName);
			// A recipient name equal to the text "null" counts as having no mailing address and
			// shows the contact-support dialog instead of the apply screen.
			if(!PersonTicketAdressBean.recipientName.equals("null")){
				Intent intent_apply=new Intent(PersonTickeetDetailsActivity.this,TicketApplyOrderActivity.class);
				intent_apply.putExtra("apply_type", "0");
				startActivity(intent_apply);
			}else{
				TicketDialogUtil.showApplyDialog(PersonTickeetDetailsActivity.this,"很抱歉  您尚未填写报销凭证的邮寄信息，如有需要请联系客服人员！");
			}
			break;
		case R.id.person_common_tuigai_guize_real:
			// The rule texts come from static Contant fields that are filled outside this class.
			showRetreatRule(Contant.ruleStr,Contant.gaiStr,Contant.gaiQStr);
			break;
		// The refund screen gets the passenger list as a Serializable, the city names read back
		// from the TextViews setText filled, and the outbound segment codes. The return-segment
		// keys are added only for a round trip, which requires segmentsBack to be non-empty.
		case R.id.person_ticket_tuipiao_real:
			intent.setClass(this, PersonalCancleTicket3Activity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("passangerList",passengerInfos);
			bundle.putString("arrName",arrCityText.getText().toString());
			bundle.putString("depName",depCityText.getText().toString());
			bundle.putString("orderNum",orderNum);
			bundle.putString("figtNoOw", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightNo());
			if(flightType.equals("RT")){
				bundle.putString("backArrCode",PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getArrCode());
				bundle.putString("backDepCode", PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptCode());
				bundle.putString("backFilhNo", PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getFlightNo());
				bundle.putString("backTime", PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptTime());
				bundle.putString("backDate", PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptDate());
				bundle.putString("figtNoRt", PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getFlightNo());
				LogUtils.d("####"+PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getArrCode()+PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptCode()+PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getFlightNo()+PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptTime()+PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptDate()+PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getFlightNo());
			}
			bundle.putString("goArrCode", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getArrCode());
			bundle.putString("goDepCode", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptCode());
			bundle.putString("goFilhNo", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightNo());
			bundle.putString("goDate", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptDate());
			bundle.putString("goTime", PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptTime());
			bundle.putString("figtType", flightType);
			LogUtils.d("#######"+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getArrCode()+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptCode()+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightNo()+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptTime()+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptDate()+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightNo());
			intent.putExtras(bundle);
			// Started for a result so that onActivityResult can reload the order when the refund
			// screen returns result code 1001.
			startActivityForResult(intent, 1001);
			break;
		case R.id.nextstep_tv_fi_ptb:
			// With WeChat installed the user picks a method in showPayDialog; without it the code
			// goes straight to getPay, whose reply 16 in myHandler starts Alipay.
			if(weixin.isWXAppInstalled()){
				showPayDialog(PersonTickeetDetailsActivity.this);//选择支付方式
			}else{
				http.getPay(orderNum,myHandler);
			}			
			break;
		// Both amount rows open the same fee breakdown dialog.
		case R.id.person_ovder_money_relat:
			showTicketInfo();
			break;
		// This row is made visible only for round trips in initView, which matters because
		// showFlifhtInfo reads the return segment without a check.
		case R.id.person_go_return_linear:
			showFlifhtInfo(this, v, R.layout.dialog_ticket_flightinfo_layout);
			break;
		case R.id.money_ll_fi_ticket:
			showTicketInfo();
			break;
		case R.id.person_ticket_cancel_details_real:
			Intent intents=new Intent(this,PersonalTicketDetailInfoActivity.class);
			intents.putExtra("orderNum",orderNum);
			startActivity(intents);
			break;
		default:
			break;
		}
	}
	//支付方式选择
	private void showPayDialog(Activity context){
		View popView =getLayoutInflater().inflate(R.layout.dialog_pay_style_select,null);
		final Dialog dialog=new Dialog(PersonTickeetDetailsActivity.this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(popView, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置  
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散  
        dialog.setCanceledOnTouchOutside(true);
        // Shown before its listeners are wired; no tap can be processed until this method returns
        // on the main thread, so none is missed.
        dialog.show();
        TextView canclBtn=(TextView)popView.findViewById(R.id.pay_cancel_btn);
        LinearLayout wxpayTv=(LinearLayout)popView.findViewById(R.id.pay_wxpay_tv);
        LinearLayout alipayTv=(LinearLayout)popView.findViewById(R.id.pay_alipay_tv);
        canclBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
        // WeChat path: shows the progress screen and sets cost.payWay to "personticket" before the
        // request, so the static is set by the time the reply arrives in myHandler.
        wxpayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Contant.progerName="正在请求支付";
				Intent intentwx=new Intent(PersonTickeetDetailsActivity.this,ProgressActivity.class);
				startActivity(intentwx);
				cost.payWay="personticket";
				http.getWXPay(orderNum,myHandler);
			}
		});
        // Alipay path: requests the order without a progress screen; reply 16 in myHandler starts
        // the payment.
        alipayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				http.getPay(orderNum,myHandler);
			}
		});
    }
	private void setPhoneDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(PersonTickeetDetailsActivity.this);
        builder.setMessage("13800000000")
        .setCancelable(false)
        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
               dialog.cancel();
               Intent intent = new Intent(Intent.ACTION_CALL, 
            		Uri.parse("tel:"+"40012345678"));  
                startActivity(intent); 	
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

	/**
	 * Toggles the passenger list using raw visibility values, where 0 is VISIBLE and 8 is GONE,
	 * and swaps the arrow image to match. A list that is INVISIBLE (4) is left unchanged.
	 */
	private void showPassangerList() {
		int visibility=contactList.getVisibility();
		switch (visibility) {
		case 0:
			contactList.setVisibility(View.GONE);
			passangerImag.setBackgroundResource(R.drawable.ticket_downjiantou_img);
			break;
		case 8:
			contactList.setVisibility(View.VISIBLE);
			passangerImag.setBackgroundResource(R.drawable.airport_dowen);
			break;
		default:
			break;
		}
	}
	/**
	 * 退改规则
	 */
	public void showRetreatRule(String returnstr, String changestr,String qStr) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.dialog_ticket_returnticket,
				null);
		final Dialog dialog = DialogShow.showDialog(PersonTickeetDetailsActivity.this,
				popView, Gravity.CENTER);
		dialog.show();
		ImageView imageView = (ImageView) popView
				.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView returntv = (TextView) popView
				.findViewById(R.id.dialog_returnticket_tv);
		TextView changetv = (TextView) popView
				.findViewById(R.id.dialog_changeticket_tv);
		TextView backtv = (TextView) popView
				.findViewById(R.id.back_dialog_returnticket_tv);
		TextView backChangetv = (TextView) popView
				.findViewById(R.id.back_dialog_changeticket_tv);
		LinearLayout backLiner=(LinearLayout)popView.findViewById(R.id.backinfo_changell);
		TextView goImage=(TextView)popView.findViewById(R.id.back_dialog_go);
		TextView changetickettv=(TextView)popView.findViewById(R.id.dialog_change_ticket_tv);
		TextView bachangetickettv=(TextView)popView.findViewById(R.id.back_dialog_change_ticket_tv);
		bachangetickettv.setText(qStr);
		
		returntv.setText(returnstr);
		changetv.setText(changestr);
		changetickettv.setText("不允许");
		if(flightType.equals("RT")){
			goImage.setVisibility(View.VISIBLE);
			backLiner.setVisibility(View.VISIBLE);
			LogUtils.d("rt========="+flightType);
			backtv.setText(Contant.backRuleStr);
			backChangetv.setText(Contant.backGaiStr);
			bachangetickettv.setText(Contant.backGaiQStr);
		}
		// The close icon only dismisses the dialog, and nothing else closes it here.
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	  * 显示航班信息dialog
	  * @param context
	  * @param view
	  * @param id
	  */
	 private void showFlifhtInfo(Context context, View view, int id){
			LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popView = inflater.inflate(id, null);
			Dialog dialog = DialogShow.showDialog(PersonTickeetDetailsActivity.this, popView,Gravity.CENTER);
			TextView owdepart_city=(TextView)popView.findViewById(R.id.dialog_flightinfo_owdepart_city_tv);
			TextView owdepart_time=(TextView)popView.findViewById(R.id.dialog_flightinfo_owdepart_time_tv);
			TextView owdepart_airport=(TextView)popView.findViewById(R.id.dialog_flightinfo_owdepart_airport_tv);
			TextView owdepart_flightno=(TextView)popView.findViewById(R.id.dialog_flightinfo_owdepart_flightno_tv);
			TextView owdepart_arrivecity=(TextView)popView.findViewById(R.id.dialog_flightinfo_owdepart_arrivecity_tv);
			TextView owdepart_arrivetime=(TextView)popView.findViewById(R.id.dialog_flightinfo_owdepart_arrivetime_tv);
			TextView owdepart_arriveairport=(TextView)popView.findViewById(R.id.dialog_flightinfo_owdepart_arriveairport_tv);
			TextView owdepart_flightinfo=(TextView)popView.findViewById(R.id.dialog_flightinfo_owdepart_flightinfo_tv);
			TextView rtdepart_city=(TextView)popView.findViewById(R.id.dialog_flightinfo_rtdepart_city_tv);
			TextView rtdepart_time=(TextView)popView.findViewById(R.id.dialog_flightinfo_rtdepart_time_tv);
			TextView rtdepart_airport=(TextView)popView.findViewById(R.id.dialog_flightinfo_rtdepart_airport_tv);
			TextView rtdepart_flightno=(TextView)popView.findViewById(R.id.dialog_flightinfo_rtdepart_flightno_tv);
			TextView rtdepart_arrivecity=(TextView)popView.findViewById(R.id.dialog_flightinfo_rtdepart_arrivecity_tv);
			TextView rtdepart_arrivetime=(TextView)popView.findViewById(R.id.dialog_flightinfo_rtdepart_arrivetime_tv);
			TextView rtdepart_arriveairport=(TextView)popView.findViewById(R.id.dialog_flightinfo_rtdepart_arriveairport_tv);
			TextView rtdepart_flightinfo=(TextView)popView.findViewById(R.id.dialog_flightinfo_rtdepart_flightinfo_tv);			
			
			owdepart_airport.setText(Util.setFilgtStr(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptCode()));
			owdepart_arriveairport.setText(Util.setFilgtStr(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getArrCode()));
			owdepart_arrivecity.setText(Util.setCity(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getArrCode()));
			owdepart_city.setText(Util.setCity(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptCode()));
			owdepart_arrivetime.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getArrTime());
			owdepart_time.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptTime());
			owdepart_flightno.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFlightNo());
			// Info line in the form "<date> 起飞  — <cabin name>".
			owdepart_flightinfo.setText(PersonMyOvderDetalisTicketBean.segmentGo.get(0).getDeptDate()+" 起飞  — "+PersonMyOvderDetalisTicketBean.segmentGo.get(0).getCabinName());
			
			rtdepart_airport.setText(Util.setFilgtStr(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptCode()));
			rtdepart_arriveairport.setText(Util.setFilgtStr(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getArrCode()));
			rtdepart_arrivecity.setText(Util.setCity(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getArrCode()));
			rtdepart_city.setText(Util.setCity(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptCode()));
			rtdepart_arrivetime.setText(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getArrTime());
			rtdepart_time.setText(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptTime());
			rtdepart_flightno.setText(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getFlightNo());
			rtdepart_flightinfo.setText(PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getDeptDate()+" 起飞  — "+PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getCabinName());
			
			dialog.show();			
	}
	 /**
		 * 显示费用明细的dialog的布局
		 */
		public void showTicketInfo() {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popView = inflater.inflate(R.layout.ticket_order_moneyinfo_dialog, null);
			final Dialog dialog = DialogShow.showDialog(
					PersonTickeetDetailsActivity.this, popView, Gravity.CENTER);
			ImageView imageView = (ImageView) popView
					.findViewById(R.id.ptb_sr_popwindow_close_iv);
			TextView go_jptv = (TextView) popView
					.findViewById(R.id.pricestyle_jp_dialog_ticket);
			TextView go_sftv = (TextView) popView
					.findViewById(R.id.pricestyle_sf_dialog_ticket);
			TextView allprice_ordertv = (TextView) popView
					.findViewById(R.id.allprice_ordertv_dialog_ticket);
			TextView price_sf = (TextView) popView
					.findViewById(R.id.price_sf_dialog_ticket);// 机建燃油费
			TextView price_jp = (TextView) popView
					.findViewById(R.id.price_jp_dialog_ticket);// 机票价
			
			
			TextView backprice_sf = (TextView) popView
					.findViewById(R.id.ticket_dialog_backinfosfmoney_tv);// 返程机建燃油费
			TextView backprice_jp = (TextView) popView
					.findViewById(R.id.ticket_dialog_backinfomoney_tv);// 返程机票价
			LinearLayout backinfoll = (LinearLayout) popView
					.findViewById(R.id.ticket_dialog_backinfo_ll);
			LinearLayout archinfoll = (LinearLayout) popView
					.findViewById(R.id.archpricestyle_sf_dialog_ticket);
			TextView archpricetv=(TextView)popView.findViewById(R.id.archprice_sf_dialog_ticket);
			
			LinearLayout baoxiaoll = (LinearLayout) popView
					.findViewById(R.id.baoxiao_sf_dialog_ticket);//报销费用
			// For a non-direct-sale order ("非直销") the reimbursement-fee row is hidden only when
			// all four address fields equal the text "null"; any filled field shows it. Other
			// address types keep the layout default.
			if(PersonMyOvderDetalisTicketBean.addressType.equals("非直销")){
				if(PersonTicketAdressBean.recipientName.equals("null")&&PersonTicketAdressBean.sendProvince.equals("null")&&PersonTicketAdressBean.sendCity.equals("null")&&PersonTicketAdressBean.sendDetail.equals("null")){
					baoxiaoll.setVisibility(View.GONE);
				}else{
					baoxiaoll.setVisibility(View.VISIBLE);
				}
				
			}
			// Only the exact text "0.0" hides the discount row. "30.0" shows "-30.0", while "0" or
			// "0.00" would also show a row.
			if(!PersonMyOvderDetalisTicketBean.couponAmount.equals("0.0")){
				archinfoll.setVisibility(View.VISIBLE);
				archpricetv.setText("-"+PersonMyOvderDetalisTicketBean.couponAmount);
			}
			// Prices are shown per passenger with a multiplier rather than as a product: two
			// passengers at 850 show "¥850*2".
			if(passengerInfos.size()>1){
				price_jp.setText("¥"
						+ PersonMyOvderDetalisTicketBean.segmentGo.get(0).getTktPriceAdult()+"*"+passengerInfos.size());
				price_sf.setText("¥" + PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFoundPrice()+"*"+passengerInfos.size());
			}
			else{
				price_jp.setText("¥"
						+ PersonMyOvderDetalisTicketBean.segmentGo.get(0).getTktPriceAdult());
				price_sf.setText("¥" + PersonMyOvderDetalisTicketBean.segmentGo.get(0).getFoundPrice());	
			}
			// The total repeats setText's truncation at the dot, so "1280.50" shows "¥1280元" in
			// both branches.
			if (flightType.equals("OW")) {
				backinfoll.setVisibility(View.GONE);
				String[] moneyStr=PersonMyOvderDetalisTicketBean.payAmount.split("[.]");
				allprice_ordertv.setText("¥"+moneyStr[0]+"元");
			} else {
				// The else branch covers every non-"OW" trip type, labels the outbound rows (去)
				// and reads the first return segment for its prices.
				go_jptv.setText("机票(去)");
				go_sftv.setText("机建/燃油(去)");
				if(passengerInfos.size()>1){
					backprice_jp.setText("¥"
							+ PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getTktPriceAdult()+"*"+passengerInfos.size());
					backprice_sf.setText("¥" + PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getFoundPrice()+"*"+passengerInfos.size());
				}
				else{
					backprice_jp.setText("¥"
							+ PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getTktPriceAdult());
					backprice_sf.setText("¥" + PersonMyOvderDetalisTicketBean.segmentsBack.get(0).getFoundPrice());	
				}
				backinfoll.setVisibility(View.VISIBLE);
				String[] moneyStr=PersonMyOvderDetalisTicketBean.payAmount.split("[.]");
				allprice_ordertv.setText("¥"+moneyStr[0]+"元");
			}
			
			// The close icon is wired after show(); this is safe because no tap is handled until
			// this method returns.
			dialog.show();
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			LogUtils.d("orderNum============"+orderNum);
			switch (resultCode) {
			case 1001:
				ovderBiz.seacherOvderDetals(orderNum, "1", "", "", mHandler);
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
		/**
		 * Receives replies from AirlineaPayHttp for both payment methods. Each handled code except
		 * 17 sends BRODCASE_SEND_CANCEL before acting.
		 */
		Handler myHandler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 16:
					
					Intent inten3=new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(inten3);
					// PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread
					// with Contant.payAppKey as the order string.
					final Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							PayTask alipay = new PayTask(PersonTickeetDetailsActivity.this);
							String result = alipay.pay(Contant.payAppKey);
							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							// The result is posted back so that aliPayHandler can handle it on the
							// main thread, where the views can be changed.
							aliPayHandler.sendMessage(msg);
						}
					};

					Thread payThread = new Thread(payRunnable);
					payThread.start();
					break;
				// 55 carries the WeChat prepay data. A null payload shows the payment-failure
				// message instead of a payment.
				case 55:
					
					// The payload is cast before the null check, so only a null payload takes the
					// failure branch.
					weixinData = ((WeixinData) msg.obj);
					Intent intent_send=new Intent(Contant.BRODCASE_SEND_CANCEL);
					sendBroadcast(intent_send);
					if(weixinData!=null){
						LogUtils.d("------------wxzf");
						// Order number, shown amount and trip type are stored in static cost
						// fields before the request, so code outside this class can read them when
						// WeChat reports the result.
						cost.pticketOrderNo=orderNum;
						cost.ptpayMoney=payMoneryText.getText().toString();
						cost.ptflightType=flightType;
						PayReq request = new PayReq();
						request.appId=weixinData.getAppId();
						request.partnerId=weixinData.getPartnerId();
						request.prepayId =weixinData.getPrepayId();
						request.packageValue =weixinData.getPackageStr();
						request.nonceStr = weixinData.getNonceStr();
						request.timeStamp = weixinData.getTimeStamp();
						request.sign = weixinData.getSign();
						// Hands the signed request to the WeChat app; no payment result comes back
						// through this Handler.
						weixin.sendReq(request);
					}else{
							
						Toast.makeText(PersonTickeetDetailsActivity.this, "您的网络不给力哦，获取支付消息失败，请稍后在点点看", 5000).show();
					}
					break;
				// Shows only the failure toast and sends no broadcast.
				case 17:
					Toast.makeText(PersonTickeetDetailsActivity.this, "您的网络不给力哦，获取支付消息失败，请稍后在点点看", 5000).show();
					break;
				// A network state of 0 shows the no-network toast. Otherwise the payment-failure
				// message is shown unless the order number is the text "null".
				case 52:				
					if(Util.getNetState(PersonTickeetDetailsActivity.this)!=0){
						if(!orderNum.equals("null")){
							LogUtils.d("--------微信支付failed--------");
							Intent intentFail=new Intent(Contant.BRODCASE_SEND_CANCEL);
							sendBroadcast(intentFail);
							Toast.makeText(PersonTickeetDetailsActivity.this, "您的网络不给力哦，获取支付消息失败，请稍后在点点看", 5000).show();
						}else{
							Intent inten=new Intent(Contant.BRODCASE_SEND_CANCEL);
							sendBroadcast(inten);
						}
					}				
					else{						
						Intent intentNoNet=new Intent(Contant.BRODCASE_SEND_CANCEL);
						sendBroadcast(intentNoNet);
						Toast.makeText(PersonTickeetDetailsActivity.this, "网络链接错误，无法调起微信支付",5000).show();
					}
					break;
				default:
					break;
				}
			};
		};
		/**
		 * 
		 * 处理支付宝回调信息
		 * 	
		 */
		private Handler aliPayHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SDK_PAY_FLAG: {
					
					Result resultObj = new Result((String) msg.obj);
					String resultStatus = resultObj.resultStatus;

					// 判断resultStatus 为“9000”则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// On success the status row is updated, Contant.payStr is set, the success
						// screen is opened with this order's extras, and this screen finishes.
						statusText.setText("出票中");//修改订单状态
						Contant.payStr="支付完成";
						Intent intent=new Intent(PersonTickeetDetailsActivity.this,TicketPaySuccessActivity.class);
						intent.putExtra("status", "出票中");
						intent.putExtra("orderNum", orderNum);
						// payMoney is the display text from the pay bar, such as "¥1280", not a
						// number.
						intent.putExtra("payMoney", payMoneryText.getText().toString());
						intent.putExtra("ticketType", "1");
						intent.putExtra("flightType", flightType);
						startActivity(intent);
						finish();
						Toast.makeText(PersonTickeetDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					} else {
						// “8000”代表支付结果还在等待确认
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(PersonTickeetDetailsActivity.this, "支付结果确认中",
									Toast.LENGTH_SHORT).show();

						} else {
							// 其他值视为支付未完成
							Toast.makeText(PersonTickeetDetailsActivity.this, "用户取消了支付", Toast.LENGTH_SHORT)
									.show();	
						}
					}
					break;
				}
				case SDK_CHECK_FLAG: {
					
					// Shows msg.obj as text after the "检查结果为：" prefix.
					Toast.makeText(PersonTickeetDetailsActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
							.show();
					break;
				}
				default:
					break;
				}

			}
			
		};

		@Override
		protected void onDestroy() {
			Intent intent=new Intent(Contant.BRODCASE_SEND_CANCEL);
			sendBroadcast(intent);
			super.onDestroy();
		}
}
