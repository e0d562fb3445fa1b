/*
 * Hands callers the TradeAgent from HttpWorker.getHttpWorkerInstance, so they depend only on the
 * interface.
 */
package com.cyveno.android.ssefc2.trade.agent;

public class TradeAgentFactory {

	
	public static TradeAgent getTradeAgent() {
		return HttpWorker.getHttpWorkerInstance();
	
	}

}
