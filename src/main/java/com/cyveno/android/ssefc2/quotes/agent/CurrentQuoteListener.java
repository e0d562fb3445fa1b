/*
 * A callback interface whose one method receives a batch of Quote objects as a Vector.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import com.cyveno.android.ssefc2.quotes.model.Quote;

import java.util.Vector;

/**
 * 静态行情数据接收回调
 */
public interface CurrentQuoteListener {
	public void onCurrentQuote(Vector<Quote> quotes);
}
