/*
 * Pairs a date string with the TourInfo entries for that date; both stay null until set.
 */
package com.garlarix.airlinealliance.stroke.bean;

import java.util.ArrayList;

public class TourListBean {
	private String date;
	private ArrayList<TourInfo> tourInfos;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public ArrayList<TourInfo> getTourInfos() {
		return tourInfos;
	}
	public void setTourInfos(ArrayList<TourInfo> tourInfos) {
		this.tourInfos = tourInfos;
	}
	
}
