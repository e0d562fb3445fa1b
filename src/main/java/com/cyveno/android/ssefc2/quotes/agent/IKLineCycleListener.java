/*
 * Single callback that receives the new candlestick cycle as an int.
 */
package com.cyveno.android.ssefc2.quotes.agent;

public interface IKLineCycleListener {
	public void onCycleChanged(int cycle);
}
