/*
 * Lists withdrawal records and lets the user open the withdrawal request form. The constructor
 * registers the query and cancel listeners, then onShow sends the query and shows a progress
 * dialog, then setupViews builds the list. outReady takes the list from FutureTradeData and posts
 * UPDATE, and initdata copies it into the vector the adapter shows. Cancel replies come through
 * onFutureFundInoutCancelReady, and a successful cancel runs the query again. The back button
 * swaps in TradeInOutFundView; the apply button swaps in TradeOutFundApplyView, whose back button
 * is rewired here to return to a new TradeOutFundView.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.TradeOutFund;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureFundInoutCancelListener;
import com.cyveno.android.ssefc2.trade.agent.ITradeOutFundQueryListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.Vector;

/**
 * 我要出金页面
 *
 */
public class TradeOutFundView extends TradeBaseView implements
		ITradeOutFundQueryListener,IFutureFundInoutCancelListener {
	/** 更新查询的数据 */
	static final int UPDATE = 1;
	/** 申请失败 */
	static final int FAIL = 3;
	/** 出金申请成功*/
	static final int APPLICATED = 2;
	private static final int INFUNDCANCELSUCCESS = 9;		//出入金撤销成功的编号
	/**出入金撤销失败*/
	private static final int INFUNDCANCELFAIL = 10;
	ListView lv;
	private com.cyveno.android.ssefc2.Hscroll.ScrollListView scrollListView;
	private TradeInFundAdapter adapter;
	Context context;
	private Activity activity;
	private Handler trade_handler;
	/**上次点击的条目ID*/
	private String lastClickId;
	/**上次点击的时间*/
	private long lastClickTime;
	
	public TradeOutFundView(Context context,Activity activity,Handler handler) {
		super(context);
		Log.e("TAG", "AAAA");
		this.context = context;
		this.activity = activity;
		this.trade_handler = handler;
		
		// Created before onShow, which shows it.
		waitProgressDialog = new ProgressDialog(context);
		FutureTradeService.addFutureTradeQueryOutFundListeners(this);
		FutureTradeService.addFutureFundInoutCancelListener(this);
		// onShow runs before setupViews, so adapter, which initdata uses, is created only after
		// the query has been sent.
		onShow();
		setupViews();
	}

	@Override
	protected void unregister() {
		FutureTradeService.removeFutureTradeQueryOutFundListeners(this);
		FutureTradeService.removeFutureFundInoutCancelListener(this);
	}

	/**
	 * Replaced wholesale by outReady with the list held in FutureTradeData.
	 */
	private Vector<TradeOutFund> mItems = new Vector<TradeOutFund>();
	/**
	 * The same instance is given to the adapter in setupViews and refilled by initdata, so the
	 * adapter always holds this vector.
	 */
	private Vector<TradeOutFund> mTempItems = new Vector<TradeOutFund>();
	ProgressDialog waitProgressDialog ;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE:
				Log.e("TAG", "UPDATE");
				initdata();
				break;
			case FAIL:
				Toast.makeText(context, "申请失败", Toast.LENGTH_SHORT).show();
				break;
			case APPLICATED:
				Toast.makeText(context, "申请成功", Toast.LENGTH_SHORT).show();
				Log.e("gt", "申请成功");
				// Sends a query with six empty arguments after a success notice.
				FutureTradeService.sendTradeJsQuery("","","","","","");
				break;
			case INFUNDCANCELSUCCESS:		//出入金撤销成功——编号
				Log.e("TAG", "撤销出金操作！");				
				System.out.println("出入金撤销重新进入出入金查询");
				// cancelPending guards a cancel reply while it is being handled; it is set back
				// to true afterwards so later cancels are handled too.
				if(cancelPending){
					cancelPending = false;
			
					Log.e("TAG", "出金操作===="+msg.obj.toString());
					Toast.makeText(context, msg.obj.toString(), 1000).show();
					// Only the exact text "操作成功" triggers a new withdrawal query, which in turn
					// refreshes the list via outReady.
					if(msg.obj.toString().equals("操作成功")){
						FutureTradeService.sendQueryTradeOutFundAsyn("2", "", "", "");	//2代表出金
					}
					cancelPending = true;
				}
				
				break;
			case INFUNDCANCELFAIL:			//出入金撤销失败——编号
				Toast.makeText(context, "该条目不能进行撤销操作", 2000).show();
				break;
			default:
				break;
			}

		};

	};

	/**
	 * Runs on handler after outReady: it closes the loading dialog, then copies mItems element by
	 * element into mTempItems and redraws the list.
	 */
	private void initdata() {
		if (waitProgressDialog != null && waitProgressDialog.isShowing()) {
			waitProgressDialog.dismiss();
		}
		if (mTempItems.size() > 0)
			mTempItems.clear();
		for (int i = 0; i < mItems.size(); i++) {
			mTempItems.add(mItems.get(i));
		}
		
		adapter.setmItems(mTempItems);
		adapter.notifyDataSetChanged();
	}

	private void setupViews() {
		LayoutInflater factory = LayoutInflater.from(context);
		final View form = factory.inflate(R.layout.fund_out_view, null);
		addView(form);
		
		//可滚动的ListView数据部分	
		scrollListView = (com.cyveno.android.ssefc2.Hscroll.ScrollListView) findViewById(R.id.commissionQueryscrollListView);
		// Tags the scroll list with this view's name.
		scrollListView.FLAG				= "TradeOutFundView";
		adapter = new TradeInFundAdapter(context, mTempItems);
		scrollListView.initView(R.layout.fund_out_view_items,adapter);
		
		//返回按钮
		ImageView fund_faihui = (ImageView) form.findViewById(R.id.fund_faihui);
		fund_faihui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回到出入金页面
				removeAllViews();
				Log.e("TAG", "1111");
				addView(new TradeInOutFundView(context, activity, trade_handler));
			}
		});
		//我要出金申请
		TextView apply = (TextView) form.findViewById(R.id.apply);
		apply.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				TradeOutFundApplyView outFundView = new TradeOutFundApplyView(context,activity,trade_handler);
				// The apply view's layout holds its own fund_faihui image, and this class sets its
				// click action.
				ImageView fund_faihui = (ImageView) outFundView.findViewById(R.id.fund_faihui);
				fund_faihui.setOnClickListener(new OnClickListener() {
					@Override
				public void onClick(View v) {
						// Hides the keyboard before leaving the form, then rebuilds this list
						// view, which runs a fresh query.
						InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE); 
					    // The keyboard is hidden only when some view holds focus.
					    View focused = activity.getCurrentFocus();
					    if (focused != null) {
					    imm.hideSoftInputFromWindow(focused.getWindowToken(), 
					    InputMethodManager.HIDE_NOT_ALWAYS); 
					    }
						removeAllViews();
						addView(new TradeOutFundView(context,activity,trade_handler));
					}
				});
				removeAllViews();
				addView(outFundView);
			}
		});
	}
	@Override
	public void onFutureFundInoutCancelReady(int result,String message){
		System.out.println("出入金撤销onFutureFundInoutCancelReady进入");
			// The dialog is closed before the result is posted to handler for the UI.
			waitProgressDialog.dismiss();
			Message msg = new Message();
			msg.obj = message;
			if(result == 2){		//等于2 表示提交成功
				msg.what = INFUNDCANCELSUCCESS;
				handler.sendMessage(msg);
			}else{
				msg.what = INFUNDCANCELFAIL;
				handler.sendMessage(msg);
			}
	}
	
	@Override
	public void onShow(){
		// Every call sends a new query and shows the loading dialog again.
		FutureTradeService.sendQueryTradeOutFundAsyn("2", "", "", "");	//2代表出金
		waitProgressDialog.setMessage("读取出金信息中");
		waitProgressDialog.show();
		
			// After 20000 ms (20 s) the dialog, if still showing, is closed with a timeout notice.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					while (waitProgressDialog != null && waitProgressDialog.isShowing()) {
						Toast.makeText(context, "读取出金信息超时", Toast.LENGTH_SHORT).show();
						waitProgressDialog.dismiss();
					}
					
				}
			}, 20000);

	
	}
	@Override
	public void outReady() {
		System.out.println("出入金撤销onReady方法执行");
		// mItems now points at FutureTradeData's list; UPDATE makes handler copy it into the
		// adapter's vector.
		mItems = FutureTradeData.getFutureTradeDataInstance().getTradeOutFundList();
		handler.sendEmptyMessage(UPDATE);
	}


	/**
	 * Starts true so the first cancel reply is handled.
	 */
	private boolean cancelPending = true;
}
