/*
 * Shows the details of one insurance claim, fetched by the insure order number passed in the
 * starting intent. onCreate sets up the request helper and the views, shows ProgressActivity and
 * sends the query with myHandler as the callback. Message 55 stores the returned
 * QueryInsurePaymentDetailData in data and fills the views. Messages 52, 53 and 54 close the
 * screen. Every handled message first sends the cancel broadcast through stopProgress. The click
 * handlers read data for the company phone, the product rule and the insurance info.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.dynamic.bean.QueryInsurePaymentDetailData;
import com.garlarix.airlinealliance.dynamic.util.DynamicHttpBiz;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.tickets.util.TicketDialogUtil;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;

@ContentView(R.layout.personal_pay_for_detail_layout)
public class PersonalPayForInfoActivity extends Activity implements View.OnClickListener {
	private DynamicHttpBiz dynamicHttpBiz;
	private ImageView goback;
	private TextView payForNum;
	private TextView artificialPayFor;//人工理赔
	private RelativeLayout payForNumLayout;
	private RelativeLayout productDetail;
	private RelativeLayout baoxianDetail;
	private TextView payForFlight;
	private TextView insuredPeople;
	private TextView insuredPeopleCardId;
	private TextView insureCom;
	private TextView phonetv;
	private String deptCode;
	private String arrCode;
	private String flightNo ;
	private String flightDate ;
	private TextView whatPay;
	
	private String accountName ;
	private String cardIdNum ;
	
	private String insureCompany;
	private String insureOrder;
	
	private Dialog dialog;
	private TextView readyBt;
	
	private Intent intent;
	
	/**
	 * Stays null until message 55 brings a non-null result; onClick and the call dialog read the
	 * phone, rule and info text from it.
	 */
	private QueryInsurePaymentDetailData data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ViewUtils.inject reads @ContentView and sets the layout, so it has to run before
		// initView or the findViewById calls there would find nothing.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		
		dynamicHttpBiz = new DynamicHttpBiz(PersonalPayForInfoActivity.this);
		
		initView();
		
		// Contant.progerName is a shared static label, so it is set just before ProgressActivity
		// starts, so that the label shown belongs to this query.
		Contant.progerName = "正在查询理赔信息";
		Intent intent = new Intent(this,ProgressActivity.class);
		
		startActivity(intent);
		// The claim is looked up by the insure order number the order detail screen passes; the
		// result comes back to myHandler.
		this.dynamicHttpBiz.getQueryInsurePaymentDetail(getIntent().getStringExtra("insureOrderNo"), myHandler);
	}
	/**
	 * Find Views
	 */
	private void initView() {
		phonetv = (TextView) findViewById(R.id.service_phone_num_tv);//保险公司电话
		payForNumLayout = (RelativeLayout) findViewById(R.id.pay_for_num_layout);
		payForNumLayout.setOnClickListener(this);
		payForNum = (TextView) findViewById(R.id.pay_for_num_tv);//理赔单号
		insuredPeople = (TextView) findViewById(R.id.pay_for_people_tv);//被保人姓名
		goback = (ImageView) findViewById(R.id.back);
		goback.setOnClickListener(this);
		payForFlight = (TextView) findViewById(R.id.insurance_flight_tv);//保险航班
		insuredPeopleCardId = (TextView) findViewById(R.id.people_id_card_tv);//被保险人证件号
		insureCom = (TextView) findViewById(R.id.insurance_company_tv);//理赔公司
		artificialPayFor = (TextView) findViewById(R.id.artificial_pay_for_tv);
		artificialPayFor.setOnClickListener(this);
		productDetail = (RelativeLayout) findViewById(R.id.personal_product_detail_layout);//产品规则
		productDetail.setOnClickListener(this);
		baoxianDetail = (RelativeLayout) findViewById(R.id.personal_baoxian_detail_layout);//保险信息
		baoxianDetail.setOnClickListener(this);
		whatPay = (TextView) findViewById(R.id.what_pay_for_tv);//理赔方式是什么
		whatPay.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.artificial_pay_for_tv://人工理赔
			// The call dialog is offered only when a company phone number exists; a null or empty
			// number makes the tap do nothing.
			if (data.getCompanyTel() != null && !data.getCompanyTel().equals("")) {
				this.showHintDialog();
			}
			break;
		case R.id.personal_product_detail_layout://产品规则
			// Only non-empty rule text is shown in the info dialog, and the same check guards the
			// insurance info branch below.
			if (data.getProductRule() != null && !data.getProductRule().equals("")) {
				TicketDialogUtil.showKonwDialog(PersonalPayForInfoActivity.this, data.getProductRule());
			}
			break;
		case R.id.personal_baoxian_detail_layout://保险信息
			if (data.getProductInfo() != null && !data.getProductInfo().equals("")) {
				TicketDialogUtil.showKonwDialog(PersonalPayForInfoActivity.this, data.getProductInfo());
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Builds a confirm-before-calling dialog with two buttons: cancel only dismisses it, while
	 * ready dismisses it and dials the company phone held in data.
	 */
	private void showHintDialog() {

		View view = LayoutInflater.from(this).inflate(
				R.layout.personal_ready_pay_for_phone_dialog, null);
		dialog = new Dialog(this, R.style.choose_dialog);
		dialog.setContentView(view);
		// Touches outside the dialog do not close it, so only its two buttons can.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		TextView cancle = (TextView) view.findViewById(R.id.cancel_tv);
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		readyBt = (TextView) view.findViewById(R.id.ready_tv);//确定拨打
		readyBt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent();
				// ACTION_CALL dials straight away instead of opening the dialer. For example, a
				// company phone of 95500 gives the URI tel:95500.
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:" + data.getCompanyTel()));
				startActivity(intent);
				
			}
		});
	}
	
	/**
	 * Receives the result of getQueryInsurePaymentDetail on the main thread. The progress screen
	 * is cancelled before any branch updates the views or finishes.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 52:
				stopProgress();
				// 52 also shows a network failure toast, while 53 and 54 close silently.
				cost.toast(PersonalPayForInfoActivity.this, "网络连接失败，请稍后重试!");
				PersonalPayForInfoActivity.this.finish();
				break;
			case 53:
				stopProgress();
				PersonalPayForInfoActivity.this.finish();
				break;
			case 54:
				stopProgress();
				PersonalPayForInfoActivity.this.finish();
				break;
			case 55:
				stopProgress();
				data = (QueryInsurePaymentDetailData)msg.obj;
				if (data != null) {
					payForNum.setText(data.getOrderNoMain());//理赔单号
					insuredPeople.setText(data.getInsuredName());//被保人姓名
					// The flight line is the flight date and flight number joined by one space.
					payForFlight.setText(data.getFlightDate()+" "+data.getFlightNo());//保险航班
					insuredPeopleCardId.setText(data.getInsuredId());//被保险人证件号
					insureCom.setText(data.getCompanyName());//理赔公司
					phonetv.setText(data.getCompanyTel());//客服电话
				}else {
					// A 55 message without a result object is treated as "no claim found": a toast
					// is shown and the screen closes.
					cost.toast(PersonalPayForInfoActivity.this, "没有查询到理赔信息");
					PersonalPayForInfoActivity.this.finish();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sends the Contant.BRODCASE_SEND_CANCEL broadcast, the step each result branch takes after
	 * ProgressActivity was started in onCreate.
	 */
	private void stopProgress() {
		Intent intentBroad = new Intent(Contant.BRODCASE_SEND_CANCEL);
		sendBroadcast(intentBroad);
	}

}
