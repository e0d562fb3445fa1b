/*
 * Opens tab 1 of the home screen and checks that its board lists exactly the app's
 * ContinueLineContract ids, in the app's order, with the board title set and a row that changes
 * after a quote push. Tapping a row then moves to tab 2 with that contract's history loaded, and
 * the price board reports list type 2.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import static com.cyveno.android.ssefc2.quotes.ui.HomepageActivityTest.cell;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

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
public class ContinueLineBoardActivityTest {

	@Test
	public void tabOneListsTheContinuationContractsWithLivePrices() throws Exception {
		HomepageActivity home = AppTestSupport.startToHome();
		// The click switches the tab host first, because boardRows reads the list of whichever
		// activity the tab manager holds as current.
		home.getTabWidget().getChildAt(1).performClick();
		assertEquals("连续", cell(home.getTabWidget().getChildAt(1), R.id.tabwidget_text));
		ListView rows = HomepageActivityTest.boardRows(home);
		List<String> continuation = new ArrayList<String>();
		for (Contract c : FQApp.instance.getContracts()) {
			if (c instanceof ContinueLineContract) {
				continuation.add(c.getContractID());
			}
		}
		// The fixture has six continuation contracts; pinning the count keeps the next comparison
		// from passing on two empty lists.
		assertEquals(6, continuation.size());
		assertEquals(continuation, PriceBoardChoiceTest.shown(rows));
		PriceBoardChoiceTest.laidOut(rows);
		assertEquals("连续合约", cell(home.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), R.id.priceboardnameview));

		// The volume cell is read before the tick so the wait can tell when a push has redrawn the
		// first row.
		String volume = cell(rows.getChildAt(0), R.id.boardRightItem8);
		AppTestSupport.quoteServer.tick();
		AppTestSupport.waitFor("a push to change the row of " + continuation.get(0), () -> !cell(rows.getChildAt(0), R.id.boardRightItem8).equals(volume));
		assertEquals(continuation.get(0), cell(rows.getChildAt(0), R.id.boardLeftItem1));

		// Row 1 is the second continuation id; opened waits until its history is loaded so nothing
		// still loading runs into the next test.
		shadowOf(rows).performItemClick(1);
		assertEquals(2, home.getTabHost().getCurrentTab());
		PriceBoardChoiceTest.opened(continuation.get(1));
		assertEquals(2, FQApp.instance.getPriceBoard().getCurrentValidListType());
	}
}
