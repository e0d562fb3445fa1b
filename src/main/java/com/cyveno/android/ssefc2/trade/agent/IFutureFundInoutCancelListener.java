package com.cyveno.android.ssefc2.trade.agent;

/**
 * Callback for a fund in/out cancel. keyCode echoes the request, and errMsg carries any error.
 */
public interface IFutureFundInoutCancelListener {
	/**
	 * 
	 * @param keyCode
	 * @param errMsg 错误信息
	 */
	public void onFutureFundInoutCancelReady(int keyCode, String errMsg);
}
