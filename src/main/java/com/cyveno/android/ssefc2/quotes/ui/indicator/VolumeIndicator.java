/*
 * Computes 5- and 10-bar moving averages of bar volume and draws a volume sub-chart. The chart has
 * one bar per K-line, colored by whether it closed at or above its open, the two averages as
 * lines, and max, half and zero labels. calculate must run before draw or showValue, since both
 * read the stored average lists. draw windows the average lists by thickness and shiftTime, while
 * the volume bars come straight from mKLList. Both use the same bar pitch and the same unit,
 * derived from getMostHighVolume(mKLList).
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.ui.KLineView;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

public class VolumeIndicator extends Indicator {
	private Vector<IntFloat> VolumeM5ValueList = new Vector<IntFloat>();
	private Vector<IntFloat> VolumeM10ValueList = new Vector<IntFloat>();

	private final int M5 = 5;
	private final int M10 = 10;

	public VolumeIndicator() {
	}

	public VolumeIndicator(int X, int Y, int width, int height) {
		super(X, Y, width, height);
	}

	/**
	 * Simple M-bar average of getCurVolume, with sums kept in a long. Entries before index M-1
	 * lack a full window and are 0, which draw treats as no value. Example with M=5 and volumes
	 * 10, 20, 30, 40, 50: the entry at index 4 is 150/5 = 30, with int value 30.
	 */
	private Vector<IntFloat> calculateMList(int M, Vector<KLine> KLList) {
		Vector<IntFloat> volumeValueList = new Vector<IntFloat>();
		for (int i = 0; i < KLList.size(); i++) {
			if (i >= M - 1) {
				long tmp = 0;
				for (int j = i; j > i - M; j--) {
					tmp += KLList.get(j).getCurVolume();
				}
				IntFloat v = new IntFloat();
				v.setFloatNumber((float) tmp / M);
				v.setIntNumber(Math.round(v.getFloatNumber()));
				volumeValueList.add(v);
			} else {
				IntFloat v = new IntFloat();
				v.setFloatNumber(0);
				v.setIntNumber(0);
				volumeValueList.add(v);
			}
		}
		return volumeValueList;
	}

	/**
	 * Returns a copy of AList cut to pe entries that end shiftTime before the end when it holds
	 * more than pe; otherwise the copy is returned whole. Example: 50 entries, pe 40, shiftTime 3
	 * drop 7 from the front and 3 from the back.
	 */
	private Vector<IntFloat> subVolumeList(int pe, Vector<IntFloat> AList, int shiftTime) {
		Vector<IntFloat> newA = new Vector<IntFloat>();
		for (int i = 0; i < AList.size(); i++) {
			newA.addElement(AList.get(i));
		}
		if (newA.size() - pe > 0) {
			int m = newA.size() - pe;
			for (int i = 0; i < m - shiftTime; i++) {
				newA.removeElementAt(0);
			}
			for (int i = 0; i < shiftTime; i++) {
				newA.removeElementAt(newA.size() - 1);
			}
			return newA;
		} else {
			return newA;
		}
	}

	@Override
	public void calculate(int flag, Vector<KLine> KLList, Vector<KLine> businessList) {
		// Only KLList is read; both average lists are replaced, not appended to.
		VolumeM5ValueList = calculateMList(M5, KLList);
		VolumeM10ValueList = calculateMList(M10, KLList);
	}

	@Override
	public void clearList() {
		// Clears the lists only when both are non-empty.
		if (VolumeM5ValueList.size() > 0 && VolumeM10ValueList.size() > 0) {
			VolumeM5ValueList.clear();
			VolumeM10ValueList.clear();
		}
	}

	@Override
	public void draw(int candlestickThickness, Vector<KLine> mKLList, Vector<KLine> businessList, Canvas cas,
			Paint pa, boolean isNative, int shiftTime) {
		pa.setStyle(Paint.Style.STROKE);
		pa.setColor(Color.DKGRAY);
		pa.setAntiAlias(false);
		cas.drawRect(new Rect(X, Y, X + width, Y + height), pa);
		pa.setAntiAlias(true);
		for (int i = 0; i < width; i++) {
			cas.drawPoint(X + i, Y + height / 2, pa);
		}

		Vector<IntFloat> newVolumeM5List = new Vector<IntFloat>();
		Vector<IntFloat> newVolumeM10List = new Vector<IntFloat>();
		// Half the bar width in pixels.
		float offsetPX = DPUtil.Dp2Px(FQApp.instance,candlestickThickness) / 2f;
		// A thickness outside 1..4 leaves both average windows empty, so no average lines are
		// drawn.
		if (candlestickThickness == 1) {
			newVolumeM5List = subVolumeList(KLineView.KLINENUMBERC1, VolumeM5ValueList, shiftTime);
			newVolumeM10List = subVolumeList(KLineView.KLINENUMBERC1, VolumeM10ValueList, shiftTime);
		} else if (candlestickThickness == 2) {
			newVolumeM5List = subVolumeList(KLineView.KLINENUMBERC2, VolumeM5ValueList, shiftTime);
			newVolumeM10List = subVolumeList(KLineView.KLINENUMBERC2, VolumeM10ValueList, shiftTime);
		} else if (candlestickThickness == 3) {
			newVolumeM5List = subVolumeList(KLineView.KLINENUMBERC3, VolumeM5ValueList, shiftTime);
			newVolumeM10List = subVolumeList(KLineView.KLINENUMBERC3, VolumeM10ValueList, shiftTime);
		} else if (candlestickThickness == 4) {
			newVolumeM5List = subVolumeList(KLineView.KLINENUMBERC4, VolumeM5ValueList, shiftTime);
			newVolumeM10List = subVolumeList(KLineView.KLINENUMBERC4, VolumeM10ValueList, shiftTime);
		}
		// ratio is the bar width in pixels and blankSpace a one-dp gap, so bar n starts at X +
		// n*(ratio+blankSpace).
		int ratio = DPUtil.Dp2Px(FQApp.instance,candlestickThickness);
		int blankSpace = DPUtil.Dp2Px(FQApp.instance,1);
		long maxVolume = getMostHighVolume(mKLList);
		DecimalFormat df2 = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		double maxValueStr = Double.parseDouble(String.valueOf(maxVolume));
		double maxValue2 = Double.parseDouble(df2.format(maxValueStr / 2));
		// Volume per pixel, rounded to four decimals. Example: a maximum of 1000 with height 101
		// gives unit 10, so a volume of 500 rises 50 pixels from the bottom.
		float unit = Float.parseFloat(df2.format(maxValueStr / (height - 1)));
		Typeface typeFace = Typeface.create("Arial", Typeface.NORMAL);
		pa.setAntiAlias(true);
		pa.setColor(Color.GRAY);
		pa.setTypeface(typeFace);
		pa.setTextSize(DPUtil.sp2px(FQApp.instance,10));
		pa.setTextAlign(Paint.Align.RIGHT);
		pa.setStyle(Paint.Style.FILL);
		// Labels: the maximum near the top, half the maximum at the midline and 0 at the bottom,
		// all right-aligned against X.
		cas.drawText(Integer.toString((int) maxValueStr), X, Y + DPUtil.Dp2Px(FQApp.instance,7), pa);
		cas.drawText(Integer.toString((int) maxValue2), X, Y + height / 2 + DPUtil.Dp2Px(FQApp.instance,3), pa);
		cas.drawText("0", X, Y + height, pa);
		pa.setTextAlign(Paint.Align.LEFT);
		pa.setStyle(Paint.Style.STROKE);
		pa.setAntiAlias(false);

		// Bars come from every entry of mKLList, not from the windowed average lists.
		for (int i = 1; i <= mKLList.size(); i++) {
			KLine kl = mKLList.get(i - 1);
			int openPrice = kl.getOpenPrice();
			long volume = kl.getCurVolume();
			int closePrice = kl.getClosePrice();
			// A one-pixel bar is drawn as a vertical line at its centre; wider bars are rectangles
			// from the volume height down to the bottom.
			if (ratio == 1) {
				// A close at or above the open gives a red outline; a lower close gives a filled
				// green bar.
				if ((closePrice - openPrice) >= 0) {
					pa.setColor(Color.parseColor("#ac1917"));
					pa.setStyle(Paint.Style.STROKE);
					cas.drawLine((i - 1) * (ratio + blankSpace) + (X + offsetPX), (int) (Y + height - volume / unit), (i - 1)
							* (ratio + blankSpace) + (X + offsetPX), Y + height, pa);
				} else {
					pa.setColor(Color.parseColor("#00961c"));
					pa.setStyle(Paint.Style.FILL);
					cas.drawLine((i - 1) * (ratio + blankSpace) + (X + offsetPX), (int) (Y + height - volume / unit), (i - 1)
							* (ratio + blankSpace) + (X + offsetPX), Y + height, pa);
				}
			} else {
				if ((closePrice - openPrice) >= 0) {
					pa.setColor(Color.parseColor("#ac1917"));
					pa.setStyle(Paint.Style.STROKE);
					cas.drawRect(new RectF(X + (i - 1) * (ratio + blankSpace), (int) (Y + height - volume / unit), X + ratio + (i - 1)
							* (ratio + blankSpace), Y + height), pa);
				} else {
					pa.setColor(Color.parseColor("#00961c"));
					pa.setStyle(Paint.Style.FILL);
					cas.drawRect(new RectF(X + (i - 1) * (ratio + blankSpace), (int) (Y + height - volume / unit), X + ratio + (i - 1)
							* (ratio + blankSpace), Y + height), pa);
				}
			}

		}
		pa.setAntiAlias(true);
		pa.setColor(Color.parseColor("#b49845"));
		// Connects consecutive M5 points at the bar centres. A segment is skipped when its start
		// is 0, which covers the warm-up entries.
		for (int i = 1; i < newVolumeM5List.size(); i++) {
			IntFloat curr = newVolumeM5List.get(i - 1);
			IntFloat next = newVolumeM5List.get(i);
			if (curr.getFloatNumber() != 0) {
				cas.drawLine(X + offsetPX + (i - 1) * (ratio + blankSpace), Y + height - curr.getFloatNumber() / unit,
						(ratio + blankSpace) * i + (X + offsetPX), Y + height - next.getFloatNumber() / unit, pa);
			}
		}

		pa.setColor(Color.parseColor("#f297c9"));

		// Same drawing for the M10 line, in pink.
		for (int i = 1; i < newVolumeM10List.size(); i++) {
			IntFloat curr = newVolumeM10List.get(i - 1);
			IntFloat next = newVolumeM10List.get(i);
			if (curr.getFloatNumber() != 0) {
				cas.drawLine(X + offsetPX + (i - 1) * (ratio + blankSpace), Y + height - curr.getFloatNumber() / unit,
						(ratio + blankSpace) * i + (X + offsetPX), Y + height - next.getFloatNumber() / unit, pa);
			}
		}

	}

	@Override
	public void showValue(int x, int y, Vector<KLine> mKLList, Vector<KLine> businessList, int n, int indexOfPressed,
			Canvas cas, Paint pa, boolean isNative) {
		String v = "V:";
		String valueM5 = "M5:";
		String valueM10 = "M10:";
		// indexOfPressed indexes mKLList and the full average lists directly, not a drawn window;
		// the averages print as raw floats.
		if (VolumeM5ValueList.size() > 0 && VolumeM10ValueList.size() > 0) {
			v += dealMoney(mKLList.get(indexOfPressed).getCurVolume());
			valueM5 += VolumeM5ValueList.get(indexOfPressed).getFloatNumber();
			valueM10 += VolumeM10ValueList.get(indexOfPressed).getFloatNumber();
		}
		pa.setTextSize(DPUtil.sp2px(FQApp.instance,11));
		pa.setColor(Color.parseColor("#3f3f3f"));
		cas.drawText("VOLUME", 0, y-DPUtil.Dp2Px(FQApp.instance,5), pa);
		if (isNative) {
			if (mKLList.size() > 0) {
				// The V text turns red for a rise and green for a fall; when the close equals the
				// open it keeps the grey set above.
				if (mKLList.get(indexOfPressed).getClosePrice() > mKLList.get(indexOfPressed).getOpenPrice()) {
					pa.setColor(Color.parseColor("#ac1917"));
				} else if (mKLList.get(indexOfPressed).getClosePrice() < mKLList.get(indexOfPressed).getOpenPrice()) {
					pa.setColor(Color.parseColor("#00961c"));
				}
			}
			cas.drawText(v, DPUtil.Dp2Px(FQApp.instance,60), y-DPUtil.Dp2Px(FQApp.instance,5), pa);

			pa.setColor(Color.parseColor("#b49845"));
			cas.drawText(valueM5, DPUtil.Dp2Px(FQApp.instance,100), y-DPUtil.Dp2Px(FQApp.instance,5), pa);
			pa.setColor(Color.parseColor("#f297c9"));
			cas.drawText(valueM10, DPUtil.Dp2Px(FQApp.instance,180), y-DPUtil.Dp2Px(FQApp.instance,5), pa);
		}
	}
}
