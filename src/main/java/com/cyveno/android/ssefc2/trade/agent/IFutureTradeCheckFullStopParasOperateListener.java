/*
 * Single-method callback that reports an error number and a description after this parameter
 * change completes.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 【修改】交收提示服务所需参数
 *
 */
public interface IFutureTradeCheckFullStopParasOperateListener {
	public void onCheckFullStopParasOperate(int errorNo, String description);
}
