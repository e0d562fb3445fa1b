/*
 * Computes the MACD indicator from each K-line's average price and draws it in a rectangular panel
 * at X, Y with the given width and height. calculate builds five series with one entry per bar and
 * stores them in fields: a fast and a slow EMA of the average price, their difference DIFF, an EMA
 * of DIFF called DEA, and MACD, which is twice DIFF minus DEA. draw cuts a window from the end of
 * each stored series and scales it between the window's lowest and highest value. It plots DIFF
 * and DEA as lines and MACD as vertical bars from the zero level. showValue reads the stored
 * series at a selected index to print labelled values, so calculate must run before draw or
 * showValue can show data, and clearList empties all five series.
 */
package com.cyveno.android.ssefc2.quotes.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.ui.KLineView;
import com.cyveno.android.ssefc2.utils.DPUtil;

import java.text.DecimalFormat;
import java.util.Vector;

//	MACD=(DIFF-DEA)*2
//	
//	DIFF=EMA(均价,SHORT)-EMA(均价,LONG)  
//	
//	DEA=EMA(DIFF,M)    

//--------------------------------------
public class MACDIndicator extends Indicator
{
	/**
	 * Each period n gives the EMA step new = (2*value + (n-1)*previous)/(n+1), so a larger n gives
	 * a smoother series.
	 */
	private final int SHORT = 12;  	//快周期
	private final int LONG  = 26;  	//长周期
	private final int M 	= 9;	//DEA平滑参数
	
    /**
     * Each calculate call replaces these series. Every series has one entry per input K-line, in
     * the same order.
     */
    private Vector<IntFloat> shortEMAList = new Vector<IntFloat>();
    private Vector<IntFloat> longEMAList  = new Vector<IntFloat>();
    private Vector<IntFloat> DIFFList     = new Vector<IntFloat>();
    private Vector<IntFloat> DEAList      = new Vector<IntFloat>();
    private Vector<IntFloat> MACDList     = new Vector<IntFloat>();
    
    public MACDIndicator()
    {           
    }

    //--------------------------------------
    public MACDIndicator(int X, int Y,int width, int height)
    {
        super(X, Y, width, height);
    }    
    
    //--------------------------------------
    //获得dea列表
    //DIFF   =>   list
    private Vector<IntFloat> getDEAList(Vector<IntFloat> diffList,int M)
    {
    	Vector<IntFloat> deaList = new Vector<IntFloat>();
		
		// The first DEA entry is the DIFF object itself, not a copy. With no DIFF entries, the
		// result is empty.
		int size = diffList.size();
		if(size >= 1)
		{
			deaList.add(diffList.get(0));
		
			for (int i = 1; i < size; i++)
			{
				float temp1,temp2,temp3;			
				temp1 = 2.0f * diffList.get(i).getFloatNumber();
				temp2 = deaList.get(i-1).getFloatNumber() * (M-1);
				temp1 += temp2;
				// EMA step with M = 9, for example a previous DEA of 10 and a DIFF of 20 give (40
				// + 80) / 10 = 12.
				temp3 = temp1 / (M+1) ;
				IntFloat dea = new IntFloat();
				dea.setFloatNumber(temp3);
				dea.setIntNumber(Math.round(temp3));
			
				// Because the list already holds i entries, inserting at i appends.
				deaList.add(i, dea);
			}
		}
		return deaList;
    }
    
    //--------------------------------------
    //获得diff列表    
    //EMA_S ,EMA_L  =>   list 
    private Vector<IntFloat> getDIFFList(Vector<IntFloat> emaList1, Vector<IntFloat> emaList2)
    {        
    	Vector<IntFloat> difflist = new Vector<IntFloat>();
    	
    	// Indexes emaList2 with emaList1's positions, so emaList2 must be at least as long. Both
    	// lists come from the same K-line list, so they match in length.
    	for (int i = 0; i < emaList1.size(); i++)
		{
			IntFloat diff = new IntFloat();
			diff.setFloatNumber(emaList1.get(i).getFloatNumber() - emaList2.get(i).getFloatNumber());
			// The int part is the rounded float difference and is computed independently of the
			// float part.
			diff.setIntNumber(Math.round(emaList1.get(i).getFloatNumber() - emaList2.get(i).getFloatNumber()));
    		difflist.add(diff);
		}
		
		return difflist;
    }

	//--------------------------------------
    //获得EMA列表[ShortEMA,LongEMA]
    //   list => n
    private Vector<IntFloat> getEMAList(Vector<KLine> quoteList, int n)
    {
    	Vector<IntFloat> emalist = new Vector<IntFloat>();
    	
		int size = quoteList.size();
		if(size >= 1)
		{
			IntFloat firstEma = new IntFloat();
			// The series is seeded with the first bar's average price, so the first EMA equals
			// that price for any n.
			firstEma.setFloatNumber(quoteList.get(0).getAveragePrice());
			firstEma.setIntNumber(quoteList.get(0).getAveragePrice());						

    		emalist.add(firstEma);		
	    	for (int i = 1; i < size; i++)
			{
	    		float temp1,temp2,temp3;			
	    		temp1 = 2 * quoteList.get(i).getAveragePrice();
	    		temp2 = emalist.get(i-1).getFloatNumber() * (n-1);
	    		temp1 += temp2;
	    		// With n = 12, for example, a previous EMA of 100 and a price of 113 give (226 +
	    		// 1100) / 13 = 102.
	    		temp3 = temp1 / (n+1) ;
	    		IntFloat ema = new IntFloat();
	    		ema.setFloatNumber(temp3);
	    		ema.setIntNumber(Math.round(temp3));    			
	    		emalist.add(i, ema);
			}
			
		}
    	
		return emalist;
    } 
    
    //--------------------------------------
    //获得macd列表
    //DIFF, DEA  =>   list
    private Vector<IntFloat> getMACDList(Vector<IntFloat> diffList, Vector<IntFloat> deaList)
    {  
        Vector<IntFloat> macdlist = new Vector<IntFloat>();
       
		// Each bar is 2*(DIFF-DEA), for example DIFF 5 and DEA 3 give 4. deaList must be at least
		// as long as diffList.
		for (int i = 0; i < diffList.size(); i++)
		{
			float myTemp = 0.0f;
			myTemp = diffList.get(i).getFloatNumber() - deaList.get(i).getFloatNumber();
			IntFloat macd =  new IntFloat();
			macd.setFloatNumber(2*myTemp);
			macd.setIntNumber(Math.round(2*myTemp));
    		macdlist.add(i,macd);

		}

		return macdlist;
    }

    //--------------------------------------
    //获得diff，dea，macd最高值
    private float getMostHighValueInDIFFandDEAandMACD(
    		Vector<IntFloat> diffList, Vector<IntFloat> deaList, 
    		Vector<IntFloat> macdList)
    {
        // Starts from the first DIFF value, then raises it with every DEA and MACD value. If all
        // three lists are empty, the result stays 0.
        float mostHigh=0.0f;
        
        for (int i=0;i<diffList.size();i++)
        {
            if (i == 0)
            {
                mostHigh = diffList.get(i).getFloatNumber();
            } 
            else
            {
                if (diffList.get(i).getFloatNumber() > mostHigh)
                {
                	mostHigh=diffList.get(i).getFloatNumber();
                }
            }
        }
        for (int i=0;i<deaList.size();i++)
        {
            if (deaList.get(i).getFloatNumber() > mostHigh)
            {
            	mostHigh=deaList.get(i).getFloatNumber();
            }
        }
        for (int i=0;i<macdList.size();i++)
        {
            if (macdList.get(i).getFloatNumber() > mostHigh)
            {
            	mostHigh=macdList.get(i).getFloatNumber();
            }
        }
		return mostHigh;
    }

  //--------------------------------------
  	//获得diff，dea，macd最低值
    private float getMostLowValueInDIFFandDEAandMACD(
    		Vector<IntFloat> diffList, Vector<IntFloat> deaList, 
    		Vector<IntFloat> macdList)
    {
    	// Mirrors the highest-value scan. It starts from the first DIFF value and returns 0 when
    	// all lists are empty.
    	float mostLow=0.0f;
        for (int i=0;i<diffList.size();i++)
        {
            if (i == 0)
            {
            	mostLow = diffList.get(i).getFloatNumber();
            }
            else 
            {
                if (diffList.get(i).getFloatNumber() < mostLow)
                {
                	mostLow=diffList.get(i).getFloatNumber();
                }
            }
        }
        for (int i=0;i<deaList.size();i++)
        {
            if (deaList.get(i).getFloatNumber() < mostLow)
            {
            	mostLow=deaList.get(i).getFloatNumber();
            }
        }
        for (int i=0;i<macdList.size();i++)
        {
            if (macdList.get(i).getFloatNumber() < mostLow)
            {
            	mostLow=macdList.get(i).getFloatNumber();
            }
        }
		return mostLow;
    }    
  
    //--------------------------------------
    //截取子列表 [KLINENUMBERC1, KLINENUMBERC2, KLINENUMBERC3, KLINENUMBERC4]
    private Vector<IntFloat> subEMAList(int index,Vector<IntFloat> list,int FirstIndex) 
    {
    	Vector<IntFloat> sublist = new Vector<IntFloat>();
    	
    	for(int i=0;i<list.size();i++)
    	{
    		sublist.addElement(list.get(i));
    	}
		// If the list holds no more than index entries, the full copy is returned and FirstIndex
		// has no effect.
		int tempDiff = sublist.size() - index;
		if(tempDiff > 0)
		{
			// Removes tempDiff-FirstIndex entries from the front, then FirstIndex from the back,
			// keeping index entries that end FirstIndex before the last. For example, with size
			// 100, index 60 and FirstIndex 5, 35 go from the front and 5 from the back, leaving
			// entries 35..94. If FirstIndex exceeds tempDiff, nothing is removed from the front.
			int n     = tempDiff - FirstIndex;
    					
			for (int i = 0; i < n; i++)
    			sublist.removeElementAt(0);
    					
			for (int j = FirstIndex; j > 0; j--)
    			sublist.removeElementAt(sublist.size()-1);
		}
    			
		return sublist;
    }
    
  
	//----------------------------------------------------
    //计算函数
    @Override
	public void calculate(int type, Vector<KLine> list, Vector<KLine> dailyList)
	{
		// The order is required: DIFF needs both EMAs, DEA needs DIFF, and MACD needs both DIFF
		// and DEA.
		shortEMAList = getEMAList(list,SHORT); //快速
		longEMAList  = getEMAList(list,LONG );  //慢速
		DIFFList     = getDIFFList(shortEMAList,longEMAList); //DIFF=EMA(均价,12)-EMA(均价,26)
		DEAList      = getDEAList(DIFFList,M);			
		MACDList     = getMACDList(DIFFList, DEAList);	
	}  
	
	//----------------------------------------------------
    //清除列表
    @Override
    public void clearList()
    {
       if(shortEMAList.size() > 0 &&
    	       longEMAList.size() > 0 &&
    		   DIFFList.size()    > 0 &&
    		   DEAList.size()     > 0 &&
    		   MACDList.size()    > 0 )
        {
        }
       // Clears the stored vectors in place. Afterwards, showValue's size check fails and it
       // prints only the bare labels.
       shortEMAList.clear();
       longEMAList.clear();
       DIFFList.clear();
       DEAList.clear();
       MACDList.clear();
    }
               
    //----------------------------------------------------
    //画函数
    @Override
    public void draw(int type, Vector<KLine> quoteList, Vector<KLine> dailyList,
					Canvas canvas, Paint paint, boolean isLandscape, int interval)
    {
		// Draws the dark gray frame first, then a midline at half height made of single points,
		// one per pixel column.
		paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY); 
        paint.setAntiAlias(false);   
        canvas.drawRect(new Rect(X,Y,X+width,Y+height),paint);
        paint.setAntiAlias(true);
          
        for(int i=0;i<width;i++)
        	canvas.drawPoint(X+i, Y+height/2, paint);
  	//-------------------------------------------------------  
        Vector<IntFloat> diffList = new Vector<IntFloat> ();
        Vector<IntFloat> deaList  = new Vector<IntFloat> ();
        Vector<IntFloat> macdList = new Vector<IntFloat> ();
        // The type value also serves as the bar width in dp. Half of that width centres each point
        // in its bar slot.
        float  offset = DPUtil.Dp2Px(FQApp.instance, type) / 2f;
        
    	// The type value selects how many trailing bars are visible. The interval value shifts the
    	// window back from the newest bar.
    	if (type == 1)
    	{
    		diffList = subEMAList(KLineView.KLINENUMBERC1,DIFFList,interval);
        	deaList  = subEMAList(KLineView.KLINENUMBERC1,DEAList,interval);
        	macdList = subEMAList(KLineView.KLINENUMBERC1,MACDList,interval);
    	}
    	else if (type == 2)
    	{
    		diffList = subEMAList(KLineView.KLINENUMBERC2,DIFFList,interval);
        	deaList  = subEMAList(KLineView.KLINENUMBERC2,DEAList,interval);
        	macdList = subEMAList(KLineView.KLINENUMBERC2,MACDList,interval);
    	}
    	else if (type == 3)
    	{
    		diffList = subEMAList(KLineView.KLINENUMBERC3,DIFFList,interval);
        	deaList  = subEMAList(KLineView.KLINENUMBERC3,DEAList,interval);
        	macdList = subEMAList(KLineView.KLINENUMBERC3,MACDList,interval);
    	}
    	else if (type == 4)
    	{
    		diffList = subEMAList(KLineView.KLINENUMBERC4,DIFFList,interval);
        	deaList  = subEMAList(KLineView.KLINENUMBERC4,DEAList,interval);
        	macdList = subEMAList(KLineView.KLINENUMBERC4,MACDList,interval);
        	// Any other type leaves all three lists empty, so nothing is plotted.
    	}

    
    	// Point i sits at X + offset + i*(kLineWidth + interval1). For example, with a 3 px bar
    	// and a 1 px gap, point 2 is at X + 1.5 + 8.
    	final int  kLineWidth = DPUtil.Dp2Px(FQApp.instance, type);
    	final int  interval1  = DPUtil.Dp2Px(FQApp.instance, 1);
		
		// High and low are taken across all three windows, so DIFF, DEA and MACD share one
		// vertical scale.
		float   mostHigh = this.getMostHighValueInDIFFandDEAandMACD(diffList,deaList,macdList); 
        float   mostLow  = this.getMostLowValueInDIFFandDEAandMACD(diffList,deaList,macdList);
		
		DecimalFormat decimalFormat=new DecimalFormat("#####0.00");
		
		System.out.println("mostHigh:" + mostHigh);
		System.out.println("mostLow:" + mostLow);
		// 每像素对应的数值
		String unitString = decimalFormat.format((mostHigh - mostLow) / ( (float) height - 1));
		System.out.println("unitString:" + unitString);
		// The per-pixel unit is the value range divided by the usable height. A zero range would
		// make every y below divide by zero, so the unit then falls back to 1.
		Float unit = (mostHigh - mostLow) / ( (float) height - 1);
		
		unitString = decimalFormat.format((mostHigh - mostLow) / ( (float) height - 1));
		System.out.println("unitString:" + unitString);
		unit = (mostHigh - mostLow) / ( (float) height - 1);
		if (unit == 0) unit = 1f;
	
		Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
        paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTypeface(tf);
		paint.setTextSize(DPUtil.sp2px(FQApp.instance, 10f));
		paint.setTextAlign(Paint.Align.RIGHT); 
		paint.setStyle(Paint.Style.FILL); 
		
		System.out.println("mostHigh2:" + mostHigh/100);
		// Axis labels sit at the top, middle and bottom, right-aligned so that they end at the
		// panel's left edge. They show values divided by 100, while the plot uses the raw values.
		// For example, a high of 250 and a low of -50 give 2.50, 1.00 and -0.50.
		canvas.drawText
			(decimalFormat.format(mostHigh/100f), 
					X,
					Y+DPUtil.Dp2Px(FQApp.instance, 7f), paint);
		canvas.drawText
		(
				decimalFormat.format( ( (mostHigh - ((mostHigh - mostLow) * 0.5)) / 100)), 
				X,
				Y+height/2 + DPUtil.Dp2Px(FQApp.instance, 3f), 
				paint);
		
		canvas.drawText
			(decimalFormat.format( mostLow/100f) , 
				X,
				Y+height, paint);

        paint.setTextAlign(Paint.Align.LEFT);
		
		//---------------画DIFF--------------
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#b49845") ); 
		paint.setStyle(Paint.Style.STROKE);
		
		// y = Y + height - (v - mostLow)/unit maps mostLow to the bottom edge and mostHigh to Y+1.
		// For example, with height 101 and a range of -50..250, unit is 3, so a value of 100 lands
		// at Y+51.
		for (int i=1;i<diffList.size();i++)
		{
			IntFloat dc1 = diffList.get(i-1);
			IntFloat dc2 = diffList.get(i);
			canvas.drawLine(
					X+offset+((i-1)*(kLineWidth+interval1)), 
					Y+height-(dc1.getFloatNumber()-mostLow)/unit, 
					X+offset+i*(kLineWidth+interval1), 
					Y+height-(dc2.getFloatNumber()-mostLow)/unit, 
					paint);
		}

	//-----------画dea---------------
	
		paint.setColor( Color.parseColor("#006a6a") ); 
		
		// DEA uses the same x steps and scaling as DIFF, only in a different colour.
		for (int i=1;i<deaList.size();i++) 
		{
			IntFloat dc1 = deaList.get(i-1);
			IntFloat dc2 = deaList.get(i);	
			canvas.drawLine(
					X+offset+((i-1)*(kLineWidth+interval1)), 
					Y+height-(dc1.getFloatNumber()-mostLow)/unit, 
					X+offset+i*(kLineWidth+interval1), 
					Y+height-(dc2.getFloatNumber()-mostLow)/unit,
					paint);

		}

	//-----------画macd--------------
    	paint.setAntiAlias(false);
    	float   z;
    	// Each MACD value draws one vertical bar at the same x as its DIFF point, running from the
    	// zero level to the value. Bars above zero are red, bars below are green, and a value of
    	// exactly 0 draws nothing. The y ends are truncated to int.
    	for(int n=1;n<=macdList.size();n++)
    	{ 
    		z = macdList.get(n-1).getFloatNumber();
    		if(z > 0) 
    		{
    			paint.setColor(Color.parseColor("#ac1917"));
    			canvas.drawLine(	
    					X+offset+((n-1)*(kLineWidth+interval1)),
    					(int)(Y+height-(z-mostLow)/unit),
    					X+offset+((n-1)*(kLineWidth+interval1)),
    					(int)(Y+height-(0-mostLow)/unit),//画多的竖线
    					paint);
    		} 
    		else if(z < 0)
    		{
    			  paint.setColor(Color.parseColor("#00961c"));
        		canvas.drawLine(
        				X+offset+((n-1)*(kLineWidth+interval1)), 
        				(int)(Y+height-(0-mostLow)/unit), 
        				X+offset+((n-1)*(kLineWidth+interval1)),
        				(int)(Y+height-(z-mostLow)/unit),   			 		
        				paint);
    		} 
    	} 
    	//-----------------------------------------------------
    }
	
		
	//----------------------------------------------------
    //显示数字
    @Override
    public void showValue(int type, int INFOR_POSITION, 
    					  Vector<KLine> quoteList, Vector<KLine> dailyList,
    					  int x, int selIndex, 
    					  Canvas canvas, Paint paint, boolean isLandscape)
    {   	
		String DIFF    = "DIFF:";
    	String DEA     = "DEA:";
    	String MACD    = "MACD:";
    		
    	// Builds the title MACD(12,26,9) from the three period constants.
    	String nameMACD = "MACD(" + SHORT + "," + LONG + "," + M + ")";
    		
    	int macd = 0;
    	// selIndex indexes the full stored series, not draw's window, and it must lie within the
    	// series' bounds.
    	if (DIFFList.size() > 0 && DEAList.size() > 0 && MACDList.size() > 0)
    	{
    		String marketID = null;
			// The contract ID of the first daily bar is passed to formatPrice as the market.
			// Without daily bars, null is passed instead.
			if(dailyList.size() > 0)
			{
				marketID = dailyList.get(0).getContractID();
			}
    		DIFF = DIFF + FinanceHelper.formatPrice( marketID, DIFFList.get(selIndex).getFloatNumber());
    		DEA  = DEA  + FinanceHelper.formatPrice( marketID, DEAList.get(selIndex).getFloatNumber());
    		MACD = MACD + FinanceHelper.formatPrice( marketID, MACDList.get(selIndex).getFloatNumber());
    		// The rounded int part picks the colour below, so a MACD of -0.4 rounds to 0 and is
    		// shown in the rising colour.
    		macd = MACDList.get(selIndex).getIntNumber();
    	}
    	
    	
    	paint.setTextSize(DPUtil.sp2px(FQApp.instance, 11F));
    	paint.setColor(Color.parseColor("#3f3f3f") ); 	
    	
		// 标题
		canvas.drawText(nameMACD, 0, INFOR_POSITION
				- DPUtil.Dp2Px(FQApp.instance, 5f), paint);
		
		// The title is drawn in both orientations, but the three values are drawn only in
		// landscape. Their x positions are fractions of the width plus dp offsets.
		if (isLandscape) 
		{
			paint.setColor(Color.parseColor("#b49845") );
			canvas.drawText(DIFF, width/3+ DPUtil.Dp2Px(FQApp.instance, 3f), INFOR_POSITION
						- DPUtil.Dp2Px(FQApp.instance, 5f), paint);
			
			paint.setColor(Color.parseColor("#006a6a") );
			canvas.drawText(DEA, width/2+ DPUtil.Dp2Px(FQApp.instance, 23f), INFOR_POSITION
						- DPUtil.Dp2Px(FQApp.instance, 5f), paint);
			if(macd >= 0)  
				paint.setColor(Color.parseColor("#ac1917"));
			else  
				paint.setColor(Color.parseColor("#00961c"));
			
			canvas.drawText(MACD, width*3/4+ DPUtil.Dp2Px(FQApp.instance, 15f), INFOR_POSITION
						- DPUtil.Dp2Px(FQApp.instance, 5f), paint);
		}
	
    } 

}
