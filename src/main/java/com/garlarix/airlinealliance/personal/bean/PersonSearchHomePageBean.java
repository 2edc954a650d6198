/*
 * Carries the member home page summary: mobile, avatar URL and nickname, counts of unread notices,
 * unpaid orders and unused coupons, and the user's flight log object. It is filled field by field
 * through the setters or all at once through the seven-argument constructor. The no-argument
 * constructor leaves the strings and the flight log null and every count at 0.
 */
package com.garlarix.airlinealliance.personal.bean;

import com.garlarix.airlinealliance.tickets.bean.UserFlihgtLogs;

/**
 * @描述:会员首页
 */
public class PersonSearchHomePageBean {
    // 手机号
    String mobile;
    // 头像地址
    String headImageUrl;
    // 昵称
    String nickName;
    // 未读消息
    int unReadNoticeCount;

    // 待支付订单数
    int allNoPayOrderNums;
    //用户航程日志
    UserFlihgtLogs userFlihgtLogs;
    // 待使用优惠券数
    int unUsedCouponNums;


    public PersonSearchHomePageBean() {
    }

    /**
     * Argument order differs from field order: unUsedCouponNums comes before userFlihgtLogs, so
     * positional callers must pass the coupon count sixth and the flight log last.
     */
    public PersonSearchHomePageBean(String mobile, String headImageUrl,
                                    String nickName, int unReadNoticeCount,
                                    int allNoPayOrderNums, int unUsedCouponNums,
                                    UserFlihgtLogs userFlihgtLogs) {
        super();
        this.mobile = mobile;
        this.headImageUrl = headImageUrl;
        this.nickName = nickName;
        this.unReadNoticeCount = unReadNoticeCount;
        this.allNoPayOrderNums = allNoPayOrderNums;
        this.userFlihgtLogs = userFlihgtLogs;
        this.unUsedCouponNums = unUsedCouponNums;
    }

    /**
     * No null check here: a bean built with the no-argument constructor returns null until the
     * setter below is called.
     */
    public UserFlihgtLogs getUserFlihgtLogs() {
        return userFlihgtLogs;
    }

    public void setUserFlihgtLogs(UserFlihgtLogs userFlihgtLogs) {
        this.userFlihgtLogs = userFlihgtLogs;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUnReadNoticeCount() {
        return unReadNoticeCount;
    }

    public void setUnReadNoticeCount(int unReadNoticeCount) {
        this.unReadNoticeCount = unReadNoticeCount;
    }

    public int getAllNoPayOrderNums() {
        return allNoPayOrderNums;
    }

    public void setAllNoPayOrderNums(int allNoPayOrderNums) {
        this.allNoPayOrderNums = allNoPayOrderNums;
    }

    public int getUnUsedCouponNums() {
        return unUsedCouponNums;
    }

    public void setUnUsedCouponNums(int unUsedCouponNums) {
        this.unUsedCouponNums = unUsedCouponNums;
    }

}
