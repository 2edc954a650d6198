/*
 * requestParams2EncryptString copies the body parameters, sorts and joins them, and hands the
 * string to md5. logHttpRequest writes the URL with each body parameter to the debug log.
 */
package com.garlarix.airlinealliance.bean;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import org.apache.http.NameValuePair;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 请求签名：对已加入的请求参数按参数名排序，拼成 name=value&name=value 后取 MD5（32 位小写十六进制），
 * 作为 sign 参数的值；须在加完业务参数之后、加 sign 之前调用。
 */
public class RequestParamsEncryptString {

	public RequestParamsEncryptString() {
	}

	public String requestParams2EncryptString(RequestParams params) {
		// Sorting a copied list leaves the order of the request's own parameters unchanged.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params.getBodyParams() != null) {
			pairs.addAll(params.getBodyParams());
		}
		Collections.sort(pairs, new Comparator<NameValuePair>() {
			@Override
			public int compare(NameValuePair a, NameValuePair b) {
				// Names compare by String.compareTo, which is case-sensitive, so capitals sort
				// first. The sort is stable, so repeated names keep the order they were added in.
				return a.getName().compareTo(b.getName());
			}
		});
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < pairs.size(); i++) {
			if (i > 0) {
				joined.append('&');
			}
			String value = pairs.get(i).getValue();
			// A null value becomes an empty one. For example, b=2 and a=1 join as "a=1&b=2".
			joined.append(pairs.get(i).getName()).append('=').append(value == null ? "" : value);
		}
		return md5(joined.toString());
	}

	public void logHttpRequest(String url, RequestParams params) {
		StringBuilder sb = new StringBuilder(url);
		List<NameValuePair> bodyParams = params.getBodyParams();
		if (bodyParams != null) {
			for (NameValuePair pair : bodyParams) {
				sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
			}
		}
		LogUtils.d("请求---------->" + sb);
	}

	private static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// The text is hashed as UTF-8, and & 0xff makes each byte unsigned, so %02x always
			// gives two digits; for example, byte -1 gives "ff".
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : bytes) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both failures are rethrown unchecked, so callers do not have to handle them.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
