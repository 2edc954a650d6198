/*
 * Holds process-wide mutable state shared between screens in static fields: the signed-in user
 * code, payment reply data, ticket JSON and selected position, cached contact and passenger lists,
 * default departure and arrival cities, broadcast action names, and version, device and channel
 * strings. Other classes read and write these fields directly; AirlineaPayHttp, for example, sets
 * payAppKey before sending its success message. Values last until overwritten or until the process
 * ends.
 */
package com.garlarix.airlinealliance.util;

import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;

import java.util.ArrayList;

public class Contant {
	/*
	 * 是否第一次启动应用
	 */
	public static String isFirst;
	/*
	 * 支付接口返回的支付数据
	 */
	public static String payAppKey;
	/*
	 * 车票 json数据
	 */
	public static String ticketDepData;
	/*
	 * 车票 json数据
	 */
	public static String ticketArrData;

	/* 登录用户的id */
	public static String userCode = "";
	public static String progerName = "";

	public static String BRODCASE_SEND_VOUCHER = "com.garlarix.airlinealliance.voucher";
	public static String BRODCASE_SEND_CANCEL = "com.garlarix.airlinealliance.cancel";
	/**
	 * 选中的车票位置
	 */
	public static int ticketPostion = 0;

	/* 乘车人信息 */
	public static final class TicketCommonContant {
		/**
		 * Both lists start empty rather than null, so readers can iterate them before anything has
		 * been loaded.
		 */
		public static ArrayList<PersonSearchContactBean> contactInfo = new ArrayList<PersonSearchContactBean>();
		public static ArrayList<PersonSearchPassangerBean> passangerInfo = new ArrayList<PersonSearchPassangerBean>();
	}

	/* 机票第一次进入的默认参数 */
	public static final class TicketDetailsCity {
		public static String depCode = "";
		public static String arrCode = "";
		public static String depCity = "";
		public static String arrCity = "";

		/**
		 * Clears all four city fields back to empty strings, the same state they start in.
		 */
		public static void ticketDetailsCity() {
			depCode = "";
			arrCode = "";
			depCity = "";
			arrCity = "";
		}
	}

	/**
	 * payStr starts as an empty string, while the fields after it start as null until assigned.
	 */
	public static String payStr = "";
	public static String gaiStr;
	public static String gaiQStr;
	public static String backGaiStr;
	public static String backGaiQStr;
	public static String ruleStr;
	public static String backRuleStr;
	public static String versonName;
	public static String versionCode;
	public static String deviceCode;
	/*
	 * 下载的渠道名
	 */
	public static String downloadChannel;

	// 微信支付APPID
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
