/*
 * Brackets a history load: onHistoryStart before the downloads begin and onHistoryReady once both
 * have finished.
 */
package com.cyveno.android.ssefc2.quotes.agent;

public interface IHistoryDataListener {
	/**
	 * 有数据的监听器通知
	 */
	public void onHistoryReady();
	public void onHistoryStart();
}
