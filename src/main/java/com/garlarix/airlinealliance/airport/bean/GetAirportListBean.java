/*
 * Wraps a list of GetAirportBean items together with a separate count string. Nothing ties count
 * to the list, so it can differ from portItems.size(), and portItems stays null until set.
 */
package com.garlarix.airlinealliance.airport.bean;

import java.io.Serializable;
import java.util.List;

public class GetAirportListBean implements Serializable{

	private String count;
	private List<GetAirportBean> portItems;
	public List<GetAirportBean> getPortItems() {
		return portItems;
	}
	public void setPortItems(List<GetAirportBean> portItems) {
		this.portItems = portItems;
	}
	
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}

	
}
