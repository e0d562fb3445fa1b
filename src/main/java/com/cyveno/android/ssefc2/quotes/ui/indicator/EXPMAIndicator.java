/*
 * Computes four exponential moving averages of closing prices (periods 5, 10, 20 and 60) and draws
 * them over price bars inside the indicator's rectangle. calculate must run first; it rebuilds the
 * four series, which draw and showValue then read. draw cuts each series to a visible window with
 * subValueList and takes a vertical range that covers both the averages and the bar prices. It
 * then maps every value to a pixel row through one price-per-pixel unit. showValue writes the
 * title and the average values at the selected bar.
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

public class EXPMAIndicator extends Indicator {

	
	private final int N1 = 10;
	private final int N2 = 2;
	/**
	 * The four series hold one entry per bar of the kLineList last passed to calculate, in the
	 * same order; calculate replaces them and clearList empties them.
	 */
	private Vector<IntFloat> PriceM5ValueList = new Vector<IntFloat>();
	private Vector<IntFloat> PriceM10ValueList = new Vector<IntFloat>();
	private Vector<IntFloat> PriceM20ValueList = new Vector<IntFloat>();
	private Vector<IntFloat> PriceM60ValueList = new Vector<IntFloat>();

	/**
	 * Marker for a missing value: the high search and the line-drawing loops skip entries equal to
	 * it.
	 */
	private final float NONE = Float.MAX_VALUE;
	private final int M5 = 5;
	private final int M10 = 10;
	private final int M20 = 20;
        private final int M60 = 60;
	
	public EXPMAIndicator() {
	}

	public EXPMAIndicator(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	/**
	 * Smoothing step with weight 2/(period+1) on the new close, e.g. close 110, period 5, previous
	 * 100 gives (220 + 400) / 6 ≈ 103.33.
	 */
	private float calEMA(float close, int period, float preEMA){

		return (2 * close + (period - 1) * preEMA) / (period + 1);
	}
        
        /**
         * Builds one average per bar, each from that bar's close and the previous average, so
         * entry i depends on every close up to i; an empty kLineList yields an empty list.
         */
        private Vector<IntFloat> calculateMList(Vector<KLine> kLineList, int period) {
            Vector<IntFloat> tempExpmaList = new Vector<IntFloat>();
            for (int i = 0; i < kLineList.size(); i++) {
                // There is no previous average for the first bar, so the series starts at its
                // close.
                if (i == 0) {
                    long temp = kLineList.get(i).getClosePrice();
                    IntFloat item = new IntFloat();
                    item.setFloatNumber(temp);
                    // The rounded copy is what showValue prints; draw plots the float.
                    item.setIntNumber(Math.round(temp));
                    tempExpmaList.add(item);
                } else {
                    float temp = calEMA(kLineList.get(i).getClosePrice(), period, tempExpmaList
                            .get(i - 1).getFloatNumber());
                    IntFloat item = new IntFloat();
                    item.setFloatNumber(temp);
                    item.setIntNumber(Math.round(temp));
                    tempExpmaList.add(item);
                }
            }
            return tempExpmaList;
        }
	
	/**
	 * 求周期内最高的expma
	 */
	private float getMostHighValue(Vector<IntFloat> tempList1,Vector<IntFloat> tempList2,Vector<IntFloat> tempList3,Vector<IntFloat> tempList4) {
		// The running maximum is seeded from the first entry of the second list (the 10-period
		// series) when that entry is not NONE; otherwise it starts at 0. Four empty lists return
		// 0.
		float temp = 0;
		for (int i = 0; i < tempList2.size(); i++) {
			if (tempList2.get(i).getFloatNumber() != NONE) {
				if (i == 0) {
					temp = tempList2.get(i).getFloatNumber();
				} else {
					if (tempList2.get(i).getFloatNumber() > temp) {
						temp = tempList2.get(i).getFloatNumber();
					}
				}
			}
		}
		// The remaining three lists can only raise the maximum, and NONE entries are passed over.
		for (int i = 0; i < tempList1.size(); i++) {
			if (tempList1.get(i).getFloatNumber()!= NONE) {
				if (tempList1.get(i).getFloatNumber()>temp) {
					temp = tempList1.get(i).getFloatNumber();
				}
			}
		}
		for (int i = 0; i < tempList3.size(); i++) {
			if (tempList3.get(i).getFloatNumber()!= NONE) {
				if (tempList3.get(i).getFloatNumber()>temp) {
					temp = tempList3.get(i).getFloatNumber();
				}
			}
		}
		for (int i = 0; i < tempList4.size(); i++) {
			if (tempList4.get(i).getFloatNumber()!= NONE) {
				if (tempList4.get(i).getFloatNumber()>temp) {
					temp = tempList4.get(i).getFloatNumber();
				}
			}
		}
		return temp;
	}

	/**
	 * 求周期内最低的expma
	 */
	private float getMostLowValue(Vector<IntFloat> tempList1,Vector<IntFloat> tempList2,Vector<IntFloat> tempList3,Vector<IntFloat> tempList4) {
		System.out.println("WR1周期长度："+tempList1.size());
		// Seeded from the first entry of the first list, then lowered by any smaller entry in all
		// four lists; four empty lists return 0.
		float temp = 0;
		for (int i = 0; i < tempList1.size(); i++) {
				if (i == 0) {
					temp = tempList1.get(i).getFloatNumber();
				} else {
					if (tempList1.get(i).getFloatNumber() < temp) {
						temp = tempList1.get(i).getFloatNumber();
					}
				}
			
		}
		for (int i = 0; i < tempList2.size(); i++) {
				if (tempList2.get(i).getFloatNumber() < temp) {
					temp = tempList2.get(i).getFloatNumber();
				}
			
		}
		for (int i = 0; i < tempList3.size(); i++) {
				if (tempList3.get(i).getFloatNumber() < temp) {
					temp = tempList3.get(i).getFloatNumber();
				}
			
		}
		for (int i = 0; i < tempList4.size(); i++) {
				if (tempList4.get(i).getFloatNumber() < temp) {
					temp = tempList4.get(i).getFloatNumber();
				}
			
		}
		System.out.println("WR2周期长度："+temp);
		return temp;
	}

	private Vector<IntFloat> subValueList(int maxCount,
                                        Vector<IntFloat> oldRSIList, int tempCurrentIndex) {
            // Copies the element references into a new Vector, so trimming never changes the
            // stored series.
            Vector<IntFloat> tempRSIList = new Vector<IntFloat>();
            for (int i = 0; i < oldRSIList.size(); i++) {
                tempRSIList.addElement(oldRSIList.get(i));
            }
            // A list longer than maxCount is cut to a window that ends currentIndex entries before
            // its end: e.g. 100 entries, maxCount 60, currentIndex 5 gives 35 removed from the
            // front and 5 from the back, leaving entries 35..94. A list that fits is returned
            // whole, whatever currentIndex is.
            if ((tempRSIList.size() - maxCount) > 0) {
                int tempCount = tempRSIList.size() - maxCount;
                for (int j = 0; j < tempCount - tempCurrentIndex; j++) {
                    tempRSIList.removeElementAt(0);
                }
                // Drops the newest currentIndex entries so the window shifts back as the selected
                // bar moves left.
                for (int j = tempCurrentIndex; j > 0; j--) {
                    tempRSIList.removeElementAt(tempRSIList.size() - 1);
                }
                return tempRSIList;
            } else {
                return tempRSIList;
            }
	}


	@Override
	public void calculate(int distance, Vector<KLine> kLineList,
			Vector<KLine> mainKLineList) {

            // Only kLineList is used; distance and mainKLineList do not affect the result.
            PriceM5ValueList = calculateMList(kLineList,M5);
            PriceM10ValueList = calculateMList(kLineList, M10);
            PriceM20ValueList = calculateMList(kLineList, M20);
            PriceM60ValueList = calculateMList(kLineList, M60);
            
	}

	@Override
	public void clearList() {
            // Clears only when all four lists hold data; if any one is empty, none are cleared.
            if (PriceM5ValueList.size() > 0 && PriceM10ValueList.size() > 0
                    && PriceM20ValueList.size() > 0 && PriceM60ValueList.size() > 0) {
                PriceM5ValueList.clear();
                PriceM10ValueList.clear();
                PriceM20ValueList.clear();
                PriceM60ValueList.clear();
             }
	}

	@Override
	public void draw(int distance, Vector<KLine> kLineList,
			Vector<KLine> mainKLineList, android.graphics.Canvas canvas,
			android.graphics.Paint paint, boolean isLandscape,
			int currentIndex) {
		// Outlines the panel, then marks its vertical middle with one point per pixel of width.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(false);
		canvas.drawRect(new Rect(X, Y, X + width, Y + height), paint);
		paint.setAntiAlias(true);
		// 中间的点线
		for (int i = 0; i < width; i++)
			canvas.drawPoint(X + i, Y + height / 2, paint);

		// If distance is not 1 to 4, these stay empty, so no averages are drawn and the range
		// comes from bar prices and 0.
		Vector<IntFloat> tempPriceM5ValueList = new Vector<IntFloat>();
		Vector<IntFloat> tempPriceM10ValueList = new Vector<IntFloat>();
		Vector<IntFloat> tempPriceM20ValueList = new Vector<IntFloat>();
		Vector<IntFloat> tempPriceM60ValueList = new Vector<IntFloat>();
		
		float KLineWidth = 0;
		// Bar spacing picks both the window size from KLineView and the half-bar x offset: 0.5, 1,
		// 1.5 or 2 pixels for distance 1 to 4.
		if (distance == 1) {
			tempPriceM5ValueList = subValueList(KLineView.KLINENUMBERC1, PriceM5ValueList,
					currentIndex);
			tempPriceM10ValueList = subValueList(KLineView.KLINENUMBERC1, PriceM10ValueList,
					currentIndex);
			tempPriceM20ValueList = subValueList(KLineView.KLINENUMBERC1, PriceM20ValueList,
					currentIndex);
                        tempPriceM60ValueList = subValueList(KLineView.KLINENUMBERC1, PriceM60ValueList,
					currentIndex);
			KLineWidth = 0.5f;
		} else if (distance == 2) {
			tempPriceM5ValueList = subValueList(KLineView.KLINENUMBERC2, PriceM5ValueList,
					currentIndex);
			tempPriceM10ValueList = subValueList(KLineView.KLINENUMBERC2, PriceM10ValueList,
					currentIndex);
			tempPriceM20ValueList = subValueList(KLineView.KLINENUMBERC2, PriceM20ValueList,
					currentIndex);
                        tempPriceM60ValueList = subValueList(KLineView.KLINENUMBERC2, PriceM60ValueList,
					currentIndex);
			KLineWidth = 1f;
		} else if (distance == 3) {
			tempPriceM5ValueList = subValueList(KLineView.KLINENUMBERC3, PriceM5ValueList,
					currentIndex);
			tempPriceM10ValueList = subValueList(KLineView.KLINENUMBERC3, PriceM10ValueList,
					currentIndex);
			tempPriceM20ValueList = subValueList(KLineView.KLINENUMBERC3, PriceM20ValueList,
					currentIndex);
                        tempPriceM60ValueList = subValueList(KLineView.KLINENUMBERC3, PriceM60ValueList,
					currentIndex);
			KLineWidth = 1.5f;
		} else if (distance == 4) {
			tempPriceM5ValueList = subValueList(KLineView.KLINENUMBERC4, PriceM5ValueList,
					currentIndex);
			tempPriceM10ValueList = subValueList(KLineView.KLINENUMBERC4, PriceM10ValueList,
					currentIndex);
			tempPriceM20ValueList = subValueList(KLineView.KLINENUMBERC4, PriceM20ValueList,
					currentIndex);
                        tempPriceM60ValueList = subValueList(KLineView.KLINENUMBERC4, PriceM60ValueList,
					currentIndex);
			KLineWidth = 2f;
		}else{
                        KLineWidth = 1.5f;
                }
		
		
		

		// The price extremes come from the bars as passed in, not from the windowed averages.
		int tempMostHighPrice = getMostHighPrice(kLineList);

		int tempMostLowPrice = getMostLowPrice(kLineList);

		float tempMostHighRSI = 0;
		float tempMostLowRSI = 0;
		tempMostHighRSI = getMostHighValue(tempPriceM5ValueList,tempPriceM10ValueList,tempPriceM20ValueList,tempPriceM60ValueList);
		tempMostLowRSI = getMostLowValue(tempPriceM5ValueList,tempPriceM10ValueList,tempPriceM20ValueList,tempPriceM60ValueList);
		// The range is widened so that every bar high and low also fits inside the panel.
		if (tempMostHighRSI < tempMostHighPrice) {
			tempMostHighRSI = tempMostHighPrice;
		}
		if (tempMostLowRSI > tempMostLowPrice) {
			tempMostLowRSI = tempMostLowPrice;
		}
		// The contract ID only chooses how FinanceHelper formats the axis labels; it is null for
		// an empty list.
		String instrumentCode = null;
		if (kLineList.size() > 0)
			instrumentCode = kLineList.get(0).getContractID();

		// 每个像素对应的价格单位
		DecimalFormat df=new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		// Price per pixel, rounded to four decimals; Locale.US gives a '.' separator, which
		// parseFloat needs. E.g. high 3200, low 3000, height 101 gives unit 2.0.
		String unitString =df.format((tempMostHighRSI - tempMostLowRSI) / (float)(height - 1));
		System.out.println("unitString:"+unitString);
		Float  unit = Float.parseFloat(unitString);
		// Half the range plus 0.5, used to place the top and middle labels. With the example above
		// it is 100.5, so the top label's baseline is Y+10 (after truncation) and the middle one's
		// Y+57.
		double unitdui =(Double.parseDouble(df.format(((tempMostHighRSI - tempMostLowRSI) / 2f)))+0.5);
		Typeface font = Typeface.create("Arial", Typeface.NORMAL);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(font);
		paint.setTextSize(12);

		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStyle(Paint.Style.FILL);
		// Labels are right-aligned at X, so they sit left of the panel: top, middle and bottom of
		// the range.
		canvas.drawText(
				FinanceHelper.formatPrice(instrumentCode, tempMostHighRSI), X,
				(int) (Y + height + 10 - unitdui/unit*2), paint);
		canvas.drawText(
				FinanceHelper.formatPrice(instrumentCode,
						(tempMostHighRSI + tempMostLowRSI)/2),
				X, (int) (Y + height + 7- unitdui/unit ), paint);
		canvas.drawText(
				FinanceHelper.formatPrice(instrumentCode, tempMostLowRSI), X, Y
						+ height, paint);

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.STROKE);

		paint.setAntiAlias(false);
		// Bar i (1-based) is centred at X + KLineWidth + (i-1)*(distance+1), so each bar takes
		// distance+1 pixels. Rows are Y + height - (price - low)/unit.
		for (int i = 1; i <= kLineList.size(); i++) {
			KLine kLine = kLineList.get(i - 1);
			int openPrice = kLine.getOpenPrice();
			int highPrice = kLine.getHighPrice();
			int lowPrice = kLine.getLowPrice();
			int closePrice = kLine.getClosePrice();
			// At the narrowest spacing only the high-low line is drawn, in one colour for close >=
			// open and another otherwise.
			if(distance == 1){//画线
				if(closePrice-openPrice >= 0){
					paint.setColor(Color.parseColor("#ac1917"));
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), 
							(int)(Y + height - (highPrice - tempMostLowRSI) / unit),
							X + KLineWidth + (i - 1) * (distance + 1),
							(int)(Y + height -  (lowPrice - tempMostLowRSI) / unit), paint);
				}else{
					paint.setColor(Color.parseColor("#00961c"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), 
							(int)(Y + height - (highPrice - tempMostLowRSI) / unit),
							X + KLineWidth + (i - 1) * (distance + 1),
							(int)(Y + height -  (lowPrice - tempMostLowRSI) / unit), paint);
				}
			}else{//画带开盘、收盘刻度的竖线
				if(closePrice-openPrice >= 0){
					paint.setColor(Color.parseColor("#ac1917"));
					canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), 
							(int)(Y + height - (highPrice - tempMostLowRSI) / unit),
							X + KLineWidth + (i - 1) * (distance + 1),
							(int)(Y + height -  (lowPrice - tempMostLowRSI) / unit), paint);
					// Close tick runs from the bar's centre right to the slot's last pixel, X +
					// distance + (i-1)*(distance+1).
					canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), 
							(int)(Y + height - (closePrice - tempMostLowRSI) / unit),
							X + distance + (i - 1) * (distance + 1),
							(int)(Y + height -  (closePrice - tempMostLowRSI) / unit), paint);
					// Open tick runs from the slot's first pixel to the centre, so open sits left
					// and close right.
					canvas.drawLine(
							X + (i - 1) * (distance + 1), 
							(int)(Y + height - (openPrice - tempMostLowRSI) / unit),
							X + KLineWidth + (i - 1) * (distance + 1),
							(int)(Y + height -  (openPrice - tempMostLowRSI) / unit), paint);
				}else{
					paint.setColor(Color.parseColor("#00961c"));
					canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), 
							(int)(Y + height - (highPrice - tempMostLowRSI) / unit),
							X + KLineWidth + (i - 1) * (distance + 1),
							(int)(Y + height -  (lowPrice - tempMostLowRSI) / unit), paint);
					canvas.drawLine(
							X + (i - 1) * (distance + 1), 
							(int)(Y + height - (openPrice - tempMostLowRSI) / unit),
							X + KLineWidth + (i - 1) * (distance + 1),
							(int)(Y + height -  (openPrice - tempMostLowRSI) / unit), paint);
					canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), 
							(int)(Y + height - (closePrice - tempMostLowRSI) / unit),
							X + distance + (i - 1) * (distance + 1),
							(int)(Y + height -  (closePrice - tempMostLowRSI) / unit), paint);
				}
				
			}
			
		}
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);

		// 画EXPMA的M5值
		for (int i = 1; i < tempPriceM5ValueList.size(); i++) {
			// When the series was not trimmed, the window starts at the seed value (the first
			// close), and the segment leaving it is not drawn.
			if (tempPriceM5ValueList.size() == PriceM5ValueList.size()
					&& i==1) {
				continue;
			}
			IntFloat m5ValueCurrent = tempPriceM5ValueList.get(i - 1);
			IntFloat m5ValueNext = tempPriceM5ValueList.get(i);
			// A segment starting at a NONE entry is skipped; the end point is not checked.
			if(m5ValueCurrent.getFloatNumber()!=NONE){
				// Maps both ends to pixel rows with the same low and unit as the bars, so lines
				// and bars line up.
				float tempOrderExpmaCurrent = Y + height
						- (m5ValueCurrent.getFloatNumber() - tempMostLowRSI) / unit;
				float tempOrderExpmaNext = Y + height
						- (m5ValueNext.getFloatNumber() - tempMostLowRSI) / unit;
				// Rows above the panel top are pinned to Y: if the start is above, the whole
				// segment is flattened onto the top edge. Nothing is clamped at the bottom.
				if (tempOrderExpmaCurrent < Y) {
					tempOrderExpmaCurrent = Y;
					tempOrderExpmaNext = Y;
				}
				if (tempOrderExpmaNext < Y) {
					tempOrderExpmaNext = Y;
				}
				canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), tempOrderExpmaCurrent,
						X + KLineWidth + (distance + 1) * i, tempOrderExpmaNext, paint);
			}
		}
		paint.setColor(Color.parseColor("#b49845"));
		// 画EXPMA的M10值
		for (int i = 1; i < tempPriceM10ValueList.size(); i++) {
			if (tempPriceM10ValueList.size() == PriceM10ValueList.size()
					&& i == 1) {
				continue;
			}
			IntFloat m10ValueCurrent = tempPriceM10ValueList.get(i - 1);
			IntFloat m10ValueNext = tempPriceM10ValueList.get(i);
			if(m10ValueCurrent.getFloatNumber()!=NONE){
				float tempOrderExpmaCurrent = Y + height
						- (m10ValueCurrent.getFloatNumber() - tempMostLowRSI) / unit;
				float tempOrderExpmaNext = Y + height
						- (m10ValueNext.getFloatNumber() - tempMostLowRSI) / unit;
				if (tempOrderExpmaCurrent < Y) {
					tempOrderExpmaCurrent = Y;
					tempOrderExpmaNext = Y;
				}
				if (tempOrderExpmaNext < Y) {
					tempOrderExpmaNext = Y;
				}
				canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), 
						tempOrderExpmaCurrent,
						X + KLineWidth + (distance + 1) * i, tempOrderExpmaNext, paint);
			}
		}
		// The 20- and 60-period loops repeat the M5 logic with their own colours, which match the
		// showValue labels.
		paint.setColor(Color.parseColor("#00961c"));
		// 画EXPMA的M20值
		for (int i = 1; i < tempPriceM20ValueList.size(); i++) {
			if (tempPriceM20ValueList.size() == PriceM20ValueList.size()
					&& i == 1) {
				continue;
			}
			IntFloat m20ValueCurrent = tempPriceM20ValueList.get(i - 1);
			IntFloat m20ValueNext = tempPriceM20ValueList.get(i);
			if(m20ValueCurrent.getFloatNumber()!=NONE){
				float tempOrderExpmaCurrent = Y + height
						- (m20ValueCurrent.getFloatNumber() - tempMostLowRSI) / unit;
				float tempOrderExpmaNext = Y + height
						- (m20ValueNext.getFloatNumber() - tempMostLowRSI) / unit;
				if (tempOrderExpmaCurrent < Y) {
					tempOrderExpmaCurrent = Y;
					tempOrderExpmaNext = Y;
				}
				if (tempOrderExpmaNext < Y) {
					tempOrderExpmaNext = Y;
				}
				canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), 
						tempOrderExpmaCurrent,
						X + KLineWidth + (distance + 1) * i, tempOrderExpmaNext, paint);
			}
		}
		paint.setColor(Color.parseColor("#393cff"));
		// 画EXPMA的M60值
		for (int i = 1; i < tempPriceM60ValueList.size(); i++) {
			if (tempPriceM60ValueList.size() == PriceM60ValueList.size()
					&& i == 1) {
				continue;
			}
			IntFloat m60ValueCurrent = tempPriceM60ValueList.get(i - 1);
			IntFloat m60ValueNext = tempPriceM60ValueList.get(i);
			if(m60ValueCurrent.getFloatNumber()!=NONE){
				float tempOrderExpmaCurrent = Y + height
						- (m60ValueCurrent.getFloatNumber() - tempMostLowRSI) / unit;
				float tempOrderExpmaNext = Y + height
						- (m60ValueNext.getFloatNumber() - tempMostLowRSI) / unit;
				if (tempOrderExpmaCurrent < Y) {
					tempOrderExpmaCurrent = Y;
					tempOrderExpmaNext = Y;
				}
				if (tempOrderExpmaNext < Y) {
					tempOrderExpmaNext = Y;
				}
				canvas.drawLine(X + KLineWidth + (i - 1) * (distance + 1), 
						tempOrderExpmaCurrent,
						X + KLineWidth + (distance + 1) * i, tempOrderExpmaNext, paint);
			}
		}
		
	}

	@Override
	public void showValue(int distance, int start, Vector<KLine> kLineList,
			Vector<KLine> mainKLineList, int paddingLength,
			int currentIndex, android.graphics.Canvas canvas,
			android.graphics.Paint paint, boolean isLandscape) {
		// Without data, only these prefixes are shown.
		String tempM5Value = "M5:";
		String tempM10Value = "M10:";
		String tempM20Value = "M20:";
                String tempN60Value="M60:";
		// Values come from the full series, not a window, so currentIndex must be a valid index
		// into them or Vector.get throws.
		if (PriceM5ValueList.size() > 0 && PriceM10ValueList.size() > 0
                        && PriceM20ValueList.size() > 0
				&& PriceM60ValueList.size() > 0) {
			String contractID = null;
			// Prices are formatted for the main series' contract; it is null when mainKLineList is
			// empty.
			if (mainKLineList.size() > 0)
				contractID = mainKLineList.get(0).getContractID();
			tempM5Value = tempM5Value
					+ FinanceHelper.formatPrice(
							contractID,
							PriceM5ValueList.get(currentIndex)
									.getIntNumber());
			tempM10Value = tempM10Value
					+ FinanceHelper.formatPrice(
							contractID,
							PriceM10ValueList.get(currentIndex)
									.getIntNumber());
			tempM20Value = tempM20Value
					+ FinanceHelper.formatPrice(
							contractID,
							PriceM20ValueList.get(currentIndex)
									.getIntNumber());
			tempN60Value = tempN60Value
					+ FinanceHelper.formatPrice(
							contractID,
							PriceM60ValueList.get(currentIndex)
									.getIntNumber());
			
		}

		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(12);
		// The title is always drawn; the values appear only in landscape.
		canvas.drawText("EXPMA", 0, start - 5, paint);
		if (isLandscape) {
		    paint.setColor(Color.BLACK);
                    canvas.drawText(tempM5Value, X, start - 5, paint);

                    paint.setColor(Color.parseColor("#b49845"));
                    // Values are spaced a quarter of (width - X) apart from X, e.g. X 40 and width
                    // 440 give columns at 40, 142, 242 and 342.
                    canvas.drawText(tempM10Value, X + (width - X) / 4 + 2, start - 5, paint);

                    paint.setColor(Color.parseColor("#00961c"));
                    canvas.drawText(tempM20Value, X + (width - X) * 2 / 4 + 2, start - 5, paint);
                    
                    paint.setColor(Color.parseColor("#393cff"));
                    canvas.drawText(tempN60Value, X + (width - X) * 3 / 4 + 2, start - 5, paint);
		}
	}
}
