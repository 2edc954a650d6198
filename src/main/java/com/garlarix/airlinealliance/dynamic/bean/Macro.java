/*
 * Holds ten distinct integer codes, 16 through 25, and one shared mutable static bean that the
 * details image helper reads.
 */
package com.garlarix.airlinealliance.dynamic.bean;

public class Macro {
	public static final   int DYNAMICSEACHLISTSUCCESS = 16;
	
	public static final int DYNAMICPERSUCCESS= 17;
	
	public static final int DYNAMICSTATESUCCESS= 18;
	
	public static final int DYNAMICFAIL= 19;
	
	public static final int DYNAMICPERFAIL= 20;
	
	public static final int DYNAMICQIANSUCCESS= 21;
	
	public static final int DYNAMICQIANFAIL= 22;
	
	public static final int DYNAMICFOCUSNUMSUCCESS= 23;
	
	public static final int DYNAMICSEACHLISTHTTPFAIL= 24;
	
	public static final int DYNAMICPERHTTPFAIL = 25;
	/**
	 * Must be assigned before DynamicDetailsImageSatus.setImageStatus runs, which reads it with no
	 * null check.
	 */
	public   static DynamicSeachListBean dynamicInfo ;

}
