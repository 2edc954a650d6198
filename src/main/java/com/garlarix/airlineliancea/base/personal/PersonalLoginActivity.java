/*
 * Logs in with a phone number and an SMS code. The code button validates the number, asks
 * Biz.setMessage to send a code and starts timeCount on that button. The login button validates
 * the number and the six-digit code, then calls PersonalHttpSendBiz.setLogin with mHandler. Only
 * message 17 is handled: msg.obj carries the user code and arg1 marks a first login; every other
 * message is ignored.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.base.util.Biz;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.StringUtil;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;
import com.garlarix.airlineliancea.personal.util.TimeCount;

/**
 * 手机号加短信验证码登录（未注册的手机号登录即注册）。
 * 登录成功后保存 userCode（Contant.userCode 和 SharedPreferences "userInfo" 的 "ueserCode"），
 * 返回结果 1；首次登录发出领取代金券的广播；由消息推送打开（pushType 为 "1"）时接着进入消息中心。
 */
public class PersonalLoginActivity extends Activity implements View.OnClickListener {

	EditText phoneEdit;
	EditText codeEdit;
	Button getCodeBtn;
	Button loginBtn;

	Biz codeBiz;
	PersonalHttpSendBiz loginBiz;
	TimeCount timeCount;
	/**
	 * The "pushType" extra; it is null when the page was not opened from a push.
	 */
	String pushType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_login);
		pushType = getIntent().getStringExtra("pushType");
		codeBiz = new Biz(this);
		loginBiz = new PersonalHttpSendBiz(this);

		findViewById(R.id.personal_login_return).setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.personal_login_iphone_edit);
		codeEdit = (EditText) findViewById(R.id.personal_login_code_edit);
		getCodeBtn = (Button) findViewById(R.id.personal_login_getcode_btn);
		getCodeBtn.setOnClickListener(this);
		loginBtn = (Button) findViewById(R.id.personal_login_affirm_btn);
		loginBtn.setOnClickListener(this);
		// Built with 60000, 1000 and the code button. It is started only after a code request and
		// cancelled in onDestroy.
		timeCount = new TimeCount(60000, 1000, getCodeBtn);
	}

	@Override
	public void onClick(View v) {
		// Read on every click, including back, where it is not used.
		String mobile = phoneEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.personal_login_return:
			finish();
			break;
		case R.id.personal_login_getcode_btn:// 获取验证码
			if (!StringUtil.validMobileNumber(mobile)) {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			} else {
				codeBiz.setMessage(mobile);
				// Starts right after the request is issued, without waiting for the request's
				// result.
				timeCount.start();
			}
			break;
		case R.id.personal_login_affirm_btn:// 登录
			String code = codeEdit.getText().toString().trim();
			if (!StringUtil.validMobileNumber(mobile)) {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			} else if (!StringUtil.validSendCode(code)) {
				Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
			} else {
				loginBiz.setLogin(mobile, code, mHandler);
			}
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 17:// 登录成功
				Contant.userCode = (String) msg.obj;
				// Stored under the key "ueserCode" as spelled; any code that reads the saved value
				// must use the same key.
				SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
				editor.putString("ueserCode", Contant.userCode);
				// commit() writes synchronously, so the user code is saved before the page closes.
				editor.commit();
				// arg1 of 1 marks a first login; on any other value no broadcast is sent.
				if (msg.arg1 == 1) {
					// 首次登录送代金券，订票页收到广播后弹出代金券对话框
					sendBroadcast(new Intent(Contant.BRODCASE_SEND_VOUCHER));
				}
				setResult(1);
				// Started before finish() so the message center opens as this page closes.
				if ("1".equals(pushType)) {
					startActivity(new Intent(PersonalLoginActivity.this, PersonalNotificationsActivity.class));
				}
				finish();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		timeCount.cancel();
		super.onDestroy();
	}
}
