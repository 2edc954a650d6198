/*
 * Holds the endpoint addresses used by the personal-centre screens as string constants, covering
 * orders, coupons, user info, notices, contacts, frequent passengers, cards and the invitation
 * wallet. All but one are built by appending a path to BaseUrl. Some end with "?" and others
 * don't. The wallet requests in PersonalInviteWalletHttpBiz send their fields as POST body
 * parameters to such addresses. GETCODE is the only constant not built from BaseUrl, so changing
 * BaseUrl does not move it.
 */
package com.garlarix.airlineliancea.personal.util;

/**
 * 描述 请求的地址
 */
public class PersonalUrlConfig {

	/**
	 * Every other constant except GETCODE concatenates this value, so it ends with a slash and
	 * each path is appended without a leading one. These are compile-time constant expressions,
	 * which Java inlines into the classes that use them. After changing this value, the callers
	 * must be recompiled as well.
	 */
	public static final String BaseUrl = "https://m.service.example/airAlliance/";

	/**
	 * 我的订单数量
	 */
	public static final String SEACHOVDERNUM = BaseUrl + "userOrder/searchOrderListCount?";
	/**
	 * 我的卡券数量
	 */
	public static final String SETCOUPONSNUMS = BaseUrl + "userCoupon/searchCouponNums?";
	/**
	 * 根据属性获得优惠券面值和提示信息
	 */
	public static final String SETGETCOUPONAMOUNT = BaseUrl + "getConfigMessage/getCouponAmount";
	/**
	 * 获得优惠券使用说明
	 */
	public static final String SETCOUPONINSTRUCTION = BaseUrl + "getConfigMessage/getCouponInstruction";
	/**
	 * 获得免费服务编号
	 */
	public static final String SETUSESERVICETICKETNO = BaseUrl + "airportOrder/bookServiceNo?";
	/**
	 * 根据航段获得免费服务编号
	 */
	public static final String SETUSESERVICEFILG = BaseUrl + "airportOrder/bookServiceNoBySigement?";
	/**
	 * 退票
	 */
	public static final String SEARCHREFUND = BaseUrl + "airportOrder/refund";
	/**
	 * 搜索个人主页信息
	 */
	public static final String SEARCHhOMEPAGEINFO =BaseUrl+"userInfo/searchHomePageInfo";

	/**
	 * 搜索个人信息
	 */

	public static final String SEACHUSERINFOMATION = BaseUrl + "userInfo/searchUserInfo?";

	/**
	 * 保存个人信息
	 */
	public static final String SETLONING = BaseUrl + "userInfo/saveUserInfo?";

	/**
	 * 保存登录信息
	 */
	public static final String SETCODE = BaseUrl + "userLoginMessage/saveLoginMessage?";

	/**
	 * 保存用户信息的修改
	 */
	public static final String SETSAVEMESSAGE = BaseUrl + "userInfo/modifyUserInfo?";
	/**
	 * 这是用户消息推送设置
	 */
	public static final String SETUSERPUS = BaseUrl + "userNoticeCenter/toPush?";

	/**
	 * 这是用户发来意见反馈
	 */
	public static final String SETFEEDBACK = BaseUrl + "userCommon/saveOpinion?";

	/**
	 * 这是用户消息列表
	 */
	public static final String SETNOTICE = BaseUrl + "userNoticeCenter/list?";

	/**
	 * 这是用户请求未读消息的数量
	 */
	public static final String SETUNREADNOTICE = BaseUrl + "userNoticeCenter/unReadConut?";

	/**
	 * 这是用户请求设置全部已读
	 */
	public static final String ALLTOREAD = BaseUrl + "userNoticeCenter/toRead?";

	/**
	 * 这是用户请求设置单条已读
	 */
	public static final String SETTINGRENDNOTICE = BaseUrl + "userNoticeCenter/toReadSingle?";
	/**
	 * 这是查用户卡倦请求
	 */
	public static final String SETUSERCOUPONS = BaseUrl + "userCoupon/searchCouponDetails?";

	/**
	 * 查询可用的优惠券
	 */
	public static final String SEACHERUSCOUPS = BaseUrl + "userCoupon/queryCanUseCoupons?";

	/** 添加卡券 */
	public static final String SETADDVOUCHER = BaseUrl + "userCoupon/bindCoupon?";
	/** 这是我的订单地址 */
	public static final String SETMYOVDER = BaseUrl + "userOrder/searchOrderList?";

	/**
	 * 这是我常旅客的接口
	 */
	public static final String SETPASSANGER = BaseUrl + "PassengerInfo/search?";

	/**
	 * 常用联系人的接口
	 */

	public static final String SAVECONTACT = BaseUrl + "contactInfo/add?";

	/**
	 * Deletes a contact; pairs with SAVECONTACT, UPDATECONTACT and the search address SETCONTACT.
	 */
	public static final String DELCONTACT = BaseUrl + "contactInfo/delete?";

	/**
	 * Modifies an existing contact.
	 */
	public static final String UPDATECONTACT = BaseUrl + "contactInfo/modify?";

	/**
	 * 查询常用联系人
	 */
	public static final String SETCONTACT = BaseUrl + "contactInfo/search?";
	/**
	 * 这是我常旅客的接口
	 */

	public static final String SAVEPASSANGER = BaseUrl + "PassengerInfo/add?";

	/**
	 * Deletes a frequent passenger; pairs with SAVEPASSANGER, UPDATEPASSANGER and the search
	 * address SETPASSANGER.
	 */
	public static final String DELPASSANGER = BaseUrl + "PassengerInfo/delete?";

	/**
	 * Modifies an existing frequent passenger.
	 */
	public static final String UPDATEPASSANGER = BaseUrl + "PassengerInfo/modify?";

	/**
	 * 删除订单
	 */

	public static final String DELORDER = BaseUrl + "userOrder/deleteOrder?";
	/**
	 * 获得订单详情
	 */
	public static final String SEACHERLONGTENGOVDERDETATILS = BaseUrl + "userOrder/getOrderDetail?";
	/**
	 * 获得我的卡片相信信息
	 */
	public static final String MYCARDINFORMATION = BaseUrl + "talcard/showCard?";
	/**
	 * 中级卡账户
	 */
	public static final String QUERYMYCARD = BaseUrl + "talcard/queryMyCards?";
	/**
	 * 中级卡办理成功
	 */
	public static final String SETAVIATIONSUCCESS = BaseUrl + "talcard/showCards?";

	// 个人中心中心长腾电接口===========================
	public static final String SEACHOVDERDEATILS = BaseUrl + "userOrder/getOrderDetail?";
	/**
	 * 发送验证码
	 */
	public static final String GETCODE = "http://192.168.30.8:8085/car/mobile/CheckCode";
	/**
	 * 邀请钱包明细
	 */
	public static final String SEACHWALLETDETAILS = BaseUrl + "invitation/balance?";
	
	/**
	 * 获得钱包收支明细
	 */
	public static final String SEACHCOLLECTWALLETDETAILS = BaseUrl + "invitation/incomeStatement?";
	
	/**
	 * 邀请提现
	 */
	public static final String SEACHWALLETCASE = BaseUrl + "invitation/withdrawCash?";
	/**
	 * 邀请获得邀请码
	 */
	public static final String SEACHINVITATIONCODE = BaseUrl + "invitation/generateInvitationCode?";
	/**
	 * 邀请验证邀请码
	 */
	public static final String SEACHINVITATIONCODEVERIFICATION = BaseUrl + "invitation/invitationCheck?";
	/**
	 * 邀请获得邀请源信息
	 */
	public static final String SEACHINVITATIONINFORMATION = BaseUrl + "invitation/getActivity?";

}
