/*
 * Receives the server time as an int, both after login and from later command-2 messages.
 */
package com.cyveno.android.ssefc2.quotes.agent;

/**
 * 用来显示实时数据更新的时间
 */
public interface IServerTimeListener {
	public void onTimeUpdated(int internalTime);

}
