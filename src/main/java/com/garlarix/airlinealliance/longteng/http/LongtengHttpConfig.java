/*
 * Collects request URLs built on one base address, together with integer codes that mark request
 * outcomes and an airport exchange. Every URL constant is BaseUrl plus a relative path, so
 * changing BaseUrl moves all of them together.
 */
package com.garlarix.airlinealliance.longteng.http;

/** 
* @Description:长腾Http请求的地址等数据 
*/

public class LongtengHttpConfig {

	public final static String BaseUrl ="https://m.airunion.example/airAlliance/";
	
	
	//获取长腾机场列表
	public final static String GETLTAIRPORTLIST = BaseUrl
			+ "airportProduct/apLTlist";
	
	//获取长腾基础产品L列表
	public final static String GETAPLTCONTENT = BaseUrl
			+ "airportProduct/apLTContent";
	
	//获取长腾基础产品JSON列表
	public final static String GETLTROOMLIST = BaseUrl
			+ "airportProduct/apLTProduct";
	//获得长腾提交订单后的返回结果
	public final static String GETLONGTONGORDER = BaseUrl
			+ "airportLTOrder/saveLTOrder";
	
	/**
	 * The outcome codes come in groups of success, failure and empty, one group per request, and
	 * all of them are distinct so one handler can switch on them.
	 */
	public final static int GETLTAIRPORTLISTSUCCESS = 0x0ff01;//获得机场列表成功
	public final static int GETLTAIRPORTLISTFAILURE = 0x0ff02;//获得机场列表失败
	public final static int GETLTAIRPORTLISTNULL = 0x0ff03;//长腾机场列表为空
	public final static int GETLTROOMLISTSUCCESS = 0x0ff04;//获得长腾产品列表成功
	public final static int GETLTROOMLISTFAILURE = 0x0ff05;//获得长腾产品列表失败
	public final static int GETLTROOMLISTNULL = 0x0ff06;//长腾产品列表为空
	
	public final static int GETLTROOMSERVICELISTSUCCESS = 0x0ff07;//获得长腾产品子项返回的数据成功
	public final static int GETLTROOMSERVICELISTFAILURE = 0x0ff08;//获得长腾产品子项返回的数据失败
	public final static int GETLTROOMSERVICELISTNULL = 0x0ff09;//长腾产品子项的数据为空
	
	/**
	 * This request and result pair has values distinct from the outcome codes above.
	 */
	public final static int AIRPORTREQUESTCODE = 0xff010;
	public final static int AIRPORTRESULTCODE = 0xff011;
	
	
}
