/*
 * Shows the user's condition orders, lets them pick one, and then add, edit or delete it. The
 * order list comes from asynchronous FutureTradeService calls. Their results come back through
 * onConditionReady and onConditionOperate, which turn each one into a Message for the handler, so
 * list refreshes and toasts run on the thread the handler was created on. Listeners are registered
 * in onResume and removed in onDestroy, and each resume re-queries. The picked order lives in
 * info: itemCheck sets it, and it is cleared after a delete or after ConditionAddActivity returns
 * RESULT_OK.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeConditionListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeConditionOperateListener;
import com.cyveno.android.ssefc2.trade.mode.ConditonOrderInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.utils.UIHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * 条件单查询
 * 
 */
public class ConditionOrderActivity extends TradeMineActivity  implements MyBaseAdapter.OnItemCheckListener, IFutureTradeConditionListener,IFutureTradeConditionOperateListener{

	public static final String TAG = ConditionOrderActivity.class.getSimpleName();

	private Context mContext;
	
	private CondionOrderAdapter adapter;
	/**
	 * Starts empty only so the adapter has a list before the first reply; updateListView replaces
	 * it with the list held by FutureTradeData.
	 */
	private Vector<ConditonOrderInfo> orderList = new Vector<ConditonOrderInfo>();

	@ViewInject(R.id.scrollListView)
	private com.cyveno.android.ssefc2.Hscroll.ScrollListView listView;
	/**
	 * ORDER_QUERY and ORDER_CANCEL are values of Message.arg1 for the handler. ORDER_ADD and
	 * ORDER_ALERT are passed as the "current_do" extra to tell ConditionAddActivity which mode to
	 * open in.
	 */
	public static final int ORDER_QUERY = 101;
	public static final int ORDER_ADD = 102;
	public static final int ORDER_ALERT = 103;
	public static final int ORDER_CANCEL = 104;


	/**
	 * Selected order, or null when nothing is checked. The edit and delete buttons refuse to act
	 * while it is null.
	 */
	private ConditonOrderInfo info;

	@ViewInject(R.id.bottom_layout)
	private LinearLayout bottom_layout;

	@OnClick({ R.id.fund_faihui,R.id.add_tv,R.id.alert_tv,R.id.cancel_tv })
	private void Click(View v){
		switch (v.getId()) {
		case R.id.fund_faihui:
	    this.finish();
			break;
		case R.id.add_tv:
			Intent intent = new Intent(mContext, ConditionAddActivity.class);
			intent.putExtra("current_do", ORDER_ADD);
			// Request code 100 is what onActivityResult matches to decide whether to refresh or
			// close.
			startActivityForResult(intent,100);
			break;
		case R.id.alert_tv:
			if(info == null){
				UIHelper.ToastMessage(mContext, "请选择一个条件单");
				break;
			}
			// Only status "1" may be edited. Any other status is treated as already triggered, and
			// the user gets a toast instead.
			if(info.getStatus().equals("1")){
				Intent intent1 = new Intent(mContext, ConditionAddActivity.class);
				intent1.putExtra("current_do", ORDER_ALERT);
				intent1.putExtra(ConditonOrderInfo.TAG, info);
				startActivityForResult(intent1,100);
			}else{
				UIHelper.ToastMessage(mContext, "已触发的条件单不能被修改！");
			}
			break;
		case R.id.cancel_tv:
			if(info == null){
				UIHelper.ToastMessage(mContext, "请选择一个条件单");
				break;
			}
		   if(info.getStatus().equals("1")){
			   showAffirmDialog();
            }else{
            	UIHelper.ToastMessage(mContext, "已触发的条件单不能被删除！");
            }
			break;
		}
	}
	private void deleteOrderRequest(){
		// Deletion is sent as an operate request on the selected object itself, after its status
		// is changed to "9". The reply arrives in onConditionOperate, and the loading dialog stays
		// up until the follow-up query closes it.
		info.setStatus("9");
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeConditionOperateAsyn(info);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conditionorder_query);
		ViewUtils.inject(this);
		mContext = this;
		initView();
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeIFutureTradeConditionListener(this);
		FutureTradeService.removeIFutureTradeConditionOperateListener(this);
		super.onDestroy();
	}
	
	private void initData() {
		UIHelper.showLoadingDialog(mContext);
		// 查询所有条件单，结果由通知接口返回
		FutureTradeService.sendTradeConditionQueryAsyn("", "", "", "", "", "");
	}

	private void initView() {
		adapter = new CondionOrderAdapter(mContext, orderList);
        adapter.setOnItemCheckListener(this);
        listView.initView(R.layout.activity_condition_item, adapter);
		// Tags the scroll list with this activity's simple class name.
		listView.FLAG = TAG;
	}

	private void showAffirmDialog() {
		final CommonDialog dialog = new CommonDialog(mContext,R.style.common_dialog_style);
		dialog.setContentMsg("确认删除该条件单？");
		dialog.setOnSureClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				deleteOrderRequest();
			}
		});
		dialog.setCancelClickToDismiss();
		dialog.show();
	}
	
	
	
	@Override
	public void onKickedOut(String arg0) {
		finish();
	}

	@Override
	public void onBulletin(int arg0, String arg1, String arg2) {
		super.onBulletin(arg0, arg1, arg2);
		FutureTradeService.sendTradeConditionQueryAsyn("", "", "", "", "", "");
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK from the add or edit screen drops the selection, since that object may be
		// stale, and reloads. Result code 200 closes this screen as well.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			info = null;
			initData();
		}
		if (requestCode == 100 && resultCode == 200) {
			finish();
		}
	}
	protected void updateListView() {
		try {
			// The returned vector is sorted in place. Whatever else holds that same object sees
			// the new order.
			orderList =  FutureTradeData.getFutureTradeDataInstance().getFutureConditonOrderInfoList();
			// 按添加时间倒序
			Collections.sort(orderList, new Comparator<ConditonOrderInfo>() {
				@Override
				public int compare(ConditonOrderInfo lhs,ConditonOrderInfo rhs) {
					// Arguments are reversed so the larger add_time string comes first. Any
					// exception here, such as a null add_time, is caught below and leaves the list
					// as it was.
					return rhs.getAdd_time().compareTo(lhs.getAdd_time());
				}
			});
			// The add, edit and delete bar appears once the first query result has been drawn.
			if(!bottom_layout.isShown()){
				bottom_layout.setVisibility(View.VISIBLE);
			}
			adapter.setData(orderList);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {

			// Cases 3 and ORDER_QUERY close the loading dialog. ORDER_CANCEL leaves it open,
			// because initData shows it again and the ensuing ORDER_QUERY closes it. A Message
			// with any other arg1 is ignored.
			switch (msg.arg1) {
			case ORDER_QUERY:
				UIHelper.closeLoadingDialog();
				updateListView();
				break;
			case ORDER_CANCEL:
				info = null;
				initData();
				UIHelper.ToastMessage(mContext, "删除成功");
			break;
			// Case 3 carries the server's error text in msg.obj and shows it as a toast.
			case 3:
				UIHelper.closeLoadingDialog();
				String message = (String) msg.obj;
				UIHelper.ToastMessage(mContext, message);
				break;
			}

		};
	};
	@Override
	public void onConditionReady(int arg0, String arg1) {
		Message msg = Message.obtain();
		// Service code 2 becomes a list refresh and code 3 becomes an error toast. For any other
		// code, arg1 stays 0 because Message.obtain clears it, so the handler does nothing.
		switch (arg0) {
		case 2:
			msg.arg1 = ORDER_QUERY;
			break;
		case 3:
			msg.arg1 = 3;
			msg.obj=arg1;
			break;
		}
		handler.sendMessage(msg);
	}


	@Override
	public void onConditionOperate(int arg0, String arg1) {
		Message msg = Message.obtain();
		switch (arg0) {
		case 2:
			// A successful operate is mapped to ORDER_CANCEL, because delete is the only operate
			// request this screen sends.
			msg.arg1 = ORDER_CANCEL;
			break;
		case 3:
			msg.arg1 = 3;
			msg.obj = arg1;
			break;
		}
		handler.sendMessage(msg);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FutureTradeService.addIFutureTradeConditionListener(this);
		FutureTradeService.addIFutureTradeConditionOperateListener(this);
		initData();
	}

	@Override
	public void itemCheck(Object obj) {
		try {
			// The local variable shadows the field. A cast failure is caught and leaves the
			// current selection unchanged.
			ConditonOrderInfo info = (ConditonOrderInfo) obj;
			if(info==null){
				return;
			}
			// Unchecking a row clears the selection, so the edit and delete buttons ask the user
			// to pick an order again.
			if(info.isSelected){
				this.info = info;
			}else{
				this.info = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



}
