/*
 * Single callback that reports a new candlestick type, cycle and contract together.
 */
package com.cyveno.android.ssefc2.quotes.agent;

public interface KLineChangeListener {
	public void onKLineTypeChange(String kLineType, int kLineCycle,String contractID);
}
