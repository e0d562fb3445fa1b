/*
 * Single-method callback that reports an error number and a description when the fill query
 * returns.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 查询成交 返回
 *
 */
public interface IFutureTradeMatchListener {
	public void onTradeMatch(int errorNo, String description);
}
