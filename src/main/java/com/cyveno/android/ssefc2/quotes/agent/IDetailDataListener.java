/*
 * Adds to the history callbacks one delivery of a day's intraday quotes.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import com.cyveno.android.ssefc2.quotes.model.Quote;

import java.util.Vector;

/**
 * 有数据的监听器通知
 */
public interface IDetailDataListener extends IHistoryDataListener {
	public void onDetail(Vector<Quote> quoteData);
}
