/*
 * Holds one refundable insurance order in public fields, read directly by
 * RefundInsurancedOrderAdapter, with the refundable insured people in details.
 */
package com.garlarix.airlinealliance.airport.bean;

import com.garlarix.airlinealliance.personal.bean.PersonAirportDetailsInfo;

import java.util.ArrayList;

/**
 * 查询保单(insure/queryInsureOrders)列表中的一项：一个可退保的保险订单
 */
public class AirportSeacherBean {
	public String orderNum;//订单号
	public String orderName;//保险名称
	public String createTime;//下单时间
	public String totalAmount;//订单金额
	public String contractName;//联系人
	public String contractTel;//联系人电话
	public ArrayList<PersonAirportDetailsInfo> details;//可退保的被保人
}
