/*
 * Holds the return segment of a flight order as seventeen string fields, each with a setter and
 * none with a getter, so its values can be filled but not read back through this class.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 机票订单的返程航段
 */
public class TalFlightLeavetBean {

	/**
	 * orderNoFlight has the same name and type as the field in TalFlightOrderBean,
	 * TalFlightPassengerBean and TalFlightSegmentBean.
	 */
	private String orderNoFlight;
	private String flightCode;
	private String flightNo;
	private String airlineCode;
	private String deptCode;
	private String arrCode;
	/**
	 * Departure is split over deptDate and deptTime, with arrDate and arrTime for arrival, all as
	 * strings.
	 */
	private String deptDate;
	private String deptTime;
	private String arrDate;
	private String cabin;
	private String cabinName;
	private String flightType;
	/**
	 * Adult and child ticket prices, foundPrice and fuelPrice are separate strings; no total is
	 * computed here.
	 */
	private String tktPriceAdult;
	private String tktPriceChild;
	private String foundPrice;
	private String fuelPrice;
	private String arrTime;

	public void setOrderNoFlight(String orderNoFlight) {
		this.orderNoFlight = orderNoFlight;
	}

	public void setFlightCode(String flightCode) {
		this.flightCode = flightCode;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

	public void setDeptTime(String deptTime) {
		this.deptTime = deptTime;
	}

	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public void setCabinName(String cabinName) {
		this.cabinName = cabinName;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public void setTktPriceAdult(String tktPriceAdult) {
		this.tktPriceAdult = tktPriceAdult;
	}

	public void setTktPriceChild(String tktPriceChild) {
		this.tktPriceChild = tktPriceChild;
	}

	public void setFoundPrice(String foundPrice) {
		this.foundPrice = foundPrice;
	}

	public void setFuelPrice(String fuelPrice) {
		this.fuelPrice = fuelPrice;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

}
