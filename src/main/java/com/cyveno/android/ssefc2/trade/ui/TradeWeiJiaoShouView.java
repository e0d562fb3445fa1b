/*
 * Lists the TradeWeiJS positions and lets the user open or quickly close one. The constructor asks
 * the owning screen to hide via trade_handler, shows a progress dialog and registers for order and
 * position-list callbacks. It then requests the list with empty filters, sets a 20-second timeout
 * and builds the views. onListChange takes the shared list and posts UPDATE so the adapter redraws
 * on the handler's thread. A tap swaps the content for a TradeWeiJiaoShouItemView, whose back
 * button rebuilds this list. A long press opens a close dialog that sends an opposite-side order
 * at the day's limit price. An order reply with code 3 is shown as a toast, and the list is
 * requested again.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeOrderListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeWeiJSListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.util.Vector;

public class TradeWeiJiaoShouView extends TradeBaseView implements IFutureTradeWeiJSListener,IFutureTradeOrderListener{

	//设置对话框
	ProgressDialog waitProgressDialog;
	/**
	 * Starts empty. It is replaced by reference in onListChange and handed to the adapter in the
	 * handler.
	 */
	Vector<TradeWeiJS> vector =new Vector<TradeWeiJS>();
	//scroll
	com.cyveno.android.ssefc2.Hscroll.ScrollListView scrollListView;
	TradeWeiJSAdapter adapter;
	View mContentTextView;
	/**
	 * The limit price picked by the latest showdialog call. The confirm button reads it later, so
	 * opening another dialog first overwrites it.
	 */
	double price = 0.0d;
	Context context;
	Handler trade_handler;
	
	Handler handler =new Handler() {  
		@SuppressLint("HandlerLeak") public void handleMessage(Message msg) {  
           if(msg.what==UPDATE){ 
        	   adapter.setVector(vector);
               adapter.notifyDataSetChanged();  
           } 
           
           // Message 2 comes from onTradeOrder and carries the error text under "message". After
           // the toast, the position list is requested again.
           if (msg.what == 2) {
			Log.e("TAG", "11111"+msg.getData().getString("message"));
				UIHelper.ToastMessage(context, msg.getData().getString("message")); 
				FutureTradeService.sendTradeWeiJsAsyn("","","","","","");
			}
        };  
   }; 
   //更新的标记  
	static final int UPDATE=1;  
	
	public TradeWeiJiaoShouView(Context paramContext,Handler trade_handler) {
		super(paramContext);
		this.context = paramContext;
		this.trade_handler = trade_handler;
		// OPT_HIDE here and OPT_SHOW on the back button are handled by the owning trade screen.
		this.trade_handler.sendEmptyMessage(TradeActivity.OPT_HIDE);
		//设置等待显示窗口  
		 waitProgressDialog = new ProgressDialog(paramContext);  
		 waitProgressDialog.setMessage("读取持仓信息中");
		 waitProgressDialog.show();
		 startAnimation(AnimationUtils.loadAnimation(paramContext, R.anim.push_right_in));
		 FutureTradeService.addFutureTradeOrderListener(this); 
		FutureTradeService.addIWeiJSListener(this);
		// All six request parameters are passed as empty strings.
		FutureTradeService.sendTradeWeiJsAsyn("", "", "", "", "", "");
		// After 20000 ms, if no list has arrived and the dialog is still showing, a timeout toast
		// appears and the dialog is dismissed.
		handler.postDelayed(new Runnable() {
		public void run() {
			while (waitProgressDialog!=null&&waitProgressDialog.isShowing()) {
				 Toast.makeText(context, "获取超时", Toast.LENGTH_SHORT).show();
				 waitProgressDialog.dismiss();
			}
		}
		}, 20000); 
		setupViews();
	}
	
	private void setupViews() {
		mContentTextView = LayoutInflater.from(this.context).inflate(
				R.layout.trade_wjs, null);
		//  資金翻回
		mContentTextView.findViewById(R.id.fund_faihui).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Built from the static TradeActivity.activity and TradeActivity.handler, then
				// shown in place of this view's content.
				TradeMoreView tradeMoreView = new TradeMoreView(context, TradeActivity.activity, TradeActivity.handler);
				trade_handler.sendEmptyMessage(TradeActivity.OPT_SHOW);
				// This view stays only as the new More view's container, so it leaves the lists.
				FutureTradeService.removeFutureTradeOrderListener(TradeWeiJiaoShouView.this);
				FutureTradeService.removeIWeiJSListener(TradeWeiJiaoShouView.this);
				removeAllViews();
				addView(tradeMoreView);
				startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
			}
		});
		addView(mContentTextView);
		//显示列表
		adapter=new TradeWeiJSAdapter(context, vector);
		scrollListView = (com.cyveno.android.ssefc2.Hscroll.ScrollListView)mContentTextView.findViewById(R.id.ScrollListView);
		// The list rows use weijs_item with the adapter created just above.
		scrollListView.initView(R.layout.weijs_item, adapter);
		//添加点击事件
		scrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				TradeWeiJS bean = adapter.getItem(arg2);
				// The detail view sends its own request from its constructor, so a tap starts a
				// fresh fetch.
				TradeWeiJiaoShouItemView tradeWeiJiaoShouItemView = new TradeWeiJiaoShouItemView(context, bean);
				removeAllViews();
				addView(tradeWeiJiaoShouItemView);
				((ImageView)tradeWeiJiaoShouItemView.findViewById(R.id.fund_faihui)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						//返回列表页面
						removeAllViews();
						// setupViews inflates the layout again and makes a new adapter over the
						// current vector. The list reappears with the last data received and sends
						// no new request.
						setupViews();
						startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
						
					}
				});
			}
		});
		
		//长按事件
		scrollListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				TradeWeiJS wjs = adapter.getItem(arg2);
				showdialog(wjs);
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
	}
	
	private void showdialog(final TradeWeiJS wjs) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The multiplier converts the quantity into lots for the message.
		int multiple = TradeFinanceHelper.getTrans_Cft(wjs.getContract_id());
		String sell ="";
		String buy = "";
		// A held buy position ("1") is closed by selling; any other code is closed by buying.
		if (wjs.getBuyorsell().equals("1")) {	
			sell = "买";
			buy = "卖出";
		} else {
			sell = "卖";
			buy = "买入";
		}
		
		Vector<FutureTradeContract> vector = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		 
		// price is a field and is overwritten only when a contract matches. With no match, no
		// dialog is shown.
		boolean found = false;
		// The loop does not break, so if several contracts share the id, the last match sets
		// price.
		for(int o=0;o<vector.size();o++){
			if(wjs.getContract_id().equals(vector.get(o).getContractId())){
				found = true;
				if(wjs.getBuyorsell().equals("1")){
					price =  vector.get(o).getTodayLowLimit();
				}else{
					price =  vector.get(o).getTodayHighLimit();
				}
			}
		}
		

		if (!found) {
			UIHelper.ToastMessage(context, "未找到合约信息");
			return;
		}

		builder.setTitle("对："+wjs.getContract_no()+"("+sell+")快捷平仓");
		if (wjs.getBuyorsell().equals("1")) {
			// Lots = cnyable_qtt parsed as a double, divided by multiple and truncated. For
			// example, "250" with 100 shows 2. A non-numeric string throws NumberFormatException.
			builder.setMessage("自动下单："+buy+" 平仓"+(int)(Double.parseDouble(wjs.getCnyable_qtt())/multiple)+"手  跌停价");
		} else {
			builder.setMessage("自动下单："+buy+" 平仓"+(int)(Double.parseDouble(wjs.getCnyable_qtt())/multiple)+"手  涨停价");
		}
		
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				FutureTradeOrder futureTradeOrder = new FutureTradeOrder();
				
				futureTradeOrder.setContractID(wjs.getContract_id());
				// The order side is the reverse of the held side: "1" becomes "2", anything else
				// becomes "1".
				if (wjs.getBuyorsell().equals("1")) {
					futureTradeOrder.setBuyOrSell("2");
				}else {
					futureTradeOrder.setBuyOrSell("1");
				}
				
				futureTradeOrder.setOffsetFlag("4");
				futureTradeOrder.setTradeType("1");
				futureTradeOrder.setOrderType("2");
				futureTradeOrder.setIsDeposit("1");
				futureTradeOrder.setStopPrice(0.0);
				futureTradeOrder.setOperatorNo(FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser().getUserName());
				futureTradeOrder.setOrderPrice(price);
				// The order carries the raw cnyable_qtt, whereas the message shows it divided by
				// multiple. Integer.parseInt accepts only a whole-number string.
				futureTradeOrder.setOrderQtt(Integer.parseInt(wjs.getCnyable_qtt()));
				futureTradeOrder.setOrderIP("127.0.0.1");
				
				FutureTradeService.sendTradeOrderAsny(futureTradeOrder);
				dialog.dismiss();
				
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The dialog is stored in the static TradeActivity.dialog, replacing any dialog reference
		// held there before.
		TradeActivity.dialog = builder.create();
		TradeActivity.dialog.show();
	}



	@Override
	public void onTradeOrder(int nErrorCode, String errorDesc) {
		// Only code 3 is acted on. The text travels in a Bundle through the handler, so the toast
		// and the new request run on the handler's thread.
		if (nErrorCode == 3) {
			System.out.println("下单吐司onTradeOrder");
			Bundle bundle= new Bundle();
			bundle.putString("message", errorDesc);
			Message message = new Message(); 
			message.setData(bundle);
			message.what = 2;
			handler.sendMessage(message);
		}
		
	}

	@Override
	public void onListChange(int maskbit) {
		// Takes the singleton's list by reference. The handler then hands it to the adapter and
		// redraws.
		vector = FutureTradeData.getFutureTradeDataInstance().getFutureTradeWeiJSList();
		handler.sendEmptyMessage(UPDATE);
		waitProgressDialog.dismiss();
	
	}
}
