/*
 * Single-method callback that reports an error number and a description when invoice data is
 * ready.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 发票返回
 *
 */
public interface IFutureTradeInvoiceListener {
	public void onInvoiceReady(int errorNo, String description);
}
