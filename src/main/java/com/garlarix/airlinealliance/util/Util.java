/*
 * Groups stateless helpers: it classifies the active network, maps airport codes to city or
 * airport names from the CityContent.citys list, counts days between two yyyy-MM-dd dates, formats
 * today's date, and reads a channel value from the app's manifest meta-data. The name lookups fall
 * back to the code itself when nothing matches. Parse and lookup failures return an empty string
 * or null instead of throwing.
 */
package com.garlarix.airlinealliance.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.start.activity.CityContent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Util{

	/**
	 * 获取网络状态(离线/GPRS/WIFI)
	 * 
	 * */
	public static final byte NET_STAT_OFF = 0;// 未联网
	public static final byte NET_STAT_MOBILE = 1;// 移动上网
	public static final byte NET_STAT_ROAM = 2;// 漫游
	/** 注意:只表示wifi连接. */
	public static final byte NET_STAT_WIFI = 3;// WIFI上网

	/**
	 * @param con
	 *            the context
	 * @return
	 */
	public static final byte getNetState(Context con) {
		byte ret = NET_STAT_OFF;
		try {
			ConnectivityManager conman = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = conman.getActiveNetworkInfo();
			// No active or unavailable network is reported as offline; an exception anywhere in
			// the lookup also falls through to NET_STAT_OFF.
			if (ni == null || !ni.isAvailable())
				return NET_STAT_OFF;
			boolean iswifi = ni.getType() == ConnectivityManager.TYPE_WIFI;
			// Roaming is checked before connection state, and both branches return NET_STAT_ROAM
			// whether or not the link is WiFi.
			if (ni.isRoaming()) // 漫游
			{
				if (iswifi)
					return NET_STAT_ROAM;
				else
					return NET_STAT_ROAM;
			} else if (ni.isConnectedOrConnecting()) // 联网和正在连接指联网
				return iswifi ? NET_STAT_WIFI : NET_STAT_MOBILE;
		} catch (Exception e) {
		}
		// Reached only for an available, non-roaming network that is neither connected nor
		// connecting, or after an exception.
		return ret;
	}
	
	/**
	 * 根据code 设置城市名称
	 * @param cityCode
	 * @return
	 */
	public static String setCity(String cityCode) {
		String city = "";
		for (int i=0;i<CityContent.citys.size();i++) {
			// The loop does not stop at a match, so the last entry with this code decides the
			// city.
			if (CityContent.citys.get(i).getAirportCode().equals(cityCode)) {
				city = CityContent.citys.get(i).getAirportCity();
			}
		}
		// With no match, or a match whose city is empty, the code itself is returned; a null code
		// comes back as null.
		if (city == null || city.length()<1) {
			city = cityCode;
		}
		return city;
	}
	
	/**
	 * 根据code 设置出发到达的机场
	 * @param cityCode
	 */
	public static String setFilgtStr(String cityCode) {
		String filgtStr ="";
		for (int i=0;i<CityContent.citys.size();i++) {
			if (CityContent.citys.get(i).getAirportCode().equals(cityCode)) {
				filgtStr = CityContent.citys.get(i).getAirportName();
			}
		}
		// Same fallback as setCity: an unknown code is shown as the code itself.
		if (filgtStr == null || filgtStr.length()<1) {
			filgtStr = cityCode;
		}
		return filgtStr;
	}
	
	/**
	 * 计算两个日期之间相隔的天数
	 * 
	 * @param begin
	 * @param end
	 * @return
	 */
	public static String countDay(String begin, String end) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String days = "";
		try {
			Date beginDate = df.parse(begin);
			Date endDate = df.parse(end);
			// Integer division truncates toward zero: dates one day apart give "1", and an end
			// date before the begin date gives a negative count.
			long l = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
			days = Long.toString(l);
		} catch (Exception e) {
			// On a parse failure the result stays "", so callers must handle an empty string.
			LogUtils.d("计算错误");
		}
		return days;
	}
	

	public static String getCurrentDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		// Formats with the device's default time zone and locale.
		return format.format(c.getTime());
	}
	
	/**
	 * 获取渠道名称
	 * 
	 * @param ctx
	 *            要获取ChannelName的Context
	 * @return ChannelName，可能为null
	 */
	public static String getChannelName(Activity ctx) {
		if (ctx == null) {
			return null;
		}
		String channelName = null;
		try {
			PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						// Null is returned when the meta-data bundle or this key is absent, or
						// when the package lookup fails.
						channelName = applicationInfo.metaData
								.getString("UMENG_CHANNEL");
					}
				}

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelName;
	}



}
