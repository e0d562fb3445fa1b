/*
 * Callback for a fund transfer-out result; the status is passed as a String along with a message.
 */
package com.cyveno.android.ssefc2.trade.agent;

public interface ITradeOutFundApplyListener {

	//status:0表示资金划转成功，1表示可用资金不足，2表示密码不正确，3表示划转金额超过限制
	public void onApplied(String status, String message);
}
