/*
 * Lets the user filter the flight list by departure and arrival time ranges using two RangeSeekBar
 * controls spanning 0 to 48, and shows how many flights match. initView passes
 * cost.flightInfoBeans to a TicketDBService, builds and attaches both bars, and restores their
 * last positions from static fields of cost. Each bar change writes its min, max and formatted
 * times to cost, calls screenBy(), stores the list in cost.screenLists and updates the count.
 * reset() returns both ranges to their full span.
 */
package com.garlarix.airlinealliance.tickets.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.db.TicketDBService;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.widget.RangeSeekBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 分时段筛
 */
public class TicketTimeScreenFragment extends BasePtbFragment implements 
ViewPager.OnPageChangeListener,View.OnClickListener{

	
	private LinearLayout arLayout;
	
	/**
	 * In each pair, the de- label shows a range's lower end and the ar- label its upper end, as
	 * the listeners set them.
	 */
	private TextView screentypetv,dearrivetv,ararrivetv,dedeparttv,ardeparttv,resettv;

	/**
	 * Morning or afternoon labels beside each end of the two ranges.
	 */
	private TextView dearrivebuckettv,ararrivebuckettv,dedepartbuckettv,ardepartbuckettv;
	
	private RangeSeekBar<Integer> arriveSeekBar,departSeekBar;
	
	private RelativeLayout screentyperl;
	
	private List<PtbFlightInfoBean> liBeans;
	TicketDBService dbService;
	TextView retv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Nothing is injected here; initView finds every view by id.
		View view = inflater.inflate(R.layout.fragment_ticket_time_screen, null);
		initView(view);
		initData();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Recounts on every start so the label follows filters changed while the fragment was
		// stopped.
		liBeans = dbService.screenBy();
		retv.setText("查询结果"+liBeans.size()+"个");
	}

	private void initView(View view) {
		retv = (TextView) view.findViewById(R.id.ticket_screen_result_tv);
		screentypetv = (TextView) view.findViewById(R.id.ticket_screen_type_tv);
		screentypetv.setText("按时间");
		dbService = new TicketDBService(getActivity());
    	// The DB service gets the flight list before the first screenBy() call just below.
    	dbService.saveValue(cost.flightInfoBeans);
		liBeans = dbService.screenBy();
		retv.setText("查询结果"+liBeans.size()+"个");
		screentyperl = (RelativeLayout) view.findViewById(R.id.ticket_screen_timepoint_rl);
		screentyperl.setVisibility(View.VISIBLE);
		resettv = (TextView) view.findViewById(R.id.ticket_screen_reset_tv);
		
		dedepartbuckettv = (TextView) view.findViewById(R.id.ticket_dialog_departtimebucket_departtv);
		ardepartbuckettv = (TextView) view.findViewById(R.id.ticket_dialog_arrivetimebucket_departtv);
		dearrivebuckettv = (TextView) view.findViewById(R.id.ticket_dialog_departtimebucket_arrivetv);
		ararrivebuckettv = (TextView) view.findViewById(R.id.ticket_dialog_arrivetimebucket_arrivetv);
		
		dedeparttv = (TextView) view.findViewById(R.id.ticket_dialog_departtime_departtv);
		ardeparttv = (TextView) view.findViewById(R.id.ticket_dialog_arrivetime_departtv);
		dearrivetv = (TextView) view.findViewById(R.id.ticket_dialog_departtime_arrivetv);
		ararrivetv = (TextView) view.findViewById(R.id.ticket_dialog_arrivetime_arrivetv);
		
		// Both bars are built in code and added to placeholder layouts; reset() treats 0 and 48 as
		// the full range and labels them "00:00" and "24:00".
		arriveSeekBar = new RangeSeekBar<Integer>(0,48,getActivity());
		departSeekBar = new RangeSeekBar<Integer>(0,48, getActivity());
		arLayout = (LinearLayout) view.findViewById(R.id.ticket_seekbar_arrive);
		LinearLayout deLayout = (LinearLayout) view.findViewById(R.id.ticket_seekbar_depart);
		deLayout.addView(departSeekBar);
		arLayout.addView(arriveSeekBar);

		// A max of -1 means no saved position. The restores run in order, so when both seekbarmax
		// and deseekbarmax are set the depart bar ends with the deseekbar values. Example: seekbar
		// 4–20 and deseekbar 10–30 leave the bar at 10–30, with the screen*DepartTime labels.
		if (cost.seekbarmax!=-1) {
			departSeekBar.setSelectedMinValue(cost.seekbarmin);
			departSeekBar.setSelectedMaxValue(cost.seekbarmax);
			dedeparttv.setText(cost.homescreenminTime);
			ardeparttv.setText(cost.homescreenmaxTime);
		}	
		if(cost.deseekbarmax!=-1)
		{
			departSeekBar.setSelectedMinValue(cost.deseekbarmin);
			departSeekBar.setSelectedMaxValue(cost.deseekbarmax);
			dedeparttv.setText(cost.screenminDepartTime);
			ardeparttv.setText(cost.screenmaxDepartTime);
		}
		// The arrival bar has a single saved source, the arseekbar fields.
		if(cost.arseekbarmax!=-1)
		{arriveSeekBar.setSelectedMinValue(cost.arseekbarmin);
			arriveSeekBar.setSelectedMaxValue(cost.arseekbarmax);
			dearrivetv.setText(cost.screenminArriveTime);
			ararrivetv.setText(cost.screenmaxArriveTime);
		}
			LogUtils.d("--------cost.screenminDepartTime---------->"+cost.screenminDepartTime);
		// The arrival listener follows the same steps as the departure listener below, on the
		// arrival fields.
		arriveSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,Integer minValue, Integer maxValue) {
				MobclickAgent.onEvent(getActivity(), "list_Screening_landing");
				// A value of 24 or less counts as morning (上午) and anything higher as afternoon
				// (下午). A range of 24 to 25 therefore shows 上午 at its low end and 下午 at its high
				// end.
				if (minValue<=24) {
					dearrivebuckettv.setText("上午");
				} else {
					dearrivebuckettv.setText("下午");
				}
				if (maxValue<=24) {
					ararrivebuckettv.setText("上午");
				} else {
					ararrivebuckettv.setText("下午");
				}
				// Saved so initView can restore this position when the fragment is created again.
				cost.arseekbarmin = minValue;
				cost.arseekbarmax = maxValue;
				dearrivetv.setText(TicketDateUtil.getCheckTime(minValue, "00:00:00"));
				ararrivetv.setText(TicketDateUtil.getCheckTime(maxValue, "00:00:00"));
				cost.screenmaxArriveTime = TicketDateUtil.getCheckTime(maxValue, "00:00:00");
				cost.screenminArriveTime = TicketDateUtil.getCheckTime(minValue, "00:00:00");
				// screenBy() takes no arguments, so it is called only after the new range is
				// written to cost.
				liBeans = dbService.screenBy();
				cost.screenLists = liBeans;
				retv.setText("查询结果"+liBeans.size()+"个");
			}
		});
		departSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,Integer minValue, Integer maxValue) {
				MobclickAgent.onEvent(getActivity(), "list_Screening_Take_off");
				if (minValue<=24) {
					dedepartbuckettv.setText("上午");
				} else {
					dedepartbuckettv.setText("下午");
				}
				if (maxValue<=24) {
					ardepartbuckettv.setText("上午");
				} else {
					ardepartbuckettv.setText("下午");
				}
				// Stores the departure range that initView restores before the seekbarmax fallback
				// can apply.
				cost.deseekbarmin = (int) minValue;
				cost.deseekbarmax = (int) maxValue;
				dedeparttv.setText(TicketDateUtil.getCheckTime(minValue, "00:00:00"));
				ardeparttv.setText(TicketDateUtil.getCheckTime(maxValue, "00:00:00"));
				cost.screenmaxDepartTime = TicketDateUtil.getCheckTime(maxValue, "00:00:00");
				cost.screenminDepartTime = TicketDateUtil.getCheckTime(minValue, "00:00:00");
				liBeans = dbService.screenBy();
				cost.screenLists = liBeans;
				retv.setText("查询结果"+liBeans.size()+"个");
			}
		});
		resettv.setOnClickListener(this);
	}
	
	/**
	 * Reset is the only click this fragment handles.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ticket_screen_reset_tv:
			reset();
			break;

		default:
			break;
		}
	}
	/**
	 * Writes the full range to both the labels and cost, 0 and 48 for the bars and "00:00" and
	 * "24:00" for the times, then recounts. The bucket labels match what the listeners show for 0
	 * and 48: morning at the low end, afternoon at the high end. Unlike the listeners, it does not
	 * update cost.screenLists.
	 */
	public void reset()
	{
		dearrivetv.setText("00:00");
		ararrivetv.setText("24:00");
		cost.screenmaxArriveTime = "24:00";
		cost.screenminArriveTime = "00:00";
		cost.screenmaxDepartTime = "24:00";
		cost.screenminDepartTime = "00:00";
		dedeparttv.setText("00:00");
		ardeparttv.setText("24:00");
		cost.arseekbarmin = 0;
		cost.arseekbarmax = 48;
		cost.deseekbarmin = 0;
		cost.deseekbarmax = 48;
		departSeekBar.setSelectedMaxValue(48);
		departSeekBar.setSelectedMinValue(0);
		arriveSeekBar.setSelectedMaxValue(48);
		arriveSeekBar.setSelectedMinValue(0);
		dearrivebuckettv.setText("上午");
		dedepartbuckettv.setText("上午");
		ararrivebuckettv.setText("下午");
		ardepartbuckettv.setText("下午");
		liBeans = dbService.screenBy();
		retv.setText("查询结果"+liBeans.size()+"个");
	}
	
	private void initData() {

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
	  * Umeng page timing under the name ScreenPtbActivity, paired with onResume below.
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
