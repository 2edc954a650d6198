/*
 * Mutable, Serializable passenger bean of six strings with plain accessors.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

/**
 * A passenger of the user's last booking; cardType "1" is an ID card, "2" a passport.
 */
public class TicketPassengerBean implements Serializable {

	/**
	 * The id is a string, so two ids must be compared with equals, not ==.
	 */
	private String id;
	/**
	 * First and last name are kept apart; any joining for display is done by the caller.
	 */
	private String firstName;
	private String lastName;
	private String cardId;
	/**
	 * A string code, so a check such as "1".equals(cardType) is null-safe where
	 * cardType.equals("1") is not.
	 */
	private String cardType;
	/**
	 * Stored as given, with no fixed set of values enforced here.
	 */
	private String gender;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
