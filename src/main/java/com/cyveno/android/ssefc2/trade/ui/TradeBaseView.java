package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract public class TradeBaseView extends FrameLayout {
	
	public TextView mContentTextView;

	private LayoutParams params;

	public TradeBaseView(Context context) {
		super(context);
		// The params are built before setupViews, which reads them; swapping these two lines would
		// leave the text view with null layout params.
		params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setupViews();
	}

	public TradeBaseView(Context context, AttributeSet arrtibeutSet) {
		super(context, arrtibeutSet);
		params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setupViews();
	}

	// 创建界面控件
	private void setupViews() {
		// The text view is created but never added to this layout; subclasses must add it
		// themselves if it is to be shown.
		mContentTextView = new TextView(getContext());
		mContentTextView.setLayoutParams(params);
	}
	/**
	 * Does nothing here; subclasses may override it to refresh when shown.
	 */
	public void onShow() {
		
	}

	/**
	 * A view that gives its place to another screen, inside itself or by leaving the window, is
	 * done: going back builds a new one. So both call unregister. A view that is kept and added
	 * again joins its lists again when it is attached.
	 */
	@Override
	public void removeAllViews() {
		unregister();
		super.removeAllViews();
	}

	@Override
	protected void onDetachedFromWindow() {
		unregister();
		super.onDetachedFromWindow();
	}

	/**
	 * Does nothing here; a subclass that joins the trade service's listener lists leaves them here.
	 */
	protected void unregister() {
	}
}
