/*
 * Lets the user filter the flight list by cabin class and shows how many flights match. On
 * creation it passes cost.flightInfoBeans to a TicketDBService. It then picks the starting choice
 * from cost.seatclass, lets cost.sccabin override it, and marks the choice with a visible tick
 * icon. Each row tap writes cost.screenCabin and cost.sccabin, calls screenBy(), stores the result
 * in cost.screenLists and updates the count label. The choice lives in static fields of cost, so
 * it outlives this fragment instance.
 */
package com.garlarix.airlinealliance.tickets.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.db.TicketDBService;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 仓位筛选
 */
public class TicketSpaceScreenFragment extends BasePtbFragment implements 
ViewPager.OnPageChangeListener,View.OnClickListener{

	/**
	 * Filled by ViewUtils.inject in onCreateView, so these fields are null until that call.
	 */
	@ViewInject(R.id.ticket_nolimit_spacesortfragment_rl)
	private RelativeLayout nolimitrl;
	
	@ViewInject(R.id.ticket_first_spacesortfragment_rl)
	private RelativeLayout firstrl;
	
	@ViewInject(R.id.ticket_business_spacesortfragment_rl)
	private RelativeLayout businessrl;
	
	@ViewInject(R.id.ticket_tourist_spacesortfragment_rl)
	private RelativeLayout touristrl;
	
	@ViewInject(R.id.ticket_screen_reset_tv)
	private TextView resettv;
	
	@ViewInject(R.id.ticket_screen_cabinpoint_rl)
	private RelativeLayout screentyperl;
	
	@ViewInject(R.id.ticket_business_spacesortfragment_tv)
	private TextView businesstv;

	@ViewInject(R.id.ticket_first_spacesortfragment_tv)
	private TextView firsttv;
	
	@ViewInject(R.id.ticket_tourist_spacesortfragment_tv)
	private TextView touristtv;
	
	@ViewInject(R.id.ticket_business_spacesortfragment_iv)
	private ImageView businessiv;
	
	@ViewInject(R.id.ticket_screen_type_tv)
	private TextView screentypetv;
	
	/**
	 * These views are looked up by hand in initView rather than injected.
	 */
	private ImageView nolimitiv, firstiv,touristiv;
	List<PtbFlightInfoBean> liBeans;
	TicketDBService dbService;
	View view;
	TextView retv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_ticket_space_screen, null);
		// Must run before initView, which uses injected fields such as screentypetv and the row
		// layouts.
		ViewUtils.inject(this, view);
		initView(view);
		initData();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Recounts on every start so the label follows filters changed while the fragment was
		// stopped; dbService already exists because onCreateView runs initView first.
		liBeans = dbService.screenBy();
		retv.setText("查询结果"+liBeans.size()+"个");
	}

	private void initView(View view) {
		nolimitiv = (ImageView) view.findViewById(R.id.ticket_nolimit_spacesortfragment_iv);
		firstiv = (ImageView) view.findViewById(R.id.ticket_first_spacesortfragment_iv);
		touristiv = (ImageView) view.findViewById(R.id.ticket_tourist_spacesortfragment_iv);
		retv = (TextView) view.findViewById(R.id.ticket_screen_result_tv);
		dbService = new TicketDBService(getActivity());
    	// The DB service gets the flight list here, before the first screenBy() call below.
    	dbService.saveValue(cost.flightInfoBeans);
		screentypetv.setText("按舱位");
		
		// The two codes differ: seatclass and sccabin use "2" for first and "1" for economy, while
		// screenCabin uses "0" for first, "1" for economy and "" for no limit. Example: seatclass
		// "1" gives screenCabin "1", but if sccabin is "2" the next block changes it to "0" and
		// shows the first-class tick.
		if (cost.seatclass.equals("2")) {//头等舱
			cost.screenCabin = "0";
			firstiv.setVisibility(View.VISIBLE);
			nolimitiv.setVisibility(View.GONE);
			touristiv.setVisibility(View.GONE);
		} else if (cost.seatclass.equals("1")) 
		{//经济舱
			cost.screenCabin = "1";
			touristiv.setVisibility(View.VISIBLE);
			nolimitiv.setVisibility(View.GONE);
			firstiv.setVisibility(View.GONE);
		}else {//不限
            cost.screenCabin = "";
			nolimitiv.setVisibility(View.VISIBLE);
			touristiv.setVisibility(View.GONE);
			firstiv.setVisibility(View.GONE);
		}
		// Any sccabin value other than "2", "1" or "0" leaves the choice made from seatclass in
		// place.
		if(cost.sccabin.equals("2"))//头等舱
		{
			cost.screenCabin = "0";
			firstiv.setVisibility(View.VISIBLE);
			nolimitiv.setVisibility(View.GONE);
			touristiv.setVisibility(View.GONE);
		}else if (cost.sccabin.equals("1")) {//经济舱
			cost.screenCabin = "1";
			touristiv.setVisibility(View.VISIBLE);
			nolimitiv.setVisibility(View.GONE);
			firstiv.setVisibility(View.GONE);
		}else if (cost.sccabin.equals("0")) {//不限
			cost.screenCabin = "";
			nolimitiv.setVisibility(View.VISIBLE);
			touristiv.setVisibility(View.GONE);
			firstiv.setVisibility(View.GONE);
		}
		// Counts once with the restored cabin, before any click.
		liBeans = dbService.screenBy();
		retv.setText("查询结果"+liBeans.size()+"个");
		screentyperl.setVisibility(View.VISIBLE);
		nolimitrl.setOnClickListener(this);
		firstrl.setOnClickListener(this);
		businessrl.setOnClickListener(this);
		touristrl.setOnClickListener(this);
		resettv.setOnClickListener(this);
	}

	private void initData() {

	}

	@Override
	public void onClick(View v) {
		// Each cabin case follows the same order: ticks, then the two cost fields, then
		// screenBy(). screenBy() takes no arguments, so the new cabin is written before it runs,
		// and the result is also published in cost.screenLists.
		switch (v.getId()) {
		case R.id.ticket_nolimit_spacesortfragment_rl:
			MobclickAgent.onEvent(getActivity(), "list_Screening_seat");
			nolimitiv.setVisibility(View.VISIBLE);
			firstiv.setVisibility(View.GONE);
			businessiv.setVisibility(View.GONE);
			touristiv.setVisibility(View.GONE);
            cost.screenCabin = "";
            // sccabin records the choice so initView restores the same tick the next time the
            // fragment is created.
            cost.sccabin = "0";
            liBeans = dbService.screenBy();
			cost.screenLists = liBeans;
			retv.setText("查询结果"+liBeans.size()+"个");
			break;
		case R.id.ticket_first_spacesortfragment_rl:
			MobclickAgent.onEvent(getActivity(), "lis_Screening_seat");
			firstiv.setVisibility(View.VISIBLE);
			nolimitiv.setVisibility(View.GONE);
			businessiv.setVisibility(View.GONE);
			touristiv.setVisibility(View.GONE);
			cost.screenCabin = "0";
			cost.sccabin = "2";
			liBeans = dbService.screenBy();
			cost.screenLists = liBeans;
			retv.setText("查询结果"+liBeans.size()+"个");
			break;
		case R.id.ticket_business_spacesortfragment_rl:
			// Business is stored like first class, as a non-economy cabin (code "0").
			businessiv.setVisibility(View.VISIBLE);
			firstiv.setVisibility(View.GONE);
			nolimitiv.setVisibility(View.GONE);
			touristiv.setVisibility(View.GONE);
			cost.screenCabin = "0";
			// Because sccabin becomes "2", a later visit shows the first-class tick, since
			// initView has no business case.
			cost.sccabin = "2";
			liBeans = dbService.screenBy();
			cost.screenLists = liBeans;
			retv.setText("查询结果"+liBeans.size()+"个");
			break;
		case R.id.ticket_tourist_spacesortfragment_rl:
			MobclickAgent.onEvent(getActivity(), "list_Screening");
			touristiv.setVisibility(View.VISIBLE);
			firstiv.setVisibility(View.GONE);
			businessiv.setVisibility(View.GONE);
			nolimitiv.setVisibility(View.GONE);
			cost.screenCabin = "1";
			cost.sccabin = "1";
			liBeans = dbService.screenBy();
			cost.screenLists = liBeans;
			retv.setText("查询结果"+liBeans.size()+"个");
			break;
		case R.id.ticket_screen_reset_tv:
			// Reset restores the full flight list before clearing the cabin filter. sccabin is
			// set back to "no limit", so the old tick does not return on the next visit.
			dbService.saveValue(cost.flightInfoBeans);
			cost.sccabin = "0";
			reset();
			break;

		default:
			break;
		}
	}
	/**
	 * Shows the no-limit tick, clears screenCabin and recounts. It leaves sccabin and
	 * cost.screenLists unchanged, so a caller that needs sccabin cleared sets it itself, as
	 * onClick does.
	 */
	public void reset() {
		nolimitiv.setVisibility(View.VISIBLE);
		firstiv.setVisibility(View.GONE);
		touristiv.setVisibility(View.GONE);
		cost.screenCabin = "";
		liBeans = dbService.screenBy();
		retv.setText("查询结果"+liBeans.size()+"个");
	}
	
	/**
	 * The ViewPager callbacks do nothing in this fragment.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
	 /**
	  * Umeng page timing under the name ScreenPtbActivity: onResume starts it and onPause ends it,
	  * so the two calls must stay paired.
	  */
	 @Override
	    public void onPause() {
	    	super.onPause();
	    	MobclickAgent.onPageEnd("ScreenPtbActivity");
	    }
	    @Override
	    public void onResume() {
	    	super.onResume();
	    	MobclickAgent.onPageStart("ScreenPtbActivity");
	    }
}
