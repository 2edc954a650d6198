/*
 * Turns a text that contains an airline code into a Chinese airline name by testing the codes one
 * by one with contains. The first match wins, and the argument may hold more than the code, such
 * as a whole flight number. When no code matches the result is null, and a null argument throws
 * NullPointerException at the first contains call.
 */
package com.garlarix.airlinealliance.stroke.http;

/*********************************************
 * 根据航空公司代码获取航空公司名称
 *******************************************/

public class SplitUtil {

	/**
	 * Because matching is by substring and in this fixed order, an earlier code beats a later one.
	 * For example, "3U8888" skips the first six tests and returns 四川航空, but "HU7CA" returns 中国国航
	 * because "CA" is checked before "HU".
	 */
	public static String getAirline(String airline) {
		// Stays null when no branch matches, so callers must handle a null name.
		String airLineString = null;
		if (airline.contains("CA")) {
			airLineString = "中国国航";
		} else if (airline.contains("MU")) {
			airLineString = "东方航空";
		} else if (airline.contains("FM")) {
			airLineString = "上海航空";
		} else if (airline.contains("CZ")) {
			airLineString = "南方航空";
		} else if (airline.contains("SC")) {
			airLineString = "山东航空";
		} else if (airline.contains("ZH")) {
			airLineString = "深圳航空";
		} else if (airline.contains("3U")) {
			airLineString = "四川航空";
		} else if (airline.contains("MF")) {
			airLineString = "厦门航空";
		} else if (airline.contains("HU")) {
			airLineString = "海南航空";
		} else if (airline.contains("EU")) {
			airLineString = "成都航空";
		} else if (airline.contains("HO")) {
			airLineString = "吉祥航空";
		} else if (airline.contains("G5")) {
			airLineString = "华夏航空";
		} else if (airline.contains("BK")) {
			airLineString = "奥凯航空";
		} else if (airline.contains("NS")) {
			airLineString = "河北航空";
		} else if (airline.contains("KN")) {
			airLineString = "中联航空";
		} else if (airline.contains("JD")) {
			airLineString = "首都航空";
		} else if (airline.contains("JR")) {
			airLineString = "幸福航空";
		} else if (airline.contains("KY")) {
			airLineString = "昆明航空";
		} else if (airline.contains("PN")) {
			airLineString = "西部航空";
		} else if (airline.contains("TV")) {
			airLineString = "西藏航空";
		} else if (airline.contains("8L")) {
			airLineString = "祥鹏航空";
		} else if (airline.contains("GS")) {
			airLineString = "天津航空";
		} else if (airline.contains("GJ")) {
			airLineString = "长龙航空";
		} else if (airline.contains("DZ")) {
			airLineString = "东海航空";
		} else if (airline.contains("YI")) {
			airLineString = "英安航空";
		} else if (airline.contains("QW")) {
			airLineString = "青岛航空";
		} else if (airline.contains("DR")) {
			airLineString = "瑞丽航空";
		} else if (airline.contains("UQ")) {
			airLineString = "乌鲁木齐";
		} else if (airline.contains("FU")) {
			airLineString = "福州航空";
		} else if (airline.contains("GX")) {
			// The last code tried; any other input falls through and returns null.
			airLineString = "北部海航空";
		}
		return airLineString;
	}
}
