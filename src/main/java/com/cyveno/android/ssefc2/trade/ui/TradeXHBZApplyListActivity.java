/*
 * Shows the result of the XHBZ unwinding query as a scrolling list. onCreate registers the
 * activity with FutureTradeService, and initView sends the asynchronous query. The reply arrives
 * in onXHBZUnwindingQueryReady, which reads the full list from the FutureTradeData singleton and
 * posts XIANHUOREADY to the handler. On that message initData fills mTempItems2, the list the
 * adapter displays, with at most maxCount rows of mItems2, and loadMoreData can append further
 * pages of pageLength rows.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.Hscroll.ScrollListView;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeXHBZUnwindingQueryListener;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;

import java.util.Vector;

/**
 * 现货冲抵申请列表
 * 
 */
public class TradeXHBZApplyListActivity extends Activity implements
		OnClickListener, IFutureTradeXHBZUnwindingQueryListener,
		IKickedOutListener {

	private ImageView xhbzApplyListBack;
	private ScrollListView tradeXHBZApplyListScrollListView;
	private TradeXHUnwindingQueryAdapter adapter;
	private TextView loadTextView;

	private static final int REFSH = 1;
	private static final int VISIBLE = 2;
	private static final int XIANHUOREADY = 4;
	private static final int LOADDATA = 5;

	/**
	 * mItems2 holds the full reply and mTempItems2 the rows handed to the adapter; count tracks
	 * how many rows of mItems2 have been copied so far.
	 */
	private Vector<FutureTradeXianHuo> mItems2 = new Vector<FutureTradeXianHuo>();
	private Vector<FutureTradeXianHuo> mTempItems2 = new Vector<FutureTradeXianHuo>();

	private ProgressDialog waitProgressDialog = null;

	/**
	 * maxCount caps the first fill done in initData; pageLength is how many more rows each
	 * loadMoreData call may add.
	 */
	private int maxCount = 20;
	private int pageLength = 10;
	private int count = 0;

	private void initView() {
		xhbzApplyListBack = (ImageView) this.findViewById(R.id.xhbz_apply_list_back);
		tradeXHBZApplyListScrollListView = (ScrollListView) this.findViewById(R.id.xhbzUnwindingQueryscrollListViewTest);
		xhbzApplyListBack.setOnClickListener(this);
		// The query goes out here; onCreate has registered this activity as its listener before.
		FutureTradeService.sendTradeXHBZUnwindingQueryAsyn();
		waitProgressDialog.setMessage("读取现货冲抵信息中");
		String[] arr = new String[] { "申请时间", "品种", "品牌/等级", "数量",
				"交收地/仓库", "冲抵价", "冲抵保证金额", "状态" };
		// The adapter is built over mTempItems2, not mItems2, so only rows copied by initData or
		// loadMoreData appear.
		adapter = new TradeXHUnwindingQueryAdapter(this, mTempItems2);
		tradeXHBZApplyListScrollListView = (ScrollListView) this.findViewById(R.id.xhbzUnwindingQueryscrollListViewTest);
		tradeXHBZApplyListScrollListView.FLAG = "TradeXianHuoBZQueryView";
		tradeXHBZApplyListScrollListView.setBackgroundDrawable(this
				.getResources().getDrawable(R.drawable.bigbg));
		tradeXHBZApplyListScrollListView.initView(
				R.layout.xianhuobz_view_items_list, adapter);
		this.initQueryScrollListView(arr);
	}

	private void initQueryScrollListView(String[] arr) {
	}

	/**
	 * The Handler is created together with the activity, so it runs its messages on the activity's
	 * UI thread, whichever thread posts them.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case XIANHUOREADY:
				initData();
				break;
			case LOADDATA:
				loadMoreData();
				// The load-more label stays visible until the adapter shows every item of mItems2.
				if (adapter.getCount() == mItems2.size()) {
					loadTextView.setVisibility(View.GONE);
				} else {
					loadTextView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	/**
	 * Appends the next page, starting at the adapter's current count. The guard tests count, not
	 * i, so at most mItems2.size() - count rows are added: with 35 items after initData (count
	 * 20), one call adds indices 20–29 and the next adds 30–34 and then stops. The start index and
	 * count agree only while the adapter shows exactly the count rows copied so far.
	 */
	private void loadMoreData() {
		int addCount = adapter.getCount();
		for (int i = addCount; i < addCount + pageLength; i++) {
			if (count < mItems2.size()) {
				mTempItems2.add(mItems2.get(i));
				count++;
			}
		}
	}

	/**
	 * Rebuilds the window from scratch on each reply: it clears the window and resets count, then
	 * copies the first 20 rows when there are more than 20, otherwise all of them. For example, 8
	 * items give count 8, while 50 give count 20 and leave the rest for loadMoreData.
	 */
	public void initData() {
		if (mTempItems2.size() > 0) {
			mTempItems2.clear();
		}
		count = 0;
		if (mItems2.size() > maxCount) {
			for (int i = 0; i < maxCount; i++) {
				mTempItems2.add(mItems2.get(i));
				count++;
			}
			if (loadTextView != null) {
				loadTextView.setVisibility(View.VISIBLE);
			}
		} else {
			for (int i = 0; i < mItems2.size(); i++) {
				mTempItems2.add(mItems2.get(i));
				count++;
			}
		}
		adapter.setmItems(mTempItems2);
		adapter.notifyDataSetChanged();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xhbz_apply_list_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The ProgressDialog must exist before initView runs, because initView sets its message.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.trade_xhbz_apply_list);
		waitProgressDialog = new ProgressDialog(this);
		FutureTradeService.addFutureTradeXHBZUnwindingQueryListener(this);
		initView();
		FutureTradeService.addKickedOutListener(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops the service from calling back into a finished activity.
		FutureTradeService.removeFutureTradeXHBZUnwindingQueryListener(this);
		FutureTradeService.removeKickedOutListener(this);
		super.onDestroy();
	}

	@Override
	public void onKickedOut(String msg) {
		TradeXHBZApplyListActivity.this.finish();
	}

	@Override
	public void onXHBZUnwindingQueryReady(int ret, String text) {
		System.out.println("---------------onXHBZUnwindingQueryReady-----------------");
		// 提示框结束准备窗口
		waitProgressDialog.dismiss();
		// The reply list replaces mItems2 wholesale; it is read from the shared FutureTradeData
		// instance and is not passed in the callback.
		mItems2 = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeXHBZUnwindingQueryList();
		handler.sendEmptyMessage(XIANHUOREADY);
	}

}
