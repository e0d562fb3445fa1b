/*
 * Callback that receives an integer code and a raw result string for the redeem request.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 转换银行保证返回
 *
 * 
 */
public interface IFutureTradeXHBZRedeemApplyListener {
	public void onXHBZRedeemApplyReady(int code,String result);
}
