/*
 * Computes three BIAS curves, the percentage gap between each close and its moving average over 6,
 * 12 and 24 bars, and draws them in a framed sub-chart with scale labels and a legend row.
 * calculate fills the three list fields from Data1List, and draw and showValue only read them, so
 * calculate has to run first for any curve or number to appear. draw cuts each list to the visible
 * window with subValueList, takes the range from getMostHighValue and getMostLowValue, then maps
 * each value to a pixel row. showValue indexes the full, uncut lists by bar position.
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
 * BIAS指标, BIAS1:    MA1=MA(CLOSE,N1);  BIAS(1)=(CLOSE-MA1)/MA1*100;
 * BIAS2:    MA2=MA(CLOSE,N2);  BIAS(2)=(CLOSE-MA2)/MA2*100;  
 * BIAS3:        MA3=MA(CLOSE,N3);  BIAS(3)=(CLOSE-MA3)/MA3*100；
 */
public class BIASIndicator extends Indicator {
	/**
	 * One entry per bar of Data1List, in the same order; the other two lists follow the same
	 * layout for the longer periods.
	 */
	private Vector<IntFloat> BIAS1List = new Vector();
	private Vector<IntFloat> BIAS2List = new Vector();
	private Vector<IntFloat> BIAS3List = new Vector();
	
	/**
	 * Averaging periods for the three curves; showValue's title text "BIAS(6,12,24)" repeats them,
	 * so it must change with them.
	 */
	private final int N1=6;
	private final int N2=12;
	private final int N3=24;
	
	/**
	 * Marks bars with no BIAS value; Float.MAX_VALUE is used so no real BIAS is ever equal to it
	 * or greater than it.
	 */
	private final float NONE = Float.MAX_VALUE;
	
	public BIASIndicator(){
		super();
	}
	
	public BIASIndicator(int X,int Y,int width,int height){
		super(X, Y, width, height);
	}
	
	/**
	 * 计算周期内的BIAS值列表
	 * @param kLineList
	 * @param nDays
	 * @return
	 */
	private Vector<IntFloat> getBIASList(Vector<KLine> kLineList,int nDays){
		Vector<IntFloat> BIASList = new Vector();
		double count=0;
		for(int i=0;i<kLineList.size();i++){
			// Bars 0 and 1 always get NONE, whatever nDays is, so every list from this method
			// starts with two empty entries.
			if(i>=2){
				count=0;
				for(int j=0;j<nDays;j++){
					// The condition i>=j stops the window at index 0, so bar 0 is included when
					// the window reaches it.
					if(i>=j){
						count+=kLineList.get(i-j).getClosePrice();
						
					}else{
						break;
					}
				}
				double avgTemp = count/Math.min(nDays,i+1);
				// The divisor is the number of closes summed, which is fewer than nDays for i
				// below nDays-1; e.g. i=2, nDays=6 sums 3 closes and divides by 3.
				float BIAS = (float) ((kLineList.get(i).getClosePrice()-avgTemp)/avgTemp*100);
				IntFloat BIASNode = new IntFloat();
				BIASNode.setFloatNumber(BIAS);
				// The rounded integer is what showValue prints; the float drives the drawn curve.
				BIASNode.setIntNumber(Math.round(BIAS));
				BIASList.add(BIASNode);
			}else{
				// The int part is 0 here, so showValue prints 0 for the first two bars.
				IntFloat BIASNode = new IntFloat();
				BIASNode.setFloatNumber(NONE);
				BIASNode.setIntNumber(0);
				BIASList.add(BIASNode);
			}
			
		}
		return BIASList;
	}
	
	/**
	 * 获取当前的周期内的最大BIAS值，用于计算y值单位
	 * @param BIAS1List
	 * @param BIAS2List
	 * @param BIAS3List
	 * @return
	 */
	private float getMostHighValue(Vector<IntFloat> BIAS1List,
			Vector<IntFloat> BIAS2List, Vector<IntFloat> BIAS3List) {
		
		// Starts at 0, so unless the first BIAS2 entry has a value, the result is never below 0.
		// Entries equal to NONE are skipped in all three scans.
		float mostHight = 0;
		/**********第一条平均曲线判断最大值***********/
		for(int i=0;i<BIAS2List.size();i++){
			if(BIAS2List.get(i).getFloatNumber()!=NONE){
				if(i==0){
					mostHight = BIAS2List.get(i).getFloatNumber();
				}else{
					if(BIAS2List.get(i).getFloatNumber()>mostHight){
						mostHight = BIAS2List.get(i).getFloatNumber();
					}
				}
			}
		}
		
		
		/**********第二条平均曲线判断最大值***********/
		for(int i=0;i<BIAS1List.size();i++){
			// Only values above the running maximum replace it; lists may differ in length, and
			// each is scanned in full.
			if(BIAS1List.get(i).getFloatNumber()!=NONE){
				if(BIAS1List.get(i).getFloatNumber()>mostHight){
					mostHight = BIAS1List.get(i).getFloatNumber();
				}else{
					continue;
				}
			}
		}
		
		/**********第三条平均曲线判断最大值***********/
		for(int i=0;i<BIAS3List.size();i++){
			if(BIAS3List.get(i).getFloatNumber()!=NONE){
				if(BIAS3List.get(i).getFloatNumber()>mostHight){
					mostHight = BIAS3List.get(i).getFloatNumber();
				}else{
					continue;
				}
			}
		}
		return mostHight;
	}
	
	/**
	 * 获取当前周期内最小的BIAS值，用于y值计算
	 * @param BIAS1List
	 * @param BIAS2List
	 * @param BIAS3List
	 * @return
	 */
	private float getMostLowValue(Vector<IntFloat> BIAS1List,
			Vector<IntFloat> BIAS2List, Vector<IntFloat> BIAS3List) {
		float mostLow = 0;
		System.out.println("WR1周期长度："+BIAS1List.size());
		// NONE is not skipped here, but as Float.MAX_VALUE it can only be the start value and is
		// replaced by any real value. With an empty BIAS1List the result stays 0.
		for(int i=0;i<BIAS1List.size();i++){
			if(i==0){
				mostLow = BIAS1List.get(i).getFloatNumber();
			}else{
				if(BIAS1List.get(i).getFloatNumber()<mostLow){
					mostLow = BIAS1List.get(i).getFloatNumber();
				}
			}
		}
		
		// No NONE check is needed here because Float.MAX_VALUE is never below mostLow.
		for(int i=0;i<BIAS2List.size();i++){
				if(BIAS2List.get(i).getFloatNumber()<mostLow){
					mostLow = BIAS2List.get(i).getFloatNumber();
				}
		}
		for(int i=0;i<BIAS3List.size();i++){
		    if(BIAS3List.get(i).getFloatNumber()<mostLow){
				mostLow = BIAS3List.get(i).getFloatNumber();
			}else{
				continue;
			}
		}
		System.out.println("WR2周期长度："+mostLow);
		return mostLow;
	}
	
	/**
	 * 截取当前显示范围内的指标值
	 */
	private Vector<IntFloat> subValueList(int num,Vector<IntFloat> RSIList,int KLineNumber){
		// Returns the last num entries before the scroll offset. Example: 100 entries, num 60,
		// KLineNumber 10 gives isSub 40 and NRemove 30, so entries 30 to 89 remain. A list no
		// longer than num is returned whole and KLineNumber is ignored.
		int isSub = 0;
		int NRemove = 0;
		Vector<IntFloat> subValueList = new Vector<IntFloat>();
		for(int i=0;i<RSIList.size();i++){
			subValueList.addElement(RSIList.get(i));
		}
		if(subValueList.size()-num>0){
			isSub = subValueList.size()-num;
			NRemove = isSub - KLineNumber;
			for(int i=0;i<NRemove;i++){
				subValueList.removeElementAt(0);
			}
			// Removes KLineNumber entries from the end, the newest bars the view has scrolled
			// past.
			for(;KLineNumber>0;KLineNumber--){
				subValueList.removeElementAt(subValueList.size()-1);
			}
		}
		return subValueList;
	}
	
	/**
	 * 静默计算BIAS值
	 */
	@Override
	public void calculate(int unit,Vector<KLine> Data1List,Vector<KLine> Data5List){
		// Only Data1List is read; each call replaces the three lists with new ones.
		BIAS1List = getBIASList(Data1List,N1);
		BIAS2List = getBIASList(Data1List,N2);
		BIAS3List = getBIASList(Data1List,N3);
	}
	
	/**
	 * 清空所有数组
	 */
	@Override
	public void clearList(){
		// Clears nothing unless all three lists hold entries.
		if(BIAS1List.size()>0&&BIAS2List.size()>0&&BIAS3List.size()>0){
			BIAS1List.clear();
			BIAS2List.clear();
			BIAS3List.clear();
		}
		
	}
	
	/**
	 * 绘制主绘图区，内容为BIAS三根曲线图
	 */
	@Override
	public void draw(int unit,Vector<KLine> Data1List,Vector<KLine> Data5List, Canvas canvas,Paint paint,boolean showIndex,int KLineNumber) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(false); // 设置不开启抗锯齿。
		canvas.drawRect(new Rect(X, Y, X+width, Y+height), paint);

		// 绘制中间的虚线
		paint.setAntiAlias(true); // 设置开启抗锯齿。
		int startX = X;
		// The midline is drawn as one point per pixel across the full width.
		int startY = Y+height/2;
		int pointNum = width; // 控制虚线点的数量，与绘图区宽度相同
		for(int i=0;i<pointNum;i++){
			canvas.drawPoint(startX+i, startY, paint);
		}
		//获取线段
		Vector<IntFloat> subBIAS1List = new Vector<IntFloat>();
		Vector<IntFloat> subBIAS2List = new Vector<IntFloat>();
		Vector<IntFloat> subBIAS3List = new Vector<IntFloat>();
		float offsetX=1.5f;
		// unit selects how many bars fit the window and the start offset; bars sit unit+1 pixels
		// apart. For any other unit the three windows stay empty.
		if(unit==1){
			subBIAS1List = subValueList(KLineView.KLINENUMBERC1,BIAS1List,KLineNumber);
			subBIAS2List = subValueList(KLineView.KLINENUMBERC1,BIAS2List,KLineNumber);
			subBIAS3List = subValueList(KLineView.KLINENUMBERC1,BIAS3List,KLineNumber);
			offsetX=0.5f;
		}else if(unit==2){
			subBIAS1List = subValueList(KLineView.KLINENUMBERC2,BIAS1List,KLineNumber);
			subBIAS2List = subValueList(KLineView.KLINENUMBERC2,BIAS2List,KLineNumber);
			subBIAS3List = subValueList(KLineView.KLINENUMBERC2,BIAS3List,KLineNumber);
			offsetX=1.0f;
		}else if(unit==3){
			subBIAS1List = subValueList(KLineView.KLINENUMBERC3,BIAS1List,KLineNumber);
			subBIAS2List = subValueList(KLineView.KLINENUMBERC3,BIAS2List,KLineNumber);
			subBIAS3List = subValueList(KLineView.KLINENUMBERC3,BIAS3List,KLineNumber);
			offsetX=1.5f;
		}else if(unit==4){
			subBIAS1List = subValueList(KLineView.KLINENUMBERC4,BIAS1List,KLineNumber);
			subBIAS2List = subValueList(KLineView.KLINENUMBERC4,BIAS2List,KLineNumber);
			subBIAS3List = subValueList(KLineView.KLINENUMBERC4,BIAS3List,KLineNumber);
			offsetX=2.0f;
		}
		// The range comes from the visible window only, so the vertical scale changes as the view
		// scrolls.
		float MaxRSI = getMostHighValue(subBIAS1List,subBIAS2List,subBIAS3List);
		float MinRSI = getMostLowValue(subBIAS1List,subBIAS2List,subBIAS3List);
		//计算每像素对应的指标值
		
		String contrctID ="";
		if(Data1List.size()>0){
			contrctID = Data1List.get(0).getContractID();
		}
		DecimalFormat dFormat = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
		// Values per pixel row, rounded to four decimals by formatting and parsing; Locale.US
		// keeps '.' as the decimal separator so parseFloat accepts the text.
		String unitString = dFormat.format((Float.valueOf(MaxRSI)-Float.valueOf(MinRSI))/(height-1));
		System.out.println("unitString:"+unitString);
		Float unitL = Float.parseFloat(unitString+"");
		// Example: max 10, min -10, height 101 gives unitL 0.2 and adjust 10.5, so adjust/unitL is
		// 52.5.
		double adjust = Double.parseDouble(dFormat.format((Float.valueOf(MaxRSI)-Float.valueOf(MinRSI))/2.0f))+0.5;  //居中时矫正值，因实体为整数的像素值  
		
		/************绘制刻度文本，下面绘制BIAS线将使用该paint对象画笔*********************/
		Typeface font = Typeface.create("Arial", Typeface.NORMAL);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(font);
		paint.setTextSize(12);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStyle(Paint.Style.FILL);
		// With the numbers above the top label's baseline is Y+101+10-105 = Y+6 and the middle
		// label's is Y+55; the low label sits on the bottom edge.
		canvas.drawText(Integer.toString(Math.round(MaxRSI)), X, (int)(Y+height+10-adjust/unitL.floatValue()*2.0), paint);  
		canvas.drawText(Integer.toString(Math.round((MaxRSI+MinRSI)/2)), X,(int)(Y+height+7-adjust/unitL.floatValue()), paint);  
		canvas.drawText(Integer.toString(Math.round(MinRSI)), X, Y+height, paint);  
		paint.setTextAlign(Paint.Align.LEFT); 
		/****************************绘制BIAS线**************************************************/
		paint.setStyle(Paint.Style.STROKE);  //设置paint为线头样式
		//绘制第1条BIAS1线
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#b49845"));
		for(int i=1;i<subBIAS1List.size();i++){
			IntFloat BIASPre;
			IntFloat BIASCur;
			// When the window holds the whole list, the segment ending at index 1 is skipped; a
			// segment is also skipped whenever its earlier point is NONE.
			if(subBIAS1List.size()!=BIAS1List.size()||i!=1){
				BIASPre = subBIAS1List.get(i-1);
				BIASCur = subBIAS1List.get(i);
				if(BIASPre.getFloatNumber()!=NONE){
				// Pixel row counted up from the bottom edge: Y+height is the minimum and each
				// unitL of value rises one row.
				float YPreCoord = Y+height-(BIASPre.getFloatNumber()-MinRSI)/unitL;
				float YCurCoord = Y+height-(BIASCur.getFloatNumber()-MinRSI)/unitL;
				// Points above the top edge are pinned to Y, so lines never leave the frame at the
				// top.
				if(YPreCoord<Y){
					YPreCoord = Y;
					YCurCoord = Y;
				}else if(YCurCoord<Y){
					YCurCoord = Y;
				}
				// Segment i joins bar i-1 to bar i, each bar (unit+1) pixels right of the last,
				// starting offsetX in from X.
				canvas.drawLine(X+offsetX+(i-1)*(unit+1), YPreCoord, X+offsetX+(unit+1)*i, YCurCoord, paint);
				}
			}
		}
		// The second curve, in the color showValue uses for its BIAS2 label.
		paint.setColor(Color.parseColor("#00961c"));
		for(int i=1;i<subBIAS2List.size();i++){
			IntFloat BIASPre;
			IntFloat BIASCur;
			if(subBIAS2List.size()!=BIAS2List.size()||i!=1){
				BIASPre = subBIAS2List.get(i-1);
				BIASCur = subBIAS2List.get(i);
				if(BIASPre.getFloatNumber()!=NONE){
				float YPreCoord = Y+height-(BIASPre.getFloatNumber()-MinRSI)/unitL;
				float YCurCoord = Y+height-(BIASCur.getFloatNumber()-MinRSI)/unitL;
				if(YPreCoord<Y){
					YPreCoord = Y;
					YCurCoord = Y;
				}else if(YCurCoord<Y){
					YCurCoord = Y;
				}
				canvas.drawLine(X+offsetX+(i-1)*(unit+1), YPreCoord, X+offsetX+(unit+1)*i, YCurCoord, paint);
				}
			}
		}
		// The third curve, in the color showValue uses for its BIAS3 label.
		paint.setColor(Color.parseColor("#393cff"));
		for(int i=1;i<subBIAS3List.size();i++){
			IntFloat BIASPre;
			IntFloat BIASCur;
			if(subBIAS3List.size()!=BIAS3List.size()||i!=1){
				BIASPre = subBIAS3List.get(i-1);
				BIASCur = subBIAS3List.get(i);
				if(BIASPre.getFloatNumber()!=NONE){
				float YPreCoord = Y+height-(BIASPre.getFloatNumber()-MinRSI)/unitL;
				float YCurCoord = Y+height-(BIASCur.getFloatNumber()-MinRSI)/unitL;
				if(YPreCoord<Y){
					YPreCoord = Y;
					YCurCoord = Y;
				}else if(YCurCoord<Y){
					YCurCoord = Y;
				}
				canvas.drawLine(X+offsetX+(i-1)*(unit+1), YPreCoord, X+offsetX+(unit+1)*i, YCurCoord, paint);
				}
			}
		}
		
	}

	/**
	 * 输出指标参数值的显示
	 */
	@Override
	public void showValue(int unit,int startY,Vector<KLine> Data1List,Vector<KLine> Data5List,
			int width, int showLinePos,Canvas canvas,Paint paint,boolean longPressed) {
		
		String BIAS1Value="BIAS1:";
		String BIAS2Value="BIAS2:";
		String BIAS3Value="BIAS3:";
		//合约ID
		String contractID = "合约ID:";
		//BIAS静默指标值初始化
		if(BIAS1List.size()>0&&BIAS2List.size()>0 && BIAS3List.size()>0){
			if(Data5List.size()>0){
				contractID = Data5List.get(0).getContractID();
			}
			// showLinePos indexes the full lists, not the drawn window, and the printed number is
			// the rounded integer part.
			BIAS1Value = "BIAS1:"+BIAS1List.get(showLinePos).getIntNumber();
			BIAS2Value = "BIAS2:"+BIAS2List.get(showLinePos).getIntNumber();
			BIAS3Value = "BIAS3:"+BIAS3List.get(showLinePos).getIntNumber();
		}
		//显示指标名称
		paint.setColor(Color.parseColor("#3f3f3f"));
		paint.setTextSize(14);
		canvas.drawText("BIAS(6,12,24)", 0, startY-5, paint);
		//显示数据值
		if(longPressed){
			paint.setColor(Color.parseColor("#b49845"));
			canvas.drawText(BIAS1Value, 85, startY-5, paint);
			paint.setColor(Color.parseColor("#00961c"));
			canvas.drawText(BIAS2Value, 155, startY-5, paint);
			paint.setColor(Color.parseColor("#393cff"));
			canvas.drawText(BIAS3Value, 230, startY-5, paint);
		}
		
		
	}

}
