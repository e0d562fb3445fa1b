/*
 * Computes the KDJ stochastic oscillator over a series of candles and paints it as three lines in
 * a sub-panel of a candle chart. calculate must run before draw or showValue. It fills the RSV, K,
 * D and J lists, which are index-aligned with the candle list, and both painting methods read
 * those fields. draw cuts the visible window out of each list, scales it between the window's high
 * and low values, and draws the labels and line segments. showValue writes the K, D and J values
 * at one candle index into the legend, and entries before the ninth candle hold the NONE marker.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

public class KDJIndicator extends com.cyveno.android.ssefc2.quotes.ui.indicator.Indicator {
	/**
	 * Results of the last calculate call, one entry per candle in the same order as the candle
	 * list. Each IntFloat carries the float value and its rounded int.
	 */
	private Vector<IntFloat> RSVList = new Vector<IntFloat>();
	private Vector<IntFloat> KList = new Vector<IntFloat>();
	private Vector<IntFloat> DList = new Vector<IntFloat>();
	private Vector<IntFloat> JList = new Vector<IntFloat>();

	/**
	 * Window length for the highest high and lowest low. calculate also passes it as the m1
	 * divisor of the K and D smoothing, with M1 and M2 as the weight m2 of the newest value.
	 */
	private final int N = 9;
	private final int M1 = 3;
	private final int M2 = 3;
	/**
	 * Marks entries that lack enough history. As Float.MAX_VALUE it is skipped by the maximum
	 * search and is recognised by its size in showValue.
	 */
	private final float NONE = Float.MAX_VALUE;

	public KDJIndicator() {
		super();
	}

	public KDJIndicator(int mX, int mY, int width, int height) {
		super(mX, mY, width, height);
	}

	/**
	 * 获取D值
	 */
	private Vector<IntFloat> getDList(Vector<IntFloat> KList, int m1, int m2) {
		// Applies the getKList recurrence to K: D = (m2*K + (m1-m2)*prevD)/m1. The first m1-1
		// entries are NONE and the entry at m1-1 is seeded with K itself. With calculate's
		// arguments, K 60 and a previous D of 45 give (180+270)/9 = 50.
		Vector<IntFloat> tmpList = new Vector<IntFloat>();
		for (int i = 0; i < KList.size(); i++) {
			if (i < m1 - 1) {
				IntFloat tmp = new IntFloat();
				tmp.setFloatNumber(NONE);
				tmp.setIntNumber(0);
				tmpList.add(tmp);
			} else {
				float tmpfloat = ((float) m2 * KList.get(i).getFloatNumber()
						+ (float) (m1 - m2) * tmpList.get(i - 1)
								.getFloatNumber())
						/ (float) m1;
				// The seed replaces the value just computed from the NONE predecessor.
				if (i == m1 - 1) {
					tmpfloat = KList.get(i).getFloatNumber();
				}
				IntFloat tmp = new IntFloat();
				tmp.setFloatNumber(tmpfloat);
				tmp.setIntNumber(Math.round(tmpfloat));
				tmpList.add(tmp);
			}
		}
		return tmpList;
	}

	/**
	 * 获取J值
	 */
	private Vector<IntFloat> getJList(Vector<IntFloat> KList,
			Vector<IntFloat> DList) {
		Vector<IntFloat> tmpList = new Vector<IntFloat>();
		for (int i = 0; i < KList.size(); i++) {
			// The fixed 8 matches the NONE prefix of K and D when N is 9. J = 3K - 2D, so K 60 and
			// D 50 give 80, and results are clamped to 0..100.
			if (i < 8) {
				IntFloat tmp = new IntFloat();
				tmp.setFloatNumber(NONE);
				tmp.setIntNumber(0);
				tmpList.add(tmp);
			} else {
				float tmpfloat = 3f * KList.get(i).getFloatNumber()
						- 2f * DList.get(i).getFloatNumber();
				if (tmpfloat < 0) {
					tmpfloat = 0;
				}
				if (tmpfloat > 100) {
					tmpfloat = 100;
				}
				IntFloat tmp = new IntFloat();
				tmp.setFloatNumber(tmpfloat);
				tmp.setIntNumber(Math.round(tmpfloat));
				tmpList.add(tmp);
			}
		}
		return tmpList;
	}

	/**
	 * 获取K的列表
	 */
	private Vector<IntFloat> getKList(Vector<IntFloat> RSVList, int m1, int m2) {
		// K is an exponential smoothing of RSV: K = (m2*RSV + (m1-m2)*prevK)/m1. calculate passes
		// m1 = 9 and m2 = 3, so an RSV of 80 after a K of 50 gives (240+300)/9 = 60. m1 must be at
		// least 2, because with 1 the first computed entry would read index -1.
		Vector<IntFloat> tmpList = new Vector<IntFloat>();
		for (int i = 0; i < RSVList.size(); i++) {
			if (i < m1 - 1) {
				IntFloat tmp = new IntFloat();
				tmp.setFloatNumber(NONE);
				tmp.setIntNumber(0);
				tmpList.add(tmp);
			} else {
				float tmpfloat = ((float) m2 * RSVList.get(i).getFloatNumber()
						+ (float) (m1 - m2) * tmpList.get(i - 1)
								.getFloatNumber())
						/ (float) m1;
				// The first real entry has a NONE predecessor, so the computed value is replaced
				// by the RSV itself to seed the recurrence.
				if (i == m1 - 1) {

					System.out.println("第一次计算K值，需要按50计算");
					tmpfloat = RSVList.get(i).getFloatNumber();
					System.out.println("当前的curK:" + tmpfloat);
				}
				IntFloat tmp = new IntFloat();
				tmp.setFloatNumber(tmpfloat);
				tmp.setIntNumber(Math.round(tmpfloat));
				tmpList.add(tmp);
			}
		}
		return tmpList;
	}

	/**
	 * 取N日内的最高价
	 */
	private int getMostHighPriceInNDays(Vector<KLine> kList, int current, int n) {
		// Returns 0 when fewer than n candles end at current. Otherwise it scans from current back
		// to current-n+1 and keeps the largest high, so n 9 and current 8 cover indices 8 down to
		// 0.
		int mostHighPrice = 0;
		int numTotal = n;
		if (current < numTotal - 1) {
			return 0;
		}
		for (int i = current; i > current - n; i--) {
			if (i == current) {
				mostHighPrice = kList.get(i).getHighPrice();
			} else {
				if (kList.get(i).getHighPrice() > mostHighPrice) {
					mostHighPrice = kList.get(i).getHighPrice();
				}
			}
		}
		return mostHighPrice;
	}

	private float getMostHighValueInKDJ(Vector<IntFloat> KList,
			Vector<IntFloat> DList, Vector<IntFloat> JList) {

		// Starting at 0 means the result is never negative. NONE entries are skipped and the
		// result is capped at 100, so empty or all-NONE lists give 0.
		float mostHighValue = 0;

		for (int i = 0; i < KList.size(); i++) {
			if (KList.get(i).getFloatNumber() != NONE) {
				if (i == 0) {
					mostHighValue = KList.get(i).getFloatNumber();
				} else {
					if (KList.get(i).getFloatNumber() > mostHighValue) {
						mostHighValue = KList.get(i).getFloatNumber();
					}
				}
			}
		}

		for (int i = 0; i < DList.size(); i++) {
			if (DList.get(i).getFloatNumber() != NONE) {
				if (DList.get(i).getFloatNumber() > mostHighValue) {
					mostHighValue = DList.get(i).getFloatNumber();
				}
			}
		}

		for (int i = 0; i < JList.size(); i++) {
			if (JList.get(i).getFloatNumber() != NONE) {
				if (JList.get(i).getFloatNumber() > mostHighValue) {
					mostHighValue = JList.get(i).getFloatNumber();
				}
			}
		}

		if (mostHighValue > 100) {
			mostHighValue = 100;
		}

		return mostHighValue;
	}

	/**
	 * 取N日内的最低价
	 */
	private int getMostLowPriceInNDays(Vector<KLine> kList, int current, int n) {
		// Mirrors the highest-high search, keeping the smallest low over the same n-candle window
		// and returning 0 when there is not enough history.
		int mostHighPrice = 0;
		int numTotal = n;
		if (current < numTotal - 1) {
			return 0;
		}
		for (int i = current; i > current - n; i--) {
			if (i == current) {
				mostHighPrice = kList.get(i).getLowPrice();
			} else {
				if (kList.get(i).getLowPrice() < mostHighPrice) {
					mostHighPrice = kList.get(i).getLowPrice();
				}
			}
		}
		return mostHighPrice;
	}

	private float getMostLowValueInKDJ(Vector<IntFloat> KList,
			Vector<IntFloat> DList, Vector<IntFloat> JList) {

		// NONE entries are not skipped here, but as the largest float they cannot lower the
		// minimum. Only lists made entirely of NONE leave it at NONE, which draw then resets to 0.
		// Negative minima are raised to 0, and empty lists give 0.
		float mostLowValue = 0;

		for (int i = 0; i < KList.size(); i++) {
			if (i == 0) {
				mostLowValue = KList.get(i).getFloatNumber();
			} else {
				if (KList.get(i).getFloatNumber() < mostLowValue) {
					mostLowValue = KList.get(i).getFloatNumber();
				}
			}
		}

		for (int i = 0; i < DList.size(); i++) {
			if (DList.get(i).getFloatNumber() < mostLowValue) {
				mostLowValue = DList.get(i).getFloatNumber();
			}
		}

		for (int i = 0; i < JList.size(); i++) {
			if (JList.get(i).getFloatNumber() < mostLowValue) {
				mostLowValue = JList.get(i).getFloatNumber();
			}
		}

		if (mostLowValue < 0) {
			mostLowValue = 0;
		}

		return mostLowValue;
	}

	/**
	 * RSV places the close within the n-candle range: (close - lowest low) * 100 / (highest high -
	 * lowest low). With a low of 10, a high of 20 and a close of 15 it is 50. A flat range would
	 * divide by zero, so its RSV is set to 0 instead. The first n-1 entries are NONE.
	 */
	private Vector<IntFloat> getRSVList(Vector<KLine> kList, int n) {
		Vector<IntFloat> tmpList = new Vector<IntFloat>();
		int CHNDay = 0;
		int CLNDay = 0;
		int Cn = 0;
		float tmpfloat = 0;
		for (int i = 0; i < kList.size(); i++) {
			if (i < n - 1) {
				IntFloat tmp = new IntFloat();
				tmp.setFloatNumber(NONE);
				tmp.setIntNumber(0);
				tmpList.add(tmp);
			} else {
				CLNDay = getMostLowPriceInNDays(kList, i, n);
				Cn = kList.get(i).getClosePrice();
				CHNDay = getMostHighPriceInNDays(kList, i, n);
				if (CHNDay == CLNDay) {
					tmpfloat = 0;
				} else {
					tmpfloat = (Cn - CLNDay) * 100.0F / (CHNDay - CLNDay);
				}
				IntFloat tmp = new IntFloat();
				tmp.setFloatNumber(tmpfloat);
				tmp.setIntNumber(Math.round(tmpfloat));
				tmpList.add(tmp);
			}
		}
		return tmpList;
	}

	/**
	 * 
	 * @param klineNumber
	 *            k线数量
	 * @param list
	 *            KDJ的列表
	 * @param offset
	 *            偏移量
	 */
	private Vector<IntFloat> subKDJList(int klineNumber,
			Vector<IntFloat> list, int offset) {
		// The copy holds the same IntFloat objects, so trimming it leaves the stored list intact.
		Vector<IntFloat> tmpList = new Vector<IntFloat>();
		for (int i = 0; i < list.size(); i++) {
			tmpList.addElement(list.get(i));
		}
		// When the list is longer than the window, size - klineNumber - offset entries go from the
		// front and offset entries from the back. That leaves klineNumber entries ending offset
		// candles before the newest, so size 100, window 60 and offset 10 keep indices 30 to 89. A
		// shorter list is returned whole and offset is ignored.
		if (tmpList.size() - klineNumber > 0) {
			int tmp = tmpList.size() - klineNumber;
			for (int i = 0; i < tmp - offset; i++) {
				tmpList.removeElementAt(0);
			}
			for (int k = offset; k > 0; k--) {
				tmpList.removeElementAt(tmpList.size() - 1);
			}
			return tmpList;
		} else {
			return tmpList;
		}
	}

	@Override
	public void calculate(int type, Vector<KLine> kList,
			Vector<KLine> ContractList) {
		// Each step consumes the previous step's list, so this order is required. All four lists
		// are replaced, not appended to.
		RSVList = getRSVList(kList, N);
		KList = getKList(RSVList, N, M1);
		DList = getDList(KList, N, M2);
		JList = getJList(KList, DList);
	}

	@Override
	public void clearList() {
		// Clears only when all four lists hold entries; if any one is empty, none is cleared.
		if (RSVList.size() <= 0 || KList.size() <= 0 || DList.size() <= 0
				|| JList.size() <= 0) {

		} else {
			RSVList.clear();
			KList.clear();
			DList.clear();
			JList.clear();
		}
	}

	@Override
	public void draw(int type, Vector<KLine> kList, Vector<KLine> ContractList,
			Canvas canvas, Paint mPaint, boolean isKline, int offset) {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.DKGRAY);
		mPaint.setAntiAlias(false);
		canvas.drawRect(new Rect(X, Y, X + width, Y + height), mPaint);
		mPaint.setAntiAlias(true);
		// Draws the horizontal midline one pixel at a time across the panel width.
		for (int i = 0; i < width; i++) {
			canvas.drawPoint(X + i, Y + height / 2, mPaint);
		}
		Vector<IntFloat> kListDraw = new Vector<IntFloat>();
		Vector<IntFloat> dListDraw = new Vector<IntFloat>();
		Vector<IntFloat> jListDraw = new Vector<IntFloat>();
		// offsetPx is half the candle width so that points sit at candle centres.
		float offsetPx = DPUtil.Dp2Px(FQApp.instance, type) / 2f;
		// type picks the visible candle count from KLineView. Any other type leaves the draw lists
		// empty, so only the frame and labels appear.
		if (type == 1) {
			kListDraw = subKDJList(KLineView.KLINENUMBERC1, KList, offset);
			dListDraw = subKDJList(KLineView.KLINENUMBERC1, DList, offset);
			jListDraw = subKDJList(KLineView.KLINENUMBERC1, JList, offset);
		} else if (type == 2) {
			kListDraw = subKDJList(KLineView.KLINENUMBERC2, KList, offset);
			dListDraw = subKDJList(KLineView.KLINENUMBERC2, DList, offset);
			jListDraw = subKDJList(KLineView.KLINENUMBERC2, JList, offset);
		} else if (type == 3) {
			kListDraw = subKDJList(KLineView.KLINENUMBERC3, KList, offset);
			dListDraw = subKDJList(KLineView.KLINENUMBERC3, DList, offset);
			jListDraw = subKDJList(KLineView.KLINENUMBERC3, JList, offset);
		} else if (type == 4) {
			kListDraw = subKDJList(KLineView.KLINENUMBERC4, KList, offset);
			dListDraw = subKDJList(KLineView.KLINENUMBERC4, DList, offset);
			jListDraw = subKDJList(KLineView.KLINENUMBERC4, JList, offset);
		}

		// Adjacent points are k_width + k_interval pixels apart: the candle width, in dp equal to
		// type, plus a 1 dp gap.
		int k_width = DPUtil.Dp2Px(FQApp.instance, type);
		int k_interval = DPUtil.Dp2Px(FQApp.instance, 1);

		float mostHighValue = getMostHighValueInKDJ(kListDraw, dListDraw,
				jListDraw);
		float mostLowValue = getMostLowValueInKDJ(kListDraw, dListDraw,
				jListDraw);

		if (mostLowValue == NONE) {
			mostLowValue = 0;
		}

		// Locale.US keeps '.' as the decimal separator so that Float.parseFloat can read the
		// formatted text back. unit is the value per pixel, rounded to four decimals, so a high of
		// 100, a low of 0 and a height of 101 give a unit of 1.0.
		DecimalFormat df = new DecimalFormat("#####0.0000",
				new DecimalFormatSymbols(Locale.US));
		String unitString = df.format((mostHighValue - mostLowValue)
				/ (height - 1));
		System.out.println("unitString:" + unitString);
		Float unit = Float.parseFloat(unitString);

		// midInt is half the range rounded half up. A high of 87.3 and a low of 12.1 give 37.6,
		// plus 0.5 is 38.1, truncated to 38, so the middle label reads 87 - 38 = 49.
		String midString = df.format((mostHighValue - mostLowValue) / 2);
		double midIntDouble = Double.parseDouble(midString) + 0.5;
		int midInt = (int) midIntDouble;

		String tmpKindString = "Arial";
		Typeface tmpTypeface = Typeface.create(tmpKindString, 0);

		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.GRAY);
		mPaint.setTypeface(tmpTypeface);
		mPaint.setTextSize(DPUtil.sp2px(FQApp.instance, 10));
		mPaint.setTextAlign(Paint.Align.RIGHT);
		mPaint.setStyle(Paint.Style.FILL);
		// Labels are right-aligned at X, so they end at the panel's left edge: the high at the
		// top, the middle at half height and the low at the bottom.
		canvas.drawText(Integer.toString((int) mostHighValue), X, Y
				+ DPUtil.Dp2Px(FQApp.instance, 7), mPaint);
		canvas.drawText(
				Integer.toString((int) mostHighValue - midInt),
				X,
				Y
						+ DPUtil.Dp2Px(FQApp.instance, 3)
						+ ((float) height * 0.5f), mPaint);
		canvas.drawText(Integer.toString((int) mostLowValue), X, Y + height,
				mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setStyle(Paint.Style.STROKE);

		mPaint.setAntiAlias(true);

		System.out.println("K的长度:" + KList.size());
		System.out.println("D的长度:" + DList.size());
		System.out.println("J的长度:" + JList.size());

		mPaint.setColor(Color.parseColor("#b49845"));
		// Each segment joins point i-1 to point i, mapped to y = Y + height - (value - low) /
		// unit. With a unit of 1.0 and a low of 0, the value 60 in a 101 pixel panel lands at Y +
		// 41. Segments begin only once the older point is past the NONE prefix.
		for (int i = 1; i < kListDraw.size(); i++) {
			IntFloat oldTmp = kListDraw.get(i - 1);
			IntFloat newTmp = kListDraw.get(i);
			if (oldTmp.getFloatNumber() != NONE) {

				canvas.drawLine(X + offsetPx + (i - 1) * (k_width + k_interval),
						Y + height - (oldTmp.getFloatNumber() - mostLowValue)
								/ unit, (X + offsetPx)
								+ i
								* (k_width + k_interval),
						Y + height - (newTmp.getFloatNumber() - mostLowValue)
								/ unit, mPaint);
			}

		}

		// D and J use the same mapping, so all three lines share one scale.
		mPaint.setColor(Color.parseColor("#f297c9"));
		for (int i = 1; i < dListDraw.size(); i++) {
			IntFloat oldTmp = dListDraw.get(i - 1);
			IntFloat newTmp = dListDraw.get(i);
			if (oldTmp.getFloatNumber() != NONE) {

				canvas.drawLine(X + offsetPx + (i - 1) * (k_width + k_interval),
						Y + height - (oldTmp.getFloatNumber() - mostLowValue)
								/ unit, (X + offsetPx)
								+ i
								* (k_width + k_interval),
						Y + height - (newTmp.getFloatNumber() - mostLowValue)
								/ unit, mPaint);
			}

		}

		mPaint.setColor(Color.parseColor("#006a6a"));
		for (int i = 1; i < jListDraw.size(); i++) {
			IntFloat oldTmp = jListDraw.get(i - 1);
			IntFloat newTmp = jListDraw.get(i);
			if (oldTmp.getFloatNumber() != NONE) {

				canvas.drawLine(X + offsetPx + (i - 1) * (k_width + k_interval),
						Y + height - (oldTmp.getFloatNumber() - mostLowValue)
								/ unit, (X + offsetPx)
								+ i
								* (k_width + k_interval),
						Y + height - (newTmp.getFloatNumber() - mostLowValue)
								/ unit, mPaint);
			}

		}
	}

	@Override
	public void showValue(int statusBarHeight, int legendHeight,
			Vector<KLine> kList, Vector<KLine> ContractList, int kListWidth,
			int curKLineNum, Canvas canvas, Paint mPaint, boolean isKline) {
		String kString = "K:";
		String dString = "D:";
		String jString = "J:";
		// Without computed lists the legend shows bare labels.
		if (KList.size() <= 0 || DList.size() <= 0 || JList.size() <= 0) {
			kString = "K:";
			dString = "D:";
			jString = "J:";
		} else {
			if (ContractList.size() > 0) {
				ContractList.get(0).getContractID();
			}
			try {
				// curKLineNum indexes the full lists, not the draw window. Values are rounded to
				// two decimals, half up, through BigDecimal.
				float KResult = KList.get(curKLineNum).getFloatNumber();
				BigDecimal b;
				b = new BigDecimal(KResult);
				KResult = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				// The NONE marker exceeds this limit, so warm-up candles show bare labels.
				if (KResult > 10000000000.0) {
					kString = "K:";
					dString = "D:";
					jString = "J:";
				} else {
					kString = kString + KResult;
					float DResult = DList.get(curKLineNum).getFloatNumber();
					b = new BigDecimal(DResult);
					DResult = b.setScale(2, BigDecimal.ROUND_HALF_UP)
							.floatValue();
					dString = dString + DResult;
					float JResult = JList.get(curKLineNum).getFloatNumber();
					b = new BigDecimal(JResult);
					JResult = b.setScale(2, BigDecimal.ROUND_HALF_UP)
							.floatValue();
					jString = jString + JResult;
				}
			} catch (Exception e) {
				// An index outside the lists lands here. Any K or D text already built stays, and
				// J is shown bare.
				e.printStackTrace();
				jString = "J:";
			}
		}
		mPaint.setTextSize(DPUtil.sp2px(FQApp.instance, 11));
		mPaint.setColor(Color.parseColor("#3f3f3f"));
		// The fixed title is always drawn; the three values are drawn only when isKline is set.
		canvas.drawText("KDJ(9,3,3)", 0, legendHeight
				- DPUtil.Dp2Px(FQApp.instance, 5), mPaint);

		if (isKline) {
			mPaint.setColor(Color.parseColor("#b49845"));
			canvas.drawText(kString,
					DPUtil.Dp2Px(FQApp.instance, 70), legendHeight
							- DPUtil.Dp2Px(FQApp.instance, 5), mPaint);
			mPaint.setColor(Color.parseColor("#f297c9"));
			canvas.drawText(dString, DPUtil
					.Dp2Px(FQApp.instance, 135), legendHeight
					- DPUtil.Dp2Px(FQApp.instance, 5), mPaint);
			mPaint.setColor(Color.parseColor("#006a6a"));
			canvas.drawText(jString, DPUtil
					.Dp2Px(FQApp.instance, 190), legendHeight
					- DPUtil.Dp2Px(FQApp.instance, 5), mPaint);
		}
	}
}
