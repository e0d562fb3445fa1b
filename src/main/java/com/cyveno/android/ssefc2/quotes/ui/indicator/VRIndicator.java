/*
 * Computes the VR indicator for a list of K-line bars and draws it in a sub-chart. calculate must
 * run first, because it rebuilds VRList from the bars, and draw and showValue only read that list.
 * draw cuts a window of VRList sized to the candlestick thickness and shifted back by shiftTime.
 * It then scales that window between its own high and low and connects the points. showValue
 * prints the value at a pressed index, and entries with no value hold NONE.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.ui.KLineView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

public class VRIndicator extends Indicator {
	/**
	 * Look-back length: each VR value sums volumes over at most 26 bar-to-bar changes.
	 */
	private final int N1 = 26;
	private Vector<IntFloat> VRList = new Vector<IntFloat>();
	/**
	 * Marker for a bar with no VR value; it equals Float.MAX_VALUE, which getVRList stores
	 * directly.
	 */
	private final float NONE = Float.MAX_VALUE;

	public VRIndicator() {

	}

	public VRIndicator(int X, int Y, int width, int height) {
		super(X, Y, width, height);
	}

	/**
	 * Returns the largest value, skipping NONE entries; the first entry seeds the result only if
	 * it is not NONE, otherwise the search starts from 0, and an empty list also gives 0.
	 */
	private float getMostHighValueInASI(Vector<IntFloat> ASIValue) {
		float result = 0;
		for (int i = 0; i < ASIValue.size(); i++) {
			if (ASIValue.get(i).getFloatNumber() != NONE) {

				if (i == 0) {
					result = ASIValue.get(i).getFloatNumber();
				} else {
					if (ASIValue.get(i).getFloatNumber() > result)
						result = ASIValue.get(i).getFloatNumber();
				}
			}
		}
		return result;
	}

	/**
	 * Returns the smallest value over every entry, seeded by the first one; an empty list gives 0.
	 */
	private float getMostLowValueInRSIASI(Vector<IntFloat> ASIValue) {
		float result = 0;
		for (int i = 0; i < ASIValue.size(); i++) {
			if (i == 0) {
				result = ASIValue.get(i).getFloatNumber();
			} else {
				if (ASIValue.get(i).getFloatNumber() < result)
					result = ASIValue.get(i).getFloatNumber();
			}
		}
		return result;
	}

	/**
	 * Builds one entry per bar. For bar i it looks back over j = 0..25 wherever bar i-j has a
	 * predecessor. It adds bar i-j's volume to av when its close rose, to bv when it fell and to
	 * cv when unchanged, then sets VR = 100*(2av+cv)/(2bv+cv). Example: av=300, bv=100, cv=50
	 * gives 100*650/250 = 260.
	 */
	private Vector<IntFloat> getVRList(Vector<KLine> KLList) {
		Vector<IntFloat> vr = new Vector<IntFloat>();
		for (int i = 0; i < KLList.size(); i++) {
			if (i != 0) {
				IntFloat ir = new IntFloat();
				float av = 0;
				float bv = 0;
				float cv = 0;
				for (int j = 0; j < N1; j++) {
					if (i >= j + 1) {
						if (KLList.get(i - j).getClosePrice() > KLList.get(i - j - 1).getClosePrice()) {
							av += KLList.get(i - j).getCurVolume();
						} else if (KLList.get(i - j).getClosePrice() < KLList.get(i - j - 1).getClosePrice()) {
							bv += KLList.get(i - j).getCurVolume();
						} else {
							cv += KLList.get(i - j).getCurVolume();
						}
					}
				}
				// With no falling or unchanged volume in the window the ratio is undefined, so the
				// bar is marked NONE with int value 0.
				if (bv * 2 + cv == 0) {
					ir.setFloatNumber(Float.MAX_VALUE);
					ir.setIntNumber(0);
				} else {
					float a = 100 * (av * 2 + cv) / (bv * 2 + cv);
					ir.setFloatNumber(a);
					ir.setIntNumber(Math.round(a));
				}
				vr.add(ir);
			} else {
				IntFloat ir = new IntFloat();
				ir.setFloatNumber(Float.MAX_VALUE);
				ir.setIntNumber(0);
				vr.add(ir);
			}
		}
		return vr;
	}

	/**
	 * Returns a copy holding at most pe entries that ends shiftTime entries before the end of
	 * AList. Example: 100 entries, pe 60 and shiftTime 5 give m 40, so it drops 35 from the front
	 * and 5 from the back, keeping indices 35..94. When AList has pe or fewer entries, the whole
	 * copy is returned and shiftTime is ignored.
	 */
	private Vector<IntFloat> subOBVList(int pe, Vector<IntFloat> AList, int shiftTime) {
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
		VRList = getVRList(KLList);
	}

	@Override
	public void clearList() {
		if (VRList.size() > 0) {
			VRList.clear();
		}
	}

	@Override
	public void draw(int candlestickThickness, Vector<KLine> mKLList, Vector<KLine> businessList, Canvas cas, Paint pa,
			boolean isNative, int shiftTime) {
		pa.setStyle(Paint.Style.STROKE);
		pa.setColor(Color.DKGRAY);
		pa.setAntiAlias(false);
		cas.drawRect(new Rect(X, Y, X + width, Y + height), pa);
		pa.setAntiAlias(true);
		// Dots a midline across the frame, one point per pixel of width.
		for (int i = 0; i < width; i++) {
			cas.drawPoint(X + i, Y + height / 2, pa);
		}
		float offsetPX = 0;
		Vector<IntFloat> newOBVList = new Vector<IntFloat>();
		// Each thickness has its own visible bar count; any other thickness leaves the window
		// empty, so nothing is plotted.
		if (candlestickThickness == 1) {
			newOBVList = subOBVList(KLineView.KLINENUMBERC1, VRList, shiftTime);
			offsetPX = 0.5f;
		} else if (candlestickThickness == 2) {
			newOBVList = subOBVList(KLineView.KLINENUMBERC2, VRList, shiftTime);
			offsetPX = 1;
		} else if (candlestickThickness == 3) {
			newOBVList = subOBVList(KLineView.KLINENUMBERC3, VRList, shiftTime);
			offsetPX = 1.5f;
		} else if (candlestickThickness == 4) {
			newOBVList = subOBVList(KLineView.KLINENUMBERC4, VRList, shiftTime);
			offsetPX = 2;
		} else {
			offsetPX = 1.5f;
		}

		float mostHightPrice = getMostHighValueInASI(newOBVList);
		float mostLowPrice = getMostLowValueInRSIASI(newOBVList);
		if (mKLList.size() > 0) {
			@SuppressWarnings("unused")
			String id = mKLList.get(0).getContractID();

		}

		DecimalFormat df2 = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		// Pixel scale: the window's value range divided by the usable height, rounded to four
		// decimals through the formatter.
		float tmpUnit = (mostHightPrice - mostLowPrice) / (this.height - 1);
		String unitString = df2.format(tmpUnit);
		System.out.println("unitString:" + unitString);
		Float unit = Float.parseFloat(unitString);
		// tmp2 is roughly the pixel height of half the range plus 0.5; the top label is placed two
		// such steps above the bottom and the middle label one step above.
		double mostHightPrice2 = Double.parseDouble(df2.format((mostHightPrice - mostLowPrice) / 2));
		mostHightPrice2 += 0.5;
		double tmp2 = mostHightPrice2 / unit;
		Typeface typeFace = Typeface.create("Arial", Typeface.NORMAL);
		pa.setAntiAlias(true);
		pa.setColor(Color.GRAY);
		pa.setTypeface(typeFace);
		pa.setTextSize(12);
		pa.setTextAlign(Paint.Align.RIGHT);
		pa.setStyle(Paint.Style.FILL);
		cas.drawText(Integer.toString((int) mostHightPrice), X, (int) (Y + height + 10 - tmp2 * 2), pa);
		cas.drawText(Integer.toString((int) (mostHightPrice + mostLowPrice) / 2), X, (int) (Y + height + 7 - tmp2), pa);
		cas.drawText(Integer.toString((int) mostLowPrice), X, Y+ height, pa);
		pa.setTextAlign(Paint.Align.LEFT);
		pa.setStyle(Paint.Style.STROKE);
		pa.setAntiAlias(true);
		pa.setColor(Color.parseColor("#b49845"));
		// Joins each point to the next. x advances thickness+1 pixels per bar, and y is measured
		// up from the bottom by (value - low) / unit. A segment is skipped when its start is NONE.
		for (int i = 1; i < newOBVList.size(); i++) {
			IntFloat curr = newOBVList.get(i - 1);
			IntFloat next = newOBVList.get(i);
			if (curr.getFloatNumber() != NONE) {
				cas.drawLine(X + offsetPX + (i - 1) * (candlestickThickness + 1),
						Y + height - (curr.getFloatNumber() - mostLowPrice) / unit, (candlestickThickness + 1) * i
								+ (X + offsetPX), Y + height - (next.getFloatNumber() - mostLowPrice) / unit, pa);
			}
		}

	}

	@Override
	public void showValue(int legendX, int legendY, Vector<KLine> mKLList, Vector<KLine> businessList, int ascending,
			int position, Canvas cas, Paint pa, boolean isNative) {
		String vrList = "VR:";
		// position indexes the full VRList, not the drawn window; NONE entries show their int
		// value 0.
		if (VRList.size() > 0) {
			vrList = vrList + dealMoney(VRList.get(position).getIntNumber());
		}
		pa.setColor(Color.parseColor("#3f3f3f"));
		pa.setTextSize(14);
		cas.drawText("VR", 0, legendY - 5, pa);
		if (isNative) {
			pa.setColor(Color.parseColor("#b49845"));
			cas.drawText(vrList, legendX, legendY - 5, pa);
		}

	}
}
