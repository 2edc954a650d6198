/*
 * Mutable, Serializable segment bean with plain accessors. It combines flags, strings, two numeric
 * taxes and a list of cabins, and holds no logic.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One segment of a flight in the search reply, with its cabins. Taxes are in yuan.
 */
public class WsSegmentsBean implements Serializable {

	/**
	 * Primitive booleans default to false, so a missing flag reads the same as an explicit false.
	 */
	private boolean direct;
	private boolean meal;
	private String terminal;
	/**
	 * Spelled arriTerminal here but arrTerminal in FlightConfirmRequestBean, so copying between
	 * them must map the field by hand.
	 */
	private String arriTerminal;
	/**
	 * Date and time are separate strings for each end, so building a full timestamp means joining
	 * the pair.
	 */
	private String takeOffDate;
	private String takeOffTime;
	private String arrivalDate;
	private String arrivalTime;
	private String planeStyle;
	/**
	 * Doubles default to 0.0 when unset. Two passengers at 50.0 fuel tax and 50.0 airport tax each
	 * add 2 × (50.0 + 50.0) = 200.0.
	 */
	private double fuelTax;
	private double airportTax;
	/**
	 * Null when never set; otherwise the stored list itself is shared, not copied, with getCabins
	 * callers.
	 */
	private List<WsProductCabinsBean> cabins;

	public boolean isDirect() {
		return direct;
	}

	public void setDirect(boolean direct) {
		this.direct = direct;
	}

	public boolean isMeal() {
		return meal;
	}

	public void setMeal(boolean meal) {
		this.meal = meal;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getArriTerminal() {
		return arriTerminal;
	}

	public void setArriTerminal(String arriTerminal) {
		this.arriTerminal = arriTerminal;
	}

	public String getTakeOffDate() {
		return takeOffDate;
	}

	public void setTakeOffDate(String takeOffDate) {
		this.takeOffDate = takeOffDate;
	}

	public String getTakeOffTime() {
		return takeOffTime;
	}

	public void setTakeOffTime(String takeOffTime) {
		this.takeOffTime = takeOffTime;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public String getPlaneStyle() {
		return planeStyle;
	}

	public void setPlaneStyle(String planeStyle) {
		this.planeStyle = planeStyle;
	}

	public double getFuelTax() {
		return fuelTax;
	}

	public void setFuelTax(double fuelTax) {
		this.fuelTax = fuelTax;
	}

	public double getAirportTax() {
		return airportTax;
	}

	public void setAirportTax(double airportTax) {
		this.airportTax = airportTax;
	}

	public List<WsProductCabinsBean> getCabins() {
		return cabins;
	}

	public void setCabins(List<WsProductCabinsBean> cabins) {
		this.cabins = cabins;
	}
}
