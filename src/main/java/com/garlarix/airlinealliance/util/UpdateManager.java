/*
 * Sends a signed POST asking the server for its latest version and compares the returned
 * versionCode with the installed one. The result goes to the caller's Handler as a message code.
 * When the server's version is newer, it also shows a dialog whose positive button opens the
 * download address.
 */
package com.garlarix.airlinealliance.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.base.util.UrlConfiig;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新：向服务器查询最新版本，与已安装的 versionCode 比较。
 * 发给 Handler：57 无新版本（或查询失败），64 有新版本（同时弹出更新对话框），56 用户选择以后再说。
 */
public class UpdateManager {

	private Context mContext;
	private Handler mHandler;
	private HttpUtils httpUtils;
	private RequestParamsEncryptString globalUtils;

	public UpdateManager(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
		httpUtils = new HttpUtils(15000);
		globalUtils = new RequestParamsEncryptString();
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate() {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// The sign is worked out from the parameters already in requestParams, so it has to be
		// added after them and before the request is sent.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlConfiig.GETVIERSION, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				// A network failure is reported with the same 57 as "no new version".
				sendMessage(57);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LogUtils.d("版本更新----------->" + response.result);
				try {
					JSONObject jsonObject = new JSONObject(response.result);
					// Any code other than "1000" counts as no update. A missing code throws
					// JSONException, which also ends in 57.
					if (!jsonObject.getString("code").equals("1000")) {
						sendMessage(57);
						return;
					}
					JSONObject data = jsonObject.getJSONObject("data");
					// E.g. server 12 against installed 11 sends 64 and shows the dialog, while 11
					// against 11 sends 57. A missing versionCode throws and ends in 57; the
					// optString fields fall back to empty text.
					if (data.getInt("versionCode") > getVersionCode()) {
						sendMessage(64);
						showNoticeDialog(data.optString("versionName"), data.optString("content"),
								data.optString("downloadUrl"));
					} else {
						sendMessage(57);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					sendMessage(57);
				}
			}
		});
	}

	/**
	 * 已安装的版本号
	 */
	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Returning 0 makes any positive server versionCode look newer.
			return 0;
		}
	}

	/**
	 * 有新版本：立即更新（打开下载地址）或以后再说（56）
	 */
	private void showNoticeDialog(String versionName, String content, final String downloadUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("发现新版本V" + versionName);
		builder.setMessage(content);
		// The dialog can be closed only through one of its two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
				// Opens the download address in whatever handles a VIEW intent for it; this button
				// sends no Handler message.
				mContext.startActivity(intent);
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				sendMessage(56);
			}
		});
		builder.create().show();
	}

	private void sendMessage(int what) {
		// obtainMessage takes a pooled Message already targeted at mHandler, and it is handled on
		// that Handler's thread.
		Message msg = mHandler.obtainMessage();
		msg.what = what;
		mHandler.sendMessage(msg);
	}
}
