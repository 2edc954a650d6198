/*
 * Feeds StrokeTest2 reminders to the shared reminder-row adapter. The unchecked double cast
 * through List<?> holds because every StrokeTest2 is a StrokeMessageInfo.
 */
package com.garlarix.airlinealliance.stroke.adapter;

import android.content.Context;

import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;
import com.garlarix.airlinealliance.stroke.bean.StrokeTest2;

import java.util.List;

/**
 * 示例行程的提醒列表: the rows of AviationStrokeBaseAdapter over StrokeTest2 items
 */
public class StrokeTestAdapter extends AviationStrokeBaseAdapter {

	@SuppressWarnings("unchecked")
	public StrokeTestAdapter(Context context, List<StrokeTest2> itemList) {
		super(context, (List<StrokeMessageInfo>) (List<?>) itemList);
	}
}
