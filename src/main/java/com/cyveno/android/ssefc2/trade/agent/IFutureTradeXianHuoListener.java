/*
 * Callback that receives an integer code and a raw result string when the request completes.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 现货商返回
 *
 * 
 */
public interface IFutureTradeXianHuoListener {
	public void onXianHuoReady(int code,String result);
}
