/*
 * Shows one flight's details with its cabins split into an economy tab and a first-class tab, each
 * sorted by price, and passes the chosen cabin on to booking. Most state lives in the static
 * fields of cost and Contant, which the search, order and login screens share. The cheapest cabin
 * of the shown tab is preselected and written into cost by initPrice. On next step,
 * getResponseBean builds confirm requests and priceSearch runs. On the outbound leg of a round
 * trip, gohandler then searches return flights through mhandler; otherwise handler opens
 * OrderWritePtbActivity.
 */
package com.garlarix.airlinealliance.tickets.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.adapter.PtbFiExListAdapters;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.bean.ConfirmResponse;
import com.garlarix.airlinealliance.tickets.bean.Fare;
import com.garlarix.airlinealliance.tickets.bean.FlightConfirmRequestBean;
import com.garlarix.airlinealliance.tickets.bean.Product;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.bean.TicketFlightData;
import com.garlarix.airlinealliance.tickets.bean.TicketOrderBaseRequest;
import com.garlarix.airlinealliance.tickets.bean.TicketPriceInsureData;
import com.garlarix.airlinealliance.tickets.bean.WsProductCabinsBean;
import com.garlarix.airlinealliance.tickets.bean.WsSegmentsBean;
import com.garlarix.airlinealliance.tickets.util.ActivityUtil;
import com.garlarix.airlinealliance.tickets.util.StringSplitUtil;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.TicketDialogUtil;
import com.garlarix.airlinealliance.tickets.util.TicketsHttpBiz;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.util.Util;
import com.garlarix.airlineliancea.base.personal.PersonalLoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_ptb_flight_info)
public class PtbFlightInfoActivity extends FragmentActivity {

	/**
	 * Static handles to the live screen: instanceTwo is set on every create, and instanceBackTwo
	 * only when cost.selecttype is "back".
	 */
	public static PtbFlightInfoActivity instanceTwo = null;
	public static PtbFlightInfoActivity instanceBackTwo = null;
	@ViewInject(R.id.money_ll_fi_ticket)
	private LinearLayout moneyll;
	@ViewInject(R.id.money_tv_fi_ticket)
	private TextView moneytv;
	@ViewInject(R.id.ticket_bottom_moneyinfo_iv)
	private ImageView moneyiv;
	@ViewInject(R.id.nextstep_tv_fi_ptb)
	private TextView nextsteptv;
	@ViewInject(R.id.ptb_fi_back_iv)
	private ImageView fibackiv;
	@ViewInject(R.id.tourist_rb_fi_ptb)
	private RadioButton touristRb;
	@ViewInject(R.id.rg_fi_ptb)
	private RadioGroup rGroup;
	@ViewInject(R.id.first_rb_fi_ptb)
	private RadioButton firstRb;
	@ViewInject(R.id.ptb_fi_title_tv)
	private TextView titletv;
	@ViewInject(R.id.oneway_arrivecity_flightinfo_tv)
	private TextView oneway_arrivecity;
	@ViewInject(R.id.oneway_arriveairport_flightinfo_tv)
	private TextView oneway_arriveairport;
	@ViewInject(R.id.oneway_departcity_flightinfo_tv)
	private TextView oneway_departcity;
	@ViewInject(R.id.oneway_departairport_flightinfo_tv)
	private TextView oneway_departairport;
	@ViewInject(R.id.oneway_ticketinfo_flightinfo_tv)
	private TextView oneway_ticketinfo;
	@ViewInject(R.id.oneway_flightnum_flightinfo_tv)
	private TextView oneway_flightnum;
	@ViewInject(R.id.oneway_arrivetime_flightinfo_tv)
	private TextView oneway_arrivetime;
	@ViewInject(R.id.oneway_departtime_flightinfo_tv)
	private TextView oneway_departtime;
	@ViewInject(R.id.ll_ptp_hint)
	private LinearLayout nocabinll;
	private Intent intent;
	private Dialog dialog;
	private ExpandableListView listView;
	private PtbFiExListAdapters adapter;
	/**
	 * One product list per entry of the shown group list, in the same order; setListAdapter
	 * rebuilds it each time a tab is shown.
	 */
	private List<List<Product>> childArrayList = new ArrayList<List<Product>>();
	/**
	 * Cabins whose isECCabin() is false, sorted by price by getChipest; shown on the economy tab.
	 */
	private List<WsProductCabinsBean> groupArrayListec = new ArrayList<WsProductCabinsBean>();
	/**
	 * The list on screen, always the same object as groupArrayListec or groupArrayListecnot, so
	 * setIschecked calls made through it change that tab's list.
	 */
	private List<WsProductCabinsBean> groupArrayList = new ArrayList<WsProductCabinsBean>();
	/**
	 * Cabins whose isECCabin() is true, sorted by price; shown on the first-class tab.
	 */
	private List<WsProductCabinsBean> groupArrayListecnot = new ArrayList<WsProductCabinsBean>();
	private List<PtbFlightInfoBean> flightInfoBeans;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private PtbFlightInfoBean ptbFlightInfoBean;
	/**
	 * Holds the last bean built by getResponseBean; on the outbound leg it is also kept in the
	 * static goresponseBean.
	 */
	private FlightConfirmRequestBean responseBean;
	private List<FlightConfirmRequestBean> confirmRequestList;
	private int price = 0;
	private static FlightConfirmRequestBean goresponseBean;
	private TicketPriceInsureData priceInsureData;
	/**
	 * Starts true and is recomputed by isFareNull after each price confirmation.
	 */
	private boolean farenotnull = true;
	private String cabintype = "经济舱";

	@Override
	protected void onCreate(Bundle savedInstanceState) { ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		instanceTwo = this;
		if (cost.selecttype.equals("back")) {
			instanceBackTwo = this;
		}
		// Registers this screen with ActivityUtil.
		ActivityUtil.pushActivtity(this);
		initView();
	}

	// 找出view
	private void initView() {
		// The flight comes from the "passengerinfo" extra; initView dereferences it without a null
		// check.
		ptbFlightInfoBean = (PtbFlightInfoBean) getIntent().getSerializableExtra("passengerinfo");
		listView = (ExpandableListView) findViewById(R.id.exlistview_tourist_fi_ptb);
		listView.setGroupIndicator(null);
		moneyiv.setVisibility(View.GONE);
		// On the outbound leg the current cache keys are saved, so restoreOutboundSearch can put
		// them back if the return search finds no flight.
		if (!cost.selecttype.equals("back")) {
			cost.owcacheKey = cost.cacheKey;
			cost.owmuCacheKey = cost.muCacheKey;
		}

		cost.flightinfoairline = ptbFlightInfoBean.getAirline();
		// Title is type name, flight group number, month and day of takeoff, and the weekday of
		// the arrival date, taken as the text before the first space of the arrival date-time.
		titletv.setText(ptbFlightInfoBean.getAviationTypeName() + ptbFlightInfoBean.getFlightGroupNo() + "  "
				+ TicketDateUtil.getMonthDay(ptbFlightInfoBean.getTakeoffDateTime()) + "  "
				+ TicketDateUtil.getWeek(ptbFlightInfoBean.getArrivalDateTime()
						.substring(0, ptbFlightInfoBean.getArrivalDateTime().indexOf(" "))));
		// Airport text comes from the city code plus the terminal of the first segment.
		oneway_arriveairport.setText(Util.setFilgtStr(ptbFlightInfoBean.getDstCity())
				+ ptbFlightInfoBean.getFlightSegment().get(0).getArriTerminal());
		oneway_arrivecity.setText(Util.setCity(ptbFlightInfoBean.getDstCity()));
		oneway_departcity.setText(Util.setCity(ptbFlightInfoBean.getOrgCity()));
		oneway_departairport.setText(Util.setFilgtStr(ptbFlightInfoBean.getOrgCity())
				+ ptbFlightInfoBean.getFlightSegment().get(0).getTerminal());
		// Keeps the text from the first space to the end, so the shown time begins with that
		// space.
		oneway_arrivetime.setText(ptbFlightInfoBean.getArrivalDateTime().substring(
				ptbFlightInfoBean.getArrivalDateTime().indexOf(" "), ptbFlightInfoBean.getArrivalDateTime().length()));
		oneway_departtime.setText(ptbFlightInfoBean.getTakeoffDateTime().substring(
				ptbFlightInfoBean.getTakeoffDateTime().indexOf(" "), ptbFlightInfoBean.getTakeoffDateTime().length()));
		// This field shows the text getTimeDifference gives for takeoff and arrival, not a flight
		// number.
		oneway_flightnum.setText(TicketDateUtil.getTimeDifference(ptbFlightInfoBean.getTakeoffDateTime(),
				ptbFlightInfoBean.getArrivalDateTime()));
		String meal;
		// farenotnull still holds its initial true here, so this tests whether isMeal() of the
		// first segment is true.
		if (ptbFlightInfoBean.getFlightSegment().get(0).isMeal() == farenotnull) {
			meal = "有餐食";
		} else {
			meal = "无餐食";
		}
		oneway_ticketinfo.setText(ptbFlightInfoBean.getPlaneStyle() + ptbFlightInfoBean.getPlaneStyleDesc() + " | 准点率"
				+ StringSplitUtil.getZdl(ptbFlightInfoBean.getZdl()) + "% | " + meal);

		initData();

	}

	@SuppressLint("NewApi")
	private void initData() {
		// Every cabin of every segment lands in one of the two tab lists.
		for (int i = 0; i < ptbFlightInfoBean.getFlightSegment().size(); i++) {
			for (int j = 0; j < ptbFlightInfoBean.getFlightSegment().get(i).getCabins().size(); j++) {

				// Cabins where isECCabin() is false go into groupArrayListec, which is shown on
				// the economy tab, and the rest go into groupArrayListecnot, shown on the
				// first-class tab. setListAdapter builds the child lists of the group it shows.
				if (!ptbFlightInfoBean.getFlightSegment().get(i).getCabins().get(j).isECCabin()) {
					groupArrayListec.add(ptbFlightInfoBean.getFlightSegment().get(i).getCabins().get(j));
				} else {
					groupArrayListecnot.add(ptbFlightInfoBean.getFlightSegment().get(i).getCabins().get(j));
				}

			}
		}

		// getChipest sorts in place and returns the same list; empty lists are skipped.
		if (!groupArrayListec.isEmpty()) {
			groupArrayListec = getChipest(groupArrayListec);
		}
		if (!groupArrayListecnot.isEmpty()) {
			groupArrayListecnot = getChipest(groupArrayListecnot);
		}

		// With seatclass "2", sccabin "0" or "1" opens the economy tab and any other value opens
		// first class; otherwise screenCabin "0" opens first class and anything else opens
		// economy.
		if (cost.seatclass.equals("2")) {
			if (cost.sccabin.equals("0") || cost.sccabin.equals("1")) {
				groupArrayList = groupArrayListec;
				setListAdapter("经济舱", groupArrayList);
				cabintype = "经济舱";
			} else {
				groupArrayList = groupArrayListecnot;

				setListAdapter("头等舱", groupArrayList);
				// The group background and checked radio are switched to match the first-class
				// tab.
				rGroup.setBackground(getResources().getDrawable(R.drawable.ticket_wangfan_container));
				firstRb.setChecked(true);
				cabintype = "头等舱";
			}
		} else {
			if (cost.screenCabin.equals("0")) {
				groupArrayList = groupArrayListecnot;
				setListAdapter("头等舱", groupArrayList);

				rGroup.setBackground(getResources().getDrawable(R.drawable.ticket_wangfan_container));
				firstRb.setChecked(true);
				cabintype = "头等舱";

			} else {
				groupArrayList = groupArrayListec;
				setListAdapter("经济舱", groupArrayList);
				cabintype = "经济舱";
			}
		}
		// The cheapest cabin of the shown tab becomes the selection; the price label is written
		// only while Contant.ticketPostion is 0.
		if (groupArrayList != null && groupArrayList.size() > 0) {
			if (Contant.ticketPostion == 0) {
				moneytv.setText("¥" + groupArrayList.get(0).getPrice());
			}

			// 默认选中价格最低的舱位
			WsProductCabinsBean cabinsBeans = groupArrayList.get(0);
			cost.selectWsSegmentsBeans = new ArrayList<>();
			cost.selectWsSegmentsBeans.add(cabinsBeans);
			// Records this leg's price, taxes and cabin type in cost.
			initPrice(0, cabintype);
		}else{
			// No cabin on this tab: the price reads ¥0 and the selection is left as it was.
			moneytv.setText("¥0");
		}

	}

	/**
	 * Each cabin with null or empty products gets an empty child list, so child index i still
	 * matches group i. The adapter is built even for an empty tab, so later notifyDataSetChanged
	 * calls always have one; an empty tab hides the list and shows the hint layout.
	 */
	private void setListAdapter(String cabintype, List<WsProductCabinsBean> groupArrayList) {
		childArrayList = new ArrayList<List<Product>>();
		for (WsProductCabinsBean cabin : groupArrayList) {
			if (cabin.getProducts() == null || cabin.getProducts().isEmpty()) {
				childArrayList.add(new ArrayList<Product>());
			} else {
				childArrayList.add(cabin.getProducts());
			}
		}
		adapter = new PtbFiExListAdapters(ptbFlightInfoBean, cabintype, childArrayList, groupArrayList, this, listView,
				mListener);
		if (groupArrayList.size() > 0) {
			nocabinll.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(adapter);
		} else {
			listView.setVisibility(View.GONE);
			nocabinll.setVisibility(View.VISIBLE);
		}

	}

	@OnClick({ R.id.ptb_fi_back_iv, R.id.nextstep_tv_fi_ptb, R.id.tourist_rb_fi_ptb, R.id.first_rb_fi_ptb })
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ptb_fi_back_iv:
			// Going back clears the selection and drops the newest order base request. On the
			// return leg the size check keeps the first entry; on the outbound leg the list may
			// become empty.
			cost.selectWsSegmentsBeans = new ArrayList<>();
			Contant.ticketPostion = 0;
			if (cost.selecttype.equals("back")) {
				if (cost.baseRequests.size() > 1) {
					cost.baseRequests.remove(cost.baseRequests.size() - 1);
				}
			} else {
				if (cost.baseRequests.size() > 0) {
					cost.baseRequests.remove(cost.baseRequests.size() - 1);
				}
			}

			finish();
			break;
		case R.id.tourist_rb_fi_ptb:
			// Unchecks the other tab's cabins and refreshes the old adapter before a new one
			// replaces it.
			Contant.ticketPostion = 0;
			for (int i = 0; i < groupArrayListecnot.size(); i++) {
				groupArrayListecnot.get(i).setIschecked(false);
			}
			adapter.notifyDataSetChanged();
			cost.selectWsSegmentsBeans.clear();
			setListAdapter("经济舱", groupArrayListec);
			groupArrayList = groupArrayListec;
			String cabintype = "经济舱";
			// With an empty tab the selection stays cleared, so next step will ask for a cabin.
			if (groupArrayList == null || groupArrayList.isEmpty()) {
				moneytv.setText("¥0");
			} else {
				moneytv.setText("¥" + groupArrayList.get(0).getPrice());
				WsProductCabinsBean cabinsBeans = groupArrayList.get(0);
				cost.selectWsSegmentsBeans = new ArrayList<>();
				cost.selectWsSegmentsBeans.add(cabinsBeans);
				initPrice(0, cabintype);
			}

			rGroup.setBackground(getResources().getDrawable(R.drawable.ticket_danchen_container));

			break;
		case R.id.first_rb_fi_ptb:
			Contant.ticketPostion = 0;

			for (int i = 0; i < groupArrayListec.size(); i++) {
				groupArrayListec.get(i).setIschecked(false);
			}
			adapter.notifyDataSetChanged();

			// The price is reset first and only set again when this tab has a cabin.
			moneytv.setText("¥0");
			cost.selectWsSegmentsBeans.clear();
			setListAdapter("头等舱", groupArrayListecnot);
			groupArrayList = groupArrayListecnot;

			String cabintypet = "头等舱";
			if (groupArrayList == null || groupArrayList.isEmpty()) {
				moneytv.setText("¥0");
			} else {
				moneytv.setText("¥" + groupArrayList.get(0).getPrice());
				WsProductCabinsBean cabinsBeans = groupArrayList.get(0);
				cost.selectWsSegmentsBeans = new ArrayList<>();
				cost.selectWsSegmentsBeans.add(cabinsBeans);
				initPrice(0, cabintypet);
			}

			rGroup.setBackground(getResources().getDrawable(R.drawable.ticket_wangfan_container));

			break;
		case R.id.nextstep_tv_fi_ptb:
			// Needs a selected cabin, a network and a logged-in user; an empty userCode opens the
			// login screen and sends nothing.
			if (cost.selectWsSegmentsBeans.size() > 0) {
				if (Util.getNetState(this) != 0) {
					if (Contant.userCode.equals("")) {
						Intent intentLog = new Intent(this, PersonalLoginActivity.class);
						startActivity(intentLog);
					} else {
						// Only the outbound leg of a round trip uses gohandler, which goes on to
						// search return flights; every other case uses handler, which opens the
						// order page.
						if (cost.tripType.equals("RT") && cost.selecttype.equals("go")) {
							getResponseBean();
							LogUtils.d("----------gotype------cost.confirmRequestList.size()---->"
									+ cost.confirmRequestList.size());
							showDialog(this, "正在预订...");
							httpBiz = new TicketsHttpBiz(this);
							httpBiz.priceSearch(cost.confirmRequestList, gohandler);

						} else {
							getResponseBean();
							showDialog(this, "正在预订...");
							httpBiz = new TicketsHttpBiz(this);
							httpBiz.priceSearch(cost.confirmRequestList, handler);
						}
					}

				} else {
					Toast.makeText(this, "当前无网络链接，请检查网络链接", 5000).show();
				}
			} else {
				cost.toast(this, "请选择舱位");

			}

			break;

		}
	}

	/**
	 * 组装FlightConfirmRequestBean
	 */
	private void getResponseBean() {
		// Builds one request bean per selected cabin. The flight, times, terminals and taxes come
		// from the first segment, and the cabin fields come from the selection. The list is stored
		// in cost.confirmRequestList for priceSearch.
		cost.confirmRequestList = new ArrayList<>();
		confirmRequestList = new ArrayList<>();
		for (int i = 0; i < cost.selectWsSegmentsBeans.size(); i++) {
			responseBean = new FlightConfirmRequestBean();
			responseBean.setAirline(ptbFlightInfoBean.getAirline()); // 航空公司
			responseBean.setArrCode(ptbFlightInfoBean.getDstCity()); // 到达城市
			responseBean.setDeptCode(ptbFlightInfoBean.getOrgCity());// 起飞城市
			// 产品代码为空时传空串
			if (cost.selectWsSegmentsBeans.get(i).getProductCode() != null) {
				responseBean.setProductCode(cost.selectWsSegmentsBeans.get(i).getProductCode());// 产品代码
			} else {
				responseBean.setProductCode("");
			}
			responseBean.setMuCacheKey(cost.muCacheKey);
			responseBean.setTakeOffDate(ptbFlightInfoBean.getFlightSegment().get(0).getTakeOffDate());// 起飞日期
			responseBean.setTakeOffTime(ptbFlightInfoBean.getFlightSegment().get(0).getTakeOffTime());// 起飞时间
			responseBean.setArrivalDate(ptbFlightInfoBean.getFlightSegment().get(0).getArrivalDate()); // 到达日期
			responseBean.setArrivalTime(ptbFlightInfoBean.getFlightSegment().get(0).getArrivalTime()); // 到达时间
			if (ptbFlightInfoBean.getFlightSegment().get(0).getTerminal() != null) {
				responseBean.setTerminal(ptbFlightInfoBean.getFlightSegment().get(0).getTerminal()); // 航站楼
			} else {
				responseBean.setTerminal("");
			}
			if (ptbFlightInfoBean.getFlightSegment().get(0).getArriTerminal() != null) {
				responseBean.setArrTerminal(ptbFlightInfoBean.getFlightSegment().get(0).getArriTerminal());// 到达航站楼
			} else {
				responseBean.setArrTerminal("");
			}
			responseBean.setEi(cost.selectWsSegmentsBeans.get(i).getEiMemo()); // ei
			responseBean.setFlightStyle(ptbFlightInfoBean.getFlightSegment().get(0).getPlaneStyle()); // 飞机机型
			responseBean.setIsMeal(String.valueOf(ptbFlightInfoBean.getFlightSegment().get(0).isMeal())); // 餐食
			responseBean.setPrice(cost.selectWsSegmentsBeans.get(i).getPrice()); // 价格
			responseBean.setFuelTax(ptbFlightInfoBean.getFlightSegment().get(0).getFuelTax()); // 燃油费
			responseBean.setAirportTax(ptbFlightInfoBean.getFlightSegment().get(0).getAirportTax());// 机场费
			responseBean.setCabinName(cost.selectWsSegmentsBeans.get(i).getCabinName()); // 舱位名称
			responseBean.setCabinCode(cost.selectWsSegmentsBeans.get(i).getCabinCode());// 舱位代码
			responseBean.setCabinType(cost.selectWsSegmentsBeans.get(i).getCabinType()); // 舱位类型
			responseBean.setCacheKey(cost.cacheKey);
			responseBean.setFlightGroupNo(ptbFlightInfoBean.getFlightGroupNo()); // 航班号
			responseBean.setType(cost.selecttype);
			confirmRequestList.add(responseBean);
		}
		cost.confirmRequestList = confirmRequestList;

		// On the outbound leg the last bean built is kept in the static goresponseBean.
		if (cost.selecttype.equals("go")) {
			goresponseBean = responseBean;
		}

	}

	/**
	 * Appends one TicketOrderBaseRequest to cost.baseRequests for each fare of each confirm
	 * response; two responses with one and two fares add three entries. Taxes come from cost as
	 * set by initPrice and getTax, and the price is the label without its ¥ sign, so "¥620" gives
	 * "620".
	 */
	private void getBaseRequest() {
		for (int i = 0; i < priceInsureData.getConfirmResponse().size(); i++) {
			for (int j = 0; j < priceInsureData.getConfirmResponse().get(i).getFares().size(); j++) {
				TicketOrderBaseRequest baseRequest = new TicketOrderBaseRequest();

				baseRequest.setAirline(ptbFlightInfoBean.getAirline());
				if (cost.selecttype.equals("go")) {
					baseRequest.setAirportTax(String.valueOf(cost.goAirportTax));
					baseRequest.setFuelTax(String.valueOf(cost.goFuelTax));
				} else {
					baseRequest.setAirportTax(String.valueOf(cost.backAirportTax));
					baseRequest.setFuelTax(String.valueOf(cost.backFuelTax));
				}
				baseRequest.setConfirmCacheKey(priceInsureData.getConfirmResponse().get(i).getConfirmCacheKey());
				baseRequest.setCabinName(cost.selectWsSegmentsBeans.get(0).getCabinName());
				baseRequest.setFlightGroupNo(ptbFlightInfoBean.getFlightGroupNo());
				baseRequest
						.setPolicyId(String.valueOf(priceInsureData.getConfirmResponse().get(i).getFares().get(j).getPolicyId()));
				baseRequest.setPointDesc(priceInsureData.getConfirmResponse().get(i).getPointDesc());
				baseRequest.setTicketPrice(String.valueOf(cost.selectWsSegmentsBeans.get(0).getTicketPrice()));
				baseRequest.setType(cost.selecttype);
				baseRequest.setPrice(moneytv.getText().toString().replace("¥", ""));
				cost.baseRequests.add(baseRequest);
			}
		}
	}

	/**
	 * 任一确认结果没有运价时，farenotnull为false
	 */
	private void isFareNull() {
		// Stops at the first response with null or empty fares and leaves farenotnull false; with
		// no responses at all the value is left unchanged.
		for (int i = 0; i < priceInsureData.getConfirmResponse().size(); i++) {
			if (priceInsureData.getConfirmResponse().get(i).getFares() == null
					|| priceInsureData.getConfirmResponse().get(i).getFares().isEmpty()) {
				farenotnull = false;
				break;
			} else {
				farenotnull = true;
			}
		}
	}

	/**
	 * Takes a position in the shown group list. When checked, that cabin becomes the only
	 * selection, only it is flagged checked, and Contant.ticketPostion becomes 1. When unchecked,
	 * the price shows ¥0 and the cabin is removed from the selection.
	 */
	public void setPrice(int position, boolean isChecked, String typeString) {

		LogUtils.d("position=========" + position);
		// initPrice runs before the selection changes, so the leg fields in cost follow this
		// position either way.
		initPrice(position, typeString);

		if (isChecked) {
			// 这是吧选择的原始数据重新添加
			WsProductCabinsBean cabinsBeans = groupArrayList.get(position);
			cost.selectWsSegmentsBeans = new ArrayList<>();
			cost.selectWsSegmentsBeans.add(cabinsBeans);

			for (int i = 0; i < groupArrayList.size(); i++) {
				if (i != position) {
					WsProductCabinsBean cabinsBean = groupArrayList.get(i);
					cabinsBean.setIschecked(false);
					groupArrayList.set(i, cabinsBean);
				} else {
					WsProductCabinsBean cabinsBean = groupArrayList.get(i);
					groupArrayList.get(i).setIschecked(true);
					groupArrayList.set(i, cabinsBean);
				}

			}

			moneytv.setText("¥" + groupArrayList.get(position).getPrice());
			Contant.ticketPostion = 1;

			adapter.notifyDataSetChanged();
		} else {
			WsProductCabinsBean cabinsBeane = groupArrayList.get(position);
			moneytv.setText("¥0");
			cost.selectWsSegmentsBeans.remove(cabinsBeane);

		}

		cost.price = groupArrayList.get(position).getPrice();

		// payprice is fuel tax plus airport tax from the first segment plus the cabin price,
		// truncated to int. For example, 50.0 + 130.0 + 620 gives 800. On the return leg the
		// outbound total is then added.
		cost.payprice = (int) (ptbFlightInfoBean.getFlightSegment().get(0).getFuelTax()
				+ ptbFlightInfoBean.getFlightSegment().get(0).getAirportTax() + cost.price);
		if (!cost.selecttype.equals("go")) {
			cost.payprice = cost.payprice + cost.totalprice;
		}

	}

	/**
	 * On the outbound leg the old payprice is saved as totalprice before the leg fields are set.
	 * On the return leg each call adds totalprice to payprice. Cabin types are upper-cased, so "y"
	 * becomes "Y".
	 */
	private void initPrice(int position, String typeString) {// 用于页面跳转时传递的参数
		if (cost.selecttype.equals("go")) {
			cost.totalprice = cost.payprice;
			cost.goprice = groupArrayList.get(position).getPrice();
			cost.goFuelTax = (int) (ptbFlightInfoBean.getFlightSegment().get(0).getFuelTax());
			cost.goAirportTax = (int) (ptbFlightInfoBean.getFlightSegment().get(0).getAirportTax());
			cost.ticketordercabin = typeString;
			cost.godirect = groupArrayList.get(position).getCabinType().toUpperCase();
			LogUtils.d("-------cost.godirect-----" + cost.godirect);
		} else {
			cost.payprice = cost.payprice + cost.totalprice;
			cost.backprice = groupArrayList.get(position).getPrice();
			cost.backFuelTax = (int) (ptbFlightInfoBean.getFlightSegment().get(0).getFuelTax());
			cost.backAirportTax = (int) (ptbFlightInfoBean.getFlightSegment().get(0).getAirportTax());
			cost.ticketorderrecabin = typeString;
			cost.backdirect = groupArrayList.get(position).getCabinType().toUpperCase();
		}

	}

	/**
	 * Result of priceSearch for a one-way trip or a return leg; 16 is success, while 52 and 53
	 * only close the progress dialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 16:// 网络请求数据成功的时候
				dialog.dismiss();
				priceInsureData = (TicketPriceInsureData) msg.obj;
				isFareNull();
				if (farenotnull) {
					// getTax runs before getBaseRequest so the base requests carry the confirmed
					// taxes.
					getTax(priceInsureData);
					getBaseRequest();
					Contant.ticketPostion = 0;
					intent = new Intent(PtbFlightInfoActivity.this, OrderWritePtbActivity.class);
					// The label is parsed as an int after removing ¥, so "¥800" passes 800 as
					// "price".
					int p = Integer.parseInt(moneytv.getText().toString().replace("¥", ""));
					
					intent.putExtra("price", p);
					startActivity(intent);
				} else {
					cost.toast(PtbFlightInfoActivity.this, "机票刚巧售罄，请选择其它舱位或航班");
				}
				break;
			case 52:
				dialog.dismiss();
				break;
			case 53:
				dialog.dismiss();
				break;
			}
		};

	};
	// 往返去程确认后，查询返程航班
	private Handler gohandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 16:// 网络请求数据成功的时候
				dialog.dismiss();
				priceInsureData = (TicketPriceInsureData) msg.obj;
				isFareNull();
				if(farenotnull){
				getTax(priceInsureData);
				// The list size is saved before appending, so restoreOutboundSearch can drop just
				// the entries added here.
				baseRequestStart = cost.baseRequests.size();
				getBaseRequest();
				String dstCity = cost.dstCity;
				String orgCity = cost.orgCity;
				cost.orgCity = dstCity;
				cost.dstCity = orgCity;
				// City models are swapped only when both are set.
				if (cost.departCityModel != null && cost.arriveCityModel != null) {
					CityModel deModel = cost.departCityModel;
					CityModel arModel = cost.arriveCityModel;
					cost.departCityModel = arModel;
					cost.arriveCityModel = deModel;
				}
				cost.rttakeoffDate = cost.takeoffDate;
				cost.takeoffDate = cost.returnDate;
				showDialog(PtbFlightInfoActivity.this, "正在查询返程航班...");
				httpBiz = new TicketsHttpBiz(PtbFlightInfoActivity.this);
				httpBiz.searchTicket(mhandler);
				}else{
					cost.toast(PtbFlightInfoActivity.this, "机票刚巧售罄，请选择其它舱位或航班");
				}
				break;
			case 52:
				dialog.dismiss();
				break;
			case 53:
				dialog.dismiss();
				break;
			}
		};

	};
	private TicketFlightData returndata;

	/**
	 * Result of the return-flight search. With flights it stores them and the new cache key,
	 * resets every screen filter, sets selecttype to "back" and opens the result screen with the
	 * data. With none it shows a dialog and undoes the outbound changes; null data does nothing
	 * beyond closing the dialog.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 16:// 网络请求机票信息成功的时候
				returndata = (TicketFlightData) msg.obj;
				dialog.dismiss();
				if (returndata != null) {
					cost.cacheKey = returndata.getCacheKey();
					flightInfoBeans = returndata.getFlightItems();
					if (flightInfoBeans.size() > 0) {
						cost.flightInfoBeans = flightInfoBeans;
						Contant.ticketPostion = 0;
						cost.screenCabin = "";
						cost.screenmaxArriveTime = "24:00";
						cost.screenmaxDepartTime = "24:00";
						cost.screenminArriveTime = "00:00";
						cost.screenminDepartTime = "00:00";
						cost.screenAirline = "";
						cost.screenminZdl = -1;

						cost.seekbarmax = -1;
						cost.deseekbarmax = -1;
						cost.arseekbarmax = -1;
						cost.companyBeans = null;
						cost.sccabin = "";
						// selecttype must be "back" before the result screen starts, because it is
						// read from cost as well as passed as "selectType".
						cost.selecttype = "back";
						Intent intent = new Intent(PtbFlightInfoActivity.this, PtbSearchResultActivity.class);
						intent.putExtra("selectType", cost.selecttype);
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", returndata);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {

						TicketDialogUtil.showNoFlight(PtbFlightInfoActivity.this, Util.setCity(cost.orgCity),
								Util.setCity(cost.dstCity));
						restoreOutboundSearch();
					}

				}
				break;
			case 52:
				dialog.dismiss();
				break;
			case 53:
				dialog.dismiss();
				break;
			}
		};

	};

	private int baseRequestStart;

	/**
	 * Reverses what gohandler changed: swaps the cities back, restores the outbound date and cache
	 * keys, and trims cost.baseRequests to the size recorded in baseRequestStart.
	 */
	private void restoreOutboundSearch() {
		String dstCity = cost.dstCity;
		cost.dstCity = cost.orgCity;
		cost.orgCity = dstCity;
		if (cost.departCityModel != null && cost.arriveCityModel != null) {
			CityModel deModel = cost.departCityModel;
			cost.departCityModel = cost.arriveCityModel;
			cost.arriveCityModel = deModel;
		}
		cost.takeoffDate = cost.rttakeoffDate;
		cost.cacheKey = cost.owcacheKey;
		cost.muCacheKey = cost.owmuCacheKey;
		while (cost.baseRequests.size() > baseRequestStart) {
			cost.baseRequests.remove(cost.baseRequests.size() - 1);
		}
	}

	// 键盘事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Contant.ticketPostion = 0;
			cost.selectWsSegmentsBeans = new ArrayList<WsProductCabinsBean>();
			if (cost.selecttype.equals("back")) {
				if (cost.baseRequests.size() > 1) {
					cost.baseRequests.remove(cost.baseRequests.size() - 1);
				}
			} else {
				if (cost.baseRequests.size() > 0) {
					cost.baseRequests.remove(cost.baseRequests.size() - 1);
				}
			}
			this.finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	private TicketsHttpBiz httpBiz;

	/**
	 * Listener passed to the adapter. onTrue makes the cabin the only selection and shows its
	 * price without calling initPrice or changing checked flags; onFalse shows ¥0 and removes the
	 * cabin from the selection.
	 */
	OnItemBtnClickListener mListener = new OnItemBtnClickListener() {

		@Override
		public void onTrue(int postion) {
			WsProductCabinsBean cabinsBeans = groupArrayList.get(postion);
			moneytv.setText("¥" + groupArrayList.get(postion).getPrice());
			cost.selectWsSegmentsBeans = new ArrayList<>();
			cost.selectWsSegmentsBeans.add(cabinsBeans);
		}
		
		@Override
		public void onFalse(int position) {
			WsProductCabinsBean cabinsBeane = groupArrayList.get(position);
			moneytv.setText("¥0");
			cost.selectWsSegmentsBeans.remove(cabinsBeane);
		}
	};
	public interface OnItemBtnClickListener {
		// true和false点击事件
		void onTrue(int postion);

		void onFalse(int position);
	}

	// dialog 弹窗
	private void showDialog(Activity context, String mString) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.ticket_network_progress_dialog, null);
		ImageView caImageView = (ImageView) popView.findViewById(R.id.ptb_sr_popwindow_close_iv);
		TextView texttv = (TextView) popView.findViewById(R.id.dialog_progress_text);
		caImageView.setVisibility(View.INVISIBLE);
		dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		texttv.setText(mString);
		dialog.show();
	}

	/**
	 * Bubble sort by ascending price, in place, returning the same list; equal prices keep their
	 * order. For prices 900, 620, 750, pass one gives 620, 750, 900 and pass two changes nothing.
	 */
	public List<WsProductCabinsBean> getChipest(List<WsProductCabinsBean> infolist) {

		for (int k = 1; k < infolist.size(); k++) {
			for (int i = 0; i < infolist.size() - k; i++) {
				if (infolist.get(i).getPrice() > infolist.get(i + 1).getPrice()) {
					WsProductCabinsBean cabinsBean = infolist.get(i);
					infolist.set(i, infolist.get(i + 1));
					infolist.set(i + 1, cabinsBean);

				}
			}
		}
		return infolist;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics session calls paired with the activity lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Overwrites this leg's fuel and airport tax with the first fare of the first confirm
	 * response, but only when at least one of them is non-zero; otherwise the values set by
	 * initPrice stay.
	 */
	private void getTax(TicketPriceInsureData insureData) {
		if (cost.selecttype.equals("go")) {// 去程
			if (insureData.getConfirmResponse().get(0).getFares().get(0).getAirportTax() != 0
					|| insureData.getConfirmResponse().get(0).getFares().get(0).getFuelTax() != 0) {
				cost.goFuelTax = insureData.getConfirmResponse().get(0).getFares().get(0).getFuelTax();
				cost.goAirportTax = insureData.getConfirmResponse().get(0).getFares().get(0).getAirportTax();
			}
		} else {// 回程
			if (insureData.getConfirmResponse().get(0).getFares().get(0).getAirportTax() != 0
					|| insureData.getConfirmResponse().get(0).getFares().get(0).getFuelTax() != 0) {
				cost.backFuelTax = insureData.getConfirmResponse().get(0).getFares().get(0).getFuelTax();
				cost.backAirportTax = insureData.getConfirmResponse().get(0).getFares().get(0).getAirportTax();
			}
		}
	}
}
