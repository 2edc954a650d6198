/*
 * Four-string bean with plain getters and setters, and no logic of its own.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

/**
 * Insurance prompt of the booking page (promptMessage/searchPromptMessage): shown when isDisplay
 * is "0" and productType is "2".
 */
public class SearchPromptData implements Serializable {

	/**
	 * A string flag, so it is tested by text. Writing "0".equals(isDisplay) returns false for null
	 * instead of throwing.
	 */
	private String isDisplay;
	private String orderNum;
	private String productCode;
	/**
	 * Compared as text in the same way; "2" and "02" are different values.
	 */
	private String productType;

	public String getIsDisplay() {
		return isDisplay;
	}

	public void setIsDisplay(String isDisplay) {
		this.isDisplay = isDisplay;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
