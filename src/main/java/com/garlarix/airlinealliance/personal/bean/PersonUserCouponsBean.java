package com.garlarix.airlinealliance.personal.bean;

/**
 * 用户的一张代金券
 */
public class PersonUserCouponsBean {
	String couponCode;// 券码
	String couponAmount;// 面值（整数）
	String endDate;// 截止日期 yyyy-MM-dd
	String canUse;// 1可用于当前订单

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCanUse() {
		return canUse;
	}

	public void setCanUse(String canUse) {
		this.canUse = canUse;
	}
}
