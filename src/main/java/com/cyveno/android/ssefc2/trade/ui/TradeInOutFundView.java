/*
 * Fund menu screen with four tappable entries, handled by this view as their shared click listener
 * and told apart by view id. Back shows the fund query view, the withdrawal and deposit entries
 * show their list views, and the password entry starts the password-change activity. Navigation
 * clears this container's children and adds the new screen, so this object stays the parent of
 * whatever is shown.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyveno.android.ssefc2.R;

public class TradeInOutFundView extends TradeBaseView implements View.OnClickListener {
	Context context;
	private Activity activity;
	private Handler trade_handler;
	
	private ImageView fund_faihui;
	private LinearLayout out_fund;
	private LinearLayout in_fund;
	private LinearLayout update_pwd;
	
	public TradeInOutFundView(Context context, Activity activity,
			Handler trade_handler) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = trade_handler;
		setupViews();
	}
	
	
	
	private void setupViews() {
		Log.e("TAG", "setupViews===1111");
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View currentView = inflater.inflate(R.layout.fund_inout_view, null);
		fund_faihui = (ImageView) currentView.findViewById(R.id.fund_faihui);
		fund_faihui.setOnClickListener(this);
		
		out_fund = (LinearLayout) currentView.findViewById(R.id.out_fund);
		out_fund.setOnClickListener(this);
		
		in_fund = (LinearLayout) currentView.findViewById(R.id.in_fund);
		in_fund.setOnClickListener(this);
		
		update_pwd = (LinearLayout) currentView.findViewById(R.id.update_pwd);
		update_pwd.setOnClickListener(this);
		
		// The inflated layout is added only after all four listeners are set.
		addView(currentView);
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fund_faihui:
			removeAllViews();
				addView(new TradeFundQueryView(context, activity, trade_handler));
			break;
		case R.id.out_fund:
			TradeOutFundView outFund = new TradeOutFundView(context, activity, trade_handler);
			removeAllViews();
			addView(outFund);
			break;
		case R.id.in_fund:
			// Its constructor starts the deposit query at once, before the view is attached.
			TradeInFundView inFund = new TradeInFundView(context, activity, trade_handler);
			removeAllViews();
			addView(inFund);
			break;
		case R.id.update_pwd:
			Intent intent;  
			// The activity is started from this view's context rather than from the activity
			// field.
			intent = new Intent(this.context, TradeSettingChangePasswordActivity1.class);  
			this.context.startActivity(intent);  
			break;
		default:
			break;
		}
	}

}
