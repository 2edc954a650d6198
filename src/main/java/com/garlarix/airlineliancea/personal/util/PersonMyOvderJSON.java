/*
 * Static helpers that turn JSON arrays from an order reply into strings, either pushed into a
 * PersonMyOvderBean or collected into new lists, and that map an order's status and type codes to
 * display labels. Each array element is turned into text with toString, and an empty array adds
 * nothing.
 */
package com.garlarix.airlineliancea.personal.util;

import com.garlarix.airlinealliance.personal.bean.PersonMyOvderBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PersonMyOvderJSON {

	/**************** 设置飞行段类别*****************/
	public static void setFlightSegmentType(JSONArray flightSegmenArray,
			PersonMyOvderBean myOvderBean) throws JSONException {
		// The setter is called once per element in array order, so what the bean keeps depends on
		// that setter; with an empty array it is never called.
		for (int i = 0; i < flightSegmenArray.length(); i++) {
			myOvderBean.setFlightSegmentType(flightSegmenArray.get(i)
					.toString());
		}
	}

	/**************** 设置航班号*****************/
	public static void setFlightNo(JSONArray flightNoArray,
			PersonMyOvderBean myOvderBean) throws JSONException {
		for (int i = 0; i < flightNoArray.length(); i++) {
			myOvderBean.setFlightNo(flightNoArray.get(i).toString());
		}
	}

	/**************** 设置时间标注*****************/
	public static ArrayList<String> setTimeSign(JSONArray flightNoArray)
			throws JSONException {
		// Builds a new list holding each element's string form in order; for example,
		// ["08:00","10:30"] gives a two-item list.
		ArrayList<String> timeList = new ArrayList<String>();
		for (int i = 0; i < flightNoArray.length(); i++) {
			timeList.add(flightNoArray.get(i).toString());
		}
		return timeList;
	}

	/**************** 设置地点标注*****************/
	public static ArrayList<String> setPlaceSign(JSONArray flightNoArray)
			throws JSONException {
		// Works the same way as setTimeSign, element by element into a new list.
		ArrayList<String> placeList = new ArrayList<String>();
		for (int i = 0; i < flightNoArray.length(); i++) {
			placeList.add(flightNoArray.get(i).toString());
		}
		return placeList;
	}

	/********************** 对应的订单状态字符串 ***********************/
	public static String orderStatusStr(PersonMyOvderBean myOvderInfo) {

		String ovderStatusStr;
		// Several codes share a label: "0" and "1" both give 待支付, and "10" and "20" both give 出票中.
		if ( myOvderInfo.getOrderStatus().equals("1") ||
				myOvderInfo.getOrderStatus().equals("0")) {
			ovderStatusStr = "待支付";
		} else if (myOvderInfo.getOrderStatus().equals("2")) {
			ovderStatusStr = "已支付";
		} else if (myOvderInfo.getOrderStatus().equals("3")) {
			ovderStatusStr = "已取消";
		} else if (myOvderInfo.getOrderStatus().equals("10")) {
			ovderStatusStr = "出票中";
		} else if (myOvderInfo.getOrderStatus().equals("11")) {
			ovderStatusStr = "出票成功";
		} else if (myOvderInfo.getOrderStatus().equals("12")) {
			ovderStatusStr = "出票失败";
		} else if (myOvderInfo.getOrderStatus().equals("13")) {
			ovderStatusStr = "部分退订";
		} else if (myOvderInfo.getOrderStatus().equals("14")) {
			ovderStatusStr = "全部退订";
		} else if (myOvderInfo.getOrderStatus().equals("20")) {
			ovderStatusStr = "出票中";
		} else {
			// Any code not listed, such as "5", returns an empty string rather than failing.
			ovderStatusStr = "";
		}

		return ovderStatusStr;
	}

	/********************** 对应的订单类型字符串 ***********************/
	public static String orderTypeStr(PersonMyOvderBean myOvderInfo) {

		String orderTypeStr;
		// Codes "1" to "4" each map to a label; anything else, for example "9", returns "".
		if (myOvderInfo.getOrderType().equals("1")) {
			orderTypeStr = "机票";
		} else if (myOvderInfo.getOrderType().equals("2")) {
			orderTypeStr = "保险";
		} else if (myOvderInfo.getOrderType().equals("3")) {
			orderTypeStr = "服务";
		} else if (myOvderInfo.getOrderType().equals("4")){
			orderTypeStr = "航联卡";
		}else
			orderTypeStr ="";
		return orderTypeStr;
	}
}
