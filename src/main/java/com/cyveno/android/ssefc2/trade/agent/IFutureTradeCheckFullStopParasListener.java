/*
 * Single-method callback that reports an error number and a description when this parameter query
 * completes.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 【查询】交收提示服务所需参数
 *
 */
public interface IFutureTradeCheckFullStopParasListener {
	public void onCheckFullStopParasReady(int errorNo, String description);
}
