/*
 * Stand-in for xUtils 2 (com.lidroid.xutils) RequestParams: body parameters in the order added, and the
 * charset they are form-encoded in by HttpUtils.
 */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private final String charset;
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	public RequestParams(String charset) {
		this.charset = charset;
	}

	public String getCharset() {
		return charset;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : bodyParams) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(pair.getName()).append('=').append(pair.getValue());
		}
		return sb.toString();
	}
}
