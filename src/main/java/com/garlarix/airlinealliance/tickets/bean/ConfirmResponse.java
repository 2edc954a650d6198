package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the fare confirmation (flight/confirm1_2): the confirm cache key the booking
 * sends back, the points text and the confirmed fares.
 */
public class ConfirmResponse implements Serializable {

	private String confirmCacheKey;
	private String pointDesc;
	private List<Fare> fares;

	/**
	 * The key is sent back with the booking. fares is null when the reply has no fares key.
	 */
	public String getConfirmCacheKey() {
		return confirmCacheKey;
	}

	public void setConfirmCacheKey(String confirmCacheKey) {
		this.confirmCacheKey = confirmCacheKey;
	}

	public String getPointDesc() {
		return pointDesc;
	}

	public void setPointDesc(String pointDesc) {
		this.pointDesc = pointDesc;
	}

	public List<Fare> getFares() {
		return fares;
	}

	public void setFares(List<Fare> fares) {
		this.fares = fares;
	}
}
