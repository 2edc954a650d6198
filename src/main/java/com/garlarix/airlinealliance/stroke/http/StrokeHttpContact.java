/*
 * Builds signed POST requests to the flight-service endpoints for itineraries, flight status,
 * ticket import, refunds and deletion. It sends them through one shared xUtils HttpUtils and turns
 * each JSON reply into a Message for the caller's Handler. Each request method follows the same
 * order: create a PCRequestParams from the stored Context, add the body fields, append a "sign"
 * field computed by the RequestParamsEncryptString helper, then send. Replies are read by checking
 * the "code" string first, and only some codes lead to parsing. Results travel as Message.what
 * values, with any parsed object in Message.obj. Two methods also return a list that the callback
 * fills later, and some failure paths broadcast Contant.BRODCASE_SEND_CANCEL and show a Toast
 * instead of messaging.
 */
package com.garlarix.airlinealliance.stroke.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.stroke.bean.RefundListBean;
import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;
import com.garlarix.airlinealliance.stroke.bean.StrokeVariFlightInfo;
import com.garlarix.airlinealliance.stroke.bean.TourInfo;
import com.garlarix.airlinealliance.stroke.bean.TourListBean;
import com.garlarix.airlinealliance.util.Contant;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state except seachList. Each call builds its own params and callback, so
 * several requests can be pending on one instance, each replying only through the Handler passed
 * to that call.
 */
public class StrokeHttpContact {
	/**
	 * Used to build request params, send the cancel broadcast and show Toasts, so it must stay
	 * usable until the last callback of any pending request has run.
	 */
	Context mContext;
	/**
	 * One client is shared by every request method of this instance, so the timeout given at
	 * construction applies to all of them.
	 */
	HttpUtils mStrokeHttpUtils;
	/**
	 * Supplies the sign value for each params object and logs outgoing requests; one instance
	 * serves all methods.
	 */
	RequestParamsEncryptString globalUtils;
	public static final String TAG = "StrokeHttpContact";
	
	/**
	 * Written only by setQueryVariSche, which replaces it with a new list on each call; its
	 * response callback appends to whatever list this field holds when the reply arrives.
	 */
	ArrayList<DynamicSeachListBean> seachList;
	/**
	 * Only stores the context and creates the helpers; nothing is sent until a request method is
	 * called.
	 */
	public StrokeHttpContact(Context context) {
		this.mContext = context;
		mStrokeHttpUtils = new HttpUtils(6000);
		globalUtils = new RequestParamsEncryptString();
	}
	
	/**
	 * 行程单 列表
	 */
	public void searchScheduleList(final Handler mHandler,String flightNo, String deptDate,
			String deptCode, String arrCode, String ordrNum, String type) {
		// Each method keeps its endpoint as a local literal and sends with POST.
		String strokeListUrl = "http://m.flightservice.example/airAlliance/schedule/searchScheduleList";
		Log.d(TAG, "searchScheduleList");
		PCRequestParams searchScheduleListParams = new PCRequestParams( mContext);
		searchScheduleListParams.addBodyParameter("flightNo", flightNo);
		searchScheduleListParams.addBodyParameter("deptDate", deptDate);
		searchScheduleListParams.addBodyParameter("deptCode", deptCode);
		searchScheduleListParams.addBodyParameter("arrCode", arrCode);
		searchScheduleListParams.addBodyParameter("orderNoFlight", ordrNum);
		searchScheduleListParams.addBodyParameter("type", type);
		// The sign is computed from the params object after every other field is in it, so a new
		// body field has to be added above this line to be passed to the sign computation; the
		// same order holds in every method below.
		searchScheduleListParams.addBodyParameter("sign",globalUtils.requestParams2EncryptString(searchScheduleListParams));
		globalUtils.logHttpRequest(strokeListUrl, searchScheduleListParams);
		// send returns at once; the result comes later through onSuccess or onFailure, and the
		// caller learns of it only through mHandler.
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, strokeListUrl, searchScheduleListParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure here sends no message, so a screen waiting on this Handler
				// gets no reply in that case.
				Log.d(TAG, "searchScheduleList:onFailure msg=" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.d(TAG, "searchScheduleList:onSuccess responseInfo=XXL" +responseInfo.result);
				try {
					JSONObject jsonObject =new JSONObject(responseInfo.result);
					// getString throws JSONException when "code" is missing, and the catch below
					// only logs it; any code other than 1000 is dropped without a message.
					if(jsonObject.getString("code").equals("1000")){
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						// Parsing and the result message are left to analyzeStrokesList, which
						// answers with 82 or 83.
						analyzeStrokesList(jsonArray,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * 获得 行程单的动态
	 */
	public void searchScheduleVariFlight(final Handler mHandler) {
		String searchScheduleVariFlight = "http://m.flightservice.example/airAlliance/schedule/searchScheduleVariFlight";
		Log.d(TAG, "searchScheduleVariFlight");
		PCRequestParams searchScheduleVariFlightParams = new PCRequestParams( mContext);
		// Only the sign is added here; any other fields come from what PCRequestParams puts in on
		// its own.
		searchScheduleVariFlightParams.addBodyParameter("sign",	globalUtils.requestParams2EncryptString(searchScheduleVariFlightParams));
		globalUtils.logHttpRequest(searchScheduleVariFlight, searchScheduleVariFlightParams);
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, searchScheduleVariFlight, searchScheduleVariFlightParams,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.d(TAG, "searchScheduleVariFlight:onFailure msg=" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.d(TAG, "searchScheduleVariFlight:onSuccess responseInfo="+"航班动态" +responseInfo.result);
				try {
					JSONObject jsonObject =new JSONObject(responseInfo.result);
					// Code 1000 with an object under "data" gives 80 with the parsed
					// StrokeVariFlightInfo, or 81 if Gson yields null. Code 1000 without "data"
					// and code 9999 both give 81, and any other code sends nothing.
					if(jsonObject.getString("code").equals("1000")){
						if(jsonObject.has("data")){
							// getJSONObject throws if "data" is present but is not an object, for
							// example an array, and that case falls to the catch, which sends no
							// message.
							JSONObject jsonObject2 =jsonObject.getJSONObject("data");
							Gson gson = new Gson();
							Type type = new TypeToken<StrokeVariFlightInfo>(){}.getType();
							// The object is turned back into text so that Gson can bind it to the
							// bean type.
							StrokeVariFlightInfo mstrokeVariFightInfo= gson.fromJson(jsonObject2.toString(), type);
							Message msg = mHandler.obtainMessage();
							if(mstrokeVariFightInfo!= null){
								msg.what = 80;
								msg.obj = mstrokeVariFightInfo;
							}else{
								msg.what = 81;
							}
							mHandler.sendMessage(msg);
						}else{
							Message msg = mHandler.obtainMessage();
							msg.what = 81;
							mHandler.sendMessage(msg);
						}
						
					}else if(jsonObject.getString("code").equals("9999")){
						Message msg = mHandler.obtainMessage();
						msg.what = 81;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 查询行程单动态详情
	 * @param orderNoFlight
	 */
	
	public void seacherStrikeDetails(String flightNo,String deptDate,String deptCode,String arrCode,String orderNoFlight,final Handler mHandler) {
		// Scopes the status query to one segment by the five fields below, and replies with its
		// own codes 102, 103 and 53 instead of 80 and 81.
		String searchScheduleVariFlight = "http://m.flightservice.example/airAlliance/schedule/searchScheduleVariFlightBySegInfo";
		Log.d(TAG, "searchScheduleVariFlight");
		PCRequestParams searchScheduleVariFlightParams = new PCRequestParams( mContext);
		searchScheduleVariFlightParams.addBodyParameter("flightNo", flightNo);
		searchScheduleVariFlightParams.addBodyParameter("deptDate", deptDate);
		searchScheduleVariFlightParams.addBodyParameter("deptCode", deptCode);
		searchScheduleVariFlightParams.addBodyParameter("arrCode", arrCode);
		searchScheduleVariFlightParams.addBodyParameter("orderNoFlight", orderNoFlight);
		searchScheduleVariFlightParams.addBodyParameter("sign",	globalUtils.requestParams2EncryptString(searchScheduleVariFlightParams));
		globalUtils.logHttpRequest(searchScheduleVariFlight,searchScheduleVariFlightParams);
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, searchScheduleVariFlight,searchScheduleVariFlightParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure sends nothing to the Handler.
				Log.d(TAG, "searchScheduleVariFlight:onFailure msg=" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d("航班================" + responseInfo.result);
				Log.d(TAG, "searchScheduleVariFlight:onSuccess responseInfo="+"航班动态" +responseInfo.result);
				StrokeVariFlightInfo mstrokeVariFightInfo;
				try {
					JSONObject jsonObject =new JSONObject(responseInfo.result);
					// Code 1000 yields 102 with the bean, or 103 if Gson gives null; every other
					// code yields 103. A JSONException, including a missing or non-object "data",
					// yields 53, so unlike searchScheduleVariFlight this method also messages on
					// malformed JSON.
					if(jsonObject.getString("code").equals("1000")){
						JSONObject jsonObject2=jsonObject.getJSONObject("data");
						Gson gson = new Gson();
						Type type = new TypeToken<StrokeVariFlightInfo>(){}.getType();
						mstrokeVariFightInfo= gson.fromJson(jsonObject2.toString(), type);
						Message msg = mHandler.obtainMessage();
						if(mstrokeVariFightInfo!= null){
							msg.what = 102;
							msg.obj = mstrokeVariFightInfo;
						}else{
							msg.what = 103;
						}
						mHandler.sendMessage(msg);
					}else{
						Message msg = mHandler.obtainMessage();
						msg.what = 103;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					Message msg = mHandler.obtainMessage();
					msg.what = 53;
					mHandler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * 查询未读数量
	 */
	public void searchUnReScheMesNums(final Handler mHandler) {
		String searchUnReScheMesNums = "http://m.flightservice.example/airAlliance/schedule/searchUnReScheMesNums";
		Log.d(TAG, "searchUnReScheMesNums");
		PCRequestParams searchUnReScheMesNumsParams = new PCRequestParams( mContext);
		// These three body fields are fixed values rather than parameters, so every call sends the
		// same flight fields whoever calls it.
		searchUnReScheMesNumsParams.addBodyParameter("flightNo", "MU5114");
		searchUnReScheMesNumsParams.addBodyParameter("deptDate", "2015-10-10");
		searchUnReScheMesNumsParams.addBodyParameter("deptCode", "PEK");
		searchUnReScheMesNumsParams.addBodyParameter("sign",globalUtils.requestParams2EncryptString(searchUnReScheMesNumsParams));
		globalUtils.logHttpRequest(searchUnReScheMesNums, searchUnReScheMesNumsParams);
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, searchUnReScheMesNums,
				searchUnReScheMesNumsParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Log.d(TAG, "searchUnReScheMesNums:onFailure msg=" + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d(TAG, "searchUnReScheMesNums:onSuccess responseInfo="
								+ responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if(jsonObject.getString("code").equals("1000")){
								String num= jsonObject.getString("data");
								Message msg =mHandler.obtainMessage();
								// num is the "data" value as text: an empty string gives 85, and
								// anything else, e.g. "3", goes as a String in obj with 84,
								// leaving the caller to parse the number.
								if(num!= null&&num.length()>=1){
									msg.what= 84;
									msg.obj= num;
								}else{
									msg.what = 85;
								}
								mHandler.sendMessage(msg);
							}
						}catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 代理导单 (扫描)
	 */
	public void expTourByFlightNoStroke(String flightNo,String arr,String dep,String flightDate,final Handler mHandler){
		String searchUnReScheMesNums = "http://m.flightservice.example/airAlliance/airportOrder/expTourByFlightNo";
		Log.d(TAG, "expTourByFlightNoStroke");
		PCRequestParams importTicketOrderParams = new PCRequestParams(mContext);
		importTicketOrderParams.addBodyParameter("flightNo", flightNo);
		importTicketOrderParams.addBodyParameter("arr",arr);
		importTicketOrderParams.addBodyParameter("dep", dep);
		importTicketOrderParams.addBodyParameter("flightDate", flightDate);
		importTicketOrderParams.addBodyParameter("sign",	globalUtils.requestParams2EncryptString(importTicketOrderParams));
		globalUtils.logHttpRequest(searchUnReScheMesNums,importTicketOrderParams);
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, searchUnReScheMesNums,
				importTicketOrderParams, new RequestCallBack<String>() {

					// Unlike most methods here, a transport failure is reported to the Handler, as
					// 52.
					public void onFailure(HttpException error, String msg) {
						Log.d(TAG, "expTourByFlightNoStroke msg=" + msg);
							Message msgs = mHandler.obtainMessage();
							msgs.what = 52;
							mHandler.sendMessage(msgs);
					}
	
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d(TAG, "expTourByFlightNoStroke:onSuccess responseInfo="
										+ responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// Code 1000 gives 98 with no payload. Code 5000 skips the Handler and
							// instead broadcasts the cancel action and shows a Toast from
							// mContext. Other codes produce nothing.
							if(jsonObject.getString("code").equals("1000")){
								Message msg = mHandler.obtainMessage();
								msg.what = 98;
								mHandler.sendMessage(msg);
							}else if(jsonObject.getString("code").equals("5000")){
								Intent stop = new Intent(Contant.BRODCASE_SEND_CANCEL);
								mContext.sendBroadcast(stop);
								Toast.makeText(mContext, "该航班已过期", 3000).show();
							}
						}catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	
	
	/**
	 * 用户导入客票信息
	 */
	public void impotTicketOrderToStroke(final Handler mHandler,String ticketNumber,String idNumber){
		// This endpoint is the only one in the class addressed over HTTPS.
		String strokeTicketOrderUrl = "https://m.flightservice.example/airAlliance/airportOrder/expTour";
		Log.d(TAG, "impotTicketOrderToStroke");
		PCRequestParams importTicketOrderParams = new PCRequestParams(mContext);
		importTicketOrderParams.addBodyParameter("ticketNumber", ticketNumber);
		importTicketOrderParams.addBodyParameter("idNumber",idNumber);
		importTicketOrderParams.addBodyParameter("sign",	globalUtils.requestParams2EncryptString(importTicketOrderParams));
		globalUtils.logHttpRequest(strokeTicketOrderUrl,importTicketOrderParams);
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, strokeTicketOrderUrl,
				importTicketOrderParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Log.d(TAG, "impotTicketOrderToStroke:onFailure msg=" + msg);
						// Every failure path of this method, network or server, ends the same way,
						// with the cancel broadcast and a Toast, so the Handler only ever receives
						// 89.
						Intent stop = new Intent(Contant.BRODCASE_SEND_CANCEL);
						mContext.sendBroadcast(stop);
						Toast.makeText(mContext, "导入失败", 3000).show();
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d(TAG, "======"+responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// Codes 3000, 2000, 4000 and 9999 each map to their own Toast text
							// after the cancel broadcast; a code outside these five gets neither a
							// message nor a broadcast.
							if(jsonObject.getString("code").equals("1000")){
								Message msg = mHandler.obtainMessage();
								msg.what = 89;
								mHandler.sendMessage(msg);
							}else if(jsonObject.getString("code").equals("3000")){
								Intent stop = new Intent(Contant.BRODCASE_SEND_CANCEL);
								mContext.sendBroadcast(stop);
								Toast.makeText(mContext, "本月导入数量超限", 3000).show();
							}else if(jsonObject.getString("code").equals("2000")){
								Intent stop = new Intent(Contant.BRODCASE_SEND_CANCEL);
								mContext.sendBroadcast(stop);
								Toast.makeText(mContext, "证件号校验失败", 3000).show();
							}else if(jsonObject.getString("code").equals("4000")){
								Intent stop = new Intent(Contant.BRODCASE_SEND_CANCEL);
								mContext.sendBroadcast(stop);
								Toast.makeText(mContext, "该客票号已导入", 3000).show();
								
							}else if(jsonObject.getString("code").equals("9999")){
								Intent stop = new Intent(Contant.BRODCASE_SEND_CANCEL);
								mContext.sendBroadcast(stop);
								Toast.makeText(mContext, "导入失败", 3000).show();
								
							}
						} catch (JSONException e) {
							// A malformed reply is treated like a failed import: broadcast plus
							// Toast, no Handler message.
							Intent stop = new Intent(Contant.BRODCASE_SEND_CANCEL);
							mContext.sendBroadcast(stop);
							Toast.makeText(mContext, "导入失败", 3000).show();
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * 导入客票 行程类别
	 * @param type 行程类别
	 */
	public ArrayList<TourListBean> airportOrderTour(String type,final Handler mHandler){
		String airportOrderTour= "http://m.flightservice.example/airAlliance/airportOrder/tour";
		// This list is returned empty before the request completes; the callback fills the same
		// object in place and then sends 86, so the caller should read it only after that message.
		final ArrayList<TourListBean> dataListBeans = new ArrayList<TourListBean>();
		Log.d(TAG, "airportOrderTour");
		PCRequestParams airportOrderTourParams = new PCRequestParams(mContext);
		airportOrderTourParams.addBodyParameter("tourType", type);
		airportOrderTourParams.addBodyParameter("sign",	globalUtils.requestParams2EncryptString(airportOrderTourParams));
		globalUtils.logHttpRequest(airportOrderTour,airportOrderTourParams);
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, airportOrderTour,
				airportOrderTourParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msgs) {
						Log.d(TAG, "airportOrderTour:onFailure msg=" + msgs);
						 Message msg = mHandler.obtainMessage();
						 // On a network failure, 65554 is sent and the list stays empty.
						 msg.what = 65554;
						 mHandler.sendMessage(msg);
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d(TAG, "airportOrderTour:onSuccess responseInfo="+ responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if(jsonObject.getString("code").equals("1000")){
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								// Each element adds one TourListBean, with its date from "date"
								// and its tour infos from its "segments" array via
								// analyzeTourList. For example, a data array of two days with
								// three and one segments yields two beans holding three and one
								// TourInfo.
								for (int i = 0; i < jsonArray.length(); i++) {
									TourListBean info = new TourListBean();
									info.setDate(jsonArray.getJSONObject(i).getString("date"));
									JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray("segments");
									info.setTourInfos(analyzeTourList(jsonArray2));//导入类型的行程  数据
									dataListBeans.add(info);
								}
								 LogUtils.d("-----dataListBeans.size()------"+dataListBeans.size());
								 Message msg = mHandler.obtainMessage();
								 msg.what = 86;
								 mHandler.sendMessage(msg);
							}else{
								Message msg = mHandler.obtainMessage();
								msg.what = 87;
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							// A missing "date" or "segments" in any element ends up here, leaving
							// the beans parsed before it in the list and sending neither 86 nor
							// 87.
							e.printStackTrace();
						}
					}
				});
		// Returned at once, still empty at this point.
		return dataListBeans;
		
	}
	
	
	/**
	 * Converts each array element to a StrokeMessageInfo with Gson and reports through the
	 * Handler: 82 with the list in obj when at least one element parsed, 83 otherwise. An element
	 * that is not a JSON object is skipped, so an array of three where one entry is a string gives
	 * a two-item list and 82. A null or empty array, or one where each element is skipped, gives
	 * 83.
	 */
	public void analyzeStrokesList(JSONArray jsonArray,final Handler mHandler) {
		Gson gson = new Gson();
		Type type = new TypeToken<StrokeMessageInfo>() {}.getType();
		ArrayList<StrokeMessageInfo> mList= new ArrayList<StrokeMessageInfo>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject;
				try {
					jsonObject = jsonArray.getJSONObject(i);
					StrokeMessageInfo info = gson.fromJson(jsonObject.toString(),type);
					mList.add(info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(mList != null && mList.size() > 0){
				Message msg = mHandler.obtainMessage();
				msg.what = 82;
				msg.obj= mList;
				mHandler.sendMessage(msg);
			}else{
				Message msg = mHandler.obtainMessage();
				msg.what = 83;
				mHandler.sendMessage(msg);
			}
		}else{
			Message msg = mHandler.obtainMessage();
			msg.what = 83;
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * 解析 行程单 内部的 list结构
	 * @param jsonArray  
	 * @return
	 */
	public ArrayList<TourInfo> analyzeTourList(JSONArray jsonArray) {
		// Parses segment objects into TourInfo beans with Gson, skipping elements that are not
		// objects; a null or empty array yields an empty list rather than null. Sends no message;
		// airportOrderTour calls it once per day entry.
		Gson gson = new Gson();;
		ArrayList<TourInfo> mList= new ArrayList<TourInfo>();
		Type type = new TypeToken<TourInfo>() {}.getType();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject;
				try {
					jsonObject = jsonArray.getJSONObject(i);
					TourInfo info = gson.fromJson(jsonObject.toString(),type);
					mList.add(info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return mList;
	}

	/**
	 * 关闭行程单
	 * 
	 */
	
	public void colseStor(final Handler mHandler, String flightNo, String deptDate, String deptCode, String arrCode, String ordrNum) {
		// Unlike most request methods here, this one does not log the request, and it sends the
		// order number under the key "ordrNum".
		String url = "http://m.flightservice.example/airAlliance/schedule/closeSchedule";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("flightNo", flightNo);
		requestParams.addBodyParameter("deptDate", deptDate);
		requestParams.addBodyParameter("deptCode", deptCode);
		requestParams.addBodyParameter("arrCode", arrCode);
		requestParams.addBodyParameter("ordrNum", ordrNum);
		requestParams.addBodyParameter("sign",	globalUtils.requestParams2EncryptString(requestParams));
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error,
									String msgs) {
								LogUtils.e(msgs, error);
								Message msg = mHandler.obtainMessage();
								// A network failure sends 65555.
								msg.what = 65555;
								mHandler.sendMessage(msg);
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								LogUtils.e("shanchu详情--------"
										+ responseInfo.result);
								try {
									JSONObject jsonObject = new JSONObject(
											responseInfo.result);
									// Only code 1000 gets an answer, 96; other codes and JSON
									// errors send nothing.
									if (jsonObject.getString("code").equals(
											"1000")) {
										LogUtils.d("数据========="
												+ jsonObject.toString());
										Message msg = mHandler
												.obtainMessage();
										msg.what = 96;
										mHandler.sendMessage(msg);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
	}

	/**
	 * 退票详情
	 */
	public void getRefundDetail(String orderNoFlight,final Handler mHandler){
		String refundDetail = "http://m.flightservice.example/airAlliance/airportOrder/refundDetail";
		PCRequestParams refundDetailParams = new PCRequestParams( mContext);
		refundDetailParams.addBodyParameter("orderNoFlight", orderNoFlight);
		refundDetailParams.addBodyParameter("sign",	globalUtils.requestParams2EncryptString(refundDetailParams));
		globalUtils.logHttpRequest(refundDetail, refundDetailParams);
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, refundDetail, refundDetailParams,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.d(TAG, "getRefundDetail onFailure  msg=" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.d(TAG, "getRefundDetail:onSuccess responseInfo=" +responseInfo.result);
				try {
					JSONObject jsonObject =new JSONObject(responseInfo.result);
					if(jsonObject.getString("code").equals("1000")){
						JSONArray dataarray =  jsonObject.getJSONArray("data");
						// The refund records are expected as an array under "data"; if "data" is
						// missing or not an array, the catch logs it and no message is sent.
						analyzeRefundDetailList(dataarray,mHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Parses refund records with fastjson rather than Gson. It answers 100 with the list, or 101
	 * when the array had elements but none parsed. A null or empty array answers 83, the value
	 * analyzeStrokesList uses for its empty case, so a Handler serving both cannot tell which list
	 * was empty.
	 */
	private void analyzeRefundDetailList(JSONArray jsonArray,final Handler mHandler){
		ArrayList<RefundListBean> mList= new ArrayList<RefundListBean>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject;
				try {
					jsonObject = jsonArray.getJSONObject(i);
					RefundListBean info =JSON.parseObject(jsonObject.toString(),RefundListBean.class);
					mList.add(info);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(mList != null && mList.size() > 0){
				Message msg = mHandler.obtainMessage();
				msg.what = 100;
				msg.obj= mList;
				mHandler.sendMessage(msg);
			}else{
				Message msg = mHandler.obtainMessage();
				msg.what = 101;
				mHandler.sendMessage(msg);
			}
		}else{
			Message msg = mHandler.obtainMessage();
			msg.what = 83;
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * 查询航班动态
	 * @param queryType  为 "2" 时附带出发地、目的地
	 */
	public ArrayList<DynamicSeachListBean> setQueryVariSche(String arr,String dep,String date,String queryType,String fnum,final Handler mHandle){
		// A fresh list is made on each call and returned at once, empty; the callback appends to
		// it and then sends 99.
		seachList = new ArrayList<DynamicSeachListBean>();
		String url = "http://m.flightservice.example/airAlliance/variFlight/queryVariScheFlight";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// queryType must not be null, since equals is called on it. "2" adds the arrival and
		// departure fields; any other value sends only date, queryType and fnum.
		if(queryType.equals("2")){
			requestParams.addBodyParameter("bean.arr", arr);
			requestParams.addBodyParameter("bean.dep", dep);
		}
		requestParams.addBodyParameter("bean.date", date);
		requestParams.addBodyParameter("bean.queryType", queryType);
		requestParams.addBodyParameter("bean.fnum", fnum);
		requestParams.addBodyParameter("sign",	globalUtils.requestParams2EncryptString(requestParams));
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error,String msgs) {
				LogUtils.e(msgs, error);
				Message msg = mHandle.obtainMessage();
				msg.what = 65560;
				mHandle.sendMessage(msg);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("queryVariScheFlight--------"+ responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONArray array = jsonObject.getJSONArray("data");
						LogUtils.d("listArray====="+array.length());
						// Each key read with getString must be present in every element: one
						// missing key throws, ends the loop, and leaves the earlier flights in the
						// list with no message sent.
						for (int i = 0; i < array.length(); i++) {
							DynamicSeachListBean info = new DynamicSeachListBean();
							info.setFlightNo(array.getJSONObject(i).getString("flightNo"));
							info.setFlightCompany(array.getJSONObject(i).getString("flightCompany"));
							info.setFlightCompanyCode(array.getJSONObject(i).getString("flightCompanyCode"));
							info.setFlightDepcode(array.getJSONObject(i).getString("flightDepcode"));
							info.setFlightArrcode(array.getJSONObject(i).getString("flightArrcode"));
							info.setFlightDeptimePlanDate(array.getJSONObject(i).getString("flightDeptimePlanDate"));
							info.setFlightArrtimePlanDate(array.getJSONObject(i).getString("flightArrtimePlanDate"));
							info.setFlightDeptimeReadyDate(array.getJSONObject(i).getString("flightDeptimeReadyDate"));
							info.setFlightArrtimeReadyDate(array.getJSONObject(i).getString("flightArrtimeReadyDate"));
							info.setFlightDeptimeDate(array.getJSONObject(i).getString("flightDeptimeDate"));
							info.setFlightArrtimeDate(array.getJSONObject(i).getString("flightArrtimeDate"));
							info.setCheckinTable(array.getJSONObject(i).getString("checkinTable"));
							info.setBoardGate(array.getJSONObject(i).getString("boardGate"));
							info.setBaggageID(array.getJSONObject(i).getString("baggageID"));
							info.setBoardState(array.getJSONObject(i).getString("boardState"));
							info.setFlightState(array.getJSONObject(i).getString("flightState"));
							info.setFlightHTerminal(array.getJSONObject(i).getString("flightHTerminal"));
							info.setFlightTerminal(array.getJSONObject(i).getString("flightTerminal"));
							info.setFlightDep(array.getJSONObject(i).getString("flightDep"));
							info.setFlightArr(array.getJSONObject(i).getString("flightArr"));
							info.setBridge(array.getJSONObject(i).getString("bridge"));
							info.setIsFocus(array.getJSONObject(i).getString("isFocus"));
							info.setShortName(array.getJSONObject(i).getString("shortName"));
							info.setFlightDepAirport(array.getJSONObject(i).getString("flightDepAirport"));
							info.setFlightArrAirport(array.getJSONObject(i).getString("flightArrAirport"));
							info.setAlternate_info(array.getJSONObject(i).getString("alternate_info"));
							// The alternate-airport fields, including both time zones, are read
							// only when flightState equals this marker, so flights in other states
							// leave those bean fields unset.
							if(array.getJSONObject(i).getString("flightState").equals("备降")){
								info.setAlternateStatus(array.getJSONObject(i).getString("AlternateStatus"));
								info.setAlternateDepCity(array.getJSONObject(i).getString("alternateDepCity"));
								info.setAlternateArrCity(array.getJSONObject(i).getString("alternateArrCity"));
								info.setAlternateArrtime(array.getJSONObject(i).getString("alternateArrtime"));
								info.setAlternateDeptime(array.getJSONObject(i).getString("alternateDeptime"));
								info.setOrg_timezone(array.getJSONObject(i).getString("org_timezone"));
								info.setDst_timezone(array.getJSONObject(i).getString("dst_timezone"));
							}
							// The server's "ontimeRate" is stored as the punctuality rate.
							info.setPunctualityRate(array.getJSONObject(i).getString("ontimeRate"));
							// org.json's getString renders a JSON null as the text "null", so this
							// check leaves fcategory unset when the category is null.
							if(!array.getJSONObject(i).getString("fcategory").equals("null")){
							info.setFcategory(array.getJSONObject(i).getString("fcategory"));
							}
							seachList.add(info);
						}
						Message msg = mHandle.obtainMessage();
						msg.what = 99;
						mHandle.sendMessage(msg);
					}else{
						// Any non-1000 code both broadcasts the cancel action and sends 102, the
						// value seacherStrikeDetails sends on success, so a Handler serving both
						// methods would see the same what for different outcomes.
						Intent stop = new Intent(Contant.BRODCASE_SEND_CANCEL);
						mContext.sendBroadcast(stop);
						Message msg = mHandle.obtainMessage();
						msg.what = 102;
						mHandle.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Returned immediately; it is filled only when a 1000 reply arrives.
		return seachList;
	}
	
	/**
	 * 
	 * 删除行程单
	 *
	 */
	public void delStroke(String flightNo ,String deptDate, String arrCode, String deptCode,String orderNoFlight , final Handler mHandler){
		// The URL ends with "?", but the fields still travel in the POST body.
		String url = "http://m.flightservice.example/airAlliance/schedule/deleteSchedule?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// The signature takes arrCode before deptCode, unlike colseStor and searchScheduleList, so
		// a caller that passes them in the other methods' order sends the airports reversed.
		requestParams.addBodyParameter("flightNo", flightNo);
		requestParams.addBodyParameter("deptDate", deptDate);
		requestParams.addBodyParameter("deptCode", deptCode);
		requestParams.addBodyParameter("arrCode", arrCode);
		// isDelete is always sent as "1".
		requestParams.addBodyParameter("isDelete", "1");
		requestParams.addBodyParameter("orderNoFlight", orderNoFlight);
		requestParams.addBodyParameter("sign",	globalUtils.requestParams2EncryptString(requestParams));
		mStrokeHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error,
									String msgs) {
								LogUtils.e(msgs, error);
								Message msg = mHandler.obtainMessage();
								// A network failure sends 130.
								msg.what = 130;
								mHandler.sendMessage(msg);
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								LogUtils.e("shanchu详情--------"
										+ responseInfo.result);
								try {
									JSONObject jsonObject = new JSONObject(
											responseInfo.result);
									// Code 1000 sends 128 and any other code 129; a JSON error
									// sends nothing.
									if (jsonObject.getString("code").equals(
											"1000")) {
										LogUtils.d("数据========="
												+ jsonObject.toString());
										Message msg = mHandler
												.obtainMessage();
										msg.what = 128;
										mHandler.sendMessage(msg);
									}else{
										Message msg = mHandler
												.obtainMessage();
										msg.what = 129;
										mHandler.sendMessage(msg);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
		
	}
	
	
}
