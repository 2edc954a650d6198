/*
 * Keeps a single ticket order's details in public static fields shared by every caller in the
 * process. Storing a new order replaces the previous one field by field, and any field that is not
 * rewritten keeps its old value.
 */
package com.garlarix.airlinealliance.personal.bean;

import java.util.ArrayList;

public class PersonMyOvderDetalisTicketBean {
	
	public static   	String isReturn;//是否往返
	public static    String payStatus;//支付状态
	public static    String contactTel;//订票人号码
	public static    String flightType;//飞机类型
	public static    String deptTime;//起飞时间
	public static    String orderNoFlight;//订单号
	public static    String orderNumRelate;//关联订单号
	public static    String insures;//保险
	public static    String payAmount;//支付金额
	public static    String createTime;//创建时间
	public static    String contactName;//订票人姓名
	public static    String deptCode;//起飞机场三字码
	public static    String addressType;//邮递地址
	public static    String arrCode;//落地机场三字码
	public static    String issueTime;//出票时间
	public static    String deptDate;//日期
	public static    String payTime;//支付时间
	public static    String totalAmount;//实付金额
	public static    String  adultNum;//成年人数
	public static    String couponAmount;//优惠券金额
	public static    String childNum;//儿童人数
	public static    String orderStatus;//订单状态
	/**
	 * passengers, segmentGo and segmentsBack are null until assigned. segmentGo and segmentsBack
	 * share an element type, and nothing here links segmentsBack to the isReturn value.
	 */
	public static   ArrayList<PersonMyOvderTicketDetalisPassengersBean> passengers;
	public static   ArrayList<PersonsegmentGoInfoBean> segmentGo;
	public static   ArrayList<PersonsegmentGoInfoBean> segmentsBack;
	 

	 
}
