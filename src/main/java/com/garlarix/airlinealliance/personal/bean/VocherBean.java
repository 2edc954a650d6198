/*
 * Holds one coupon entry: a boolean flag, an amount, a position and a code, the last three kept as
 * strings.
 */
package com.garlarix.airlinealliance.personal.bean;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so couponFlg starts false and the strings stay
 * null until set.
 */
public class VocherBean implements Serializable{
	boolean couponFlg;
	String couponAmount;
	String postion;
	String coupCode;
	public boolean isCouponFlg() {
		return couponFlg;
	}
	public void setCouponFlg(boolean couponFlg) {
		this.couponFlg = couponFlg;
	}
	public String getCouponAmount() {
		return couponAmount;
	}
	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}
	public String getPostion() {
		return postion;
	}
	public void setPostion(String postion) {
		this.postion = postion;
	}
	public String getCoupCode() {
		return coupCode;
	}
	public void setCoupCode(String coupCode) {
		this.coupCode = coupCode;
	}

}
