package com.garlarix.airlinealliance.airport.bean;

/**
 * 查询保单(insure/queryInsureOrders)列表中的一项
 */
public class AirportSeacherBean {

}
