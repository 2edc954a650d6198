/*
 * Read-only holder of four strings that are set once in the constructor and exposed through
 * getters. There are no setters, so a changed passenger needs a new instance.
 */
package com.garlarix.airlinealliance.stroke.bean;

/**
 * 乘客信息: 标题, 姓名, 证件号, 客票号
 */
public class AviationPassenger {
	private String information;
	private String name;
	private String card;
	private String ticket;

	public AviationPassenger(String information, String name, String card, String ticket) {
		this.information = information;
		this.name = name;
		this.card = card;
		this.ticket = ticket;
	}

	public String getInformation() {
		return information;
	}

	public String getName() {
		return name;
	}

	public String getCard() {
		return card;
	}

	public String getTicket() {
		return ticket;
	}
}
