/*
 * Holds text values for one flight contact entry, covering the flight's identifiers and endpoints,
 * tktNo, the filg values and a contact name. Each field has a plain getter and setter with no
 * checks, so it stays null until set and accepts any string, including an empty one.
 */
package com.garlarix.airlinealliance.airport.bean;

public class AirportContactBean {
	
	private String flightNo;
	private String deptCode;
	private String arrCode;
	private String flightSegmentType;
	/**
	 * The date is kept as text and no format is enforced, so parsing or comparing it is left to
	 * callers.
	 */
	private String flightDate;
	private String tktNo;
	private String filgType;
	
	/**
	 * filgNo and contactName are declared apart from the other seven fields, and their accessors
	 * come last, but they behave the same way.
	 */
	private String filgNo;
	private String contactName;
	
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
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
	public String getFlightSegmentType() {
		return flightSegmentType;
	}
	public void setFlightSegmentType(String flightSegmentType) {
		this.flightSegmentType = flightSegmentType;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public String getTktNo() {
		return tktNo;
	}
	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
	}
	public String getFilgType() {
		return filgType;
	}
	public void setFilgType(String filgType) {
		this.filgType = filgType;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getFilgNo() {
		return filgNo;
	}
	public void setFilgNo(String filgNo) {
		this.filgNo = filgNo;
	}

}
