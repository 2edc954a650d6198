/*
 * Names the flight cache table, its columns and the database file. The sort-direction suffixes go
 * with a column name to form an ORDER BY clause.
 */
package com.garlarix.airlinealliance.tickets.db;

public class TicketContent {

	public static final String TABLENAME = "flight_table";
	public static final String TAKEOFFDATETIME = "takeoffDateTime";
	public static final String ARRIVALDATETIME= "arrivalDateTime";
	public static final String CABINNAME = "cabinName";
	public static final String PRICE= "price";
	public static final String AIRLINE = "airline";
	public static final String PLANESTYLE = "planeStyle";
	public static final String ZDL = "zdl";
	/**
	 * The leading space lets a column name and a direction be joined directly, as in PRICE + DESC
	 * giving "price desc".
	 */
	public static final String DESC = " desc";
	public static final String ASC = " asc";
	/**
	 * Stores each flight's index in the list that was saved, so rows read back can be mapped to
	 * their bean objects.
	 */
	public static final String POSTION = "postion";
	public static final String DATABASE_NAME = "airlinealliance.db";
	
}
