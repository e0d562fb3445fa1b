/*
 * Callback that receives the cancel-order reply as one raw result string, with no error number.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 撤单返回
 */
public interface IJSSBCancelOrderListener {
	public void onJssbCancelOrderReady(String result);
}
