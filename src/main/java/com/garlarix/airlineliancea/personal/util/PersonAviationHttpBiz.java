/*
 * Calls card and refund endpoints over HTTP POST and reports outcomes to a caller-supplied Handler
 * as Message codes from Macro. Each public method builds a PCRequestParams from the stored
 * Context, appends a sign parameter computed by RequestParamsEncryptString, and sends the request
 * through one shared HttpUtils. Responses are parsed in xUtils callbacks, where a code of "1000"
 * counts as success. The two list methods return their list at once and fill it later inside the
 * callback, so callers must wait for the Handler message before reading it.
 */
package com.garlarix.airlineliancea.personal.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.personal.bean.PersonAviationBean;
import com.garlarix.airlinealliance.personal.bean.PersonMyCardBean;
import com.garlarix.airlinealliance.personal.bean.Macro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonAviationHttpBiz {
	Context mContext;
	/**
	 * Replaced by a new empty list on each setAviationList call and filled in the success
	 * callback; the same object is handed back to the caller.
	 */
	List<PersonAviationBean> aviationList;
	/**
	 * Same pattern as aviationList, driven by setMyCardList.
	 */
	List<PersonMyCardBean> myCardList;
	HttpUtils aviationHttpUtils;
	RequestParamsEncryptString globalUtils;
	
	public PersonAviationHttpBiz(Context context){
		this.mContext=context;
		// The 6000 passed to HttpUtils is the connection timeout in milliseconds, so six seconds;
		// all four requests share this instance.
		aviationHttpUtils = new HttpUtils(6000);
		globalUtils = new RequestParamsEncryptString();
	}
	
	// 航联卡列表
		public List<PersonAviationBean> setAviationList(final Handler mHandle) {
			aviationList = new ArrayList<PersonAviationBean>();
			String url = "http://m.airline-app.example/airAlliance/talcard/showCards?";
			PCRequestParams requestParams = new PCRequestParams(mContext);

			// The sign is computed from the parameters present at this moment, so any body
			// parameter must be added before it, as setRefund does with its six fields.
			requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
			// The send is asynchronous: this method carries on to the return while the request is
			// still in flight.
			aviationHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException e, String msg) {
					LogUtils.e(msg, e);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtils.e("航联卡列表结果--------" + responseInfo.result);
					try {
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						String state = jsonObject.getString("code");
						// Only code "1000" builds beans and notifies the handler; any other code,
						// a network failure or a JSONException leaves the list empty and sends
						// nothing, so the caller gets no message at all in those cases.
						if (state.equals("1000")) {
							JSONObject topobject = jsonObject.getJSONObject("data");
							JSONArray rootList = topobject.getJSONArray("root");
							for (int i = 0; i < rootList.length(); i++) {
								PersonAviationBean aviationtInfo = new PersonAviationBean();
								// getString throws JSONException when a key is absent, which ends
								// the loop; beans added before that stay in the list, but the
								// success message below is skipped.
								aviationtInfo.setId(rootList.getJSONObject(i).getString("id"));
								aviationtInfo.setChannal(rootList.getJSONObject(i).getString("channal"));
								aviationtInfo.setShowValue(rootList.getJSONObject(i).getString("showValue"));
								aviationtInfo.setSaleValue(rootList.getJSONObject(i).getString("saleValue"));
								aviationtInfo.setTplName(rootList.getJSONObject(i).getString("tplName"));
								aviationtInfo.setRemark(rootList.getJSONObject(i).getString("remark"));
								aviationtInfo.setResume(rootList.getJSONObject(i).getString("resume"));
								aviationtInfo.setUseInfo(rootList.getJSONObject(i).getString("useInfo"));
								aviationtInfo.setNotice(rootList.getJSONObject(i).getString("notice"));
								aviationtInfo.setImgPath(rootList.getJSONObject(i).getString("imgPath"));
								aviationtInfo.setDiscount(rootList.getJSONObject(i).getString("discount"));
								aviationList.add(aviationtInfo);
							}
							// The message carries no payload; the receiver reads the list returned
							// earlier, which now holds every parsed card.
							Message msg = mHandle.obtainMessage();
							msg.what = Macro.SETAVIATIONLIST;
							mHandle.sendMessage(msg);
						} 

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});

			// Empty at this point, because onSuccess has not yet run; it fills in once
			// Macro.SETAVIATIONLIST is delivered.
			return aviationList;
		}

		// 我的航联卡
		public List<PersonMyCardBean> setMyCardList(final Handler mHandler) {
			myCardList = new ArrayList<PersonMyCardBean>();
			String url = "http://m.airline-app.example/airAlliance/talcard/queryMyCards?";
            PCRequestParams requestParams = new PCRequestParams(mContext);
			
			requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
			aviationHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException e, String msg) {
					LogUtils.e(msg, e);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtils.e("我的航联卡列表结果--------" + responseInfo.result);
					try {
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						String state = jsonObject.getString("code");
						// As with the card list, a non-"1000" code or a parse error sends no
						// message to the handler.
						if (state.equals("1000")) {
							JSONObject topobject = jsonObject.getJSONObject("data");
							JSONArray rootList = topobject.getJSONArray("root");
							for (int i = 0; i < rootList.length(); i++) {
								PersonMyCardBean cardInfo = new PersonMyCardBean();
								cardInfo.setCardNo(rootList.getJSONObject(i).getString("cardNo"));
								cardInfo.setShowValue(rootList.getJSONObject(i).getString("showValue"));
								cardInfo.setSaleValue(rootList.getJSONObject(i).getString("saleValue"));
								cardInfo.setBindTime(rootList.getJSONObject(i).getString("bindTime"));
								cardInfo.setOrderNo(rootList.getJSONObject(i).getString("orderNo"));
								myCardList.add(cardInfo);
							}
							Message msg = mHandler.obtainMessage();
							msg.what = Macro.SETMYCARDSUCCESS;
							mHandler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
			// Also empty when returned; it is filled before Macro.SETMYCARDSUCCESS is sent.
			return myCardList;

		}
		
		/**
		 * 申请退票
		 */
		public void setRefund(String tktNos,String orderNumber,String refundWay,String refundReason,String refundInstruction,String refundImageUrl,final Handler mHandler){
			String url="https://m.airline-app.example/airAlliance/airportOrder/refund";
			PCRequestParams requestParams = new PCRequestParams(mContext);
			requestParams.addBodyParameter("tktNos", tktNos);
			requestParams.addBodyParameter("orderNumberFlight", orderNumber);
			requestParams.addBodyParameter("refundWay", refundWay);
			requestParams.addBodyParameter("refundReason", refundReason);
			requestParams.addBodyParameter("refundInstruction", refundInstruction);
			requestParams.addBodyParameter("refundImageUrl", refundImageUrl);
			// Added after all six refund fields so the sign covers them.
			requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
			globalUtils.logHttpRequest(url, requestParams);
			aviationHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException e, String msg) {
					LogUtils.e(msg, e);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtils.e("setRefund: onSuccess---"+responseInfo.result);
					try {
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						String state = jsonObject.getString("code");
						// Unlike the list methods, any code other than "1000" is reported, as
						// PERSONREFUNDFAIL, so the caller hears back for both outcomes.
						if (state.equals("1000")) {
							// 退票成功
							Message msg = mHandler.obtainMessage();
							msg.what = Macro.PERSONREFUNDSUCCESS;
							mHandler.sendMessage(msg);
						}else{
							Message msg = mHandler.obtainMessage();
							msg.what = Macro.PERSONREFUNDFAIL;
							mHandler.sendMessage(msg);
						}
					} catch (Exception e) {
					}
				}
			});
		}
		
        
		
		public void setAviationCarInformation(final Handler mHandler) {
			String url = "http://m.airline-app.example/airAlliance/talcard/showCard?";
			PCRequestParams requestParams = new PCRequestParams(mContext);

			requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
			aviationHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException e, String msg) {
					LogUtils.e(msg, e);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtils.e("航联卡明细结果--------" + responseInfo.result);
					try {
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						String state = jsonObject.getString("code");
						if (state.equals("1000")) {
							// The data object is read only to check that it exists: getJSONObject
							// throws when it is missing, which skips the success message; its
							// contents are not passed to the handler.
							jsonObject.getJSONObject("data");
							Message msg = mHandler.obtainMessage();
							msg.what = Macro.AVIATIONCARDINFORMATIONSUCCESS;
							mHandler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});

		}
}
