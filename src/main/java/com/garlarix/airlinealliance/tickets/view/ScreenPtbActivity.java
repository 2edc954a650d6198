/*
 * Runs the flight-result filter screen: four filter fragments sit in tabs driven by a RadioGroup,
 * while the filter values live in the static fields of cost. On open it copies those cost values
 * into its own fields as a snapshot, loads cost.flightInfoBeans into a TicketDBService and keeps
 * the first screenBy() result as canclelist. The finish button re-runs screenBy(), moves the
 * cheapest cabin of the chosen group to the front for each flight, publishes the list as
 * cost.screenList and returns result code 51. Cancel and back write the snapshot and canclelist
 * back into cost, while the reset label restores defaults and resets the tabs.
 */
package com.garlarix.airlinealliance.tickets.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.bean.WsProductCabinsBean;
import com.garlarix.airlinealliance.tickets.db.TicketDBService;
import com.garlarix.airlinealliance.tickets.fragments.TicketCompanyScreenFragment;
import com.garlarix.airlinealliance.tickets.fragments.TicketSpaceScreenFragment;
import com.garlarix.airlinealliance.tickets.fragments.TicketTimeScreenFragment;
import com.garlarix.airlinealliance.tickets.fragments.TicketZhundianScreenFragment;
import com.garlarix.airlinealliance.tickets.util.FragmentTabUtils;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_screen_flight_ptb)
public class ScreenPtbActivity extends FragmentActivity implements FragmentTabUtils.OnRgsExtraCheckedChangedListener, View.OnClickListener {

	@ViewInject(R.id.ticket_screenactivity_rgs)
	private RadioGroup radioGroup;

	private List<Fragment> fragments;

	private TicketTimeScreenFragment timeScreenFragment;

	private TicketCompanyScreenFragment companyScreenFragment;
	
	private TicketSpaceScreenFragment spaceScreenFragment;
	
	private TicketZhundianScreenFragment zdlScreenFragment;

	// 传回来的最大值最小值
	private String screenmaxArriveTime, screenminArriveTime, screenmaxDepartTime, screenminDepartTime;

	private String screenAirline;
	
	private String screenCabin;
	
	// 选中的commpanyLevel
	private String seString = "0";
	
	private int screenmaxZdl;

	/**
	 * -1 means no value was copied from cost. backChange restores the Zdl pair only when
	 * screenminZdl is not -1, but writes the seekbar pairs back as they are, -1 included.
	 */
	private int screenminZdl = -1;

	// 传回的springbar最大值
	private int deseekbarmin = -1, deseekbarmax = -1;

	private int arseekbarmin = -1, arseekbarmax = -1;

	@ViewInject(R.id.cancel_tv_cs_ptb)
	private TextView canceltv;

	@ViewInject(R.id.departselect_tv_cs_ptb)
	private TextView titletv;
	
	@ViewInject(R.id.ticket_screen_finish_btn)
	private Button finishbtn;

	@ViewInject(R.id.finish_tv_cs_ptb)
	private TextView finishtv;
	
	private TicketDBService dbService;
	
	private List<PtbFlightInfoBean> list;
	
	/**
	 * The screenBy() result taken right after the flight list is saved on entry. Cancel publishes
	 * it as cost.screenList.
	 */
	private List<PtbFlightInfoBean> canclelist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		initView();
	}

	private void initView() {
		screenmaxArriveTime = cost.screenmaxArriveTime;
		screenminArriveTime = cost.screenminArriveTime;
		screenmaxDepartTime = cost.screenmaxDepartTime;
		screenminDepartTime = cost.screenminDepartTime;
		
		seString = cost.seatclass;
		screenAirline = cost.screenAirline;
		screenCabin = cost.screenCabin;
		
		// Copy the Zdl pair only when cost holds a value. Otherwise screenminZdl stays -1 here,
		// and backChange leaves cost's pair untouched.
		if (cost.screenminZdl != -1) {
			screenminZdl = cost.screenminZdl;
			screenmaxZdl = cost.screenmaxZdl;
		}

		if (cost.deseekbarmin != -1) {
			deseekbarmin = cost.deseekbarmin;
			deseekbarmax = cost.deseekbarmax;
		}

		if (cost.arseekbarmax != -1) {
			arseekbarmin = cost.arseekbarmin;
			arseekbarmax = cost.arseekbarmax;
		}
		
		dbService = new TicketDBService(this); 
		// cost.flightInfoBeans is stored before the first screenBy() call, and that first result
		// becomes the cancel snapshot.
		dbService.saveValue(cost.flightInfoBeans); 
		canclelist = dbService.screenBy();
		
		titletv.setText("筛选");
		finishtv.setText("全部重置");
		

		timeScreenFragment = new TicketTimeScreenFragment();
		companyScreenFragment = new TicketCompanyScreenFragment();
		spaceScreenFragment = new TicketSpaceScreenFragment();
		zdlScreenFragment = new TicketZhundianScreenFragment();

		fragments = new ArrayList<Fragment>();
		fragments.add(timeScreenFragment);
		fragments.add(companyScreenFragment);
		fragments.add(zdlScreenFragment);
		fragments.add(spaceScreenFragment);

		// 创建FragmentTabUtils的使用方式
		FragmentTabUtils tabUtils = new FragmentTabUtils(getSupportFragmentManager(), fragments,
				R.id.container_fl_scractivity_ptb, radioGroup);

		tabUtils.setOnRgsExtraCheckedChangedListener(this);

		canceltv.setOnClickListener(this);
		titletv.setOnClickListener(this);
		finishbtn.setOnClickListener(this);
		finishtv.setOnClickListener(this);
	}

	/**
	 * 此方法会在RadioButton切换的时候回调
	 */
	@Override
	public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ticket_screen_finish_btn:
			// Uses a fresh screenBy() result rather than canclelist, which stays untouched as the
			// cancel snapshot.
			list = dbService.screenBy();
			for (int s = 0; s < list.size(); s++) {
				PtbFlightInfoBean ptbFlightInfoBean = list.get(s);
				List<WsProductCabinsBean> groupArrayListec = new ArrayList<WsProductCabinsBean>();
				List<WsProductCabinsBean> groupArrayListecAPX = new ArrayList<WsProductCabinsBean>();
				List<WsProductCabinsBean> groupArrayListecnot = new ArrayList<WsProductCabinsBean>();

				// Every cabin of every segment is sorted into one of two groups: isECCabin() false
				// goes to groupArrayListec, true goes to groupArrayListecnot.
				for (int i = 0; i < ptbFlightInfoBean.getFlightSegment().size(); i++) {
						for (int j = 0; j < ptbFlightInfoBean.getFlightSegment().get(i).getCabins().size(); j++) {
							if (!(ptbFlightInfoBean.getFlightSegment().get(i).getCabins().get(j).isECCabin())) {
								groupArrayListec.add(ptbFlightInfoBean.getFlightSegment().get(i).getCabins().get(j));
							}else {
								groupArrayListecnot.add(ptbFlightInfoBean.getFlightSegment().get(i).getCabins().get(j));
							}
					}
				}
			
				// screenCabin "0" picks groupArrayListecnot. Any other value, including the
				// default "", picks groupArrayListec. An empty group leaves that flight's cabin
				// order as it was, because getChipest needs at least one cabin.
				if (cost.screenCabin.equals("0")) {
					if (groupArrayListecnot != null && !groupArrayListecnot.isEmpty()) {
						getChipest(groupArrayListecnot, ptbFlightInfoBean);
					}
				}else {//经济舱
					if (groupArrayListec != null && !groupArrayListec.isEmpty()) {
						getChipest(groupArrayListec, ptbFlightInfoBean);
					}
				}
			}
			// getChipest reordered the segment cabin lists inside these same beans, so
			// cost.screenList now carries the cheapest-first order.
			cost.screenList = list;
			
				cost.seatclass = seString;
				LogUtils.d("----------筛选开始list.size()------------>"+list.size());
					Intent intent = new Intent();
					// Result code 51 is returned only on this path. Cancel and back finish without
					// setResult, which leaves the default RESULT_CANCELED.
					setResult(51);
					finish();
			
			break;
		case R.id.cancel_tv_cs_ptb:
			backChange();
			break;
		case R.id.finish_tv_cs_ptb:
			reset();
			break;
		default:
			break;
		}
	}

	/**
	 *  将价格最低的舱位移到列表首位
	*/
	public void getChipest(List<WsProductCabinsBean> infolist, PtbFlightInfoBean ptbFlightInfoBean) {

        // A linear scan for the lowest price: the first cabin seeds the minimum, and a later one
        // replaces it only if strictly cheaper, so ties keep the earliest. For prices 800, 650,
        // 650 the index ends at 1. An empty infolist would leave index at -1 and make get(-1)
        // throw, which is why both callers check isEmpty first.
        float chip = 0;
        int fprice;
        int index = -1;
        for (int i = 0; i < infolist.size(); i++) {
                fprice = infolist.get(i).getPrice();
                if (i == 0) {
                    chip = fprice;
                    index = 0;
                } else if (fprice < chip) {
                    index = i;
                    chip = fprice;
                }
        }
        WsProductCabinsBean chipestInfoBean = infolist.get(index);
        infolist.remove(index);
        infolist.add(0, chipestInfoBean);
        // Find the segment whose cabins list holds that bean (remove matches by equals) and move
        // the bean to the front there too. The break stops after the first segment that held it,
        // so only one segment's list is reordered.
        for (int i = 0; i < ptbFlightInfoBean.getFlightSegment().size(); i++) {
                List<WsProductCabinsBean> cabins = ptbFlightInfoBean.getFlightSegment().get(i).getCabins();
                if (cabins.remove(chipestInfoBean)) {
                    cabins.add(0, chipestInfoBean);
                    break;
                }
        }

	}

	/**
	 *  重置的标志
	*/
	private void resetScreen() {
		// Clearing only screenminZdl marks the Zdl filter unset. The seekbar bounds and
		// screenmaxZdl keep their current values.
		cost.screenmaxArriveTime = "24:00";
		cost.screenmaxDepartTime = "24:00";
		cost.screenminArriveTime = "00:00";
		cost.screenminDepartTime = "00:00";
		cost.screenAirline = "";
		cost.screenCabin = "";
		cost.sccabin = "0";
		cost.seatclass = "0";
		cost.screenminZdl = -1;
	}

	private void reset() {
		// Repeats the initView step of storing cost.flightInfoBeans in dbService, and does so
		// before the filter fields are cleared.
		dbService.saveValue(cost.flightInfoBeans);
		resetScreen();
		// timeScreenFragment is reset without an isAdded check, while the other three are reset
		// only when attached.
		timeScreenFragment.reset();
		if (spaceScreenFragment.isAdded()) {			
			spaceScreenFragment.reset();
		}
		if (companyScreenFragment.isAdded()) {
			companyScreenFragment.reset();
		}
		if (zdlScreenFragment.isAdded()) {
			zdlScreenFragment.reset();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backChange();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void backChange() {
		// Cancel sets sccabin to "", whereas reset sets it to "0". Every other snapshotted value
		// goes back into cost unchanged.
		cost.sccabin = "";
		cost.seatclass = seString;
		cost.deseekbarmin = deseekbarmin;
		cost.deseekbarmax = deseekbarmax;
		cost.arseekbarmin = arseekbarmin;
		cost.arseekbarmax = arseekbarmax;
		cost.screenmaxArriveTime = screenmaxArriveTime;
		cost.screenminArriveTime = screenminArriveTime;
		cost.screenmaxDepartTime = screenmaxDepartTime;
		cost.screenminDepartTime = screenminDepartTime;
		cost.screenAirline = screenAirline;
		cost.screenCabin = screenCabin;
		if (screenminZdl != -1) {
			cost.screenminZdl = screenminZdl;
			cost.screenmaxZdl = screenmaxZdl;
		}
		// Puts back the entry-time result, discarding any ordering done by a finish that never
		// returned.
		cost.screenList = canclelist;
		finish();
		LogUtils.d("--------cost.screenminDepartTime---------->"+cost.screenminDepartTime);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
