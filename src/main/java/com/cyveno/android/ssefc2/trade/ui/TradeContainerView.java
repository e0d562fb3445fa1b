package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * <p>The total container view.
 * <p>Content view using {@link android.widget.FrameLayout}
 * @see android.widget.FrameLayout
 */
public final class TradeContainerView extends FrameLayout {
	
	/**
	 * Plain FrameLayout subclass that adds no behaviour of its own.
	 */
	public TradeContainerView( Context context ) {
		super(context);
	}
	
	public TradeContainerView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
}
