/*
 * Single callback that hands over an order list as a String.
 */
package com.cyveno.android.ssefc2.quotes.agent;

//委托单列表
public interface ISelfOrderListListener {

	public void onSelfOrderListReady(String orderList);

}
