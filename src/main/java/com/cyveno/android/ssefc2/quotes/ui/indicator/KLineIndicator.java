/*
 * Draws a candlestick price panel with five moving-average overlays of 5, 10, 20, 30 and 60
 * periods, inside the X, Y, width, height rectangle inherited from Indicator. calculate has to run
 * before draw and showValue, because it rebuilds the five average lists that those two methods
 * read. draw cuts each list to the visible window with subPriceList and maps prices between the
 * panel's high and low onto pixels. It then paints the price labels, a dashed grid, the candles
 * and the average lines in that order. showValue writes the averages at one index as a legend, and
 * drawDetailInfo paints a boxed table for one candle; red marks a rise and green a fall
 * throughout.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.ui.KLineView;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

public class KLineIndicator extends Indicator
{
	/**
	 * One list per averaging window, each with one entry per candle of the list given to
	 * calculate. calculate replaces all five together, and clearList empties them.
	 */
	private Vector<IntFloat> PriceM5ValueList = new Vector<IntFloat>();

	private Vector<IntFloat> PriceM10ValueList = new Vector<IntFloat>();

	private Vector<IntFloat> PriceM20ValueList = new Vector<IntFloat>();

	private Vector<IntFloat> PriceM30ValueList = new Vector<IntFloat>();

	private Vector<IntFloat> PriceM60ValueList = new Vector<IntFloat>();

	/**
	 * Window lengths in candles. showValue's thresholds 4, 9, 19, 29 and 59 are these values minus
	 * one.
	 */
	private final int M5 = 5;

	private final int M10 = 10;

	private final int M20 = 20;

	private final int M30 = 30;

	private final int M60 = 60;

	/**
	 * Assigned in draw and reused by showValue, so it is null until draw has run once.
	 */
	private Typeface font;

	public KLineIndicator()
	{

	}

	/**
	 * Passes the panel bounds to Indicator. draw and showValue use those fields for every
	 * coordinate.
	 */
	public KLineIndicator(int X, int Y, int width, int height)
	{
		super(X, Y, width, height);
	}

	/**
	 * 计算KLine涨跌幅
	 */
	private String calculateChangeOfKLine(KLine kline)
	{

		// Returns the size of the close-to-previous-close change as a percentage with two
		// decimals, always without a sign. For example, close 1050 and previous close 1000 give 50
		// / 1000 = 0.05, which formats as "5.00"; a close of 950 also gives "5.00". drawDetailInfo
		// adds the "+" or "-".
		String returnValue;
		int closePrice = kline.getClosePrice();
		int lastClosePrice = kline.getLastClosePrice();
		DecimalFormat df = new DecimalFormat("#0.00");
		float tempValue;
		if (closePrice - lastClosePrice > 0)
			tempValue = (float) (closePrice - lastClosePrice) / (float) lastClosePrice;
		else
			// 如果是小于0的话，则也显示成正数
			tempValue = (float) (lastClosePrice - closePrice) / (float) lastClosePrice;
		returnValue = df.format(tempValue * 100);
		return String.valueOf(returnValue);
	}

	/**
	 * 计算各线值
	 * 
	 * @param days
	 *            天数
	 * @param klineList
	 *            所有k线list
	 */
	private Vector<IntFloat> calculateMList(int days, Vector<KLine> klineList)
	{
		// For each index i at or past days-1, this sums the closes at i-days+1 through i and
		// divides by days. Earlier indices get a 0 entry, so the result is always exactly as long
		// as klineList. For days=5 and closes 10, 11, 12, 13, 14, index 4 sums to 60, giving 12.0
		// as the float and 12 as the rounded int. The sum is a long so that many large int prices
		// cannot overflow it.
		long sumClose = 0; // 总数
		Vector<IntFloat> mList = new Vector<IntFloat>(); // 计算后的list
		for (int i = 0; i < klineList.size(); i++)
		{
			// 前几个显示为零
			if (i >= (days - 1))
			{
				// Reset for each index, because every window is summed again from scratch instead
				// of being updated by sliding.
				sumClose = 0;
				// 总和
				for (int j = i; j > (i - days); j--)
				{
					sumClose += klineList.get(j).getClosePrice();
				}
				IntFloat kyf = new IntFloat();
				kyf.setFloatNumber((float) sumClose / days);
				// Keeps an int copy rounded from the float average. draw and showValue both read
				// only the float.
				kyf.setIntNumber(Math.round(kyf.getFloatNumber()));
				mList.add(kyf);
			}
			else
			{
				IntFloat kyf = new IntFloat();
				// The zero placeholder marks "not enough history yet". draw skips any segment that
				// starts at a 0 value.
				kyf.setFloatNumber(0);
				kyf.setIntNumber(0);
				mList.add(kyf);
			}
		}

		return mList;
	}

	/**
	 * Used by drawDetailInfo to colour each price against the previous close: red when higher,
	 * green when lower, black when equal.
	 */
	private void setPaintColor(Paint mPaint, int nowClose, int lastClose)
	{
		if (nowClose > lastClose)
			mPaint.setColor(Color.parseColor("#ac1917"));
		else if (nowClose < lastClose)
			mPaint.setColor(Color.parseColor("#00961c"));
		else
			mPaint.setColor(Color.BLACK);
	}

	/**
	 * 从列表中截取子集
	 */
	private Vector<IntFloat> subPriceList(int subVolume,
			Vector<IntFloat> PriceValueList, int offset)
	{
		// Copies the list so that trimming never changes the stored average list.
		Vector<IntFloat> retlist = new Vector<IntFloat>();

		for (int i = 0; i < PriceValueList.size(); i++)
			retlist.addElement(PriceValueList.get(i));

		// Keeps a window of subVolume entries that ends offset entries before the end of the list.
		// With 100 entries, subVolume 40 and offset 10, subsize is 60: 50 entries go from the
		// front and 10 from the back, which leaves indices 50 to 89. A list no longer than
		// subVolume comes back whole and untrimmed, whatever offset is.
		int subsize = retlist.size() - subVolume;
		if (subsize > 0)
		{

			for (int i = 0; i < subsize - offset; i++)
			{
				retlist.removeElementAt(0);
			}

			for (int i = 0; i < offset; i++)
			{
				retlist.removeElementAt(retlist.size() - 1);
			}

		}
		return retlist;
	}

	@Override
	public void calculate(int selectedPos, Vector<KLine> klineList,
			Vector<KLine> volumeKLineList)
	{
		// Recomputes all five averages from the full candle list passed in. Each resulting list
		// has the same length as klineList.
		PriceM5ValueList = calculateMList(M5, klineList);
		PriceM10ValueList = calculateMList(M10, klineList);
		PriceM20ValueList = calculateMList(M20, klineList);
		PriceM30ValueList = calculateMList(M30, klineList);
		PriceM60ValueList = calculateMList(M60, klineList);
	}

	@Override
	public void clearList()
	{
		// Empties the lists only when all five hold entries. If any one is empty, none of them is
		// touched.
		if (PriceM5ValueList.size() > 0 && PriceM10ValueList.size() > 0
				&& PriceM20ValueList.size() > 0 && PriceM30ValueList.size() > 0
				&& PriceM60ValueList.size() > 0)
		{

			PriceM5ValueList.clear();
			PriceM10ValueList.clear();
			PriceM20ValueList.clear();
			PriceM30ValueList.clear();
			PriceM60ValueList.clear();
		}
	}

	@Override
	public void draw(int kLineStyle, Vector<KLine> klineList,
			Vector<KLine> volumeKLineList, Canvas canvas, Paint mPaint,
			boolean drawVLine, int positionAdjust)
	{

		// Frame around the panel, drawn without anti-aliasing so the 1-pixel border stays crisp.
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.DKGRAY);
		mPaint.setAntiAlias(false);
		mPaint.setStrokeWidth(1);
		canvas.drawRect(new Rect(X, Y, X + width, Y + height), mPaint);
		mPaint.setAntiAlias(true);

		// Start out empty, so a kLineStyle outside 1 to 4 draws candles but no average lines.
		Vector<IntFloat> subPriceM5ValueList = new Vector<IntFloat>();
		Vector<IntFloat> subPriceM10ValueList = new Vector<IntFloat>();
		Vector<IntFloat> subPriceM20ValueList = new Vector<IntFloat>();
		Vector<IntFloat> subPriceM30ValueList = new Vector<IntFloat>();
		Vector<IntFloat> subPriceM60ValueList = new Vector<IntFloat>();

		// Half the candle width in pixels, which centres the wicks.
		float drawOffset = DPUtil.Dp2Px(FQApp.instance, kLineStyle) / 2f;
		
		// kLineStyle is both the candle width in dp and the selector for the visible-candle count
		// that KLineView defines for that style. positionAdjust moves the window back from the
		// newest entry.
		if (kLineStyle == 1)
		{
			subPriceM5ValueList = subPriceList(KLineView.KLINENUMBERC1,
					PriceM5ValueList, positionAdjust);
			subPriceM10ValueList = subPriceList(KLineView.KLINENUMBERC1,
					PriceM10ValueList, positionAdjust);
			subPriceM30ValueList = subPriceList(KLineView.KLINENUMBERC1,
					PriceM30ValueList, positionAdjust);
			subPriceM20ValueList = subPriceList(KLineView.KLINENUMBERC1,
					PriceM20ValueList, positionAdjust);
			subPriceM60ValueList = subPriceList(KLineView.KLINENUMBERC1,
					PriceM60ValueList, positionAdjust);
		}
		else if (kLineStyle == 2)
		{
			subPriceM5ValueList = subPriceList(KLineView.KLINENUMBERC2,
					PriceM5ValueList, positionAdjust);
			subPriceM10ValueList = subPriceList(KLineView.KLINENUMBERC2,
					PriceM10ValueList, positionAdjust);
			subPriceM30ValueList = subPriceList(KLineView.KLINENUMBERC2,
					PriceM30ValueList, positionAdjust);
			subPriceM20ValueList = subPriceList(KLineView.KLINENUMBERC2,
					PriceM20ValueList, positionAdjust);
			subPriceM60ValueList = subPriceList(KLineView.KLINENUMBERC2,
					PriceM60ValueList, positionAdjust);
		}
		else if (kLineStyle == 3)
		{
			subPriceM5ValueList = subPriceList(KLineView.KLINENUMBERC3,
					PriceM5ValueList, positionAdjust);
			subPriceM10ValueList = subPriceList(KLineView.KLINENUMBERC3,
					PriceM10ValueList, positionAdjust);
			subPriceM30ValueList = subPriceList(KLineView.KLINENUMBERC3,
					PriceM30ValueList, positionAdjust);
			subPriceM20ValueList = subPriceList(KLineView.KLINENUMBERC3,
					PriceM20ValueList, positionAdjust);
			subPriceM60ValueList = subPriceList(KLineView.KLINENUMBERC3,
					PriceM60ValueList, positionAdjust);
		}
		else if (kLineStyle == 4)
		{
			subPriceM5ValueList = subPriceList(KLineView.KLINENUMBERC4,
					PriceM5ValueList, positionAdjust);
			subPriceM10ValueList = subPriceList(KLineView.KLINENUMBERC4,
					PriceM10ValueList, positionAdjust);
			subPriceM30ValueList = subPriceList(KLineView.KLINENUMBERC4,
					PriceM30ValueList, positionAdjust);
			subPriceM20ValueList = subPriceList(KLineView.KLINENUMBERC4,
					PriceM20ValueList, positionAdjust);
			subPriceM60ValueList = subPriceList(KLineView.KLINENUMBERC4,
					PriceM60ValueList, positionAdjust);
		}
		// KLine宽度
		int candleWidth = DPUtil.Dp2Px(FQApp.instance, kLineStyle);

		// k线柱子间隔
		int candleMargin = DPUtil.Dp2Px(FQApp.instance, 1);
		// k线指数列表的最高值
		int maxPrice = getMostHighPrice(klineList);
		// k线指数列表的最低值
		int minPrice = getMostLowPrice(klineList);
		// The Locale.US symbols make the formatter write "." as the decimal point, which the
		// Double and Float constructors need in order to parse its output back.
		DecimalFormat df = new DecimalFormat("#####0.0000",
				new DecimalFormatSymbols(Locale.US));
		DecimalFormat df1 = new DecimalFormat("#####0.0");
		// Price step between the five axis labels: the range split into four parts. With max 1200
		// and min 1000 the step is 50, so the labels read 1200, 1150, 1100, 1050 and 1000.
		double priceSpace = new Double(df.format(new Double(maxPrice - minPrice)
				/ (3 + 1)));
		// Price units per pixel. A price maps to Y + height - (price - minPrice) / priceSpaceY1,
		// so with height 201 and range 200 one pixel is 1.0 unit, minPrice lands on Y + height and
		// maxPrice lands on Y + 1.
		float priceSpaceY1 = new Float(df.format(new Double(maxPrice
				- minPrice)
				/ (height - 1)));

		// A zero range would divide by zero. The huge divisor instead places every price on the
		// bottom line Y + height.
		if (priceSpaceY1 == 0)
			priceSpaceY1 = Float.MAX_VALUE;

		//设置字体样式
		font = Typeface.create("Arial", Typeface.NORMAL);
		//设置风格为填充
		mPaint.setStyle(Paint.Style.FILL);
		//设置是否使用抗锯齿功能
		mPaint.setAntiAlias(true);
		//设置颜色
		mPaint.setColor(Color.parseColor("#9d9d9d"));
		//设置Typeface对象，即字体风格，包括粗体，斜体以及衬线体，非衬线体等
		mPaint.setTypeface(font);
		//设置字体大小
		mPaint.setTextSize(DPUtil.sp2px(FQApp.instance, 10));
		//设置绘制文字时文本的对齐方式
		mPaint.setTextAlign(Paint.Align.RIGHT);

		// The first candle's contract decides how FinanceHelper formats every label. An empty list
		// passes null.
		String contractID = null;
		if(klineList.size()>0){
			contractID = klineList.get(0).getContractID();
		}
		// Labels are right-aligned at X, so they sit to the left of the panel. The small offsets
		// 10 and 7 move the text baselines down next to their grid lines.
		canvas.drawText(FinanceHelper.formatPrice(contractID, maxPrice), X, Y + 10, mPaint);
		canvas.drawText(FinanceHelper.formatPrice(contractID, minPrice + priceSpace * 3), X, Y + 7
				+ (float) height * 1 / 4, mPaint);
		canvas.drawText(FinanceHelper.formatPrice(contractID, minPrice + priceSpace * 2), X, Y + 7
				+ (float) height * 2 / 4, mPaint);
		canvas.drawText(FinanceHelper.formatPrice(contractID, minPrice + priceSpace * 1), X, Y + 7
				+ (float) height * 3 / 4, mPaint);
		canvas.drawText(FinanceHelper.formatPrice(contractID, minPrice), X, Y + height, mPaint);

		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.parseColor("#adb5b5"));
		// 画表格
		// 画3条横虚线
		for (int i = 0; i < width; i++,i++)
		{
			canvas.drawPoint(X + i, Y + 2 + (float) height * 1 / 4, mPaint);
		}
		for (int i = 0; i < width; i++,i++)
		{
			canvas.drawPoint(X + i, Y + 2 + (float) height * 2 / 4, mPaint);
		}
		for (int i = 0; i < width; i++,i++)
		{
			canvas.drawPoint(X + i, Y + 2 + (float) height * 3 / 4, mPaint);
		}

		// Candles are drawn without anti-aliasing so that their edges line up with pixels.
		// Anti-aliasing is turned back on for the average lines.
		mPaint.setAntiAlias(false);
		int KLineWidth1 = DPUtil.Dp2Px(FQApp.instance, 1);
		// 画柱体
		for (int i = 1; i <= klineList.size(); i++)
		{
			// Candle i-1 occupies the slot that starts at X + (i-1) * (candleWidth +
			// candleMargin). With a 3-pixel candle and a 1-pixel gap, the third candle (i = 3)
			// starts at X + 8.
			KLine k = klineList.get(i - 1);

			int openPrice = k.getOpenPrice();
			int highPrice = k.getHighPrice();
			int lowPrice = k.getLowPrice();
			int closePrice = k.getClosePrice();

			Log.e("kx", k.toString());

			Log.e("kx", "openPrice:" + openPrice + " highPrice:" + highPrice
					+ " lowPrice:" + lowPrice + " closePrice:" + closePrice);

			// When open equals close there is no body. The candle is drawn as a wick from high
			// down to close, a horizontal bar across the slot at the close, and a wick from open
			// down to low.
			if ((closePrice - openPrice) == 0)
			{
				mPaint.setColor(Color.parseColor("#ac1917"));
				mPaint.setStyle(Paint.Style.STROKE);

				// 画k线的实体部分
				// 上影线
				canvas.drawLine(X + (i - 1)
						* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (highPrice - minPrice)
								/ priceSpaceY1), X + (i - 1)
								* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (closePrice - minPrice)
								/ priceSpaceY1), mPaint);

				// 横线
				canvas.drawLine(X + (i - 1)
						* (candleWidth + candleMargin),
						(int) (Y + height - (closePrice - minPrice)
								/ priceSpaceY1), X + candleWidth
								+ (i - 1) *(candleWidth + candleMargin),
						(int) (Y + height - (closePrice - minPrice)
								/ priceSpaceY1), mPaint);

				// 下影线
				canvas.drawLine(X + (i - 1)
						* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (openPrice - minPrice)
								/ priceSpaceY1), X + (i - 1)
								* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (lowPrice - minPrice)
								/ priceSpaceY1), mPaint);
			}
			else if ((closePrice - openPrice) > 0)
			{
				// A rising candle uses STROKE style, so its red body is a hollow rectangle between
				// close (top) and open (bottom), with wicks above and below it.
				mPaint.setColor(Color.parseColor("#ac1917"));
				mPaint.setStyle(Paint.Style.STROKE);

				// 画k线的实体部分
				canvas.drawLine(X + (i - 1)
						* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (highPrice - minPrice)
								/ priceSpaceY1), X + (i - 1)
								* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (closePrice - minPrice)
								/ priceSpaceY1), mPaint);
				canvas.drawRect(new RectF(
						X + (i - 1)
								* (candleWidth + candleMargin),
						(int) (Y + height - (closePrice - minPrice)
								/ priceSpaceY1), X + candleWidth
								+ (i - 1) * (candleWidth + candleMargin),
						(int) (Y + height - (openPrice - minPrice)
								/ priceSpaceY1)), mPaint);
				canvas.drawLine(X + (i - 1)
						* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (openPrice - minPrice)
								/ priceSpaceY1), X + (i - 1)
								* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (lowPrice - minPrice)
								/ priceSpaceY1), mPaint);
			}
			else
			// 收盘小于开盘价格，显示为绿色
			{
				// A falling candle uses FILL style, so its green body is solid, from open (top)
				// down to close. The wicks run from high to open and from close to low.
				mPaint.setColor(Color.parseColor("#00961c"));
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawLine(X + (i - 1)
						* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (highPrice - minPrice)
								/ priceSpaceY1), X + (i - 1)
								* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (openPrice - minPrice)
								/ priceSpaceY1), mPaint);
				canvas.drawRect(new RectF(
						X + (i - 1)
								* (candleWidth + candleMargin),
						(int) (Y + height - (openPrice - minPrice)
								/ priceSpaceY1), X + candleWidth
								+ (i - 1) * (candleWidth + candleMargin),
						(int) (Y + height - (closePrice - minPrice)
								/ priceSpaceY1)), mPaint);
				canvas.drawLine(X + (i - 1)
						* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (closePrice - minPrice)
								/ priceSpaceY1), X + (i - 1)
								* (candleWidth + candleMargin) + drawOffset,
						(int) (Y + height - (lowPrice - minPrice)
								/ priceSpaceY1), mPaint);
			}
		}
		// The default colour and text settings are reapplied here, but each average line sets its
		// own colour just below.
		mPaint.setAntiAlias(true);

		// 画M线
		mPaint.setColor(Color.GRAY);
		mPaint.setTypeface(font);
		mPaint.setTextSize(DPUtil.sp2px(FQApp.instance, 10));

		// 画m5
		mPaint.setColor(Color.parseColor("#3f3f3f"));
		// Each pass joins point i-1 to point i, each at the centre of its candle slot, so a list
		// of n entries gives n-1 segments. A segment is skipped when its start is a zero
		// placeholder or lies outside the panel's price range. Only the top edge Y is clamped;
		// when the start is clamped, the end moves to the same height.
		for (int i = 1; i < subPriceM5ValueList.size(); i++)
		{
			IntFloat kyf = subPriceM5ValueList.get(i - 1);
			IntFloat day1kyf = subPriceM5ValueList.get(i);
			if (kyf.getFloatNumber() == 0)
				continue;
			if (kyf.getFloatNumber() > maxPrice
					|| kyf.getFloatNumber() < minPrice)
				continue;

			float startPointX = X + (i - 1)
					* (candleWidth + candleMargin) + drawOffset;
			float startPointY = Y + height
					- (kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;
			float endPointX = X + (candleWidth + candleMargin) * i
					+ drawOffset;
			float endPointY = Y + height
					- (day1kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;

			if (startPointY < Y)
			{
				startPointY = Y;
				endPointY = Y;
			}
			if (endPointY < Y)
				endPointY = Y;
			canvas.drawLine(startPointX, startPointY, endPointX, endPointY,
					mPaint);
		}

		// 画m10
		mPaint.setColor(Color.parseColor("#b49845"));
		// Same segment drawing as the M5 line, for the 10-period list.
		for (int i = 1; i < subPriceM10ValueList.size(); i++)
		{
			IntFloat kyf = subPriceM10ValueList.get(i - 1);
			IntFloat day1kyf = subPriceM10ValueList.get(i);
			if (kyf.getFloatNumber() == 0)
				continue;
			if (kyf.getFloatNumber() > maxPrice
					|| kyf.getFloatNumber() < minPrice)
				continue;

			float startPointX = X + (i - 1)
					* (candleWidth + candleMargin) + drawOffset;
			float startPointY = Y + height
					- (kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;
			float endPointX = X + (candleWidth + candleMargin) * i
					+ drawOffset;
			float endPointY = Y + height
					- (day1kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;

			if (startPointY < Y)
			{
				startPointY = Y;
				endPointY = Y;
			}
			if (endPointY < Y)
				endPointY = Y;
			canvas.drawLine(startPointX, startPointY, endPointX, endPointY,
					mPaint);
		}

		// 画m20
		mPaint.setColor(Color.parseColor("#f297c9"));
		// Same segment drawing as the M5 line, for the 20-period list.
		for (int i = 1; i < subPriceM20ValueList.size(); i++)
		{
			IntFloat kyf = subPriceM20ValueList.get(i - 1);
			IntFloat day1kyf = subPriceM20ValueList.get(i);
			if (kyf.getFloatNumber() == 0)
				continue;
			if (kyf.getFloatNumber() > maxPrice
					|| kyf.getFloatNumber() < minPrice)
				continue;

			float startPointX = X + (i - 1)
					* (candleWidth + candleMargin) + drawOffset;
			float startPointY = Y + height
					- (kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;
			float endPointX = X + (candleWidth + candleMargin) * i
					+ drawOffset;
			float endPointY = Y + height
					- (day1kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;

			if (startPointY < Y)
			{
				startPointY = Y;
				endPointY = Y;
			}
			if (endPointY < Y)
				endPointY = Y;
			canvas.drawLine(startPointX, startPointY, endPointX, endPointY,
					mPaint);
		}

		// 画m30
		mPaint.setColor(Color.parseColor("#00961c"));
		// Same segment drawing as the M5 line, for the 30-period list. It shares its green with
		// falling candles.
		for (int i = 1; i < subPriceM30ValueList.size(); i++)
		{
			IntFloat kyf = subPriceM30ValueList.get(i - 1);
			IntFloat day1kyf = subPriceM30ValueList.get(i);
			if (kyf.getFloatNumber() == 0)
				continue;
			if (kyf.getFloatNumber() > maxPrice
					|| kyf.getFloatNumber() < minPrice)
				continue;

			float startPointX = X + (i - 1)
					* (candleWidth + candleMargin) + drawOffset;
			float startPointY = Y + height
					- (kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;
			float endPointX = X + (candleWidth + candleMargin) * i
					+ drawOffset;
			float endPointY = Y + height
					- (day1kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;

			if (startPointY < Y)
			{
				startPointY = Y;
				endPointY = Y;
			}
			if (endPointY < Y)
				endPointY = Y;
			canvas.drawLine(startPointX, startPointY, endPointX, endPointY,
					mPaint);
		}

		// 画m60
		mPaint.setColor(Color.parseColor("#006a6a"));
		// Same segment drawing as the M5 line, for the 60-period list.
		for (int i = 1; i < subPriceM60ValueList.size(); i++)
		{
			IntFloat kyf = subPriceM60ValueList.get(i - 1);
			IntFloat day1kyf = subPriceM60ValueList.get(i);
			if (kyf.getFloatNumber() == 0)
				continue;
			if (kyf.getFloatNumber() > maxPrice
					|| kyf.getFloatNumber() < minPrice)
				continue;

			float startPointX = X + (i - 1)
					* (candleWidth + candleMargin) + drawOffset;
			float startPointY = Y + height
					- (kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;
			float endPointX = X + (candleWidth + candleMargin) * i
					+ drawOffset;
			float endPointY = Y + height
					- (day1kyf.getFloatNumber() - minPrice)
					/ priceSpaceY1;

			if (startPointY < Y)
			{
				startPointY = Y;
				endPointY = Y;
			}
			if (endPointY < Y)
				endPointY = Y;

			canvas.drawLine(startPointX, startPointY, endPointX, endPointY,
					mPaint);
		}
	}

	/**
	 * 绘制指定位置K线的详细信息
	 * 
	 * @param selectedPos
	 *            指定位置
	 */
	public void drawDetailInfo(int maxX, int maxY, Vector<KLine> allKLineList,
			int selectedPos, String cutType, Canvas canvas, Paint mPaint)
	{
		// An empty list returns before anything is drawn. selectedPos must be a valid index into
		// allKLineList.
		if (allKLineList.size() == 0)
			return;

		KLine kl = allKLineList.get(selectedPos);
		// 标注详细时间的k线周期，以时分显示
		DateFormat dayFormat = new SimpleDateFormat("yyMMdd");
		DateFormat timeFormat = new SimpleDateFormat("dd HH:mm");
		String dateTime = "";
		// The minute periods show the day and time; every other cutType shows the date as yyMMdd.
		// Matching is on exact strings, so a label that is not in this list falls into the date
		// branch.
		if (cutType.equals("1分") || cutType.equals("5分") || cutType.equals("10分")
				|| cutType.equals("15分") || cutType.equals("30分")
				|| cutType.equals("60分"))
			dateTime = timeFormat.format(kl.getDateTime());
		else
			dateTime = dayFormat.format(kl.getDateTime());
		String volume = Long.toString(kl.getSubsVolume());
		String openPrice = FinanceHelper.formatPrice(kl.getContractID(), kl.getOpenPrice());
		String closePrice = FinanceHelper.formatPrice(kl.getContractID(),
				kl.getClosePrice());
		String highPrice = FinanceHelper.formatPrice(kl.getContractID(),
				kl.getHighPrice());
		String lowPrice = FinanceHelper.formatPrice(kl.getContractID(),
				kl.getLowPrice());
		String avergePrice = FinanceHelper.formatPrice(kl.getContractID(),
				kl.getAveragePrice());
		String bs = Long.toString(kl.getCurVolume());

		// Draws an outline and then a light fill over the same rectangle, which starts at 1 dp
		// across and 25 dp down and ends at maxX, maxY.
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(new Rect(DPUtil.Dp2Px(FQApp.instance, 1), DPUtil.Dp2Px(FQApp.instance, 25),
				maxX, maxY), mPaint);

		mPaint.setColor(Color.parseColor("#E7E7E7"));
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(new Rect(DPUtil.Dp2Px(FQApp.instance, 1), DPUtil.Dp2Px(FQApp.instance, 25),
				maxX, maxY), mPaint);

		mPaint.setTextSize(DPUtil.sp2px(FQApp.instance, 12));
		mPaint.setColor(Color.BLACK);
		// The height below the 25 dp top is split into 18 rows, with labels on the odd rows and
		// values on the next even row. Row k sits at k * (maxY - 25dp) / 18 + 21dp, using integer
		// division, so with 360 pixels of height row 1 lands 20 pixels below 21dp.
		canvas.drawText("时间", (float) DPUtil.Dp2Px(FQApp.instance, 1), (1)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		canvas.drawText("开盘", (float) DPUtil.Dp2Px(FQApp.instance, 1), (3)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		canvas.drawText("最高", (float) DPUtil.Dp2Px(FQApp.instance, 1), (5)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		canvas.drawText("最低", (float) DPUtil.Dp2Px(FQApp.instance, 1), (7)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		canvas.drawText("收盘", (float) DPUtil.Dp2Px(FQApp.instance, 1), (9)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		canvas.drawText("结算价", (float) DPUtil.Dp2Px(FQApp.instance, 1), (11)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		canvas.drawText("涨跌幅", (float) DPUtil.Dp2Px(FQApp.instance, 1), (13)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		canvas.drawText("成交量", (float) DPUtil.Dp2Px(FQApp.instance, 1), (15)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		canvas.drawText("持仓量", (float) DPUtil.Dp2Px(FQApp.instance, 1), (17)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);

		mPaint.setTextSize(DPUtil.sp2px(FQApp.instance, 10));
		mPaint.setTextAlign(Paint.Align.RIGHT);
		// Values are right-aligned at maxX, on the row just below each label, and use a smaller
		// text size than the labels.
		canvas.drawText(dateTime, (float) maxX, (2)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		// Each price is coloured against the previous close, not against the open.
		setPaintColor(mPaint, kl.getOpenPrice(), kl.getLastClosePrice());
		canvas.drawText(openPrice, (float) maxX, (4)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		setPaintColor(mPaint, kl.getHighPrice(), kl.getLastClosePrice());
		canvas.drawText(highPrice, (float) maxX, (6)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		setPaintColor(mPaint, kl.getLowPrice(), kl.getLastClosePrice());
		canvas.drawText(lowPrice, (float) maxX, (8)
				* (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		setPaintColor(mPaint, kl.getClosePrice(), kl.getLastClosePrice());
		canvas.drawText(closePrice, (float) maxX,
				(10) * (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		setPaintColor(mPaint, kl.getAveragePrice(), kl.getLastClosePrice());
		canvas.drawText(avergePrice, (float) maxX,
				(12) * (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		String amount;
		// The sign and colour come from comparing the close with the previous close.
		// calculateChangeOfKLine only supplies the unsigned magnitude, and an unchanged close
		// shows "0.00%" in grey.
		if ((kl.getClosePrice() - kl.getLastClosePrice()) > 0)
		{
			mPaint.setColor(Color.parseColor("#ac1917"));
			amount = "+" + calculateChangeOfKLine(kl) + "%";
		}
		else if ((kl.getClosePrice() - kl.getLastClosePrice()) < 0)
		{
			mPaint.setColor(Color.parseColor("#00961c"));
			amount = "-" + calculateChangeOfKLine(kl) + "%";
		}
		else
		{
			mPaint.setColor(Color.GRAY);
			amount = "0.00%";
		}
		canvas.drawText(amount, (float) maxX,
				(14) * (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		mPaint.setColor(Color.BLACK);
		// Row 16, under the 成交量 label, shows getCurVolume. Row 18, under 持仓量, shows getSubsVolume.
		canvas.drawText(bs, (float) maxX,
				(16) * (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
		canvas.drawText(volume, (float) maxX,
				(18) * (maxY - DPUtil.Dp2Px(FQApp.instance, 25)) / 18 + DPUtil.Dp2Px(FQApp.instance, 21),
				mPaint);
	}

	@Override
	public void showValue(int margin, int showMarginY,
			Vector<KLine> candlePointList, Vector<KLine> volumeList,
			int klineStyle, int startPos, Canvas canvas, Paint mPaint,
			boolean drawVLine)
	{
		// The M20 and M30 defaults are bare labels, used when any average list is empty. The other
		// three get the same defaults in the else branch.
		String m20Str = "M20:";
		String m30Str = "M30:";
		String m60Str;
		String m10Str;
		String m5Str;
		if (PriceM5ValueList.size() > 0 && PriceM10ValueList.size() > 0
				&& PriceM20ValueList.size() > 0 && PriceM30ValueList.size() > 0
				&& PriceM60ValueList.size() > 0)
		{
			// Builds every average text from the value at startPos, which therefore has to be a
			// valid index into the full average lists. The first candle's contract sets the number
			// format.
			String contractID = candlePointList.get(0).getContractID();
			m5Str = "M5:"
					+ FinanceHelper.formatPrice(contractID,
							PriceM5ValueList.get(startPos).getFloatNumber());
			m10Str = "M10:"
					+ FinanceHelper.formatPrice(contractID,
							PriceM10ValueList.get(startPos).getFloatNumber());
			m20Str = "M20:"
					+ FinanceHelper.formatPrice(contractID,
							PriceM20ValueList.get(startPos).getFloatNumber());
			m30Str = "M30:"
					+ FinanceHelper.formatPrice(contractID,
							PriceM30ValueList.get(startPos).getFloatNumber());
			m60Str = "M60:"
					+ FinanceHelper.formatPrice(contractID,
							PriceM60ValueList.get(startPos).getFloatNumber());
		}
		else
		{
			m60Str = "M60:";
			m10Str = "M10:";
			m5Str = "M5:";
		}

		// Positions before a window fills hold placeholder zeros, so their text is forced to "Mn:
		// 0". For example, startPos 7 shows M5 but zeros out M10 through M60.
		if (startPos < 4)
			m5Str = "M5: 0";
		if (startPos < 9)
			m10Str = "M10: 0";
		if (startPos < 19)
			m20Str = "M20: 0";
		if (startPos < 29)
			m30Str = "M30: 0";
		if (startPos < 59)
			m60Str = "M60: 0";

		// 尚无数值的均线（M5除外）不显示
		String m10Text = m10Str.endsWith(" 0") ? "" : m10Str;
		String m20Text = m20Str.endsWith(" 0") ? "" : m20Str;
		String m30Text = m30Str.endsWith(" 0") ? "" : m30Str;
		String m60Text = m60Str.endsWith(" 0") ? "" : m60Str;

		mPaint.setTypeface(font);
		mPaint.setTextSize(DPUtil.sp2px(FQApp.instance, 9));
		mPaint.setColor(Color.parseColor("#3f3f3f"));
		// The legend is a single left-aligned line at X, with its baseline at showMarginY, in one
		// colour for all five averages.
		canvas.drawText(m5Str + " " + m10Text + " " + m20Text + " " + m30Text
				+ " " + m60Text, X, showMarginY, mPaint);
	}
}
