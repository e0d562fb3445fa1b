/*
 * Shows an intraday chart screen: a vertical layout holds a fixed-height title view above the
 * chart view, and their data comes from the trade entity and market held by the FQApp application.
 * onCreate must call saveContext, initData, createDetailView and registerToDataSource in that
 * order, because initData and registration read the application through the saved context. The
 * views are redrawn when a quote arrives, when the current trade entity changes, and by a
 * 60-second handler loop that onDestroy cancels. The getters expose the contract, market, minute
 * quotes and server time from the held trade entity.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.utils.DPUtil;
import com.cyveno.android.ssefc2.quotes.agent.CurrentTradeEntityListener;
import com.cyveno.android.ssefc2.quotes.agent.IRealTimeDataListener;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Message;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteMin;
import com.cyveno.android.ssefc2.quotes.model.TradeEntity;

import java.util.Vector;

/**
 * @description 分时图Activity
 *
 */
	
public class DetailLineActivity extends Activity implements IRealTimeDataListener,CurrentTradeEntityListener
{
	protected LinearLayout detailLineLayout;
	protected DetailLineView detailLineView;
	/**
	 * Static, so all instances share it; each createDetailView call replaces it, and the callbacks
	 * redraw whichever title view was built last.
	 */
	public static DetailLineTitileView detailLineTitileView;
	/**
	 * This activity when launched normally, or the host activity when the chart is embedded as a
	 * page.
	 */
	Context context;
	
	private Market market;
	private TradeEntity currentTradeEntity;

	Handler handler = new Handler();		
    /**
     * Redraws the chart and reposts itself, so one post starts a refresh every 60 seconds that
     * runs until cancelUpdateThread removes it.
     */
    Runnable updateThread = new Runnable(){
		public void run() 
		{
			detailLineView.postInvalidate();
			handler.postDelayed(updateThread, 60000);//每60秒刷新一次分时
		}
    };//创建Runnable对象
    
	protected void cancelUpdateThread()
	{
		handler.removeCallbacks(updateThread);	
	}

	/**
	 * The layout becomes this activity's content only when context is this activity; otherwise the
	 * caller takes detailLineLayout and places it.
	 */
	protected void createDetailView(Context context)
	{
		detailLineLayout = new LinearLayout(context);
		detailLineLayout.setOrientation(LinearLayout.VERTICAL);
		
		detailLineTitileView = new DetailLineTitileView(context);

		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				DPUtil.Dp2Px(context, 70));
		// Weight 0 keeps the title at its 70dp height instead of letting it share spare space with
		// the chart.
		titleParams.weight=0f;
		detailLineTitileView.setBackgroundResource(R.drawable.data_bg);
		detailLineLayout.addView(detailLineTitileView, 0, titleParams);
		
		
		detailLineView = new DetailLineView(context);
		
		LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		detailLineView.setBackgroundResource(R.drawable.bigbg);
		detailLineLayout.addView(detailLineView, 1, detailParams);
		

		if(context == this)
		{
			setContentView(detailLineLayout);
			detailLineLayout.requestFocus();
		}
		// Posting now gives a first redraw right away, then one every 60 seconds.
		openUpdateThread();
	}
	
	public Contract getContract()
	{
		// Needs a current trade entity, since a null entity throws NullPointerException here and
		// in the other getters.
		return currentTradeEntity.getContract();
	}
	
	public Market getMarket()
	{
		return market;
	}
	public Vector<QuoteMin> getQuoteMinList()
	{
		return currentTradeEntity.getQuoteMinList();
	}
	public int getServerTime()
	{
		return currentTradeEntity.getServerTime();
	}
	/**
	 * Casts the saved context, so saveContext must run first; onMessage calls this again to reload
	 * after command 20481.
	 */
	protected void initData()
	{
		currentTradeEntity = ((FQApp) ((Activity)context).getApplication()).getCurrentTradeEntity();
		market = ((FQApp) ((Activity)context).getApplication()).getMarket();
	}
	
	@Override
	public void onChangeContract(String id){}
	
	public void onCreate(Bundle savedInstanceState)
	{   
		System.out.println("onCreate（）");
		super.onCreate(savedInstanceState);
		saveContext(this);
		initData();
        createDetailView(this);        
        registerToDataSource(this);//注册消息处理方法
	}
	
	protected void onCreateParent(Bundle savedInstanceState)
	{
		// Runs the framework onCreate when a saved state is given or the activity is attached to
		// the application; an unattached embedded page skips it.
		if(savedInstanceState!=null || getApplication() != null){
			super.onCreate(savedInstanceState);
		}
	}
	public void onCurrentTradeEntity(TradeEntity tradeEntity) {
		this.currentTradeEntity = tradeEntity;
		detailLineTitileView.postInvalidate();
		detailLineView.postInvalidate();
	}

	
	
	@Override
	protected void onDestroy()
	{
		cancelUpdateThread();
		super.onDestroy();
	}

	@Override
	public void onMessage(Message message) //实时数据消息的回调方法
	{
		// A quote only triggers a redraw, and any other message is handled by its header's command
		// ID.
		if(  message instanceof Quote )
		{
			detailLineTitileView.postInvalidate();
			detailLineView.postInvalidate();
		}
		else
		{
			if (message.getMessageHeader() != null)
			{
				switch(message.getMessageHeader().getCommandID())
				{
					case 20481:
						if (currentTradeEntity != null)
						{
							// Empties the old entity's minute list before the entity and market
							// are read again from the application.
							currentTradeEntity.getQuoteMinList().clear();
						}
						initData();
						break;
				}
			}
		}
	}
	   	
	@Override
	public void onRealTimeDataError(String string) {	}
	
	protected void openUpdateThread()
	{
		handler.post(updateThread);
	}
	
	/**
	 * Uses the given activity's application, which for an embedded page is the host's.
	 */
	protected void registerToDataSource(Activity activity) //注册实时数据和当前交易实体的监听
	{				
		FQApp app  =  ((FQApp)activity.getApplication());
		app.addRealTimeDataListener(this);
		app.addCurrentTradeEntityListener(this);
	}

	protected void unregisterFromDataSource(Activity activity)
	{
		FQApp app  =  ((FQApp)activity.getApplication());
		app.removeRealTimeDataListener(this);
		app.removeCurrentTradeEntityListener(this);
	}

	protected void saveContext(Activity activity)
	{
		context = activity;
	}
}
