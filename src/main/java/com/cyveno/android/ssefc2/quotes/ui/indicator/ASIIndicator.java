/*
 * Computes a cumulative swing index over a list of K-line bars and draws it as a polyline in the
 * indicator's rectangle. calculate stores one running total per bar in ASIList. draw trims that
 * list to the bars visible for the chosen period, scales it between its own minimum and maximum,
 * and labels the axis. showValue prints the rounded total at an index, so calculate must run
 * first.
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

public class ASIIndicator extends Indicator
{

	/**
	 * One running total per input bar, in bar order; entry 0 is always 0.
	 */
	private Vector<IntFloat> ASIList = new Vector<IntFloat>();
	
	public ASIIndicator()
	{
		super();
	}

	public ASIIndicator(int iX, int iY, int iWidth, int iHeight)
	{
		super(iX, iY, iWidth, iHeight);
	}
	
	/**
	 * 获取ASI的集合
	 * 
	 */
	private Vector<IntFloat> getASIList(Vector<KLine> kline) {
		Vector<IntFloat> tempASIListValue = new Vector<IntFloat>();
		float asiItemValue = 0;	
		for (int i = 0; i < kline.size(); i++) {
			// The first bar has no previous bar to compare with, so the total starts at 0.
			if(i==0){
				IntFloat asiItem = new IntFloat();
				asiItem.setFloatNumber(0);
				asiItem.setIntNumber(0);
				tempASIListValue.add(asiItem);
			}else{
				IntFloat asiItem = new IntFloat();
				// clo is the previous close. a and b measure today's high and low against it, c
				// measures today's high against the previous low, and d is the previous bar's
				// close-to-open move.
				float clo = kline.get(i-1).getClosePrice();
				float a = Math.abs(kline.get(i).getHighPrice()-clo);
				float b = Math.abs(kline.get(i).getLowPrice()-clo);
				float c = Math.abs(kline.get(i).getHighPrice()-kline.get(i-1).getLowPrice());
				float d = Math.abs(clo-kline.get(i-1).getOpenPrice());
				
				float r ;
				// The comparisons are strict, so ties fall through to later branches; equal a and
				// c use the c formula.
				if(a>b&&a>c){
					r = a+b/2+d/4;
				}else if(b>c&&b>a){
					r = b+a/2+d/4;
				}else{
					r = c+d/4;
				}
				
				if(r==0){
					// 沿用上一项，数值不变
					asiItem = tempASIListValue.get(i-1);
				}else{
					float e = kline.get(i).getClosePrice()-clo;
					float f = kline.get(i).getClosePrice()-kline.get(i).getOpenPrice();
					float x = e+f/2+clo-kline.get(i-1).getOpenPrice();
					float k = a>b?a:b;					
					float sai =16;
					// Example: previous open 98, low 97, close 100; today open 101, high 105, low
					// 99, close 104. That gives a = 5, b = 1, c = 8, d = 2, so r = 8.5; then x = 4
					// + 1.5 + 2 = 7.5 and k = 5, so the total grows by 16 * 7.5 / 8.5 * 5, about
					// 70.59.
					asiItemValue = tempASIListValue.get(i-1).getFloatNumber()+sai*x/r*k;
				}
				
				asiItem.setFloatNumber(asiItemValue);
				asiItem.setIntNumber(Math.round(asiItemValue));
				tempASIListValue.add(asiItem);
			}
		}
		return tempASIListValue;
	}
	
	private float getMostHighValueInASI(Vector<IntFloat> ASIList)
	{
		// Seeded from index 0; an empty list returns 0.
		float ASITempValue = 0; 
		for (int j = 0; j < ASIList.size(); j++)
		{
			if (j == 0)
			{
				ASITempValue = ASIList.get(j).getFloatNumber();
			}
			else if (ASIList.get(j).getFloatNumber() > ASITempValue)
			{
				ASITempValue = ASIList.get(j).getFloatNumber(); 
			}
		}
		return ASITempValue;
	}
	
	private float getMostLowValueInRSIASI(Vector<IntFloat> ASIList)
	{
		// Seeded from index 0; an empty list returns 0.
		float ASITempValue = 0;
		for (int j = 0; j < ASIList.size(); j++)
		{
			if (j == 0)
			{
				ASITempValue = ASIList.get(j).getFloatNumber();
			}
			else if (ASIList.get(j).getFloatNumber() < ASITempValue)
			{
				ASITempValue = ASIList.get(j).getFloatNumber(); 
			}
		}
		return ASITempValue;
	}
	
	/**
	 * Returns a copy holding the klineCcount entries that end klineStart before the end when the
	 * list is longer than klineCcount, and a full copy otherwise.
	 */
	private Vector<IntFloat> subOBVList(int klineCcount,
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
	public void calculate(int param1, Vector<KLine> klineList,
			Vector<KLine> klineList1) {
		ASIList = getASIList(klineList);
	}

	@Override
	public void clearList() {
		if(ASIList.size()>0){
			ASIList.clear();
		}
	}

	/**
	 * 绘制ASI Canvas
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

		// One point per pixel column marks the vertical middle of the panel.
		for (int x = 0; x < width; x++) {
			canvas.drawPoint(X + x, Y
					+ height / 2, paint);
		}
		Vector<IntFloat> iNumberList = new Vector<IntFloat>();
		float btimespace = 0.0f;;

		// 把原list降级
		switch (period) {
		// period sets the visible bar count and the first-point offset, with period + 1 pixels per
		// bar; any other value leaves the list empty.
		case 1:
			iNumberList = subOBVList(KLineView.KLINENUMBERC1, ASIList, klineStart);
			btimespace = 0.5f;
			break;
		case 2:
			iNumberList = subOBVList(KLineView.KLINENUMBERC2, ASIList, klineStart);
			btimespace = 1.0f;
			break;
		case 3:
			iNumberList = subOBVList(KLineView.KLINENUMBERC3, ASIList, klineStart);
			btimespace = 1.5f;
			break;
		case 4:
			iNumberList = subOBVList(KLineView.KLINENUMBERC4, ASIList, klineStart);
			btimespace = 2.0f;
			break;
		default:
			btimespace = 1.5f;
			break;
		}
		float high = getMostHighValueInASI(iNumberList);
		float low = getMostLowValueInRSIASI(iNumberList);
		
		String contractID = null;		
		if (klineList.size() > 0)
			contractID = klineList.get(0)
					.getContractID();

		DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		// Value per pixel, rounded to four decimals; Locale.US keeps '.' so Float.parseFloat can
		// read it back.
		String unitString = df.format((high - low)
				/ (this.height - 1));
		System.out.println("unitString:" + unitString);
		Float unit = Float.parseFloat(unitString);
		paint.setStyle(Paint.Style.FILL);
		double widthnumber = Double.parseDouble(df
				.format((high - low) / 2)) + 0.5;
		Typeface typeface = Typeface.create("Arial", Typeface.NORMAL);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(typeface);
		paint.setTextSize(12);
		paint.setTextAlign(Paint.Align.RIGHT);
		// FinanceHelper.formatPrice formats the labels for the contract of the first bar, which is
		// null when klineList is empty: the maximum near the top, the midpoint near the middle and
		// the minimum at the bottom edge.
		canvas
				.drawText(
						FinanceHelper.formatPrice(contractID, high),
						X,
						(int) (Y
								+ height + 10 - widthnumber
								/ unit * 2), paint);
		canvas
				.drawText(
						FinanceHelper.formatPrice(contractID, (high+low)/2),
						X,
						(int) (Y
								+ height + 7 - widthnumber
								/ unit), paint);
		canvas.drawText(FinanceHelper.formatPrice(contractID, low), X,
				Y + height, paint);
		
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#b49845"));
		// Every segment is drawn, since the list holds no sentinel; y = Y + height - (value - low)
		// / unit puts low on the bottom edge.
		for (int i = 1; i < iNumberList.size(); i++) {
			IntFloat lastItem = iNumberList.get(i - 1);
			IntFloat nowItem = iNumberList.get(i);
			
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

	@Override
	public void showValue(int width, int height, Vector<KLine> klineList,
			Vector<KLine> klineList1, int period, int offSet,
			Canvas canvas, Paint paint, boolean land) {
		String ASIV = "ASI:";
		
		String contractID1 = null;
		if (klineList1.size() > 0)
			contractID1 = klineList1.get(0).getContractID();
		
		// offSet indexes the full list and must be below its size; the rounded integer goes to
		// formatPrice.
		if (ASIList.size() > 0)
		{
			String number = FinanceHelper.formatPrice(contractID1, ASIList.get(offSet).getIntNumber());
			ASIV += number;
		}
		
		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(14);
		canvas.drawText("ASI", 0, height - 5, paint);
		
		// The value is written at x = width only in landscape.
		if (land) {
			paint.setColor(Color.parseColor("#b49845"));
			canvas.drawText(ASIV, width, height - 5, paint);
		}
	}

}
