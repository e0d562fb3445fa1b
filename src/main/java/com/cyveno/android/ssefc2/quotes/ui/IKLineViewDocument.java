/*
 * Exposes only a Vector of KLine records to its view.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import com.cyveno.android.ssefc2.quotes.model.KLine;

import java.util.Vector;

public interface IKLineViewDocument extends IViewDocument{
	public Vector<KLine> getKLineList();
}
