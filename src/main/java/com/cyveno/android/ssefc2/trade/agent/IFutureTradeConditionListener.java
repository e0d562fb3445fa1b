/*
 * Single-method callback that reports an error number and a description when the condition-order
 * query completes.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 【查询】条件单
 *
 */
public interface IFutureTradeConditionListener {
	public void onConditionReady(int errorNo, String description);
}
