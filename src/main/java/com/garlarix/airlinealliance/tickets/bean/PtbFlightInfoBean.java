/*
 * Carries one flight search result: route cities, times, plane type, price figures, stop count and
 * a list of segment beans, all stored as set. Two kinds of getter reshape stored text on read. The
 * time getters trim a trailing part after the last colon and write the shorter value back into the
 * field. getPlaneStyleDesc wraps a non-empty description in parentheses without changing the
 * field.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;
import java.util.List;

public class PtbFlightInfoBean implements Serializable {


    private String airline;

    private String arrivalDateTime;
    private int aviationTypeImag;
    private String aviationTypeName;
    private String dstCity;
    /**
     * Stored and returned by reference as passed to the setter, so changes to the list are visible
     * through both.
     */
    private List<WsSegmentsBean> flightSegment;
    private String flightGroupNo;
    private int lowPrice;
    /**
     * Defaults to false until setLowest(true) marks this result.
     */
    private boolean lowest = false;
    private int lowPrice_sw;
    private String orgCity;
    private String planeStyle;
    private String planeStyleDesc;
    private int priceY;
    private int stop;
    private String takeoffDateTime;

    private String zdl;

    public int getLowPrice_sw() {
        return lowPrice_sw;
    }

    public void setLowPrice_sw(int lowPrice_sw) {
        this.lowPrice_sw = lowPrice_sw;
    }

    public boolean isLowest() {
        return lowest;
    }

    public void setLowest(boolean lowest) {
        this.lowest = lowest;
    }

    public String getAviationTypeName() {
        return aviationTypeName;
    }

    public void setAviationTypeName(String aviationTypeName) {
        this.aviationTypeName = aviationTypeName;
    }

    public int getAviationTypeImag() {
        return aviationTypeImag;
    }

    public void setAviationTypeImag(int aviationTypeImag) {
        this.aviationTypeImag = aviationTypeImag;
    }
    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public int getPriceY() {
        return priceY;
    }
    public void setPriceY(int priceY) {
        this.priceY = priceY;
    }
    public String getDstCity() {
        return dstCity;
    }
    public void setDstCity(String dstCity) {
        this.dstCity = dstCity;
    }

    public String getArrivalDateTime() {
        // Values longer than 18 characters are cut before their last ':' and the cut value
        // replaces the field, so the trim happens once: a 19-character "YYYY-MM-DD hh:mm:ss"
        // becomes "YYYY-MM-DD hh:mm", and later calls see 16 characters and return it unchanged. A
        // value over 18 characters with no ':' makes substring receive -1 and throw
        // StringIndexOutOfBoundsException.
        if(null!=arrivalDateTime && arrivalDateTime.length()>18){
            arrivalDateTime = arrivalDateTime.substring(0,arrivalDateTime.lastIndexOf(":"));
        }
        return arrivalDateTime;
    }
    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }
    public String getTakeoffDateTime() {
        // Same one-time trim as getArrivalDateTime, applied to the takeoff time and written back
        // to takeoffDateTime.
        if(null!=takeoffDateTime && takeoffDateTime.length()>18){
            takeoffDateTime = takeoffDateTime.substring(0,takeoffDateTime.lastIndexOf(":"));
        }
        return takeoffDateTime;
    }
    public void setTakeoffDateTime(String takeoffDateTime) {
        this.takeoffDateTime = takeoffDateTime;
    }

    public String getPlaneStyle() {
        return planeStyle;
    }
    public void setPlaneStyle(String planeStyle) {
        this.planeStyle = planeStyle;
    }

    public String getOrgCity() {
        return orgCity;
    }
    public void setOrgCity(String orgCity) {
        this.orgCity = orgCity;
    }

    public List<WsSegmentsBean> getFlightSegment() {
        return flightSegment;
    }
    public void setFlightSegment(List<WsSegmentsBean> flightSegment) {
        this.flightSegment = flightSegment;
    }

    public String getZdl() {
        return zdl;
    }
    public void setZdl(String zdl) {
        this.zdl = zdl;
    }
    public int getLowPrice() {
        return lowPrice;
    }
    public void setLowPrice(int lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getPlaneStyleDesc() {
        // Null and empty values are returned as stored; any other value comes back parenthesised,
        // e.g. "wide" gives "(wide)", while the field keeps the bare text.
        return null==planeStyleDesc||planeStyleDesc.equals("")?planeStyleDesc:("("+planeStyleDesc+")");
    }

    public void setPlaneStyleDesc(String planeStyleDesc) {
        this.planeStyleDesc = planeStyleDesc;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getFlightGroupNo() {
        return flightGroupNo;
    }

    public void setFlightGroupNo(String flightGroupNo) {
        this.flightGroupNo = flightGroupNo;
    }
}
