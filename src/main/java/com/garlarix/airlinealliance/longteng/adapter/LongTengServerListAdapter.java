/*
 * Shows a list of LongTengServerRoomInfo records as rows in a list view. getCount, getItem and
 * getItemId read from the list that was passed to the constructor. getView creates each row view
 * once, keeps its child views in a ViewHolder stored as the row's tag, and reuses that row for
 * later positions. It then fills the row from the record at that position and hands the thumbnail
 * URL and the shared options to the ImageLoader.
 */
package com.garlarix.airlinealliance.longteng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.longteng.bean.LongTengServerRoomInfo;

import java.util.ArrayList;

/**
 * @Description:长腾服务列表ListView的方配置器
 */

public class LongTengServerListAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Records behind the rows; this may be null, and then getCount reports zero and getItem
	 * returns null.
	 */
	private ArrayList<LongTengServerRoomInfo> mList;

	private ImageLoader imageLoader;
	/**
	 * Display options passed to every displayImage call, so all thumbnails load with the same
	 * settings.
	 */
	DisplayImageOptions options;

	public LongTengServerListAdapter(Context context,
			ArrayList<LongTengServerRoomInfo> list, DisplayImageOptions options,
			ImageLoader imageLoader) {
		mContext = context;
		mList = list;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end gives null rather than an exception; with 3 records, position 3
		// returns null.
		if (mList != null && mList.size() > position) {
			return mList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, or -1 when the list is null or the position is past its
		// end.
		return (mList == null || mList.size() <= position) ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The row is inflated with its parent but not attached, so it takes the list's layout
		// params; the holder goes into the tag so recycled rows skip the id lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.long_teng_server_list_item_layout, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries the holder set in the inflate branch.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		LongTengServerRoomInfo info = mList.get(position);
		// 缩略图
		imageLoader.displayImage(info.getFdimgurl(),
				viewHolder.thumbnailsIv, options);
		// 推荐图片
		String hotCondition = info.getHot();
		// The flag is hidden first because a recycled row may still show it from an earlier
		// record; only a hot value of "1" in any case shows it, while null, "0" or any other value
		// leave it hidden.
		viewHolder.flagIv.setVisibility(View.GONE);
		if (hotCondition != null) {
			if ("1".equalsIgnoreCase(hotCondition)) {

				viewHolder.flagIv.setVisibility(View.VISIBLE);
			} else if ("0".equalsIgnoreCase(hotCondition)) {
				viewHolder.flagIv.setVisibility(View.GONE);
			}
		}

		viewHolder.serverNameTv.setText(info
				.getFdname());
		viewHolder.terminalNameTv.setText(info.getFdterminal());
		viewHolder.gateNameTv.setText(info.getFdboardinggate());
		viewHolder.securityLocationTv.setText(info.getFdinspection());
		// Sales count, rating and price are set as text straight from the record, with no
		// formatting here.
		viewHolder.numSalesPerMonthTv.setText(info.getSaleCount());
		viewHolder.numFavorableCommentTv.setText(info.getOpinionPer());
		viewHolder.priceTv.setText(info.getFdlastprice());

		// 提示消息
		viewHolder.toastLy.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Keeps the row's child views, found once for each inflated row, so getView only has to set
	 * values.
	 */
	class ViewHolder {

		ImageView thumbnailsIv;
		ImageView flagIv;

		TextView serverNameTv;

		TextView terminalNameTv;

		TextView gateNameTv;

		TextView securityLocationTv;

		TextView numSalesPerMonthTv;

		TextView numFavorableCommentTv;

		TextView priceTv;

		LinearLayout toastLy;
		TextView toastFlightNoTv;
		TextView toastGateNameTv;

		/**
		 * Finds each child by id in the inflated row layout; the casts rely on the layout giving
		 * these ids the matching view types.
		 */
		public ViewHolder(View view) {
			thumbnailsIv = (ImageView) view
					.findViewById(R.id.thumbnails_iv_ltsli);
			flagIv = (ImageView) view.findViewById(R.id.flag_iv_ltsli);
			serverNameTv = (TextView) view.findViewById(R.id.name_tv_ltsli);
			terminalNameTv = (TextView) view
					.findViewById(R.id.terminal_tv_ltsli);
			gateNameTv = (TextView) view.findViewById(R.id.gate_name_tv_ltsli);
			securityLocationTv = (TextView) view
					.findViewById(R.id.security_location_tv_ltsli);
			numSalesPerMonthTv = (TextView) view
					.findViewById(R.id.num_sales_per_month_tv_ltsli);
			numFavorableCommentTv = (TextView) view
					.findViewById(R.id.num_favorable_comment_tv_ltsli);
			priceTv = (TextView) view.findViewById(R.id.price_tv_ltsli);
			toastLy = (LinearLayout) view.findViewById(R.id.toast_ly_ltsli);
			toastFlightNoTv = (TextView) view
					.findViewById(R.id.no_flight_ly_ltsli);
			toastGateNameTv = (TextView) view
					.findViewById(R.id.num_gate_tv_ltsli);
		}
	}

}
