/*
 * Declares the same onCommissionReady signature as the commission listener, so one class can
 * implement both with a single method.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 返回数据
 *
 */
public interface IFutureTradeTransactionListener {
	public void onCommissionReady(int errorNo, String description);
}
