/*
 * Callback with no arguments that signals a query has finished; it carries no data.
 */
package com.cyveno.android.ssefc2.trade.agent;

public interface ITradeTHGHQueryListener {
	public void onQueryReady();
}
