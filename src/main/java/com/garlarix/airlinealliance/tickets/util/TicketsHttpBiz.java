/*
 * Sends the ticket screens' HTTP requests (flight search, airport list, fare confirmation,
 * booking, coupon sharing, banner and insurance prompt) and reports each outcome to a
 * caller-supplied Handler as a Message whose what field carries the result kind. Most methods
 * build a PCRequestParams, append a "sign" derived from the parameters already added, POST it
 * through the shared xUtils client, and parse the JSON reply, taking code "1000" as the success
 * branch. Several replies are also written into static fields on cost (flight data, cache keys,
 * confirmation keys, order number, city list), and later calls read cost fields such as selecttype
 * and the search inputs. Requests are asynchronous, so the Handler hears back only after the
 * method has returned.
 */
package com.garlarix.airlinealliance.tickets.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.start.activity.CityContent;
import com.garlarix.airlinealliance.tickets.bean.CityModel;
import com.garlarix.airlinealliance.tickets.bean.FlightConfirmRequestBean;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.bean.SearchPromptData;
import com.garlarix.airlinealliance.tickets.bean.ShareCouponsData;
import com.garlarix.airlinealliance.tickets.bean.ShareCouponsWeixinData;
import com.garlarix.airlinealliance.tickets.bean.TicketArchBean;
import com.garlarix.airlinealliance.tickets.bean.TicketBannerData;
import com.garlarix.airlinealliance.tickets.bean.TicketFlightData;
import com.garlarix.airlinealliance.tickets.bean.TicketOrderBaseRequest;
import com.garlarix.airlinealliance.tickets.bean.TicketOrderData;
import com.garlarix.airlinealliance.tickets.bean.TicketPriceInsureData;
import com.garlarix.airlinealliance.util.Contant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:机票相关的网络请求
 * @File:TicketsHttpBiz.java
 */
@SuppressWarnings({ "rawtypes", "deprecation" })
public class TicketsHttpBiz {
	// Static, so it is shared by every instance; each constructor call replaces it, and earlier
	// instances then send through the newest client.
	public static HttpUtils ticksHttpUtils;
	Context mContext;
	// Holds the last parsed flight search result; each successful searchTicket reply overwrites
	// it.
	TicketFlightData data;
	private CityModel cityModel;
	// List handed back by citySelect and filled later by its callback; a new list is created on
	// each citySelect call.
	private List<CityModel> cityModels;
	PtbFlightInfoBean flightInfoBean;
	List<PtbFlightInfoBean> flightInfoBeans;
	com.garlarix.airlinealliance.base.asynchttp.HttpUtils_2 httpUtils;
	// Produces the "sign" value for each signed request and logs outgoing requests.
	RequestParamsEncryptString globalUtils;

	public TicketsHttpBiz(Context ptbContext) {
		mContext = ptbContext;
		// A connection timeout of 120 * 1000 = 120000 ms is used for every request sent through
		// the shared client.
		ticksHttpUtils = new HttpUtils(120 * 1000);
		httpUtils = new com.garlarix.airlinealliance.base.asynchttp.HttpUtils_2(mContext);
		globalUtils = new RequestParamsEncryptString();
	}

	/**
	 * 网络不稳定
	 */
	public void badWLAN() {
		// Broadcasts Contant.BRODCASE_SEND_CANCEL to any registered receivers, then shows the same
		// unstable-network toast as the failure callbacks.
		Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
		mContext.sendBroadcast(inten);
		cost.toast(mContext, "网络不稳定，请稍后重试！");
	}

	/**
	 * 航班查询
	 */
	public void searchTicket(final Handler mHandle) {
		// All five search inputs come from static fields on cost, so the caller must set orgCity,
		// dstCity, tripType, takeoffDate and seatclass before calling.
		String url = "http://m.tickets.example/airAlliance/flight/query1_2?";
		PCRequestParams ticketParams = new PCRequestParams(mContext);
		ticketParams.addBodyParameter("orgCity", cost.orgCity);
		LogUtils.d("------------orgCity-----PEK--->" + cost.orgCity);
		ticketParams.addBodyParameter("dstCity", cost.dstCity);
		LogUtils.d("------------dstCity-------->" + cost.dstCity);
		ticketParams.addBodyParameter("tripType", cost.tripType);
		LogUtils.d("------------tripType-------->" + cost.tripType);
		ticketParams.addBodyParameter("takeoffDate", cost.takeoffDate);
		LogUtils.d("------------takeoffDate-------->" + cost.takeoffDate);
		ticketParams.addBodyParameter("seatClass", cost.seatclass);
		LogUtils.d("------------cost.seatClass----->" + cost.seatclass);
		// The sign is computed from the params object as it stands, so it is added after every
		// other body parameter; anything added later would be left out of it.
		ticketParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(ticketParams));
		globalUtils.logHttpRequest(url, ticketParams);
		ticksHttpUtils.send(HttpRequest.HttpMethod.POST, url, ticketParams, new RequestCallBack<String>() {

			// Transport failures send what 52 and show a toast; the caller gets no data object in
			// this case.
			@Override
			public void onFailure(HttpException e, String msgs) {
				LogUtils.e(msgs, e);
				Message msg = mHandle.obtainMessage();
				msg.what = 52;
				mHandle.sendMessage(msg);
				cost.toast(mContext, "网络不稳定，请稍后重试！");
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.d("asdfgh", "查询航班查询结果----------->" + info.result);
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					// A reply with no "code" field makes getString throw JSONException, which the
					// catch below only prints, so the Handler receives no Message for it.
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject object = jsonObject.getJSONObject("data");

						data = JSON.parseObject(object.toString(), TicketFlightData.class);
						// A successful code with a null flightItems list is reported exactly like
						// a transport failure, with what 52 and the same toast.
						if (data.getFlightItems() == null) {
							Message msg = mHandle.obtainMessage();
							msg.what = 52;
							mHandle.sendMessage(msg);
							cost.toast(mContext, "网络不稳定，请稍后重试！");
						} else {
							Log.d("asdfgh", "查询航班查询结果----------->" + data.getFlightItems().size());
							// On success the Handler gets what 16 with the TicketFlightData in
							// obj; the same object and its cacheKey and muCacheKey are then stored
							// on cost for the later fare and booking steps.
							Message mesg = mHandle.obtainMessage();
							mesg.what = 16;
							mesg.obj = data;
							mHandle.sendMessage(mesg);
							cost.flightData = data;
							if (data != null) {
								cost.cacheKey = data.getCacheKey();
								cost.muCacheKey = data.getMuCacheKey();

							}
						}
					} else {
						// Any code other than "1000" sends what 53 and toasts the server's own
						// "message" text, which optString turns into an empty string when it is
						// absent.
						Message msg = mHandle.obtainMessage();
						msg.what = 53;
						mHandle.sendMessage(msg);
						cost.toast(mContext, jsonObject.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		Handler handler = new Handler() {

			@SuppressWarnings("static-access")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 16:
					try {
						LogUtils.d("--------------网络请求中断------------");
						ticksHttpUtils.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					break;

				}
			}

		};
	}

	/**
	 * 城市列表查询接口
	 */
	public List<CityModel> citySelect(final Handler mHandle) {

		// Uses its own client with a 90 * 1000 = 90000 ms timeout instead of the shared one, so
		// this request does not depend on the shared instance.
		HttpUtils htUtils = new HttpUtils(90 * 1000);
		// The list is returned before the reply arrives, so callers see it empty at first and
		// filled only once onSuccess has added the airports.
		cityModels = new ArrayList<CityModel>();
		String url = "http://m.tickets.example/airAlliance/flightCommon/queryFlightAirPort?";
		PCRequestParams ticketParams = new PCRequestParams(mContext);
		ticketParams.addBodyParameter("airPortType", "D");
		ticketParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(ticketParams));

		htUtils.send(HttpRequest.HttpMethod.POST,
				url, ticketParams, new RequestCallBack<String>() {

					// Unlike searchTicket, a transport failure here sends what 52 without a toast.
					@Override
					public void onFailure(HttpException e, String msgs) {
						LogUtils.e(msgs, e);
						Message msg = mHandle.obtainMessage();
						msg.what = 52;
						mHandle.sendMessage(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.d("asdfgh", "机场列表查询结果----------->" + info.result);
						try {
							JSONObject jsonObject = new JSONObject(info.result);
							if (jsonObject.getString("code").equals("1000")) {
								JSONArray array = jsonObject.getJSONArray("data");
								// Each array element becomes one CityModel; optInt and optString
								// yield 0 or an empty string for missing keys instead of throwing,
								// and selectNum always starts at 0.
								for (int i = 0; i < array.length(); i++) {
									JSONObject object = array.getJSONObject(i);
									cityModel = new CityModel();
									cityModel.setId(object.optInt("id"));
									cityModel.setAirportCode(object.optString("airportCode"));
									cityModel.setAirportName(object.optString("airportName"));
									cityModel.setAirportCity(object.optString("airportCity"));
									cityModel
											.setAirportPinyin(object.optString("airportPinyin"));
									cityModel.setAirportShortPinyin(object
											.optString("airportShortPinyin"));
									cityModel.setAirportType(object.optString("airportType"));
									cityModel.setStatus(object.optString("status"));
									cityModel.setIsRecommend(object.optString("isRecommend"));
									cityModel.setSelectNum(0);
									cityModels.add(cityModel);
								}
								// The same list object is published to CityContent.citys and
								// cost.cityNames; the cast succeeds because the list was created
								// as an ArrayList above.
								CityContent.citys = cityModels;
								cost.cityNames = (ArrayList<CityModel>) cityModels;
								// An empty "data" array sends no Message at all, so the Handler is
								// not told that zero airports came back.
								if (cityModels.size() > 0) {
									Message msgSucc = mHandle.obtainMessage();
									msgSucc.what = 16;
									mHandle.sendMessage(msgSucc);
								}
							} else {
								Message msg = mHandle.obtainMessage();
								msg.what = 53;
								mHandle.sendMessage(msg);
								cost.toast(mContext, jsonObject.optString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

		return cityModels;
	}

	/**
	 * 机票运价确认
	 */
	public void priceSearch(List<FlightConfirmRequestBean> list, final Handler mHandle) {
		// Each request bean becomes one indexed group of fields; for example two segments produce
		// confirmRequest[0].airline and confirmRequest[1].airline, and so on for every field.
		String url = "http://m.tickets.example/airAlliance/flight/confirm1_2?";
		PCRequestParams params = new PCRequestParams(mContext);
	

		for (int i = 0; i < list.size(); i++) {
			params.addBodyParameter("confirmRequest[" + i + "].airline", list.get(i).getAirline());
			params.addBodyParameter("confirmRequest[" + i + "].deptCode", list.get(i).getDeptCode());
			params.addBodyParameter("confirmRequest[" + i + "].arrCode", list.get(i).getArrCode());
			params.addBodyParameter("confirmRequest[" + i + "].arrDate", list.get(i).getArrivalDate());
			params.addBodyParameter("confirmRequest[" + i + "].arrTime", list.get(i).getArrivalTime());
			params.addBodyParameter("confirmRequest[" + i + "].deptDate", list.get(i).getTakeOffDate());
			params.addBodyParameter("confirmRequest[" + i + "].deptTime", list.get(i).getTakeOffTime());
			params.addBodyParameter("confirmRequest[" + i + "].flightNo", list.get(i).getFlightGroupNo());
			params.addBodyParameter("confirmRequest[" + i + "].cabinCode", list.get(i).getCabinCode());
			params.addBodyParameter("confirmRequest[" + i + "].cacheKey", list.get(i).getCacheKey());
			params.addBodyParameter("confirmRequest[" + i + "].type", list.get(i).getType());
			params.addBodyParameter("confirmRequest[" + i + "].cabinType", list.get(i).getCabinType());
			params.addBodyParameter("confirmRequest[" + i + "].terminal", list.get(i).getTerminal());
			params.addBodyParameter("confirmRequest[" + i + "].arrTerminal", list.get(i).getArrTerminal());
			params.addBodyParameter("confirmRequest[" + i + "].productCode", list.get(i).getProductCode());
			params.addBodyParameter("confirmRequest[" + i + "].muCacheKey", list.get(i).getMuCacheKey());
			params.addBodyParameter("confirmRequest[" + i + "].ei", list.get(i).getEi());
			params.addBodyParameter("confirmRequest[" + i + "].flightStyle", list.get(i).getFlightStyle());
			params.addBodyParameter("confirmRequest[" + i + "].isMeal", list.get(i).getIsMeal());
			// Price and the two taxes go through String.valueOf because addBodyParameter takes
			// strings.
			params.addBodyParameter("confirmRequest[" + i + "].price", String.valueOf(list.get(i).getPrice()));
			params.addBodyParameter("confirmRequest[" + i + "].fuelTax", String.valueOf(list.get(i).getFuelTax()));
			params.addBodyParameter("confirmRequest[" + i + "].airportTax", String.valueOf(list.get(i).getAirportTax()));
			params.addBodyParameter("confirmRequest[" + i + "].cabinName", list.get(i).getCabinName());
			LogUtils.d("list.get(i).getFlightStyle()=============" + list.get(i).getFlightStyle());
		}
		// Added last so the sign covers every confirmRequest field built in the loop.
		params.addBodyParameter("sign", globalUtils.requestParams2EncryptString(params));
		globalUtils.logHttpRequest(url, params);
		ticksHttpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msgs) {
				LogUtils.e(msgs, e);
				Message msg = mHandle.obtainMessage();
				msg.what = 52;
				mHandle.sendMessage(msg);
				cost.toast(mContext, "网络不稳定，请稍后重试！");
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.d("asdfgh", "机票运价查询结果----------->" + info.result);
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject object = jsonObject.getJSONObject("data");
						TicketPriceInsureData priceInsureData = JSON.parseObject(object.toString(),
								TicketPriceInsureData.class);

						// 收集各航段的确认缓存key
						List<String> keys = new ArrayList<String>();
						// Collects one confirmCacheKey per response entry, in response order, into
						// cost.keyList for the booking step.
						for (int j = 0; j < priceInsureData.getConfirmResponse().size(); j++) {

							String key = priceInsureData.getConfirmResponse().get(j).getConfirmCacheKey();
							keys.add(key);

						}
						cost.keyList = keys;

						// what 16 carries the parsed TicketPriceInsureData in obj, after
						// cost.keyList has been set.
						Message msg = mHandle.obtainMessage();
						msg.what = 16;
						msg.obj = priceInsureData;
						mHandle.sendMessage(msg);
					} else {
						Message msg = mHandle.obtainMessage();
						msg.what = 53;
						mHandle.sendMessage(msg);
						cost.toast(mContext, jsonObject.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 机票预订
	 */
	public void bookOrder(final TicketArchBean bean, ArrayList<PersonSearchPassangerBean> mlist, List<TicketOrderBaseRequest> request, String pri,
			String insurPri, final Handler mHandler) {
		String url = "https://m.tickets.example/airAlliance/flight/book1_2?";
		PCRequestParams params = new PCRequestParams(mContext);
		// adultNum is the passenger list size; for example three passengers send "3", while
		// childNum is fixed at "0" and every passenger is sent with passengerType "0".
		params.addBodyParameter("adultNum", String.valueOf(mlist.size()));
		LogUtils.d("-------adultNum----------->" + String.valueOf(mlist.size()));
		// When cost.selecttype is "go" only request entry 0 is sent; any other value sends entries
		// 0 and 1, so request must then hold at least two items or get(1) throws
		// IndexOutOfBoundsException.
		if (cost.selecttype.equals("go")) {
			getLog(request, 0);
			params.addBodyParameter("baseRequest[0].airline", request.get(0).getAirline());
			params.addBodyParameter("baseRequest[0].airportTax", request.get(0).getAirportTax());
			params.addBodyParameter("baseRequest[0].confirmCacheKey", request.get(0).getConfirmCacheKey());
			params.addBodyParameter("baseRequest[0].flightGroupNo", request.get(0).getFlightGroupNo());
			params.addBodyParameter("baseRequest[0].fuelTax", request.get(0).getFuelTax());
			params.addBodyParameter("baseRequest[0].policyId", request.get(0).getPolicyId());
			params.addBodyParameter("baseRequest[0].price", request.get(0).getPrice());
			params.addBodyParameter("baseRequest[0].ticketPrice", request.get(0).getTicketPrice());
			params.addBodyParameter("baseRequest[0].type", request.get(0).getType());
			params.addBodyParameter("baseRequest[0].pointDesc", request.get(0).getPointDesc());
			params.addBodyParameter("baseRequest[0].cabinName", request.get(0).getCabinName());
		} else {
			getLog(request, 1);

			params.addBodyParameter("baseRequest[0].airline", request.get(0).getAirline());

			params.addBodyParameter("baseRequest[0].airportTax", request.get(0).getAirportTax());

			params.addBodyParameter("baseRequest[0].confirmCacheKey", request.get(0).getConfirmCacheKey());

			params.addBodyParameter("baseRequest[0].flightGroupNo", request.get(0).getFlightGroupNo());

			params.addBodyParameter("baseRequest[0].fuelTax", request.get(0).getFuelTax());

			params.addBodyParameter("baseRequest[0].policyId", request.get(0).getPolicyId());

			params.addBodyParameter("baseRequest[0].price", request.get(0).getPrice());

			params.addBodyParameter("baseRequest[0].ticketPrice", request.get(0).getTicketPrice());

			params.addBodyParameter("baseRequest[0].type", request.get(0).getType());
			params.addBodyParameter("baseRequest[0].pointDesc", request.get(0).getPointDesc());
			params.addBodyParameter("baseRequest[0].cabinName", request.get(0).getCabinName());

			params.addBodyParameter("baseRequest[1].airline", request.get(1).getAirline());
			params.addBodyParameter("baseRequest[1].airportTax", request.get(1).getAirportTax());
			params.addBodyParameter("baseRequest[1].confirmCacheKey", request.get(1).getConfirmCacheKey());
			params.addBodyParameter("baseRequest[1].flightGroupNo", request.get(1).getFlightGroupNo());
			params.addBodyParameter("baseRequest[1].fuelTax", request.get(1).getFuelTax());
			params.addBodyParameter("baseRequest[1].policyId", request.get(1).getPolicyId());
			params.addBodyParameter("baseRequest[1].price", request.get(1).getPrice());
			params.addBodyParameter("baseRequest[1].ticketPrice", request.get(1).getTicketPrice());
			params.addBodyParameter("baseRequest[1].type", request.get(1).getType());
			params.addBodyParameter("baseRequest[1].pointDesc", request.get(1).getPointDesc());
			params.addBodyParameter("baseRequest[1].cabinName", request.get(1).getCabinName());
		}
		params.addBodyParameter("childNum", "0");
		// Both contact fields come from the last entry of Contant.TicketCommonContant.contactInfo,
		// so an empty list throws before the request is sent.
		params.addBodyParameter("contactMobile",
				(Contant.TicketCommonContant.contactInfo.get(Contant.TicketCommonContant.contactInfo.size() - 1)).getContactMobile());
		params.addBodyParameter("contactName",
				(Contant.TicketCommonContant.contactInfo.get(Contant.TicketCommonContant.contactInfo.size() - 1)).getContactName());
		// One passengerInfos group per passenger, indexed from 0 in list order, with the name
		// taken from getFirstName.
		for (int i = 0; i < mlist.size(); i++) {
			params.addBodyParameter("passengerInfos[" + i + "].gender", mlist.get(i).getGender());
			params.addBodyParameter("passengerInfos[" + i + "].idNo", mlist.get(i).getCardId());
			params.addBodyParameter("passengerInfos[" + i + "].idType", mlist.get(i).getCardType());
			params.addBodyParameter("passengerInfos[" + i + "].passengerName", mlist.get(i).getFirstName());
			params.addBodyParameter("passengerInfos[" + i + "].passengerType", "0");

		}
		// payAmount takes insurPri and totalAmount takes pri, in that order of the method's
		// arguments.
		params.addBodyParameter("payAmount", insurPri);
		LogUtils.d("-------payAmount----------->" + insurPri);
		params.addBodyParameter("totalAmount", pri);
		LogUtils.d("-------totalAmount----------->" + pri);
		// Delivery address and coupon code come from the TicketArchBean passed in, and each value
		// is logged as it is added.
		params.addBodyParameter("address.sendType", bean.getSendType());
		LogUtils.d("-------sendType----------->" + bean.getSendType());
		params.addBodyParameter("address.recipientName", bean.getRecipientName());
		LogUtils.d("-------recipientName----------->" + bean.getRecipientName());
		params.addBodyParameter("address.mobileNo", bean.getMobileNo());
		LogUtils.d("-------mobileNo----------->" + bean.getMobileNo());
		params.addBodyParameter("address.sendCity", bean.getSendCity());
		LogUtils.d("-------sendCity----------->" + bean.getSendCity());
		params.addBodyParameter("address.sendDetail", bean.getSendDetail());
		LogUtils.d("-------sendDetail----------->" + bean.getSendDetail());
		params.addBodyParameter("couponCode", bean.getCouponCode());
		LogUtils.d("-------couponCode----------->" + bean.getCouponCode());
		// Signed only after all segment, passenger, amount and address fields so none are left out
		// of the sign.
		params.addBodyParameter("sign", globalUtils.requestParams2EncryptString(params));
		globalUtils.logHttpRequest(url, params);
		ticksHttpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msgs) {
				LogUtils.e(msgs, e);
				Message msg = mHandler.obtainMessage();
				msg.what = 52;
				mHandler.sendMessage(msg);
				cost.toast(mContext, "网络不稳定，请稍后重试！");
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.d("asdfgh", "----机票订单查询结果------->" + info.result);
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					// Code "1000" stores the order number on cost.ordernum and sends what 16 with
					// no obj, so the caller reads the number from cost.
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject object = jsonObject.getJSONObject("data");
						TicketOrderData data = JSON.parseObject(object.toString(), TicketOrderData.class);
						cost.ordernum = data.getOrderNum();
						Message message = mHandler.obtainMessage();
						message.what = 16;
						mHandler.sendMessage(message);
					} else if (jsonObject.getString("code").equals("10010")) {
						Message msg = mHandler.obtainMessage();
						msg.what = 53;
						mHandler.sendMessage(msg);
						cost.toast(mContext, jsonObject.optString("message"));
					} else {
						Message msg = mHandler.obtainMessage();
						msg.what = 54;
						mHandler.sendMessage(msg);
						cost.toast(mContext, "系统异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 打印机票预订的航段参数
	 */
	private void getLog(List<TicketOrderBaseRequest> request, int i) {
		// Logs every entry of request, indexed by j, including entries beyond the one or two that
		// the booking methods send.
		for (int j = 0; j < request.size(); j++) {
			LogUtils.d("-----机票预订getAirline-" + j + "---->" + request.get(j).getAirline());
			LogUtils.d("-----机票预订getAirportTax" + j + "----->" + request.get(j).getAirportTax());
			LogUtils.d("-----机票预订getConfirmCacheKey" + j + "----->" + request.get(j).getConfirmCacheKey());
			LogUtils.d("-----机票预订getFuelTax" + j + "----->" + request.get(j).getFuelTax());
			LogUtils.d("-----机票预订getFlightGroupNo" + j + "----->" + request.get(j).getFlightGroupNo());
			LogUtils.d("-----机票预订getPolicyId" + j + "----->" + request.get(j).getPolicyId());
			LogUtils.d("-----机票预订getPrice" + j + "----->" + request.get(j).getPrice());
			LogUtils.d("-----机票预订getticketPrice" + j + "----->" + request.get(j).getTicketPrice());
		}

	}

	/**
	 * JsonHttp方法预定机票
	 */
	public void bookOrders(ArrayList<PersonSearchPassangerBean> mlist, List<TicketOrderBaseRequest> request, String pri, String insurPri,
			final Handler mHandler) {
		// Builds loopj RequestParams instead of PCRequestParams, so the user, device, version and
		// paging fields are set by hand here and no sign is added.
		RequestParams params = new RequestParams();
		params.put("userCode", Contant.userCode);
		params.put("deviceCode", "1");
		params.put("deviceType", "Android");
		params.put("versionNo", "1.0");
		params.put("pageModel.pageIndex", "0");
		params.put("pageModel.limit", "15");
		// adultNum is sent as the fixed string "0" here, whatever the size of mlist.
		params.put("adultNum", "0");
		if (cost.selecttype.equals("go")) {
			// Same go versus round-trip split as bookOrder, but airportTax is the fixed string
			// "50" for each segment rather than the value from request.
			params.put("baseRequest[0].airline", request.get(0).getAirline());

			params.put("baseRequest[0].airportTax", "50");

			params.put("baseRequest[0].confirmCacheKey", request.get(0).getConfirmCacheKey());

			params.put("baseRequest[0].flightGroupNo", request.get(0).getFlightGroupNo());

			params.put("baseRequest[0].fuelTax", request.get(0).getFuelTax());

			params.put("baseRequest[0].policyId", request.get(0).getPolicyId());

			params.put("baseRequest[0].price", request.get(0).getPrice());

		} else {
			getLog(request, 1);
			params.put("baseRequest[0].airline", request.get(0).getAirline());
			params.put("baseRequest[0].airportTax", "50");
			params.put("baseRequest[0].confirmCacheKey", request.get(0).getConfirmCacheKey());
			params.put("baseRequest[0].flightGroupNo", request.get(0).getFlightGroupNo());
			params.put("baseRequest[0].fuelTax", request.get(0).getFuelTax());
			params.put("baseRequest[0].policyId", request.get(0).getPolicyId());
			params.put("baseRequest[0].price", request.get(0).getPrice());

			params.put("baseRequest[1].airline", request.get(1).getAirline());
			params.put("baseRequest[1].airportTax", "50");
			params.put("baseRequest[1].confirmCacheKey", request.get(1).getConfirmCacheKey());
			params.put("baseRequest[1].flightGroupNo", request.get(1).getFlightGroupNo());
			params.put("baseRequest[1].fuelTax", request.get(1).getFuelTax());
			params.put("baseRequest[1].policyId", request.get(1).getPolicyId());
			params.put("baseRequest[1].price", request.get(1).getPrice());

		}
		params.put("childNum", "0");
		LogUtils.d("-------contactMobile----------->" + (Contant.TicketCommonContant.contactInfo
				.get(Contant.TicketCommonContant.contactInfo.size() - 1)).getContactMobile());
		LogUtils.d("-------contactName----------->"
				+ (Contant.TicketCommonContant.contactInfo.get(0)).getContactName());
		// As in bookOrder, both contact fields come from the last contactInfo entry.
		params.put("contactMobile",
				(Contant.TicketCommonContant.contactInfo.get(Contant.TicketCommonContant.contactInfo.size() - 1)).getContactMobile());
		params.put("contactName",
				(Contant.TicketCommonContant.contactInfo.get(Contant.TicketCommonContant.contactInfo.size() - 1)).getContactName());
		for (int i = 0; i < mlist.size(); i++) {
			LogUtils.d("-------------passengerInfos[" + i + "].gender------------->" + mlist.get(i).getGender());
			LogUtils.d("-------------passengerInfos[" + i + "].idNo------------->" + mlist.get(i).getCardId());
			LogUtils.d("-------------passengerInfos[" + i + "].idType------------->" + mlist.get(i).getCardType());
			LogUtils.d("-------------passengerInfos[" + i + "].passengerName------------->" + mlist.get(i).getFirstName());
			LogUtils.d("-------------passengerInfos[" + i + "].passengerType------------->" + mlist.get(i).getType());
			params.put("passengerInfos[" + i + "].gender", mlist.get(i).getGender());
			params.put("passengerInfos[" + i + "].idNo", mlist.get(i).getCardId());
			params.put("passengerInfos[" + i + "].idType", mlist.get(i).getCardType());
			params.put("passengerInfos[" + i + "].passengerName", mlist.get(i).getFirstName());
			params.put("passengerInfos[" + i + "].passengerType", "0");

		}
		params.put("payAmount", insurPri);
		params.put("totalAmount", pri);

		// Posts through the static HttpUtils_2.post rather than the shared xUtils client, so the
		// 120 s timeout set in the constructor does not apply here.
		com.garlarix.airlinealliance.base.asynchttp.HttpUtils_2.post("http://m.tickets.example/airAlliance/flight/book1_2?", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						Log.d("Tag", "object:" + response.toString());
						try {
							// Code "1000" stores the order number and sends what 16, matching
							// bookOrder's success path.
							if (response.getString("code").equals("1000")) {
								JSONObject object = response.getJSONObject("data");
								TicketOrderData data = JSON.parseObject(object.toString(), TicketOrderData.class);
								cost.ordernum = data.getOrderNum();
								Message msg = mHandler.obtainMessage();
								msg.what = 16;
								mHandler.sendMessage(msg);
							} else if (response.getString("code").equals("10010")) {
								badWLAN();
								cost.toast(mContext, response.optString("message"));
							} else {
								Message msg = mHandler.obtainMessage();
								msg.what = 54;
								mHandler.sendMessage(msg);
								cost.toast(mContext, "系统异常");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Both failure overloads go to the same helper, so the Handler sees what 52
					// whether or not an error body could be parsed as JSON.
					@Override
					public void onFailure(Throwable e, JSONObject errorResponse) {
						sendBookOrdersFailure(mHandler, e);
					}

					@Override
					public void onFailure(Throwable e, String content) {
						sendBookOrdersFailure(mHandler, e);
					}

				});
	}

	/**
	 * JsonHttp预定机票失败时通知调用方
	 */
	private void sendBookOrdersFailure(Handler mHandler, Throwable e) {
		// Logs the throwable, sends what 52 and shows the unstable-network toast, the same outcome
		// the xUtils-based methods give on transport failure.
		Log.e("Tag", "bookOrders failure", e);
		Message msg = mHandler.obtainMessage();
		msg.what = 52;
		mHandler.sendMessage(msg);
		cost.toast(mContext, "网络不稳定，请稍后重试！");
	}

	/**
	 * 分享优惠券
	 */
	public void shareCoupons(String orderId, final Handler mHandle) {
		// Only orderId and the sign are added to whatever PCRequestParams(mContext) already holds.
		PCRequestParams params = new PCRequestParams(mContext);
		params.addBodyParameter("orderId", orderId);
		params.addBodyParameter("sign", globalUtils.requestParams2EncryptString(params));
		ticksHttpUtils.send(HttpRequest.HttpMethod.POST, "http://m.tickets.example/airAlliance/userCoupon/shareCoupons?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msgs) {
				// Failure sends what 52 without a toast, unlike searchTicket and the booking
				// methods.
				LogUtils.e(msgs, e);
				Message msg = mHandle.obtainMessage();
				msg.what = 52;
				mHandle.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.d("asdfgh", "分享优惠券查询结果----------->" + info.result);
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject object = jsonObject.getJSONObject("data");
						ShareCouponsData couponsData = JSON.parseObject(object.toString(), ShareCouponsData.class);
						// what 16 carries the parsed ShareCouponsData in obj.
						Message msg = mHandle.obtainMessage();
						msg.what = 16;
						msg.obj = couponsData;
						mHandle.sendMessage(msg);
					} else {
						Message msg = mHandle.obtainMessage();
						msg.what = 53;
						mHandle.sendMessage(msg);
						cost.toast(mContext, jsonObject.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 微信分享优惠券
	 */
	public void reShareCoupons(String shareId, final Handler mHandle) {
		PCRequestParams params = new PCRequestParams(mContext);
		params.addBodyParameter("shareId", shareId);
		params.addBodyParameter("sign", globalUtils.requestParams2EncryptString(params));
		ticksHttpUtils.send(HttpRequest.HttpMethod.POST, "http://m.tickets.example/airAlliance/weixin/searchShare?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msgs) {
				LogUtils.e(msgs, e);
				Message msg = mHandle.obtainMessage();
				msg.what = 52;
				mHandle.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.d("asdfgh", "微信分享优惠券查询结果----------->" + info.result);
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject object = jsonObject.getJSONObject("data");
						ShareCouponsWeixinData couponsWeiXinData = JSON.parseObject(object.toString(), ShareCouponsWeixinData.class);
						// Success uses what 55 rather than 16, which lets a Handler shared with
						// shareCoupons tell the two replies apart.
						Message msg = mHandle.obtainMessage();
						msg.what = 55;
						msg.obj = couponsWeiXinData;
						mHandle.sendMessage(msg);
					} else {
						Message msg = mHandle.obtainMessage();
						msg.what = 53;
						mHandle.sendMessage(msg);
						cost.toast(mContext, jsonObject.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 机票预订首页的banner请求
	 */
	public void ticketBanner(final Handler mHandle) {
		PCRequestParams params = new PCRequestParams(mContext);
		// The banner request sends bannerCode "1" before the sign.
		params.addBodyParameter("bannerCode", "1");
		params.addBodyParameter("sign", globalUtils.requestParams2EncryptString(params));
		ticksHttpUtils.send(HttpRequest.HttpMethod.POST, "http://m.tickets.example/airAlliance/banner/searchBanners?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msgs) {
				LogUtils.e(msgs, e);
				Message msg = mHandle.obtainMessage();
				msg.what = 52;
				mHandle.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				LogUtils.d("机票预订首页banner----------->" + info.result);
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					if (jsonObject.getString("code").equals("1000")) {
						// The whole response object, not only its "data" field, is parsed into
						// TicketBannerData.
						TicketBannerData data = JSON.parseObject(jsonObject.toString(), TicketBannerData.class);
						Message msg = mHandle.obtainMessage();
						msg.what = 55;
						msg.obj = data;
						mHandle.sendMessage(msg);
					} else {
						Message msg = mHandle.obtainMessage();
						msg.what = 53;
						mHandle.sendMessage(msg);
						cost.toast(mContext, jsonObject.optString("message"));
					}
				} catch (JSONException e) {
					// Unlike the earlier methods, a JSON parse error here also reaches the Handler
					// as what 53, so the caller is not left waiting.
					e.printStackTrace();
					Message msg = mHandle.obtainMessage();
					msg.what = 53;
					mHandle.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * 机票预约-保险-弹出
	 */
	public void getInsuranceInfo(final Handler mHandle) {
		PCRequestParams params = new PCRequestParams(mContext);
		// Sends no body parameters of its own, only whatever PCRequestParams(mContext) supplies
		// plus the sign.
		params.addBodyParameter("sign", globalUtils.requestParams2EncryptString(params));
		ticksHttpUtils.send(HttpRequest.HttpMethod.POST, "http://m.tickets.example/airAlliance/promptMessage/searchPromptMessage?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msgs) {
				LogUtils.e(msgs, e);
				Message msg = mHandle.obtainMessage();
				msg.what = 52;
				mHandle.sendMessage(msg);
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				LogUtils.d("机票预订保险弹出请求----------->" + info.result);
				try {
					JSONObject jsonObject = new JSONObject(info.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject object = jsonObject.getJSONObject("data");
						// Fields are copied by hand with optString, so any missing key becomes an
						// empty string instead of throwing.
						SearchPromptData data = new SearchPromptData();
						data.setIsDisplay(object.optString("isDisplay").toString());
						data.setOrderNum(object.optString("orderNum").toString());
						data.setProductCode(object.optString("productCode").toString());
						data.setProductType(object.optString("productType").toString());
						Message msg = mHandle.obtainMessage();
						msg.what = 55;
						msg.obj = data;
						mHandle.sendMessage(msg);
					} else {
						// A non-"1000" code sends what 53 without a toast, so showing any message
						// is left to the Handler.
						Message msg = mHandle.obtainMessage();
						msg.what = 53;
						mHandle.sendMessage(msg);
					}
				} catch (JSONException e) {
					// Parse errors are reported as what 53 as well, giving the Handler one outcome
					// for every failed reply.
					e.printStackTrace();
					Message msg = mHandle.obtainMessage();
					msg.what = 53;
					mHandle.sendMessage(msg);
				}
			}
		});
	}

}
