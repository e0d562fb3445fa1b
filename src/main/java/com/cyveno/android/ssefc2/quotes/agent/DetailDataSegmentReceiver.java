/*
 * Runnable whose run method does nothing when started.
 */
package com.cyveno.android.ssefc2.quotes.agent;

public class DetailDataSegmentReceiver implements Runnable {

	@Override
	public void run() {
	}

}
