/*
 * Plain value holder for four purchase-related strings, filled at construction and read or
 * replaced through matching getters and setters; no conversion or checks happen here.
 */
package com.garlarix.airlinealliance.base.model;

public class HangLianKa {
	/**
	 * All values stay strings, so any numeric meaning must be parsed by the caller; null is stored
	 * as given.
	 */
	private String purchase_gold,purchase_thousand,purchase_reduce,purchase_folder;
	public HangLianKa(String purchase_gold, String purchase_thousand,
			String purchase_reduce, String purchase_folder) {
		super();
		this.purchase_gold = purchase_gold;
		this.purchase_thousand = purchase_thousand;
		this.purchase_reduce = purchase_reduce;
		this.purchase_folder = purchase_folder;
	}
	public String getPurchase_gold() {
		return purchase_gold;
	}
	public void setPurchase_gold(String purchase_gold) {
		this.purchase_gold = purchase_gold;
	}
	public String getPurchase_thousand() {
		return purchase_thousand;
	}
	public void setPurchase_thousand(String purchase_thousand) {
		this.purchase_thousand = purchase_thousand;
	}
	public String getPurchase_reduce() {
		return purchase_reduce;
	}
	public void setPurchase_reduce(String purchase_reduce) {
		this.purchase_reduce = purchase_reduce;
	}
	public String getPurchase_folder() {
		return purchase_folder;
	}
	public void setPurchase_folder(String purchase_folder) {
		this.purchase_folder = purchase_folder;
	}
	
	
	
}
