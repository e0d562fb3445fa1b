/*
 * Lists automatic stop-loss/take-profit orders and lets the user add, modify or delete one.
 * onResume registers this screen with FutureTradeService and requests the list. The service
 * reports back through the Ready and Operate callbacks, which turn result codes into messages for
 * handler, so list updates and toasts run in handleMessage. Selection comes from the adapter
 * through itemCheck into info, which the modify and delete buttons need. A RESULT_OK from the
 * change screen, or being kicked out, closes this screen with RESULT_OK so its caller closes too.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.cyveno.android.ssefc2.Hscroll.ScrollListView;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCheckFullStopAutoMaticListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCheckFullStopAutoMaticOperateListener;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopAutoMaticInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.utils.UIHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * 自动止盈止损
 */
public class CheckFullStopAutomaticActivity extends TradeMineActivity implements
		IFutureTradeCheckFullStopAutoMaticListener,IFutureTradeCheckFullStopAutoMaticOperateListener,
		MyBaseAdapter.OnItemCheckListener {
	public static final String 							TAG = CheckFullStopAutomaticActivity.class.getSimpleName();
	/**
	 * These codes go into Message.arg1 for handler; 3 is used directly for errors.
	 */
	public static final int								ORDER_ADD						=102;
	public static final int								ORDER_ALERT						=103;
	public static final int								ORDER_CANCEL					=104;
	public static final int								ORDER_QUERY						=101;
	private Context										mContext;
	private Vector<CheckFullStopAutoMaticInfo> 			orderList 						= new Vector<CheckFullStopAutoMaticInfo>();
	@ViewInject(R.id.scrollListView)
	private ScrollListView 								listView;
	private CheckFullStopAutoMaticAdapter 				adapter;
	/**
	 * Holds the order currently checked in the list, or null. It is set by itemCheck and cleared
	 * after a delete succeeds.
	 */
	private CheckFullStopAutoMaticInfo					info;
	@ViewInject(R.id.bottom_layout)
	private LinearLayout 								bottom_layout;

	@OnClick({ R.id.fund_faihui,R.id.add_tv, R.id.alert_tv, R.id.cancel_tv })
	private void Click(View v) {
		switch (v.getId()) {
		case R.id.fund_faihui:
			finish();
			break;
		case R.id.add_tv:
			Intent intent = new Intent(mContext, ChangeAutoStopActivity.class);
			intent.putExtra("current_do", ORDER_ADD);
			startActivityForResult(intent, 100);
			break;
		case R.id.alert_tv:
			// Modify needs a checked order whose status is "1"; a triggered order only gets a
			// toast.
			if (info == null) {
				UIHelper.ToastMessage(mContext, "请选择一个自动止盈止损单");
				return;
			}
			if (!info.getOrderStatus().equals("1")) {
				UIHelper.ToastMessage(mContext, "已触发的止盈止损单不能被修改！");
				return;
			}
			Intent intent1 = new Intent(mContext, ChangeAutoStopActivity.class);
			intent1.putExtra("current_do", ORDER_ALERT);
			intent1.putExtra(CheckFullStopAutoMaticInfo.TAG, info);
			startActivityForResult(intent1, 100);
			break;
		case R.id.cancel_tv:
			if (info == null) {
				UIHelper.ToastMessage(mContext, "请选择一个自动止盈止损单");
				return;
			}
			showAffirmDialog();
			break;
		}
	}

	/**
	 * Code 2 means the operation succeeded and code 3 carries an error message. Any other code
	 * sends a message with arg1 0, which handler ignores.
	 */
	public void onCheckFullStopAutoMaticOperate(int code, String msg) {
		Message message = Message.obtain();
		switch (code) {
		case 2:
			message.arg1 = ORDER_CANCEL;
			break;
		case 3:
			message.arg1 = 3;
			message.obj = msg;
			break;
		default:
			break;
		}
		handler.sendMessage(message);
	}
	
	public void onCheckFullStopAutoMaticReady(int code, String msg) {
		Message message = Message.obtain();
		switch (code) {
		case 2:
			message.arg1 = ORDER_QUERY;
			break;
		case 3:
			message.arg1 = 3;
			message.obj = msg;
			break;
		default:
			break;
		}
		handler.sendMessage(message);
	}
	
	/**
	 * Created when the activity is constructed, so handleMessage runs on that thread's looper,
	 * where the views can be touched.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case ORDER_QUERY:
				UIHelper.closeLoadingDialog();
				updateListView();
				break; 
			// The loading dialog opened by deleteOrderRequest stays open here and is closed by the
			// ORDER_QUERY branch when the new query returns.
			case ORDER_CANCEL:
				info =null;
				UIHelper.ToastMessage(mContext, "删除成功");
				FutureTradeService.sendTradeCheckFullStopAutomaticQueryAsyn("","");
				break;
			case 3:
				UIHelper.closeLoadingDialog();
				String errorMsg = (String) msg.obj;
				UIHelper.ToastMessage(mContext, errorMsg);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkfullstop_automatic);
		ViewUtils.inject(this);
		mContext = this;
		initView();
	}

	@Override
	protected void onDestroy() {
		// Removes the listeners that onResume added, so the service stops calling into a destroyed
		// screen.
		FutureTradeService.removeIFutureTradeCheckFullStopAutoMaticListener(this);
		FutureTradeService.removeIFutureTradeCheckFullStopAutoMaticOperateListener(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The change screen reporting RESULT_OK makes this screen close too and pass RESULT_OK on
		// to its caller.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Listeners are added on every resume, so returning from the change screen refreshes the
		// list.
		FutureTradeService.addIFutureTradeCheckFullStopAutoMaticListener(this);
		FutureTradeService.addIFutureTradeCheckFullStopAutoMaticOperateListener(this);

		initData();
	}
	
	private void initData() {
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeCheckFullStopAutomaticQueryAsyn("","");
	}

	private void initView() {
		adapter = new CheckFullStopAutoMaticAdapter(mContext, orderList);
		adapter.setOnItemCheckListener(this);
		listView.initView(R.layout.activity_checkfullstop_automatic_item,adapter);
		listView.FLAG = TAG;
	}
	
	
	protected void updateListView() {
		try {
			// Replaces orderList with the list held by FutureTradeData and sorts that shared list
			// in place.
			orderList = FutureTradeData.getFutureTradeDataInstance().getFutureCheckFullStopAutoMaticInfoList();
			Log.e("TAG", "orderList.size==" + orderList.size());
			// Add times are compared as strings, newest first: "10:15:00" sorts before "09:30:00".
			Collections.sort(orderList, new Comparator<CheckFullStopAutoMaticInfo>() {
				@Override
				public int compare(CheckFullStopAutoMaticInfo lhs,
						CheckFullStopAutoMaticInfo rhs) {
					return rhs.getAddTime().compareTo(lhs.getAddTime());
				}
			});
			// The action buttons appear once the first query result is shown.
			if (!bottom_layout.isShown()) {
				bottom_layout.setVisibility(View.VISIBLE);
			}
			adapter.setData(orderList);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void itemCheck(Object obj) {
		try {
			CheckFullStopAutoMaticInfo info = (CheckFullStopAutoMaticInfo) obj;
			// A checked order becomes the selection and an unchecked one clears it; a null item
			// leaves the selection unchanged.
			if (info != null) {
				if (info.isSelected) {
					this.info = info;
				} else {
					this.info = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示确认框
	 */
	private void showAffirmDialog() {
		// The delete request is sent only after the user confirms in the dialog.
		final CommonDialog commonDialog = new CommonDialog(mContext, R.style.common_dialog_style);
		commonDialog.setContentMsg("确认删除该自动止盈止损单？");
		commonDialog.setOnSureClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonDialog.dismiss();
				deleteOrderRequest();
			}
		});
		commonDialog.setCancelClickToDismiss();
		commonDialog.show();
	}
	
	private void deleteOrderRequest(){
		// Status "9" marks the order as deleted and goes out with its other fields in the operate
		// request.
		info.setOrderStatus("9");
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeCheckFullStopAutomaticOperateAsyn(info.getORDER_LOCAL_ID(), info.getStop_id(),info.getContractId(),
				info.getBuyorsell(), info.getStopLossPrice(), info.getStopGainPrice(), info.getOrder_ip(), info.getValidityDate(), info.getOrderStatus());
	}

	@Override
	public void onKickedOut(String msg) {
		// RESULT_OK lets the calling screen close as well.
		setResult(RESULT_OK);
		finish();
	}

}
