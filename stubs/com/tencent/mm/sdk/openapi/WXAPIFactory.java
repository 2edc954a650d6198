/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk) WXAPIFactory. WeChat is not installed here: the
 * IWXAPI it makes says so and sends nothing. Its handleIntent reads the reply the WeChat app would put in
 * the Intent it starts an entry Activity with: the int extra EXTRA_ERR_CODE (0 paid, -1 error, -2 cancelled).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	/** Intent extra (int) carrying the reply's errCode, as WeChat hands it to WXPayEntryActivity. */
	public static final String EXTRA_ERR_CODE = "standin.wx.errCode";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// Context, appId and checkSignature are ignored; unlike the SDK's API, this one never
		// reaches WeChat.
		return new NotInstalledApi();
	}

	private static class NotInstalledApi implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			Log.d("WXAPI", "registerApp " + appId + ": WeChat is not installed");
			return false;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			Log.d("WXAPI", "sendReq " + req.getClass().getSimpleName() + ": WeChat is not installed");
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
			handler.onResp(resp);
			return true;
		}
	}
}
