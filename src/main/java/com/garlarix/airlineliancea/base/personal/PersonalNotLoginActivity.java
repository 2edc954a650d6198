/*
 * The personal-centre screen shows one of two layouts depending on whether Contant.userCode is
 * empty (not logged in) or set, and routes each row tap to another screen or to a login prompt.
 * onCreate binds the views in initsns and then calls showLiner, which picks the layout and starts
 * the requests for counts and profile data. Every HTTP helper call here is given mHandler, and
 * handleMessage updates the views from the message code and from the static values in Macro.
 * onActivityResult refreshes only the part of the screen that the returning screen could have
 * changed.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonCouponAmountBean;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderBean;
import com.garlarix.airlinealliance.personal.bean.PersonSearchHomePageBean;
import com.garlarix.airlinealliance.stroke.fragment.AviationStrokeFragment;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.personal.util.ImageUtils;
import com.garlarix.airlineliancea.personal.util.PersonVoucherHttpBiz;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/***
 * 个人未登陆界面
 * 
 * 
 */
public class PersonalNotLoginActivity extends Activity implements View.OnClickListener {
	private ImageView personal_not_login_return;
	private ImageView personal_not_login_message;
	private Button personal_login_not;
	private RelativeLayout personal_not_login_chit;
	private RelativeLayout personal_not_login_hangling;
	LinearLayout hasLoginLiner;
	LinearLayout notLoginLiner;
	private RelativeLayout personal_not_login_setting;
	private RelativeLayout personal_not_loging_trip;
	private RelativeLayout personal_not_loging_common;;
	private RelativeLayout personal_not_loging_contact;
	private RelativeLayout personal_not_loging_friends;
	private RelativeLayout personal_no_loging_my_ovder; // 登录后的我的订单
	private RelativeLayout personal_no_loging_pkefu;// 客服
	private RelativeLayout personal_not_login_feed; // 用户反馈
	private ImageView userNameImag;
	private TextView useNameText;
	TextView avtionText;
	private RelativeLayout personal_no_longing_wallet;
	TextView couponsNumsText;
	private SendMessageToWX.Req req;
	private TextView person_ovder_nums_text;
	private RelativeLayout personal_stroke_relat;
	private LinearLayout mLinear;
	/**
	 * Each request code is paired with a result code of the same value, because onActivityResult
	 * requires both to match before it refreshes anything.
	 */
	private static final int REQUEST_NOTLOGIN_ACTIVITY = 100;
	private static final int REQUEST_MYOVDER_ACTIVITY = 101;
	private static final int REQUEST_DAIJIN_ACTIVITY = 102;

	/**
	 * Shared by several onClick branches and overwritten on each tap, so it holds only the most
	 * recently built Intent.
	 */
	private Intent intent;
	private TextView firstText;
	// 消息
	TextView messageNumText;
	// 分享微信好友
	private RelativeLayout friendWxReal;
	private RelativeLayout friendWxRingReal;
	private RelativeLayout friendWxSmsReal;

	Button frendBtn;
	private WXMediaMessage msg;
	private WXWebpageObject webpage;
	TicketsHttpBiz ticketHttp;
	PersonalHttpSendBiz notLogingBiz;

	Bitmap photo; // 照片
	Bitmap iconBitmp;
	public BitmapUtils bitmapUtils;
	/**
	 * Unpaid order count from the last message 70; it stays 0 until that message arrives, so
	 * showLiner hides the order badge on its first run.
	 */
	int orderNum;
	private IWXAPI api;
	PersonVoucherHttpBiz voucherHttp;
	PersonCouponAmountBean couponAmountBean;
	PersonMyOvderBean ovderInfo;
	PersonSearchHomePageBean homePageInfo;
	/**
	 * Created on the thread that builds the activity, so messages sent to it are handled on the
	 * main thread and may touch views. Some branches read values carried in msg.obj, and others
	 * read static fields in Macro, so for those the data must be stored in Macro before the
	 * message is handled.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 34:
				// notificationNum must hold a decimal integer string; Integer.parseInt throws
				// NumberFormatException for anything else, including "null". For example, "3"
				// shows the badge with 3, and "0" hides it and restores the plain icon.
				if (Integer.parseInt(Macro.PersonCount.notificationNum) <= 0) {
					personal_not_login_message.setBackgroundResource(R.drawable.person_email_imag);
					findViewById(R.id.personal_not_login_message_num_text).setVisibility(View.GONE);
				} else {
					findViewById(R.id.personal_not_login_message_num_text).setVisibility(View.VISIBLE);
					messageNumText.setText(Macro.PersonCount.notificationNum);
					personal_not_login_message.setBackgroundResource(R.drawable.person_weidenglu_email_imag);
				}
				break;

			case 70:

				homePageInfo = (PersonSearchHomePageBean) msg.obj;

				// The order badge and its label are shown only for a positive count; 0 or a
				// negative count hides both.
				orderNum = homePageInfo.getAllNoPayOrderNums();
				if (orderNum > 0) {
					findViewById(R.id.person_ovder_nums_str).setVisibility(View.VISIBLE);
					person_ovder_nums_text.setVisibility(View.VISIBLE);
					person_ovder_nums_text.setText(Integer.toString(orderNum));
				} else {
					findViewById(R.id.person_ovder_nums_str).setVisibility(View.GONE);
					person_ovder_nums_text.setVisibility(View.GONE);
				}
				LogUtils.d("用户信息中心2.1.5==" + orderNum);
				break;

			case 37:
				// The coupon badge is hidden only for the exact string "0", so any other value,
				// even an empty one, is shown as text.
				if (Macro.CouponsContant.unUsedCouponNums.equals("0")) {
					couponsNumsText.setVisibility(View.GONE);
				} else {
					couponsNumsText.setVisibility(View.VISIBLE);
					couponsNumsText.setText(Macro.CouponsContant.unUsedCouponNums);
				}
				break;
			case 73:
				couponAmountBean = (PersonCouponAmountBean) msg.obj;
				// Builds the first-login coupon notice from the amount in the bean; a bean amount
				// of 50 gives a notice with ¥50 in it.
				firstText.setText("首次登录将获得一张¥" + couponAmountBean.getCouponAmount() + "元机票代金劵");
				break;

			case 64:
				// These fields are compared against the literal text "null", so a missing value
				// sent as that string leaves the previous text in place. For the name, the
				// userName check decides between showing nickName and the fallback text.
				if (!Macro.UserContant.totalAmount.equals("null")) {
					avtionText.setText(Macro.UserContant.totalAmount);
				}
				if (!Macro.UserContant.userName.equals("null")) {
					useNameText.setText(Macro.UserContant.nickName);
				} else {
					useNameText.setText("暂无昵称");
				}
				if (!Macro.UserContant.headImageUrl.equals("") && !Macro.UserContant.headImageUrl.equals("null")) {
					// The image download runs off the main thread because getOrderBitmap does I/O;
					// it writes iconBitmp, which case 0 later rounds into the avatar view. An
					// IOException only prints a stack trace, so the avatar keeps its previous
					// image.
					new Thread() {
						public void run() {
							try {
								iconBitmp = ImageUtils.getOrderBitmap(Macro.UserContant.headImageUrl, mHandler);
							} catch (IOException e) {
								e.printStackTrace();
							}
						};
					}.start();

				}
				break;
			case 0:
				// Draws whatever iconBitmp holds at this moment, which is the bitmap the thread
				// started under case 64 assigns.
				ImageUtils.toRoundBitmap(userNameImag, iconBitmp);
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_not_login);
		// Umeng analytics debug mode is switched on each time the screen is created.
		MobclickAgent.setDebugMode(true);
		// All three HTTP helpers must exist before showLiner runs, because it calls notLogingBiz
		// and voucherHttp.
		notLogingBiz = new PersonalHttpSendBiz(this);
		ticketHttp = new TicketsHttpBiz(this);
		voucherHttp = new PersonVoucherHttpBiz(this);
		// Profile data is requested at once only for a logged-in user; otherwise it waits for a
		// successful login result in onActivityResult.
		if (!Contant.userCode.equals("")) {
			notLogingBiz.seachUserInformation(mHandler);

		}
		// The city list is fetched only when it exists and is empty; a null list skips the request
		// entirely.
		if (cost.cityNames != null) {
			if (cost.cityNames.size() == 0) {
				ticketHttp.citySelect(mHandler);
			}

		}
		initBitmapUtils();
		// initsns must come before showLiner, since showLiner uses the views it binds, and before
		// registerApp, since it creates api.
		initsns();
		showLiner();
		api.registerApp("WX_APP_ID_PLACEHOLDER");

	}

	/**
	 * Configures the xUtils bitmap loader with both disk and memory caching.
	 */
	public void initBitmapUtils() {
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDiskCacheEnabled(true);
		bitmapUtils.configMemoryCacheEnabled(true);

	}

	/**
	 * Creates the WeChat API object and binds every clickable row and label to a field,
	 * registering this activity as the click listener. Rows missing from the layout would throw
	 * NullPointerException here.
	 */
	public void initsns() {
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
		couponsNumsText = (TextView) findViewById(R.id.person_coupons_nums_text);
		personal_not_login_return = (ImageView) findViewById(R.id.personal_not_login_return);
		personal_not_login_return.setOnClickListener(this);
		personal_not_login_message = (ImageView) findViewById(R.id.personal_not_login_message);
		personal_not_login_message.setOnClickListener(this);
		personal_login_not = (Button) findViewById(R.id.personal_login_not);
		personal_login_not.setOnClickListener(this);
		personal_not_login_chit = (RelativeLayout) findViewById(R.id.personal_not_login_chit);
		personal_not_login_chit.setOnClickListener(this);
		personal_not_login_hangling = (RelativeLayout) findViewById(R.id.personal_not_login_hangling);
		personal_not_login_hangling.setOnClickListener(this);
		notLoginLiner = (LinearLayout) findViewById(R.id.personeral_not_loging_liner);
		hasLoginLiner = (LinearLayout) findViewById(R.id.personeral_has_longing_liner);
		personal_not_login_feed = (RelativeLayout) findViewById(R.id.person_feed_liner);
		personal_not_login_feed.setOnClickListener(this);
		personal_not_login_setting = (RelativeLayout) findViewById(R.id.person_setting_liner);
		personal_not_login_setting.setOnClickListener(this);
		personal_not_loging_trip = (RelativeLayout) findViewById(R.id.person_trip_liner);
		personal_not_loging_trip.setOnClickListener(this);
		personal_not_loging_common = (RelativeLayout) findViewById(R.id.person_common_liner);
		personal_not_loging_common.setOnClickListener(this);
		personal_not_loging_contact = (RelativeLayout) findViewById(R.id.person_contact_liner);
		personal_not_loging_contact.setOnClickListener(this);
		personal_not_loging_friends = (RelativeLayout) findViewById(R.id.person_friends_liner);
		personal_not_loging_friends.setOnClickListener(this);
		personal_no_loging_my_ovder = (RelativeLayout) findViewById(R.id.person_my_ovder_linear);
		personal_no_loging_my_ovder.setOnClickListener(this);
		mLinear = (LinearLayout) findViewById(R.id.personal_has_logged_linear);
		mLinear.setOnClickListener(this);
		personal_no_loging_pkefu = (RelativeLayout) findViewById(R.id.person_kefu_liner);
		personal_no_loging_pkefu.setOnClickListener(this);
		useNameText = (TextView) findViewById(R.id.person_userName_text);
		userNameImag = (ImageView) findViewById(R.id.personal_has_logged_succeed);
		messageNumText = (TextView) findViewById(R.id.personal_not_login_message_num_text);
		avtionText = (TextView) findViewById(R.id.person_avtion_nums_text);
		personal_no_longing_wallet = (RelativeLayout) findViewById(R.id.person_my_wallet_linear);
		personal_no_longing_wallet.setOnClickListener(this);
		person_ovder_nums_text = (TextView) findViewById(R.id.person_ovder_nums_text);
		firstText = (TextView) findViewById(R.id.personal_not_login_first);
		personal_stroke_relat = (RelativeLayout) findViewById(R.id.person_storket_liner);
		personal_stroke_relat.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Most rows follow one pattern: if userCode is set, open the target screen; if not, open
		// PersonalLoginActivity with request code 1, so a login result refreshes the screen. The
		// wallet and aviation rows show a toast instead, and trip, feedback, customer-service and
		// setting rows open without a login check.
		switch (v.getId()) {
		case R.id.personal_not_login_return:

			finish();

			break;

		case R.id.personal_not_login_message:
			if (!Contant.userCode.equals("")) {
				Log.i("tag", "aa");
				Intent intent = new Intent(PersonalNotLoginActivity.this, PersonalNotificationsActivity.class);
				startActivityForResult(intent, REQUEST_NOTLOGIN_ACTIVITY);
			} else {
				Intent intentLog = new Intent(PersonalNotLoginActivity.this, PersonalLoginActivity.class);
				startActivityForResult(intentLog, 1);
			}

			break;
		case R.id.person_my_ovder_linear:
			if (!Contant.userCode.equals("")) {
				intent = new Intent(PersonalNotLoginActivity.this, PersonMyOvderActivity.class);
				startActivityForResult(intent, REQUEST_MYOVDER_ACTIVITY);
			} else {
				Intent intentLogOvder = new Intent(PersonalNotLoginActivity.this, PersonalLoginActivity.class);
				startActivityForResult(intentLogOvder, 1);
			}

			break;
		case R.id.person_friend_good_wx_real:
			// Builds a web-page share message and sends it to a WeChat chat; the timestamp makes
			// each request's transaction id distinct.
			webpage = new WXWebpageObject();

			webpage.webpageUrl = "http://www.airline-app.example/browse.html";
			msg = new WXMediaMessage(webpage);
			msg.title = "航空联盟APP—机票比携程、去哪儿还便宜";
			msg.description = "全国航空公司机票直销!票源可靠,票价透明,退改不坑!";

			req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
			break;
		case R.id.person_frien_ring_wx_real:
			webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://www.airline-app.example/browse.html";
			msg = new WXMediaMessage(webpage);
			msg.title = "航空联盟APP—机票比携程、去哪儿还便宜";
			msg.description = "全国航空公司机票直销!票源可靠,票价透明,退改不坑!";

			req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// Identical to the chat share except that the scene sends the message to the WeChat
			// timeline.
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
			break;
		case R.id.person_friend_sms_real:
			// 短信分享
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
			sendIntent.setData(Uri.parse("smsto:10086"));
			sendIntent
					.putExtra("sms_body",
							"航空联盟APP—机票比携程、去哪儿还便宜   全国航空公司机票直销!票源可靠,票价透明,退改不坑! 下载地址http://www.airline-app.example/browse.html ");
			startActivity(sendIntent);
			break;

		case R.id.personal_has_logged_linear:
			if (!Contant.userCode.equals("")) {
				intent = new Intent(PersonalNotLoginActivity.this, PersonalAccountDataActivity.class);
				// Request code 3 pairs with result 3 in onActivityResult, which reads the new
				// photo from the returned Intent.
				startActivityForResult(intent, 3);
			} else {
				Intent intentLogHas = new Intent(PersonalNotLoginActivity.this, PersonalLoginActivity.class);
				startActivityForResult(intentLogHas, 1);
			}

			break;
		case R.id.personal_login_not:
			Intent intentLog = new Intent(PersonalNotLoginActivity.this, PersonalLoginActivity.class);
			startActivityForResult(intentLog, 1);
			break;
		case R.id.person_storket_liner:
			Intent intent_stroke = new Intent(PersonalNotLoginActivity.this, AviationStrokeFragment.class);
			startActivity(intent_stroke);
			break;
		case R.id.person_my_wallet_linear:
			if (!Contant.userCode.equals("")) {
				intent = new Intent(PersonalNotLoginActivity.this, PersonWalletActivty.class);
				startActivity(intent);
			} else {
				Toast.makeText(PersonalNotLoginActivity.this, "请登录", 5000).show();
			}

			break;
		case R.id.personal_not_login_hangling:
			if (!Contant.userCode.equals("")) {
				intent = new Intent(PersonalNotLoginActivity.this, PersonalAviationActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(PersonalNotLoginActivity.this, "请登录", 5000).show();
			}
			
			break;
		case R.id.personal_not_login_chit:
			if (!Contant.userCode.equals("")) {
				intent = new Intent(PersonalNotLoginActivity.this, PersonalVoucherActivity.class);
				startActivityForResult(intent, REQUEST_DAIJIN_ACTIVITY);
			} else {
				Intent intentLogChit = new Intent(PersonalNotLoginActivity.this, PersonalLoginActivity.class);
				startActivityForResult(intentLogChit, 1);
			}
			break;
		case R.id.person_trip_liner:
	
				intent = new Intent(PersonalNotLoginActivity.this, PersonTripActiviity.class);
				startActivity(intent);
	
			break;
		case R.id.person_common_liner:
			if (!Contant.userCode.equals("")) {
				intent = new Intent(PersonalNotLoginActivity.this, PersonCommonActivity.class);
				startActivity(intent);
			} else {
				Intent intentLogComm = new Intent(PersonalNotLoginActivity.this, PersonalLoginActivity.class);
				startActivityForResult(intentLogComm, 1);

			}

			break;
		case R.id.person_friends_liner:
			nicknameDialog();
			break;
		case R.id.person_feed_liner:
			intent = new Intent(PersonalNotLoginActivity.this, PersonFeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.person_contact_liner:
			setPhoneDialog();
			break;
		case R.id.person_kefu_liner:
			intent = new Intent(PersonalNotLoginActivity.this, PersonContactActivity.class);
			startActivity(intent);
			break;
		case R.id.person_setting_liner:
			intent = new Intent(PersonalNotLoginActivity.this, PersonSettingActivity.class);
			// Request code 2 pairs with result 2, which only rebuilds the layout, for example
			// after the user logs out in settings.
			startActivityForResult(intent, 2);

			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCodte, int resultCode, Intent data) {
		// A result is acted on only when its result code equals its request code; any other
		// combination, including a cancelled screen, changes nothing.
		if (resultCode == 1 && requestCodte == 1) {
			// After login, user data is fetched and showLiner then switches to the logged-in
			// layout and starts the count requests.
			notLogingBiz.seachUserInformation(mHandler);
			showLiner();
		} else if (resultCode == 2 && requestCodte == 2) {
			showLiner();

		} else if (resultCode == 3 && requestCodte == 3) {
			// Assumes data is non-null whenever result 3 arrives; the photo is shown at once and
			// the profile is fetched again.
			photo = data.getParcelableExtra("photo");
			setPhoneToView(photo);
			notLogingBiz.seachUserInformation(mHandler);
		} else if (requestCodte == REQUEST_NOTLOGIN_ACTIVITY && resultCode == REQUEST_NOTLOGIN_ACTIVITY) {

			// Returning from notifications refreshes only the unread count, from orders only the
			// user info, and from vouchers only the coupon count.
			notLogingBiz.setUnreadNoticeNum(mHandler);
		} else if (requestCodte == REQUEST_MYOVDER_ACTIVITY && resultCode == REQUEST_MYOVDER_ACTIVITY) {
			notLogingBiz.searchUserInfo(mHandler);

		} else if (requestCodte == REQUEST_DAIJIN_ACTIVITY && resultCode == REQUEST_DAIJIN_ACTIVITY) {

			notLogingBiz.setUserCouponsNus(mHandler);
		}

	}

	// 拨打电话框
	private void setPhoneDialog() {
		// The dialog cannot be dismissed by back or outside taps; only its two buttons close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The number shown in the dialog is the number dialled in the tel: URI.
		builder.setMessage("13000000000").setCancelable(false).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				// ACTION_CALL places the call directly without showing the dialer, which needs the
				// CALL_PHONE permission.
				Intent intent = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + "13000000000"));
				startActivity(intent);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();

		alert.show();
	}

	// 根据用户是否登录显示布局
	private void showLiner() {
		// The logged-in branch reuses the last orderNum for the order badge and then requests
		// notices, coupons and user info; their handler messages fill in the current values.
		// useNameText is set from the stored nickName before any reply arrives.
		if (!Contant.userCode.equals("")) {
			notLoginLiner.setVisibility(View.GONE);
			hasLoginLiner.setVisibility(View.VISIBLE);
			findViewById(R.id.person_avtion_nums_text).setVisibility(View.VISIBLE);
			findViewById(R.id.person_avtion_nums_str).setVisibility(View.VISIBLE);
			if (orderNum > 0) {
				findViewById(R.id.person_ovder_nums_str).setVisibility(View.VISIBLE);
				person_ovder_nums_text.setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.person_ovder_nums_str).setVisibility(View.GONE);
				person_ovder_nums_text.setVisibility(View.GONE);
			}
			personal_not_login_message.setBackgroundResource(R.drawable.person_weidenglu_email_imag);
			notLogingBiz.setUnreadNoticeNum(mHandler);
			notLogingBiz.setUserCouponsNus(mHandler);
			notLogingBiz.searchUserInfo(mHandler);
			useNameText.setText(Macro.UserContant.nickName);
		} else {
			// The logged-out branch hides every count badge and requests only the first-login
			// coupon amount, which message 73 writes into firstText.
			notLoginLiner.setVisibility(View.VISIBLE);
			hasLoginLiner.setVisibility(View.GONE);
			findViewById(R.id.person_ovder_nums_str).setVisibility(View.GONE);
			findViewById(R.id.person_ovder_nums_text).setVisibility(View.GONE);
			findViewById(R.id.person_avtion_nums_text).setVisibility(View.GONE);
			findViewById(R.id.person_avtion_nums_str).setVisibility(View.GONE);
			couponsNumsText.setVisibility(View.GONE);
			personal_not_login_message.setBackgroundResource(R.drawable.person_weidenglu_email_imag);
			findViewById(R.id.personal_not_login_message_num_text).setVisibility(View.GONE);
			voucherHttp.setCouponAmountInfo(mHandler);
		}

	}

	private void setPhoneToView(Bitmap data) {
		// A null photo leaves the current avatar unchanged.
		if (data != null) {
			ImageUtils.toRoundBitmap(userNameImag, data);
		}
	}

	/**
	 * Builds a bottom share sheet whose three rows use this activity's onClick, so their ids are
	 * handled there alongside the main rows.
	 */
	private void nicknameDialog() {
		View view = getLayoutInflater().inflate(R.layout.person_friend_wx_dilog, null);

		friendWxReal = (RelativeLayout) view.findViewById(R.id.person_friend_good_wx_real);// 微信好友
		friendWxReal.setOnClickListener(this);
		friendWxRingReal = (RelativeLayout) view.findViewById(R.id.person_frien_ring_wx_real);// 朋友圈
		friendWxRingReal.setOnClickListener(this);
		friendWxSmsReal = (RelativeLayout) view.findViewById(R.id.person_friend_sms_real);// sms
		friendWxSmsReal.setOnClickListener(this);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the full display height, together with x = 0 and full width, places the
		// dialog at the bottom edge of the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// Tapping outside the sheet closes it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The Umeng onPause and onResume calls are made as a pair so that analytics can time how
		// long this screen is visible.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
