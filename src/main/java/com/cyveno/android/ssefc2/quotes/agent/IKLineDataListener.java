/*
 * Adds to the history callbacks one delivery of candlestick records.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import com.cyveno.android.ssefc2.quotes.model.KLine;

import java.util.Vector;

/**
 * 有数据的监听器通知
 */
public interface IKLineDataListener extends IHistoryDataListener {

	public void onKLine(Vector<KLine> kLineData);
}
