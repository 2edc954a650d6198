package com.garlarix.airlinealliance.stroke.bean;

/**
 * 履约方式航班: 出发机场, 到达机场, 日期, 时间, 航班号
 */
public class AviationFulfill2 extends AviationUnreg2 {

	/**
	 * Same fields and order as AviationUnreg2: onset, anding, year, time, order.
	 */
	public AviationFulfill2(String onset, String anding, String year, String time, String order) {
		super(onset, anding, year, time, order);
	}
}
