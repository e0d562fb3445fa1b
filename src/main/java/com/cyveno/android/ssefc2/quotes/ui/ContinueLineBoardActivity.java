/*
 * A price board that lists continuous-line contracts in place of the normal block. Each row is a
 * quote of the contract's underlying contract, relabelled with the continuous contract's own id.
 * The menu, block switching and title click are disabled, and Back returns to the first tab.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContinueLineContract;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteHelper;

/**
 * 连贯报价
 * 
 */
public class ContinueLineBoardActivity extends PriceBoardActivity {

	@Override
	protected void setBlockChangeListener() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	@Override
	synchronized protected void setDefaultSortMode() {
		TextView titleView = (TextView) this
				.findViewById(R.id.priceboardnameview);
		titleView.setText(getResources().getString(
				R.string.continue_line_boardname));
		titleView.setClickable(false);
		nameColumnMode = CM_ID;

		quoteList = app.getPriceBoard().getQuoteList();
		contractList = app.getContracts();

		// The list is rebuilt from scratch on each call.
		if (!theQuoteList.isEmpty()) {
			theQuoteList.clear();
		}

		// Only ContinueLineContract entries produce rows. One with no quote for its original
		// contract gets no row.
		for (Contract c : contractList) {
			if (c instanceof ContinueLineContract) {
				ContinueLineContract continue_contract = (ContinueLineContract) c;
				String original_contract_id = continue_contract
						.getOriginalContract().getContractID(); // 连贯下的母合约

				// The first quote matching the original contract id is used. The row is built from
				// QuoteHelper.clone of that quote, and only its contract id is replaced.
				for (Quote q : quoteList) {
					if (q.getContractID().equals(original_contract_id)) {
						Quote quote = QuoteHelper.clone(q);
						quote.setContractID(c.getContractID());
						theQuoteList.add(quote);
						break;
					}
				}

			}

		}
		// The price board is given the rebuilt list.
		app.getPriceBoard().setValidContinueQuoteList(theQuoteList);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press switches the parent tab host to tab 0 and consumes the key instead
		// of finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			TabHost tabHost = (TabHost) getParent().findViewById(
					android.R.id.tabhost);
			tabHost.setCurrentTab(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
