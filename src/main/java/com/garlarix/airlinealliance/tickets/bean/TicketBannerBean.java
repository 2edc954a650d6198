/*
 * Holds one banner entry as fields set and read through one setter and one getter each, with the
 * setters listed before the getters. Everything is text except id, an int, and flightInfo, a
 * nested BannerFlightBean stored by reference. validDate and invalidDate are plain strings;
 * nothing here compares them or checks status, so any filtering by date or state happens in the
 * caller.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

public class TicketBannerBean implements Serializable {
	private String channelCode;
	private String productCode;
	private String status;
	private String imageUrl;
	private String bannerName;
	private String shareTitle;
	private String indexpSequence;
	private String shareDesc;
	private String shareImg;
	private String invalidDate;
	/**
	 * Primitive, so an unset id reads as 0 rather than null.
	 */
	private int id;
	private String extData;
	private String shareContentDesc;
	private String appVersion;
	private String bannerCode;
	private String bannerType;
	private String productUrl;
	private String validDate;
	private String device;
	private String shareUrl;
	private String createDate;
	/**
	 * As a non-transient field of a Serializable class, it must hold a serializable object or null
	 * for Java serialization of the banner to succeed.
	 */
	private BannerFlightBean flightInfo;

	public BannerFlightBean getFlightInfo() {
		return flightInfo;
	}

	public void setFlightInfo(BannerFlightBean flightInfo) {
		this.flightInfo = flightInfo;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setIndexpSequence(String indexpSequence) {
		this.indexpSequence = indexpSequence;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public void setInvalidDate(String invalidDate) {
		this.invalidDate = invalidDate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setExtData(String extData) {
		this.extData = extData;
	}

	public void setShareContentDesc(String shareContentDesc) {
		this.shareContentDesc = shareContentDesc;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setBannerCode(String bannerCode) {
		this.bannerCode = bannerCode;
	}

	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getStatus() {
		return status;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getBannerName() {
		return bannerName;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getIndexpSequence() {
		return indexpSequence;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public String getShareImg() {
		return shareImg;
	}

	public String getInvalidDate() {
		return invalidDate;
	}

	public int getId() {
		return id;
	}

	public String getExtData() {
		return extData;
	}

	public String getShareContentDesc() {
		return shareContentDesc;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getBannerCode() {
		return bannerCode;
	}

	public String getBannerType() {
		return bannerType;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public String getValidDate() {
		return validDate;
	}

	public String getDevice() {
		return device;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getCreateDate() {
		return createDate;
	}

}
