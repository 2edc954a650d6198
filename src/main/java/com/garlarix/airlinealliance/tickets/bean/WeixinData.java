/*
 * Mutable, non-Serializable bean of seven strings. Each value is read back unchanged through its
 * getter.
 */
package com.garlarix.airlinealliance.tickets.bean;

/**
 * 微信支付参数：由支付信息接口（pay/tenpay/gopay）返回，调起微信支付时填入 PayReq。
 */
public class WeixinData {

	private String appId;
	private String nonceStr;
	/**
	 * Named packageStr because package is a Java keyword and cannot be a field name.
	 */
	private String packageStr;
	private String partnerId;
	private String prepayId;
	/**
	 * The signature is computed over the other parameters, so none of them may be altered before
	 * use.
	 */
	private String sign;
	/**
	 * Kept as a string and passed on as given, with no numeric conversion here.
	 */
	private String timeStamp;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getPackageStr() {
		return packageStr;
	}

	public void setPackageStr(String packageStr) {
		this.packageStr = packageStr;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
}
