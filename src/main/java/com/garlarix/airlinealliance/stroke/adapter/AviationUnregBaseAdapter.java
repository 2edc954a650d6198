/*
 * Binds a list of name-and-number items to list rows, one row per item. Each row is inflated once
 * and then recycled, with its two TextViews cached in a ViewHolder kept as the row's tag. The
 * adapter keeps the caller's list reference rather than a copy.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.stroke.bean.AviationUnreg1;

import java.util.ArrayList;

/**
 * 乘客列表 (姓名, 编号), one row each
 */
public class AviationUnregBaseAdapter extends BaseAdapter {

	/**
	 * The wildcard type lets subclasses pass lists of any AviationUnreg1 subtype, such as
	 * AviationRefund1, so items can be read here but not added.
	 */
	private ArrayList<? extends AviationUnreg1> itemList;
	private Context context;

	public AviationUnregBaseAdapter(Context context, ArrayList<? extends AviationUnreg1> itemList) {
		this.context = context;
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view does not ask for any item.
		return itemList != null ? itemList.size() : 0;
	}

	@Override
	public AviationUnreg1 getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AviationUnreg1 au = itemList.get(position);
		View ret = convertView;
		ViewHolder holder;
		// Only a fresh row is inflated and has its views looked up. A recycled row takes the
		// holder from its tag, which avoids a findViewById on every bind.
		if (ret == null) {
			// Passing the parent with attachToRoot false applies the row layout's params without
			// adding the row to the list.
			ret = LayoutInflater.from(context).inflate(R.layout.aviation_unreg_name_list, parent, false);
			holder = new ViewHolder();
			holder.aviation_unreg_name = (TextView) ret.findViewById(R.id.aviation_unreg_name);
			holder.aviation_unreg_number = (TextView) ret.findViewById(R.id.aviation_unreg_number);
			ret.setTag(holder);
		} else {
			holder = (ViewHolder) ret.getTag();
		}
		holder.aviation_unreg_name.setText(au.getName());
		holder.aviation_unreg_number.setText(au.getNumber());
		return ret;
	}

	private static class ViewHolder {
		private TextView aviation_unreg_name;// 姓名
		private TextView aviation_unreg_number;// 编号
	}
}
