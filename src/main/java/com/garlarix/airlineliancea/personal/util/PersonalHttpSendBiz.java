/*
 * Sends the personal-centre requests to the server and reports back through the caller's Handler.
 * Each request is a signed POST through one shared HttpUtils. A reply counts as successful only
 * when its code is "1000"; its data then goes into Macro's static holders, into a list the method
 * has already returned, or into the Message itself. List methods return an empty list at once and
 * fill that same object before sending the success message. A reply that fails to parse prints its
 * stack trace and sends no message.
 */
package com.garlarix.airlineliancea.personal.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.bean.PCRequestParams;
import com.garlarix.airlinealliance.bean.RequestParamsEncryptString;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderBean;
import com.garlarix.airlinealliance.personal.bean.PersonNoticeBean;
import com.garlarix.airlinealliance.personal.bean.PersonSearchHomePageBean;
import com.garlarix.airlinealliance.personal.bean.PersonUserCouponsBean;
import com.garlarix.airlinealliance.tickets.util.cost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心的http请求：登录、用户信息、消息、卡券数量与列表、订单数量与列表、意见反馈。
 * 每个请求成功（code 为 "1000"）后把结果写入 Macro 的静态字段或返回的同一个 List，再给 Handler 发消息。
 */
public class PersonalHttpSendBiz {

	/**
	 * Passed to every PCRequestParams and used for toasts.
	 */
	Context mContext;
	HttpUtils httpUtils;

	/**
	 * Each holds the list last handed out by its method. A new call replaces it with a fresh list,
	 * so a list returned earlier is never cleared or refilled by later requests.
	 */
	List<PersonUserCouponsBean> couponsListInfos;
	List<PersonNoticeBean> noticeListInfos;
	List<PersonMyOvderBean> ovderInfos;

	/**
	 * Called with each request's params to get that request's sign value.
	 */
	RequestParamsEncryptString globalUtils;

	public PersonalHttpSendBiz(Context mContext) {
		this.mContext = mContext;
		// HttpUtils built with a 6000 millisecond timeout; all requests from this object share it.
		httpUtils = new HttpUtils(6000);
		globalUtils = new RequestParamsEncryptString();
	}

	/**
	 * 手机号加验证码登录（未注册的手机号登录即注册）。成功发 17，obj 为 userCode，首次登录时 arg1 为 1。
	 * 返回 data{userCode, firstLogin}
	 */
	public void setLogin(String mobile, String code, final Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("mobile", mobile);
		requestParams.addBodyParameter("code", code);
		// The sign string is fixed when this call returns, so parameters added afterwards cannot
		// be part of it; every method here adds sign after its other parameters.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SETLONING, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				// A network failure only shows a toast; the handler gets no message.
				Toast.makeText(mContext, "网络不稳定，请稍后重试", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("登录--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// getString turns a numeric 1000 into "1000", so the code matches whether the
					// server sends it as a number or a string.
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject data = jsonObject.getJSONObject("data");
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.LONINGSUCCESS;
						msg.obj = data.getString("userCode");
						// A firstLogin of "1" gives arg1 1 and any other value gives 0; obj holds
						// userCode as a String.
						msg.arg1 = data.getString("firstLogin").equals("1") ? 1 : 0;
						mHandler.sendMessage(msg);
					} else {
						// Other codes only show the server's message; no handler message is sent.
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 查询个人信息，填入 Macro.UserContant（缺的值是文字 "null"），发 64。
	 * 返回 data{nickName, userName, sex, birthday, mobile, email, headImageUrl, totalAmount, score}
	 */
	public void seachUserInformation(final Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SEACHUSERINFOMATION, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure is only logged; there is no toast and no message.
				LogUtils.e(msg, error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("个人信息--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject data = jsonObject.getJSONObject("data");
						// Each getString throws if its key is missing, which stops at that field,
						// keeps the fields already set and sends no message.
						Macro.UserContant.nickName = data.getString("nickName");
						Macro.UserContant.userName = data.getString("userName");
						Macro.UserContant.sex = data.getString("sex");
						Macro.UserContant.birthday = data.getString("birthday");
						Macro.UserContant.mobile = data.getString("mobile");
						Macro.UserContant.email = data.getString("email");
						Macro.UserContant.headImageUrl = data.getString("headImageUrl");
						Macro.UserContant.totalAmount = data.getString("totalAmount");
						Macro.UserContant.score = data.getString("score");
						Message msg = mHandler.obtainMessage();
						// The message carries no data; handlers read the new values from
						// Macro.UserContant.
						msg.what = Macro.SEACHUSER;
						mHandler.sendMessage(msg);
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 个人主页信息，发 70（obj 为 PersonSearchHomePageBean），失败发 52。
	 * 返回 data{mobile, headImageUrl, nickName, unReadNoticeCount, allNoPayOrderNums, unUsedCouponNums,
	 * userFlihgtLogs{contactName, contactTel, passengers[], address}}
	 */
	public void searchUserInfo(final Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SEARCHhOMEPAGEINFO, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				// A network failure and a non-"1000" code both send 52; only the latter also shows
				// the server's message.
				mHandler.sendEmptyMessage(52);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("个人主页--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						// Gson maps the whole data object onto the bean, and keys absent from the
						// reply leave those fields at their defaults instead of throwing.
						PersonSearchHomePageBean homePageBean = new Gson().fromJson(jsonObject.getJSONObject("data").toString(),
								PersonSearchHomePageBean.class);
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.PERSONSEARCHHOMEPAGE;
						msg.obj = homePageBean;
						mHandler.sendMessage(msg);
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
						mHandler.sendEmptyMessage(52);
					}
				} catch (JSONException e) {
					// A parse error sends nothing, not even 52.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 未读消息数，以数字字符串存入 Macro.PersonCount.notificationNum，发 34。返回 data 为数量
	 */
	public void setUnreadNoticeNum(final Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SETUNREADNOTICE, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("未读消息--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						// getInt accepts a number or a numeric string, so data 3 or "3" is stored
						// as "3"; handlers read it from Macro.PersonCount.
						Macro.PersonCount.notificationNum = String.valueOf(jsonObject.getInt("data"));
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.UNREADNOTICESUCCESS;
						mHandler.sendMessage(msg);
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 卡券数量，存入 Macro.CouponsContant，发 37。
	 * 返回 data{allCouponsNums, unUsedCouponNums, expiredCouponNums, usedCouponNums}
	 */
	public void setUserCouponsNus(final Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SETCOUPONSNUMS, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("卡券数量--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject data = jsonObject.getJSONObject("data");
						// Counts are kept as the server's strings without parsing, and handlers
						// read them from Macro.CouponsContant rather than from the message.
						Macro.CouponsContant.allCouponsNums = data.getString("allCouponsNums");
						Macro.CouponsContant.unUsedCouponNums = data.getString("unUsedCouponNums");
						Macro.CouponsContant.expiredCouponNums = data.getString("expiredCouponNums");
						Macro.CouponsContant.usedCouponNums = data.getString("usedCouponNums");
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.SETCOUPONSNUMSSUCCESS;
						mHandler.sendMessage(msg);
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 我的卡券列表，status 0 未使用 1 已使用 2 已过期。成功发 36，出错 4100，网络失败 4101。
	 * 返回 data.root[]{couponCode, couponAmount, endDate, canUse}
	 */
	public List<PersonUserCouponsBean> setUserCoupons(String status, final Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("status", status);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		// The shared sendCoupons does the request, so both coupon lists report through the same
		// messages.
		return sendCoupons(PersonalUrlConfig.SETUSERCOUPONS, requestParams, mHandler);
	}

	/**
	 * 可用于当前订单价格的卡券（canUse 为 "1" 可用），消息同 setUserCoupons。
	 */
	public List<PersonUserCouponsBean> setUsCoupons(String price, final Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("price", price);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		return sendCoupons(PersonalUrlConfig.SEACHERUSCOUPS, requestParams, mHandler);
	}

	private List<PersonUserCouponsBean> sendCoupons(String url, PCRequestParams requestParams, final Handler mHandler) {
		// A new list is made for each call and captured by the callback, so each caller gets
		// exactly the list its own request fills.
		couponsListInfos = new ArrayList<PersonUserCouponsBean>();
		final List<PersonUserCouponsBean> list = couponsListInfos;
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				// A network failure sends SETUSERCOUPONSCANCELS, while a non-"1000" reply sends
				// SETUSERCOUPONSCANCEL without a toast.
				mHandler.sendEmptyMessage(Macro.SETUSERCOUPONSCANCELS);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("卡券列表--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONArray rootList = jsonObject.getJSONObject("data").getJSONArray("root");
						for (int i = 0; i < rootList.length(); i++) {
							JSONObject item = rootList.getJSONObject(i);
							PersonUserCouponsBean couponsBean = new PersonUserCouponsBean();
							couponsBean.setCouponCode(item.getString("couponCode"));
							couponsBean.setCouponAmount(item.getString("couponAmount"));
							couponsBean.setEndDate(item.getString("endDate"));
							couponsBean.setCanUse(item.getString("canUse"));
							// Coupons are appended in data.root order. A missing key throws,
							// leaving only the coupons parsed so far, and no message goes out.
							list.add(couponsBean);
						}
						mHandler.sendEmptyMessage(Macro.SETUSERCOUPONSSUCCESS);
					} else {
						mHandler.sendEmptyMessage(Macro.SETUSERCOUPONSCANCEL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Returned before any reply arrives, so it is empty at this point.
		return list;
	}

	/**
	 * 各类订单数量，存入 Macro.PersonOvderNumCount，发 65。
	 * 返回 data{allOrderNums, flightOrderNums, insureOrderNums, airportOrderNums, cardOrderNums}
	 */
	public void seachOvderNum(final Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SEACHOVDERNUM, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("订单数量--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject data = jsonObject.getJSONObject("data");
						// All five counts are copied as strings; a missing key throws before
						// SEACHOVDERNUM is sent, leaving earlier counts updated.
						Macro.PersonOvderNumCount.allOrderNums = data.getString("allOrderNums");
						Macro.PersonOvderNumCount.flightOrderNums = data.getString("flightOrderNums");
						Macro.PersonOvderNumCount.insureOrderNums = data.getString("insureOrderNums");
						Macro.PersonOvderNumCount.airportOrderNums = data.getString("airportOrderNums");
						Macro.PersonOvderNumCount.cardOrderNums = data.getString("cardOrderNums");
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.SEACHOVDERNUM;
						mHandler.sendMessage(msg);
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 我的订单列表，status 0 全部 1 机票 2 保险 3 服务 4 航联卡。成功发 57，出错 4104，网络失败 4097。
	 * 返回 data.root[]{orderNum, orderType, orderStatus, orderName, amount, flightType, flightSegmentType[],
	 * flightNo[], timeSign[], placeSign[], insureType, fdLoungecode, fdName, airportProductId}
	 */
	public List<PersonMyOvderBean> setQueryOvder(String status, final Handler mHandler) {
		// The list is created before the request is built, and the callback fills this same
		// object.
		ovderInfos = new ArrayList<PersonMyOvderBean>();
		final List<PersonMyOvderBean> list = ovderInfos;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("status", status);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SETMYOVDER, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				mHandler.sendEmptyMessage(Macro.MYOVDERCANCEL);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("我的订单--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONArray rootList = jsonObject.getJSONObject("data").getJSONArray("root");
						for (int i = 0; i < rootList.length(); i++) {
							JSONObject item = rootList.getJSONObject(i);
							PersonMyOvderBean myOvderBean = new PersonMyOvderBean();
							myOvderBean.setOrderNum(item.getString("orderNum"));
							myOvderBean.setOrderType(item.getString("orderType"));
							myOvderBean.setOrderStatus(item.getString("orderStatus"));
							myOvderBean.setOrderName(item.getString("orderName"));
							myOvderBean.setAmount(item.getString("amount"));
							myOvderBean.setFlightType(item.getString("flightType"));
							// The helper writes flightSegmentType and flightNo into the bean
							// itself, while timeSign and placeSign come back as values to set.
							PersonMyOvderJSON.setFlightSegmentType(item.getJSONArray("flightSegmentType"), myOvderBean);
							PersonMyOvderJSON.setFlightNo(item.getJSONArray("flightNo"), myOvderBean);
							myOvderBean.setTimeSign(PersonMyOvderJSON.setTimeSign(item.getJSONArray("timeSign")));
							myOvderBean.setPlaceSign(PersonMyOvderJSON.setPlaceSign(item.getJSONArray("placeSign")));
							myOvderBean.setInsureType(item.getString("insureType"));
							myOvderBean.setFdLoungecode(item.getString("fdLoungecode"));
							myOvderBean.setFdName(item.getString("fdName"));
							myOvderBean.setAirportProductId(item.getString("airportProductId"));
							list.add(myOvderBean);
						}
						// Sent after the loop, so the returned list is complete when MYOVDERSUCCSS
						// arrives.
						mHandler.sendEmptyMessage(Macro.MYOVDERSUCCSS);
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
						// A non-"1000" code shows a toast and sends MYOVDERCANCELS; a network
						// failure sends MYOVDERCANCEL instead.
						mHandler.sendEmptyMessage(Macro.MYOVDERCANCELS);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return list;
	}

	/**
	 * 保存个人信息的修改；headImage 为头像的 Base64（没换头像时为 null）。成功发 56，出错 4112，网络失败 4113。
	 */
	public void saveUserInfo(String mobile, String headImage, String nickName, String userName, String sex,
			String birthday, String email, final Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("mobile", mobile);
		// Without a new head image the parameter is left out entirely, so it is neither sent nor
		// passed into the sign call.
		if (headImage != null) {
			requestParams.addBodyParameter("headImage", headImage);
		}
		requestParams.addBodyParameter("nickName", nickName);
		requestParams.addBodyParameter("userName", userName);
		requestParams.addBodyParameter("sex", sex);
		requestParams.addBodyParameter("birthday", birthday);
		requestParams.addBodyParameter("email", email);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SETSAVEMESSAGE, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				mHandler.sendEmptyMessage(Macro.SAVEINFOCANCELS);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("保存个人信息--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						// Only the code is checked; any data in the reply is ignored.
						mHandler.sendEmptyMessage(Macro.SAVEINFOSUCCSS);
					} else {
						// A non-"1000" code sends SAVEINFOCANCEL and does not show the server's
						// message.
						mHandler.sendEmptyMessage(Macro.SAVEINFOCANCEL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 意见反馈，图片取自 cost.opinionImgs（三张，空串为无图）。成功发 55，出错 4105，网络失败 4112。
	 */
	public void setUserFeedback(final Handler mHandler, String content, String score) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("content", content);
		requestParams.addBodyParameter("score", score);
		// Images go in list order as image1, image2 and so on; three entries give image1 to
		// image3, and empty entries are still sent.
		for (int i = 0; i < cost.opinionImgs.size(); i++) {
			requestParams.addBodyParameter("image" + (i + 1), cost.opinionImgs.get(i));
		}
		// Added after the image parameters, so the sign call sees content, score and every image.
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SETFEEDBACK, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				// A network failure sends FEEDBACKCANCELS; a non-"1000" code shows a toast and
				// sends FEEDBACKCANCEL.
				mHandler.sendEmptyMessage(Macro.FEEDBACKCANCELS);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("意见反馈--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						mHandler.sendEmptyMessage(Macro.FEEDBACKSUCCSS);
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
						mHandler.sendEmptyMessage(Macro.FEEDBACKCANCEL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 消息列表，成功发 18（arg1 为消息推送开关，1 开 0 关），失败 4099。
	 * 返回 data{push, root[]{id, noticeTitle, noticeContent, noticeTime, status}}
	 */
	public List<PersonNoticeBean> setNoticeList(final Handler mHandler) {
		// Replaced on every call, so a list returned by an earlier call is untouched while this
		// one fills.
		noticeListInfos = new ArrayList<PersonNoticeBean>();
		final List<PersonNoticeBean> list = noticeListInfos;
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, PersonalUrlConfig.SETNOTICE, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				mHandler.sendEmptyMessage(Macro.NOTICECANCEL);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("消息列表--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (jsonObject.getString("code").equals("1000")) {
						JSONObject data = jsonObject.getJSONObject("data");
						JSONArray rootList = data.getJSONArray("root");
						for (int i = 0; i < rootList.length(); i++) {
							JSONObject item = rootList.getJSONObject(i);
							PersonNoticeBean noticeBean = new PersonNoticeBean();
							noticeBean.setId(item.getString("id"));
							noticeBean.setNoticeTitle(item.getString("noticeTitle"));
							noticeBean.setNoticeContent(item.getString("noticeContent"));
							noticeBean.setNoticeTime(item.getString("noticeTime"));
							noticeBean.setStatus(item.getString("status"));
							list.add(noticeBean);
						}
						Message msg = mHandler.obtainMessage();
						msg.what = Macro.NOTICESUCCESS;
						// push is read after the loop; "1" gives arg1 1 and anything else gives 0.
						// If push is missing, the list is already filled but no message is sent.
						msg.arg1 = data.getString("push").equals("1") ? 1 : 0;
						mHandler.sendMessage(msg);
					} else {
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
						// A non-"1000" code shows a toast and sends NOTICECANCEL, the same message
						// a network failure sends.
						mHandler.sendEmptyMessage(Macro.NOTICECANCEL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Empty when returned; it holds the notices once NOTICESUCCESS arrives.
		return list;
	}

	/** 设置单条消息已读，成功发 35 */
	public void setReadNotice(String id, Handler mHandler) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("id", id);
		// sendCode adds sign after id and sends SETTINGREADNOTICESUCCESS only on a "1000" reply.
		sendCode(PersonalUrlConfig.SETTINGRENDNOTICE, requestParams, Macro.SETTINGREADNOTICESUCCESS, mHandler);
	}

	/** 设置全部消息已读，成功发 86 */
	public void setAllRead(Handler mHandler) {
		// No parameter other than sign is sent.
		sendCode(PersonalUrlConfig.ALLTOREAD, new PCRequestParams(mContext), Macro.ALLTOREADSUCCESS, mHandler);
	}

	/** 消息推送开关，push 为 "1" 开 "0" 关；成功不发消息，失败提示 */
	public void setUserPush(String push) {
		PCRequestParams requestParams = new PCRequestParams(mContext);
		requestParams.addBodyParameter("push", push);
		// -1 with a null handler means nothing is sent on success; failures still show a toast.
		sendCode(PersonalUrlConfig.SETUSERPUS, requestParams, -1, null);
	}

	/**
	 * Shared by the three notice-setting calls. It adds sign, posts, and on a "1000" reply sends
	 * what to mHandler when a handler is given. Any other code shows the server's message, a
	 * network failure shows a fixed text, and neither sends a message.
	 */
	private void sendCode(String url, PCRequestParams requestParams, final int what, final Handler mHandler) {
		requestParams.addBodyParameter("sign", globalUtils.requestParams2EncryptString(requestParams));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e(msg, error);
				// Unlike the list methods, no failure message reaches the handler here, so callers
				// of setReadNotice or setAllRead get only the toast.
				Toast.makeText(mContext, "网络不稳定，请稍后重试", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("消息设置--------" + responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Non-success is checked first, so the toast appears even when no handler was
					// given.
					if (!jsonObject.getString("code").equals("1000")) {
						Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
					} else if (mHandler != null) {
						mHandler.sendEmptyMessage(what);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
