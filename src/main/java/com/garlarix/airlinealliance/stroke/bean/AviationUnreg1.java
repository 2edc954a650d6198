/*
 * Base passenger item with name and number fixed at construction. AviationUnregBaseAdapter shows
 * these two values in each row.
 */
package com.garlarix.airlinealliance.stroke.bean;

/**
 * 退改签乘客: 姓名, 编号
 */
public class AviationUnreg1 {
	private String name;
	private String number;

	public AviationUnreg1(String name, String number) {
		this.name = name;
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}
}
