/*
 * Shows TicketCalendarFragment inside a frame below a title bar, with the finish label hidden. The
 * activity closes on the cancel label or the back key. It keeps no state of its own, since
 * initData is empty.
 */
package com.garlarix.airlinealliance.tickets.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.fragments.TicketCalendarFragment;

@ContentView(R.layout.activity_ptb_price_calendar)
public class PtbPriceCalendarActivity extends FragmentActivity implements View.OnClickListener {
	
	@ViewInject(R.id.container_fl_calendar_ptb)
	private FrameLayout cotainLayout;
	
	@ViewInject(R.id.cancel_tv_cs_ptb)
	private TextView cancletv;
	
	@ViewInject(R.id.departselect_tv_cs_ptb)
	private TextView departselecttv;
	
	@ViewInject(R.id.finish_tv_cs_ptb)
	private TextView finishtv;

	@ViewInject(R.id.calendar_ll_calendar_ptb)
	private LinearLayout calendarll;
	
	@ViewInject(R.id.ticket_calander_include_ll)
	private LinearLayout calanderincludell;

	@ViewInject(R.id.resultscreen_ll_calendar_ptb)
	private LinearLayout resultll;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ViewUtils.inject applies the @ContentView layout and fills the @ViewInject fields, so it
		// must run before initView touches any of them.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		
		departselecttv.setText("选择日期");
		
		finishtv.setVisibility(View.INVISIBLE);
		
		calanderincludell.setBackgroundColor(getResources().getColor(R.color.title_bg_ticket));
		
		FragmentManager fm = getSupportFragmentManager();
		
		// Skip the add when the container already holds a fragment. After recreation the
		// FragmentManager restores the earlier calendar, and a second add would stack two of them.
		if (fm.findFragmentById(R.id.container_fl_calendar_ptb) == null) {
		
		FragmentTransaction ft = fm.beginTransaction();
		
		ft.add(R.id.container_fl_calendar_ptb, new TicketCalendarFragment());
		
		// The transaction goes on the back stack, but onKeyDown finishes the activity on back, so
		// the back key never pops this entry.
		ft.addToBackStack(null);
		
		ft.commit();
		}
		
		cancletv.setOnClickListener(this);
		
	}

	private void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_tv_cs_ptb:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity outright. The default handling would first pop the calendar
		// transaction and leave the frame empty on screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
