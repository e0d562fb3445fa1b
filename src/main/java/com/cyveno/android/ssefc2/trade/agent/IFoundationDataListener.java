package com.cyveno.android.ssefc2.trade.agent;

/**
 * Callback for fund queries. keyCode echoes the request, and errMsg carries any error.
 */
public interface IFoundationDataListener {
	/**
	 * 银证查询 资金转帐 银行间资金查询
	 * 
	 * @param keyCode
	 *            银行列表请求回调接口的回调
	 * @param errMsg
	 *            错误信息
	 */
	public void onFoundationDataReady(int keyCode, String errMsg);
}
