/*
 * Gathers the fields of an order request, such as airline, flight group, cabin, policy, cache key
 * and price parts, as strings set and read through plain accessors. price, ticketPrice, airportTax
 * and fuelTax are held separately and never summed or parsed here, so any total or numeric check
 * is left to the caller.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

public class TicketOrderBaseRequest implements Serializable {

	private String airline;
	private String airportTax;
	/**
	 * Set by the caller; this class neither produces nor checks it.
	 */
	private String confirmCacheKey;
	private String flightGroupNo;
	private String fuelTax;
	private String policyId;
	/**
	 * Kept apart from ticketPrice; neither is derived from the other in this class.
	 */
	private String price;
	private String type;
	private String ticketPrice;
	private String cabinName;
    private String pointDesc;

    public String getCabinName() {
        return cabinName;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPointDesc() {
        return pointDesc;
    }

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc;
    }

    public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public String getAirportTax() {
		return airportTax;
	}

	public void setAirportTax(String airportTax) {
		this.airportTax = airportTax;
	}

	public String getConfirmCacheKey() {
		return confirmCacheKey;
	}

	public void setConfirmCacheKey(String confirmCacheKey) {
		this.confirmCacheKey = confirmCacheKey;
	}

	public String getFlightGroupNo() {
		return flightGroupNo;
	}

	public void setFlightGroupNo(String flightGroupNo) {
		this.flightGroupNo = flightGroupNo;
	}

	public String getFuelTax() {
		return fuelTax;
	}

	public void setFuelTax(String fuelTax) {
		this.fuelTax = fuelTax;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
