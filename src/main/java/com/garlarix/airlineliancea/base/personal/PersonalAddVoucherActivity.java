/*
 * Binds a voucher code typed by the user: a non-blank code is sent through PersonVoucherHttpBiz
 * together with mHandler, and the page closes only when the handler receives message 81. Any other
 * message is ignored, so the page stays open and the user can try again.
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
import com.garlarix.airlineliancea.personal.util.PersonVoucherHttpBiz;

/**
 * 添加（绑定）代金券：输入券码后提交，绑定成功（81）后关闭页面
 */
public class PersonalAddVoucherActivity extends Activity implements View.OnClickListener {
	private ImageView backImage;
	private EditText codeEdit;
	private Button addBtn;
	PersonVoucherHttpBiz voucherBiz;

	/**
	 * Created as a field initializer, so it already exists when onCreate runs and a click hands it
	 * to the request. It is built while the activity is constructed, so its messages and the
	 * finish() call run on that thread's looper.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 81:
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_add_voucher_layout);
		voucherBiz = new PersonVoucherHttpBiz(this);
		backImage = (ImageView) findViewById(R.id.personal_add_voucher_return);
		backImage.setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.personal_add_voucher_edit);
		addBtn = (Button) findViewById(R.id.personal_add_voucher_btn);
		addBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_add_voucher_return:
			finish();
			break;
		case R.id.personal_add_voucher_btn:
			// The text is trimmed first, so a code made only of spaces counts as empty and shows
			// the prompt instead of sending a request.
			String couponCode = codeEdit.getText().toString().trim();
			if (couponCode.equals("")) {
				Toast.makeText(this, "请输入代金券码", Toast.LENGTH_SHORT).show();
			} else {
				voucherBiz.setAddVoucher(couponCode, mHandler);
			}
			break;
		default:
			break;
		}
	}
}
