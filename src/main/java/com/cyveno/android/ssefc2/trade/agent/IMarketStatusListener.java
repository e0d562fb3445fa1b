/*
 * Callback that is given a single status message string, with no error number.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 状态返回
 * 
 */
public interface IMarketStatusListener {
	public void onStatusChange(String message);
}
