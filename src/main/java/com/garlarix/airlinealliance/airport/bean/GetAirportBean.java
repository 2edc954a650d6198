/*
 * Holds one serviceable airport with a getter and setter for each of its ten string fields, and is
 * Serializable so it can be stored or passed as a whole.
 */
package com.garlarix.airlinealliance.airport.bean;

import java.io.Serializable;

/**
 * 一个服务机场（airportOrder/getAirport 的一项）
 */
public class GetAirportBean implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
	 * removing a field makes older serialized copies unreadable.
	 */
	private String id;
	/**
	 * airportCode and id are distinct fields; neither is derived from the other here.
	 */
	private String airportCode;
	private String airportName;
	private String airportCity;
	private String airportPinyin;
	private String airportShortPinyin;
	private String airportType;
	private String status;
	/**
	 * isRecommend and isCar are strings, not booleans, so a check on them compares text values.
	 */
	private String isRecommend;
	private String isCar;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}

	public String getAirportCity() {
		return airportCity;
	}

	public void setAirportCity(String airportCity) {
		this.airportCity = airportCity;
	}

	public String getAirportPinyin() {
		return airportPinyin;
	}

	public void setAirportPinyin(String airportPinyin) {
		this.airportPinyin = airportPinyin;
	}

	public String getAirportShortPinyin() {
		return airportShortPinyin;
	}

	public void setAirportShortPinyin(String airportShortPinyin) {
		this.airportShortPinyin = airportShortPinyin;
	}

	public String getAirportType() {
		return airportType;
	}

	public void setAirportType(String airportType) {
		this.airportType = airportType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getIsCar() {
		return isCar;
	}

	public void setIsCar(String isCar) {
		this.isCar = isCar;
	}

}
