/*
 * Booking page for a service order. It shows the name and remaining count from
 * Macro.ServiceContant and prefills the editable contact fields. It lists the passengers picked on
 * other pages, which are held in the shared static lists Macro.tickNoList or Macro.serviceUseList
 * depending on filgType. Deleting a row edits that shared list and rebuilds the adapter.
 * Submitting passes the matching list to PersonOvderHttpSendBiz, whose result comes back to
 * mHandler, and a success clears both lists and closes the page.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.ChooseOrderActivity;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlineliancea.personal.adapter.PersonServiceTicketNoAdpter;
import com.garlarix.airlineliancea.personal.adapter.PersonServiceUseaAdpter;
import com.garlarix.airlineliancea.personal.util.PersonOvderHttpSendBiz;

/**
 * 预约机场服务：按票号（PersorFligntOrderActivity 填入 Macro.tickNoList，filgType "1"）或按航段
 * （ChooseOrderActivity → ChooseRecognizeeActivity 填入 Macro.serviceUseList，filgType "0"）选好要用服务的旅客，
 * 再提交预约。订单号、联系人与可用次数来自服务订单详情页写入的 Macro.ServiceContant。
 * 选择页面会重新打开本页并关掉旧的一页（instance）。
 */
public class PersonSubscribeActivity extends Activity implements View.OnClickListener {

	/**
	 * Overwritten in onCreate by each new page, so it points at the latest one created.
	 */
	public static PersonSubscribeActivity instance = null;

	private ImageView backImage;
	private TextView nameText, numText;
	private EditText contactNameEdit, contactPhoneEdit;
	private Button ticketBtn, flightBtn, submitBtn;
	private ListView subscribeList;
	String filgType;
	PersonOvderHttpSendBiz ovderBiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_subscribe_layout);
		instance = this;
		ovderBiz = new PersonOvderHttpSendBiz(this);
		// "0" makes the page use serviceUseList; any other value, including a missing extra, makes
		// it use tickNoList.
		filgType = getIntent().getStringExtra("filgType");
		initView();
	}

	private void initView() {
		backImage = (ImageView) findViewById(R.id.person_subscribe_back);
		backImage.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.tv_subscribe_name);
		nameText.setText(Macro.ServiceContant.serviceName);
		numText = (TextView) findViewById(R.id.person_subscribe_num_text);
		numText.setText("可预约" + Macro.ServiceContant.serviceNum + "人次");
		contactNameEdit = (EditText) findViewById(R.id.person_subscribe_contact_name_edit);
		contactNameEdit.setText(Macro.ServiceContant.contactName);
		contactPhoneEdit = (EditText) findViewById(R.id.person_subscribe_contact_phone_edit);
		contactPhoneEdit.setText(Macro.ServiceContant.contactPhone);
		ticketBtn = (Button) findViewById(R.id.person_subscribe_ticket_btn);
		ticketBtn.setOnClickListener(this);
		flightBtn = (Button) findViewById(R.id.person_subscribe_flight_btn);
		flightBtn.setOnClickListener(this);
		submitBtn = (Button) findViewById(R.id.person_subscribe_submit_btn);
		submitBtn.setOnClickListener(this);
		subscribeList = (ListView) findViewById(R.id.person_subscribe_list);
		setListAdapter();
	}

	private void setListAdapter() {
		// Calling equals on the literal keeps a null filgType from throwing.
		if ("0".equals(filgType)) {
			subscribeList.setAdapter(new PersonServiceUseaAdpter(this, Macro.serviceUseList, mListener));
		} else {
			// A new adapter is built on every call, so each deletion redraws the list from the
			// shared list's current contents.
			subscribeList.setAdapter(new PersonServiceTicketNoAdpter(this, Macro.tickNoList, mListener));
		}
	}

	/**
	 * Field initialisers run before onCreate, so this listener exists when initView first builds
	 * the adapter.
	 */
	OnItemBtnClickListener mListener = new OnItemBtnClickListener() {

		@Override
		public void onDelTicket(String ticketNo) {
			// Removes only the first entry equal to the ticket number.
			Macro.tickNoList.remove(ticketNo);
			setListAdapter();
		}

		@Override
		public void onDel(String ovderNum) {
			// Walking backwards lets remove(i) drop every row with this order number without
			// skipping the element that shifts into its place.
			for (int i = Macro.serviceUseList.size() - 1; i >= 0; i--) {
				if (Macro.serviceUseList.get(i).getOvderNum().equals(ovderNum)) {
					Macro.serviceUseList.remove(i);
				}
			}
			setListAdapter();
		}
	};

	/**
	 * 票号行与航段行的删除回调
	 */
	public interface OnItemBtnClickListener {
		void onDelTicket(String ticketNo);

		void onDel(String ovderNum);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 84 按票号预约成功，83 按航段预约成功
			case Macro.SEACHERSERVICETICKSUCCESS:
			case Macro.SEACHERSERVICEFILGHSUCCESS:
				Toast.makeText(PersonSubscribeActivity.this, "预约成功", Toast.LENGTH_SHORT).show();
				// Both shared lists are emptied so that the next booking starts with no
				// passengers.
				Macro.tickNoList.clear();
				Macro.serviceUseList.clear();
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.person_subscribe_back:
			finish();
			break;
		case R.id.person_subscribe_ticket_btn:
			intent.setClass(this, PersorFligntOrderActivity.class);
			// The ticket-number page receives the remaining count as serviceNum; the page opened
			// below gets it as serviseNum, together with the service name.
			intent.putExtra("serviceNum", Macro.ServiceContant.serviceNum);
			startActivity(intent);
			break;
		case R.id.person_subscribe_flight_btn:
			intent.setClass(this, ChooseOrderActivity.class);
			intent.putExtra("type", "0");
			intent.putExtra("serviseNum", Macro.ServiceContant.serviceNum);
			intent.putExtra("productName", Macro.ServiceContant.serviceName);
			startActivity(intent);
			break;
		case R.id.person_subscribe_submit_btn:
			String contactName = contactNameEdit.getText().toString();
			String contactTel = contactPhoneEdit.getText().toString();
			// Only empty strings are refused; text made only of spaces passes.
			if (contactName.equals("") || contactTel.equals("")) {
				Toast.makeText(this, "请填写联系人与电话", Toast.LENGTH_SHORT).show();
			} else if ("0".equals(filgType) && Macro.serviceUseList.size() > 0) {
				ovderBiz.serviceFilghtUse(Macro.serviceUseList, Macro.ServiceContant.serviceOrderNum,
						contactName, contactTel, mHandler);
			} else if (!"0".equals(filgType) && Macro.tickNoList.size() > 0) {
				ovderBiz.serviceTicketNoUse(Macro.tickNoList, Macro.ServiceContant.serviceOrderNum,
						contactName, contactTel, mHandler);
			} else {
				Toast.makeText(this, "请先添加要预约的票号或航段", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
