/*
 * Mutable, Serializable bean of four strings with plain accessors, and no checks on content.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

/**
 * What a coupon share shows in WeChat (weixin/searchShare): link, thumbnail image url, title and text.
 */
public class ShareCouponsWeixinData implements Serializable {

	private String linkUrl;
	/**
	 * Holds only the image address as a string; nothing here loads or validates it.
	 */
	private String leftImg;
	private String title;
	private String content;

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getLeftImg() {
		return leftImg;
	}

	public void setLeftImg(String leftImg) {
		this.leftImg = leftImg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
