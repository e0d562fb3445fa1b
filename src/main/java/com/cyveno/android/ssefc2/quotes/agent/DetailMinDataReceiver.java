/*
 * Runnable whose run method is empty, so starting it has no effect.
 */
package com.cyveno.android.ssefc2.quotes.agent;

public class DetailMinDataReceiver implements Runnable {

	@Override
	public void run() {
	}

}
