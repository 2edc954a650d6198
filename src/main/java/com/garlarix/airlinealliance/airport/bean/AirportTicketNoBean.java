/*
 * Holds one flight segment from a ticket check. The passenger name, certificate number and ticket
 * number are static, so they are shared by every instance and one assignment changes them for all
 * segments.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 客票号验证得到的一个航段；客票的乘客、证件号和票号放在静态字段里
 */
public class AirportTicketNoBean {

	// 客票验证(insure/getInfoByTktNo)返回的乘客姓名、证件号码、票号
	public static String passengerName;
	public static String certNo;
	public static String ticketNo;

	private String flightNo;
	private String arrTime;
	private String depTime;

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public String getDepTime() {
		return depTime;
	}

	public void setDepTime(String depTime) {
		this.depTime = depTime;
	}

}
