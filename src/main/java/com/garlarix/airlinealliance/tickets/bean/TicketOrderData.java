package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

/**
 * Reply of the booking request (flight/book1_2): the number of the new order.
 */
public class TicketOrderData implements Serializable {

	/**
	 * Kept as a string, so leading zeros and letters survive.
	 */
	private String orderNum;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
