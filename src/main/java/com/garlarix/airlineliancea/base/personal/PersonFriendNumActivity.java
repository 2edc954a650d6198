/*
 * Lets a user enter a friend's invitation code and checks it through PersonalInviteWalletHttpBiz,
 * which answers on myHandler. When message 69 arrives, creatFirstDialog shows a dialog. The
 * activity is the click listener both for its own two buttons and for the dialog's three controls,
 * so onClick handles all of them. The dialog cases use the dialog field, which is only set after
 * creatFirstDialog has run.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlineliancea.personal.util.PersonalInviteWalletHttpBiz;

/**
 * 我的钱包输入好友推荐码
 */
public class PersonFriendNumActivity extends Activity implements OnClickListener{
	Button cancelBtn;
	Button okBtn;
	EditText numEdit;
	PersonalInviteWalletHttpBiz walletBiz;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_friend_num_layout);
		walletBiz = new PersonalInviteWalletHttpBiz(this);
		initView();
	}
	private void initView(){
		cancelBtn = (Button) this.findViewById(R.id.person_friend_num_cancel_btn);
		cancelBtn.setOnClickListener(this);
		
		okBtn = (Button) this.findViewById(R.id.person_friend_num_ok_btn);
		okBtn.setOnClickListener(this);
		numEdit = (EditText) this.findViewById(R.id.person_wallet_friend_num_edit);
	}
	@Override
	public void onClick(View v) {
		// One intent object serves every branch; each branch sets its own target class before
		// starting it.
		Intent  intent = new Intent();
		switch (v.getId()) {
		case R.id.canon_close:
			dialog.dismiss(); //关闭
			break;
		case R.id.go_login_bt:     //去登陆
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			dialog.dismiss();
			finish();
			break;
		case R.id.wallet_go_friend_bt://查看好友
			intent.setClass(this,PersonFriendsActivity.class);
			startActivity(intent);
			dialog.dismiss();
			finish();
			break;
		// Cancelling goes to MainActivity rather than simply closing this screen.
		case R.id.person_friend_num_cancel_btn:   //取消
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;

		case R.id.person_friend_num_ok_btn:     //确定
			// An empty code sends no request and shows no message.
			if (!numEdit.getText().toString().equals("")) {
				walletBiz.seacherInvitationCodeVerification(numEdit.getText().toString(), myHandler);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Set only in creatFirstDialog; the dialog-related click cases depend on it.
	 */
	Dialog dialog;
	ImageView cancle;
	Button toLogin,friendBtn;
	private void creatFirstDialog(){
		 dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		 LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	       // 获取自定义Dialog布局中的控件
		 LinearLayout viewContainer = (LinearLayout) inflater.inflate(R.layout.person_friend_num_dilog, null);
		 cancle   =(ImageView ) viewContainer.findViewById(R.id.canon_close);
		 toLogin   =(Button ) viewContainer.findViewById(R.id.go_login_bt);
		 
		 friendBtn = (Button) viewContainer.findViewById(R.id.wallet_go_friend_bt);
		 friendBtn.setOnClickListener(this);
		 cancle.setOnClickListener(this);
		 toLogin.setOnClickListener(this);
		 dialog.setContentView(viewContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	       dialog.setCanceledOnTouchOutside(true);
	       dialog.setContentView(viewContainer);
	       // With cancelable false, the back key does not close this dialog; its close, login and
	       // friends controls handle leaving it.
	       dialog.setCancelable(false);
	       dialog.show();
	}
	Handler myHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Other reply codes are ignored, so the user sees no response for them.
			case 69:
				creatFirstDialog();
				break;
			default:
				break;
			}
			
		};
	};
}
