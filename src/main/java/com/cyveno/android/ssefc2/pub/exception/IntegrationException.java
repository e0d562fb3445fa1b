/*
 * Extends AppException, so a handler catching AppException also receives this exception.
 */
package com.cyveno.android.ssefc2.pub.exception;

public class IntegrationException extends AppException {
	public IntegrationException() {
		super();
	}

	public IntegrationException(String detailMessage) {
		super(detailMessage);
	}
}
