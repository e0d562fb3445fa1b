/*
 * A callback interface whose single method receives one TradeEntity per call.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import com.cyveno.android.ssefc2.quotes.model.TradeEntity;

public interface CurrentTradeEntityListener {
	public void onCurrentTradeEntity(TradeEntity tradeEntity);
}
