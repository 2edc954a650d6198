/*
 * Shows the payout details for an insurance order: order number, holder name, flight, amount, bank
 * and card. With flag "1" the amount, bank and card come straight from the extras. Otherwise it
 * asks the server for the payment record by order number, and message 80 later fills those three
 * values into the views. The back button and the back key both set result 1001 before closing.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.InsurePaymentBean;
import com.garlarix.airlinealliance.airport.util.AirportCancelDetailsHttpSendBiz;

public class PersonalPayForDetailSecondActivity extends Activity implements OnClickListener {
	private String insureOrder,accountName,flightNo,flightDate,bankName,bankCardNum,insureOrderNum,payMoneyStr;
	private Intent intent;
	private TextView payOrderNum,payMoney,peopleName,payData,payFlightNum,bank,payForState,bankCardId;
	private ImageView goback;
	private InsurePaymentBean payMentInfo;
	private AirportCancelDetailsHttpSendBiz httpBiz;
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
		setContentView(R.layout.personal_pay_for_detail_second_layout);
		// Created before getIntents, because getIntents may send the payment query through it.
		httpBiz=new AirportCancelDetailsHttpSendBiz(PersonalPayForDetailSecondActivity.this);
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
		String flag = intent.getStringExtra("flag");
		// Flag "1" is what the first step sends after a successful submit, so the values it passed
		// are shown without another request.
		if(flag.equals("1")){
			payMoneyStr=intent.getStringExtra("payMoney");
			bankName=intent.getStringExtra("bankname");
			bankCardNum=intent.getStringExtra("bankcard");
		}else{
			// The reply lands in myHandler as message 80; until then the amount, bank and card
			// fields are null, so initView leaves those views empty.
			httpBiz.queryInsurePayment(insureOrderNum, myHandler);
		}
	}


	private void initView() {
		payOrderNum=(TextView)findViewById(R.id.insurance_num_tv_two);
		payOrderNum.setText(insureOrder);
		payMoney=(TextView)findViewById(R.id.pay_for_price_tv_two);
		payMoney.setText(payMoneyStr);
		peopleName=(TextView)findViewById(R.id.pay_for_people_tv_two);
		peopleName.setText(accountName);
		payData=(TextView)findViewById(R.id.pay_for_date_tv_two);
		payData.setText(flightDate);
		payFlightNum=(TextView)findViewById(R.id.pay_flight_num_tv_two);
		payFlightNum.setText(flightNo+")");
		bank=(TextView)findViewById(R.id.pay_bank_name_tv_two);
		bank.setText(bankName);
		payForState=(TextView)findViewById(R.id.pay_for_state_tv);
		bankCardId=(TextView)findViewById(R.id.bank_card_num_tv_two);
		bankCardId.setText(bankCardNum);
		goback=(ImageView)findViewById(R.id.back);
		goback.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			// onBackPressed already sets the result and finishes the activity; the finish call
			// here follows it.
			onBackPressed();
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Sets result 1001 with an empty intent, so a caller that started this screen for a result can
	 * tell it was left by going back.
	 */
	@Override
	public void onBackPressed() {
		Intent intent=new Intent();
		setResult(1001,intent);
		super.onBackPressed();
	}
}
