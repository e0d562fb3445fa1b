/*
 * Callback with no arguments for a back action.
 */
package com.cyveno.android.ssefc2.trade.agent;

public interface OnBackListener {
	public void onBack();
}
