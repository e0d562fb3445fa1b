/*
 * A callback with no arguments, fired when the favorites list changes; it carries no data about
 * the change.
 */
package com.cyveno.android.ssefc2.quotes.agent;

public interface IFavriteDataListener {
	/**
	 * 当自选列表的内容发生变化时，触发事件
	 */
	public void onFavriteListChange();
}
