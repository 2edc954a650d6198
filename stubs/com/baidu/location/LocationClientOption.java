/*
 * Stand-in for the Baidu location SDK (com.baidu.location) LocationClientOption. Of its settings only
 * isNeedAddress changes the answer here: without it the answer has no address and no city.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean isNeedAddress;
	boolean openGps;
	String coorType = "gcj02";

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}
}
