/*
 * Keeps login state in one lazily created, process-wide instance: login status, session id,
 * account type, trader number, first-login flag, user id and a channel string.
 */
package com.cyveno.android.ssefc2.trade.mode;

public class FutureTradeLoginManager {
	
	/**
	 * Starts at 0. The setter accepts any int, so values outside 0 to 2 are stored as well.
	 */
	private int loginStatus = 0;// 登录状态（0：未登录，1：正在登录 2：登录）
	
	private String sessionId;
	
	public String Acct_type;
	/** 指定交易员号 */
	public String emp_acct;
	/**首次登入 */
	public String first_land;
	/*** 用户标识id */
	public String ident_id;
	
	//期货行情频道号
	private String mqsubChannel;
	private static FutureTradeLoginManager instance;

	/**
	 * 获取交易用户登录管理器实例
	 * */
	public static synchronized FutureTradeLoginManager getTradeUserLoginManagerInstance() {
		// The method is synchronized, so concurrent first calls still create just one instance.
		if (instance == null)
			instance = new FutureTradeLoginManager();
		return instance;
	}
	
	public String getIdent_id() {
		return ident_id;
	}

	public int getLoginStatus() {
		return loginStatus;
	}

	public String getMqsubChannel() {
		return mqsubChannel;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setIdent_id(String ident_id) {
		this.ident_id = ident_id;
	}

	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}

	public void setMqsubChannel(String mqsubChannel) {
		this.mqsubChannel = mqsubChannel;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	
}
