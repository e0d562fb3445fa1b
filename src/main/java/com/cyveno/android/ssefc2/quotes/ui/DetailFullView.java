/*
 * Draws a contract's intraday chart and order book on one canvas, reading everything through the
 * IDetailFullViewDocument it is created with. onDraw first totals the market's session minutes.
 * drawPriceLine then plots the last price and average price per minute in the top half against the
 * previous close, and the bottom half lists the latest price with five sell and five buy levels.
 * getXPropertion turns a minute of day into a share of the trading day, relying on the totalMin
 * set earlier in the same onDraw.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.QuoteMin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class DetailFullView extends View {

	private final IDetailFullViewDocument detailFullViewDocument;

	public DetailFullView(Context context) {
		super(context);
		// The context must implement IDetailFullViewDocument or this cast throws a
		// ClassCastException.
		detailFullViewDocument = (IDetailFullViewDocument)context;
	}

	private Paint paint;

	private int screenWidth = 0;
	private int screenHeight = 0;

	// 总分钟数
	private int totalMin = 0;

	private Date lastTime = new Date(1000);

	private List<int[]> newPricePoints = new ArrayList<int[]>();
	private List<int[]> avgPricePoints = new ArrayList<int[]>();

	private int cutPrice = 0;

	private int isChangeForNewPrice = 0;
	private int isChangeForAvgPrice = 0;
	private int isNotTrading = 0;

	private String contractID = "";

	
	/**
	 * Example: sessions 9:00–11:30 and 13:30–15:00 give totalMin 240. At 14:00 (840) the first
	 * session counts fully for 150 and the second for 840 − 810 = 30, so the result is 180 / 240 =
	 * 0.75. A minute before the first session gives 0, and from the last session's end on the
	 * result is 1.
	 */
	private float getXPropertion(Date[] startTimes, Date[] endTimes, int count, int min) {

		// 经过的总分钟数
		int passedMin = 0;
		for (int i = 0; i < count; i++) {
			int startMin = startTimes[i].getHours() * 60 + startTimes[i].getMinutes();
			int endMin = endTimes[i].getHours() * 60 + endTimes[i].getMinutes();
			if (min >= startMin && min < endMin) {
				passedMin += min - startMin;
			} else if (min >= endMin) {
				passedMin += endMin - startMin;
			}
		}
		return (float) passedMin / (float) totalMin;
	}

	// 画成交明细线
	private void drawPriceLine(Canvas canvas, int yLine, Vector<QuoteMin> data, Date[] startTimes, Date[] endTimes, int count, int previousClose,
			int moneyUnit) {
		// The chart fills the band above yLine: price labels in the left sixth, the previous close
		// on the middle line and the day's farthest price two fifths of the band above or below.
		int left = screenWidth / 6, width = screenWidth * 4 / 5, mid = yLine / 2, half = yLine * 2 / 5;
		Paint grid = new Paint(paint);
		grid.setStyle(Paint.Style.STROKE);
		grid.setColor(0xFF404040);
		canvas.drawRect(left, mid - half, left + width, mid + half, grid);
		canvas.drawLine(left, mid, left + width, mid, grid);
		// 交易时段分割线
		for (int i = 0; i < count - 1; i++) {
			// Session dividers sit at the end of each session but the last, placed by the same
			// proportion as the price points.
			float x = left + getXPropertion(startTimes, endTimes, count, endTimes[i].getHours() * 60 + endTimes[i].getMinutes()) * width;
			canvas.drawLine(x, mid - half, x, mid + half, grid);
		}
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(0xFFA3A3A3);
		canvas.drawText(String.format("%02d:%02d", startTimes[0].getHours(), startTimes[0].getMinutes()), left, mid + half + paint.getTextSize(), paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(String.format("%02d:%02d", endTimes[count - 1].getHours(), endTimes[count - 1].getMinutes()), left + width,
				mid + half + paint.getTextSize(), paint);

		isNotTrading = data.isEmpty() ? 1 : 0;
		if (isNotTrading == 1) {
			return;
		}
		// Starting at 1 keeps the divisor nonzero when every price equals the previous close.
		// cutPrice becomes the widest gap of any new or average price from the previous close, and
		// that gap maps to half pixels from the middle line.
		cutPrice = 1;
		for (QuoteMin qm : data) {
			cutPrice = Math.max(cutPrice, Math.max(Math.abs(qm.getNewPrice() - previousClose), Math.abs(qm.getAvgPrice() - previousClose)));
		}
		canvas.drawText(formatPrice(previousClose + cutPrice), left - 2, mid - half + paint.getTextSize() / 2, paint);
		canvas.drawText(formatPrice(previousClose), left - 2, mid + paint.getTextSize() / 2, paint);
		canvas.drawText(formatPrice(previousClose - cutPrice), left - 2, mid + half, paint);

		// One point a minute, x by the share of the sessions passed at its minute.
		newPricePoints.clear();
		avgPricePoints.clear();
		for (QuoteMin qm : data) {
			Date t = qm.getDateTime();
			int x = left + (int) (getXPropertion(startTimes, endTimes, count, t.getHours() * 60 + t.getMinutes()) * width);
			// Example: mid 200, half 160, cutPrice 30, previous close 5000 and a price of 5015
			// give y = 200 − 15·160/30 = 120. The long cast keeps the product from overflowing
			// int.
			newPricePoints.add(new int[] { x, mid - (int) ((long) (qm.getNewPrice() - previousClose) * half / cutPrice) });
			avgPricePoints.add(new int[] { x, mid - (int) ((long) (qm.getAvgPrice() - previousClose) * half / cutPrice) });
		}
		Paint price = new Paint(paint), avg = new Paint(paint);
		price.setColor(Color.WHITE);
		avg.setColor(Color.YELLOW);
		// Lines join consecutive points, so a single minute draws nothing; both lists are filled
		// together and have the same size.
		for (int i = 1; i < newPricePoints.size(); i++) {
			int[] a = avgPricePoints.get(i - 1), b = avgPricePoints.get(i);
			canvas.drawLine(a[0], a[1], b[0], b[1], avg);
			a = newPricePoints.get(i - 1);
			b = newPricePoints.get(i);
			canvas.drawLine(a[0], a[1], b[0], b[1], price);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		screenWidth = getWidth();
		screenHeight = getHeight();
		Market market = detailFullViewDocument.getMarket();
		int count = market.getTradePeriodNum();
		Date[] startTimes = market.getBeginTime(), endTimes = market.getEndTime();
		// 交易日总分钟数 of this contract's market, as getXPropertion counts the sessions
		totalMin = 0;
		for (int i = 0; i < count; i++) {
			totalMin += endTimes[i].getHours() * 60 + endTimes[i].getMinutes() - startTimes[i].getHours() * 60 - startTimes[i].getMinutes();
		}
		// Pushes add to the minute list on another thread: this draw works on a copy.
		Vector<QuoteMin> data = new Vector<QuoteMin>(detailFullViewDocument.getQuoteMinList());
		// The first minute's last close is the reference for both the chart and the price colours;
		// with no data it falls back to 0.
		int previousClose = data.isEmpty() ? 0 : data.firstElement().getLastClosePrice();
		// The chart takes the top half; the bottom half is split into 11 rows, one per entry of
		// names below, with text three quarters of a row high.
		int yLine = screenHeight / 2, rowHeight = (screenHeight - yLine) / 11;
		paint.setTextSize(rowHeight * 3 / 4);
		drawPriceLine(canvas, yLine, data, startTimes, endTimes, count, previousClose,
				ContractInfoHelper.getMoneyUnit(detailFullViewDocument.getContract().getContractID()));

		// 最新价, then 卖五 to 卖一 and 买一 to 买五 under the chart
		int[] sellPrice = detailFullViewDocument.getSellPrice(), sellVolume = detailFullViewDocument.getSellVolume();
		int[] buyPrice = detailFullViewDocument.getBuyPrice(), buyVolume = detailFullViewDocument.getBuyVolume();
		String[] names = { "最新", "卖五", "卖四", "卖三", "卖二", "卖一", "买一", "买二", "买三", "买四", "买五" };
		for (int i = 0; i < names.length; i++) {
			// Example: i = 1 (卖五) gives level 4 and i = 5 (卖一) level 0, while i = 6 (买一) gives 0
			// and i = 10 (买五) gives 4. Both arrays therefore hold the best level at index 0 and
			// need at least five entries.
			int level = i <= 5 ? 5 - i : i - 6;
			int price = i == 0 ? (data.isEmpty() ? 0 : data.lastElement().getNewPrice()) : i <= 5 ? sellPrice[level] : buyPrice[level];
			// The baseline sits a quarter row above the bottom of row i. Names start at one
			// twelfth of the width, prices end at seven twelfths and volumes end at eleven
			// twelfths; the 最新 row has no volume.
			float y = yLine + rowHeight * (i + 1) - rowHeight / 4f;
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(0xFFA3A3A3);
			canvas.drawText(names[i], screenWidth / 12, y, paint);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setColor(getPriceColor(price, previousClose));
			canvas.drawText(formatPrice(price), screenWidth * 7 / 12, y, paint);
			if (i > 0) {
				paint.setColor(Color.WHITE);
				canvas.drawText(String.valueOf(i <= 5 ? sellVolume[level] : buyVolume[level]), screenWidth * 11 / 12, y, paint);
			}
		}
	}

	public String formatPrice(int n) {
		// The contract's own precision, as 统计 and the board show it; a zero price is shown as "-".
		return FinanceHelper.formatPrice(this.detailFullViewDocument.getContract().getContractID(), n);
	}

	public int getPriceColor(int ocp, int betPrice) {
		if (ocp == 0 || ocp == betPrice)
			return Color.WHITE;
		return ocp > betPrice ? Color.RED : Color.GREEN;
	}

	// 获取成交方向
	public String getDingZhuan(int qty) {
		// Only bits 0x08 and 0x10 count: 0x08 alone gives 双开, 0x10 alone 双平, both 换手, and neither
		// "-". For example 0x1A masks to 0x18, which gives 换手.
		qty = qty & 0x0018;
		if (qty == 0x08) {
			return "双开";
		} else if (qty == 0x0010) {
			return "双平";
		} else if (qty == 0x0018) {
			return "换手";
		} else {
			return "-";
		}
	}

	// 返回指定日期的前一天
	public static Date getSpecifiedDayBefore(Date specifiedDay) {
		// Calendar is lenient by default, so day − 1 on the first of a month rolls back to the
		// last day of the previous month; the time of day is kept.
		Calendar c = Calendar.getInstance();
		c.setTime(specifiedDay);
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day - 1);

		Date dayBefore = c.getTime();

		return dayBefore;
	}

}
