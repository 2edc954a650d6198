/*
 * Holds one insurance product's detail with a getter and setter for each of its six string fields.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 保险产品详情（insure/productDetail）
 */
public class ProductDetailsBean {

	private String id;
	/**
	 * id and productId are separate fields, mirroring the same pair in AirportServiceBean.
	 */
	private String productId;
	/**
	 * Unlike in AirportServiceBean, productName here has a getter.
	 */
	private String productName;
	private String productPrice;
	/**
	 * productRule and productInfo are returned as stored, with no formatting.
	 */
	private String productRule;
	private String productInfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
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

}
