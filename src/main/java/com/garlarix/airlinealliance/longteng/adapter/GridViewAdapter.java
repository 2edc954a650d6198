package com.garlarix.airlinealliance.longteng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.longteng.bean.LongTengServiceInfo;

import java.util.ArrayList;

/**
 * 贵宾厅服务项目的网格：每格上面是图标，下面是名称
 */
public class GridViewAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<LongTengServiceInfo> mList;

	public GridViewAdapter(Context context, ArrayList<LongTengServiceInfo> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.longteng_gridview_item, parent, false);
			holder = new ViewHolder();
			holder.iconIv = (ImageView) convertView.findViewById(R.id.service_icon_iv_ltgi);
			holder.nameTv = (TextView) convertView.findViewById(R.id.service_name_tv_ltgi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LongTengServiceInfo info = mList.get(position);
		holder.iconIv.setImageResource(info.getImageRId());
		holder.nameTv.setText(info.getName());
		return convertView;
	}

	class ViewHolder {
		ImageView iconIv;
		TextView nameTv;
	}
}
