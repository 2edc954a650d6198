/*
 * Passenger name and number, held and read exactly as in AviationUnreg1.
 */
package com.garlarix.airlinealliance.stroke.bean;

/**
 * 履约方式乘客: 姓名, 编号
 */
public class AviationFulfill1 extends AviationUnreg1 {

	public AviationFulfill1(String name, String number) {
		super(name, number);
	}
}
