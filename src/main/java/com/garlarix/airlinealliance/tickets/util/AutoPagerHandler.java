/*
 * Advances the ViewPager of PlaneTicktetBookingFragment automatically: each MSG_UPDATE_IMAGE moves
 * one page forward and posts the next update MSG_DELAY ms later. The fragment is held weakly; once
 * it has been collected, messages are only logged and nothing is reposted, so the cycle ends.
 */
package com.garlarix.airlinealliance.tickets.util;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.tickets.fragments.PlaneTicktetBookingFragment;

import java.lang.ref.WeakReference;

/**
 * @fileName AutoPagerHandler.java
 * @description ViewPager自动切换效果Handler
 */
public class AutoPagerHandler extends Handler {
	/**
	 * Delay in milliseconds between automatic page advances.
	 */
	public static final long MSG_DELAY = 3000;

	// message action
	public static final int MSG_UPDATE_IMAGE = 1;
	public static final int MSG_BREAK_SILENT = 2;
	public static final int MSG_KEEP_SILENT = 3;
	public static final int MSG_PAGE_CHANGED = 4;
	/**
	 * Page index the next advance starts from; incremented on each update and overwritten from
	 * msg.arg1 on MSG_PAGE_CHANGED.
	 */
	private int currentItem = 0;
	private WeakReference<PlaneTicktetBookingFragment> weakReference;

	public AutoPagerHandler(WeakReference<PlaneTicktetBookingFragment> weakReference) {
		this.weakReference = weakReference;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		PlaneTicktetBookingFragment activity = weakReference
				.get();
		if (activity == null) {
			LogUtils.d("----------activity==null-------------" + currentItem);
			return;
		}
		// Removing queued updates from the fragment's autohandler first lets MSG_KEEP_SILENT stop
		// the cycle, and leaves MSG_UPDATE_IMAGE or MSG_BREAK_SILENT with only the update they
		// post themselves.
		if (activity.autohandler.hasMessages(MSG_UPDATE_IMAGE)) {
			LogUtils.d("----------hasMessages-------------" + MSG_UPDATE_IMAGE);
			activity.autohandler.removeMessages(MSG_UPDATE_IMAGE);
		}
		LogUtils.d("----------msg.what-------------" + msg.what);
		switch (msg.what) {
		case MSG_UPDATE_IMAGE:
			LogUtils.d("----------currentItem-------------" + currentItem);
			currentItem++;
			activity.viewPager.setCurrentItem(currentItem);
			activity.autohandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
			break;
		case MSG_KEEP_SILENT:
			// 只要不发送消息就暂停了
			break;
		case MSG_BREAK_SILENT:
			activity.autohandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE,
					MSG_DELAY);
			break;
		case MSG_PAGE_CHANGED:
			// For example, arg1 = 3 makes the next update show page 4.
			currentItem = msg.arg1;
			break;
		}
	}
}
