/*
 * Computes a parabolic stop-and-reverse series from bar data and draws it as colored dots over
 * high-low bars inside the indicator's rectangle, with a title and a value label. calculate runs
 * getSARList over KLineListA and stores the result in the SARList field. draw and showValue then
 * read that field, so calculate must run before them, and clearList empties it. draw trims the
 * series to the visible count with subValueList, sets one price scale from the series and the
 * bars, then paints the bars and the dots. Each series entry carries the value, its rounding and
 * the color of its position.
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

// 抛物线指标
public class SARIndicator extends Indicator {
	
	/**
	 * Window length: the first N1-1 entries are placeholders, and every start or reversal takes
	 * the extreme of the last N1 bars. N2, N3 and N4 are hundredths of the acceleration factor:
	 * start 0.02, step 0.02, cap 0.20.
	 */
	private final int N1 = 4;
	private final int N2 = 2;
	private final int N3 = 2;
	private final int N4 = 20;
	private final int LONG_POSITION = 0;
	private final int SHORT_POSITION = 1;
	/**
	 * Short entries get COLOR_0 and long entries COLOR_1; showValue tests this color to pick its
	 * text color.
	 */
	private final int COLOR_0 = Color.parseColor("#00961c");
	private final int COLOR_1 = Color.RED;
	/**
	 * Marks entries with no value yet; the highest-value scan and the dot loop skip entries equal
	 * to Float.MAX_VALUE.
	 */
	private final float NONE = Float.MAX_VALUE;
	/**
	 * Holds the last calculate result; each calculate replaces it with a new list.
	 */
	private Vector<IntFloat> SARList = new Vector<IntFloat>();

	public SARIndicator() {
	}

	public SARIndicator(int x, int y, int width, int height) {
		super(x, y, width, height);
	}	

	
	/**
	 * Returns the largest non-placeholder value across the three lists, or 0 if all are empty.
	 * most starts at 0 and only A2's first entry overwrites it outright, so with A2 empty, as draw
	 * passes it, a list of only negative values still returns 0.
	 */
	private float getMostHighValue(Vector<IntFloat> A1, Vector<IntFloat> A2, Vector<IntFloat> A3) {
		float most = 0;
		
		for(int i=0;i<A2.size();i++){
			if(A2.get(i).getFloatNumber() != Float.MAX_VALUE){
				if(i == 0){
					most = A2.get(i).getFloatNumber();
				}else{
					if(A2.get(i).getFloatNumber() > most){
						most = A2.get(i).getFloatNumber();
					}
				}
			}
		}
		for(int i=0;i<A1.size();i++){
			if(A1.get(i).getFloatNumber() != Float.MAX_VALUE){
				if(A1.get(i).getFloatNumber() > most){
					most = A1.get(i).getFloatNumber();
				}
			}
		}
		for(int i=0;i<A3.size();i++){
			if(A3.get(i).getFloatNumber() != Float.MAX_VALUE){
				if(A3.get(i).getFloatNumber() > most){
					most = A3.get(i).getFloatNumber();
				}
			}
		}
		return most;
	}

	/**
	 * Returns the smallest value across the three lists, seeded by the first entry of A1.
	 * Placeholders are not skipped, but being Float.MAX_VALUE they only win when every entry is
	 * one; all lists empty gives 0. The two println calls write the size of A1 and the result to
	 * standard output.
	 */
	private float getMostLowValue(Vector<IntFloat> A1, Vector<IntFloat> A2, Vector<IntFloat> A3) {
		float most = 0;
		System.out.println("WR1周期长度：" + A1.size());
		for (int i = 0; i < A1.size(); i++) {
			if (i == 0) {
				most = A1.get(i).getFloatNumber();
			} else {
				if (A1.get(i).getFloatNumber() < most) {
					most = A1.get(i).getFloatNumber();
				}
			}
		}
		for (int i = 0; i < A2.size(); i++) {
			if (A2.get(i).getFloatNumber() < most) {
				most = A2.get(i).getFloatNumber();
			}
		}
		for (int i = 0; i < A3.size(); i++) {
			if (A3.get(i).getFloatNumber() < most) {
				most = A3.get(i).getFloatNumber();
			}
		}
		System.out.println("WR2周期长度：" + most);
		return most;

	}
	
	/**
	 * Walks the bars once, keeping position, sar and af between steps. Each step appends the SAR
	 * for the next bar, so entry k is the SAR for bar k. With at least n1 bars the list ends with
	 * one extra entry forecast for the bar after the last. With fewer bars it holds only
	 * placeholders, and with none it is empty.
	 */
	private Vector<IntFloat> getSARList(Vector<KLine> KLineList,int n1,int n2,int n3,int n4){
		float af = 0;//加速因子
		int position = 0;//持仓状态0：多仓 1：空仓
		float sar = 0;
		// Parameters are in hundredths, e.g. n2 2 gives 0.02.
		float init_af = (float)(n2 * 0.01);
		float add_af = (float)(n3 * 0.01);
		float max_af = (float)(n4 * 0.01);
		Vector<IntFloat> SARList = new Vector<IntFloat>();
		
		for(int i=0;i<KLineList.size();i++){
			if(i < n1-1){
				IntFloat sarFloat = new IntFloat();
				sarFloat.setFloatNumber(NONE);
				sarFloat.setIntNumber(0);
				sarFloat.setColor(0);
				SARList.add(sarFloat);
			}else if(i == n1-1){
				//初始化状态
				if(KLineList.get(i-n1+1).getClosePrice() > KLineList.get(i).getClosePrice()){
					//当日收盘价比n1-1天前的收盘价低，空仓,当天的sar为前n1天最高价
					float atar = KLineList.get(i).getHighPrice();
					// Takes the highest high of bars i-n1+1 through i; i is at least n1-1 here, so
					// i-j never goes below 0.
					for(int j=1;j<n1;j++){
						atar = atar < KLineList.get(i-j).getHighPrice() ? KLineList.get(i-j).getHighPrice() : atar;
					}
					sar = atar;
					position = SHORT_POSITION;
					IntFloat sarFloat = new IntFloat();
					sarFloat.setFloatNumber(sar);
					sarFloat.setIntNumber(Math.round(sar));
					sarFloat.setColor(COLOR_0);
					SARList.add(sarFloat);
					
					//当天af为初始af，推算下一日的sar
					af = init_af;
					atar = KLineList.get(i).getLowPrice();
					// Forecast for the next day, moved from sar toward today's low by af. For
					// example, sar 100, low 90 and af 0.02 give 99.8.
					atar = sar + (atar - sar)*af;
					// This second add lands at index n1, so from the next bar on SARList.get(i)
					// already holds the SAR forecast for bar i.
					sarFloat = new IntFloat();
					sarFloat.setFloatNumber(atar);
					sarFloat.setIntNumber(Math.round(atar));
					sarFloat.setColor(COLOR_0);
					SARList.add(sarFloat);
				}else{
					//当日收盘价不比n1-1天前的收盘价低，多仓
					//当天的sar为前n1天最低价
					float atar = KLineList.get(i).getLowPrice();
					for(int j=1;j<n1;j++){
						atar = atar > KLineList.get(i-j).getLowPrice() ? KLineList.get(i-j).getLowPrice() : atar;
					}
					sar = atar;
					position = LONG_POSITION;
					IntFloat sarFloat = new IntFloat();
					sarFloat.setFloatNumber(sar);
					sarFloat.setIntNumber(Math.round(sar));
					sarFloat.setColor(COLOR_1);
					SARList.add(sarFloat);
					
					//当天af为初始af，推算下一日的sar
					af = init_af;
					atar = KLineList.get(i).getHighPrice();
					atar = sar + (atar - sar) * af;
					sarFloat = new IntFloat();
					sarFloat.setFloatNumber(atar);
					sarFloat.setIntNumber(Math.round(atar));
					sarFloat.setColor(COLOR_1);
					SARList.add(sarFloat);
				}
			}else{
				
				if(position == LONG_POSITION){
					//多仓
					sar = SARList.get(i).getFloatNumber();
					// A close below the SAR forecast for this bar reverses to short. The new SAR
					// is the highest high of the last n1 bars and becomes the next bar's entry.
					if(KLineList.get(i).getClosePrice() < sar){
						//当日收盘价小于当日sar
						//转为空仓，计算初始状态
						float atar = KLineList.get(i).getHighPrice();
						for(int j=1;j<n1;j++){
							atar = atar < KLineList.get(i-j).getHighPrice() ? KLineList.get(i-j).getHighPrice() : atar;
						}
						sar = atar;
						position = SHORT_POSITION;
						IntFloat sarFloat = new IntFloat();
						sarFloat.setFloatNumber(sar);
						sarFloat.setIntNumber(Math.round(sar));
						sarFloat.setColor(COLOR_0);
						SARList.add(sarFloat);
						
						// af restarts at 0 rather than init_af, so the first new extreme after a
						// reversal brings it to add_af: 0, then 0.02.
						af = 0;
						
					}else{
						//仍为多仓
						if(KLineList.get(i).getHighPrice() > KLineList.get(i-1).getHighPrice()){
							// Only a high above the previous bar's high raises af and moves the
							// SAR. af grows by add_af while below max_af and is set to max_af
							// otherwise. Example: sar 90, high 100 and af 0.04 give 90.4.
							if(af < max_af){
								
								af = af+add_af;
							}else{
								af = max_af;
							}
							float atar = KLineList.get(i).getHighPrice();
							atar = sar + (atar - sar)*af;
							
							IntFloat sarFloat = new IntFloat();
							sarFloat.setFloatNumber(atar);
							sarFloat.setIntNumber(Math.round(atar));
							sarFloat.setColor(COLOR_1);
							SARList.add(sarFloat);
						}else{
							
							// Without a new high the SAR carries over unchanged to the next bar.
							IntFloat sarFloat = new IntFloat();
							sarFloat.setFloatNumber(sar);
							sarFloat.setIntNumber(Math.round(sar));
							sarFloat.setColor(COLOR_1);
							SARList.add(sarFloat);
						}
					}
					
				}else if(position == SHORT_POSITION){
					sar = SARList.get(i).getFloatNumber();
					// Mirror of the long branch: a close above the SAR reverses to long at the
					// lowest low of the last n1 bars. A low below the previous bar's low moves the
					// SAR toward that low.
					if(KLineList.get(i).getClosePrice() > sar){
						//转为多仓，计算初始状态
						float atar = KLineList.get(i).getLowPrice();
						for(int j=1;j<n1;j++){
							atar = atar > KLineList.get(i-j).getLowPrice() ? KLineList.get(i-j).getLowPrice() : atar;
						}
						sar = atar;
						position = LONG_POSITION;
						IntFloat sarFloat = new IntFloat();
						sarFloat.setFloatNumber(sar);
						sarFloat.setIntNumber(Math.round(sar));
						sarFloat.setColor(COLOR_1);
						SARList.add(sarFloat);
						
						af = 0;
					}else{
						if(KLineList.get(i).getLowPrice() < KLineList.get(i-1).getLowPrice()){
							
							if(af < max_af){

								af = af+add_af;
							}else{
								af = max_af;
							}
							float atar = KLineList.get(i).getLowPrice();
							atar = sar + (atar - sar)*af;
							
							IntFloat sarFloat = new IntFloat();
							sarFloat.setFloatNumber(atar);
							sarFloat.setIntNumber(Math.round(atar));
							sarFloat.setColor(COLOR_0);
							SARList.add(sarFloat);
						}else{
							
							IntFloat sarFloat = new IntFloat();
							sarFloat.setFloatNumber(sar);
							sarFloat.setIntNumber(Math.round(sar));
							sarFloat.setColor(COLOR_0);
							SARList.add(sarFloat);
						}
					}
				}
				
			}
		}
		
		
		
		return SARList;	
	}
	
	
	
	/**
	 * Returns a shallow copy trimmed to the viewNumber entries that end offset entries before the
	 * tail. Example: 105 entries, viewNumber 100 and offset 3 remove 2 from the front and 3 from
	 * the back, keeping entries 2 to 101. Lists no longer than viewNumber come back whole, and
	 * offset is then ignored.
	 */
	private Vector<IntFloat> subValueList(int viewNumber,Vector<IntFloat> RSIList,int offset){
		Vector<IntFloat> subValueList = new Vector<IntFloat>();
	
		for(int i=0;i<RSIList.size();i++){
			subValueList.addElement(RSIList.get(i));
		}
		
		if(subValueList.size() - viewNumber > 0){
			int subNumber = subValueList.size() - viewNumber;
			for(int i=0;i<subNumber-offset;i++){
				subValueList.removeElementAt(0);
			}
			for(int i=offset;i>0;i--){
				subValueList.removeElementAt(subValueList.size()-1);
			}
		}
		return subValueList;
	}
	
	@Override
	public void calculate(int dataPeriodType, Vector<KLine> KLineListA,
			Vector<KLine> KLineListB) {
		// Only KLineListA is used, with the fixed N1 to N4 parameters.
		SARList = getSARList(KLineListA, N1, N2, N3, N4);
	}

	@Override
	public void clearList() {
		if(SARList.size()>0){
			SARList.clear();
		}
	}

	@Override
	public void draw(int dataPeriodType, Vector<KLine> KLineListA,
			Vector<KLine> KLineListB, Canvas canvas, Paint paint,
			boolean drawKLine, int index) {

		// Panel frame and a midline drawn point by point; width here is still the inherited field,
		// the panel width.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(false);
		canvas.drawRect(new Rect(X,Y,X+width,Y+height), paint);
		paint.setAntiAlias(true);
		for(int i=0;i<width;i++){
			canvas.drawPoint(X+i,Y+height/2, paint);
		}

		
		Vector<IntFloat> sarList = new Vector<IntFloat>();
		Vector<IntFloat> emptyList1 = new Vector<IntFloat>();
		Vector<IntFloat> emptyList2 = new Vector<IntFloat>();
		// From here on this local shadows the width field and serves as the horizontal offset of
		// each bar's line. A dataPeriodType outside 1 to 4 keeps 1.5 and leaves sarList empty.
		float width = 1.5f;
		
		if(dataPeriodType == 1){
			sarList = subValueList(KLineView.KLINENUMBERC1, SARList, index);
			width = 0.5f;
		}else if(dataPeriodType == 2){
			sarList = subValueList(KLineView.KLINENUMBERC2, SARList, index);
			width = 1;
		}else if(dataPeriodType == 3){
			sarList = subValueList(KLineView.KLINENUMBERC3, SARList, index);
			width = 1.5f;
		}else if(dataPeriodType == 4){
			sarList = subValueList(KLineView.KLINENUMBERC4, SARList, index);
			width = 2;
		}


		// The vertical range covers both the SAR values and the bar prices, so neither is drawn
		// outside it.
		int maxKPrice = getMostHighPrice(KLineListA);
		int minKPrice = getMostLowPrice(KLineListA);
		float maxR = getMostHighValue(sarList, emptyList1, emptyList2);
		float minR = getMostLowValue(sarList, emptyList1, emptyList2);
		
		if(maxR < maxKPrice){
			maxR = maxKPrice;
		}
		if(minR > minKPrice){
			minR = minKPrice;
		}
		
		String contractID = null;
		if(KLineListA.size()>0){
			contractID = KLineListA.get(0).getContractID();
		}
		
		// Locale.US fixes '.' as the decimal separator so the rounded text parses back with
		// parseFloat. unit is the price per pixel, rounded to four decimals: range 100 over height
		// 101 gives 1.0000.
		DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		String unitr =  df.format((maxR - minR) / (height-1));
		System.out.println("unitString:"+unitr);
		Float unit = Float.parseFloat(unitr);

		// Label offsets in pixels come from half the range plus 0.5, divided by unit. With Y 0,
		// height 101, range 100 and unit 1.0, lastDouble is 50.5, so the max label sits at y 10,
		// the middle label at 57 and the min label at 101.
		String avgStr = df.format(((maxR - minR) / 2));
		double lastnum = Double.parseDouble(avgStr);
		double lastDouble = lastnum + 0.5 ;
		
		Typeface typeface = Typeface.create("Arial",Typeface.NORMAL);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(typeface);
		paint.setTextSize(12);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStyle(Paint.Style.FILL);
	
		canvas.drawText(FinanceHelper.formatPrice(contractID, maxR), X,(int)((Y+(height) )+10-(lastDouble/unit)*2), paint);
		canvas.drawText(FinanceHelper.formatPrice(contractID, (maxR+minR)/2), X,(int)((Y+(height )  )+7-(lastDouble/unit)), paint);
		canvas.drawText(FinanceHelper.formatPrice(contractID, minR), X, (Y+height), paint);

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(false);
		int i = 0;
		// Each bar sits dataPeriodType+1 pixels right of the previous one, with its high-low line
		// at X+width. A close not below the open is drawn in red, otherwise green.
		while(i<KLineListA.size()){
			KLine kline = KLineListA.get(i);
			int startPrice = kline.getOpenPrice();
			int highPrice = kline.getHighPrice();
			int lowPrice = kline.getLowPrice();
			int endPrice = kline.getClosePrice();
			
			// Type 1 draws only the high-low line; the other types add an open tick from X and a
			// close tick reaching to X+dataPeriodType.
			if(dataPeriodType == 1){
				if(endPrice - startPrice >= 0){
					paint.setColor(Color.parseColor("#ac1917"));
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawLine(X+width+i*(dataPeriodType+1), (int)(Y+height-(highPrice-minR)/unit),X+width+i*(dataPeriodType+1), (int)(Y+height-(lowPrice-minR)/unit), paint);
				}else{			
					paint.setColor(Color.parseColor("#00961c"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawLine(X+width+i*(dataPeriodType+1), (int)(Y+height-(highPrice-minR)/unit),X+width+i*(dataPeriodType+1), (int)(Y+height-(lowPrice-minR)/unit), paint);

				}
			}else{
				if(endPrice - startPrice >= 0){
					paint.setColor(Color.parseColor("#ac1917"));
					canvas.drawLine(X+width+i*(dataPeriodType+1), (int)(Y+height-(highPrice-minR)/unit),X+width+i*(dataPeriodType+1), (int)(Y+height-(lowPrice-minR)/unit), paint);
					canvas.drawLine(X+width+i*(dataPeriodType+1), (int)(Y+height-(endPrice-minR)/unit),X+dataPeriodType+i*(dataPeriodType+1), (int)(Y+height-(endPrice-minR)/unit), paint);
					canvas.drawLine(X+i*(dataPeriodType+1), (int)(Y+height-(startPrice-minR)/unit),X+width+i*(dataPeriodType+1), (int)(Y+height-(startPrice-minR)/unit), paint);
				}else{			
					paint.setColor(Color.parseColor("#00961c"));
					canvas.drawLine(X+width+i*(dataPeriodType+1), (int)(Y+height-(highPrice-minR)/unit),X+width+i*(dataPeriodType+1), (int)(Y+height-(lowPrice-minR)/unit), paint);
					canvas.drawLine(X+i*(dataPeriodType+1), (int)(Y+height-(startPrice-minR)/unit),X+width+i*(dataPeriodType+1), (int)(Y+height-(startPrice-minR)/unit), paint);
					canvas.drawLine(X+width+i*(dataPeriodType+1), (int)(Y+height-(endPrice-minR)/unit),X+dataPeriodType+i*(dataPeriodType+1), (int)(Y+height-(endPrice-minR)/unit), paint);
				}
			}
			i++;
		}
		

		paint.setAntiAlias(true) ;
		// Each pass draws entry j-1, so the last entry of sarList gets no dot. Placeholders are
		// skipped, and a y above the panel top is held at Y.
		for(int j=1;j<sarList.size();j++){
			IntFloat value1 = sarList.get(j-1);
			IntFloat value2 = sarList.get(j);
			
			if(value1.getFloatNumber() != Float.MAX_VALUE){
				
				float y1 = Y + height -(value1.getFloatNumber() - minR)/unit  ;
				float y2 = Y + height -(value2.getFloatNumber() - minR)/unit  ;
				if(y1 < Y){
					y1 = Y;
					y2 = Y;
				}
				if(y2 < Y) y2 = Y;
				paint.setColor(value1.getColor());
				// Radius grows with dataPeriodType, e.g. 3.2 pixels for type 4; the color shows
				// that entry's position.
				canvas.drawCircle(X + width + (j-1)*(dataPeriodType+1), y1, dataPeriodType*0.8f, paint);
			}
		}
	
		

	}

	/**
	 * Draws the title with the four parameters. When drawKLine is set it also draws the SAR at
	 * index length of the full SARList, which must be a valid index when the list is not empty.
	 */
	@Override
	public void showValue(int dataPeriodType, int titleHeight,
			Vector<KLine> KLineListA, Vector<KLine> KLineListB, int index,
			int length, Canvas canvas, Paint paint, boolean drawKLine) {

		String string = "SAR:";
		
		if(SARList.size()>0){
			String contractID = null;
			if(KLineListB.size()>0){
				contractID = KLineListB.get(0).getContractID();
			}
			
			// Formats the rounded int value, which is 0 for a placeholder, using the contract of
			// KLineListB's first bar.
			string += FinanceHelper.formatPrice(contractID, SARList.get(length).getIntNumber());
			
		}
		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(14);
		canvas.drawText("SAR(" + N1 + "," + N2 + ","+N3+","+N4 +  ")", 0, titleHeight-5, paint);
		if(drawKLine){
			// The value text takes the color of the entry's position. This reads
			// SARList.get(length) only when the list is not empty.
			if(SARList.size()>0 && SARList.get(length).getColor() == COLOR_0){
				paint.setColor(COLOR_0);
			}else{
				paint.setColor(COLOR_1);
			}
			canvas.drawText(string, 90, titleHeight-5, paint);
		}
	}

	
}
