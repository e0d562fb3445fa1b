package com.cyveno.android.ssefc2.trade.ui;

/**
 * 委托变更的回调接口
 */
public interface IOrderChanged {
	
	/**
	 * 委托改变实现
	 */
	public void onOrderChanged();

}
