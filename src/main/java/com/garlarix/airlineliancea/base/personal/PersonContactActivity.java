/*
 * Contact screen. The copy button puts the text of person_content_text on the clipboard and shows
 * a toast. The phone row shows the call dialog from CallPhoneUtil. setPhoneDialog builds its own
 * confirm dialog that places a call through ACTION_CALL.
 */
package com.garlarix.airlineliancea.base.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.util.CallPhoneUtil;

public class PersonContactActivity extends Activity implements View.OnClickListener {
	Button capyBtn;
	LinearLayout phoneLinear;
	TextView contentText;
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_contact_us);
		initView();

		findViewById(R.id.iv_common_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		
	}

	private void initView() {
		capyBtn = (Button) findViewById(R.id.personal_contact_my_capy_btn);
		phoneLinear = (LinearLayout) findViewById(R.id.person_contact_my_phone_liner);
		contentText = (TextView) findViewById(R.id.person_content_text);
		
		capyBtn.setOnClickListener(this);
		phoneLinear.setOnClickListener(this);
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_contact_my_capy_btn:
			setCapyText(contentText);
			break;

		case R.id.person_contact_my_phone_liner:
			// The phone row hands off to CallPhoneUtil.showCallPhone rather than building the
			// dialog here.
			new CallPhoneUtil(this).showCallPhone(this);
			break;
		}
		
	}
	@SuppressLint("NewApi")
	private void setCapyText(TextView contentText) {
		// This is the android.content ClipboardManager, added in API 11, which is why NewApi is
		// suppressed.
		ClipboardManager copy=(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		copy.setText(contentText.getText().toString());
		// The toast tells the user the copied text is ready to paste elsewhere.
		Toast.makeText(this, "已复制群号，请打开QQ客户端添加入群", 5000).show();
		
	}
	
	private void setPhoneDialog(){
		final AlertDialog.Builder builder=new AlertDialog.Builder(this);
		// The dialog is not cancelable, so only its two buttons can dismiss it.
		builder.setTitle("客服电话: 4000000000").setMessage("服务时间：工作日9:00-18:00").setCancelable(false)
		.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				dialog.cancel();
				// ACTION_CALL dials at once without opening the dialer, and it needs the
				// CALL_PHONE permission.
				Intent intent=new Intent("android.intent.action.CALL",Uri.parse("tel:40012345678"));
				startActivity(intent);
			}
		})
		.setNegativeButton(
				"取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						dialog.cancel();
						
					}
				});
		AlertDialog alert=builder.create();
		alert.show();
	}
	
}
