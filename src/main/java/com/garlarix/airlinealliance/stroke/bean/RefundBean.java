/*
 * Serializable value holder for the details of one ticket refund, with every field kept as a
 * String, including the amounts, the fee, the refund flag and the date. It can be built empty and
 * filled through setters, or filled in one call with the nine-argument constructor. Neither path
 * checks or converts its input, so null and empty values pass through unchanged.
 */
package com.garlarix.airlinealliance.stroke.bean;

import java.io.Serializable;

/**
 * 退票详情实体类
 */
public class RefundBean implements Serializable{
	private String refundDate;
	private String arrCode;
	private String depCode;
	/**
	 * Kept as text rather than boolean, so readers compare strings to learn the refund state.
	 */
	private String isRefund;
	private String refundWay;
	private String passengerNames;
	private String refundPoundage;
	private String refundAmount;
	private String remark;
	/**
	 * Leaves every field null until the setters run.
	 */
	public RefundBean() {

	}

	/**
	 * All nine parameters are Strings, so swapping two, such as arrCode and depCode, still
	 * compiles and silently stores the wrong values.
	 */
	public RefundBean(String refundDate, String arrCode, String depCode,
			String isRefund, String refundWay, String passengerNames,
			String refundPoundage, String refundAmount, String remark) {
		super();
		this.refundDate = refundDate;
		this.arrCode = arrCode;
		this.depCode = depCode;
		this.isRefund = isRefund;
		this.refundWay = refundWay;
		this.passengerNames = passengerNames;
		this.refundPoundage = refundPoundage;
		this.refundAmount = refundAmount;
		this.remark = remark;
	}
	public String getRefundDate() {
		return refundDate;
	}
	public void setRefundDate(String refundDate) {
		this.refundDate = refundDate;
	}
	public String getArrCode() {
		return arrCode;
	}
	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}
	public String getDepCode() {
		return depCode;
	}
	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}
	public String getIsRefund() {
		return isRefund;
	}
	public void setIsRefund(String isRefund) {
		this.isRefund = isRefund;
	}
	public String getRefundWay() {
		return refundWay;
	}
	public void setRefundWay(String refundWay) {
		this.refundWay = refundWay;
	}
	public String getPassengerNames() {
		return passengerNames;
	}
	public void setPassengerNames(String passengerNames) {
		this.passengerNames = passengerNames;
	}
	public String getRefundPoundage() {
		return refundPoundage;
	}
	public void setRefundPoundage(String refundPoundage) {
		this.refundPoundage = refundPoundage;
	}
	public String getRefundAmount() {
		return refundAmount;
	}
	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
