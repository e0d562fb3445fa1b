/*
 * Computes the Commodity Channel Index over a list of K-line bars and draws it in a rectangular
 * sub-chart. calculate fills the shared CCIList field with one entry per bar through getCCIList,
 * so it must run before draw or showValue read that list, and clearList empties it. draw cuts the
 * visible window out of the list with subValueList and takes its bounds. It then maps values to
 * pixels and draws the frame, scale labels, dashed ±100 guides and the CCI polyline, while
 * showValue writes the header and one bar's rounded value.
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

public class CCIIndicator extends Indicator {
	private Vector<IntFloat> CCIList;
	/**
	 * Sentinel stored for bars that have too little history; code compares against it to skip
	 * those entries.
	 */
	private final float NONE = Float.MAX_VALUE;
	/**
	 * Period passed to getCCIList; it matches the "CCI(14)" header drawn in showValue.
	 */
	private final int N1 = 14;

	public CCIIndicator() {
		super();
		CCIList = new Vector<IntFloat>();
	}

	public CCIIndicator(int width, int height, int x, int y) {
		super(width, height, x, y);
		CCIList = new Vector<IntFloat>();
	}

	/**
	 * Returns one entry per bar in kList order; the first N-1 bars get NONE with int 0, so indexes
	 * line up with kList.
	 */
	private Vector<IntFloat> getCCIList(Vector<KLine> kList, int N) {
		Vector<IntFloat> CCIList = new Vector<IntFloat>();
		for (int i = 0;i<kList.size();i++){
			//计算平均值TallyLone
			if (i>= N-1) {
				float nAllTallyLone = 0;
				for (int k = 0; k < N; k++) {
					// Typical price is (close + high + low) / 3, summed over the N bars ending at
					// i.
					nAllTallyLone += (kList.get(i-k).getClosePrice() + kList.get(i-k).getHighPrice() + kList.get(i-k).getLowPrice()) / 3.0f;
				}
				float nAverageTallyLone = nAllTallyLone / N;
				//计算平均绝对偏差MD
				float nAllDeviationMD = 0;
				for (int k = 0; k < N; k++) {
					nAllDeviationMD += Math.abs((kList.get(i-k).getClosePrice() + kList.get(i-k).getHighPrice()
							+ kList.get(i-k).getLowPrice())/ 3.0f
							- nAverageTallyLone);
				}
				float nAverageMD = nAllDeviationMD / N;
				//计算指标CCI
				float nCCI = nAverageMD == 0 ? 0f : (float) ((((kList.get(i).getClosePrice() + kList.get(i).getHighPrice()
						+ kList.get(i).getLowPrice())/3.0f - nAverageTallyLone)) / (0.015 * nAverageMD));
				IntFloat intfloat = new IntFloat();
				intfloat.setFloatNumber(nCCI);
				intfloat.setIntNumber(Math.round(nCCI));
				CCIList.add(intfloat);
			} else {
				IntFloat intfloat = new IntFloat();
				intfloat.setFloatNumber(NONE);
				intfloat.setIntNumber(0);
				CCIList.add(intfloat);
			}
		}
		return CCIList;
	}

	/**
	 * NONE entries are skipped, and the result is raised to at least 100 so the +100 guide stays
	 * inside the chart.
	 */
	private float getMostHighValueInCCI(Vector<IntFloat> kLines) {
		float MostHighValueInCCI = 0f;
		for (int k = 0; k < kLines.size(); k++) {
			if (kLines.get(k).getFloatNumber() != NONE) {
				if (k == 0) {
					MostHighValueInCCI = kLines.get(k).getFloatNumber();
				} else {
					if (kLines.get(k).getFloatNumber() > MostHighValueInCCI) {
						MostHighValueInCCI = kLines.get(k).getFloatNumber();
					}
				}
			}
		}
		if(MostHighValueInCCI<100){
			MostHighValueInCCI = 100;
		}
		return MostHighValueInCCI;
	}

	private float getMostLowValueInCCI(Vector<IntFloat> kLines) {
		// NONE is Float.MAX_VALUE, so it never wins the minimum after the first element; the
		// result is lowered to at most -100.
		float MostLowValueInCCI = 0f;
		for (int k = 0; k < kLines.size(); k++) {
			if (k == 0) {
				MostLowValueInCCI = kLines.get(k).getFloatNumber();
			} else {
				if (kLines.get(k).getFloatNumber() < MostLowValueInCCI) {
					MostLowValueInCCI = kLines.get(k).getFloatNumber();
				}
			}
		}
		if(MostLowValueInCCI>-100){
			MostLowValueInCCI = -100;
		}
		return MostLowValueInCCI;
	}

	/**
	 * 截取当前显示范围内的CCI指标
	 * @param KLINENUMBER 显示的K线数量
	 * @param CCIList CCI指标列表
	 * @param t         在K 组中的位置
	 * @return 截取后的CCI列表
	 */
	private Vector<IntFloat> subValueList(int KLINENUMBER, Vector<IntFloat> CCIList, int t) {

		Vector<IntFloat> NJList = new Vector<IntFloat>();
		for (int k = 0; k < CCIList.size(); k++) {
			NJList.addElement(CCIList.get(k));
		}
		// Example: 100 entries, KLINENUMBER 60, t 10 gives surplus 40, so 30 are dropped from the
		// front and 10 from the back, leaving entries 30 to 89. A list no longer than KLINENUMBER
		// comes back as an untrimmed copy.
		if (NJList.size() - KLINENUMBER > 0) {
			int surplus = NJList.size() - KLINENUMBER;
			for (int k = 0; k < surplus - t; k++) {
				NJList.removeElementAt(0);
			}
			while (t > 0) {
				NJList.removeElementAt(NJList.size() - 1);
				t--;
			}
			return NJList;
		}
		return NJList;
	}

	@Override
	public void calculate(int KLineID, Vector<KLine> kList, Vector<KLine> ekList) {
		CCIList = getCCIList(kList, N1);
	}

	@Override
	public void clearList() {
		if (CCIList.size() > 0) {
			CCIList.clear();
		}
	}

	@Override
	public void draw(int KLineID, Vector<KLine> kList, Vector<KLine> ekList, Canvas cv, Paint p, boolean FLAG, int t) {

		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.DKGRAY);
		p.setAntiAlias(false);
		cv.drawRect(new Rect(X , Y, X + width, Y + height), p);// 矩形框
		p.setAntiAlias(true);
		// Dotted horizontal line through the vertical middle of the frame.
		for (int i = 0; i < width; i++) {
			cv.drawPoint(X + i, Y + height / 2, p);
		}
		Vector<IntFloat> subCCIListNList = new Vector<IntFloat>();
		float xL = 1.5f;

		// KLineID chooses the visible bar count and the x offset; each bar then takes KLineID + 1
		// pixels horizontally. Other IDs leave an empty list.
		if (KLineID == 1) {
			subCCIListNList = subValueList(KLineView.KLINENUMBERC1, CCIList, t);
			xL = 0.5f;
		} else if (KLineID == 2) {
			subCCIListNList = subValueList(KLineView.KLINENUMBERC2, CCIList, t);
			xL = 1f;
		} else if (KLineID == 3) {
			subCCIListNList = subValueList(KLineView.KLINENUMBERC3, CCIList, t);
			xL = 1.5f;
		} else if (KLineID == 4) {
			subCCIListNList = subValueList(KLineView.KLINENUMBERC4, CCIList, t);
			xL = 2f;
		}

		float YMax = getMostHighValueInCCI(subCCIListNList);
		float YMin = getMostLowValueInCCI(subCCIListNList);

		DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		// Value per pixel, cut to four decimals. Example: YMax 100, YMin -100, height 201 give
		// unit 1, so a value v is drawn at Y + height - (v + 100).
		float a = (YMax - YMin) / (height- 1);
		String unitString = df.format(a);
		System.out.println("unitString:" + unitString);
		Float unit = Float.parseFloat(unitString);
		// Half the value range, used to place the top and middle scale labels that many pixel
		// steps up from the bottom.
		double b = ((YMax - YMin) / 2);
		b = Double.parseDouble(df.format(b)) + 0.5;
		Typeface mfont = Typeface.create("Arial", Typeface.NORMAL);
		p.setAntiAlias(true);
		// 绘制标尺刻度
		p.setColor(Color.GRAY);
		p.setTypeface(mfont);
		p.setTextSize(12f);
		p.setTextAlign(Paint.Align.RIGHT);
		p.setStyle(Paint.Style.FILL);
		cv.drawText(Integer.toString(Math.round(YMax)), X, (int) (Y+height + 10 - (b / unit * 2)), p);
		cv.drawText(Integer.toString(Math.round((YMax + YMin) / 2)), X, (int) (Y+height + 7 - (b / unit)), p);
		cv.drawText(Integer.toString(Math.round(YMin)), X, Y+height, p);
		p.setTextAlign(Paint.Align.LEFT);
		p.setStyle(Paint.Style.STROKE);

		p.setColor(Color.parseColor("#ac1917"));
		// 绘制-100中间线
		for (int i = 0; i < width; i = i + 3 + 1) {
			cv.drawLine(X + i, Y + height - (-100 - YMin) / unit, X + i + 2, Y + height
					- (-100 - YMin) / unit, p);
		}
		// 绘制100中间线
		for (int i = 0; i < width; i = i + 3 + 1) {
			cv.drawLine(X + i, Y + height - (100 - YMin) / unit, X + i + 2, Y + height
					- (100 - YMin) / unit, p);
		}

		// 绘制CCI指标线
		p.setAntiAlias(true);
		p.setColor(Color.parseColor("#b49845"));
		for (int i = 1; i < subCCIListNList.size(); i++) {
			// When the window was not trimmed, the first segment is skipped; segments starting at
			// a NONE entry are also skipped.
			if (subCCIListNList.size() != CCIList.size() || i != 1) {
				IntFloat CCIL = subCCIListNList.get(i - 1);
				IntFloat CCI = subCCIListNList.get(i);
				if (CCIL.getFloatNumber() != NONE) {
					cv.drawLine(X + xL + (i - 1) * (KLineID + 1), Y
							+ height - (CCIL.getFloatNumber() - YMin)/unit,
							X + xL + i * (KLineID + 1), Y
							+ height - (CCI.getFloatNumber() - YMin) / unit, p);
				}
			}
		}

	}

	@Override
	public void showValue(int KLineID, int MA_Y, Vector<KLine> kList, Vector<KLine> ekList, int K_Kode, int KLineIndex,
			Canvas cv, Paint p, boolean b) {
		// 绘制标注指标头
		String CCIGoPoint;
		if (CCIList.size() > 0) {
			if(ekList.size()>0){
				ekList.get(0).getContractID();
			}
			// KLineIndex indexes the full CCIList, not the visible window, and must be below its
			// size.
			CCIGoPoint = "CCI:" + CCIList.get(KLineIndex).getIntNumber();
		} else {
			CCIGoPoint = "CCI:";
		}
		p.setColor(Color.parseColor("#3f3f3f"));
		p.setTextSize(14f);// 文字大小
		cv.drawText("CCI(14)", 0, MA_Y - 5, p);
		if (b) {
			p.setColor(Color.parseColor("#b49845"));
			cv.drawText(CCIGoPoint, 80, MA_Y - 5, p);
		}
	}

}
