/*
 * Exposes only a Vector of Quote records to its view.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import com.cyveno.android.ssefc2.quotes.model.Quote;

import java.util.Vector;

public interface IDetailListViewDocument extends IViewDocument{
	
	public Vector<Quote> getQuoteList();
}
