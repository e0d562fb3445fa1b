/*
 * Inflates the trade_top_options layout into this FrameLayout from both constructors, so it works
 * whether created in code or from XML, and holds no state of its own.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyveno.android.ssefc2.R;

public class TradeTopOptionView extends FrameLayout {

	public TradeTopOptionView(Context context) {
		super(context);
		setupViews();
	}

	public TradeTopOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews();
	}

	private void setupViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.trade_top_options, null);
		addView(view);
	}
}
