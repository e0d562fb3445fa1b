/*
 * Deposit record list screen. The constructor registers for query and cancel results. onShow sends
 * a query and shows a progress dialog with a 20-second timeout, and setupViews builds the list on
 * an adapter bound to mTempItems. Query results arrive through inReady, which takes the shared
 * list and posts UPDATE; the handler then copies it into mTempItems and refreshes. Cancel results
 * arrive through onFutureFundInCancelReady: flag 2 shows the server's text and queries again on
 * success, and other flags show a fixed failure toast. The back icon returns to the fund menu, and
 * the apply text opens the application form, whose back icon rebuilds this view.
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
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.TradeOutFund;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureFundInCancelListener;
import com.cyveno.android.ssefc2.trade.agent.ITradeInFundQueryListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class TradeInFundView extends TradeBaseView implements ITradeInFundQueryListener ,IFutureFundInCancelListener{
	Context context;
	private TradeInFundAdapter adapter;
	private Activity activity;
	private Handler trade_handler;

	private com.cyveno.android.ssefc2.Hscroll.ScrollListView scrollListView=null;	//使用自定义的ListView
	private Vector<TradeOutFund> mItems = new Vector<TradeOutFund>();		//查询返回的入金数据
	/**
	 * This vector is the one the adapter holds, so initdata refills it in place rather than
	 * replacing it.
	 */
	private Vector<TradeOutFund> mTempItems = new Vector<TradeOutFund>();	//异步返回的数据先复制到这个中间变量再交给adapter显示
	
	ProgressDialog waitProgressDialog;
	
	static final int APPLICATED = 2;
	static final int FAIL = 3;
	private static final int INFUNDCANCELSUCCESS = 9;
	private static final int INFUNDCANCELFAIL = 10;
	
	private long lastClickTime;
	private String lastClickId;
	
	List<Map<String, ?>> list = null;
	
	
	public TradeInFundView(Context context,Activity activity,Handler trade_handler)
	{
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = trade_handler;
		// Created first because onShow, called next, shows this dialog.
		waitProgressDialog = new ProgressDialog(context);
		//入金查询
		FutureTradeService.addFutureTradeQueryInFundListeners(this);
		//入金撤销
		FutureTradeService.addFutureFundInCancelListener(this);
		// onShow runs before setupViews creates adapter. This works because UPDATE is handled by
		// handler on this constructor's own thread, which cannot process it until the constructor
		// returns.
		onShow();
		setupViews();
	}

	@Override
	protected void unregister()
	{
		FutureTradeService.removeFutureTradeQueryInFundListeners(this);
		FutureTradeService.removeFutureFundInCancelListener(this);
	}


	static final int UPDATE = 1;
	
    /**
     * cancelPending limits the cancel-result toast to one per cancel; it is set back to true once the list
     * has been refreshed, or at once when the cancel result brings no refresh.
     */
    private boolean cancelPending = true;
    
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			  Log.e("TAG", "进入handleMessage");
			switch (msg.what) {
			case UPDATE:
				  Log.e("TAG", "UPDATE");
				// A finished refresh allows the next cancel result to show its toast.
				cancelPending = true;
				initdata();  
				break;
			case APPLICATED:
				Toast.makeText(context, "申请成功", Toast.LENGTH_SHORT).show();
				Log.e("gt","申请成功");
				// An apply result triggers a query through sendTradeJsQuery with all arguments
				// empty.
				FutureTradeService.sendTradeJsQuery("", "","","","","");
				break;
			case INFUNDCANCELSUCCESS:
				Log.e("TAG", "撤销入金操作！");
				if(cancelPending)
				{
					cancelPending = false;
					Log.e("TAG", "入金操作====" + msg.obj.toString());
					Toast.makeText(context,msg.obj.toString(), 1000).show();
					if(msg.obj.toString().equals("操作成功"))
					{
						// cancelPending stays false until the resulting UPDATE arrives, so repeat
						// cancel results received meanwhile show no toast.
						FutureTradeService.sendQueryTradeInFundAsyn("1", "", "", "");
					}
					else
					{
						// Without a refresh to reset it, the flag is restored here so the next
						// cancel can still show its toast.
						cancelPending = true;
					}
				}
				break;
			case FAIL:
				Toast.makeText(context, "申请失败", Toast.LENGTH_SHORT).show();
				break;
			case INFUNDCANCELFAIL:
				Toast.makeText(context,"该条目不能进行撤销操作", 2000).show();
				break;
			default:
				break;
			}
		}
	};

	//读取数据
	private void initdata() {
		  Log.e("TAG", "initdata()");
		// Data has arrived, so the loading dialog closes before the timeout fires.
		if (waitProgressDialog != null && waitProgressDialog.isShowing())
        {
            waitProgressDialog.dismiss();
        }
		
		//清空暂时存储的信息
		if (mTempItems.size() > 0) {
			mTempItems.clear();
		}

		//赋值
		for (int i = 0; i < mItems.size(); i++) {
			mTempItems.add(mItems.get(i));
		}

		adapter.setmItems(mTempItems);
		adapter.notifyDataSetChanged();	//刷新数据
	}
	
    /**
     * 显示视图内容的处理
     */
    private void setupViews()
    {
  		  Log.e("TAG", "setupViews===1111");
		LayoutInflater inflater = LayoutInflater.from(context);
		View currentView = inflater.inflate(R.layout.fund_in_view, null);
		addView(currentView);

		scrollListView = (com.cyveno.android.ssefc2.Hscroll.ScrollListView) findViewById(R.id.commissionQueryscrollListView);
		scrollListView.FLAG="TradeInFundView";
		adapter = new TradeInFundAdapter(context,mTempItems);
		// Binds the row layout and the adapter to the custom list.
		scrollListView.initView(R.layout.fund_in_view_items, adapter);//加载框架数据
		
		
		ImageView faihui = (ImageView) currentView.findViewById(R.id.fund_faihui);
		faihui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Back replaces this screen's content with the fund menu.
				removeAllViews();
					Log.e("TAG", "1111");
				addView(new TradeInOutFundView(context, activity,
						trade_handler));
			}
		});
		
    	TextView apply = (TextView) currentView.findViewById(R.id.apply);
    	apply.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TradeInFundApplyView tradeInFundApplyView = 
						new TradeInFundApplyView(context,activity,trade_handler);
				// Replaces the form's back handler so that going back hides the keyboard and
				// builds a new list, which queries again.
				ImageView backButton = (ImageView) tradeInFundApplyView.findViewById(R.id.fund_faihui);
				backButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The keyboard is hidden only when some view holds focus.
						View focused = activity.getCurrentFocus();
						if (focused != null) {
						((InputMethodManager) context  
								.getSystemService(Context.INPUT_METHOD_SERVICE))  
								.hideSoftInputFromWindow(  
										focused.getWindowToken(),  
										InputMethodManager.HIDE_NOT_ALWAYS); 
						}
						removeAllViews();
						addView(new TradeInFundView(context,activity,trade_handler));
					}
				});
				removeAllViews();
				addView(tradeInFundApplyView);
			}
		});
    	Log.e("TAG", "setupViews===2222");
    }

	@Override
	public void inReady() {
		// Only the reference is taken here; initdata copies the elements later on the handler's
		// thread.
		mItems = FutureTradeData.getFutureTradeDataInstance().getTradeOutFundList();
		handler.sendEmptyMessage(UPDATE);
	}
	
	@Override
	public void onFutureFundInCancelReady(int flag, String result) {
		waitProgressDialog.dismiss();
		Message msg = new Message();
		msg.obj = result;
		// Flag 2 carries the server's text to the success path; any other flag shows a fixed
		// message and ignores result.
		if(flag == 2)
		{
			msg.what = INFUNDCANCELSUCCESS;
			handler.sendMessage(msg);
		}
		else
		{
			msg.what = INFUNDCANCELFAIL;
			handler.sendMessage(msg);
		}	
	}
   
	
    @Override
    public void onShow()
    {
    	Log.e("TAG", "onShow===1111111");
    	//查询入金信息
    	FutureTradeService.sendQueryTradeInFundAsyn("1", "", "", "");
    	waitProgressDialog.setMessage("读取入金信息中");
		waitProgressDialog.show();
        // After 20000 ms, a dialog still showing means no result came. Dismissing it makes
        // isShowing false, so the loop body runs at most once.
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                while (waitProgressDialog != null && waitProgressDialog.isShowing())
                {
                	Toast.makeText(context, "读取入金信息超时", Toast.LENGTH_SHORT).show();
                    waitProgressDialog.dismiss();
                }
            }
        }, 20000L);
    	Log.e("TAG", "onShow===222222");
    }
}
