/*
 * Shows the flight list for one search leg and lets the user re-sort it, filter it, shift the date
 * by a day and open a flight. onCreate reads a TicketFlightData from the intent extra "data".
 * initView stores its items through TicketDBService, filters them with screenBy according to
 * cost.seatclass, sorts them by takeoff time and builds the adapter. Most state lives in static
 * fields of cost, which other screens also read and write: leg type, dates, chosen flights, filter
 * results and sort tag. A day shift rewrites cost.departDate through getDate and searches again,
 * with the reply arriving in handler. The filter screen's result is handled in onActivityResult.
 * Leaving always goes through backChange, and onDestroy drops the table.
 */
package com.garlarix.airlinealliance.tickets.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.adapter.PtbSrListViewAdapter;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.bean.TicketFlightData;
import com.garlarix.airlinealliance.tickets.db.TicketDBService;
import com.garlarix.airlinealliance.tickets.util.ActivityUtil;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_ptb_search_result)
public class PtbSearchResultActivity extends Activity implements AdapterView.OnItemClickListener{
	@ViewInject(R.id.ptb_sr_back_iv)private ImageView backImageView;
	@ViewInject(R.id.ptb_sr_address_tv)private TextView addresstv;
	@ViewInject(R.id.ptb_sr_infonum_tv)private TextView infonumtv;
	@ViewInject(R.id.ptb_sr_screen_rb)private RadioButton screenrb;
	@ViewInject(R.id.ptb_sr_airlinecompany_rb)private RadioButton company_rb;
	@ViewInject(R.id.ptb_sr_timesort_rb)private RadioButton timesort_rb;
	@ViewInject(R.id.todaydate_tv_sr_ptb)private TextView todaydatetv;
	@ViewInject(R.id.todayprice_tv_sr_ptb)private TextView todaypricetv;
	@ViewInject(R.id.todayweek_tv_sr_ptb)private TextView todayweektv;
	@ViewInject(R.id.pricecalendar_ll_sr_ptb)private LinearLayout pricecalendarll;
	@ViewInject(R.id.beforeday_ll_sr_ptb)private LinearLayout beforedayll;
	@ViewInject(R.id.nextday_ll_sr_ptb)private LinearLayout nextdayll;
	@ViewInject(R.id.beforedayprice_tv_sr_ptb)private TextView beforedaypricetv;
	@ViewInject(R.id.nextdayprice_tv_sr_ptb)private TextView nextdaypricetv;
	@ViewInject(R.id.ptb_sr_listview)private ListView listView;//机票价格列表
	@ViewInject(R.id.ptb_sr_safeguard_btn)private Button ptbsafeguardbtn;
	@ViewInject(R.id.ptb_sr_waytype_tv)private TextView waytype;//类型
	@ViewInject(R.id.ptb_sr_wayinfo_tv)private TextView wayinfo;//去程信息
	@ViewInject(R.id.ptb_sr_departway_ll)private LinearLayout wayll;
	@ViewInject(R.id.ptb_sr_btnbottom_view)private View btnbottom;//下面的view
	@ViewInject(R.id.ptb_sr_quan_iv)private ImageView ptbsrcalendariv;
	/**
	 * Current working set of flights after filtering. Sort clicks and the empty-filter fallback in
	 * onActivityResult re-sort this list.
	 */
	private List<PtbFlightInfoBean> flightInfoBeans;
	/**
	 * Rows in the order they are displayed. onItemClick indexes this list by position, so every
	 * path that rebuilds the adapter also reassigns it in the same order.
	 */
	private List<PtbFlightInfoBean> adapterList = new ArrayList<>();
	/**
	 * Set in onCreate and exposed statically so other code can reach the live screen.
	 * instanceBackOne is set only when the screen opens for the return leg.
	 */
	public static PtbSearchResultActivity instanceOne = null;
	public static  PtbSearchResultActivity instanceBackOne = null;
	private PtbSrListViewAdapter adapter;
	private TicketsHttpBiz httpBiz;//网络请求
	private TicketDBService dbService;
	/**
	 * Progress dialog created by showDialog and dismissed by handler, so showDialog must run
	 * before any search reply arrives.
	 */
	private Dialog dialog;
	private TicketFlightData dataList;
	private BitmapUtils bitmapUtils;
	private String selectType;//选择类型
	private String preDate,nextDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first so the injected views exist before initView touches them.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		MobclickAgent.setDebugMode( true );
		instanceOne = this;
		// cost.selecttype is dereferenced here, so it must already be set to a non-null value by
		// the caller.
		if(cost.selecttype.equals("back")){
			instanceBackOne = this;
		}
		ActivityUtil.pushActivtity(this);
		initView();
	}
	/**
	 * 加载ListView
	 * @param flightInfos
	 */
	private void setListAdpter(List<PtbFlightInfoBean> flightInfos){
		// The lowest flag goes to whichever item is at index 0, so it follows the current sort
		// order rather than the actual price.
		for(int i=0;i<flightInfos.size();i++){
			if(i==0){
				flightInfos.get(i).setLowest(true);
			}else{
				flightInfos.get(i).setLowest(false);
			}
		}
		// A fresh adapter is built on every call. bitmapUtils must already exist, which initView
		// ensures by creating it before its first call here.
		adapter = new PtbSrListViewAdapter(flightInfos, PtbSearchResultActivity.this,bitmapUtils);
		listView.setAdapter(adapter);
		// For example, 12 flights produce the text "共12个航班".
		infonumtv.setText("共"+flightInfos.size()+"个航班");
	}
	/**
	 * Set to "yesterday" or "tomorrow" by the day-shift buttons to record the last direction.
	 */
	private String tag="";
	private void initView(){
		btnbottom.setVisibility(View.GONE);
		// Seeds the filter's departure-time window from the values in cost.homescreenminTime and
		// cost.homescreenmaxTime. backChange later resets this window to 00:00–24:00.
		cost.screenmaxDepartTime = cost.homescreenmaxTime;
		cost.screenminDepartTime = cost.homescreenminTime;
		dbService = new TicketDBService(getApplicationContext());
		Intent gIntent = getIntent();
		// The "data" extra is required; its items are stored and used for the cheapest-price label
		// before any filtering happens.
		dataList = (TicketFlightData) gIntent.getSerializableExtra("data");
		dbService.saveValue(dataList.getFlightItems());
		getChipest(dataList.getFlightItems());//获取初始最低价格
		selectType = gIntent.getStringExtra("selectType");
		// On the return leg of a round trip, shows the chosen outbound flight's times, airline and
		// first segment price. It also backs up selectWsSegmentsBeans into cabinsBeans so
		// backChange can restore it. Finally it moves departDate to the return date so day shifts
		// act on the return date.
		if(selectType.equals("back") && cost.tripType.equals("RT")){
			wayll.setVisibility(View.VISIBLE);
			if(cost.selectWsSegmentsBeans.size()>0){
				wayinfo.setText(cost.gotime+"-"+cost.goarrivetime+"  "+cost.goairline+"  ¥"+cost.selectWsSegmentsBeans.get(0).getPrice());
			}
			cost.cabinsBeans = cost.selectWsSegmentsBeans;
			cost.departDate = cost.returnDate;
		}
		
		LogUtils.d("----------data------------>"+dataList.getCacheKey());
		// The route title is built from the first item, so this expects the list to be non-empty.
		addresstv.setText(Util.setCity(dataList.getFlightItems().get(0).getOrgCity())+"—"+Util.setCity(dataList.getFlightItems().get(0).getDstCity()));
		bitmapUtils = new BitmapUtils(getApplicationContext());
		todaydatetv.setText(TicketDateUtil.getMonDay(cost.takeoffDate));
		todayweektv.setText(getWeek(cost.takeoffDate));
		// The three branches differ only in the cost.screenCabin value set before the
		// argument-less screenBy call: seatclass "2" gives "0", "1" gives "1", and anything else
		// gives "".
		if(cost.seatclass.equals("2")){//只看经济舱
			cost.screenCabin = "0";
			flightInfoBeans = dbService.screenBy();
		}else if(cost.seatclass.equals("1")){//只看商务舱
			cost.screenCabin = "1";
			flightInfoBeans = dbService.screenBy();
		}else{
			cost.screenCabin = "";
			flightInfoBeans = dbService.screenBy();
		}
		LogUtils.d("----------flightInfoBeans.size()-------->"+flightInfoBeans.size());
		// The filtered list is saved back before ordering, the same save-then-orderBy sequence the
		// sort handlers use.
		dbService.saveValue(flightInfoBeans);
		adapterList = dbService.orderBy(flightInfoBeans,"takeoffDateTime", " asc" );
		LogUtils.d("----------adapterList.size()-------->"+adapterList.size());
		// cost.screenLists receives its own orderBy result in the same ascending-time order as
		// adapterList.
		cost.screenLists = dbService.orderBy(flightInfoBeans,"takeoffDateTime", " asc" );
		setListAdpter(adapterList);
		// The bottom view appears while the list is dragged or flung. When scrolling stops it
		// hides only if the first row is back at position 0.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					btnbottom.setVisibility(View.VISIBLE);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if(listView.getFirstVisiblePosition() == 0){
						btnbottom.setVisibility(View.GONE);
					}else{
						btnbottom.setVisibility(View.VISIBLE);
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					btnbottom.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
		
	}
	/**
	 * 查询航班信息
	 */
	private void initData(){
		showDialog(PtbSearchResultActivity.this, "正在查询航班...");
		httpBiz = new TicketsHttpBiz(PtbSearchResultActivity.this);
		httpBiz.searchTicket(handler);
		
	}
	/**
	 * Message 16 carries the search result. Messages 52 and 53 only close the progress dialog.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
			case 16://查询成功
				TicketFlightData result = (TicketFlightData) msg.obj;
				if(result!=null){
					dataList = result;
					cost.cacheKey = dataList.getCacheKey();
					flightInfoBeans = dataList.getFlightItems();
					dialog.dismiss();
					// On a non-empty reply it refreshes the cheapest price, the stored rows and
					// cost.flightInfoBeans, then re-filters, sorts by ascending takeoff time and
					// updates the date labels from cost.takeoffDate. An empty reply leaves the old
					// list on screen and shows a toast.
					if(flightInfoBeans.size()>0){
						getChipest(flightInfoBeans);
						dbService.saveValue(flightInfoBeans);
						cost.flightInfoBeans = flightInfoBeans;
						flightInfoBeans= dbService.screenBy();
						dbService.saveValue(flightInfoBeans);
						adapterList = dbService.orderBy(flightInfoBeans,"takeoffDateTime", " asc" );
						setListAdpter(adapterList);
						todaydatetv.setText(TicketDateUtil.getMonDay(cost.takeoffDate));
						todayweektv.setText(getWeek(cost.takeoffDate));
					}else{
						cost.toast(PtbSearchResultActivity.this, "很抱歉无符合条件内容");
					}
				}
				break;
			case 52:
				dialog.dismiss();
				break;
			case 53:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};
	@OnClick({
			R.id.ptb_sr_back_iv,
			R.id.ptb_sr_screen_rb,
			R.id.ptb_sr_timesort_rb,
			R.id.ptb_sr_airlinecompany_rb,
			R.id.ptb_sr_safeguard_btn,
			R.id.beforeday_ll_sr_ptb,
			R.id.nextday_ll_sr_ptb,
			R.id.pricecalendar_ll_sr_ptb,
			R.id.ptb_sr_quan_iv
	})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.ptb_sr_back_iv://返回
			backChange();
			break;
		case R.id.beforeday_ll_sr_ptb://向前一天	
			// Going back a day is refused when the shown date equals today's; both sides are
			// compared as getMonDay text.
			if(TicketDateUtil.getMonDay(TicketDateUtil.getCurrentDate()).equals(todaydatetv.getText().toString())){
				cost.toast(this, "显示日期为当前日期，无法查询已过时机票！");
			}else{
				// On the return leg, the shown date may not go back to the outbound date plus one
				// day or earlier.
				if(cost.selecttype.equals("back") && TicketDateUtil.getMonDayChange(cost.rttakeoffDate, 1).equals(todaydatetv.getText().toString())){
					cost.toast(this, "返程日期须在去程日期之后");
				}else{
					tag = "yesterday";
					// getDate must run before initData so the search uses the shifted date.
					getDate(-1);
					initData();
				}
				
			}
			break;
		case R.id.nextday_ll_sr_ptb://向后一天
			// On the outbound leg of a round trip, the date may not move forward once it reaches
			// one day before the return date.
			if(cost.tripType.equals("RT") && cost.selecttype.equals("go") && TicketDateUtil.getMonDayChange(cost.returnDate, -1).equals(todaydatetv.getText().toString())){
				cost.toast(this, "去程日期须在返程日期之前");
			}else{
				tag = "tomorrow";
				getDate(1);
				initData();
			}
			
			break;
		case R.id.ptb_sr_safeguard_btn://安心无忧保
			showPopWindow(getApplicationContext(), v);
			break;
		case R.id.ptb_sr_timesort_rb://时间排序
			// The button text holds the current direction: "从早到晚" switches to descending with
			// screentag 3, and anything else switches to ascending with 4. The price button's text
			// is reset afterwards so only one button shows a direction.
			dbService.saveValue(flightInfoBeans);
			if(timesort_rb.getText().toString().equals("从早到晚")){
				MobclickAgent.onEvent(this, "list_takeoff_up");
				timesort_rb.setText("从晚到早");
				adapterList = dbService.orderBy(flightInfoBeans, "takeoffDateTime", " desc");
				cost.screenLists = dbService.orderBy(flightInfoBeans, "takeoffDateTime", " desc");
				setListAdpter(adapterList);
				cost.screentag = 3;
			}else{
				MobclickAgent.onEvent(this, "list_takeoff_down");
				timesort_rb.setText("从早到晚");
				adapterList = dbService.orderBy(flightInfoBeans, "takeoffDateTime", " asc");
				cost.screenLists = dbService.orderBy(flightInfoBeans, "takeoffDateTime", " asc");
				setListAdpter(adapterList);
				cost.screentag = 4;
			}
			company_rb.setText("价格排序");
			break;
		case R.id.ptb_sr_airlinecompany_rb://价格排序
			// Works like the time sort: "从低到高" switches to price descending with screentag 1,
			// otherwise it switches to ascending with 2. onActivityResult reads screentag to
			// reapply the order after filtering.
			dbService.saveValue(flightInfoBeans);
			if(company_rb.getText().toString().equals("从低到高")){
				MobclickAgent.onEvent(this, "list_price_down");
				company_rb.setText("从高到低");
				adapterList = dbService.orderBy(flightInfoBeans, "price", " desc");
				// The adapter receives a separate orderBy result from adapterList, but both come
				// from the same list and order, so row positions still match.
				setListAdpter(dbService.orderBy(flightInfoBeans, "price", " desc"));
				cost.screenLists = dbService.orderBy(flightInfoBeans, "price", " desc");
				cost.screentag = 1;
			}else{
				MobclickAgent.onEvent(this, "list_price_up");
				company_rb.setText("从低到高");
				adapterList = dbService.orderBy(flightInfoBeans, "price", " asc");
				setListAdpter(dbService.orderBy(flightInfoBeans, "price", " asc"));
				cost.screenLists = dbService.orderBy(flightInfoBeans, "price", " asc");
				cost.screentag = 2;
			}
			timesort_rb.setText("时间排序");
			break;
		case R.id.ptb_sr_screen_rb://筛选	
			MobclickAgent.onEvent(this, "list_screening");
			Intent intent = new Intent(this,ScreenPtbActivity.class);
			// Request code 51 is matched in onActivityResult.
			startActivityForResult(intent, 51);
			break;
			
		default:
			break;
		}
	}
	/**
	 *  获取星期
	 * @param pTime
	 * @return
	 */
	public static String getWeek(String pTime) {
		 
		  String Week = "";
		 
		  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		  Calendar c = Calendar.getInstance();
		  try {
		   c.setTime(format.parse(pTime));
		  } catch (ParseException e) {
		   e.printStackTrace();
		  }
		  int year = c.get(Calendar.YEAR);
		  int month = c.get(Calendar.MONTH) + 1;
		  int day = c.get(Calendar.DATE);
		  if (c.get(Calendar.DAY_OF_WEEK) == 1) {
		   Week += "日";
		  }
		  if (c.get(Calendar.DAY_OF_WEEK) == 2) {
		   Week += "一";
		  }
		  if (c.get(Calendar.DAY_OF_WEEK) == 3) {
		   Week += "二";
		  }
		  if (c.get(Calendar.DAY_OF_WEEK) == 4) {
		   Week += "三";
		  }
		  if (c.get(Calendar.DAY_OF_WEEK) == 5) {
		   Week += "四";
		  }
		  if (c.get(Calendar.DAY_OF_WEEK) == 6) {
		   Week += "五";
		  }
		  if (c.get(Calendar.DAY_OF_WEEK) == 7) {
		   Week += "六";
		  }
		  
		  return "周"+Week;
		 }
	@SuppressLint("SimpleDateFormat")
	private String getDate(int days){//获取相对某个时间的日期
		String currentDate = cost.departDate;
		SimpleDateFormat strDateFormat=new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar=Calendar.getInstance();
		try {
			Date olddate=strDateFormat.parse(currentDate);
			calendar.setTime(olddate);
			calendar.add(Calendar.DATE, days); 
			Date newdate=calendar.getTime();
			cost.takeoffDate = strDateFormat.format(newdate);
			cost.departDate = cost.takeoffDate;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 显示安心无忧保弹窗
	 * @param context
	 */
	public void showPopWindow(Context context,View view){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.ptb_sr_popwindow, null);
		final Dialog dialog = DialogShow.showDialog(this, popView, Gravity.CENTER);
		dialog.show();
		ImageView imageView = (ImageView) popView.findViewById(R.id.ptb_sr_popwindow_close_iv);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Records the picked flight in cost. Outbound picks set goBean, gotime, goairline and
	 * goarrivetime, which the return leg later shows in wayinfo; return picks set reBean and
	 * returntime. The detail screen then opens with the cache key as "code" and the flight bean as
	 * "passengerinfo".
	 */
	@Override
	@OnItemClick(R.id.ptb_sr_listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.ptb_sr_listview:
			if(cost.selecttype.equals("go")){//去程
				cost.goBean = adapterList.get(position);
				cost.gotime = adapterList.get(position).getTakeoffDateTime();
				cost.goairline = adapterList.get(position).getFlightGroupNo();
				cost.goarrivetime = TicketDateUtil.getDayTime(adapterList.get(position).getArrivalDateTime());
			}else{
				cost.reBean = adapterList.get(position);
				cost.returntime = adapterList.get(position).getTakeoffDateTime();
			}
			Intent mintent = new Intent(PtbSearchResultActivity.this,PtbFlightInfoActivity.class);
			mintent.putExtra("code", dataList.getCacheKey());
			Bundle bundle = new Bundle();
			bundle.putSerializable("passengerinfo", adapterList.get(position));
			mintent.putExtras(bundle);
			startActivity(mintent);
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 51://筛选
			// A non-empty cost.screenList replaces flightInfoBeans, sorted according to screentag,
			// so later sort clicks work on the filtered subset. Tag 4 and any other value fall to
			// ascending takeoff time.
			if(cost.screenList.size()>0){//满足条件航班
				LogUtils.d("-----cost.screenList------>"+cost.screenList.size());
				dbService.saveValue(cost.screenList);
				if(cost.screentag==1){//从高到低
					company_rb.setChecked(true);
					adapterList = dbService.orderBy(cost.screenList, "price", " desc");
					flightInfoBeans=dbService.orderBy(cost.screenList, "price", " desc");
					setListAdpter(flightInfoBeans);
				}else if(cost.screentag==2){//从低到高
					company_rb.setChecked(true);
					flightInfoBeans = dbService.orderBy(cost.screenList, "price", " asc");
					adapterList = flightInfoBeans;
					setListAdpter(flightInfoBeans);
				}else if(cost.screentag==3){//时间排序从晚到早
					flightInfoBeans= dbService.orderBy(cost.screenList, "takeoffDateTime", " desc");
					adapterList = flightInfoBeans;
					timesort_rb.setChecked(true);
					setListAdpter(flightInfoBeans);
				}else{
					LogUtils.d("-----排序从早到晚------>");
					timesort_rb.setChecked(true);
					flightInfoBeans = dbService.orderBy(cost.screenList, "takeoffDateTime", " asc");
					adapterList = flightInfoBeans;
					setListAdpter(flightInfoBeans);
				}
			}else{//没有满足条件航班信息
				showNoFlight(this);
				dbService.saveValue(flightInfoBeans);
				if(cost.screentag==1){//从高到低
					company_rb.setChecked(true);
					adapterList = dbService.orderBy(flightInfoBeans, "price", " desc");
					setListAdpter(dbService.orderBy(flightInfoBeans, "price", " desc"));
				}else if(cost.screentag==2){//从低到高
					company_rb.setChecked(true);
					adapterList = dbService.orderBy(flightInfoBeans, "price", " asc");
					setListAdpter(dbService.orderBy(flightInfoBeans, "price", " asc"));
				}else if(cost.screentag==3){//时间排序从晚到早
					timesort_rb.setChecked(true);
					adapterList = dbService.orderBy(flightInfoBeans, "takeoffDateTime", " desc");
					setListAdpter(dbService.orderBy(flightInfoBeans, "takeoffDateTime", " desc"));
				}else{
					timesort_rb.setChecked(true);
					adapterList = dbService.orderBy(flightInfoBeans, "takeoffDateTime", " asc");
					setListAdpter(dbService.orderBy(flightInfoBeans, "takeoffDateTime", " asc"));
				}
			}
			// Unchecks the filter radio so it does not stay selected after returning.
			screenrb.setChecked(false);
			break;

		default:
			break;
		}
	}
	/**
	 * 显示无符合条件航班信息
	 * @param context
	 */
	public void showNoFlight(Context context){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.dialog_ticket_noflight_layout, null);
		final Dialog dialog = DialogShow.showDialog(this, popView, Gravity.CENTER);
		dialog.show();
		Button btn = (Button) popView.findViewById(R.id.dialog_noflight_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key takes the same path as the back icon and is consumed so the
		// default finish does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backChange();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * 返回时重置筛选条件和往返数据
	 */
	private void backChange(){
		cost.screenCabin = "";
		cost.deseekbarmax = -1;
		cost.arseekbarmax = -1;
		if(cost.selecttype.equals("back")){//返程
			cost.selecttype = "go";
			String dstr = cost.dstCity;
			String ostr = cost.orgCity;
			cost.orgCity = dstr;
			cost.dstCity = ostr;
			if(cost.departCityModel!=null && cost.departCityModel!=null){
				CityModel ciModel = cost.departCityModel;
				cost.departCityModel = cost.arriveCityModel;
				cost.arriveCityModel = ciModel;
			}
			cost.takeoffDate = cost.rttakeoffDate;
			cost.cacheKey = cost.owcacheKey;
			cost.muCacheKey = cost.owmuCacheKey;
			cost.selectWsSegmentsBeans = cost.cabinsBeans;
			Contant.ticketPostion = 1;
		}else{
			if(cost.companyBeans!=null && !cost.companyBeans.isEmpty()){
				cost.companyBeans.clear();
			}
			Contant.ticketPostion = 0;
		}
		cost.screenAirline="";
		cost.screenmaxArriveTime="24:00";
		cost.screenminArriveTime="00:00";
		cost.screenmaxDepartTime="24:00";
		cost.screenminDepartTime="00:00";
		cost.sccabin = "";
		cost.screenminZdl = -1;
		if(cost.baseRequests.size()>0){
			cost.baseRequests.clear();
		}
		finish();
	}
	/**
	 * 获取价格日历该航班最低的价格
	 * @param infolist
	 */
	public void getChipest(List<PtbFlightInfoBean> infolist){
		float chip = 0;
		int index = -1;
		for(int i=0;i<infolist.size();i++){
			int fprice = infolist.get(i).getLowPrice();
			if(i==0){
				chip = fprice;
				index = 0;
			}else if(fprice<chip){
				chip = fprice;
				index = i;
			}
		}
		todaypricetv.setText("¥"+infolist.get(index).getLowPrice());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbService.deleteTable();//删除数据库的表
	}
	/**
	 * 显示弹窗
	 * @param context
	 * @param message
	 */
	private void showDialog(Activity context,String message){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.ticket_network_progress_dialog, null);
		ImageView caImageView = (ImageView) popView.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView texttv = (TextView) popView.findViewById(R.id.dialog_progress_text);
		caImageView.setVisibility(View.INVISIBLE);
		dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);
		texttv.setText(message);
		dialog.show();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
