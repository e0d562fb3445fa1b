/*
 * Lists the contracts the trade service returns and hands the tapped one back to the calling
 * activity as a result. onCreate injects the annotated views, wires the back image and the list,
 * then registers for service updates and sends an asynchronous request while a loading dialog
 * shows. When the service reports a change through onListChange, the handler closes the dialog and
 * reloads the list from the FutureTradeData singleton. onDestroy unregisters the listener.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeWeiJSListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;
import com.cyveno.android.ssefc2.utils.UIHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.Vector;

/**
 * 页面 ：合同列表
 * 
 * 
 */
public class SelectOrderGoodsActivity extends Activity implements
		IFutureTradeWeiJSListener {

	public static final String TAG = SelectOrderGoodsActivity.class
			.getSimpleName();// 打印TAG
	private Context mContext; // 上下文环境
	@ViewInject(R.id.contractIdList)
	private ListView listView;
	private SelectOrderGoodsAdapter adapter;
	@ViewInject(R.id.fund_faihui)
	private ImageView fund_faihui;
	private Vector<TradeWeiJS> dataList = new Vector<TradeWeiJS>();

	/**
	 * Created with the activity, so handleMessage runs on that thread; the message's what value is
	 * ignored, and any message closes the loading dialog and refreshes the list.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			UIHelper.closeLoadingDialog();
			updateListView();
		}
	};

	private void initEvent() {
		fund_faihui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new SelectOrderGoodsAdapter(mContext, dataList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// dataList is replaced in updateListView, so this reads the latest list;
				// TradeWeiJS must be Serializable or the cast throws ClassCastException.
				intent.putExtra(TradeWeiJS.TAG, (Serializable) dataList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * 方法作用： 请求数据
	 */
	private void requestData() {
		// The listener is added before the request is sent so a reply that arrives quickly is not
		// missed.
		FutureTradeService.addIWeiJSListener(this);
		UIHelper.showLoadingDialog(mContext);
		FutureTradeService.sendTradeWeiJsAsyn("", "", "", "", "", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_contractlist);
		// Injection must come before initEvent, which uses listView and fund_faihui, and mContext
		// must be set before the adapter is built.
		ViewUtils.inject(this);
		mContext = this;
		initEvent();
		requestData();
	}

	@Override
	protected void onDestroy() {
		FutureTradeService.removeIWeiJSListener(this);
		super.onDestroy();
	}

	/**
	 * 类作用： 合同列表 Adapter
	 */
	class SelectOrderGoodsAdapter extends MyBaseAdapter {
		public SelectOrderGoodsAdapter(Context context, Vector<TradeWeiJS> data) {
			super(context);
			setData(data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_select_item,
						null);
			}
			TextView content = (TextView) ViewHolder.get(convertView,
					R.id.item_content_tv);
			TradeWeiJS contractID = dataList.get(position);
			// Shows the contract number plus a label: buyorsell "1" gives e.g. "X1 买入", any other
			// value " 卖出", and a null buyorsell throws.
			content.setText(contractID.getContract_no()
					+ (contractID.getBuyorsell().equals("1") ? " 买入" : " 卖出"));
			return convertView;
		}
	}

	/**
	 * 方法作用： 数据更新提示
	 */
	@Override
	public void onListChange(int state) {
		// Posting to the handler instead of updating here keeps closing the dialog and refreshing
		// the list on the handler's thread, whatever thread calls this.
		handler.sendEmptyMessage(state);
	}

	/**
	 * 方法作用： 从数据层取出数据更新界面
	 */
	protected void updateListView() {
		// Both the field and the adapter are pointed at the new list, because getView and the item
		// click read the field directly.
		dataList = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeWeiJSList();
		adapter.setData(dataList);
		adapter.notifyDataSetChanged();
	}

}
