/*
 * Single-method callback that reports an error number and a description when the query returns.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 查询交收申请
 *
 * 
 */
public interface IFutureTradeJsQueryListener {
	public void onJsQueryReady(int errorNo, String description);
}
