package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

/**
 * Reply of the coupon share request (userCoupon/shareCoupons): the id of the share.
 */
public class ShareCouponsData implements Serializable {

	/**
	 * Null when the reply has no shareId.
	 */
	private String shareId;

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
}
