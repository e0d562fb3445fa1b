/*
 * Shows the account's deal records in a scrolling list. The constructors build the list, hand the
 * adapter the `mTempItems` vector and register the view as a bulletin and transaction listener
 * with `FutureTradeService`. `onShow` opens a wait dialog and sends an asynchronous deal query.
 * When `onCommissionReady` arrives, the full list is taken from `FutureTradeData`, sorted, and a
 * `TRANSACTIONREADY` message is posted to `handler`. The handler then closes the dialog and puts
 * the first page into `mTempItems`; `LOADDATA` messages append further pages.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBulletinListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeTransactionListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeTransaction;

import java.util.Collections;
import java.util.Vector;

//成交记录
public class TradeTransactionView extends TradeBaseView implements IFutureTradeBulletinListener, IFutureTradeTransactionListener{
	
	private com.cyveno.android.ssefc2.Hscroll.ScrollListView scrollListView;
	/**
	 * Full sorted result set; only the `mTempItems` window below is shown.
	 */
	private Vector<FutureTradeTransaction> mItems = new Vector<FutureTradeTransaction>();
	/**
	 * Shown window and the adapter's backing vector: rows appear once this vector changes and the
	 * adapter is notified.
	 */
	private Vector<FutureTradeTransaction> mTempItems = new Vector<FutureTradeTransaction>();
	private ProgressBar loadpProgressBar;
	/**
	 * Size of the first page built by `initialData`.
	 */
	private int maxCount = 50;
	private static final int REFSH = 1;
	private static final int VISIBLE = 2;
	private static final int TRANSACTIONREADY = 3;
	private static final int LOADDATA = 4;
	ProgressDialog waitProgressDialog = null;
	private static final int SORTUP=5;
	private static final int SORTDOWN=6;
	private int sortFlag = 0;
	
	// adapert的初始化数据和更新数据
	private void initialData() {
		// Rebuilds the window from index 0, so any pages loaded earlier are dropped.
		if (mTempItems.size() > 0)
			mTempItems.clear();
		// `count` tracks how many records of `mItems` are now in `mTempItems`; `loadMoreData` uses
		// it as its stop bound.
		count = 0;
		// With 120 records, 50 are copied and `count` is 50; with 30 records, all 30 are copied.
		if (mItems.size() > maxCount) {
			for (int i = 0; i < maxCount; i++) {
				mTempItems.add(mItems.get(i));
				count++;
			}
		} else {
			//数据少于maxCount时，全部放入mTempItems
			for (int i = 0; i < mItems.size(); i++) {
				mTempItems.add(mItems.get(i));
				count++;
			}
		}
		adapter.setmItems(mTempItems);
		adapter.notifyDataSetChanged();
	}
	// 更新,未超界一次增加10个记录
	private int pageLength = 10;
	private int count = 0;
	/**
	 * Appends from index `adapter.getCount()` up to `pageLength` more rows and stops once `count`
	 * reaches the record total. For example, with 50 shown and 55 total, only indices 50–54 are
	 * added. It does not notify the adapter; the handler does that afterwards.
	 */
	private void loadMoreData() {
		int total = adapter.getCount();
		for (int i = total; i < total + pageLength ; i++) {
			if (count < mItems.size()) {
				mTempItems.add(mItems.get(i));
				count++;
			}
		}
	}

	private TradeTransactionAdapter adapter;
	@Override
	public void onBulletin(int errcode, String errmsg, String req_id) {
		// A bulletin with `req_id` "1" triggers a new deal query; the reply comes back through
		// `onCommissionReady`.
		if (req_id.equals("1"))
			FutureTradeService.sendDealTradeQueryAsyn("", "");
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public void onCommissionReady(int errcode, String errmsg) {
		// `mItems` is replaced with the list held by `FutureTradeData` and sorted by its elements'
		// natural order. Adapter work is passed to `handler` rather than done in this callback.
		mItems = FutureTradeData.getFutureTradeDataInstance().getFutureTradeTransactionList();
		Collections.sort(mItems);
		handler.sendEmptyMessage(TRANSACTIONREADY);
	}

	@Override
	public void onShow() {
		// A new dialog is made on every show. The query is sent before the dialog appears.
		waitProgressDialog = new ProgressDialog(context);
		FutureTradeService.sendDealTradeQueryAsyn("", "");
		waitProgressDialog.setMessage("读取成交信息中");
		waitProgressDialog.show();
		// 20秒之后若waitProgressDialog仍在显示，提示超时并关闭。
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Runs 20000 ms later. If a reply has already reached `handleMessage`, the dialog
				// is dismissed and no timeout toast appears.
				while(waitProgressDialog != null && waitProgressDialog.isShowing()){
					Toast.makeText(context, "获取成交信息超时", Toast.LENGTH_SHORT).show();
					waitProgressDialog.dismiss();
				}
			}
		}, 20000);
		
	}
	
	private void setupViews() {
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View v = layoutInflater.inflate(R.layout.transaction_view, null);
		v.setBackgroundColor(Color.parseColor("#383838"));
		addView(v);
		scrollListView = (com.cyveno.android.ssefc2.Hscroll.ScrollListView)findViewById(R.id.transactionScrollListView);
		scrollListView.FLAG = "TradeTransactionView";

		// The adapter is built on `mTempItems` itself, so `initialData` and `loadMoreData` update
		// it by changing that vector.
		adapter = new TradeTransactionAdapter(context, mTempItems);
		scrollListView.initView(R.layout.transaction_view_items, adapter);
	}
	
	Handler trade_handler;
	Context context;
	Activity activity;

	/**
	 * Created during construction, so it uses the Looper of the thread that builds the view. Every
	 * message first closes the wait dialog.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(waitProgressDialog != null && waitProgressDialog.isShowing())
				waitProgressDialog.dismiss();
			switch (msg.what) {
			case TRANSACTIONREADY:
				initialData();
				break;
			case LOADDATA:
				loadMoreData();
				adapter.notifyDataSetChanged();
				Toast.makeText(context, "数据的数目"+count, Toast.LENGTH_SHORT).show();
				break;
			case REFSH:
				initialData();
				break;
			}
		}
	};
	/**
	 * `context` must be assigned before `setupViews`, which inflates the layout with it.
	 */
	public TradeTransactionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
		FutureTradeService.addFutureTradeBulletinListener(this);
		FutureTradeService.addFutureTradeTransactionListener(this);
		waitProgressDialog = new ProgressDialog(context); 
	}

	/**
	 * `waitProgressDialog` stays null on this path until `onShow`; the null check in
	 * `handleMessage` covers that case.
	 */
	public TradeTransactionView(Context context, Activity activity,Handler h) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = h;
		setupViews();
		FutureTradeService.addFutureTradeTransactionListener(this);
		FutureTradeService.addFutureTradeBulletinListener(this);
	}

}
