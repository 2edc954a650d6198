package com.garlarix.airlineliancea.personal.view.singlechoic_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;

import java.util.List;

/**
 * 单选列表的适配器：每行一个文字和一个勾选标记，选中的是第mSelectItem行
 */
public class SingleChoicAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mList;
	private int mCheckBoxResId;
	public int mSelectItem = -1;

	public SingleChoicAdapter(Context context, List<T> list, int checkBoxResId) {
		mContext = context;
		mList = list;
		mCheckBoxResId = checkBoxResId;
	}

	public void setSelectItem(int selectItem) {
		mSelectItem = selectItem;
		notifyDataSetChanged();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.single_choice_list_item, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.single_choice_item_tv);
		ImageView checkView = (ImageView) convertView.findViewById(R.id.single_choice_item_check_iv);
		textView.setText(String.valueOf(mList.get(position)));
		checkView.setImageResource(mCheckBoxResId);
		checkView.setSelected(position == mSelectItem);
		return convertView;
	}
}
