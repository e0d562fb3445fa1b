/*
 * One activity hosts the contract detail pages and acts as their shared data document and
 * listener. onCreate builds a title bar, a horizontal pager of four pages and a dot indicator. It
 * then registers for real-time and history data. History start and end, and page switches, are
 * turned into handler messages that show or hide a progress dialog and start or stop the
 * time-sharing page's update thread. Real-time messages only refresh the title with the current
 * contract. onDestroy undoes the registrations and stops the update thread.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.utils.DPUtil;
import com.cyveno.android.ssefc2.quotes.agent.IHistoryDataListener;
import com.cyveno.android.ssefc2.quotes.agent.IRealTimeDataListener;
import com.cyveno.android.ssefc2.quotes.model.ContinueLineContract;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.IndexContract;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteMin;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.quotes.model.SpotContract;
import com.cyveno.android.ssefc2.quotes.model.TradeEntity;
import com.cyveno.android.ssefc2.quotes.model.WareHouse;
import com.cyveno.android.ssefc2.wheelview.HorizontalPager;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Hosts four swipeable pages (time-sharing chart, K-line, trade detail, full quote) and forwards each
 * document interface to the page that owns the data.
 */
public class ContractComboActivity extends Activity implements
		IRealTimeDataListener, IKLineViewDocument, IDetailFullViewDocument,
		IDetailLineViewDocument, IDetailListViewDocument, IHistoryDataListener {

	DetailLinePageActivity detailLinePageActivity;
	KLinePagerActivity kLinePagerActivity;
	DetailListPageActivity detailListPageActivity;
	DetailFullPageActivity detailFullPageActivity;

	FQApp myApp = null;// 全局变量
	SwitcherText switcherText = null;

	PagerDotView pagerDotView = null;// 页面位置提示基点

	private ProgressDialog waitProgressDialog = null;

	/**
	 * Callbacks and page switches only post these codes, so dialog and update-thread work runs on
	 * the handler's thread. That thread is the one that created the activity.
	 */
	private static final int MSG_REMOVE_PROGRESS_DIALOG = 0;
	private static final int MSG_SHOW_PROGRESS_DIALOG = 1;
	private static final int MSG_UPDATE_DETAIL = 2; // 更新分时图数据
	private static final int MSG_CANCEL_UPDATE_DETAIL = 3; // 在切换出来时，停止线程

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// REMOVE uses the dialog created by SHOW, so onHistoryReady must follow an
			// onHistoryStart.
			case MSG_REMOVE_PROGRESS_DIALOG:
				// 隐藏进度框
				waitProgressDialog.dismiss();
				break;
			// Each SHOW creates a new dialog and replaces the stored reference.
			case MSG_SHOW_PROGRESS_DIALOG:
				// 显示进度框
				waitProgressDialog = new ProgressDialog(
						ContractComboActivity.this);
				String message = getResources().getString(
						R.string.text_history_data_request);

				waitProgressDialog.setMessage(message);
				waitProgressDialog.show();
				break;
			case MSG_UPDATE_DETAIL:// 更新分时图
				detailLinePageActivity.openUpdateThread();
				break;
			case MSG_CANCEL_UPDATE_DETAIL:
				detailLinePageActivity.cancelUpdateThread();
				break;
			}
		}
	};

	/**
	 * The order of addView fixes the screen indexes: 0 is the time-sharing page, 1 the K-line, 2
	 * the trade list and 3 the full quote. Only screen 0 runs the update thread.
	 */
	private View CreateHorizontalPager() {
		HorizontalPager pager = new HorizontalPager(this.getApplicationContext());
		detailLinePageActivity = new DetailLinePageActivity();
		kLinePagerActivity = new KLinePagerActivity();
		detailListPageActivity = new DetailListPageActivity();
		detailFullPageActivity = new DetailFullPageActivity();

		pager.addView(detailLinePageActivity.init(this));
		pager.addView(kLinePagerActivity.init(this));
		pager.addView(detailListPageActivity.init(this));
		pager.addView(detailFullPageActivity.init(this));

		pager.setOnScreenSwitchListener(new HorizontalPager.OnScreenSwitchListener() {
			@Override
			public void onScreenSwitched(int screen) {
				pagerDotView.setHighlightDot(screen);

				if (screen == 0) {
					// 切换到分时图时变更标题
					switcherText.switchTextView.setText("" + "分时"); // 页面置为分时图
					handler.sendEmptyMessage(MSG_UPDATE_DETAIL); // 启动刷新线程
				} else if (screen == 1) {
					switcherText.switchTextView.setText("" + "K线"); // 页面置为K线图
					handler.sendEmptyMessage(MSG_CANCEL_UPDATE_DETAIL); // 停止刷新线程
				} else {
					// Screens 2 and 3 both get the "成交明细" title and stop the update thread.
					switcherText.switchTextView.setText("" + "成交明细"); // 页面置为成交明细
					handler.sendEmptyMessage(MSG_CANCEL_UPDATE_DETAIL); // 停止刷新线程
				}
			}
		});

		return pager;
	}

	private View CreatePagerDotView() {
		pagerDotView = new PagerDotView(this);
		pagerDotView.setBackgroundResource(R.drawable.slide_bg);
		return pagerDotView;
	}

	private View CreateTitleView() {
		switcherText = new SwitcherText(this);
		return switcherText;
	}

	/**
	 * This finds the spot contract with the trade entity's id, then its region, then the warehouse
	 * within that region. Region A with warehouse W gives "A/W". A region found without a matching
	 * warehouse gives "A/". No matching contract or region gives "全部".
	 */
	private String getRegion(TradeEntity tradeEntity) {
		String contractID = tradeEntity.getContract().getContractID();
		String region = "";
		ArrayList<Region> regions = FQApp.instance.getRegionList();
		for (SpotContract contract : FQApp.instance.getSpotContractList())
			if (contract.getContractId().equals(contractID)) {
				for (Region r : regions)
					if (r.getId().equals(contract.getRegionId())) {
						region += r.getName() + "/";
						for (WareHouse w : r.getWareHouseList())
							if (w.getId().equals(contract.getWareHouseId()))
								region += w.getName();
						break;
					}
				break;
			}

		return region.equals("") ? "全部" : region;
	}

	// IDetailFullViewDocument 实现
	// IDetailLineViewDocument 实现
	@Override
	public int getServerTime() {
		// Time, minute data and market come from the time-sharing page.
		return detailLinePageActivity.getServerTime();
	}

	@Override
	public Vector<QuoteMin> getQuoteMinList() {
		return detailLinePageActivity.getQuoteMinList();
	}

	@Override
	public Market getMarket() {
		return detailLinePageActivity.getMarket();
	}

	// IDetailListViewDocument 实现
	@Override
	public Vector<Quote> getQuoteList() {
		// The trade list, the four order-book arrays and the contract all come from the detail
		// list page.
		return detailListPageActivity.getQuoteList();
	}

	// 卖VOLUME
	@Override
	public int[] getSellVolume() {
		return detailListPageActivity.getSellVolume();
	}

	// 买PRICE
	@Override
	public int[] getBuyPrice() {
		return detailListPageActivity.getBuyPrice();
	}

	// 买VOLUME
	@Override
	public int[] getBuyVolume() {
		return detailListPageActivity.getBuyVolume();
	}

	// 卖PRICE
	@Override
	public int[] getSellPrice() {
		return detailListPageActivity.getSellPrice();
	}

	@Override
	public Contract getContract() {
		return detailListPageActivity.getContract();
	}

	// implement IRealTimeDataListener
	@Override
	public void onRealTimeDataError(String str) {

	}

	private Contract currentContract;

	@Override
	public void onMessage(com.cyveno.android.ssefc2.quotes.model.Message m) {
		// Quotes are ignored. Other messages with a header, carrying the command id checked below,
		// reset the title to the current contract's id and name.
		if (!(m instanceof Quote) && m.getMessageHeader() != null) {
			// 更换合约
			if (m.getMessageHeader().getCommandID() == 20481) {
				if (myApp.getCurrentTradeEntity() != null)
					switcherText.ChangeTitleText(myApp.getCurrentTradeEntity()
							.getContract().getContractID()
							+ " "
							+ myApp.getCurrentTradeEntity().getContract()
									.getContractName());
			}
		}
	}

	@Override
	public void onChangeContract(String contractID) {

	}

	@Override
	public Vector<KLine> getKLineList() {
		return kLinePagerActivity.getKLineList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_combo);

		// Children are inserted at fixed indexes. The title has a fixed 50 dp height, the pager
		// takes weight 1 to fill the remaining height, and the dots wrap their content.
		ViewGroup layout = (ViewGroup) findViewById(R.id.contract_combo_layout);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				DPUtil.Dp2Px(this, 50), 0);
		layout.addView(CreateTitleView(), 0, params);

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		// The pager's switch listener reads pagerDotView and switcherText. Both are assigned
		// before onCreate returns.
		layout.addView(CreateHorizontalPager(), 1, params);

		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(CreatePagerDotView(), 2, params);

		// Listeners are registered only after the title view exists, because onMessage writes to
		// it.
		myApp = (FQApp) getApplication(); // 全局变量
		myApp.addRealTimeDataListener(this);
		myApp.setHistoryDataListener(this);
	}

	/**
	 * The pages joined the data sources through this activity and are never started themselves,
	 * so they leave them, and the minute chart stops its redraw, when this activity goes.
	 */
	@Override
	protected void onDestroy() {
		detailLinePageActivity.cancelUpdateThread();
		detailLinePageActivity.unregisterFromDataSource(this);
		kLinePagerActivity.unregisterFromDataSource(this);
		detailListPageActivity.unregisterFromDataSource(this);
		detailFullPageActivity.unregisterFromDataSource(this);
		myApp.removeRealTimeDataListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			TabHost tabHost = (TabHost) getParent().findViewById(
					android.R.id.tabhost);

			// A continuous-line or index contract returns to tab 1. Any other contract, or none,
			// returns to tab 0. The key is consumed either way.
			if (myApp.getCurrentTradeEntity() != null) {
				Contract contract = myApp.getCurrentTradeEntity().getContract();
				if ((contract instanceof ContinueLineContract)
						|| (contract instanceof IndexContract))
					tabHost.setCurrentTab(1);
				else
					tabHost.setCurrentTab(0);
			} else
				tabHost.setCurrentTab(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("Activiy生命周期控制", this.getClass() + "onResume");
		// The current entity is reloaded on resume only when it is flagged as needing an update.
		if (myApp.getCurrentTradeEntity() != null
				&& myApp.getCurrentTradeEntity().isNeedUpdated()) {
			Log.d("FQ", "myApp.reloadCurrentTradeEntity()....");
			myApp.reloadCurrentTradeEntity();
		}
	}

	@Override
	public void onHistoryStart() {
		// This only posts a message; the dialog itself is created on the handler's thread.
		handler.sendEmptyMessage(MSG_SHOW_PROGRESS_DIALOG);
	}

	@Override
	public void onHistoryReady() {
		handler.sendEmptyMessage(MSG_REMOVE_PROGRESS_DIALOG);
	}

}
