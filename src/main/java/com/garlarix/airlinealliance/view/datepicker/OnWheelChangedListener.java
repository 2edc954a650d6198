package com.garlarix.airlinealliance.view.datepicker;

/**
 * 滚动监听器。
 * 
 */

public interface OnWheelChangedListener {
	/**
	 * 当前项要改变。
	 * @param wheel 滚轮对象在改变。
	 * @param oldValue 当前项的ID,在变。
	 * @param newValue 将选择项的ID。
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
