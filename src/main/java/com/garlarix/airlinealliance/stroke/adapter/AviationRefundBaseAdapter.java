/*
 * Reuses the passenger-row adapter unchanged for refund passengers; the constructor only narrows
 * the accepted list to AviationRefund1 items.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;

import com.garlarix.airlinealliance.stroke.bean.AviationRefund1;

import java.util.ArrayList;

/**
 * 申请退票的乘客列表 (姓名, 编号)
 */
public class AviationRefundBaseAdapter extends AviationUnregBaseAdapter {

	public AviationRefundBaseAdapter(Context context, ArrayList<AviationRefund1> itemList) {
		super(context, itemList);
	}
}
