/*
 * Supplies a full detail view with one contract, its market, buy and sell price and volume arrays,
 * Quote and QuoteMin lists, and the server time. It repeats the getters of the line and list
 * documents without extending them.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteMin;

import java.util.Vector;

public interface IDetailFullViewDocument extends IViewDocument{

	public Contract getContract();

	public Market getMarket();

	public int[] getBuyPrice();

	public int[] getBuyVolume();

	public int[] getSellPrice();

	public int[] getSellVolume();

	
	public Vector<Quote> getQuoteList();
	

	public Vector<QuoteMin> getQuoteMinList();

	public int getServerTime();
	

}
