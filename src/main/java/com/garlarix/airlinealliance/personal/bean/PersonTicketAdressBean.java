package com.garlarix.airlinealliance.personal.bean;

/**
 * Every field is static, so all instances share one address; writing a field for one order
 * overwrites it for every other reader.
 */
public class PersonTicketAdressBean {
	// 接收人
	public static String recipientName;
	// 联系电话
	public static String mobileNo;
	// 省
	public static String sendProvince;
	// 市
	public static String sendCity;
	// 详细地址
	public static String sendDetail;
	// 配送类型
	public static String sendType;
	// 创建时间
	public static String createTime;
	// Id
	public static String id;
	// 订单类型
	public static String orderType;
	//订单号
	public static String orderNum;
	// userCode
	public static String userCode;

}
