/*
 * Fetches voucher settings and binds a voucher code to the user's account. Each method posts a
 * signed PCRequestParams through one shared HttpUtils. On a JSON reply whose code is "1000", it
 * passes the outcome to the caller's Handler, sometimes with toasts. Network failures are only
 * logged, and other codes are ignored. The instruction call also returns a list that its callback
 * fills later, so what the list holds depends on when the caller reads it.
 */
package com.garlarix.airlineliancea.personal.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.personal.bean.PersonCouponAmountBean;
import com.garlarix.airlinealliance.personal.bean.PersonCouponInstructionBean;
import com.garlarix.airlinealliance.personal.bean.Macro;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 在我的信息模块，获取和绑定代金券模块
 * 
 */

public class PersonVoucherHttpBiz {
	Context mContext;
	HttpUtils httpUtils;
	RequestParamsEncryptString globalUtils;
	/**
	 * Replaced by a new empty list on each setCouponInstructionInfo call and filled by that call's
	 * callback.
	 */
	List<PersonCouponInstructionBean> instructionList;
	
	public PersonVoucherHttpBiz(Context context) {
		this.mContext = context; 
		// A 15000 ms connection timeout, used by all three requests.
		httpUtils = new HttpUtils(15000);
		globalUtils = new RequestParamsEncryptString();
	}
	
	/**
	 * 1.获取代金券金额
	 * @param mHandler
	 */
	public void setCouponAmountInfo(final Handler mHandler){
		String url = "http://m.airline-portal.example/airAlliance/getConfigMessage/getCouponAmount";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// No other body parameters are added, so the sign is computed from the params as the
		// PCRequestParams constructor left them.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);

			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("获取代金券金额--------" + responseInfo.result);
				
				try {
					JSONObject coupJson = new JSONObject(responseInfo.result);
					
					if(coupJson.getString("code").equals("1000")){
						
						// The data object is mapped by Gson to PersonCouponAmountBean and sent as
						// msg.obj with PERSONCOUPONAMOUNT; any other code sends nothing.
						JSONObject talObjects = coupJson.getJSONObject("data");
						LogUtils.d("setCouponAmountInfo===" + talObjects.toString());
						Gson gson = new Gson();
						Type type = new TypeToken<PersonCouponAmountBean>() {}.getType();
						PersonCouponAmountBean couponAmountBean = gson.fromJson(talObjects.toString(), type);
						LogUtils.d("获取代金券金额====" + couponAmountBean.toString());
						
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.PERSONCOUPONAMOUNT;
						msg.obj = couponAmountBean;
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					// The catch takes any Exception, including Gson mapping errors, so a bad reply
					// only ends in a stack trace.
					e.printStackTrace();
				}
				
			}
		});
		
	}
	
	/**
	 * 2.获取代金券使用说明
	 * @param mHandler
	 */
	public List<PersonCouponInstructionBean> setCouponInstructionInfo(final Handler mHandler){
		// The list is created empty and returned at once; it gains items only when the reply
		// arrives. Message 73 is sent after all items are added, so that is when the list can be
		// read in full.
		instructionList = new ArrayList<PersonCouponInstructionBean>();
		String url = "http://m.airline-portal.example/airAlliance/getConfigMessage/getCouponInstruction";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("2.获取代金券使用说明--------" + responseInfo.result);
				
				try {
					JSONObject coupJson = new JSONObject(responseInfo.result);
					
					if(coupJson.getString("code").equals("1000")){
						
						JSONArray CouponList = coupJson.getJSONArray("data");
						LogUtils.d("setCouponInstructionInfo===" + coupJson.toString());
						
						// Each array element needs id, title, type and content. A missing key
						// throws and stops the loop, leaving the earlier items in the list and
						// sending no message.
						for (int i = 0; i < CouponList.length(); i++) {
							
							PersonCouponInstructionBean instructionInfo = new PersonCouponInstructionBean();
							
							instructionInfo.setId(CouponList.getJSONObject(i).getString("id"));
							instructionInfo.setTitle(CouponList.getJSONObject(i).getString("title"));
							instructionInfo.setType(CouponList.getJSONObject(i).getString("type"));
							instructionInfo.setContent(CouponList.getJSONObject(i).getString("content"));
							
							instructionList.add(instructionInfo);
						}
						
						Message msg = mHandler.obtainMessage();
						msg.what = 73;
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}			
			}
		});
	
		return instructionList;
		
	}

	/**
	 * 3.绑定/添加代金券
	 * @param couponCode
	 * @param mHandler
	 */
	public void setAddVoucher(String couponCode,final Handler mHandler){
		String url = "http://m.airline-portal.example/airAlliance/userCoupon/bindCoupon?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("couponCode", couponCode);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("获取代金券金额--------" + responseInfo.result);
				
				try {
					JSONObject coupJson = new JSONObject(responseInfo.result);
					
					if(coupJson.getString("code").equals("1000")){
						
						JSONObject dataObjects = coupJson.getJSONObject("data");
						
							// The checks run in order and the first match wins: receivedStatus
							// "1", then the endDate comparison, then usedStatus "1", each with its
							// own toast. Only when none matches is the success toast shown and
							// message 81 sent. A code other than 1000 gives no toast and no
							// message.
							if(dataObjects.getString("receivedStatus").equals("1")){
								Toast.makeText(mContext, "该代金劵码已被绑定", 5000).show();
								
							}else if(dataObjects.getString("endDate").equals("2015-5-15")){
								Toast.makeText(mContext, "该代金券码已过期", Toast.LENGTH_SHORT).show();
								
							}else if(dataObjects.getString("usedStatus").equals("1")){
								Toast.makeText(mContext, "该代金券码已使用", Toast.LENGTH_SHORT).show();
								
							}else{
								
								Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
								
								Message msg = mHandler.obtainMessage();
								msg.what = 81;
								mHandler.sendMessage(msg);
								
							}
					
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}
}
