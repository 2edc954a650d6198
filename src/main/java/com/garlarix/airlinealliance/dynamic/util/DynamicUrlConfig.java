/*
 * Collects the server endpoint strings used by the flight-dynamics screens as compile-time
 * constants, each built from a single base address.
 */
package com.garlarix.airlinealliance.dynamic.util;

/**
 * 动态url配置
 */ 
public class DynamicUrlConfig {

	/**
	 * Changing this one value moves every endpoint below, since each is concatenated from it at
	 * compile time.
	 */
	public static final String BaseUrl="https://m.flightapp.example/airAlliance/"; //接口域名（生产用）
	/**
	 * 动态查询列表
	 * 用户可输入起飞城市和到达城市
	 */
	public static final String  SEACHDYNAMICLIST=BaseUrl+"variFlight/queryVariFlight?";
	
	/**
	 * 每个动态的详情
	 */
	public static final String SEACHDYNAMICDETAILS =BaseUrl+"variFlight/queryPerFlight?";
	
	/**
	 * 我的关注的列表
	 */
	public static final String SEACHDYNAMICHASLIST =BaseUrl+"variFlight/queryMyFocus?";
	
	/**
	 * 我的关注的列表历史记录
	 */
	public static final String SEACHDYNAMICHASLISTHISTORY =BaseUrl+"variFlight/queryMyFocusHistory?";

	/**
	 * 判断是否取消或者关注
	 */
	public static final String SEACHHASCANCEL = BaseUrl+"variFlight/focusFlightNo?";
	
	/**
	 * 查询关注数量
	 */
	public static final String SEACHFOCUSNUM = BaseUrl+"variFlight/queryFocusNum?";
	
	/**
	 * 查询行程列表
	 */
	public static final String SEACHDYNAMICREMIND = BaseUrl+"schedule/searchScheduleList?";
	
	
	/**
	 * 查询保险信息
	 */
	public static final String INSUREPAYMENTDETAIL = BaseUrl+"insure/queryInsurePaymentDetail?";
}
