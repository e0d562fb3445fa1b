/*
 * Displays the fixed trade_zdgl layout as the only child of a TradeBaseView, with no data binding
 * or listeners.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyveno.android.ssefc2.R;

/*账单管理*/
public class TradeZhangDanGLView extends TradeBaseView {
	Context context;
	public TradeZhangDanGLView(Context context) {
		super(context);

		this.context = context;
		setupViews();
	}

	private void setupViews() {
		
		View view = LayoutInflater.from(context).inflate(R.layout.trade_zdgl,null);
		addView(view);
		
	}

}
