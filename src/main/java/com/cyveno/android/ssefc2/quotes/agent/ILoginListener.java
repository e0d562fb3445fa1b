package com.cyveno.android.ssefc2.quotes.agent;

/**
 * 登陆结果监听器，既可以是登陆界面，也可以是次级界面
 */
public interface ILoginListener {
	/**
	 * 通知登陆结果
	 * @param loginResult
	 */
	public void onLogin(boolean loginResult);
}
