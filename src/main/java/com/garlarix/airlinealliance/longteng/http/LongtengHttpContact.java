/*
 * Sends signed POST requests to the lounge back end for airport lists, lounge service items,
 * lounge products and orders, and in most methods hands the parsed result to a caller-supplied
 * Handler as a Message with a numeric what code. Each request builds PCRequestParams from the
 * stored Context, adds its own fields, then appends a "sign" computed over the fields added so
 * far, so "sign" must always be added last. A response counts as successful only when its JSON
 * "code" equals "1000". Parsing runs inside the xUtils callback, and a JSONException there is
 * printed and swallowed, so the caller gets no message or broadcast for that response.
 */
package com.garlarix.airlinealliance.longteng.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.airport.bean.SaveOrderBean;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.longteng.bean.LongTengServerRoomInfo;
import com.garlarix.airlinealliance.longteng.bean.LongTengServiceInfo;
import com.garlarix.airlinealliance.longteng.util.LongTengMacro;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.util.Contant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 龙腾网络获取
 */
public class LongtengHttpContact {

	/**
	 * Log tag for the android.util.Log calls below; some callbacks use LogUtils instead.
	 */
	public static final String TAG = "LongtengHttpContact";


	/**
	 * Used to build every PCRequestParams, to create the service icon helper, to show toasts and
	 * to send broadcasts.
	 */
	Context mContext;

	/**
	 * Shared client for every request except longTengCity, which creates its own.
	 */
	HttpUtils mLtHttpUtils;
	
	/**
	 * Computes the "sign" parameter from the params already added and logs each outgoing request.
	 */
	RequestParamsEncryptString globalUtils;
	
	public LongtengHttpContact(Context context) {
		mContext = context;
		// The 6000 passed here is the xUtils connection timeout in milliseconds; longTengCity uses
		// 90000 instead.
		mLtHttpUtils = new HttpUtils(6000);
		globalUtils = new RequestParamsEncryptString();
	}

	
	/**
	 * 获取龙腾机场列表
	 */
	public void getLtAirportList(final Handler handler) {
		Log.d(TAG, "getLtAirportList");
		PCRequestParams ltApParams = new PCRequestParams(mContext);
		// Only the fields that the PCRequestParams constructor adds are covered by this sign,
		// because no other body field is added first.
		ltApParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(ltApParams));
		globalUtils.logHttpRequest("http://m.lounge.example/airAlliance/airportProduct/apLTlist", ltApParams);
		mLtHttpUtils.send(HttpRequest.HttpMethod.POST, "http://m.lounge.example/airAlliance/airportProduct/apLTlist", ltApParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				Log.d(TAG, "getLtAirportList:onFailure msg=" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.d(TAG, "getLtAirportList:onSuccess responseInfo=" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					//当前接口查询正确状态码：1000
					if (jsonObject.getString("code").equals("1000")) {
						jsonObject.getJSONArray("data");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

	}

	/**
	 * 根据lounge获取贵宾厅的服务项目列表
	 */
	public void getapLTContent(final Handler handler,String lounge) {
		Log.d(TAG, "getapLTContent");
		PCRequestParams ltApParams = new PCRequestParams(mContext);
		// The lounge code is added before the sign so that the signature covers it.
		ltApParams.addBodyParameter("lounge", lounge);
		ltApParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(ltApParams));
		globalUtils.logHttpRequest("http://m.lounge.example/airAlliance/airportProduct/apLTlist", ltApParams);
		Message msgMessage = handler.obtainMessage();
		mLtHttpUtils.send(HttpRequest.HttpMethod.POST, "http://m.lounge.example/airAlliance/airportProduct/apLTContent", ltApParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				Log.d(TAG, "getapLTContent:onFailure msg=" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d("getapLTContent:onSuccess responseInfo=" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					//当前接口查询正确状态码：1000
					if (jsonObject.getString("code").equals("1000")) {
						// Expected shape: data.classItem[] with each entry holding items.item[] as
						// plain strings.
						JSONArray classItem = jsonObject.getJSONObject("data").getJSONArray("classItem");
						if(classItem.length()>0){
							List<LongTengServiceInfo> mServiceList = new ArrayList<LongTengServiceInfo>();
							for (int i = 0;i<classItem.length();i++){
								// Each string in every class becomes one service entry, in order;
								// two classes holding 2 and 3 names give a list of 5.
								JSONArray itemArray = ((JSONObject)classItem.get(i)).getJSONObject("items").getJSONArray("item");
								if(itemArray.length()>0){
									for (int j=0;j<itemArray.length();j++){
										LongTengServiceInfo item = new LongTengServiceInfo();
										item.setName(itemArray.getString(j));
										// The helper's result is stored as the item's image
										// resource id, looked up from the service name.
										item.setImageRId(new LongTengMacro(mContext).getRidServiceFromName(itemArray.getString(j)));
										mServiceList.add(item);
									}
								}
							}
							// A message is sent only when at least one service was found, so a
							// successful but empty response leaves the handler without any reply.
							if(mServiceList.size()>0){
								Message msg = handler.obtainMessage();
								// 服务项目列表
								msg.what = 65287;
								msg.obj = mServiceList;
								handler.sendMessage(msg);
							}
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	/**
	 * 龙腾获取机场内部产品接口
	 * airportCode 机场三字码
	 * terminal	机场航站楼
	 * area 1 国内，2 国际
	 *  gate	登机口
	 */
	public void getLtRoomList(final Handler handler,String airportCode,String terminal,String area,String gate,String lounge) {
		Log.d(TAG, "getLtRoomList airportCode="+airportCode+" ;terminal="+terminal+" ;area="+area+" ;gate="+gate);
		PCRequestParams roomLParams = new PCRequestParams(mContext);
		
		
		// The airport code is always sent; each of the four optional filters below is added only
		// when it is non-null.
		roomLParams.addBodyParameter("apcode", airportCode);
		// A null filter is left out of the body, and so out of the signed fields, rather than sent
		// empty.
		if (terminal!=null) {
			roomLParams.addBodyParameter("terminal", terminal);
		}
		if (area!=null) {
			roomLParams.addBodyParameter("area", area);
		}
		if (gate!=null) {
			roomLParams.addBodyParameter("gate", gate);
		}
		if (lounge!=null) {
			roomLParams.addBodyParameter("lounge", lounge);
		}
		
		roomLParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(roomLParams));
		globalUtils.logHttpRequest("http://m.lounge.example/airAlliance/airportProduct/apLTProduct", roomLParams);
		mLtHttpUtils.send(HttpRequest.HttpMethod.POST, "http://m.lounge.example/airAlliance/airportProduct/apLTProduct", roomLParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				Log.d(TAG, "getLtRoomList:onFailure msg=" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.d(TAG, "getLtRoomList:onSuccess responseInfo=" + responseInfo.result);
				LogUtils.d("==========="+responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					//当前接口查询正确状态码：1000
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject data = jsonObject.getJSONObject("data");
						JSONArray loungeData = data.getJSONArray("loungeData");
						
						// Every lounge that fails to parse is skipped inside analyzeLoungeDatas,
						// so this list can be shorter than loungeData.
						ArrayList<LongTengServerRoomInfo> roomList = analyzeLoungeDatas(loungeData);
						
						JSONArray terminals = data.getJSONArray("terminal");
						ArrayList<String> terminalList = new ArrayList<String>();
						// The "all" choice goes first so it sits at index 0; a terminal array
						// ["T1","T2"] gives ["所有","T1","T2"].
						terminalList.add("所有");
						for (int i = 0; i < terminals.length(); i++) {
							terminalList.add(terminals.getString(i));
						}
						
						JSONArray areas = data.getJSONArray("area");
						ArrayList<String> areaList = new ArrayList<String>();
						areaList.add("所有");
						for (int i = 0; i < areas.length(); i++) {
							// Only the area codes "1" and "2" get a label, and any other code is
							// dropped; ["2","3"] gives ["所有","国际出发区"].
							if("1".equals(areas.getString(i))){
								areaList.add("国内出发区");
							}else if("2".equals(areas.getString(i))){
								areaList.add("国际出发区");
							}
							
						}
						
						// The three lists are stored under fixed keys as raw ArrayLists, so the
						// receiver must look them up by these names and cast each one.
						HashMap<String, ArrayList> roomData = new HashMap<String, ArrayList>();
						roomData.put("roomList", roomList);
						roomData.put("terminalList", terminalList);
						roomData.put("areaList", areaList);
						// Whenever code is 1000, this message is sent even if all three lists hold
						// only their defaults.
						Message msg = handler.obtainMessage();
						// 贵宾厅列表
						msg.what = 65284;
						msg.obj = roomData;
						handler.sendMessage(msg);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			

		});

	}
	
	
	

	/**
	 * 解析loungeData
	 */
	private ArrayList<LongTengServerRoomInfo> analyzeLoungeDatas(
			JSONArray loungeDatas) {
		// A null or empty input yields an empty list, never null.
		ArrayList<LongTengServerRoomInfo> list = new ArrayList<LongTengServerRoomInfo>();
		if(loungeDatas!=null && loungeDatas.length()>0){
			for (int i = 0; i < loungeDatas.length(); i++) {
				// The try wraps one lounge at a time, so a malformed entry is dropped and the loop
				// carries on with the next.
				try {
					JSONObject lounge = loungeDatas.getJSONObject(i);
					JSONObject loungeInfo = lounge.getJSONObject("lounge");
						
						LongTengServerRoomInfo bean = new LongTengServerRoomInfo();
						//解析serverItem
						JSONObject iOInfo = loungeInfo.getJSONObject("serverItems");
						JSONArray classItem = iOInfo.getJSONArray("classItem");
						// serverItems is set only when classItem has entries; otherwise the bean
						// keeps whatever default it starts with.
						if(classItem.length()>0){
							ArrayList<LongTengServiceInfo> mServiceList = new ArrayList<LongTengServiceInfo>();
							for (int k = 0;k<classItem.length();k++){
								
								JSONObject classItemObj = (JSONObject)classItem.get(k);
								JSONObject itemsObject = classItemObj.getJSONObject("items");
								JSONArray itemArray = itemsObject.getJSONArray("item");
								if(itemArray.length()>0){
									for (int j=0;j<itemArray.length();j++){
										LongTengServiceInfo item = new LongTengServiceInfo();
										item.setName(itemArray.getString(j));
										item.setImageRId(new LongTengMacro(mContext).getRidServiceFromName(itemArray.getString(j)));
										mServiceList.add(item);
									}
								}
								
							}
							bean.setServerItems(mServiceList);
						}
						
						// Each getString throws when its key is missing, which abandons this
						// lounge before list.add runs.
						bean.setFdloungecode(loungeInfo.getString("fdloungecode"));
						bean.setFdairprotcode(loungeInfo.getString("fdairprotcode"));
						bean.setFdname(loungeInfo.getString("fdname"));//贵宾厅名称
						bean.setFdlastprice(loungeInfo.getString("fdlastprice"));
						bean.setLoungetype(loungeInfo.getString("loungetype"));
						bean.setFdlocationguide(loungeInfo.getString("fdlocationguide"));
						bean.setFdterminal(loungeInfo.getString("fdterminal"));
						bean.setFdinspection(loungeInfo.getString("fdinspection"));
						bean.setFdboardinggate(loungeInfo.getString("fdboardinggate"));
						bean.setFdremark(loungeInfo.getString("fdremark"));//备注
						bean.setFdlocation(loungeInfo.getString("fdlocation"));
						bean.setFdregion(loungeInfo.getString("fdregion"));
						bean.setImagesList(loungeInfo.getString("imagesList"));//厅图片串
						bean.setFdbusinesshours(loungeInfo.getString("fdbusinesshours"));//营业时间
						bean.setFdrule(loungeInfo.getString("fdrule"));
						bean.setFdservicehr(loungeInfo.getString("fdservicehr"));
						bean.setFdchildren(loungeInfo.getString("fdchildren"));
						bean.setFdimgurl(loungeInfo.getString("fdimgurl"));
						bean.setLoungecode(loungeInfo.getString("loungecode"));
						bean.setSaleCount(loungeInfo.getString("saleCount"));//销售笔数
						bean.setOpinionPer(loungeInfo.getString("opinionPer"));//好评百分比
						bean.setHot(loungeInfo.getString("hot"));//热门贵宾厅标识位
						list.add(bean);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
		return list;
		
	}

	/**
	 * Reassigned on every longTengCity call; the callback adds into whichever list this field
	 * holds when it runs.
	 */
	private List<CityModel> cityModels;
	/**
	 * Scratch reference that is overwritten for each parsed airport before it is added to
	 * cityModels.
	 */
	private CityModel cityModel;
	public List<CityModel> longTengCity(final Handler mHandle, String airPortType) {

		// Dedicated client with a 90000 ms timeout instead of the shared 6000 ms one.
		HttpUtils htUtils = new HttpUtils(90000);
		// The returned list is this same object, which the request callback fills later. It is
		// still empty when the method returns, so callers should use the list carried by the
		// handler message.
		cityModels = new ArrayList<CityModel>();

		PCRequestParams ticketParams = new PCRequestParams(mContext);
		// airportType is added before the sign so the signature covers it.
		ticketParams.addBodyParameter("airportType", airPortType);
		
		ticketParams.addBodyParameter("sign",
				globalUtils.requestParams2EncryptString(ticketParams));
		globalUtils.logHttpRequest("http://m.lounge.example/airAlliance/airportProduct/apLTlist",
				ticketParams);
		htUtils.send(HttpRequest.HttpMethod.POST,
				"http://m.lounge.example/airAlliance/airportProduct/apLTlist", ticketParams,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String msgs) {
						// A network failure sends what 52 with no obj.
						LogUtils.e(msgs, e);
						Message msg = mHandle.obtainMessage();
						msg.what = 52;
						mHandle.sendMessage(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d("asdfgh", "机场列表查询结果----------->"
								+ responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							//当前接口查询正确状态码：1000
							if (jsonObject.getString("code").equals("1000")) {
								JSONObject dataObject = jsonObject.getJSONObject("data");
								JSONArray jsonArray = dataObject.getJSONArray("airport");
								if (jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject2 = jsonArray
												.getJSONObject(i);
										cityModel = new CityModel();
										// optString yields an empty string for a missing key, so
										// an airport entry with absent fields is still added.
										cityModel.setAirportCode(jsonObject2.optString("code"));
										cityModel.setAirportName(jsonObject2.optString("name"));
										cityModel.setAirportCity(jsonObject2.optString("city"));
										cityModel.setAirportPinyin(jsonObject2.optString("cityPinYin"));
										
										cityModel.setAirportShortPinyin(jsonObject2.optString("namePinYin"));
										cityModel.setAirportType(jsonObject2.optString("type"));
										cityModel.setProvince(jsonObject2.optString("province"));
										
										cityModel.setCountry(jsonObject2.optString("country"));
										cityModel.setContinent(jsonObject2.optString("continent"));
										cityModel.setIsRecommend(jsonObject2.optString("hot"));
										
										cityModels.add(cityModel);
									}
								}
								
								// Code 1000 with at least one airport sends what 16 carrying the
								// list; code 1000 with an empty airport array sends what 52.
								if (cityModels.size() > 0) {
									Message msg = mHandle.obtainMessage();
									msg.what = 16;
									msg.obj = cityModels;
									mHandle.sendMessage(msg);
								} else {
									Message msg = mHandle.obtainMessage();
									msg.what = 52;
									mHandle.sendMessage(msg);
								}
								
							} else {
								// Any code other than 1000 sends what 53 and toasts the server's
								// "message", which is an empty string when that key is absent.
								Message msg = mHandle.obtainMessage();
								msg.what = 53;
								mHandle.sendMessage(msg);
								cost.toast(mContext,
										jsonObject.optString("message"));
							}
						} catch (JSONException e) {
							// Malformed JSON sends no message at all.
							e.printStackTrace();
						}
					}
				});

		return cityModels;

	}



	//下龙腾订单
	public void LongTengOrder(String fdName, String useDate, String concactName, String concactTel, String loungeType, String fdAirprotcode,
			String country, String email, String totalAmount, String payAmount, String fdLastprice, String fdLocationguide,
			String fdTerminal, String fdInspection, String fdBoardinggate, String fdRemark,String fdLocation,String fdLoungecode,
			String fdRegion, String personNum, String orderName, final Handler mHandler) {
		
        // All 21 order fields are added in this fixed order before the sign, and amounts and
        // counts are passed through as the caller's strings unchanged.
        PCRequestParams params = new PCRequestParams(mContext);
		
		params.addBodyParameter("fdName", fdName);
		params.addBodyParameter("useDate", useDate);
		params.addBodyParameter("concactName", concactName);
		params.addBodyParameter("concactTel", concactTel);
		params.addBodyParameter("loungeType", loungeType);
		params.addBodyParameter("fdAirprotcode", fdAirprotcode);
		
		params.addBodyParameter("country", country);
		params.addBodyParameter("email", email);
		params.addBodyParameter("totalAmount", totalAmount);
		params.addBodyParameter("payAmount", payAmount);
		params.addBodyParameter("fdLastprice", fdLastprice);
		params.addBodyParameter("fdLocationguide", fdLocationguide);
		
		params.addBodyParameter("fdTerminal", fdTerminal);
		params.addBodyParameter("fdInspection", fdInspection);
		params.addBodyParameter("fdBoardinggate", fdBoardinggate);
		params.addBodyParameter("fdRemark", fdRemark);
		params.addBodyParameter("fdLocation", fdLocation);
		params.addBodyParameter("fdLoungecode", fdLoungecode);
		params.addBodyParameter("fdRegion",fdRegion);
		params.addBodyParameter("personNum", personNum);
		params.addBodyParameter("orderName", orderName);
		
		params.addBodyParameter("sign",
				globalUtils.requestParams2EncryptString(params));
		globalUtils.logHttpRequest("http://m.lounge.example/airAlliance/airportLTOrder/saveLTOrder", params);
		mLtHttpUtils.send(HttpRequest.HttpMethod.POST, "http://m.lounge.example/airAlliance/airportLTOrder/saveLTOrder", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException e, String msg) {
						Log.d(TAG, "getLtAirportList:onFailure msg=" + msg);
						// A transport failure broadcasts the cancel action and sends nothing to
						// mHandler.
						Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
						mContext.sendBroadcast(intent);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d("------龙腾下单responseInfo=" + responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							//当前接口查询正确状态码：1000
							if (jsonObject.getString("code").equals("1000")) {
								JSONObject dataJson = jsonObject.getJSONObject("data");
								LogUtils.d("data==="+dataJson.toString());
								
								// Gson maps the "data" object onto SaveOrderBean, which is passed
								// as obj with what 64.
								Gson gson = new Gson();
								Type type = new TypeToken<SaveOrderBean>(){}.getType();
								SaveOrderBean saveOrderBean = gson.fromJson(dataJson.toString(), type);
								LogUtils.d("有数据就回应一下。。。"+saveOrderBean.toString());
								Message msg = mHandler.obtainMessage();
								msg.what = 64;
								msg.obj = saveOrderBean;
								mHandler.sendMessage(msg);
								
							} else {
								// A non-1000 code also broadcasts the cancel action, while a JSON
								// parse error produces neither the broadcast nor a message.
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
