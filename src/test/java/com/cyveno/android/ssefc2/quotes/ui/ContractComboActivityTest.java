/*
 * Exercises the contract screen reached by tapping the price board's first row: a HorizontalPager
 * of four pages, plus title arrows and a popup that switch the contract. Each test starts the app
 * again through AppTestSupport.startToHome. waitForHistory then waits until FQApp's current
 * TradeEntity holds the opened contract's bars and ticks. The tests drive views with MotionEvents
 * built here and read what they draw through Robolectric's legacy canvas shadow. Expected values
 * are recomputed from the entity's data, not fixed, so they follow whatever the quote server
 * sends, and quoteServer.tick() supplies the pushes.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteMin;
import com.cyveno.android.ssefc2.quotes.model.TradeEntity;
import com.cyveno.android.ssefc2.wheelview.HorizontalPager;

import androidx.test.platform.app.InstrumentationRegistry;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/** Tab 2 as a board row opens it: the pager's pages over the quote stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ContractComboActivityTest {

	/**
	 * Set by openFirstRow, which every test calls first.
	 */
	private ContractComboActivity combo;
	private HorizontalPager pager;

	/** Runs what the test's last step posted, so that no frame is left pending for the next test. */
	@After
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Read on each call, so polled conditions always see the entity the app holds at that moment.
	 */
	private static TradeEntity entity() {
		return FQApp.instance.getCurrentTradeEntity();
	}

	/** From the start, taps the board's first row and waits for the contract's history. */
	private String openFirstRow() throws Exception {
		HomepageActivity home = AppTestSupport.startToHome();
		ListView rows = ((ScrollListView) home.getLocalActivityManager().getCurrentActivity()
				.findViewById(R.id.priceboarditems)).listViewMovable;
		// The board's rows fill in from the quote server after startup, so the tap waits for at
		// least one.
		AppTestSupport.waitFor("the board rows", () -> rows.getCount() > 0);
		shadowOf(rows).performItemClick(0);
		combo = (ContractComboActivity) home.getLocalActivityManager().getCurrentActivity();
		pager = find(combo.getWindow().getDecorView(), HorizontalPager.class);
		String id = ((Quote) rows.getItemAtPosition(0)).getContractID();
		waitForHistory(id);
		return id;
	}

	private static void waitForHistory(String id) {
		// The contract id alone does not show that the history has arrived, so the condition also
		// needs the update flag cleared and both bars and ticks present.
		AppTestSupport.waitFor("the history of " + id, () -> entity().getContract().getContractID().equals(id)
				&& !entity().isNeedUpdated() && entity().getkLineList().size() > 0 && entity().getQuoteList().size() > 0);
	}

	/**
	 * Depth-first search in child order that includes v itself, returning the first view of the
	 * type, or null if there is none.
	 */
	private static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		// For a view that is not a ViewGroup, the condition fails at once and the search ends.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void touch(View v, int action, long down, long at, float... xy) {
		// xy holds x,y pairs, one per pointer, with pointer i at xy[2i], xy[2i+1]; an odd trailing
		// value is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Dispatched straight to the view with unit precision and all flags, device and source
		// zero, so no input pipeline is involved.
		v.dispatchTouchEvent(MotionEvent.obtain(down, at, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** A finger drawn across most of the pager: to the left (next page) for dir -1. */
	private void swipe(int dir) {
		long t = SystemClock.uptimeMillis();
		// For dir −1, with a width of 1000, the finger starts at 850, moves 70 per step over ten
		// steps to 150, and lifts at 150 after 330 ms; dir 1 mirrors this from 150 to 850.
		float w = pager.getWidth(), x = dir < 0 ? w * 0.85f : w * 0.15f, y = pager.getHeight() / 2f;
		touch(pager, MotionEvent.ACTION_DOWN, t, t, x, y);
		for (int i = 1; i <= 10; i++) {
			touch(pager, MotionEvent.ACTION_MOVE, t, t + 30 * i, x + dir * i * w * 0.07f, y);
		}
		touch(pager, MotionEvent.ACTION_UP, t, t + 330, x + dir * w * 0.7f, y);
		// Two seconds of looper time let the pager's posted scroll steps run, and computeScroll
		// then applies the scroller's final position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		pager.computeScroll(); // as the next frame drawn would
	}

	private static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, t, t, x, y);
		// Down and up 50 ms apart, at the same point, so the view sees a tap rather than a drag or
		// long press.
		touch(v, MotionEvent.ACTION_UP, t, t + 50, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts a view draws, each followed by '|'. */
	private static String drawn(View v) {
		ShadowLegacyCanvas shadow = draw(v);
		// The leading bar bounds every text on both sides, so contains("|x|") matches only a whole
		// drawn text: "|2|" does not match a drawn "12".
		StringBuilder text = new StringBuilder("|");
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			text.append(shadow.getDrawnTextEvent(i).text).append('|');
		}
		return text.toString();
	}

	private static ShadowLegacyCanvas draw(View v) {
		// A fresh canvas per call, so the shadow records this draw only.
		Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
		v.draw(canvas);
		return Shadow.extract(canvas);
	}

	private static String title(ContractComboActivity combo, int id) {
		return ((TextView) combo.findViewById(id)).getText().toString();
	}

	@Test
	public void pagesSwipeAndTheTitleSwitchesTheContract() throws Exception {
		String first = openFirstRow();
		// Three left swipes reach pages 1, 2 and 3, and pages 2 and 3 share the title 成交明细.
		for (String page : new String[] { "K线", "成交明细", "成交明细" }) {
			swipe(-1);
			assertEquals(page, title(combo, R.id.flpper_title));
		}
		// Each page is one pager width wide, so page 3 sits at three widths, and three right
		// swipes return to 0.
		assertEquals(3 * pager.getWidth(), pager.getScrollX());
		swipe(1);
		swipe(1);
		swipe(1);
		assertEquals("分时", title(combo, R.id.flpper_title));
		assertEquals(0, pager.getScrollX());

		List<Quote> board = FQApp.instance.getPriceBoard().getValidQuoteList();
		String[] expected = { board.get(1).getContractID(), first, board.get(board.size() - 1).getContractID() };
		// Right arrow goes to board row 1, left goes back to the first row, and a second left
		// wraps to the last row.
		int[] buttons = { R.id.button_right_arrow, R.id.button_left_arrow, R.id.button_left_arrow };
		for (int i = 0; i < buttons.length; i++) {
			combo.findViewById(buttons[i]).performClick();
			waitForHistory(expected[i]);
			assertEquals(expected[i] + " " + FQApp.instance.findContract(expected[i]).getContractName(), title(combo, R.id.flpper_text));
			// The first bar's contract id shows the history was reloaded for the new contract, not
			// just relabelled.
			assertEquals(expected[i], entity().getkLineList().get(0).getContractID());
		}

		combo.findViewById(R.id.flpper_text).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView items = (ListView) popup.getContentView().findViewById(R.id.home_popupwindow_display);
		// The popup lists one item per valid board row.
		assertEquals(board.size(), items.getCount());
		shadowOf(items).performItemClick(2);
		assertFalse(popup.isShowing());
		waitForHistory(board.get(2).getContractID());
		assertEquals(items.getItemAtPosition(2), title(combo, R.id.flpper_text));

		// once the screen is gone, neither it nor its pages are told of quotes or contract changes
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(combo);
		// Each of FQApp's four listener vectors must hold neither the screen nor any of its four
		// page activities.
		for (String listeners : new String[] { "realTimeDataListeners", "currentTradeEntityListeners", "KLineChangeListeners", "kLineCycleListeners" }) {
			Vector<?> l = ReflectionHelpers.getField(FQApp.instance, listeners);
			for (Object o : new Object[] { combo, combo.detailLinePageActivity, combo.kLinePagerActivity, combo.detailListPageActivity,
					combo.detailFullPageActivity })
				assertFalse(listeners, l.contains(o));
		}
	}

	/** The minute line holds one point a minute: the minute's summed volume, its last price and open interest. */
	private static void assertMinutesOf(List<Quote> ticks, List<QuoteMin> points) {
		// LinkedHashMap keeps minutes in first-seen order, and a later tick in the same minute
		// replaces the last quote without moving it. For example, ticks at 09:30:05 (volume 2) and
		// 09:30:40 (volume 3) give one 09:30 point with volume 5 and the 09:30:40 price and open
		// interest.
		Map<String, Quote> last = new LinkedHashMap<String, Quote>();
		Map<String, Long> volume = new LinkedHashMap<String, Long>();
		for (Quote q : ticks) {
			last.put(MINUTE.format(q.getDateTime()), q);
			volume.merge(MINUTE.format(q.getDateTime()), (long) q.getCurVolume(), Long::sum);
		}
		List<String> minutes = new ArrayList<String>(last.keySet());
		assertEquals(minutes.size(), points.size());
		for (int i = 0; i < points.size(); i++) {
			Quote q = last.get(minutes.get(i));
			QuoteMin p = points.get(i);
			// All four fields are compared as one string, so a failure shows every field of the
			// point.
			assertEquals(minutes.get(i) + " " + volume.get(minutes.get(i)) + " " + q.getNewPrice() + " " + q.getSubsVolume(),
					MINUTE.format(p.getDateTime()) + " " + p.getCurMinVolume() + " " + p.getNewPrice() + " " + p.getSubsVolume());
		}
	}

	private static final SimpleDateFormat MINUTE = new SimpleDateFormat("HH:mm");

	@Test
	public void minuteChartIsTheDayTicksByMinuteAndGrowsOnPushes() throws Exception {
		String id = openFirstRow();
		// the rule the history thread applies to the detail file (FQApp.onDetail), here away from the pushes
		FQApp app = new FQApp();
		app.setCurrentTradeEntity(new TradeEntity(entity().getContract()));
		// The ticks are copied into a new Vector, so the check works on a snapshot rather than on
		// the live list that pushes extend.
		Vector<Quote> ticks = new Vector<Quote>(entity().getQuoteList());
		app.onDetail(ticks);
		assertMinutesOf(ticks, app.getCurrentTradeEntity().getQuoteMinList());

		// a push extends the line: the point of its minute takes it
		long seq = entity().getQuoteList().lastElement().getQuotationSeq();
		AppTestSupport.quoteServer.tick();
		AppTestSupport.waitFor("the minute line to take a push", () -> {
			Quote q = entity().getQuoteList().lastElement();
			// Streams a copy of the minute list, and needs a point with the push's sequence number
			// in the push's own minute.
			return q.getQuotationSeq() > seq && new ArrayList<QuoteMin>(entity().getQuoteMinList()).stream().anyMatch(p -> p.getQuotationSeq() == q.getQuotationSeq()
					&& MINUTE.format(p.getDateTime()).equals(MINUTE.format(q.getDateTime())));
		});

		// The header of page 0 must show the last tick's formatted price, change text and total
		// volume.
		DetailLineTitileView head = find(pager.getChildAt(0), DetailLineTitileView.class);
		AppTestSupport.waitFor("the title to show the last trade", () -> {
			Quote q = entity().getQuoteList().lastElement();
			String text = drawn(head);
			return text.contains("|" + FinanceHelper.formatPrice(id, q.getNewPrice()) + "|")
					&& text.contains("|" + q.getChangeString() + "|") && text.contains("|" + q.getTotalVolume() + "|");
		});
		// the chart's middle line is the last close
		Quote q = entity().getQuoteList().lastElement();
		// The last close divided by the contract's money unit, to two decimals; a close of 412350
		// with a unit of 100 gives "4123.50".
		String lastClose = String.format("%.2f", q.getLastClosePrice() / (float) ContractInfoHelper.getMoneyUnit(id));
		// The middle line's label is the last close followed directly by "+0.00%".
		assertTrue(drawn(find(pager.getChildAt(0), DetailLineView.class)).contains("|" + lastClose + "|+0.00%|"));
	}

	@Test
	public void tickListShowsTheTradesNewestFirstAndAddsPushes() throws Exception {
		String id = openFirstRow();
		swipe(-1);
		swipe(-1);
		// Page 2, reached by two left swipes, holds the trade list.
		ListView list = find(pager.getChildAt(2), ListView.class);
		assertTrue(list.isShown());
		int ticks = entity().getQuoteList().size();
		AppTestSupport.quoteServer.tick();
		AppTestSupport.waitFor("the list to show the pushed trade", () -> {
			Vector<Quote> quotes = entity().getQuoteList();
			// Waits until the list shows as many rows as there are ticks, so the pushed tick has a
			// row.
			if (quotes.size() <= ticks || list.getCount() != quotes.size()) {
				return false;
			}
			Quote q = quotes.lastElement();
			// Row 0 must be the newest tick, the list's last element.
			View row = list.getAdapter().getView(0, null, list);
			int action = q.getActionType();
			// Action bits 0x18 equal to 0x08 give 双开, equal to 0x10 give 双平, and anything else
			// gives 换手; low three bits equal to 2 pick the up colour, otherwise the down colour.
			String kind = (action & 0x18) == 0x08 ? "双开" : (action & 0x18) == 0x10 ? "双平" : "换手";
			int color = combo.getResources().getColor((action & 7) == 2 ? R.color.COLOR_PRICE_UP : R.color.COLOR_PRICE_DOWN);
			TextView type = (TextView) row.findViewById(R.id.actionType);
			return new SimpleDateFormat("HH:mm:ss").format(q.getDateTime()).equals(((TextView) row.findViewById(R.id.Time)).getText().toString())
					&& FinanceHelper.formatPrice(id, q.getNewPrice()).equals(((TextView) row.findViewById(R.id.Price)).getText().toString())
					&& String.valueOf(q.getCurVolume()).equals(((TextView) row.findViewById(R.id.Number)).getText().toString())
					&& kind.equals(type.getText().toString()) && color == type.getCurrentTextColor();
		});
	}

	@Test
	public void fullQuotePageSwitchesBetweenSummaryListAndStatistics() throws Exception {
		String id = openFirstRow();
		swipe(-1);
		swipe(-1);
		swipe(-1);
		// Page 3 keeps a header at child 0 and swaps the body at child 1 when its buttons are
		// clicked.
		ViewGroup full = (ViewGroup) pager.getChildAt(3);
		assertTrue(full.isShown());
		assertTrue(full.getChildAt(1) instanceof DetailFullView);
		full.findViewById(R.id.statistics).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View statistics = full.getChildAt(1);
		assertTrue(statistics instanceof DetailStatisticView);
		// the highest traded price heads the table with its volume, active buys and sells
		AppTestSupport.waitFor("the statistics of the trades", () -> {
			// Sorted by price: v[0] is the total volume, v[1] the volume of ticks whose low action
			// bits are 2, and v[2] the rest. For example, price 100 with volumes 3 (action 2) and
			// 2 (action 1) gives [5, 3, 2], and lastEntry is the highest price.
			TreeMap<Integer, long[]> byPrice = new TreeMap<Integer, long[]>();
			for (Quote q : new ArrayList<Quote>(entity().getQuoteList())) {
				long[] v = byPrice.computeIfAbsent(q.getNewPrice(), p -> new long[3]);
				v[0] += q.getCurVolume();
				v[(q.getActionType() & 7) == 2 ? 1 : 2] += q.getCurVolume();
			}
			Map.Entry<Integer, long[]> top = byPrice.lastEntry();
			// "占比" is the header text drawn just before the first table row.
			return drawn(statistics).contains("|占比|" + FinanceHelper.formatPrice(id, top.getKey()) + "|" + top.getValue()[0] + "|"
					+ top.getValue()[1] + "|" + top.getValue()[2] + "|");
		});
		full.findViewById(R.id.synthesize).performClick();
		assertTrue(full.getChildAt(1) instanceof DetailFullView);
		full.findViewById(R.id.particulars).performClick();
		assertTrue(full.getChildAt(1) instanceof DetailListView);
		// Swapping bodies keeps exactly the header and one body.
		assertEquals(2, full.getChildCount());
	}

	/**
	 * Whether 综合 draws the current contract's day: its white price line a point a minute, going up and
	 * down with the minute prices, the highest top-most; under it the last price and the five levels each way.
	 */
	private static boolean drawsTheDayOf(DetailFullView summary) {
		TradeEntity e = entity();
		String id = e.getContract().getContractID();
		// Index 0 of each array is the best level on its side.
		int[] sell = e.getSellPrice(), sellVolume = e.getSellVolume(), buy = e.getBuyPrice(), buyVolume = e.getBuyVolume();
		List<Integer> prices = new ArrayList<Integer>();
		for (QuoteMin m : new ArrayList<QuoteMin>(e.getQuoteMinList())) {
			prices.add(m.getNewPrice());
		}
		// Returning false lets waitFor keep polling until minute points and a book have arrived.
		if (prices.isEmpty() || buy[0] == 0) {
			return false;
		}
		String book = "|最新|" + FinanceHelper.formatPrice(id, prices.get(prices.size() - 1)) + "|";
		// i from −5 to −1 gives sell levels 4 down to 0 (i = −5 gives level 4, 卖五), then i from 0
		// to 4 gives buy levels 0 to 4, so the expected order runs 最新, 卖五…卖一, 买一…买五.
		for (int i = -5; i < 5; i++) {
			int level = i < 0 ? -i - 1 : i;
			book += (i < 0 ? "卖" : "买") + "一二三四五".charAt(level) + "|" + FinanceHelper.formatPrice(id, i < 0 ? sell[level] : buy[level]) + "|"
					+ (i < 0 ? sellVolume[level] : buyVolume[level]) + "|";
		}
		List<Float> y = new ArrayList<Float>();
		ShadowLegacyCanvas canvas = draw(summary);
		for (int i = 0; i < canvas.getLinePaintHistoryCount(); i++) {
			// White segments form the price line: the first adds its start y, and each adds its
			// end y, so n segments give n + 1 points for n + 1 minute prices.
			if (canvas.getDrawnLine(i).paint.getColor() == 0xFFFFFFFF) {
				if (y.isEmpty()) {
					y.add(canvas.getDrawnLine(i).startY);
				}
				y.add(canvas.getDrawnLine(i).stopY);
			}
		}
		if (y.size() != prices.size() || !drawn(summary).contains(book)) {
			return false;
		}
		// Screen y grows downward, so the highest price's point must have the smallest y.
		float top = y.get(prices.indexOf(Collections.max(prices)));
		for (int i = 0; i < y.size(); i++) {
			// A positive product means price and y moved the same way, which is the line dropping
			// on screen as the price rose.
			if (y.get(i) < top || i > 0 && (prices.get(i) - prices.get(i - 1)) * (y.get(i) - y.get(i - 1)) > 0) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void fullQuoteSummaryDrawsTheContractsLineAndLevels() throws Exception {
		openFirstRow();
		swipe(-1);
		swipe(-1);
		swipe(-1);
		ViewGroup full = (ViewGroup) pager.getChildAt(3);
		full.findViewById(R.id.synthesize).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DetailFullView summary = (DetailFullView) full.getChildAt(1);
		AppTestSupport.waitFor("the first contract's day", () -> drawsTheDayOf(summary));
		// The same summary view must redraw for the next board row once the arrow has switched the
		// contract.
		String next = FQApp.instance.getPriceBoard().getValidQuoteList().get(1).getContractID();
		combo.findViewById(R.id.button_right_arrow).performClick();
		waitForHistory(next);
		AppTestSupport.waitFor("the next contract's day", () -> drawsTheDayOf(summary));
	}

	private Intent tapAndGetStarted(View v, float x, float y) {
		tap(v, x, y);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void kLineChangesCycleIndicatorAndZoom() throws Exception {
		Locale.setDefault(Locale.GERMANY); // a decimal comma draws the chart as any other
		openFirstRow();
		swipe(-1);
		KLineView chart = find(pager.getChildAt(1), KLineView.class);
		Vector<KLine> days = new Vector<KLine>(entity().getkLineList());
		assertEquals("日", chart.KLineType);
		// The daily cycle is the default, and at default zoom every day bar is on screen.
		assertEquals(days.size(), chart.screenKLineList.size());

		// two fingers spreading zoom in to the widest candles, fewer of them; closing them zooms back out
		float x = chart.getWidth() / 2f, y = chart.getTop() + chart.getHeight() / 3f;
		long t = SystemClock.uptimeMillis();
		touch(pager, MotionEvent.ACTION_DOWN, t, t, x, y);
		// The second pointer goes down at index 1, 40 px below the first.
		touch(pager, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), t, t + 10, x, y, x, y + 40);
		for (int i = 1; i <= 4; i++) {
			// The fingers spread from 40 to 120 px apart, which must leave at most KLINENUMBERC4
			// candles on screen.
			touch(pager, MotionEvent.ACTION_MOVE, t, t + 10 + 20 * i, x, y, x, y + 40 + 20 * i);
		}
		assertEquals(Math.min(days.size(), KLineView.KLINENUMBERC4), chart.screenKLineList.size());
		for (int i = 1; i <= 4; i++) {
			// The fingers then close from 120 to 20 px, and after both lift every day bar must be
			// on screen again.
			touch(pager, MotionEvent.ACTION_MOVE, t, t + 100 + 20 * i, x, y, x, y + 40 - 5 * i);
		}
		touch(pager, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), t, t + 200, x, y, x, y + 40);
		touch(pager, MotionEvent.ACTION_UP, t, t + 210, x, y);
		assertEquals(days.size(), chart.screenKLineList.size());

		// the cycle label at the top left opens the cycle list; a choice reloads the bars
		Set<String> weeks = new HashSet<String>(), months = new HashSet<String>();
		// Expected week and month counts come from the day bars. With Monday as the first day of
		// the week, setting DAY_OF_WEEK to Monday moves each day to its week's Monday, so a
		// Wednesday and the Friday after it share one key.
		for (KLine k : days) {
			Calendar c = Calendar.getInstance();
			c.setFirstDayOfWeek(Calendar.MONDAY);
			c.setTime(k.getDateTime());
			months.add(c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH));
			c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			weeks.add(c.get(Calendar.YEAR) + "-" + c.get(Calendar.DAY_OF_YEAR));
		}
		String[] cycles = { "周", "月", "1分" };
		// −1 leaves the 1-minute bar count unchecked.
		int[] counts = { weeks.size(), months.size(), -1 };
		for (int i = 0; i < cycles.length; i++) {
			// The tap at (5, top + 5) falls on the cycle label.
			Intent choose = tapAndGetStarted(pager, 5, chart.getTop() + 5);
			assertEquals(CycleActivity.class.getName(), choose.getComponent().getClassName());
			CycleActivity cycle = Robolectric.buildActivity(CycleActivity.class, choose).setup().get();
			ListView list = (ListView) cycle.findViewById(R.id.cycList);
			int row = 0;
			// The row is found by its label, so the order of the cycle list does not matter.
			while (!cycles[i].equals(list.getItemAtPosition(row))) {
				row++;
			}
			Vector<KLine> before = entity().getkLineList();
			shadowOf(list).performItemClick(row);
			assertTrue(cycle.isFinishing());
			assertEquals(cycles[i], chart.KLineType);
			// A different Vector reference shows the bars were reloaded for the chosen cycle.
			AppTestSupport.waitFor("the " + cycles[i] + " bars", () -> entity().getkLineList() != before);
			if (counts[i] > 0) {
				assertEquals(cycles[i], counts[i], entity().getkLineList().size());
			}
		}
		// The last cycle chosen is 1 minute, so every bar must start on a whole minute.
		for (KLine k : new ArrayList<KLine>(entity().getkLineList())) {
			assertEquals(0, k.getDateTime().getTime() % 60000);
		}

		// the strip above the indicator opens the indicator list
		Intent choose = tapAndGetStarted(pager, 5, chart.getTop() + chart.getHeight() * 0.58f + 20);
		IndicatorActivity indicators = Robolectric.buildActivity(IndicatorActivity.class, choose).setup().get();
		// Row 2 of the indicator list must set indicatorNumber to 2 and draw the KDJ(9,3,3) label.
		shadowOf((ListView) indicators.findViewById(R.id.cycList)).performItemClick(2);
		assertTrue(indicators.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, chart.indicatorNumber);
		assertTrue(drawn(chart).contains("|KDJ(9,3,3)|"));
	}
}
