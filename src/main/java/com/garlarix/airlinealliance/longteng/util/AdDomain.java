package com.garlarix.airlinealliance.longteng.util;

/**
 * 轮播图的一页
 */
public class AdDomain {

	private String imgUrl;// 图片地址

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
