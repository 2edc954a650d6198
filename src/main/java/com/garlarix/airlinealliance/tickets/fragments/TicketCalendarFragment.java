/*
 * Shows a single-selection flight date calendar and returns the tapped date to the hosting
 * activity as its result. onCreateView runs initView, which reads the "dateselect" extra into
 * datestyle and seeds the depart and return calendars with the current time. intiCalendar then
 * works out the selectable range and wires the listeners, and initDatePicker starts the picker.
 * ChangeListener checks the tapped date against the other leg's date, which is held in the shared
 * cost fields. It then either finishes the activity with result code 8 or REQ_SELECT_DATE, or
 * shows a toast and keeps the calendar open.
 */
package com.garlarix.airlinealliance.tickets.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.base.widget.CalendarPickerView;
import com.garlarix.airlinealliance.bean.LowerPriceCalendarResponse;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.cost;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TicketCalendarFragment extends BasePtbFragment {
	
	View view;
	
	/**
	 * Result code passed to setResult for a normal selection; the early exit in depart mode uses 8
	 * instead.
	 */
	private static final int REQ_SELECT_DATE = 1002;
	/**
	 * Pattern behind every date string here; intiCalendar splits on "-" and relies on index 0
	 * being the year, 1 the month and 2 the day.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd";

	private CalendarPickerView calendarPickerView;
	private Calendar departCalendar;
	private Calendar returnCalendar;
	/*
	 * 起飞日期、返回日期
	 */
	private String departDate = "";
	private String returnDate = "";

	private String departMonth = "";
	private String departYear = "";
	private String departWeek = "";

	private String returnMonth = "";
	private String returnYear = "";
	private String returnWeek = "";
	/**
	 * Only the value "dynamic" selects the short window in intiCalendar; any other value,
	 * including the initial "", gives the twelve-month window.
	 */
	private String dateType = "";
	/**
	 * Copied from the "dateselect" extra; "depart" selects the depart checks in onDateSelected,
	 * any other value takes the return-date check, and it is echoed back in the result.
	 */
	private String datestyle = "";
	
	/**
	 * Chooses which calendar initDatePicker preselects: true highlights departCalendar, false
	 * highlights returnCalendar.
	 */
	private boolean isSetDepartDate = true;

	private SimpleDateFormat format;

	private Calendar maxDate;
	private Date minDate;
	/**
	 * initDatePicker registers the return date and the in-between filter only when tripType
	 * matches this, ignoring case.
	 */
	public static final String ROUND_TRIP = "RT";
	private String tripType = "";
	/**
	 * Passed through to each init call of the picker; it stays null in this class.
	 */
	private LowerPriceCalendarResponse calendarResponse = null;
	
	/**
	 * Read only in onDateSelected, where it picks between result code 8 and REQ_SELECT_DATE.
	 */
	private boolean isfirst = true;
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_ticket_calendar_tu, null);
		initView(view);
		initData();
		return view;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();

		// Clears the support Fragment's private child manager by reflection, so a later attach
		// builds a fresh one instead of reusing the one tied to the old host; a support library
		// without child fragments has no such field, and then there is nothing to clear.
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(TicketCalendarFragment.this, null);
		}
		catch (NoSuchFieldException e) {
		}
		catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private void initData() {
		
	}

	private void initView(View v) {
		
		// The mode string is read here, before any selection can happen, because onDateSelected
		// branches on it.
		datestyle = getActivity().getIntent().getStringExtra("dateselect");
		LogUtils.d("=======datestyle======"+datestyle);
		format = new SimpleDateFormat(DATE_FORMAT);
		departCalendar = Calendar.getInstance();
		// The return calendar starts at the same instant as a separate object, so both legs
		// default to now and later changes to one don't move the other.
		returnCalendar = (Calendar) departCalendar.clone();
		intiCalendar(v);
		initDatePicker();
	}

	/**
	 * 初始化日历的数据
	 */
	private void intiCalendar(View v) {

		if (departCalendar != null) {
			departDate = format.format(departCalendar.getTime());
			// Splitting "yyyy-MM-dd" on "-" keeps leading zeros, so month 03 and day 05 become
			// "03月05日", and the year gets "年" appended.
			String[] departDates = departDate.split("-");
			departMonth = departDates[1] + "月" + departDates[2] + "日";
			departYear = departDates[0] + "年";
		}

		if (returnCalendar != null) {
			returnDate = format.format(returnCalendar.getTime());
			String[] returnDates = returnDate.split("-");
			returnMonth = returnDates[1] + "月" + returnDates[2] + "日";
			returnYear = returnDates[0] + "年";
		}

		maxDate = Calendar.getInstance();

		if (dateType != null && dateType.equals("dynamic")) {
			Calendar calendar = Calendar.getInstance();
			// Dynamic window starts three days before today; a day below 1 rolls back into the
			// previous month because Calendar is lenient by default.
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 3);
			Calendar nextAMonth = Calendar.getInstance();
			minDate = calendar.getTime();
			// It ends eleven days after today's day number; a sum past the month's length rolls
			// into the next month.
			maxDate.set(Calendar.DAY_OF_MONTH, nextAMonth.get(Calendar.DAY_OF_MONTH) + 11);
		} else {
			// Default window starts now and ends after the month twelve months ahead.
			minDate = new Date();
			maxDate.add(Calendar.MONTH, 12);
			// The actual maximum plus one overflows on purpose: in a 30-day month the day becomes
			// 31, which rolls over to the 1st of the following month.
			maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);
		}
		
		calendarPickerView = (CalendarPickerView) v.findViewById(R.id.ticket_calendar_view);
		calendarPickerView.setOnDateSelectedListener(new ChangeListener());
		// Dates the picker reports as invalid only produce a short toast and leave the result
		// untouched.
		calendarPickerView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
			@Override
			public void onInvalidDateSelected(Date date) {
				Toast.makeText(getActivity(), "此日期不适用", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 选择日期的滑动视图
	 */
	private void initDatePicker() {
		// The depart calendar is passed here in every mode, and passed again from onDateSelected
		// after each tap.
		calendarPickerView.setDepartCalendar(departCalendar);
		if (returnCalendar != null && ROUND_TRIP.equalsIgnoreCase(tripType)) {
			LogUtils.d("-------------------------111");
			calendarPickerView.setReturnCalendar(returnCalendar);
			// For round trips, only dates strictly after departure and strictly before return
			// count as in between; both end dates return false.
			calendarPickerView.setDateBetweenFilter(new CalendarPickerView.DateBetweenFilter() {
				@Override
				public boolean isDateBetween(Date date) {
					return date.compareTo(departCalendar.getTime()) > 0 && date.compareTo(returnCalendar.getTime()) < 0;
				}
			});
		}

		// Every branch below starts the picker with the same range and single selection; they
		// differ only in which date, if any, is preselected.
		if (isSetDepartDate) {
			LogUtils.d("-------------------------112");
			if (departCalendar != null) {
				LogUtils.d("--------------------------1121");
				calendarPickerView.init(minDate, maxDate.getTime(),calendarResponse)
						.inMode(CalendarPickerView.SelectionMode.SINGLE)
						.withSelectedDate(departCalendar.getTime());
			}
			else {
				LogUtils.d("-------------------------1122");
				calendarPickerView.init(minDate, maxDate.getTime(),calendarResponse)
						.inMode(CalendarPickerView.SelectionMode.SINGLE);
			}
		}
		else {
			LogUtils.d("-------------------------113");
			if (returnCalendar != null) {
				LogUtils.d("-------------------------1131");
				calendarPickerView.init(minDate, maxDate.getTime(),calendarResponse)
						.inMode(CalendarPickerView.SelectionMode.SINGLE)
						.withSelectedDate(returnCalendar.getTime());
			}
			else {
				LogUtils.d("-------------------1132");
				calendarPickerView.init(minDate, maxDate.getTime(),calendarResponse)
						.inMode(CalendarPickerView.SelectionMode.SINGLE);
			}
		}
	}

	/**
	 * 日历选择日期事件
	 */
	private class ChangeListener implements CalendarPickerView.OnDateSelectedListener {

		/**
		 * Stores the tapped date in departCalendar and departDate in every mode, then either
		 * finishes the activity with that date or refuses it with a toast. The date always goes
		 * back under the "departDate" key, with datestyle echoed under "dateselect" so the caller
		 * can tell which leg was picked.
		 */
		@Override
		public void onDateSelected(Date date) {
			// This runs only if departCalendar is null; it sets the +1 and +3 day defaults, but
			// departCalendar is overwritten by the tapped date right after.
			if (departCalendar == null) {
				departCalendar = Calendar.getInstance();
				returnCalendar = Calendar.getInstance();
				departCalendar.set(Calendar.DAY_OF_MONTH, departCalendar.get(Calendar.DAY_OF_MONTH) + 1);
				returnCalendar.set(Calendar.DAY_OF_MONTH, returnCalendar.get(Calendar.DAY_OF_MONTH) + 3);
			}
			
			departCalendar.setTime(date);
			departDate = format.format(departCalendar.getTime());
			calendarPickerView.setDepartCalendar(departCalendar);

			// In depart mode, when cost.returnDate is null or the comparison is false, control
			// falls through to the common result at the end.
			if(datestyle.equals("depart")){
				if(cost.returnDate!=null){
					// In "depart" mode the result is sent early only when cost.returnDate is set
					// and falls before the new depart date; isfirst is never cleared here, so
					// result code 8 is used.
					if(TicketDateUtil.getTimeMinius(departDate, cost.returnDate)){
						if(isfirst){
							if(departDate!=null){
								Intent result = new Intent();
								result.putExtra("departDate", departDate);
								result.putExtra("dateselect", datestyle);
								getActivity().setResult(8, result);
								getActivity().finish();
								return;
							}
						}else{
							Intent result = new Intent();
							result.putExtra("departDate", departDate);
							result.putExtra("dateselect", datestyle);
							getActivity().setResult(REQ_SELECT_DATE, result);
							getActivity().finish();
						}
					}
				}
			}else {
				// Return mode: when the comparison of cost.departDate with the tapped date holds,
				// a toast is shown and the activity stays open for another pick.
				if(TicketDateUtil.getTimeMinius(cost.departDate, departDate)){
					cost.toast(getActivity(), "去程日期不晚于回程日期！");
					return;
				}
			}
			
			// Common exit: returns the tapped date with REQ_SELECT_DATE and closes the activity,
			// so a single accepted tap ends the screen.
			Intent result = new Intent();
			result.putExtra("departDate", departDate);
			result.putExtra("dateselect", datestyle);
			getActivity().setResult(REQ_SELECT_DATE, result);
			getActivity().finish();
		}
	}
	
}
