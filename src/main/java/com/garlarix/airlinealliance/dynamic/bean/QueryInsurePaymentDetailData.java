/*
 * A data holder for one insurance claim's details. It has nine string fields, each with a plain
 * getter and setter, and a public no-argument constructor.
 */
package com.garlarix.airlinealliance.dynamic.bean;

/**
 * 理赔详情 (fastjson maps the reply's data object onto it by field name)
 */
public class QueryInsurePaymentDetailData {

	/**
	 * Every field starts null. No setter converts or checks its value, so dates, ID numbers and
	 * phone numbers stay in whatever text form they are given.
	 */
	private String orderNoMain;// 理赔单号
	private String insuredName;// 被保人姓名
	private String flightDate;// 航班日期
	private String flightNo;// 航班号
	private String insuredId;// 被保人证件号
	private String companyName;// 保险公司
	private String companyTel;// 保险公司电话
	private String productRule;// 产品规则
	private String productInfo;// 保险信息

	/**
	 * A public no-argument constructor together with the get/set pairs lets the object be created
	 * empty and then filled field by field.
	 */
	public QueryInsurePaymentDetailData() {
	}

	public String getOrderNoMain() {
		return orderNoMain;
	}

	public void setOrderNoMain(String orderNoMain) {
		this.orderNoMain = orderNoMain;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getInsuredId() {
		return insuredId;
	}

	public void setInsuredId(String insuredId) {
		this.insuredId = insuredId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public String getProductRule() {
		return productRule;
	}

	public void setProductRule(String productRule) {
		this.productRule = productRule;
	}

	public String getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}
}
