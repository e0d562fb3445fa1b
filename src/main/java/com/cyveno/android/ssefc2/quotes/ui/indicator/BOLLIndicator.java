/*
 * Computes Bollinger-style bands over the bars' close prices and paints them, with the bars
 * themselves, into one rectangular chart area. calculate fills three per-bar lists: the middle
 * line is a 10-bar moving average of the close, and the upper and lower lines sit two standard
 * deviations above and below it. draw and showValue only read those lists, so calculate must run
 * first on the same bar vector. draw cuts a visible window from each list, fits a shared vertical
 * scale over the band values and bar prices, then draws the frame, the price labels, the bars and
 * the three lines.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.ui.KLineView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

public class BOLLIndicator extends Indicator {

	/**
	 * Window length in bars for both the average and the deviation.
	 */
	private final int  N1   = 10;
	/**
	 * Multiplier applied to the standard deviation to place the upper and lower lines.
	 */
	private final int  N2   = 2;

	/**
	 * Marks warm-up entries that have no value yet; it is tested with exact != comparisons, so it
	 * must be stored unchanged.
	 */
	private final float NONE = Float.MAX_VALUE;
	
	/**
	 * Each list holds one entry per bar of the last calculate call and is indexed by bar position.
	 */
	private Vector<IntFloat> MIDList = new Vector<IntFloat>();
	private Vector<IntFloat> UPPERList = new Vector<IntFloat>();
	private Vector<IntFloat> LOWERList = new Vector<IntFloat>();

	public BOLLIndicator() {
		super();
	}

	public BOLLIndicator(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	/**
	 * Plain mean of the close prices over [start, start+N); it returns 0 when fewer than N bars
	 * remain from start. For example, closes 10, 12 and 14 with N=3 give 12.
	 */
	private float CallMA(Vector<KLine> vector, int start, int N) {
		float value = 0.0f;
		if (vector.size() >= start + N) {
			float sum = 0.0f;
			for (int j = start; j < start + N; j++) {
				sum += vector.get(j).getClosePrice();
			}
			value = sum / N;
		}
		return value;
	}

	/**
	 * Population standard deviation (divides by N, not N-1) of the closes in [start, start+N)
	 * around the supplied mean. For example, closes 10, 12 and 14 around 12 give sqrt(8/3) ≈
	 * 1.633. It returns 0 when the window runs past the end.
	 */
	private float CallSTD(Vector<KLine> vector, int start, int N, IntFloat ma) {
		float value = 0.0f;
		if (vector.size() >= start + N) {
			float sum = 0.0f;
			float c = 0.0f;
			for (int j = start; j < start + N; j++) {
				c = vector.get(j).getClosePrice();
				sum += (c - ma.getFloatNumber()) * (c - ma.getFloatNumber());
			}
			value = (float) Math.sqrt(sum / N);
		}
		return value;
	}

	/**
	 * Uses the MID entry at the same index as the centre, so MIDList must already cover every bar.
	 */
	private Vector<IntFloat> getLOWERList(Vector<KLine> vector,
			Vector<IntFloat> MIDList, int N) {
		Vector<IntFloat> LOWERList = new Vector<IntFloat>();
		for (int i = 0; i < vector.size(); i++) {

			// The first N-1 bars lack a full window and get NONE. With N=10, indices 0..8 are
			// NONE.
			if (i < N - 1) {
				IntFloat obj = new IntFloat();
				obj.setFloatNumber(NONE);
				obj.setIntNumber(0);
				LOWERList.add(obj);
			} else {
				// For example, a mid of 100 with a deviation of 3 gives 100 - 3*2 = 94.
				float LOWER = MIDList.get(i).getFloatNumber() - CallSTD(vector, i - N + 1,N, MIDList.get(i)) * N2;

				IntFloat obj = new IntFloat();
				obj.setFloatNumber(LOWER);
				obj.setIntNumber(Math.round(LOWER));
				LOWERList.add(obj);
			}
		}
		return LOWERList;
	}

	/**
	 * Entry i averages bars i-N+1..i, so it trails the current bar. The int part keeps the rounded
	 * value that showValue prints.
	 */
	private Vector<IntFloat> getMIDList(Vector<KLine> vector, int N) {
		Vector<IntFloat> Valuelist = new Vector<IntFloat>();
		for (int i = 0; i < vector.size(); i++) {

			if (i < N-1) {
				System.out.println("\u5468\u671f\uff1a"+ NONE);
				IntFloat obj = new IntFloat();
				obj.setFloatNumber(NONE);
				obj.setIntNumber(0);
				Valuelist.add(obj);
			} else {
				float value = CallMA(vector, i - N+1, N);
				IntFloat obj = new IntFloat();
				obj.setFloatNumber(value);
				obj.setIntNumber(Math.round(value));
				Valuelist.add(obj);
			}
		}
		return Valuelist;
	}

	/**
	 * The maximum starts at 0 and NONE entries are skipped, because Float.MAX_VALUE would
	 * otherwise win.
	 */
	private float getMostHighValue(Vector<IntFloat> UPPERList,
			Vector<IntFloat> MIDList, Vector<IntFloat> LOWERList) {
		float maxvalue = 0;
		for (int i = 0; i < MIDList.size(); i++) {
			if(MIDList.get(i).getFloatNumber()!= NONE){
			   if (i == 0)
				maxvalue = MIDList.get(i).getFloatNumber();
			   else {
				if (MIDList.get(i).getFloatNumber() > maxvalue)
					maxvalue = MIDList.get(i).getFloatNumber();
			    }
			}
		}

		for (int i = 0; i < UPPERList.size(); i++) {
			if(UPPERList.get(i).getFloatNumber()!= NONE){
			if (UPPERList.get(i).getFloatNumber() > maxvalue)
				maxvalue = UPPERList.get(i).getFloatNumber();
		   }
		}

		for (int i = 0; i < LOWERList.size(); i++) {
			if(LOWERList.get(i).getFloatNumber() != NONE){
			if (LOWERList.get(i).getFloatNumber() > maxvalue)
				maxvalue = LOWERList.get(i).getFloatNumber();
		  }
		}
		return maxvalue;
	}

	/**
	 * Unlike the maximum, NONE entries need no skipping here, since Float.MAX_VALUE can never be
	 * below the current minimum.
	 */
	private float getMostLowValue(Vector<IntFloat> MIDList,
			Vector<IntFloat> UPPERLsit, Vector<IntFloat> LOWERList) {
		float minvalue = 0;
		System.out.println("WR1\u5468\u671f\u957f\u5ea6\uff1a" + MIDList.size());
		for (int i = 0; i < MIDList.size(); i++) {
			if (i == 0)
				minvalue = MIDList.get(i).getFloatNumber();
			else {
				if (MIDList.get(i).getFloatNumber() < minvalue)
					minvalue = MIDList.get(i).getFloatNumber();
			}
		}
		for (int i = 0; i < UPPERLsit.size(); i++) {
			if (UPPERLsit.get(i).getFloatNumber() < minvalue)
				minvalue = UPPERLsit.get(i).getFloatNumber();
		}
		for (int i = 0; i < LOWERList.size(); i++) {
			if (LOWERList.get(i).getFloatNumber() < minvalue)
				minvalue = LOWERList.get(i).getFloatNumber();
		}
		System.out.println("WR2\u5468\u671f\u957f\u5ea6\uff1a" + minvalue);
		return minvalue;
	}

	private Vector<IntFloat> getUPPERList(Vector<KLine> vector,
			Vector<IntFloat> MIDList, int N) {
		float mid = 0;
		Vector<IntFloat> UPPERList = new Vector<IntFloat>();
		for (int i = 0; i < vector.size(); i++) {
			if (i < N - 1) {
				IntFloat obj = new IntFloat();
				obj.setFloatNumber(NONE);
				obj.setIntNumber(0);
				UPPERList.add(obj);
			} else {
				mid = MIDList.get(i).getFloatNumber();
				float UPPER = mid + CallSTD(vector, i - N + 1, N, MIDList.get(i)) * N2;
				IntFloat obj = new IntFloat();
				obj.setFloatNumber(UPPER);
				obj.setIntNumber(Math.round(UPPER));
				UPPERList.add(obj);
			}
		}
		return UPPERList;
	}

	/**
	 * Works on a copy, so the stored list is untouched. When the list is longer than NUMBER_ALL,
	 * it drops entries from the front and startIndex entries from the back. For example, size 100,
	 * NUMBER_ALL 60 and startIndex 5 remove 35 entries at the front and 5 at the back, leaving
	 * indices 35..94. A list of NUMBER_ALL or fewer entries comes back whole.
	 */
	private Vector<IntFloat> subValueList(int NUMBER_ALL,
			Vector<IntFloat> valuelist, int startIndex) {
		Vector<IntFloat> tempIndicatorList = new Vector<IntFloat>();
		for (int i = 0; i < valuelist.size(); i++) {
			tempIndicatorList.addElement(valuelist.get(i));
		}
		int sublen = tempIndicatorList.size() - NUMBER_ALL;
		if (sublen > 0) {
			sublen = tempIndicatorList.size() - NUMBER_ALL;
			for (int i = 0; i < sublen - startIndex; i++)
				tempIndicatorList.removeElementAt(0);
			for (int i = startIndex; i > 0; i--)
				tempIndicatorList.removeElementAt(tempIndicatorList.size() - 1);
			return tempIndicatorList;
		} else
			return tempIndicatorList;
	}

	/**
	 * MID must be built first, because the upper and lower builders read MIDList at each index.
	 */
	@Override
	public void calculate(int type, Vector<KLine> vector, Vector<KLine> x_vector) {
		MIDList = getMIDList(vector, N1);
		UPPERList = getUPPERList(vector, MIDList, N1);
		LOWERList = getLOWERList(vector, MIDList, N1);
	}

	/**
	 * The lists are cleared only when all three hold entries.
	 */
	@Override
	public void clearList() {
		if (MIDList.size() > 0 && UPPERList.size() > 0 && LOWERList.size() > 0) {
			MIDList.clear();
			UPPERList.clear();
			LOWERList.clear();
		}
	}

	@Override
	public void draw(int type, Vector<KLine> vector, Vector<KLine> x_vector,
			Canvas canvas, Paint mPaint, boolean landscape, int offset) {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.DKGRAY);
		mPaint.setAntiAlias(false);
		canvas.drawRect(new Rect(X, Y, X + width, Y + height), mPaint);

		mPaint.setAntiAlias(true);

		// One point per pixel forms a solid horizontal line at mid-height.
		for (int i = 0; i < width; i++) {
			canvas.drawPoint(X + i, Y + height / 2, mPaint);
		}

		Vector<IntFloat> MIDList_temp = new Vector<IntFloat>();
		Vector<IntFloat> UPPERList_temp = new Vector<IntFloat>();
		Vector<IntFloat> LOWERList_temp = new Vector<IntFloat>();
		float offsetRate = 1.5f;

		// type selects the visible bar count and the horizontal inset of each bar. Each bar takes
		// type+1 pixels, so type 2 places bar k at X + 3k + 1.0. Any other type leaves the windows
		// empty and the inset at 1.5.
		if (type == 1) {
			MIDList_temp = subValueList(KLineView.KLINENUMBERC1, MIDList, offset);
			UPPERList_temp = subValueList(KLineView.KLINENUMBERC1, UPPERList,offset);
			LOWERList_temp = subValueList(KLineView.KLINENUMBERC1, LOWERList,offset);
			offsetRate = 0.5f;
		} else if (type == 2) {
			MIDList_temp = subValueList(KLineView.KLINENUMBERC2, MIDList, offset);
			UPPERList_temp = subValueList(KLineView.KLINENUMBERC2, UPPERList,offset);
			LOWERList_temp = subValueList(KLineView.KLINENUMBERC2, LOWERList,offset);
			offsetRate = 1.0f;
		} else if (type == 3) {
			MIDList_temp = subValueList(KLineView.KLINENUMBERC3, MIDList, offset);
			UPPERList_temp = subValueList(KLineView.KLINENUMBERC3, UPPERList,offset);
			LOWERList_temp = subValueList(KLineView.KLINENUMBERC3, LOWERList,offset);
			offsetRate = 1.5f;
		} else if (type == 4) {
			MIDList_temp = subValueList(KLineView.KLINENUMBERC4, MIDList, offset);
			UPPERList_temp = subValueList(KLineView.KLINENUMBERC4, UPPERList,offset);
			LOWERList_temp = subValueList(KLineView.KLINENUMBERC4, LOWERList,offset);
			offsetRate = 2.0f;
		}

		int mostHighPrice = getMostHighPrice(vector);
		int mostLowPrice = getMostLowPrice(vector);
		float mostHightIndicationValue = getMostHighValue(MIDList_temp,
				UPPERList_temp, LOWERList_temp);
		float mostLowIndicationValue = getMostLowValue(MIDList_temp,
				UPPERList_temp, LOWERList_temp);

		// The scale spans the larger of the band maximum and the price maximum, and the smaller of
		// the two minimums, so neither the bars nor the lines fall outside it.
		float h = 0.0f;
		h = mostHightIndicationValue;
		if (mostHightIndicationValue < mostHighPrice) {
			h = mostHighPrice;
		}
		float l = 0.0f;
		l = mostLowIndicationValue;
		if (mostLowIndicationValue > mostLowPrice) {
			l = mostLowPrice;
		}

		String contractID = null;
		if (vector.size() > 0) {
			KLine KK = vector.get(0);
			contractID = KK.getContractID();
		}

		// Locale.US symbols keep a dot as the decimal separator, so the Float and Double parses
		// below do not fail on devices that format with a comma.
		DecimalFormat nf = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		// This is the value per pixel. For example, h=110, l=90 and height=101 give 20/100 = 0.2.
		String unitString = nf.format((h - l) / (height - 1));
		System.out.println("unitString:" + unitString);
		Float unitFloat = Float.parseFloat(unitString);
		String halfString = nf.format((h - l) / 2);
		double result = Double.parseDouble(halfString);
		double half = result + 0.5;

		Typeface font = Typeface.create("Arial", Typeface.NORMAL);

		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.GRAY);
		mPaint.setTypeface(font);
		mPaint.setTextSize(12f);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		mPaint.setStyle(Paint.Style.FILL);

		// With the numbers above, half = 10.5 and half/unit = 52.5. The top label lands at Y+6,
		// the middle one at Y+55, and the low label at the bottom edge.
		canvas.drawText(FinanceHelper.formatPrice(contractID, h), X, (int) (Y + height + 10 - half / unitFloat * 2), mPaint);
		canvas.drawText(FinanceHelper.formatPrice(contractID, (h + l) / 2), X, (int) (Y + height + 7 - half / unitFloat), mPaint);
		canvas.drawText(FinanceHelper.formatPrice(contractID, l), X, Y + height, mPaint);

		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(false);

		int open, high, low, close;
		int actualKLineNumber = vector.size();

		// Every bar in vector is drawn, in order. A value v maps to Y + height - (v -
		// l)/unitFloat, so l sits on the bottom edge and h about one pixel below the top.
		for (int i = 1; i <= actualKLineNumber; i++) {
			KLine KK = vector.get(i - 1);
			open = KK.getOpenPrice();
			high = KK.getHighPrice();
			low = KK.getLowPrice();
			close = KK.getClosePrice();
			// For type 1 only the high-low line is drawn. Rising bars (close >= open) and falling
			// bars use different colours.
			if (type == 1)
			{
				if (close - open >= 0)
				{
					mPaint.setColor(Color.parseColor("#ac1917"));
					mPaint.setStyle(Paint.Style.STROKE);

					canvas.drawLine((i - 1) * (type + 1) + (X + offsetRate),(int) (Y + height - (high - l) / unitFloat),(i - 1) * (type + 1) + (X + offsetRate),(int) (Y + height - (low - l) / unitFloat), mPaint);
				} else {
					mPaint.setColor(Color.parseColor("#00961c"));
					mPaint.setStyle(Paint.Style.FILL);


					canvas.drawLine((i - 1) * (type + 1)+ (X + offsetRate),(int) (Y + height - (high - l) / unitFloat),(i - 1) * (type + 1)+ (X + offsetRate),(int) (Y + height - (low - l) / unitFloat), mPaint);
				}
			} else {
				if (close - open >= 0)
				{
					mPaint.setColor(Color.parseColor("#ac1917"));

					canvas.drawLine((i - 1) * (type + 1)+ (X + offsetRate),(int) (Y + height - (high - l) / unitFloat),(i - 1) * (type + 1)+ (X + offsetRate),(int) (Y + height - (low - l) / unitFloat), mPaint);
					// The close tick runs right from the high-low line to X + type +
					// (i-1)(type+1).
					canvas.drawLine((i - 1) * (type + 1)+ (X + offsetRate),(int) (Y + height - (close - l) / unitFloat),X + type + (i - 1) * (type + 1),(int) (Y + height - (close - l) / unitFloat), mPaint);
					// The open tick runs left from the bar's left edge to the high-low line.
					canvas.drawLine(X + (i - 1) * (type + 1) ,(int) (Y + height - (open - l)/ unitFloat), (i - 1) * (type + 1)+ (X + offsetRate),(int) (Y + height - (open - l)/ unitFloat), mPaint);
				} 
				else 
				{
					mPaint.setColor(Color.parseColor("#00961c"));
					canvas.drawLine((i - 1) * (type + 1)+ (X + offsetRate),(int) (Y + height - (high - l) / unitFloat),(i - 1)*(type+1)+ (X + offsetRate), (int) (Y + height - (low- l) / unitFloat), mPaint);
					canvas.drawLine(X + (i - 1) * (type + 1) ,(int) (Y + height - (open - l)/ unitFloat), (i - 1) * (type + 1)+ (X + offsetRate),(int) (Y + height - (open - l)/ unitFloat),mPaint);
					canvas.drawLine((i - 1) * (type + 1)+ (X + offsetRate),(int) (Y + height - (close - l) / unitFloat),X + type + (i - 1) * (type + 1),(int) (Y + height - (close - l) / unitFloat), mPaint);
				}
			}
		}

		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.parseColor("#b49845"));
		// Each segment joins entry i-1 to entry i, using the same x spacing as the bars. NONE
		// entries form a leading block, so a valid previous entry guarantees a valid current one.
		for (int i = 1; i < MIDList_temp.size(); i++) {
			// When the window is the full untrimmed list, the segment from entry 0 to entry 1 is
			// not drawn.
			if (MIDList_temp != null
					&& MIDList_temp.size() == MIDList.size() && i == 1) {

			} else {

				IntFloat preIntFloat = MIDList_temp.get(i - 1);
				IntFloat curIntFloat = MIDList_temp.get(i);
				if (preIntFloat.getFloatNumber() != NONE) {
					float pre_mid = Y + height- (preIntFloat.getFloatNumber() - l) / unitFloat;
					float cur_mid = Y + height- (curIntFloat.getFloatNumber() - l) / unitFloat;
					// Points above the top edge are pinned to Y. If the previous point is pinned,
					// the whole segment becomes flat along the top.
					if (pre_mid < Y) {
						pre_mid = Y;
						cur_mid = Y;
					}
					if (cur_mid < Y)
						cur_mid = Y;
					canvas.drawLine(
							(i - 1) * (type + 1) + (X + offsetRate),
							pre_mid, (type + 1) * i + (X
									+ offsetRate), cur_mid, mPaint);
				}
			}
		}

		mPaint.setColor(Color.parseColor("#00961c"));
		// Same segment logic as the middle line, applied to the upper values.
		for (int i = 1; i < UPPERList_temp.size(); i++) {
			if (UPPERList_temp != null
					&& UPPERList_temp.size() == UPPERList.size() && i == 1) {

			} else {
				IntFloat preIntFloat = UPPERList_temp.get(i - 1);
				IntFloat curIntFloat = UPPERList_temp.get(i);
				if (preIntFloat.getFloatNumber() != NONE) {
					float pre_upper = Y + height- (preIntFloat.getFloatNumber() - l)/ unitFloat;
					float cur_upper = Y + height- (curIntFloat.getFloatNumber() - l)/ unitFloat;
					if (pre_upper < Y) {
						pre_upper = Y;
						cur_upper = Y;
					}
					if (cur_upper < Y)
						cur_upper = Y;
					canvas.drawLine(
							(i - 1) * (type + 1) + (X + offsetRate),
							pre_upper, (type + 1) * i + (X + offsetRate),
							cur_upper, mPaint);
				}
			}
		}

		mPaint.setColor(Color.parseColor("#393cff"));
		// Same segment logic, applied to the lower values.
		for (int i = 1; i < LOWERList_temp.size(); i++) {
			if (LOWERList_temp != null
					&& LOWERList_temp.size() == LOWERList.size() && i == 1) {
			} else {
				IntFloat preIntFloat = LOWERList_temp.get(i - 1);
				IntFloat curIntFloat = LOWERList_temp.get(i);
				if (preIntFloat.getFloatNumber() != NONE) {
					float pre_lower = Y + height- (preIntFloat.getFloatNumber() - l)/ unitFloat;
					float cur_lower = Y + height- (curIntFloat.getFloatNumber() - l)/ unitFloat;
					if (pre_lower < Y) {
						pre_lower = Y;
						cur_lower = Y;
					}
					if (cur_lower < Y)
						cur_lower = Y;
					canvas.drawLine(
							(i - 1) * (type + 1) + (X + offsetRate),
							pre_lower, (type + 1) * i + (X + offsetRate),
							cur_lower, mPaint);
				}
			}
		}
	}

	/**
	 * kLine_k indexes the full stored lists, not the drawn window. The printed values are the
	 * rounded int parts, passed to FinanceHelper.formatPrice with the contract ID of the first bar
	 * in x_vector.
	 */
	@Override
	public void showValue(int type, int y, Vector<KLine> vector,
			Vector<KLine> x_vector, int offset, int kLine_k, Canvas canvas,
			Paint mPaint, boolean flag) {

		String MID = "MID:";
		String UPPER = "UPPER:";
		String LOWER = "LOWER:";

		// If any list is empty, the labels stay as bare names.
		if (MIDList.size() > 0 && UPPERList.size() > 0 && LOWERList.size() > 0) {
			String contractID = null;
			if (x_vector.size() > 0) {
				KLine KK = x_vector.get(0);
				contractID = KK.getContractID();
			}
			MID += FinanceHelper.formatPrice(contractID, MIDList.get(kLine_k)
					.getIntNumber());
			UPPER += FinanceHelper.formatPrice(contractID, UPPERList
					.get(kLine_k).getIntNumber());
			LOWER += FinanceHelper.formatPrice(contractID, LOWERList
					.get(kLine_k).getIntNumber());
		}

		mPaint.setColor(Color.parseColor("#3f3f3f"));
		mPaint.setTextSize(14f);
		// The title always appears. The three values are drawn at x 70, 140 and 225 only when flag
		// is set, in the same colours as their lines.
		canvas.drawText("BOLL(" + N1 + "," + N2 + ")", 0, y - 5, mPaint);

		if (flag) {
			mPaint.setColor(Color.parseColor("#b49845"));
			canvas.drawText(MID, 70, y - 5, mPaint);
			mPaint.setColor(Color.parseColor("#00961c"));
			canvas.drawText(UPPER, 140, y - 5, mPaint);
			mPaint.setColor(Color.parseColor("#393cff"));
			canvas.drawText(LOWER, 225, y - 5, mPaint);
		}

	}

}
