/*
 * Shows one trade view at a time inside a container, keeping one TradeBaseView per numeric type in
 * a map. setmContainer must be called first, because showOptionView adds new views to that
 * container.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;

public class TradeManagerView {

	/** 申购 */
	public static final int COMMISSION = 1;
	/** 申购查询 */
	public static final int COMMISSION_QUERY = 2;
	/** 持仓查询 */
	public static final int POSITION_QUERY = 3;
	/** 资金查询 */
	public static final int FUND_QUERY = 4;
	/** 申购撤销查询 */
	public static final int COMMISSION_CANCEL = 5;
	/** 成交查询 */
	public static final int TRANSACTION_QUERY = 6;

	public static final int PREPARED_COMMISSION = 7;

	public static final int MORE = 8;

	private TradeContainerView mContainer;
	private HashMap<Integer, TradeBaseView> mHashMap = new HashMap<Integer, TradeBaseView>();
	private TextView tv;

	private Toast toast;

	/**
	 * Registers the container's first child as the COMMISSION view; the cast fails if that child
	 * is not a TradeBaseView.
	 */
	public void setmContainer(TradeContainerView container) {
		this.mContainer = container;
		if (!mHashMap.containsKey(COMMISSION)) {
			mHashMap.put(COMMISSION, (TradeBaseView) mContainer.getChildAt(0));
		}
	}

	/**
	 * Adds a view only the first time its type appears, and never adds a TradeCommissionView. It
	 * then hides every stored view, shows the view passed in and calls its onShow, even when a
	 * different view is stored under that type.
	 */
	public void showOptionView(int type, TradeBaseView optionView) {
		if (!mHashMap.containsKey(type)) {
			mHashMap.put(type, optionView);
			if (!(optionView instanceof TradeCommissionView)) {
				mContainer.addView(optionView);
			}
		}
		Iterator it = mHashMap.keySet().iterator();
		while (it.hasNext()) {
			mHashMap.get(it.next()).setVisibility(View.INVISIBLE);
		}
		optionView.setVisibility(View.VISIBLE);

		optionView.onShow();

	}

}
