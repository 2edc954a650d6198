/*
 * Mutable, Serializable bean that joins contact fields with a passenger list and one address.
 * Every accessor hands back the stored reference, so edits to the returned list change this
 * object.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's last booking: contact, passengers and delivery address (null when none was given).
 */
public class UserFlihgtLogs implements Serializable {

	private String contactName;
	private String contactTel;
	/**
	 * Has no initializer, so it stays null when never set; check for null before iterating.
	 */
	private List<TicketPassengerBean> passengers;
	/**
	 * Also null when never set, so callers must check before reading its fields.
	 */
	private TicketArchBean address;

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public List<TicketPassengerBean> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<TicketPassengerBean> passengers) {
		this.passengers = passengers;
	}

	public TicketArchBean getAddress() {
		return address;
	}

	public void setAddress(TicketArchBean address) {
		this.address = address;
	}
}
