/*
 * Callback that receives a parsed FutureTradeIdentCode object rather than an error number and
 * text.
 */
package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.quotes.model.FutureTradeIdentCode;

/**
 * 验证码返回
 *
 * 
 */
public interface IFutureTradeIdentCodeListener {
	public void onIdentCode(FutureTradeIdentCode identCode);
}
