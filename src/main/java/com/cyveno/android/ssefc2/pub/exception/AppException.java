/*
 * Declares the app's base checked exception, which may carry a message.
 */
package com.cyveno.android.ssefc2.pub.exception;

public class AppException extends Exception {
	public AppException() {
		super();
	}
	
	public AppException(String detailMessage) {
		super(detailMessage);
	}
}
