/*
 * Callback that receives the result of an application as a String status and an explanation.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 该类主要用于铜商/金商/钯商 ，拍卖，申请开放交易
 *
 */
public interface ITradeTHGHListener {
	public void onDealReady(String status, String explain);
}
