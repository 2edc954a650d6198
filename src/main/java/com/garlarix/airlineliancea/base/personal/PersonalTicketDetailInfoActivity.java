/*
 * Shows the refund details of one flight order in a list, with a back button and a phone shortcut.
 * onCreate injects the annotated layout and views. initView then reads the order number, shows
 * ProgressActivity and asks StrokeHttpContact for the refund details, with handler as the
 * callback. Message 100 carries the list, which is wrapped in a PersonalTicketDetailInfoAdapter
 * and shown, and then the progress screen is cancelled by broadcast.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.stroke.bean.RefundListBean;
import com.garlarix.airlinealliance.stroke.http.StrokeHttpContact;
import com.garlarix.airlinealliance.util.CallPhoneUtil;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.adapter.PersonalTicketDetailInfoAdapter;

import java.util.List;

@ContentView(R.layout.personal_ticketdetail_info_activity)
public class PersonalTicketDetailInfoActivity extends Activity implements View.OnClickListener {
	
	@ViewInject(R.id.personal_ticketdetailinfo_back_iv)
	private ImageView backImageView;
	
	@ViewInject(R.id.personal_ticketdetailinfo_phone_tv)
	private TextView phonetv;
	
	@ViewInject(R.id.personal_ticketdetailinfo_listview)
	private ListView listView;
	
	private StrokeHttpContact httpContact;
	
	private List<RefundListBean> list;
	
	private PersonalTicketDetailInfoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ViewUtils.inject sets the layout and fills the @ViewInject fields; it must run before
		// initView, which calls setOnClickListener on those fields.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		
		initView();
	}

	private void initView() {
		// The order number comes from the "orderNum" extra; it is passed to getRefundDetail as
		// given, even when null.
		String orderNoFlight = getIntent().getStringExtra("orderNum");
		
		Contant.progerName = "正在查询退票详情...";
		Intent intents = new Intent(this, ProgressActivity.class);
		startActivity(intents);
		
		httpContact = new StrokeHttpContact(this);
		httpContact.getRefundDetail(orderNoFlight, handler);
		
		backImageView.setOnClickListener(this);
		phonetv.setOnClickListener(this);
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only code 100 is handled. Any other code leaves the list empty and sends no cancel
			// broadcast.
			case 100:
				// The list is stored in the field before the adapter is built from it, so later
				// code can read the last result.
				list = (List<RefundListBean>) msg.obj;
				setAdapter(list);
				
				Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
				sendBroadcast(inten);
				
				break;

			default:
				break;
			}
		};
	};
	
	private void setAdapter(List<RefundListBean> list){
		adapter = new PersonalTicketDetailInfoAdapter(list, this);
		
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_ticketdetailinfo_back_iv:
			finish();
			break;
		case R.id.personal_ticketdetailinfo_phone_tv:
			// Tapping the phone text opens the call prompt from CallPhoneUtil, not a direct call.
			new CallPhoneUtil(this).showCallPhone(this);
			break;
		default:
			break;
		}
	}

}
