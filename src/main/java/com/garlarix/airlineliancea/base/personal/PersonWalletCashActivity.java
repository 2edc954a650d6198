/*
 * Collects two text inputs and submits them as a cash-out request. onCreate builds the
 * PersonalInviteWalletHttpBiz and binds the views. The submit button passes the carNumEdit text,
 * then the moneyEdit text, to seacherWalletCash together with myHandler. A message with what 68
 * closes the screen.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlineliancea.personal.util.PersonalInviteWalletHttpBiz;

public class PersonWalletCashActivity extends Activity implements
		View.OnClickListener {
	ImageView backImage;
	EditText carNumEdit;
	EditText moneyEdit;
	Button okBtn;
	PersonalInviteWalletHttpBiz walletBiz;

	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only message 68 ends the activity; any other code leaves the form open with its
			// entries kept.
			case 68:
				finish();
				break;

			default:
				break;
			}
		}

	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_pay_take_money);
		walletBiz = new PersonalInviteWalletHttpBiz(this);
		initView();
	}

	private void initView() {
		backImage = (ImageView) findViewById(R.id.person_pay_back_imv);
		backImage.setOnClickListener(this);
		moneyEdit = (EditText) findViewById(R.id.person_wallet_scanf_number_edt);
		carNumEdit = (EditText) findViewById(R.id.person_wallet_pay_number_edt);
		okBtn = (Button) findViewById(R.id.person_wallet_submit_btn);
		okBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_pay_back_imv:
			finish();
			break;
		case R.id.person_wallet_submit_btn:
			// Both fields must be non-empty. Text made only of spaces passes this check, and no
			// numeric check on the amount happens here.
			if (!carNumEdit.getText().toString().equals("")
					&& !moneyEdit.getText().toString().equals("")) {
				walletBiz.seacherWalletCash(carNumEdit.getText().toString(),
						moneyEdit.getText().toString(), myHandler);
			} else {
				Toast.makeText(this, "请输入完成信息", 5000).show();
			}
			break;
		default:
			break;
		}
	}
}
