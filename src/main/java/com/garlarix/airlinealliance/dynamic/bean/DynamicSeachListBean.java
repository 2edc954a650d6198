/*
 * A data holder that extends BannerFlightBean with five string fields about an alternate landing:
 * its status and its departure and arrival city and time. Each field has a plain getter and
 * setter.
 */
package com.garlarix.airlinealliance.dynamic.bean;

import com.garlarix.airlinealliance.tickets.bean.BannerFlightBean;

/**
 * 航班动态列表的bean类 (BannerFlightBean and the alternate-landing fields)
 */
public class DynamicSeachListBean extends BannerFlightBean {

	/**
	 * Every field starts null, and the setters store values as given, with no parsing or checks.
	 */
	private String alternateStatus;

	private String alternateDepCity;

	private String alternateArrCity;

	private String alternateArrtime;

	private String alternateDeptime;

	public String getAlternateStatus() {
		return alternateStatus;
	}

	public void setAlternateStatus(String alternateStatus) {
		this.alternateStatus = alternateStatus;
	}

	public String getAlternateDepCity() {
		return alternateDepCity;
	}

	public void setAlternateDepCity(String alternateDepCity) {
		this.alternateDepCity = alternateDepCity;
	}

	public String getAlternateArrCity() {
		return alternateArrCity;
	}

	public void setAlternateArrCity(String alternateArrCity) {
		this.alternateArrCity = alternateArrCity;
	}

	public String getAlternateArrtime() {
		return alternateArrtime;
	}

	public void setAlternateArrtime(String alternateArrtime) {
		this.alternateArrtime = alternateArrtime;
	}

	public String getAlternateDeptime() {
		return alternateDeptime;
	}

	public void setAlternateDeptime(String alternateDeptime) {
		this.alternateDeptime = alternateDeptime;
	}
}
