/*
 * Stand-in for xUtils 2 (com.lidroid.xutils) ResponseInfo: the response body handed to onSuccess.
 */
package com.lidroid.xutils.http;

/**
 * Only the body; xUtils's ResponseInfo also carries statusCode.
 */
public final class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
