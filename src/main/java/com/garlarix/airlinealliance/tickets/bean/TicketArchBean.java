/*
 * Mutable, Serializable bean of six strings with plain accessors. None of its values are parsed or
 * checked, so validation falls to whoever fills it.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

/**
 * Delivery address of the reimbursement voucher and the coupon codes of one ticket order.
 */
public class TicketArchBean implements Serializable {

	/**
	 * A single string, so any grouping of several codes is up to the producer.
	 */
	private String couponCode;
	/**
	 * Kept as a string, which preserves a leading zero or plus sign that a number type would drop.
	 */
	private String mobileNo;
	private String recipientName;
	private String sendCity;
	private String sendDetail;
	/**
	 * A string code compared by text; a missing value stays null.
	 */
	private String sendType;

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public String getSendCity() {
		return sendCity;
	}

	public void setSendCity(String sendCity) {
		this.sendCity = sendCity;
	}

	public String getSendDetail() {
		return sendDetail;
	}

	public void setSendDetail(String sendDetail) {
		this.sendDetail = sendDetail;
	}

	public String getSendType() {
		return sendType;
	}

	public void setSendType(String sendType) {
		this.sendType = sendType;
	}
}
