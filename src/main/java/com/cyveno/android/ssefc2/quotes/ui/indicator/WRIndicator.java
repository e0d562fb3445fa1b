/*
 * Computes two Williams %R series, over 9 and 3 bars, from daily K-line highs, lows and closes,
 * and draws them as a sub-chart inside the X, Y, width, height box. calculate must run first: it
 * fills WR1List and WR2List, which draw, showValue and clearList then read. draw cuts a visible
 * window from each series with subValueList and takes a vertical scale from getMostHighValueInWR
 * and getMostLowValueInWR. It then plots axis labels, dashed 20 and 80 guide lines and both
 * curves. showValue prints the title and the two values at one bar.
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

public class WRIndicator extends Indicator {

	/**
	 * One entry per day bar, index-aligned with klineDayList; leading entries hold NONE where the
	 * bar window is not yet full.
	 */
	private Vector<IntFloat> WR1List = new Vector<IntFloat>();
	private Vector<IntFloat> WR2List = new Vector<IntFloat>();
	private final int N1 = 9;
	private final int N2 = 3;
	/**
	 * Sentinel for a missing value; getWRList rounds it to Integer.MAX_VALUE, which is the int
	 * that showValue checks for.
	 */
	private final float NONE = Float.MAX_VALUE;
	
	
	
	public WRIndicator(int x,int y,int width,int height) {
		super(x,y,width,height);
	}
	public WRIndicator() {
	}
	//寻找WR区间的最大值
	private float getMostHighValueInWR(Vector<IntFloat> WRMaxList1,Vector<IntFloat> WRMaxList2){
		// The result is the larger of 80 and the biggest non-NONE value. If element 0 of
		// WRMaxList2 is NONE, the running maximum simply starts at 0, and WR values are not
		// negative while the close is at or below the window high.
		float MaxNumber = 0;
		 for(int i = 0;i < WRMaxList2.size(); i++)
			 if(WRMaxList2.get(i).getFloatNumber() != NONE){
		      if(i == 0)
		    	  MaxNumber = WRMaxList2.get(i).getFloatNumber();
		      else {
				if( WRMaxList2.get(i).getFloatNumber() > MaxNumber)
					MaxNumber =  WRMaxList2.get(i).getFloatNumber() ;
			 }
		 }
		 for(int i = 0;i < WRMaxList1.size(); i++){
			 if(WRMaxList1.get(i).getFloatNumber() != NONE)
			 if(WRMaxList1.get(i).getFloatNumber()  >  MaxNumber)
				 MaxNumber = WRMaxList1.get(i).getFloatNumber() ;
		 }
		 //限定上限值最小为80
		 if(MaxNumber < 80)
			 MaxNumber = 80;
			return MaxNumber;		
	}
	//寻找WR区间最小的值
	private float getMostLowValueInWR(Vector<IntFloat> WRMinList1,Vector<IntFloat> WRMinList2){
		// NONE entries are not skipped here, but as Float.MAX_VALUE they never lower the minimum,
		// and an empty WRMinList2 leaves the seed at 0. Capping the result at 20 keeps the 20
		// guide line inside the scale.
		float minNumber = 0;
		System.out.println("WR1周期长度："+WRMinList1.size());
		System.out.println("WR2周期长度："+WRMinList2.size());
		for (int i = 0; i < WRMinList2.size(); i++) {
				// The running minimum is seeded from the element at index 0, and later entries
				// are compared against it.
				if (i == 0)
					minNumber = WRMinList2.get(i).getFloatNumber();
				else {
					if (WRMinList2.get(i).getFloatNumber() < minNumber)
						minNumber = WRMinList2.get(i).getFloatNumber();
				}
		}

		for (int i = 0; i < WRMinList1.size(); i++) {
				if (WRMinList1.get(i).getFloatNumber() < minNumber)
					minNumber = WRMinList1.get(i).getFloatNumber();
		}
		//限定下限值最大为20
		if(minNumber > 20)
			minNumber = 20;
		return minNumber;
	}
	private float getWRInNDays(Vector<KLine> ItemBasicDataList,
			int currentPoint,int WR_Number){
		float WRValue = NONE;
		int highPrice;
		int lowPrice;
		int RangePrice;
		// Needs WR_Number bars ending at currentPoint, so for N1 = 9 the first real value is at
		// index 8 and every earlier index returns NONE.
		if(currentPoint >= WR_Number - 1){
			KLine ItemBasicData = ItemBasicDataList.get(currentPoint );
			highPrice =  ItemBasicData.getHighPrice();//D日最高
			lowPrice =  ItemBasicData.getLowPrice();//D日最低
     		// Widens the range over the WR_Number - 1 earlier bars, so highPrice and lowPrice end
     		// up as the extremes of the whole window.
     		for(int i = 1 ; i< WR_Number;i++){
			if(ItemBasicDataList.get(currentPoint - i ).getHighPrice() > highPrice)
				highPrice = ItemBasicDataList.get(currentPoint - i ).getHighPrice();
			if(ItemBasicDataList.get(currentPoint - i ).getLowPrice() < lowPrice)
				lowPrice = ItemBasicDataList.get(currentPoint - i ).getLowPrice();
			else
				lowPrice = lowPrice;
		}
		    // Example: window high 110, low 90 and close 100 give (110 - 100) / 20 * 100 = 50. The
		    // numerator is cast to float before dividing, so the int prices are not truncated.
		    RangePrice = highPrice - lowPrice;
		    // A flat window, where high equals low, yields 0 instead of dividing by zero.
		    if(RangePrice == 0) WRValue = 0;
		    else
				WRValue = (float)(highPrice -ItemBasicData.getClosePrice())/(highPrice - lowPrice) * 100 ;
	}
			return WRValue;
		
	}
	private Vector<IntFloat> getWRList(Vector<KLine> ItemBasicDataList,int Numbers){
		Vector<IntFloat> bDataIntFloat = new Vector<IntFloat>();
		float WRValue = 0;
		int WRInt = 0;
		IntFloat bDataIntFloatItem;
		for(int i = 0; i < ItemBasicDataList.size(); i++){
			// Index 0 is always NONE, even when Numbers is 1, and its int part is 0 rather than
			// Integer.MAX_VALUE.
			if(i == 0){
				bDataIntFloatItem = new IntFloat();
				bDataIntFloatItem.setFloatNumber(NONE);
			    bDataIntFloatItem.setIntNumber(0);
				bDataIntFloat.add(bDataIntFloatItem);				
			}
			else{
				WRValue = getWRInNDays(ItemBasicDataList,i,Numbers);
				// Math.round of NONE saturates to Integer.MAX_VALUE, so the int copy keeps a
				// matching sentinel.
				WRInt = Math.round(WRValue);				
				bDataIntFloatItem = new IntFloat();
				bDataIntFloatItem.setFloatNumber(WRValue);
				bDataIntFloatItem.setIntNumber(WRInt);
				bDataIntFloat.add(bDataIntFloatItem);
			}
		}
		return bDataIntFloat;	}
	
	/**
	 * Returns a new Vector holding the same IntFloat objects. When the input is longer than
	 * dataSize, it keeps dataSize entries ending KLineIndex before the last. Example: 100 entries,
	 * dataSize 60 and KLineIndex 10 drop 30 from the front and 10 from the back, keeping indices
	 * 30 to 89.
	 */
	private Vector<IntFloat> subValueList(int dataSize, Vector<IntFloat> BDataIntFloatList,
			int KLineIndex) {

		Vector<IntFloat> subValue = new Vector<IntFloat>();

		for (int i = 0; i < BDataIntFloatList.size(); i++) {

			subValue.addElement(BDataIntFloatList.get(i));
		}

		// A list no longer than dataSize comes back whole and KLineIndex is ignored. If KLineIndex
		// exceeds the surplus, nothing is dropped from the front and the result is shorter than
		// dataSize.
		if (subValue.size() - dataSize > 0) {
			int subLengs = subValue.size() - dataSize;
			for (int i = 0; i < subLengs- KLineIndex; i++) {

				subValue.removeElementAt(0);

			}
			if (KLineIndex > 0) {

				for (int i = 0; i < KLineIndex; i++) {

					subValue.removeElementAt(subValue.size() - 1);
				}

			}
			return subValue;

		} else {
			return subValue;
		}
	}
	/**
	 * Only klineDayList is read, so both series always match its length.
	 */
	@Override
	public void calculate(int stockType, Vector<KLine> klineDayList,Vector<KLine> klineMinuteList) {
		WR1List = getWRList(klineDayList,N1);
		WR2List = getWRList(klineDayList,N2);
		
	}

	@Override
	public void clearList() {
		// Clears nothing unless both lists hold entries.
		if (WR1List.size() > 0 && WR2List.size() > 0) {
			WR1List.clear();
			WR2List.clear();
		}

	}

	@Override
	public void draw(int index, Vector<KLine> klineDayList,
			Vector<KLine> klineMinuteList, Canvas canvas, Paint paint,
			boolean isDrawLine, int position) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		// 外框
		paint.setAntiAlias(false);
		canvas.drawRect(new Rect(X, Y, X + width, Y + height), paint);

		// 横线组
		paint.setAntiAlias(true);
		// Marks the middle row with one point per pixel across the width.
		for (int i = 0; i < width; i++) {
			canvas.drawPoint(X + i, Y + height / 2, paint);
		}
		Vector<IntFloat> WRMaxList1 = new Vector<IntFloat>();
		Vector<IntFloat> WRMaxList2 = new Vector<IntFloat>();
		float calibrationLineNumber = 1.5F;

		// index selects the zoom level: the window size from KLineView and the x offset of the
		// first point, with points index + 1 pixels apart. Any other index leaves both windows
		// empty, so no curve is drawn.
		if (index == 1) {
			// 窗口大小，绘制k线的正中心位置
			WRMaxList1 = subValueList(KLineView.KLINENUMBERC1,
					WR1List,
					position);
			WRMaxList2 = subValueList(KLineView.KLINENUMBERC1,
					WR2List,
					position);
			calibrationLineNumber = 0.5F;
		}

		else if (index == 2) {
			WRMaxList1 = subValueList(KLineView.KLINENUMBERC2,
					WR1List,
					position);
			WRMaxList2 = subValueList(KLineView.KLINENUMBERC2,
					WR2List,
					position);
			calibrationLineNumber = 1.0F;
		}

		else if (index == 3) {

			WRMaxList1 = subValueList(KLineView.KLINENUMBERC3,
					WR1List,
					position);
			WRMaxList2 = subValueList(KLineView.KLINENUMBERC3,
					WR2List,
					position);

			calibrationLineNumber = 1.5F;
		}

		else if (index == 4) {

			WRMaxList1 = subValueList(KLineView.KLINENUMBERC4,
					WR1List,
					position);
			WRMaxList2 = subValueList(KLineView.KLINENUMBERC4,
					WR2List,
					position);
			calibrationLineNumber = 2.0F;
		}
		
		float mostHighValue = 0;
		float mostLowValue = 0;
		 // When the window covers the whole list, the scale is taken from copies trimmed by one
		 // more element so the leading NONE entry does not affect the scale.
		 if(WRMaxList1.size() == WR1List.size()
					&& WR1List.size() != 0){
			 Vector<IntFloat> scaleList1 = subValueList(WR1List.size() - 1, WRMaxList1, 0);
			 Vector<IntFloat> scaleList2 = subValueList(WR2List.size() - 1, WRMaxList2, 0);
			 mostHighValue = getMostHighValueInWR(scaleList1,scaleList2);
			 mostLowValue = getMostLowValueInWR(scaleList1,scaleList2);
		 }		 	
			else{
				mostHighValue = getMostHighValueInWR(WRMaxList1,WRMaxList2);
				mostLowValue = getMostLowValueInWR(WRMaxList1,WRMaxList2);
			}		
		
	    //字符串格式化器，四舍五入到小数点后四位
		DecimalFormat gridLenPattern = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		// gridLenFloat is WR units per pixel, rounded to four decimals with US symbols so that
		// Float.parseFloat reads the dot. Example: high 100, low 0 and height 101 give 100 / 100 =
		// 1.0000, so WR 20 sits 20 pixels above the bottom edge.
		float gridLen = mostHighValue - mostLowValue;
		String gridLenString = gridLenPattern.format(gridLen/(height-1));
		System.out.println("unitString:" + gridLenString);
		Float gridLenFloat = Float.parseFloat(gridLenString);
		
		//既定数据的中间参考值
				double referenceValue = Double.parseDouble(gridLenPattern.format(gridLen/2f))+0.5D;
				Typeface typeFace = Typeface.create("Arial", Typeface.NORMAL);
				paint.setAntiAlias(true);
		        paint.setColor(Color.GRAY);
		        paint.setTypeface(typeFace);
		        paint.setTextSize(12);

		        paint.setTextAlign(Paint.Align.RIGHT);//设置文字输出方式，右对齐
		        paint.setStyle(Paint.Style.FILL);
		        
		        // In that example referenceValue is 50 + 0.5 = 50.5, so the middle label reads 50
		        // at Y + 57 and the top label is drawn at Y + 10.
		        canvas.drawText(Integer.toString((int)mostHighValue), X
						,(int) (Y+height+10-referenceValue/gridLenFloat*2 )  , paint);
		        canvas.drawText(Integer.toString((int)(mostLowValue + referenceValue)), X
						,(int) (Y+height+7-referenceValue/gridLenFloat)  , paint);		         
		        canvas.drawText(Integer.toString((int)mostLowValue), X
						, Y+height, paint);
		        
				paint.setTextAlign(Paint.Align.LEFT);//文字输出方式左对齐
				paint.setStyle(Paint.Style.STROKE);
				// Each guide line is drawn as dashes from X + i to X + i + 2, one every 4 pixels.
				// They use the same mapping as the curves, and since low is at most 20 and high at
				// least 80, both levels stay within the scale.
				paint.setColor(Color.parseColor("#ac1917"));
				//情绪线20
				for (int i = 0; i < width; i = i + 3 + 1)
					canvas.drawLine(X + i, Y+height-(20 - mostLowValue) / gridLenFloat, 
							X + i + 2	, Y+height-(20 - mostLowValue) / gridLenFloat
							, paint);
				//情绪线80
				for (int i = 0; i < width; i = i + 3 + 1)
					canvas.drawLine(X + i, Y+height-(80 - mostLowValue) / gridLenFloat, 
							X + i + 2	, Y+height-(80 - mostLowValue) /gridLenFloat
							, paint);
					paint.setAntiAlias(true);		 
		//开始画曲线
		paint.setColor(Color.parseColor("#f297c9"));
		 // Each segment joins point i - 1 to point i, and point i lies at X +
		 // calibrationLineNumber + i * (index + 1). The i == 1 skip applies only when the window
		 // is the whole list. A NONE start point is skipped, and because NONE only fills leading
		 // entries, a real start always has a real end.
		 for(int i = 1 ; i< WRMaxList1.size();i++){
			 if(WRMaxList1.size() == WR1List.size() &&
					 i == 1)
					continue;
			 if(WRMaxList1.get(i - 1).getFloatNumber() != NONE)
			 canvas.drawLine(X + calibrationLineNumber + (i - 1) * (index + 1), 
				 	Y+height-(WRMaxList1.get(i - 1).getFloatNumber() - mostLowValue) / gridLenFloat, 
					(index + 1) * i + (X + calibrationLineNumber)	, Y+height-(WRMaxList1.get(i).getFloatNumber() - mostLowValue) / gridLenFloat
					, paint);				 		
		 }		 
		 // Same plotting for the 3-bar series, in the colour that showValue uses for its value
		 // label.
		 paint.setColor(Color.parseColor("#b49845"));
		 for(int i = 1 ; i< WRMaxList2.size();i++){
			 if(WRMaxList2.size() == WR2List.size() &&
					 i == 1)
					continue;
			 if(WRMaxList2.get(i - 1).getFloatNumber() != NONE)
			 canvas.drawLine(X + calibrationLineNumber + (i - 1) * (index + 1), 
				 	Y+height-(WRMaxList2.get(i - 1).getFloatNumber() - mostLowValue) / gridLenFloat, 
					(index + 1) * i + (X + calibrationLineNumber)	, Y+height-(WRMaxList2.get(i).getFloatNumber() - mostLowValue) / gridLenFloat
					, paint);				 		
		 }		 
		
		
	}

	@Override
	public void showValue(int symbolPosition, int upper,
			Vector<KLine> klineDayList, Vector<KLine> klineMinuteList,
			int type, int currentPoint, Canvas canvas, Paint paint,
			boolean isDrawLine) {
		String WR1String;
		String WR2String;

		if (WR1List.size() > 0
				&& WR2List.size() > 0) {
			if (klineMinuteList.size() > 0) {
				klineMinuteList.get(0).getContractID();
			}

			int WRValue1 = 0;
			int WRValue2 = 0;


			// currentPoint must index both lists; an entry still holding the rounded NONE sentinel
			// is shown as 0.
			if (WR1List.get(currentPoint).getIntNumber() != Integer.MAX_VALUE) {

				WRValue1 = WR1List
						.get(currentPoint).getIntNumber();
			}
			if (WR2List.get(currentPoint).getIntNumber() != Integer.MAX_VALUE) {

				WRValue2 = WR2List
						.get(currentPoint).getIntNumber();
			}
				WR1String = "WR1:" + WRValue1;
				WR2String = "WR2:" + WRValue2;
		} else {
			// Before calculate, or after clearList, only the labels are drawn, without values.
			WR2String = "WR2:";
			WR1String = "WR1:";
		}

		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(14);
		// The title is always drawn, and the values only when isDrawLine is set, each in the
		// colour of its curve.
		canvas.drawText("WR(9,3)", 0, upper-5, paint);
		if (isDrawLine) {
			paint.setColor(Color.parseColor("#f297c9"));
			canvas.drawText(WR1String, 80, upper-5, paint);
			paint.setColor(Color.parseColor("#b49845"));
			canvas.drawText(WR2String, 140, upper-5, paint);
		}
	}

}
