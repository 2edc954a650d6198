/*
 * Carries one flight's details for a banner list: departure and arrival codes and airports,
 * planned, ready and actual times, terminals, gate, boarding and flight state, airline and rates.
 * Every field is a String with its own getter and setter, and the setters store values as given.
 * Only the two terminal getters change what they return, giving an empty string in place of null
 * so the text can be shown directly. Every other getter returns null for a field never set.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

/**
 * Banner广告列表的bean类
 */
public class BannerFlightBean implements Serializable {



    private String checkinTable;


    /**
     * punctualityRate and ontimeRate are kept independently; neither is derived from the other
     * here.
     */
    private String punctualityRate;


    /**
     * Time zones are stored apart from the date fields and are never applied to them in this
     * class, so any conversion between origin and destination time is up to the caller.
     */
    private String dst_timezone;

    private String org_timezone;


    private String orderNum;


    private String baggageID;


    private String boardState;


    private String flightArrcode;


    /**
     * Departure and arrival each come as three separate strings (code, flightDep or flightArr, and
     * airport), and the class keeps all three without checking that they agree.
     */
    private String flightDepcode;


    private String flightDep;
    /**
     * 计划离港时间
     */
    private String flightDeptimePlanDate;

    private String flightArr;
    /**
     * 计划到达时间
     */
    private String flightArrtimePlanDate;
    /**
     * 航站楼
     */
    private String flightHTerminal;

    private String fcategory;

    private String ontimeRate;

    private String flightDepAirport;

    private String flightArrAirport;

    /**
     * flightTerminal and flightHTerminal are read through null-guarded getters, so an unset
     * terminal reads as an empty string and cannot be told apart from one set to empty.
     */
    private String flightTerminal;
    /**
     * 航班到达实际时间
     */
    private String flightArrtimeDate;

    private String alternate_info;

    /**
     * State values arrive as text and are not mapped to any fixed set here.
     */
    private String flightState;

    private String fid;

    /**
     * This flag is kept as a String rather than a boolean, so callers test its text; the same
     * holds for isImport.
     */
    private String isFocus;

    private String bridge;

    /**
     * Each side has a ready time next to its plan time and its flightDeptimeDate or
     * flightArrtimeDate value; all are separate strings, and no order between them is checked.
     */
    private String flightDeptimeReadyDate;

    private String flightDeptimeDate;

    private String flightNo;

    private String boardGate;

    /**
     * Airline name and code are set independently, so one can be present without the other.
     */
    private String flightCompany;

    private String flightCompanyCode;

    private String flightArrtimeReadyDate;

    private String shortName;

    private String isImport;

    public String getOntimeRate() {
        return ontimeRate;
    }

    public void setOntimeRate(String ontimeRate) {
        this.ontimeRate = ontimeRate;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getIsImport() {
        return isImport;
    }

    public void setIsImport(String isImport) {
        this.isImport = isImport;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Setters do no trimming or validation, so whatever the caller passes is what the getters
     * return.
     */
    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public void setAlternate_info(String alternate_info) {
        this.alternate_info = alternate_info;
    }

    public void setBoardGate(String boardGate) {
        this.boardGate = boardGate;
    }

    public void setFlightDeptimeReadyDate(String flightDeptimeReadyDate) {
        this.flightDeptimeReadyDate = flightDeptimeReadyDate;
    }

    public void setBaggageID(String baggageID) {
        this.baggageID = baggageID;
    }

    public void setFlightArrcode(String flightArrcode) {
        this.flightArrcode = flightArrcode;
    }

    public void setFlightArrtimeReadyDate(String flightArrtimeReadyDate) {
        this.flightArrtimeReadyDate = flightArrtimeReadyDate;
    }

    public void setFlightDepAirport(String flightDepAirport) {
        this.flightDepAirport = flightDepAirport;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFlightArr(String flightArr) {
        this.flightArr = flightArr;
    }

    public void setBoardState(String boardState) {
        this.boardState = boardState;
    }

    public void setFlightDeptimeDate(String flightDeptimeDate) {
        this.flightDeptimeDate = flightDeptimeDate;
    }

    public void setOrg_timezone(String org_timezone) {
        this.org_timezone = org_timezone;
    }

    public void setFlightState(String flightState) {
        this.flightState = flightState;
    }

    public void setDst_timezone(String dst_timezone) {
        this.dst_timezone = dst_timezone;
    }

    public void setFlightCompany(String flightCompany) {
        this.flightCompany = flightCompany;
    }

    public void setFlightCompanyCode(String flightCompanyCode) {
        this.flightCompanyCode = flightCompanyCode;
    }

    public void setPunctualityRate(String punctualityRate) {
        this.punctualityRate = punctualityRate;
    }

    public void setFcategory(String fcategory) {
        this.fcategory = fcategory;
    }

    public void setFlightDeptimePlanDate(String flightDeptimePlanDate) {
        this.flightDeptimePlanDate = flightDeptimePlanDate;
    }

    public void setFlightDepcode(String flightDepcode) {
        this.flightDepcode = flightDepcode;
    }

    public void setFlightTerminal(String flightTerminal) {
        this.flightTerminal = flightTerminal;
    }

    public void setFlightArrtimePlanDate(String flightArrtimePlanDate) {
        this.flightArrtimePlanDate = flightArrtimePlanDate;
    }

    public void setCheckinTable(String checkinTable) {
        this.checkinTable = checkinTable;
    }

    public void setFlightHTerminal(String flightHTerminal) {
        this.flightHTerminal = flightHTerminal;
    }

    public void setBridge(String bridge) {
        this.bridge = bridge;
    }

    public void setFlightDep(String flightDep) {
        this.flightDep = flightDep;
    }

    public void setFlightArrtimeDate(String flightArrtimeDate) {
        this.flightArrtimeDate = flightArrtimeDate;
    }

    public void setFlightArrAirport(String flightArrAirport) {
        this.flightArrAirport = flightArrAirport;
    }

    public String getFid() {
        return fid;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public String getAlternate_info() {
        return alternate_info;
    }

    public String getBoardGate() {
        return boardGate;
    }

    public String getFlightDeptimeReadyDate() {
        return flightDeptimeReadyDate;
    }

    public String getBaggageID() {
        return baggageID;
    }

    public String getFlightArrcode() {
        return flightArrcode;
    }

    public String getFlightArrtimeReadyDate() {
        return flightArrtimeReadyDate;
    }

    public String getFlightDepAirport() {
        return flightDepAirport;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlightArr() {
        return flightArr;
    }

    public String getBoardState() {
        return boardState;
    }

    public String getFlightDeptimeDate() {
        return flightDeptimeDate;
    }

    public String getOrg_timezone() {
        return org_timezone;
    }

    public String getFlightState() {
        return flightState;
    }

    public String getDst_timezone() {
        return dst_timezone;
    }

    public String getFlightCompany() {
        return flightCompany;
    }

    public String getFlightCompanyCode() {
        return flightCompanyCode;
    }

    public String getPunctualityRate() {
        return punctualityRate;
    }

    public String getFcategory() {
        return fcategory;
    }

    public String getFlightDeptimePlanDate() {
        return flightDeptimePlanDate;
    }

    public String getFlightDepcode() {
        return flightDepcode;
    }

    public String getFlightTerminal() {
        // Returns "" instead of null, so a caller can concatenate or display the terminal without
        // a null check.
        return flightTerminal!=null ?flightTerminal:"";
    }

    public String getFlightArrtimePlanDate() {
        return flightArrtimePlanDate;
    }

    public String getCheckinTable() {
        return checkinTable;
    }

    public String getFlightHTerminal() {
        // Uses the same null guard as getFlightTerminal, so an unset value reads as "".
        return flightHTerminal!=null ?flightHTerminal:"";
    }

    public String getBridge() {
        return bridge;
    }

    public String getFlightDep() {
        return flightDep;
    }

    public String getFlightArrtimeDate() {
        return flightArrtimeDate;
    }

    public String getFlightArrAirport() {
        return flightArrAirport;
    }

}
