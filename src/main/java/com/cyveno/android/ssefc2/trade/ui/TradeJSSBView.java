/*
 * Menu of three rows that swaps its own children for a sub-view when one is tapped. jssq shows a
 * TradeJsView, thgh a new TradeTHGHView, and zhongjianshang_apply a TradeZhongjianshangSBView
 * unless the login account's role contains "201". The first and third sub-views are created once
 * and reused, and initBack2 wires their fund_faihui image to rebuild the menu through setupViews.
 * The xhbz_back image swaps the menu for TradeMoreView and sends OPT_SHOW, pairing with the
 * OPT_HIDE sent on construction.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

public class TradeJSSBView extends TradeBaseView {
	Context context;
	private Activity activity;
	Handler trade_handler;
	private static final int REFSH = 2;
	TradeJsView js;
	TradeZhongjianshangSBView zx;
	ImageView fund_faihui;
	View view;

	public TradeJSSBView(Context context, Activity activity,
			Handler trade_handler) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = trade_handler;
		this.trade_handler.sendEmptyMessage(TradeActivity.OPT_HIDE);
		startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_right_in));
		setupViews();

	}

	ImageView fanhui;

	/**
	 * Only the menu layout carries xhbz_back; sub-views get their back button from initBack2.
	 */
	private void initBack(View view) {
		fanhui = (ImageView) view.findViewById(R.id.xhbz_back);
		fanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Replaces this view's contents with TradeMoreView and sends OPT_SHOW to the
				// host handler.
				removeView(TradeJSSBView.this);
				removeAllViews();
				addView(new TradeMoreView(context, activity, trade_handler));
				trade_handler.sendEmptyMessage(TradeActivity.OPT_SHOW);
				startAnimation(AnimationUtils.loadAnimation(context,
						R.anim.push_right_out));
			}
		});
	}

	/**
	 * Inflation constructor: activity and trade_handler stay null and are passed as such to any
	 * sub-view opened from here.
	 */
	public TradeJSSBView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
	}

	/**
	 * Each call inflates a fresh menu and adds it as a new child, so callers clear the children
	 * first, as initBack2 does.
	 */
	private void setupViews() {

		view = LayoutInflater.from(context).inflate(R.layout.trade_jssb_item,
				null);
		addView(view);
		initBack(view);
		RelativeLayout jssq = (RelativeLayout) view.findViewById(R.id.jssq);
		RelativeLayout thgh = (RelativeLayout) view.findViewById(R.id.thgh);
		RelativeLayout zhongjianshang_apply = (RelativeLayout) view
				.findViewById(R.id.zhongjianshang_apply);
		jssq.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				removeAllViews();
				// Created on the first tap and kept in js, so later taps show the same instance
				// and call onShow on it again.
				if (js == null) {
					js = new TradeJsView(context, activity, trade_handler);
				}
				addView(js);
				js.onShow();
				initBack2(js);
			}
		});
		thgh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				removeAllViews();
				// Unlike the other rows, a new view is built on each tap and no back listener is
				// attached here.
				addView(new TradeTHGHView(context, activity, trade_handler));
			}
		});
		// 角色包含201时隐藏中间商申报
		if (FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeLoginAccout()
				.getTrade_role() != null
				&& FutureTradeData
						.getFutureTradeDataInstance()
						.getFutureTradeLoginAccout().getTrade_role().contains("201")) {
			// The row is hidden and gets no click listener.
			zhongjianshang_apply.setVisibility(View.GONE);
		} else {
			// Reached when the role is null or lacks "201"; the check above needs
			// getFutureTradeLoginAccout to return an account.
			zhongjianshang_apply.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					removeView(TradeJSSBView.this);
					removeAllViews();
					if (zx == null) {
						zx = new TradeZhongjianshangSBView(context, activity,
								trade_handler);
					}
					addView(zx);
					zx.onShow();
					initBack2(zx);
				}
			});
		}
	}

	/**
	 * The view passed in must contain an ImageView with id fund_faihui, or the lookup yields null
	 * and setOnClickListener throws; tapping it drops the sub-view and rebuilds the menu.
	 */
	public void initBack2(View view) {
		((ImageView) view.findViewById(R.id.fund_faihui)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clearing first keeps setupViews from stacking a new menu beside the sub-view.
				removeAllViews();
				setupViews();
			}
		});

	}
}
