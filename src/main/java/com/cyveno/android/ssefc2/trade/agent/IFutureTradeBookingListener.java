/*
 * Callback that receives a booking result as an error number and a description.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 订房返回
 *
 * 
 */
public interface IFutureTradeBookingListener {
	public void onFutureTradeBookingReady(int errorNo, String description);
}
