/*
 * Single-method callback that reports an error number and a description when this query completes.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 【查询】交收提示触发设置
 *
 */
public interface IFutureTradeCheckFullStopAutoMaticListener {
	public void onCheckFullStopAutoMaticReady(int errorNo, String description);
}
