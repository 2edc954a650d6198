/*
 * Edits the nickname. onCreate copies the seven profile values from the intent and prefills the
 * box from Macro.UserContant.nickName. Save only rejects an empty nickname, with no format check,
 * then resends the full profile with only nickName replaced. Message 56 updates the global value
 * and finishes with result 2; 4112 and 4113 only show toasts and keep the page open.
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
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;

/**
 * 修改昵称；保存后更新 Macro.UserContant.nickName，返回结果 2。
 */
public class PersonalNicknameActivity extends Activity implements View.OnClickListener {

	EditText nicknameEdit;
	/**
	 * Passed back unchanged, because every saveUserInfo call carries all seven values; only
	 * nickName comes from the edit box.
	 */
	String nickName, userName, sex, birthday, phone, email, phoneStr;
	PersonalHttpSendBiz nicknameBiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_nickname);
		nicknameBiz = new PersonalHttpSendBiz(this);
		nickName = getIntent().getStringExtra("nickName");
		userName = getIntent().getStringExtra("userName");
		sex = getIntent().getStringExtra("sex");
		birthday = getIntent().getStringExtra("birthday");
		phone = getIntent().getStringExtra("phone");
		email = getIntent().getStringExtra("email");
		phoneStr = getIntent().getStringExtra("phoneStr");

		findViewById(R.id.personal_nickname_return).setOnClickListener(this);
		findViewById(R.id.personal_nickname_save).setOnClickListener(this);
		findViewById(R.id.personal_nickname_clear).setOnClickListener(this);
		nicknameEdit = (EditText) findViewById(R.id.personal_nickname_textbox);
		// 没有值时服务器给的是文字 "null"
		if (!Macro.UserContant.nickName.equals("null")) {
			// The box is prefilled from the global value, not from the "nickName" extra.
			nicknameEdit.setText(Macro.UserContant.nickName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_nickname_return:
			finish();
			break;
		case R.id.personal_nickname_clear:
			nicknameEdit.setText("");
			break;
		case R.id.personal_nickname_save:
			// Trimmed first, so a nickname made only of spaces counts as empty.
			nickName = nicknameEdit.getText().toString().trim();
			if (nickName.equals("")) {
				Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
			} else {
				nicknameBiz.saveUserInfo(phone, phoneStr, nickName, userName, sex, birthday, email, mHandler);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A field initializer, so the handler exists before onCreate and before any save passes it to
	 * the request.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 56:// 保存成功
				// nickName holds the trimmed text that was sent, so the global value matches the
				// saved profile.
				Macro.UserContant.nickName = nickName;
				setResult(2);
				finish();
				break;
			case 4112:
				Toast.makeText(PersonalNicknameActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				break;
			case 4113:
				Toast.makeText(PersonalNicknameActivity.this, "网络不稳定，上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
}
