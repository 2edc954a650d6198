/*
 * Binds one flight per row for the nested list inside a travel-day group. Each row shows the
 * airline name from SplitUtil.getAirline before the flight number, the departure and arrival codes
 * passed through Util.setFilgtStr with the terminal appended when present, and the two times after
 * fixed labels. Views are looked up once per inflated row and kept in a ViewHolder stored as the
 * view's tag.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.bean.TourInfo;
import com.garlarix.airlinealliance.stroke.http.SplitUtil;
import com.garlarix.airlinealliance.util.Util;

import java.util.List;

public class AviationAllStrokeAdapter2 extends BaseAdapter {

	/**
	 * Flights of one group; a null list yields an empty inner list.
	 */
	private List<TourInfo> itemList;
	/**
	 * 上下文
	 */
	private Context context;

	public AviationAllStrokeAdapter2(Context context,
			List<TourInfo> tourInfos) {
		this.context = context;
		this.itemList = tourInfos;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = null;
		final TourInfo tfo = itemList.get(position);
		if (convertView != null) {
			ret = convertView;
		} else {
			ret = LayoutInflater.from(context).inflate(
					R.layout.aviation_all_stroke_list_item, parent, false);
		}
		ViewHolder holder = (ViewHolder) ret.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.FlightNumber = (TextView) ret
					.findViewById(R.id.aviation_airline_tv);
			holder.DeptCode = (TextView) ret
					.findViewById(R.id.aviation_dep_airport_tv);
			holder.ArrCode = (TextView) ret
					.findViewById(R.id.aviation_arr_airport_tv);
			holder.DeptDate = (TextView) ret
					.findViewById(R.id.aviation_dep_time_tv);
			holder.ArrDate = (TextView) ret
					.findViewById(R.id.aviation_arr_time_tv);

			ret.setTag(holder);
		}
		// Every holder field is written on each bind, both when a value is present and when it is
		// missing, so a recycled row never keeps text from its previous flight.
		holder.FlightNumber
				.setText(SplitUtil.getAirline(tfo.getFlightNo()) + " "
						+ tfo.getFlightNo());
		LogUtils.d("SplitUtil.getAirline" + SplitUtil.getAirline(tfo.getFlightNo()) + tfo.getFlightNo());

		Log.i("tag",tfo.getTerminal()+"-"+tfo.getArrTerminal());

		// A terminal equal to the literal string "null" counts as missing, so only the formatted
		// code is shown; otherwise the terminal, say "T2", is appended directly after the code
		// with no separator.
		if (tfo.getTerminal() != null && !tfo.getTerminal().equals("null")) {
			holder.DeptCode.setText(Util.setFilgtStr(tfo.getDeptCode())+ tfo.getTerminal());
		} else {
			holder.DeptCode.setText(Util.setFilgtStr(tfo.getDeptCode()));
		}

		// Same rule as for departure, applied to the arrival terminal.
		if (tfo.getArrTerminal() != null && !tfo.getArrTerminal().equals("null")) {
			holder.ArrCode.setText(Util.setFilgtStr(tfo.getArrCode())+ tfo.getArrTerminal());
		} else {
			holder.ArrCode.setText(Util.setFilgtStr(tfo.getArrCode()));
		}
		// A null time still writes the bare label, which overwrites any time left on a recycled
		// row.
		if (tfo.getDeptTime() != null) {
			holder.DeptDate.setText("出发 " + tfo.getDeptTime());
		} else {
			holder.DeptDate.setText("出发 ");
		}
		if (tfo.getArrTime() != null) {
			holder.ArrDate.setText("到达 " + tfo.getArrTime());
		} else {
			holder.ArrDate.setText("到达 ");
		}
		return ret;
	}

	class ViewHolder {

		TextView FlightNumber;// 航班号
		TextView DeptCode;// 出发机场
		TextView ArrCode;// 到达机场
		TextView DeptDate;// 出发时间
		TextView ArrDate;// 到达时间

	}
}
