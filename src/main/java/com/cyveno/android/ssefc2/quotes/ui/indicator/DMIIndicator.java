/*
 * Computes the DMI indicator series (+DI, -DI, ADX and ADXR) from a list of K-line bars and draws
 * them in a rectangular sub-chart. calculate must run before draw or showValue: it builds the two
 * DI lists from bar highs, lows and closes, then ADX from the DI lists, then ADXR from ADX,
 * keeping each as a field list with one entry per bar and NONE on warm-up bars. draw cuts the
 * window for the current data type out of each list with subValueList, scales the chart between
 * the largest and smallest values it finds, draws three axis labels and plots the +DI line.
 * showValue prints the rounded values at one bar index.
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

/**
 * DMI指标绘制
 */
public class DMIIndicator extends Indicator {
	/**
	 * N1 is the number of bars summed by getDI; N2 is the number of DI bars averaged into ADX and
	 * also sets the gap between the two ADX values that ADXR averages. showValue prints both in
	 * the title.
	 */
	private final int N1 = 7;
	private final int N2 = 6;
	/**
	 * Marks entries that have no value yet; their int part is set to 0, so showValue prints 0 for
	 * them. Being the largest float, it never wins the minimum search in getMostLowValueInWR while
	 * any real value is present.
	 */
	private final float NONE = Float.MAX_VALUE;

	/**
	 * Each of the four lists holds one entry per bar of the list given to calculate, which
	 * replaces all four with new lists rather than filling these ones.
	 */
	private Vector<IntFloat> ADXList = new Vector<IntFloat>();
	private Vector<IntFloat> ADXRList = new Vector<IntFloat>();
	private Vector<IntFloat> DI1List = new Vector<IntFloat>(); // +DI
	private Vector<IntFloat> DI2List = new Vector<IntFloat>(); // -DI

	public DMIIndicator() {
		super();
	}

	public DMIIndicator(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	/**
	 * Averages, over bar offset and the dayBegin-1 bars before it, the value |-DI - +DI| / (-DI +
	 * +DI) * 100. Example: +DI 30 and -DI 10 give 20 / 40 * 100 = 50 for that bar.
	 */
	private float getADXInNDays(Vector<KLine> kLineList,
			Vector<IntFloat> DI1List, Vector<IntFloat> DI2List, int offset,
			int periodDays, int dayBegin) {
		float ADX = 0;
		// 这天往前推dayBegin日
		for (int i = 0; i < dayBegin; i++) {
			ADX += (Math.abs(DI2List.get(offset - i).getFloatNumber()
					- DI1List.get(offset - i).getFloatNumber()) / (DI2List.get(
					offset - i).getFloatNumber() + DI1List.get(offset - i)
					.getFloatNumber())) * 100;
		}
		ADX /= dayBegin;
		return ADX;
	}

	private Vector<IntFloat> getADXList(Vector<KLine> kLineList,
			Vector<IntFloat> DI1List, Vector<IntFloat> DI2List, int periodDays,
			int dayBegin) {
		Vector<IntFloat> list = new Vector<IntFloat>();
		for (int i = 0; i < kLineList.size(); i++) {
			// With periodDays 7 and dayBegin 6 the threshold is 11: +DI is first real at bar 6,
			// and ADX at bar 11 averages bars 11 down to 6, so every bar it reads has a real +DI.
			if (i < (periodDays - 1 + (dayBegin - 1))) {
				// 首日之前的无效数据
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(NONE);
				intFloat.setIntNumber(0);
				list.add(intFloat);
			} else {
				// 计算ADX
				final float adx = getADXInNDays(kLineList, DI1List, DI2List, i,
						periodDays, dayBegin);
				IntFloat ADXIF = new IntFloat();
				ADXIF.setFloatNumber(adx);
				ADXIF.setIntNumber(Math.round(adx));
				list.add(ADXIF);
			}
		}
		return list;
	}

	private float getADXRInNDays(Vector<KLine> kLineList,
			Vector<IntFloat> DI1List, Vector<IntFloat> DI2List,
			Vector<IntFloat> ADXList, int offset, int periodDays, int dayBegin) {
		// ADXR is the mean of this bar's ADX and the ADX dayBegin-1 bars earlier; with dayBegin 6,
		// bar 20 averages ADX at bars 20 and 15.
		final float adxToday = ADXList.get(offset).getFloatNumber();
		final float adxNDaysAgo = ADXList.get(
				offset - dayBegin + 1).getFloatNumber();
		return (adxToday + adxNDaysAgo) / 2;
	}

	private Vector<IntFloat> getADXRList(Vector<KLine> kLineList,
			Vector<IntFloat> DI1List, Vector<IntFloat> DI2List,
			Vector<IntFloat> ADXList, int periodDays, int dayBegin) {
		Vector<IntFloat> list = new Vector<IntFloat>();
		for (int i = 0; i < kLineList.size(); i++) {
			// The threshold is 16 for 7 and 6, so the first ADXR, at bar 16, pairs with ADX at bar
			// 11, the first real ADX.
			if (i < (periodDays - 1 + (dayBegin - 1) + (dayBegin - 1))) {
				// 首日之前的无效数据
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(NONE);
				intFloat.setIntNumber(0);
				list.add(intFloat);
			} else {
				// 计算
				final float adxr = getADXRInNDays(kLineList, DI1List, DI2List,
						ADXList, i, periodDays, dayBegin);
				IntFloat ADXRIF = new IntFloat();
				ADXRIF.setFloatNumber(adxr);
				ADXRIF.setIntNumber(Math.round(adxr));
				list.add(ADXRIF);
			}
		}
		return list;
	}

	/**
	 * Returns +DI when type is 1 and -DI for any other type. Bar offset and the periodDays-1 bars
	 * before it are summed; a bar is counted only when a previous bar exists, so offset 0
	 * contributes nothing and TR stays 0; a zero TR returns 0.
	 */
	private float getDI(int type, Vector<KLine> kLineList, int offset,
			int periodDays) {
		int PDM = 0;
		int MDM = 0;
		int TR = 0;
		int HD;
		int LD;
		for (int i = 0; i < periodDays; i++) {
			if (offset > i) {
				// 第一日无效
				// TR
				final int t1 = kLineList.get(offset - i).getHighPrice()
						- kLineList.get(offset - i).getLowPrice();
				final int t2 = Math.abs(kLineList.get(offset - i)
						.getHighPrice()
						- kLineList.get(offset - i - 1).getClosePrice());
				final int t3 = Math.abs(kLineList.get(offset - i)
						.getLowPrice()
						- kLineList.get(offset - i - 1).getClosePrice());
				// The true range is the widest of the bar's own high-low span and the gaps from
				// the previous close to its high and to its low. Example: previous close 100, high
				// 105, low 98 give 7, 5 and 2, so 7 is added.
				TR += Math.max(Math.max(t1, t2), t3);

				// PDM
				HD = kLineList.get(offset - i).getHighPrice()
						- kLineList.get(offset - i - 1).getHighPrice();
				LD = kLineList.get(offset - i - 1).getLowPrice()
						- kLineList.get(offset - i).getLowPrice();
				// A bar adds to PDM only when its high rose and rose more than its low changed. LD
				// is the previous low minus the low, so MDM grows on a falling low.
				if (HD > 0 && (HD > LD)) {
					PDM += HD;
				}

				if (LD > 0 && (LD > HD)) {
					MDM += LD;
				}
			}
		}

		// 计算DI1
		float pdi = TR == 0 ? 0 : (float) (PDM * 100) / TR;
		// 计算DI2
		float mdi = TR == 0 ? 0 : (float) (MDM * 100) / TR;
		return 1 == type ? pdi : mdi;
	}

	private Vector<IntFloat> getDI1List(Vector<KLine> kLineList,
			int periodDays, int dayBegin) {
		Vector<IntFloat> list = new Vector<IntFloat>();
		for (int i = 0; i < kLineList.size(); i++) {
			// +DI starts at bar periodDays-1, bar 6 for N1 = 7; there getDI counts bars 6 down to
			// 1, six bars, since bar 0 has no previous bar.
			if (i < (periodDays - 1)) {
				// 首日之前的无效数据
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(NONE);
				intFloat.setIntNumber(0);
				list.add(intFloat);
			} else {
				final float pdi = getDI(1, kLineList, i, periodDays);
				System.out.println("测试打印看看：" + pdi);
				IntFloat pdiIF = new IntFloat();
				pdiIF.setFloatNumber(pdi);
				pdiIF.setIntNumber(Math.round(pdi));
				list.add(pdiIF);
			}
		}
		return list;
	}

	private Vector<IntFloat> getDI2List(Vector<KLine> kLineList,
			int periodDays, int dayBegin) {
		Vector<IntFloat> list = new Vector<IntFloat>();
		for (int i = 0; i < kLineList.size(); i++) {
			// -DI is filled from bar 1, so before bar 6 it sums fewer than periodDays bars; bar 1
			// reflects only its own move against bar 0.
			if (i == 0 /* 首日无效数据 */) {
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(NONE);
				intFloat.setIntNumber(0);
				list.add(intFloat);
			} else {
				final float mdi = getDI(2, kLineList, i, periodDays);
				IntFloat mdiIF = new IntFloat();
				mdiIF.setFloatNumber(mdi);
				mdiIF.setIntNumber(Math.round(mdi));
				list.add(mdiIF);
			}
		}
		return list;
	}

	/**
	 * Finds the largest non-NONE value in all four lists, starting from 0.
	 */
	private float getMostHighValueInWR(Vector<IntFloat> RSI1List,
			Vector<IntFloat> RSI2List, Vector<IntFloat> RSI3List,
			Vector<IntFloat> RSI4List) {
		float mostValue = 0.0f;
		// The second argument is scanned first; draw passes the ADXR window there.
		for (int i = 0; i < RSI2List.size(); i++) {
			// 无效值不参与比较
			if (RSI2List.get(i).getFloatNumber() != NONE) {
				if (i == 0) {
					mostValue = RSI2List.get(i).getFloatNumber();
				} else {
					if (RSI2List.get(i).getFloatNumber() > mostValue) {
						mostValue = RSI2List.get(i).getFloatNumber();
					}
				}
			}
		}

		for (int i = 0; i < RSI1List.size(); i++) {
			// 无效值不参与比较
			if (RSI1List.get(i).getFloatNumber() != NONE) {
				if (RSI1List.get(i).getFloatNumber() > mostValue) {
					mostValue = RSI1List.get(i).getFloatNumber();
				}
			}
		}

		for (int i = 0; i < RSI3List.size(); i++) {
			// 无效值不参与比较
			if (RSI3List.get(i).getFloatNumber() != NONE) {
				if (RSI3List.get(i).getFloatNumber() > mostValue) {
					mostValue = RSI3List.get(i).getFloatNumber();
				}
			}
		}

		for (int i = 0; i < RSI4List.size(); i++) {
			// 无效值不参与比较
			if (RSI4List.get(i).getFloatNumber() != NONE) {
				if (RSI4List.get(i).getFloatNumber() > mostValue) {
					mostValue = RSI4List.get(i).getFloatNumber();
				}
			}
		}

		return mostValue;
	}

	private float getMostLowValueInWR(Vector<IntFloat> RSI1List,
			Vector<IntFloat> RSI2List, Vector<IntFloat> RSI3List,
			Vector<IntFloat> RSI4List) {
		System.out.println("WR1周期长度：" + RSI1List.size());
		System.out.println("WR2周期长度：" + RSI2List.size());

		// Unlike the maximum search, NONE entries are not skipped: the start value is index 0 of
		// the second list even when it is NONE, and any real value then replaces it. If every
		// entry is NONE the result stays Float.MAX_VALUE; with all lists empty it is 0.
		float mostValue = 0.0f;
		for (int i = 0; i < RSI2List.size(); i++) {

			if (i == 0) {
				mostValue = RSI2List.get(i).getFloatNumber();
			} else {
				if (RSI2List.get(i).getFloatNumber() < mostValue) {
					mostValue = RSI2List.get(i).getFloatNumber();
				}
			}
		}

		for (int i = 0; i < RSI1List.size(); i++) {
			if (RSI1List.get(i).getFloatNumber() < mostValue) {
				mostValue = RSI1List.get(i).getFloatNumber();
			}
		}

		for (int i = 0; i < RSI3List.size(); i++) {
			if (RSI3List.get(i).getFloatNumber() < mostValue) {
				mostValue = RSI3List.get(i).getFloatNumber();
			}
		}

		for (int i = 0; i < RSI4List.size(); i++) {
			if (RSI4List.get(i).getFloatNumber() < mostValue) {
				mostValue = RSI4List.get(i).getFloatNumber();
			}
		}

		// A negative minimum is raised to 0, so the chart's lower bound is never below 0.
		return mostValue < 0.0f ? 0.0f : mostValue;
	}

	/**
	 * Returns the itemNum entries that end lastSubIndex entries before the last one. Example: 100
	 * entries, itemNum 60, lastSubIndex 10: surplus 40, so 30 are dropped from the front and 10
	 * from the back, leaving entries 30 to 89.
	 */
	private Vector<IntFloat> subValueList(int itemNum, Vector<IntFloat> list,
			int lastSubIndex) {
		Vector<IntFloat> subItem = new Vector<IntFloat>();
		// The copy holds the same IntFloat objects as the source list, so the source list itself
		// is never shortened.
		for (int i = 0; i < list.size(); i++) {
			subItem.addElement(list.get(i));
		}

		// A list no longer than itemNum is returned whole, and lastSubIndex is then ignored.
		if (subItem.size() - itemNum > 0) {
			int surplus = subItem.size() - itemNum;
			// When lastSubIndex is larger than surplus this loop does nothing, and removing
			// lastSubIndex entries from the back leaves fewer than itemNum.
			for (int i = 0; i < surplus - lastSubIndex; i++) {
				subItem.removeElementAt(0);
			}
			for (int i = 0; i < lastSubIndex; i++) {
				subItem.removeElementAt(subItem.size() - 1);
			}
		}

		return subItem;
	}

	@Override
	public void clearList() {
		// The lists are cleared only when all four hold entries; otherwise all four are left as
		// they are.
		if (ADXList.size() > 0 && ADXRList.size() > 0 && DI1List.size() > 0
				&& DI2List.size() > 0) {
			ADXList.clear();
			ADXRList.clear();
			DI1List.clear();
			DI2List.clear();
		}
	}

	@Override
	public void calculate(int dataType, Vector<KLine> kLineList_c1,
			Vector<KLine> dateListAllPeriod) {
		// 生成DMI数据
		DI1List = getDI1List(kLineList_c1, N1, N2);
		DI2List = getDI2List(kLineList_c1, N1, N2);
		ADXList = getADXList(kLineList_c1, DI1List, DI2List, N1, N2);
		ADXRList = getADXRList(kLineList_c1, DI1List, DI2List, ADXList, N1, N2);
	}

	@Override
	public void draw(int dataType, Vector<KLine> kLineList_c1,
			Vector<KLine> kLineListComp, Canvas canvas, Paint paint,
			boolean isScrolling, int lastSubIndex) {
		// 画框
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(false);
		canvas.drawRect(new Rect(X, Y, X + width, Y + height), paint);
		paint.setAntiAlias(true); 
		// 画中间横轴
		for (int i = 0; i < width; i++) {
			canvas.drawPoint(X + i, Y + height / 2, paint);
		}

		Vector<IntFloat> singleKLineChartList_ADX = new Vector<IntFloat>();
		Vector<IntFloat> singleKLineChartList_ADXR = new Vector<IntFloat>();
		Vector<IntFloat> singleKLineChartList_DI1 = new Vector<IntFloat>();
		Vector<IntFloat> singleKLineChartList_DI2 = new Vector<IntFloat>();

		// 截取当前显示区间的DMI数据
		float num_cz = 1.5f;
		// Each data type picks its window length constant and a horizontal start offset num_cz;
		// any other data type leaves all four windows empty and keeps the offset at 1.5.
		if (1 == dataType) {
			singleKLineChartList_ADX = subValueList(KLineView.KLINENUMBERC1,
					ADXList, lastSubIndex);
			singleKLineChartList_ADXR = subValueList(KLineView.KLINENUMBERC1,
					ADXRList, lastSubIndex);
			singleKLineChartList_DI1 = subValueList(KLineView.KLINENUMBERC1,
					DI1List, lastSubIndex);
			singleKLineChartList_DI2 = subValueList(KLineView.KLINENUMBERC1,
					DI2List, lastSubIndex);
			num_cz = 0.5f;
		} else if (2 == dataType) {
			singleKLineChartList_ADX = subValueList(KLineView.KLINENUMBERC2,
					ADXList, lastSubIndex);
			singleKLineChartList_ADXR = subValueList(KLineView.KLINENUMBERC2,
					ADXRList, lastSubIndex);
			singleKLineChartList_DI1 = subValueList(KLineView.KLINENUMBERC2,
					DI1List, lastSubIndex);
			singleKLineChartList_DI2 = subValueList(KLineView.KLINENUMBERC2,
					DI2List, lastSubIndex);
			num_cz = 1.0f;
		} else if (3 == dataType) {
			singleKLineChartList_ADX = subValueList(KLineView.KLINENUMBERC3,
					ADXList, lastSubIndex);
			singleKLineChartList_ADXR = subValueList(KLineView.KLINENUMBERC3,
					ADXRList, lastSubIndex);
			singleKLineChartList_DI1 = subValueList(KLineView.KLINENUMBERC3,
					DI1List, lastSubIndex);
			singleKLineChartList_DI2 = subValueList(KLineView.KLINENUMBERC3,
					DI2List, lastSubIndex);
			num_cz = 1.5f;
		} else if (4 == dataType) {
			singleKLineChartList_ADX = subValueList(KLineView.KLINENUMBERC4,
					ADXList, lastSubIndex);
			singleKLineChartList_ADXR = subValueList(KLineView.KLINENUMBERC4,
					ADXRList, lastSubIndex);
			singleKLineChartList_DI1 = subValueList(KLineView.KLINENUMBERC4,
					DI1List, lastSubIndex);
			singleKLineChartList_DI2 = subValueList(KLineView.KLINENUMBERC4,
					DI2List, lastSubIndex);
			num_cz = 2.0f;
		}

		float highest = getMostHighValueInWR(singleKLineChartList_ADX,
				singleKLineChartList_ADXR, singleKLineChartList_DI1,
				singleKLineChartList_DI2);
		float lowest = getMostLowValueInWR(singleKLineChartList_ADX,
				singleKLineChartList_ADXR, singleKLineChartList_DI1,
				singleKLineChartList_DI2);

		// 构造坐标刻度
		DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		float highLowDiff = highest - lowest;
		// unitValue is the value per pixel, rounded to four decimals; the US symbols keep '.' as
		// the separator so parseFloat accepts the text.
		String unitString = df.format(highLowDiff / (height - 1));
		System.out.println("unitString:" + unitString);
		Float unitValue = Float.parseFloat(unitString);

		// Half the value range. Added to lowest it gives the middle label and, divided by
		// unitValue, it is a pixel offset for the labels.
		double middle = Double.parseDouble(df.format(highLowDiff / 2.0f));

		// 绘制刻度值
		Typeface font = Typeface.create("Arial", Typeface.NORMAL);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(font);
		paint.setTextSize(12);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStyle(Paint.Style.FILL);
		// Example: highest 60, lowest 10, height 101 give unitValue 0.5 and middle 25, so the high
		// label sits at Y + 101 + 10 - 100 = Y + 11 and the middle label, 35, at Y + 58.
		canvas.drawText(Integer.toString((int) highest), X, (int) (Y + height
				+ 10 - middle / unitValue * 2), paint); // 高值
		canvas.drawText(Integer.toString((int) (lowest + middle)), X, (int) (Y + height
				+ 7 - middle / unitValue), paint);
		// The low label sits on the bottom edge of the frame.
		canvas.drawText(Integer.toString((int) lowest), X, Y + height, paint); // 低值
		paint.setTextAlign(Paint.Align.LEFT);

		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true); // 锯齿不显示
		paint.setColor(Color.parseColor("#00961c"));
		// Only the +DI line is plotted, in the same green that showValue uses for the +DI text.
		for (int i = 1; i < singleKLineChartList_DI1.size(); i++) {
			// When the window covers the whole list, the segment from the first to the second bar
			// is not drawn.
			if (singleKLineChartList_DI1.size() == DI1List.size() && i == 1) {
				continue;
			}
			IntFloat preIF = singleKLineChartList_DI1.get(i - 1);
			IntFloat nowIF = singleKLineChartList_DI1.get(i);
			// NONE only leads the list, so a real previous point means the current one is real
			// too. Each bar steps dataType + 1 pixels to the right, and y is measured up from the
			// bottom edge in units of unitValue.
			if (preIF.getFloatNumber() != NONE) {
				canvas.drawLine(X + num_cz + (i - 1) * (dataType + 1), Y
						+ height - (preIF.getFloatNumber() - lowest) / unitValue
						* 1, X + num_cz + (dataType + 1) * i, Y + height
						- (nowIF.getFloatNumber() - lowest) / unitValue * 1,
						paint);
			}

		}
	}

	@Override
	public void showValue(int dataType, int showValueY,
			Vector<KLine> kLineList_c1, Vector<KLine> kLineListComp,
			int showValueX, int index, Canvas canvas, Paint paint,
			boolean isScrolling) {

		String adxSubString = "ADX:";
		String adxrSubString = "ADXR:";
		String diZhenString = "+DI:";
		String diGuString = "-DI:";

		// The value strings are filled only when all four lists hold entries; otherwise only the
		// bare prefixes are drawn. index must be a valid position in all four lists.
		if (ADXList.size() > 0 && ADXRList.size() > 0 && DI1List.size() > 0
				&& DI2List.size() > 0) {

			String sTitle = "";
			if(kLineListComp.size() > 0){
				sTitle = kLineListComp.get(0).getContractID();
			}
			adxSubString += ADXList.get(index).getIntNumber();
			adxrSubString += ADXRList.get(index).getIntNumber();
			diZhenString += DI1List.get(index).getIntNumber();
			diGuString += DI2List.get(index).getIntNumber();
		}

		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(14);
		// The title with both periods is always drawn at the left edge, five pixels above
		// showValueY.
		canvas.drawText("DMI(" + N1 + "," + N2 + ")", 0, showValueY - 5, paint);
		// 当处于滑动状态时需要显示所有状态信息
		if (isScrolling) {
			paint.setColor(Color.parseColor("#f297c9"));
			canvas.drawText(adxSubString, 70, showValueY - 5, paint);

			paint.setColor(Color.parseColor("#b49845"));
			canvas.drawText(adxrSubString, 130,
					showValueY - 5, paint);

			paint.setColor(Color.parseColor("#00961c"));
			canvas.drawText(diZhenString, 190,
					showValueY - 5, paint);

			paint.setColor(Color.parseColor("#393cff"));
			canvas.drawText(diGuString, 240, showValueY - 5,
					paint);
		}
	}
}
