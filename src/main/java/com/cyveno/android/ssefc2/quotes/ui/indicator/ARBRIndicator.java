/*
 * Computes the AR and BR series over a 26-bar window from a list of K-line bars and draws both as
 * polylines inside the indicator's rectangle. calculate fills ARList and BRList with one entry per
 * bar and marks bars without a value with the NONE sentinel. draw trims both lists to the bars
 * visible for the chosen period, scales them between their joint minimum and maximum, and plots
 * them. showValue prints the rounded values at an index, so calculate must run before either of
 * them.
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

public class ARBRIndicator extends Indicator{

	/**
	 * One entry per input bar, in bar order; each holds the raw ratio and its rounded integer, or
	 * NONE with integer 0 where there is no ratio.
	 */
	private Vector<IntFloat> ARList = new Vector<IntFloat>();
	private Vector<IntFloat> BRList = new Vector<IntFloat>();
	
	private final int N1 = 26;
	/**
	 * Sentinel for a missing value; the drawing code tests it with == and !=, so it is only ever
	 * stored as is.
	 */
	private final float NONE = Float.MAX_VALUE;
	
	public ARBRIndicator()
	{
		super();
	}

	public ARBRIndicator(int iX, int iY, int iWidth, int iHeight)
	{
		super(iX, iY, iWidth, iHeight);
	}
	
	//两组数据中的最大值
	private float getMostHighValueInWR(Vector<IntFloat> WRListValue1,Vector<IntFloat> WRListValue2) {
		// The second list is scanned first, then the first, skipping NONE. The maximum is seeded
		// only if index 0 of the second list is a real value; otherwise it starts at 0, so
		// all-negative or all-missing input returns 0.
		float tempValue = 0;
		for (int j = 0; j < WRListValue2.size(); j++) {
			if(WRListValue2.get(j).getFloatNumber()==NONE){
				continue;
			}else{
				if (j == 0) {
					tempValue = WRListValue2.get(j).getFloatNumber();
				} else if (WRListValue2.get(j).getFloatNumber() > tempValue) {
					tempValue = WRListValue2.get(j).getFloatNumber();
				}
			}
		}
		for (int i = 0; i < WRListValue1.size(); i++) {
			if(WRListValue1.get(i).getFloatNumber()==NONE){
				continue;
			}else{
				if (WRListValue1.get(i).getFloatNumber() > tempValue) {
					tempValue = WRListValue1.get(i).getFloatNumber();
				}
			}
		}
		return tempValue;
	}
	
	//两组数据中的最小值
	private float getMostLowValueInWR(Vector<IntFloat> WRListValue1,Vector<IntFloat> WRListValue2) {
		// If the second list is empty the seed stays 0, so the result can be no higher than 0.
		float tempValue = 0;
		System.out.println("WR1周期长度："+WRListValue1.size());
		System.out.println("WR2周期长度："+WRListValue2.size());
		for (int j = 0; j < WRListValue2.size(); j++) {
			// The minimum is seeded from index 0. NONE entries are not skipped here; being
			// Float.MAX_VALUE, they simply never win a minimum.
			if(j == 0){
				tempValue = WRListValue2.get(j).getFloatNumber();
			}else{
				if (WRListValue2.get(j).getFloatNumber() < tempValue) {
					tempValue = WRListValue2.get(j).getFloatNumber();
				}	
			}
		}
		for (int i = 0; i < WRListValue1.size(); i++) {
			if (WRListValue1.get(i).getFloatNumber() < tempValue) {
				tempValue = WRListValue1.get(i).getFloatNumber();
			}
		}
		return tempValue;
	}
	
	
	private float getWRInNDays(Vector<KLine> kline, int index, int n) {
		float resultValue = 0;
		if (index >= n - 1) {
			KLine klineData = kline.get(index);
			int highPrice = klineData.getHighPrice();
			int lowPrice = klineData.getLowPrice();
			for (int j = 1; j < n; j++) {
				if (kline.get(index - j).getHighPrice() > highPrice) {
					highPrice = kline.get(index - j).getHighPrice();
				}
				lowPrice = kline.get(index - j).getLowPrice() < lowPrice ? kline
						.get(index - j).getLowPrice() : lowPrice;
			}
			int temp = highPrice - lowPrice;
			if(temp==0){
				return 0;
			}
			resultValue = (float) (highPrice - klineData.getClosePrice())
					/ temp * 100;
		}
		return resultValue;
	}
	
	private Vector<IntFloat> getWRList(Vector<KLine> kline, int param1,
			int param2) {
		// Both series are always built together; param2 only chooses which one is returned.
		Vector<IntFloat> tempARListValue = new Vector<IntFloat>();
		Vector<IntFloat> tempBRListValue = new Vector<IntFloat>();
		for (int i = 0; i < kline.size(); i++) {
			// Bars 0 and 1 get NONE in both series, through one IntFloat object shared by both
			// lists.
			if (i >= 2) {
				float ut = 0;
				float dt = 0;
				float ct = 0;
				float cd = 0;
				// The window covers the current bar and up to param1-1 earlier bars; the i >= j+1
				// test keeps bar i-j-1 in range, so at i = 2 only j = 0 and 1 run.
				for (int j = 0; j <param1; j++) {
					if(i >= (j+1)){
						ut += kline.get(i-j).getHighPrice()-kline.get(i-j).getOpenPrice();
						dt +=kline.get(i-j).getOpenPrice()-kline.get(i-j).getLowPrice();
						// Only positive a and b are added, so ct sums high minus the previous
						// close and cd sums close minus the previous low, neither ever decreasing.
						float a = kline.get(i-j).getHighPrice() - kline.get(i-j-1).getClosePrice();
						float b = kline.get(i-j).getClosePrice() - kline.get(i-j-1).getLowPrice();
						if(a>0){
							ct += a;
						}else{
							ct += 0;
						}
						if(b>0){
							cd += b;
						}else{
							cd += 0;
						}
					}
				}
				// A zero denominator gives NONE instead of a division. Example: a lone bar with
				// high 110, open 100 and low 95 gives ut = 10, dt = 5, so AR = 200.
				if(dt==0){
					IntFloat arItem = new IntFloat();
					arItem.setFloatNumber(NONE);
					arItem.setIntNumber(0);
					tempARListValue.add(arItem);
				}else{
					float arItemValue = (ut / dt)*100;
					IntFloat arItem = new IntFloat();
					arItem.setFloatNumber(arItemValue);
					arItem.setIntNumber(Math.round(arItemValue));
					tempARListValue.add(arItem);
				}
				if(cd==0){
					IntFloat arItem = new IntFloat();
					arItem.setFloatNumber(NONE);
					arItem.setIntNumber(0);
					tempBRListValue.add(arItem);
				}else{
					float brItemValue = (ct / cd)*100;
					IntFloat arItem = new IntFloat();
					arItem.setFloatNumber(brItemValue);
					arItem.setIntNumber(Math.round(brItemValue));
					tempBRListValue.add(arItem);
				}
			}else{
				IntFloat arItem = new IntFloat();
				arItem.setFloatNumber(NONE);
				arItem.setIntNumber(0);
				tempARListValue.add(arItem);
				tempBRListValue.add(arItem);
			}
		}
		if(param2 ==1){
			return tempARListValue;
		}else{
			return tempBRListValue;
		}
	}
	
	/**
	 * Returns a new list of the same IntFloat objects, cut to the klineCcount entries ending
	 * klineStart before the end. Example: 100 entries, klineCcount 60, klineStart 10 gives diff
	 * 40, removes 30 from the front and 10 from the back, and leaves indices 30 to 89. If
	 * klineStart exceeds diff the result is shorter than klineCcount; if the list is not longer
	 * than klineCcount it is copied whole.
	 */
	private Vector<IntFloat> subValueList(int klineCcount,
			Vector<IntFloat> sourceList, int klineStart) {
		Vector<IntFloat> destList = new Vector<IntFloat>();
		for (int i = 0; i < sourceList.size(); i++) {
			destList.addElement(sourceList.get(i));
		}
		if (destList.size() - klineCcount > 0) {
			int diff = destList.size() - klineCcount;
			for (int i = 0; i < diff - klineStart; i++) {
				destList.removeElementAt(0);
			}
			while (klineStart > 0) {
				destList.removeElementAt(destList.size() - 1);
				klineStart--;
			}
		}
		return destList;
	}
	
	@Override
	public void calculate(int distance, Vector<KLine> klineList, Vector<KLine> klineList1) {
		//AR = 26天内（最高价-开盘价）的总和 / 26天内（开盘价-最低价）的总和 * 100
		ARList = getWRList(klineList, N1, 1);
		
		//BR = 26天内（最高价-昨日收盘价）正值的总和 / 26天内（收盘价-昨日最低价）正值的总和 * 100
		BRList = getWRList(klineList, N1, 2);
		
	}

	@Override
	public void clearList() {
		// Clears only when both lists hold entries, since calculate fills them together.
		if(ARList.size()>0&&BRList.size()>0){
			ARList.clear();
			BRList.clear();
		}
	}

	/**
	 * 画AR BR到界面Canvas
	 */
	@Override
	public void draw(int period, Vector<KLine> klineList, Vector<KLine> klineList1, Canvas canvas, Paint paint,
			boolean land, int klineStart) {
		paint.setStyle(Paint.Style.STROKE);
		paint
				.setColor(Color.DKGRAY);

		paint.setAntiAlias(false);

		canvas.drawRect(new Rect(X, Y, X + width, Y
				+ height), paint);

		paint.setAntiAlias(true);

		for (int x = 0; x < width; x++) {
			canvas.drawPoint(X + x, Y
					+ height / 2, paint);
		}
		Vector<IntFloat> arNumberList = new Vector<IntFloat>();
		Vector<IntFloat> brNumberList = new Vector<IntFloat>();
		float btimespace = 0.0f;;
		
		// 把原list降级
		switch (period) {
		// period picks the visible bar count and the x offset of the first point, with period + 1
		// pixels per bar. Any other period leaves both lists empty, so high and low come out 0 and
		// nothing is plotted.
		case 1:
			arNumberList = subValueList(KLineView.KLINENUMBERC1, ARList, klineStart);
			brNumberList = subValueList(KLineView.KLINENUMBERC1, BRList, klineStart);
			btimespace = 0.5f;
			break;
		case 2:
			arNumberList = subValueList(KLineView.KLINENUMBERC2, ARList, klineStart);
			brNumberList = subValueList(KLineView.KLINENUMBERC2, BRList, klineStart);
			btimespace = 1.0f;
			break;
		case 3:
			arNumberList = subValueList(KLineView.KLINENUMBERC3, ARList, klineStart);
			brNumberList = subValueList(KLineView.KLINENUMBERC3, BRList, klineStart);
			btimespace = 1.5f;
			break;
		case 4:
			arNumberList = subValueList(KLineView.KLINENUMBERC4, ARList, klineStart);
			brNumberList = subValueList(KLineView.KLINENUMBERC4, BRList, klineStart);
			btimespace = 2.0f;
			break;
		default:
			btimespace = 1.5f;
			break;
		}
		// high and low span both series, so AR and BR share one vertical scale.
		float high = getMostHighValueInWR(arNumberList,brNumberList);
		float low = getMostLowValueInWR(arNumberList,brNumberList);
		// US symbols keep '.' as the decimal separator so the text parses back with
		// Float.parseFloat. unit is value per pixel: high 200, low 50 and height 101 give 1.5.
		DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		String unitString = df.format((high - low)
				/ (this.height - 1));
		System.out.println("unitString:" + unitString);
		Float unit = Float.parseFloat(unitString);

		String contractID = null;
		if (klineList.size() > 0)
			contractID = klineList.get(0)
					.getContractID();

		paint.setStyle(Paint.Style.FILL);
		// Half the range plus 0.5 places the labels. In the example it is 75.5, about 50.33
		// pixels, so the top label lands near Y + 10 and the middle one near Y + 57, showing
		// Math.round(125.5) = 126.
		double widthnumber = Double.parseDouble(df
				.format((high - low) / 2)) + 0.5;
		Typeface typeface = Typeface.create("Arial", Typeface.NORMAL);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(typeface);
		paint.setTextSize(12);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas
				.drawText(
						Integer.toString(Math.round(high)),
						X,
						(int) (Y
								+ height + 10 - widthnumber
								/ unit * 2), paint);
		canvas
				.drawText(
						Long.toString(Math.round(low + widthnumber)),
						X,
						(int) (Y
								+ height + 7 - widthnumber
								/ unit), paint);
		canvas.drawText(Integer.toString(Math.round(low)), X,
				Y + height, paint);
		
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#f297c9"));
		// Segment i runs from X + btimespace + (i-1)(period+1) one step right, at y = Y + height -
		// (value - low) / unit, so low sits on the bottom edge. An untrimmed list skips the
		// segment from index 0, and segments that start at NONE are not drawn.
		for (int i = 1; i < arNumberList.size(); i++) {
			if(arNumberList.size()==ARList.size()&&i==1){
				continue;
			}
			IntFloat lastItem = arNumberList.get(i - 1);
			IntFloat nowItem = arNumberList.get(i);
			
			if(lastItem.getFloatNumber()!=NONE){
				canvas
						.drawLine(
								X
										+ btimespace
										+ (i - 1) * (period + 1),
								Y
										+ height
										- (lastItem
												.getFloatNumber() - low)
										/ unit,
								(period + 1)
										* i
										+ (X + btimespace),
								Y
										+ height
										- (nowItem
												.getFloatNumber() - low)
										/ unit,
								paint);
			}
		}
		
		paint.setColor(Color.parseColor("#b49845"));
		// Same geometry and skipping as the AR loop, in the BR colour.
		for (int i = 1; i < brNumberList.size(); i++) {
			if(brNumberList.size()==BRList.size()&&i==1){
				continue;
			}
			IntFloat lastItem = brNumberList.get(i - 1);
			IntFloat nowItem = brNumberList.get(i);
			
			if(lastItem.getFloatNumber()!=NONE){
				canvas
						.drawLine(
								X
										+ btimespace
										+ (i - 1) * (period + 1),
								Y
										+ height
										- (lastItem
												.getFloatNumber() - low)
										/ unit,
								(period + 1)
										* i
										+ (X + btimespace),
								Y
										+ height
										- (nowItem
												.getFloatNumber() - low)
										/ unit,
								paint);
			}
		}		
	}

	@Override
	public void showValue(int width, int height, Vector<KLine> klineList,
			Vector<KLine> klineList1, int period, int offSet,
			Canvas canvas, Paint paint, boolean land) {
		String arV = "AR:";
		String brV = "BR:";
		
		// offSet indexes the full lists, not the trimmed ones, and must be below their size; a
		// NONE entry shows its stored integer 0.
		if (ARList.size() > 0&&BRList.size()>0)
		{
			String contractID1 = null;
			if (klineList1.size() > 0)
				contractID1 = klineList1.get(0).getContractID();
			arV += ARList.get(offSet).getIntNumber();
			brV += BRList.get(offSet).getIntNumber();
		}
		
		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(14);
		canvas.drawText("ARBR(26)", 0, height - 5, paint);
		
		// Current values are written only in landscape; the ARBR(26) title is always drawn.
		if (land) {
			paint.setColor(Color.parseColor("#f297c9"));
			canvas.drawText(arV, 80, height - 5, paint);
			paint.setColor(Color.parseColor("#b49845"));
			canvas.drawText(brV, 140, height - 5, paint);
		}
	}

	
	
	
}
