/*
 * Builds a trading-volume sub-chart from a list of KLine candles. calculate fills two
 * moving-average lists (5 and 10 periods) of each candle's subs volume. draw frames the panel,
 * labels the volume axis, draws one bar per candle coloured by open versus close, then draws the
 * averages as lines over a trimmed slice of each list. showValue prints the volume and both
 * averages at one index. calculate must run before draw or showValue, because both read the stored
 * lists.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.ui.KLineView;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

public class IntvolIndicator extends Indicator {
	/**
	 * One entry per candle, index-aligned with the kv passed to calculate; the first dm-1 entries
	 * are zero placeholders.
	 */
	private Vector<IntFloat> IntvolM5ValueList  = new Vector<IntFloat>();
	private Vector<IntFloat> IntvolM10ValueList = new Vector<IntFloat>();

	/**
	 * Returns a copy of v with dm elements, taking the newest and shifting the window back by
	 * offset from the end. Example: size 100, dm 60, offset 10 gives ds 40, removes 30 from the
	 * front and 10 from the back, and keeps elements 30..89. If v has dm or fewer elements, the
	 * copy is returned whole.
	 */
	private Vector<IntFloat> subIntvolList(int dm, Vector<IntFloat> v, int offset) {
		Vector<IntFloat> r = new Vector<IntFloat>();
        for (int j = 0; j< v.size(); ++j) {
        	r.addElement(v.get(j));
        }
		if (r.size()- dm > 0) {
			int ds = r.size()-dm;
			for (int k = 0; k < ds-offset; ++k)
				r.removeElementAt(0);
			for (; offset > 0; --offset)
				r.removeElementAt(r.size()-1);
			return r;
		} else
			return r;
	}

	private final int M5  = 5;
	private final int M10 = 10;
	/**
	 * Simple moving average over a window of dm candles. Example: dm 5 with volumes 10,20,30,40,50
	 * gives a sum of 150 at i=4, so the float value is 30.0 and the int value is 30.
	 */
	private Vector<IntFloat> calculateMList(int dm, Vector<KLine> kv) {
		Vector<IntFloat> rv = new Vector<IntFloat>();
		for (int i=0;i<kv.size();++i){
			if (i>=dm-1) {
				long m = 0;
				// Sums kv[i-dm+1..i]. The sum is a long so that large volumes do not overflow
				// before the division.
				for (int j = i; j > i-dm; --j) {
					m += kv.get(j).getSubsVolume();
				}

				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber((float)m / dm);
				intFloat.setIntNumber(Math.round(intFloat.getFloatNumber()));
				rv.add(intFloat);
			} else {
				IntFloat intFloat = new IntFloat();
				intFloat.setFloatNumber(0);
				intFloat.setIntNumber(0);
				rv.add(intFloat);
			}
		}
		return rv;
	}

	@Override
    public void calculate(int type, Vector<KLine> kv, Vector<KLine> factor) {
		IntvolM5ValueList  = calculateMList(M5,  kv);
		IntvolM10ValueList = calculateMList(M10, kv);
	}

	@Override
	public void clearList() {
		// Clears the lists only when both are non-empty.
		if( IntvolM5ValueList.size()>0 && IntvolM10ValueList.size() >0){
			IntvolM5ValueList.clear();
			IntvolM10ValueList.clear();
		}
	}

	@Override
	public void draw(int type, Vector<KLine> kv, Vector<KLine> factor, Canvas canvas, Paint mPaint, boolean momentRefreshE, int offset) {

		mPaint.setStyle(Style.STROKE);
		mPaint.setColor(Color.DKGRAY);
		mPaint.setAntiAlias(false);

		int color_index = Color.GRAY;
		canvas.drawRect(new Rect(X,Y, X+width,Y+height), mPaint);
		mPaint.setAntiAlias(true);

		// Dotted horizontal midline, drawn one pixel at a time across the panel.
		for (int i=0;i<width;i++){
			canvas.drawPoint(X+i,Y+height/2, mPaint);
		}

		Vector<IntFloat> subM5=new Vector<IntFloat>();
		Vector<IntFloat> subM10=new Vector<IntFloat>();
		// Half the candle width in pixels.
		float nineMid=DPUtil.Dp2Px(FQApp.instance, type) / 2f;	// 颜色柱线中点偏差

		// Any other type leaves both slices empty, so no average lines are drawn.
		if (type==1){
			subM5  	= subIntvolList(KLineView.KLINENUMBERC1, IntvolM5ValueList , offset);
			subM10 	= subIntvolList(KLineView.KLINENUMBERC1, IntvolM10ValueList, offset);
		}else if (type==2){
			subM5  = subIntvolList(KLineView.KLINENUMBERC2, IntvolM5ValueList , offset);
			subM10 = subIntvolList(KLineView.KLINENUMBERC2, IntvolM10ValueList, offset);
		} else if (type==3){
			subM5  = subIntvolList(KLineView.KLINENUMBERC3, IntvolM5ValueList , offset);
			subM10 = subIntvolList(KLineView.KLINENUMBERC3, IntvolM10ValueList, offset);
		} else if (type==4){
			subM5  = subIntvolList(KLineView.KLINENUMBERC4, IntvolM5ValueList, offset);
			subM10 = subIntvolList(KLineView.KLINENUMBERC4, IntvolM10ValueList, offset);
		}

		// Candle width in pixels comes from type used as a dp value. Bars step by w+g per candle.
		int w = DPUtil.Dp2Px(FQApp.instance, type);	// 原蜡烛宽度
		int g = DPUtil.Dp2Px(FQApp.instance, 1.0f);		// 原蜡烛间隔

		//绘制成交量的纵坐标   锁定最大数值  计算中间数
		DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		String st = String.valueOf(getMostHighSubsVolume(kv));
		double maxSubsVolume = Double.parseDouble(st);
		// Values per pixel, rounded to four decimals. Example: max 1000 and height 101 give mV
		// 10.0, so a volume of 500 rises 50 px above the bottom edge.
		float mV = Float.parseFloat(df.format((maxSubsVolume / (height - 1))));
		// Adding 0.5 makes the later int cast round half up. Example: max 1001 gives 500.5 + 0.5,
		// shown as 501.
		double midSubsVolume = Double.parseDouble(df.format(maxSubsVolume / 2)) + 0.5;

		Typeface typeface= Typeface.create("Arial", Typeface.NORMAL);
		mPaint.setAntiAlias(true);
		mPaint.setColor(color_index);
		mPaint.setTypeface(typeface);
		mPaint.setTextSize(DPUtil.sp2px(FQApp.instance, 10));
		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setStyle(Style.FILL);

		// 绘制三个经过格式化过的整形值,分别为最大值,中值和最小值(零)
		// 右对齐于左边框,并使用Dp2Px进行偏移
		canvas.drawText(Integer.toString((int)maxSubsVolume),X, Y+DPUtil.Dp2Px(FQApp.instance, 7), mPaint);
		canvas.drawText(Integer.toString((int)midSubsVolume),X,Y+height/2+DPUtil.Dp2Px(FQApp.instance, 3), mPaint);
		canvas.drawText("0",X,Y+height,mPaint);
		mPaint.setTextAlign(Align.LEFT);
		mPaint.setStyle(Style.STROKE);
		mPaint.setAntiAlias(false);

		// 绘制蜡烛图对应的成交量柱线
		KLine mInvestData;
		int openPrice;
		int closePrice;
		long subsVolume;
		// Bars are positioned over the whole of kv, not over the sliced average lists.
		for (int i=1;i<=kv.size();++i){
			mInvestData = kv.get(i-1);
			openPrice   = mInvestData.getOpenPrice();
			subsVolume  = mInvestData.getSubsVolume();
			closePrice  = mInvestData.getClosePrice();
			// At one pixel width a rectangle would collapse, so a vertical line is drawn at the
			// candle centre instead.
			if (w == 1) { 
				// 数据点采样加密状态效果
				if (closePrice-openPrice>=0){
					// 涨-红色柱线
					mPaint.setColor(Color.parseColor("#ac1917"));
					mPaint.setStyle(Style.STROKE);
					canvas.drawLine(X+nineMid+(i-1)*(w+g), (int)(Y+height - subsVolume / mV),
							X+nineMid+(i-1)*(w+g), Y+height, mPaint);
				}else{
					// 跌-绿色柱线
					mPaint.setColor(Color.parseColor("#00961c"));
					mPaint.setStyle(Style.FILL);
					canvas.drawLine(X+nineMid+(i-1)*(w+g), (int)(Y+height - subsVolume / mV),
							X+nineMid+(i-1)*(w+g), Y+height, mPaint);
				}
			} else { 
				// 其他正常数据采样效果
				if (closePrice-openPrice>=0){
					// 涨-空心红柱
					mPaint.setColor(Color.parseColor("#ac1917"));
					mPaint.setStyle(Style.STROKE);
					canvas.drawRect(new RectF(X+(i-1)*(w+g), (int)(Y+height-subsVolume / mV),
							X+w+(i-1)*(w+g), Y+height),  mPaint);
				}else{
					// 跌-实心绿柱
					mPaint.setColor(Color.parseColor("#00961c"));
					mPaint.setStyle(Style.FILL);
					canvas.drawRect(new RectF(X	+(i-1)*(w+g), (int)(Y+height-subsVolume / mV),
							X+w+(i-1)*(w+g), Y+height),  mPaint);
				}
			}
		}

		mPaint.setAntiAlias(true);
		IntFloat m;
		IntFloat tmTemp;

		// M5画线
		mPaint.setColor(Color.parseColor("#3f3f3f"));
		// Each segment joins the centres of candles j-1 and j. Segments that start at a zero value
		// are skipped, so the line begins at the first real average.
		for (int j = 1; j < subM5.size(); j++) {
			m = subM5.get(j-1);
			tmTemp = subM5.get(j);
			if(m.getFloatNumber()!=0)
				canvas.drawLine(X+nineMid+(j-1)*(w+g), Y+height - m.getFloatNumber()  / mV,
						(w+g)*j+X+nineMid, Y+height - tmTemp.getFloatNumber()  / mV, mPaint);
		}

		// M10画线
		mPaint.setColor(Color.parseColor("#b49845"));
		// Same drawing as M5, over the 10-period slice.
		for (int j = 1; j < subM10.size(); j++) {
			m = subM10.get(j-1);
			tmTemp = subM10.get(j);
			if(m.getFloatNumber()!=0)
				canvas.drawLine(X+nineMid+(j-1)*(w+g),Y+ height - m.getFloatNumber()  / mV,
						(w+g)*j+X+nineMid, Y+height - tmTemp.getFloatNumber()  / mV, mPaint);
		}
	}

	@Override
	public void showValue(int type, int finalY, Vector<KLine> kv, Vector<KLine> fac, int Xnum, int index, Canvas canvas, Paint mPaint, final boolean defShowValue) {
		String VOL = "L:";
		String VM5 = "M5:";
		String VM10= "M10:";
		// index reads kv and both lists directly, so it must be valid for all three. The stored
		// lists are the same length as the kv last passed to calculate.
		if (IntvolM5ValueList.size()> 0 && IntvolM10ValueList.size() > 0) {
			VOL=VOL+dealMoney(kv.get(index).getSubsVolume());
			VM5=VM5+dealMoney(IntvolM5ValueList.get(index).getIntNumber()); // 根据当前坐标绘制M5值
			VM10=VM10+dealMoney(IntvolM10ValueList.get(index).getIntNumber());
		}

		mPaint.setTextSize(DPUtil.sp2px(FQApp.instance,11));
		mPaint.setColor(Color.parseColor("#3f3f3f"));
		canvas.drawText("INTVOL:", 0f, finalY-DPUtil.Dp2Px(FQApp.instance,5), mPaint);

		if(kv.size()>0){
			// The text colour here uses a strict comparison, so a candle whose close equals its
			// open gets a green label.
			if(kv.get(index).getClosePrice() > kv.get(index).getOpenPrice()){
				mPaint.setColor(Color.parseColor("#ac1917"));
			}else{
				mPaint.setColor(Color.parseColor("#00961c"));
			} 
		}

		// Without defShowValue only the "INTVOL:" title is drawn.
		if(defShowValue){
			canvas.drawText(VOL, DPUtil.Dp2Px(FQApp.instance,70), finalY-DPUtil.Dp2Px(FQApp.instance,5), mPaint);
			mPaint.setColor(Color.parseColor("#3f3f3f"));
			canvas.drawText(VM5, DPUtil.Dp2Px(FQApp.instance,135), finalY-DPUtil.Dp2Px(FQApp.instance,5),mPaint);
			mPaint.setColor(Color.parseColor("#b49845"));
			canvas.drawText(VM10, DPUtil.Dp2Px(FQApp.instance,190), finalY-DPUtil.Dp2Px(FQApp.instance,5), mPaint);
		}
	}

	public IntvolIndicator() {
		super();
	}

	public IntvolIndicator(int x, int y, int width, int height){
		super(x, y, width, height);
	}

}
