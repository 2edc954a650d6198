/*
 * Edits the user's phone number. Profile fields arrive as intent extras, and the save button
 * checks the typed number. It then sends the new number, together with all the received fields,
 * through PersonalHttpSendBiz.saveUserInfo. When mHandler gets message 56, the number is stored in
 * Macro.UserContant.mobile, result code 3 is set, and the screen closes.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.util.StringUtil;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;

public class PersonalIphoneActivity extends Activity implements View.OnClickListener {

	private ImageView personal_iphone_return;

	EditText phoneEdit;
	TextView saveBtn;
	ImageView clearImag;

	/**
	 * phone is read from the edit box at save time, while phoneStr comes from the "phoneStr"
	 * extra. Both are passed to saveUserInfo, along with the other fields exactly as received.
	 */
	String nickName, userName, sex, birthday, email, phone, phoneStr;
	PersonalHttpSendBiz nickBiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_iphone);
		// nickBiz is created before any click can reach onClick, which calls saveUserInfo on it.
		nickBiz = new PersonalHttpSendBiz(PersonalIphoneActivity.this);
		getIntents();
		initiphone();
	}

	private void getIntents() {
		Intent intent = getIntent();
		// getStringExtra returns null for any extra the caller did not put, and that null is
		// passed on unchanged to saveUserInfo.
		nickName = intent.getStringExtra("nickName");
		sex = intent.getStringExtra("sex");
		birthday = intent.getStringExtra("birthday");
		userName = intent.getStringExtra("userName");
		email = intent.getStringExtra("email");
		phoneStr = intent.getStringExtra("phoneStr");
	}

	private void initiphone() {

		personal_iphone_return = (ImageView) findViewById(R.id.personal_iphone_return);
		personal_iphone_return.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.personal_nickname_textbox);
		phoneEdit.addTextChangedListener(textWatcher);
		saveBtn = (TextView) findViewById(R.id.personal_iphone_save);
		saveBtn.setOnClickListener(this);
		clearImag = (ImageView) findViewById(R.id.personal_nickname_clear);
	}

	/**
	 * The clear icon follows the text: typing "1" shows it, and deleting back to empty hides it.
	 * The other two callbacks do nothing.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (phoneEdit.getText().toString().equals("")) {
				clearImag.setVisibility(View.GONE);
			} else {
				clearImag.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_iphone_return:
			finish();
			break;
		case R.id.personal_iphone_save:
			// The empty check comes first and the format check second. A request is sent only when
			// both pass.
			phone = phoneEdit.getText().toString();
			if (phone.equals("")) {
				Toast.makeText(PersonalIphoneActivity.this, "电话号码不能为空", 5000)
						.show();
			} else if (!StringUtil.validMobileNumber(phone)) {
				Toast.makeText(PersonalIphoneActivity.this, "手机号码有误", 5000)
						.show();
			} else {
				nickBiz.saveUserInfo(phone, phoneStr, nickName, userName, sex,
						birthday, email, mHandler);
			}
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// user info saved
			case 56:
				// phone still holds the value read when save was clicked, so the global mobile
				// becomes the number just submitted.
				Macro.UserContant.mobile = phone;
				Intent intent = new Intent(PersonalIphoneActivity.this,
						PersonalAccountDataActivity.class);
				// The caller receives result code 3. The intent carries no extras, so the new
				// number is kept only in Macro.UserContant.mobile.
				PersonalIphoneActivity.this.setResult(3, intent);
				PersonalIphoneActivity.this.finish();
				break;
			}

		};

	};

}
