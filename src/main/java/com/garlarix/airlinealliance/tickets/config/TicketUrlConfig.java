/*
 * Endpoint addresses for the ticket module's HTTP requests. Each address is built by joining
 * BaseUrl with a path, and each ends in "?" so that callers can append query parameters directly.
 */
package com.garlarix.airlinealliance.tickets.config;

/**
 * @Description: 机票接口集合
 */
public class TicketUrlConfig {
    /**
     * All endpoints below share this prefix, so changing it moves every ticket request to a new
     * host or path at once.
     */
    public static final String BaseUrl = "http://m.tickets.example/airAlliance/";
    public static final String INSURANCEREQUEST = BaseUrl + "promptMessage/searchPromptMessage?";//获取提示信息请求接口
    public static final String SEARCHCODE  = BaseUrl + "flight/query1_2?";//搜索航线信息接口
    public static final String CITYSELECTCODE = BaseUrl + "flightCommon/queryFlightAirPort?";//查询机场信息接口
    public static final String TICKETBANNER = BaseUrl + "banner/searchBanners?";//查询首页广告位接口
    public static final String PRICECODE = BaseUrl + "flight/confirm1_2?";//跳转产品上下舱页面接口
    public static final String BOOKCODE = BaseUrl + "flight/book1_2?";//书页面的接口
    public static final String RESHARECOUPONSCODE = BaseUrl + "weixin/searchShare?";//查询分享优惠券文案接口
    public static final String SHARECOUPONSCODE = BaseUrl + "userCoupon/shareCoupons?";//分享页面产生领券链接接口
}
