/*
 * Holds one passenger ticket of a flight order and is Serializable. Getters exist only for
 * firstName, tktNo, flightType, productType and the insurance flag; the other eight fields can be
 * set but not read through this class.
 */
package com.garlarix.airlinealliance.airport.bean;

import java.io.Serializable;

/**
 * 机票订单的一个乘客（每张票一项），及是否已买过某种保险
 */
public class TalFlightPassengerBean implements Serializable {

	/**
	 * The flag is a primitive boolean, so it reads false until setBuySomeInsurace is called, and
	 * it is written along with the strings when serialized.
	 */
	private boolean buySomeInsurace;
	private String orderNoFlight;
	private String passengerCode;
	private String firstName;
	/**
	 * lastName has a setter only, so a full name cannot be rebuilt from this class's getters.
	 */
	private String lastName;
	private String gender;
	private String type;
	private String tktNo;
	private String flightType;
	private String status;
	/**
	 * productType is a string read alongside the flag; nothing here ties the two together.
	 */
	private String productType;
	private String flightNo;
	private String cardId;

	public void setOrderNoFlight(String orderNoFlight) {
		this.orderNoFlight = orderNoFlight;
	}

	public void setPassengerCode(String passengerCode) {
		this.passengerCode = passengerCode;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTktNo() {
		return tktNo;
	}

	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
	}

	public String getFlightType() {
		return flightType;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public boolean isBuySomeInsurace() {
		return buySomeInsurace;
	}

	public void setBuySomeInsurace(boolean buySomeInsurace) {
		this.buySomeInsurace = buySomeInsurace;
	}

}
