/*
 * Lists the user's check-full-stop orders and lets the user add, change or delete one. Requests go
 * out through FutureTradeService. Replies come back on the two listener callbacks, which turn
 * retCode into a Message for the handler, so list and toast updates run on the thread that created
 * the handler. A query reply reloads orderList from FutureTradeData. A delete reply clears the
 * selection and queries again. The checked row is held in info, which the change and delete
 * buttons need. Adding or changing an order opens ChangeStopActivity, and a RESULT_OK from it also
 * closes this screen with RESULT_OK.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.cyveno.android.ssefc2.Hscroll.ScrollListView;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCheckFullStopListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCheckFullStopOperateListener;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopAutoMaticInfo;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.utils.UIHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class CheckFullStopQueryActivity extends TradeMineActivity
		implements MyBaseAdapter.OnItemCheckListener,IFutureTradeCheckFullStopListener,IFutureTradeCheckFullStopOperateListener{

	public static final String TAG = CheckFullStopQueryActivity.class.getSimpleName();
	public final static int ORDER_QUERY = 101;
	public final static int ORDER_ADD = 102;
	public final static int ORDER_ALERT = 103;
	public final static int ORDER_CANCEL = 104;
	@ViewInject(R.id.scrollListView) private ScrollListView listView;
	@ViewInject(R.id.bottom_layout) private LinearLayout bottom_layout;
	private Context mContext;
	/**
	 * updateListView replaces this reference rather than filling it, and hands the new list to the
	 * adapter through setData. The list given to the adapter's constructor is only used until the
	 * first reply arrives.
	 */
	private Vector<CheckFullStopInfo> orderList = new Vector<CheckFullStopInfo>();
	private Vector<CheckFullStopInfo> selectOrders = new Vector<CheckFullStopInfo>();
	private CheckFullStopAdapter adapter;
	/**
	 * Holds the row currently checked in the list, or null. itemCheck sets it and a successful
	 * delete clears it. The change and delete buttons act on it.
	 */
	private CheckFullStopInfo info;
	
	/**
	 * Dispatches on arg1, not what. The callbacks put ORDER_QUERY, ORDER_CANCEL or 3 there, and
	 * any other value, such as the 0 left by an unexpected retCode, is ignored.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.arg1){
				case ORDER_QUERY:
					UIHelper.closeLoadingDialog();
					updateListView();
					break;
					
				// The loading dialog is not closed here: initData shows it again, and the
				// ORDER_QUERY or error reply to that new query closes it.
				case ORDER_CANCEL:
					info = null;
					initData();
					UIHelper.ToastMessage(mContext, "删除成功");
					break;
				// Error reply from either request; msg.obj carries the text to show.
				case 3:
					UIHelper.closeLoadingDialog();
					String message = (String)msg.obj;
					UIHelper.ToastMessage(mContext, message);
					break;
			}
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkfullstop_query);
		ViewUtils.inject(this);
		mContext = this;
		initView();
	}

	@Override
	protected void onDestroy() {
		// Both listeners are removed only here, so replies still reach the handler while the
		// activity is paused.
		FutureTradeService.removeIFutureTradeCheckFullStopListener(this);
		FutureTradeService.removeIFutureTradeCheckFullStopOperateListener(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This listener is added on every resume, while the query listener is added once in
		// initView. initData then reloads the list each time the screen comes back, for example
		// after ChangeStopActivity returns without RESULT_OK.
		FutureTradeService.addIFutureTradeCheckFullStopOperateListener(this);
		initData();
	}
	
	private void initView() {
		adapter = new CheckFullStopAdapter(mContext, orderList);
		adapter.setOnItemCheckListener(this);
		listView.initView(R.layout.activity_checkfullstop_query_item, adapter);
		listView.FLAG = TAG;
		FutureTradeService.addIFutureTradeCheckFullStopListener(this);
	}
	
	private void initData(){
		UIHelper.showLoadingDialog(mContext);
		// The reply arrives later through onCheckFullStopReady, which closes the dialog shown
		// above.
		FutureTradeService.sendTradeCheckFullStopQueryAsyn("", "", "1", "");
	}

	/**
	 * xUtils binds this handler to the back, add, change and delete buttons, so ViewUtils.inject
	 * in onCreate must have run first.
	 */
	@OnClick({
		R.id.fund_faihui,
		R.id.add_tv,
		R.id.alert_tv,
		R.id.cancel_tv,			
		})
			
	private void Click(View v){
		switch(v.getId()){
			case R.id.fund_faihui:
				finish();
				break;
				
			case R.id.add_tv:
				Intent intent = new Intent(mContext, ChangeStopActivity.class);
				intent.putExtra("current_do", ORDER_ADD);
				// onActivityResult ignores request code 100 and looks only at the result code.
				startActivityForResult(intent, 100);		
				break;
				
			case R.id.alert_tv:
				if(info == null){
					UIHelper.ToastMessage(mContext, "请选择一个止盈止损单");
					break;
				}
				// Only orders with status "1" can be changed or deleted; for any other status a
				// toast explains why.
				if(info.getOrderStatus().equals("1")){
					Intent intent1 = new Intent(mContext, ChangeStopActivity.class);
					intent1.putExtra("current_do", ORDER_ALERT);
					intent1.putExtra(CheckFullStopInfo.TAG, info);
					startActivityForResult(intent1, 100);	
				}else{
					UIHelper.ToastMessage(mContext, "已触发的止盈止损单不能被修改！");
				}
				break;
				
			case R.id.cancel_tv:
				if(info == null){
					UIHelper.ToastMessage(mContext, "请选择一个止盈止损单");
					break;
				}
				if(info.getOrderStatus().equals("1")){
					showAffirmDialog();
				}else{
					UIHelper.ToastMessage(mContext, "已触发的止盈止损单不能被删除！");
				}
				
				break;
		}
	}

	/**
	 * Keeps info in step with the adapter's check state. A checked item becomes the selection, and
	 * an unchecked one clears it whatever was selected. A null argument is ignored, and an object
	 * of another type fails the cast and is only logged.
	 */
	@Override
	public void itemCheck(Object object) {
		try{
			CheckFullStopInfo mInfo = (CheckFullStopInfo)object;
			if(mInfo != null){
				if(mInfo.isSelected){
					info = mInfo;
				}else{
					info = null;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onKickedOut(String object) {
		// Finishes with RESULT_OK, the same result that onActivityResult here treats as a signal
		// to close.
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	public void onBulletin(int action, String bliId, String object) {
		super.onBulletin(action, bliId, object);
		// Any bulletin triggers a fresh query without the loading dialog. The reply still passes
		// through onCheckFullStopReady and updateListView.
		FutureTradeService.sendTradeCheckFullStopQueryAsyn("", "", "1", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any RESULT_OK from a started screen, whatever the request code, closes this screen with
		// RESULT_OK too, so a chain of these screens unwinds together.
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}
	/**更新listView
	 * **/
	protected void updateListView() {
		try {
			orderList = FutureTradeData.getFutureTradeDataInstance().getFutureCheckFullStopInfoList();
			// Sorts newest first because the arguments are swapped. With add times t1 < t2,
			// comparing the t1 item to the t2 item gives a positive result, so the t2 item comes
			// first. The list is sorted in place.
			Collections.sort(orderList, new Comparator<CheckFullStopAutoMaticInfo>() {
				public int compare(CheckFullStopAutoMaticInfo arg0, CheckFullStopAutoMaticInfo arg1) {
					return arg1.getAddTime().compareTo(arg0.getAddTime());
				}
			});
			// The bottom buttons appear once the first query reply has been shown.
			if(!bottom_layout.isShown()){
				bottom_layout.setVisibility(View.VISIBLE);
			}
			adapter.setData(orderList);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void deleteOrderRequest() {
		// The status "9" is written onto the selected object itself before it is sent. On a
		// retCode 2 reply the handler clears the selection and queries again.
		info.setOrderStatus("9");
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeCheckFullStopOperateAsyn(info);
	}
	/**确认删除**/
	private void showAffirmDialog(){
		final CommonDialog commonDialog = new CommonDialog(mContext, R.style.common_dialog_style);
		commonDialog.setContentMsg("确认删除该止盈止损单？");
		commonDialog.setOnSureClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				commonDialog.dismiss();
				deleteOrderRequest();
			}
		});
		commonDialog.setCancelClickToDismiss();
		commonDialog.show();		
	}

	@Override
	public void onCheckFullStopOperate(int retCode, String msg) {
		Message message = Message.obtain();
		// retCode 2 means success, and 3 means failure with msg as the text. Any other code leaves
		// arg1 at 0, which the handler ignores.
		switch(retCode){
			case 2:
				message.arg1 = ORDER_CANCEL;
				break;
			case 3:
				message.arg1 = 3;
				message.obj = msg;
				break;
		}
		handler.sendMessage(message);
	}

	@Override
	public void onCheckFullStopReady(int retCode, String msg) {
		Message message = Message.obtain();
		// Same mapping as onCheckFullStopOperate, with ORDER_QUERY standing for success.
		switch(retCode){
			case 2:
				message.arg1 = ORDER_QUERY;
				break;
			case 3:
				message.arg1 = 3;
				message.obj = msg;
				break;
		}
		handler.sendMessage(message);
	}
}
