/*
 * Computes six price-band lines for each candle from a rolling window of highs, lows and closes,
 * plots them in a framed panel, and prints their values for one selected candle. calculate fills
 * six per-instance lists by calling calculateMList once per line type; entry i of each list
 * belongs to klines.get(i). draw and showValue only read those lists, so calculate must run first
 * on the same klines. draw cuts each list to the visible window with subPriceList, scales the Y
 * axis from the combined highest and lowest values of the six cut lists, and joins neighbouring
 * points with segments.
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

/**
 * 
 * MIKE指标
 *
 */
public class MIKEIndicator extends Indicator {

	// 指标默认参数
	private final int N = 12;
	
	/**
	 * Marks a missing value; getMostHighValue skips entries equal to it when searching for the
	 * maximum.
	 */
	private final float NONE = Float.MAX_VALUE;
	
	/**
	 * Filled by calculate with one entry per kline in kline order. Each entry keeps the float
	 * value for plotting and a rounded int that showValue formats as text.
	 */
	private Vector<IntFloat> PriceWRValueList = new Vector<IntFloat>();	// K线的WR值列表
	private Vector<IntFloat> PriceMRValueList = new Vector<IntFloat>();	// K线的MR值列表
	private Vector<IntFloat> PriceSRValueList = new Vector<IntFloat>();	// K线的SR值列表

	/**
	 * These three sit below the typical price: WS and MS subtract a non-negative amount from it,
	 * and SS is at most the window low, while WR, MR and SR above sit at or above it when the
	 * close lies between low and high.
	 */
	private Vector<IntFloat> PriceWSValueList = new Vector<IntFloat>();	// K线的WS值列表
	private Vector<IntFloat> PriceMSValueList = new Vector<IntFloat>();	// K线的MS值列表
	private Vector<IntFloat> PriceSSValueList = new Vector<IntFloat>();	// K线的SS值列表
	
	/**
	 * Read by showValue when it sets the typeface; draw creates its own local Typeface instead of
	 * assigning this field.
	 */
	private Typeface font ;
	
	public MIKEIndicator() {
		super();
	}

	/**
	 * Passes the panel bounds up to Indicator; draw positions the frame, labels and lines with the
	 * inherited X, Y, width and height.
	 */
	public MIKEIndicator(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	/**
	 * 计算涨跌幅
	 */
	private String calculateChangeOfKLine(KLine kLine) {

		// Returns the size of the move from the previous close as an unsigned percentage string. A
		// close of 1050 after 1000 gives 50/1000 = 0.05, formatted as "5.00"; a close of 950 also
		// gives "5.00", so the direction is lost.
		int nowPrice = kLine.getClosePrice();
		int lastPrice = kLine.getLastClosePrice();

		//1.计算涨跌幅：(涨跌值)/原始数据（昨收）和 (原始数据(昨收)-涨跌值)/原始数据(昨收)
		float change = 0;
		// The cast to float happens before the division, so the ratio keeps its fraction. A
		// lastPrice of zero makes the float division yield infinity or NaN instead of throwing.
		if (nowPrice - lastPrice > 0) {
			change = (float) (nowPrice - lastPrice) / lastPrice;
		} else {
			change =  (float) (lastPrice - nowPrice) / lastPrice;
		}

		//保留2位小数[0.00]
		DecimalFormat df = new DecimalFormat("#0.00");
		// Scaled to percent before formatting. DecimalFormat uses the default locale, so the
		// decimal separator may not be a dot.
		String changeString = df.format(change * 100);

		return changeString;
		
	}

	/**
	 *
	 * 计算MIKE的mlist
	 * @param type
	 * @param klines
	 * @param param
	 * @return
	 */
	private Vector<IntFloat> calculateMList(int type,Vector<KLine> klines, int param)
	{
		// Only the list matching type receives entries; the other five stay empty and are
		// discarded on return.
		Vector<IntFloat> PriceWRValueList = new Vector<IntFloat>();	// K线的WR值列表
		Vector<IntFloat> PriceMRValueList = new Vector<IntFloat>();	// K线的MR值列表
		Vector<IntFloat> PriceSRValueList = new Vector<IntFloat>();	// K线的SR值列表
		Vector<IntFloat> PriceWSValueList = new Vector<IntFloat>();	// K线的WS值列表
		Vector<IntFloat> PriceMSValueList = new Vector<IntFloat>();	// K线的MS值列表
		Vector<IntFloat> PriceSSValueList = new Vector<IntFloat>();	// K线的SS值列表

		// The typical price below adds three ints and divides by 3 in integer arithmetic before
		// widening to float, so the fraction is dropped: high 101, low 99, close 101 gives 301/3 =
		// 100, not 100.33.
		for (int i = 0; i < klines.size(); i++) {

			//典型价格TYP=(最高+最低+收盘)/3，按整数相除
			float val1 = (klines.get(i).getHighPrice() + klines.get(i).getLowPrice()+klines.get(i).getClosePrice()) / 3;
			// The window low and high are seeded from the current candle, so a one-candle window
			// still has valid extremes.
			float minPrice = klines.get(i).getLowPrice();  			// 最小值
			float maxPrice = klines.get(i).getHighPrice();			// 最大值
			// j walks back from the current candle over at most param candles. The break stops at
			// index 0, so early candles use shorter windows: for i = 3 and param 12, only candles
			// 0 to 3 are scanned.
			for (int j = 0; j < param; ++j) {
				if (i < j) break;
				if (minPrice > klines.get(i - j).getLowPrice())
					minPrice = klines.get(i - j).getLowPrice();
				// Same running-extreme update as the low above, written as a ternary for the
				// window high.
				maxPrice = maxPrice < klines.get(i - j).getHighPrice()?klines.get(i - j).getHighPrice(): maxPrice;
			}

			//根据type类型确定需要计算相应的Mlist
			if (type == 0) {
				//WR=2*TYP-最小值
				float valueWR = val1-minPrice+val1;
				// Worked example with TYP 100, window low 95 and high 110: WR = 100 - 95 + 100 =
				// 105. Math.round turns the float into the int used by showValue, so 104.5 becomes
				// 105.
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(valueWR);
				intFloat.setIntNumber(Math.round(valueWR));
				PriceWRValueList.add(intFloat);
			} else if (type ==1 ){
				//MR=TYP+(最大值-最小值)
				float valueMR =maxPrice-minPrice+val1;
				// Same inputs: MR = 110 - 95 + 100 = 115.
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(valueMR);
				intFloat.setIntNumber(Math.round(valueMR));
				PriceMRValueList.add(intFloat);
			} else if (type == 2) {
				//SR=2*最大值-最小值
				float valueSR = 2*maxPrice-minPrice;
				// Same inputs: SR = 2 * 110 - 95 = 125, the highest of the six.
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(valueSR);
				intFloat.setIntNumber(Math.round(valueSR));
				PriceSRValueList.add(intFloat);
			}else if (type == 3) {
				//WS=2*TYP-最大值
				float valueWS = val1-(maxPrice-val1);
				// Same inputs: WS = 100 - (110 - 100) = 90.
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(valueWS);
				intFloat.setIntNumber(Math.round(valueWS));
				PriceWSValueList.add(intFloat);
			} else if (type == 4) {
				//MS=TYP-(最大值-最小值)
				float valueMS = val1-(maxPrice-minPrice);
				// Same inputs: MS = 100 - 15 = 85.
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(valueMS);
				intFloat.setIntNumber(Math.round(valueMS));
				PriceMSValueList.add(intFloat);
			} else {
				//SS=2*最小值-最大值
				float valueSS = 2*minPrice-maxPrice;
				// Reached by any type outside 0 to 4. Same inputs: SS = 2 * 95 - 110 = 80, the
				// lowest of the six.
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(valueSS);
				intFloat.setIntNumber(Math.round(valueSS));
				PriceSSValueList.add(intFloat);
			}
		}

		//根据type类型确定需要返回相应的Mlist
		if (type == 0) {
			// Returns the list filled for this type; as in the loop, any type outside 0 to 4
			// yields the SS list.
			return PriceWRValueList;
		}
		else if (type == 1)
		{
			return PriceMRValueList;
		}
		else if (type == 2)
		{
			return PriceSRValueList;
		}
		else if (type == 3) {
			return PriceWSValueList;
		}
		else if (type == 4)
		{
			return PriceMSValueList;
		}
		else
		{
			return PriceSSValueList;
		}
	}

	/**
	 * 
	 * 找6线中的最大值
	 * @return
	 */
	private float getMostHighValue(Vector<IntFloat> wrList,Vector<IntFloat> mrList,Vector<IntFloat> srList,Vector<IntFloat> wsList,Vector<IntFloat> msList,Vector<IntFloat> ssList) {
		// The MR list is scanned first because its first entry, unless NONE, seeds maxValue. After
		// that, every list can only raise the result. With all six lists empty, the result is 0.
		float maxValue = 0;
		for (int i = 0; i < mrList.size(); i++) {
			//指标值可能定义为NONE没有值则不进行比较
			IntFloat intFloat0 = mrList.get(i);
			float value0 = intFloat0.getFloatNumber();
			if (value0 != NONE) {
				if (i == 0) {
					maxValue = value0;
				} else if (value0 > maxValue) {
					maxValue = value0;
				}
			}	
		}
		// From here on, a value replaces the maximum only when it is not NONE and is larger.
		for (int i = 0; i < wrList.size(); i++) {
			//指标值可能定义为NONE没有值则不进行比较
			IntFloat intFloat1 = wrList.get(i);
			float value1 = intFloat1.getFloatNumber();
			if (value1 != NONE && value1 > maxValue) {
				maxValue = value1;
			}
		}
		for (int i = 0; i < srList.size(); i++) {
			//指标值可能定义为NONE没有值则不进行比较
			IntFloat intFloat2 = srList.get(i);
			float value2 = intFloat2.getFloatNumber();
			if (value2 != NONE && value2 > maxValue) {
				maxValue = value2;
			}
		}
		for (int i = 0; i < wsList.size(); i++) {
			//指标值可能定义为NONE没有值则不进行比较
			IntFloat intFloat3 = wsList.get(i);
			float value3 = intFloat3.getFloatNumber();
			if (value3 != NONE && value3 > maxValue) {
				maxValue = value3;
			}
		}
		for (int i = 0; i < msList.size(); i++) {
			//指标值可能定义为NONE没有值则不进行比较
			IntFloat intFloat4 = msList.get(i);
			float value4 = intFloat4.getFloatNumber();
			if (value4 != NONE && value4 > maxValue) {
				maxValue = value4;
			}
		}
		for (int i = 0; i < ssList.size(); i++) {
			//指标值可能定义为NONE没有值则不进行比较
			IntFloat intFloat5 = ssList.get(i);
			float value5 = intFloat5.getFloatNumber();
			if (value5 != NONE && value5 > maxValue) {
				maxValue = value5;
			}
		}
		return maxValue;
	}

	/**
	 * 
	 * 找6线中的最小值
	 * @return
	 */
	private float getMostLowValue(Vector<IntFloat> wrList,Vector<IntFloat> mrList,Vector<IntFloat> srList,Vector<IntFloat> wsList,Vector<IntFloat> msList,Vector<IntFloat> ssList) {
		// Seeded from the first WR entry and lowered by every later value in all six lists. No
		// NONE check is made here. With all lists empty, the result is 0.
		float minValue = 0;
		System.out.println("WR1周期长度：" + wrList.size());
		for (int i = 0; i < wrList.size(); i++) {
			IntFloat intFloat1 = wrList.get(i);
			float value1 = intFloat1.getFloatNumber();
			if (i == 0) {
				minValue = value1;
			} else if (value1 < minValue) {
				minValue = value1;
			}
		}
		for (int i = 0; i < mrList.size(); i++) {
			IntFloat intFloat2 = mrList.get(i);
			float value2 = intFloat2.getFloatNumber();
			if (value2 < minValue) {
				minValue = value2;
			}
		}
		for (int i = 0; i < srList.size(); i++) {
			IntFloat intFloat3 = srList.get(i);
			float value3 = intFloat3.getFloatNumber();
			if (value3 < minValue) {
				minValue = value3;
			}
		}
		for (int i = 0; i < wsList.size(); i++) {
			IntFloat intFloat4 = wsList.get(i);
			float value4 = intFloat4.getFloatNumber();
			if (value4 < minValue) {
				minValue = value4;
			}
		}
		for (int i = 0; i < msList.size(); i++) {
			IntFloat intFloat5 = msList.get(i);
			float value5 = intFloat5.getFloatNumber();
			if (value5 < minValue) {
				minValue = value5;
			}
		}
		for (int i = 0; i < ssList.size(); i++) {
			IntFloat intFloat6 = ssList.get(i);
			float value6 = intFloat6.getFloatNumber();
			if (value6 < minValue) {
				minValue = value6;
			}
		}
		System.out.println("WR2周期长度：" + minValue);
		return minValue;
	}

	@Override
	public void calculate(int chartType,Vector<KLine> klines,
			Vector<KLine> klines2) {
		
		// 计算MIKE指标
		PriceWRValueList = calculateMList(0, klines, N);
		// Each call walks every kline again with the same window length N. Assigning new lists
		// leaves any list previously handed out untouched. chartType and klines2 are not read
		// here.
		PriceMRValueList = calculateMList(1, klines, N);
		PriceSRValueList = calculateMList(2, klines, N);
		PriceWSValueList = calculateMList(3, klines, N);
		PriceMSValueList = calculateMList(4, klines, N);
		PriceSSValueList = calculateMList(5, klines, N);
	}

	@Override
	public void clearList() {
		// Clearing happens only when all six lists are non-empty; if any one is empty, none is
		// cleared.
		if (PriceMRValueList.size()>0&&PriceMSValueList.size()>0&&PriceSRValueList.size()>0
				&&PriceSSValueList.size()>0&&PriceWRValueList.size()>0&&PriceWSValueList.size()>0) {
			PriceMRValueList.clear();
			PriceMSValueList.clear();
			PriceSRValueList.clear();
			PriceSSValueList.clear();
			PriceWRValueList.clear();
			PriceWSValueList.clear();
		}
	}

	//绘制指标图形
	@Override
	public void draw(int candlestickWidth, Vector<KLine> klines,
			Vector<KLine> klines2, Canvas canvas, Paint paint, boolean draging,
			int offset) {

		// Draws the panel frame without anti-aliasing, then a horizontal midline one pixel at a
		// time.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(false);
		canvas.drawRect(new Rect(X, Y, X + width, Y + height), paint);
		paint.setAntiAlias(true);
		for (int i = 0; i < width; i++) {
			canvas.drawPoint(X + i, Y + height / 2, paint);
		}
		//曲线起始横坐标偏移量
		float xOffset = 1.5F;
		//定义6条线的数据列表
		Vector<IntFloat> mlist1 = new Vector<IntFloat>();
		Vector<IntFloat> mlist2 = new Vector<IntFloat>();
		Vector<IntFloat> mlist3 = new Vector<IntFloat>();
		Vector<IntFloat> mlist4 = new Vector<IntFloat>();
		Vector<IntFloat> mlist5 = new Vector<IntFloat>();
		Vector<IntFloat> mlist6 = new Vector<IntFloat>();
		// Chooses how many candles are visible from the candlestick width. xOffset is half that
		// width, which centres each point over its candle. Widths other than 1 to 4 leave all six
		// lists empty, so no line is drawn.
		if (candlestickWidth==1) {
			mlist1 = subPriceList(KLineView.KLINENUMBERC1,PriceWRValueList,offset);
			mlist2 = subPriceList(KLineView.KLINENUMBERC1,PriceMRValueList,offset);
			// mlist4 is assigned before mlist3 here, but the order has no effect: each list is cut
			// from its own source independently.
			mlist4 = subPriceList(KLineView.KLINENUMBERC1,PriceWSValueList,offset);
			mlist3 = subPriceList(KLineView.KLINENUMBERC1,PriceSRValueList,offset);
			mlist5 = subPriceList(KLineView.KLINENUMBERC1,PriceMSValueList,offset);
			mlist6 = subPriceList(KLineView.KLINENUMBERC1,PriceSSValueList,offset);
			//偏移量为蜡烛图宽度的一半,+1为蜡烛图图形实体和空隙的总宽度
			xOffset = 0.5F;
		} else if (candlestickWidth==2) {
			mlist1 = subPriceList(KLineView.KLINENUMBERC2,PriceWRValueList,offset);
			mlist2 = subPriceList(KLineView.KLINENUMBERC2,PriceMRValueList,offset);
			mlist4 = subPriceList(KLineView.KLINENUMBERC2,PriceWSValueList,offset);
			mlist3 = subPriceList(KLineView.KLINENUMBERC2,PriceSRValueList,offset);
			mlist5 = subPriceList(KLineView.KLINENUMBERC2,PriceMSValueList,offset);
			mlist6 = subPriceList(KLineView.KLINENUMBERC2,PriceSSValueList,offset);
			xOffset = 1.0F;
		} else if(candlestickWidth==3){
			mlist1 = subPriceList(KLineView.KLINENUMBERC3,PriceWRValueList,offset);
			mlist2 = subPriceList(KLineView.KLINENUMBERC3,PriceMRValueList,offset);
			mlist4 = subPriceList(KLineView.KLINENUMBERC3,PriceWSValueList,offset);
			mlist3 = subPriceList(KLineView.KLINENUMBERC3,PriceSRValueList,offset);
			mlist5 = subPriceList(KLineView.KLINENUMBERC3,PriceMSValueList,offset);
			mlist6 = subPriceList(KLineView.KLINENUMBERC3,PriceSSValueList,offset);
			xOffset = 1.5F;
		}else if(candlestickWidth==4){
			mlist1 = subPriceList(KLineView.KLINENUMBERC4,PriceWRValueList,offset);
			mlist2 = subPriceList(KLineView.KLINENUMBERC4,PriceMRValueList,offset);
			mlist4 = subPriceList(KLineView.KLINENUMBERC4,PriceWSValueList,offset);
			mlist3 = subPriceList(KLineView.KLINENUMBERC4,PriceSRValueList,offset);
			mlist5 = subPriceList(KLineView.KLINENUMBERC4,PriceMSValueList,offset);
			mlist6 = subPriceList(KLineView.KLINENUMBERC4,PriceSSValueList,offset);
			xOffset = 2.0F;
		}
		//计算最大值
		float maxValue = getMostHighValue(mlist1, mlist2, mlist3, mlist4, mlist5, mlist6);
		//计算最小值
		float minValue = getMostLowValue(mlist1, mlist2, mlist3, mlist4, mlist5, mlist6);
		// 计算单位（每个单位包含的价格数量）=（最大值-最小值）/高度（更准确说是表格内区域高度-1）
		//保留4位小数[0.0000]
		DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		// Price per pixel, with height - 1 pixels spanning the range. Max 125, min 80 and height
		// 101 give 45 / 100 = 0.45. It is formatted with Locale.US so that parseFloat below always
		// sees a dot as the decimal separator.
		String unitString = df.format((maxValue-minValue) / (height - 1));
		System.out.println("unitString:" + unitString);
		//最后String转化为Float类型
		Float unit = Float.parseFloat(unitString);
		
		// Stays null when there are no klines; the null is handed to FinanceHelper as is.
		String contractID = null;
	    if (klines.size()>0) {
	    	contractID = klines.get(0).getContractID();
		}
		String topString = FinanceHelper.formatPrice(contractID,maxValue);
		
		String bottomString = FinanceHelper.formatPrice(contractID,minValue);
		// Half the range, rounded to four decimals, plus 0.5. Range 45 gives 22.5 and then 23.0;
		// price3 / unit is about 51.1 pixels, roughly half the panel.
		double price =(maxValue - minValue)/2;

		String price1String = df.format(price);			//保留4位小数
		double price3=Double.parseDouble(price1String) + 0.5;

		
		String centerString = FinanceHelper.formatPrice(contractID,(maxValue + minValue) / 2);
		Typeface font = Typeface.create("Arial", Typeface.NORMAL); //做主体字体
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(font);
		paint.setTextSize(12);
		// Right alignment at X places the axis labels just left of the panel's left edge.
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStyle(Paint.Style.FILL);
		
		// With Y 0, height 101, price3 23 and unit 0.45: the top label lands at (int)(111 - 102.2)
		// = 8, the centre label at (int)(108 - 51.1) = 56, and the bottom label at 101.
		canvas.drawText(topString, X,(int)( Y + height + 10 -price3 / unit * 2), paint);
		canvas.drawText(centerString, X,(int)( Y + height + 7 -price3 / unit), paint);
		canvas.drawText(bottomString, X, Y + height , paint);
		
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);

		paint.setTypeface(font);
		paint.setTextSize(12);
		//开始绘制指标图形(线)
		//1
		paint.setColor(Color.parseColor("#3f3f3f"));
		// Each segment joins point i - 1 to point i, and consecutive candles are candlestickWidth
		// + 1 pixels apart. A segment is skipped when its earlier value is exactly 0.
		for (int i = 1; i < mlist1.size(); i++) {
			IntFloat upperIntFloat = mlist1.get(i - 1);
			IntFloat underIntFloat = mlist1.get(i);
			if (upperIntFloat.getFloatNumber()!=0) {
				// minValue maps to the bottom edge Y + height. With min 80 and unit 0.45, a value
				// of 105 maps to 101 - 55.6 = 45.4.
				float upperY = Y + height - (upperIntFloat.getFloatNumber() - minValue) / unit;
				float underY = Y + height - (underIntFloat.getFloatNumber() - minValue) / unit;
				//理论上不太可能小于0，当数据集中某一个值特别大时为了体现不至于因为超出y轴而不显示，故挤占顶部的作图区域
				if (upperY < Y) {
					upperY = Y;
					underY = Y;
				}
				if (underY < Y) {
					underY = Y;
				}
				canvas.drawLine(X + xOffset + (i - 1) * (candlestickWidth + 1),
						upperY,
						X + xOffset + i * (candlestickWidth + 1), underY, paint);
			}
		}
		//2
		paint.setColor(Color.parseColor("#b49845"));
		// Same mapping, skip rule and top clamp as the WR loop, applied to MR.
		for (int i = 1; i < mlist2.size(); i++) {
			IntFloat upperIntFloat = mlist2.get(i - 1);
			IntFloat underIntFloat = mlist2.get(i);
			if (upperIntFloat.getFloatNumber()!=0) {
				float upperY = Y + height - (upperIntFloat.getFloatNumber() - minValue) / unit;
				float underY = Y + height - (underIntFloat.getFloatNumber() - minValue) / unit;
				//理论上不太可能小于0，当数据集中某一个值特别大时为了体现不至于因为超出y轴而不显示，故挤占顶部的作图区域
				if (upperY < Y) {
					upperY = Y;
					underY = Y;
				}
				if (underY < Y) {
					underY = Y;
				}
				canvas.drawLine(X + xOffset + (i - 1) * (candlestickWidth + 1),
						upperY,
						X + xOffset + i * (candlestickWidth + 1), underY, paint);
			}
		}
		//3
		paint.setColor(Color.parseColor("#f297c9"));
		// Same as the WR loop, applied to SR, usually the topmost line.
		for (int i = 1; i < mlist3.size(); i++) {
			IntFloat upperIntFloat = mlist3.get(i - 1);
			IntFloat underIntFloat = mlist3.get(i);
			if (upperIntFloat.getFloatNumber()!=0) {
				float upperY = Y + height - (upperIntFloat.getFloatNumber() - minValue) / unit;
				float underY = Y + height - (underIntFloat.getFloatNumber() - minValue) / unit;
				//理论上不太可能小于0，当数据集中某一个值特别大时为了体现不至于因为超出y轴而不显示，故挤占顶部的作图区域
				if (upperY < Y) {
					upperY = Y;
					underY = Y;
				}
				if (underY < Y) {
					underY = Y;
				}
				canvas.drawLine(X + xOffset + (i - 1) * (candlestickWidth + 1),
						upperY,
						X + xOffset + i * (candlestickWidth + 1), underY, paint);
			}
		}
		//4
		paint.setColor(Color.parseColor("#00961c"));
		// Same as the WR loop, applied to WS.
		for (int i = 1; i < mlist4.size(); i++) {
			IntFloat upperIntFloat = mlist4.get(i - 1);
			IntFloat underIntFloat = mlist4.get(i);
			if (upperIntFloat.getFloatNumber()!=0) {
				float upperY = Y + height - (upperIntFloat.getFloatNumber() - minValue) / unit;
				float underY = Y + height - (underIntFloat.getFloatNumber() - minValue) / unit;
				//理论上不太可能小于0，当数据集中某一个值特别大时为了体现不至于因为超出y轴而不显示，故挤占顶部的作图区域
				if (upperY < Y) {
					upperY = Y;
					underY = Y;
				}
				if (underY < Y) {
					underY = Y;
				}
				canvas.drawLine(X + xOffset + (i - 1) * (candlestickWidth + 1),
						upperY,
						X + xOffset + i * (candlestickWidth + 1), underY, paint);
			}
		}
		//5
		paint.setColor(Color.parseColor("#006a6a"));
		// Same as the WR loop, applied to MS.
		for (int i = 1; i < mlist5.size(); i++) {
			IntFloat upperIntFloat = mlist5.get(i - 1);
			IntFloat underIntFloat = mlist5.get(i);
			if (upperIntFloat.getFloatNumber()!=0) {
				float upperY = Y + height - (upperIntFloat.getFloatNumber() - minValue) / unit;
				float underY = Y + height - (underIntFloat.getFloatNumber() - minValue) / unit;
				//理论上不太可能小于0，当数据集中某一个值特别大时为了体现不至于因为超出y轴而不显示，故挤占顶部的作图区域
				if (upperY < Y) {
					upperY = Y;
					underY = Y;
				}
				if (underY < Y) {
					underY = Y;
				}
				canvas.drawLine(X + xOffset + (i - 1) * (candlestickWidth + 1),
						upperY,
						X + xOffset + i * (candlestickWidth + 1), underY, paint);
			}
		}
		//6
		paint.setColor(Color.BLUE);
		// Same as the WR loop, applied to SS, usually the bottom line.
		for (int i = 1; i < mlist6.size(); i++) {
			IntFloat upperIntFloat = mlist6.get(i - 1);
			IntFloat underIntFloat = mlist6.get(i);
			if (upperIntFloat.getFloatNumber()!=0) {
				float upperY = Y + height - (upperIntFloat.getFloatNumber() - minValue) / unit;
				float underY = Y + height - (underIntFloat.getFloatNumber() - minValue) / unit;
				//理论上不太可能小于0，当数据集中某一个值特别大时为了体现不至于因为超出y轴而不显示，故挤占顶部的作图区域
				if (upperY < Y) {
					upperY = Y;
					underY = Y;
				}
				if (underY < Y) {
					underY = Y;
				}
				canvas.drawLine(X + xOffset + (i - 1) * (candlestickWidth + 1),
						upperY,
						X + xOffset + i * (candlestickWidth + 1), underY, paint);
			}
		}	
	}

	//复制指标值列表，去掉显示范围之前的元素和末尾offset个元素，形成一个新的List
	private Vector<IntFloat> subPriceList(int KLINENUMBER, Vector<IntFloat> PriceValueList,int offset) {
		// Copies the list, then keeps KLINENUMBER entries ending offset entries before the newest.
		// With 100 entries, KLINENUMBER 60 and offset 10, the first 30 and the last 10 are
		// dropped, leaving indices 30 to 89.
		Vector<IntFloat> result = new Vector<IntFloat>();
		for (int i =0; i < PriceValueList.size(); i++) {
			result.addElement(PriceValueList.get(i));
		}
		//删除起始的一部分元素
		if ((result.size()-KLINENUMBER)>0) {
			int oldCount = result.size()-KLINENUMBER;
			int newCount = oldCount-offset;
			for (int i = 0; i < newCount; i++) {
				result.removeElementAt(0);
			}
			// offset is a parameter copy, so counting it down does not affect the caller.
			for (; offset > 0; offset--) {
				result.removeElementAt(result.size()-1);
			}
		}
		return result;
	}
	
	@Override
	public void showValue(int right, int bottom, Vector<KLine> klines,
			Vector<KLine> klines2, int pointX, int index, Canvas canvas, Paint paint,
			boolean draged) {
		int values1 = right + 43;
		
		// These bare labels are shown when no values have been computed yet.
		String mlist1String = "WR:";
		String mlist2String = "MR:";
		String mlist3String = "SR:";
		String mlist4String = "WS:";
		String mlist5String = "MS:";
		String mlist6String = "SS:";
		
		// index is applied to the full lists, not the visible window, so it must be a position in
		// the whole kline list; an index at or past the size makes Vector throw.
		if (PriceWRValueList.size()>0&&PriceMRValueList.size()>0&&PriceSRValueList.size()>0&&PriceWSValueList.size()>0&&PriceMSValueList.size()>0&&PriceSSValueList.size()>0) {
			String mlist1String_tmp = "WR:";
			//1.Price+Value1
			IntFloat intFloatMlist1 = PriceWRValueList.get(index);
			// The rounded int, not the float, is formatted for display. The contract ID comes from
			// the first kline and is reused for all six values.
			int mlist1_int_tmp = intFloatMlist1.getIntNumber();
			Vector<KLine> klines_temp = klines;
			String contractID = klines_temp.get(0).getContractID();
			String price_temp = FinanceHelper.formatPrice(contractID, mlist1_int_tmp);
			mlist1String_tmp = mlist1String_tmp + price_temp;
			mlist1String = mlist1String_tmp;
			
			String mlist2String_tmp = "MR:";
			//1.Price+Value2
			IntFloat intFloatMlist2 = PriceMRValueList.get(index);
			int mlist2_int_tmp = intFloatMlist2.getIntNumber();
			String price_temp2 = FinanceHelper.formatPrice(contractID, mlist2_int_tmp);
			mlist2String_tmp = mlist2String_tmp + price_temp2;
			mlist2String = mlist2String_tmp;
			
			String mlist3String_tmp = "SR:";
			//1.Price+Value3
			IntFloat intFloatMlist3 = PriceSRValueList.get(index);
			int mlist3_int_tmp = intFloatMlist3.getIntNumber();
			String price_temp3 = FinanceHelper.formatPrice(contractID, mlist3_int_tmp);
			mlist3String_tmp = mlist3String_tmp + price_temp3;
			mlist3String = mlist3String_tmp;
			
			String mlist4String_tmp = "WS:";
			//1.Price+Value4
			IntFloat intFloatMlist4 = PriceWSValueList.get(index);
			int mlist4_int_tmp = intFloatMlist4.getIntNumber();
			String price_temp4 = FinanceHelper.formatPrice(contractID, mlist4_int_tmp);
			mlist4String_tmp = mlist4String_tmp + price_temp4;
			mlist4String = mlist4String_tmp;
			
			String mlist5String_tmp = "MS:";
			//1.Price+Value5
			IntFloat intFloatMlist5 = PriceMSValueList.get(index);
			int mlist5_int_tmp = intFloatMlist5.getIntNumber();
			String price_temp5 = FinanceHelper.formatPrice(contractID, mlist5_int_tmp);
			mlist5String_tmp = mlist5String_tmp + price_temp5;
			mlist5String = mlist5String_tmp;
			
			String mlist6String_tmp = "SS:";
			//1.Price+Value6
			IntFloat intFloatMlist6 = PriceSSValueList.get(index);
			int mlist6_int_tmp = intFloatMlist6.getIntNumber();
			String price_temp6 = FinanceHelper.formatPrice(contractID, mlist6_int_tmp);
			mlist6String_tmp = mlist6String_tmp + price_temp6;
			mlist6String = mlist6String_tmp;
		}
		
		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(12);

		// The title is always drawn at the left edge; its 12 matches N. The six values are drawn
		// only while draged is true.
		canvas.drawText("MIKE(12)",0,bottom-5,paint);
		//画MIKE指标
		if (draged) {
			// Uses the font field, not the local typeface created in draw.
			paint.setTypeface(font);
			paint.setTextSize(10);
			paint.setColor(Color.parseColor("#3f3f3f"));
			//==========WR==========
			canvas.drawText(mlist1String, X, bottom - 5, paint);
			//==========MR==========
			paint.setColor(Color.parseColor("#b49845"));
			// The six values sit in equal columns across width - X. With X 40 and width 640, each
			// column is 100 wide, so the texts start at 40, 142, 242, 342, 442 and 542.
			canvas.drawText(mlist2String, X + (width - X) / 6 + 2, bottom - 5, paint);
			//==========SR==========
			paint.setColor(Color.parseColor("#f297c9"));
			canvas.drawText(mlist3String, X + (width - X) * 2 / 6 + 2, bottom - 5, paint);
			//==========WS==========
			paint.setColor(Color.parseColor("#00961c"));
			canvas.drawText(mlist4String, X + (width - X) * 3 / 6 + 2, bottom - 5, paint);
			//==========MS==========
			paint.setColor(Color.parseColor("#006a6a"));
			canvas.drawText(mlist5String, X + (width - X) * 4 / 6 + 2, bottom - 5, paint);
			//==========SS==========
			paint.setColor(Color.BLUE);
			canvas.drawText(mlist6String, X + (width - X) * 5 / 6 + 2, bottom - 5, paint);
		}
	}
}
