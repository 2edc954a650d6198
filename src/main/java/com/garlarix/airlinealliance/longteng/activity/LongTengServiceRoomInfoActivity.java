/*
 * Shows the detail screen for one airport lounge room: a rotating image banner, a two-row grid of
 * included service items, the room's location and service facts, its price, and buttons to go
 * back, call, or go on to purchase. onCreate injects the views and builds the image options, then
 * initData reads the room and city objects from the launching intent and initView fills the views
 * from that room. The banner runs on a single-thread scheduler whose ScrollTask advances the
 * shared currentItem and passes the page change to a main-thread Handler. MyPageChangeListener
 * keeps currentItem and the indicator dots in step when the user swipes. Leaving through the back
 * button, the back key or onDestroy runs recycleImg, which stops image loading and clears the
 * image caches.
 */
package com.garlarix.airlinealliance.longteng.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.PackagingServiceActivity;
import com.garlarix.airlinealliance.longteng.adapter.GridViewAdapter;
import com.garlarix.airlinealliance.longteng.adapter.LongTengPagerAdapter;
import com.garlarix.airlinealliance.longteng.bean.LongTengServerRoomInfo;
import com.garlarix.airlinealliance.longteng.bean.LongTengServiceInfo;
import com.garlarix.airlinealliance.longteng.http.LongtengHttpContact;
import com.garlarix.airlinealliance.longteng.util.AdDomain;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.util.CallPhoneUtil;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 各个机场服务详情
 */
@ContentView(R.layout.long_teng_service_details_group_layout)
public class LongTengServiceRoomInfoActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Filled from mRoomInfo.getServerItems() in initView and shown by the grid; setGridView sizes
	 * the grid from its size.
	 */
	private ArrayList<LongTengServiceInfo> mServiceList; // 服务列表
	/**
	 * Set to the newest instance in onCreate so that other code can reach the open screen.
	 */
	public static LongTengServiceRoomInfoActivity instance = null;
	@ViewInject(R.id.service_back_imag)
	private ImageView backiv;// 返回键

	@ViewInject(R.id.service_name_text)
	private TextView mRoomTitleTv; // 房间名称

	@ViewInject(R.id.monthly_sales_text)
	private TextView mSaleMonthTv; // 月销量

	@ViewInject(R.id.good_reputation_text)
	private TextView mGoodReputationTv; // 好评率

	@ViewInject(R.id.departure_port_text)
	private TextView mDeparturePortTv; // 出港时间

	@ViewInject(R.id.terminal_port_text)
	private TextView mTerminalPortTv; // 航站楼

	@ViewInject(R.id.area_port_text)
	private TextView mAreaPortTv; // 候机区

	@ViewInject(R.id.security_check_text)
	private TextView mSecurityPortTv; // 安检口

	@ViewInject(R.id.boarding_port_text)
	private TextView mGatePortTv; // 登机口

	@ViewInject(R.id.position_text)
	private TextView mLocationTv; // 位置指引

	@ViewInject(R.id.service_duration_text)
	private TextView mServerTimeTv; // 服务时长

	@ViewInject(R.id.service_children_text)
	private TextView mChildrenTextTv; // 是否接待儿童

	@ViewInject(R.id.service_price_text)
	private TextView mServicePriceTv; // 服务价格

	@ViewInject(R.id.service_purchase_btn)
	private Button mNextBtn; // 下一步

	@ViewInject(R.id.service_list_gv_ltrd)
	private GridView mServiceListGv; // 服务列表

	/**
	 * Read from the "roomInfo" intent extra; every label, the banner URLs and the purchase extras
	 * come from it, so it must be present before initView runs.
	 */
	private LongTengServerRoomInfo mRoomInfo; // 当前房间信息
	/**
	 * Only the value "1" makes initData also read the airport code and lounge extras.
	 */
	String mLongTengType; // 隆腾类型:1为休息室
	private ArrayList<LongTengServerRoomInfo> mRoomList; // 房间信息列表

	private HashMap<String, ArrayList> roomData;

	String mAirPortCode; // 机场三字码
	String mLounge; // 休息室
	@ViewInject(R.id.service_phone_image)
	private ImageView phoneiv; // 拨打电话图片
	private CityModel cityModel;
	// 轮播
	private List<AdDomain> adList; // 数据信息
	/**
	 * Built in addDynamicView with one entry per banner URL, at the same index as adList and dots,
	 * so a pager position picks the matching image, ad and dot.
	 */
	private List<ImageView> imageViews = null; // 循环显示图片
	private List<ImageView> dots; // 点

	List<FrameLayout> list;
	// 网络接口
	LongtengHttpContact httpContact;
	/**
	 * Starts empty; recycleImg recycles whatever bitmaps it holds.
	 */
	private List<Bitmap> bitmaps;
	// bannerpager
	@ViewInject(R.id.longteng_auto_viewpager)
	private ViewPager viewPager;

	// 图片loading工具
	private ImageLoader imageLoader;
	/**
	 * Built once in onCreate: the loading drawable is shown while loading, on failure and for an
	 * empty URI; images are cached on disk but not in memory and decoded as RGB_565.
	 */
	DisplayImageOptions options;
	// 每隔一段时间滚动viewPager
	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * Container that addDynamicView fills with one dot view per banner image.
	 */
	@ViewInject(R.id.longteng_auto_dot_layout)
	private LinearLayout dotll;
	String airporType;
	// 显示正在播放的图片
	private int currentItem = 0;

	/**
	 * 图片url集合[各个机场图片]
	 */
	private List<String> urlList;

	String name;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection sets the layout from @ContentView and fills the @ViewInject fields, so it has
		// to run before initData, whose initView calls use those views.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		instance = this;
		httpContact = new LongtengHttpContact(this);
		bitmaps = new ArrayList<Bitmap>();
		// 图片开始加载
		imageLoader = ImageLoader.getInstance();
		// Used for every banner image that addDynamicView loads.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.longteng_banner_loadingimg)
				.showImageForEmptyUri(R.drawable.longteng_banner_loadingimg)
				.showImageOnLoading(R.drawable.longteng_banner_loadingimg)
				.cacheInMemory(false).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		list = new ArrayList<FrameLayout>();
		Intent it = getIntent();
		// initData needs this extra, since the next step calls equals on it.
		mLongTengType = it.getStringExtra("mLongTengType");
		airporType = it.getStringExtra("airporType");
		name = it.getStringExtra("name");
		LogUtils.d("=======" + mLongTengType);
		if (mLongTengType.equals("1")) { // 休息室
			mAirPortCode = it.getStringExtra("mAirPortCode");
			mLounge = it.getStringExtra("mLounge");
		}
		// 得到房间详情信息
		mRoomInfo = (LongTengServerRoomInfo) it
				.getSerializableExtra("roomInfo");
		// Passed on unchanged to the purchase screen in onClick.
		cityModel = (CityModel) it.getSerializableExtra("cityModel");
		initView();
	}

	/**
	 * The banner is built first, then the service grid, then the text labels; the click listeners
	 * are attached last.
	 */
	private void initView() {
		// 加载图片
		setViewPager();
		// 服务列表
		mServiceList = mRoomInfo.getServerItems();
		setGridView();
		mSaleMonthTv.setText(mRoomInfo.getSaleCount());// 月销量
		mGoodReputationTv.setText(mRoomInfo.getOpinionPer());// 好评率

		mDeparturePortTv.setText(mRoomInfo.getFdboardinggate());// 出港时间
		mTerminalPortTv.setText(mRoomInfo.getFdterminal());// 航站楼
		// 国内和国际
		String area = mRoomInfo.getLoungetype();
		// Area codes: "1" is domestic departures, "2" international, "3" both; any other value
		// leaves the label as the layout set it.
		if ("1".equalsIgnoreCase(area)) {
			mAreaPortTv.setText("国内出发区");
		} else if ("2".equalsIgnoreCase(area)) {
			mAreaPortTv.setText("国际出发区");
		} else if ("3".equalsIgnoreCase(area)) {
			mAreaPortTv.setText("即有国际出发区也有国内出发区");
		}

		// 安检口
		mSecurityPortTv
				.setText(mRoomInfo.getFdinspection());// 安检
		mGatePortTv.setText(mRoomInfo.getFdboardinggate());// 登机口
		mLocationTv.setText(mRoomInfo.getFdlocationguide());// 位置指引
		mServerTimeTv.setText(mRoomInfo.getFdservicehr() + "小时");// 服务时长
		mChildrenTextTv
				.setText(mRoomInfo.getFdchildren());// 是否接待儿童
		// The price is shown with a yuan sign in front, for example "¥" + "120" gives "¥120".
		mServicePriceTv.setText("¥" + mRoomInfo.getFdlastprice());
		mRoomTitleTv.setText(mRoomInfo.getFdname());
		mNextBtn.setOnClickListener(this);
		backiv.setOnClickListener(this);
		phoneiv.setOnClickListener(this);
	}

	/**
	 * 配置viewpager
	 */
	private void setViewPager() {
		// The room's image list is one comma-separated string; "a.jpg,b.jpg" gives two URLs, so
		// two pages and two dots, and String.split drops trailing empty pieces.
		String[] strings = mRoomInfo.getImagesList().split(",");
		urlList = new ArrayList<String>();
		for (int i = 0; i < strings.length; i++) {
			LogUtils.d("===========" + strings[i]);
			urlList.add(strings[i]);
		}
		// 初始化pager data
		adList = getBannerAd();
		imageViews = new ArrayList<ImageView>();
		dots = new ArrayList<ImageView>();
		// 动态添加图片和下面指示的圆点
		addDynamicView();
		// Receives the ad list and the image views built just above, so both lists have to be
		// filled before the adapter is created.
		LongTengPagerAdapter adPagerAdapter = new LongTengPagerAdapter(this,adList,imageViews);
		viewPager.setAdapter(adPagerAdapter);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		// 开始轮播图片
		startAd();
	}

	/**
	 * 配置gridview
	 */
	private void setGridView() {
		// The grid always has two rows, so the column count is half the item count, rounded up.
		int size = mServiceList.size(); // 服务项数目
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth(); // 屏幕宽度
		int paddingWidth = (int) getResources().getDimension(
				R.dimen.main_view_padding);
		// Each column is two ninths of the screen width, with the division done first: a
		// 1080-pixel screen gives 1080 / 9 * 2 = 240.
		int itemWidth = width / 9 * 2; // 每项宽度
		// 两行排列，列数向上取整
		int columnCount = 2;
		int yu = size % columnCount; // 余数
		// Example: 5 items gives remainder 1, so 5 / 2 + 1 = 3 columns; with 240-pixel items the
		// grid is 720 pixels wide.
		columnCount = yu == 0 ? size / columnCount : size / columnCount + 1;
		int gridviewWidth = itemWidth * columnCount;
		int itemVerticalSpacing = (int) getResources().getDimension(
				R.dimen.gridView_vertical_spacing);
		int itemIvHeight = (int) getResources().getDimension(
				R.dimen.gridView_item_iv_height);
		int itemTvHeight = (int) getResources().getDimension(
				R.dimen.gridView_item_tv_height);
		int itemTvSpaceIvHeight = (int) getResources().getDimension(
				R.dimen.gridView_item_tv_iv_space);
		int gridViewMaginTop = (int) getResources().getDimension(
				R.dimen.gridView_item_margin_top);
		int gridViewMaginBottom = (int) getResources().getDimension(
				R.dimen.gridView_item_margin_bottom);

		// Height fits exactly two rows: twice (image height + image-to-text gap + text height)
		// plus one vertical spacing between the rows.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, (itemIvHeight
				+ itemTvSpaceIvHeight + itemTvHeight)
				* 2 + itemVerticalSpacing);
		params.setMargins(0, gridViewMaginTop, 0, gridViewMaginBottom);
		params.gravity = Gravity.CENTER;
		mServiceListGv.setLayoutParams(params);
		mServiceListGv.setColumnWidth(itemWidth);
		mServiceListGv.setHorizontalSpacing(0);
		// With NO_STRETCH and zero horizontal spacing, columns keep the fixed itemWidth, so the
		// grid width computed above matches its content.
		mServiceListGv.setStretchMode(GridView.NO_STRETCH);
		mServiceListGv.setVerticalSpacing((int) getResources().getDimension(
				R.dimen.gridView_vertical_spacing));
		mServiceListGv.setNumColumns(columnCount);
		// 适配数据
		GridViewAdapter adapter = new GridViewAdapter(this, mServiceList);
		mServiceListGv.setAdapter(adapter);
	}

	@Override
	protected void onStop() {
		// The scroll executor is shut down here once the screen is no longer visible, which ends
		// the automatic page changes.
		super.onStop();
		// 当Activity不可见的时候停止切换
		scheduledExecutorService.shutdown();
	}

	@Override
	protected void onDestroy() {
		// Frees the image resources before the activity is torn down.
		recycleImg();
		System.gc();
		super.onDestroy();
	}

	private void recycleImg() {
		// Stops pending image loads before the caches are cleared below.
		imageLoader.stop();
		mHandler.removeCallbacksAndMessages(null);
		if (bitmaps.size() > 0) {
			for (int j = 0; j < bitmaps.size(); j++) {
				Bitmap bitmap = bitmaps.get(j);
				// recycleImg can run twice, from a back action and again from onDestroy, so
				// bitmaps that are already recycled are skipped.
				if (bitmap != null && !bitmap.isRecycled()) {
					LogUtils.d("---------bitmap.isRecycled-------");
					bitmap.recycle();
				}
			}
		}

		// Clears both the memory and the disk cache of the shared image loader; any exception is
		// only printed.
		try {
			// 清空所有内存缓存图片
			imageLoader.clearMemoryCache();
			// 清空磁盘缓存
			imageLoader.clearDiskCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_back_imag:
			recycleImg();
			finish();
			break;
		case R.id.service_phone_image:
			new CallPhoneUtil(this).showCallPhone(this);
			break;
		case R.id.service_purchase_btn: // 下一步
			// A non-empty Contant.userCode is taken as a logged-in user; otherwise the login
			// screen opens instead of the purchase screen.
			if (!Contant.userCode.equals("")) {
				Intent it = new Intent();
				it.setClass(this, PackagingServiceActivity.class);
				it.putExtra("type", "1");
				it.putExtra("pruductName", mRoomInfo.getFdname()); // 商品名称
				it.putExtra("price", mRoomInfo.getFdlastprice()); // 商品价格
				it.putExtra("sid", mRoomInfo.getFdloungecode()); // roomid
				it.putExtra("roomInfo", mRoomInfo);
				it.putExtra("cityModel", cityModel);
				it.putExtra("airporType", airporType);
				// The purchase screen gets type "1", the room's name, price and lounge code as
				// sid, the full room and city objects, and an empty service id list.
				it.putExtra("serviceids", "");
				it.putExtra("name", name);
				startActivity(it);
			} else {
				// The login screen is started with dynamictype "0".
				Intent intent = new Intent(this,
						PersonalLoginActivity.class);
				intent.putExtra("dynamictype", "0");
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key gets the same cleanup as the back image before the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			recycleImg();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 开始轮播图片
	 */
	private void startAd() {
		// A single thread runs ScrollTask, first after 1 second and then every 8 seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 8,
				TimeUnit.SECONDS);
	}

	/**
	 * 添加图片和指示圆点到布局
	 */
	private void addDynamicView() {
		// 动态布局的参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 图片右边距
		params.rightMargin = 10;

		// One image view and one dot are made per URL; each dot starts black and gets a 10-pixel
		// right margin.
		for (int i = 0; i < urlList.size(); i++) {
			// ======动态添加ImageView
			ImageView imageView = new ImageView(this);
			imageLoader.displayImage(urlList.get(i),
					imageView, options);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);

			// ======动态添加小圆点
			ImageView dotview = new ImageView(getApplicationContext());
			dotview.setBackgroundResource(R.drawable.dot_black);
			dots.add(dotview);
			dotview.setLayoutParams(params);
			dotll.addView(dotview);
		}
	}

	/**
	 * 获取banner数据
	 */
	public List<AdDomain> getBannerAd() {
		// Wraps each banner URL in an AdDomain, in the same order as urlList.
		List<AdDomain> adList = new ArrayList<AdDomain>();
		for (int i = 0; i < urlList.size(); i++) {
			AdDomain adDomain = new AdDomain();
			adDomain.setImgUrl(urlList.get(i));
			adList.add(adDomain);
		}
		return adList;
	}

	/**
	 * 实现自动轮播的任务
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (viewPager) {
				// Wraps around: with 3 images currentItem goes 0, 1, 2, 0.
				currentItem = (currentItem + 1) % urlList.size();
				LogUtils.d("-----" + currentItem + "------" + urlList.size());
				// ScrollTask runs on the executor thread, so the page change is sent as a message
				// and not done here.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}

	/**
	 * Created on the main thread with the activity, so handleMessage runs there and may touch the
	 * ViewPager; it reads the currentItem that ScrollTask set.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			viewPager.setCurrentItem(currentItem); // 切换当前显示的图片
		};
	};

	/**
	 * 当ViewPager页面发生变化时，事件监听
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Index of the dot that is white now, so that the next page change can turn it back to
		 * black.
		 */
		private int oldPosition = 0;

		/**
		 * Swipes also update currentItem, so the next automatic step carries on from the page the
		 * user picked.
		 */
		public void onPageSelected(int position) {
			currentItem = position;
			AdDomain adDomain = adList.get(position);
			// Only two dots change per page change: the old one turns black and the new one white.
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_black);
			dots.get(position).setBackgroundResource(R.drawable.dot_white);
			oldPosition = position;
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * Reports the pause to the analytics agent after the base class handles it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Reports the resume to the analytics agent after the base class handles it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
