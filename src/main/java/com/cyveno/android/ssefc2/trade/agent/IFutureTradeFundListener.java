/*
 * Single-method callback that reports an error number and a description when fund data is ready.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 资金返回
 *
 */
public interface IFutureTradeFundListener {
	public void onFundReady(int errorNo, String description);
}
