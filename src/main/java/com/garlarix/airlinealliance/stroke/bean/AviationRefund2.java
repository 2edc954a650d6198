package com.garlarix.airlinealliance.stroke.bean;

/**
 * 申请退票航班: 出发机场, 到达机场, 日期, 时间, 航班号
 */
public class AviationRefund2 extends AviationUnreg2 {

	/**
	 * Same argument order as AviationUnreg2. Swapping onset and anding would swap the airports
	 * shown.
	 */
	public AviationRefund2(String onset, String anding, String year, String time, String order) {
		super(onset, anding, year, time, order);
	}
}
