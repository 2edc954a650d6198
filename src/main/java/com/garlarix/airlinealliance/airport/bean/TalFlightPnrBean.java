/*
 * Holds one record's order, flight, passenger, tktNo, cabin, pnr and status values as text, with a
 * plain getter and setter for each and no checks.
 */
package com.garlarix.airlinealliance.airport.bean;

public class TalFlightPnrBean {
	
	/**
	 * The fields have package access, so other classes in this package can read or write them
	 * without the accessors. Unlike several neighboring beans, this class does not implement
	 * Serializable.
	 */
	String orderNoFlight;
	String flightCode;
	String passengerCode;
	String tktNo;
	String cabin;
	String pnr;
	String status;
	
	public String getOrderNoFlight() {
		return orderNoFlight;
	}
	public void setOrderNoFlight(String orderNoFlight) {
		this.orderNoFlight = orderNoFlight;
	}
	
	public String getFlightCode() {
		return flightCode;
	}
	public void setFlightCode(String flightCode) {
		this.flightCode = flightCode;
	}
	public String getPassengerCode() {
		return passengerCode;
	}
	public void setPassengerCode(String passengerCode) {
		this.passengerCode = passengerCode;
	}
	public String getTktNo() {
		return tktNo;
	}
	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
	}
	
	public String getCabin() {
		return cabin;
	}
	public void setCabin(String cabin) {
		this.cabin = cabin;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
