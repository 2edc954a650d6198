/*
 * Holds one bank that a claim payout can be sent to, with a flag marking the current choice.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 理赔收款可选的一家银行
 */
public class BankBean {
	/**
	 * Fields are package-private, so classes in this package can bypass the accessors.
	 */
	String bankName;
	String bankCode;// 提交理赔时的银行代码
	boolean ifChoose;// 是否当前所选

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public boolean getIfChoose() {
		return ifChoose;
	}

	public void setIfChoose(boolean ifChoose) {
		this.ifChoose = ifChoose;
	}
}
