/*
 * Wraps a FutureTradeService.aLogin call on the given Activity in a Runnable, so it can run on a
 * Thread or executor.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.app.Activity;

public class aLoginThread implements Runnable{

	private Activity activity;
	public aLoginThread(Activity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		FutureTradeService.aLogin(activity);
	}

}
