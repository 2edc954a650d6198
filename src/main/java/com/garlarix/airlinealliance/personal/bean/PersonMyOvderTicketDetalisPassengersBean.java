package com.garlarix.airlinealliance.personal.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机票订单详情中的一位乘机人及其票号（退票页面经 Bundle 传递）
 */
public class PersonMyOvderTicketDetalisPassengersBean implements Serializable {
	String id;
	String orderNoFlight;
	String passengerCode;
	String firstName;
	String lastName;
	String gender;
	String type;
	String cardType;
	String cardId;
	ArrayList<PersonalTicketPassangerBean> ptrList;// 票号
	boolean select;// 退票时是否选中

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderNoFlight() {
		return orderNoFlight;
	}

	public void setOrderNoFlight(String orderNoFlight) {
		this.orderNoFlight = orderNoFlight;
	}

	public String getPassengerCode() {
		return passengerCode;
	}

	public void setPassengerCode(String passengerCode) {
		this.passengerCode = passengerCode;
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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public ArrayList<PersonalTicketPassangerBean> getPtrList() {
		return ptrList;
	}

	public void setPtrList(ArrayList<PersonalTicketPassangerBean> ptrList) {
		this.ptrList = ptrList;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
