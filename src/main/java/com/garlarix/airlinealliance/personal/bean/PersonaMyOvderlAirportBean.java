package com.garlarix.airlinealliance.personal.bean;

import java.io.Serializable;
import java.util.ArrayList;

//机票预定订单详情
public class PersonaMyOvderlAirportBean implements Serializable{
	
	//订单号
	public static String orderNum;
	//订单状态 00.已提交 11.已支付  01.审核中  22.已预定 02.审核未通过 33.退款审核中 44已双向确认 88.已取消 99.已出票
	public static String orderStatus;
	//下单时间
	public static String createTime;
	//联系人姓名
	public static String contractName;
	//联系人电话
	public static String contractTel;
	//总计金额 
	public static String totalAmount;
	//应付金额（预留）
	public static String payAmount;
	// 机票预定订单机票行程信息
	public static ArrayList<PersonAirportDetailsInfo> personAirportDetailsInfo;

}
