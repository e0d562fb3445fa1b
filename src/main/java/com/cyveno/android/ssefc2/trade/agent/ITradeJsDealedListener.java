/*
 * Callback that receives the result as a String status plus an explanation text.
 */
package com.cyveno.android.ssefc2.trade.agent;

public interface ITradeJsDealedListener {

	//status == 0  摘牌失败；status==1  摘牌成功
	public void onTradeJsDealed(String status, String explain);
	
}
