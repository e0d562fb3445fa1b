/*
 * Callback with no arguments that signals the contract list is ready; it carries no data.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 中间商挂牌
 */
public interface IZhongjianshangContractListListener {
	public void onZhongjianshangContractListReady();
}
