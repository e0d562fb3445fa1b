/*
 * A checked exception whose no-argument constructor supplies a fixed default message instead of
 * null.
 */
package com.cyveno.android.ssefc2.pub.exception;

public class HttpResponseException extends Exception {
	public HttpResponseException() {
		super("服务器响应异常");
	}

	public HttpResponseException(String detailMessage) {
		super(detailMessage);
	}
}
