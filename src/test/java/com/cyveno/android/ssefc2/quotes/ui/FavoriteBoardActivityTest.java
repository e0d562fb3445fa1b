/*
 * Tests the favourites kept in the "favorite_contracts" preferences under "contractIdList" through
 * four paths: the favourites tab (3), the favourite mark on a contract's title, the add and delete
 * screens of the More tab, and the board's option menu. In tests that seed ids, save runs before
 * start. start keeps tab 3's list, and each test later calls shown on that same list after editing
 * elsewhere, so the assertions check that every edit reaches the favourites board.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import static com.cyveno.android.ssefc2.quotes.ui.HomepageActivityTest.cell;
import static com.cyveno.android.ssefc2.quotes.ui.PriceBoardChoiceTest.laidOut;
import static com.cyveno.android.ssefc2.quotes.ui.PriceBoardChoiceTest.save;
import static com.cyveno.android.ssefc2.quotes.ui.PriceBoardChoiceTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tab 3 and the ways the favourites are edited: the contract title, the More tab's screens, the board's menu. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteBoardActivityTest {

	/**
	 * Set by start and read by the tests for the tab host and the activity manager.
	 */
	private HomepageActivity home;

	/** Starts the app, opens tab 3 as a user does and returns its rows; back on tab 0. */
	private ListView start() throws Exception {
		home = AppTestSupport.startToHome();
		// Tab 3 is clicked so that its activity and list exist and can be kept; clicking tab 0
		// afterwards leaves the user's usual starting screen.
		home.getTabWidget().getChildAt(3).performClick();
		ListView rows = HomepageActivityTest.boardRows(home);
		home.getTabWidget().getChildAt(0).performClick();
		return rows;
	}

	/** Ticks the row of a contract in a favourites list, scrolled to it as a user would. */
	private static void tick(ListView list, String id) {
		// A linear search from position 0 with no upper bound, so the id must be in the list.
		int p = 0;
		while (!((FavoriteSettingAdapterItem) list.getItemAtPosition(p)).contractId.equals(id)) {
			p++;
		}
		// A final copy, because the lambda below cannot capture the changing p.
		final int at = p;
		// Only visible rows have child views, so the list is scrolled to the row and the wait
		// lasts until the row falls between the first and last visible positions.
		list.setSelection(at);
		AppTestSupport.waitFor("the row of " + id, () -> at >= list.getFirstVisiblePosition() && at <= list.getLastVisiblePosition());
		// The child index is the position less the first visible one; for example, position 7 with
		// row 5 first on screen is child 2. Clicking the row's view ticks it as a finger would.
		list.getChildAt(at - list.getFirstVisiblePosition()).performClick();
	}

	/**
	 * Depth-first search that returns the first view of the type, the root included, or null. The
	 * loop stops descending once v itself matches or is not a ViewGroup.
	 */
	private static <T extends View> T find(View v, Class<T> type) {
		for (int i = 0; !type.isInstance(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return type.isInstance(v) ? type.cast(v) : null;
	}

	/** Draws the title as the screen does (it reads the favourites then) and taps its right end. */
	private static void tapFavouriteMark(DetailLineTitileView title) {
		// The bitmap matches the title's size, so the draw covers the whole view.
		title.draw(new Canvas(Bitmap.createBitmap(title.getWidth(), title.getHeight(), Bitmap.Config.ARGB_8888)));
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart, 10 pixels left of the right edge and 20 down, so the title
		// receives a tap.
		title.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, title.getWidth() - 10, 20, 0));
		title.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, title.getWidth() - 10, 20, 0));
	}

	@Test
	public void tabThreeShowsTheSavedContractsWithLivePrices() throws Exception {
		// The leading comma, the empty entry and XX9999, which has no quote, are all dropped; only
		// AUL1 and AG2701 show, in saved order.
		save(",AUL1,XX9999,AG2701,");
		ListView rows = start();
		// start left tab 0 selected, so tab 3 is selected again.
		home.getTabWidget().getChildAt(3).performClick();
		assertEquals(Arrays.asList("AUL1", "AG2701"), shown(rows));
		laidOut(rows);
		assertEquals("自选", cell(home.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), R.id.priceboardnameview));
		// Row 1 is AG2701. Its volume is kept so the wait can detect the push.
		String volume = cell(rows.getChildAt(1), R.id.boardRightItem8);
		AppTestSupport.quoteServer.tick();
		AppTestSupport.waitFor("a push to change the row of AG2701", () -> !cell(rows.getChildAt(1), R.id.boardRightItem8).equals(volume));

		shadowOf(rows).performItemClick(1);
		assertEquals(2, home.getTabHost().getCurrentTab());
		PriceBoardChoiceTest.opened("AG2701");
		// List type 3 is the favourites board, against 2 for the continuation board.
		assertEquals(3, FQApp.instance.getPriceBoard().getCurrentValidListType());
	}

	@Test
	public void contractTitleTapAddsThenRemovesTheContract() throws Exception {
		ListView favourites = start();
		// Nothing was saved, so the favourites board starts empty.
		assertEquals(Arrays.asList(), shown(favourites));
		// Row 2 of the full board opens AU2703 on tab 2.
		shadowOf(HomepageActivityTest.boardRows(home)).performItemClick(2);
		PriceBoardChoiceTest.opened("AU2703");
		DetailLineTitileView title = find(home.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), DetailLineTitileView.class);
		// The tap position comes from the title's width, so it must be laid out first.
		AppTestSupport.waitFor("the title to be laid out", () -> title.getWidth() > 0);

		tapFavouriteMark(title);
		assertEquals("自选添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("AU2703"), shown(favourites));
		// The same tap toggles: a second one removes the contract it added.
		tapFavouriteMark(title);
		assertEquals("自选删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(), shown(favourites));
	}

	@Test
	public void moreTabAddsSeveralAndDeletesOne() throws Exception {
		// One saved id, so the add screen and the delete screen start from a known state.
		save("AU2702,");
		ListView favourites = start();
		TabHost tabs = home.getTabHost();
		tabs.getTabWidget().getChildAt(4).performClick();
		MoreActivity more = (MoreActivity) home.getLocalActivityManager().getActivity("moreTab");
		ListView entries = more.findViewById(R.id.list);

		// Robolectric only records the intent, so the test builds the add screen from it.
		shadowOf(entries).performItemClick(1);
		Activity add = Robolectric.buildActivity(AddFavoriteActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
		ListView list = laidOut((ListView) add.findViewById(R.id.favoriteSettingList));
		// Eleven rows here, against twelve in the menu dialog when nothing is saved; AU2702 is
		// already a favourite.
		assertEquals(11, list.getCount());
		add.findViewById(R.id.btn_jiaru).performClick();
		// With nothing ticked, the button shows an alert instead of finishing.
		assertEquals("你还没有选择哦~ ~", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		for (String id : new String[] { "AG2701", "AU2703", "AGL0" }) {
			tick(list, id);
		}
		add.findViewById(R.id.btn_jiaru).performClick();
		assertTrue(add.isFinishing());
		// New ids follow the existing one in the order they were ticked.
		assertEquals(Arrays.asList("AU2702", "AG2701", "AU2703", "AGL0"), shown(favourites));

		shadowOf(entries).performItemClick(2);
		Activity del = Robolectric.buildActivity(DelFavoriteActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
		list = laidOut((ListView) del.findViewById(R.id.favoriteSettingList));
		// The delete screen lists the four saved ids.
		assertEquals(4, list.getCount());
		tick(list, "AU2703");
		del.findViewById(R.id.btn_jiaru).performClick();
		assertTrue(del.isFinishing());
		// Deleting keeps the order of the ids that remain.
		assertEquals(Arrays.asList("AU2702", "AG2701", "AGL0"), shown(favourites));
	}

	/** The board's menu: 自选设置 saves the ticked contracts and shows them; 按自选 chooses a block again. */
	@Test
	public void boardMenuSetsTheFavouritesAndChoosesABlock() throws Exception {
		ListView favourites = start();
		ListView rows = HomepageActivityTest.boardRows(home);
		PriceBoardActivity board = (PriceBoardActivity) home.getLocalActivityManager().getCurrentActivity();
		RoboMenu menu = new RoboMenu(board);
		board.onCreateOptionsMenu(menu);
		// The board's menu has exactly two items, checked by title.
		assertEquals(2, menu.size());
		assertEquals("按自选", menu.getItem(0).getTitle());
		assertEquals("自选设置", menu.getItem(1).getTitle());

		board.onOptionsItemSelected(menu.getItem(1));
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = laidOut((ListView) dialog.findViewById(R.id.favoriteSettingList));
		// All twelve contracts are listed when no favourites are saved.
		assertEquals(12, list.getCount());
		tick(list, "AGL1");
		tick(list, "AU2701");
		dialog.findViewById(R.id.btn_jiaru).performClick();
		assertFalse(dialog.isShowing());
		// Ticked as AGL1 then AU2701 but saved as AU2701, AGL1, so the order follows the list, not
		// the ticks. The board rows change as well.
		assertEquals(Arrays.asList("AU2701", "AGL1"), shown(rows));
		assertEquals(Arrays.asList("AU2701", "AGL1"), shown(favourites));

		board.onOptionsItemSelected(menu.getItem(1));
		dialog = ShadowDialog.getLatestDialog();
		list = laidOut((ListView) dialog.findViewById(R.id.favoriteSettingList));
		// AGL1 stays saved, so the dialog opens with the saved ids ticked and this tick clears
		// AU2701.
		tick(list, "AU2701");
		dialog.findViewById(R.id.btn_jiaru).performClick();
		assertEquals(Arrays.asList("AGL1"), shown(favourites));

		board.onOptionsItemSelected(menu.getItem(0));
		// Menu item 0 opens the block chooser; its entry 2 is the 白银 block, whose six ids follow.
		shadowOf(laidOut((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.boardList))).performItemClick(2);
		assertEquals(Arrays.asList("AG2701", "AGL0", "AG2702", "AGL1", "AG2703", "AGL2"), shown(rows));
	}
}
