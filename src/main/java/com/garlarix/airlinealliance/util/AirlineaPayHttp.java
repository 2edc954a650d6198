/*
 * Fetches payment data for an order from the server and reports the result to the caller's Handler
 * as a message code. Each method posts orderNum plus a sign computed over those parameters, sends
 * the request asynchronously through the shared HttpUtils client, and parses the JSON reply, where
 * code "1000" means success. The Alipay path stores the returned data string in Contant.payAppKey
 * and sends what=16, or 17 on network failure. The WeChat path copies the data object into a
 * WeixinData passed as msg.obj with what=55, or 52 on network or parse failure. Any other code
 * sends no message and only shows the server's message as a toast.
 */
package com.garlarix.airlinealliance.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.tickets.bean.WeixinData;

import org.json.JSONException;
import org.json.JSONObject;

public class AirlineaPayHttp {

	Context mContext;
	/**
	 * One HTTP client and one signer are created per instance and reused by every request it
	 * sends.
	 */
	HttpUtils httpUtils;
	RequestParamsEncryptString globalUtils;

	public AirlineaPayHttp(Context mContext) {

		this.mContext = mContext;
		// 90000 ms request timeout, passed to HttpUtils.
		httpUtils = new HttpUtils(90000);
		globalUtils = new RequestParamsEncryptString();
	}

	// 获取支付宝支付信息
	public void getPay(String ovderNum, final Handler mHandle) {

		String url = AirlineUrlConfig.PAYURL;

		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("orderNum", ovderNum);

		// The signature is computed after orderNum is added, so the parameter set it is built from
		// already contains the order number.
		requestParams.addBodyParameter("sign",
				globalUtils.requestParams2EncryptString(requestParams));

		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

						LogUtils.e(msg, error);

						Message msgs = mHandle.obtainMessage();
						// The Handler owner tells Alipay success from failure by what alone: 16
						// for success, 17 for a failed request.
						msgs.what = 17;
						mHandle.sendMessage(msgs);
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {

						LogUtils.e("支付--------" + response.result);

						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.result);
							String code = jsonObject.getString("code");

							if (code.equals("1000")) {

								// payAppKey is written before message 16 is sent, so a Handler
								// that reads it on receipt sees the new value.
								Contant.payAppKey = jsonObject.getString("data");

								Message msgs = mHandle.obtainMessage();
								msgs.what = 16;
								mHandle.sendMessage(msgs);
							} else {

								// A reply such as {"code":"2001","message":"..."} reaches this
								// branch; the text is shown, but the Handler gets no message.
								Toast.makeText(mContext,
										jsonObject.getString("message"), 5000)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 调起微信支付获取交易信息
	 */
	public void getWXPay(String orderNum,
			final Handler mHandle) {

		String url = AirlineUrlConfig.WXPAYCODE;

		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("orderNum", orderNum);

		requestParams.addBodyParameter("sign",
				globalUtils.requestParams2EncryptString(requestParams));

		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

						LogUtils.e(msg, error);

						Message msgs = mHandle.obtainMessage();
						msgs.what = 52;
						mHandle.sendMessage(msgs);
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {

						LogUtils.d("微信支付----------->" + response.result);

						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.result);
							String code = jsonObject.getString("code");

							if (code.equals("1000")) {
								JSONObject dataObject = jsonObject
										.getJSONObject("data");

								WeixinData data = new WeixinData();

								// optString yields an empty string for a missing key, so absent
								// fields leave empty values instead of raising JSONException.
								data.setAppId(dataObject.optString("appid"));
								data.setNonceStr(dataObject.optString("noncestr"));
								data.setPackageStr(dataObject.optString("package"));
								data.setPartnerId(dataObject.optString("partnerid"));
								data.setPrepayId(dataObject.optString("prepayid"));
								data.setSign(dataObject.optString("sign"));
								data.setTimeStamp(dataObject.optString("timestamp"));

								Message msgs = mHandle.obtainMessage();
								msgs.obj = data;
								// The filled WeixinData travels in obj; the receiver reads it only
								// when what is 55.
								msgs.what = 55;
								mHandle.sendMessage(msgs);
							} else {

								Toast.makeText(mContext,
										jsonObject.getString("message"), 5000)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();

							// A malformed WeChat reply is reported with 52, the same code as a
							// network failure.
							Message msgs = mHandle.obtainMessage();
							msgs.what = 52;
							mHandle.sendMessage(msgs);
						}
					}
				});
	}
}
