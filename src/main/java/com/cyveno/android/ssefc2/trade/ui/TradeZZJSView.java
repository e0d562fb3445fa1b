/*
 * Shows the consignment menu with two entries: the user's applications and the consignment center.
 * Each entry replaces this container's content with a child view that is built on first use and
 * reused, and calls its onShow to refresh it. It then wires the child's back arrow to rebuild the
 * menu. The menu's own back arrow swaps in a new TradeMoreView and plays the slide-out animation.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyveno.android.ssefc2.R;

/**
 * 自主寄售view
 */
public class TradeZZJSView extends TradeBaseView {
	Context context;
	private Activity activity;
	Handler trade_handler;
	View view;
	ImageView fund_faihui;
	ImageView fanhui;
	TradeZZJSMyApplyView js;
	TradeZZJSCenterView dt;
	private static final int REFSH = 2;

	public TradeZZJSView(Context context, Activity activity,
			Handler trade_handler) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = trade_handler;
		// OPT_HIDE here and OPT_SHOW on return go to the host handler.
		this.trade_handler.sendEmptyMessage(TradeActivity.OPT_HIDE);
		Animation epAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
		startAnimation(epAnim);
		view = LayoutInflater.from(context).inflate(R.layout.trade_zzjs_item, null);
		setupViews();
	}

	public TradeZZJSView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
	}

	/**
	 * A new TradeMoreView is built on every return; none is kept.
	 */
	private void initBack(View v) {
		fanhui = (ImageView) v.findViewById(R.id.fund_faihui);
		fanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeAllViews();
				addView(new TradeMoreView(context, activity, trade_handler));
				trade_handler.sendEmptyMessage(TradeActivity.OPT_SHOW);
				Animation epAnim = AnimationUtils.loadAnimation(context,
						R.anim.push_right_out);
				startAnimation(epAnim);
			}
		});
	}

	/**
	 * 自主寄售主体
	 */
	private void setupViews() {
		// Each back path from a child calls removeAllViews before this, so the menu layout is
		// added only once at a time.
		addView(view);
		initBack(view);

		RelativeLayout my_apply = (RelativeLayout) view
				.findViewById(R.id.my_apply);
		RelativeLayout dangtian = (RelativeLayout) view
				.findViewById(R.id.zzjs_center);

		my_apply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeView(TradeZZJSView.this);
				removeAllViews();
				// Kept after the first tap, so later taps reuse it and onShow refreshes its
				// content.
				if (js == null) {
					js = new TradeZZJSMyApplyView(context, activity,
							trade_handler);
				}
				addView(js);
				js.onShow();
				initBack1(js);
			}
		});

		dangtian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeView(TradeZZJSView.this);
				removeAllViews();
				if (dt == null) {
					dt = new TradeZZJSCenterView(context, activity,
							trade_handler);
				}
				addView(dt);
				dt.onShow();
				initBack1(dt);
			}
		});
	}

	/**
	 * Only clears and rebuilds the menu. Unlike initBack, it sends no OPT_SHOW to trade_handler.
	 */
	public void initBack1(View v) {
		ImageView fund_faihui = (ImageView) v.findViewById(R.id.fund_faihui);
		fund_faihui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				removeAllViews();
				setupViews();
			}
		});
	}

}
