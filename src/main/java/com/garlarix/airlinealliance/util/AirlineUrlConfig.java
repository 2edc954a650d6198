/*
 * Builds the payment endpoint URLs by appending the Alipay and Tenpay gopay paths to one shared
 * base address.
 */
package com.garlarix.airlinealliance.util;

public class AirlineUrlConfig {
	
	/**
	 * 上线地址
	 **/
	public static final String BaseUrl = "https://m.flightpay.example/airAlliance/"; 

	public static final String PAYURL = BaseUrl + "pay/alipay/gopay?";
	
	public static final String WXPAYCODE = BaseUrl+"pay/tenpay/gopay?";

}
