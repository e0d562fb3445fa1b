/*
 * Checks that a quote push from the test server redraws a row of the tab 0 board in place: the
 * second row keeps its contract id while its volume cell changes.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import static com.cyveno.android.ssefc2.quotes.ui.HomepageActivityTest.boardRows;
import static com.cyveno.android.ssefc2.quotes.ui.HomepageActivityTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.ListView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceBoardActivityTest {

	@Test
	public void pushChangesItsContractsRow() throws Exception {
		ListView rows = boardRows(AppTestSupport.startToHome());
		String id = cell(rows.getChildAt(1), R.id.boardLeftItem1);
		// Read before the tick so the change can be detected.
		String volume = cell(rows.getChildAt(1), R.id.boardRightItem8);

		AppTestSupport.quoteServer.tick();
		// The push arrives asynchronously, so the test polls instead of checking once.
		AppTestSupport.waitFor("a push to change the row of " + id, () -> !cell(rows.getChildAt(1), R.id.boardRightItem8).equals(volume));
		assertEquals(id, cell(rows.getChildAt(1), R.id.boardLeftItem1));
		assertNotEquals(volume, cell(rows.getChildAt(1), R.id.boardRightItem8));
	}
}
