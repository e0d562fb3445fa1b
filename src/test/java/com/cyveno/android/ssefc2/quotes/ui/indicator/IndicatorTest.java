package com.cyveno.android.ssefc2.quotes.ui.indicator;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.model.KLine;

import java.util.Date;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class IndicatorTest {

	/** What the indicator writes for the last bar when a bar is selected (its values row). */
	private static String values(Indicator indicator, Vector<KLine> bars) {
		indicator.setRect(40, 285, 258, 90);
		indicator.calculate(1, bars, bars);
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888));
		indicator.draw(1, bars, bars, canvas, new Paint(), false, 0);
		// The index is bars.size() - 1, so the values shown are those of the last bar.
		indicator.showValue(40, 285, bars, bars, 1, bars.size() - 1, canvas, new Paint(), true);
		// Each drawn string is followed by '|', so an expectation ending in '|' must match the end
		// of one drawn string.
		ShadowLegacyCanvas shadow = Shadow.extract(canvas);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			text.append(shadow.getDrawnTextEvent(i).text).append('|');
		}
		return text.toString();
	}

	@Test
	public void indicatorsComputeTheirValuesFromKnownBars() {
		if (FQApp.instance == null) { // the indicators size their text by the app's display; LoginActivity sets it
			FQApp.instance = (FQApp) RuntimeEnvironment.getApplication();
		}
		// 30 bars: the close goes up 3, down 1, up 3 ...; high/low = close +/- 1; volume 10, 20 ...
		Vector<KLine> bars = new Vector<KLine>();
		for (int i = 0; i < 30; i++) {
			KLine k = new KLine();
			// i = 0, 1, 2, 3 give 1000, 1003, 1002, 1005; the last bar (i = 29) closes at 1031.
			int close = 1000 + i + 2 * (i % 2);
			k.setOpenPrice(i == 0 ? 1000 : bars.get(i - 1).getClosePrice());
			k.setClosePrice(close);
			k.setHighPrice(close + 1);
			k.setLowPrice(close - 1);
			k.setAveragePrice(close);
			// The last volume is 300; M5 = (260+270+280+290+300)/5 = 280 and M10 =
			// (210+...+300)/10 = 255.
			k.setCurVolume(10 * (i + 1));
			// The last value is 129; M5 = (125..129)/5 = 127 and M10 = (120..129)/10 = 124.5,
			// shown as 125.
			k.setSubsVolume(100 + i);
			// One bar per day: 86400000 ms is a day.
			k.setDateTime(new Date(86400000L * (20000 + i)));
			bars.add(k);
		}
		// With rises of 3 and falls of 1, RSI = 3/(3+1) = 75. For KLine, M10 over i = 20..29 is
		// 1000 + 24.5 + 1 = 1025.5, and M20 and M30 follow the same way.
		String[][] expected = {
				{ "MACD", "DIFF:5.84", "DEA:5.30", "MACD:1.07" }, // EMA12/26 of the average price, DEA = EMA9
				{ "VOLUME", "V:300|", "M5:280.0|", "M10:255.0|" },
				{ "KDJ", "K:87.27|", "D:86.54|", "J:88.74|" }, // RSV over 9 bars, K/D smoothed 1/3
				{ "RSI", "RSI1:75.0|", "RSI2:75.0|", "RSI3:75.0|" }, // rises 3 against falls 1
				{ "INTVOL", "L:129|", "M5:127|", "M10:125|" }, // open interest and its averages
				{ "KLine", "M5:1028.19", "M10:1025.5 M20:1020.5 M30:1015.5" }, // price averages
				{ "OBV", "OBV:160|" }, { "WR", "WR1:9|" } };
		Indicator[] indicators = { new MACDIndicator(), new VolumeIndicator(), new KDJIndicator(), new RSIIndicator(),
				new IntvolIndicator(), new KLineIndicator(), new OBVIndicator(), new WRIndicator() };
		for (int i = 0; i < indicators.length; i++) {
			String text = values(indicators[i], bars);
			for (int j = 1; j < expected[i].length; j++) {
				assertTrue(expected[i][0] + " wrote " + text, text.contains(expected[i][j]));
			}
		}
		// The others compute from the same bars and write a number after their first label.
		Indicator[] others = { new BOLLIndicator(), new DMIIndicator(), new ASIIndicator(), new MIKEIndicator(),
				new VRIndicator(), new EXPMAIndicator(), new ARBRIndicator(), new SARIndicator(), new BIASIndicator(),
				new CCIIndicator() };
		for (Indicator indicator : others) {
			String text = values(indicator, bars);
			// (?s) lets . span lines. The pattern asks for '|' then a label of capitals or '+', an
			// optional digit, ':', and a number that may be negative.
			assertTrue(text, text.matches("(?s).*\\|[A-Z+]+\\d?:-?\\d.*"));
		}
	}
}
