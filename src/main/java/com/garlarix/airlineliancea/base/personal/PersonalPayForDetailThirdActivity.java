/*
 * Shows the outcome of an insurance payout for one order and offers to enter the bank card again.
 * getIntents reads the order, holder and flight extras, then always queries the payment record by
 * order number. initView binds the views while the amount, bank and card are still unset, and
 * message 80 later fills them from the returned bean. The next-write button reopens the first step
 * with the same order and flight extras and closes this screen.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.InsurePaymentBean;
import com.garlarix.airlinealliance.airport.util.AirportCancelDetailsHttpSendBiz;

public class PersonalPayForDetailThirdActivity extends Activity implements OnClickListener {
	private String insureOrder,accountName,flightNo,flightDate,bankName,bankCardNum,insureOrderNum;
	private String payMoneyStr,arrCode,deptCode;
	private Intent intent;
	private TextView payOrderNum,payMoney,peopleName,payData,payFlightNum,bank,payForState,bankCardId;
	private ImageView goback;
	private LinearLayout hintLayout;
	private RelativeLayout failTitle,successTitle;
	private Button nextWrite;
	private InsurePaymentBean payMentInfo;
	private AirportCancelDetailsHttpSendBiz httpBiz;
	/**
	 * Same handling as the second step: message 80 carries an InsurePaymentBean under "data" and
	 * overwrites the three payment fields and their views.
	 */
	private Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//查询保险理赔支付详情接口回调函数
			case 80:
				Bundle bundle=msg.getData();
				payMentInfo=(InsurePaymentBean) bundle.getSerializable("data");
				payMoneyStr=payMentInfo.getPayAmount();
				bankName=payMentInfo.getBankName();
				bankCardNum=payMentInfo.getBankNo();
				payMoney.setText(payMoneyStr);
				bank.setText(bankName);
				bankCardId.setText(bankCardNum);
				break;
			default:
				break;
			}
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_pay_for_detail_third_layout);
		// The query is sent inside getIntents, before initView looks up payMoney, bank and
		// bankCardId. The reply's handler writes to those views, so it must be handled only after
		// onCreate returns.
		getIntents();
		initView();
	}
	
	private void getIntents() {
		intent = getIntent();
		insureOrder=intent.getStringExtra("insureOrder");
		accountName=intent.getStringExtra("accountName");
		flightNo=intent.getStringExtra("flightNo");
		flightDate=intent.getStringExtra("flightDate");
		insureOrderNum=intent.getStringExtra("insureOrderNo");
		arrCode=intent.getStringExtra("arrCode");
		deptCode=intent.getStringExtra("deptCode");
		httpBiz=new AirportCancelDetailsHttpSendBiz(PersonalPayForDetailThirdActivity.this);
		// Unlike the second step, there is no flag check here, so the payment record is always
		// fetched from the server.
		httpBiz.queryInsurePayment(insureOrderNum, myHandler);
	}

	private void initView() {
		successTitle=(RelativeLayout)findViewById(R.id.success_title);
		failTitle=(RelativeLayout)findViewById(R.id.fail_title);
		hintLayout=(LinearLayout)findViewById(R.id.cause_hint_layout);
		nextWrite=(Button)findViewById(R.id.next_write_btn);
		nextWrite.setOnClickListener(this);
		payOrderNum=(TextView)findViewById(R.id.insurance_num_tv_thrid);
		payOrderNum.setText(insureOrder);
		payMoney=(TextView)findViewById(R.id.pay_for_price_tv_thrid);
		// payMoneyStr, bankName and bankCardNum are still null here, so these three views start
		// empty until message 80 fills them.
		payMoney.setText(payMoneyStr);
		peopleName=(TextView)findViewById(R.id.pay_for_people_tv_thrid);
		peopleName.setText(accountName);
		payData=(TextView)findViewById(R.id.pay_for_date_tv_thrid);
		payData.setText(flightDate);
		payFlightNum=(TextView)findViewById(R.id.pay_flight_num_tv_thrid);
		payFlightNum.setText(flightNo+")");
		bank=(TextView)findViewById(R.id.pay_bank_name_tv_thrid);
		bank.setText(bankName);
		bankCardId=(TextView)findViewById(R.id.bank_card_num_tv_thrid);
		bankCardId.setText(bankCardNum);
		payForState=(TextView)findViewById(R.id.pay_for_third_state_tv);
		goback=(ImageView)findViewById(R.id.back_thrid);
		goback.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_thrid:
			finish();
			break;
		// Restarts the bank card entry with the order number, flight number, date, airport codes,
		// holder name and insurance order number this screen was given. It then finishes, so going
		// back does not return here.
		case R.id.next_write_btn:
			Intent intent=new Intent(PersonalPayForDetailThirdActivity.this,PersonalPayForDetailFirstActivity.class);
			intent.putExtra("insureOrder", insureOrder);
			intent.putExtra("flightNo", flightNo);
			intent.putExtra("flightDate", flightDate);
			intent.putExtra("arrCode", arrCode);
			intent.putExtra("deptCode", deptCode);
			intent.putExtra("accountName", accountName);
			intent.putExtra("insureOrderNo", insureOrderNum);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
