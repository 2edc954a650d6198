/*
 * Sends signed form POSTs for insurance orders: cancelling by detail IDs or by order number,
 * listing orders, submitting a bank card for a payout, and reading the current claim and the
 * payout details. Each public method fills a PCRequestParams, appends a sign parameter computed
 * from what was added before it, and posts through the shared HttpUtils. Results come back
 * asynchronously. On a reply whose code is "1000" the caller's Handler gets a message with a fixed
 * what value (67, 69, 70, 71, 72 or 80); any other code shows the server's message in a toast.
 * Every request and callback uses the Context given to the constructor.
 */
package com.garlarix.airlinealliance.airport.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.airport.bean.AirportSeacherBean;
import com.garlarix.airlinealliance.airport.bean.InsurePaymentBean;
import com.garlarix.airlinealliance.airport.bean.InsurePushPeopleBean;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.personal.bean.PersonAirportDetailsInfo;
import com.garlarix.airlinealliance.util.Contant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance can serve many calls: all requests reuse the same HttpUtils and signer, while the
 * two bean fields are replaced at the start of their query methods.
 */
public class AirportCancelDetailsHttpSendBiz {

	HttpUtils httpUtils;
	Context mContext;

	RequestParamsEncryptString globalUtils;
	/**
	 * Payout details from the latest queryInsurePayment call, which are handed to the Handler
	 * under the key data.
	 */
	InsurePaymentBean insurePayment;
	/**
	 * Current claim record from the latest queryInsurePush call, which is handed to the Handler
	 * under the key data.
	 */
	InsurePushPeopleBean insurePeople;


	public AirportCancelDetailsHttpSendBiz(Context mContext) {
		super();
		this.mContext = mContext;

		// The argument is the connection timeout in milliseconds, so connecting may take up to 15
		// seconds before onFailure runs.
		httpUtils = new HttpUtils(15000);
		globalUtils = new RequestParamsEncryptString();
	}

	/**
	 * 取消保单--按明细ID
	 * 
	 */
	public void cancelAirport(
			final ArrayList<PersonAirportDetailsInfo> airportSearchList,
			final Handler mHandler) {

		String url = AirportlUrlConfig.CANCELAIRPORT;

		PCRequestParams requestParams = new PCRequestParams(mContext);
		// Each detail becomes an indexed field, so a list of two gives detailIds[0] and
		// detailIds[1] holding their IDs; an empty list posts only the sign.
		for (int i = 0; i < airportSearchList.size(); i++) {
			LogUtils.d("===========" + airportSearchList.get(i).getId());
			requestParams.addBodyParameter("detailIds[" + i + "]",
					airportSearchList.get(i).getId());

		}

		// The signer is handed the parameters added so far, so this call must stay after every
		// other addBodyParameter.
		requestParams.addBodyParameter("sign", globalUtils
				.requestParams2EncryptString(requestParams));

		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e(msg, error);

						// A network failure and a non-1000 reply both broadcast
						// BRODCASE_SEND_CANCEL with no extras. A reply that is not valid JSON, or
						// that lacks code, lands in the JSONException catch instead and sends
						// neither the broadcast nor a Handler message.
						Intent intent = new Intent(
								Contant.BRODCASE_SEND_CANCEL);
						mContext.sendBroadcast(intent);
						Toast.makeText(mContext, "网络不稳定", 5000).show();

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("退保--------"+responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							// getString throws JSONException when the key is absent, so a reply
							// without code ends in the catch below.
							if (jsonObject.getString("code").equals("1000")) {

								Message msg = mHandler.obtainMessage();
								// 67 signals that the per-detail cancel succeeded; the message
								// carries no data.
								msg.what = 67;
								mHandler.sendMessage(msg);

							} else {

								Intent intent = new Intent(
										Contant.BRODCASE_SEND_CANCEL);
								mContext.sendBroadcast(intent);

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
	 * 取消保单--订单号
	 * 
	 */
	public void cancelAirportOrder(String orderNum, final Handler mHandler) {

		String url = AirportlUrlConfig.CANCELAIRPORTORDER;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// Here the whole order is keyed by one order number instead of per-detail IDs.
		requestParams.addBodyParameter("orderNum", orderNum);
		requestParams.addBodyParameter("sign", globalUtils
				.requestParams2EncryptString(requestParams));

		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// Unlike cancelAirport, a transport failure here only logs: the Handler
						// gets no message and no broadcast is sent.
						LogUtils.e(msg, error);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("取消保单--------"+responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							if (jsonObject.getString("code").equals("1000")) {

								Message msg = mHandler.obtainMessage();
								// 69 marks a successful cancel by order number, with no data
								// attached.
								msg.what = 69;
								mHandler.sendMessage(msg);

							} else {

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
	 * 查询保单
	 * 返回的列表在 Handler 收到 70 之前填好
	 * 
	 */
	public ArrayList<AirportSeacherBean> seacherAirportOrder(String orderNum,
			final Handler mHandler) {

		// The list is created before the request and returned at once, still empty; the success
		// callback later appends to this same instance.
		final ArrayList<AirportSeacherBean> seacherAirportList = new ArrayList<AirportSeacherBean>();

		String url = AirportlUrlConfig.SEACHERAIRPORTORDER;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils
				.requestParams2EncryptString(requestParams));

		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e(msg, error);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("查询保单--------"+responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							
								if (jsonObject.getString("code").equals("1000")) {
									// The TypeToken subclass keeps the element type for Gson,
									// which parses the data array, re-serialised to text, into
									// AirportSeacherBean objects. A reply without a data array
									// throws, so the list stays empty and no message is sent.
									seacherAirportList.addAll(new Gson().<ArrayList<AirportSeacherBean>>fromJson(jsonObject.getJSONArray("data")
											.toString(), new TypeToken<ArrayList<AirportSeacherBean>>(){}.getType()));

									Message msg = mHandler.obtainMessage();
									// Code 70 carries no payload: the orders are in the list this
									// call returned.
									msg.what = 70;
									mHandler.sendMessage(msg);

								} else {

									Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();

								}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
		return seacherAirportList;

	}

	/**
	 * 输入银行卡获赔
	 * 
	 */
	public void bankCarAirportPayfor(String accountName, String accountNo,
			String insureOrderNo, String InsuredName, String bankCode,
			final Handler mHandler) {

		String url = AirportlUrlConfig.BANKAIRPORTPAYFOR;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("accountName", accountName);
		requestParams.addBodyParameter("accountNo", accountNo);
		requestParams.addBodyParameter("insureOrderNo", insureOrderNo);
		// The request key is insuredName in lower camel case, taken from the InsuredName argument.
		requestParams.addBodyParameter("insuredName", InsuredName);
		requestParams.addBodyParameter("bankCode", bankCode);
		LogUtils.d("输入银行卡获赔参数----accountName--"+accountName+"  accountNo--"+accountNo
				+"  insureOrderNo--"+insureOrderNo+"  InsuredName--"+InsuredName+
				"  bankCode--"+bankCode);

		requestParams.addBodyParameter("sign", globalUtils
				.requestParams2EncryptString(requestParams));

		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e(msg, error);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("输入银行卡获赔--------"+responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							if (jsonObject.getString("code").equals("1000")) {

								Message msg = mHandler.obtainMessage();
								// 71 reports that the bank card details were accepted; no data is
								// attached.
								msg.what = 71;
								mHandler.sendMessage(msg);

							} else {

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
	
	//查询当前理赔金额
	public void queryInsurePush(String flightNo,String flightDate,String arrCode,
			String deptCode,final Handler mHandler){
		// A fresh bean is made for each call. The callback writes through the field, not a local,
		// so it fills whatever object the field holds when the reply arrives.
		insurePeople = new InsurePushPeopleBean();
		String url = AirportlUrlConfig.QUERYINSUREPUSH;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("flightNo", flightNo);
		requestParams.addBodyParameter("flightDate", flightDate);
		requestParams.addBodyParameter("arrCode", arrCode);
		requestParams.addBodyParameter("deptCode", deptCode);
		LogUtils.d("查询当前理赔金额参数-----flightNo----"+flightNo+"   flightDate----"+flightDate
				+"   arrCode---"+arrCode+"  deptCode---"+deptCode);
		requestParams.addBodyParameter("sign",globalUtils.requestParams2EncryptString(requestParams));

		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e(msg, error);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("当前理赔金额--------"+responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							if (jsonObject.getString("code").equals("1000")) {
								
								// Every value is read with getString, which throws on a missing
								// key. The first absent key stops the copy in the catch, leaving
								// the bean partly set and sending no message.
								JSONObject dataJon = jsonObject.getJSONObject("data");
								insurePeople.setId(dataJon.getString("id"));
								insurePeople.setCreateTimes(dataJon.getString("createTimes"));
								insurePeople.setTktNo(dataJon.getString("tktNo"));
								insurePeople.setFlightNo(dataJon.getString("flightNo"));
								insurePeople.setFlightDate(dataJon.getString("flightDate"));
								insurePeople.setArrCode(dataJon.getString("arrCode"));
								insurePeople.setDeptCode(dataJon.getString("deptCode"));
								insurePeople.setUserCode(dataJon.getString("userCode"));
								insurePeople.setCompanyCode(dataJon.getString("companyCode")); 
								insurePeople.setInsuranceCount(dataJon.getString("insuranceCount"));
								insurePeople.setBenefitorID(dataJon.getString("benefitorID"));
								insurePeople.setCompanyName(dataJon.getString("companyName"));
								insurePeople.setInsuranceProductName(dataJon.getString("insuranceProductName"));
								insurePeople.setBenefitorType(dataJon.getString("benefitorType"));
								insurePeople.setOperateTime(dataJon.getString("operateTime"));
								insurePeople.setInsuranceProductId(dataJon.getString("insuranceProductId"));
								insurePeople.setBenefitorName(dataJon.getString("benefitorName"));
								insurePeople.setInsuranceEndDate(dataJon.getString("insuranceEndDate"));
								insurePeople.setInsuranceCurrencyType(dataJon.getString("insuranceCurrencyType"));
								insurePeople.setProtocolCode(dataJon.getString("protocolCode"));
								insurePeople.setInsureItemID(dataJon.getString("insureItemID"));
								insurePeople.setInsuranceBeginDate(dataJon.getString("insuranceBeginDate"));
								insurePeople.setInsuranceProductCode(dataJon.getString("insuranceProductCode"));
								insurePeople.setRepay(dataJon.getString("repay"));
								insurePeople.setPremium(dataJon.getString("premium"));
								insurePeople.setInsureNo(dataJon.getString("insureNo"));
								insurePeople.setDelayTime(dataJon.getString("delayTime"));
								insurePeople.setAmount(dataJon.getString("amount"));
								insurePeople.setPayTimes(dataJon.getString("payTimes"));
								insurePeople.setReportNo(dataJon.getString("reportNo"));
								insurePeople.setReportType(dataJon.getString("reportType"));
								
								Message msg = mHandler.obtainMessage();
								msg.what = 72;
								Bundle bundle = new Bundle();
								// putSerializable only compiles because InsurePushPeopleBean is
								// Serializable; the receiver finds the bean in the message's data
								// Bundle under the key data.
								bundle.putSerializable("data", insurePeople);
								msg.setData(bundle);
								mHandler.sendMessage(msg);
								
							} else {

								// Unlike the other error toasts, this one prefixes the server
								// message with the same label used in the log line.
								Toast.makeText(mContext,
										"当前理赔金额--------"+jsonObject.getString("message"), 5000)
										.show();

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
		
	}
	
	//查询获赔信息
	public void queryInsurePayment(String  insureOrderNum, final Handler myHandler) {

		// As in queryInsurePush, the callback fills the field, so the object filled is the one it
		// holds when the reply arrives.
		insurePayment = new InsurePaymentBean();
		String url = AirportlUrlConfig.QUERYINSUREPAYMENT;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("insureOrderNum", insureOrderNum);
		LogUtils.d("查询获赔信息参数--insureOrderNum------"+insureOrderNum);
		
		
		requestParams.addBodyParameter("sign",globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e(msg, error);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("查询获赔信息--------"+responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if(jsonObject.getString("code").equals("1000")){
								
								JSONObject dataJsn = jsonObject.getJSONObject("data");
								
								// Only these six keys are copied; if any is missing, the catch
								// runs and the Handler gets nothing.
								insurePayment.setInsureOrderNum(dataJsn.getString("insureOrderNum"));
								insurePayment.setInsureNo(dataJsn.getString("insureNo"));
								insurePayment.setBankNo(dataJsn.getString("bankNo"));
								insurePayment.setBankName(dataJsn.getString("bankName"));
								insurePayment.setInsuredName(dataJsn.getString("insuredName"));
								insurePayment.setPayAmount(dataJsn.getString("payAmount"));

								Message msg = myHandler.obtainMessage();
								// 80 carries the filled InsurePaymentBean in the Bundle, unlike
								// the no-payload codes 67, 69, 70 and 71.
								msg.what = 80;
								Bundle bundle = new Bundle();
								bundle.putSerializable("data", insurePayment);
								msg.setData(bundle);
								myHandler.sendMessage(msg);
								
							}else{
								Toast.makeText(mContext, jsonObject.getString("message"), 5000).show();
							}
								
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				});

	}

}
