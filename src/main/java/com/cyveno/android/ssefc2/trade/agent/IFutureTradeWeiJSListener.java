/*
 * Callback that reports only an error number when the list changes; its signature matches the item
 * listener.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 交收申请查询 返回
 *
 * 
 */
public interface IFutureTradeWeiJSListener {
	public void onListChange(int errorNo);
}
