/*
 * Keeps a static list of activities so that they can all be finished together. Pushing creates the
 * list on first use. popAllActivity finishes each non-null entry and then empties the list.
 */
package com.garlarix.airlinealliance.dynamic.util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 航班动态的界面栈：查询界面入栈，添加航班时全部关闭后重新打开查询界面
 */
public class DynamicActivityUtils {

	/**
	 * The list holds each pushed activity until popAllActivity runs; it is null until the first
	 * push.
	 */
	private static ArrayList<Activity> activitylist;

	//压进Activity任务队列
	public static void pushActivtity(Activity activity) {
		if (activitylist == null) {
			activitylist = new ArrayList<Activity>();
		}
		activitylist.add(activity);
	}

	//出栈所有Activity
	public static void popAllActivity() {
		if (activitylist == null) {
			return;
		}
		for (Activity activity : activitylist) {
			if (activity != null) {
				activity.finish();
			}
		}
		activitylist.clear();
	}
}
