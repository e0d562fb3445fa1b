/*
 * Shows a menu screen with a back icon and three rows; tapping a row starts the matching apply,
 * redeem-apply or search activity, and the back icon finishes this one. onCreate sets the layout,
 * looks the views up in initView and then wires them all to the shared onClick in setEvent, so
 * initView must run first or setEvent would dereference null fields. The activity registers with
 * FutureTradeService for kick-out callbacks in onCreate, removes itself in onDestroy, and closes
 * when onKickedOut is called.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;

public class TradeXianHuoBZActivity extends Activity implements
		View.OnClickListener, IKickedOutListener {

	private RelativeLayout xhbzRedeemApplyItem;

	private ImageView xhbzBack;

	private RelativeLayout xhbzApplyItem;
	
	private RelativeLayout xhbzSearchItem;

	/**
	 * 初始化
	 */
	private void initView() {
		xhbzBack = (ImageView) findViewById(R.id.xhbz_back);
		
		xhbzApplyItem = (RelativeLayout) findViewById(R.id.trade_xhbz_apply_item);
		xhbzRedeemApplyItem = (RelativeLayout) findViewById(R.id.trade_xhbz_apply_redeem_item);
		xhbzSearchItem = (RelativeLayout) findViewById(R.id.trade_xhbz_search_item);
	}

	/**
	 * 设置事件
	 */
	private void setEvent() {
		xhbzBack.setOnClickListener(this);
		
		xhbzApplyItem.setOnClickListener(this);
		xhbzRedeemApplyItem.setOnClickListener(this);
		xhbzSearchItem.setOnClickListener(this);
	}

	/**
	 * Reused for every navigation, so it holds only the last Intent started.
	 */
	private Intent intent;

	@Override
	public void onClick(View v) {
		// Dispatches on view id, so each view wired in setEvent needs its own case; unknown ids
		// fall to default and do nothing.
		switch (v.getId()) {
		case R.id.xhbz_back:
			finish();
			break;
		case R.id.trade_xhbz_apply_item:
			intent = new Intent(TradeXianHuoBZActivity.this,
					TradeXHBZApplyActivity.class);
			startActivity(intent);
			break;
		case R.id.trade_xhbz_apply_redeem_item:
			intent = new Intent(TradeXianHuoBZActivity.this,
					TradeXHBZApplyRedeemActivity.class);
			startActivity(intent);
			break;
		case R.id.trade_xhbz_search_item:
			intent = new Intent(TradeXianHuoBZActivity.this,
					TradeXHBZSearchActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.trade_xhbz_item);
		// 初始化控件
		initView();

		// 设置事件
		setEvent();

		// Paired with removeKickedOutListener in onDestroy, so the registration spans the
		// activity's lifetime.
		FutureTradeService.addKickedOutListener(this);
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeKickedOutListener(this);
		super.onDestroy();
	}

	@Override
	public void onKickedOut(String reason) {

		// The reason is ignored; any kick-out simply closes this screen.
		finish();
	}

}
