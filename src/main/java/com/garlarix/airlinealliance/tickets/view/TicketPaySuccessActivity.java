/*
 * Shows the result of a ticket payment and, when the payment went through, prepares a
 * coupon-sharing link for WeChat. onCreate reads the order extras, then initView either sends an
 * unfinished payment straight to the order details screen or opens a progress screen and asks
 * TicketsHttpBiz for a share id. The handler chains the replies: message 16 stores the id and
 * requests share details, 55 builds shareUrl and loads the share image on a background thread, and
 * 0 turns that image into a PNG thumbnail and marks sharing as ready. The share button and
 * showShareDialog then read the shareUrl, weixinData and byteArray fields that this chain fills
 * in.
 */
package com.garlarix.airlinealliance.tickets.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlinealliance.main.ProgressActivity;
import com.garlarix.airlinealliance.tickets.bean.ShareCouponsData;
import com.garlarix.airlinealliance.tickets.bean.ShareCouponsWeixinData;
import com.garlarix.airlinealliance.tickets.util.ActivityUtil;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonTickeetDetailsActivity;
import com.garlarix.airlineliancea.personal.util.ImageUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 机票支付成功的界面
 */
@ContentView(R.layout.activity_ticket_paysuccess)
public class TicketPaySuccessActivity extends FragmentActivity{
	/**
	 * These three rows are looked up and given click listeners only in wxDialog, each time that
	 * dialog is built.
	 */
	private RelativeLayout friendWxReal;//微信好友
	private RelativeLayout friendWxRingReal;//朋友圈
	private RelativeLayout friendWxSmsReal;//短信好友

	@ViewInject(R.id.ticket_pay_content_liner)
	private LinearLayout payContentLiner;
	@ViewInject(R.id.ticket_paysuccess_title_cacle)
	private ImageView paysuccess_title_cacle;
	@ViewInject(R.id.ticket_paysuccess_title_finish)
	private TextView paysuccess_title_finish;

	@ViewInject(R.id.person_orderpay_text)
	private TextView ovderPayText;     //显示支付成功跳转至个人中心-待成行的内容
	@ViewInject(R.id.ticket_pay_str_text)
	private TextView payText;       //支付状态


	@ViewInject(R.id.ticket_paysuccess_share_btn)
	private Button sharBtn ;

	private TicketsHttpBiz httpBiz;//接口调用类
	private ShareCouponsData data;//分享获取优惠券
	private ShareCouponsWeixinData weixinData;//分享到微信信息

	/**
	 * Set to true only in handler case 0 once a thumbnail exists; until then the share button
	 * repeats the request instead of opening the dialog.
	 */
	private boolean getShareContantSuccess = false;//获取分享到微信的信息是否成功
	/**
	 * WeChat API handle created in onCreate; api, webpage, msg and req are rebuilt on every share
	 * click and are shared by all share listeners.
	 */
	private IWXAPI api ;
	private WXWebpageObject webpage;
	private WXMediaMessage msg;
	private SendMessageToWX.Req req;
	/**
	 * PNG bytes of the 120x120 thumbnail, attached to WeChat messages when present.
	 */
	private byte[] byteArray;
	private String shareUrl;//分享URL
	private Bitmap bitmap,thumbBitmap;

	/**
	 * Order extras from the launching intent; flightType is "OW" or "RT" when it is derived
	 * through strType.
	 */
	String status,payMoney,orderNum,ticketType,flightType;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection has to run first, because initView writes to the injected text views.
		ViewUtils.inject(this);
		api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID", true);

		Intent intent=getIntent();
		status=intent.getStringExtra("status");
		payMoney=intent.getStringExtra("payMoney");
		orderNum=intent.getStringExtra("orderNum");
		ticketType = intent.getStringExtra("ticketType");
		// A non-null ticketType means the caller also sent flightType; otherwise the type is
		// mapped from cost.selecttype, so "go" gives "OW".
		flightType=ticketType!=null ? intent.getStringExtra("flightType") : strType(cost.selecttype);
		// Created before initView, which may call shareCoupons on it right away.
		httpBiz = new TicketsHttpBiz(this);

		initView();
		ActivityUtil.popAllActivity();
		super.onCreate(savedInstanceState);
	}

	private void initView(){
		// payMoney is pasted into the text exactly as received, so a missing extra shows up as
		// "null".
		ovderPayText.setText("等待出票，订单总价 "+payMoney+"，预计 5 分钟内出票，出票后您将收到短信提醒，也可在个人中心查看进度");
		payText.setText(Contant.payStr);
		// An unfinished payment skips sharing entirely: it opens the order details with the
		// current status and closes this screen.
		if (Contant.payStr.equals("支付未完成")){
			LogUtils.d("###支付未完成");
			Intent intent=new Intent();
			intent.setClass(TicketPaySuccessActivity.this,PersonTickeetDetailsActivity.class);
			intent.putExtra("orderNum" ,orderNum );
			intent.putExtra("ovderStaus" ,status );
			intent.putExtra("flightType", strType(cost.selecttype));
			intent.putExtra("tag", "ticketskip");
			startActivity(intent);
			LogUtils.d("slsecttype========="+cost.selecttype);
			// For the return leg of a round trip, the search-result and flight-info screens are
			// also closed through their static instances, so back navigation does not land on
			// them.
			if(cost.selecttype.equals("back")) {
				LogUtils.d("********关闭***********");
				PtbSearchResultActivity.instanceOne.finish();
				PtbFlightInfoActivity.instanceTwo.finish();
			}
			finish();

		}else {
			//获取分享的数据  调用分享接口
			Contant.progerName = "正在请求分享内容...";
			// The progress message is stored in the shared Contant field before ProgressActivity
			// starts; it is closed later by the BRODCASE_SEND_CANCEL broadcast.
			Intent intents = new Intent(this, ProgressActivity.class);
			startActivity(intents);
			// Replies arrive on the handler, beginning with message 16.
			httpBiz.shareCoupons(orderNum, handler);
		}
	}


	/**
	 * Bound through xUtils; both title controls send the user home the same way the back key does.
	 */
	@OnClick(value={R.id.ticket_paysuccess_title_cacle,R.id.ticket_paysuccess_title_finish,R.id.ticket_paysuccess_title_finish,
			R.id.ticket_pay_seacher_details_text,R.id.ticket_paysuccess_share_btn})
	public void onClick(View v){
		Intent intent=new Intent();
		Intent intent2;
		switch (v.getId()) {
			case R.id.ticket_paysuccess_title_cacle:
				intent2=new Intent(this, MainActivity.class);
				intent2.putExtra("ticketskip", "backhome");
				startActivity(intent2);
				finish();
				break;
			case R.id.ticket_paysuccess_title_finish:
				intent2=new Intent(this, MainActivity.class);
				intent2.putExtra("ticketskip", "backhome");
				startActivity(intent2);
				finish();
				break;
			// Opens the order details, marking the status as "出票中" (ticketing in progress) instead
			// of passing the received status.
			case R.id.ticket_pay_seacher_details_text:
				intent.setClass(this, PersonTickeetDetailsActivity.class);
				intent.putExtra("orderNum" ,orderNum );
				intent.putExtra("ovderStaus" ,"出票中" );
				intent.putExtra("tag", "ticketskip");
				// A non-null ticketType means the caller passed flightType directly; otherwise the
				// type was taken from the shared selection in cost before popAllActivity reset it.
				if( ticketType!=null){
					finish();
					intent.putExtra("flightType",flightType);
				}else {
					intent.putExtra("flightType", flightType);
					finish();
				}
				startActivity(intent);
				break;
			case R.id.ticket_paysuccess_share_btn :
				// Sharing is not ready if any step of the handler chain failed or has not
				// finished, so the whole chain is restarted from shareCoupons.
				if (!getShareContantSuccess){
					Contant.progerName = "正在请求分享内容...";
					Intent intents = new Intent(this, ProgressActivity.class);
					startActivity(intents);
					httpBiz.shareCoupons(orderNum, handler);
				}else{
					//显示分享的对话框
					showShareDialog(this);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 获取分享到微信的界面数据和优惠券的编号
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				// The second request depends on the share id from the first, so the two calls run
				// one after the other.
				case 16://获取优惠券分享编号成功
					data = (ShareCouponsData) msg.obj;
					httpBiz.reShareCoupons(data.getShareId(), handler);
					break;

				case 55://获取分享详情成功
					weixinData = (ShareCouponsWeixinData) msg.obj;
					// The share id is appended straight after the link URL with no separator,
					// followed by a fixed OAuth-style query whose state is Contant.deviceCode.
					shareUrl = weixinData.getLinkUrl()+data.getShareId()+"&response_type=code&scope=snsapi_userinfo&state="+Contant.deviceCode+"#wechat_redirect";

					// The image download runs off the main thread; on IOException it posts 52,
					// which only dismisses progress and shows a toast.
					new Thread(){
						public void run() {
							try {
								bitmap = ImageUtils.getOrderBitmap(weixinData.getLeftImg(), handler);

							} catch (IOException e) {
								e.printStackTrace();
								handler.sendEmptyMessage(52);
							}
						}
					}.start();

					LogUtils.d("--------shareUrl----------->"+shareUrl);
					break;
				case 0://分享图片加载完成
					// Every image is scaled to a 120 by 120 square whatever its aspect ratio, so a
					// 600x400 picture becomes 120x120.
					int tbSize = 120;
					if (bitmap != null){
						thumbBitmap = Bitmap.createScaledBitmap(bitmap, tbSize, tbSize,true);
						// The source bitmap, unless it is the thumbnail itself, is recycled right
						// after scaling and must not be used again; only thumbBitmap and byteArray are kept.
						if (thumbBitmap != bitmap) {
							bitmap.recycle();
						}
						//转换大小
						ByteArrayOutputStream output = new ByteArrayOutputStream();
						if(thumbBitmap != null){
							// PNG is lossless, so the quality value of 100 has no effect.
							thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
						}
						if (output !=null){
							byteArray = output.toByteArray();
						}
						// The success path sends the same broadcast as stopProgress but shows no
						// failure toast; a null bitmap counts as a failure.
						getShareContantSuccess = true;
						Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
						sendBroadcast(inten);
					}else{
						stopProgress();
					}
					break;
				// Both 52 and 53 end the progress screen with the failure toast.
				case 52:
					stopProgress();
					break;
				case 53:
				stopProgress();
				break;
				default:
					break;
			}
		};
	};

	/**
	 * Closes the progress screen through the broadcast and tells the user to retry.
	 */
	private void stopProgress(){
		Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
		sendBroadcast(inten);
		cost.toast(this,"获取数据失败，请稍后重试！");
	}

	/**
	 * 客户端选择：往返=RT，单程=OW
	 */
	private String strType(String typeStr){
		String result;
		// Anything other than "go" maps to round trip, so "back" gives "RT"; a null typeStr throws
		// NullPointerException.
		if (typeStr.equals("go")){
			result = "OW";
		}else {
			result = "RT";
		}
		return result;
	}
	/**
	 * 分享的方式
	 */
	private void wxDialog(){
		//构造弹出的View
		final View view = getLayoutInflater().inflate(R.layout.person_friend_wx_dilog, null);
		friendWxReal = (RelativeLayout) view.findViewById(R.id.person_friend_good_wx_real);
		friendWxReal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webpage = new WXWebpageObject();
				webpage.webpageUrl = "http://www.share-portal.example/browse.html";
				msg = new WXMediaMessage(webpage);
				msg.title = "航空联盟—机票官网直通车";
				msg.description = "航空联盟是一款聚合多家航空公司官网的机票直销型APP产品。为出行旅客提供航空品牌授权的直销机票预订服务（官网票源、无手续费、无中间商赚取差价），具有一键查询各官网机票实时报价、一次实现各官网比价、快速找到并预订最优航班的特点，并提供主动智能、体贴聪明的高品质行程服务。立足主动提醒、全程后续服务、航司标准退改的售后服务，围绕“出行服务全程保障”的宗旨打造品牌级航旅服务平台。";
				req = new SendMessageToWX.Req();
				// The current time in milliseconds tags each request with its own transaction id.
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				// Session sends the message to a chat; the next listener uses Timeline for the
				// feed.
				req.scene = SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			}
		});
		friendWxRingReal = (RelativeLayout) view.findViewById(R.id.person_frien_ring_wx_real);
		friendWxRingReal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webpage = new WXWebpageObject();
				webpage.webpageUrl = "http://www.share-portal.example/browse.html";
				msg = new WXMediaMessage(webpage);
				msg.title = "航空联盟—机票官网直通车";
				msg.description = "航空联盟是一款聚合多家航空公司官网的机票直销型APP产品。为出行旅客提供航空品牌授权的直销机票预订服务（官网票源、无手续费、无中间商赚取差价），具有一键查询各官网机票实时报价、一次实现各官网比价、快速找到并预订最优航班的特点，并提供主动智能、体贴聪明的高品质行程服务。立足主动提醒、全程后续服务、航司标准退改的售后服务，围绕“出行服务全程保障”的宗旨打造品牌级航旅服务平台。";
				req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			}
		});
		friendWxSmsReal = (RelativeLayout) view.findViewById(R.id.person_friend_sms_real);
		friendWxSmsReal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
				// The "smsto:" URI without a number lets the SMS app ask for the recipient, with
				// the fixed promotional text already filled in.
				sendIntent.setData(Uri.parse("smsto:"));
				sendIntent.putExtra("sms_body","航空联盟—机票官网直通车 " +
						"航空联盟是一款聚合多家航空公司官网的机票直销型APP产品。为出行旅客提供航空品牌授权的直销机票预订服务（官网票源、无手续费、无中间商赚取差价），具有一键查询各官网机票实时报价、一次实现各官网比价、快速找到并预订最优航班的特点，并提供主动智能、体贴聪明的高品质行程服务。立足主动提醒、全程后续服务、航司标准退改的售后服务，围绕“出行服务全程保障”的宗旨打造品牌级航旅服务平台。http://www.share-portal.example/browse.html");
				startActivity(sendIntent);
			}
		});
		//构造Dialog
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		//设置Dialog的属性
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the full display height pushes the dialog to the bottom edge, so it shows
		// as a bottom sheet.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// Touching outside the dialog dismisses it without sharing anything.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/***
	 * 分享的名片
	 */
	private void showShareDialog(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.dialog_ticket_share_layout,
				null);
		final Dialog commentdialog = DialogShow.showDialog(TicketPaySuccessActivity.this, popView, Gravity.CENTER);
		TextView cancletv = (TextView) popView
				.findViewById(R.id.ticket_share_weixing_tv);
		TextView continuetv = (TextView) popView
				.findViewById(R.id.ticket_share_weixingfriend_tv);
		cancletv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//分享给微信好友 (SendMessageToWX.Req.WXSceneSession)

					webpage = new WXWebpageObject();
					// Runs only after getShareContantSuccess is true, so shareUrl and weixinData
					// were already set by handler cases 55 and 0.
					webpage.webpageUrl = shareUrl;
					msg = new WXMediaMessage(webpage);
					msg.title =weixinData.getTitle();//这是标题
					msg.description =weixinData.getContent();//这是分享的内容
					// The thumbnail is attached only when it holds at least one byte; without it
					// the message is sent with no image.
					if (byteArray!= null&&byteArray.length>0) {
						msg.thumbData = byteArray;
					}
					req = new SendMessageToWX.Req();
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
					api.sendReq(req);


			}
		});
		continuetv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//分享到微信朋友圈 (SendMessageToWX.Req.WXSceneTimeline)
				webpage = new WXWebpageObject();
				webpage.webpageUrl = shareUrl;
				msg = new WXMediaMessage(webpage);
				msg.title =weixinData.getTitle();//这是标题
				msg.description =weixinData.getContent();//这是分享的内容
				// This branch checks only for null, so an empty array would still be attached.
				if (byteArray!= null) {
					msg.thumbData = byteArray;
				}
				req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);

			}
		});
		commentdialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true and goes to the home screen with the same "backhome"
		// extra as the title buttons, instead of returning to the payment flow.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent2=new Intent(this, MainActivity.class);
			intent2.putExtra("ticketskip", "backhome");
			startActivity(intent2);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
