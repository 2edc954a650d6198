/*
 * Collects app-wide constants and two debug helpers. The hexadecimal ints serve as message codes
 * for success, empty, failure or cancel outcomes of ticket, refund, tour and schedule queries,
 * while DATEADD and DATEMINUS name the direction of a flight-date shift. showLog and showToast
 * gate Log and Toast output on a flag that falls back to SHOW_DEBUG.
 */
package com.garlarix.airlinealliance.base.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * @ClassName: 获取航班动态
 */
public class Macro {
	/**
	 * Fallback for both helpers; while true, every showLog and showToast call produces output
	 * whatever flag is passed.
	 */
	public final static boolean SHOW_DEBUG = true;
	public static final int CANCELSTORK=0X00010013;
	public static final int DELSTORKETSUCCESS=0X00000080;//删除客票成功
	public static final int DELSTORKETFAILURE=0X00000081;//删除客票失败
	public static final int DELSTORKETBREAK=0X00000082;//删除客票链接超时，无网络
	
	
	public static final int SETCLOSESCHEDULESUCCESS=0X00000060;//发送反馈成功
	public static final int SEAEXPTOURBYFLIGHTNOSTROKE=0X00000062;//删除团队
	public static final int SEACHERTOURLISTINFO=0X00000061;//查询成功
	public static final int SEAQUERYVARISCHEFLIGHT_SUCCESS=0X00000063;//查询改签 成功
	public static final int SEAQUERYVARISCHEFLIGHT_FAILURE=0X00000066;
	public static final int SEAQUERYVARISCHEFLIGHT_CANCEL=0X00010018;
	public static final int SEARCH_REFUND_DETAIL_SUCCESS=0X00000064;//退票查询客票信息
	public static final int SEARCH_REFUND_DETAIL_NULL=0X00000065;
	public static final int SEARCH_REFUND_DETAIL_SEG_NULL=0X00000067;
	/**
	 * 航班日期加减
	 */
	public static final String DATEADD = "ADD";
	public static final String DATEMINUS = "MINUS";

	/**
	 * @Title: 是否打印log
	 * @param TAG
	 * @param text
	 * @param showLog
	 */
	public static final void showLog(String TAG, String text,boolean showLog) {
		// A false flag is replaced by SHOW_DEBUG, so nothing is logged only when both are false; a
		// true flag skips the fallback.
		if (!showLog)
			showLog = SHOW_DEBUG;
		if (showLog) {
			Log.d(TAG, text);
		}
	}

	/**
	 * @Title: 是否打印Toast
	 * @param mContext
	 * @param text
	 * @param showToast
	 */
	public static final void showToast(Context mContext, String text,boolean showToast) {
		if (!showToast)
			showToast = SHOW_DEBUG;
		if (showToast) {
			// LENGTH_LONG, unlike the short toast in Biz, keeps the message on screen longer.
			Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
		}
	}

	public static final class PersonCount {
		/**
		 * 消息数目
		 */
		public static String notificationNum = "";
	}

	/*-------------------保存修改航变改签-------------------*/
	public static final int SAVEPASSANGERTSUCCESS=0X00000059;
	
	/**
	 * 保存退改签成功
	 * */
	public static final int SEARCH_REFUND_ALTER_SUCCESS=0X00000058;
	
	/**
	 * 团队订票查询展示列表信息
	 */
	public static final int SEARCH_TOUR_LIST_SUCCESS=0X00000056;
	public static final int SEARCH_TOUR_LIST_NULL=0X00000057;
	public static final int SEARCH_TOUR_LIST_CANCEL=0X00010012;
	
	/*------------------------付款,并返回付款结果信息----------------------*/
	public static final int SEARCH_UNRE_SCHEMES_NUMS_SUCCESS=0X00000054;
	public static final int SEARCH_UNRE_SCHEMES_NUMS_NULL=0X00000055;
	
	/*---------------查询航变信息----------------------*/
	/**
	 * 查询航变改签信息
	 */
	public static final int SEARCH_SCHEDULE_LIST_SUCCESS=0X00000052;
	public static final int SEARCH_SCHEDULE_LIST_NULL=0X00000053;
	/**
	 * 通过旅客信息查询所改签的航班
	 */
	public static final int SEARCH_SCHEDULE_BY_SEG_SUCCESS=0X00000066;
	/**
	 * 航变改签
	 */
	public static final int SEARCH_SCHEDULE_VARI_FLIGHT_SUCCESS=0X50;
	public static final int SEARCH_SCHEDULE_VARI_FLIGHT_NULL=0X51;
}
