/*
 * Callback that receives the chosen text string from a selection dialog.
 */
package com.cyveno.android.ssefc2.trade.ui;

public interface ChooseInfoListener {
	public void updateListener(String info);
}
