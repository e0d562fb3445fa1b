package com.cyveno.android.ssefc2.quotes.agent;

import com.cyveno.android.ssefc2.quotes.model.Message;

/**
 * 实时数据的监听器，包括报价行情和委托/成交信息
 */
public interface IRealTimeDataListener {
	/**
	 * 当有实时数据推送下来的时候触发事件
	 * @param message
	 */
	public void onMessage(Message message);
	
	/**
	 * 有错误信息通知
	 * @param errorInfo
	 */
	public void onRealTimeDataError(String errorInfo);
	
	/**
	 * 响应合约变更的处理结果
	 * @param contractID
	 */
	public void onChangeContract(String contractID);
}
