/*
 * Holds one image address, readable through getImage, with no setter.
 */
package com.garlarix.airlinealliance.airport.bean;

/**
 * 服务列表(ServiceBaseAdapter)中的一项，带图片地址
 */
public class ServiceBase {

	private String image;

	public String getImage() {
		return image;
	}

}
