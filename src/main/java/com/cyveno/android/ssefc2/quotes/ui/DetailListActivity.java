/*
 * Shows the trade-detail list of the current trade entity and keeps it current through FQApp's
 * real-time and current-trade-entity listeners. onCreate runs in a fixed order: save the context,
 * read the entity and market from the application, build the layout, then register. initData casts
 * the saved context, so saveContext must come first. createDetailListView attaches the layout as
 * content only when it is given this activity, so a subclass can build it for another activity and
 * hand out detailListLayout. The getters read straight from currentTradeEntity.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.agent.CurrentTradeEntityListener;
import com.cyveno.android.ssefc2.quotes.agent.IRealTimeDataListener;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Message;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.TradeEntity;

import java.util.Vector;

public class DetailListActivity extends Activity implements
		IRealTimeDataListener, CurrentTradeEntityListener {
	// ATTRIBUTES
	Context context;
	
	protected LinearLayout detailListLayout;
	private DetailListView detailListView;
	private TradeEntity currentTradeEntity;
	
	private Market market;

	protected void createDetailListView(Context myContextActivity) {
		detailListLayout = new LinearLayout(myContextActivity);
		detailListLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		detailListView = new DetailListView(myContextActivity);
		detailListLayout.addView(detailListView, 0, params);
		// For any other context the layout is not set as content here, and the caller takes
		// detailListLayout instead.
		if (myContextActivity == this) {
			setContentView(detailListLayout);
		}
	}
	
	/**
	 * Each getter below throws NullPointerException if currentTradeEntity is null, for example
	 * when called before initData.
	 */
	public int[] getBuyPrice() {
		return this.currentTradeEntity.getBuyPrice();
	}

	public int[] getBuyVolume() {
		return this.currentTradeEntity.getBuyVolume();
	}

	public Contract getContract() {
		return this.currentTradeEntity.getContract();
	}

	public Vector<Quote> getQuoteList() {
		return this.currentTradeEntity.getQuoteList();
	}

	public int[] getSellPrice() {
		return this.currentTradeEntity.getSellPrice();
	}

	public int[] getSellVolume() {
		return this.currentTradeEntity.getSellVolume();
	}
	  
	/**
	 * Needs context set by saveContext first. It is run again on command 0x5001 to fetch the
	 * entity and market anew.
	 */
	protected void initData() {
		currentTradeEntity = ((FQApp) ((Activity)context).getApplication())
				.getCurrentTradeEntity();
		market = ((FQApp) ((Activity)context).getApplication()).getMarket();
	}

	@Override
	public void onChangeContract(String contractID) {
		
	}

	@Override
	protected void onCreate(Bundle myContextActivity) {
		// onCreateParent is skipped when the bundle is null and no application is attached.
		onCreateParent(myContextActivity);
		saveContext(this);
		initData();
		createDetailListView(this);
		registerToDataSource(this);
	}
	
	/**
	 * The framework onCreate runs for a bundle or when the activity is attached to the
	 * application; the embedded path through init passes null and is never attached.
	 */
	protected void onCreateParent(Bundle myContextActivity) {
		if (myContextActivity != null || getApplication() != null) {
			super.onCreate(myContextActivity);
		}
	}
	
	@Override
	public void onCurrentTradeEntity(TradeEntity tradeEntity) {
		// The entity is swapped before the refresh so that the refresh reads the new data.
		this.currentTradeEntity = tradeEntity;
		detailListView.onDataChanged();
	}
	@Override
	public void onMessage(Message message) {
		// A quote only triggers a refresh. The view re-reads the whole list through its document
		// on the handler thread.
		if (message instanceof Quote) {
			detailListView.onDataChanged();
		} else if (message.getMessageHeader() != null
				&& message.getMessageHeader().getCommandID() == 0x5001) {// 0x5001 命令：清空成交明细并重新获取数据
			// The null guard lets the command arrive before any entity exists. In that case only
			// initData runs.
			if (this.currentTradeEntity != null) {
				this.currentTradeEntity.getQuoteList().clear();
			}
			initData();
		}
	}
	@Override
	public void onRealTimeDataError(String error) {
	}
	/**
	 * The listeners stay on the application until unregisterFromDataSource removes them with the
	 * same application.
	 */
	protected void registerToDataSource(Activity myContextActivity) {//该方法注册数据源中各个角色的Listener
		FQApp app = (FQApp) myContextActivity.getApplication();
		app.addRealTimeDataListener(this);
		app.addCurrentTradeEntityListener(this);
	}
	protected void unregisterFromDataSource(Activity myContextActivity) {
		FQApp app = (FQApp) myContextActivity.getApplication();
		app.removeRealTimeDataListener(this);
		app.removeCurrentTradeEntityListener(this);
	}
	protected void saveContext(Activity myContextActivity) {
		// The stored context is what initData uses to reach FQApp.
		context = myContextActivity;
	}
}
