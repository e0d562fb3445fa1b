/*
 * Menu screen for stop-loss/take-profit that opens the automatic, query and setup screens, each
 * started with request code 100. When a child screen finishes with RESULT_OK, this screen closes
 * as well, so a RESULT_OK from a deeper screen closes the whole chain.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyveno.android.ssefc2.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class CheckFullStopHomeActivity extends TradeMineActivity {
	public static final String 							TAG = CheckFullStopHomeActivity.class.getSimpleName();
	private Context 									mContext;

	@OnClick({ R.id.fund_faihui, R.id.to_automatic_tv, R.id.to_query_tv, R.id.to_setup_tv })
	private void Click(View v) {
		switch (v.getId()) {
		case R.id.fund_faihui:
			finish();
			break;
		case R.id.to_automatic_tv:
			startActivityForResult(new Intent(mContext,CheckFullStopAutomaticActivity.class),100);
			break;
		case R.id.to_query_tv:
			startActivityForResult(new Intent(mContext,CheckFullStopQueryActivity.class),100);
			break;
		case R.id.to_setup_tv:
			startActivityForResult(new Intent(mContext,CheckFullStopSetUpActivity.class),100);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkfullstop_home);
		ViewUtils.inject(this);
		mContext = this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request that returns RESULT_OK closes this menu, whatever screen it came from.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onKickedOut(String msg) {
		// Being kicked out closes the menu without setting a result.
		finish();
	}
	
}
