/*
 * Holds one record of 36 String values: order, payment, contact and device fields plus a group of
 * fd-prefixed fields. Each field has a plain getter and setter, with no validation, conversion or
 * defaults. Every value stays a String, including amounts, times and the person count, so any
 * parsing or formatting falls to callers. The fields are package-private, so other classes in this
 * package can read and write them without the accessors. The class implements Serializable but
 * declares no serialVersionUID, so the runtime derives one from the class's shape, and adding,
 * removing or renaming a field changes it.
 */
package com.garlarix.airlinealliance.personal.bean;

import java.io.Serializable;

/**
 * Default serialization writes all 36 instance fields because none is static or transient. A null
 * field is written as null and read back as null.
 */
public class LongTengServiceDetailsBean implements Serializable {
     String appVersion;
     String cardno;
     String contactName;
     String contactTel;
     String country;
     /**
      * Timestamps such as createTime, payTime and useDate are stored unparsed, in whatever text
      * form was set, so comparing or formatting them needs a parse first.
      */
     String createTime;
     String deviceCode;
     String deviceType;
     String email;
     String fdAirprotcode;
     String fdBoardinggate;
     String fdInspection;
     /**
      * Price and amount values such as fdLastprice, payAmount and totalAmount are text, so
      * comparing them as Strings orders them lexically: "9.00" sorts after "10.00". Convert them,
      * for example with new BigDecimal(value), before arithmetic or comparison.
      */
     String fdLastprice;
     String fdLocation;
     String fdLocationguide;
     String fdLoungecode;
     String fdName;
     String fdRegion;
     String fdRemark;
     String fdTerminal;
     String id;
     /**
      * Flags such as isRefund and statuses such as orderStatus, payStatus and pushStatus are kept
      * as raw text. The accessors do not map them to booleans or enums, so callers must compare
      * the exact String values.
      */
     String isRefund;
     String loungeType;
     String orderName;
     String orderNoApLt;
     String orderStatus;
     String payAmount;
     String payStatus;
     String payTime;
     /**
      * A count stored as text: Integer.parseInt("2") gives 2, but an empty or null value throws
      * NumberFormatException, so check the value before parsing.
      */
     String personNum;
     String pushStatus;
     String qrCodeUrl;
     String salesid;
     String totalAmount;
     String useDate;
     String userCode;

    /**
     * Getters return the stored reference directly. No field has an initializer, so a field that
     * was never set returns null.
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Setters assign without any check, so null or empty values are accepted and overwrite
     * whatever was stored before.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFdAirprotcode() {
        return fdAirprotcode;
    }

    public void setFdAirprotcode(String fdAirprotcode) {
        this.fdAirprotcode = fdAirprotcode;
    }

    public String getFdBoardinggate() {
        return fdBoardinggate;
    }

    public void setFdBoardinggate(String fdBoardinggate) {
        this.fdBoardinggate = fdBoardinggate;
    }

    public String getFdInspection() {
        return fdInspection;
    }

    public void setFdInspection(String fdInspection) {
        this.fdInspection = fdInspection;
    }

    public String getFdLastprice() {
        return fdLastprice;
    }

    public void setFdLastprice(String fdLastprice) {
        this.fdLastprice = fdLastprice;
    }

    public String getFdLocation() {
        return fdLocation;
    }

    public void setFdLocation(String fdLocation) {
        this.fdLocation = fdLocation;
    }

    public String getFdLocationguide() {
        return fdLocationguide;
    }

    public void setFdLocationguide(String fdLocationguide) {
        this.fdLocationguide = fdLocationguide;
    }

    public String getFdLoungecode() {
        return fdLoungecode;
    }

    public void setFdLoungecode(String fdLoungecode) {
        this.fdLoungecode = fdLoungecode;
    }

    public String getFdName() {
        return fdName;
    }

    public void setFdName(String fdName) {
        this.fdName = fdName;
    }

    public String getFdRegion() {
        return fdRegion;
    }

    public void setFdRegion(String fdRegion) {
        this.fdRegion = fdRegion;
    }

    public String getFdRemark() {
        return fdRemark;
    }

    public void setFdRemark(String fdRemark) {
        this.fdRemark = fdRemark;
    }

    public String getFdTerminal() {
        return fdTerminal;
    }

    public void setFdTerminal(String fdTerminal) {
        this.fdTerminal = fdTerminal;
    }

    /**
     * id is an ordinary String like the other fields, and nothing here requires it to be present
     * or unique.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public String getLoungeType() {
        return loungeType;
    }

    public void setLoungeType(String loungeType) {
        this.loungeType = loungeType;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderNoApLt() {
        return orderNoApLt;
    }

    public void setOrderNoApLt(String orderNoApLt) {
        this.orderNoApLt = orderNoApLt;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getSalesid() {
        return salesid;
    }

    public void setSalesid(String salesid) {
        this.salesid = salesid;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
