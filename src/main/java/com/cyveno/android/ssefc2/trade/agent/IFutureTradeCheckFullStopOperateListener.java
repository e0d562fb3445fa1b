/*
 * Single-method callback that reports an error number and a description after this change
 * completes.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 【修改】交收提示
 *
 */
public interface IFutureTradeCheckFullStopOperateListener {
	public void onCheckFullStopOperate(int errorNo, String description);
}
