package com.garlarix.airlinealliance.personal.bean;

//准备生成邀请码跳转页面
public class PersonalInvitationCodeReadyContant {
	//邀请码
	public static String inviteCode;
	// 用户钱包金额
	public static int walletMoney;
	//奖励额度起始
	public static String rewardStartAmount;
	//奖励额度结束
	public static String rewardEndAmount;
	//有效期起始
	public static String startTime;
	//有效期结束
	public static String endTime;
}
