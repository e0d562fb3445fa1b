/*
 * Callback that receives a trade-model Quote and a tag; QuoteFeeder passes "onMessage" or
 * "trigger" as the tag.
 */
package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.trade.mode.Quote;

/**
 * 行情数据回调
 * 
 */
public interface ITradeQuoteListener {
	public void onQoute(Quote quote, String tag);
}
