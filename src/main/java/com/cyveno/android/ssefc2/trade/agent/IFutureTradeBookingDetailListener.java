package com.cyveno.android.ssefc2.trade.agent;

/**
 * Callback for the order/quote detail query. keyCode echoes the request, and errMsg carries any
 * error.
 */
public interface IFutureTradeBookingDetailListener {
	/**
	 * "客户端用户委托/报价信息查询"请求参数回调接口
	 * 
	 * @param keyCode 客户端用户委托/报价查询请求回调接口的回调
	 * @param errMsg 错误信息
	 */
	public void onFutureTradeBookingDetailReady(int keyCode, String errMsg);
}
