/*
 * Edits the user's real name. onCreate copies the seven profile values from the intent and
 * prefills the box from Macro.UserContant.userName. Save requires a non-empty name that passes
 * StringUtil.validName, then resends the full profile with only userName replaced. Message 56
 * updates the global value and finishes with result 1; 4112 and 4113 only show toasts.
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
 * 修改姓名；保存后更新 Macro.UserContant.userName，返回结果 1。
 */
public class PersonalNameActivity extends Activity implements View.OnClickListener {

	EditText nameEdit;
	/**
	 * Passed back unchanged, because saveUserInfo always receives all seven values; only userName
	 * comes from the edit box.
	 */
	String nickName, userName, sex, birthday, phone, email, phoneStr;
	PersonalHttpSendBiz nameBiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_name);
		nameBiz = new PersonalHttpSendBiz(this);
		nickName = getIntent().getStringExtra("nickName");
		userName = getIntent().getStringExtra("userName");
		sex = getIntent().getStringExtra("sex");
		birthday = getIntent().getStringExtra("birthday");
		phone = getIntent().getStringExtra("phone");
		email = getIntent().getStringExtra("email");
		phoneStr = getIntent().getStringExtra("phoneStr");

		findViewById(R.id.personal_name_return).setOnClickListener(this);
		findViewById(R.id.personal_name_save).setOnClickListener(this);
		findViewById(R.id.personal_name_clear).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.personal_name_textbox);
		// 没有值时服务器给的是文字 "null"
		if (!Macro.UserContant.userName.equals("null")) {
			// The box is prefilled from the global value, not from the "userName" extra.
			nameEdit.setText(Macro.UserContant.userName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_name_return:
			finish();
			break;
		case R.id.personal_name_clear:
			nameEdit.setText("");
			break;
		case R.id.personal_name_save:
			userName = nameEdit.getText().toString().trim();
			// The empty check comes first, so validName is only called on a non-empty string.
			if (userName.equals("") || !StringUtil.validName(userName)) {
				Toast.makeText(this, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
			} else {
				nameBiz.saveUserInfo(phone, phoneStr, nickName, userName, sex, birthday, email, mHandler);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A field initializer, so the handler exists before any click passes it to the request.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 56:// 保存成功
				// userName holds the trimmed text that was sent, so the global value matches what
				// the server accepted.
				Macro.UserContant.userName = userName;
				setResult(1);
				finish();
				break;
			case 4112:
				Toast.makeText(PersonalNameActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				break;
			case 4113:
				Toast.makeText(PersonalNameActivity.this, "网络不稳定，上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
}
