/*
 * Shows one insurance product, filling its title, price, rules and notes from a server request
 * keyed by the Intent's "id". The banner image and a recommend badge come straight from Intent
 * extras. onCreate builds the HTTP helper and the WeChat API before reading extras, since
 * getIntents starts the request at once; the reply arrives in mHandler, which fills the views and
 * keeps the bean. The buy button opens the order screen for a logged-in user, or the login screen
 * otherwise. A bottom share dialog routes its rows back to onClick.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.bean.ProductDetailsBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.airport.util.ProcessCache;
import com.garlarix.airlinealliance.airport.util.SystemStatusManager;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class ProductDetailsActivity extends Activity implements
		View.OnClickListener {

	String productName;
	String productPrice;
	String productRule;
	String productInfo;
	String productType;
	/**
	 * bannerType is only tested for null; when set, the buy button takes its data from the server
	 * bean instead of these extras.
	 */
	String image,productId,bannerType;//产品编号
	String id;
	private ImageView product_details_return;
	private Button product_details_effect;
	private TextView product_details_name;
	Intent intent;
	private TextView product_details_price;
	private TextView product_details_terms;
	private TextView tv_product_details;
	private TextView tv_attention;
	private ImageView iv_details_image;
	private ImageView iv_recommend;
	private ImageView proImg;
	private ImageView im_product_share;
	private WXMediaMessage msg;
	private SendMessageToWX.Req req;
	private IWXAPI api;
	private WXWebpageObject webpage;
	private RelativeLayout friendWxReal;
	private RelativeLayout friendWxRingReal;
	private RelativeLayout friendWxSmsReal;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	String iv_images;
	int downFlag;
	private TextView tv_service_person;
	private TextView tv_serve_degao;

	/**
	 * Points at the most recently created instance, set in onCreate.
	 */
	public static ProductDetailsActivity instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_details);
		// Must exist before getIntents, which sends the product request through it.
		ahsp=new AirportHttpSendBiz(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		instance = this;
		getIntents();
		initproduct();
	}

	/**
	 * 获取产品信息并请求产品详情
	 */
	AirportHttpSendBiz ahsp;
	private void getIntents() {
		intent = getIntent();
		productName = intent.getStringExtra("name");
		productPrice = intent.getStringExtra("price");
		productRule = intent.getStringExtra("rule");
		productInfo = intent.getStringExtra("ductInfo");
		image = intent.getStringExtra("productSubImg");
		id = intent.getStringExtra("id");
		productId=intent.getStringExtra("productId");
		iv_images = intent.getStringExtra("position");
		productType = intent.getStringExtra("productType");
		bannerType = intent.getStringExtra("bannerType");
		LogUtils.d("###########" + id);
		LogUtils.d("###########" + productId);
		// Starts the product detail request for the Intent's "id"; the result comes back through
		// mHandler as message 17.
		ahsp.setProductCodes(mHandler, id);
	}
	/**
	 * Created with the activity on the main thread, so handleMessage can touch views directly.
	 * Only what == 17 is handled; any other message is ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 17:	
				// Kept in a field because onClick later reads it when a banner type is present.
				productDetailsBean = (ProductDetailsBean) msg.obj;
				product_details_name.setText(productDetailsBean.getProductName());
				// The price is shown with a yuan sign prefixed, e.g. "¥" + "30" gives "¥30".
				product_details_price.setText("¥"+productDetailsBean.getProductPrice());
				tv_product_details.setText(productDetailsBean.getProductRule());
				tv_attention.setText(productDetailsBean.getProductInfo());
				// Picks a local drawable by product id ("6", "5", "4", "7"); any other id leaves
				// the image view as laid out.
				if(productDetailsBean.getId().equals("6")){
					proImg.setImageResource(R.drawable.insurance_higher_img);
				}else if(productDetailsBean.getId().equals("5")){
					proImg.setImageResource(R.drawable.insurance_lower_img);
				} else if(productDetailsBean.getId().equals("4")){
						proImg.setImageResource(R.drawable.sanshi);
				}else if(productDetailsBean.getId().equals("7")){
				  proImg.setImageResource(R.drawable.eershi);
				}
				break;
			}
		}

	};
	ProductDetailsBean productDetailsBean;
	public void initproduct() {
		proImg=(ImageView) findViewById(R.id.im_product_img);
		product_details_return = (ImageView) findViewById(R.id.product_details_return);
		product_details_return.setOnClickListener(this);
		product_details_effect = (Button) findViewById(R.id.product_details_effect);
		product_details_effect.setOnClickListener(this);
		product_details_price = (TextView) findViewById(R.id.product_details_price);
		product_details_name = (TextView) findViewById(R.id.product_details_name);
		tv_product_details = (TextView) findViewById(R.id.tv_product_details);
		tv_attention = (TextView) findViewById(R.id.tv_attention);
		iv_recommend = (ImageView) findViewById(R.id.iv_recommend);
		// The badge shows only when the "position" extra holds the literal text "position"; a
		// missing extra hides it.
		if (iv_images != null && iv_images.equals("position")) {
			iv_recommend.setVisibility(View.VISIBLE);
		} else {
			iv_recommend.setVisibility(View.GONE);
		}
		iv_details_image = (ImageView) findViewById(R.id.iv_details_image);
		// 获取图片加载实例
		mQueue = Volley.newRequestQueue(this);
		// Volley queue plus ImageLoader backed by ProcessCache; the queue is stopped in onDestroy.
		mImageLoader = new ImageLoader(mQueue, new ProcessCache());
		if (image != null) {
			// Uses the same drawable as the placeholder while loading and on error. Nothing is
			// requested when no image URL was passed.
			mImageLoader.get(image, ImageLoader.getImageListener(iv_details_image,
					R.drawable.stroke_image_bg, R.drawable.stroke_image_bg));
		}
		product_details_terms = (TextView) findViewById(R.id.product_details_terms);
		product_details_terms.setOnClickListener(this);
		im_product_share = (ImageView) findViewById(R.id.im_product_share);
		im_product_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_details_return:
			finish();
			break;
		case R.id.im_product_share:
			nicknameDialog();
			break;
		case R.id.product_details_effect:
				// An empty user code means no one is logged in, which sends the user to the login
				// screen with "dynamictype" "0".
				if(!Contant.userCode.equals("")){
					intent=new Intent(this,ChooseOrderActivity.class);
					intent.putExtra("type", "1");
					// With a banner type the order data must come from the server reply; if it has
					// not arrived yet, the click does nothing.
					if (bannerType!=null && productDetailsBean==null) {
						break;
					}
					// Banner path: every value comes from the bean and productType is fixed to
					// "2". Otherwise the extras this screen received are passed through unchanged.
					if (bannerType!=null) {
						intent.putExtra("productId", productDetailsBean.getProductId());
						intent.putExtra("id", productDetailsBean.getId());
						intent.putExtra("productType", "2");
						intent.putExtra("productName",productDetailsBean.getProductName());
						intent.putExtra("insurancePrice",productDetailsBean.getProductPrice());
						intent.putExtra("productRule", productDetailsBean.getProductRule());
						intent.putExtra("pductInfo", productDetailsBean.getProductInfo());
						intent.putExtra("productId", productDetailsBean.getProductId());
					}else {
						intent.putExtra("productId", productId);
						intent.putExtra("id", id);
						intent.putExtra("productName",productName);
						intent.putExtra("productType", productType);
						intent.putExtra("insurancePrice",productPrice);
						intent.putExtra("productRule", productRule);
						intent.putExtra("pductInfo", productInfo);
						intent.putExtra("productId", productId);
					}
					startActivity(intent);
				}else {
					Intent intent=new Intent(this,PersonalLoginActivity.class);
					intent.putExtra("dynamictype", "0");
					startActivity(intent);
					
				}
				
				break;
			case R.id.product_details_terms:
			intent = new Intent(this, InsureClauseActivity.class);
			startActivity(intent);
			break;
		// Reached from the share dialog rows, which nicknameDialog wires to this listener. This
		// row shares a web page to a WeChat chat session.
		case R.id.person_friend_good_wx_real://朋友
			webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://www.share-host.example/browse.html";
			msg = new WXMediaMessage(webpage);
			msg.title = "推荐给你一款超好的航旅服务APP";
			msg.description = "航空联盟是一款聚合多家航空公司官网的机票直销型APP产品。为出行旅客提供航空品牌授权的直销机票预订服务（官网票源、无手续费、无中间商赚取差价），具有一键查询各官网机票实时报价、一次实现各官网比价、快速找到并预订最优航班的特点，并提供主动智能、体贴聪明的高品质行程服务。立足主动提醒、全程后续服务、航司标准退改的售后服务，围绕“出行服务全程保障”的宗旨打造品牌级航旅服务平台。";
			req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the transaction tag for this send
			// request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
			break;
		case R.id.person_frien_ring_wx_real:
			webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://www.share-host.example/browse.html";
			msg = new WXMediaMessage(webpage);
			msg.title = "推荐给你一款超好的航旅服务APP";
			msg.description = "航空联盟是一款聚合多家航空公司官网的机票直销型APP产品。为出行旅客提供航空品牌授权的直销机票预订服务（官网票源、无手续费、无中间商赚取差价），具有一键查询各官网机票实时报价、一次实现各官网比价、快速找到并预订最优航班的特点，并提供主动智能、体贴聪明的高品质行程服务。立足主动提醒、全程后续服务、航司标准退改的售后服务，围绕“出行服务全程保障”的宗旨打造品牌级航旅服务平台。";
			req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// Same message as the chat-session case, but posted to the WeChat timeline.
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
			break;
		case R.id.person_friend_sms_real:// 发送短信
			// ACTION_SENDTO with an smsto: URI opens an SMS composer, and the sms_body extra
			// pre-fills the text.
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
			sendIntent.setData(Uri.parse("smsto:" + 10086));
			sendIntent.putExtra("sms_body", "推荐给你一款超好的航旅服务APP "
					+ "航空联盟是一款聚合多家航空公司官网的机票直销型APP产品。为出行旅客提供航空品牌授权的直销机票预订服务（官网票源、无手续费、无中间商赚取差价），具有一键查询各官网机票实时报价、一次实现各官网比价、快速找到并预订最优航班的特点，并提供主动智能、体贴聪明的高品质行程服务。立足主动提醒、全程后续服务、航司标准退改的售后服务，围绕“出行服务全程保障”的宗旨打造品牌级航旅服务平台。" + "http://www.share-host.example/browse.html " );
			startActivity(sendIntent);
		default:
			break;
		}

	}

	/**
	 * 显示一个确认dialog，点击确定则关闭
	 */
	public void showDialog() {
		// A modal confirm dialog: touches outside do not close it, only its confirm button does.
		final Dialog dialog = new Dialog(this, R.style.choose_dialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_windows, null);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setContentView(view);
		Button bt_tickets_affirm = (Button) view
				.findViewById(R.id.bt_tickets_affirm);

		bt_tickets_affirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		dialog.show();
	}

	/**
	 * 设置透明状态栏
	 */
	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);// 通知栏所需颜色
	}

	/**
	 * 分享至好友
	 */
	private void nicknameDialog() {
		// Inflates a fresh dialog view on each call and registers this activity on its three rows,
		// so their clicks land in onClick by id.
		View dialogView = getLayoutInflater().inflate(R.layout.person_friend_wx_dilog, null);
		friendWxReal = (RelativeLayout) dialogView
				.findViewById(R.id.person_friend_good_wx_real);
		friendWxReal.setOnClickListener(this);
		friendWxRingReal = (RelativeLayout) dialogView
				.findViewById(R.id.person_frien_ring_wx_real);
		friendWxRingReal.setOnClickListener(this);
		friendWxSmsReal = (RelativeLayout) dialogView
				.findViewById(R.id.person_friend_sms_real);
		friendWxSmsReal.setOnClickListener(this);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(dialogView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置窗口弹出动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// 设置窗口弹出位置
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height, with full width and wrapped height, places the dialog
		// at the bottom of the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Applies the edited attributes to the dialog window before it is shown.
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}
	@Override
	protected void onPause() {
		super.onPause();
		
		// MobclickAgent onPause and onResume are called in pairs so the analytics page session is
		// opened and closed.
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the image request queue so it does no further work once the activity is destroyed.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

}
