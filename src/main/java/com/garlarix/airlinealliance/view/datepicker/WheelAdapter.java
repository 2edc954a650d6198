package com.garlarix.airlinealliance.view.datepicker;

/**
 * 滚轮视图的适配器。
 *
 */
public interface WheelAdapter {
	/**
	 * 得到项目的数量
	 * @return 项目数
	 */
	public int getItemsCount();
	
	/**
	 * 得到项目
	 * @param index 项目索引
	 * @return 项目内容
	 */
	public String getItem(int index);
	
	/**
	 * 获取最大长度
	 * @return 最大长度
	 */
	public int getMaximumLength();
}
