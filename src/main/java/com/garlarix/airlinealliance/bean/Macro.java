/*
 * Shared integer codes for payment results: 16 for success, 17 for cancel.
 */
package com.garlarix.airlinealliance.bean;

public class Macro {
	public static final int PAYSUCCESS = 16;
	public static final int PAYCANCEL = 17;

}
