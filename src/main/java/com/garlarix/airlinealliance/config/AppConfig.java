/*
 * Activation channel constants; CHANNEL selects which one the app uses and is set to NORMAL.
 */
package com.garlarix.airlinealliance.config;

public class AppConfig {

	/** 华为渠道激活 */
	public static final String HUAWEI_FIRST = "HUAWEIFIRST";
	/** normal 常规渠道激活 */
	public static final String NORMAL = "NORMAL";
	/**
	 * 针对不同渠道投放
	 * 不同的渠道投放时，需要修改这个请求标识；
	 */
	public static final String CHANNEL = NORMAL;

}
