/*
 * Shows the detail page of an airport service package and lets the user book it or open related
 * airport and terms pages. onCreate must call initCombo before comboList, because comboList reads
 * the intent extras (image URL, hot flag, bannerType) and the itemList that initCombo stores.
 * Requests are issued through AirportHttpSendBiz with the handler field, and results come back as
 * message 16 (airport count) or 35 (package data). A non-null bannerType marks a banner entry: its
 * name, price and remark come from message 35 instead of the intent, and booking waits for that
 * message.
 */
package com.garlarix.airlinealliance.airport.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.adapter.ComboDetailsBaseAdapter;
import com.garlarix.airlinealliance.airport.bean.AirportMacro;
import com.garlarix.airlinealliance.airport.bean.BannerComboDetailsBean;
import com.garlarix.airlinealliance.airport.bean.ComboDetailsBean;
import com.garlarix.airlinealliance.airport.bean.GetAirportListBean;
import com.garlarix.airlinealliance.airport.util.AirportHttpSendBiz;
import com.garlarix.airlinealliance.airport.util.ProcessCache;
import com.garlarix.airlinealliance.airport.util.SystemStatusManager;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.garlarix.airlineliancea.personal.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情
 */
public class ComboDetailsActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Set to the newest instance in onCreate, so other code can reach the current screen through
	 * this static field.
	 */
	public static ComboDetailsActivity instanceServiceTwo = null;
	ScrollView mScroll;
	private MyListView combo_details_list;
	private RelativeLayout rl_examine_airport;
	private Button combo_details_order;
	private ComboDetailsBaseAdapter adapter;
	private ImageView combo_details_grey_img, iv_combo_recommend, iv_recommend;
	private TextView remarkTextVew, combo_details_cakes, combo_details_total, tv_service_title,
			combo_original_cost, tv_state_count, product_details_terms, combo_details_clause, combo_details_state;
	Intent intent;
	private AirportHttpSendBiz ahsb;
	private GetAirportListBean countBean;
	private BannerComboDetailsBean bannerbean;
	String sid, imgUrl, iv_images, remark, apServiceIds, id = "2", servieId = "3", apName, tv_count, apPrice,
			bannerType;
	int downFlag;
	private Handler mHandler;
	private List<ComboDetailsBean> itemList;

	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	/**
	 * Keeps the call order: views are looked up only after setContentView, and the handler field
	 * is already built by its initializer when initCombo passes it on.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combo_details);
		mScroll = (ScrollView) findViewById(R.id.comm_scroll);
		mScroll.scrollTo(0, 0);
		instanceServiceTwo = this;
		ahsb = new AirportHttpSendBiz(this);
		initCombo();
		comboList();
		mHandler = new Handler();
	}

	private void comboList() {
		// 服务条款
		product_details_terms = (TextView) findViewById(R.id.product_details_terms);
		product_details_terms.setOnClickListener(this);
		combo_details_list = (MyListView) findViewById(R.id.combo_details_list);
		// Keeps the list from taking focus, so the enclosing ScrollView is not moved off the top
		// that onCreate scrolled to.
		combo_details_list.setFocusable(false);
		adapter = new ComboDetailsBaseAdapter(this, itemList, 0);
		combo_details_list.setAdapter(adapter);
		combo_details_list.setSelection(20);
		combo_details_list.setOnItemClickListener(this);
		// 返回
		combo_details_grey_img = (ImageView) findViewById(R.id.combo_details_grey_img);
		combo_details_grey_img.setOnClickListener(this);
		// 立即预定
		combo_details_order = (Button) findViewById(R.id.combo_details_order);
		combo_details_order.setOnClickListener(this);
		combo_details_cakes = (TextView) findViewById(R.id.combo_details_cakes);
		remarkTextVew = (TextView) findViewById(R.id.combo_details_rule);
		// 总价
		combo_details_total = (TextView) findViewById(R.id.combo_details_total);
		// 通用国内机场
		tv_state_count = (TextView) findViewById(R.id.tv_state_count);
		// 原价
		combo_original_cost = (TextView) findViewById(R.id.combo_original_cost);
		// setFlags replaces all paint flags, so anti-aliasing is set again together with the
		// strike-through used for the original price.
		combo_original_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// 进入所有机场列表
		rl_examine_airport = (RelativeLayout) findViewById(R.id.rl_examine_airport);
		rl_examine_airport.setOnClickListener(this);
		// 跳转到查看相关条款和规则
		combo_details_clause = (TextView) findViewById(R.id.combo_details_clause);
		combo_details_clause.setOnClickListener(this);
		// 热门标志
		iv_recommend = (ImageView) findViewById(R.id.iv_recommend);
		// The hot badge appears only when the "positions" extra holds the literal text
		// "positions"; a missing extra hides it.
		if (iv_images != null && iv_images.equals("positions")) {
			iv_recommend.setVisibility(View.VISIBLE);
		} else {
			iv_recommend.setVisibility(View.GONE);
		}
		// 图片
		iv_combo_recommend = (ImageView) findViewById(R.id.iv_details_image);
		// The queue is stopped in onDestroy. When imgUrl is null no request is made and the view
		// keeps its layout image; otherwise stoke_image_white is shown while loading and on error.
		mQueue = Volley.newRequestQueue(this);
		mImageLoader = new ImageLoader(mQueue, new ProcessCache());
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(iv_combo_recommend,
				R.drawable.stoke_image_white, R.drawable.stoke_image_white);
		if (imgUrl != null) {
			mImageLoader.get(imgUrl, imageListener);
		}

		tv_service_title = (TextView) findViewById(R.id.tv_service_title);
		combo_details_state = (TextView) findViewById(R.id.combo_details_state);

		// A banner entry leaves the texts empty here, because message 35 fills them from the
		// banner bean.
		if (bannerType != null) {
			LogUtils.d("-----------");
		} else {
			setTxStr();
		}
	}

	/**
	 * Fills the title, name, price and description from the intent extras; used only for
	 * non-banner entries.
	 */
	private void setTxStr() {
		tv_service_title.setText(apName);
		combo_details_cakes.setText(apName);
		// Keeps only the whole-yuan part of the price: "299.00" splits into ["299", "00"] and
		// shows "¥299", while "299" shows the same.
		String[] strPiice = apPrice.split("[.]");
		if (strPiice.length > 0) {
			// 只显示价格的整数部分
			int talPrice = Integer.parseInt(strPiice[0]);
			combo_details_total.setText("¥" + talPrice);
		}
		if (remark != null) {
			remarkTextVew.setText(remark);
		}
		// Only these three package names get a fixed description; any other name leaves
		// combo_details_state as the layout set it.
		if (apName.equals("优享服务套餐")) {
			combo_details_state
					.setText("温馨提醒服务+迎候服务+个性登机牌服务+行李服务+礼遇通道服务+电瓶车服务+贵宾休息室服务+全程引导服务");
		} else if (apName.equals("至尊服务套餐")) {
			combo_details_state
					.setText("温馨提醒服务+迎候服务+个性登机牌服务+行李服务+礼遇通道服务+电瓶车服务+贵宾休息室服务+全程引导服务");
		} else if (apName.equals("贵宾休息室")) {
			combo_details_state.setText("VIP休息室");
		}
	}

	/**
	 * Reads every extra used later and starts the requests whose answers arrive in handler.
	 */
	private void initCombo() {
		// 获取intent传过来的ID
		Intent intent = getIntent();
		sid = intent.getStringExtra("sid");
		apServiceIds = intent.getStringExtra("serviceids");
		apName = intent.getStringExtra("name");
		apPrice = intent.getStringExtra("price");
		LogUtils.d("id===========" + apPrice);
		imgUrl = intent.getStringExtra("imgUrl");
		iv_images = intent.getStringExtra("positions");
		tv_count = intent.getStringExtra("count");
		remark = intent.getStringExtra("remark");
		bannerType = intent.getStringExtra("bannerType");
		LogUtils.d("id===========" + sid + "===========" + apServiceIds + "name====" + apName + "bannType=======" + bannerType);
		// Requests the airport list with type "3" and stores the returned list globally in
		// AirportMacro.protInfo.
		AirportMacro.protInfo = (ArrayList) ahsb.setGetAirport(handler, "3");
		// A banner entry loads its items through the banner request, which also delivers the
		// BannerComboDetailsBean in message 35.
		if (bannerType != null) {
			LogUtils.d("##########广告测试");
			itemList = ahsb.setBannerComboCodes(sid, apServiceIds, handler);
		} else {
			itemList = ahsb.setComboCodes(sid, apServiceIds, handler);
		}
	}

	/**
	 * Runs on the main thread, so it may update views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 16:// 产品详情
				countBean = (GetAirportListBean) msg.obj;
				countBean.getCount();
				countBean.getPortItems();
				// A count of 30 gives "全国30个机场通用".
				tv_state_count.setText("全国" + countBean.getCount() + "个机场通用");
				LogUtils.d("fdsfsdfds" + tv_count);
				break;
			case 35:// 广告
				LogUtils.d("----------进入广告");
				// Does nothing until initCombo has stored a non-null itemList.
				if (itemList != null) {
					if (bannerType != null) {
						bannerbean = (BannerComboDetailsBean) msg.obj;
						LogUtils.d("----------进入广告" + bannerbean.getApPrice() + bannerbean.getApName());
						combo_details_cakes.setText(bannerbean.getApName());
						String[] strPiice = bannerbean.getApPrice().split("[.]");
						if (strPiice.length > 0) {
							// 只显示价格的整数部分
							int talPrice = Integer.parseInt(strPiice[0]);
							combo_details_total.setText("¥" + talPrice);
						}
						// The banner remark is shown only when the intent also carried a remark
						// extra.
						if (remark != null) {
							remarkTextVew.setText(bannerbean.getRemark());
						}
						if (bannerbean.getApName().equals("优享服务套餐")) {
							combo_details_state
									.setText("温馨提醒服务+迎候服务+个性登机牌服务+行李服务+礼遇通道服务+电瓶车服务+贵宾休息室服务+全程引导服务");
						} else if (bannerbean.getApName().equals("至尊服务套餐")) {
							combo_details_state
									.setText("温馨提醒服务+迎候服务+个性登机牌服务+行李服务+礼遇通道服务+电瓶车服务+贵宾休息室服务+全程引导服务");
						} else if (bannerbean.getApName().equals("贵宾休息室")) {
							combo_details_state.setText("VIP休息室");
						}
					}
					// Each item price is cut to whole yuan before adding: "120.5" and "80.9" give
					// 120 + 80 = 200, shown as "200元/人/航班".
					int oldprice = 0;
					for (int i = 0; i < itemList.size(); i++) {

						oldprice += (int) Float.parseFloat(itemList.get(i).getApServicePrice());
					}
					combo_original_cost.setText(oldprice + "元/人/航班");
					// Attaches the same adapter again, so the list is rebuilt from the current
					// itemList.
					combo_details_list.setAdapter(adapter);
				}
				break;
			}
		};
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * 弹出提示框
	 */
	public void showDialog() {
		// A dialog with one confirm button; touching outside it does not close it, so it closes
		// only by that button or by Back.
		final Dialog dialog = new Dialog(this, R.style.choose_dialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_windows, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		Button bt_tickets_affirm = (Button) view.findViewById(R.id.bt_tickets_affirm);
		bt_tickets_affirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 沉浸状态栏
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus() {
		// Translucent status is available from API 19; the OR keeps the window flags already set.
		if (Build.VERSION.SDK_INT >= 19) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		// Resource 0 gives the tinted status bar no background.
		tintManager.setStatusBarTintResource(0);// 状态栏无背景
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.combo_details_grey_img:// 左上角的返回
			ComboDetailsActivity.this.finish();
			break;
		case R.id.combo_details_order:// 立即预定
			// An empty userCode means no user is logged in, so the login page opens instead, with
			// dynamictype "0".
			if (!Contant.userCode.equals("")) {
				// bannerbean is set only by message 35, so on a banner entry a tap before that
				// message arrives is ignored.
				if (bannerType != null && bannerbean == null) {
					break;
				}
				intent = new Intent(ComboDetailsActivity.this, PackagingServiceActivity.class);
				// A banner entry books at the price from message 35; otherwise at the price passed
				// in the intent.
				if (bannerType != null) {
					intent.putExtra("price", bannerbean.getApPrice());
				} else {
					intent.putExtra("price", apPrice);
				}
				intent.putExtra("sid", sid);
				LogUtils.d("SID@@@@@@@@@@@2" + sid);
				intent.putExtra("serviceids", apServiceIds);
				// Type "0" is sent with every booking started from this page.
				intent.putExtra("type", "0");
				startActivity(intent);
			} else {
				Intent intent = new Intent(ComboDetailsActivity.this, PersonalLoginActivity.class);
				intent.putExtra("dynamictype", "0");
				startActivity(intent);
			}
			break;
		case R.id.combo_details_clause:// 跳转到查看机场服务条款和规则
			intent = new Intent(ComboDetailsActivity.this, ServiceClauseActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_examine_airport:// 查看全部机场
			intent = new Intent(ComboDetailsActivity.this, CityAirportServiceActivity.class);
			// Passes the package sid so the airport list can be built for this package.
			intent.putExtra("sid", sid);
			startActivity(intent);
			break;
		case R.id.product_details_terms:// 服务条款
			intent = new Intent(ComboDetailsActivity.this, InsureClauseActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onPause() {
		// Pairs with MobclickAgent.onResume so Umeng analytics can time how long this page is
		// shown.
		super.onPause();
		///////// 友盟统计 ///////
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/////////// 友盟 ///////////
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the Volley dispatcher threads started in comboList, so they do not outlive the
		// page; mQueue is null if comboList never ran.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
