/*
 * Callback that receives an integer code and a raw result string for the unwinding query.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 转换银行保证返回
 *
 * 
 */
public interface IFutureTradeXHBZUnwindingQueryListener {
	public void onXHBZUnwindingQueryReady(int code,String result);
}
