/*
 * Shows the list returned by the XianHuo query in a scrolling list. onCreate registers the
 * activity as the XianHuo listener, and initView sends the query. onXianHuoReady first sends a
 * redeem-apply request through FutureTradeService, then reads the list from the FutureTradeData
 * singleton and posts XIANHUOREADY so the handler calls initData. initData copies at most the
 * first 20 items into mTempItems1, which the adapter shows, and loadMoreData appends 10 more rows
 * each time LOADDATA arrives.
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

import com.cyveno.android.ssefc2.Hscroll.ScrollListView;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeXianHuoListener;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;

import java.util.Vector;

/**
 * 冲抵现货查询
 * 
 */
public class TradeXHBZSearchActivity extends Activity implements
		OnClickListener, IFutureTradeXianHuoListener, IKickedOutListener {
	private ImageView xhbzSearchBack;
	private ScrollListView tradeSearchScrollListView;
	private TradeXianHuoAdapter adapter;

	private static final int REFSH = 1;
	private static final int VISIBLE = 2;
	private static final int XIANHUOREADY = 4;
	private static final int LOADDATA = 5;
	/**
	 * mItems1 holds the full reply and mTempItems1 the rows the adapter displays.
	 */
	private Vector<FutureTradeXianHuo> mItems1 = new Vector<FutureTradeXianHuo>();
	private Vector<FutureTradeXianHuo> mTempItems1 = new Vector<FutureTradeXianHuo>();

	private ProgressDialog waitProgressDialog = null;

	private int maxCount = 20;
	private int pageLength = 10;
	private int count = 0;

	private void initView() {
		xhbzSearchBack = (ImageView) this.findViewById(R.id.xhbz_search_back);
		tradeSearchScrollListView = (ScrollListView) this.findViewById(R.id.xianhuoBzscrollListViewTest);
		xhbzSearchBack.setOnClickListener(this);
		// The last argument is the comma-separated list "2,11,21"; the other five arguments are
		// empty strings.
		FutureTradeService.sendTradeXianHuoBzAsyn("", "", "", "", "", "2,11,21");
		waitProgressDialog.setMessage("读取现货信息中");
		String[] arr = new String[] { "申请时间", "审批时间", "品种", "品牌/等级",
				"交收地/仓库", "总量", "剩余数量", "冲抵价", "冲抵保证金额", "状态" };
		// The adapter is bound to mTempItems1, so rows appear only after initData or loadMoreData
		// copies them.
		adapter = new TradeXianHuoAdapter(this, mTempItems1);
		tradeSearchScrollListView = (ScrollListView) this.findViewById(R.id.xianhuoBzscrollListViewTest);
		tradeSearchScrollListView.FLAG = "TradeXianHuoBZView";
		tradeSearchScrollListView.initView(
				R.layout.xianhuobz_view_items, adapter);
		this.initTradeSearchScrollListView(arr);
	}

	private void initTradeSearchScrollListView(String[] arr) {
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case XIANHUOREADY:
				initData();
				break;
			case LOADDATA:
				loadMoreData();
				if (adapter.getCount() == mItems1.size()) {
					// 全部加载完成
				} else {
					// 继续加载
				}
				break;
			}
		}
	};

	/**
	 * Starts at the adapter's count and stops early once count reaches mItems1.size(): for
	 * example, 26 items after initData add only indices 20–25.
	 */
	private void loadMoreData() {
		int addCount = adapter.getCount();
		for (int i = addCount; i < addCount + pageLength; i++) {
			if (count < mItems1.size()) {
				mTempItems1.add(mItems1.get(i));
				count++;
			}
		}
	}

	/**
	 * Each reply rebuilds the window: 12 items show all 12, while 60 show the first 20.
	 */
	public void initData() {
		if (mTempItems1.size() > 0) {
			mTempItems1.clear();
		}
		count = 0;
		if (mItems1.size() > maxCount) {
			for (int i = 0; i < maxCount; i++) {
				mTempItems1.add(mItems1.get(i));
				count++;
			}
		} else {
			for (int i = 0; i < mItems1.size(); i++) {
				mTempItems1.add(mItems1.get(i));
				count++;
			}
		}
		adapter.setmItems(mTempItems1);
		adapter.notifyDataSetChanged();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xhbz_search_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.trade_xhbz_search);
		waitProgressDialog = new ProgressDialog(this);
		// The listener is registered before initView sends the query, so the reply has a receiver.
		FutureTradeService.addFutureTradeXianHuoListener(this);
		initView();
		FutureTradeService.addKickedOutListener(this);
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeFutureTradeXianHuoListener(this);
		FutureTradeService.removeKickedOutListener(this);
		super.onDestroy();
	}

	@Override
	public void onKickedOut(String msg) {
		TradeXHBZSearchActivity.this.finish();
	}

	@Override
	public void onXianHuoReady(int ret, String text) {
		System.out.println("---------onXianHuoReady---------");
		// The redeem-apply request goes out on every XianHuo reply, before the list is read.
		FutureTradeService.sendTradeXHBZRedeemApply();
		// 提示框结束准备窗口
		waitProgressDialog.dismiss();
		mItems1 = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeXianHuoList();
		// The handler was created with the activity, so initData runs on the UI thread.
		handler.sendEmptyMessage(XIANHUOREADY);
	}
}
