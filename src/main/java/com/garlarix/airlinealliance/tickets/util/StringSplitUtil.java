/*
 * Static string helpers: parse a percentage into an int, map an airline code to a display name,
 * and check the shape of an identity number with a regular expression.
 */
package com.garlarix.airlinealliance.tickets.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * @desc 字符串分割拼接工具类
 *
 */
public class StringSplitUtil {

	/**
	 * 准点率提取... 例如： 48%-- >48
	 * 
	 * @param zdlString
	 *            string参数 <br/>
	 *            substring除掉%号，parseDouble将字符串转化为数值后取整为int类型
	 * 
	 */
	public static int getZdl(String zdlString) {
		// The text before the first "%" is parsed and then truncated toward zero, e.g. "48.9%"
		// gives 48; without "%", indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String s = zdlString.substring(0, zdlString.indexOf("%"));
		double dadl = Double.parseDouble(s);
		return (int) dadl;
	}

	/**
	 * 航空公司分割...例如：MU->东方航空
	 * 
	 * @param airline
	 *            string参数
	 */
	public static String getAirline(String airline) {

		// Codes are compared case-sensitively; any code not listed, including lower-case forms,
		// gets the fixed label of the final branch, and a null argument throws
		// NullPointerException.
		String airLineString;
		if (airline.equals("SC")) {
			airLineString = "山东航空";
		} else if (airline.equals("MU")) {
			airLineString = "东方航空";
		} else if (airline.equals("CA")) {
			airLineString = "中国国航";
		} else if (airline.equals("HU")) {
			airLineString = "海航集团";
		} else if (airline.equals("FM")) {
			airLineString = "上海航空";
		} else if (airline.equals("CZ")) {
			airLineString = "南方航空";
		} else if (airline.equals("ZH")) {
			airLineString = "深圳航空";
		} else if (airline.equals("3U")) {
			airLineString = "四川航空";
		} else if (airline.equals("MF")) {
			airLineString = "厦门航空";
		} else if (airline.equals("EU")) {
			airLineString = "成都航空";
		} else if (airline.equals("HO")) {
			airLineString = "吉祥航空";
		} else if (airline.equals("G5")) {
			airLineString = "华夏航空";
		} else if (airline.equals("NS")) {
			airLineString = "河北航空";
		} else if (airline.equals("BK")) {
			airLineString = "奥凯航空";
		} else if (airline.equals("KN")) {
			airLineString = "中联航空";
		} else if (airline.equals("JD")) {
			airLineString = "首都航空";
		} else if (airline.equals("JR")) {
			airLineString = "幸福航空";
		} else {
			airLineString = "春航";
		}
		return airLineString;
	}

	public static boolean IsIDCardNo(String cardNo) {
		// matches() requires the whole input to fit, i.e. 14 or 17 digits followed by one letter
		// or digit, so only 15- or 18-character strings pass, e.g. seventeen digits then "X".
		Pattern idNumPattern = Pattern
				.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
		Matcher idNumMatcher = idNumPattern.matcher(cardNo);
		return idNumMatcher.matches();
	}
}
