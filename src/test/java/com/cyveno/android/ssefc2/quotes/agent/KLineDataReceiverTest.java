/*
 * Checks how KLineDataReceiver builds bars. Week, month and year bars must combine the day bars of
 * their period, and five-minute bars must combine the minute bars. updateDKLine must fold a quote
 * into the last day bar or start the next one. load runs a receiver directly on the test thread
 * and keeps the first batch it hands on. assertGathered rebuilds the expected bars by grouping
 * consecutive base bars that share the key field returns, and compares them with the returned
 * bars.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.model.Quote;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KLineDataReceiverTest {

	/** Bars of one type and cycle as the receiver hands them on, fetched from the quote stand-in. */
	private static Vector<KLine> load(String id, String type, int cycle) {
		List<Vector<KLine>> got = new ArrayList<Vector<KLine>>();
		new KLineDataReceiver(new IKLineDataListener() {
			public void onKLine(Vector<KLine> bars) {
				got.add(bars);
			}

			public void onHistoryStart() {
			}

			public void onHistoryReady() {
			}
		}, id, type, cycle).run();
		// The first batch delivered; if none arrives, this throws.
		return got.get(0);
	}

	/** Each bar gathers the base bars of its cycle: first open, last close, widest range, summed volume. */
	private static void assertGathered(Vector<KLine> base, Vector<KLine> bars, Function<Date, Object> cycleOf) {
		List<KLine> expected = new ArrayList<KLine>();
		Object cycle = null;
		for (KLine b : base) {
			KLine e = expected.isEmpty() ? null : expected.get(expected.size() - 1);
			// A new expected bar starts whenever the key changes from the previous bar's, so the
			// base must be in time order.
			if (e == null || !cycleOf.apply(b.getDateTime()).equals(cycle)) {
				cycle = cycleOf.apply(b.getDateTime());
				e = new KLine();
				// The expected bar takes the date of its cycle's first base bar, and is compared
				// only by its cycle key.
				e.setDateTime(b.getDateTime());
				e.setOpenPrice(b.getOpenPrice());
				e.setHighPrice(b.getHighPrice());
				e.setLowPrice(b.getLowPrice());
				expected.add(e);
			}
			e.setHighPrice(Math.max(e.getHighPrice(), b.getHighPrice()));
			e.setLowPrice(Math.min(e.getLowPrice(), b.getLowPrice()));
			e.setClosePrice(b.getClosePrice());
			e.setCurVolume(e.getCurVolume() + b.getCurVolume());
		}
		// the base is fetched later: the live last bar may have moved or a new one begun since
		assertTrue(expected.size() + " cycles, " + bars.size() + " bars", expected.size() - bars.size() <= 1 && expected.size() >= bars.size());
		// When there is one more cycle than bars, the returned bars still match the cycles from
		// the start, index by index.
		for (int i = 0; i < bars.size() - 1; i++) {
			KLine e = expected.get(i), b = bars.get(i);
			assertEquals(cycleOf.apply(e.getDateTime()), cycleOf.apply(b.getDateTime()));
			assertEquals("bar " + i, e.getOpenPrice() + " " + e.getHighPrice() + " " + e.getLowPrice() + " " + e.getClosePrice() + " " + e.getCurVolume(),
					b.getOpenPrice() + " " + b.getHighPrice() + " " + b.getLowPrice() + " " + b.getClosePrice() + " " + b.getCurVolume());
		}
	}

	/** The calendar fields of d (of its Monday when week is set). */
	private static Object field(Date d, boolean week, int... fields) {
		Calendar c = Calendar.getInstance();
		// With Monday as the first day, setting MONDAY moves a Sunday back six days instead of
		// forward, so all seven days share one key.
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTime(d);
		if (week) {
			c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		}
		List<Integer> key = new ArrayList<Integer>();
		for (int f : fields) {
			key.add(c.get(f));
		}
		// A list of integers, so keys compare by value.
		return key;
	}

	@Test
	public void barsOfEachCycleGatherTheBarsOfTheShorterOne() throws Exception {
		AppTestSupport.startToHome();
		String id = FQApp.instance.getPriceBoard().getValidQuoteList().get(0).getContractID();
		// Each of these cycle lengths asks the receiver for day bars gathered into weeks, months
		// or years.
		Vector<KLine> weeks = load(id, "kd", 7), months = load(id, "kd", 31), years = load(id, "kd", 365);
		Vector<KLine> days = load(id, "kd", 1);
		assertTrue(days.size() > 40);
		// Against themselves with a day key, this checks that no two day bars fall on one day.
		assertGathered(days, days, d -> field(d, false, Calendar.YEAR, Calendar.DAY_OF_YEAR));
		assertGathered(days, weeks, d -> field(d, true, Calendar.YEAR, Calendar.DAY_OF_YEAR));
		assertGathered(days, months, d -> field(d, false, Calendar.YEAR, Calendar.MONTH));
		assertGathered(days, years, d -> field(d, false, Calendar.YEAR));
		assertTrue(weeks.size() > months.size() && months.size() > 1);
		Vector<KLine> fives = load(id, "km", 5), minutes = load(id, "km", 0);
		// Keys by whole five-minute spans since the epoch, so 10:03 and 10:04 share a key and
		// 10:05 starts a new one.
		assertGathered(minutes, fives, d -> d.getTime() / 300000);
		for (KLine m : minutes) {
			// Each minute bar sits on a whole minute.
			assertEquals(0, m.getDateTime().getTime() % 60000);
		}
	}

	@Test
	public void aPushExtendsTheBarOfItsCycleOrOpensTheNext() throws Exception {
		AppTestSupport.startToHome();
		String id = FQApp.instance.getPriceBoard().getValidQuoteList().get(0).getContractID();
		Vector<KLine> days = load(id, "kd", 1);
		KLine today = days.lastElement();
		// Taken before the pushes, because updateDKLine changes today's bar in place.
		int size = days.size(), high = today.getHighPrice(), low = today.getLowPrice();
		long volume = today.getCurVolume();
		Quote q = new Quote();
		q.setContractID(id);
		// One hour after the bar's time, which falls within the same day's cycle.
		q.setDateTime(new Date(today.getDateTime().getTime() + 3600000));
		q.setNewPrice(high + 10);
		q.setCurVolume(7);
		// A price above the high raises the high and sets the close, leaves the low, and adds the
		// quote's volume of 7.
		KLineDataReceiver.updateDKLine(days, q, 1, FQApp.instance.getMarket());
		assertEquals(size, days.size());
		assertEquals(high + 10, today.getHighPrice());
		assertEquals(high + 10, today.getClosePrice());
		assertEquals(low, today.getLowPrice());
		assertEquals(volume + 7, today.getCurVolume());
		// A day and an hour later falls in the next cycle, so a new bar is opened, dated exactly
		// one day after today's.
		q.setDateTime(new Date(today.getDateTime().getTime() + 86400000L + 3600000));
		q.setNewPrice(low - 10);
		KLineDataReceiver.updateDKLine(days, q, 1, FQApp.instance.getMarket());
		KLine next = days.lastElement();
		assertEquals(size + 1, days.size());
		assertEquals(today.getDateTime().getTime() + 86400000L, next.getDateTime().getTime());
		// The new bar opens at the quote's price, with only the quote's volume.
		assertEquals(low - 10, next.getOpenPrice());
		assertEquals(low - 10, next.getHighPrice());
		assertEquals(7, next.getCurVolume());
	}
}
