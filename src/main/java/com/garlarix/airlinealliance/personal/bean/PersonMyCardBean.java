/*
 * Holds one card record as five Strings with plain getters and setters. Values are kept exactly as
 * set, and any field never set returns null.
 */
package com.garlarix.airlinealliance.personal.bean;

public class PersonMyCardBean {
	String cardNo;//卡号
	String showValue;//票面
	/**
	 * showValue and saleValue are text, so any arithmetic or numeric comparison on them needs a
	 * conversion first.
	 */
	String saleValue;//价格
	String bindTime;//绑定时间
	String orderNo;//订单号
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getShowValue() {
		return showValue;
	}
	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}
	public String getSaleValue() {
		return saleValue;
	}
	public void setSaleValue(String saleValue) {
		this.saleValue = saleValue;
	}
	public String getBindTime() {
		return bindTime;
	}
	public void setBindTime(String bindTime) {
		this.bindTime = bindTime;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	
	
}
