package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;

import com.garlarix.airlinealliance.stroke.bean.AviationFulfill1;

import java.util.ArrayList;

/**
 * 履约方式的乘客列表 (姓名, 编号)
 */
public class AviationFulfillBaseAdapter extends AviationUnregBaseAdapter {

	public AviationFulfillBaseAdapter(Context context, ArrayList<AviationFulfill1> itemList) {
		super(context, itemList);
	}
}
