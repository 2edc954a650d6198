/*
 * Plain value holder for four aviation-related strings, set together in the constructor and
 * exposed one by one through getters and setters without validation or conversion.
 */
package com.garlarix.airlinealliance.base.model;

public class My_HangLian {
	/**
	 * Field names are kept exactly as written, including the capitalised aviation_Kinga, and each
	 * accessor pair follows that spelling.
	 */
	private String aviation_nine,aviation_Kinga,aviation_number,aviation_show;

	public My_HangLian(String aviation_nine, String aviation_Kinga,
			String aviation_number, String aviation_show) {
		super();
		this.aviation_nine = aviation_nine;
		this.aviation_Kinga = aviation_Kinga;
		this.aviation_number = aviation_number;
		this.aviation_show = aviation_show;
	}

	public String getAviation_nine() {
		return aviation_nine;
	}

	public void setAviation_nine(String aviation_nine) {
		this.aviation_nine = aviation_nine;
	}

	public String getAviation_Kinga() {
		return aviation_Kinga;
	}

	public void setAviation_Kinga(String aviation_Kinga) {
		this.aviation_Kinga = aviation_Kinga;
	}

	public String getAviation_number() {
		return aviation_number;
	}

	public void setAviation_number(String aviation_number) {
		this.aviation_number = aviation_number;
	}

	public String getAviation_show() {
		return aviation_show;
	}

	public void setAviation_show(String aviation_show) {
		this.aviation_show = aviation_show;
	}

	
	
	
}
