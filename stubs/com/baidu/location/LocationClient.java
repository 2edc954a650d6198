/*
 * Stand-in for the Baidu location SDK (com.baidu.location) LocationClient, which needs Baidu's service and
 * native code. There is no positioning here: start() answers once, on the main thread, to every registered
 * listener with what the JVM settings say (system properties standin.location.city, standin.location.lat,
 * standin.location.lng, standin.location.address; e.g. -Dstandin.location.city=上海市), and when no city is
 * set, that no location is known (a BDLocation of type TypeCriteriaException with no city).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable answer = new Runnable() {
		@Override
		public void run() {
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Listeners only accumulate: unlike Baidu's LocationClient, this stub has no
	 * unRegisterLocationListener.
	 */
	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		mainHandler.post(answer);
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(answer);
	}

	public boolean isStarted() {
		return started;
	}

	private BDLocation locate() {
		String city = System.getProperty("standin.location.city");
		if (city == null || city.length() == 0) {
			return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null, null);
		}
		double lat = Double.parseDouble(System.getProperty("standin.location.lat", "0"));
		double lng = Double.parseDouble(System.getProperty("standin.location.lng", "0"));
		String address = System.getProperty("standin.location.address", city);
		if (!option.isNeedAddress) {
			return new BDLocation(BDLocation.TypeNetWorkLocation, lat, lng, null, null);
		}
		return new BDLocation(BDLocation.TypeNetWorkLocation, lat, lng, address, city);
	}
}
