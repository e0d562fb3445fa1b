package com.cyveno.android.ssefc2.trade.agent;

/**
 * 登录或恢复或退出触发
 * 
 */
public interface ISocketListener {

	/**
	 * 登录/连接状态 返回信息
	 * 
	 */
	public void onSocket(String tag);
}
