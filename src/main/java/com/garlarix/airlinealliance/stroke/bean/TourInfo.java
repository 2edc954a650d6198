/*
 * Read-only flight segment of nine string fields. With no setters and no constructor arguments,
 * values reach the fields only through reflection-based parsing, and an absent key leaves its
 * getter returning null.
 */
package com.garlarix.airlinealliance.stroke.bean;

/**
 * 行程中的一个航段 (parsed by Gson from "segments")
 */
public class TourInfo {
	private String flightNo;
	private String deptDate;
	private String deptCode;
	private String arrCode;
	private String terminal;
	private String arrTerminal;
	/**
	 * Dates and times are kept as raw strings, so the reader handles any formatting or comparison.
	 */
	private String deptTime;
	private String arrTime;
	private String orderNoFlight;

	public String getFlightNo() {
		return flightNo;
	}

	public String getDeptDate() {
		return deptDate;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public String getArrCode() {
		return arrCode;
	}

	public String getTerminal() {
		return terminal;
	}

	public String getArrTerminal() {
		return arrTerminal;
	}

	public String getDeptTime() {
		return deptTime;
	}

	public String getArrTime() {
		return arrTime;
	}

	public String getOrderNoFlight() {
		return orderNoFlight;
	}
}
