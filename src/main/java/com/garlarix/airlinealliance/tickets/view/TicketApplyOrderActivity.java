/*
 * Collects or shows a delivery address for a ticket application and hands it back to the calling
 * screen. With the extra "apply_type" equal to "0" it shows the address held in
 * PersonTicketAdressBean's static fields, read-only and without a save button. Otherwise it
 * refills the form from values in cost's static fields. Tapping the region field opens
 * AirportCityActivity, and onActivityResult writes the chosen city back. Saving checks the fields,
 * stores them in cost and returns them to the caller with result code 1008.
 */
package com.garlarix.airlinealliance.tickets.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.AirportCityActivity;
import com.garlarix.airlinealliance.personal.bean.PersonTicketAdressBean;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;

@ContentView(R.layout.ticket_getapply_activity_layout)
public class TicketApplyOrderActivity extends FragmentActivity implements
		View.OnClickListener {

	@ViewInject(R.id.ticket_apply_account_return)
	private ImageView cancleiv;

	@ViewInject(R.id.ticket_apply_notice_tv)
	private TextView noticetv;
	@ViewInject(R.id.ticket_apply_getphone_et)
	private EditText phoneet;
	@ViewInject(R.id.ticket_apply_address_et)
	private EditText addresset;
	@ViewInject(R.id.ticket_apply_add_et)
	private EditText addret;

	@ViewInject(R.id.ticket_apply_receiver_et)
	private EditText receiveret;

	@ViewInject(R.id.ticket_apply_save_btn)
	private Button savebtn;

	private String phone;
	private String address;
	private String addr;

	private String receivername;
	private String price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Binds the @ContentView layout and the @ViewInject fields; initView dereferences those
		// fields, so this must run first.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.getStringExtra("apply_type").equals("0")) {
				receiveret.setText(PersonTicketAdressBean.recipientName);
				phoneet.setText(PersonTicketAdressBean.mobileNo);

				// The literal text "null" marks a missing province, so only the city is shown;
				// otherwise province and city are joined with no separator.
				if (PersonTicketAdressBean.sendProvince.equals("null")) {
					addret.setText(PersonTicketAdressBean.sendCity);
				} else {
					addret.setText(PersonTicketAdressBean.sendProvince
							+ PersonTicketAdressBean.sendCity);
				}
				addresset.setText(PersonTicketAdressBean.sendDetail);
				// In this mode nothing can be saved: the button is hidden and the fields cannot
				// take focus.
				savebtn.setVisibility(View.GONE);

				receiveret.setFocusable(false);
				phoneet.setFocusable(false);
				addresset.setFocusable(false);
				addret.setFocusable(false);

			} else {
				// An empty saved phone means no earlier save in cost, so the receiver, phone,
				// address and region are restored only when a phone exists.
				if (!cost.ticket_apply_phone.equals("")) {
					receiveret.setText(cost.ticket_apply_receiver);
					phoneet.setText(cost.ticket_apply_phone);
					addresset.setText(cost.ticket_apply_address);
					addret.setText(cost.ticket_apply_add);
				}
			}
		}
		// The notice shows only when cost.selecttype is exactly "back".
		if (cost.selecttype.equals("back")) {
			noticetv.setVisibility(View.VISIBLE);
		} else {
			noticetv.setVisibility(View.GONE);
		}

		// Runs after either branch, so when contacts exist the name and phone are replaced by the
		// most recent contact (the last list element), even in read-only mode.
		if (Contant.TicketCommonContant.contactInfo.size() > 0) {
			receiveret.setText(Contant.TicketCommonContant.contactInfo.get(
					Contant.TicketCommonContant.contactInfo.size() - 1)
					.getContactName());
			phoneet.setText(Contant.TicketCommonContant.contactInfo.get(
					Contant.TicketCommonContant.contactInfo.size() - 1)
					.getContactMobile());
		}
		cancleiv.setOnClickListener(this);
		savebtn.setOnClickListener(this);
		addret.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ticket_apply_save_btn:
			// Fields are checked in the order phone, detail address, region, receiver. The first
			// empty one shows a prompt and returns with no result set. Values that already passed
			// stay written to cost, so a later failure leaves a partial save.
			if (phoneet.getText().toString() != null
					&& phoneet.getText().toString().length() > 0) {
				phone = phoneet.getText().toString();
				cost.ticket_apply_phone = phone;
			} else {
				cost.toast(TicketApplyOrderActivity.this, "请填写手机号码");
				return;
			}
			if (addresset.getText().toString() != null
					&& addresset.getText().toString().length() > 0) {
				address = addresset.getText().toString();
				cost.ticket_apply_address = address;

			} else {
				cost.toast(TicketApplyOrderActivity.this, "请填写详细地址");
				return;
			}
			if (addret.getText().toString() != null
					&& addret.getText().toString().length() > 0) {
				addr = addret.getText().toString();
				cost.ticket_apply_add = addr;
			} else {
				cost.toast(TicketApplyOrderActivity.this, "请选择所在地区");
				return;
			}

			if (receiveret.getText().toString() != null
					&& receiveret.getText().toString().length() > 0) {
				receivername = receiveret.getText().toString();
				cost.ticket_apply_receiver = receivername;
			} else {
				cost.toast(TicketApplyOrderActivity.this, "请填写收件人姓名");
				return;
			}

			// The extras carry the region as "sendCity" and the detail as "sendDetail". The
			// delivery type is always the same fixed express-delivery label.
			Intent inten = new Intent();// 创建Intent对象
			inten.putExtra("sendCity", addr);
			inten.putExtra("sendDetail", address);
			inten.putExtra("recipientName", receivername);
			inten.putExtra("mobileNo", phone);
			inten.putExtra("sendType", "快递¥15元");

			// The caller must check for result code 1008 to read these extras.
			setResult(1008, inten);

			finish();

			break;
		case R.id.ticket_apply_account_return:
			finish();
			break;
		// The region field is filled by picking a city, not by typing; 1006 is the request code
		// matched in onActivityResult.
		case R.id.ticket_apply_add_et:
			Intent intent = new Intent(TicketApplyOrderActivity.this,
					AirportCityActivity.class);
			startActivityForResult(intent, 1006);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.d("------onActivityResult执行------->");
		switch (requestCode) {
		case 1006:
			LogUtils.d("------requestCode==TicketMacro.TICKET_APPLYCITY------->");
			// Only a result code of 1006 from the picker updates the region. In that case data and
			// its "cityname" extra are read without a null check.
			if (resultCode == 1006) {
				LogUtils.d("------cityname------->"
						+ data.getStringExtra("cityname").toString());
				addret.setText(data.getStringExtra("cityname").toString());
			}
			break;

		default:
			break;
		}
	}
}
