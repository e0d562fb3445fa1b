/*
 * Callback that is given a single message string when a disconnect notice arrives.
 */
package com.cyveno.android.ssefc2.trade.agent;

/**
 * 断线提示
 * 
 */
public interface IKickedOutListener {

	public void onKickedOut(String message);

}
