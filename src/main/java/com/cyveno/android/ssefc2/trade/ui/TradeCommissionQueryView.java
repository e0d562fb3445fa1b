/*
 * Shows the results of a trade commission query as a scrollable list of orders. onShow sends an
 * asynchronous query and shows a progress dialog. The service then calls onCommissionReady, which
 * takes the order list from FutureTradeData and posts a message to handler so the list is rebuilt
 * there. mItems holds the full result set, and mTempItems is what the adapter displays.
 * initialData copies all of mItems, loadMoreData appends one page, and the sort messages replace
 * the list with the one futureTradeOrderSort returns.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.Hscroll.ScrollListView;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCommissionListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;

import java.util.Vector;

public class TradeCommissionQueryView extends TradeBaseView implements IFutureTradeCommissionListener {
	/**
	 * Message codes switched on in handler.handleMessage.
	 */
	private static final int REFSH = 1;
	private static final int VISIBLE = 2;
	private static final int SORTUP = 3;
	private static final int COMMISSIONREADY = 4;
	private static final int LOADDATA = 5;
	private static final int SORTDOWN = 6;

	private ScrollListView scrollListView;
	private TradeCommissionAdapter adapter;
	/**
	 * Both vectors start empty; mItems is replaced on each onCommissionReady.
	 */
	private Vector<FutureTradeOrder> mItems = new Vector<FutureTradeOrder>();
	private Vector<FutureTradeOrder> mTempItems = new Vector<FutureTradeOrder>();
	
	  private final int UP=0;
	  private final int DOWN=1;
	  private int sortFlag=UP; //初始为升序
	  
	private ProgressBar loadpProgressBar = null;
	private int maxCount = 50;
	private int pageLength = 10;
	/**
	 * Number of entries from mItems copied into mTempItems so far.
	 */
	private int count = 0;

	public TradeCommissionQueryView(Context context) {
		super(context);
		setupViews();
		// Registration is what routes query results to onCommissionReady; both constructors do it
		// after building the views.
		FutureTradeService.addFutureTradeCommissionListener(this);
		waitProgressDialog = new ProgressDialog(this.getContext());
	}

	public TradeCommissionQueryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews();
		FutureTradeService.addFutureTradeCommissionListener(this);
		waitProgressDialog = new ProgressDialog(this.getContext());
	}

	ProgressDialog waitProgressDialog = null;
	
	/**
	 * Rebuilds the displayed list from scratch, so count ends equal to mItems.size(); with 12
	 * orders, count is 12.
	 */
	private void initialData() {
		if (mTempItems.size() > 0) {
			mTempItems.clear();
		}
		count = 0;
		for (int i = 0; i < mItems.size(); i++) {
			mTempItems.add(mItems.get(i));
			count++;
		}
		adapter.setmItems(mTempItems);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Appends from the adapter's current size, at most pageLength items, stopping once count
	 * reaches mItems.size(); with 10 shown, 25 total and pageLength 10, items 10 to 19 are added
	 * and count becomes 20.
	 */
	private void loadMoreData() {
		int start = adapter.getCount();
		for (int i = start; i < (start + pageLength); i++) {
			if (count < mItems.size()) {
				mTempItems.add(mItems.get(i));
				count++;
			}
		}
	}

	Context context;
  private void setupViews(){
    Context context = this.getContext();
    this.context=context;
	LayoutInflater reader = LayoutInflater.from(this.getContext());
	// Inflated without a parent, then attached through addView.
	View view = reader.inflate(R.layout.commission_query_view, null);
	view.setBackgroundColor(Color.parseColor("#383838"));
		
	this.addView(view);
		
	scrollListView = (ScrollListView) this.findViewById(R.id.commissionQueryscrollListView);
	scrollListView.FLAG="TradeCommissionQueryView";	
		// The adapter is built on mTempItems, so later changes must go through setmItems and
		// notifyDataSetChanged.
		adapter = new TradeCommissionAdapter(context, mTempItems);
		scrollListView.initView(R.layout.commission_query_view_items, adapter);
  }

  Handler handler = new Handler() {
      @Override  
      public void handleMessage(Message msg) {  
          switch(msg.what) {  
          case REFSH:
			{
				initialData();
			}
              break;  
          case SORTUP:
          	{
          		// The returned vector is kept and handed to the adapter, so the display follows
          		// whatever futureTradeOrderSort returns.
          		mTempItems  = FutureTradeService.futureTradeOrderSort(mTempItems, "Up");
          		adapter.setmItems(mTempItems);
          		adapter.notifyDataSetChanged();
          	}
          	break;
          case SORTDOWN:
        	{
        		mTempItems  = FutureTradeService.futureTradeOrderSort(mTempItems, "DOWN");
        		adapter.setmItems(mTempItems);
        		adapter.notifyDataSetChanged();
        	}
        	break;
          case COMMISSIONREADY:
          {
          	initialData();
          }
          break;

          case LOADDATA:
          {
        	loadMoreData();
          	int itmid=adapter.getCount();
          	int vsize = mItems.size();
          	Toast.makeText(context, "数据的数目"+count,
						Toast.LENGTH_SHORT).show();
          }
          break;

              default: break;  
          }   
      }};


@Override
public void onCommissionReady(int result, String strRptID) {	
	// Dismissing here makes the timeout runnable's isShowing check false, so it shows no timeout
	// toast.
	waitProgressDialog.dismiss();
	
	mItems = FutureTradeData.getFutureTradeDataInstance()
		.getFutureTradeOrderList();
	// The list refresh is left to handleMessage under COMMISSIONREADY rather than done in this
	// callback.
	handler.sendEmptyMessage(COMMISSIONREADY);
}

@Override
public void onShow()
{
	// Only sends the request; the results arrive later through onCommissionReady.
	FutureTradeService.sendTradeCommissionQueryAsyn("","","0","","","","","");
	waitProgressDialog.setMessage("读取委托信息中");
	waitProgressDialog.show();

	// After 20000 ms (20 s), if the dialog is still showing, this shows a timeout toast and
	// dismisses the dialog.
	handler.postDelayed(new Runnable() {
        @Override
        public void run() {
        	while(waitProgressDialog!=null &&
        			waitProgressDialog.isShowing()){
        		Toast.makeText(context, "获取委托信息超时", Toast.LENGTH_SHORT).show();
        		waitProgressDialog.dismiss();
        	}
        }
    }, 20000);

}
}
