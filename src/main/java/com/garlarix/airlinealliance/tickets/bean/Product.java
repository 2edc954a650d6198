package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

/**
 * One add-on service offered with a cabin (e.g. a lounge or a fast track), with its
 * original and sale price in whole yuan.
 */
public class Product implements Serializable {

	private String name;
	/**
	 * Both prices are whole ints. For example, oriPrice 100 and salePrice 80 differ by 20.
	 */
	private int salePrice;
	private int oriPrice;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(int salePrice) {
		this.salePrice = salePrice;
	}

	public int getOriPrice() {
		return oriPrice;
	}

	public void setOriPrice(int oriPrice) {
		this.oriPrice = oriPrice;
	}
}
