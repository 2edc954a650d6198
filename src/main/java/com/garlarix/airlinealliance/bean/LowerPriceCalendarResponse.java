/*
 * Response type that adds a list of low-fare calendar entries to what it inherits from
 * PCBaseResponse.
 */
package com.garlarix.airlinealliance.bean;

import com.garlarix.airlinealliance.tickets.util.PCBaseResponse;

import java.util.List;

public class LowerPriceCalendarResponse extends PCBaseResponse {

    public List<LowerPriceCalendarBean> calendarBeans;

}
