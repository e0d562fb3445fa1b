/*
 * Single-method callback that reports an error number and a description for an order submission.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 报单 返回
 *
 */
public interface IFutureTradeOrderListener {
	public void onTradeOrder(int errorNo, String description);
}
