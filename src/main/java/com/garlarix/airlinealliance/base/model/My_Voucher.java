/*
 * Holds three voucher strings, a balance, an overdue value and a validity value, all passed to the
 * constructor and kept unparsed.
 */
package com.garlarix.airlinealliance.base.model;

public class My_Voucher {
	private String Balance;
	private String Overdue;
	private String Validity;
	public My_Voucher(String balance, String overdue, String validity) {
		super();
		// Parameters differ from the fields only by case, so plain assignment reaches the fields
		// without this.
		Balance = balance;
		Overdue = overdue;
		Validity = validity;
	}
	public String getBalance() {
		return Balance;
	}
	public void setBalance(String balance) {
		Balance = balance;
	}
	public String getOverdue() {
		return Overdue;
	}
	public void setOverdue(String overdue) {
		Overdue = overdue;
	}
	public String getValidity() {
		return Validity;
	}
	public void setValidity(String validity) {
		Validity = validity;
	}
	
	
	
}
