/*
 * Holds fuel tax amounts for adult, child and infant passengers as ints that default to 0, with
 * plain accessors and no computation, Serializable like AirportTaxEntity.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

public class FuelTaxEntity implements Serializable{

	private int child;
	private int infant;
	private int adult;

	public void setChild(int child){
		this.child = child;
	}
	public int getChild(){
		return child;
	}
	public void setInfant(int infant){
		this.infant = infant;
	}
	public int getInfant(){
		return infant;
	}
	public void setAdult(int adult){
		this.adult = adult;
	}
	public int getAdult(){
		return adult;
	}

}
