/*
 * Holds one flight order that has not yet taken off, with every value a string. All twenty fields
 * have setters; thirteen have getters, while orderStatus, adultNum, childNum, createTime, payTime,
 * issueTime and isReturn can only be written through this class.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 未起飞的机票订单（userOrder/notTakeOffFlightOrder 的一项）
 */
public class TalFlightOrderBean {

	/**
	 * orderNoFlight shares its name with the field in the passenger, segment and return-segment
	 * beans, and it is the only value here present in all of them.
	 */
	private String orderNoFlight;
	private String orderStatus;
	private String payStatus;
	/**
	 * totalAmount and payAmount are separate strings; neither is derived from the other here.
	 */
	private String totalAmount;
	private String payAmount;
	private String orderFlightType;
	/**
	 * Passenger counts are strings, so adding adults and children needs parsing first.
	 */
	private String adultNum;
	private String childNum;
	private String deptCode;
	private String arrCode;
	/**
	 * The outbound departure is split into deptDate and deptTime, and the return departure into
	 * deptDateBack and deptTimeBack.
	 */
	private String deptDate;
	private String deptTime;
	private String createTime;
	private String payTime;
	private String issueTime;
	/**
	 * isReturn has no getter, while orderFlightType has one.
	 */
	private String isReturn;
	/**
	 * contactName and contactTel both have getters, so they can be read together with the order
	 * number.
	 */
	private String contactName;
	private String contactTel;
	/**
	 * deptDateBack and deptTimeBack stay null unless set.
	 */
	private String deptDateBack;
	private String deptTimeBack;

	public String getOrderNoFlight() {
		return orderNoFlight;
	}

	public void setOrderNoFlight(String orderNoFlight) {
		this.orderNoFlight = orderNoFlight;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getOrderFlightType() {
		return orderFlightType;
	}

	public void setOrderFlightType(String orderFlightType) {
		this.orderFlightType = orderFlightType;
	}

	public void setAdultNum(String adultNum) {
		this.adultNum = adultNum;
	}

	public void setChildNum(String childNum) {
		this.childNum = childNum;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getArrCode() {
		return arrCode;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

	public String getDeptDate() {
		return deptDate;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

	public String getDeptTime() {
		return deptTime;
	}

	public void setDeptTime(String deptTime) {
		this.deptTime = deptTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setIssueTime(String issueTime) {
		this.issueTime = issueTime;
	}

	public void setIsReturn(String isReturn) {
		this.isReturn = isReturn;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public String getDeptDateBack() {
		return deptDateBack;
	}

	public void setDeptDateBack(String deptDateBack) {
		this.deptDateBack = deptDateBack;
	}

	public String getDeptTimeBack() {
		return deptTimeBack;
	}

	public void setDeptTimeBack(String deptTimeBack) {
		this.deptTimeBack = deptTimeBack;
	}

}
