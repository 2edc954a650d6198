/*
 * Holds the payout details of an insurance claim as strings and is Serializable. bankNo, bankName
 * and payAmount have getters; insureOrderNum, insureNo and insuredName have setters only.
 */
package com.garlarix.airlinealliance.airport.bean;

import java.io.Serializable;

/**
 * 获赔信息（insure/queryInsurePayment）
 */
public class InsurePaymentBean implements Serializable {

	private String insureOrderNum;
	private String insureNo;
	private String bankNo;
	private String bankName;
	private String insuredName;
	/**
	 * payAmount is returned as the raw string, with no currency formatting applied.
	 */
	private String payAmount;

	public void setInsureOrderNum(String insureOrderNum) {
		this.insureOrderNum = insureOrderNum;
	}

	public void setInsureNo(String insureNo) {
		this.insureNo = insureNo;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

}
