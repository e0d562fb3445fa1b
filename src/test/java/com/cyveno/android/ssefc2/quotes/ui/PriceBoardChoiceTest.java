/*
 * Tests the tab 0 board's block choice through the navigation strip and the title's chooser
 * dialog, sorting on the code header, and the favourites block. It also holds the helpers shown,
 * laidOut, save and opened, which the other board tests import statically. The helpers wait on a
 * condition through AppTestSupport.waitFor, so each assertion runs only after the board, a list or
 * a loaded history has caught up.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.Quote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Tab 0: the blocks of block.ini in the navigation strip and the title's chooser, sorting, a row tap. */
@RunWith(RobolectricTestRunner.class)
public class PriceBoardChoiceTest {

	/** The ids a board shows once its list has redrawn. */
	static List<String> shown(ListView rows) {
		// Waits until the ListView's count matches its adapter's, meaning it has caught up with
		// the latest data change, then reads each item as a Quote.
		AppTestSupport.waitFor("the board to redraw", () -> rows.getCount() == rows.getAdapter().getCount());
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			ids.add(((Quote) rows.getItemAtPosition(i)).getContractID());
		}
		return ids;
	}

	/** Waits until a dialog's or screen's list has its rows laid out. */
	static ListView laidOut(ListView list) {
		// A child count above zero means at least one row view exists to click or read.
		AppTestSupport.waitFor("the list's rows", () -> list.getChildCount() > 0);
		return list;
	}

	static void save(String ids) {
		// Writes the preferences name and key of the favourites. commit writes synchronously, so
		// the value is in place before the next step.
		RuntimeEnvironment.getApplication().getSharedPreferences("favorite_contracts", Context.MODE_PRIVATE).edit()
				.putString("contractIdList", ids).commit();
	}

	/** Waits until tab 2 has the contract's history, so that nothing it loads is left for the next test. */
	static void opened(String id) {
		// All three must hold: tab 2's current contract is the id, it no longer needs an update,
		// and its k-line list has bars.
		AppTestSupport.waitFor("the history of " + id, () -> FQApp.instance.getCurrentTradeEntity().getContract().getContractID().equals(id)
				&& !FQApp.instance.getCurrentTradeEntity().isNeedUpdated() && FQApp.instance.getCurrentTradeEntity().getkLineList().size() > 0);
	}

	private static PriceBoardActivity board(HomepageActivity home) {
		// Looked up by tab id rather than as the current activity, so it works whichever tab is
		// selected.
		return (PriceBoardActivity) home.getLocalActivityManager().getActivity("priceboardTab");
	}

	private static ListView chooser(PriceBoardActivity board) {
		// Clicking the board's title opens the chooser dialog.
		board.findViewById(R.id.priceboardnameview).performClick();
		return laidOut((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.boardList));
	}

	private static View stripItem(PriceBoardActivity board, int i) {
		// The strip's items sit in the first child of the horizontal scroll view. getChildAt
		// returns null past the last item, which ends the loop that reads the strip.
		return ((ViewGroup) ((ViewGroup) board.findViewById(R.id.horizontalScrollView)).getChildAt(0)).getChildAt(i);
	}

	@Test
	public void stripAndChooserListTheBlocksAndARowOpensItsContract() throws Exception {
		HomepageActivity home = AppTestSupport.startToHome();
		PriceBoardActivity board = board(home);
		ListView rows = HomepageActivityTest.boardRows(home);
		List<String> strip = new ArrayList<String>();
		for (int i = 0; stripItem(board, i) != null; i++) {
			strip.add(((TextView) stripItem(board, i)).getText().toString());
		}
		assertEquals(Arrays.asList("全部", "黄金", "白银"), strip);
		stripItem(board, 2).performClick();
		// Strip item 2 is 白银, and its six ids show in block order.
		assertEquals(Arrays.asList("AG2701", "AGL0", "AG2702", "AGL1", "AG2703", "AGL2"), shown(rows));

		ListView list = chooser(board);
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(HomepageActivityTest.cell(list.getChildAt(i), R.id.boardItem));
		}
		// The chooser adds the favourites entry, which the strip lacks.
		assertEquals(Arrays.asList("全部", "黄金", "白银", "自选"), names);
		shadowOf(list).performItemClick(1);
		// Choosing a block closes the dialog.
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("AU2701", "AUL0", "AU2702", "AUL1", "AU2703", "AUL2"), shown(rows));

		// Row 3 of the 黄金 block is AUL1, which opens on tab 2.
		shadowOf(rows).performItemClick(3);
		assertEquals(2, home.getTabHost().getCurrentTab());
		opened("AUL1");
	}

	@Test
	public void headerSortsDownUpAndOffAndANewBlockKeepsIt() throws Exception {
		HomepageActivity home = AppTestSupport.startToHome();
		ListView rows = HomepageActivityTest.boardRows(home);
		List<String> board = shown(rows);
		// Fixed header cell 0 is the code column.
		TextView code = ((ScrollListView) board(home).findViewById(R.id.priceboarditems)).getFixTextViewById(0);
		assertEquals("代码", code.getText());
		List<String> sorted = new ArrayList<String>(board);
		Collections.sort(sorted, Collections.reverseOrder());
		// Clicks cycle through descending, ascending and back to the unsorted order, checked in
		// turn.
		code.performClick();
		assertEquals(sorted, shown(rows));
		code.performClick();
		Collections.reverse(sorted);
		assertEquals(sorted, shown(rows));
		code.performClick();
		assertEquals(board, shown(rows));
		stripItem(board(home), 1).performClick();
		assertEquals(Arrays.asList("AU2701", "AUL0", "AU2702", "AUL1", "AU2703", "AUL2"), shown(rows));

		// One click sets descending again. The next block then shows in descending code order, so
		// the sort survives a block change: AGL2 first, AG2701 last.
		code.performClick();
		stripItem(board(home), 2).performClick();
		assertEquals(Arrays.asList("AGL2", "AGL1", "AGL0", "AG2703", "AG2702", "AG2701"), shown(rows));
	}

	/** The chooser's 自选 entry: the saved ids in their order, those without a quote left out; its first becomes the current contract. */
	@Test
	public void favouritesBlockFollowsTheSavedIds() throws Exception {
		// XX9999 has no quote and is left out; the other two keep their saved order.
		save("XX9999,AG2702,AU2701,");
		HomepageActivity home = AppTestSupport.startToHome();
		ListView rows = HomepageActivityTest.boardRows(home);
		// Entry 3 of the chooser is the favourites block.
		shadowOf(chooser(board(home))).performItemClick(3);
		assertEquals("自选", FQApp.instance.getContractBlock().getName());
		assertEquals(Arrays.asList("AG2702", "AU2701"), shown(rows));
		// The first shown id becomes the current contract.
		assertEquals("AG2702", FQApp.instance.getCurrentTradeEntity().getContract().getContractID());

		// With an empty saved list the favourites block is empty, and the current contract stays
		// AG2702.
		save("");
		shadowOf(chooser(board(home))).performItemClick(3);
		assertEquals(Arrays.asList(), shown(rows));
		assertEquals("AG2702", FQApp.instance.getCurrentTradeEntity().getContract().getContractID());
	}
}
