package com.garlarix.airlinealliance.personal.bean;

//领取红包
public class PersonalGetActivityContant {
	//红包内容
	public static String describe;
	//红包标题
	public static String topic;
	//红包连接
	public static String linkUrl;
	//红包奖励额度起始
	public static String rewardStartAmount;
	//红包奖励额度结束
	public static String rewardEndAmount;
	//红包有效期起始日
	public static String startTime;
	//红包有效期结束日
	public static String endTime;
	//邀请码
	public static String inviteCode;
	
	
}
