/*
 * Holds one title string and one content string as a pair, set in the constructor and changeable
 * through setters.
 */
package com.garlarix.airlinealliance.base.model;

public class My_Introduction {
	private String gold_title,gold_content;

	public My_Introduction(String gold_title, String gold_content) {
		super();
		this.gold_title = gold_title;
		this.gold_content = gold_content;
	}

	public String getGold_title() {
		return gold_title;
	}

	public void setGold_title(String gold_title) {
		this.gold_title = gold_title;
	}

	public String getGold_content() {
		return gold_content;
	}

	public void setGold_content(String gold_content) {
		this.gold_content = gold_content;
	}
	
	
}
