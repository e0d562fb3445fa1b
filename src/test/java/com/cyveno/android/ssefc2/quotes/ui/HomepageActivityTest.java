/*
 * Starts the app to the home screen and checks that tab 0 is the price board listing the app's six
 * non-continuation contracts in the app's order, with each visible row showing an id, its name and
 * a price. boardRows and cell are shared helpers that the other board tests import statically.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContinueLineContract;
import com.cyveno.android.ssefc2.quotes.model.Contract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest {

	/**
	 * Returns listViewMovable from the ScrollListView of whichever activity is current, so the
	 * result depends on the selected tab.
	 */
	static ListView boardRows(HomepageActivity home) {
		return ((ScrollListView) home.getLocalActivityManager().getCurrentActivity().findViewById(R.id.priceboarditems)).listViewMovable;
	}

	/**
	 * The id must name a TextView inside the row, or the cast fails.
	 */
	static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherReachesHomeWithEveryContractOnTheBoard() throws Exception {
		HomepageActivity home = AppTestSupport.startToHome();

		assertEquals(0, home.getTabHost().getCurrentTab());
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof PriceBoardActivity);
		assertEquals("报价", cell(home.getTabWidget().getChildAt(0), R.id.tabwidget_text));
		FQApp app = (FQApp) home.getApplication();
		List<String> contracts = new ArrayList<String>();
		for (Contract c : app.getContracts()) {
			if (!(c instanceof ContinueLineContract)) {
				contracts.add(c.getContractID());
			}
		}
		ListView rows = boardRows(home);
		List<String> shown = new ArrayList<String>();
		// Reads the adapter rather than the child views, so rows scrolled off screen are counted
		// too.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			shown.add(((PriceBoardAdapter) rows.getAdapter()).getItem(i).getContractID());
		}
		assertEquals(6, contracts.size());
		assertEquals(contracts, shown);
		// At least three rows must be laid out for the loop below to check anything useful.
		assertTrue(rows.getChildCount() > 2);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			String id = cell(row, R.id.boardLeftItem1);
			assertEquals(app.findContract(id).getContractName(), cell(row, R.id.boardLeftItem2));
			// Each name is 黄金 or 白银 followed by four digits.
			assertTrue(cell(row, R.id.boardLeftItem2).matches("(黄金|白银)\\d{4}"));
			// The price cell has digits, a point and exactly two decimals.
			assertTrue(cell(row, R.id.boardRightItem1).matches("\\d+\\.\\d\\d"));
		}
	}
}
