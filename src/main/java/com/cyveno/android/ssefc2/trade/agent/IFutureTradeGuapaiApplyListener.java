/*
 * Callback that receives the listing-application reply as one raw result string, with no separate
 * error number.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 挂牌申请返回
 *
 */
public interface IFutureTradeGuapaiApplyListener {
	public void onGuapaiApplyReady(String result);
}
