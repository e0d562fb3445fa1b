/*
 * Lists the rows returned by the XHBZ redeem-apply query, with a checkbox on each row, and sends
 * redeem requests for the checked rows. onCreate shows the wait dialog, and initView sends the
 * query. onXHBZRedeemApplyReady receives both list replies and text replies that begin with 申请,
 * and turns each into a handler message. For a list reply, the handler fills mTempItems3 with the
 * first 20 rows and then chains LOADDATA messages that add 10 rows each until every row is shown.
 * The select-all buttons and sendRedeemRequest work on the checked flags of the displayed items,
 * and each submit ends by re-running the query to refresh the list.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.Hscroll.ScrollListView;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeXHBZRedeemApplyListener;
import com.cyveno.android.ssefc2.trade.agent.IKickedOutListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;
import com.cyveno.android.ssefc2.trade.ui.TradeXHRedeemApplyAdapter.RedeemBoxChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 现货冲抵申请赎回
 * 
 */
public class TradeXHBZApplyRedeemActivity extends Activity implements
		OnClickListener, IFutureTradeXHBZRedeemApplyListener,
		RedeemBoxChangedListener, IKickedOutListener {
	private ImageView xhbzRedeemApplyBack;
	private Button xhbzRedeemApplySubmit;
	private Button xhbzRedeemApplyAll;
	private Button xhbzRedeemApplyCancelAll;
	private ScrollListView tradeRedeemApplyScrollListView;
	private TradeXHRedeemApplyAdapter adapter;

	private static final int REFSH = 1;
	private static final int VISIBLE = 2;
	private static final int XIANHUOREADY = 4;
	private static final int LOADDATA = 5;

	private ProgressDialog waitProgressDialog = null;

	private int maxCount = 20;
	private int pageLength = 10;
	private int count = 0;

	/**
	 * mItems3 is the full reply and mTempItems3 the rows handed to the adapter; count is how many
	 * rows have been copied.
	 */
	private Vector<FutureTradeXianHuo> mItems3 = new Vector<FutureTradeXianHuo>();
	private Vector<FutureTradeXianHuo> mTempItems3 = new Vector<FutureTradeXianHuo>();

	private void dataChanged() {
		adapter.notifyDataSetChanged();
	}

	private void initView() {
		xhbzRedeemApplyBack = (ImageView) this.findViewById(R.id.xhbz_redeem_apply_back);
		xhbzRedeemApplySubmit = (Button) this.findViewById(R.id.xhbz_redeem_apply_submit);
		xhbzRedeemApplyAll = (Button) this.findViewById(R.id.xhbz_redeem_apply_all);
		xhbzRedeemApplyCancelAll = (Button) this.findViewById(R.id.xhbz_redeem_apply_cancel_all);
		tradeRedeemApplyScrollListView = (ScrollListView) this.findViewById(R.id.xhbzRedeemApplyscrollListViewTest);
		xhbzRedeemApplyBack.setOnClickListener(this);
		xhbzRedeemApplySubmit.setOnClickListener(this);
		xhbzRedeemApplyAll.setOnClickListener(this);
		xhbzRedeemApplyCancelAll.setOnClickListener(this);
		FutureTradeService.sendTradeXHBZRedeemApplyAsyn();
		waitProgressDialog.setMessage("读取现货申请赎回信息中");
		String[] arr = new String[] { "赎回", "保证申请时间", "赎回申请时间",
				"品种", "品牌/等级", "交收地/仓库", "总量", "剩余数量", "冲抵价", "冲抵保证金额",
				"风险冻结金额", "状态" };
		// The adapter reports checkbox changes back through onRedeemBoxChanged.
		adapter = new TradeXHRedeemApplyAdapter(this, mTempItems3);
		adapter.setRedeemBoxChangedListener(this);
		tradeRedeemApplyScrollListView = (ScrollListView) this.findViewById(R.id.xhbzRedeemApplyscrollListViewTest);
		tradeRedeemApplyScrollListView.FLAG = "TradeXianHuoBZApplyView";
		tradeRedeemApplyScrollListView.setBackgroundDrawable(this
				.getResources().getDrawable(R.drawable.bigbg));
		tradeRedeemApplyScrollListView.initView(
				R.layout.xianhuobz_view_redeem_items, adapter);
		this.initApplyScrollListView(arr);
	}

	private void initApplyScrollListView(String[] arr) {
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case XIANHUOREADY:
				initData();
				// Paging starts only when initData left rows behind, that is, when the reply had
				// more than 20 items.
				if (count < mItems3.size()) {
					sendEmptyMessage(LOADDATA);
				}
				break;
			case LOADDATA:
				// Each LOADDATA adds one page and re-posts itself, so the list fills in steps with
				// UI work in between: 45 items grow 20, 30, 40, 45, and the equal counts then end
				// the chain.
				loadMoreData();
				dataChanged();
				if (adapter.getCount() == mItems3.size()) {
					// 全部加载完成
				} else {
					// 继续加载
					sendEmptyMessage(LOADDATA);
				}
				break;
			// Shows the text of a 申请 reply, which onXHBZRedeemApplyReady has already stripped of
			// that prefix.
			case 2121:
				Toast.makeText(TradeXHBZApplyRedeemActivity.this,
						msg.obj.toString(), 2000).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Net count of checkbox changes, +1 on each check and −1 on each uncheck.
	 */
	int redeemCount = 0;

	/**
	 * Adds up to pageLength rows from mItems3, starting at the adapter's count; the count guard
	 * stops at the end of mItems3.
	 */
	private void loadMoreData() {
		int addCount = adapter.getCount();
		for (int i = addCount; i < addCount + pageLength; i++) {
			if (count < mItems3.size()) {
				mTempItems3.add(mItems3.get(i));
				count++;
			}
		}
	}

	/**
	 * Restarts the window on every list reply, so the refresh after a submit drops the earlier
	 * pages and begins again from the first 20 rows.
	 */
	public void initData() {
		if (mTempItems3.size() > 0) {
			mTempItems3.clear();
		}
		count = 0;
		if (mItems3.size() > maxCount) {
			for (int i = 0; i < maxCount; i++) {
				mTempItems3.add(mItems3.get(i));
				count++;
			}
		} else {
			for (int i = 0; i < mItems3.size(); i++) {
				mTempItems3.add(mItems3.get(i));
				count++;
			}
		}
		adapter.setmItems(mTempItems3);
		adapter.notifyDataSetChanged();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xhbz_redeem_apply_back:
			finish();
			break;
		case R.id.xhbz_redeem_apply_all:
			// Select-all flags only the rows already copied into mTempItems3 and then redraws
			// them.
			for (FutureTradeXianHuo fx : mTempItems3) {
				fx.setChecked(true);
			}
			adapter.mItems = mTempItems3;
			dataChanged();
			break;
		case R.id.xhbz_redeem_apply_cancel_all:
			for (FutureTradeXianHuo fx : mTempItems3) {
				fx.setChecked(false);
			}
			adapter.mItems = mTempItems3;
			dataChanged();
			break;
		case R.id.xhbz_redeem_apply_submit:
			sendRedeemRequest();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_xhbz_redeem_apply);
		waitProgressDialog = new ProgressDialog(this);
		// The dialog is shown before initView sends the query, and it is dismissed when a list
		// reply arrives.
		waitProgressDialog.show();
		initView();
		FutureTradeService.addFutureTradeXHBZRedeemApplyListener(this);
		FutureTradeService.addKickedOutListener(this);
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeFutureTradeXHBZRedeemApplyListener(this);
		FutureTradeService.removeKickedOutListener(this);
		super.onDestroy();
	}

	@Override
	public void onKickedOut(String msg) {
		TradeXHBZApplyRedeemActivity.this.finish();
	}

	/**
	 * Positions of checked rows, kept as strings; an uncheck removes the entries equal to that
	 * position.
	 */
	private List<String> applyPosition = new ArrayList<String>();

	@Override
	public void onXHBZRedeemApplyReady(int ret, String text) {
		System.out.println("---------------onXHBZRedeemApplyReady-----------------");
		try {
			// Replies that start with the two characters 申请 are messages for the user:
			// substring(2) drops the prefix, and message 2121 shows the rest in a toast. Any other
			// reply means the list is ready. A null text throws at startsWith; the exception is
			// caught and printed, and nothing is shown.
			if (text.startsWith("申请")) {
				Message msg = handler.obtainMessage();
				msg.obj = text.substring(2);
				msg.what = 2121;
				handler.sendMessage(msg);
			} else {
				// 提示框结束准备窗口
				waitProgressDialog.dismiss();
				// Posting XIANHUOREADY moves initData onto the handler's UI thread.
				mItems3 = FutureTradeData.getFutureTradeDataInstance()
						.getFutureTradeXHBZRedeemApplyList();
				handler.sendEmptyMessage(XIANHUOREADY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRedeemBoxChanged(int position, boolean isChecked) {
		System.out.println("--------------onRedeemBoxChanged---------------");
		if (isChecked) {
			applyPosition.add(position + "");
			redeemCount = redeemCount + 1;
			System.out.println(redeemCount);
		} else {
			redeemCount = redeemCount - 1;
			System.out.println(redeemCount);
			for (int i = 0; i < applyPosition.size(); i++) {
				if (applyPosition.get(i).equals(position + ""))
					applyPosition.remove(i);
			}
		}
		for (int i = 0; i < applyPosition.size(); i++) {
			System.out.println(i + "-->" + applyPosition.get(i));
		}
	}

	/**
	 * Gathers the unwindingId and status of each checked row that is displayed into two parallel
	 * lists, so index i in one matches index i in the other.
	 */
	public void sendRedeemRequest() {
		List<String> unwindingIds = new ArrayList<String>();
		List<String> statues = new ArrayList<String>();
		for (FutureTradeXianHuo fx : mTempItems3) {
			if (fx.getChecked()) {
				unwindingIds.add(fx.getUnwindingId());
				statues.add(fx.getXianHuoStatus());
			}
		}
		// When nothing is checked, only a prompt toast appears and no request goes out.
		if (unwindingIds.size() == 0) {
			Toast.makeText(this, "请选择赎回项", Toast.LENGTH_SHORT).show();
		} else {
			for (int i = 0; i < unwindingIds.size(); i++) {
				try {
					// Pauses 100 ms before each request on the calling thread. From the submit
					// button that is the UI thread, so 5 checked rows hold it for about half a
					// second.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("赎回的unwindingId: " + unwindingIds.get(i));
				// Rows whose status string is "10" or "11" are not sent; each one gets a failure
				// toast instead.
				if (statues.get(i).equals("10") || statues.get(i).equals("11")) {
					Toast.makeText(this, "赎回失败", 2000).show();
				} else {
					FutureTradeService
							.sendTradeXHBZRedeem(unwindingIds.get(i));
				}
			}
			// Re-querying after the sends makes the reply come back through onXHBZRedeemApplyReady
			// and rebuild the list.
			FutureTradeService.sendTradeXHBZRedeemApplyAsyn();
		}
	}
}
