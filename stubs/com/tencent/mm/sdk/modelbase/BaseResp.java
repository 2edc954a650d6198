/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk) BaseResp: the WeChat app's reply, errCode 0 (ok),
 * -1 (error) or -2 (cancelled by the user).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public int errCode;
}
