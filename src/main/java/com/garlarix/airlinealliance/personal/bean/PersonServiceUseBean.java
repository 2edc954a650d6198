package com.garlarix.airlinealliance.personal.bean;

import com.garlarix.airlinealliance.airport.bean.AirportContactBean;
import java.util.ArrayList;

/**
 * 按航段预约服务时选中的一个机票订单及其乘机人
 */
public class PersonServiceUseBean {
	ArrayList<AirportContactBean> contactInfo;// 乘机人
	String ovderNum;// 机票订单号
	String arrCity;
	String depCity;
	String arrDate;
	String depDate;
	String goFilghType;// OW/RT
	String goFilghNum;// 去程航班号
	String backFilghNum;// 返程航班号

	public ArrayList<AirportContactBean> getContactInfo() {
		return contactInfo;
	}

	public void setContactInfo(ArrayList<AirportContactBean> contactInfo) {
		this.contactInfo = contactInfo;
	}

	public String getOvderNum() {
		return ovderNum;
	}

	public void setOvderNum(String ovderNum) {
		this.ovderNum = ovderNum;
	}

	public String getArrCity() {
		return arrCity;
	}

	public void setArrCity(String arrCity) {
		this.arrCity = arrCity;
	}

	public String getDepCity() {
		return depCity;
	}

	public void setDepCity(String depCity) {
		this.depCity = depCity;
	}

	public String getArrDate() {
		return arrDate;
	}

	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}

	public String getDepDate() {
		return depDate;
	}

	public void setDepDate(String depDate) {
		this.depDate = depDate;
	}

	public String getGoFilghType() {
		return goFilghType;
	}

	public void setGoFilghType(String goFilghType) {
		this.goFilghType = goFilghType;
	}

	public String getGoFilghNum() {
		return goFilghNum;
	}

	public void setGoFilghNum(String goFilghNum) {
		this.goFilghNum = goFilghNum;
	}

	public String getBackFilghNum() {
		return backFilghNum;
	}

	public void setBackFilghNum(String backFilghNum) {
		this.backFilghNum = backFilghNum;
	}
}
