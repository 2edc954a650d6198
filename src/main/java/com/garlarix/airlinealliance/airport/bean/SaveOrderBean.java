/*
 * Holds the order numbers returned when an order is placed; there are no setters, so values only
 * enter through reflection on the private fields.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 提交订单的返回（Gson 按字段名解析 data）：机场服务订单号 orderNoAp，龙腾贵宾订单号 orderNoApLT 及其贵宾室编码 fdLoungecode
 */
public class SaveOrderBean {

	private String orderNoAp;
	private String orderNoApLT;
	private String fdLoungecode;

	public String getOrderNoAp() {
		return orderNoAp;
	}

	public String getOrderNoApLT() {
		return orderNoApLT;
	}

	public String getFdLoungecode() {
		return fdLoungecode;
	}

	@Override
	public String toString() {
		// Any missing value prints as null.
		return "SaveOrderBean [orderNoAp=" + orderNoAp + ", orderNoApLT=" + orderNoApLT
				+ ", fdLoungecode=" + fdLoungecode + "]";
	}

}
