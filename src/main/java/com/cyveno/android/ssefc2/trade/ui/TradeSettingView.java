/*
 * Builds the trade settings panel by inflating the trade_setting layout with the given context and
 * adding it to this view in the constructor.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.cyveno.android.ssefc2.R;

public class TradeSettingView extends TradeBaseView {
	Context context;

	public TradeSettingView(Context context) {
		super(context);
		this.context=context;
		setupViews();
	}

	private void setupViews() {
		addView(LayoutInflater.from(context).inflate(
				R.layout.trade_setting, null));
	}

}
