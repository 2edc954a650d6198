package com.garlarix.airlinealliance.stroke.bean;

import java.util.List;

/**
 * 一次退票的详情: its date and the refunded segments (parsed by fastjson)
 */
public class RefundListBean {
	/**
	 * The date is kept as received text. refundBeans is null when the reply has no such key.
	 */
	private String date;
	private List<RefundBean> refundBeans;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<RefundBean> getRefundBeans() {
		return refundBeans;
	}

	public void setRefundBeans(List<RefundBean> refundBeans) {
		this.refundBeans = refundBeans;
	}
}
