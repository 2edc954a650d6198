/*
 * Pairs a list of flight segments with a list of passengers. The setters store the caller's list
 * objects and the getters return them, so changes made through either reference show up in both.
 */
package com.garlarix.airlinealliance.airport.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing matches segments to passengers by position. Serializing succeeds only if the stored
 * lists and their elements are serializable.
 */
public class RecognizeeBean implements Serializable{
	List<TalFlightSegmentBean> segmentListInfo;	
	List<TalFlightPassengerBean> talFlightPassengerListInfo;
	public List<TalFlightSegmentBean> getSegmentListInfo() {
		return segmentListInfo;
	}
	public void setSegmentListInfo(List<TalFlightSegmentBean> segmentListInfo) {
		this.segmentListInfo = segmentListInfo;
	}
	public List<TalFlightPassengerBean> getTalFlightPassengerListInfo() {
		return talFlightPassengerListInfo;
	}
	public void setTalFlightPassengerListInfo(List<TalFlightPassengerBean> talFlightPassengerListInfo) {
		this.talFlightPassengerListInfo = talFlightPassengerListInfo;
	}

	
	
	
}
