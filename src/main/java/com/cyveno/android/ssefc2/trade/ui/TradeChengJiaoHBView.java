/*
 * Shows the trade_jshb layout as a trade screen; the context is stored before setupViews runs
 * because that method inflates with it, after the base class has built its own text view.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyveno.android.ssefc2.R;

public class TradeChengJiaoHBView extends TradeBaseView {
	
	Context context;

	public TradeChengJiaoHBView(Context context) {
		super(context);
		this.context = context;
		setupViews();
	}
	
	private void setupViews() {
		//jshb.xml
		View view = LayoutInflater.from(context).inflate(R.layout.trade_jshb, null);
		addView(view);
	}

}
