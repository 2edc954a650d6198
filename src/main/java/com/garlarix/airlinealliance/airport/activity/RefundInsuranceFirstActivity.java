/*
 * First step of an insurance refund. It takes a passenger list and a contact name and mobile from
 * the Bundle, and keeps only passengers whose insure status is "1" or "7". Ticking a row adds that
 * passenger to airportSearchList through mListener. The contact can be replaced from
 * PersonCommonContactActivity, whose choice is read from the shared
 * Contant.TicketCommonContant.contactInfo rather than from the returned Intent. After
 * confirmation, cancelAirport sends the ticked list and answers on mHandler. On message 67 the
 * screen broadcasts Contant.BRODCASE_SEND_CANCEL, then hands the ticked list to
 * RefundInsuranceSecondActivity and closes.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.adapter.RefundInsuranceFirstAdapter;
import com.garlarix.airlinealliance.airport.util.AirportCancelDetailsHttpSendBiz;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.personal.bean.PersonAirportDetailsInfo;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonCommonContactActivity;

import java.util.ArrayList;

public class RefundInsuranceFirstActivity extends Activity implements View.OnClickListener {
	private ImageView goback;
	private TextView peopleName;
	private TextView peoplePhone;
	private RelativeLayout chooseContact;
	private Button applyInsurance;
	private ListView peopleList;
	private Intent intent;
	private ArrayList<PersonAirportDetailsInfo> searchList;	//可退保的乘客列表
	private RefundInsuranceFirstAdapter peopleAdapter;
	private ArrayList<PersonSearchContactBean> connectlist; // 常用联系人列表
	private ArrayList<PersonAirportDetailsInfo> airportContactList;	//订单详情传过来的乘客列表
	/**
	 * Passengers ticked for refund. This list is what cancelAirport submits and what the second
	 * step displays.
	 */
	private ArrayList<PersonAirportDetailsInfo> airportSearchList;
	AirportCancelDetailsHttpSendBiz airportCancelHttp;
	/**
	 * Request code that onActivityResult matches for the contact picker.
	 */
	private static final int RESQUESTCODE_COMMOMCONTACTS = 1001;
	String contactName,contactMobile;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.airport_refund_insurance_first);
		airportCancelHttp = new AirportCancelDetailsHttpSendBiz(this);
		// Both lists must exist before initView fills searchList and before any tick reaches
		// mListener.
		searchList = new ArrayList<PersonAirportDetailsInfo>();
		airportSearchList = new ArrayList<PersonAirportDetailsInfo>();
		// Must precede initView, which filters airportContactList. The Bundle must be present and
		// carry "airportList", because size() is called on it.
		getIntents();
		initView();
	}

	private void getIntents() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		contactName = bundle.getString("contactName");
		contactMobile = bundle.getString("contactMobile");
		airportContactList = (ArrayList<PersonAirportDetailsInfo>) bundle.getSerializable("airportList");
	}

	private void initView() {
		goback = (ImageView) findViewById(R.id.airport_back_btn);
		goback.setOnClickListener(this);
		
		LogUtils.e("########"+airportContactList.size());
		//过滤列表
		for(int i=0;i<airportContactList.size();i++){
			// getInsureStatus must be non-null. For statuses "1", "3", "7" the list gets two rows.
			// Each row is a fresh object carrying only the seven copied fields.
			if(airportContactList.get(i).getInsureStatus().equals("1") || airportContactList.get(i).getInsureStatus().equals("7")){
				PersonAirportDetailsInfo contactInfo = new PersonAirportDetailsInfo();
				contactInfo.setOrderNoInsure(airportContactList.get(i).getOrderNoInsure());
				contactInfo.setPassengerName(airportContactList.get(i).getPassengerName());
				contactInfo.setFlightDate(airportContactList.get(i).getFlightDate());
				contactInfo.setFlightNo(airportContactList.get(i).getFlightNo());
				contactInfo.setPassengerId(airportContactList.get(i).getPassengerId());
				contactInfo.setInsureStatus(airportContactList.get(i).getInsureStatus());
				contactInfo.setId(airportContactList.get(i).getId());
				searchList.add(contactInfo);				
			}
		}
		
		LogUtils.e("########aaa"+searchList.size());
		// mListener is handed to the adapter so that row ticks reach onPayForCoimm.
		peopleAdapter = new RefundInsuranceFirstAdapter(this, searchList,mListener,0);
		peopleList = (ListView) findViewById(R.id.airport_choose_insuranced_list);
		peopleList.setAdapter(peopleAdapter);
		// Fixes the list height to fit every filtered row.
		setListViewHeight(peopleList);
		
		
		chooseContact = (RelativeLayout) findViewById(R.id.airport_choose_contact);
		chooseContact.setOnClickListener(this);
		applyInsurance = (Button) findViewById(R.id.airport_apply_insurance_btn);
		applyInsurance.setOnClickListener(this);
		
		peopleName = (TextView) findViewById(R.id.airport_choose_insuranced_name);
		// Starts with the contact from the Intent; onActivityResult may replace it later.
		peopleName.setText(contactName);
		peoplePhone = (TextView) findViewById(R.id.airport_choose_insuranced_phone);
		peoplePhone.setText(contactMobile);
	}

	public interface OnItemBtnClickListener {
		public void onPayForCoimm(int postion);
	}

	/**
	 * Keeps airportSearchList, the list submitted for refund, equal to the ticked rows of
	 * searchList: a ticked row is added, an unticked one removed.
	 */
	OnItemBtnClickListener mListener = new OnItemBtnClickListener() {

		@Override
		public void onPayForCoimm(int postion) {
			if (searchList.get(postion).isIfSelect()) {
				airportSearchList.add(searchList.get(postion));
			} else {
				// ArrayList.remove drops the first element equal to the given one. When no such
				// element is there, it returns false and leaves the list unchanged.
				airportSearchList.remove(searchList.get(postion));
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.airport_back_btn:
			finish();
			break;
		case R.id.airport_choose_contact:
			intent = new Intent(this, PersonCommonContactActivity.class);
			intent.putExtra("contactType", "1");
			startActivityForResult(this.intent, RESQUESTCODE_COMMOMCONTACTS);
			break;
		case R.id.airport_apply_insurance_btn:
			setAirportCancelDialog();
			
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode and data are ignored. Any entries in the shared contact list are applied, so
		// an empty list leaves the current contact shown.
		switch (requestCode) {
		case RESQUESTCODE_COMMOMCONTACTS:
			connectlist = Contant.TicketCommonContant.contactInfo;
			if (connectlist.size() > 0) {
				getConnecters();
			}
			break;
		}
	}
	
	/**
	 * Only message 67 is acted on; every other code falls to default and is ignored.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 67:	//退保成功
				// The broadcast goes out first, then the second step opens with the ticked list
				// and this screen finishes.
				Intent intet = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(intet);
				
				Intent intent = new Intent(RefundInsuranceFirstActivity.this,RefundInsuranceSecondActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("airportSeacherList", airportSearchList);	//传递列表
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	private void getConnecters() {
		// Uses the last entry of the shared list. The name is always replaced. The phone is
		// replaced only when non-null and non-empty; otherwise a toast is shown and the old phone
		// stays.
		peopleName.setText(connectlist.get(connectlist.size() - 1)
				.getContactName());
		if (connectlist.get(connectlist.size() - 1).getContactMobile() != null
				&& !connectlist.get(connectlist.size() - 1).getContactMobile().equals("")) {
			peoplePhone.setText(connectlist.get(connectlist.size() - 1)
					.getContactMobile());
		} else {
			Toast.makeText(getApplicationContext(), "联系人列表为空", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	/**
	 * Measures every row unconstrained and sums the heights, then adds the divider height times
	 * (count − 1). Three rows of 100 px with a 2 px divider give 304. With no rows the result is
	 * minus the divider height.
	 */
	public void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}
	
	private void setAirportCancelDialog() {
		// The dialog cannot be dismissed with the back key; only its two buttons close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(RefundInsuranceFirstActivity.this);
		builder.setMessage("亲，退订申请后无法撤销，确定提交退订申请吗?")
				.setCancelable(false)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The shared progress text is set before ProgressActivity starts.
								Contant.progerName = "正在提交退保申请，请稍等";
								Intent intent = new Intent(RefundInsuranceFirstActivity.this,
									ProgressActivity.class);
								startActivity(intent);
								// The ticked list is sent as it stands, even if nothing is ticked.
								// The reply arrives as a message on mHandler.
								airportCancelHttp.cancelAirport(airportSearchList,mHandler);
								dialog.cancel();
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
}
