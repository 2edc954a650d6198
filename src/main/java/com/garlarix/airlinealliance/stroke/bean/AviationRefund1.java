/*
 * Refund passenger with the same name and number fields as AviationUnreg1.
 */
package com.garlarix.airlinealliance.stroke.bean;

/**
 * 申请退票乘客: 姓名, 编号
 */
public class AviationRefund1 extends AviationUnreg1 {

	public AviationRefund1(String name, String number) {
		super(name, number);
	}
}
