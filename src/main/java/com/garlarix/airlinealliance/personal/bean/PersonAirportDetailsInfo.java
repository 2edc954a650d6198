/*
 * Holds one record of text fields: departure and arrival codes, two order numbers, product and
 * insurance data, and amounts. It keeps a name, id and id type for each of the insured, the
 * applicant and the passenger, plus email and mobile for the insured and the applicant. Each field
 * has a plain getter and setter that neither validates nor converts, so counts and money stay
 * Strings. Apart from the data, a public boolean ifSelect holds a selection mark that starts
 * false. The class is Serializable with no declared serialVersionUID, so changing its fields
 * changes the derived identifier.
 */
package com.garlarix.airlinealliance.personal.bean;

import java.io.Serializable;

/**
 * Default serialization writes every instance field, including ifSelect, because none is
 * transient, so the selection mark travels with the object.
 */
public class PersonAirportDetailsInfo implements Serializable {
	/**
	 * arrCode and deptCode are stored exactly as given; nothing checks their length or case.
	 */
	String arrCode;
	String deptCode;
	String userCode;
	/**
	 * orderNoInsure and orderNoMain are kept side by side, and nothing in this class ties one to
	 * the other.
	 */
	String orderNoInsure;
	String orderNoMain;
	String flightSegmentType;
	String insureProductCode;
	String insureProductName;
	/**
	 * Money values such as totalRepay, totalPremium, amount and ticketFare are text. Comparing
	 * them as Strings is lexical, so "100" sorts before "20", and arithmetic needs a conversion
	 * such as new BigDecimal(value) first.
	 */
	String totalRepay;
	String totalPremium;
	String ticketType;
	String insureNo;
	String refuseInfo;
	String policyNo;
	String insuredEmail;
	String insuredMobile;
	String amount;
	String flightNo;
	String flightDate;
	/**
	 * The insured, the applicant and the passenger each carry their own id and id-type pair. A
	 * setter for one party never touches another party's fields, so copying details between
	 * parties is left to callers.
	 */
	String insuredId;
	String passengerIdType;
	String insuredIdType;
	String insuredName;
	String insureStatus;
	String ticketNo;
	String  applicantId;
	String  insureDesc;
	String  applicantIdType;
	String  iataNo;
	/**
	 * insuranceCount is a number held as text: Integer.parseInt("1") gives 1, while a null value
	 * throws NumberFormatException.
	 */
	String   insuranceCount;
	String   ticketFare;
	String    nativeProductId;
	String    currencyType;
	String    nativeCompanyName;
	String    nativeProductType;
	String    nativeProductName;
	String    orderType;
    String applicantName;
    String orderInsureType;
    String  passengerName;
	String applicantEmail;
	String applicantMobile;
	String passengerId;
	/**
	 * Accessors return and assign references directly with no null handling, so an unset field
	 * reads as null.
	 */
	public String getArrCode() {
		return arrCode;
	}
	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}
	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getOrderNoInsure() {
		return orderNoInsure;
	}
	public void setOrderNoInsure(String orderNoInsure) {
		this.orderNoInsure = orderNoInsure;
	}
	public String getOrderNoMain() {
		return orderNoMain;
	}
	public void setOrderNoMain(String orderNoMain) {
		this.orderNoMain = orderNoMain;
	}
	public String getFlightSegmentType() {
		return flightSegmentType;
	}
	public void setFlightSegmentType(String flightSegmentType) {
		this.flightSegmentType = flightSegmentType;
	}
	public String getInsureProductCode() {
		return insureProductCode;
	}
	public void setInsureProductCode(String insureProductCode) {
		this.insureProductCode = insureProductCode;
	}
	public String getInsureProductName() {
		return insureProductName;
	}
	public void setInsureProductName(String insureProductName) {
		this.insureProductName = insureProductName;
	}
	public String getTotalRepay() {
		return totalRepay;
	}
	public void setTotalRepay(String totalRepay) {
		this.totalRepay = totalRepay;
	}
	public String getTotalPremium() {
		return totalPremium;
	}
	public void setTotalPremium(String totalPremium) {
		this.totalPremium = totalPremium;
	}
	public String getTicketType() {
		return ticketType;
	}
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	public String getInsureNo() {
		return insureNo;
	}
	public void setInsureNo(String insureNo) {
		this.insureNo = insureNo;
	}
	public String getRefuseInfo() {
		return refuseInfo;
	}
	public void setRefuseInfo(String refuseInfo) {
		this.refuseInfo = refuseInfo;
	}
	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
	public String getInsuredEmail() {
		return insuredEmail;
	}
	public void setInsuredEmail(String insuredEmail) {
		this.insuredEmail = insuredEmail;
	}
	public String getInsuredMobile() {
		return insuredMobile;
	}
	public void setInsuredMobile(String insuredMobile) {
		this.insuredMobile = insuredMobile;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public String getInsuredId() {
		return insuredId;
	}
	public void setInsuredId(String insuredId) {
		this.insuredId = insuredId;
	}
	public String getPassengerIdType() {
		return passengerIdType;
	}
	public void setPassengerIdType(String passengerIdType) {
		this.passengerIdType = passengerIdType;
	}
	public String getInsuredIdType() {
		return insuredIdType;
	}
	public void setInsuredIdType(String insuredIdType) {
		this.insuredIdType = insuredIdType;
	}
	public String getInsuredName() {
		return insuredName;
	}
	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}
	public String getInsureStatus() {
		return insureStatus;
	}
	public void setInsureStatus(String insureStatus) {
		this.insureStatus = insureStatus;
	}
	public String getTicketNo() {
		return ticketNo;
	}
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
	public String getApplicantId() {
		return applicantId;
	}
	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}
	public String getInsureDesc() {
		return insureDesc;
	}
	public void setInsureDesc(String insureDesc) {
		this.insureDesc = insureDesc;
	}
	public String getApplicantIdType() {
		return applicantIdType;
	}
	public void setApplicantIdType(String applicantIdType) {
		this.applicantIdType = applicantIdType;
	}
	public String getIataNo() {
		return iataNo;
	}
	public void setIataNo(String iataNo) {
		this.iataNo = iataNo;
	}
	public String getInsuranceCount() {
		return insuranceCount;
	}
	public void setInsuranceCount(String insuranceCount) {
		this.insuranceCount = insuranceCount;
	}
	public String getTicketFare() {
		return ticketFare;
	}
	public void setTicketFare(String ticketFare) {
		this.ticketFare = ticketFare;
	}
	public String getNativeProductId() {
		return nativeProductId;
	}
	public void setNativeProductId(String nativeProductId) {
		this.nativeProductId = nativeProductId;
	}
	public String getCurrencyType() {
		return currencyType;
	}
	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}
	public String getNativeCompanyName() {
		return nativeCompanyName;
	}
	public void setNativeCompanyName(String nativeCompanyName) {
		this.nativeCompanyName = nativeCompanyName;
	}
	public String getNativeProductType() {
		return nativeProductType;
	}
	public void setNativeProductType(String nativeProductType) {
		this.nativeProductType = nativeProductType;
	}
	public String getNativeProductName() {
		return nativeProductName;
	}
	public void setNativeProductName(String nativeProductName) {
		this.nativeProductName = nativeProductName;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getApplicantName() {
		return applicantName;
	}
	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}
	public String getOrderInsureType() {
		return orderInsureType;
	}
	public void setOrderInsureType(String orderInsureType) {
		this.orderInsureType = orderInsureType;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public String getApplicantEmail() {
		return applicantEmail;
	}
	public void setApplicantEmail(String applicantEmail) {
		this.applicantEmail = applicantEmail;
	}
	public String getApplicantMobile() {
		return applicantMobile;
	}
	public void setApplicantMobile(String applicantMobile) {
		this.applicantMobile = applicantMobile;
	}
	public String getPassengerId() {
		return passengerId;
	}
	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}
	/**
	 * id is declared after the accessors but is an ordinary field like the others and defaults to
	 * null.
	 */
	String                  id;

	/**
	 * ifSelect is public, so it can be changed either directly or through setIfSelect. Its default
	 * is false, so a new instance starts unselected.
	 */
	public boolean ifSelect;
	/**
	 * The is-prefixed getter follows the JavaBeans naming for booleans, so introspection-based
	 * tools see a property named ifSelect.
	 */
	public boolean isIfSelect() {
		return ifSelect;
	}
	public void setIfSelect(boolean ifSelect) {
		this.ifSelect = ifSelect;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}





}
