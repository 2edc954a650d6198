/*
 * Sends signed POST requests for a user's orders: order detail, booking an airport service by
 * ticket number or by flight segment, deleting an order, and a lounge-service detail. Each public
 * method builds a PCRequestParams from its arguments, adds a sign computed from those parameters,
 * and posts it through one shared HttpUtils. The reply is read as JSON, and code "1000" selects
 * the success branch. Results go back through the Handler passed in, as a Message whose what tells
 * which call finished. Errors are logged, shown as a toast, or, for the lounge detail, sent as a
 * broadcast. Every call returns at once and answers later through its callback.
 */
package com.garlarix.airlineliancea.personal.util;

import android.content.Context;
import android.content.Intent;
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
import com.garlarix.airlinealliance.airport.bean.AirportContactBean;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.personal.bean.LongTengServiceDetailsBean;
import com.garlarix.airlinealliance.personal.bean.PersonServiceUseBean;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.personal.bean.Macro;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于发送已携带参数的网络请求，并将得到的请求结果解析出来
 * 
 */

public class PersonOvderHttpSendBiz {
	Context mContext;
	/**
	 * One client with a 6000 ms connection timeout, shared by every request this object sends.
	 */
	HttpUtils ovderHttpUtils;
	/**
	 * Produces the sign value added as the last parameter of each request.
	 */
	RequestParamsEncryptString globalUtils;
	
	/**
	 * The Context is kept for building request params, showing toasts and sending broadcasts.
	 */
	public PersonOvderHttpSendBiz(Context context) {
		this.mContext = context; 
		ovderHttpUtils = new HttpUtils(6000);
		globalUtils = new RequestParamsEncryptString();
	}
	
	/**
	 * 查询订单详情，按 status 解析结果
	 */
	public void seacherOvderDetals(final String orderNum,final String status,final String insureType,final String productId,final Handler mHandler){
		LogUtils.d("============putongfuwu");
		String url = "http://m.airline-portal.example/airAlliance/userOrder/getOrderDetail?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("orderNum", orderNum);
		requestParams.addBodyParameter("status", status);
		requestParams.addBodyParameter("insureType", insureType);
		requestParams.addBodyParameter("productId", productId);
		
		// The sign is computed from requestParams as built so far, so it must stay after the other
		// addBodyParameter calls; a parameter added later would not be part of what it was given.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		ovderHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure sends SEACHOVDERDETAILSCANCEL, the same message as a server
				// error code, so the handler sees one message for both cases.
				Message msgs = mHandler.obtainMessage();
				msgs.what = Macro.SEACHOVDERDETAILSCANCEL;
				mHandler.sendMessage(msgs);
				LogUtils.e(msg, error);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("订单详情--------" + responseInfo.result);
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Only code "1000" counts as success; any other code sends the cancel message
					// and toasts the server's message text.
					if(jsonObject.getString("code").equals("1000")){
						//json解析
						if(status.equals("1")){
							PersonOvderDetalisJSON.seacherTicketDetails(jsonObject);
						}else if(status.equals("2")){
							JSONObject dataJsonObject = jsonObject.getJSONObject("data");
							PersonOvderDetalisJSON.seacherAirportDetails(dataJsonObject);
						}else if(status.equals("3")){
							JSONObject dataJson = jsonObject.getJSONObject("data");
							PersonOvderDetalisJSON.seacherServiceDetails(dataJson);
						}
						// The message carries no object; the parsing calls above have finished
						// before it is sent.
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.SEACHOVDERDETAILS;
						mHandler.sendMessage(msg);
					}else{
						Message msgs = mHandler.obtainMessage();
						msgs.what = Macro.SEACHOVDERDETAILSCANCEL;
						mHandler.sendMessage(msgs);
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
			} catch (JSONException e) {
				// A malformed body or a missing code, message or data key ends here, with no
				// message to the handler.
				e.printStackTrace();
			}
			}
		});
		
	}
	
	/**
	 * 订单详情-机场服务-票号预约
	 */
	public void serviceTicketNoUse(ArrayList<String> tickNoList,String orderNumberAp,String contactName,String contactTel,final Handler mHandler){
		String ticketNo = "";
		String url = "http://m.airline-portal.example/airAlliance/airportOrder/bookServiceNo?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// Ticket numbers are joined with a comma after each one, so ["A","B"] gives "A,B,"; an
		// empty list leaves ticketNo empty, and the check below then leaves tktNo out of the
		// request.
		if(tickNoList.size()>0){
			for (int i = 0; i < tickNoList.size(); i++) {
				ticketNo += tickNoList.get(i) + ",";
			}
		}
		LogUtils.d("ticketNo************" + ticketNo);
		if(!ticketNo.equals("")){
			requestParams.addBodyParameter("tktNo",ticketNo);
		}
		requestParams.addBodyParameter("orderNumberAp", orderNumberAp);
		requestParams.addBodyParameter("contactName", contactName);
		requestParams.addBodyParameter("contactTel", contactTel);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		ovderHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				// Network failures are only logged, and a non-1000 code only shows a toast; in
				// both cases the handler gets no message.
				LogUtils.e(msg, error);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("票号预约--------" + responseInfo.result);
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.result);
					if(jsonObject.getString("code").equals("1000")){
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.SEACHERSERVICETICKSUCCESS;
						mHandler.sendMessage(msg);
					}else{
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
		});
	}
	
	
	/**
	 * 订单详情-机场服务-航段预约
	 */
	public void serviceFilghtUse(ArrayList<PersonServiceUseBean> useList,String orderNoAp,String contactName,String contactTel,final Handler mHandler){
		String url = "http://m.airline-portal.example/airAlliance/airportOrder/bookServiceNoBySigement?";
		LogUtils.d("----------useList----------->"+useList.size());
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("orderNoAp", orderNoAp);
		// The passengers of every booked flight are numbered in one sequence.
		ArrayList<AirportContactBean> list = new ArrayList<AirportContactBean>();
		for (int i = 0; i < useList.size(); i++) {
			list.addAll(useList.get(i).getContactInfo());
		}
			for (int j = 0; j < list.size(); j++) {
				// Each contact becomes one indexed group of eight fields; with two entries holding
				// 2 and 1 contacts, j runs from 0 to 2. The flight fields come from the contact,
				// while contactTel and contactName are the method's arguments, repeated in every
				// group.
				requestParams.addBodyParameter("serviceOrder["+j+"].name",list.get(j).getContactName());
				requestParams.addBodyParameter("serviceOrder["+j+"].tktNo",list.get(j).getTktNo());
				requestParams.addBodyParameter("serviceOrder["+j+"].flightNo",list.get(j).getFlightNo());
				requestParams.addBodyParameter("serviceOrder["+j+"].deptCode",list.get(j).getDeptCode());
				requestParams.addBodyParameter("serviceOrder["+j+"].arrCode",list.get(j).getArrCode());
				requestParams.addBodyParameter("serviceOrder["+j+"].flightDate",list.get(j).getFlightDate());
				requestParams.addBodyParameter("serviceOrder["+j+"].contactTel", contactTel);
				requestParams.addBodyParameter("serviceOrder["+j+"].contactName", contactName);
			}
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		ovderHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				// Only logged; the handler is not told that the booking failed.
				LogUtils.e(msg, error);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("航段预约--------" + responseInfo.result);
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.result);
					if(jsonObject.getString("code").equals("1000")){
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.SEACHERSERVICEFILGHSUCCESS;
						mHandler.sendMessage(msg);
					}else{
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
		});
	}
	
	
	/**
	 * 删除订单
	 * @param orderNum
	 * @param mHandler
	 */
	public void delOrder(String orderNum,String status,String insureType,String productid,final Handler mHandler){
		String url = "http://m.airline-portal.example/airAlliance/userOrder/deleteOrder?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("orderNum", orderNum);
		requestParams.addBodyParameter("status", status);
		requestParams.addBodyParameter("insureType", insureType);
		requestParams.addBodyParameter("productId", productid);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		ovderHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure is only logged, and the handler gets nothing.
				LogUtils.e(msg, error);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("删除订单--------" + responseInfo.result);
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Code 1000 sends DELORDERSUCCESS with no object; other codes only toast the
					// server message.
					if(jsonObject.getString("code").equals("1000")){
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.DELORDERSUCCESS;
						mHandler.sendMessage(msg);
					}else{
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
		});
	}
	
	/**
	 * 龙腾服务详情
	 * @param orderNum
	 */
	public void seacherLongTengServiceDetails(String orderNum,String productId,String status,String fdLoungecode,final Handler mHandler){
		// Same endpoint as seacherOvderDetals, but this call sends fdLoungecode instead of
		// insureType and maps the reply itself rather than through PersonOvderDetalisJSON.
		String url = "http://m.airline-portal.example/airAlliance/userOrder/getOrderDetail?";

		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("orderNum", orderNum);
		requestParams.addBodyParameter("productId", productId);
		requestParams.addBodyParameter("status", status);
		requestParams.addBodyParameter("fdLoungecode", fdLoungecode);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		ovderHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				// Unlike the other methods, failure here and a non-1000 code are both reported as
				// a Contant.BRODCASE_SEND_CANCEL broadcast through the Context, not through the
				// handler.
				Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
				mContext.sendBroadcast(intent);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("龙腾服务详情--------" + responseInfo.result);
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.result);
				if(jsonObject.getString("code").equals("1000")){
					JSONObject dataJson = jsonObject.getJSONObject("data");
					LogUtils.d("data===" + dataJson.toString());
					Gson gson = new Gson();
					Type type = new TypeToken<LongTengServiceDetailsBean>() {}.getType();
					// The data object is turned back into a string and mapped by Gson onto
					// LongTengServiceDetailsBean, which travels as msg.obj with what 64.
					LongTengServiceDetailsBean longTengServiceOrderBean = gson.fromJson(dataJson.toString(), type);
					LogUtils.d("有数据就回应一下。。。" + longTengServiceOrderBean.toString());
					Message msg = mHandler.obtainMessage();
					msg.what = 64;
					msg.obj = longTengServiceOrderBean;
					mHandler.sendMessage(msg);
					}else{
						Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
						mContext.sendBroadcast(intent);
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
		});
	}
	
	
}
