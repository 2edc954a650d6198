package com.garlarix.airlinealliance.view.datepicker;

/**
 * 滚动监听器。
 * 
 */

public interface OnWheelScrollListener {
	/**
	 * 在滚动开始。
	 * @param wheel 滚轮视图被滚动。
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动结束。
	 * @param wheel 滚轮视图被滚动。
	 */
	void onScrollingFinished(WheelView wheel);
}
