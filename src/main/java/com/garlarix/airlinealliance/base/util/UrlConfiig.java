/*
 * Holds the server endpoints as constants: each request path is appended to BASEURL, so changing
 * BASEURL moves every endpoint built from it at once. WEIBO and SHOPING are standalone addresses.
 */
package com.garlarix.airlinealliance.base.util;

/**
 * 路径地址
 */
public class UrlConfiig {
	/**
	 * 基本路径
	 */
	public static final String BASEURL = "http://m.service.example/airAlliance/";
	/**
	 * 微博路径
	 */
	public static final String WEIBO = "http://social.example/account";
	/**
	 * 商城链接
	 */
	public static final String SHOPING ="http://shop.example/";
	
	/**
	 * Each endpoint ends with a question mark, so the stored URL already carries the query
	 * separator before any parameters are added.
	 */
	public static final String GETLOGING = BASEURL+"flight/authentication?";
	
	/**
	 * Used by Biz.setMessage, which posts the mobile parameter here.
	 */
	public static final String GETMESSAGE = BASEURL+"sendMessage/saveOrSendMessage?";
	
	public static final String GETREGISTER = BASEURL+"flight/register?";
	
	/**
	 * BASEURL is a final literal, so these concatenations are compile-time constants that get
	 * inlined into callers; changing one means recompiling the classes that use it.
	 */
	public static final String GETTICKETlIST = BASEURL+"flight/queryFlight?";
	
	/**
	 * 获取城市编号
	 */
	public static final String GETCITYLIST = BASEURL+"airportCity/list?";
	
	/**
	 * 客票预订
	 */
	public static final String PLACEORDER = BASEURL+"flight/placeOrder?";
	
	/**
	 * 获取支付宝支付信息
	 */
	public static final String GETZHIFUBAOINFO = BASEURL+"pay/alipayConfig?";
	
	/**
	 * 获取乘机人列表
	 */
	public static final String GETQUERYPASSENGER = BASEURL+"passenger/list?";
	
	/**
	 * 添加常用旅客
	 */
	public static final String GETADDPASSENGER = BASEURL+"passenger/save?";
	
	/**
	 * 删除常用旅客
	 */
	public static final String GETDELPASSERNGER =BASEURL+"passenger/delete?";
	
	/**
	 * 查询订单列表
	 */
	public static final String GETQUERYORDER = BASEURL+"order/list?";
	
	/**
	 * 删除订单
	 */
	public static final String GETDELORDER = BASEURL+"order/delete?";
	
	/**
	 * 获取订单详情
	 */
	public static final String GETORDERINFOTMATION = BASEURL+"order/edit?";
	
	/**
	 * 购买航联卡是判断密码是否正确
	 */
	public static final String GETZHIFUJIAOYAN =BASEURL+"order/checkPayOrder?";
	
	/*-------------------------版本更新-----------------*/
	public static final String GETVIERSION = BASEURL+"/caiVersion/searchCaiVersion?";
	
	
}
