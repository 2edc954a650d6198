/*
 * Feeds a list of personal notices into a list view, each row showing the title, time and content,
 * styled by the notice's status. The list can be swapped through setList. The nested ButlerTime
 * helper formats the current time in the GMT+8 zone as a year-month-day hour:minute string.
 */
package com.garlarix.airlineliancea.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.personal.bean.PersonNoticeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class PersonalBaseAdapter extends BaseAdapter {
	private Context context;
	private List<PersonNoticeBean> itemList;

	public PersonalBaseAdapter(Context context,List<PersonNoticeBean> itemList) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0.
		if (itemList == null) {
			this.itemList = new ArrayList<PersonNoticeBean>();
		}else {
			this.itemList = itemList;
		}
		
	}
	/**
	 * Swaps the backing list directly, with no null check and no refresh. The caller must pass a
	 * non-null list and call notifyDataSetChanged.
	 */
	public void setList(List<PersonNoticeBean> list) {
		itemList = list;
	}

	public int getCount() {
		
		// Logs the item count at error level on every call, and the list view calls this often.
		LogUtils.e("size========="+itemList.size());
		return itemList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View ret;

		if (convertView != null) {
			ret = convertView;
		} else {
			// Passing the parent with false applies the parent's layout params to the row without
			// attaching it, since the list view attaches rows itself.
			ret = LayoutInflater.from(context).inflate(R.layout.personal_notifications_layout, parent, false);
		}

		ViewHolder holder = (ViewHolder) ret.getTag();

		if (holder == null) {
			holder = new ViewHolder();
			holder.personal_notice_title = (TextView) ret.findViewById(R.id.personal_notice_title);
			holder.personal_notice_time = (TextView) ret.findViewById(R.id.personal_notice_time);
			holder.personal_notice_content = (TextView) ret.findViewById(R.id.personal_notice_content);
			holder.personal_notice_next = (ImageView) ret.findViewById(R.id.personal_notice_next);
			holder.personal_no_read_ima = (ImageView) ret.findViewById(R.id.personal_no_read_ima);
			holder.personal_notice_title.setText(itemList.get(position).getNoticeTitle());
			// Status "1" draws the title grey with the expand icon and hides the no-read marker.
			// Any other status uses the teal colour and the blue arrow, and shows the marker.
			if (itemList.get(position).getStatus().equals("1")) {
				holder.personal_notice_title.setTextColor(Color.parseColor("#666666"));
				holder.personal_notice_next.setImageResource(R.drawable.allince_zhankai_image);
				holder.personal_no_read_ima.setVisibility(View.GONE);
			} else {
				holder.personal_notice_title.setTextColor(Color.parseColor("#5ad2c8"));
				holder.personal_notice_next.setImageResource(R.drawable.personal_jiantou_blue_image);
				holder.personal_no_read_ima.setVisibility(View.VISIBLE);
			}

			new ButlerTime();
			holder.personal_notice_time.setText(itemList.get(position).getNoticeTime());
			holder.personal_notice_content.setText(itemList.get(position).getNoticeContent());

		}

		return ret;
	}

	/**
	 * Holds the five child views of one notice row.
	 */
	class ViewHolder {
		TextView personal_notice_title, personal_notice_time,personal_notice_content;
		ImageView personal_notice_next,personal_no_read_ima;
	}
	// 封装系统当前时间类
	public static class ButlerTime {

		private static String mYear, mMonth, mDoy, mHour, mMinute, mSecond;

		/**
		 * This has a String return type, so it is a method rather than a constructor.
		 * Calendar.MONTH is zero-based, so 1 is added. Fields have no zero padding, so minute 5
		 * prints as "5", not "05". The static fields are shared by all instances and overwritten
		 * on each call.
		 */
		public String ButlerTime() {

			Calendar calendar = Calendar.getInstance();

			calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

			mYear = String.valueOf(calendar.get(Calendar.YEAR));

			mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);

			mDoy = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

			mHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));

			mMinute = String.valueOf(calendar.get(Calendar.MINUTE));

			return new StringBuilder(mYear).append("-").append(mMonth).append("-").append(mDoy).append(" ").append(mHour).append(":").append(mMinute).toString();
		}
	}
}
