/*
 * Sends the app's flight-status, flight-follow, reminder and insurance-claim requests to the
 * backend and reports each outcome to a caller's Handler. Each public method fills a
 * PCRequestParams, adds a sign computed from those parameters, and POSTs through the one shared
 * HttpUtils. The result comes back later on an xUtils callback. In each success branch, code
 * "1000" is the only success value; what the Handler is sent for other codes depends on the
 * method. Parsed results reach the caller in one of three ways: through the list a method returns,
 * which is filled only after the call returns, through a Bundle on the message, or through
 * msg.obj. The seachList and searchStateList fields are replaced on each call to their methods, so
 * the returned reference is only meaningful once the matching message arrives.
 */
package com.garlarix.airlinealliance.dynamic.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.dynamic.bean.DynamicSeachListBean;
import com.garlarix.airlinealliance.dynamic.bean.QueryInsurePaymentDetailData;
import com.garlarix.airlinealliance.stroke.bean.StrokeMessageInfo;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlinealliance.dynamic.bean.Macro;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicHttpBiz  {

	ArrayList<DynamicSeachListBean> hasSeachList;
	/**
	 * Every list method, and setDynamicDetail, points this at a new list. Each list method returns
	 * the field straight after assigning it, so the caller gets that call's own list even if
	 * another call reassigns the field later.
	 */
	ArrayList<DynamicSeachListBean> seachList;
	/**
	 * Replaced by each setDynamicRemind call. The callback reads this field when the response
	 * arrives rather than a local, so its rows go into whichever list the field holds at that
	 * moment.
	 */
	ArrayList<StrokeMessageInfo> searchStateList;
	/**
	 * Used to build every PCRequestParams, to send the cancel broadcast and to show the server's
	 * message in a Toast.
	 */
	Context mContext;
	/**
	 * One HttpUtils instance serves every request from this object, so all calls share its
	 * configuration.
	 */
	HttpUtils dynamicHttpUtils;
	/**
	 * Produces the "sign" parameter from the parameters already added to a request.
	 */
	RequestParamsEncryptString globalUtils;
	/**
	 * Sets up the client with a 6000 ms connection timeout and the signer. No request is sent
	 * until a method is called.
	 */
	public DynamicHttpBiz(Context mContext) {
		super();
		this.mContext = mContext;
		dynamicHttpUtils = new HttpUtils(6000);
		globalUtils = new RequestParamsEncryptString();
	}
	
	/**
	 * Searches flight status and returns an empty list at once; the callback fills it before
	 * sending DYNAMICSEACHLISTSUCCESS, so read it only after that message. The message carries no
	 * payload; the returned list is the result.
	 */
	public ArrayList<DynamicSeachListBean> setDynamicSeachList(String arr,String dep,String date,String queryType,String fnum,final Handler mHandle){
		final ArrayList<DynamicSeachListBean> resultList = new ArrayList<DynamicSeachListBean>();
		// The returned value is this same list, so the caller's reference and the callback's
		// target are one object.
		seachList=resultList;
		String url = "https://m.flightservice.example/airAlliance/variFlight/queryVariFlight?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// Only queryType "2" adds the arrival and departure codes. Any other value sends just
		// date, queryType and fnum. A null queryType throws a NullPointerException here, before
		// any request goes out.
		if (queryType.equals("2")) {
			requestParams.addBodyParameter("bean.arr", arr);
			requestParams.addBodyParameter("bean.dep", dep);
		}
		requestParams.addBodyParameter("bean.date", date);
		requestParams.addBodyParameter("bean.queryType", queryType);
		requestParams.addBodyParameter("bean.fnum", fnum);
		// The sign is computed from requestParams as filled so far. Adding it last is what lets it
		// cover every other parameter; a parameter added after this line would be sent but not
		// signed.
		requestParams.addBodyParameter("sign",globalUtils
				.requestParams2EncryptString(requestParams));
		// The send is asynchronous, so the method reaches its return before either callback runs.
		dynamicHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String msg) {
						// A transport or HTTP failure logs and sends DYNAMICSEACHLISTHTTPFAIL,
						// leaving the returned list empty.
						LogUtils.e(msg, e);
						Message msgFail = mHandle.obtainMessage();
						msgFail.what = Macro.DYNAMICSEACHLISTHTTPFAIL;
						mHandle.sendMessage(msgFail);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("查询航班动态--------" + responseInfo.result);
						try {
							// A body that is not a JSON object throws here. The catch below then
							// swallows it, and no message is sent.
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// getString throws if "code" is absent, which also ends in the catch.
							// Any code other than "1000" takes the else branch.
							if (jsonObject.getString("code")
									.equals("1000")) {
								JSONArray listArray = jsonObject
										.getJSONArray("data");
								LogUtils.d("listArray====="+listArray.length());
								// Every key read with getString in this loop is required. A single
								// missing key throws mid-loop, so items already added stay in the
								// list but no success message follows.
								for (int i = 0; i < listArray.length(); i++) {
									DynamicSeachListBean info = new DynamicSeachListBean();
									info.setFlightNo(listArray.getJSONObject(i)
											.getString("flightNo"));
									info.setFlightCompany(listArray
											.getJSONObject(i).getString(
													"flightCompany"));
									info.setFlightCompanyCode(listArray
											.getJSONObject(i).getString(
													"flightCompanyCode"));
									info.setFlightDepcode(listArray
											.getJSONObject(i).getString(
													"flightDepcode"));
									info.setFlightArrcode(listArray
											.getJSONObject(i).getString(
													"flightArrcode"));
									info.setFlightDeptimePlanDate(listArray
											.getJSONObject(i).getString(
													"flightDeptimePlanDate"));
									info.setFlightArrtimePlanDate(listArray
											.getJSONObject(i).getString(
													"flightArrtimePlanDate"));
									info.setFlightDeptimeReadyDate(listArray
											.getJSONObject(i).getString(
													"flightDeptimeReadyDate"));
									info.setFlightArrtimeReadyDate(listArray
											.getJSONObject(i).getString(
													"flightArrtimeReadyDate"));
									info.setFlightDeptimeDate(listArray
											.getJSONObject(i).getString(
													"flightDeptimeDate"));
									info.setFlightArrtimeDate(listArray
											.getJSONObject(i).getString(
													"flightArrtimeDate"));
									info.setCheckinTable(listArray
											.getJSONObject(i).getString(
													"checkinTable"));
									info.setBoardGate(listArray
											.getJSONObject(i).getString(
													"boardGate"));
									info.setBaggageID(listArray
											.getJSONObject(i).getString(
													"baggageID"));
									info.setBoardState(listArray
											.getJSONObject(i).getString(
													"boardState"));
									info.setFlightState(listArray
											.getJSONObject(i).getString(
													"flightState"));
									info.setFlightHTerminal(listArray
											.getJSONObject(i).getString(
													"flightHTerminal"));
									info.setFlightTerminal(listArray
											.getJSONObject(i).getString(
													"flightTerminal"));
									info.setFlightDep(listArray
											.getJSONObject(i).getString(
													"flightDep"));
									info.setFlightArr(listArray
											.getJSONObject(i).getString(
													"flightArr"));
									info.setBridge(listArray
											.getJSONObject(i).getString(
													"bridge"));
									info.setIsFocus(listArray
											.getJSONObject(i).getString(
													"isFocus"));
									info.setShortName(listArray
											.getJSONObject(i).getString(
													"shortName"));
									info.setFlightDepAirport(listArray
											.getJSONObject(i).getString(
													"flightDepAirport"));
									info.setFlightArrAirport(listArray
											.getJSONObject(i).getString(
													"flightArrAirport"));
									info.setAlternate_info(listArray
											.getJSONObject(i).getString(
													"alternate_info"));
									// The alternate-route fields, including both timezones, are
									// read only when flightState equals this literal. For any
									// other state they are neither read nor required, and keep the
									// bean's defaults.
									if (listArray.getJSONObject(i)
											.getString("flightState").equals("备降")) {
										info.setAlternateStatus(listArray
												.getJSONObject(i).getString(
														"AlternateStatus"));
										info.setAlternateDepCity(listArray
												.getJSONObject(i).getString(
														"alternateDepCity"));
										info.setAlternateArrCity(listArray
												.getJSONObject(i).getString(
														"alternateArrCity"));
										info.setAlternateArrtime(listArray
												.getJSONObject(i).getString(
														"alternateArrtime"));
										info.setAlternateDeptime(listArray
												.getJSONObject(i).getString(
														"alternateDeptime"));
										info.setOrg_timezone(listArray
												.getJSONObject(i).getString(
														"org_timezone"));
										info.setDst_timezone(listArray
												.getJSONObject(i).getString(
														"dst_timezone"));
									}
									// The server's "ontimeRate" key fills the bean's punctuality
									// rate.
									info.setPunctualityRate(listArray.getJSONObject(i)
											.getString("ontimeRate"));
									// org.json's getString turns a JSON null into the text "null".
									// Comparing against that text skips fcategory for null values,
									// so it keeps the bean's default. A missing fcategory key
									// still throws.
									if (!listArray.getJSONObject(i).getString("fcategory").equals("null")) {
										info.setFcategory(listArray.getJSONObject(i)
												.getString("fcategory"));
									}
									resultList.add(info);
								
									
								}
								// Sent only after the whole array is parsed, so a handler reading
								// the returned list sees every item. An empty "data" array still
								// sends this message.
								Message msg = mHandle.obtainMessage();
								msg.what = Macro.DYNAMICSEACHLISTSUCCESS;
								mHandle.sendMessage(msg);

							} else {
								// For a non-success code, the cancel broadcast goes out before
								// DYNAMICFAIL is sent. Receivers of the broadcast may therefore
								// act before the Handler runs.
								Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
								mContext.sendBroadcast(intent);
								
								Message msg = mHandle.obtainMessage();
								msg.what = Macro.DYNAMICFAIL;
								mHandle.sendMessage(msg);
							}
						} catch (JSONException e) {
							// In this branch, parse failures only print the stack trace. A caller
							// waiting on the Handler gets no message at all.
							e.printStackTrace();
						}
					}

				});
		// Always the empty list at this point; the callback populates it later.
		return seachList;
	}
	
	
	
	
	/**
	 * Queries flights related to one flight segment. Unlike the search methods, it returns nothing
	 * and delivers its rows in the message Bundle under "list".
	 */
	public void setDynamicDetail(String arr,String dep,String date,String fnum,final Handler mHandler){
		final ArrayList<DynamicSeachListBean> resultList = new ArrayList<DynamicSeachListBean>();
		// The field is updated as in the other list methods, but callers of this method get the
		// list only from the Bundle.
		seachList=resultList;
		String url = "https://m.flightservice.example/airAlliance/variFlight/queryPerFlight?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("bean.arr", arr);
		requestParams.addBodyParameter("bean.dep", dep);
		// Only the first ten characters of date are sent. A string shorter than ten characters
		// throws StringIndexOutOfBoundsException before any request is built further.
		requestParams.addBodyParameter("bean.date", date.substring(0, 10));
		requestParams.addBodyParameter("bean.fnum", fnum);
		requestParams.addBodyParameter("sign",globalUtils
				.requestParams2EncryptString(requestParams));
		dynamicHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String msg) {
						// A transport failure only logs, so the Handler is never told about it.
						LogUtils.e(msg, e);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("查询前序航班--------" + responseInfo.result);
						try {
							Log.e("asd", "bbbbb");
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if (jsonObject.getString("code")
									.equals("1000")) {
								// A success response with no "data" key skips the loop.
								// DYNAMICQIANSUCCESS is then sent with an empty list.
								if (jsonObject.has("data")) {
									JSONArray listArray = jsonObject
											.getJSONArray("data");
									for (int i = 0; i < listArray.length(); i++) {
										DynamicSeachListBean info = new DynamicSeachListBean();
										// Each row reads a smaller key set than the search
										// methods, with both timezones read unconditionally. Any
										// missing key aborts the loop through the JSONException
										// catch.
										info.setFlightState(listArray
												.getJSONObject(i).getString(
														"flightState"));
										info.setFlightNo(listArray
												.getJSONObject(i).getString(
														"flightNo"));
										info.setOrg_timezone(listArray
												.getJSONObject(i).getString(
														"org_timezone"));
										info.setDst_timezone(listArray
												.getJSONObject(i).getString(
														"dst_timezone"));
										info.setFlightDepcode(listArray
												.getJSONObject(i).getString(
														"flightDepcode"));
										info.setFlightArrcode(listArray
												.getJSONObject(i).getString(
														"flightArrcode"));
										info.setFlightDeptimePlanDate(listArray
												.getJSONObject(i).getString(
														"flightDeptimePlanDate"));
										info.setFlightArrtimePlanDate(listArray
												.getJSONObject(i).getString(
														"flightArrtimePlanDate"));
										info.setFlightDeptimeDate(listArray
												.getJSONObject(i).getString(
														"flightDeptimeDate"));
										info.setFlightArrtimeDate(listArray
												.getJSONObject(i).getString(
														"flightArrtimeDate"));
										info.setFlightDep(listArray
												.getJSONObject(i).getString(
														"flightDep"));
										info.setFlightArr(listArray
												.getJSONObject(i).getString(
														"flightArr"));
										resultList.add(info);
									}
								}

								Message msg = mHandler.obtainMessage();
								msg.what = Macro.DYNAMICQIANSUCCESS;
								Bundle bundle = new Bundle();
								// The same resultList object is placed in the Bundle, so the
								// receiver reads the list this call filled.
								bundle.putSerializable("list", resultList);
								msg.setData(bundle);
								mHandler.sendMessage(msg);
							} else {
								Message msg = mHandler.obtainMessage();
								// A non-success code sends DYNAMICQIANFAIL with no payload and
								// shows no Toast.
								msg.what = Macro.DYNAMICQIANFAIL;
								mHandler.sendMessage(msg);

							}
						} catch (JSONException e) {
							// A parse error sends nothing, not even the fail message.
							e.printStackTrace();
						}
					}

				});
	}
	
	
	/**
	 * Fetches the flights the user follows. The only parameters are PCRequestParams' own and the
	 * sign. Like the search, it returns an empty list that is filled before
	 * DYNAMICSEACHLISTSUCCESS.
	 */
	public ArrayList<DynamicSeachListBean> setDynamicHasSeachList(final Handler mHandle){
		final ArrayList<DynamicSeachListBean> resultList = new ArrayList<DynamicSeachListBean>();
		seachList=resultList;
		String url = "https://m.flightservice.example/airAlliance/variFlight/queryMyFocus?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// The sign is computed over whatever PCRequestParams holds after construction, since no
		// body parameters are added first.
		requestParams.addBodyParameter("sign",globalUtils
				.requestParams2EncryptString(requestParams));
		dynamicHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				// Failure sends the same DYNAMICSEACHLISTHTTPFAIL code as the search, so one
				// handler can serve both.
				LogUtils.e(msg, e);
				Message msghttp = mHandle.obtainMessage();
				msghttp.what = Macro.DYNAMICSEACHLISTHTTPFAIL;
				mHandle.sendMessage(msghttp);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("查询已航班动态--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code")
							.equals("1000")) {
						
						JSONArray listArray = jsonObject
								.getJSONArray("data");
						LogUtils.d("listArray====="+listArray.length());
						// Rows are parsed like the search rows, except that isFocus and fcategory
						// are not read. The same rule applies: a missing key aborts with a partly
						// filled list and no message.
						for (int i = 0; i < listArray.length(); i++) {
							DynamicSeachListBean info = new DynamicSeachListBean();
							info.setFlightNo(listArray
									.getJSONObject(i).getString(
											"flightNo"));
							info.setFlightCompany(listArray
									.getJSONObject(i).getString(
											"flightCompany"));
							info.setFlightCompanyCode(listArray
									.getJSONObject(i).getString(
											"flightCompanyCode"));
							info.setFlightDepcode(listArray
									.getJSONObject(i).getString(
											"flightDepcode"));
							info.setFlightArrcode(listArray
									.getJSONObject(i).getString(
											"flightArrcode"));
							info.setFlightDeptimePlanDate(listArray
									.getJSONObject(i).getString(
											"flightDeptimePlanDate"));
							info.setFlightArrtimePlanDate(listArray
									.getJSONObject(i).getString(
											"flightArrtimePlanDate"));
							info.setFlightDeptimeReadyDate(listArray
									.getJSONObject(i).getString(
											"flightDeptimeReadyDate"));
							info.setFlightArrtimeReadyDate(listArray
									.getJSONObject(i).getString(
											"flightArrtimeReadyDate"));
							info.setFlightDeptimeDate(listArray
									.getJSONObject(i).getString(
											"flightDeptimeDate"));
							info.setFlightArrtimeDate(listArray
									.getJSONObject(i).getString(
											"flightArrtimeDate"));
							info.setCheckinTable(listArray
									.getJSONObject(i).getString(
											"checkinTable"));
							info.setBoardGate(listArray
									.getJSONObject(i).getString(
											"boardGate"));
							info.setBaggageID(listArray
									.getJSONObject(i).getString("baggageID"));
							info.setBoardState(listArray
									.getJSONObject(i).getString(
											"boardState"));
							info.setFlightState(listArray
									.getJSONObject(i).getString(
											"flightState"));
							info.setFlightHTerminal(listArray
									.getJSONObject(i).getString(
											"flightHTerminal"));
							info.setFlightTerminal(listArray
									.getJSONObject(i).getString(
											"flightTerminal"));
							info.setFlightDep(listArray
									.getJSONObject(i).getString(
											"flightDep"));
							info.setFlightArr(listArray
									.getJSONObject(i).getString(
											"flightArr"));
							info.setBridge(listArray
									.getJSONObject(i).getString(
											"bridge"));
							info.setShortName(listArray
									.getJSONObject(i).getString(
											"shortName"));
							info.setFlightDepAirport(listArray
									.getJSONObject(i).getString(
											"flightDepAirport"));
							info.setFlightArrAirport(listArray.getJSONObject(i)
									.getString("flightArrAirport"));
							info.setAlternate_info(listArray.getJSONObject(i)
									.getString("alternate_info"));
							// The alternate fields and timezones are required only for rows whose
							// flightState equals this literal.
							if (listArray.getJSONObject(i)
									.getString("flightState").equals("备降")) {
								info.setAlternateStatus(listArray.getJSONObject(
										i).getString("AlternateStatus"));
								info.setAlternateDepCity(listArray
										.getJSONObject(i)
										.getString("alternateDepCity"));
								info.setAlternateArrCity(listArray
										.getJSONObject(i)
										.getString("alternateArrCity"));
								info.setAlternateArrtime(listArray
										.getJSONObject(i)
										.getString("alternateArrtime"));
								info.setAlternateDeptime(listArray
										.getJSONObject(i)
										.getString("alternateDeptime"));
								info.setOrg_timezone(listArray.getJSONObject(i)
										.getString("org_timezone"));
								info.setDst_timezone(listArray.getJSONObject(i)
										.getString("dst_timezone"));
							}
							info.setPunctualityRate(listArray.getJSONObject(i)
									.getString("ontimeRate"));
							resultList.add(info);
						}
						// Sends the same success code as the search; the data is in the returned
						// list.
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.DYNAMICSEACHLISTSUCCESS;
						mHandle.sendMessage(msg);
						
					} else {
						// A non-success code only shows the server's "message" text. No Handler
						// message is sent, and a missing "message" key throws into the catch.
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
		// Empty at return; filled by the callback above.
		return seachList;
	}
	//已航班动态历史
	public ArrayList<DynamicSeachListBean> setDynamicHistorySeachList(final Handler mHandle){
		// This has the same shape as setDynamicHasSeachList against the history endpoint. It also
		// replaces the shared seachList field, but its callback fills the list this call returns, so
		// running it alongside another list call keeps their results apart.
		final ArrayList<DynamicSeachListBean> resultList = new ArrayList<DynamicSeachListBean>();
		seachList=resultList;
		String url = "https://m.flightservice.example/airAlliance/variFlight/queryMyFocusHistory?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign",globalUtils
				.requestParams2EncryptString(requestParams));
		dynamicHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.e(msg, e);
				Message msghttp = mHandle.obtainMessage();
				msghttp.what = Macro.DYNAMICSEACHLISTHTTPFAIL;
				mHandle.sendMessage(msghttp);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("查询历史已航班动态--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code")
							.equals("1000")) {
						
						JSONArray listArray = jsonObject
								.getJSONArray("data");
						LogUtils.d("listArray====="+listArray.length());
						// Each row maps the same keys as setDynamicHasSeachList, with the same
						// required-key and alternate-state rules.
						for (int i = 0; i < listArray.length(); i++) {
							DynamicSeachListBean info = new DynamicSeachListBean();
							info.setFlightNo(listArray
									.getJSONObject(i).getString(
											"flightNo"));
							info.setFlightCompany(listArray
									.getJSONObject(i).getString(
											"flightCompany"));
							info.setFlightCompanyCode(listArray
									.getJSONObject(i).getString(
											"flightCompanyCode"));
							info.setFlightDepcode(listArray
									.getJSONObject(i).getString(
											"flightDepcode"));
							info.setFlightArrcode(listArray
									.getJSONObject(i).getString(
											"flightArrcode"));
							info.setFlightDeptimePlanDate(listArray
									.getJSONObject(i).getString(
											"flightDeptimePlanDate"));
							info.setFlightArrtimePlanDate(listArray
									.getJSONObject(i).getString(
											"flightArrtimePlanDate"));
							info.setFlightDeptimeReadyDate(listArray
									.getJSONObject(i).getString(
											"flightDeptimeReadyDate"));
							info.setFlightArrtimeReadyDate(listArray
									.getJSONObject(i).getString(
											"flightArrtimeReadyDate"));
							info.setFlightDeptimeDate(listArray
									.getJSONObject(i).getString(
											"flightDeptimeDate"));
							info.setFlightArrtimeDate(listArray
									.getJSONObject(i).getString(
											"flightArrtimeDate"));
							info.setCheckinTable(listArray
									.getJSONObject(i).getString(
											"checkinTable"));
							info.setBoardGate(listArray
									.getJSONObject(i).getString(
											"boardGate"));
							info.setBaggageID(listArray
									.getJSONObject(i).getString("baggageID"));
							info.setBoardState(listArray
									.getJSONObject(i).getString(
											"boardState"));
							info.setFlightState(listArray
									.getJSONObject(i).getString(
											"flightState"));
							info.setFlightHTerminal(listArray
									.getJSONObject(i).getString(
											"flightHTerminal"));
							info.setFlightTerminal(listArray
									.getJSONObject(i).getString(
											"flightTerminal"));
							info.setFlightDep(listArray
									.getJSONObject(i).getString(
											"flightDep"));
							info.setFlightArr(listArray
									.getJSONObject(i).getString(
											"flightArr"));
							info.setBridge(listArray
									.getJSONObject(i).getString(
											"bridge"));
							info.setShortName(listArray
									.getJSONObject(i).getString(
											"shortName"));
							info.setFlightDepAirport(listArray
									.getJSONObject(i).getString(
											"flightDepAirport"));
							info.setFlightArrAirport(listArray.getJSONObject(i)
									.getString("flightArrAirport"));
							info.setAlternate_info(listArray.getJSONObject(i)
									.getString("alternate_info"));
							if (listArray.getJSONObject(i)
									.getString("flightState").equals("备降")) {
								info.setAlternateStatus(listArray.getJSONObject(
										i).getString("AlternateStatus"));
								info.setAlternateDepCity(listArray
										.getJSONObject(i)
										.getString("alternateDepCity"));
								info.setAlternateArrCity(listArray
										.getJSONObject(i)
										.getString("alternateArrCity"));
								info.setAlternateArrtime(listArray
										.getJSONObject(i)
										.getString("alternateArrtime"));
								info.setAlternateDeptime(listArray
										.getJSONObject(i)
										.getString("alternateDeptime"));
								info.setOrg_timezone(listArray.getJSONObject(i)
										.getString("org_timezone"));
								info.setDst_timezone(listArray.getJSONObject(i)
										.getString("dst_timezone"));
							}
							info.setPunctualityRate(listArray.getJSONObject(i)
									.getString("ontimeRate"));
							resultList.add(info);
						}
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.DYNAMICSEACHLISTSUCCESS;
						mHandle.sendMessage(msg);
						
					} else {
						// As with the followed list, a non-success code produces only a Toast and
						// no Handler message.
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
		// This is the list assigned just above, which the callback fills later.
		return seachList;
	}
	
	
	/**
	 * Sends a follow or unfollow request for one flight, with focusType passed through unchanged.
	 * Only a message code comes back; nothing from the response body is parsed beyond code and
	 * message.
	 */
	public void setDynamicHasCancel(String arr,String dep,String date,String fnum,String focusType,final Handler myHandler){
		String url = "https://m.flightservice.example/airAlliance/variFlight/focusFlightNo?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		
		requestParams.addBodyParameter("bean.arr",arr);
		requestParams.addBodyParameter("bean.dep",dep);
		requestParams.addBodyParameter("bean.date",date);
		requestParams.addBodyParameter("bean.fnum",fnum);
		requestParams.addBodyParameter("focusType", focusType);
		requestParams.addBodyParameter("sign",globalUtils
				.requestParams2EncryptString(requestParams));
		dynamicHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.e(msg, e);
				Log.i("失败fail", "失败");
				// Transport failure sends DYNAMICPERHTTPFAIL, which is distinct from the
				// server-rejected DYNAMICPERFAIL.
				Message msgHttp = myHandler.obtainMessage();
				msgHttp.what = Macro.DYNAMICPERHTTPFAIL;
				myHandler.sendMessage(msgHttp);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("关注航班--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code")
							.equals("1000")) {
						// Success carries no payload; callers refresh their own state on
						// DYNAMICPERSUCCESS.
						Message msg = myHandler.obtainMessage();
						msg.what = Macro.DYNAMICPERSUCCESS;
						myHandler.sendMessage(msg);
					} else {
						// The Toast is shown before DYNAMICPERFAIL is sent. If "message" is
						// missing, getString throws first, so neither the Toast nor the fail
						// message appears.
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
						Message msg = myHandler.obtainMessage();
						msg.what = Macro.DYNAMICPERFAIL;
						myHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
		
	}
	
	//查询当前关注航班数量
	public void setDynamicFocusNum(final Handler myHandler){
		// Fetches the count of followed flights and sends it as text. Only a success reaches the
		// Handler; transport failures, other codes and parse errors are silent.
		String url = "https://m.flightservice.example/airAlliance/variFlight/queryFocusNum?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign",globalUtils
				.requestParams2EncryptString(requestParams));
		dynamicHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException e, String msg) {
				// Failure is only logged, so a caller cannot tell a failed request from one still
				// in flight.
				LogUtils.e(msg, e);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("当天已关注航班数量--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code")
							.equals("1000")) {
						// getString gives a numeric "data" value in its text form, so the Bundle
						// always holds a String. A JSON null would arrive as "null".
						String focusNum = jsonObject.getString("data");
						Message msg = myHandler.obtainMessage();
						msg.what = Macro.DYNAMICFOCUSNUMSUCCESS;
						Bundle bundle = new Bundle();
						// Receivers read the count under the "focusNum" key and must parse it
						// themselves if they need a number.
						bundle.putString("focusNum", focusNum);
						msg.setData(bundle);
						myHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
		
	}
	//航班提醒
	public ArrayList<StrokeMessageInfo> setDynamicRemind(String fnum,String date,String dep,String arr,String user,String queryType,final Handler mHandle){
		// A new list is made on each call. Because the callback writes through the field, a second
		// call before the first response arrives sends both responses' rows into the newer list.
		searchStateList=new ArrayList<StrokeMessageInfo>();
		String url = "https://m.flightservice.example/airAlliance/schedule/searchScheduleList?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		Log.i("tag", fnum+" "+date+" "+dep+" "+arr);
		// Flight number, date and the two airport codes are sent under this endpoint's own key
		// names. The user and queryType arguments are not added to the request.
		requestParams.addBodyParameter("flightNo", fnum);//航空号
		requestParams.addBodyParameter("deptDate", date);//时间
		requestParams.addBodyParameter("deptCode", dep);//起始
		requestParams.addBodyParameter("arrCode", arr);//终点
		// The type is fixed for every call from this method.
		requestParams.addBodyParameter("type", "H");
		requestParams.addBodyParameter("sign",globalUtils
				.requestParams2EncryptString(requestParams));
		dynamicHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException e, String msg) {
				// Only logged; the Handler gets no message for a transport failure.
				LogUtils.e(msg, e);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("查询航班提醒--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code")
							.equals("1000")) {
						// With no "data" key, DYNAMICSTATESUCCESS is still sent, with an empty
						// list.
						if (jsonObject.has("data")) {
							JSONArray listArray = jsonObject.getJSONArray("data");
							LogUtils.d("listArray====="+listArray.length());
							for (int i=0;i<listArray.length();i++) {
								StrokeMessageInfo info = new StrokeMessageInfo();
								// All ten keys are required. A missing one throws, leaving earlier
								// rows in the list and sending no message.
								info.setUserCode(listArray.getJSONObject(i).getString("userCode"));
								info.setScheduleCode(listArray.getJSONObject(i).getString("scheduleCode"));
								info.setScheduleName(listArray.getJSONObject(i).getString("scheduleName"));
								info.setScheduleContent(listArray.getJSONObject(i).getString("scheduleContent"));
								info.setIsHotspot(listArray.getJSONObject(i).getString("isHotspot"));
								info.setOrderNum(listArray.getJSONObject(i).getString("orderNum"));
								info.setStatus(listArray.getJSONObject(i).getString("status"));
								info.setCreateTime(listArray.getJSONObject(i).getString("createTime"));
								info.setIsRead(listArray.getJSONObject(i).getString("isRead"));
								info.setFlightNo(listArray.getJSONObject(i).getString("flightNo"));
								searchStateList.add(info);
							}
						}
						
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.DYNAMICSTATESUCCESS;
						Bundle bundle = new Bundle();
						// The Bundle holds the field's current list under "state", the same object
						// this method returned.
						bundle.putSerializable("state", searchStateList);
						msg.setData(bundle);
						mHandle.sendMessage(msg);
					} else {
						// A non-success code shows the server message only; no Handler message is
						// sent.
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
		// Returned before the response arrives, so it starts empty.
		return searchStateList;
	}
	
	/**
	 * Looks up the claim payment details for one insurance order and reports the result using raw
	 * message codes. The outcomes are: 52 for transport failure, 55 with the parsed data in
	 * msg.obj, 53 when "data" is missing or parsing fails, and 54 for a non-success code.
	 */
	public void getQueryInsurePaymentDetail(String insureOrderNum,final Handler mHandle){
		String url = "https://m.flightservice.example/airAlliance/insure/queryInsurePaymentDetail?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("insureOrderNum", insureOrderNum);
		requestParams.addBodyParameter("sign",globalUtils
				.requestParams2EncryptString(requestParams));
		dynamicHttpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException e, String msgs) {
				LogUtils.e(msgs, e);
				Message msg = mHandle.obtainMessage();
				// Unlike the other methods, this one uses literal codes rather than Macro
				// constants, so the receiving handler must switch on these same numbers.
				msg.what = 52;
				mHandle.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d("理赔信息--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code")
							.equals("1000")) {
						if (jsonObject.has("data")) {
							JSONObject dataObject = jsonObject.getJSONObject("data");
							// The "data" object is re-serialised and handed to fastjson, which
							// maps it by key onto QueryInsurePaymentDetailData.
							QueryInsurePaymentDetailData data = JSON.parseObject(dataObject.toString(), QueryInsurePaymentDetailData.class);
							Message msg = mHandle.obtainMessage();
							msg.what = 55;
							// The parsed object travels in msg.obj rather than in a Bundle, so it
							// does not need to be Serializable.
							msg.obj = data;
							mHandle.sendMessage(msg);
						}else{
							Message msg = mHandle.obtainMessage();
							// A success code without "data" is reported with the same code as a
							// parse error.
							msg.what = 53;
							mHandle.sendMessage(msg);
						}
					} else {
						
						Message msg = mHandle.obtainMessage();
						// 54 is sent before the Toast. If "message" is then missing, getString
						// throws and the catch also sends 53, so the handler receives 54 followed
						// by 53.
						msg.what = 54;
						mHandle.sendMessage(msg);
						
						Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse error anywhere in onSuccess ends here and sends 53. This includes a
					// malformed body, a missing "code" or a missing "message".
					Message msg = mHandle.obtainMessage();
					msg.what = 53;
					mHandle.sendMessage(msg);
				}
			}
			
		});
		
	}
	
}
