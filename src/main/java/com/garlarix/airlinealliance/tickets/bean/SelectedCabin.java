/*
 * Holds one cabin choice as plain string fields with matching getters and setters; even counts and
 * prices such as cabinNum and fare are kept as text, so callers must parse them before any
 * arithmetic or comparison.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

public class SelectedCabin implements Serializable {

	private String cabinCode;
	private String cabinName;// 舱位 Y
	private String cabinNum;// 余票数 10
	private String fare;// 打折价格 1280
	private String sa;// 是否是航空协议价格
	private String eccabin;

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

	public String getCabinNum() {
		return cabinNum;
	}

	public void setCabinNum(String cabinNum) {
		this.cabinNum = cabinNum;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public String getSa() {
		return sa;
	}

	public void setSa(String sa) {
		this.sa = sa;
	}

	public String getEccabin() {
		return eccabin;
	}

	public void setEccabin(String eccabin) {
		this.eccabin = eccabin;
	}

}
