/*
 * Sends signed POST requests for the invitation wallet and reports each outcome to a Handler
 * passed in by the caller. Each public method builds a PCRequestParams from the stored Context,
 * adds its own body fields, adds a "sign" computed by the shared RequestParamsEncryptString, and
 * sends through the shared HttpUtils. In each success callback the JSON reply is parsed. Code
 * "1000" sends a Message whose what is 67 (balance and income statement), 68 (withdrawal and
 * invitation code) or 69 (code verification and activity info). Any other code toasts the server's
 * "message". Network failures and JSON errors are only logged, so the Handler receives nothing in
 * those cases.
 */
package com.garlarix.airlineliancea.personal.util;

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
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderBean;
import com.garlarix.airlinealliance.personal.bean.PersonNoticeBean;
import com.garlarix.airlinealliance.personal.bean.PersonUserCouponsBean;
import com.garlarix.airlinealliance.personal.bean.PersonalInvitationCodeReadyContant;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 邀请钱包的http
 */
public class PersonalInviteWalletHttpBiz {

	/**
	 * Used both to build each PCRequestParams and to show toasts from the callbacks.
	 */
	Context mContext;
	/**
	 * One client is shared by every request this instance sends, so all requests get the same
	 * timeout setting.
	 */
	HttpUtils httpUtils;
	
	List<PersonUserCouponsBean> couponsListInfos;
	List<PersonNoticeBean> noticeListInfos;
	List<PersonMyOvderBean> ovderInfos;

	/**
	 * Produces the "sign" body parameter from a request's parameters.
	 */
	RequestParamsEncryptString globalUtils;

	/**
	 * Each instance keeps one HttpUtils built with 6000 and one signer; the Context is kept for
	 * toasts shown from the callbacks.
	 */
	public PersonalInviteWalletHttpBiz(Context mContext) {
		this.mContext = mContext;
		httpUtils = new HttpUtils(6000);
		globalUtils = new RequestParamsEncryptString();

		

	}

	// 查询钱包明细
	public void seacherWalletDetails(final Handler mHandler) {
		String url = PersonalUrlConfig.SEACHWALLETDETAILS;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// The signature is computed from requestParams as filled so far, which is why every method
		// adds "sign" after its other body fields.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		LogUtils.d("$$$$$$$$$$$" + requestParams.toString());
		// send returns at once and the callback runs when the reply arrives, so the caller learns
		// the result only through mHandler or a toast.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg,error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("钱包明细--------"+responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// A reply without "code" makes getString throw JSONException, which lands in
					// the catch below. Any code other than "1000" takes the toast branch.
					if (jsonObject.getString("code").equals("1000")) {
						// The balance is written to the static walletMoney before the message is
						// sent, so it is already set when the Handler handles what 67. A
						// non-numeric "data" throws and no message is sent.
						PersonalInvitationCodeReadyContant.walletMoney = jsonObject.getInt("data");
						Message msg = mHandler.obtainMessage();
						msg.what=(67);
						mHandler.sendMessage(msg);
						
					} else {
						// Server-side rejections are only shown to the user; the Handler gets no
						// message for them.
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	// 获得钱包收支明细
	public void seacherCollectWalletDetails(final Handler mHandler) {
		String url = PersonalUrlConfig.SEACHCOLLECTWALLETDETAILS;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg,error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("钱包收支明细--------"+responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						// "data" is logged as a string first. The getInt below then requires it to
						// be numeric.
						LogUtils.e("钱包收支明细--------"+jsonObject.getString("data"));

						// This reply updates walletMoney and sends what 67 exactly as the balance
						// query does, so the receiving Handler treats both replies the same way.
						PersonalInvitationCodeReadyContant.walletMoney = jsonObject.getInt("data");
						Message msg = mHandler.obtainMessage();
						msg.what=(67);
						mHandler.sendMessage(msg);
						
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 查询钱包提现
	public void seacherWalletCash(String cardNumber, String amount,final Handler mHandler) {
		String url = PersonalUrlConfig.SEACHWALLETCASE;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// Card number and amount are passed through as given strings, with no checks here. They
		// must be added before "sign".
		requestParams.addBodyParameter("cardNumber", cardNumber);
		requestParams.addBodyParameter("amount", amount);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg,error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("钱包提现--------"+responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						
						// Success carries only what 68, with no obj.
						Message msg = mHandler.obtainMessage();
						msg.what=(68);
						mHandler.sendMessage(msg);
						
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	// 获得邀请码
	public void seacherInvitationCode(final Handler mHandler) {
		String url = PersonalUrlConfig.SEACHINVITATIONCODE;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg,error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("钱包提现--------"+responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						
						Message msg = mHandler.obtainMessage();
						// Same what (68) as the withdrawal reply; the returned code is passed
						// in obj.
						msg.obj = jsonObject.opt("data");
						msg.what=(68);
						mHandler.sendMessage(msg);
						
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	// 验证邀请码
	public void seacherInvitationCodeVerification(String invitationCode,final Handler mHandler) {
		String url = PersonalUrlConfig.SEACHINVITATIONCODEVERIFICATION;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// The code to verify is a body field and so is added before "sign".
		requestParams.addBodyParameter("invitationCode", invitationCode);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg,error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("验证邀请码 --------"+responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						
						// Success carries only what 69, with no obj.
						Message msg = mHandler.obtainMessage();
						msg.what=(69);
						mHandler.sendMessage(msg);
						
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	// 获得活动信息
	public void seacherInvitationInformation(final Handler mHandler) {
		String url = PersonalUrlConfig.SEACHINVITATIONINFORMATION;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg,error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("获得活动信息--------"+responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						
						Message msg = mHandler.obtainMessage();
						// The response "data" is passed to the handler in obj.
						msg.obj = jsonObject.opt("data");
						msg.what=(69);
						mHandler.sendMessage(msg);
						
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
