package com.garlarix.airlinealliance.personal.bean;

import java.util.ArrayList;

/**
 * 我的订单列表中的一条订单
 */
public class PersonMyOvderBean {
	String orderNum;// 订单号
	String orderType;// 1机票 2保险 3服务 4航联卡
	String orderStatus;// 订单状态
	String orderName;// 名称
	String amount;// 金额
	String flightType;// OW/RT
	String flightSegmentType;
	String flightNo;
	ArrayList<String> timeSign;// 时间标注
	ArrayList<String> placeSign;// 地点标注
	String insureType;
	String fdLoungecode;// 龙腾贵宾厅编码，无则为"null"
	String fdName;
	String airportProductId;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFlightType() {
		return flightType;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public void setFlightSegmentType(String flightSegmentType) {
		this.flightSegmentType = flightSegmentType;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public ArrayList<String> getTimeSign() {
		return timeSign;
	}

	public void setTimeSign(ArrayList<String> timeSign) {
		this.timeSign = timeSign;
	}

	public ArrayList<String> getPlaceSign() {
		return placeSign;
	}

	public void setPlaceSign(ArrayList<String> placeSign) {
		this.placeSign = placeSign;
	}

	public String getInsureType() {
		return insureType;
	}

	public void setInsureType(String insureType) {
		this.insureType = insureType;
	}

	public String getFdLoungecode() {
		return fdLoungecode;
	}

	public void setFdLoungecode(String fdLoungecode) {
		this.fdLoungecode = fdLoungecode;
	}

	public String getFdName() {
		return fdName;
	}

	public void setFdName(String fdName) {
		this.fdName = fdName;
	}

	public String getAirportProductId() {
		return airportProductId;
	}

	public void setAirportProductId(String airportProductId) {
		this.airportProductId = airportProductId;
	}
}
