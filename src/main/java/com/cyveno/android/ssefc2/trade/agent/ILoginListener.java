package com.cyveno.android.ssefc2.trade.agent;

/**
 * 登录或恢复或退出触发
 * 
 */
public interface ILoginListener {

	/**
	 * 登录/连接状态 返回信息
	 * 
	 * @param connectionStatus
	 *            :0表示登录成功，1表示帐号与密码不符，2表示资金账号存在，3表示登录超时 -2表示已经报出过，但是还没有恢复交易记录
	 * @param message
	 *            :服务器端返回过来的信息explain
	 */
	public void onLoginStatusChange(int connectionStatus, String message);
}
