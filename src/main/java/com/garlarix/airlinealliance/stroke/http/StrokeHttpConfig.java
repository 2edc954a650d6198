/*
 * Holds the itinerary service endpoints as constants, each one a path appended to BaseUrl, so
 * changing BaseUrl moves every endpoint at once. All of them are compile-time constant strings,
 * which Java inlines into the classes that use them, so those classes must be recompiled after a
 * change.
 */
package com.garlarix.airlinealliance.stroke.http;

/**
 * 行程相关的WebURL配置
 *
 */
public class StrokeHttpConfig {
	public static final String BaseUrl="http://m.airline-app.example/airAlliance/";
	public static final String QUERYVARISCHEFLIGHT=BaseUrl+"variFlight/queryVariScheFlight";
	public static final String SEARCHUNRESCHEMESNUMS=BaseUrl+"schedule/searchUnReScheMesNums";//查询变动行程的数量
	public static final String SEARCHSCHEDULELIST=BaseUrl+"schedule/searchScheduleList";//分页待处理改签退票行程列表
	public static final String STROKEDETAILS=BaseUrl+"schedule/searchScheduleVariFlightBySegInfo";//获取行程详情
	public static final String SETCLOSESCHEDULE=BaseUrl+"schedule/closeSchedule";//关闭行程
	/**
	 * The only endpoint ending in "?", so callers append the query string straight after it.
	 */
	public static final String DELSTROKR=BaseUrl+"schedule/deleteSchedule?";//删除行程
	public static final String IMPORTTICKETORDERTOSTROKE=BaseUrl+"airportOrder/expTour";//根据机票订单导入行程
	public static final String SEARCHSCHEDULEVARIFLIGHT=BaseUrl+"schedule/searchScheduleVariFlight";//查询航班动态
	public static final String EXPTOURBYFLIGHTNO=BaseUrl+"airportOrder/expTourByFlightNo";//根据航班号查询机票
	public static final String AIRPORTORDERTOUR=BaseUrl+"airportOrder/tour";
	public static final String REFUNDDETAIL =BaseUrl+"airportOrder/refundDetail"; //退票详情
}
