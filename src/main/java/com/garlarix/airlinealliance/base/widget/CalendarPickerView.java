/*
 * A ListView whose rows are whole months, each built on demand as a title, an optional weekday
 * header and week rows of day cells. init fixes the range, lists one Calendar per month and
 * returns a FluentInitializer for the mode and the first selection. The depart, return and filter
 * setters each store their value and redraw the list. getView reads that shared state to set each
 * cell's flags, text, colour and click handler. A click goes through onCellClicked, and
 * CalendarCellView turns the flags into drawable states.
 */
package com.garlarix.airlinealliance.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.bean.LowerPriceCalendarResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A scrolling list of months, one grid of days each, to pick a date between a first day and an
 * end (excluded). Days outside the range cannot be picked; tapping one tells the invalid-date
 * listener, tapping a good one selects it and tells the date listener. The depart and return days
 * and the days between them (by the filter) are marked with the calendar_cell states, so the day
 * background (a selector over those states) shows them.
 */
public class CalendarPickerView extends ListView {

	public enum SelectionMode {
		SINGLE
	}

	/**
	 * These labels start with Sunday to match the grid, which getView also starts on a Sunday.
	 */
	private static final String[] WEEK_DAYS = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Each entry is midnight on the first day of a month, in order from minDate's month.
	 */
	private final List<Calendar> months = new ArrayList<Calendar>();
	private final MonthAdapter adapter = new MonthAdapter();
	private Calendar minCal;
	private Calendar maxCal;
	/**
	 * While a day is selected, it takes the depart mark and departCal is ignored; see getView.
	 */
	private Calendar selectedCal;
	private Calendar departCal;
	private Calendar returnCal;
	private SelectionMode selectionMode = SelectionMode.SINGLE;
	private OnDateSelectedListener dateListener;
	private OnInvalidDateSelectedListener invalidDateListener;
	private DateBetweenFilter dateBetweenFilter;

	private int dayBackgroundResId;
	private ColorStateList dayTextColor;
	private int titleTextColor;
	private int headerTextColor;
	private boolean displayHeader;
	private SimpleDateFormat monthNameFormat;

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarPickerView);
		int background = a.getColor(R.styleable.CalendarPickerView_android_background,
				getResources().getColor(R.color.calendar_bg));
		int dividerColor = a.getColor(R.styleable.CalendarPickerView_dividerColor,
				getResources().getColor(R.color.calendar_divider));
		dayBackgroundResId = a.getResourceId(R.styleable.CalendarPickerView_dayBackground,
				R.drawable.calendar_bg_selector);
		// This has no default. When it is null, getView picks a plain colour for each cell from
		// its flags.
		dayTextColor = a.getColorStateList(R.styleable.CalendarPickerView_dayTextColor);
		titleTextColor = a.getColor(R.styleable.CalendarPickerView_titleTextColor,
				getResources().getColor(R.color.calendar_month_title_text));
		displayHeader = a.getBoolean(R.styleable.CalendarPickerView_displayHeader, true);
		headerTextColor = a.getColor(R.styleable.CalendarPickerView_headerTextColor,
				getResources().getColor(R.color.calendar_week_title_text));
		a.recycle();
		setBackgroundColor(background);
		setDivider(new ColorDrawable(dividerColor));
		setDividerHeight(1);
		setCacheColorHint(background);
		monthNameFormat = new SimpleDateFormat(context.getString(R.string.month_name_format));
		setAdapter(adapter);
	}

	/**
	 * Days from minDate up to (not including) maxDate can be picked. The prices of the low-price
	 * calendar are not shown here.
	 */
	public FluentInitializer init(Date minDate, Date maxDate, LowerPriceCalendarResponse calendarResponse) {
		// dayOf cuts both bounds to midnight, so before() compares whole days.
		minCal = dayOf(minDate);
		maxCal = dayOf(maxDate);
		selectedCal = null;
		selectionMode = SelectionMode.SINGLE;
		months.clear();
		// The loop adds each month whose first day falls before maxCal. For example, 15 March to
		// 10 May lists March, April and May. An end of 1 June, at midnight, stops after May.
		Calendar month = (Calendar) minCal.clone();
		month.set(Calendar.DAY_OF_MONTH, 1);
		while (month.before(maxCal)) {
			months.add((Calendar) month.clone());
			month.add(Calendar.MONTH, 1);
		}
		adapter.notifyDataSetChanged();
		// A new FluentInitializer is returned on each call. It works on this view's fields, so its
		// calls must follow this init.
		return new FluentInitializer();
	}

	public void setDepartCalendar(Calendar departCalendar) {
		// Passing null removes the depart mark; any other value is cut to midnight.
		departCal = departCalendar == null ? null : dayOf(departCalendar.getTime());
		adapter.notifyDataSetChanged();
	}

	public void setReturnCalendar(Calendar returnCalendar) {
		returnCal = returnCalendar == null ? null : dayOf(returnCalendar.getTime());
		adapter.notifyDataSetChanged();
	}

	public void setDateBetweenFilter(DateBetweenFilter dateBetweenFilter) {
		this.dateBetweenFilter = dateBetweenFilter;
		adapter.notifyDataSetChanged();
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.dateListener = listener;
	}

	public void setOnInvalidDateSelectedListener(OnInvalidDateSelectedListener listener) {
		this.invalidDateListener = listener;
	}

	private static Calendar dayOf(Date date) {
		// Calendar.getInstance uses the default time zone and locale, so "day" means the local
		// day.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	private boolean isSelectable(Calendar day) {
		// A day can be picked only when it lies from minCal up to, but not including, maxCal.
		// Before init, minCal is null and no day can be picked.
		return minCal != null && !day.before(minCal) && day.before(maxCal);
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		// Year and day-of-year together identify one day. A null on either side compares as not
		// the same.
		return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	private void onCellClicked(CalendarCellView cell) {
		Calendar day = dayOf(cell.date);
		// Unpickable days leave the selection unchanged and only tell the invalid-date listener,
		// which gets the cell's own date.
		if (!isSelectable(day)) {
			if (invalidDateListener != null) {
				invalidDateListener.onInvalidDateSelected(cell.date);
			}
			return;
		}
		// The list is redrawn before the listener runs, and the listener gets the day at midnight.
		selectedCal = day;
		adapter.notifyDataSetChanged();
		if (dateListener != null) {
			dateListener.onDateSelected(day.getTime());
		}
	}

	/**
	 * Chained after init: the selection mode, then the day selected at first (its month is
	 * scrolled to).
	 */
	public class FluentInitializer {

		public FluentInitializer inMode(SelectionMode mode) {
			selectionMode = mode;
			return this;
		}

		public FluentInitializer withSelectedDate(Date selectedDate) {
			Calendar day = dayOf(selectedDate);
			// A date outside the range is ignored entirely: there is no selection and no scroll.
			if (isSelectable(day)) {
				selectedCal = day;
				for (int i = 0; i < months.size(); i++) {
					if (months.get(i).get(Calendar.YEAR) == day.get(Calendar.YEAR)
							&& months.get(i).get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
						// The month entries are unique, so at most one row matches, and the list
						// scrolls to it.
						setSelection(i);
					}
				}
				adapter.notifyDataSetChanged();
			}
			return this;
		}
	}

	private class MonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Object getItem(int position) {
			return months.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			// Rows are never enabled as list items, so the whole month does not react as one item;
			// taps reach only the day cells' own listeners.
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so each call builds the month again from the current fields.
			Context context = getContext();
			float density = getResources().getDisplayMetrics().density;
			LinearLayout monthView = new LinearLayout(context);
			monthView.setOrientation(LinearLayout.VERTICAL);
			Calendar month = months.get(position);

			TextView title = new TextView(context);
			title.setText(monthNameFormat.format(month.getTime()));
			title.setTextColor(titleTextColor);
			title.setTextSize(16);
			title.setGravity(Gravity.CENTER);
			title.setBackgroundColor(getResources().getColor(R.color.calendar_month_title_bg));
			title.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
			monthView.addView(title);

			if (displayHeader) {
				LinearLayout header = newRow(context);
				for (int i = 0; i < 7; i++) {
					TextView day = new TextView(context);
					day.setText(WEEK_DAYS[i]);
					day.setTextColor(headerTextColor);
					day.setGravity(Gravity.CENTER);
					day.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
					header.addView(day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				}
				monthView.addView(header);
			}

			// Today and the next two days are worked out on each call, so their labels follow a
			// change of date.
			Calendar today = dayOf(new Date());
			Calendar tomorrow = (Calendar) today.clone();
			tomorrow.add(Calendar.DATE, 1);
			Calendar dayAfterTomorrow = (Calendar) today.clone();
			dayAfterTomorrow.add(Calendar.DATE, 2);
			Calendar day = (Calendar) month.clone();
			// Step back to the Sunday on or before the first of the month. SUNDAY is 1, so a month
			// that starts on a Wednesday (4) goes back 3 days.
			day.add(Calendar.DATE, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
			int cellHeight = (int) (44 * density);
			// One row of seven cells is added per pass until the next row would start outside the
			// month. For example, a 28-day month that starts on Sunday gives 4 rows, and a 31-day
			// month that starts on Saturday gives 6.
			do {
				LinearLayout week = newRow(context);
				for (int i = 0; i < 7; i++) {
					final CalendarCellView cell = new CalendarCellView(context);
					// Cells outside the month keep empty text, no click handler and all flags
					// false.
					boolean currentMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
					cell.date = day.getTime();
					cell.setGravity(Gravity.CENTER);
					cell.setBackgroundResource(dayBackgroundResId);
					if (currentMonth) {
						cell.currentMonth = true;
						cell.selectable = isSelectable(day);
						cell.today = sameDay(day, today);
						cell.tomorrow = sameDay(day, tomorrow);
						cell.dayAfterTomorrow = sameDay(day, dayAfterTomorrow);
						// The selected day takes the depart mark. departCal is marked only when
						// nothing is selected.
						cell.depart = sameDay(day, selectedCal) || (selectedCal == null && sameDay(day, departCal));
						cell.returnDay = sameDay(day, returnCal);
						cell.between = dateBetweenFilter != null && dateBetweenFilter.isDateBetween(day.getTime());
						// The label order is today, then tomorrow, then the day after, then the
						// plain day number.
						if (cell.today) {
							cell.setText(R.string.today);
						} else if (cell.tomorrow) {
							cell.setText(R.string.tomorrow);
						} else if (cell.dayAfterTomorrow) {
							cell.setText(R.string.day_after_tomorrow);
						} else {
							cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
						}
						// A dayTextColor from the layout applies to every cell. Without one, the
						// colour order is depart, then unpickable, then today, then active.
						cell.setTextColor(dayTextColor != null ? dayTextColor : ColorStateList.valueOf(getResources()
								.getColor(cell.depart ? R.color.calendar_text_selected
										: !cell.selectable ? R.color.calendar_text_unselectable
												: cell.today ? R.color.calendar_today_text : R.color.calendar_text_active)));
						// Unpickable days in the month also get this handler, so that tapping them
						// reaches the invalid-date listener.
						cell.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onCellClicked(cell);
							}
						});
					}
					// The flags are set after the cell is created, so its drawable state must be
					// rebuilt for the background selector to see them.
					cell.refreshDrawableState();
					// Width 0 with weight 1 gives each cell a seventh of the row, at a fixed 44dp
					// height.
					week.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
					day.add(Calendar.DATE, 1);
				}
				monthView.addView(week);
			} while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
			return monthView;
		}

		private LinearLayout newRow(Context context) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			return row;
		}
	}

	public interface OnDateSelectedListener {
		void onDateSelected(Date date);
	}

	public interface OnInvalidDateSelectedListener {
		void onInvalidDateSelected(Date date);
	}

	/**
	 * Tells which days lie between the depart and the return day.
	 */
	public interface DateBetweenFilter {
		boolean isDateBetween(Date date);
	}

	/**
	 * One day of a month grid; empty outside the month. Its drawable state carries the
	 * calendar_cell states of the day.
	 */
	public static class CalendarCellView extends TextView {

		private static final int[] STATE_SELECTABLE = { R.attr.state_selectable };
		private static final int[] STATE_CURRENT_MONTH = { R.attr.state_current_month };
		private static final int[] STATE_TODAY = { R.attr.state_today };
		private static final int[] STATE_TOMORROW = { R.attr.state_tomorrow };
		private static final int[] STATE_DAY_AFTER_TOMORROW = { R.attr.state_day_after_tomorrow };
		private static final int[] STATE_DEPART = { R.attr.state_depart };
		private static final int[] STATE_RETURN = { R.attr.state_return };
		private static final int[] STATE_BETWEEN = { R.attr.state_between };

		Date date;
		boolean selectable, currentMonth, today, tomorrow, dayAfterTomorrow, depart, returnDay, between;

		public CalendarCellView(Context context) {
			super(context);
		}

		@Override
		protected int[] onCreateDrawableState(int extraSpace) {
			// mergeDrawableStates writes into spare room in the array, so 8 extra slots are
			// reserved, one for each custom state below.
			int[] state = super.onCreateDrawableState(extraSpace + 8);
			if (selectable) {
				mergeDrawableStates(state, STATE_SELECTABLE);
			}
			if (currentMonth) {
				mergeDrawableStates(state, STATE_CURRENT_MONTH);
			}
			if (today) {
				mergeDrawableStates(state, STATE_TODAY);
			}
			if (tomorrow) {
				mergeDrawableStates(state, STATE_TOMORROW);
			}
			if (dayAfterTomorrow) {
				mergeDrawableStates(state, STATE_DAY_AFTER_TOMORROW);
			}
			if (depart) {
				mergeDrawableStates(state, STATE_DEPART);
			}
			if (returnDay) {
				mergeDrawableStates(state, STATE_RETURN);
			}
			if (between) {
				mergeDrawableStates(state, STATE_BETWEEN);
			}
			return state;
		}
	}
}
