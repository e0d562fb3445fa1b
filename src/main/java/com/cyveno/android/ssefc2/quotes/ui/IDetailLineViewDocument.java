/*
 * Exposes a contract, its market, a Vector of QuoteMin records and the server time as an int.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.QuoteMin;

import java.util.Vector;

public interface IDetailLineViewDocument extends IViewDocument{
	public Contract getContract();

	public Market getMarket();
	
	public Vector<QuoteMin> getQuoteMinList();
	
	public int getServerTime();
}
