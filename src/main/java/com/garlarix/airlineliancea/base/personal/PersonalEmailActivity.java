/*
 * Edits the email address in the user profile. onCreate copies all seven profile values from the
 * intent. Save validates the new address, then resends the whole profile through
 * PersonalHttpSendBiz.saveUserInfo with only the email replaced. The global
 * Macro.UserContant.email changes only when the handler receives message 56; 4112 and 4113 show
 * failure toasts and leave the page open for another try.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.util.StringUtil;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;

/**
 * 修改电子邮箱；保存后更新 Macro.UserContant.email，返回结果 4。
 * 结果不带 Intent：个人资料页的请求码 4 也用于裁剪头像，带数据的结果会被当成裁剪结果。
 */
public class PersonalEmailActivity extends Activity implements View.OnClickListener {

	EditText emailEdit;
	/**
	 * These values are passed back unchanged on save, because every request carries all seven
	 * fields; only email is overwritten from the edit box.
	 */
	String nickName, userName, sex, birthday, phone, email, phoneStr;
	PersonalHttpSendBiz emailBiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_email);
		emailBiz = new PersonalHttpSendBiz(this);
		nickName = getIntent().getStringExtra("nickName");
		userName = getIntent().getStringExtra("userName");
		sex = getIntent().getStringExtra("sex");
		birthday = getIntent().getStringExtra("birthday");
		phone = getIntent().getStringExtra("phone");
		email = getIntent().getStringExtra("email");
		phoneStr = getIntent().getStringExtra("phoneStr");

		findViewById(R.id.personal_email_return).setOnClickListener(this);
		findViewById(R.id.personal_email_save).setOnClickListener(this);
		findViewById(R.id.personal_email_clear).setOnClickListener(this);
		emailEdit = (EditText) findViewById(R.id.personal_email_textbox);
		// 没有值时服务器给的是文字 "null"
		if (!Macro.UserContant.email.equals("null")) {
			// The box is prefilled from the global value, not from the "email" extra.
			emailEdit.setText(Macro.UserContant.email);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_email_return:
			finish();
			break;
		case R.id.personal_email_clear:
			emailEdit.setText("");
			break;
		case R.id.personal_email_save:
			// Assigned before the request so that, on success, the handler stores exactly the
			// value that was sent.
			email = emailEdit.getText().toString().trim();
			if (!StringUtil.validEmail(email)) {
				Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
			} else {
				emailBiz.saveUserInfo(phone, phoneStr, nickName, userName, sex, birthday, email, mHandler);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A field initializer, so the handler exists before onCreate and before any click passes it to
	 * saveUserInfo.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 56:// 保存成功
				Macro.UserContant.email = email;
				setResult(4);
				finish();
				break;
			case 4112:
				Toast.makeText(PersonalEmailActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				break;
			case 4113:
				Toast.makeText(PersonalEmailActivity.this, "网络不稳定，上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
}
