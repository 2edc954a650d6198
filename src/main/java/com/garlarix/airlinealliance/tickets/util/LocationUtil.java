package com.garlarix.airlinealliance.tickets.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Locates the phone once through Baidu's LocationClient, with the address asked for so that the
 * answer carries the city, and hands the answer to the listener on the main thread.
 */
public class LocationUtil implements BDLocationListener {

	private LocationClient locationClient;
	private OnLocationListener onLocationListener;

	public LocationUtil(Context context) {
		locationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		// bd09ll asks for Baidu's own latitude/longitude coordinates, the system Baidu maps
		// expect.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(this);
	}

	public void setOnLocationListener(OnLocationListener onLocationListener) {
		this.onLocationListener = onLocationListener;
	}

	public void startLocation() {
		// Each call gives at most one answer, since the client is stopped on the first one.
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// One answer is enough for the booking page.
		locationClient.stop();
		// A null location is dropped, and the listener then hears nothing at all.
		if (onLocationListener != null && location != null) {
			onLocationListener.onReceiveLocation(location);
		}
	}

	public interface OnLocationListener {
		void onReceiveLocation(BDLocation location);
	}
}
