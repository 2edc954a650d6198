/*
 * Stand-in for the Baidu location SDK (com.baidu.location) BDLocation: one answer of LocationClient.
 * getLocType() is TypeNetWorkLocation when a location is known, else TypeCriteriaException (no location:
 * coordinates 0, no city or address).
 */
package com.baidu.location;

public class BDLocation {

	/**
	 * Baidu's SDK has more types, such as TypeGpsLocation.
	 */
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final String addrStr;
	private final String city;

	BDLocation(int locType, double latitude, double longitude, String addrStr, String city) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.addrStr = addrStr;
		this.city = city;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}
}
