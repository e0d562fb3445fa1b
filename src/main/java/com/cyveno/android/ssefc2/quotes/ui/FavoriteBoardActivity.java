/*
 * Builds the favourites board from a saved, delimited list of contract ids in private shared
 * preferences. For each id the app can resolve, it copies the first matching quote from the app's
 * price board, relabels the copy with that id, and adds it to theQuoteList in saved order. The
 * list is then handed back to the price board. Instead of block changes, the activity registers
 * for favourite-list changes and rebuilds on each one. The back key switches the parent tab host
 * to its first tab.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.agent.IFavriteDataListener;
import com.cyveno.android.ssefc2.quotes.model.ContinueLineContract;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteHelper;

/**
 * 自选报价：列出偏好设置中保存的自选合约
 */
public class FavoriteBoardActivity extends PriceBoardActivity implements IFavriteDataListener {

	/**
	 * 不显示分组导航，改为监听自选列表的变化
	 */
	@Override
	protected void setBlockChangeListener() {
		// The app keeps this activity as a listener, so each favourite-list change reaches
		// onFavriteListChange and from there refreshWithBlockInit.
		app.addIFavriteDataListener(this);
	}

	/**
	 * 按保存的顺序，为每个自选合约复制一条行情；连续合约取其母合约的行情
	 */
	@Override
	synchronized protected void setDefaultSortMode() {
		TextView titleView = (TextView) findViewById(R.id.priceboardnameview);
		titleView.setText(getResources().getString(R.string.favorite));
		titleView.setClickable(false);

		quoteList = app.getPriceBoard().getQuoteList();
		contractList = app.getContracts();
		// The list is rebuilt from scratch on each call, so without clearing, a refresh would
		// repeat every row.
		if (!theQuoteList.isEmpty()) {
			theQuoteList.clear();
		}
		String[] ids = getSharedPreferences(getResources().getString(R.string.favorite_perference_name),
				Context.MODE_PRIVATE).getString("contractIdList", "")
				.split(getResources().getString(R.string.favorite_delimiter));
		for (String id : ids) {
			Contract contract = app.findContract(id);
			if (contract == null) {
				continue;
			}
			// A continuous contract is looked up by its original contract's quote, but the copy
			// below carries the favourite's own id, so the row stands for the favourite.
			String quoteId = contract instanceof ContinueLineContract ? ((ContinueLineContract) contract)
					.getOriginalContract().getContractID() : id;
			for (Quote q : quoteList) {
				if (q.getContractID().equals(quoteId)) {
					Quote quote = QuoteHelper.clone(q);
					quote.setContractID(id);
					theQuoteList.add(quote);
					// Only the first matching quote is used, and an id with no quote on the board
					// adds no row.
					break;
				}
			}
		}
		app.getPriceBoard().setValidZiXuanQuoteList(theQuoteList);
	}

	@Override
	public void onFavriteListChange() {
		refreshWithBlockInit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键回到第一个tab
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Requires the activity to sit inside a parent whose window holds
			// android.R.id.tabhost.
			TabHost tabHost = (TabHost) getParent().findViewById(android.R.id.tabhost);
			tabHost.setCurrentTab(0);
			// Returning true consumes the key, so the activity is not finished, and repeated key
			// events fall through to super.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
