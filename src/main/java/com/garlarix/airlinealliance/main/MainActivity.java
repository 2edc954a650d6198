/*
 * Hosts a three-page ViewPager under a circular rotary control whose diameter and container height
 * follow a vertical slide offset held in mSlideHolder. A direct drag (OnDrag) maps the offset
 * linearly between the Mix* and Max* bounds and applies the result at once. Automatic flings run a
 * worker thread that steps the offset by offsetMC every timeCi ms. Each step goes as a Bundle
 * through mHandler to refreashViewForOpen/Close on the handler's thread. Circle rotation in
 * 40-degree steps maps to a pager index through completeActiion, and selecting a page rotates the
 * circle back, so mRotatePagerIndex ties the two together. initView must run first, since it loads
 * the bounds and ratios every later computation reads.
 */
package com.garlarix.airlinealliance.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.fragment.AirportGroupFragment;
import com.garlarix.airlinealliance.airport.fragment.AirportServiceFragment;
import com.garlarix.airlinealliance.main.fragment.DownViewFragmentAdapter;
import com.garlarix.airlinealliance.main.view.CircleParentView;
import com.garlarix.airlinealliance.main.view.CircleView;
import com.garlarix.airlinealliance.main.view.SlideHolder;
import com.garlarix.airlinealliance.main.view.TouYingView;
import com.garlarix.airlinealliance.personal.bean.PersonCouponAmountBean;
import com.garlarix.airlinealliance.tickets.fragments.PlaneTicktetBookingFragment;
import com.garlarix.airlinealliance.util.CallPhoneUtil;
import com.garlarix.airlineliancea.base.personal.PersonalNotLoginActivity;
import com.garlarix.airlineliancea.personal.util.CacheQueryCleanManager;
import com.garlarix.airlineliancea.personal.util.PersonVoucherHttpBiz;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener, OnFlingListener {
	// tou dingceng
	private ImageView mMyCenterImg;
	private ImageView mCallKefuImg;

	// ticket book title
	private LinearLayout mDownViewTitleLy;

	// navigation
	private LinearLayout mNavigationLy;

	// my route ticket book and airline server
	private TextView mRouteTv;
	private TextView mTicketBookTv;
	private TextView mAirlineServerTv;
	private TextView mLine0Tv;
	private TextView mLine1Tv;
	private TextView mLine2Tv;

	// title text
	private TextView mTitleText;

	// view pager
	private ViewPager mViewPager;
	private TouYingView mTouYingView;
	// shang xia tuoyun title
	private LinearLayout mContentImagsLy;
	private ImageView mContentUpImag;
	private ImageView mContentDownImag;

	private CircleParentView mCircleContatinerView;
	private PlaneTicktetBookingFragment mPlaneTicktetBookingFragment;
	private AirportGroupFragment mAirportGroupFragment;
	private AirportServiceFragment mAviationStrokeFragment;
	
	private DownViewFragmentAdapter mAdapter;
	/**
	 * ViewPager中的页面
	 */
	private ArrayList<Fragment> mList;

	/**
	 * 当前旋转对应的pager索引
	 */
	private int mRotatePagerIndex = 1;
	/**
	 * slider与圆的参数
	 */
	public CircleView mCircleView;
	public SlideHolder mSlideHolder;
	/**
	 * These bounds are filled from dimension resources in initView; the Mix* values are the lower
	 * bounds and describe the collapsed state, the Max* values the fully open state.
	 */
	public float MaxCircleParentViewHeight;
	public float MixCircleParentViewHeight = 0;
	public float MaxCircleParentViewWidth = 0;
	public float MixCircleParentViewWidth = 0;
	public float MaxCiecleDiameter = 0;
	public float MixCiecleDiameter = 0;
	public float MaxOffSet = 0;
	public float MixOffSet = 0;
	/**
	 * Diameter change per pixel of offset. For example, diameters 100..200 over offsets 100..400
	 * give 100/300 ≈ 0.333, so offset 250 yields 100 + 150 × 0.333 = 150.
	 */
	public float DiameterBiOffSet = 0;
	public float DiameterPHBiOffSet = 0;
	/**
	 * 下拉页面的跳动高度
	 */
	public int DownViewJumpHeight = 0;
	/**
	 * navigation height
	 */
	private int navigationLyHeight = 0;

	private int screenWidth = 0;

	private SharedPreferences preferences;
	/**
	 * Message codes handled in mHandler; code 73 is handled there as well and carries a
	 * PersonCouponAmountBean in obj.
	 */
	private static final int SIDETOOPEN = 32, SIDETOCLOSE = 33,
			SETVIEWPAGERITEM = 34;

	/**
	 * Created on the main thread with the default looper, so the worker threads of
	 * autoFlingToOpen/Close only build Bundles and all view changes happen in handleMessage.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SIDETOOPEN:
				refreashViewForOpen(msg.getData());
				break;
			case SIDETOCLOSE:
				refreashViewForClose(msg.getData());
				break;
			case SETVIEWPAGERITEM:
				// obj is the Integer index from completeActiion; any value other than 1 or 2
				// leaves toX at 0.
				MainActivity.this.mRotatePagerIndex = (Integer) msg.obj;
				int toX = 0;
				if (MainActivity.this.mRotatePagerIndex == 0) {
					toX = 0;
				} else if (MainActivity.this.mRotatePagerIndex == 1) {
					toX = screenWidth;
				} else if (MainActivity.this.mRotatePagerIndex == 2) {
					toX = 2 * screenWidth;
				}
				// Scrolls by whole screen widths (index 2 on a 1080-pixel screen goes to 2160)
				// before selecting the item; because mRotatePagerIndex was already updated, an
				// onPageSelected triggered here computes a zero rotation delta.
				mViewPager.scrollTo(toX, 0);
				mViewPager.setCurrentItem(mRotatePagerIndex);
				// Moves the pager up by DownViewJumpHeight over 80 ms and, with one REVERSE
				// repeat, back down, so the bounce lasts about 160 ms.
				TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 0
						- DownViewJumpHeight);
				animation.setDuration(80);
				animation.setRepeatCount(1);
				animation.setRepeatMode(TranslateAnimation.REVERSE);
				mViewPager.setAnimation(animation);
				animation.startNow();
				break;
			case 73:
				// Writes into moneyText, which only exists once creatFirstDialog has inflated the
				// dialog layout.
				couponAmountBean = (PersonCouponAmountBean) msg.obj;
				moneyText.setText("¥"+couponAmountBean.getCouponAmount()+"元机票代金劵");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * One shared LayoutParams instance, mutated in place by drawCircleView, OnDrag and both
	 * refresh methods rather than reallocated.
	 */
	LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, 0);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Push and analytics set-up and voucherHttp creation come before initView; initView reads
		// only resources and views.
		setContentView(R.layout.activity_main_layout);
		
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		MobclickAgent.setDebugMode(true);
		// 关闭Activity自带的页面统计
		MobclickAgent.openActivityDurationTrack(false);
		
		voucherHttp = new PersonVoucherHttpBiz(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	String ticketDetalisType;

	/**
	 * The value read here is overwritten with a non-null string in initView before drawCircleView
	 * runs.
	 */
	private void getTicketDetalisIntent() {
		ticketDetalisType = getIntent().getStringExtra("ticketDetalisType");
	}
	
	private void initView() {
		getTicketDetalisIntent();
		mPlaneTicktetBookingFragment = new PlaneTicktetBookingFragment();
		mAirportGroupFragment = new AirportGroupFragment();
		mAviationStrokeFragment = new AirportServiceFragment();

		// 获取底部下滑出现ViewPager页面的拖动参数
		MaxOffSet = getResources().getDimension(R.dimen.down_view_max_offset_main);
		MixOffSet = getResources().getDimension(R.dimen.down_view_mix_offset_main);
		// 中心大圆的最大的和最小的高度
		MaxCircleParentViewHeight = getResources().getDimension(R.dimen.circle_parent_view_max_height_main);
		MixCircleParentViewHeight = getResources().getDimension(R.dimen.circle_parent_view_mix_height_main);
		// 圆形的最大的最小的直径
		MaxCiecleDiameter = getResources().getDimension(R.dimen.circle_view_max_diameter_main);
		MixCiecleDiameter = getResources().getDimension(R.dimen.circle_view_mix_diameter_main);
		MaxCircleParentViewWidth = MaxCiecleDiameter;
		MixCircleParentViewWidth = MixCiecleDiameter;
		// 计算拖动的比例
		DiameterBiOffSet = (MaxCiecleDiameter - MixCiecleDiameter) / (MaxOffSet - MixOffSet);
		DiameterPHBiOffSet = (MaxCircleParentViewHeight - MixCircleParentViewHeight) / (MaxOffSet - MixOffSet);

		// 获取下拉页面的跳动高度
		DownViewJumpHeight = (int) getResources().getDimension(R.dimen.down_view_jump_height);
		// 获取导航栏高度与屏幕宽度
		navigationLyHeight = (int) getResources().getDimension(R.dimen.text_navigation_view_height_main);
		// Page width used by the SETVIEWPAGERITEM case to scroll the pager by whole pages.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		mSlideHolder = (SlideHolder) findViewById(R.id.slideHolder);
		mCircleContatinerView = (CircleParentView) findViewById(R.id.circlr_container_view_ly_main);
		mTouYingView = (TouYingView) findViewById(R.id.tou_ying_view);
		mTouYingView.setVisibility(View.VISIBLE);
		mMyCenterImg = (ImageView) findViewById(R.id.personal_head_portrait);
		mCallKefuImg = (ImageView) findViewById(R.id.personal_home_iphone);

		// ticket book title
		mDownViewTitleLy = (LinearLayout) findViewById(R.id.down_view_title_ly_main);
		// navigation
		mNavigationLy = (LinearLayout) findViewById(R.id.navigation_ly_main);

		mContentImagsLy = (LinearLayout) findViewById(R.id.content_imags_ly_main);
		mContentUpImag = (ImageView) findViewById(R.id.content_up_imag_main);
		mContentDownImag = (ImageView) findViewById(R.id.content_down_imag_main);

		mRouteTv = (TextView) findViewById(R.id.my_route_tv_main);
		mTicketBookTv = (TextView) findViewById(R.id.ticket_book_tv_main);
		mAirlineServerTv = (TextView) findViewById(R.id.airline_server_tv_main);
		mTitleText = (TextView) findViewById(R.id.app_name_main);
		mViewPager = (ViewPager) findViewById(R.id.viewpager_secend_ceng);
		mLine0Tv = (TextView) findViewById(R.id.line0_tv_main);
		mLine1Tv = (TextView) findViewById(R.id.line1_tv_main);
		mLine2Tv = (TextView) findViewById(R.id.line2_tv_main);

		// 绘制
		ticketDetalisType = "123";
		// ticketDetalisType was just set non-null, so drawCircleView takes its collapsed branch:
		// mode 0, statu "MIX" and the diameter forced to MixCiecleDiameter regardless of the
		// MaxCiecleDiameter passed.
		drawCircleView(MaxCiecleDiameter);
		// The circle starts hidden and its container fully transparent; later drag and fling
		// updates resize them but do not change this visibility or alpha.
		mCircleView.setVisibility(View.GONE);
		mCircleContatinerView.setAlpha(0.0f);

		preferences = getSharedPreferences("AirlineAlliance",
				Context.MODE_APPEND);
		editor = preferences.edit();
		
		// initView runs once from onCreate, so this list is created here and filled exactly once.
		if (mList == null) {
			mList = new ArrayList<Fragment>();
		}
		// Insertion order fixes the pager indices: 0 is the airport service fragment, 1 ticket
		// booking, 2 the airport group fragment, matching the three tabs in setViewPagerItem and
		// the cases in canDragDown.
		mList.add(mAviationStrokeFragment);
		mList.add(mPlaneTicktetBookingFragment);
		mList.add(mAirportGroupFragment);
		mAdapter = new DownViewFragmentAdapter(getSupportFragmentManager(),
				mList);
		mViewPager.setAdapter(mAdapter);
		// Page 1 is selected both on the tabs and in the pager, consistent with mRotatePagerIndex
		// = 1.
		setViewPagerItem(1, true);
		// 设置点击监听器
		mMyCenterImg.setOnClickListener(this);
		mCallKefuImg.setOnClickListener(this);

		mRouteTv.setOnClickListener(this);
		mTicketBookTv.setOnClickListener(this);
		mAirlineServerTv.setOnClickListener(this);
		// 设置页面切换监听器
		mViewPager.setOnPageChangeListener(this);
	}

	/**
	 * 重新绘制
	 */

	private void drawCircleView(float circlrDiameter) {
		// Collapsed set-up: slide mode 0, container status "MIX", and a title area sized to the
		// collapsed container height plus the navigation bar height.
		if (ticketDetalisType != null) {
			mSlideHolder.mMode = 0;
			CircleParentView.statu = "MIX";
			circlrDiameter = MixCiecleDiameter;
			mDownViewTitleLy.measure(mNavigationLy.getWidth(),
					(int) (MixCircleParentViewHeight + navigationLyHeight));

			llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
			llp.height = (int) (MixCircleParentViewHeight + navigationLyHeight);
			llp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			mDownViewTitleLy.setLayoutParams(llp);
		}
		// The static ViewDiameter is shared by every CircleView; it is assigned before the view is
		// (re)attached below.
		CircleView.ViewDiameter = circlrDiameter;
		// The CircleView is created once and reused; removeAllViews before addView keeps it the
		// container's only child on repeated calls.
		if (mCircleView == null) {
			mCircleView = new CircleView(this, this);
		}
		mCircleContatinerView.removeAllViews();
		mCircleContatinerView.addView(mCircleView);
		mCircleContatinerView.requestLayout();
		mCircleContatinerView.postInvalidate();
		mDownViewTitleLy.requestLayout();
		mDownViewTitleLy.postInvalidate();
		mSlideHolder.requestLayout();
		mSlideHolder.postInvalidate();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View view) {
		// Besides the tabs and header icons, canon_close and go_login_bt come from the layout
		// inflated in creatFirstDialog, so those cases rely on the dialog field having been built.
		switch (view.getId()) {
		case R.id.my_route_tv_main:
			MobclickAgent.onEvent(this, "home_mytrip");
			setViewPagerItem(0, true);
			break;
		case R.id.ticket_book_tv_main:
			MobclickAgent.onEvent(this, "home_flightBooking");
			setViewPagerItem(1, true);
			break;
		case R.id.airline_server_tv_main:
			MobclickAgent.onEvent(this, "home_airportService");
			setViewPagerItem(2, true);
			break;

		case R.id.personal_head_portrait:
			try {
				// A failing cache clear is only printed, so the personal page still opens.
				CacheQueryCleanManager.clearCache(getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setClass(this, PersonalNotLoginActivity.class);
			startActivity(intent);
			break;
		case R.id.personal_home_iphone:
			MobclickAgent.onEvent(this, "home_service_hotline");
			new CallPhoneUtil(this).showCallPhone(MainActivity.this);
			break;
		case R.id.canon_close:
			dialog.dismiss();
			// After closing the dialog, the circle's own fling animation is started.
			mCircleView.flingAnamation();
			break;
		case R.id.go_login_bt:
			MobclickAgent.onEvent(this, "home_MemberCenter");
			dialog.dismiss();
			Intent intent2 = new Intent();
			intent2.setClass(this, PersonalNotLoginActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a non-cancelable confirmation dialog; the positive button closes it and starts an
	 * ACTION_CALL intent with a tel: URI, the negative button only closes it.
	 */
	private void setPhoneDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle("客服电话:400-1234567").setMessage("服务时间：工作日9:00-18:00")
				.setCancelable(false)
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:4001234567"));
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

	private Dialog dialog;
	TextView moneyText;
	private SharedPreferences.Editor editor;
	PersonVoucherHttpBiz voucherHttp;
	PersonCouponAmountBean couponAmountBean;

	/**
	 * Inflates the reward dialog, routes both its buttons to this activity's onClick, and keeps
	 * moneyText so handler code 73 can fill in the amount.
	 */
	private void creatFirstDialog() {
			dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
			LinearLayout viewContainer = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.personal_login_reward_hint_dialog, null);
			ImageView cancle = (ImageView) viewContainer
					.findViewById(R.id.canon_close);
			Button toLogin = (Button) viewContainer
					.findViewById(R.id.go_login_bt);
			moneyText = (TextView) viewContainer.findViewById(R.id.money_tv);
			cancle.setOnClickListener(this);
			toLogin.setOnClickListener(this);
			dialog.setContentView(viewContainer, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(viewContainer);
			dialog.setCancelable(false);
	}

	/**
	 * Resets all three tabs to white 16 sp with hidden underlines, then highlights only the chosen
	 * one at 20 sp; an index outside 0..2 leaves every tab plain, and isSetCurrent false (from
	 * onPageSelected) updates the tabs without moving the pager again.
	 */
	private void setViewPagerItem(int index, boolean isSetCurrent) {
		mRouteTv.setTextColor(getResources().getColor(R.color.white));
		mRouteTv.setTextSize(16);

		mTicketBookTv.setTextColor(getResources().getColor(R.color.white));
		mTicketBookTv.setTextSize(16);
		mAirlineServerTv.setTextColor(getResources().getColor(R.color.white));
		mAirlineServerTv.setTextSize(16);
		mLine0Tv.setVisibility(View.GONE);
		mLine1Tv.setVisibility(View.GONE);
		mLine2Tv.setVisibility(View.GONE);

		switch (index) {
		case 0:
			mLine0Tv.setVisibility(View.VISIBLE);
			mRouteTv.setTextColor(getResources().getColor(R.color.title_bg_ticket));
			mRouteTv.setTextSize(20);
			if (isSetCurrent) {
				mViewPager.setCurrentItem(0);
			}
			break;
		case 1:
			mLine1Tv.setVisibility(View.VISIBLE);
			mTicketBookTv.setTextColor(getResources().getColor(R.color.title_bg_ticket));
			mTicketBookTv.setTextSize(20);
			if (isSetCurrent) {
				mViewPager.setCurrentItem(1);
			}
			break;
		case 2:
			mLine2Tv.setVisibility(View.VISIBLE);
			mAirlineServerTv.setTextColor(getResources().getColor(R.color.title_bg_ticket));
			mAirlineServerTv.setTextSize(20);
			if (isSetCurrent) {
				mViewPager.setCurrentItem(2);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Each page step rotates the circle by -40 degrees: moving from page 1 to 2 with mRotate 0
		// gives -40, and from 2 to 0 gives 0 - (-2 × 40) = +80.
		float curentRotate = mCircleView.mRotate;
		float newRotate = curentRotate - (position - mRotatePagerIndex)
				* 40;
		mCircleView.flingTo2(curentRotate, newRotate);
		mRotatePagerIndex = position;
		setViewPagerItem(position, false);
	}

	@Override
	public void autoFling(int mode) {
		// Mode 1 starts the closing animation and mode 2 the opening one; any other mode only
		// refreshes newOffset.
		newOffset = mSlideHolder.mOffset;
		if (mode == 1) {
			autoFlingToClose();
		} else if (mode == 2) {
			autoFlingToOpen();
		}
	}

	// 滑动过程中的圆直径、容器高度与偏移量
	private float circlrD;
	private float circleParentHeight;
	private int newOffset;
	/**
	 * Each animation tick moves the offset by 45 pixels and sleeps 10 ms first.
	 */
	private static final int offsetMC = 45;
	private static final long timeCi = 10;

	/**
	 * 自动滑动关闭
	 */
	@Override
	public void autoFlingToClose() {
		Log.d("SSSS", "autoFlingToClose");
		circlrD = mCircleView.ViewDiameter;
		circleParentHeight = mCircleContatinerView.getVHeight();
		newOffset = mSlideHolder.mOffset;

		// Number of ticks needed to reach the minimum: from offset 400 with MixOffSet 100, (300 /
		// 45) truncates to 6, plus 1 gives 7 ticks, about 70 ms.
		final int ci = (int) ((newOffset - MixOffSet) / offsetMC) + 1;

		// On the first drag or fling out of another mode, the previous mode is saved in mPreMode
		// before initSlideMode switches the holder; the projection view is hidden while closing.
		if (mSlideHolder.mMode != 1) {
			mSlideHolder.mPreMode = mSlideHolder.mMode;
			mSlideHolder.initSlideMode();
			mTouYingView.setVisibility(View.GONE);
		}
		// The Runnable copies the starting offset, diameter and height into its own fields, runs
		// on a new thread and only posts messages, leaving every view change to mHandler.
		Runnable ra = new Runnable() {
			private int _offset = newOffset;
			float _cd = circlrD;
			float _cph = circleParentHeight;

			@Override
			public void run() {
				try {
					for (int i = 0; i < ci; i++) {
						Thread.sleep(timeCi);
						// With ci computed as above, every tick but the last stays at or above
						// MixOffSet: from 400, six ticks reach 130, and a seventh would reach 85,
						// but the last tick is pinned below.
						_offset -= offsetMC;
						if (newOffset <= MixOffSet) {
							newOffset = (int) MixOffSet;
						}
						if (newOffset >= MaxOffSet) {
							newOffset = (int) MaxOffSet;
						}

						_cd = MixCiecleDiameter
								+ (_offset - MixOffSet) * DiameterBiOffSet;
						_cph = MixCircleParentViewHeight
								+ (_offset - MixOffSet) * DiameterPHBiOffSet;

						if (circlrD <= MixCiecleDiameter) {
							circlrD = MixCiecleDiameter;
						}
						if (circlrD >= MaxCiecleDiameter) {
							circlrD = MaxCiecleDiameter;
						}

						if (circleParentHeight <= MixCircleParentViewHeight) {
							circleParentHeight = MixCircleParentViewHeight;
						}
						if (circleParentHeight >= MaxCircleParentViewHeight) {
							circleParentHeight = MaxCircleParentViewHeight;
						}

						// The last tick pins offset, diameter and height exactly to their
						// minimums, which refreashViewForClose needs to detect completion.
						if (i == ci - 1) {
							_offset = (int) MixOffSet;
							_cd = MixCiecleDiameter;
							_cph = MixCircleParentViewHeight;
						}

						// The keys "_offset", "_cd" and "_cph" are read back by
						// refreashViewForClose.
						Bundle bundle = new Bundle();
						bundle.putInt("_offset", _offset);
						bundle.putFloat("_cd", _cd);
						bundle.putFloat("_cph", _cph);

						Message msg = mHandler.obtainMessage();
						msg.what = SIDETOCLOSE;
						msg.setData(bundle);
						mHandler.sendMessage(msg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		Thread tt = new Thread(ra);
		tt.start();
	}

	/**
	 * 自动滑动打开
	 */
	@Override
	public void autoFlingToOpen() {
		Log.d("CCCC", "autoFlingToOpen");
		circlrD = mCircleView.ViewDiameter;
		circleParentHeight = mCircleContatinerView.getVHeight();
		newOffset = mSlideHolder.mOffset;

		// Ticks needed to reach the maximum, by the same rule as closing: (MaxOffSet - offset) /
		// 45 truncated, plus one.
		final int ci = (int) ((MaxOffSet - newOffset) / offsetMC) + 1;

		if (mSlideHolder.mMode != 1) {
			mSlideHolder.mPreMode = mSlideHolder.mMode;
			mSlideHolder.initSlideMode();
		}

		Runnable ra = new Runnable() {
			private int _offset = newOffset;
			float _cd = circlrD;
			float _cph = circleParentHeight;

			@Override
			public void run() {
				try {
					for (int i = 0; i < ci; i++) {
						Thread.sleep(timeCi);
						_offset += offsetMC;
						// The offset is clamped into [MixOffSet, MaxOffSet] before interpolating,
						// so the last steps cannot overshoot.
						if (_offset <= MixOffSet) {
							_offset = (int) MixOffSet;
						}
						if (_offset >= MaxOffSet) {
							_offset = (int) MaxOffSet;
						}

						_cd = MixCiecleDiameter
								+ (_offset - MixOffSet) * DiameterBiOffSet;
						_cph = MixCircleParentViewHeight
								+ (_offset - MixOffSet) * DiameterPHBiOffSet;

						if (_cd <= MixCiecleDiameter) {
							_cd = MixCiecleDiameter;
						}
						if (_cd >= MaxCiecleDiameter) {
							_cd = MaxCiecleDiameter;
						}

						if (_cph <= MixCircleParentViewHeight) {
							_cph = MixCircleParentViewHeight;
						}
						if (_cph >= MaxCircleParentViewHeight) {
							_cph = MaxCircleParentViewHeight;
						}

						// The last tick pins the values to their maximums, so refreashViewForOpen
						// sees _offset >= MaxOffSet and completes opening.
						if (i == ci - 1) {
							_offset = (int) MaxOffSet;
							_cd = MaxCiecleDiameter;
							_cph = MaxCircleParentViewHeight;
						}
						Bundle bundle = new Bundle();
						bundle.putInt("_offset", _offset);
						bundle.putFloat("_cd", _cd);
						bundle.putFloat("_cph", _cph);

						Message msg = mHandler.obtainMessage();
						msg.what = SIDETOOPEN;
						msg.setData(bundle);
						mHandler.sendMessage(msg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		Thread tt = new Thread(ra);
		tt.start();
	}

	/**
	 * 拖动
	 * 
	 * @param rawY 起始位置
	 * @param oldY 结束位置
	 * @return 0
	 */
	@SuppressLint("NewApi")
	public int OnDrag(float rawY, float oldY) {
		// The offset grows by oldY - rawY: offset 200 with oldY 500 and rawY 460 becomes 240, and
		// the diameter becomes MixCiecleDiameter + 140 × DiameterBiOffSet.
		Log.d("RRRR", "OnDrag");
		circlrD = mCircleView.ViewDiameter;
		circleParentHeight = mCircleContatinerView.getVHeight();
		newOffset = mSlideHolder.mOffset;
		if (mSlideHolder.mMode != 1) {
			mSlideHolder.mPreMode = mSlideHolder.mMode;
			mSlideHolder.initSlideMode();
			mTouYingView.setVisibility(View.GONE);
		}
		float cha = (oldY - rawY);
		// Compound assignment narrows the float sum back to int, so fractional pixel movement is
		// truncated.
		newOffset += cha;

		if (newOffset <= MixOffSet) {
			newOffset = (int) MixOffSet;
		}
		if (newOffset >= MaxOffSet) {
			newOffset = (int) MaxOffSet;
		}

		circlrD = MixCiecleDiameter
				+ ((newOffset - MixOffSet) * DiameterBiOffSet);
		circleParentHeight = MixCircleParentViewHeight
				+ ((newOffset - MixOffSet) * DiameterPHBiOffSet);

		if (circlrD <= MixCiecleDiameter) {
			circlrD = MixCiecleDiameter;
		}
		if (circlrD >= MaxCiecleDiameter) {
			circlrD = MaxCiecleDiameter;
		}
		if (circleParentHeight <= MixCircleParentViewHeight) {
			circleParentHeight = MixCircleParentViewHeight;
		}
		if (circleParentHeight >= MaxCircleParentViewHeight) {
			circleParentHeight = MaxCircleParentViewHeight;
		}

		mCircleView.isChongHui = true;
		CircleParentView.statu = "FLING";
		mCircleView.ViewDiameter = circlrD;
		mCircleContatinerView.setVWidth((int) circlrD);
		mCircleContatinerView.setVHeight((int) circleParentHeight);

		mCircleContatinerView.requestLayout();
		mCircleContatinerView.invalidate();

		float per = (newOffset - MixOffSet) / (MaxOffSet - MixOffSet);
		mTitleText.setVisibility(View.VISIBLE);

		// The title area height never drops below the collapsed container height plus the
		// navigation bar height.
		int newDheight = circleParentHeight < (MixCircleParentViewHeight + navigationLyHeight) ? 
				(int) (MixCircleParentViewHeight + navigationLyHeight)
				: (int) circleParentHeight;
		llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		llp.height = newDheight;
		llp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		// The new offset is written back; the mode becomes 2 at the maximum and 0 at the minimum,
		// and otherwise keeps the value set by initSlideMode.
		mSlideHolder.mOffset = newOffset;
		if (mSlideHolder.mOffset >= MaxOffSet) {
			mSlideHolder.mMode = 2;
		} else if (mSlideHolder.mOffset <= MixOffSet) {
			mSlideHolder.mMode = 0;
		}
		mSlideHolder.postInvalidate();
		// The return value is always 0.
		return 0;
	}

	@Override
	public void onRoll(float a) {

	}

	@Override
	public void onRollEnd(float a) {

	}

	/**
	 * 完成动作
	 */
	@Override
	public void completeActiion(float rotate) {
		// Normalizes rotate into [0, 360) for inputs from -360 up to 720, then maps exact
		// multiples of 40 to pages cycling 1, 0, 2 every 120 degrees: -40 becomes 320 and gives
		// page 2. Float equality means a value such as 39.9 leaves index at -1.
		Log.d("SSSS", "completeActiion rote=" + rotate);
		int index = -1;
		if (rotate < 0) {
			rotate = 360 + rotate;
		}
		if (rotate >= 360) {
			rotate = rotate - 360;
		}
		if (rotate == 0 || rotate == 360) {
			index = 1;
		} else if (rotate == 40) {
			index = 0;
		} else if (rotate == 80) {
			index = 2;
		} else if (rotate == 120) {
			index = 1;
		} else if (rotate == 160) {
			index = 0;
		} else if (rotate == 200) {
			index = 2;
		} else if (rotate == 240) {
			index = 1;
		} else if (rotate == 280) {
			index = 0;
		} else if (rotate == 320) {
			index = 2;
		}
		Log.d("SSSS", "completeActiion index=" + index);
		
		// The index goes through mHandler, so the pager change and bounce run in handleMessage.
		Message msg = mHandler.obtainMessage();
		msg.what = SETVIEWPAGERITEM;
		msg.obj = index;
		mHandler.sendMessage(msg);
		
	}
	
	@SuppressLint("NewApi")
	private void refreashViewForOpen(Bundle data){
		int _offset = data.getInt("_offset");
		float _circleDiameter = data.getFloat("_cd");
		float _circleParentHeight = data.getFloat("_cph");

		mCircleView.isChongHui = true;
		CircleParentView.statu = "FLING";
		mCircleView.ViewDiameter = _circleDiameter;
		mCircleContatinerView.setVWidth((int) _circleDiameter);
		mCircleContatinerView.setVHeight((int) _circleParentHeight);

		mCircleContatinerView.requestLayout();
		mCircleContatinerView.postInvalidate();

		float per = (_offset - MixOffSet) / (MaxOffSet - MixOffSet);
		mTitleText.setVisibility(View.VISIBLE);
		int newDheight = _circleParentHeight < (MixCircleParentViewHeight + navigationLyHeight) ? 
				(int) (MixCircleParentViewHeight + navigationLyHeight) :
					(int) _circleParentHeight;
				llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.height = newDheight;
				llp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				mSlideHolder.mOffset = _offset;
		if (_offset >= MaxOffSet) {
			  CircleParentView.statu = "MAX";  
			  int count =(int) Math.rint(mCircleView.mRotate / 40.0);  
			  mCircleView.mRotate = (float) (count * 40.0);  
			  mTouYingView.setVisibility(View.VISIBLE);
			mSlideHolder.completeOpening();
		}
		mCircleView.requestLayout();
		mCircleView.postInvalidate();
		mSlideHolder.postInvalidate();
	}
	
	@SuppressLint("NewApi")
	private void refreashViewForClose(Bundle data){
		int _offset = data.getInt("_offset");
		float _circleDiameter = data.getFloat("_cd");
		float _circleParentHeight = data.getFloat("_cph");

		mCircleView.isChongHui = true;
		CircleParentView.statu = "FLING";
		mCircleView.ViewDiameter = _circleDiameter;
		mCircleContatinerView.setVWidth((int) _circleDiameter);
		mCircleContatinerView.setVHeight((int) _circleParentHeight);

		mCircleContatinerView.requestLayout();
		mCircleContatinerView.postInvalidate();

		float per = (_offset - MixOffSet) / (MaxOffSet - MixOffSet);
		mTitleText.setVisibility(View.VISIBLE);
		int newDheight = _circleParentHeight < (MixCircleParentViewHeight + navigationLyHeight) ? 
				(int) (MixCircleParentViewHeight + navigationLyHeight) :
					(int) _circleParentHeight;
				llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				llp.height = newDheight;
				llp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				 mSlideHolder.mOffset = _offset;
		if (_offset <= MixOffSet && _circleDiameter <= MixCiecleDiameter) {
			  CircleParentView.statu = "MIX";
			  int count =(int) Math.rint(mCircleView.mRotate / 40.0);  
			  mCircleView.mRotate = (float) (count * 40.0);  
			mSlideHolder.completeClosing();
		}
		mCircleView.requestLayout();
		mCircleView.postInvalidate();
		mSlideHolder.postInvalidate();
	}

	/**
	 * canDragDown
	 */
	public boolean canDragDown() {
		boolean flag = false;
		int index = mViewPager.getCurrentItem();
		Log.d("BBBB", "MainActivity---canDragDown: index = " + index);
		switch (index) {
		case 1:
			//机票预定
			flag = true;
			break;
		case 2:
			flag = mAirportGroupFragment.aCanZhengtiDown();
			break;
		default:
			break;
		}
		Log.d("BBBB", "MainActivity---canDragDown: flag = " + flag);
		return flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and an exit confirmation is shown instead of the default
		// behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setPhoneDialogs();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * On confirm, clears the image loader's disk cache when its directory exists, its memory cache
	 * when present, and the app cache; any exception is only printed, so finish still runs.
	 */
	private void setPhoneDialogs() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setMessage("确定退出航空联盟吗").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						try {
							// 清空缓存图片
							if (ImageLoader.getInstance().getDiskCache()
									.getDirectory().isDirectory()) {
								ImageLoader.getInstance().clearDiskCache();
							}
							// 清除内存缓存
							if (ImageLoader.getInstance().getMemoryCache() != null) {
								ImageLoader.getInstance().clearMemoryCache();
							}
							LogUtils.d("------------清除缓存------------");
							CacheQueryCleanManager
									.clearCache(MainActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
						finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
}
