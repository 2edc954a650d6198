/*
 * Holds one airport service package from a list response, with every value a string. All eighteen
 * fields have setters; only id, apName, apType, apPrice, remark, apServiceIds, imgUrl and
 * showtitle have getters, so the other ten can be written but not read through this class.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 一个机场服务套餐（airportProduct/aplist 的一项）
 */
public class ProcessServiceBean {

	/**
	 * id is the only key here; BannerComboDetailsBean shares most of these fields but has neither
	 * id nor showtitle.
	 */
	private String id;
	private String apName;
	private String apType;
	private String apDesc;
	private String apBelongCompany;
	/**
	 * apPrice stays a string, so ordering or totalling packages means parsing it first, and a
	 * missing price is null.
	 */
	private String apPrice;
	private String apUnit;
	private String apForuseAirport;
	private String remark;
	private String createTime;
	private String createUser;
	private String updateTime;
	private String updateUser;
	private String status;
	/**
	 * apServiceIds is kept as one unparsed string, so splitting it into single ids is left to
	 * callers.
	 */
	private String apServiceIds;
	private String imgUrl;
	private String isRecomment;
	/**
	 * showtitle is a separate text from apName, each with its own getter.
	 */
	private String showtitle;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApName() {
		return apName;
	}

	public void setApName(String apName) {
		this.apName = apName;
	}

	public String getApType() {
		return apType;
	}

	public void setApType(String apType) {
		this.apType = apType;
	}

	public void setApDesc(String apDesc) {
		this.apDesc = apDesc;
	}

	public void setApBelongCompany(String apBelongCompany) {
		this.apBelongCompany = apBelongCompany;
	}

	public String getApPrice() {
		return apPrice;
	}

	public void setApPrice(String apPrice) {
		this.apPrice = apPrice;
	}

	public void setApUnit(String apUnit) {
		this.apUnit = apUnit;
	}

	public void setApForuseAirport(String apForuseAirport) {
		this.apForuseAirport = apForuseAirport;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public void setStatus(String status) {
		this.status = status;
	}

	public String getApServiceIds() {
		return apServiceIds;
	}

	public void setApServiceIds(String apServiceIds) {
		this.apServiceIds = apServiceIds;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsRecomment(String isRecomment) {
		this.isRecomment = isRecomment;
	}

	public String getShowtitle() {
		return showtitle;
	}

	public void setShowtitle(String showtitle) {
		this.showtitle = showtitle;
	}

}
