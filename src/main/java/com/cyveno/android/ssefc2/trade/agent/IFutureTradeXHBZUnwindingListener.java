/*
 * Callback that receives an integer code and a raw result string for the unwinding request.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 转换银行保证返回
 *
 * 
 */
public interface IFutureTradeXHBZUnwindingListener {
	public void onXHBZUnwindingReady(int code,String result);
}
