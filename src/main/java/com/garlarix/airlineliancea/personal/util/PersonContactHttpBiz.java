/*
 * Wraps the server calls for a user's saved contacts and frequent passengers: each public method
 * builds a signed POST request, sends it through one shared HttpUtils, and reports the result to
 * the caller's Handler as a Message. The two query methods return a list at once and fill it later
 * inside the success callback, so callers should read it only after the matching Handler message
 * arrives. The add, modify and delete methods return nothing and signal only success. A Message is
 * sent only when the JSON reply parses and its "code" equals "1000", apart from the query methods,
 * which also send what=52 on transport failure.
 */
package com.garlarix.airlineliancea.personal.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.personal.bean.PersonSearchContactBean;
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.personal.bean.Macro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonContactHttpBiz {
	Context mContext;
	HttpUtils contactHttpUtils;
	/**
	 * Replaced with a new list on each contact query and filled by that query's callback; the
	 * reference the method returned is the one that gets filled.
	 */
	List<PersonSearchContactBean> searchContactList;
	/**
	 * Same pattern as searchContactList, for the passenger query.
	 */
	List<PersonSearchPassangerBean> searchPassangerList;
	/**
	 * Computes the "sign" value from a request's parameters; every method uses it last, after all
	 * other fields are set.
	 */
	RequestParamsEncryptString  globalUtils;

	public PersonContactHttpBiz(Context mContext) {
		super();
		this.mContext = mContext;
		// xUtils takes this as the connection timeout in milliseconds, so 6*1000 gives a 6-second
		// limit.
		contactHttpUtils=new HttpUtils(6*1000);
		globalUtils=new RequestParamsEncryptString();
	}

	/*************** 查询联系人数据**********************/
	public List<PersonSearchContactBean> setPersonContactList(
			final Handler mHandle) {
		// A fresh list per call, so a list returned by an earlier call is never touched by this
		// request's callback.
		searchContactList = new ArrayList<PersonSearchContactBean>();
		String url = "http://m.service.example/airAlliance/contactInfo/search?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// Added after the other parameters because the sign is derived from the request as it
		// stands; this request carries only what PCRequestParams adds itself.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));

		// send is asynchronous and returns at once; the callbacks run later, after this method has
		// already returned.
		contactHttpUtils.send(
				HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.e(msg, e);
				Message msgs = mHandle.obtainMessage();
				// Transport failure reports what=52 to the handler, unlike the add, modify and
				// delete methods, which only log.
				msgs.what = 52;
				mHandle.sendMessage(msgs);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("联系人列表结果--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Only "1000" counts as success; any other code sends no Message at all, so
					// the handler waits in vain.
					if (jsonObject.getString("code").equals("1000")) {
						JSONArray rootList = jsonObject.getJSONObject("data")
								.getJSONArray("root");
						// getString throws JSONException when a key is missing, which ends the
						// loop early; entries already added stay in the list and no Message is
						// sent.
						for (int i = 0; i < rootList.length(); i++) {
							PersonSearchContactBean contactInfo = new PersonSearchContactBean();
							contactInfo.setContactName(rootList
									.getJSONObject(i).getString("contactName"));
							contactInfo
									.setContactMobile(rootList
											.getJSONObject(i).getString(
													"contactMobile"));
							contactInfo
									.setContactPhone(rootList
											.getJSONObject(i).getString(
													"contactPhone"));
							contactInfo
									.setContactEmail(rootList
											.getJSONObject(i).getString(
													"contactEmail"));
							contactInfo.setId(rootList.getJSONObject(i)
									.getString("id"));
							searchContactList.add(contactInfo);
							
						}
						// Sent only after every row is in searchContactList, so the handler can
						// read the returned list safely once it gets SEARCHCONTACT.
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.SEARCHCONTACT;
						mHandle.sendMessage(msg);
					}

				} catch (JSONException e) {
					// Malformed replies are only printed; the handler receives nothing in this
					// case.
					e.printStackTrace();
				}
			}

		});
		// Still empty here; it is filled only when onSuccess runs.
		return searchContactList;
	}

	/*************** 添加联系人数据**********************/
	public void savePersonContact(final Handler mHandle,
			EditText nameEdit, EditText phoneEdit) {
		
		String url = "http://m.service.example/airAlliance/contactInfo/add?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("contactName", nameEdit.getText().toString());
		// The single phone field fills both contactMobile and contactPhone, and contactEmail is
		// sent empty.
		requestParams.addBodyParameter("contactMobile", phoneEdit.getText().toString());
		requestParams.addBodyParameter("contactPhone", phoneEdit.getText().toString());
		requestParams.addBodyParameter("contactEmail", "");
		
		// Must stay after every other addBodyParameter call so the sign covers all fields.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));

		contactHttpUtils.send(
				HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				// Failure is only logged; no Message reaches the handler.
				LogUtils.e(msg, e);

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("添加联系人结果--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Same success rule as the query: only code "1000" produces
					// SAVECONTACTSUCCESS.
					if (jsonObject.getString("code").equals("1000")) {
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.SAVECONTACTSUCCESS;
						mHandle.sendMessage(msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	/*************** 修改联系人数据**********************/
	public void updatePersonContact(final Handler mHandle,
			EditText nameEdit, EditText phoneEdit,String id) {
		
		String url = "http://m.service.example/airAlliance/contactInfo/modify?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("contactName", nameEdit.getText().toString());
		requestParams.addBodyParameter("contactMobile", phoneEdit.getText().toString());
		requestParams.addBodyParameter("contactPhone", phoneEdit.getText().toString());
		requestParams.addBodyParameter("contactEmail", "");
		// The id chooses which stored contact is modified; the other fields are built exactly as
		// in savePersonContact.
		requestParams.addBodyParameter("id", id);
		
		// Computed after id is added, so the sign covers id too.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));

		contactHttpUtils.send(
				HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.e(msg, e);

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("修改联系人结果--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.UPDATECONTACTSUCCESS;
						mHandle.sendMessage(msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	/*************** 删除联系人数据**********************/
	public void delPersonContact(String id,final Handler mHandle) {
		
		String url = "http://m.service.example/airAlliance/contactInfo/delete?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		// The id is the only field besides the sign; it is the value taken from the query results.
		requestParams.addBodyParameter("id", id);
		
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));

		contactHttpUtils.send(
				HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.e(msg, e);

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("删除联系人结果--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Only "1000" sends DELCONTACTSUCCESS; other codes and JSON errors end
					// silently.
					if (jsonObject.getString("code").equals("1000")) {
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.DELCONTACTSUCCESS;
						mHandle.sendMessage(msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	
	/*************** 查询常旅客数据**********************/
	public List<PersonSearchPassangerBean> setPersonPassangerList(
			final Handler mHandle) {
		// New list per call, filled by the callback below, as in setPersonContactList.
		searchPassangerList = new ArrayList<PersonSearchPassangerBean>();
		String url = "http://m.service.example/airAlliance/PassengerInfo/search?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));

		contactHttpUtils.send(
				HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException e, String msgs) {
						LogUtils.e(msgs, e);
						Message msg = mHandle.obtainMessage();
						// Same failure code, 52, as the contact query.
						msg.what = 52;
						mHandle.sendMessage(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.e("常旅客列表结果--------" + responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// As in the contact query: only "1000" fills the list and sends a
							// Message.
							if (jsonObject.getString("code").equals("1000")) {
								JSONArray rootList = jsonObject.getJSONObject(
										"data").getJSONArray("root");
								for (int i = 0; i < rootList.length(); i++) {
									PersonSearchPassangerBean passangerInfo = new PersonSearchPassangerBean();
									passangerInfo.setFirstName(rootList
											.getJSONObject(i).getString(
													"firstName"));
									passangerInfo.setLastName(rootList
											.getJSONObject(i).getString(
													"lastName"));
									passangerInfo.setGender(rootList
											.getJSONObject(i)
											.getString("gender"));
									passangerInfo.setType(rootList
											.getJSONObject(i).getString("type"));
									passangerInfo.setCardType(rootList
											.getJSONObject(i).getString(
													"cardType"));
									passangerInfo.setCardId(rootList
											.getJSONObject(i).getString("cardId"));
									passangerInfo.setId(rootList
											.getJSONObject(i).getString("id"));
									// Unlike the other fields, birthday uses optString, so a row
									// with no birthday still loads with an empty string instead of
									// aborting the loop.
									passangerInfo.setBirthday(rootList
											.getJSONObject(i).optString("birthday"));
									searchPassangerList.add(passangerInfo);
								}
								// Sent after the loop, so the returned list is complete when
								// SEARCHPASSANGER arrives.
								Message msg = mHandle.obtainMessage();
								msg.what = Macro.SEARCHPASSANGER;
								mHandle.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
		// Empty when returned; read it only after the handler message.
		return searchPassangerList;
	}

	/*************** 添加常旅客数据**********************/
	public void savePersonPassanger(EditText firstNameEdit,
			EditText lastEdit, EditText carIdEdit,String carType,String gender,String type,String birthday,final Handler mHandle){
		
		String url = "http://m.service.example/airAlliance/PassengerInfo/add?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("firstName", firstNameEdit.getText().toString());
		requestParams.addBodyParameter("lastName", lastEdit.getText().toString());
		requestParams.addBodyParameter("gender", gender);
		// The passenger type is sent under the key "Type", while the query reads it back from
		// "type".
		requestParams.addBodyParameter("Type", type);
		requestParams.addBodyParameter("cardType",carType);
		requestParams.addBodyParameter("birthday",birthday);
		requestParams.addBodyParameter("cardId", carIdEdit.getText().toString());  //证件号
		
		// Must come after every field, including cardId, so the sign covers the whole request.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));

		contactHttpUtils.send(
				HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.e(msg, e);

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("添加联系人结果--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Only "1000" sends SAVEPASSANGERTSUCCESS; failures and other codes are only
					// logged.
					if (jsonObject.getString("code").equals("1000")) {
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.SAVEPASSANGERTSUCCESS;
						mHandle.sendMessage(msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	
	/*************** 修改常旅客数据**********************/
	public void updatePersonPassanger(EditText firstNameEdit,
			EditText lastEdit, EditText carIdEdit,String carTypeEdit,String genderText,String type,String id,String birthday,final Handler mHandle){
		
		String url = "http://m.service.example/airAlliance/PassengerInfo/modify?";
		PCRequestParams requestParams = new PCRequestParams(mContext);

		requestParams.addBodyParameter("firstName", firstNameEdit.getText().toString());
		requestParams.addBodyParameter("lastName", lastEdit.getText().toString());
		 LogUtils.d("------lastEdit.getText().toString()---"+lastEdit.getText().toString());
		requestParams.addBodyParameter("gender", genderText);
		requestParams.addBodyParameter("Type", type);
		requestParams.addBodyParameter("cardType",carTypeEdit);
		requestParams.addBodyParameter("cardId", carIdEdit.getText().toString());
		// The id chooses the passenger record to change; the other fields match
		// savePersonPassanger.
		requestParams.addBodyParameter("id",id);
		requestParams.addBodyParameter("birthday",birthday);
		
		// Computed after id and birthday are added, so both are covered.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));

		contactHttpUtils.send(
				HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.e(msg, e);

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("修改旅客结果结果--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Only "1000" sends UPDATEPASSANGERTSUCCESS; anything else is only logged.
					if (jsonObject.getString("code").equals("1000")) {
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.UPDATEPASSANGERTSUCCESS;
						
						mHandle.sendMessage(msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/*************** 删除乘客数据**********************/
	public void delPersonPassanger(String id,final Handler mHandle) {
		
		String url = "http://m.service.example/airAlliance/PassengerInfo/delete?";
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("id", id);
		
		// Only id and sign are sent, the same as delPersonContact but at the passenger endpoint.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));

		contactHttpUtils.send(
				HttpRequest.HttpMethod.POST,url,requestParams,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.e(msg, e);

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("删除乘客结果--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Only "1000" sends DELPASSANGERTSUCCESS; failures leave the handler without a
					// message.
					if (jsonObject.getString("code").equals("1000")) {
						Message msg = mHandle.obtainMessage();
						msg.what = Macro.DELPASSANGERTSUCCESS;
						mHandle.sendMessage(msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
}
