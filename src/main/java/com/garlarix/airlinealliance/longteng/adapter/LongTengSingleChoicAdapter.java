package com.garlarix.airlinealliance.longteng.adapter;

import android.content.Context;

import com.garlarix.airlineliancea.personal.view.singlechoic_dialog.SingleChoicAdapter;

import java.util.List;

/**
 * 龙腾筛选对话框的单选列表，可换数据
 */
public class LongTengSingleChoicAdapter<T> extends SingleChoicAdapter<T> {

	public LongTengSingleChoicAdapter(Context context, List<T> list, int checkBoxResId) {
		super(context, list, checkBoxResId);
	}

	public void setDate(List<T> list) {
		mList = list;
		notifyDataSetChanged();
	}
}
