/*
 * Gathers int result codes and two string keys as constants, plus three static collections of
 * GetAirportBean and AirportContactBean data. The collections act as process-wide shared state:
 * whatever one caller adds or replaces is seen by every other caller until it changes again.
 */
package com.garlarix.airlinealliance.airport.bean;

import java.util.ArrayList;
import java.util.List;

public class AirportMacro {

	/**
	 * Each int code shown has a different value; for example, 0x1001 is 4097 and 0x1002 is 4098,
	 * close to 4120. A new code must avoid every value already used here, because a switch with
	 * two equal constant case labels does not compile.
	 */
	public  static final int SAVEPASSANGERTSUCCESS=51;
	public  static final int SAVEINFOSUCCSS=56;//保存机票信息成功
	public  static final int SAVEINFOFAILURE=57;//保存机票信息失败
	public  static final String TICKET_BROADCAST_ALLMONEY="airport";//总金额
	public  static final String TICKET_CITYARRIVE="arrive";//到达城市代码
	public static final int LONINGSUCCESS = 17;// 登录成功
	public static final int NOTICESUCCESS=18;//接受消息
	public static final int UNREADNOTICESUCCESS=34;//接受未读消息
	public static final int SETTINGREADNOTICESUCCESS=35;//设置消息未阅读
	public static final int SETTALFLIGHTSEGMENTBEANSUCCESS=36;//将已经关闭的航班设置为阅读
	public static final int SETTALFLIGHTSEGMENTBEANFAILURE=83;//保存保险连接返回信息
	public static final int SETTALFLIGHTLEAVE=37;//将废票信息废弃掉
	public static final int CANCELAIRPORTSUCCESS=67;//取消订单成功
	public static final int CANCELSERVICESUCCSS=66;//取消保险信息成功
	public static final int CANCELAIRPORTORDERSUCCESS=69;//取消订单成功

    public static final int QUERYINSUREPUSHSUCCESS=72;//查询保险推送成功
	public static final int QUERYINSUREPAYMENTSUCCESS=80;//查询保险支付成功
	public static final int QUERYBUYINSURESSUCCESS=84;	//查询购买保险返回信息
	public static final int QUERYBUYINSURESSUCCESS2=85;	//查询购买保险返回信息

	public static final int SAVEORDER=64;//保存订单信息
	public static final int TALFLIGHTPNR=65;//保存订单pnr信息
	public static final int SAVEINFOCANCEL=4120;//注销时将用户保存在本地的信息清除
	public static final int BUYINSURESSUCCSS=81;//购买保险成功
	public static final int BUYINSURESFAILURE=82;//购买保险失败
	public static final int QUERYBUYINSURESFAILURE=86;//查询购买保险失败
	
	
	/**
	 * protInfo and protListInfos start as two separate empty lists, so filling one never fills the
	 * other.
	 */
	public static List<GetAirportBean> protInfo = new ArrayList<GetAirportBean>();
	public static ArrayList<GetAirportBean> protListInfos=new ArrayList<GetAirportBean>();
	/**
	 * contactInfo starts as null rather than as an empty list, so readers must check for null
	 * before iterating.
	 */
	public static ArrayList<AirportContactBean> contactInfo=null;

	// 兑换积分变化
	public static final int TICKET_BROADCAST_MONEYSELECT = 10;

	// 账户变化
	public static final int TICKET_BROADCAST_MONEYSELECY = 11;
	
	
	public static final int VERIFICATIONSUCCSS = 0x1001;//重新验证
	public static final int VERIFICATIONCANCELSUCCSS = 0x1002;//取消重新验证
	
	public static final int CODESUCCESS=16;//接受验证码成功
	public static final int BANKAIRPORTPAYFORSUCCESS=71;//使用银联 支付成功
	public static final int BANKAIRPORTPAYFORFIAL=73;//使用银联 支付失败 重新支付
	

}
