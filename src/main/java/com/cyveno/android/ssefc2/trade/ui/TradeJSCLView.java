/*
 * Displays query results in a ScrollListView. The constructor sends OPT_HIDE to the host handler,
 * registers as query listener, animates in and builds the list with an adapter over jsMatchList.
 * onShow opens a progress dialog, schedules a 20-second timeout and sends the query.
 * onJsQueryReady posts any message text as a toast, closes the dialog, takes the list from
 * FutureTradeData and posts message 1, which gives that list to the adapter on the handler's
 * thread.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeJsQueryListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeJSmatchEntity;

import java.util.ArrayList;
import java.util.List;

public class TradeJSCLView extends TradeBaseView implements IFutureTradeJsQueryListener{
	Context context;
private Activity activity;
private Handler trade_handler;
	public TradeJSCLView(Context context, Activity activity,
			Handler trade_handler) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = trade_handler;
		// OPT_HIDE is sent to the host handler on construction. TradeJSSBView does the same.
		this.trade_handler.sendEmptyMessage(TradeActivity.OPT_HIDE);

		// onShow is not called here; the query starts only when a caller invokes it.
		FutureTradeService.addIFutureJsQueryListener(this);
		startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
		setupViews();
	}
	ImageView fund_faihui;
	com.cyveno.android.ssefc2.Hscroll.ScrollListView list;
	TradeJSmatchAdapter adapter;
	
	private void setupViews() {
		
		View view = LayoutInflater.from(context).inflate(R.layout.js_match_view, null);
		addView(view);
		list = (com.cyveno.android.ssefc2.Hscroll.ScrollListView) view.findViewById(R.id.list);

		// Field initializers run before the constructor body, so jsMatchList and handler already
		// exist here even though they are declared below.
		adapter = new TradeJSmatchAdapter(activity, jsMatchList);
		//向适配器发送适配命令
		list.initView(R.layout.js_match_query_items, adapter);
	}
	ProgressDialog waitProgressDialog = null;
	
	List<TradeJSmatchEntity> jsMatchList = new ArrayList<TradeJSmatchEntity>();
	/**
	 * Created without a Looper, so messages run on the constructing thread: 1 rebinds the adapter
	 * to the latest jsMatchList, 2 shows msg.obj as a toast.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 1:
				adapter.setItems(jsMatchList);
				adapter.notifyDataSetChanged();
				break;
				
			case 2:
				Toast.makeText(context, (String)(msg.obj), Toast.LENGTH_SHORT)
						.show();
				break;

			}

		}

	};

	@Override
	public void onJsQueryReady(int code, String msg) {
		// Null or empty text sends no toast; the list is refreshed either way.
		if (msg != null && !msg.equals("")) {
			Message mmsgs = handler.obtainMessage();
			mmsgs.what = 2;
			mmsgs.obj = msg;
			handler.sendMessage(mmsgs);
		}

		if (waitProgressDialog != null && waitProgressDialog.isShowing()) {
			waitProgressDialog.dismiss();
		}

		// Only the field is replaced, so message 1 must hand the new reference to the adapter
		// before it shows.
		jsMatchList = FutureTradeData.getFutureTradeDataInstance().getJsMatchList();

		handler.sendEmptyMessage(1);

	}

	@Override
	public void onShow() {
		super.onShow();

		// A new dialog on every onShow; onJsQueryReady and the timeout act on whichever one the
		// field holds.
		waitProgressDialog = new ProgressDialog(context);
		waitProgressDialog.setMessage("读取中...");
		waitProgressDialog.show();

		// After 20000 ms, if the dialog is still up, a timeout toast is shown and the dialog
		// dismissed; if the reply came first, nothing happens.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				while (waitProgressDialog.isShowing()) {
					Toast.makeText(context, "获取超时", Toast.LENGTH_SHORT).show();
					waitProgressDialog.dismiss();
				}
			}
		}, 20000);

		FutureTradeService.sendQueryJSListAsyn("", "", "", "");

	}
}
