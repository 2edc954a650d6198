/*
 * Keeps process-wide shared state in static members: int codes that callers compare by value,
 * static lists, and nested holder classes whose static String fields act as global variables.
 * Nothing is instance-based, so every reader and writer sees the same values for the life of the
 * class loader. Data written by one caller stays visible to all others until something overwrites
 * or clears it. The int codes fall into a low block (0 and 16 to 86) and a high block from 4097 to
 * 4113, and the comments mark several of the high ones as failures or cancellations.
 */
package com.garlarix.airlinealliance.personal.bean;

import java.util.ArrayList;
import java.util.List;

public class Macro {
	/**
	 * These codes are compile-time constants, so other classes inline their values when compiled.
	 * Changing a number here only reaches those callers once they are recompiled.
	 */
	public static final int UNREADNOTICESUCCESS = 34;
	public static final int SETTINGREADNOTICESUCCESS = 35;
	public static final int SETUSERCOUPONSSUCCESS = 36;
	public static final int SETCOUPONSNUMSSUCCESS = 37;
	public static final int SEARCHCONTACT = 38;//查询联系人
	public static final int SEARCHPASSANGER = 39;//查询乘客
	public static final int SAVECONTACTSUCCESS = 40;//保存联系人
	public static final int UPDATECONTACTSUCCESS = 41;//更新联系人
	public static final int DELCONTACTSUCCESS = 48;//删除联系人
	public static final int UPDATEPASSANGERTSUCCESS = 49;//更新乘客
	public static final int DELPASSANGERTSUCCESS = 50;//删除乘客
	public static final int SAVEPASSANGERTSUCCESS = 51;//保存乘客
	public static final int SETAVIATIONLIST = 52;//优惠券列表
	
	public static final int SETMYCARDSUCCESS = 53;//我的卡信息
	
	public static final int AVIATIONCARDINFORMATIONSUCCESS = 54;//航空卡信息
	public static final int FEEDBACKSUCCSS = 55;//意见反馈
	public static final int SAVEINFOSUCCSS = 56;
	public static final int MYOVDERSUCCSS = 57;//我的订单
	public static final int FEEDBACKCANCEL = 4105;//意见反馈失败
	public static final int FEEDBACKCANCELS = 4112;//意见反馈取消
	public static final int SAVEINFOCANCEL = 4112;//个人信息取消
	public static final int SAVEINFOCANCELS = 4113;//个人信息失败
	/**
	 * CODE is 0, the same as an int's default value, so an int that was never assigned compares
	 * equal to CODE.
	 */
	public static final int CODE = 0;//验证码
	public static final int CODESUCCESS = 16;//验证码
	public static final int LONINGSUCCESS = 17;
	public static final int NOTICESUCCESS = 18;
	public static final int MYOVDERCANCEL = 4097;
	public static final int MYOVDERCANCELS = 4104;
	public static final int NOTICECANCEL = 4099;
	public static final int SEACHOVDERDETAILSCANCEL = 4098;//订单详情失败
	public static final int SETUSERCOUPONSCANCEL = 4100;//获取优惠券失败
	public static final int SETUSERCOUPONSCANCELS = 4101;//获取优惠券取消
 	
	public static final int PERSONSEARCHHOMEPAGE = 70;
 	public static final int PERSONREFUNDSUCCESS = 71;
 	public static final int PERSONREFUNDFAIL = 72;
 	public static final int PERSONCOUPONAMOUNT = 73;
 	
	public static final int SEACHUSER = 64;
	public static final int SEACHOVDERNUM = 65;//查询订单分类
	public static final int SEACHOVDERDETAILS = 66;//查询订单详情
	public static final int SEACHWALLETDETAILS = 67;//钱包开销详情
	public static final int SEACHWALLETCASE = 68;//提现列表
	public static final int SEACHINVITATIONCODEVERIFICATION = 69;//邀请码验证
	public static final int PERSONCOUPONINSTRUCTION = 80;//我的代金券使用说明
	public static final int ADDVOUCHERNUM = 81;//添加代金券
	public static final int SETADDVOUCHERS = 82;//获取添加的代金券
	public static final int SEACHERSERVICEFILGHSUCCESS = 83;//获取航班信息
	public static final int SEACHERSERVICETICKSUCCESS = 84;//获取票号
	public static final int DELORDERSUCCESS = 85;
	public static final int ALLTOREADSUCCESS = 86;
	
	/**
	 * The lists are created once and shared. ArrayList is not synchronized, so writers and readers
	 * on different threads need outside coordination. Clearing or refilling a list is seen by
	 * everyone holding the reference.
	 */
	public static List<PersonSearchContactBean> searchContactList = new ArrayList<PersonSearchContactBean>();//联系人
	
	/**
	 * Unlike the list fields, this String has no initializer and starts as null.
	 */
	public static String ovderTicketStausNam;
	public static List<PersonSearchPassangerBean> passList = new ArrayList<PersonSearchPassangerBean>();//乘客人
	public static ArrayList<PersonServiceUseBean> serviceUseList = new ArrayList<PersonServiceUseBean>();//有效航班信息
	public static ArrayList<String> tickNoList = new ArrayList<String>();//机票信息
	/**
	 * UserContant fields start as empty strings, and totalAmount starts as "0", so readers get ""
	 * rather than null before anything is stored. Parsing totalAmount works on its default,
	 * whereas Integer.parseInt("") on the other fields throws NumberFormatException.
	 */
	public static final class UserContant{
		public static String userCode = "";
		public static String password = "";
		public static String deviceCode = "";
		public static String headImageUrl = "";
		public static String nickName = "";
		public static String userName = "";
		public static String sex = "";
		public static String birthday = "";
		public static String mobile = "";
		public static String email = "";
		public static String score = "";
		public static String totalAmount = "0";
		
	}
	/**
	 * Coupon counts default to "0", so they can be shown or parsed before any data is loaded.
	 */
	public static final class CouponsContant{
		public static String allCouponsNums = "0";
		public static String unUsedCouponNums = "0";
		public static String expiredCouponNums = "0";
		public static String usedCouponNums = "0";
	}
	
	public static final class PersonCount{
		public static String notificationNum = "";
	}

	/**
	 * These counts default to "", not "0", so code that parses them must handle the empty default.
	 */
	public static final class PersonOvderNumCount{
		public static String allOrderNums = "";
		public static String flightOrderNums = "";
		public static String insureOrderNums = "";
		public static String airportOrderNums = "";
		public static String cardOrderNums = "";
	}
	
	/**
	 * ServiceContant fields have no initializer and read as null until assigned.
	 */
	public static final class ServiceContant{
		public static String serviceNum;
		public static String contactName;
		public static String contactPhone;
		public static String serviceOrderNum;
		public static String serviceName;
	}
	
	
	
	
}
