/*
 * Collects a bank and card number for a flight insurance payout and submits them. onCreate reads
 * the order and flight extras, then initView starts a payout query and binds the views. Reply 72
 * stores searchInfo and shows the amount; the amount-detail tap needs that bean. The bank chooser
 * returns through onActivityResult, which sets the bank name and bankCode, while a text watcher
 * recolours the submit button. Submit checks both fields and shows a confirmation dialog whose
 * confirm button sends the card. Reply 71 then opens the second step with bank, card, amount and
 * flight data, and this screen finishes.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.InsurePushPeopleBean;
import com.garlarix.airlinealliance.airport.util.AirportCancelDetailsHttpSendBiz;
import com.garlarix.airlinealliance.stroke.activity.LiPeiCircleActivity;

public class PersonalPayForDetailFirstActivity extends Activity implements
		OnClickListener {
	private TextView payOrderNum,payMoney,peopleName,payData,whatPay,bank,bankDialog,cardIdDialog,cancelBt,readyBt;
	/**
	 * All but bankCode are read from the launching intent in getIntents; bankCode is filled only
	 * when the bank chooser returns, and it is sent with the card on confirm.
	 */
	private String insureOrder,flightNo,flightDate,arrCode,deptCode,accountName,insureOrderNo,insuraceRule,insuraceId,bankCode;
	private EditText cardId;
	private Intent intent;
	private LinearLayout chooseBank;
	private Button submit;
	private ImageView goback;
	private Dialog dialog;
	private RelativeLayout moneyDetail;
	private View view;
	private InsurePushPeopleBean searchInfo;
	private AirportCancelDetailsHttpSendBiz httpBiz;
	/**
	 * Used both as the request code and as the expected result code in onActivityResult, so the
	 * chooser has to finish with result 11 for its choice to be taken.
	 */
	private static final int REQUESTCODE_BANK_ACTIVITY = 11;

	/**
	 * Built as a field, so it is bound to the looper of the thread that creates the activity; the
	 * HTTP helper receives it in both calls and answers with message 72 or 71.
	 */
	private Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//获取到赔付金额和赔付项目
			case 72:
				Bundle bundle=msg.getData();
				// searchInfo stays null until this message arrives. Tapping pay_for_layout before
				// then is ignored, and a submit reply arriving first passes no amount.
				searchInfo=(InsurePushPeopleBean) bundle.getSerializable("data");	
				payMoney.setText(searchInfo.getAmount());
				break;
			//提交赔付银行卡成功，跳转到赔付详情第二步
			case 71:
				intent = new Intent(PersonalPayForDetailFirstActivity.this,PersonalPayForDetailSecondActivity.class);
				intent.putExtra("flag", "1");
				intent.putExtra("bankname", bank.getText().toString());
				intent.putExtra("bankcard", cardId.getText().toString());
				intent.putExtra("payMoney", searchInfo != null ? searchInfo.getAmount() : null);
				intent.putExtra("insureOrder", insureOrder);
				intent.putExtra("accountName", accountName);
				intent.putExtra("flightNo", flightNo);
				intent.putExtra("flightDate", flightDate);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}
		
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_pay_for_detail_first_layout);
		
		// getIntents must run first, because initView sends the flight fields in the query and
		// writes the order number and name into views.
		getIntents();
		initView();
	}
	
	private void getIntents() {
		intent = getIntent();
		insureOrder=intent.getStringExtra("insureOrder");//保险单号
		flightNo=intent.getStringExtra("flightNo");//航班号
		flightDate=intent.getStringExtra("flightDate");//航班时间
		arrCode=intent.getStringExtra("arrCode");//到达城市code
		deptCode=intent.getStringExtra("deptCode");//起飞城市code
		accountName=intent.getStringExtra("accountName");//姓名
		insureOrderNo=intent.getStringExtra("insureOrderNo");//保险单号
		insuraceRule=intent.getStringExtra("insuraceRule");
		insuraceId=intent.getStringExtra("insuraceId");
		LogUtils.d("接收intent数据-----------"+insureOrder+" "+accountName+" "+insureOrderNo+" "+arrCode+" "+deptCode+" "+flightDate);
	}

	private void initView() {
		httpBiz=new AirportCancelDetailsHttpSendBiz(this);
		// The request goes out before payMoney is looked up, and the handler for its reply writes
		// to payMoney, so the reply must be handled only after initView has returned.
		httpBiz.queryInsurePush(flightNo, flightDate, arrCode, deptCode, myHandler);
		payOrderNum=(TextView)findViewById(R.id.insurance_num_tv);
		payOrderNum.setText(insureOrder);
		payMoney=(TextView)findViewById(R.id.pay_for_price_tv);
		peopleName=(TextView)findViewById(R.id.pay_for_people_tv);
		peopleName.setText(accountName);
		payData=(TextView)findViewById(R.id.pay_for_flight_tv_first);
		payData.setText(flightDate + "  " +flightNo+")");
		submit=(Button)findViewById(R.id.pay_submit_bt);
		submit.setOnClickListener(this);
		goback=(ImageView)findViewById(R.id.back);
		goback.setOnClickListener(this);
		bank=(TextView)findViewById(R.id.pay_bank_name_tv);
		cardId=(EditText)findViewById(R.id.scanf_num_tv);
		OnClickEditLength();
		chooseBank=(LinearLayout)findViewById(R.id.pay_choose_bank);
		chooseBank.setOnClickListener(this);
		whatPay=(TextView)findViewById(R.id.what_pay_for_tv);
		whatPay.setOnClickListener(this);
		moneyDetail=(RelativeLayout)findViewById(R.id.pay_for_layout);
		moneyDetail.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_choose_bank:
			intent=new Intent(PersonalPayForDetailFirstActivity.this,PersonalChooseBankActivity.class);
			intent.putExtra("bank", bank.getText().toString());
			startActivityForResult(intent, REQUESTCODE_BANK_ACTIVITY);
			break;
		// Opens the claim detail screen only once the query reply has set searchInfo. It passes
		// delay, amount and product name from that bean, plus the rule, id and order number from
		// the launching intent.
		case R.id.pay_for_layout:
			if(searchInfo==null){
				break;
			}
			intent=new Intent(PersonalPayForDetailFirstActivity.this,LiPeiCircleActivity.class);
			intent.putExtra("delaysTime", searchInfo.getDelayTime());
			intent.putExtra("amountOfInsurace", searchInfo.getAmount());
			intent.putExtra("insuraceRule", insuraceRule);
			intent.putExtra("insuraceId", insuraceId);
			intent.putExtra("insuraceOrderNum", insureOrderNo);
			intent.putExtra("orderName", searchInfo.getInsuranceProductName());
			intent.putExtra("flightNo", flightNo);
			intent.putExtra("flightDate", flightDate);
			intent.putExtra("arrCode", arrCode);
			intent.putExtra("deptCode", deptCode);
			startActivity(intent);
			break;
		// The button is always clickable and its background is only a hint, so both fields are
		// checked again here; a blank bank or card shows a toast instead of the dialog.
		case R.id.pay_submit_bt:
			if(!bank.getText().toString().equals("")&&!cardId.getText().toString().equals("")){
				showReadyCaedId();
			}else{
				Toast.makeText(getApplicationContext(), "请填写完整信息", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * After every edit, non-empty card text with a chosen bank name gives the active background,
	 * and anything else gives the unchecked one. Example: deleting the last digit leaves length 0
	 * and switches the button to unchecked.
	 */
	private void OnClickEditLength() {
		cardId.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String str = cardId.getText().toString();
				if(str.length()>0 && !bank.getText().toString().equals("")){
					submit.setBackgroundResource(R.drawable.ticket_button_roundconner);
				}else{
					submit.setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Both codes must equal 11; a cancelled chooser returns a different result code and leaves
		// bank and bankCode untouched.
		if(requestCode == REQUESTCODE_BANK_ACTIVITY && resultCode == REQUESTCODE_BANK_ACTIVITY){
			String name = data.getStringExtra("name");
			bankCode = data.getStringExtra("code");
			bank.setText(name);
			// This path only turns the button active; switching back to inactive happens in the
			// text watcher.
			if(!bank.getText().toString().equals("")&&!cardId.getText().toString().equals("")){
				submit.setBackgroundResource(R.drawable.ticket_button_roundconner);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds a fresh confirmation dialog on every submit tap, showing the bank and card so the
	 * user can check them before anything is sent.
	 */
	private void showReadyCaedId() {
		view=LayoutInflater.from(PersonalPayForDetailFirstActivity.this).inflate(R.layout.personal_ready_card_num_dialog, null);
		dialog=new Dialog(PersonalPayForDetailFirstActivity.this,R.style.choose_dialog);
		bankDialog=(TextView)view.findViewById(R.id.bank_tv);
		cardIdDialog=(TextView)view.findViewById(R.id.card_id_tv);
		bankDialog.setText(bank.getText().toString());
		cardIdDialog.setText(cardId.getText().toString());
		
		dialog.setContentView(view);
		// Touches outside the dialog don't close it, which leaves the cancel and confirm buttons
		// as the ways out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		cancelBt=(TextView)view.findViewById(R.id.cancel_tv);
		cancelBt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		readyBt=(TextView)view.findViewById(R.id.ready_tv);
		readyBt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Sends the card, order number and bank code. The dialog closes at once, but the
				// next step opens only when message 71 arrives, so nothing changes on screen until
				// then.
				httpBiz.bankCarAirportPayfor(accountName, cardId.getText().toString(), insureOrderNo, accountName, bankCode, myHandler);
				dialog.dismiss();
			}
		});
	}
	
}
