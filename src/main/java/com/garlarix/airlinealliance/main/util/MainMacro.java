/*
 * Holds one global mutable flag that any class can read or write statically. It starts false.
 */
package com.garlarix.airlinealliance.main.util;

public class MainMacro {

	//标记main中的slideholder，是否处于中间状态
	public static boolean SLIDEHOLDERISFLING = false;
	
	
}
