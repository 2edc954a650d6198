/*
 * Stand-in for xUtils 2 (com.lidroid.xutils) HttpException: why a request failed (an HTTP status in the
 * message, or the I/O error as cause).
 */
package com.lidroid.xutils.exception;

/**
 * Unlike xUtils's, this has no exception code; an HTTP status is only in the message.
 */
public class HttpException extends Exception {

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
