/*
 * Adds to the history callbacks one delivery of a Vector of QuoteMin records.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import com.cyveno.android.ssefc2.quotes.model.QuoteMin;

import java.util.Vector;

/**
 * 有数据的监听器通知
 */
public interface IDetailMinDataListener extends IHistoryDataListener {
	public void onDetailMin(Vector<QuoteMin> quoteMinData);
}
