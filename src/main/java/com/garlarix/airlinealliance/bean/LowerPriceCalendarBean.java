/*
 * Serializable record for one low-fare calendar entry: airports, departure date, currency, price
 * and amount, with every field kept as a String.
 */
package com.garlarix.airlinealliance.bean;

import java.io.Serializable;

public class LowerPriceCalendarBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String createDate;
    public String deptAirport;
    public String arrAirport;
    public String deptDate;
    public String currencyCode;
    public String price;
    public String amount;

}
