/*
 * Wraps a login so it can run on another thread. run passes the user and activity captured at
 * construction to FutureTradeService.loginNew.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.app.Activity;

import com.cyveno.android.ssefc2.trade.mode.FutureTradeUser;

/**
 * 登录线程
 * 
 */
public class LoginThread implements Runnable {

	private FutureTradeUser user;
	private Activity activity;

	public LoginThread(FutureTradeUser user, Activity activity) {
		this.user = user;
		this.activity = activity;
	}

	public void run() {
		FutureTradeService.loginNew(user, activity);
	}
}
