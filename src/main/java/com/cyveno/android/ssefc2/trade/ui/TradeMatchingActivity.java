/*
 * Shows the trade matches for an order, lets the user select at most one, and then either sends
 * the order or leaves. While open it is the registered match listener. Results arrive in
 * onTradeMatch, which hands work to the handler, so the list is rebuilt or an error is toasted on
 * the handler's thread. Leaving by the back button, the back key or cancel registers the
 * commission view as listener again. Refresh asks for new matches only after a gap of more than
 * ten seconds since the last list.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeMatchListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeMatch;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.util.Date;
import java.util.Vector;

public class TradeMatchingActivity extends Activity implements IFutureTradeMatchListener,
		TradeMatchAdapter.Onclick {
	Context context;
	private ImageView fanhui;
	private TextView comfirm, cancle, refresh;
	private ListView listview;
	private Vector<FutureTradeMatch> FutureTradeMatchList;
	private TradeMatchAdapter adapter;
	private int transform;
	private Date match_time;

	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * created the activity. Code 1 sets a new adapter over the fetched list, 2 toasts msg.obj, and
	 * 3 redraws after a selection change using the adapter set in initview.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				adapter = new TradeMatchAdapter(context, FutureTradeMatchList,
						TradeMatchingActivity.this, transform);
				listview.setAdapter(adapter);
				break;
			case 2:
				String errorMsg=(String)msg.obj;
				UIHelper.ToastMessage(context, errorMsg);
				break;
				
			case 3:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Wires the four buttons and must run after initview, which looks up the views.
	 */
	private void ininevent() {
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//把委托界面改回为listener
				FutureTradeService
						.addIFutureMatchListener(TradeCommissionView.tradeCommission);
				finish();

			}
		});

		comfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the order through the commission view's static method, then closes the
				// screen.
				TradeCommissionView.sendTradeOrder();
				finish();
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FutureTradeService
						.addIFutureMatchListener(TradeCommissionView.tradeCommission);
				finish();
			}
		});

		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Date date = new Date();
				// Whole seconds since the screen opened or the last match reply. At 7 seconds the
				// user gets a "don't refresh so often" toast and at 12 the request is resent;
				// exactly 10 is still refused because the test is strictly greater.
				long between = (date.getTime() - match_time.getTime()) / 1000;
				int second = (int) Math.floor(between);
				if(second>10)
				     FutureTradeService.sendMatchingAsny(TradeCommissionView.futureTradeOrder); 
				 else
					 UIHelper.ToastMessage(context,"切勿频繁刷新，请稍后再试！");
				
			}
		});
	}

	private void initview() {
		// Starts the refresh cool-down when the screen opens.
		match_time = new Date();
		// Registers this screen as match listener; back, confirm and cancel hand the listener back
		// to the commission view before closing.
		FutureTradeService.addIFutureMatchListener(this);
		fanhui = (ImageView) findViewById(R.id.contract_faihui);
		comfirm = (TextView) findViewById(R.id.comfirm);
		cancle = (TextView) findViewById(R.id.cancle);
		refresh=(TextView) findViewById(R.id.refresh);
		listview = (ListView) findViewById(R.id.listview);
		// The adapter shares this vector, so flags changed in onCheckChange appear on the next
		// redraw.
		FutureTradeMatchList = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeMatchList();
		adapter = new TradeMatchAdapter(context, FutureTradeMatchList, this,
				transform);
		
		listview.setAdapter(adapter);
	}

	@Override
	public void onCheckChange(int postion, boolean ischeck) {
		// Clears every other item and inverts the flag passed for the tapped position, so at most
		// one match stays selected; tapping an already checked row passes true and leaves nothing
		// selected.
		for (int i = 0; i < FutureTradeMatchList.size(); i++) {
			if (i == postion) {
				if (ischeck) {
					FutureTradeMatchList.get(i).setIscheck(false);
				} else
				FutureTradeMatchList.get(i).setIscheck(true);
			} else {
				FutureTradeMatchList.get(i).setIscheck(false);
			}
		}
		// The redraw goes through the handler rather than calling the adapter directly.
		handler.sendEmptyMessage(3);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.tradematchinglist);
		 // The default of 1 leaves quantities unscaled apart from truncation.
		 transform=getIntent().getIntExtra("transform", 1);
		// initview comes first because it uses transform for the adapter and finds the views that
		// ininevent wires.
		initview();
		ininevent();
	}

	@Override
	public void onBackPressed() {
		// Makes the commission view the match listener again before closing, as the back and
		// cancel buttons do.
		FutureTradeService
				.addIFutureMatchListener(TradeCommissionView.tradeCommission);
		super.onBackPressed();
	}

	@Override
	public void onTradeMatch(int status, String message) {

		// Any reply, success or error, restarts the refresh cool-down.
		match_time = new Date();
		// Status 2 is treated as a fresh list stored in FutureTradeData; any other status delivers
		// message as an error toast.
		if (status == 2) {
			FutureTradeMatchList = FutureTradeData.getFutureTradeDataInstance()
					.getFutureTradeMatchList();
			handler.sendEmptyMessage(1);
		} else {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = message;
			handler.sendMessage(msg);

		}

	}

}
