/*
 * Callback for a fund transfer-in result; the status is passed as a String, not an int.
 */
package com.cyveno.android.ssefc2.trade.agent;

public interface ITradeInFundApplyListener {

	// status:0表示资金划转成功，1表示可用资金不足
	public void inApplied(String status, String message);
}
