/*
 * Sends the app's airport-service, order and flight-insurance requests and turns the JSON replies
 * into beans. Each public method builds a PCRequestParams form, adds a sign computed from the
 * fields added so far, and POSTs it through one shared xUtils HttpUtils client. Replies arrive
 * later in a RequestCallBack, which parses them with org.json (Gson for saved orders), fills a
 * list field or bean, and posts a Message with a numeric what code to the caller's Handler.
 * Methods that return a list return an empty list at once that the callback fills later, so
 * callers read it after the handler message. Most callbacks parse only when the top-level code is
 * "1000", and JSON errors are printed without posting any message.
 */
package com.garlarix.airlinealliance.airport.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.airport.bean.AirportContactBean;
import com.garlarix.airlinealliance.airport.bean.AirportServiceBean;
import com.garlarix.airlinealliance.airport.bean.AirportTicketNoBean;
import com.garlarix.airlinealliance.airport.bean.BannerComboDetailsBean;
import com.garlarix.airlinealliance.airport.bean.ComboDetailsBean;
import com.garlarix.airlinealliance.airport.bean.GetAirportBean;
import com.garlarix.airlinealliance.airport.bean.GetAirportListBean;
import com.garlarix.airlinealliance.airport.bean.ProcessServiceBean;
import com.garlarix.airlinealliance.airport.bean.ProductDetailsBean;
import com.garlarix.airlinealliance.airport.bean.RecognizeeBean;
import com.garlarix.airlinealliance.airport.bean.SaveOrderBean;
import com.garlarix.airlinealliance.airport.bean.TalFlightLeavetBean;
import com.garlarix.airlinealliance.airport.bean.TalFlightOrderBean;
import com.garlarix.airlinealliance.airport.bean.TalFlightPassengerBean;
import com.garlarix.airlinealliance.airport.bean.TalFlightPnrBean;
import com.garlarix.airlinealliance.airport.bean.TalFlightSegmentBean;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.util.Contant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance holds one HTTP client and a set of result fields that the request methods reassign.
 * The Context is kept for building params, sending broadcasts and showing toasts inside callbacks,
 * which run after the calling method has returned.
 */
public class AirportHttpSendBiz {

	/**
	 * One client for every request in this class, so all of them share the settings given in the
	 * constructor.
	 */
	HttpUtils httpUtils;
	/**
	 * Computes the sign value from a params object. Each request calls it only after adding its
	 * other fields, so those fields are present when the sign is computed.
	 */
	RequestParamsEncryptString globalUtils;
	Context mContext;
	/**
	 * Scratch bean that setTalFTalFlightSegment reassigns for every segment it parses. After a
	 * parse it points at the last segment added.
	 */
	TalFlightSegmentBean segmentInfo;
	/**
	 * Set by setTalFlightLeave for each back segment. The last one parsed is sent as that method's
	 * message object.
	 */
	TalFlightLeavetBean leavetBeanInfo; 
	/**
	 * Each list field below gets a new empty list at the start of the method that fills it, and
	 * that method's callback appends to it. The callback reads the field when the response
	 * arrives, not when the request was sent. A second call before the first reply therefore makes
	 * both replies land in the newer list, so callers wait for the handler message before calling
	 * again.
	 */
	List<TalFlightSegmentBean> segmentListInfo;
	List<TalFlightOrderBean> talFlightListInfo;
	List<TalFlightLeavetBean> mTalFlightLeavetInfo;
	List<AirportServiceBean> serviceListInfo;
	List<ProcessServiceBean> processListInfo;
	List<ProductDetailsBean> productListInfo;
	List<ComboDetailsBean> comboListInfo;
	List<TalFlightPassengerBean> talFlightPassengerListInfo;
	/**
	 * Set by setTalFlightPnr for each pnr entry. The last one parsed is the object of its what=65
	 * message.
	 */
	TalFlightPnrBean pnrInfo ;
	List<TalFlightPnrBean> pnrListInfo;
	List<SaveOrderBean> saveOrderListInfo;
	List<GetAirportBean> getAirportListInfo;
	/**
	 * Filled by VerificationTicketNo with one bean per ticket segment. The ticket-wide values go
	 * into static fields of AirportTicketNoBean instead.
	 */
	List<AirportTicketNoBean> ticketInfo;
	GetAirportListBean portList;
	
	/**
	 * Passes 6000 to the HttpUtils constructor and creates one sign helper. Both are reused by
	 * every request made through this instance.
	 */
	public AirportHttpSendBiz(Context mContext) {
		this.mContext = mContext;
		httpUtils =  new HttpUtils(6000);
		globalUtils = new RequestParamsEncryptString();
		
	}
	/**
	 * 网络错误退出发射广播
	 * 
	 * */
	public void badWLAN(){
		// Broadcasts the cancel action so any registered receiver can react. setTalFlightOrder
		// calls this on a network failure, and VerificationTicketNo sends the same action inline
		// on both of its failure paths.
		Intent inten = new Intent(Contant.BRODCASE_SEND_CANCEL);
		mContext.sendBroadcast(inten);
	}
	
	/**
	 * 请求保险结果
	 * 
	 * */
	public List<AirportServiceBean>  setAirportCodes(final Handler mHandle){
		// A new list on each call. The reference returned below is still empty, and the callback
		// fills it before posting what=16.
		serviceListInfo  = new ArrayList<AirportServiceBean>();
		String url = "http://m.booking-portal.example/airAlliance/insure/queryProducts?";
		//发送http请求
		PCRequestParams requestParams = new PCRequestParams(mContext);
		//PC端请求入参
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		
		// send is asynchronous. This method returns before onFailure or onSuccess runs.
		httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure is only logged. No message reaches the handler, so a caller
				// waiting for what=16 receives nothing.
				LogUtils.e(msg, error);
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("保险结果--------"+responseInfo.result);
				JSONObject jsonObject;

				try {
					jsonObject = new JSONObject(responseInfo.result);
					// Only code "1000" is parsed. Any other code ends the callback silently.
					if(jsonObject.getString("code").equals("1000")){
						
						JSONArray  productCodeList  = jsonObject.getJSONArray("data");
						LogUtils.d("baoxian========"+productCodeList.toString());
						// Every key read with getString is required. A missing key throws
						// JSONException, the catch stops the loop, items added before it stay in
						// the list, and what=16 is never posted.
						for (int i = 0; i < productCodeList.length(); i++) {
							AirportServiceBean serviceInfo = new AirportServiceBean();
							LogUtils.d("productCodeList====="+productCodeList.getJSONObject(i).getString("id"));
							serviceInfo.setId(productCodeList.getJSONObject(i).getString("id"));
							serviceInfo.setProductCode(productCodeList.getJSONObject(i).getString("productCode"));
							serviceInfo.setProductName(productCodeList.getJSONObject(i).getString("productName"));
							serviceInfo.setProductType(productCodeList.getJSONObject(i).getString("productType"));
							serviceInfo.setProductPrice(productCodeList.getJSONObject(i).getString("productPrice"));
							serviceInfo.setProductUnit(productCodeList.getJSONObject(i).getString("productUnit"));
							serviceInfo.setProductOriginalPrice(productCodeList.getJSONObject(i).getString("productOriginalPrice"));
							serviceInfo.setProductRule(productCodeList.getJSONObject(i).getString("productRule"));
							serviceInfo.setProductInfo(productCodeList.getJSONObject(i).getString("productInfo"));
							serviceInfo.setIsReturn(productCodeList.getJSONObject(i).getString("isReturn"));
							serviceInfo.setRemark(productCodeList.getJSONObject(i).getString("remark"));
							serviceInfo.setStatus(productCodeList.getJSONObject(i).getString("status"));
							serviceInfo.setCreateTime(productCodeList.getJSONObject(i).getString("createTime"));
							serviceInfo.setCreateUser(productCodeList.getJSONObject(i).getString("createUser"));
							serviceInfo.setUpdateTime(productCodeList.getJSONObject(i).getString("updateTime"));
							serviceInfo.setUpdateUser(productCodeList.getJSONObject(i).getString("updateUser"));
							serviceInfo.setCompanyCode(productCodeList.getJSONObject(i).getString("companyCode"));
							serviceInfo.setCompanyName(productCodeList.getJSONObject(i).getString("companyName"));
							serviceInfo.setProductId(productCodeList.getJSONObject(i).getString("productId"));
							serviceInfo.setProtocolId(productCodeList.getJSONObject(i).getString("protocolId"));
							serviceInfo.setProtocolName(productCodeList.getJSONObject(i).getString("protocolName"));
							serviceInfo.setShowName(productCodeList.getJSONObject(i).getString("showName"));
							serviceInfo.setProductImg(productCodeList.getJSONObject(i).getString("productImg"));
							serviceInfo.setProductSubImg(productCodeList.getJSONObject(i).getString("productSubImg"));
							// showTitle is the one optional key. When it is absent, setShowtitle
							// is not called on that bean.
							if(productCodeList.getJSONObject(i).has("showTitle")){
								serviceInfo.setShowtitle(productCodeList.getJSONObject(i).getString("showTitle"));
							}
							serviceListInfo.add(serviceInfo);
						}
						// what=16 carries no object; the items are in serviceListInfo.
						// setGetAirport also posts what=16, but with a GetAirportListBean as obj.
						Message msg = mHandle.obtainMessage();
						msg.what =16;
						mHandle.sendMessage(msg);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
			}
		});
		return serviceListInfo;
	}
	
	
	/**
	 * 请求保险服务详情
	 * 
	 * */
	public void  setProductCodes(final Handler mHandle,final String productId){
		
		String url = "http://m.booking-portal.example/airAlliance/insure/productDetail?";
		//发送http请求
		PCRequestParams requestParams = new PCRequestParams(mContext);
		//PC端请求入参
		requestParams.addBodyParameter("productId", productId);
		// productId goes in before the sign, so it is part of the signed fields.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		
		httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// Failure is only logged, and the handler hears nothing.
				LogUtils.e(msg, error);
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("保险服务详情--------"+responseInfo.result);
				JSONObject jsonObject;
				
				try {
					jsonObject = new JSONObject(responseInfo.result);
					// data is read before the code is checked. A reply without a data object
					// therefore throws into the catch whatever its code, and no message is posted
					// in either case.
					JSONObject dataObject = jsonObject.getJSONObject("data");
					if(jsonObject.getString("code").equals("1000")){
						// Only six keys are copied from data into the detail bean, and all six are
						// required. Other keys are ignored.
						ProductDetailsBean productDetailsBean = new ProductDetailsBean();
						productDetailsBean.setId(dataObject.getString("id"));
						productDetailsBean.setProductId(dataObject.getString("productId"));
						productDetailsBean.setProductName(dataObject.getString("productName"));
						productDetailsBean.setProductPrice(dataObject.getString("productPrice"));
						productDetailsBean.setProductRule(dataObject.getString("productRule"));
						productDetailsBean.setProductInfo(dataObject.getString("productInfo"));
						LogUtils.d("############"+dataObject.getString("productRule")+" "+dataObject.getString("productInfo"));
						
						// what=17 carries the detail bean as obj. setProcessCodes also posts
						// what=17, but with no object, so a shared handler must tell them apart by
						// obj.
						Message msg = mHandle.obtainMessage();
						msg.what =17;
						msg.obj = productDetailsBean;
						mHandle.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
			}
		});
	}
	/**
	 * 请求机场服务
	 * 
	 * */
	public List<ProcessServiceBean>  setProcessCodes(final Handler mHandle){
		
		// New list per call. It is returned empty and filled by the callback before what=17 is
		// posted.
		processListInfo  = new ArrayList<ProcessServiceBean>();
		String url = "http://m.booking-portal.example/airAlliance/airportProduct/aplist?";
		//发送http请求
		PCRequestParams requestParams = new PCRequestParams(mContext);
		//PC端请求入参
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		
		httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("机场服务--------"+responseInfo.result);
				JSONObject jsonObject;
				
				try {
					jsonObject = new JSONObject(responseInfo.result);
					// The items sit under data.root. This method has no code check, so any reply
					// with a parseable data.root array is treated as a result, and a reply without
					// one throws into the catch.
					JSONArray dataArray = jsonObject.getJSONObject("data").getJSONArray("root");
					LogUtils.d("机场服务========"+dataArray.toString());
					LogUtils.d(dataArray.toString());
					// All keys except showTitle are required. A missing key stops the loop with
					// the earlier items kept, and no message is sent.
					for (int i = 0; i < dataArray.length(); i++) {
						ProcessServiceBean processInfo = new ProcessServiceBean();
						LogUtils.d("apName====="+dataArray.getJSONObject(i).getString("id"));
						processInfo.setId(dataArray.getJSONObject(i).getString("id"));
						processInfo.setApName(dataArray.getJSONObject(i).getString("apName"));
						processInfo.setApType(dataArray.getJSONObject(i).getString("apType"));
						processInfo.setApDesc(dataArray.getJSONObject(i).getString("apDesc"));
						processInfo.setApBelongCompany(dataArray.getJSONObject(i).getString("apBelongCompany"));
						processInfo.setApPrice(dataArray.getJSONObject(i).getString("apPrice"));
						processInfo.setApUnit(dataArray.getJSONObject(i).getString("apUnit"));
						processInfo.setApForuseAirport(dataArray.getJSONObject(i).getString("apForuseAirport"));
						processInfo.setRemark(dataArray.getJSONObject(i).getString("remark"));
						processInfo.setCreateTime(dataArray.getJSONObject(i).getString("createTime"));
						processInfo.setCreateUser(dataArray.getJSONObject(i).getString("createUser"));
						processInfo.setUpdateTime(dataArray.getJSONObject(i).getString("updateTime"));
						processInfo.setUpdateUser(dataArray.getJSONObject(i).getString("updateUser"));
						processInfo.setStatus(dataArray.getJSONObject(i).getString("status"));
						processInfo.setApServiceIds(dataArray.getJSONObject(i).getString("apServiceIds"));
						processInfo.setImgUrl(dataArray.getJSONObject(i).getString("imgUrl"));
						processInfo.setIsRecomment(dataArray.getJSONObject(i).getString("isRecomment"));
						// Optional title, copied only when present.
						if(dataArray.getJSONObject(i).has("showTitle")){
							processInfo.setShowtitle(dataArray.getJSONObject(i).getString("showTitle"));
						}
						processListInfo.add(processInfo);
					}
					// Posted once after the loop, with no object. The caller reads
					// processListInfo, the list this method returned.
					Message msg = mHandle.obtainMessage();
					msg.what =17;
					mHandle.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
			}
		});
		
		return processListInfo;
	}
	

	
	/**
	 * 服务套餐详情(头部分)
	 * 
	 * */
	public List<ComboDetailsBean>  setBannerComboCodes(final String id,final String servieId,final Handler mHandle){
		
		// Shares the comboListInfo field with setComboCodes. Whichever of the two ran last owns
		// the field, and both callbacks append to the field as it stands when they run.
		comboListInfo  = new ArrayList<ComboDetailsBean>();
		String url = "http://m.booking-portal.example/airAlliance/airportProduct/apDetailBanner";
		//发送http请求
		PCRequestParams requestParams = new PCRequestParams(mContext);
		//PC端请求入参
		requestParams.addBodyParameter("Id", id);
		// The server fields are Id (capital I) and apServiceIds. Both are added before the sign is
		// computed.
		requestParams.addBodyParameter("apServiceIds", servieId);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		
		httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d("服务套餐产品详情banner--------"+responseInfo.result);
				JSONObject jsonObject;
				
				try {
					jsonObject = new JSONObject(responseInfo.result);
					if(jsonObject.getString("code").equals("1000")){
						BannerComboDetailsBean bannerBean =new BannerComboDetailsBean();
						JSONObject dataObj =jsonObject.getJSONObject("data");
						// optString and optInt do not throw on a missing key: optString gives an
						// empty string and optInt gives 0. So when code is "1000", the banner bean
						// is always built whatever keys data lacks.
						bannerBean.setApName(dataObj.optString("apName"));
						bannerBean.setApType(dataObj.optString("apType"));
						bannerBean.setApDesc(dataObj.optString("apDesc"));
						bannerBean.setApBelongCompany(dataObj.optString("apBelongCompany"));
						// apPrice is read as an int and turned back into text. A JSON price of
						// 99.5 becomes "99", and a missing price becomes "0". effectiveDays below
						// is converted the same way.
						bannerBean.setApPrice(dataObj.optInt("apPrice")+"");
						bannerBean.setApUnit(dataObj.optString("apUnit"));
						bannerBean.setApForuseAirport(dataObj.optString("apForuseAirport"));
						bannerBean.setRemark(dataObj.optString("remark"));
						bannerBean.setCreateTime(dataObj.optString("createTime"));
						bannerBean.setCreateUser(dataObj.optString("createUser"));
						bannerBean.setUpdateTime(dataObj.optString("updateTime"));
						bannerBean.setUpdateUser(dataObj.optString("updateUser"));
						bannerBean.setStatus(dataObj.optString("status"));
						bannerBean.setApServiceIds(dataObj.optString("apServiceIds"));
						bannerBean.setImgUrl(dataObj.optString("imgUrl"));
						bannerBean.setIsRecomment(dataObj.optString("isRecomment"));
						bannerBean.setEffectiveDays(dataObj.optInt("effectiveDays")+"");
						bannerBean.setApServiceType(dataObj.optString("apServiceType"));
						bannerBean.setApPriceOriginal(dataObj.optString("apPriceOriginal"));
						bannerBean.setImgUrlSub(dataObj.optString("imgUrlSub"));
						
						// Unlike the banner fields, services and its item keys are required. A
						// missing one throws after bannerBean is built, so neither the banner nor
						// the list is signalled.
						JSONArray  comboList  = dataObj.getJSONArray("services");
						LogUtils.d("服务套餐产品详情========"+comboList.toString());
						for (int i = 0; i < comboList.length(); i++) {
							ComboDetailsBean comboInfo = new ComboDetailsBean();
							LogUtils.d("comboList====="+comboList.getJSONObject(i).getString("id"));
							comboInfo.setId(comboList.getJSONObject(i).getString("id"));
							comboInfo.setApServiceName(comboList.getJSONObject(i).getString("apServiceName"));
							comboInfo.setApServiceType(comboList.getJSONObject(i).getString("apServiceType"));
							comboInfo.setApServiceDesc(comboList.getJSONObject(i).getString("apServiceDesc"));
							comboInfo.setApServiceBelongCompany(comboList.getJSONObject(i).getString("apServiceBelongCompany"));
							comboInfo.setApServicePrice(comboList.getJSONObject(i).getString("apServicePrice"));
							comboInfo.setApServiceUnit(comboList.getJSONObject(i).getString("apServiceUnit"));
							comboInfo.setApForuseAirport(comboList.getJSONObject(i).getString("apForuseAirport"));
							comboInfo.setStatus(comboList.getJSONObject(i).getString("status"));
							comboInfo.setCreateTime(comboList.getJSONObject(i).getString("createTime"));
							comboInfo.setCreateUser(comboList.getJSONObject(i).getString("createUser"));
							comboInfo.setUpdateTime(comboList.getJSONObject(i).getString("updateTime"));
							comboInfo.setUpdateUser(comboList.getJSONObject(i).getString("updateUser"));
							comboInfo.setImgUrl(comboList.getJSONObject(i).getString("imgUrl"));
							comboListInfo.add(comboInfo);
						}
						// what=35 carries the banner bean, and the service items are in
						// comboListInfo. setComboCodes posts the same what=35 without an object.
						Message msg = mHandle.obtainMessage();
						msg.what =35;
						msg.obj = bannerBean;
						mHandle.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
			}
		});
		
		return comboListInfo;
	}
	
	/**
	 * 服务套餐详情
	 * 
	 * */
	public List<ComboDetailsBean>  setComboCodes(final String id,final String servieId,final Handler mHandle){
		
		// Resets the list shared with setBannerComboCodes. The callback below fills it.
		comboListInfo  = new ArrayList<ComboDetailsBean>();
		String url = "http://m.booking-portal.example/airAlliance/airportProduct/apDetail?";
		//发送http请求
		PCRequestParams requestParams = new PCRequestParams(mContext);
		//PC端请求入参
		requestParams.addBodyParameter("Id", id);
		requestParams.addBodyParameter("apServiceIds", servieId);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		
		httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("服务套餐产品详情csl--------"+responseInfo.result);
				JSONObject jsonObject;
				
				try {
					jsonObject = new JSONObject(responseInfo.result);
					if(jsonObject.getString("code").equals("1000")){
						// Here data is itself the array of service items. The banner endpoint
						// nests them under data.services instead.
						JSONArray  comboList  = jsonObject.getJSONArray("data");
						LogUtils.d("服务套餐产品详情========"+comboList.toString());
						// Same required keys as the banner's service items. A missing key stops
						// the loop and skips the message.
						for (int i = 0; i < comboList.length(); i++) {
							ComboDetailsBean comboInfo = new ComboDetailsBean();
							LogUtils.d("comboList====="+comboList.getJSONObject(i).getString("id"));
							comboInfo.setId(comboList.getJSONObject(i).getString("id"));
							comboInfo.setApServiceName(comboList.getJSONObject(i).getString("apServiceName"));
							comboInfo.setApServiceType(comboList.getJSONObject(i).getString("apServiceType"));
							comboInfo.setApServiceDesc(comboList.getJSONObject(i).getString("apServiceDesc"));
							comboInfo.setApServiceBelongCompany(comboList.getJSONObject(i).getString("apServiceBelongCompany"));
							comboInfo.setApServicePrice(comboList.getJSONObject(i).getString("apServicePrice"));
							comboInfo.setApServiceUnit(comboList.getJSONObject(i).getString("apServiceUnit"));
							comboInfo.setApForuseAirport(comboList.getJSONObject(i).getString("apForuseAirport"));
							comboInfo.setStatus(comboList.getJSONObject(i).getString("status"));
							comboInfo.setCreateTime(comboList.getJSONObject(i).getString("createTime"));
							comboInfo.setCreateUser(comboList.getJSONObject(i).getString("createUser"));
							comboInfo.setUpdateTime(comboList.getJSONObject(i).getString("updateTime"));
							comboInfo.setUpdateUser(comboList.getJSONObject(i).getString("updateUser"));
							comboInfo.setImgUrl(comboList.getJSONObject(i).getString("imgUrl"));
							comboListInfo.add(comboInfo);
						}
						// what=35 with no object. The items are read from comboListInfo.
						Message msg = mHandle.obtainMessage();
						msg.what =35;
						mHandle.sendMessage(msg);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}  
				
			}
		});
		
		return comboListInfo;
	}
	/**
	 *  获取待起飞的订单
	 *         type  订单类型  1.国内 2.国际
	 * */
	public List<TalFlightOrderBean> setTalFlightOrder(final Handler mHandle,String type){
	
		// New list per call, returned empty and filled by the callback.
		talFlightListInfo = new ArrayList<TalFlightOrderBean>();
		String url = "http://m.booking-portal.example/airAlliance/userOrder/notTakeOffFlightOrder?";
		//发送http请求
		PCRequestParams requestParams = new PCRequestParams(mContext);
		//PC端请求入参
		requestParams.addBodyParameter("type", type);
		// type is added before the sign, so it is covered by it.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		
		httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msgs) {
				LogUtils.e(msgs, error);
				//网络错误，关闭进度条
				badWLAN();
				// The cancel broadcast goes out first, then what=52. This is the only method here
				// that posts 52.
				Message msg = mHandle.obtainMessage();
				msg.what =52;
				mHandle.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("选择机票订单--------"+responseInfo.result);
				JSONObject jsonObject;
				
				try {
					jsonObject = new JSONObject(responseInfo.result);
					if(jsonObject.getString("code").equals("1000")){

						JSONArray  dataArray  = jsonObject.getJSONArray("data");
						// An empty data array posts what=4120. Execution then falls through to the
						// what=56 below, so the handler receives 4120 and then 56 with an empty
						// list.
						if(dataArray.length()==0){
							Message msg = mHandle.obtainMessage();
							msg.what =4120;
							mHandle.sendMessage(msg);
						}else{
							LogUtils.d("fdsafdafdafafa");
							LogUtils.d("dataArray==="+dataArray.toString());
							// Every getString key is required. A missing one stops the loop in the
							// catch, and neither 56 nor any other message is sent.
							for (int i = 0; i < dataArray.length(); i++) {
								TalFlightOrderBean talFlightInfo = new TalFlightOrderBean();
								
								
								talFlightInfo.setOrderNoFlight(dataArray.getJSONObject(i).getString("orderNoFlight"));
								talFlightInfo.setOrderStatus(dataArray.getJSONObject(i).getString("orderStatus"));
								talFlightInfo.setPayStatus(dataArray.getJSONObject(i).getString("payStatus"));
								talFlightInfo.setTotalAmount(dataArray.getJSONObject(i).getString("totalAmount"));
								talFlightInfo.setPayAmount(dataArray.getJSONObject(i).getString("payAmount"));
								talFlightInfo.setOrderFlightType(dataArray.getJSONObject(i).getString("orderFlightType"));
								talFlightInfo.setAdultNum(dataArray.getJSONObject(i).getString("adultNum"));
								talFlightInfo.setChildNum(dataArray.getJSONObject(i).getString("childNum"));
								talFlightInfo.setDeptCode(dataArray.getJSONObject(i).getString("deptCode"));
								talFlightInfo.setArrCode(dataArray.getJSONObject(i).getString("arrCode"));
								talFlightInfo.setDeptDate(dataArray.getJSONObject(i).getString("deptDate"));
								talFlightInfo.setDeptTime(dataArray.getJSONObject(i).getString("deptTime"));
								talFlightInfo.setCreateTime(dataArray.getJSONObject(i).getString("createTime"));
								talFlightInfo.setPayTime(dataArray.getJSONObject(i).getString("payTime"));
								talFlightInfo.setIssueTime(dataArray.getJSONObject(i).getString("issueTime"));
								talFlightInfo.setIsReturn(dataArray.getJSONObject(i).getString("isReturn"));
								talFlightInfo.setContactName(dataArray.getJSONObject(i).getString("contactName"));
								talFlightInfo.setContactTel(dataArray.getJSONObject(i).getString("contactTel"));
								// orderFlightType is upper-cased before the comparison, so "rt"
								// and "RT" both read the return date and time, which then become
								// required keys. Any other value stores empty strings for both
								// back fields.
								if(dataArray.getJSONObject(i).getString("orderFlightType").toString().toUpperCase().equals("RT")){
									talFlightInfo.setDeptDateBack(dataArray.getJSONObject(i).getString("deptDateBack"));
									talFlightInfo.setDeptTimeBack(dataArray.getJSONObject(i).getString("deptTimeBack"));
								}else{
									talFlightInfo.setDeptDateBack("");
									talFlightInfo.setDeptTimeBack("");
								}
								talFlightListInfo.add(talFlightInfo);
							}	
						}	
						// Follows every parsed "1000" reply, empty or not. setInsurance,
						// setTalFlightPassenger and the segment method's failure path post the
						// same what=56.
						Message msg = mHandle.obtainMessage();
						msg.what =56;
						mHandle.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}  
				
			}
		});
		// Returned before the reply arrives. It is still empty at this point.
		return talFlightListInfo;
	}
	
	
	/***
	 *  购买保险
	 * @param mHandle
	 * @param productId
	 * @param contactInfos
	 * @param flightOrderNum
	 * @param contractName
	 * @param contractTel
	 * @return void
	 */
	public void buyInsures(final Handler mHandle,String productId,ArrayList<AirportContactBean> contactInfos,
			String flightOrderNum,String contractName,String contractTel){
		String url = "https://m.booking-portal.example/airAlliance/insure/buyInsures?";
		//发送http请求
		PCRequestParams buyInsuresrequestParams = new PCRequestParams(mContext);
		//PC端请求入参
		
		for (int i = 0; i < contactInfos.size(); i++) {
			// One indexed group insures[i] per contact, so two contacts produce insures[0].* and
			// insures[1].*. The same productId is repeated in every group. An empty list sends
			// only the order and contact fields.
			AirportContactBean bean = contactInfos.get(i);
			buyInsuresrequestParams.addBodyParameter("insures["+i+"].productId", productId);
			buyInsuresrequestParams.addBodyParameter("insures["+i+"].flightNo", bean.getFilgNo());
			buyInsuresrequestParams.addBodyParameter("insures["+i+"].flightSegmentType", bean.getFlightSegmentType());
			buyInsuresrequestParams.addBodyParameter("insures["+i+"].flightDate", bean.getFlightDate());
			// getTktNo must not return null, because contains is called on it.
			String tkn = bean.getTktNo();
			Log.d("buyInsures","tkn="+tkn);
			// Dashes are removed before sending: "123-4567890" becomes "1234567890". Ticket
			// numbers without a dash pass through unchanged.
			if(tkn.contains("-")){
				tkn = tkn.replace("-", "");
				Log.d("buyInsures","tkn="+tkn);
			}
			buyInsuresrequestParams.addBodyParameter("insures["+i+"].tktNo",tkn);
		}
		// The order and contact fields follow the per-passenger groups. The sign is added last so
		// it is computed over all of them.
		buyInsuresrequestParams.addBodyParameter("flightOrderNum", flightOrderNum);
		buyInsuresrequestParams.addBodyParameter("contractName", contractName);
		buyInsuresrequestParams.addBodyParameter("contractTel", contractTel);
		buyInsuresrequestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(buyInsuresrequestParams));
		globalUtils.logHttpRequest(url, buyInsuresrequestParams);
		httpUtils.send(HttpMethod.POST, url, buyInsuresrequestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure is only logged, and the handler is not told.
				Log.d("buyInsures","onFailure: msg="+msg);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.d("buyInsures","onSuccess: responseInfo.result="+responseInfo.result);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseInfo.result);
					LogUtils.e("购买保险--------"+jsonObject.toString());
					String code = jsonObject.getString("code");
					// On "1000", data.orderNum is required and is sent as the what=81 object. Any
					// other code sends the server's message text as what=82. buyTicketNoInsures
					// posts the same pair, so one handler can serve both.
					if("1000".equals(code)){
						String orderNum = jsonObject.getJSONObject("data").getString("orderNum");
						Message msg = mHandle.obtainMessage();
						msg.what =81;
						msg.obj = orderNum;
						mHandle.sendMessage(msg); 
					}else{
						Message msg = mHandle.obtainMessage();
						msg.what =82;
						msg.obj = jsonObject.getString("message");
						mHandle.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}  
				
			}
		});
	}
	/**
	 *  购买保险(1单1人)
	 *  productId 保险服务产品id
	 *  flightNo  购买保险的航班号--服务机票信息里面的航班号
	 *  flightSegmentType 购买航程类型 1: 去程 2：回程 
	 *  tktNo 购买保险的机票票号--服务机票信息里面的机票票号
	 *  flightOrderNum 购买保险的机票订单号(orderNoAp)
	 *  contractName 联系人姓名
	 *  contractTel  联系人电话
	 * */
	
	
	
	public void  setInsurance(final Handler mHandle,final String productId,String flightNo,String flightSegmentType,String tktNo,String flightOrderNum,String contractName,String contractTel){
		String url = "http://m.booking-portal.example/airAlliance/insure/buyInsures?";
		//发送http请求
		PCRequestParams requestParams = new PCRequestParams(mContext);
		//PC端请求入参
		requestParams.addBodyParameter("insures[0].productId", productId);
		// Builds exactly one insures[0] group. Unlike buyInsures, it sends no flightDate and
		// passes tktNo unchanged, dashes included.
		requestParams.addBodyParameter("insures[0].flightNo", flightNo);
		requestParams.addBodyParameter("insures[0].flightSegmentType", flightSegmentType);
		requestParams.addBodyParameter("insures[0].tktNo", tktNo);
		requestParams.addBodyParameter("flightOrderNum", flightOrderNum);
		requestParams.addBodyParameter("contractName", contractName);
		requestParams.addBodyParameter("contractTel", contractTel);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		
		// Asynchronous; the method returns at once with no result.
		httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("购买保险dsadsada--------"+responseInfo.result);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseInfo.result);
					LogUtils.e("购买保险--------"+jsonObject.toString());
					// Only "1000" posts what=56, with no object and no order number. Other codes
					// and network failures post nothing.
					if(jsonObject.getString("code").equals("1000")){

						Message msg = mHandle.obtainMessage();
						msg.what =56;
						mHandle.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}  
				
			}
		});
	}
	
	/**
	 *  获取订单详情
	 * orderNum 订单号
	 *    status 状态
	 *    insureType 保险类型  int --  (1: 国内 2: 国际 3: 服务)
	 *    返程的机票信息
	 * */
		
		public List<TalFlightLeavetBean> setTalFlightLeave(final Handler mHandle,String orderNum,String status,String insureType){
			
			// New list per call, returned empty and filled from segmentsBack.
			mTalFlightLeavetInfo = new ArrayList<TalFlightLeavetBean>();
			String url = "http://m.booking-portal.example/airAlliance/userOrder/getOrderDetail?";
			//发送http请求
			PCRequestParams requestParams = new PCRequestParams(mContext);
			//PC端请求入参
			requestParams.addBodyParameter("orderNum", orderNum);
			requestParams.addBodyParameter("status", status);
			// insureType is sent as given. setTalFlightPnr calls the same endpoint with the same
			// three fields, but with insureType empty.
			requestParams.addBodyParameter("insureType", insureType);
			LogUtils.e("机场服务订单(返程航班号)详情--------"+orderNum+"==="+status+"==="+insureType);
			requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
			
			httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
				
				@Override
				public void onFailure(HttpException error, String msg) {
					LogUtils.e(msg, error);
					
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtils.e("机场服务订单(返程航班号)详情--------"+responseInfo.result);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(responseInfo.result);
						if(jsonObject.getString("code").equals("1000")){

							// Only data.segmentsBack is read here. The passengers and outbound
							// segments in the same reply are parsed by setTalFTalFlightSegment and
							// setTalFlightPassenger, which call the same endpoint.
							JSONArray leavetListArray  = jsonObject.getJSONObject("data").getJSONArray("segmentsBack");
							// The length check only skips the loop. An empty array still reaches
							// the message below.
							if(leavetListArray.length()>0){
								for (int i = 0; i < leavetListArray.length(); i++) {
									// Each item is built in the leavetBeanInfo field before being
									// added, so after the loop that field holds the last back
									// segment.
									leavetBeanInfo = new TalFlightLeavetBean();
									leavetBeanInfo.setOrderNoFlight(leavetListArray.getJSONObject(i).getString("orderNoFlight"));
									leavetBeanInfo.setFlightCode(leavetListArray.getJSONObject(i).getString("flightCode"));
									leavetBeanInfo.setFlightNo(leavetListArray.getJSONObject(i).getString("flightNo"));
									leavetBeanInfo.setAirlineCode(leavetListArray.getJSONObject(i).getString("airlineCode"));
									leavetBeanInfo.setDeptCode(leavetListArray.getJSONObject(i).getString("deptCode"));
									leavetBeanInfo.setArrCode(leavetListArray.getJSONObject(i).getString("arrCode"));
									leavetBeanInfo.setDeptDate(leavetListArray.getJSONObject(i).getString("deptDate"));
									leavetBeanInfo.setDeptTime(leavetListArray.getJSONObject(i).getString("deptTime"));
									leavetBeanInfo.setArrDate(leavetListArray.getJSONObject(i).getString("arrDate"));
									leavetBeanInfo.setCabin(leavetListArray.getJSONObject(i).getString("cabin"));
									leavetBeanInfo.setCabinName(leavetListArray.getJSONObject(i).getString("cabinName"));
									leavetBeanInfo.setFlightType(leavetListArray.getJSONObject(i).getString("flightType"));
									leavetBeanInfo.setTktPriceAdult(leavetListArray.getJSONObject(i).getString("tktPriceAdult"));
									leavetBeanInfo.setTktPriceChild(leavetListArray.getJSONObject(i).getString("tktPriceChild"));
									leavetBeanInfo.setFoundPrice(leavetListArray.getJSONObject(i).getString("foundPrice"));
									leavetBeanInfo.setFuelPrice(leavetListArray.getJSONObject(i).getString("fuelPrice"));
									leavetBeanInfo.setArrTime(leavetListArray.getJSONObject(i).getString("arrTime"));
									mTalFlightLeavetInfo.add(leavetBeanInfo);
								}	
							}
							// what=37 carries that last segment. With no back segments the field
							// is untouched, so obj is whatever an earlier call left there, or null
							// on an instance that never parsed one.
							Message msg = mHandle.obtainMessage();
								msg.what =37;
								msg.obj = leavetBeanInfo;
								mHandle.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}  
					
				}
			});
			return mTalFlightLeavetInfo;
		}
		
	

	/**
	 *  获取订单详情
	 * orderNum 订单号
	 *    status 状态
	 *   insureType 保险类型  int --  (1: 国内 2: 国际 3: 服务)
	 *   服务机票信息(乘客信息)
	 * */
		
		
		public List<TalFlightSegmentBean> setTalFTalFlightSegment(final Handler mHandle,String orderNum,String status,String insureType){
			// Both lists are replaced here and filled by the callback. The returned segment list
			// and the passenger list are also delivered together in the what=36 message.
			talFlightPassengerListInfo = new ArrayList<TalFlightPassengerBean>();
			segmentListInfo = new ArrayList<TalFlightSegmentBean>();
			String url = "http://m.booking-portal.example/airAlliance/userOrder/getOrderDetail?";
			//发送http请求
			PCRequestParams requestParams = new PCRequestParams(mContext);
			//PC端请求入参
			requestParams.addBodyParameter("orderNum", orderNum);
			requestParams.addBodyParameter("status", status);
			requestParams.addBodyParameter("insureType", insureType);
			LogUtils.e("机场服务订单(航班号)详情--------"+orderNum+"==="+status+"==="+insureType);
			// The sign is computed after orderNum, status and insureType are in place.
			requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
			
			httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
				
				@Override
				public void onFailure(HttpException error, String msgs) {
					LogUtils.e(msgs, error);
					// A network failure posts what=56 with no object. This is the same number
					// other methods use after a successful parse.
					Message msg = mHandle.obtainMessage();
						msg.what =56;
						mHandle.sendMessage(msg);
					
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtils.e("机场服务订单(航班号)详情--------"+responseInfo.result);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(responseInfo.result);
						if(jsonObject.getString("code").equals("1000")){

							JSONObject  talObject  = jsonObject.getJSONObject("data");
							// passengers is required. A reply without it throws before any segment
							// is read, and no message is posted.
							JSONArray passengerListArray = talObject.getJSONArray("passengers");
						
							for (int i = 0; i < passengerListArray.length(); i++) {
								JSONObject passengerJsonObj = passengerListArray.getJSONObject(i);
								String orderNoFlight = passengerJsonObj.getString("orderNoFlight");
								String passengerCode = passengerJsonObj.getString("passengerCode");
								String firstName = passengerJsonObj.getString("firstName");
								String lastName = passengerJsonObj.getString("lastName");
								String gender = passengerJsonObj.getString("gender");
								String type = passengerJsonObj.getString("type");
								
								// Each pnr entry of a passenger becomes its own bean that repeats
								// that passenger's name fields. A passenger with two pnr entries
								// yields two beans that differ only in tktNo, flightType and
								// status.
								JSONArray pnrListArray = passengerJsonObj.getJSONArray("pnr");
								for (int j = 0; j < pnrListArray.length(); j++) {
									JSONObject pnrObject = pnrListArray.getJSONObject(j);
									String tktNo = pnrObject.getString("tktNo");
									String flightType = pnrObject.getString("flightType");
									String status = pnrObject.getString("status");
									// The defaults false and "-1" are set on every bean. Beans
									// built by queryBuyInsures carry true and the server's product
									// type instead.
									TalFlightPassengerBean talFlightInfo = new TalFlightPassengerBean();
									talFlightInfo.setOrderNoFlight(orderNoFlight);
									talFlightInfo.setPassengerCode(passengerCode);
									talFlightInfo.setFirstName(firstName);
									talFlightInfo.setLastName(lastName);
									talFlightInfo.setGender(gender);
									talFlightInfo.setType(type);
									
									talFlightInfo.setTktNo(tktNo);
									talFlightInfo.setFlightType(flightType);
									talFlightInfo.setStatus(status);
									
									//保险 是否已经买了这项保险（默认没有买过）
									talFlightInfo.setBuySomeInsurace(false);
									//保险 产品类型
									talFlightInfo.setProductType("-1");
									
								
									talFlightPassengerListInfo.add(talFlightInfo);
								}
							}	
							// Outbound segments are added first, then return segments are appended
							// after them. Two segmentGo items and one segmentsBack item give a
							// three-item list with the return leg at index 2.
							JSONArray segmentListArray = talObject.getJSONArray("segmentGo");
							for (int i = 0; i < segmentListArray.length(); i++) {
								// The shared segmentInfo field gets a new bean per item, so each
								// list entry is a distinct object.
								segmentInfo = new TalFlightSegmentBean();
								segmentInfo.setOrderNoFlight(segmentListArray.getJSONObject(i).getString("orderNoFlight").toString());
								segmentInfo.setFlightNo(segmentListArray.getJSONObject(i).getString("flightNo").toString());
								segmentInfo.setDeptDate(segmentListArray.getJSONObject(i).getString("deptDate").toString());
								segmentInfo.setDeptTime(segmentListArray.getJSONObject(i).getString("deptTime").toString());
								segmentInfo.setFlightType(segmentListArray.getJSONObject(i).getString("flightType").toString());
								segmentInfo.setDeptCode(segmentListArray.getJSONObject(i).getString("deptCode").toString());
								segmentInfo.setArrCode(segmentListArray.getJSONObject(i).getString("arrCode").toString());
								segmentListInfo.add(segmentInfo);
							}
							
							JSONArray backSegmentListArray = talObject.getJSONArray("segmentsBack");
							if(backSegmentListArray.length()>0){
								for (int i = 0; i < backSegmentListArray.length(); i++) {
									segmentInfo = new TalFlightSegmentBean();
								JSONObject obj = backSegmentListArray.optJSONObject(i);
									segmentInfo.setOrderNoFlight(obj.getString("orderNoFlight").toString());
									segmentInfo.setFlightNo(obj.getString("flightNo").toString());
									segmentInfo.setDeptDate(obj.getString("deptDate").toString());
									segmentInfo.setDeptTime(obj.getString("deptTime").toString());
									segmentInfo.setFlightType(obj.getString("flightType").toString());
									segmentInfo.setDeptCode(obj.getString("deptCode").toString());
									segmentInfo.setArrCode(obj.getString("arrCode").toString());
									segmentListInfo.add(segmentInfo);
								}
							}	
							RecognizeeBean recognizeeBean =new RecognizeeBean();
							recognizeeBean.setSegmentListInfo(segmentListInfo);
							recognizeeBean.setTalFlightPassengerListInfo(talFlightPassengerListInfo);
								Message msg = mHandle.obtainMessage();
								msg.what =36;
								msg.obj = recognizeeBean;
								mHandle.sendMessage(msg);
						}else{
							//请求失败
							String info = jsonObject.getString("message");
								Message msg = mHandle.obtainMessage();
								msg.what =83;
								msg.obj = info;
								mHandle.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}  
					
				}
			});
			
			return segmentListInfo;
		}
		
		/**
		 *  查询某单机票中哪些乘客已经买了某种保险
		 * @param mHandle
		 * @param flightOrderNum
		 * @param productId
		 * @return void
		 */
		public void queryBuyInsures(final Handler mHandle,String flightOrderNum,String productId){
			String url = "http://m.booking-portal.example/airAlliance/insure/queryBuyInsures?";
			//发送http请求
			PCRequestParams queryParams = new PCRequestParams(mContext);
			//PC端请求入参
			queryParams.addBodyParameter("flightOrderNum", flightOrderNum);
			queryParams.addBodyParameter("productId", productId);
			queryParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(queryParams));
			globalUtils.logHttpRequest(url, queryParams);
			
			httpUtils.send(HttpMethod.POST, url, queryParams, new RequestCallBack<String>() {
				
				@Override
				public void onFailure(HttpException error, String msg) {
					// Failure is only logged, and no message reaches the handler.
					Log.d("queryBuyInsures","onFailure: msg="+msg);
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					Log.d("queryBuyInsures","onSuccess: 结果"+responseInfo.result);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(responseInfo.result);
						if(jsonObject.getString("code").equals("1000")){

							// data must be an array. Each entry describes one passenger who
							// already holds the given product on this flight order.
							JSONArray dataArray = jsonObject.getJSONArray("data");
							// An empty array posts what=85 with a fixed text. With a non-empty
							// array, every entry adds one bean, so what=84 carries a list of the
							// same length.
							if(dataArray!=null&&dataArray.length()>0){
								ArrayList<TalFlightPassengerBean> buyedInsuracePassengers = new ArrayList<TalFlightPassengerBean>();
								for (int i = 0; i < dataArray.length(); i++) {
									JSONObject passengerOB = dataArray.getJSONObject(i);
									// All five keys are required. One missing key sends the whole
									// reply to the catch, and no message is posted.
									String ticketNo = passengerOB.getString("ticketNo");
									String flightNo = passengerOB.getString("flightNo");
									String nativeProductType = passengerOB.getString("nativeProductType");
									String passengerName = passengerOB.getString("passengerName");
									String passengerId = passengerOB.getString("passengerId");
									
									//构造一个乘客对象给外界
									TalFlightPassengerBean passenger = new TalFlightPassengerBean();
									passenger.setTktNo(ticketNo);
									passenger.setFlightNo(flightNo);
									passenger.setCardId(passengerId);
									//保险 乘客名称
									passenger.setFirstName(passengerName);
									//保险 产品类型
									passenger.setProductType(nativeProductType);
									//保险 是否已经买了这项保险（已经买过）
									passenger.setBuySomeInsurace(true);
									
									buyedInsuracePassengers.add(passenger);
								}
								if(buyedInsuracePassengers.size()>0){
									Message msg = mHandle.obtainMessage();
									msg.what =84;
									msg.obj = buyedInsuracePassengers;
									mHandle.sendMessage(msg);
								}else{
									Message msg = mHandle.obtainMessage();
									msg.what =85;
									msg.obj = "没有已买此种保险的乘客";
									mHandle.sendMessage(msg);
								}
							}else{
								Message msg = mHandle.obtainMessage();
								msg.what =85;
								msg.obj = "没有已买此种保险的乘客";
								mHandle.sendMessage(msg);
							}
						}else{
							// Other codes forward the server's message as what=86. A missing
							// message throws instead.
							String errorInfo =jsonObject.getString("message");
							
							Message msg = mHandle.obtainMessage();
							msg.what =86;
							msg.obj = errorInfo;
							mHandle.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}  
					
				}
			});
		}

	/**
	 * 获取订单详情(乘客信息)
	 *订单号orderNum
	 *status 状态
	 *insureType 保险类型 1:国内 2国际 3服务 
	 * */
	
		
		public List<TalFlightPassengerBean> setTalFlightPassenger(final Handler mHandle,String orderNum,String status,String insureType){
			// New list per call, returned empty and filled by the callback.
			talFlightPassengerListInfo = new ArrayList<TalFlightPassengerBean>();
			String url = "http://m.booking-portal.example/airAlliance/userOrder/getOrderDetail?";
			//发送http请求
			PCRequestParams requestParams = new PCRequestParams(mContext);
			//PC端请求入参
			requestParams.addBodyParameter("orderNum", orderNum);
			requestParams.addBodyParameter("status", status);
			requestParams.addBodyParameter("insureType", insureType);
			LogUtils.e("机场服务订单详情--------"+orderNum+"==="+status+"==="+insureType);
			requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
			
			httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
				
				@Override
				public void onFailure(HttpException error, String msg) {
					LogUtils.e(msg, error);
					
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtils.e("机场服务订单(乘客信息)详情--------"+responseInfo.result);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(responseInfo.result);
						if(jsonObject.getString("code").equals("1000")){

							// Reads only the top-level passenger fields. The nested pnr arrays
							// that setTalFTalFlightSegment expands are ignored, so each passenger
							// yields exactly one bean without a ticket number.
							JSONArray  dataArray  = jsonObject.getJSONObject("data").getJSONArray("passengers");
							
							for (int i = 0; i < dataArray.length(); i++) {
								TalFlightPassengerBean talFlightInfo = new TalFlightPassengerBean();
								talFlightInfo.setOrderNoFlight(dataArray.getJSONObject(i).getString("orderNoFlight"));
								talFlightInfo.setPassengerCode(dataArray.getJSONObject(i).getString("passengerCode"));
								talFlightInfo.setFirstName(dataArray.getJSONObject(i).getString("firstName"));
								talFlightInfo.setLastName(dataArray.getJSONObject(i).getString("lastName"));
								talFlightInfo.setGender(dataArray.getJSONObject(i).getString("gender"));
								talFlightInfo.setType(dataArray.getJSONObject(i).getString("type"));
								//保险 产品类型
								talFlightInfo.setProductType("-1");
								//保险 是否已经买了这项保险（默认还没有买过）
								talFlightInfo.setBuySomeInsurace(false);
								talFlightPassengerListInfo.add(talFlightInfo);
							}	
								// what=56 carries no object; the caller reads the returned list.
								// Network failures and other codes post nothing.
								Message msg = mHandle.obtainMessage();
								msg.what =56;
								mHandle.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}  
					
				}
			});
			
			return talFlightPassengerListInfo;
		}

		
		
		/**
		 *  获取订单详情
		 * orderNum 订单号
		 *    status  状态
	     *   服务机票信息(pnr编码)
		 * */
			
			public List<TalFlightPnrBean> setTalFlightPnr(final Handler mHandle,String orderNum,String status){
				// New list per call, returned empty and filled from data.pnr.
				pnrListInfo = new ArrayList<TalFlightPnrBean>();
				
				String url = "http://m.booking-portal.example/airAlliance/userOrder/getOrderDetail?";
				//发送http请求
				PCRequestParams requestParams = new PCRequestParams(mContext);
				//PC端请求入参
				requestParams.addBodyParameter("orderNum", orderNum);
				requestParams.addBodyParameter("status", status);
				// insureType is sent empty here, unlike the other callers of this endpoint, and it
				// is still included when the sign is computed.
				requestParams.addBodyParameter("insureType", "");
				LogUtils.e("机场服务订单详情(登机记录)--------"+orderNum+"==="+status+"===");
				requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
				
				httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e(msg, error);
						
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("机场服务订单详情(登机记录)--------"+responseInfo.result);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							if(jsonObject.getString("code").equals("1000")){

								// pnr is read directly under data here. setTalFTalFlightSegment
								// reads the pnr arrays inside each passenger instead.
								JSONArray  pnrArray  = jsonObject.getJSONObject("data").getJSONArray("pnr");
								LogUtils.d("pnrArray==="+pnrArray.toString());
								
								for (int i = 0; i < pnrArray.length(); i++) {
									// Each item passes through the pnrInfo field, which ends up
									// holding the last entry.
									pnrInfo = new TalFlightPnrBean();
									pnrInfo.setOrderNoFlight(pnrArray.getJSONObject(i).getString("orderNoFlight"));
									pnrInfo.setFlightCode(pnrArray.getJSONObject(i).getString("flightCode"));
									pnrInfo.setPassengerCode(pnrArray.getJSONObject(i).getString("passengerCode"));
									pnrInfo.setTktNo(pnrArray.getJSONObject(i).getString("tktNo"));
									
									pnrListInfo.add(pnrInfo);
								}	
									// what=65 carries that last entry, or the field's earlier
									// value when pnr is empty. The full list is in pnrListInfo.
									Message msg = mHandle.obtainMessage();
									msg.what =65;
									msg.obj = pnrInfo;
									mHandle.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}  
						
					}
				});
				return pnrListInfo;
			}
			
		
			
		/**
		 *  订单提交
		 * productId 保险服务产品id(productId)
		 *    num  提交信息的时候 num为1
		 *   concactName 联系人姓名
		 * contactTel 联系人电话
		 * zipCode 邮政编码
		 * zipAddress 收件人详细地址
		 * sendCity 收件城市名称
		 * sendProvince 收件省份名称
		 * sendType 发件方式 0为机场自提 1为邮寄配送
		 * 
		 * */
			
			
			
			public void setSaveOrder(final Handler mHandle ,String productId,String num,
					String concactName,String contactTel,
					String zipCode,String zipAddress,String sendCity,String sendProvince,String sendType){
				
				String url = "http://m.booking-portal.example/airAlliance/airportOrder/saveOrder?";
				//发送http请求
				PCRequestParams requestParams = new PCRequestParams(mContext);
				//PC端请求入参
				requestParams.addBodyParameter("productId", productId);
				requestParams.addBodyParameter("num", num);
				requestParams.addBodyParameter("concactName", concactName);
				// The server field is concactTel, spelled like concactName above. Its value comes
				// from the contactTel argument.
				requestParams.addBodyParameter("concactTel", contactTel);
				requestParams.addBodyParameter("zipCode", zipCode);
				requestParams.addBodyParameter("zipAddress", zipAddress);
				requestParams.addBodyParameter("sendCity", sendCity);
				requestParams.addBodyParameter("sendProvince", sendProvince);
				requestParams.addBodyParameter("sendType", sendType);
				
				// The sign is added after all nine order fields, so it covers them.
				requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
				
				httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e(msg, error);
						
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("机场服务订单详情(登机记录)--------"+responseInfo.result);
						JSONObject jsonObjects;
						try {
							jsonObjects = new JSONObject(responseInfo.result);
							if(jsonObjects.getString("code").equals("1000")){
								JSONObject  talObjects  = jsonObjects.getJSONObject("data");
								LogUtils.d("pnrArray==="+talObjects.toString());
								//Bean对象的出来
								Gson gson = new Gson();
								// The TypeToken yields the plain SaveOrderBean class type, because
								// the bean has no type parameters.
								Type type =new TypeToken<SaveOrderBean>(){}.getType();
								SaveOrderBean saveOrderBean=gson.fromJson(talObjects.toString(), type);
								LogUtils.d("有数据就回应一下。。。"+saveOrderBean.toString());
									// what=64 carries the parsed bean. Other codes and network
									// failures post nothing.
									Message msg = mHandle.obtainMessage();
									msg.what =64;
									msg.obj = saveOrderBean;
									mHandle.sendMessage(msg);
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}  
						
					}
				});
				
			}
			
			/**
			 * 服务机场列表
			 *
			 * @param mHandle
			 * @param productId
			 * @return List<GetAirportBean>
			 */
			public List<GetAirportBean> setGetAirport(final Handler mHandle ,String productId){
				// New list per call, returned empty and later wrapped in the message bean.
				getAirportListInfo = new ArrayList<GetAirportBean>();

				
				String url = "http://m.booking-portal.example/airAlliance/airportOrder/getAirport?";
				//发送http请求
				PCRequestParams requestParams = new PCRequestParams(mContext);
				//PC端请求入参
				requestParams.addBodyParameter("productId", productId);
				// searchParam is always sent, so it is among the signed fields.
				requestParams.addBodyParameter("searchParam","");
				
				requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
				
				httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e(msg, error);
						
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("机场服务订单-服务机场列表--------"+responseInfo.result);
						JSONObject jsonObjects;
						try {
							jsonObjects = new JSONObject(responseInfo.result);
							if(jsonObjects.getString("code").equals("1000")){

								// Here data is the airport array itself, and the total is read
								// separately from the top-level count key.
								JSONArray  getAirportList  = jsonObjects.getJSONArray("data");
								LogUtils.d("机场服务订单-服务机场列表========"+getAirportList.toString());
								
								
								// All ten keys are required. A missing key stops the loop with the
								// earlier airports kept, and no message is posted.
								for (int i = 0; i < getAirportList.length(); i++) {
									GetAirportBean getAirportInfo = new GetAirportBean();
									LogUtils.d("productCodeList====="+getAirportList.getJSONObject(i).getString("id"));
									getAirportInfo.setId(getAirportList.getJSONObject(i).getString("id"));
									
									getAirportInfo.setAirportCode(getAirportList.getJSONObject(i).getString("airportCode"));
									getAirportInfo.setAirportName(getAirportList.getJSONObject(i).getString("airportName"));
									getAirportInfo.setAirportCity(getAirportList.getJSONObject(i).getString("airportCity"));
									getAirportInfo.setAirportPinyin(getAirportList.getJSONObject(i).getString("airportPinyin"));
									getAirportInfo.setAirportShortPinyin(getAirportList.getJSONObject(i).getString("airportShortPinyin"));
									getAirportInfo.setAirportType(getAirportList.getJSONObject(i).getString("airportType"));
									getAirportInfo.setStatus(getAirportList.getJSONObject(i).getString("status"));
									getAirportInfo.setIsRecommend(getAirportList.getJSONObject(i).getString("isRecommend"));
									getAirportInfo.setIsCar(getAirportList.getJSONObject(i).getString("isCar"));
								
									getAirportListInfo.add(getAirportInfo);
								}
								// count is read with getString, so a numeric 25 is turned into the
								// text "25". A missing count throws after the list is filled, and
								// no message is sent.
								String t = jsonObjects.getString("count").toString();
								
								LogUtils.d("---------jiex--------------->"+t);
								// Wraps the count text together with getAirportListInfo for the
								// handler.
								GetAirportListBean beanInfo = new GetAirportListBean();
									beanInfo.setCount(t);
									beanInfo.setPortItems(getAirportListInfo);
								
								
								
									// what=16 with this bean as obj. setAirportCodes posts what=16
									// without an object, so a shared handler can tell them apart
									// only by obj.
									Message msg = mHandle.obtainMessage();
									msg.what =16;
									msg.obj = beanInfo;
									mHandle.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}  
						
					}
				});
				return getAirportListInfo;
			}
			
			
			
			/**
			 * 服务退订
			 *
			 * @param orderNum 机场服务订单号
			 * @param serviceNum 购买服务的订单号 多个服务时用英文逗号分隔
			 * @return void
			 */
			public void  cancelService(final String orderNum, final String serviceNum, final Handler mHandler){
				String url = "http://m.booking-portal.example/airAlliance/airportOrder/unsubscribe?";
				//发送http请求
				PCRequestParams requestParams = new PCRequestParams(mContext);
				//PC端请求入参
				requestParams.addBodyParameter("orderNoAp", orderNum);
				// The arguments map to the server fields orderNoAp and num. serviceNum is sent as
				// one string, so several ids must already be joined by the caller.
				requestParams.addBodyParameter("num", serviceNum);
				
				requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
				
				httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e(msg, error);
						
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("服务退订--------"+responseInfo.result);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							LogUtils.e("服务退订--------"+jsonObject.toString());
							// Only "1000" posts what=66. Other codes and network failures post
							// nothing, so the caller receives no message in those cases.
							if(jsonObject.getString("code").equals("1000")){
							
									Message msg = mHandler.obtainMessage();
									msg.what =66;
									mHandler.sendMessage(msg);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}  
						
					}
				});
			}
			
			/**
			 * 验证机票号
			 *
			 * @param tktNo 机票号
			 * @param passengerName 姓名
			 * @return List<AirportTicketNoBean>
			 */
			public List<AirportTicketNoBean> VerificationTicketNo(String tktNo,String passengerName,final Handler mHandler){
				ticketInfo = new ArrayList<AirportTicketNoBean>();
				String url = "http://m.booking-portal.example/airAlliance/insure/getInfoByTktNo?";
				//发送http请求
				PCRequestParams requestParams = new PCRequestParams(mContext);
				//PC端请求入参
				requestParams.addBodyParameter("tktNo", tktNo);
				// Both values are added before the sign, so the sign covers them.
				requestParams.addBodyParameter("passengerName", passengerName);
				
				requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
				
				httpUtils.send(HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msgs) {
						LogUtils.e(msgs, error);
						// A network failure posts what=4098, broadcasts the cancel action and
						// shows a toast. A non-"1000" code below does exactly the same, so the
						// handler sees one outcome for both.
						Message msg = mHandler.obtainMessage();
						msg.what =4098;
						mHandler.sendMessage(msg);
						Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
						mContext.sendBroadcast(intent);
						Toast.makeText(mContext, "信息验证失败，请完善信息", 5000).show();
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							LogUtils.e("客票号验证--------"+jsonObject.toString());
							if(jsonObject.getString("code").equals("1000")){
								JSONObject dataJson = jsonObject.getJSONObject("data");
								LogUtils.d("data========"+dataJson.toString());
								// The passenger name, certificate number and ticket number go into
								// static fields of AirportTicketNoBean. They are shared across the
								// process, and each successful verification overwrites them.
								AirportTicketNoBean.passengerName = dataJson.getString("passengerName");
								AirportTicketNoBean.certNo = dataJson.getString("certNo");
								//票号去掉"-"
								String tkn = dataJson.getString("ticketNo").toString();
								if(dataJson.getString("ticketNo").toString().contains("-")){
									tkn = dataJson.getString("ticketNo").toString().replace("-", "");
								}
								AirportTicketNoBean.ticketNo = tkn;
								
								// Each segInfo item becomes one bean with a flight number and
								// times. segInfo is required, and a failure here happens after the
								// static fields were already set, so no message is posted.
								JSONArray segInfoList = dataJson.getJSONArray("segInfo");
								for (int i = 0; i < segInfoList.length(); i++) {
									AirportTicketNoBean ticketNoInfo = new AirportTicketNoBean();
									ticketNoInfo.setFlightNo(segInfoList.getJSONObject(i).getString("flightNo"));
									ticketNoInfo.setArrTime(segInfoList.getJSONObject(i).getString("arrTime"));
									ticketNoInfo.setDepTime(segInfoList.getJSONObject(i).getString("depTime"));
									ticketInfo.add(ticketNoInfo);
								}
									// what=4097 carries no object. The segments are in ticketInfo,
									// the list this method returned.
									Message msg = mHandler.obtainMessage();
									msg.what =4097;
									mHandler.sendMessage(msg);
							}else{
									Message msg = mHandler.obtainMessage();
									msg.what =4098;
									mHandler.sendMessage(msg);
									Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
									mContext.sendBroadcast(intent);
									Toast.makeText(mContext, "信息验证失败，请完善信息", 5000).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}  
						
					}
				});
				return ticketInfo;
			}
			
			
			
			/***
			 *  购买保险
			 *  productId 保险服务产品id
			 *  flightNo  购买保险的航班号--客票验证里面的segInfo信息里面的航班号
			 *  flightSegmentType 购买航程类型 1: 去程 2：回程 
			 *  tktNo 购买保险的机票票号--客票验证里面的ticketNo
			 *  flightOrderNum 购买保险的机票订单号
			 *  contractName 联系人姓名
			 *  contractTel  联系人电话
			 * @param mHandle
			 * @param productId
			 * @param contactInfos
			 * @param flightOrderNum
			 * @param contractName
			 * @param contractTel
			 * @param ticketNo
			 * @return void
			 */
			public void buyTicketNoInsures(final Handler mHandle,String productId,List<AirportTicketNoBean> contactInfos,
					String flightOrderNum,String contractName,String contractTel,String ticketNo){
				String url = "https://m.booking-portal.example/airAlliance/insure/buyInsures?";
				//发送http请求
				PCRequestParams buyInsuresrequestParams = new PCRequestParams(mContext);
				//PC端请求入参
				
				for (int i = 0; i < contactInfos.size(); i++) {
					// One indexed group per segment bean. Every group repeats the same productId
					// and ticketNo, so a ticket with two segments yields insures[0] and insures[1]
					// that differ only in flightNo and flightDate.
					AirportTicketNoBean bean = contactInfos.get(i);
					LogUtils.d("所有传值================"+
							productId+" "+bean.getFlightNo()+" "+bean.getDepTime()+" "+ticketNo);
					buyInsuresrequestParams.addBodyParameter("insures["+i+"].productId", productId);
					buyInsuresrequestParams.addBodyParameter("insures["+i+"].flightNo", bean.getFlightNo());
					//购买航程类型 1: 去程 2：回程 
					buyInsuresrequestParams.addBodyParameter("insures["+i+"].flightSegmentType", "1");
					
					
					// flightDate comes from the bean's depTime. flightSegmentType above is fixed
					// at "1" for every group.
					buyInsuresrequestParams.addBodyParameter("insures["+i+"].flightDate", bean.getDepTime());
					// ticketNo is sent as passed, without stripping dashes.
					// AirportTicketNoBean.ticketNo, set by VerificationTicketNo, already has them
					// removed.
					buyInsuresrequestParams.addBodyParameter("insures["+i+"].tktNo",ticketNo);
				}
				buyInsuresrequestParams.addBodyParameter("flightOrderNum", flightOrderNum);
				buyInsuresrequestParams.addBodyParameter("contractName", contractName);
				buyInsuresrequestParams.addBodyParameter("contractTel", contractTel);
				// The sign is added last, after the order and contact fields, so it covers every
				// group and field.
				buyInsuresrequestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(buyInsuresrequestParams));
				LogUtils.d("所有传值================2"+
						flightOrderNum+" "+contractName+" "+contractTel);
				globalUtils.logHttpRequest(url, buyInsuresrequestParams);
				httpUtils.send(HttpMethod.POST, url, buyInsuresrequestParams, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
						// Failure is only logged, and the handler is not told.
						Log.d("buyInsures","onFailure: msg="+msg);
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d("buyInsures","onSuccess: responseInfo.result="+responseInfo.result);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							LogUtils.e("购买保险--------"+jsonObject.toString());
							String code = jsonObject.getString("code");
							// Same outcome codes as buyInsures: what=81 with data.orderNum on
							// "1000", otherwise what=82 with the server's message text.
							if("1000".equals(code)){
								String orderNum = jsonObject.getJSONObject("data").getString("orderNum");
								Message msg = mHandle.obtainMessage();
								msg.what =81;
								msg.obj = orderNum;
								mHandle.sendMessage(msg); 
							}else{
								Message msg = mHandle.obtainMessage();
								msg.what =82;
								msg.obj = jsonObject.getString("message");
								mHandle.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}  
						
					}
				});
			}

}
