/*
 * Constants for the ticket module: cabin class and trip type codes, keys for departure/arrival
 * city data split into international and domestic, keys for search history records, and the
 * yyyy-MM-dd pattern used to format search dates.
 */
package com.garlarix.airlinealliance.tickets.config;

/**
 * @Description: 机票模块常量配置
 */
public interface TicketBaseConfig {
    // 经济舱
    String ECONOMY = "ECONOMY";
    // 公务舱
    String BUSINESS = "BUSINESS";
    //单程
    String ONE_WAY = "OW";
    //往返
    String ROUND_TRIP = "RT";
    //国际国内出发城市
    String SCHEDULE_INTER_DEPART_CITY = "schedule_inter_depart_city";
    String SCHEDULE_DOM_DEPART_CITY = "schedule_dom_depart_city";
    //国际国内到达城市
    String SCHEDULE_INTER_ARRIVAL_CITY = "schedule_inter_arrival_city";
    String SCHEDULE_DOM_ARRIVAL_CITY = "schedule_dom_arrival_city";

    //模糊查询记录
    String SC_SEARCH_RECORD = "sc_search_record";
    //本地查询历史记录
    String SP_HISTORY_CITY = "sp_history_city";
    //搜索航班时本地记录
    String SP_SEARCH_RECORD = "sp_search_record";
    //搜索的时间格式
    String DATE_FORMAT = "yyyy-MM-dd";
}
