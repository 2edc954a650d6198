/*
 * Shows a bottom-anchored dialog with year, month and day wheels and writes the confirmed date as
 * yyyy-MM-dd into the given TextView. setDates works out the year range from the type and starts
 * the wheels on the date already in the view, or on today. It rebuilds the day wheel whenever the
 * year or month wheel changes, so that wheel always holds that month's day count. On confirm it
 * builds the date from the three wheel positions. NumberAdapter supplies each wheel as a run of
 * consecutive zero-padded numbers.
 */
package com.garlarix.airlinealliance.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.view.datepicker.OnWheelChangedListener;
import com.garlarix.airlinealliance.view.datepicker.WheelAdapter;
import com.garlarix.airlinealliance.view.datepicker.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框：年、月、日三个滚轮，确定后把"yyyy-MM-dd"写进传入的TextView
 */
public class UtilDatel {

	// 出生日期可选的年数
	private static final int BIRTHDAY_YEARS = 100;
	// 航班日期可选的年数（今年和明年）
	private static final int FLIGHT_YEARS = 2;

	private Context mContext;

	public UtilDatel(Context context) {
		mContext = context;
	}

	/**
	 * 弹出日期选择
	 * 
	 * @param view 显示日期的TextView
	 * @param type 1 出生日期（不晚于今天），0 航班日期（不早于今天）
	 */
	public void setDates(final View view, final int type) {
		final Calendar today = Calendar.getInstance();
		final int thisYear = today.get(Calendar.YEAR);
		// With this year Y, type 1 offers Y-99 through Y, and any other type offers Y and Y+1.
		final int minYear = type == 1 ? thisYear - BIRTHDAY_YEARS + 1 : thisYear;
		int years = type == 1 ? BIRTHDAY_YEARS : FLIGHT_YEARS;

		// 默认选中框里已有的日期，没有则为今天
		Calendar selected = Calendar.getInstance();
		try {
			// The view must be a TextView for this cast. Text that does not parse, such as an
			// empty field, falls back to today.
			selected.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
					.parse(((TextView) view).getText().toString()));
		} catch (ParseException e) {
			selected = today;
		}

		View dateView = LayoutInflater.from(mContext).inflate(R.layout.util_datel_dialog, null);
		final WheelView yearWheel = (WheelView) dateView.findViewById(R.id.datel_year_wheel);
		final WheelView monthWheel = (WheelView) dateView.findViewById(R.id.datel_month_wheel);
		final WheelView dayWheel = (WheelView) dateView.findViewById(R.id.datel_day_wheel);
		yearWheel.setAdapter(new NumberAdapter(minYear, years));
		monthWheel.setAdapter(new NumberAdapter(1, 12));
		// Each wheel index is an offset: the year index is year minus minYear, and the month index
		// is Calendar's 0-based month, so item 0 shows "01".
		yearWheel.setCurrentItem(selected.get(Calendar.YEAR) - minYear);
		monthWheel.setCurrentItem(selected.get(Calendar.MONTH));
		// The day wheel is filled only after the year and month positions are set, so its count
		// matches the selected month.
		dayWheel.setAdapter(new NumberAdapter(1, daysOfMonth(minYear + yearWheel.getCurrentItem(),
				monthWheel.getCurrentItem())));
		// The day wheel starts at 1, so the day of the month minus one gives its index.
		dayWheel.setCurrentItem(selected.get(Calendar.DAY_OF_MONTH) - 1);

		// 年、月变化时更新当月天数
		OnWheelChangedListener changedListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The day index is saved before the adapter is replaced and then set again, so the
				// same day stays selected when the new month has it.
				int day = dayWheel.getCurrentItem();
				dayWheel.setAdapter(new NumberAdapter(1, daysOfMonth(minYear
						+ yearWheel.getCurrentItem(), monthWheel.getCurrentItem())));
				dayWheel.setCurrentItem(day);
			}
		};
		yearWheel.addChangingListener(changedListener);
		monthWheel.addChangingListener(changedListener);

		final Dialog dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
		dialog.setContentView(dateView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The width and height changed above take effect only after the modified attributes are
		// passed back to the window.
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);

		dateView.findViewById(R.id.datel_canle_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dateView.findViewById(R.id.datel_sure_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar date = Calendar.getInstance();
				// clear() drops the current time of day, so the formatted date depends only on the
				// three wheels. Month indices already match Calendar's 0-based months.
				date.clear();
				date.set(minYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
						dayWheel.getCurrentItem() + 1);
				((TextView) view).setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
						.format(date.getTime()));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// month从0开始
	private static int daysOfMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Clearing the calendar and setting day 1 makes getActualMaximum report that month's
		// length; for example, February of a leap year gives 29.
		calendar.clear();
		calendar.set(year, month, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 从start起连续count个数字
	 */
	private static class NumberAdapter implements WheelAdapter {

		private int start;
		private int count;

		NumberAdapter(int start, int count) {
			this.start = start;
			this.count = count;
		}

		@Override
		public int getItemsCount() {
			return count;
		}

		@Override
		public String getItem(int index) {
			// Indexes outside 0 to count-1 return null rather than a number.
			if (index < 0 || index >= count) {
				return null;
			}
			// %02d pads single digits, so month 3 shows as "03"; four-digit years are unchanged.
			return String.format(Locale.CHINA, "%02d", start + index);
		}

		@Override
		public int getMaximumLength() {
			// The width comes from the digits of the last value; for example, start 1 and count 12
			// give "12", which is 2.
			return String.valueOf(start + count - 1).length();
		}
	}
}
