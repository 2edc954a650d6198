/*
 * Lets the user filter the flight result list by airline and shows how many flights match.
 * initView saves the flights from cost.flightInfoBeans through TicketDBService, builds the airline
 * rows and shows the count from screenBy. The rows reuse cost.companyBeans when earlier choices
 * exist. Each row tap updates the check marks, turns the checked short codes into
 * cost.screenAirline, runs the query again and stores both the row list and the result in cost.
 * reset goes back to only the "不限" row checked with an empty filter.
 */
package com.garlarix.airlinealliance.tickets.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.adapter.TicketScreenListViewAdapter;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.db.TicketDBService;
import com.garlarix.airlinealliance.tickets.util.AirlineCompanyBean;
import com.garlarix.airlinealliance.tickets.util.AirlineCompanyGetUtil;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 机票列表页面的按航司筛选页面
 * 
 */
public class TicketCompanyScreenFragment extends BasePtbFragment implements ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener,View.OnClickListener{
	
	/**
	 * The annotated views are filled by ViewUtils.inject in onCreateView, so they are null until
	 * that call.
	 */
	@ViewInject(R.id.ticket_screen_airline_lv)
	private ListView listView;
	@ViewInject(R.id.ticket_screen_reset_tv)
	private TextView resettv;
	@ViewInject(R.id.ticket_screen_airlinepoint_rl)
	private RelativeLayout screentyperl;
	@ViewInject(R.id.ticket_screen_type_tv)
	private TextView screentypetv;
	/**
	 * Looked up by hand in initView, unlike the injected views; shows the match count.
	 */
	TextView retv;
	private List<AirlineCompanyBean> list;
	TicketScreenListViewAdapter adapter;
	TicketDBService dbService;
	List<PtbFlightInfoBean> liBeans;
	/**
	 * Rebuilt on every item click; holds each checked airline's short code once.
	 */
	private List<String> stList;
	StringBuffer sb;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ticket_company_screen, null);
		ViewUtils.inject(this, view);
		initView(view);
		initData();
		return view;
	}

	private void initData() {
		
	}

	private void initView(View view) {
		retv = (TextView) view.findViewById(R.id.ticket_screen_result_tv);
		dbService = new TicketDBService(getActivity());
		// Saves cost.flightInfoBeans to the service before the first screenBy query that gives the
		// count.
		dbService.saveValue(cost.flightInfoBeans);
		screentypetv.setText("按航司");
		liBeans = dbService.screenBy();
		retv.setText("查询结果" + liBeans.size() + "个");
		screentyperl.setVisibility(View.VISIBLE);
		AirlineCompanyGetUtil companyGetUtil=new AirlineCompanyGetUtil();
		list=companyGetUtil.getAirCom();
		
		// A fresh list starts with only the row named "不限" checked.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getName().equals("不限")) {
				list.get(i).setChecked(true);
			}
		}
		
		// Earlier choices stored in cost.companyBeans replace the fresh list, so the rows reopen
		// with their previous checks and the defaults set above are dropped.
		if(cost.companyBeans!=null && !cost.companyBeans.isEmpty() && cost.companyBeans.size()>0){
			list = cost.companyBeans;
		} 
		 
		LogUtils.d("--------------->"+list.size());
		
		adapter = new TicketScreenListViewAdapter(list, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		resettv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ticket_screen_reset_tv: //重置
			reset();
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs the query again on every start so the count follows the current filter.
		liBeans = dbService.screenBy();
		retv.setText("查询结果" + liBeans.size() + "个");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MobclickAgent.onEvent(getActivity(), "list_airline");
		
		// Positions index list directly, which matches the adapter because both use the same list
		// object.
		AirlineCompanyBean companyBean = list.get(position);
		stList = new ArrayList<String>();
		
		if (!companyBean.isChecked()) {
			companyBean.setChecked(true);
		} else {
			companyBean.setChecked(false);
		}
		// Row 0 is exclusive: picking any other row unchecks it, and tapping row 0 unchecks all
		// the rest. Tapping row 0 while it is already checked leaves nothing checked, so the
		// filter becomes "".
		if (position != 0) {
			list.get(0).setChecked(false);
		} else {
			for (int i = 0; i < list.size(); i++) {
				if (i != 0) {
					list.get(i).setChecked(false);
				}
			}
		}
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).isChecked()){
				// Codes are deduplicated, so two checked rows with the same short code add it only
				// once.
				if(!stList.contains(list.get(i).getForShort())){
					stList.add(list.get(i).getForShort());
				}
			}
		}
		String s = "";
		if(stList.size()>0){
			sb = new StringBuffer();
			
			// The codes are joined with "' or airline='" and the trailing separator is cut off;
			// for CA and MU this gives "CA' or airline='MU", which the query that uses
			// cost.screenAirline splits again. With nothing checked the value stays "".
			for (int i = 0; i < stList.size(); i++) {
				sb.append(stList.get(i)).append("' or airline='");
			}
			s = sb.toString()
					.substring(0, sb.toString().lastIndexOf("' or airline='"));
		}
		// The shared list, filter string and result set are all written before the count is
		// refreshed, so the new count reflects the new filter.
		cost.companyBeans = list;
		cost.screenAirline = s;
		liBeans = dbService.screenBy();
		cost.screenLists = liBeans;
		
		retv.setText("查询结果" + liBeans.size() + "个");
		
		adapter.notifyDataSetChanged();
	}

	public void reset() {
		// Finds the "不限" row by name, not by position, and unchecks every other row.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getName().equals("不限")) {
				list.get(i).setChecked(true);
			} else {
				list.get(i).setChecked(false);
			}
		}
		LogUtils.d("------适配器刷新------>"+list.size());
		// Saved choices are replaced by an empty list, so a later initView falls back to the
		// default list.
		if(cost.companyBeans!=null && !cost.companyBeans.isEmpty()){
			cost.companyBeans = new ArrayList<AirlineCompanyBean>();
		}
		LogUtils.d("------适配器刷新------>"+list.size());
		adapter.notifyDataSetChanged();
		sb = new StringBuffer();
		cost.screenAirline="";
		liBeans = dbService.screenBy();

		retv.setText("查询结果" + liBeans.size() + "个");
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name for analytics.
		MobclickAgent.onPageStart("ScreenPtbActivity");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ScreenPtbActivity");
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		

	}

}
