/*
 * Holds one booking record as mutable string fields covering route, flight, dates, price, status
 * and passenger details, filled through setters and read through getters with no validation or
 * conversion. moniList builds a fixed two-element list of sample orders and also stores it in the
 * public Orders field, replacing whatever list was there before. Equality and hashing use only
 * name and car_id, so two orders with the same pair count as one in hash-based collections even
 * when flight or date differ.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.util.ArrayList;

public class Order {

	private String code;
	private String date;
	/**
	 * Read with isSingle() and written with setSingle(); moniList sets it true for the first
	 * sample order and false for the second.
	 */
	private boolean isSingle;
	private String city_from;
	private String city_arrive;
	private String fly_num;
	private String fly_class;
	/**
	 * Exposed as getDeparturesDate/setDeparturesDate rather than through accessors matching the
	 * field name.
	 */
	private String departures_date;
	/**
	 * Kept as text; nothing in this class parses it as a number.
	 */
	private String price;
	String name_r;
	String car_id_r;
	String name;
	String car_id;
	
	/**
	 * orderStatus and payStatus are free text; no allowed values are checked here.
	 */
	private String orderStatus;
	private String payStatus;
	String ticketNo;
	
	
	
	public String getOrderStatus() {
		return orderStatus;
	}


	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}


	public String getPayStatus() {
		return payStatus;
	}


	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}


	public String getTicketNo() {
		return ticketNo;
	}


	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	
	public String getPassenger_otherName() {
		return passenger_otherName;
	}


	public void setPassenger_otherName(String passenger_otherName) {
		this.passenger_otherName = passenger_otherName;
	}
	public String getPassenger_passengerType() {
		return passenger_passengerType;
	}


	public void setPassenger_passengerType(String passenger_passengerType) {
		this.passenger_passengerType = passenger_passengerType;
	}

	/**
	 * These passenger fields are declared among their accessors but, like the other
	 * package-private fields, are reachable from any class in this package without the getters.
	 */
	String passenger_otherName;
	String passenger_passengerType;
	public String getPassenger_birthday() {
		return passenger_birthday;
	}


	public void setPassenger_birthday(String passenger_birthday) {
		this.passenger_birthday = passenger_birthday;
	}


	public String getPassenger_gender() {
		return passenger_gender;
	}


	public void setPassenger_gender(String passenger_gender) {
		this.passenger_gender = passenger_gender;
	}


	public String getPassenger_certificateType() {
		return passenger_certificateType;
	}


	public void setPassenger_certificateType(String passenger_certificateType) {
		this.passenger_certificateType = passenger_certificateType;
	}


	public String getPassenger_createTime() {
		return passenger_createTime;
	}


	public void setPassenger_createTime(String passenger_createTime) {
		this.passenger_createTime = passenger_createTime;
	}

	String passenger_birthday;
	String passenger_gender;
	String passenger_certificateType;
	String passenger_createTime;
	
	public String getName_r() {
		return name_r;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}

	String id;
	public void setName_r(String name_r) {
		this.name_r = name_r;
	}


	public String getCar_id_r() {
		return car_id_r;
	}


	public void setCar_id_r(String car_id_r) {
		this.car_id_r = car_id_r;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getCar_id() {
		return car_id;
	}


	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}


	/**
	 * Public and reassigned on every moniList call, so a list obtained earlier is no longer the
	 * one held in this field.
	 */
	public ArrayList<Order> Orders;
	
	/**
	 * Creates two new Order instances with fixed code, dates, route, flight number, class and
	 * price, adds them in that order and returns the same list it stored in Orders. Passenger,
	 * name, car_id and status fields stay null, so calling equals or hashCode on these orders
	 * throws NullPointerException.
	 */
	public ArrayList<Order> moniList(){
		Orders = new ArrayList<>();
		Order o = new Order();
		o.setCode("1234656789");
		o.setDate("2015-4-20");
		o.setDeparturesDate("2015-4-21");
		o.setSingle(true);
		o.setCity_from("\ufffd\ufffd??");
		o.setCity_arrive("?o?");
		o.setFly_num("SW987");
		o.setFly_class("?-??2?");
		o.setPrice("??000");
		
		Order o2 = new Order();
		o2.setCode("987654321");
		o2.setDate("2015-4-18");
		o2.setDeparturesDate("2015-4-25");
		o2.setSingle(false);
		o2.setCity_from("1e?");
		o2.setCity_arrive("?\ufffdo");
		o2.setFly_num("SW987");
		o2.setFly_class("\ufffd\ufffd??2?");
		o2.setPrice("??500");
		
		Orders.add(o);
		Orders.add(o2);
		return Orders;
		
	}
	
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public boolean isSingle() {
		return isSingle;
	}
	public void setSingle(boolean isSingle) {
		this.isSingle = isSingle;
	}
	public String getCity_from() {
		return city_from;
	}
	public void setCity_from(String city_from) {
		this.city_from = city_from;
	}
	public String getCity_arrive() {
		return city_arrive;
	}
	public void setCity_arrive(String city_arrive) {
		this.city_arrive = city_arrive;
	}
	public String getFly_num() {
		return fly_num;
	}
	public void setFly_num(String fly_num) {
		this.fly_num = fly_num;
	}
	public String getFly_class() {
		return fly_class;
	}
	public void setFly_class(String fly_class) {
		this.fly_class = fly_class;
	}
	public String getDeparturesDate() {
		return departures_date;
	}
	public void setDeparturesDate(String departures_date) {
		this.departures_date = departures_date;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}


	/**
	 * Returns true for the same instance, false for null or non-Order arguments, and otherwise
	 * true only when both name and car_id are equal by String.equals. This object's name and
	 * car_id must be non-null or the comparison throws NullPointerException.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Order))
            return false;
 
        Order other = (Order) obj;
        if (this.getName().equals(other.getName())) {
            if (this.getCar_id().equals(other.getCar_id())) {
               if(this.getName().equals(other.getName())&&this.getCar_id().equals(other.getCar_id())){
            	   return true;
               }
            }
        }
        return false;
	}


	/**
	 * Combines the same two fields that equals compares, so equal orders land in the same hash
	 * bucket: for name "A" (hash 65) and car_id "B" (hash 66) the result is 29*65+66 = 1951. Both
	 * fields must be non-null.
	 */
	@Override
	public int hashCode() {
		 int result = getName().hashCode();
	        result = 29 * result + getCar_id().hashCode();
	        return result;
	}
	
	
	
}
