/*
 * Callback with no arguments that only signals the data is ready; it carries no data.
 */
package com.cyveno.android.ssefc2.trade.agent;

public interface ITradeInFundQueryListener {

	/**
	 * 当 返回数据
	 */
	public void inReady();
}
