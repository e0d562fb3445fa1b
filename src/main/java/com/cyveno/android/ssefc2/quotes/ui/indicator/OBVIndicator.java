/*
 * Keeps an on-balance-volume series for a chart sub-panel. calculate rebuilds the running total
 * from every K-line into the OBVList field, and draw and showValue read that field, so calculate
 * must run before either of them shows anything. draw cuts out the stretch of the series that
 * matches the visible candles, scales it between its own minimum and maximum to the panel height,
 * and joins the points with line segments. showValue prints the total for one selected candle, and
 * clearList empties the stored series.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.ui.KLineView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

public class OBVIndicator extends Indicator {
	/**
	 * Holds one entry per K-line in allKLines order, so an index into the K-line list is also an
	 * index here.
	 */
	private Vector<IntFloat> OBVList = new Vector<IntFloat>();//整个OBV列表

	public OBVIndicator() {
		super();
	}
	public OBVIndicator(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	//找出OBV列表的各个值中最大值
	private float getMostHighValueInOBV(Vector<IntFloat> OBVList) {
		// Seeds from the first element instead of 0 so that an all-negative series still yields
		// its true maximum; an empty list returns 0.
		float MostHighValueInOBV = 0;
		for (int i = 0; i < OBVList.size(); i++) {
			if (i == 0) {
				MostHighValueInOBV = OBVList.get(i).getFloatNumber();
			} else {
				if (OBVList.get(i).getFloatNumber() > MostHighValueInOBV) {
					MostHighValueInOBV = OBVList.get(i).getFloatNumber();
				}
			}
		}
		return MostHighValueInOBV;
	}
	//找出OBV列表的各个值中最小值
	private float getMostLowValueInRSIOBV(Vector<IntFloat> OBVList) {
		// Seeds from the first element in the same way, so an all-positive series yields its true
		// minimum; an empty list returns 0.
		float MostLowValueInRSIOBV = 0;
		for (int i = 0; i < OBVList.size(); i++) {
			if (i == 0) {
				MostLowValueInRSIOBV = OBVList.get(i).getFloatNumber();
			} else {
				if (OBVList.get(i).getFloatNumber() < MostLowValueInRSIOBV) {
					MostLowValueInRSIOBV = OBVList.get(i).getFloatNumber();
				}
			}
		}
		return MostLowValueInRSIOBV;
	}

	//根据全部K线得到累计的OBV列表
	private Vector<IntFloat> getOBVList(Vector<KLine> myKLineList) {
		// The first bar has no earlier close to compare against, so it gets 0. Each later bar adds
		// its volume when the close rose, subtracts it when the close fell, and adds nothing when
		// the close is unchanged. Example: closes 10, 11, 11, 9 with volumes 5, 3, 4, 2 give 0, 3,
		// 3, 1.
		Vector<IntFloat> OBVList = new Vector<IntFloat>();
		float sumOBV = 0;
		for (int i = 0; i < myKLineList.size(); i++) {
			if (i == 0) {
				IntFloat data = new IntFloat();
				data.setFloatNumber(0);
				data.setIntNumber(0);
				OBVList.add(data);
			} else {
				float currentOBV = 0;
				if (myKLineList.get(i).getClosePrice() > myKLineList
						.get(i - 1).getClosePrice()) {
					currentOBV = myKLineList.get(i).getCurVolume();
				} else {
					currentOBV = -1 * myKLineList.get(i).getCurVolume();
				}
				// Runs after the up/down branch and overrides it, so an unchanged close
				// contributes 0 rather than the negative volume set by the else branch.
				if (myKLineList.get(i).getClosePrice() == myKLineList.get(i - 1)
						.getClosePrice()) {
					currentOBV = 0;
				}
				sumOBV = sumOBV + currentOBV;
				IntFloat data = new IntFloat();
				data.setFloatNumber(sumOBV);
				// showValue prints this rounded copy, while the float is what gets plotted.
				data.setIntNumber(Math.round(sumOBV));
				OBVList.add(data);
			}
		}
		return OBVList;
	}
	/**
	 * Returns the window of visibleKLineNumbers entries that ends offSet entries before the last
	 * one. Example: 100 entries with window 60 and offSet 10 drop 30 from the front and 10 from
	 * the back, leaving indexes 30 to 89. When the list is no longer than the window, it comes
	 * back whole and offSet is ignored.
	 */
	private Vector<IntFloat> subOBVList(int visibleKLineNumbers,
			Vector<IntFloat> OBVList, int offSet) {
		Vector<IntFloat> subOBVList = new Vector<IntFloat>();
		for (int j = 0; j < OBVList.size(); j++) {
			subOBVList.addElement(OBVList.get(j));
		}
		int requiredElementSize = subOBVList.size() - visibleKLineNumbers;
		if (requiredElementSize > 0) {
			int prevElementNum = requiredElementSize;
			// If offSet is larger than the surplus, this value is negative. The front loop then
			// does nothing and only the back is trimmed, leaving fewer than visibleKLineNumbers
			// entries.
			int firstValueIndex = prevElementNum - offSet;
			for (int m = 0; m < firstValueIndex; m++) {
				subOBVList.removeElementAt(0);
			}
			int lastValueIndex = offSet;
			for (int n = 0; n < lastValueIndex; n++) {
				subOBVList.removeElementAt(subOBVList.size() - 1);
			}
			return subOBVList;
		} else {
			return subOBVList;
		}
	}
	@Override
	public void draw(int visibleKLineNumbers, Vector<KLine> allKLines,
			Vector<KLine> visibleKLines, Canvas canvas, Paint paint,
			boolean isSelected, int offSet) {
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(false);
		canvas.drawRect(new Rect(X, Y, X + width, Y + height), paint);
		paint.setAntiAlias(true);
		//中间横向的虚线
		for (int n = 0; n < width; n++) {
			canvas.drawPoint(X + n, Y + height / 2, paint);
		}
		//子OBV列表
		Vector<IntFloat> subOBVList = new Vector<IntFloat>();
		float startX = 1.5f;
		// Only zoom levels 1 to 4 are handled. Any other value leaves the slice empty, so the
		// extremes stay 0 and no segment is drawn.
		if (visibleKLineNumbers == 1) {
			subOBVList = subOBVList(KLineView.KLINENUMBERC1,
					OBVList, offSet);
			startX = 0.5f;
		} else if (visibleKLineNumbers == 2) {
			subOBVList = subOBVList(KLineView.KLINENUMBERC2,
					OBVList, offSet);
			startX = 1f;
		} else if (visibleKLineNumbers == 3) {
			subOBVList = subOBVList(KLineView.KLINENUMBERC3,
					OBVList, offSet);
			startX = 1.5f;
		} else if (visibleKLineNumbers == 4) {
			subOBVList = subOBVList(KLineView.KLINENUMBERC4,
					OBVList,offSet);
			startX = 2f;
		}
		float MostHighValueInOBV = getMostHighValueInOBV(subOBVList);
		float MostLowValueInRSIOBV = getMostLowValueInRSIOBV(subOBVList);
		DecimalFormat decimalFormat = new DecimalFormat("#####0.0000",
				new DecimalFormatSymbols(Locale.US));
		// This is the value range per pixel row, rounded to four decimals. Locale.US keeps a dot
		// as the decimal separator so that parseFloat below can read it back on any device locale.
		String unitString = decimalFormat.format((MostHighValueInOBV
				- MostLowValueInRSIOBV)
				/ (height - 1));
		System.out.println("unitString:" + unitString);
		Float unit = Float.parseFloat(unitString);
		Double unitMinShow = Double.parseDouble(decimalFormat
				.format((MostHighValueInOBV - MostLowValueInRSIOBV) / 2))+0.5;
		Typeface font = Typeface.create("Arial", Typeface.NORMAL);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(font);
		paint.setTextSize(12);
		paint.setTextAlign(Align.RIGHT);
		paint.setStyle(Style.FILL);
		canvas.drawText(Integer.toString((int) MostHighValueInOBV), X,
				(int) (Y + height + 10 - unitMinShow / unit * 2), paint);
		canvas.drawText(Integer.toString((int) (MostHighValueInOBV + MostLowValueInRSIOBV) / 2), X,
				(int) (Y + height + 7 - unitMinShow / unit), paint);
		canvas.drawText(Integer.toString((int) MostLowValueInRSIOBV), X, Y
				+ height, paint);
		paint.setTextAlign(Align.LEFT);
		paint.setStyle(Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#b49845"));
		// Each point sits visibleKLineNumbers + 1 pixels to the right of the previous one. The
		// minimum maps to the panel bottom and the maximum to about height - 1 pixels above it.
		for (int j = 1; j < subOBVList.size(); j++) {
			IntFloat prevElement = subOBVList.get(j - 1);
			IntFloat currElement = subOBVList.get(j);
			canvas.drawLine(X + startX + (j - 1) * (visibleKLineNumbers+1),
					Y + height-(prevElement.getFloatNumber()-MostLowValueInRSIOBV)/unit,
					X + startX + (j) * (visibleKLineNumbers+1),Y + height-(currElement.getFloatNumber()-MostLowValueInRSIOBV)/unit,paint);
		}
	}
	@Override
	public void calculate(int fromDate, Vector<KLine> allKLines,
			Vector<KLine> visibleKLines) {
		// 根据全部K线计算OBV列表
		OBVList = getOBVList(allKLines);
	}

	@Override
	public void clearList() {
		if (OBVList.size() > 0) {
			OBVList.clear();
		}
	}
	@Override
	public void showValue(int dataTextColor,int height, Vector<KLine> allKLines,
			Vector<KLine> visibleKLines,int k, int currentKLineNumber, Canvas canvas,
			Paint paint, boolean isSelected) {
		//显示数据
		String OBVString = "OBV:";
		// currentKLineNumber indexes the full series, not the drawn slice, and must be below its
		// size. With an empty series only the bare label is shown.
		if (OBVList.size() > 0) {
			OBVString = OBVString + dealMoney(OBVList.get(currentKLineNumber).getIntNumber());
		}
		// 已知指标标题
		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(14);
		canvas.drawText("OBV", 0, height - 5, paint);
		if (isSelected) {
			// OBV数据
			paint.setColor(Color.parseColor("#b49845"));
			// The value text is drawn at x = dataTextColor, and only while the panel is selected.
			canvas.drawText(OBVString, dataTextColor,height - 5, paint);
		}
	
	}
}
