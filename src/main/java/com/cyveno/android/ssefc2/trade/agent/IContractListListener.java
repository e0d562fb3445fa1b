package com.cyveno.android.ssefc2.trade.agent;

/**
 * Callback for a contract-list request. keyCode echoes the request, and errMsg carries any error.
 */
public interface IContractListListener {
	/**
	 * 
	 * @param keyCode 请求回调接口的回调
	 * @param errMsg 错误信息
	 */
	public void onContractIdChange(int keyCode, String errMsg);
}
