/*
 * Holds one entry of PersonAriportDetalisBean's static servicNumList: five Strings with plain
 * accessors that store and return values unchanged, where unset fields read as null.
 */
package com.garlarix.airlinealliance.personal.bean;

public class PersonOvderDetalisServiceNumBean {
	String apDesc;
	String apServiceNo;
	String productId;
	/**
	 * status is raw text with no mapping to fixed values, so callers compare the exact String.
	 */
	String status;
	String apName;
	public String getApName() {
		return apName;
	}
	public void setApName(String apName) {
		this.apName = apName;
	}
	public String getApDesc() {
		return apDesc;
	}
	public void setApDesc(String apDesc) {
		this.apDesc = apDesc;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getApServiceNo() {
		return apServiceNo;
	}
	public void setApServiceNo(String apServiceNo) {
		this.apServiceNo = apServiceNo;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}

}
