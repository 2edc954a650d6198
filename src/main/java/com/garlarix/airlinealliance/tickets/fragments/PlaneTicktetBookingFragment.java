/*
 * Flight-search home screen: a form for trip type, departure and arrival airports, dates, cabin
 * and departure time slot, plus a banner carousel, a location-based preset of the departure city
 * and an insurance prompt for logged-in users. Choices are written into static fields of cost and
 * Contant as soon as they are made, and the city and date pickers return through onActivityResult.
 * The search button or a flight banner calls intentToNext, which opens the progress dialog; the
 * reply reaches handler, which opens the result screen or the no-flight dialog. onCreateView must
 * run its steps in order: views are injected and helpers built before initView, which starts the
 * banner request whose reply fills the pager. The location fix and the coupon reply come back
 * through myHandler, and the insurance reply through INSHandler.
 */
package com.garlarix.airlinealliance.tickets.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.ComboDetailsActivity;
import com.garlarix.airlinealliance.airport.activity.ProductDetailsActivity;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.dynamic.activity.DynamicSeachActivity;
import com.garlarix.airlinealliance.longteng.activity.LongTengServerListActivity;
import com.garlarix.airlinealliance.main.MainActivity;
import com.garlarix.airlinealliance.main.util.MainMacro;
import com.garlarix.airlinealliance.online.checkin.activity.CheckInActivity;
import com.garlarix.airlinealliance.online.checkin.activity.CheckInWebActivity;
import com.garlarix.airlinealliance.stroke.fragment.AviationStrokeFragment;
import com.garlarix.airlinealliance.tickets.adapter.AutoPagerAdapter;
import com.garlarix.airlinealliance.tickets.bean.BannerFlightBean;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.bean.SearchPromptData;
import com.garlarix.airlinealliance.tickets.bean.TicketBannerData;
import com.garlarix.airlinealliance.tickets.bean.TicketFlightData;
import com.garlarix.airlinealliance.tickets.db.AirportDBService;
import com.garlarix.airlinealliance.tickets.db.TicketDBService;
import com.garlarix.airlinealliance.tickets.util.AutoPagerHandler;
import com.garlarix.airlinealliance.tickets.util.LocationUtil;
import com.garlarix.airlinealliance.tickets.util.LocationUtil.OnLocationListener;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.TicketDialogUtil;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.PtbCitySelectActivity;
import com.garlarix.airlinealliance.tickets.view.PtbPriceCalendarActivity;
import com.garlarix.airlinealliance.tickets.view.PtbSearchResultActivity;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.tickets.widget.RangeSeekBar;
import com.garlarix.airlinealliance.tickets.widget.RangeSeekBar.OnRangeSeekBarChangeListener;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.garlarix.airlineliancea.base.personal.PersonalUsVoucherActivity;
import com.garlarix.airlineliancea.base.personal.PersonalVocherDilog;
import com.garlarix.airlineliancea.base.personal.PersonalVoucherActivity;
import com.garlarix.airlineliancea.personal.util.PersonalHttpSendBiz;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 航班查询首页界面
 */
public class PlaneTicktetBookingFragment extends BasePtbFragment implements
        OnClickListener {

    /**
     * Request codes for the city and date pickers. onActivityResult also compares resultCode
     * against these same values, because the city picker replies with the code of the field it
     * actually filled, so a result started from the departure field may carry
     * REQ_SELECT_ARRIVAL_CITY.
     */
    private static final int REQ_SELECT_DEPART_CITY = 1000;
    private static final int REQ_SELECT_ARRIVAL_CITY = 1001;
    private static final int REQ_SELECT_DATE = 1002;
    private static final int REQ_SELECT_FINISH_CITY = 1010;

    /*************************
     * 单程/往返选择按钮
     ****************************/
    @ViewInject(R.id.ticket_selecttrip_ll)
    private LinearLayout selecttripll;
    @ViewInject(R.id.ptb_tv_one_way)
    private TextView onewaytv;
    @ViewInject(R.id.ptb_tv_round_trip)
    private TextView roundtriptv;

    /*************************
     * 航班动态、在线值机入口
     ****************************/
    @ViewInject(R.id.ptb_hbdt_tv)
    private LinearLayout hbdttv;
    @ViewInject(R.id.ptb_zxzj_tv)
    private LinearLayout zxzjtv;

    /*************************
     * 机票查询条件
     ****************************/
    @ViewInject(R.id.ptb_arrivecity_ll)
    private LinearLayout arrivecityll;
    @ViewInject(R.id.ptb_arrivecity_tv)
    private TextView arrivecitytv;
    @ViewInject(R.id.ptb_arriveairport_tv)
    private TextView arriveairporttv;
    @ViewInject(R.id.ptb_departcity_ll)
    private LinearLayout departcityll;
    @ViewInject(R.id.ptb_departcity_tv)
    private TextView departcitytv;
    @ViewInject(R.id.ptb_departairport_tv)
    private TextView departairporttv;
    @ViewInject(R.id.ptb_addressturn_btn)
    private Button addressturniv;
    @ViewInject(R.id.ptb_departtime_rl)
    private RelativeLayout departtimerl;
    @ViewInject(R.id.ptb_departtime_tv)
    private TextView departtimetv;
    @ViewInject(R.id.ptb_departweek_tv)
    private TextView departweektv;
    @ViewInject(R.id.ptb_returntime_rl)
    private RelativeLayout returntimerl;
    @ViewInject(R.id.ptb_return_tv)
    private TextView returntv;
    @ViewInject(R.id.ptb_returnweek_tv)
    private TextView returnweektv;
    @ViewInject(R.id.ptb_spacetype_ll)
    private LinearLayout spacetypell;
    @ViewInject(R.id.ptb_spacetype_tv)
    private TextView spacetypetv;
    @ViewInject(R.id.ptb_timetype_ll)
    private LinearLayout timetypell;
    @ViewInject(R.id.ptb_timetype_tv)
    private TextView timetypetv;
    @ViewInject(R.id.ticket_shouquan_tv)
    private TextView shouquantv;

    /**
     * Arrival airport picked on the city screen, set only in getArrCity. The search button checks
     * it: while it is null, a search shows a prompt instead of running, and picking a return date
     * leaves the button grey.
     */
    private CityModel arciModel;

    /**
     * Local copy of the trip kind, "OW" for one way and "RT" for round trip. The two trip buttons
     * keep it in step with cost.tripType; the search branch and the button-state checks in
     * onActivityResult read this copy.
     */
    private String tripType = "OW";
    private Calendar departCalendar;
    private Calendar returnCalendar;
    private String classType = "ECONOMY";
    private Button searchbtn;
    private String currCity;

    private TicketsHttpBiz httpBiz;
    private Dialog dialog;
    private TicketDBService dbService;
    /**
     * Static HTTP client created in initView. ticketBanner sends through it, so initView has to
     * build it before calling ticketBanner.
     */
    public static HttpUtils ticksHttpUtils;
    com.garlarix.airlinealliance.base.asynchttp.HttpUtils_2 httpUtils;
    private TicketFlightData data;
    private List<PtbFlightInfoBean> flightInfoBeans;
    private BitmapUtils bitmapUtils;
    private MainActivity mainActivity;
    private String today, departDate = "";
    private List<CityModel> dbCityList;
    private LocationUtil locationUtil;
    private View view;
    private String datestyle;
    private String returnDate;
    /**
     * Copy of cost.seekbarmax and cost.seekbarmin taken when the time dialog opens, so Cancel can
     * put them back. -1 matches the value the dialog reads as "no range chosen yet".
     */
    private int timemax = -1;
    private int timemin = -1;
    /**
     * Copies of the dialog's time and period labels for Cancel. They are refreshed only when
     * cost.dialogtimemax is non-null, so until a range has ever been picked they stay null and
     * Cancel leaves the labels as they are.
     */
    private String timemaxString;
    private String timeminString;
    private String amString;
    private String pmString;
    AirportDBService airposrtQuery;
    RequestParamsEncryptString globalUtils;
    PtbFlightInfoBean flightInfoBean;
    List<FrameLayout> list;
    public ViewPager viewPager;
    private LayoutInflater minflater;
    private TicketBannerData bannerData;
    private ImageLoader imageLoader;
    private SearchPromptData searchPromptData;

    private List<Bitmap> bitmaps;
    DisplayImageOptions options;
    private LinearLayout dotLayout;

    private PersonalHttpSendBiz personBiz;
    PersonalHttpSendBiz notLogingBiz;
    /**
     * Set by the close icon of the search progress dialog. handler and onPause both read it.
     */
    private boolean missdialog = false;

    /**
     * Drives the banner carousel and holds the fragment only through a WeakReference, so queued
     * messages do not keep the fragment strongly reachable. Codes sent from this class: 1 after
     * the adapter is set, 2 with a 3000 ms delay when paging goes idle, 3 while dragging and on
     * stop, and 4 with the page index in arg1.
     */
    public AutoPagerHandler autohandler = new AutoPagerHandler(
            new WeakReference<>(this));

    /**
     *查询机票消息处理
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 16:
                    data = (TicketFlightData) msg.obj;
                    if (data != null) {
                        // The cache key and the flight list are stored in static cost fields,
                        // where code outside this class can read them.
                        cost.cacheKey = data.getCacheKey();
                        flightInfoBeans = data.getFlightItems();
                        // 航班数据缓存到数据库中
                        if (flightInfoBeans.size() > 0) {
                            cost.flightInfoBeans = flightInfoBeans;
                            // Flights are saved through TicketDBService and then screenBy() runs.
                            // The result screen opens only if cost.screenList is non-empty
                            // afterwards, so a reply whose flights all fail that check ends in the
                            // no-flight dialog, just as an empty reply does.
                            dbService.saveValue(flightInfoBeans);
                            dbService.screenBy();
                            if (cost.screenList.size() > 0) {
                                // missdialog suppresses exactly one result. When set, the result
                                // is not shown, the flag is cleared, and the next search behaves
                                // normally again. Any other reply of the search, with no flights or
                                // a failure, clears the flag too.
                                if (!missdialog) {
                                    Intent intent = new Intent(
                                            getActivity(),
                                            PtbSearchResultActivity.class);
                                    // The selection type comes from cost.selecttype, and the whole
                                    // TicketFlightData travels as a Serializable extra under
                                    // "data".
                                    intent.putExtra("selectType",
                                            cost.selecttype);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", data);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    dialog.dismiss();
                                } else
                                    missdialog = false;
                            } else {
                                dialog.dismiss();
                                // Both city codes are passed through Util.setCity before the
                                // no-flight dialog shows them.
                                TicketDialogUtil.showNoFlight(getActivity(),
                                        Util.setCity(cost.orgCity),
                                        Util.setCity(cost.dstCity));
                            }
                        } else {
                            dialog.dismiss();
                            TicketDialogUtil.showNoFlight(getActivity(),
                                    Util.setCity(cost.orgCity),
                                    Util.setCity(cost.dstCity));
                        }

                    }
                    // Also reached when obj is null. In that case nothing is shown or dismissed,
                    // but the flag is still cleared.
                    missdialog = false;
                    break;
                // Both codes end the search without data. The progress dialog closes and no other
                // state changes.
                case 52:
                    dialog.dismiss();
                    missdialog = false;
                    break;
                case 53:
                    dialog.dismiss();
                    missdialog = false;
                    break;
            }
        }

        ;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d("qwerty", "onCreateView(X x, X x, X x)");
        /** 视图 */
        view = inflater.inflate(
                R.layout.fragment_home_planeticket_booking, null);
        ViewUtils.inject(this, view);
        imageLoader = ImageLoader.getInstance();

        // Two separate PersonalHttpSendBiz instances. notLogingBiz is the one the voucher hint
        // dialog uses to request coupon counts, with myHandler as the callback.
        notLogingBiz = new PersonalHttpSendBiz(getActivity());
        personBiz = new PersonalHttpSendBiz(getActivity());
        // Banner image options. The placeholder shows while loading, on failure and for an empty
        // URI. Images are cached on disk only, decoded as RGB_565 (2 bytes per pixel rather than 4
        // for ARGB_8888), and subsampled by an integer factor.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.banner_nopage)
                .showImageForEmptyUri(R.drawable.banner_nopage)
                .showImageOnLoading(R.drawable.banner_nopage)
                .cacheInMemory(false).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        bitmaps = new ArrayList<Bitmap>();
        minflater = inflater;
        httpBiz = new TicketsHttpBiz(getActivity());
        bitmapUtils = new BitmapUtils(getActivity());
        // The cast requires the host activity to be MainActivity. onClick and onActivityResult use
        // it to close the side panel.
        mainActivity = (MainActivity) getActivity();
        dbService = new TicketDBService(getActivity());
        airposrtQuery = new AirportDBService(getActivity());

        // The location client is built and started before initView. The fix reaches the form only
        // as a message to myHandler, which is handled after onCreateView returns, so initView has
        // already set dbCityList and the city labels by the time the message is read.
        initLocationClient();
        locationUtil.startLocation();
        Log.d("qwerty", "onCreateView: startLocation()");
        // dotLayout and viewPager are looked up before initView, because initView starts the
        // banner request whose reply fills both.
        dotLayout = (LinearLayout) view.findViewById(R.id.auto_dot_layout);
        viewPager = (ViewPager) view.findViewById(R.id.auto_viewpager);
        // The placeholder stays as the pager background until banners arrive, or for good if the
        // banner request fails.
        viewPager.setBackgroundResource(R.drawable.banner_nopage);
        initView(view);
        // Registers the voucher broadcast receiver on the host activity.
        registBradcase();

        // 处理viewpager的滚动
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tells the carousel handler which page is now shown, then repaints the dots. The
                // dot at position % banner count is white and every other dot is black; with 3
                // banners, position 7 lights dot 1.
                autohandler.sendMessage(Message.obtain(autohandler,
                        4, position, 0));
                for (int i = 0; i < list.size(); i++) {
                    ImageView img = (ImageView) dotLayout.getChildAt(i);
                    if (position % list.size() == i) {
                        img.setImageResource(R.drawable.dot_white);
                    } else {
                        img.setImageResource(R.drawable.dot_black);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // State 0 is ViewPager.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. State 2,
                // settling, falls to the default case and changes nothing.
                switch (state) {
                    case 0:
                        // 空闲，继续滚动
                        autohandler.sendEmptyMessageDelayed(2, 3000);
                        break;
                    case 1:
                        // 手指拖动状态，暂停滚动
                        autohandler.sendEmptyMessage(3);
                        break;

                    default:
                        break;
                }

            }
        });
        // Starts at Integer.MAX_VALUE / 2, far from both ends of the index range. onPageSelected
        // maps any index to a banner by modulo.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
        // The insurance prompt is requested only when a user code is set, which the banner click
        // code also treats as logged in. The reply arrives on INSHandler.
        if (!Contant.userCode.equals(""))
            httpBiz.getInsuranceInfo(INSHandler);
        return view;

    }

    /**
     * 初始化广告
     *
     * @param view
     * @param inflater
     * @param bData
     */
    private void initposter(View view, LayoutInflater inflater,
                            final TicketBannerData bData) {
        // Builds one pager page and one dot per banner entry, in list order. list is replaced on
        // each call, while dots are appended to dotLayout.
        list = new ArrayList<FrameLayout>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10 px right margin separates the dots; LayoutParams margins are in pixels.
        params.rightMargin = 10;
        for (int i = 0; i < bData.getData().size(); i++) {
            // j is a final copy of i so the click listener below can capture the index.
            final int j = i;
            FrameLayout bannerll = (FrameLayout) inflater.inflate(
                    R.layout.item, null);
            ImageView pageimg = (ImageView) bannerll
                    .findViewById(R.id.banner_img);
            LinearLayout banner_ll = (LinearLayout) bannerll
                    .findViewById(R.id.banner_ll);

            TextView banner_depdate_tv = (TextView) bannerll
                    .findViewById(R.id.banner_depdate_tv);
            TextView banner_company_tv = (TextView) bannerll
                    .findViewById(R.id.banner_company_tv);
            TextView banner_flightno_tv = (TextView) bannerll
                    .findViewById(R.id.banner_flightno_tv);
            TextView banner_depairport_tv = (TextView) bannerll
                    .findViewById(R.id.banner_depairport_tv);
            TextView banner_depplantime_tv = (TextView) bannerll
                    .findViewById(R.id.banner_depplantime_tv);
            TextView banner_deppretime_tv = (TextView) bannerll
                    .findViewById(R.id.banner_deppretime_tv);
            TextView banner_arrairport_tv = (TextView) bannerll
                    .findViewById(R.id.banner_arrairport_tv);
            TextView banner_arrplantime_tv = (TextView) bannerll
                    .findViewById(R.id.banner_arrplantime_tv);
            TextView banner_arrpretime_tv = (TextView) bannerll
                    .findViewById(R.id.banner_arrpretime_tv);
            TextView banner_depdjk_tv = (TextView) bannerll
                    .findViewById(R.id.banner_depdjk_tv);
            TextView banner_arrtype_tv = (TextView) bannerll
                    .findViewById(R.id.banner_arrtype_tv);
            TextView banner_zdl_tv = (TextView) bannerll
                    .findViewById(R.id.banner_zdl_tv);
            TextView banner_planetype_tv = (TextView) bannerll
                    .findViewById(R.id.banner_planetype_tv);

            // An image URL that is null, empty or the literal text "null" falls back to the
            // placeholder background instead of being loaded.
            if (bData.getData().get(j).getImageUrl() != null && !bData.getData().get(j).getImageUrl().equals("null") && !bData.getData().get(j).getImageUrl().equals("")) {
                imageLoader.displayImage(bData.getData().get(j).getImageUrl(), pageimg, options);
            } else {
                pageimg.setBackgroundResource(R.drawable.banner_nopage);
            }

            list.add(bannerll);

            // Type "X" banners (case-insensitive) that carry flight info show the flight overlay
            // on its own background. Every other type hides the overlay with INVISIBLE, which
            // still keeps its space.
            if (bData.getData().get(j).getBannerType().toUpperCase().equals("X")) {
                BannerFlightBean flightBean = bData.getData().get(j).getFlightInfo();
                if (flightBean != null) {
                    banner_ll.setVisibility(View.VISIBLE);
                    pageimg.setBackgroundResource(R.drawable.banner_tktinfo_bg);
                    // The state text chooses the labels: 起飞 (departed) shows an actual departure
                    // and expected arrival, 计划 (planned) shows both as expected, and 到达 (arrived)
                    // shows both as actual. A missing time or gate hides its view. A state outside
                    // the four listed here leaves these three views as inflated.
                    if (flightBean.getFlightState().equals("起飞")) {

                        if (flightBean.getFlightDeptimeReadyDate() != null && !flightBean.getFlightDeptimeReadyDate().equals("")) {
                            // substring(11, 16) takes five characters starting at index 11, which
                            // is the HH:mm part of text laid out as "yyyy-MM-dd HH:mm…". A shorter
                            // string throws StringIndexOutOfBoundsException.
                            banner_deppretime_tv.setText("实际" + flightBean.getFlightDeptimeReadyDate().substring(11, 16));
                        } else {
                            banner_deppretime_tv.setVisibility(View.GONE);
                        }

                        if (flightBean.getFlightArrtimeReadyDate() != null && !flightBean.getFlightArrtimeReadyDate().equals("")) {
                            banner_arrpretime_tv.setText("预计" + flightBean.getFlightArrtimeReadyDate().substring(11, 16));
                        } else {
                            banner_arrpretime_tv.setVisibility(View.GONE);
                        }

                        // The gate is skipped when it is null, empty or the literal "null";
                        // otherwise it reads 登机口 (gate), its value and a trailing dash.
                        if (flightBean.getBoardGate() != null && !flightBean.getBoardGate().equals("") && !flightBean.getBoardGate().equals("null")) {
                            banner_depdjk_tv.setText("登机口" + flightBean.getBoardGate() + "-");
                        } else {

                            banner_depdjk_tv.setVisibility(View.GONE);
                        }

                    } else if (flightBean.getFlightState().equals("计划")) {

                        if (flightBean.getFlightDeptimeReadyDate() != null && !flightBean.getFlightDeptimeReadyDate().equals("")) {

                            banner_deppretime_tv.setText("预计" + flightBean.getFlightDeptimeReadyDate().substring(11, 16));
                        } else {

                            banner_deppretime_tv.setVisibility(View.GONE);
                        }

                        if (flightBean.getFlightArrtimeReadyDate() != null && !flightBean.getFlightArrtimeReadyDate().equals("")) {
                            banner_arrpretime_tv.setText("预计" + flightBean.getFlightArrtimeReadyDate().substring(11, 16));
                        } else {
                            banner_arrpretime_tv.setVisibility(View.GONE);
                        }

                        if (flightBean.getBoardGate() != null && !flightBean.getBoardGate().equals("") && !flightBean.getBoardGate().equals("null")) {
                            banner_depdjk_tv.setText("登机口" + flightBean.getBoardGate() + "-");
                        } else {
                            banner_depdjk_tv.setVisibility(View.GONE);
                        }
                    } else if (flightBean.getFlightState().equals("到达")) {
                        if (flightBean.getFlightDeptimeReadyDate() != null && !flightBean.getFlightDeptimeReadyDate().equals("")) {
                            banner_deppretime_tv.setText("实际" + flightBean.getFlightDeptimeReadyDate().substring(11, 16));
                        } else {
                            banner_deppretime_tv.setVisibility(View.GONE);
                        }

                        if (flightBean.getFlightArrtimeReadyDate() != null && !flightBean.getFlightArrtimeReadyDate().equals("")) {

                            banner_arrpretime_tv.setText("实际" + flightBean.getFlightArrtimeReadyDate().substring(11, 16));
                        } else {
                            banner_arrpretime_tv.setVisibility(View.GONE);
                        }

                        if (flightBean.getBoardGate() != null && !flightBean.getBoardGate().equals("") && !flightBean.getBoardGate().equals("null")) {

                            banner_depdjk_tv.setText("登机口" + flightBean.getBoardGate() + "-");
                        } else {
                            banner_depdjk_tv.setVisibility(View.GONE);
                        }


                    } else if (flightBean.getFlightState().equals("延误")) {
                        // For a delay, both times and the gate read 待定 (to be decided). They and
                        // the state label turn deep red.
                        banner_deppretime_tv.setText("预计 待定");
                        banner_arrpretime_tv.setText("预计 待定");
                        banner_depdjk_tv.setText("登机口 待定-");
                        banner_deppretime_tv.setTextColor(getActivity().getResources().getColor(R.color.deepred));
                        banner_arrpretime_tv.setTextColor(getActivity().getResources().getColor(R.color.deepred));
                        banner_depdjk_tv.setTextColor(getActivity().getResources().getColor(R.color.deepred));
                        banner_arrtype_tv.setTextColor(getActivity().getResources().getColor(R.color.deepred));
                    }

                    // The first 11 characters of the planned departure: the date part plus the
                    // following space for a "yyyy-MM-dd HH:mm" value.
                    if (flightBean.getFlightDeptimePlanDate() != null && !flightBean.getFlightDeptimePlanDate().equals("")) {
                        banner_depdate_tv.setText(flightBean.getFlightDeptimePlanDate().substring(0, 11));
                    }
                    banner_company_tv.setText(flightBean.getShortName());
                    banner_flightno_tv.setText(flightBean.getFlightNo());
                    banner_depairport_tv.setText(flightBean.getFlightDepAirport() + flightBean.getFlightHTerminal());
                    // Precondition: both planned times are present and at least 16 characters
                    // long, because they are cut here without a check.
                    banner_depplantime_tv.setText("计划" + flightBean.getFlightDeptimePlanDate().substring(11, 16));
                    banner_arrairport_tv.setText(flightBean.getFlightArrAirport() + flightBean.getFlightTerminal());
                    banner_arrplantime_tv.setText("计划" + flightBean.getFlightArrtimePlanDate().substring(11, 16));
                    banner_arrtype_tv.setText(flightBean.getFlightState());
                    // The on-time rate is shown as received, with a percent sign appended.
                    banner_zdl_tv.setText("准点率" + flightBean.getOntimeRate() + "%");
                    banner_planetype_tv.setText("");
                }
            } else {
                banner_ll.setVisibility(View.INVISIBLE);
            }

            bannerll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject obj = null;
                    String iString = bData.getData().get(j).getExtData();
                    if (iString != null && !iString.equals("")) {
                        try {
                            obj = new JSONObject(iString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bData.getData().get(j).getBannerType().toUpperCase()
                            .equals("F") && obj != null) {
                        // F copies the route and date from extData into cost and runs the same
                        // search as the search button, without reading the form fields.
                        cost.orgCity = obj.optString("orgCity");
                        cost.dstCity = obj.optString("dstCity");
                        cost.takeoffDate = obj.optString("takeoffDate");
                        intentToNext();

                    } else if (bData.getData().get(j).getBannerType()
                            .toUpperCase().equals("I") && obj != null) {
                        Intent intent = new Intent(getActivity(),
                                ProductDetailsActivity.class);
                        // optInt returns 0 when productId is missing or not a number, so the
                        // details screen then receives "0".
                        intent.putExtra("id",
                                String.valueOf(obj.optInt("productId")));
                        intent.putExtra("bannerType", "1");
                        LogUtils.d("----------productId--------"
                                + String.valueOf(obj.optInt("productId")));
                        // 普通的产品(不管是否登录) 都能获取到呀
                        startActivity(intent);
                    } else if (bData.getData().get(j).getBannerType()
                            .toUpperCase().equals("S") && obj != null) {
                        // 查询套餐组合的详情
                        Intent intent = new Intent(getActivity(),
                                ComboDetailsActivity.class);
                        // The combo screen gets the numeric id as text and the service id list as
                        // given, each with the same "1" banner flag as products.
                        intent.putExtra("sid", String.valueOf(obj.optInt("id")));
                        intent.putExtra("serviceids",
                                obj.optString("apServiceIds"));
                        intent.putExtra("bannerType", "1");
                        LogUtils.d("----------apServiceIds--------"
                                + obj.optString("apServiceIds"));
                        LogUtils.d("----------id--------" + obj.optInt("id"));
                        startActivity(intent);
                    } else if (bData.getData().get(j).getBannerType()
                            .equals("H5")) {
                        Intent intent = new Intent(getActivity(),
                                CheckInWebActivity.class);
                        intent.putExtra("vouvhrerType", "1");
                        intent.putExtra("title", bData.getData().get(j)
                                .getShareTitle());
                        intent.putExtra("webUrl", bData.getData().get(j)
                                .getProductUrl());
                        LogUtils.d("------bData.getData().get(j).getProductUrl()-------"
                                + bData.getData().get(j).getProductUrl());
                        startActivity(intent);
                    } else if (bData.getData().get(j).getBannerType()
                            .toUpperCase().equals("C")) {
                        // 优惠券列表，判断是否登录，未登录则跳转登录页
                        if (!Contant.userCode.equals("")) {
                            LogUtils.d("=================已经登录");
                            Intent intent = new Intent(getActivity(),
                                    PersonalVoucherActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(),
                                    PersonalLoginActivity.class);
                            startActivity(intent);
                        }

                    } else if (bData.getData().get(j).getBannerType()
                            .toUpperCase().equals("N")) {

                        // 自定义页面，不做处理

                    } else if (bData.getData().get(j).getBannerType()
                            .toUpperCase().equals("X")) {

                        // 航旅线路
                        Intent intent = new Intent(getActivity(),
                                AviationStrokeFragment.class);
                        startActivity(intent);
                    } else if (bData.getData().get(j).getBannerType()
                            .toUpperCase().equals("L")) {

                        // 龙腾服务
                        Intent intent = new Intent(getActivity(),
                                LongTengServerListActivity.class);
                        startActivity(intent);

                    }

                }
            });
            // One indicator per banner. The first starts white and the rest black until
            // onPageSelected repaints them.
            ImageView img = new ImageView(getActivity()
                    .getApplicationContext());
            if (i == 0)
                img.setImageResource(R.drawable.dot_white);
            else
                img.setImageResource(R.drawable.dot_black);
            img.setLayoutParams(params);
            dotLayout.addView(img);

        }

        // The adapter is set only after all pages exist, and then message 1 goes to the carousel
        // handler.
        viewPager.setAdapter(new AutoPagerAdapter(list));
        autohandler.sendEmptyMessage(1);

    }

    /**
     * @description 实现百度地图定位
     */
    private void initLocationClient() {
        Log.d("qwerty", "initLocationClient");
        // Built on the Application context rather than on the activity.
        locationUtil = new LocationUtil(getActivity()
                .getApplication());

        locationUtil.setOnLocationListener(new OnLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                location.getLatitude();
                location.getLongitude();
                location.getAddrStr();
                // Falls back to 北京市 (Beijing) when the fix has no city. The result is posted to
                // myHandler, so the form changes from that handler and not inside the location
                // callback.
                String city = location.getCity();
                if (city != null) {
                    Log.d("qwerty", "定位city=" + city);
                    cost.curCity = city;
                } else {
                    cost.curCity = "北京市";
                }
                Message msg = myHandler.obtainMessage();
                // This code is the one myHandler checks for a location result; both sides must use
                // the same value.
                msg.what = 0x00BC614E;
                msg.obj = cost.curCity;
                myHandler.sendMessage(msg);
                Log.d("qwerty", "initLocationClient:发送定位信息");

            }
        });

    }

    /**
     * Handles the location result and code 37. It is also handed to httpBiz.citySelect and to the
     * coupon-count request in createFirstVouchDialog as their callback.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                /**
                 * 获取到定位
                 */
                case 0x00BC614E:
                    Log.d("qwerty", "获取到定位: 数据库中缓存的机场列表有"
                            + dbCityList.size() + "条");
                    // Chooses the departure airport from the located city. A name containing 北京
                    // keeps the form's current text with code PEK, and 上海 gets a fixed Hongqiao
                    // model with code SHA. Any other name takes the first cached airport whose
                    // city name is contained in it; for example, a located "广州市" matches a cached
                    // "广州".
                    if (cost.curCity != null) {
                        if (cost.curCity.trim().contains("北京")) {
                            cost.departCityModel = new CityModel();
                            cost.departCityModel.setAirportCity(departcitytv
                                    .getText().toString());
                            cost.departCityModel
                                    .setAirportName(departairporttv.getText()
                                            .toString());
                            cost.departCityModel.setAirportCode("PEK");
                        } else if (cost.curCity.trim().contains("上海")) {
                            cost.departCityModel = new CityModel();
                            cost.departCityModel.setAirportCity("上海");
                            cost.departCityModel.setAirportName("虹桥国际机场");
                            cost.departCityModel.setAirportCode("SHA");
                        } else if (dbCityList.size() != 0) {
                            for (int i = 0; i < dbCityList.size(); i++) {
                                CityModel cityModel = dbCityList.get(i);
                                String cityName = cityModel.getAirportCity();
                                if (cityName != null) {
                                    if (cost.curCity.trim().contains(
                                            cityName.trim())) {
                                        cost.departCityModel = cityModel;
                                        Log.d("qwerty", "第" + i + "个城市于定位相同");
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // cost.departCityModel is static and may still hold an earlier choice, so this
                    // fallback runs only when nothing was ever set. It builds a model from the
                    // current labels with code PEK and leaves cost.orgCity untouched.
                    if (cost.departCityModel == null) {
                        cost.departCityModel = new CityModel();
                        cost.departCityModel.setAirportCity(departcitytv
                                .getText().toString());
                        cost.departCityModel
                                .setAirportName(departairporttv.getText()
                                        .toString());
                        cost.departCityModel.setAirportCode("PEK");
                    } else {
                        // A chosen model is shown in the form and its code becomes cost.orgCity.
                        // In the Beijing case this writes the same text back and sets orgCity to
                        // PEK.
                        departcitytv.setText(cost.departCityModel
                                .getAirportCity().toString());
                        departairporttv.setText(cost.departCityModel
                                .getAirportName().toString());
                        cost.orgCity = cost.departCityModel.getAirportCode();
                    }
                    break;
                // Opens the voucher list when code 37 arrives.
                case 37:
                    Intent intent = new Intent(getActivity(),
                            PersonalVoucherActivity.class);
                    startActivity(intent);
                    break;
            }
        }

        ;

    };

    private void initView(View v) {
        Log.d("qwerty", "initView(V v)");
        // The static client is replaced on each initView, built with the timeout argument 90000.
        ticksHttpUtils = new HttpUtils(90000);
        httpUtils = new com.garlarix.airlinealliance.base.asynchttp.HttpUtils_2(getActivity());
        globalUtils = new RequestParamsEncryptString();
        // 填充banner图片
        ticketBanner();

        AirportDBService adbService = new AirportDBService(getActivity());
        // sortAirport returns the cached airports. An empty cache starts a citySelect download
        // when the network state is non-zero, and shows a toast otherwise. dbCityList is assigned
        // only here, so location matching in myHandler uses what was cached at this moment.
        dbCityList = adbService.sortAirport();
        Log.d("qwerty", "initView: dbCityList.size()=" + dbCityList.size());
        if (dbCityList.size() == 0) {
            if (Util.getNetState(getActivity()) != 0) {
                httpBiz.citySelect(myHandler);
            } else
                Toast.makeText(getActivity(),
                        "当前无网络链接，请检查网络链接", 5 * 1000).show();

        } else {
            adbService.sortAirport();

        }

        // 得到今天日期
        departCalendar = Calendar.getInstance();

        // The default departure date comes from TicketDateUtil and is mirrored into
        // cost.departDate. The weekday label is derived from the same text.
        departtimetv.setText(TicketDateUtil.getDepartTime());
        cost.departDate = departtimetv.getText().toString();
        departweektv.setText(TicketDateUtil.getWeek(departtimetv.getText()
                .toString()));

        searchbtn = (Button) v.findViewById(R.id.ptb_search_btn);
        // The button starts grey because no arrival city is chosen yet. Grey is only a look: the
        // click listener is still attached, and onClick does the checking.
        setButtonGrey();
        searchbtn.setOnClickListener(this);

        // 添加事件监听
        // 添加查询条件点击事件
        departcityll.setOnClickListener(this);
        arrivecityll.setOnClickListener(this);
        addressturniv.setOnClickListener(this);
        departtimerl.setOnClickListener(this);
        spacetypell.setOnClickListener(this);
        timetypell.setOnClickListener(this);
        zxzjtv.setOnClickListener(this);
        hbdttv.setOnClickListener(this);

        onewaytv.setOnClickListener(this);
        roundtriptv.setOnClickListener(this);
        returntimerl.setOnClickListener(this);
        shouquantv.setOnClickListener(this);

    }

    @SuppressLint({"NewApi"})
    @Override
    public void onClick(View v) {

        // One Intent is shared and filled by whichever case needs it. Apart from the two analytics
        // calls, every case does nothing while MainMacro.SLIDEHOLDERISFLING is set.
        Intent ptbintent = new Intent();
        switch (v.getId()) {
            case R.id.ptb_tv_one_way: // 单程按钮
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    // When the main activity's slide holder is in mode 2, it is closed with
                    // autoFlingToClose before the trip switch takes effect.
                    if (mainActivity.mSlideHolder.mMode == 2) {
                        mainActivity.autoFlingToClose();
                    }

                    // One way hides the return row and clears the return date everywhere:
                    // cost.returnDate, Contant.ticketArrData and the label. The button turns
                    // active only when both city labels show something other than 请选择 (please
                    // select).
                    cost.tripType = "OW";
                    selecttripll
                            .setBackground(getResources().getDrawable(R.drawable.ticket_danchen_container));

                    returntimerl.setVisibility(View.GONE);
                    tripType = "OW";
                    onewaytv.setTextColor(getResources().getColor(
                            R.color.title_bg_ticket));
                    roundtriptv.setTextColor(getResources().getColor(
                            R.color.rbgcolor_black_ticket));
                    if (arrivecitytv.getText().toString().equals("请选择") || departcitytv.getText().toString().equals("请选择")) {
                        setButtonGrey();
                    } else {
                        setButtonClick();
                    }
                    Contant.ticketArrData = null;
                    cost.returnDate = null;
                    returntv.setText("请选择");
                    returnweektv.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ptb_tv_round_trip:  // 往返按钮
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    if (mainActivity.mSlideHolder.mMode == 2) {
                        mainActivity.autoFlingToClose();
                    }

                    // Round trip shows the return row, and the button also needs a return date
                    // before it looks active.
                    tripType = "RT";
                    cost.tripType = "RT";
                    selecttripll
                            .setBackground(getResources().getDrawable(R.drawable.ticket_wangfan_container));
                    returntimerl.setVisibility(View.VISIBLE);
                    onewaytv.setTextColor(getResources().getColor(
                            R.color.rbgcolor_black_ticket));
                    roundtriptv.setTextColor(getResources().getColor(
                            R.color.title_bg_ticket));
                    if (returntv.getText().toString().equals("请选择") ||
                            arrivecitytv.getText().toString().equals("请选择") ||
                            departcitytv.getText().toString().equals("请选择")) {
                        setButtonGrey();
                    } else {
                        setButtonClick();
                    }
                }
                break;
            case R.id.ptb_departcity_ll:             // 出发地
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    // Both city pickers receive the current departure and arrival texts. They
                    // differ only in the cityselect flag and the request code.
                    ptbintent.setClass(getActivity(), PtbCitySelectActivity.class);
                    ptbintent.putExtra("cityselect", "depart");
                    ptbintent.putExtra("departcity", departcitytv.getText()
                            .toString());
                    ptbintent.putExtra("departairport", departairporttv
                            .getText().toString());
                    ptbintent.putExtra("arrivecity", arrivecitytv.getText()
                            .toString());
                    ptbintent.putExtra("arriveairport", arriveairporttv
                            .getText().toString());
                    startActivityForResult(ptbintent, REQ_SELECT_DEPART_CITY);
                }
                break;

            case R.id.ptb_addressturn_btn:                      // 出发地与目的地交换的按钮
                if (!MainMacro.SLIDEHOLDERISFLING) {

                    // Swapping needs a chosen arrival. The labels, the two cost models and the two
                    // codes are swapped together so the form and the search agree; with departure
                    // A and arrival B, afterwards orgCity is B's code and dstCity is A's.
                    if (!arrivecitytv.getText().toString().equals("请选择")) {
                        String departcity = departcitytv.getText().toString();
                        String arrivecity = arrivecitytv.getText().toString();
                        String deairport = departairporttv.getText().toString();
                        String arairport = arriveairporttv.getText().toString();
                        departcitytv.setText(arrivecity);
                        arrivecitytv.setText(departcity);
                        departairporttv.setText(arairport);
                        arriveairporttv.setText(deairport);
                        CityModel cityModel = cost.departCityModel;
                        cost.departCityModel = cost.arriveCityModel;
                        cost.arriveCityModel = cityModel;
                        cost.orgCity = cost.departCityModel.getAirportCode();
                        cost.dstCity = cost.arriveCityModel.getAirportCode();
                    }
                }
                break;
            case R.id.ptb_arrivecity_ll:         // 目标地
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    ptbintent.setClass(getActivity(), PtbCitySelectActivity.class);
                    ptbintent.putExtra("cityselect", "arrive");
                    ptbintent.putExtra("departcity", departcitytv.getText()
                            .toString());
                    ptbintent.putExtra("departairport", departairporttv
                            .getText().toString());
                    ptbintent.putExtra("arrivecity", arrivecitytv.getText()
                            .toString());
                    ptbintent.putExtra("arriveairport", arriveairporttv
                            .getText().toString());
                    startActivityForResult(ptbintent, REQ_SELECT_ARRIVAL_CITY);
                }
                break;
            case R.id.ptb_departtime_rl:  // 出发日期呀
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    // The calendar reads the current dates from Contant in "year年month月day" form.
                    // A departure text "YYYY-MM-DD" is split on "-" and becomes "YYYY年MM月DD", so
                    // the text must have three parts or the indexing throws.
                    if (!departtimetv.getText().toString().equals("")) {
                        String[] depData = departtimetv.getText().toString().split("-");
                        Contant.ticketDepData = depData[0] + "年"
                                + depData[1] + "月" + depData[2];
                    }
                    // The return date is passed on only after one has been picked.
                    if (!returntv.getText().toString().equals("请选择")) {
                        LogUtils.d("-------returntv.getText().toString()------->" + returntv.getText().toString());
                        String[] arrDataStrings = returntv.getText().toString()
                                .split("-");
                        Contant.ticketArrData = arrDataStrings[0] + "年"
                                + arrDataStrings[1] + "月" + arrDataStrings[2];
                    }

                    cost.departDate = departtimetv.getText().toString();
                    ptbintent.setClass(getActivity(),
                            PtbPriceCalendarActivity.class);
                    // dateselect tells the calendar which date to edit. Its reply sends the flag
                    // back, and onActivityResult routes on it.
                    ptbintent.putExtra("dateselect", "depart");
                    startActivityForResult(ptbintent, REQ_SELECT_DATE);
                }
                break;
            case R.id.ptb_returntime_rl://　返回日期
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    if (!departtimetv.getText().toString().equals("")) {
                        String[] depData = departtimetv.getText().toString().split("-");
                        Contant.ticketDepData = depData[0] + "年"
                                + depData[1] + "月" + depData[2];
                    }
                    if (!returntv.getText().toString().equals("请选择")) {
                        LogUtils.d("-------returntv.getText().toString()------->" + returntv.getText().toString());
                        String[] arrDataStrings = returntv.getText().toString()
                                .split("-");
                        Contant.ticketArrData = arrDataStrings[0] + "年"
                                + arrDataStrings[1] + "月" + arrDataStrings[2];
                    }

                    cost.departDate = departtimetv.getText().toString();
                    ptbintent.setClass(getActivity(),
                            PtbPriceCalendarActivity.class);
                    // Same preparation as the departure date; only the dateselect flag differs.
                    ptbintent.putExtra("dateselect", "arrive");
                    startActivityForResult(ptbintent, REQ_SELECT_DATE);
                }
                break;
            case R.id.ptb_spacetype_ll: // 选择舱位
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    showPopWindow(getActivity(), v);
                }
                break;
            case R.id.ptb_timetype_ll: // 选择时间段
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    showTimeWindow(getActivity(), v);
                }
                break;
            case R.id.ptb_search_btn://　搜索按钮
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    // The cabin text maps to cost.seatclass 0 (any), 1 (经济舱, economy) or 2
                    // (business or first). screenCabin is set to 1 or 0 only in the last two
                    // cases; "any" keeps its previous value.
                    if (spacetypetv.getText().toString().equals("不限")) {
                        // 不限
                        cost.seatclass = "0";
                    } else if (spacetypetv.getText().toString().equals("经济舱")) {
                        // 经济舱
                        cost.seatclass = "1";
                        cost.screenCabin = "1";
                    } else {// 商务头等舱
                        cost.screenCabin = "0";
                        cost.seatclass = "2";
                    }
                    // The departure window chosen in the time dialog becomes the active screening
                    // range for this search.
                    cost.screenmaxDepartTime = cost.homemaxDepartTime;
                    cost.screenminDepartTime = cost.homeminDepartTime;
                    // 起飞日期
                    departDate = departtimetv.getText().toString();
                    // 返程日期
                    returnDate = returntv.getText().toString();
                    LogUtils.d("------btn点击------------------>" + returntv.getText().toString());

                    // 首先判断网络
                    if (Util.getNetState(getActivity()) != 0) {

                        if (tripType.equals("OW")) // 单程
                        {
                            cost.takeoffDate = departtimetv.getText().toString();

                            // arciModel decides whether a search may start, but the codes are read
                            // from cost.arriveCityModel and cost.departCityModel, which
                            // getArrCity, getDepCity and the location handler set.
                            if (arciModel == null) {
                                cost.toast(getActivity(), "请选择目的地");
                            } else {
                                cost.dstCity = cost.arriveCityModel.getAirportCode();
                                cost.orgCity = cost.departCityModel.getAirportCode();
                                intentToNext();
                            }
                        } else {
                            // Round trip also stores cost.returnDate and refuses to search while
                            // the return label still reads 请选择.
                            cost.takeoffDate = departtimetv.getText().toString();
                            cost.returnDate = returntv.getText().toString();
                            if (arciModel == null) {
                                cost.toast(getActivity(), "请选择目的地");
                            } else if (returnDate.equals("请选择")) {
                                cost.toast(getActivity(), "请选择返程时间");
                            } else {
                                cost.dstCity = cost.arriveCityModel.getAirportCode();
                                cost.orgCity = cost.departCityModel.getAirportCode();
                                intentToNext();
                            }

                        }

                    } else
                        Toast.makeText(getActivity(),
                                "当前无网络链接，请检查网络链接", 5 * 1000).show();
                }
                break;
            case R.id.ticket_shouquan_tv:  // 奖励越多 详细信息
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    TicketDialogUtil.showShouquan(getActivity());
                }
                break;
            case R.id.ptb_hbdt_tv: // 航班动态
                // Analytics events are logged before the fling check, so taps during a fling are
                // still counted.
                MobclickAgent.onEvent(getActivity(), "flight_flightdata");
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    // 跳转到航班动态跟踪
                    ptbintent.setClass(getActivity(),
                            DynamicSeachActivity.class);

                    startActivity(ptbintent);
                }
                break;
            case R.id.ptb_zxzj_tv: // 在线值机
                MobclickAgent.onEvent(getActivity(), "flight_checkin");
                if (!MainMacro.SLIDEHOLDERISFLING) {
                    ptbintent.setClass(getActivity(), CheckInActivity.class);
                    startActivity(ptbintent);
                }
                break;
        }
    }

    /**
     * The progress dialog is created first, because it is stored in the dialog field that handler
     * dismisses. searchTicket takes only the reply handler, so every caller sets cost.orgCity,
     * cost.dstCity and cost.takeoffDate before calling.
     */
    private void intentToNext() {
        showNetDialog(getActivity(), 0);
        httpBiz.searchTicket(handler);
    }

    /**
     * 选择舱位
     *
     * @param context
     * @param view
     */
    @SuppressWarnings("deprecation")
    public void showPopWindow(Context context, View view) {
        // The three check images act as a radio group. Exactly one is VISIBLE, chosen from the
        // current cabin text, and each row click makes its own image the visible one. Finish reads
        // back whichever image is visible; Cancel drops the choice, since nothing is written
        // before Finish.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.cabin_select_dialog_ptb, null);
        TextView cancletv = (TextView) popView
                .findViewById(R.id.cancle_dialog_cabin_ticket);
        TextView finishtv = (TextView) popView
                .findViewById(R.id.finish_dialog_cabin_ticket);
        final ImageView touristiv = (ImageView) popView
                .findViewById(R.id.ticket_dialog_touristcabinselect_iv);
        final ImageView firstiv = (ImageView) popView
                .findViewById(R.id.ticket_dialog_firstcabinselect_iv);
        final ImageView nolimitiv = (ImageView) popView
                .findViewById(R.id.ticket_dialog_nolimitcabinselect_iv);
        RelativeLayout touristrl = (RelativeLayout) popView
                .findViewById(R.id.ticket_dialog_touristcabinselect_rl);
        RelativeLayout firstrl = (RelativeLayout) popView
                .findViewById(R.id.ticket_dialog_firstcabinselect_rl);
        RelativeLayout nolimitrl = (RelativeLayout) popView
                .findViewById(R.id.ticket_dialog_nolimitcabinselect_rl);
        final Dialog dialog = DialogShow.showDialog(getActivity(), popView,
                Gravity.BOTTOM);

        if (spacetypetv.getText().toString().equals("不限")) {
            nolimitiv.setVisibility(View.VISIBLE);
            firstiv.setVisibility(View.INVISIBLE);
            touristiv.setVisibility(View.INVISIBLE);
        } else if (spacetypetv.getText().toString().equals("经济舱")) {
            touristiv.setVisibility(View.VISIBLE);
            firstiv.setVisibility(View.INVISIBLE);
            nolimitiv.setVisibility(View.INVISIBLE);
        } else {
            firstiv.setVisibility(View.VISIBLE);
            touristiv.setVisibility(View.INVISIBLE);
            nolimitiv.setVisibility(View.INVISIBLE);
        }

        cancletv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        finishtv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (touristiv.getVisibility() == View.VISIBLE) {
                    spacetypetv.setText("经济舱");
                } else if (firstiv.getVisibility() == View.VISIBLE) {
                    spacetypetv.setText("商务|头等舱");
                } else if (nolimitiv.getVisibility() == View.VISIBLE) {
                    spacetypetv.setText("不限");
                }
                dialog.dismiss();

            }
        });

        touristrl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                touristiv.setVisibility(View.VISIBLE);
                firstiv.setVisibility(View.INVISIBLE);
                nolimitiv.setVisibility(View.INVISIBLE);
            }
        });

        firstrl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                firstiv.setVisibility(View.VISIBLE);
                touristiv.setVisibility(View.INVISIBLE);
                nolimitiv.setVisibility(View.INVISIBLE);
            }
        });

        nolimitrl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                nolimitiv.setVisibility(View.VISIBLE);
                firstiv.setVisibility(View.INVISIBLE);
                touristiv.setVisibility(View.INVISIBLE);
            }
        });

        dialog.show();

    }

    /**
     * 时间段选择弹出框select
     *
     * @param context
     * @param view
     */
    @SuppressWarnings("deprecation")
    public void showTimeWindow(Context context, View view) {

        // Every control in this dialog writes straight into the static cost fields, so the current
        // values are copied first for Cancel to restore. Finish then copies the labels into the
        // home* fields that the search button reads.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(
                R.layout.dialog_ticket_timeselect_layout, null);
        TextView cancletv = (TextView) popView
                .findViewById(R.id.cancle_dialog_cabin_ticket);
        TextView finishtv = (TextView) popView
                .findViewById(R.id.finish_dialog_cabin_ticket);
        TextView titletv = (TextView) popView
                .findViewById(R.id.title_dialog_cabin_ticket);
        TextView timedeparttv = (TextView) popView
                .findViewById(R.id.ticket_dialog_timedepart_tv);
        final TextView dedepartbuckettv = (TextView) popView
                .findViewById(R.id.ticket_dialog_departtimebucket_departtv);
        final TextView ardepartbuckettv = (TextView) popView
                .findViewById(R.id.ticket_dialog_arrivetimebucket_departtv);
        final TextView dedeparttv = (TextView) popView
                .findViewById(R.id.ticket_dialog_departtime_departtv);
        final TextView ardeparttv = (TextView) popView
                .findViewById(R.id.ticket_dialog_arrivetime_departtv);
        // The range bar runs from 0 to 48. The presets pair 12 with 06:00, 24 with 12:00 and 36
        // with 18:00, so one step is half an hour and 48 is 24:00.
        final RangeSeekBar<Integer> departSeekBar = new RangeSeekBar<Integer>(
                0, 48, getActivity());

        timemax = cost.seekbarmax;
        timemin = cost.seekbarmin;
        if (cost.dialogtimemax != null) {
            timemaxString = cost.dialogtimemax;
            timeminString = cost.dialogtimemin;
            amString = cost.amString;
            pmString = cost.pmString;
        }

        final LinearLayout deLayout = (LinearLayout) popView
                .findViewById(R.id.ticket_seekbar_depart);

        timedeparttv.setVisibility(View.GONE);
        final Dialog dialog = DialogShow.showDialog(getActivity(), popView,
                Gravity.BOTTOM);
        final RadioButton nolimrb = (RadioButton) popView
                .findViewById(R.id.zhundiansort_nolim_ticket_rb);
        nolimrb.setVisibility(View.VISIBLE);
        final RadioButton smallrb = (RadioButton) popView
                .findViewById(R.id.zhundiansort_small_ticket_rb);
        final RadioButton middlerb = (RadioButton) popView
                .findViewById(R.id.zhundiansort_middle_ticket_rb);
        final RadioButton largerb = (RadioButton) popView
                .findViewById(R.id.zhundiansort_large_ticket_rb);
        smallrb.setText("上午");
        middlerb.setText("下午");
        largerb.setText("晚上");

        nolimrb.setChecked(true);

        // -1 means no range was ever chosen, and then the bar keeps its full range with 不限
        // checked. Otherwise the stored range is restored, and only the preset whose bounds match
        // exactly is checked.
        if (cost.seekbarmax != -1) {
            departSeekBar.setSelectedMinValue(cost.seekbarmin);
            departSeekBar.setSelectedMaxValue(cost.seekbarmax);
            nolimrb.setChecked(false);

            if (cost.seekbarmin == 0 && cost.seekbarmax == 48) {
                nolimrb.setChecked(true);
            }

            if (cost.seekbarmin == 12 && cost.seekbarmax == 24) {
                smallrb.setChecked(true);
            }

            if (cost.seekbarmin == 24 && cost.seekbarmax == 36) {
                middlerb.setChecked(true);
            }

            if (cost.seekbarmin == 36 && cost.seekbarmax == 48) {
                largerb.setChecked(true);
            }

            dedeparttv.setText(cost.dialogtimemin);
            ardeparttv.setText(cost.dialogtimemax);
            dedepartbuckettv.setText(cost.amString);
            ardepartbuckettv.setText(cost.pmString);
        }

        // Each preset writes the same group of fields: the period labels (上午 morning, 下午
        // afternoon), the time labels, the bar thumbs and their cost copies.
        nolimrb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                nolimrb.setChecked(true);
                dedepartbuckettv.setText("上午");
                ardepartbuckettv.setText("下午");
                cost.amString = "上午";
                cost.pmString = "下午";

                dedeparttv.setText("00:00");
                ardeparttv.setText("24:00");
                departSeekBar.setSelectedMinValue(0);
                departSeekBar.setSelectedMaxValue(48);
                cost.seekbarmax = 48;
                cost.seekbarmin = 0;
                cost.dialogtimemin = dedeparttv.getText().toString();
                cost.dialogtimemax = ardeparttv.getText().toString();
            }
        });

        smallrb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dedepartbuckettv.setText("上午");
                ardepartbuckettv.setText("上午");
                cost.amString = "上午";
                cost.pmString = "上午";
                dedeparttv.setText("06:00");
                ardeparttv.setText("12:00");
                departSeekBar.setSelectedMinValue(12);
                departSeekBar.setSelectedMaxValue(24);
                cost.seekbarmax = 24;
                cost.seekbarmin = 12;
                cost.dialogtimemin = dedeparttv.getText().toString();
                cost.dialogtimemax = ardeparttv.getText().toString();
            }
        });

        middlerb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dedepartbuckettv.setText("上午");
                ardepartbuckettv.setText("下午");
                cost.amString = "上午";
                cost.pmString = "下午";
                dedeparttv.setText("12:00");
                ardeparttv.setText("18:00");
                departSeekBar.setSelectedMinValue(24);
                departSeekBar.setSelectedMaxValue(36);

                cost.seekbarmax = 36;
                cost.seekbarmin = 24;
                cost.dialogtimemin = dedeparttv.getText().toString();
                cost.dialogtimemax = ardeparttv.getText().toString();
            }
        });

        largerb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dedepartbuckettv.setText("下午");
                ardepartbuckettv.setText("下午");
                cost.amString = "下午";
                cost.pmString = "下午";
                dedeparttv.setText("18:00");
                ardeparttv.setText("24:00");
                departSeekBar.setSelectedMinValue(36);
                departSeekBar.setSelectedMaxValue(48);

                cost.seekbarmax = 48;
                cost.seekbarmin = 36;
                cost.dialogtimemin = dedeparttv.getText().toString();
                cost.dialogtimemax = ardeparttv.getText().toString();
            }
        });

        titletv.setText("起飞时段");
        cancletv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel restores the values copied when the dialog opened. Changes from the
                // radios or the bar are undone because they had already been written to cost.
                cost.seekbarmax = timemax;
                cost.seekbarmin = timemin;

                if (timemaxString != null) {
                    cost.dialogtimemax = timemaxString;
                    cost.dialogtimemin = timeminString;
                    cost.amString = amString;
                    cost.pmString = pmString;
                }
                dialog.dismiss();
            }
        });

        finishtv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finish stores the labels, for example "06:00" and "12:00", as the min and max
                // departure times, and shows "06:00-12:00" in the form.
                String departtimString = dedeparttv.getText().toString() + "-"
                        + ardeparttv.getText().toString();
                cost.homemaxDepartTime = ardeparttv.getText().toString();
                cost.homeminDepartTime = dedeparttv.getText().toString();
                cost.homescreenminTime = dedeparttv.getText().toString();
                cost.homescreenmaxTime = ardeparttv.getText().toString();
                timetypetv.setText(departtimString);
                dialog.dismiss();
            }
        });

        departSeekBar
                .setOnRangeSeekBarChangeListener(new OnRangeSeekBarChangeListener<Integer>() {

                    @Override
                    public void onRangeSeekBarValuesChanged(
                            RangeSeekBar<?> bar, Integer minValue,
                            Integer maxValue) {

                        // A thumb at 24 (12:00) or below counts as morning; for example, a minimum
                        // of 30, which is 15:00, shows afternoon.
                        if (minValue <= 24) {
                            dedepartbuckettv.setText("上午");
                            cost.amString = "上午";
                        } else {
                            dedepartbuckettv.setText("下午");
                            cost.amString = "下午";
                        }

                        if (maxValue <= 24) {
                            cost.pmString = "上午";
                            ardepartbuckettv.setText("上午");
                        } else {
                            cost.pmString = "下午";
                            ardepartbuckettv.setText("下午");
                        }

                        // The time labels come from TicketDateUtil.getCheckTime applied to the raw
                        // step value.
                        dedeparttv.setText(TicketDateUtil.getCheckTime(
                                minValue, "00:00:00"));
                        ardeparttv.setText(TicketDateUtil.getCheckTime(
                                maxValue, "00:00:00"));
                        cost.seekbarmax = maxValue;
                        cost.seekbarmin = minValue;
                        cost.dialogtimemin = dedeparttv.getText().toString();
                        cost.dialogtimemax = ardeparttv.getText().toString();

                        // After any drag, a preset stays checked only if its range matches the
                        // thumbs exactly; all the others are unchecked.
                        if (minValue == 0 && maxValue == 48) {
                            nolimrb.setChecked(true);
                        } else {
                            nolimrb.setChecked(false);
                        }

                        if (minValue == 24 && maxValue == 36) {
                            middlerb.setChecked(true);
                        } else {
                            middlerb.setChecked(false);
                        }

                        if (minValue == 36 && maxValue == 48) {
                            largerb.setChecked(true);
                        } else {
                            largerb.setChecked(false);
                        }

                        if (minValue == 12 && maxValue == 24) {
                            smallrb.setChecked(true);
                        } else {
                            smallrb.setChecked(false);
                        }
                    }
                });

        // The bar is created in code and added to its container only after all its listeners are
        // set.
        deLayout.addView(departSeekBar);
        dialog.show();

    }

    /**
     * Shows the search progress dialog and keeps it in the dialog field for handler and onPause.
     * The back key cannot dismiss it. tag 0 shows it; any other value dismisses it at once.
     */
    private void showNetDialog(Context context, int tag) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(
                R.layout.ticket_network_progress_dialog, null);
        ImageView caImageView = (ImageView) popView
                .findViewById(R.id.ptb_sr_popwindow_close_iv);
        TextView texttv = (TextView) popView
                .findViewById(R.id.dialog_progress_text);
        dialog = DialogShow.showDialog(getActivity(), popView, Gravity.CENTER);
        texttv.setText("正在查询航班...");
        // The close icon hides the dialog and sets missdialog. Nothing here cancels the running
        // request.
        caImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Handler handler = new Handler();
                Message message = handler.obtainMessage();
                message.what = 16;
                handler.sendMessage(message);
                dialog.dismiss();
                missdialog = true;
            }
        });

        dialog.setCancelable(false);
        if (tag == 0) {
            dialog.show();
        } else
            dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics are tracked under the name "MainActivity" and paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("MainActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
        // The progress dialog is dismissed on pause only while missdialog is set.
        if (dialog != null && missdialog)
            dialog.dismiss();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // This clears the support library's private child FragmentManager by reflection, so a
            // re-attached fragment does not reuse one tied to the old activity. A support library
            // without child fragments has no such field, and then there is nothing to clear.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the side panel if it is in mode 2, then routes on the request code. The city
        // picker's result code names the field it filled, so either request can deliver either
        // city.
        super.onActivityResult(requestCode, resultCode, data);
        if (mainActivity.mSlideHolder.mMode == 2) {
            mainActivity.autoFlingToClose();
        }
        switch (requestCode) {

            case REQ_SELECT_DEPART_CITY:
                if (resultCode == REQ_SELECT_DEPART_CITY) {
                    getDepCity(data);
                } else if (resultCode == REQ_SELECT_ARRIVAL_CITY) {

                    getArrCity(data);
                }
                break;

            case REQ_SELECT_ARRIVAL_CITY:
                if (resultCode == REQ_SELECT_ARRIVAL_CITY) {
                    getArrCity(data);
                } else if (resultCode == REQ_SELECT_DEPART_CITY) {
                    getDepCity(data);
                }
                // After an arrival pick, the button state is worked out again. One way needs an
                // arrival text; round trip needs a return date.
                if (tripType.equals("OW")) {
                    if (arrivecitytv.getText().toString().equals("请选择")) {
                        setButtonGrey();
                    } else {
                        setButtonClick();
                    }
                } else {
                    if (returntv.getText().toString().equals("请选择")) {
                        setButtonGrey();
                    } else {
                        setButtonClick();
                    }
                }
                break;

            case REQ_SELECT_DATE: // 日期选择
                if (resultCode == REQ_SELECT_DATE) {
                    // For both fields the picker returns the chosen date under departDate, and
                    // dateselect says which field it is for.
                    departDate = data.getStringExtra("departDate");
                    datestyle = data.getStringExtra("dateselect");// 判断是出发日期还是返程日期
                    if (datestyle.equals("depart")) { // 出发日期
                        departtimetv.setText(departDate);
                        cost.departDate = departDate;
                        departweektv.setText(TicketDateUtil.getWeek(departDate));
                    } else {
                        returntv.setText(departDate);
                        cost.returnDate = departDate;
                        returnweektv.setText(TicketDateUtil.getWeek(departDate));
                        returnweektv.setVisibility(View.VISIBLE);
                        // Picking a return date activates the button only once an arrival city is
                        // chosen.
                        if (arciModel == null) {
                            setButtonGrey();
                        } else {
                            setButtonClick();
                        }
                    }
                }
                // 返程日期不合法
                if (resultCode == 8) {
                    departDate = data.getStringExtra("departDate");
                    datestyle = data.getStringExtra("dateselect");
                    Toast.makeText(getActivity(), "请重新选择返程日期",
                            5 * 1000).show();
                    departtimetv.setText(departDate);
                    cost.departDate = departDate;
                    departweektv.setText(TicketDateUtil.getWeek(departDate));
                    returntv.setText("请选择");
                    cost.returnDate = "";
                    Contant.ticketArrData = "";
                    returnweektv.setText("");
                    setButtonGrey();
                }
                break;
        }

    }

    // 顶部广告banner图片展示
    public void ticketBanner() {
        // Posts bannerCode 1 and builds the carousel only when the reply's code is "1000" and it
        // holds at least one banner. Failures and other codes are only logged or ignored, so the
        // placeholder background stays.
        PCRequestParams ticketParams = new PCRequestParams(getActivity());
        ticketParams.addBodyParameter("bannerCode", "1");
        ticksHttpUtils.send(HttpRequest.HttpMethod.POST,
                "https://m.flights.example/airAlliance/banner/searchBanners?",
                ticketParams, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String msgs) {
                        LogUtils.e(msgs, e);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d("机票预订首页banner----------->"
                                + responseInfo.result);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseInfo.result);

                            if (jsonObject.getString("code").equals("1000")) {
                                // The reply is parsed a second time, with fastjson, into
                                // TicketBannerData; org.json was only used to read the code.
                                TicketBannerData bannerData = JSON.parseObject(
                                        jsonObject.toString(),
                                        TicketBannerData.class);
                                if (bannerData == null
                                        || bannerData.getData().isEmpty()) {

                                } else {
                                    // Uses view and minflater saved in onCreateView, because this
                                    // callback runs after that method has returned.
                                    initposter(view, minflater, bannerData);
                                }

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 投保提示层
     *
     * @param context
     * @param productId
     */
    public static void showInsurance(final Activity context,
                                     final String productId) {
        // Static, so it needs only an Activity. The insurance image opens product details for
        // productId with bannerType "1" and leaves the dialog open; the close icon dismisses it.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(
                R.layout.dialog_ticket_instancebanner, null);
        final Dialog dialog = DialogShow.showDialog(context, popView,
                Gravity.CENTER);
        ImageView insuranceimg = (ImageView) popView
                .findViewById(R.id.ticket_toinsurance_img);
        ImageView caImageView = (ImageView) popView
                .findViewById(R.id.ptb_sr_popwindow_close_iv);
        insuranceimg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        ProductDetailsActivity.class);
                intent.putExtra("id", productId);
                intent.putExtra("bannerType", "1");
                context.startActivity(intent);
            }
        });
        caImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Receives the getInsuranceInfo reply. The prompt appears only when isDisplay is "0",
     * productType is "2" and a product code is present.
     */
    private Handler INSHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 55:
                    searchPromptData = (SearchPromptData) msg.obj;
                    if (searchPromptData != null
                            && searchPromptData.getIsDisplay().equals("0")
                            && searchPromptData.getProductType().equals("2")
                            && searchPromptData.getProductCode() != null
                            && !searchPromptData.getProductCode().equals("")) {
                        showInsurance(getActivity(),
                                searchPromptData.getProductCode());
                    }
                    break;
            }
        }
    };

    /**
     * Stops the carousel and removes all its pending messages. Then it clears the image memory
     * cache and, if its directory exists, the disk cache, so banner images must be fetched again.
     * Any exception is printed and otherwise ignored.
     */
    public void onStop() {
        super.onStop();
        try {
            autohandler.sendEmptyMessage(3);
            autohandler.removeCallbacksAndMessages(null);


            imageLoader.clearMemoryCache();
            if (imageLoader.getDiskCache().getDirectory().isDirectory()) {
                imageLoader.clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the look: background, selected and pressed state. The click listener stays
     * attached, so onClick does the real validation.
     */
    private void setButtonGrey() {
        searchbtn
                .setBackgroundResource(R.drawable.ticket_button_roundconner_uncheck);
        searchbtn.setFocusable(false);
        searchbtn.setSelected(false);
        searchbtn.setPressed(false);
    }

    /**
     * Active look, with the selected state set to true.
     */
    private void setButtonClick() {
        searchbtn.setBackgroundResource(R.drawable.ticket_button_roundconner);
        searchbtn.setFocusable(false);
        searchbtn.setSelected(true);
    }

    /**
     * Copies the CityModel under "ticketairportbean" into cost.departCityModel, the labels and
     * cost.orgCity. The extra must be present, or the label calls throw.
     */
    private void getDepCity(Intent data) {
        cost.departCityModel = (CityModel) data
                .getSerializableExtra("ticketairportbean");
        CityModel deciModel = (CityModel) data
                .getSerializableExtra("ticketairportbean");
        departcitytv.setText(deciModel.getAirportCity().toString());
        departairporttv.setText(deciModel.getAirportName().toString());
        cost.orgCity = deciModel.getAirportCode();
    }

    /**
     * Besides the labels and cost.dstCity, it sets arciModel, which allows a search to start. It
     * also shows the airport label and switches the city text to the normal color.
     */
    private void getArrCity(Intent data) {
        cost.arriveCityModel = (CityModel) data
                .getSerializableExtra("ticketairportbean");
        arciModel = (CityModel) data.getSerializableExtra("ticketairportbean");
        arrivecitytv.setText(arciModel.getAirportCity().toString());
        arriveairporttv.setText(arciModel.getAirportName().toString());
        arriveairporttv.setVisibility(View.VISIBLE);
        arrivecitytv.setTextColor(getResources().getColor(
                R.color.rbgcolor_black_ticket));
        cost.dstCity = arciModel.getAirportCode();
    }

    /**
     * Hint dialog with a close button and a login button, both of which only close it; the view
     * button is hidden. setCancelable(false) runs last, so neither back nor a tap outside closes
     * it, even though setCanceledOnTouchOutside(true) is set.
     */
    private void creatFirstDialog() {
        final Dialog dialog = new Dialog(getActivity(),
                R.style.transparentFrameWindowStyle);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout viewContainer = (LinearLayout) inflater.inflate(
                R.layout.airallice_tishi_dilog_layout, null);
        // 关闭对话框
        ImageView cancle = (ImageView) viewContainer
                .findViewById(R.id.canon_close);
        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        // 去登陆按钮
        Button toLogin = (Button) viewContainer.findViewById(R.id.go_login_bt);
        toLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        // 查看按钮
        Button chanLogin = (Button) viewContainer
                .findViewById(R.id.go_chakan_bt);
        chanLogin.setVisibility(View.GONE);
        chanLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        PersonalUsVoucherActivity.class);
                startActivity(intent);
                dialog.cancel();
            }
        });
        dialog.setContentView(viewContainer, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(viewContainer);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Voucher hint dialog. The view button requests the user's coupon count with myHandler as the
     * callback and then closes; the login and close buttons only close it.
     */
    private void createFirstVouchDialog() {
        final Dialog vouchDialog = new Dialog(getActivity(),
                R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.personal_login_reward_hint_dialog, null);
        vouchDialog.setContentView(view);
        // 关闭对话框
        ImageView cancle = (ImageView) view.findViewById(R.id.canon_close);
        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                vouchDialog.cancel();
            }
        });
        // 去登陆按钮
        Button toLogin = (Button) view.findViewById(R.id.go_login_bt);
        // 查看按钮
        Button chanLogin = (Button) view.findViewById(R.id.go_chakan_bt);
        toLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                vouchDialog.cancel();
            }
        });
        chanLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                LogUtils.d("-------------dianjichakan---------");
                notLogingBiz.setUserCouponsNus(myHandler);
                vouchDialog.cancel();
            }
        });
        vouchDialog.show();
    }

    /**
     * Registers on the host activity for Contant.BRODCASE_SEND_VOUCHER. The receiver is kept in
     * the receiver field.
     */
    private void registBradcase() {
        receiver = new StartBroadCaseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Contant.BRODCASE_SEND_VOUCHER);
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Inner class, so it holds the fragment and starts the voucher dialog activity through it.
     */
    class StartBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only this action, and the check repeats that before opening
            // PersonalVocherDilog.
            if (action.equals(Contant.BRODCASE_SEND_VOUCHER)) {
                LogUtils.d("=========guangbohuilai");
                Intent intent_vouvher = new Intent(getActivity(),
                        PersonalVocherDilog.class);
                startActivity(intent_vouvher);
            }
        }
    }

    StartBroadCaseReceiver receiver;

}
