/*
 * Renders a list of travel-day groups, each row showing a date and a nested ListView of that day's
 * flights supplied by AviationAllStrokeAdapter2. getView builds the inner adapter, sizes the inner
 * ListView to fit all its rows, and wires two gestures on it: a tap opens StrokeDetailsActivity
 * with the tapped flight's fields, and a long press opens a delete confirmation dialog. The field
 * flag, shared by all rows, links the two gestures: a long press clears it so the tap that follows
 * is ignored, and either dialog button sets it again. Confirming deletion hands the group and
 * child positions to the activity's OnItemBtnClickListener.onDel.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.activity.AviationAllStrokeActivity;
import com.garlarix.airlinealliance.stroke.activity.StrokeDetailsActivity;
import com.garlarix.airlinealliance.stroke.bean.TourListBean;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;

import java.util.List;

public class AviationAllStrokeAdapter extends BaseAdapter {
	/**
	 * Groups shown as rows; a null list makes getCount report zero and getItem return null.
	 */
	private List<TourListBean> itemList;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 回调接口
	 */
	AviationAllStrokeActivity.OnItemBtnClickListener mClickListener;

	public AviationAllStrokeAdapter(Context context,
			List<TourListBean> itemList, AviationAllStrokeActivity.OnItemBtnClickListener mClickListener) {
		this.context = context;
		this.itemList = itemList;
		this.mClickListener = mClickListener;
	}

	@Override
	public int getCount() {
		int ret = 0;
		if (itemList != null) {
			ret = itemList.size();
		}
		return ret;
	}

	@Override
	public Object getItem(int position) {
		Object ret = null;
		if (itemList != null) {
			ret = itemList.get(position);

		}
		return ret;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View ret = null;
		// Read before binding so the listeners created below capture this row's bean; position
		// must be below getCount.
		final TourListBean tfo = itemList.get(position);

		if (convertView != null) {
			ret = convertView;
		} else {
			ret = LayoutInflater.from(context).inflate(
					R.layout.aviation_all_stroke_list, parent, false);
		}

		// The tag holds the cached view lookups; a freshly inflated view has none, so the holder
		// is built once per view and reused whenever that view is recycled.
		ViewHolder holder = (ViewHolder) ret.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.StrokeData = (TextView) ret
					.findViewById(R.id.tv_avaiation_year);
			holder.contentListView = (ListView) ret
					.findViewById(R.id.aviation_contetn_list);
			ret.setTag(holder);
		}

		LogUtils.d("tfo.getDate()===============" + tfo.getDate());
		// The literal string "null" is treated like a missing date, so the date view is
		// left empty.
		if (tfo.getDate() != null && !tfo.getDate().equals("null")) {
			holder.StrokeData.setText(TicketDateUtil.getMonDay(tfo.getDate()));
		} else {
			holder.StrokeData.setText("");
		}

		// A new inner adapter is created on every bind, so a recycled row's nested list always
		// reflects the current group's getTourInfos.
		AviationAllStrokeAdapter2 contentAdpter = new AviationAllStrokeAdapter2(
				context, tfo.getTourInfos());
		// Sizing calls the inner adapter directly rather than the ListView's adapter, so it can
		// run before setAdapter.
		refreshListViewHeigh(contentAdpter, holder.contentListView);
		holder.contentListView.setAdapter(contentAdpter);

		holder.contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int childPostion, long id) {
				// 长按删除期间不进入详情
				if (flag) {
					LogUtils.d("dinaji****************");
					// Each extra is read from the child at the tapped index, so childPostion
					// indexes getTourInfos of the group captured as tfo.
					Intent strokedetails = new Intent(context,
							StrokeDetailsActivity.class);
					strokedetails.putExtra("filgNo", tfo.getTourInfos()
							.get(childPostion).getFlightNo());
					strokedetails.putExtra("depDate", tfo.getTourInfos()
							.get(childPostion).getDeptDate());
					strokedetails.putExtra("arrCode", tfo.getTourInfos()
							.get(childPostion).getArrCode());
					strokedetails.putExtra("depCode", tfo.getTourInfos()
							.get(childPostion).getDeptCode());
					strokedetails.putExtra("ovderNum", tfo.getTourInfos()
							.get(childPostion).getOrderNoFlight());
					context.startActivity(strokedetails);

				}
			}
		});

		holder.contentListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, final int childPostions, long arg3) {
						// Cleared first because returning false leaves the long press unconsumed,
						// so the item click that follows still fires; with flag false that click
						// does not open details.
						flag = false;
						setDelDialog(position, childPostions);
						return false;
					}
				});

		return ret;
	}

	/**
	 * Measures each inner row with unspecified size (measure(0, 0) means UNSPECIFIED on both
	 * axes), sums the heights and adds one divider between each pair of rows, then fixes that
	 * height on the ListView so a list nested in another list's row shows every row without
	 * scrolling of its own. Example: three rows of 120 px with a 2 px divider give 360 + 2 × 2 =
	 * 364 px.
	 */
	public void refreshListViewHeigh(
			AviationAllStrokeAdapter2 passangerAdpter, ListView contactList) {
		int totalHeight = 0;
		for (int i = 0; i < passangerAdpter.getCount(); i++) { // getCount()返回数据项的数目
			View listItem = passangerAdpter.getView(i, null, contactList);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = contactList.getLayoutParams();
		params.height = totalHeight
				+ (contactList.getDividerHeight() * (passangerAdpter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		contactList.setLayoutParams(params);

	}

	/**
	 * Shared by every row of this adapter: true lets taps open details, false while a delete
	 * dialog opened by a long press is showing.
	 */
	boolean flag = true;

	/**
	 * Cached lookups for one group row, stored as the row view's tag.
	 */
	class ViewHolder {
		TextView StrokeData;
		ListView contentListView;
	}

	// 删除旅游出行
	private void setDelDialog(final int groupPostion, final int childPostion) {
		// Not cancelable, so the dialog closes only through one of its buttons, and each button
		// sets flag back to true.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确定删除吗").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						flag = true;
						// The positions are those captured at the long press; what deleting means
						// is left to the callback.
						mClickListener.onDel(groupPostion, childPostion);
						dialog.cancel();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						flag = true;
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
