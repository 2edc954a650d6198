/*
 * Holds one insurance product with every value kept as a string, prices included. All twenty-five
 * fields have setters, but only ten have getters: id, productType, productPrice, productRule,
 * productInfo, productId, showName, productImg, productSubImg and showtitle. The rest, productName
 * among them, can be written but not read through this class.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 一个保险产品（insure/queryProducts 的一项）
 */
public class AirportServiceBean {

	/**
	 * id and productId are separate fields with separate accessors, so code matching products has
	 * to use the same one on both sides.
	 */
	private String id;
	private String productCode;
	private String productName;
	private String productType;
	/**
	 * Prices are strings, so sorting or summing them needs parsing first, and a missing price
	 * stays null.
	 */
	private String productPrice;
	private String productUnit;
	private String productOriginalPrice;
	private String productRule;
	private String productInfo;
	/**
	 * isReturn is a string flag with no getter here.
	 */
	private String isReturn;
	private String remark;
	private String status;
	private String createTime;
	private String createUser;
	private String updateTime;
	private String updateUser;
	private String companyCode;
	private String companyName;
	private String productId;
	private String protocolId;
	private String protocolName;
	/**
	 * showName and showtitle have getters while productName has only a setter, so display text
	 * read from this class comes from these two.
	 */
	private String showName;
	/**
	 * productImg and productSubImg are two separate image strings, each with its own getter and
	 * setter.
	 */
	private String productImg;
	private String productSubImg;
	private String showtitle;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * productCode has a setter and no getter, like all the audit and company fields further down.
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductUnit(String productUnit) {
		this.productUnit = productUnit;
	}

	public void setProductOriginalPrice(String productOriginalPrice) {
		this.productOriginalPrice = productOriginalPrice;
	}

	public String getProductRule() {
		return productRule;
	}

	public void setProductRule(String productRule) {
		this.productRule = productRule;
	}

	public String getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

	public void setIsReturn(String isReturn) {
		this.isReturn = isReturn;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProtocolId(String protocolId) {
		this.protocolId = protocolId;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getProductImg() {
		return productImg;
	}

	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}

	public String getProductSubImg() {
		return productSubImg;
	}

	public void setProductSubImg(String productSubImg) {
		this.productSubImg = productSubImg;
	}

	public String getShowtitle() {
		return showtitle;
	}

	public void setShowtitle(String showtitle) {
		this.showtitle = showtitle;
	}

}
