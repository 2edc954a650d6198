/*
 * Shared integer codes and string keys for the ticket module, kept in one class so that senders
 * and receivers compare the same values. All the int values are distinct, so they can be told
 * apart in one switch.
 */
package com.garlarix.airlinealliance.tickets.util;

/**
 * @description: 宏定义
 */
public class TicketMacro {

    /**
     * 52 to 55 form the request-result group: start failure, exception, non-zero error code and
     * success.
     */
    public static final int CODE_FAILED = 52;// 请求启动标示错误
    public static final int CODE_EXCEPTION = 53;// 异常
    public static final int CODE_ERROR = 54;// 错误码不为0
    public static final int CODESUCCESS = 55;// 获取数据成功
    public static final int VERSIONUPDATELATER = 56;// 版本升级提醒
    public static final int VERSIONNOUPDATE = 57;// 版本不需要升级
    public static final int LOCATIONMASSAGE = 36;// 定位信息
    public static final int VERSIONUPDATE = 64;// 版本升级提醒
    public static final int CRICULLOCATIONMASSAGE = 50;// 往复机票信息
    // 筛选结果返回
    public static final int TICKET_SCREEN = 51;
    /**
     * 10 and 11 are a selected/not-selected pair; 11 is marked as the full-price change.
     */
    public static final int TICKET_BROADCAST_MONEYSELECT = 10;
    public static final int TICKET_BROADCAST_MONEYNOTSELECT = 11;// 全价更改
    /**
     * These strings are keys that tell the departure city and the arrival city apart.
     */
    public static final String TICKET_CITYDEPART = "depart";
    public static final String TICKET_CITYARRIVE = "arrive";
    public static final String TICKET_BROADCAST_ALLMONEY = "ticketprice";
    // ----------地图----------------
    //返回城市
    public static final int TICKET_APPLYCITY = 1006;
    //授权
    public static final int TICKET_APPLY = 1007;
    //返回拱北口岸
    public static final int TICKET_ARCH = 1008;
}
