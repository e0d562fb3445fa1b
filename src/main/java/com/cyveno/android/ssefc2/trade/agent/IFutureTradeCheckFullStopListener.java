/*
 * Single-method callback that reports an error number and a description when this query completes.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 【查询】交收提示
 *
 */
public interface IFutureTradeCheckFullStopListener {
	public void onCheckFullStopReady(int errorNo, String description);
}
