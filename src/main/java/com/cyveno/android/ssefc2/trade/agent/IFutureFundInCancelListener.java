package com.cyveno.android.ssefc2.trade.agent;

/**
 * Callback for a fund-in cancel. keyCode echoes the request, and errMsg carries any error.
 */
public interface IFutureFundInCancelListener {
	/**
	 * 
	 * @param keyCode
	 * @param errMsg 错误信息
	 */
	public void onFutureFundInCancelReady(int keyCode, String errMsg);
}
