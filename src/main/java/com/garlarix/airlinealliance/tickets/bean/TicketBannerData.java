package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Whole reply of the banner request (banner/searchBanners), parsed from the root object: code,
 * message and the banners of the booking page.
 */
public class TicketBannerData implements Serializable {

	/**
	 * The code and message come from the root object. data is null when the key is absent.
	 */
	private String code;
	private String message;
	private List<TicketBannerBean> data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<TicketBannerBean> getData() {
		return data;
	}

	public void setData(List<TicketBannerBean> data) {
		this.data = data;
	}
}
