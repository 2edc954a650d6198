/*
 * Mutable, non-Serializable bean with one getter and setter for each of its 23 fields; every
 * accessor passes its value through unchanged. Because it is not Serializable, it cannot be put in
 * an Intent as a Serializable extra, unlike ConfirmResponse.
 */
package com.garlarix.airlinealliance.tickets.bean;

/**
 * One cabin to confirm before booking (flight/confirm1_2).
 */
public class FlightConfirmRequestBean {

	private String airline;
	private String deptCode;
	private String arrCode;
	/**
	 * Dates and times are separate strings for take-off and arrival, and nothing here checks their
	 * format or order.
	 */
	private String takeOffDate;
	private String takeOffTime;
	private String arrivalDate;
	private String arrivalTime;
	private String flightGroupNo;
	private String cabinCode;
	private String cabinName;
	private String cabinType;
	/**
	 * Two separate cache keys are carried, and each is set and read independently.
	 */
	private String cacheKey;
	private String muCacheKey;
	private String productCode;
	private String type;
	private String terminal;
	private String arrTerminal;
	/**
	 * Passed through as an opaque string with no checks.
	 */
	private String ei;
	private String flightStyle;
	/**
	 * Kept as a string, so a missing value stays null instead of defaulting to false.
	 */
	private String isMeal;
	/**
	 * The price is a whole int while both taxes are doubles, so a total mixing them is computed in
	 * double: 1200 + 50.0 + 50.0 = 1300.0.
	 */
	private int price;
	/**
	 * Being doubles, a tax that is never set reads as 0.0, with no sign that it was missing.
	 */
	private double fuelTax;
	private double airportTax;

	public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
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

	public String getTakeOffDate() {
		return takeOffDate;
	}

	public void setTakeOffDate(String takeOffDate) {
		this.takeOffDate = takeOffDate;
	}

	public String getTakeOffTime() {
		return takeOffTime;
	}

	public void setTakeOffTime(String takeOffTime) {
		this.takeOffTime = takeOffTime;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public String getFlightGroupNo() {
		return flightGroupNo;
	}

	public void setFlightGroupNo(String flightGroupNo) {
		this.flightGroupNo = flightGroupNo;
	}

	public String getCabinCode() {
		return cabinCode;
	}

	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}

	public String getCabinName() {
		return cabinName;
	}

	public void setCabinName(String cabinName) {
		this.cabinName = cabinName;
	}

	public String getCabinType() {
		return cabinType;
	}

	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public String getMuCacheKey() {
		return muCacheKey;
	}

	public void setMuCacheKey(String muCacheKey) {
		this.muCacheKey = muCacheKey;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getArrTerminal() {
		return arrTerminal;
	}

	public void setArrTerminal(String arrTerminal) {
		this.arrTerminal = arrTerminal;
	}

	public String getEi() {
		return ei;
	}

	public void setEi(String ei) {
		this.ei = ei;
	}

	public String getFlightStyle() {
		return flightStyle;
	}

	public void setFlightStyle(String flightStyle) {
		this.flightStyle = flightStyle;
	}

	public String getIsMeal() {
		return isMeal;
	}

	public void setIsMeal(String isMeal) {
		this.isMeal = isMeal;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public double getFuelTax() {
		return fuelTax;
	}

	public void setFuelTax(double fuelTax) {
		this.fuelTax = fuelTax;
	}

	public double getAirportTax() {
		return airportTax;
	}

	public void setAirportTax(double airportTax) {
		this.airportTax = airportTax;
	}
}
