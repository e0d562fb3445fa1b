/*
 * Declares one no-argument callback, onCheckChange, for change notification.
 */
package com.cyveno.android.ssefc2.trade.agent;

public interface CheckChangeListener {

	public void onCheckChange();
}
