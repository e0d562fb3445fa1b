/*
 * Single-method callback that reports an error number and a description for a cancel request.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 撤单 返回
 *
 */
public interface IFutureTradeOrderCancelListener {
	public void onCancelMessage(int errorNo, String description);
}
