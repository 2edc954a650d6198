/*
 * Shows the wallet balance and decides whether the cash-out screen may open. onCreate binds the
 * views first, then hands myHandler to PersonalInviteWalletHttpBiz.seacherWalletDetails. When a
 * message with what 67 reaches the handler, it prints the static
 * PersonalInvitationCodeReadyContant.walletMoney with a ¥ prefix. The same static value decides,
 * on each tap of the cash button, whether PersonWalletCashActivity opens.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonalInvitationCodeReadyContant;
import com.garlarix.airlineliancea.personal.util.PersonalInviteWalletHttpBiz;

/**
 *wallet页面
 *
 */
public class PersonWalletActivty extends Activity  implements View.OnClickListener{
	
	ImageView backImage;
	Button cashBtn;
	TextView moneyNumText;
	PersonalInviteWalletHttpBiz walletBiz;
 
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch moneyNumText; it reads the balance from the shared static, not from the message.
	 */
	Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 67:
				LogUtils.d("dsa"+PersonalInvitationCodeReadyContant.walletMoney);
				moneyNumText.setText("¥"+PersonalInvitationCodeReadyContant.walletMoney);
				break;

			default:
				break;
			}
		}
		
	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_wallet_layout);
		// initView must run before the request so that moneyNumText is already bound when message
		// 67 arrives.
		initView();
		walletBiz=new PersonalInviteWalletHttpBiz(this);
		walletBiz.seacherWalletDetails(myHandler);
	}
	private void initView() {
		backImage=(ImageView)findViewById(R.id.person_wallet_back_imag);
		backImage.setOnClickListener(this);
		cashBtn=(Button)findViewById(R.id.person_wallet_cash_btn);
		cashBtn.setOnClickListener(this);
		
		moneyNumText=(TextView)findViewById(R.id.person_wallet_money_num_text);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.person_wallet_back_imag:
			finish();
			break;
		case R.id.person_wallet_cash_btn:
			// The check is strict: a balance of exactly 100 shows the toast instead of opening the
			// cash screen.
			if (PersonalInvitationCodeReadyContant.walletMoney>100) {
				intent=new Intent();
				intent
						.setClass(this, PersonWalletCashActivity.class);
				startActivity(intent);
			}else {
				Toast.makeText(this, "满百才能提现", 5000).show();
			}
			break;
	default:
		break;
		}
	}
}
