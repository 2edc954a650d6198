package com.garlarix.airlinealliance.personal.bean;

/**
 * 首次登录赠送的代金券面值（Gson 从 getCouponAmount 的 data 解析）
 */
public class PersonCouponAmountBean {
	String couponAmount;// 面值

	public String getCouponAmount() {
		return couponAmount;
	}
}
