/*
 * Walks the six entries of MoreActivity's list. The first four start screens by intent, and open
 * checks each intent's class before building the screen from it. Help loads SystemInfo.HRLP_URL
 * into a WebView inside the More tab itself, and its back button restores the entry list. The back
 * key returns to tab 0, and the last entry switches to tab 5 with TradeActivity and sets
 * FQApp.flag to 4.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.pub.SystemInfo;
import com.cyveno.android.ssefc2.trade.ui.TradeActivity;
import com.cyveno.android.ssefc2.trade.ui.TradeReturnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void moreTabListsItsEntriesAndEachOpensItsScreen() throws Exception {
		HomepageActivity home = AppTestSupport.startToHome();
		TabHost tabs = home.getTabHost();
		tabs.getTabWidget().getChildAt(4).performClick();
		MoreActivity more = (MoreActivity) home.getLocalActivityManager().getActivity("moreTab");
		ListView list = more.findViewById(R.id.list);
		String[] entries = { "交易所公告", "添加自选", "删除自选", "成交回报", "帮助", "进入交易" };
		assertEquals(entries.length, list.getCount());
		for (int i = 0; i < entries.length; i++) {
			assertEquals(entries[i], list.getItemAtPosition(i));
		}

		open(more, list, 0, BulletinActivity.class);
		ListView add = open(more, list, 1, AddFavoriteActivity.class).findViewById(R.id.favoriteSettingList);
		assertTrue(add.getCount() > 0);
		ListView del = open(more, list, 2, DelFavoriteActivity.class).findViewById(R.id.favoriteSettingList);
		// No favourites were saved in this test, so the delete screen is empty.
		assertEquals(0, del.getCount());
		assertEquals(0, ((ListView) open(more, list, 3, TradeReturnActivity.class).findViewById(R.id.lv)).getCount());

		shadowOf(list).performItemClick(4);
		// Help replaces the tab's own content instead of starting a screen, so the WebView is
		// found in MoreActivity.
		WebView help = more.findViewById(R.id.wb);
		assertEquals(SystemInfo.HRLP_URL, shadowOf(help).getLastLoadedUrl());
		more.findViewById(R.id.back).performClick();
		// The list is found again because the back button rebuilds the content; the later click
		// uses this new list.
		ListView again = more.findViewById(R.id.list);
		assertEquals(entries.length, again.getCount());
		more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, tabs.getCurrentTab());
		// The back key left tab 0 selected, so tab 4 is opened again before the last entry is
		// tapped.
		tabs.getTabWidget().getChildAt(4).performClick();

		shadowOf(again).performItemClick(5);
		// The switch to the trade tab happens through the main looper, so its queued work is run
		// before the tab is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(5, tabs.getCurrentTab());
		assertTrue(home.getLocalActivityManager().getActivity("tradeTab") instanceof TradeActivity);
		assertEquals(4, FQApp.flag);
	}

	/**
	 * Taps an entry, checks that the recorded intent names the expected class, and builds and sets
	 * up that screen from the intent.
	 */
	private static Activity open(MoreActivity more, ListView list, int entry, Class<? extends Activity> screen) {
		shadowOf(list).performItemClick(entry);
		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}
}
