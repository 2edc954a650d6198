/*
 * Keeps one set of order details in public static fields. There is only one copy per class loader,
 * so every caller reads and writes the same values, and loading a second order overwrites the
 * first field by field. count starts as "1"; every other field, including servicNumList, starts as
 * null.
 */
package com.garlarix.airlinealliance.personal.bean;

import java.util.ArrayList;

public class PersonAriportDetalisBean {
	
	/**
	 * servicNumList holds PersonOvderDetalisServiceNumBean entries and is null until assigned, so
	 * iterate over it only after it has been set.
	 */
	public static  ArrayList<PersonOvderDetalisServiceNumBean> servicNumList;
	
	public static   	String id;
	
	public static  	String remark;
	public static  	String count = "1";
	public static  	String productId;
	public static  	String apType;
	public static  	String createTime;
	public static  	String beginDate;
	public static  	String endDate;
	public static  	String payStatus;
	public static  	String apDesc;
	public static  	String imgUrl;
	public static  	String orderNoFlight;
	public static  	String orderNoAp;
	public static  	String apInfo;
	public static  	String contactTel;
	public static  	String apServiceIds;
	public static  	String totalAmount;
	public static  	String apPrice;

	public static  	String orderName;
	public static  	String payTime;
	public static  	String userCode;
	public static  	String contactName;
	public static  	String orderType;
	public static  	String orderStatus;
	public static  	String payAmount;
	public static  	String appVersion;
	
	

	
}
