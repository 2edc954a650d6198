/*
 * Flight item with five strings fixed in the constructor and read through getters. All five
 * parameters are Strings, so callers must keep the order onset, anding, year, time, order; a swap
 * still compiles.
 */
package com.garlarix.airlinealliance.stroke.bean;

/**
 * 退改签航班: 出发机场, 到达机场, 日期, 时间, 航班号
 */
public class AviationUnreg2 {
	private String onset;
	private String anding;
	private String year;
	private String time;
	private String order;

	public AviationUnreg2(String onset, String anding, String year, String time, String order) {
		this.onset = onset;
		this.anding = anding;
		this.year = year;
		this.time = time;
		this.order = order;
	}

	public String getOnset() {
		return onset;
	}

	public String getAnding() {
		return anding;
	}

	public String getYear() {
		return year;
	}

	public String getTime() {
		return time;
	}

	public String getOrder() {
		return order;
	}
}
