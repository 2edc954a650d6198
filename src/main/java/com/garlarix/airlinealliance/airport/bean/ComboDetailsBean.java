/*
 * Holds one service inside a package, with every value a string; PackagingServiceBaseAdapter keeps
 * a list of these. All fourteen fields have setters, while only the service name, description,
 * price and image address have getters.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 套餐中的一项服务
 */
public class ComboDetailsBean {

	/**
	 * id can be set but not read back, so services cannot be matched by it through this type's
	 * accessors.
	 */
	private String id;
	private String apServiceName;
	private String apServiceType;
	private String apServiceDesc;
	private String apServiceBelongCompany;
	/**
	 * The price is a string and is returned unparsed.
	 */
	private String apServicePrice;
	private String apServiceUnit;
	/**
	 * apForuseAirport is one string; no splitting of airport values happens here.
	 */
	private String apForuseAirport;
	/**
	 * status, like the audit fields after it, is write-only here.
	 */
	private String status;
	private String createTime;
	private String createUser;
	private String updateTime;
	private String updateUser;
	/**
	 * imgUrl is the only image field and has a getter.
	 */
	private String imgUrl;

	public void setId(String id) {
		this.id = id;
	}

	public String getApServiceName() {
		return apServiceName;
	}

	public void setApServiceName(String apServiceName) {
		this.apServiceName = apServiceName;
	}

	public void setApServiceType(String apServiceType) {
		this.apServiceType = apServiceType;
	}

	public String getApServiceDesc() {
		return apServiceDesc;
	}

	public void setApServiceDesc(String apServiceDesc) {
		this.apServiceDesc = apServiceDesc;
	}

	public void setApServiceBelongCompany(String apServiceBelongCompany) {
		this.apServiceBelongCompany = apServiceBelongCompany;
	}

	public String getApServicePrice() {
		return apServicePrice;
	}

	public void setApServicePrice(String apServicePrice) {
		this.apServicePrice = apServicePrice;
	}

	public void setApServiceUnit(String apServiceUnit) {
		this.apServiceUnit = apServiceUnit;
	}

	public void setApForuseAirport(String apForuseAirport) {
		this.apForuseAirport = apForuseAirport;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
