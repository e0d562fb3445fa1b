package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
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
		// The context must implement IDetailFullViewDocument, or this cast throws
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
	 * Returns the share of trading time passed at minute-of-day min, across count sessions. For
	 * example, with sessions 9:00-11:30 and 13:30-15:00, totalMin is 240, and at 10:00 the result
	 * is 60/240 = 0.25. If totalMin is 0, the division gives NaN or Infinity.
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

	}

	@Override
	public void onDraw(Canvas canvas) {
	}

	public String formatPrice(int n) {
		int i = ContractInfoHelper.getMoneyUnit(this.detailFullViewDocument.getContract().getContractID());
		// Integer division by the money unit drops the fractional part, and any price below one
		// unit is shown as "-".
		return (n / i) == 0 ? "-" : Integer.toString((n / i));
	}

	public int getPriceColor(int ocp, int betPrice) {
		if (ocp == 0 || ocp == betPrice)
			return 0xFFFFFFFF;
		return ocp > betPrice ? 0xFFFF0000 : 0xFF00FF00;
	}

	// 获取成交方向
	public String getDingZhuan(int qty) {
		// Only bits 0x08 and 0x10 are kept: 0x08 alone means double open, 0x10 alone double close,
		// and both together a turnover.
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
		Calendar c = Calendar.getInstance();
		c.setTime(specifiedDay);
		int day = c.get(Calendar.DATE);
		// Calendar is lenient by default, so day 0 rolls back into the previous month or year.
		c.set(Calendar.DATE, day - 1);

		Date dayBefore = c.getTime();

		return dayBefore;
	}

}
