/*
 * Holds one flight segment of a flight order as Serializable strings; every field except
 * orderNoFlight has both a getter and a setter.
 */
package com.garlarix.airlinealliance.airport.bean;

import java.io.Serializable;

/**
 * 机票订单的一个航段
 */
public class TalFlightSegmentBean implements Serializable {

	/**
	 * orderNoFlight is write-only here, so a segment cannot be matched back to its order through
	 * this class.
	 */
	private String orderNoFlight;
	private String flightNo;
	/**
	 * Departure date and time are separate strings and are never combined here.
	 */
	private String deptDate;
	private String deptTime;
	private String flightType;
	private String deptCode;
	private String arrCode;

	public void setOrderNoFlight(String orderNoFlight) {
		this.orderNoFlight = orderNoFlight;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getDeptDate() {
		return deptDate;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

	public String getDeptTime() {
		return deptTime;
	}

	public void setDeptTime(String deptTime) {
		this.deptTime = deptTime;
	}

	public String getFlightType() {
		return flightType;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getArrCode() {
		return arrCode;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

}
