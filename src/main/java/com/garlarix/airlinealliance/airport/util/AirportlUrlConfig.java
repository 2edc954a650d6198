/*
 * Holds the server endpoints for the airport and insurance features as string constants, each made
 * by appending a path to BaseUrl. All but BANNERAIRPORT end with a question mark. Callers such as
 * AirportCancelDetailsHttpSendBiz post form bodies to these URLs, leaving the query string empty.
 */
package com.garlarix.airlinealliance.airport.util;

/**
 * Every field is a static final String built only from literals, so each is a compile-time
 * constant that javac copies into the classes using it. After changing BaseUrl or a path, those
 * classes must be recompiled too.
 */
public class AirportlUrlConfig {

	// 接口根地址
	public static final String BaseUrl = "https://m.booking.example/airAlliance/";

	// 服务产品列表
	public static final String SETPROSESS = BaseUrl + "airportProduct/aplist?";
	
	//banner
	
	public static final String  BANNERAIRPORT = BaseUrl + "airportProduct/apDetailBanner";

	// 服务套餐详情
	public static final String SECOMBO = BaseUrl + "airportProduct/apDetail?";

	// 保存订单
	public static final String SETSAVEORDER = BaseUrl
			+ "airportOrder/saveOrder?";

	// 未起飞航班订单
	public static final String SETNOTTAKE = BaseUrl
			+ "userOrder/notTakeOffFlightOrder?";

	// 获取机场
	public static final String SETGETAIRPORT = BaseUrl
			+ "airportOrder/getAirport?";

	// 订单详情查询接口
	public static final String SETORDER = BaseUrl + "userOrder/getOrderDetail?";

	// 购买保险接口
	public static final String SETINSURE = BaseUrl + "insure/buyInsures?";

	// 退保服务接口
	public static final String CANCELSERVICE = BaseUrl
			+ "airportOrder/unsubscribe?";

	// 获取保险产品详情
	public static final String SETPRODUCT = BaseUrl + "insure/productDetail?";

	// 查询保险产品列表
	public static final String SETAIRPORT = BaseUrl + "insure/queryProducts?";

	// 取消保单明细
	public static final String CANCELAIRPORT = BaseUrl + "insure/cancelOrder?";

	// 取消保单
	public static final String CANCELAIRPORTORDER = BaseUrl
			+ "insure/calcelOrderMain?";
	
	// 查询保单
	public static final String SEACHERAIRPORTORDER = BaseUrl
			+ "insure/queryInsureOrders?";
	
	// 输入银行卡获赔
		public static final String BANKAIRPORTPAYFOR = BaseUrl
				+ "insure/revBankCardInfo?";

	//查询购买保险信息
	public static final String	QUERYBUYINSURES = BaseUrl+"insure/queryBuyInsures?";
	
	//查询当前理赔金额
	public static final String QUERYINSUREPUSH = BaseUrl + "insure/queryInsurePush?";
			
	//查询获赔信息
	public static final String QUERYINSUREPAYMENT = BaseUrl+"insure/queryInsurePayment?";
			
	//验证机票号可用性
    public static final String VERIFICATIONTICKETNOURL = BaseUrl + "insure/getInfoByTktNo?";
}
