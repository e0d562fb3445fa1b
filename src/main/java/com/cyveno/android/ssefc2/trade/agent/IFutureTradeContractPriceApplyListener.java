/*
 * Callback that receives the contract-price reply as one raw result string, with no separate error
 * number.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 合同价格建议返回
 *
 */
public interface IFutureTradeContractPriceApplyListener {
	public void onContractPriceReady(String result);
}
