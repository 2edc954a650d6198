/*
 * Serializable, mutable airport record with a getter and setter for each field. Every accessor
 * passes its value through unchanged, except that the id and selectNum getters box their int.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

/**
 * 机场（城市）信息：机场列表接口、本地 airports 表和城市选择界面共用。
 * airportPinyin 也用作分组标题（热门城市、历史记录、附近机场）；province、country、continent 只有贵宾厅机场列表填写。
 */
public class CityModel implements Serializable {

	/**
	 * A fixed serialVersionUID lets data serialized earlier still deserialize after compatible
	 * field changes, instead of failing on a computed id mismatch.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so an id that was never set reads as 0, not null.
	 */
	private int id;
	private String status;
	private String airportType;
	private String airportShortPinyin;
	private String airportPinyin;
	private String airportCity;
	private String airportName;
	private String airportCode;
	/**
	 * Primitive int, so it starts at 0 and cannot hold a missing value.
	 */
	private int selectNum;
	/**
	 * Kept as a string, so checks must compare text; a null value fails a call written as
	 * "1".equals(isRecommend).
	 */
	private String isRecommend;
	private String province;
	private String country;
	private String continent;

	/**
	 * The return type is Integer, but the field is an int, so the boxed result is never null.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAirportType() {
		return airportType;
	}

	public void setAirportType(String airportType) {
		this.airportType = airportType;
	}

	public String getAirportShortPinyin() {
		return airportShortPinyin;
	}

	public void setAirportShortPinyin(String airportShortPinyin) {
		this.airportShortPinyin = airportShortPinyin;
	}

	public String getAirportPinyin() {
		return airportPinyin;
	}

	public void setAirportPinyin(String airportPinyin) {
		this.airportPinyin = airportPinyin;
	}

	public String getAirportCity() {
		return airportCity;
	}

	public void setAirportCity(String airportCity) {
		this.airportCity = airportCity;
	}

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	/**
	 * Boxes the int field in the same way as getId; an unset count returns 0.
	 */
	public Integer getSelectNum() {
		return selectNum;
	}

	public void setSelectNum(int selectNum) {
		this.selectNum = selectNum;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getContinent() {
		return continent;
	}

	public void setContinent(String continent) {
		this.continent = continent;
	}
}
