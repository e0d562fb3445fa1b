/*
 * Computes three relative strength index series, over 6, 12 and 24 days, from every K-line and
 * draws them in a chart sub-panel. calculate fills the three list fields that draw and showValue
 * read, so it must run first. draw cuts the visible stretch out of each series and finds one
 * shared vertical range for all three. It then draws axis labels and reference lines at 20 and 80
 * and joins each series' points with coloured segments. showValue prints the three values for one
 * selected candle, rounded to two decimals.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.ui.KLineView;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

public class RSIIndicator extends Indicator {
	private final int N1 = 6;// 相对强弱指数1的N日
	/**
	 * Each list has one entry per K-line, in allKLines order.
	 */
	private Vector<IntFloat> RSI1List = new Vector<IntFloat>();// 相对强弱指数1列表
	private final int N2 = 12;// 相对强弱指数2的N日
	private Vector<IntFloat> RSI2List = new Vector<IntFloat>();// 相对强弱指数2列表
	private final int N3 = 24;// 相对强弱指数3的N日
	private Vector<IntFloat> RSI3List = new Vector<IntFloat>();// 相对强弱指数3列表
	
	public RSIIndicator() {
		super();
	}
	public RSIIndicator(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	//找出RSI3条线的各个值中最大值
	private float getMostHighValueInRSI(Vector<IntFloat> RSIList1,Vector<IntFloat> RSIList2,Vector<IntFloat> RSIList3) {
		float MostHighValueInRSI = 0;
		for (int i = 0; i < RSIList1.size(); i++) {
			// Only the first list seeds the value and the other two just compare against it, so an
			// empty first list makes them start from 0.
			if (i == 0) {
				MostHighValueInRSI = RSIList1.get(i).getFloatNumber();
			} else {
				if (RSIList1.get(i).getFloatNumber() > MostHighValueInRSI) {
					MostHighValueInRSI = RSIList1.get(i).getFloatNumber();
				}
			}
		}
		for(int i = 0; i<RSIList2.size();i++){
			if(RSIList2.get(i).getFloatNumber()>MostHighValueInRSI){
				MostHighValueInRSI = RSIList2.get(i).getFloatNumber();
			}
		}
		for(int i = 0; i<RSIList3.size();i++){
			if(RSIList3.get(i).getFloatNumber()>MostHighValueInRSI){
				MostHighValueInRSI = RSIList3.get(i).getFloatNumber();
			}
		}
		// The high bound is raised to at least 80, and the low bound below is clamped into 0 to
		// 20. The plotted range therefore always contains both reference lines drawn at 20 and 80.
		if(MostHighValueInRSI<80){
			MostHighValueInRSI = 80;
		}
		return MostHighValueInRSI;
	}
	//找出RSI3条线的各个值中最小值
	private float getMostLowValueInRSI(Vector<IntFloat> RSIList1,Vector<IntFloat> RSIList2,Vector<IntFloat> RSIList3) {
		float MostLowValueInRSI = 0;
		for (int i = 0; i < RSIList1.size(); i++) {
			if (i == 0) {
				MostLowValueInRSI = RSIList1.get(i).getFloatNumber();
			} else {
				if (RSIList1.get(i).getFloatNumber() < MostLowValueInRSI) {
					MostLowValueInRSI = RSIList1.get(i).getFloatNumber();
				}
			}
		}
		for(int i = 0; i<RSIList2.size();i++){
			if(RSIList2.get(i).getFloatNumber()<MostLowValueInRSI){
				MostLowValueInRSI = RSIList2.get(i).getFloatNumber();
			}
		}
		for(int i = 0; i<RSIList3.size();i++){
			if(RSIList3.get(i).getFloatNumber()<MostLowValueInRSI){
				MostLowValueInRSI = RSIList3.get(i).getFloatNumber();
			}
		}
		if(MostLowValueInRSI<0){
			MostLowValueInRSI = 0;
		}
		if(MostLowValueInRSI>20){
			MostLowValueInRSI = 20;
		}
		return MostLowValueInRSI;
	}

	// 得到某一天的RS值(上涨总和/下跌总和)
	private float getRSInNDays(Vector<KLine> myKLineList, int j, int N) {
		// Sums rises and falls over the N day-to-day close changes ending at index j; a zero
		// change counts as a rise but adds nothing. Example: closes 10, 12, 11, 14 with j = 3 and
		// N = 6 shorten N to 3. That gives rises 2 + 3 = 5 and falls 1, so the ratio is 5.
		int buyUp = 0;// sum of price rises
		int sellUp = 0;// sum of price falls
		// Near the start there are fewer than N earlier bars, so the window shrinks to j changes
		// and index i - 1 never drops below 0. j must be at least 1.
		if (j < N) {
			N = j;
		}
		for (int i = j; i > j - N; i--) {
			int D = myKLineList.get(i).getClosePrice()
					- myKLineList.get(i - 1).getClosePrice();
			if (D >= 0) {
				buyUp = buyUp + D;
			} else {
				sellUp = sellUp - D;
			}
		}
		// With no falls the ratio would divide by zero, so returning 1e9 makes the RSI come out as
		// practically 100.
		if (sellUp == 0) {
			return 1000000000;
		}
		return buyUp / (float) sellUp;
	}

	// 得到某个周期的RSI列表
	private Vector<IntFloat> getRSXList(Vector<KLine> myKLineList, int N) {
		Vector<IntFloat> RSI = new Vector<IntFloat>();
		for (int j = 0; j < myKLineList.size(); j++) {
			// Index 0 gets 0 because it has no earlier close to measure a change from.
			if (j == 0) {
				IntFloat tmpRSI = new IntFloat();
				tmpRSI.setFloatNumber(0);
				tmpRSI.setIntNumber(0);
				RSI.add(tmpRSI);
			} else {
				float X = getRSInNDays(myKLineList, j, N);
				// Converts the ratio X to a 0 to 100 scale: ratio 5 gives about 83.33, and ratio 0
				// (only falls in the window) gives 0.
				float dataFloat = 100 * X / (X + 1);
				IntFloat tmpRSI = new IntFloat();
				tmpRSI.setFloatNumber(dataFloat);
				tmpRSI.setIntNumber(Math.round(dataFloat));
				RSI.add(tmpRSI);
			}
		}
		return RSI;
	}
	/**
	 * Keeps the visibleKLineNumbers entries that end offSet entries before the last one. The list
	 * is returned whole when it is not longer than the window. Only the back is trimmed when
	 * offSet exceeds the surplus.
	 */
	private Vector<IntFloat> subRSIList(int visibleKLineNumbers,
			Vector<IntFloat> RSIList, int offSet) {
		Vector<IntFloat> subRSIList = new Vector<IntFloat>();
		for (int j = 0; j < RSIList.size(); j++) {
			subRSIList.addElement(RSIList.get(j));
		}
		int requiredElementSize = subRSIList.size() - visibleKLineNumbers;
		if (requiredElementSize > 0) {
			int prevElementNum = requiredElementSize;
			int firstValueIndex = prevElementNum - offSet;
			for (int m = 0; m < firstValueIndex; m++) {
				subRSIList.removeElementAt(0);
			}
			int lastValueIndex = offSet;
			for (int n = 0; n < lastValueIndex; n++) {
				subRSIList.removeElementAt(subRSIList.size() - 1);
			}
			return subRSIList;
		} else {
			return subRSIList;
		}
	}
	@Override
	public void draw(int visibleKLineNumbers, Vector<KLine> allKLines,
			Vector<KLine> visibleKLines, Canvas canvas, Paint paint, boolean isSelected, int offSet) {
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(false);
		/*灰色边框*/
		canvas.drawRect(new Rect(X, Y, X + width, Y + height), paint);
		paint.setAntiAlias(true);
		//中间横向的虚线
		for (int n = 0; n < width; n++) {
			canvas.drawPoint(X + n, Y + height / 2, paint);
		}
		//子相对强弱指数线列表1
		Vector<IntFloat> subRSI1List = new Vector<IntFloat>();
		//子相对强弱指数线列表2
		Vector<IntFloat> subRSI2List = new Vector<IntFloat>();
		//子相对强弱指数线列表3
		Vector<IntFloat> subRSI3List = new Vector<IntFloat>();
		// Half the candle width in pixels, which centres the points.
		float startX = DPUtil.Dp2Px(FQApp.instance, visibleKLineNumbers) / 2f;
		// Only zoom levels 1 to 4 pick a window size. Any other value leaves all three slices
		// empty, so nothing but the frame, labels and reference lines is drawn.
		if (visibleKLineNumbers == 1) {
			subRSI1List = subRSIList(KLineView.KLINENUMBERC1,
					RSI1List, offSet);
			subRSI2List = subRSIList(KLineView.KLINENUMBERC1,
					RSI2List, offSet);
			subRSI3List = subRSIList(KLineView.KLINENUMBERC1,
					RSI3List, offSet);
		} else if (visibleKLineNumbers == 2) {
			subRSI1List = subRSIList(KLineView.KLINENUMBERC2,
					RSI1List, offSet);
			subRSI2List = subRSIList(KLineView.KLINENUMBERC2,
					RSI2List, offSet);
			subRSI3List = subRSIList(KLineView.KLINENUMBERC2,
					RSI3List, offSet);
		} else if (visibleKLineNumbers == 3) {
			subRSI1List = subRSIList(KLineView.KLINENUMBERC3,
					RSI1List, offSet);
			subRSI2List = subRSIList(KLineView.KLINENUMBERC3,
					RSI2List, offSet);
			subRSI3List = subRSIList(KLineView.KLINENUMBERC3,
					RSI3List, offSet);
		} else if (visibleKLineNumbers == 4) {
			subRSI1List = subRSIList(KLineView.KLINENUMBERC4,
					RSI1List, offSet);
			subRSI2List = subRSIList(KLineView.KLINENUMBERC4,
					RSI2List, offSet);
			subRSI3List = subRSIList(KLineView.KLINENUMBERC4,
					RSI3List, offSet);
		}
		
		float myMostHighValueInRSI = 0;
		float myMostLowValueInRSI = 0;
		int alreadyTouch = DPUtil.Dp2Px(FQApp.instance, visibleKLineNumbers);//蜡烛宽度(px)
		int kLineWidth = DPUtil.Dp2Px(FQApp.instance, 1);//蜡烛间距(px)
		// When the slice is the whole series, nothing was trimmed. The extremes are then taken
		// from a slice one entry shorter, which with offSet 0 drops the leading 0 placeholder so
		// it does not pull the low bound to 0.
		if (subRSI1List.size() == RSI1List.size()&&RSI1List.size()!=0) {// 子列表为完整列表时,少算一天
			Vector<IntFloat> subRSI1List1 = subRSIList(
					RSI1List.size() - 1, subRSI1List, offSet);
			Vector<IntFloat> subRSI2List1 = subRSIList(
					RSI2List.size() - 1, subRSI2List, offSet);
			Vector<IntFloat> subRSI3List1 = subRSIList(
					RSI3List.size() - 1, subRSI3List, offSet);
			myMostHighValueInRSI = getMostHighValueInRSI(subRSI1List1,subRSI2List1,subRSI3List1);
			myMostLowValueInRSI = getMostLowValueInRSI(subRSI1List1,subRSI2List1,subRSI3List1);
		} else {
			myMostHighValueInRSI = getMostHighValueInRSI(subRSI1List,subRSI2List,subRSI3List);
			myMostLowValueInRSI = getMostLowValueInRSI(subRSI1List,subRSI2List,subRSI3List);
		}
		
		DecimalFormat decimalFormat = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		// This is the value range per pixel row, rounded to four decimals. Locale.US keeps a dot
		// as the decimal separator so that parseFloat can read it back whatever the device locale.
		String unitString = decimalFormat.format((myMostHighValueInRSI
				- myMostLowValueInRSI)
				/ (height - 1));
		System.out.println("unitString:" + unitString);
		Float unit = Float.parseFloat(unitString);
		Double unitMinShow = Double.parseDouble(decimalFormat
				.format((myMostHighValueInRSI - myMostLowValueInRSI) / 2));
		Typeface font = Typeface.create("Arial", Typeface.NORMAL);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(font);
		paint.setTextSize(DPUtil.sp2px(FQApp.instance,10));
		paint.setTextAlign(Align.RIGHT);
		paint.setStyle(Style.FILL);
		// The labels show the high bound near the top, the integer midpoint at mid-height and the
		// low bound at the bottom. The cast applies to the sum before the division, so bounds 80
		// and 15 label the middle as 47.
		canvas.drawText(Integer.toString((int) myMostHighValueInRSI), X, Y + DPUtil.Dp2Px(FQApp.instance, 7), paint);
		canvas.drawText(Integer.toString((int) (myMostHighValueInRSI + myMostLowValueInRSI) / 2), X, Y
				+ height / 2 + DPUtil.Dp2Px(FQApp.instance, 3), paint);
		canvas.drawText(Integer.toString((int) myMostLowValueInRSI), X, Y + height, paint);

		paint.setTextAlign(Align.LEFT);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.parseColor("#ac1917"));
		// The lines at RSI 20 and 80 run from the panel's left edge to the centre of the last
		// visible candle, X + w/2 + (w + gap) * (count - 1), where w is the candle width and gap
		// is the 1 dp spacing.
		canvas.drawLine(X, Y + height-(20.0f-myMostLowValueInRSI)/unit,X+alreadyTouch/2+(alreadyTouch+kLineWidth)*(visibleKLines.size()-1),Y + height-(20.0f-myMostLowValueInRSI)/unit, paint);
		canvas.drawLine(X, Y + height-(80.0f-myMostLowValueInRSI)/unit,X+alreadyTouch/2+(alreadyTouch+kLineWidth)*(visibleKLines.size()-1),Y + height-(80.0f-myMostLowValueInRSI)/unit, paint);
		
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#b49845"));
		// Points step by one candle width plus the gap. A value at the low bound maps to the panel
		// bottom, and each RSI point above it rises 1 / unit pixels.
		for (int j = 1; j < subRSI1List.size(); j++) {
			// When the whole series is shown, the first segment, from the 0 placeholder to the
			// first real value, is skipped so that the line does not climb up from the bottom.
			if(subRSI1List.size()==RSI1List.size()&&j==1){
			
			}else{
				IntFloat prevElement = subRSI1List.get(j - 1);
				IntFloat currElement = subRSI1List.get(j);
				canvas.drawLine(X + startX + (j - 1) * (alreadyTouch+kLineWidth),
						Y + height-(prevElement.getFloatNumber()-myMostLowValueInRSI)/unit,
						X + startX + (j) * (alreadyTouch+kLineWidth),Y + height-(currElement.getFloatNumber()-myMostLowValueInRSI)/unit,paint);
			}
		}
		
		paint.setColor(Color.parseColor("#00961c"));
		// The 12-day and 24-day series are drawn with the same geometry and the same skip rule,
		// differing only in colour.
		for (int k = 1; k < subRSI2List.size(); k++) {
			if(subRSI2List.size()==RSI2List.size()&&k==1){
			
			}else{
				IntFloat prevElement = subRSI2List.get(k - 1);
				IntFloat currElement = subRSI2List.get(k);
				canvas.drawLine(X + startX + (k - 1) * (alreadyTouch+kLineWidth),
						Y + height-(prevElement.getFloatNumber()-myMostLowValueInRSI)/unit,
						X + startX + (k) * (alreadyTouch+kLineWidth),Y + height-(currElement.getFloatNumber()-myMostLowValueInRSI)/unit,paint);
			}
		}
		
		paint.setColor(Color.parseColor("#393cff"));
		for (int l = 1; l < subRSI3List.size(); l++) {
			if(subRSI3List.size()==RSI3List.size()&&l==1){
			
			}else{
				IntFloat prevElement = subRSI3List.get(l - 1);
				IntFloat currElement = subRSI3List.get(l);
				canvas.drawLine(X + startX + (l - 1) * (alreadyTouch+kLineWidth),
						Y + height-(prevElement.getFloatNumber()-myMostLowValueInRSI)/unit,
						X + startX + (l) * (alreadyTouch+kLineWidth),Y + height-(currElement.getFloatNumber()-myMostLowValueInRSI)/unit,paint);
			}
		}
	}

	@Override
	public void calculate(int fromDate, Vector<KLine> allKLines,
			Vector<KLine> visibleKLines) {
		RSI1List = getRSXList(allKLines, N1);
		RSI2List = getRSXList(allKLines, N2);
		RSI3List = getRSXList(allKLines, N3);
	}

	@Override
	public void clearList() {
		// Clears only when all three lists hold data; if any one of them is empty, none is
		// cleared.
		if (RSI1List.size() > 0 && RSI2List.size() > 0 && RSI3List.size() > 0) {
			RSI1List.clear();
			RSI2List.clear();
			RSI3List.clear();
		}
	}
	@Override
	public void showValue(int dataTextColor,int height, Vector<KLine> allKLines,
			Vector<KLine> visibleKLines,int k, int currentKLineNumber, Canvas canvas,
			Paint paint, boolean isSelected) {
		/*显示数据*/
		String RSI1String = "RSI1:";
		String RSI2String = "RSI2:";
		String RSI3String = "RSI3:";
		// currentKLineNumber indexes the full series, not the drawn slice, and must be below the
		// lists' size. Until calculate has filled them, the labels stay bare.
		if(RSI1List.size()>0&&RSI2List.size()>0&&RSI3List.size()>0){
			if(visibleKLines.size()>0){
				visibleKLines.get(0).getContractID();
			}
			// BigDecimal with HALF_UP rounds each value to two decimals for display, so 83.3333
			// becomes 83.33.
			float dataFloat = new BigDecimal(RSI1List.get(currentKLineNumber).getFloatNumber())
			.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			RSI1String+=dataFloat;
			float dataFloat1 = new BigDecimal(RSI2List.get(currentKLineNumber).getFloatNumber())
			.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			RSI2String+=  dataFloat1;
			float dataFloat2 = new BigDecimal(RSI3List.get(currentKLineNumber).getFloatNumber())
			.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			RSI3String+= dataFloat2;
		}
		//已知指标标题
		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(DPUtil.sp2px(FQApp.instance,10));
		canvas.drawText("RSI(6,12,24)", 0, height - DPUtil.Dp2Px(FQApp.instance, 5), paint);
		// Only a selected panel shows the values, each in its series' colour at fixed offsets of
		// 80, 155 and 230 dp from the left.
		if(isSelected){
			// RSI1数据
			paint.setColor(Color.parseColor("#b49845"));
			canvas.drawText(RSI1String, DPUtil.Dp2Px(FQApp.instance, 80), height - DPUtil.Dp2Px(FQApp.instance, 5), paint);
			paint.setColor(Color.parseColor("#00961c"));
			canvas.drawText(RSI2String, DPUtil.Dp2Px(FQApp.instance, 155), height - DPUtil.Dp2Px(FQApp.instance, 5), paint);	
			paint.setColor(Color.parseColor("#393cff"));
			canvas.drawText(RSI3String, DPUtil.Dp2Px(FQApp.instance, 230), height - DPUtil.Dp2Px(FQApp.instance, 5), paint);
		}
		
	}
}
