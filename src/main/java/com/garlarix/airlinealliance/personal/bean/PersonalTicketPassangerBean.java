/*
 * Holds one ticket row for a passenger: flight type, ticket number, refund status code and a
 * selection flag, all in a Serializable bean.
 */
package com.garlarix.airlinealliance.personal.bean;

import java.io.Serializable;

public class PersonalTicketPassangerBean implements Serializable{
	//"EI"国内 "国际\地区"
	String flightType ;
	//票号
	String tktNo;
	//00 允许退票 11不允许退票
	String status;
	//判断是否需要被选取
	boolean isChecked ;

	public PersonalTicketPassangerBean() {
	}

	public PersonalTicketPassangerBean(String flightType, String tktNo,
									   String status, boolean isChecked) {
		super();
		this.flightType = flightType;
		this.tktNo = tktNo;
		this.status = status;
		this.isChecked = isChecked;
	}

	public String getFlightType() {
		return flightType;
	}
	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}
	public String getTktNo() {
		return tktNo;
	}
	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * The getter and setter are named isChecked and setChecked, so bean tools see the property as
	 * checked; it defaults to false with the no-argument constructor.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
