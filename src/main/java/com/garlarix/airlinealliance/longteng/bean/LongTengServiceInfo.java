package com.garlarix.airlinealliance.longteng.bean;

import java.io.Serializable;

/**
 * 贵宾厅的一项服务：名称和图标 (travels inside LongTengServerRoomInfo as an Intent extra)
 */
public class LongTengServiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;// 服务名称
	private int imageRId;// 服务图标

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImageRId() {
		return imageRId;
	}

	public void setImageRId(int imageRId) {
		this.imageRId = imageRId;
	}
}
