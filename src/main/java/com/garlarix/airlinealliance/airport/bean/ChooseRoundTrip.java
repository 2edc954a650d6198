/*
 * Holds ten display strings for one choice row. They are set all at once through the constructor
 * and can be read or replaced afterwards through the getters and setters.
 */
package com.garlarix.airlinealliance.airport.bean;

public class ChooseRoundTrip {
	
	private String odd;
	private String sum;
	private String Beijing;
	private String Shanghai;
	private String date;
	private String seven;
	private String clock;
	private String span;
	private String Second;
	private String orell;
	/**
	 * Declaring this constructor means Java supplies no default one, so every instance needs all
	 * ten values. Because they are all Strings in a fixed order, swapping two arguments still
	 * compiles and silently stores values in the wrong fields.
	 */
	public ChooseRoundTrip(String odd, String sum, String beijing,
			String shanghai, String date, String seven, String clock,
			String span, String second,String orell) {
		super();
		this.odd = odd;
		this.sum = sum;
		// Beijing, Shanghai and Second are assigned without "this." because the parameter names
		// differ from the fields in case. Giving a parameter the field's exact name would turn
		// such a line into a self-assignment.
		Beijing = beijing;
		Shanghai = shanghai;
		this.date = date;
		this.seven = seven;
		this.clock = clock;
		this.span = span;
		Second = second;
		this.orell=orell;
	}
	
	public String getOdd() {
		return odd;
	}
	public void setOdd(String odd) {
		this.odd = odd;
	}
	public String getSum() {
		return sum;
	}
	public void setSum(String sum) {
		this.sum = sum;
	}
	public String getBeijing() {
		return Beijing;
	}
	public void setBeijing(String beijing) {
		Beijing = beijing;
	}
	public String getShanghai() {
		return Shanghai;
	}
	public void setShanghai(String shanghai) {
		Shanghai = shanghai;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSeven() {
		return seven;
	}
	public void setSeven(String seven) {
		this.seven = seven;
	}
	public String getClock() {
		return clock;
	}
	public void setClock(String clock) {
		this.clock = clock;
	}
	public String getSpan() {
		return span;
	}
	public void setSpan(String span) {
		this.span = span;
	}
	public String getSecond() {
		return Second;
	}
	public void setSecond(String second) {
		Second = second;
	}
	public String getOrell() {
		return orell;
	}
	public void setOrell(String orell) {
		this.orell = orell;
	}
	
	
	

}
