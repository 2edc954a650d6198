/*
 * Invitation screen: the back image closes the activity, the invite image opens
 * RewardRulesActivity, and the invite button opens a share dialog anchored at the bottom of the
 * screen. The dialog's three rows send their taps back into this activity's onClick, which tells
 * them apart by view id. Two rows build a webpage message and send it through the WeChat SDK, one
 * to a chat and one to Moments; the third opens the SMS composer with a prefilled body. The API
 * object is created in initView and registered afterwards in onCreate, so that order must hold.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlarix.airlinealliance.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Acts as the click listener for its own views and for the rows of each dialog that nicknameDialog
 * inflates.
 */
public class PersonFriendsActivity extends Activity implements View.OnClickListener {
	/**
	 * webpage, msg and req are rebuilt from scratch on every share tap, so nothing carries over
	 * from one share to the next.
	 */
	private WXWebpageObject webpage;
	private IWXAPI api;
	private Bitmap thumb;
	private WXMediaMessage msg;
	private SendMessageToWX.Req req;
	private RelativeLayout friendWxReal;
	private RelativeLayout friendWxRingReal;
	private RelativeLayout friendWxSmsReal;
	private ImageView iv_invite;
	private Handler mHandler;
	Button frendBtn;// 邀请好友
	private ImageView backImag;//返回控件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_friends_layout);
		// initView creates api, and registerApp just below dereferences it, so swapping these two
		// calls would throw a NullPointerException.
		initView();
		mHandler = new Handler();

		// 将应用的appId注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	private void initView() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		iv_invite = (ImageView) findViewById(R.id.iv_invite);
		iv_invite.setOnClickListener(this);
		frendBtn = (Button) findViewById(R.id.bt_invite);
		frendBtn.setOnClickListener(this);
		backImag = (ImageView) findViewById(R.id.combo_details_grey_img);
		backImag.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Among these branches, only the iv_invite branch uses the intent created above.
		switch (v.getId()) {
		case R.id.combo_details_grey_img:
			finish();
			break;
		// A row inside the share dialog; it reaches this switch because nicknameDialog registers
		// this activity as the row's listener.
		case R.id.person_friend_good_wx_real:
			// 初始化一个WXWebpageObject对象
			webpage = new WXWebpageObject();
			// 填写网页的url
			webpage.webpageUrl = "www.sharehome.example";
			// 用WXWebpageObject对象初始化一个WXMediaMessage对象
			msg = new WXMediaMessage(webpage);
			// 填写网页标题、描述
			msg.title = "旅行助手";
			msg.description = "大家都在用~~";
			// 构造一个Req
			req = new SendMessageToWX.Req();
			// The transaction id is the current time in milliseconds as a string, so two requests
			// made within the same millisecond would carry the same id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// 好友聊天界面
			req.scene = SendMessageToWX.Req.WXSceneSession;
			// 调用api接口发送数据到微信
			api.sendReq(req);
			// The Moments case below builds the same message; only the scene differs.
			break;
		case R.id.person_frien_ring_wx_real:
			// 初始化一个WXWebpageObject对象
			webpage = new WXWebpageObject();
			// 填写网页的url
			webpage.webpageUrl = "www.sharehome.example";
			// 用WXWebpageObject对象初始化一个WXMediaMessage对象
			msg = new WXMediaMessage(webpage);
			// 填写网页标题、描述
			msg.title = "旅行助手";
			msg.description = "大家都在用~~";
			// 构造一个Req
			req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// 分享到朋友圈
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			// 调用api接口发送数据到微信
			api.sendReq(req);
			break;

		// SENDTO with an smsto URI opens a messaging app addressed to that number, and the body
		// comes from the sms_body extra; startActivity throws ActivityNotFoundException if no app
		// handles it.
		case R.id.person_friend_sms_real:
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
			sendIntent.setData(Uri.parse("smsto:10086"));
			sendIntent.putExtra("sms_body", "旅行助手：www.sharesite.example  大家都在用~~");
			startActivity(sendIntent);
			break;
		case R.id.iv_invite:
			intent.setClass(this, RewardRulesActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_invite:
			nicknameDialog();
			break;
		}
	}

	/**
	 * Inflates a new view on each call, so the three row fields always point at the rows of the
	 * most recently opened dialog.
	 */
	private void nicknameDialog() {
		View view = getLayoutInflater().inflate(R.layout.person_friend_wx_dilog, null);

		friendWxReal = (RelativeLayout) view.findViewById(R.id.person_friend_good_wx_real);
		friendWxReal.setOnClickListener(this);
		friendWxRingReal = (RelativeLayout) view.findViewById(R.id.person_frien_ring_wx_real);
		friendWxRingReal.setOnClickListener(this);
		friendWxSmsReal = (RelativeLayout) view.findViewById(R.id.person_friend_sms_real);
		friendWxSmsReal.setOnClickListener(this);

		// 分享方式选择dialog
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		// The content spans the full width but is only as tall as its rows.
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();

		window.setWindowAnimations(R.style.main_menu_animstyle);

		WindowManager.LayoutParams wl = window.getAttributes();

		// 从屏幕底部弹出
		wl.x = 0;
		// The y offset is set to the display height, for example 1920 on a 1920-pixel-tall
		// display, which pushes the window toward the bottom edge.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// Hands the edited attributes to the dialog before show, so it opens with the full width
		// and the bottom position.
		dialog.onWindowAttributesChanged(wl);
		// Tapping outside the rows dismisses the dialog without sharing.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
