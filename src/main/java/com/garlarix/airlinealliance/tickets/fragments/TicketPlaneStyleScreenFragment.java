/*
 * Lets the user pick one aircraft size on the flight list (no limit, large, medium or small),
 * marked by a single visible check icon. initView runs after the views are injected; it labels the
 * panel and sends clicks on the four rows and the reset text to onClick. Row clicks only change
 * which icon is visible, while reset also clears cost.screenPlaneType. The ViewPager callbacks do
 * nothing.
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
import com.garlarix.airlinealliance.tickets.util.cost;

/**
 * 
 * 机票列表页面的按机型筛选页面
 * 
 */
public class TicketPlaneStyleScreenFragment extends BasePtbFragment implements ViewPager.OnPageChangeListener,View.OnClickListener{
	
	/**
	 * Each row layout is paired with an icon; after any click in onClick exactly one of the four
	 * icons is visible.
	 */
	@ViewInject(R.id.ticket_nolimit_planesortfragment_rl)
	private RelativeLayout nolimit;
	@ViewInject(R.id.ticket_nolimit_planesortfragment_iv)
	private ImageView nolimitiv;
	@ViewInject(R.id.ticket_big_planesortfragment_rl)
	private RelativeLayout big;
	@ViewInject(R.id.ticket_big_planesortfragment_iv)
	private ImageView bigiv;
	@ViewInject(R.id.ticket_moddle_planesortfragment_rl)
	private RelativeLayout moddle;
	@ViewInject(R.id.ticket_moddle_planesortfragment_iv)
	private ImageView moddleiv;
	@ViewInject(R.id.ticket_small_planesortfragment_rl)
	private RelativeLayout small;
	@ViewInject(R.id.ticket_small_planesortfragment_iv)
	private ImageView smalliv;
	@ViewInject(R.id.ticket_screen_reset_tv)
	private TextView resettv;
	@ViewInject(R.id.ticket_screen_planepoint_rl)
	private RelativeLayout screentyperl;
	@ViewInject(R.id.ticket_screen_type_tv)
	private TextView screentypetv;
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ticket_planestyle_screen, null);
		// Injection must come before initView, which uses the injected views straight away.
		ViewUtils.inject(this, view);
		initView(view);
		initData();
		return view;
	}

	private void initView(View view) {
		screentypetv.setText("按机型");
		screentyperl.setVisibility(View.VISIBLE);
		nolimit.setOnClickListener(this);
		big.setOnClickListener(this);
		moddle.setOnClickListener(this);
		small.setOnClickListener(this);
		resettv.setOnClickListener(this);
	}

	private void initData() {
		
	}
	

	@Override
	public void onClick(View v) {
		// Each row case shows its own icon and hides the other three, so the icons act like a
		// radio group.
		switch (v.getId()) {
		case R.id.ticket_nolimit_planesortfragment_rl:		// 不限
			nolimitiv.setVisibility(View.VISIBLE);
			bigiv.setVisibility(View.GONE);
			smalliv.setVisibility(View.GONE);
			moddleiv.setVisibility(View.GONE);
			break;
		case R.id.ticket_big_planesortfragment_rl:   		//大型
			bigiv.setVisibility(View.VISIBLE);
			nolimitiv.setVisibility(View.GONE);
			smalliv.setVisibility(View.GONE);
			moddleiv.setVisibility(View.GONE);
			break;
		case R.id.ticket_moddle_planesortfragment_rl://中型
			moddleiv.setVisibility(View.VISIBLE);
			bigiv.setVisibility(View.GONE);
			smalliv.setVisibility(View.GONE);
			nolimitiv.setVisibility(View.GONE);
			break;
		case R.id.ticket_small_planesortfragment_rl: // 小型
			smalliv.setVisibility(View.VISIBLE);
			bigiv.setVisibility(View.GONE);
			nolimitiv.setVisibility(View.GONE);
			moddleiv.setVisibility(View.GONE);
			break;
		 // Reset sets the icons the same way as the no-limit case and also empties
		 // cost.screenPlaneType; the size rows above leave that field unchanged.
		 case R.id.ticket_screen_reset_tv: //重置
			 nolimitiv.setVisibility(View.VISIBLE);
				bigiv.setVisibility(View.GONE);
				smalliv.setVisibility(View.GONE);
				moddleiv.setVisibility(View.GONE);
				cost.screenPlaneType="";
			break;
		}
	}

	/**
	 * Required by ViewPager.OnPageChangeListener; page changes need no handling here.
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

	
}
