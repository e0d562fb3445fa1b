/*
 * Single-method callback that reports an error number and a description after this change
 * completes.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 【修改】交收提示触发设置
 *
 */
public interface IFutureTradeCheckFullStopAutoMaticOperateListener {
	public void onCheckFullStopAutoMaticOperate(int errorNo, String description);
}
