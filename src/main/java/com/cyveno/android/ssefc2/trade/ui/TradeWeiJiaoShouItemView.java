/*
 * Shows the booking detail rows for one TradeWeiJS entry. The constructor shows a progress dialog,
 * registers this view as a booking-detail listener and sends an asynchronous request keyed by the
 * entry's contract id and buy/sell code. It also schedules a 20-second timeout toast and builds
 * the list. When the service reports ready, the callback copies the shared booking-detail map and
 * posts UPDATE. The handler then takes the "bookingDetailList" vector from that map and gives it
 * to the adapter, which setupViews created at the end of the constructor.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBookingDetailListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBookingDetail;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;

import java.util.HashMap;
import java.util.Vector;

/**
 *  交易未交收商品信息
 */
public class TradeWeiJiaoShouItemView extends TradeBaseView implements IFutureTradeBookingDetailListener {

	TradeWeiJS wjs;
	/**
	 * A Handler built with no Looper argument is bound to the constructing thread's Looper.
	 * Callbacks reach the adapter through that thread, whatever thread they themselves run on.
	 */
	Handler handler =new Handler() {  
        public void handleMessage(Message msg) {  
           if(msg.what==UPDATE){ 
        	// The map read here is the one copied in onFutureTradeBookingDetailReady, looked up
        	// under the "bookingDetailList" key.
        	vector = map.get("bookingDetailList"); 
      		adapter.setVector(vector);
      		adapter.notifyDataSetChanged();
           }  
        };  
   }; 
   //更新的标记  
   static final int UPDATE=1;  
	
   	//设置对话框
	ProgressDialog waitProgressDialog;
	//scroll
	com.cyveno.android.ssefc2.Hscroll.ScrollListView scrollListView;
	TradeWeiJSItemAdapter adapter;
	/**
	 * The map starts empty and is replaced by the singleton's map on each ready callback.
	 */
	HashMap<String, Vector<FutureTradeBookingDetail>> map = new HashMap<String, Vector<FutureTradeBookingDetail>>();
	/**
	 * The list starts empty and shows no rows until the first UPDATE.
	 */
	Vector<FutureTradeBookingDetail> vector = new Vector<FutureTradeBookingDetail>();
	Context context;
	
	
	public TradeWeiJiaoShouItemView(Context context, TradeWeiJS wjs) {
		super(context);
		this.context = context;
		this.wjs = wjs;

		// 设置等待显示窗口
		waitProgressDialog = new ProgressDialog(context);
		waitProgressDialog.setMessage("读取明细中");
		waitProgressDialog.show();
		// The listener is registered before the request goes out, so a quick reply still finds it.
		FutureTradeService.addFutureTradeBookingDetailListener(this);
		// 发送未交收商品信息请求
		FutureTradeService.sendTradeWeiJsItemAsyn("", wjs.getContract_id(), wjs.getBuyorsell());

		// After 20000 ms the timeout runs on the handler's thread. If a reply has already
		// dismissed the dialog, isShowing is false and no toast appears.
		handler.postDelayed(new Runnable() {
			public void run() {
				while (waitProgressDialog != null && waitProgressDialog.isShowing()) {
					Toast.makeText(context, "读取明细超时", Toast.LENGTH_SHORT).show();
					waitProgressDialog.dismiss();
				}
			}
		}, 20000);

		startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));

		setupViews();
	}



	private void setupViews() {
		View localView2 = LayoutInflater.from(this.context).inflate(
				R.layout.trade_wjs, null);
		((TextView) localView2.findViewById(R.id.cyc_title)).setText("持仓明细");
		addView(localView2);
		// The adapter starts on this same empty vector; the handler later swaps in the map's
		// vector.
		adapter=new TradeWeiJSItemAdapter(context, vector);
		adapter.setVector(vector); 
		scrollListView = (com.cyveno.android.ssefc2.Hscroll.ScrollListView)localView2
				.findViewById(R.id.ScrollListView);
		scrollListView.FLAG = "TradeWeiJiaoShouView";
		scrollListView.initView(R.layout.weijs_item_detail, adapter);
	}





	@Override
	public void onFutureTradeBookingDetailReady(int nErrorCode, String errorDesc) {
		// nErrorCode and errorDesc are not consulted. The map is always taken from the
		// FutureTradeData singleton.
		map = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeBookingDetailMap();
		handler.sendEmptyMessage(UPDATE);
		waitProgressDialog.dismiss();	
	}



	/**
	 * Redraws from the map already held, without fetching it again.
	 */
	public void onListChange(int maskbit) {
		handler.sendEmptyMessage(UPDATE);
		waitProgressDialog.dismiss();
	}

}
