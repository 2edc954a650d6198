/*
 * Carries one insurance record (policy, flight, insured-person, product and payment details) as 31
 * public String fields, with matching getters and setters and a toString that prints them all.
 * Every value stays text, including counts, amounts and dates, so parsing, rounding and date
 * handling happen wherever the values are used. An unset field is null. The class is Serializable,
 * and every field is a String, so the whole record can be serialized as one object.
 */
package com.garlarix.airlinealliance.airport.bean;

import java.io.Serializable;

public class InsurePushPeopleBean implements Serializable {
	
	/**
	 * The fields are public, so code can bypass the setters. Any check or conversion later added
	 * to a setter would not apply to direct writes such as bean.tktNo = value.
	 */
	public String id;//保险信息
	public String insureNo;//保单号码
	/**
	 * createTimes, flightDate, operateTime and the insurance begin and end dates are plain text
	 * with no enforced format. Sorting them as strings matches time order only if all values share
	 * one fixed-width layout.
	 */
	public String createTimes;//创建时间
	public String tktNo;//机票号码
	public String flightNo;//航班号
	public String flightDate;//航班日期
	public String arrCode;//到达地
	public String deptCode;//起始地
	public String userCode;//乘客编号
	/**
	 * companyCode and companyName are stored independently, so nothing here keeps a code
	 * consistent with its name.
	 */
	public String companyCode;
	/**
	 * A count held as text must be parsed before any arithmetic. Integer.parseInt throws
	 * NumberFormatException for null, empty or non-digit input such as "2 " with a trailing space.
	 */
	public String insuranceCount;//投保数量
	public String benefitorID;//被保险人证件号码
	public String companyName;
	public String insuranceProductName;
	public String benefitorType;		//被保险人证件类型
	public String operateTime;		//投保时间
	public String insuranceProductId;
	public String benefitorName;		//被保险人姓名
	public String insuranceEndDate;	//保险止期
	public String insuranceCurrencyType;//保险币种类型
	public String protocolCode;//投保协议编码
	public String insureItemID;//投保项
	public String insuranceBeginDate;//保险起期
	public String insuranceProductCode;//保险产品代码
	/**
	 * repay, premium, amount and delayTime stay exactly as received, with no rounding or currency
	 * conversion. For example, "12.50" and "12.5" remain unequal under equals.
	 */
	public String repay;
	public String premium;
	public String delayTime;
	public String amount;
	public String payTimes;
	/**
	 * Setting reportNo leaves reportType unchanged and vice versa; the bean never pairs them.
	 */
	public String reportNo;
	public String reportType;
	
	

	
	/**
	 * Getters return the stored reference and setters store the argument as is, with no null or
	 * empty check, so setId(null) simply clears the field.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCreateTimes() {
		return createTimes;
	}
	public void setCreateTimes(String createTimes) {
		this.createTimes = createTimes;
	}
	public String getTktNo() {
		return tktNo;
	}
	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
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
	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	public String getInsuranceCount() {
		return insuranceCount;
	}
	public void setInsuranceCount(String insuranceCount) {
		this.insuranceCount = insuranceCount;
	}
	public String getBenefitorID() {
		return benefitorID;
	}
	public void setBenefitorID(String benefitorID) {
		this.benefitorID = benefitorID;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getInsuranceProductName() {
		return insuranceProductName;
	}
	public void setInsuranceProductName(String insuranceProductName) {
		this.insuranceProductName = insuranceProductName;
	}
	public String getBenefitorType() {
		return benefitorType;
	}
	public void setBenefitorType(String benefitorType) {
		this.benefitorType = benefitorType;
	}
	public String getOperateTime() {
		return operateTime;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	public String getInsuranceProductId() {
		return insuranceProductId;
	}
	public void setInsuranceProductId(String insuranceProductId) {
		this.insuranceProductId = insuranceProductId;
	}
	public String getBenefitorName() {
		return benefitorName;
	}
	public void setBenefitorName(String benefitorName) {
		this.benefitorName = benefitorName;
	}
	public String getInsuranceEndDate() {
		return insuranceEndDate;
	}
	public void setInsuranceEndDate(String insuranceEndDate) {
		this.insuranceEndDate = insuranceEndDate;
	}
	public String getInsuranceCurrencyType() {
		return insuranceCurrencyType;
	}
	public void setInsuranceCurrencyType(String insuranceCurrencyType) {
		this.insuranceCurrencyType = insuranceCurrencyType;
	}
	public String getProtocolCode() {
		return protocolCode;
	}
	public void setProtocolCode(String protocolCode) {
		this.protocolCode = protocolCode;
	}
	public String getInsureItemID() {
		return insureItemID;
	}
	public void setInsureItemID(String insureItemID) {
		this.insureItemID = insureItemID;
	}
	public String getInsuranceBeginDate() {
		return insuranceBeginDate;
	}
	public void setInsuranceBeginDate(String insuranceBeginDate) {
		this.insuranceBeginDate = insuranceBeginDate;
	}
	public String getInsuranceProductCode() {
		return insuranceProductCode;
	}
	public void setInsuranceProductCode(String insuranceProductCode) {
		this.insuranceProductCode = insuranceProductCode;
	}
	
	public String getRepay() {
		return repay;
	}
	public void setRepay(String repay) {
		this.repay = repay;
	}
	public String getPremium() {
		return premium;
	}
	public void setPremium(String premium) {
		this.premium = premium;
	}
	public String getInsureNo() {
		return insureNo;
	}
	public void setInsureNo(String insureNo) {
		this.insureNo = insureNo;
	}
	public String getDelayTime() {
		return delayTime;
	}
	public void setDelayTime(String delayTime) {
		this.delayTime = delayTime;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getPayTimes() {
		return payTimes;
	}
	public void setPayTimes(String payTimes) {
		this.payTimes = payTimes;
	}
	public String getReportNo() {
		return reportNo;
	}
	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}
	public String getReportType() {
		return reportType;
	}
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	/**
	 * Concatenation prints each of the 31 fields, with insureNo placed after premium rather than
	 * in declaration order. A null field appears as the word null, so a fresh object prints null
	 * 31 times. The output includes benefitorID and benefitorName, so those values appear wherever
	 * this string is written.
	 */
	@Override
	public String toString() {
		return "InsurePushPeopleBean [id=" + id + ", createTimes="
				+ createTimes + ", tktNo=" + tktNo + ", flightNo=" + flightNo
				+ ", flightDate=" + flightDate + ", arrCode=" + arrCode
				+ ", deptCode=" + deptCode + ", userCode=" + userCode
				+ ", companyCode=" + companyCode + ", insuranceCount="
				+ insuranceCount + ", benefitorID=" + benefitorID
				+ ", companyName=" + companyName + ", insuranceProductName="
				+ insuranceProductName + ", benefitorType=" + benefitorType
				+ ", operateTime=" + operateTime + ", insuranceProductId="
				+ insuranceProductId + ", benefitorName=" + benefitorName
				+ ", insuranceEndDate=" + insuranceEndDate
				+ ", insuranceCurrencyType=" + insuranceCurrencyType
				+ ", protocolCode=" + protocolCode + ", insureItemID="
				+ insureItemID + ", insuranceBeginDate=" + insuranceBeginDate
				+ ", insuranceProductCode=" + insuranceProductCode
				+ ", repay=" + repay + ", premium=" + premium + ", insureNo="
				+ insureNo + ", delayTime=" + delayTime + ", amount=" + amount
				+ ", payTimes=" + payTimes + ", reportNo=" + reportNo
				+ ", reportType=" + reportType + "]";
	}

}
