/*
 * Funnels every HTTP request through one static AsyncHttpClient whose timeout is set once in the
 * static initializer. Each get or post overload first attaches the shared PersistentCookieStore,
 * then hands the URL, optional RequestParams and callback handler to the client, so cookies from
 * one response go out with later requests. The store is created by the constructor, so an instance
 * must be built with a Context before the static methods are used.
 */
package com.garlarix.airlinealliance.base.asynchttp;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

public class HttpUtils_2 {

	/**
	 * Static, yet reassigned by each constructor call; the store from the newest instance is the
	 * one every later request uses.
	 */
	public static PersistentCookieStore myCookieStore;
	public static AsyncHttpClient client = new AsyncHttpClient(); // 实例化对象
	public Context con;
	static {
		// 11000 ms is 11 s, applied once to the shared client, so it covers every request made
		// through this class.
		client.setTimeout(11000); // 设置链接超时
	}

	public HttpUtils_2(Context con) {
		this.con = con;
		myCookieStore = new PersistentCookieStore(con);
	}
	// 用一个完整url获取一个string对象
	public static void get(String urlString, AsyncHttpResponseHandler res) {
		client.setCookieStore(myCookieStore);
		client.get(urlString, res);
	}
	// url里面带参数
	public static void get(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) {
		client.setCookieStore(myCookieStore);
		client.get(urlString, params, res);
	}
	public static void get(String urlString, JsonHttpResponseHandler res) { // 不带参数，获取json对象或者数组
		client.setCookieStore(myCookieStore);
		client.get(urlString, res);
	}
	public static void get(String urlString, RequestParams params,
			JsonHttpResponseHandler res) { // 带参数，获取json对象或者数组
		client.setCookieStore(myCookieStore);
		client.get(urlString, params, res);
	}
	public static void get(String uString, BinaryHttpResponseHandler bHandler) { // 下载数据使用，会返回byte数据
		client.setCookieStore(myCookieStore);
		client.get(uString, bHandler);
	}
	/**
	 * Returns the shared instance itself, so settings changed on it apply to all callers of get
	 * and post.
	 */
	public static AsyncHttpClient getClient() {
		return client;
	}
	// 用一个完整url获取一个string对象
	public static void post(String urlString, AsyncHttpResponseHandler res) {
		client.setCookieStore(myCookieStore);
		client.post(urlString, res);
	}
	// url里面带参数
	public static void post(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) {
		client.setCookieStore(myCookieStore);
		client.post(urlString, params, res);
	}
	// 不带参数，获取json对象或者数组
	public static void post(String urlString, JsonHttpResponseHandler res) {
		client.setCookieStore(myCookieStore);
		client.post(urlString, res);
	}
	// 带参数，获取json对象或者数组
	public static void post(String urlString, RequestParams params,
			JsonHttpResponseHandler res) {
		client.setCookieStore(myCookieStore);
		client.post(urlString, params, res);
	}
}
