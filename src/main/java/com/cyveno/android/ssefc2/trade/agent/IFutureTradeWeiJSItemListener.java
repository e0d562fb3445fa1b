/*
 * Callback that reports only an error number when the list changes, with no description.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 交收申请列表加载更多，获取下条数据
 *
 * 
 */
public interface IFutureTradeWeiJSItemListener {
	public void onListChange(int errorNo);
}
