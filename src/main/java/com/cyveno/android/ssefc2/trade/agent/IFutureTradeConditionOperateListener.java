/*
 * Single-method callback that reports an error number and a description after a condition-order
 * change.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 【修改】条件单
 *
 */
public interface IFutureTradeConditionOperateListener {
	public void onConditionOperate(int errorNo, String description);
}
