/*
 * Shows a list of records with goods class, goods, remaining quantity, warehouse and an amount,
 * loaded asynchronously through FutureTradeService. The constructor builds the views, registers
 * this view as a xianhuo listener and calls onShow. onShow sends the request, shows a progress
 * dialog and posts a 20 second timeout. onXianHuoReady rebuilds the shared list of maps from
 * FutureTradeData and posts UPDATE, so the handler dismisses the dialog and refreshes the
 * SimpleAdapter on the handler's thread. The back image replaces the content with a
 * TradeFundQueryView.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeXianHuoListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class TradeXNZJView extends TradeBaseView implements IFutureTradeXianHuoListener {
	Vector<FutureTradeXianHuo> xnList = new Vector<FutureTradeXianHuo>();
	ProgressDialog waitProgressDialog;

	/**
	 * This is the SimpleAdapter's backing data, and its map keys must match the from array in
	 * setupViews.
	 */
	List<Map<String, ?>> list = new ArrayList<Map<String, ?>>();
	SimpleAdapter adapter;
	/**
	 * These are the msg.what values the handler switches on; any other value is ignored.
	 */
	static final int UPDATE = 1;
	static final int APPLICATED = 2;
	static final int FAIL = 3;
	Context context;

	/**
	 * Because it is created in a field initializer, it is bound to the looper of the thread that
	 * constructs the view.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE:
				if (waitProgressDialog != null && waitProgressDialog.isShowing())
					waitProgressDialog.dismiss();

				adapter.notifyDataSetChanged();

				break;
			case APPLICATED:
				Toast.makeText(context, "申请成功", Toast.LENGTH_SHORT).show();
				Log.e("gt", "申请成功");
				// A successful application triggers a new query through the service.
				FutureTradeService.sendTradeJsQuery("", "", "", "", "", "");

				break;
			case FAIL:
				Toast.makeText(context, "申请失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	public TradeXNZJView(Context context) {
		super(context);
		this.context = context;
		 waitProgressDialog = new ProgressDialog(context);

		setupViews();
		// The listener is added before onShow sends the request, so a quick reply is not missed.
		FutureTradeService.addFutureTradeXianHuoListener(TradeXNZJView.this);
		this.onShow();
	}

	/**
	 * Copies the Vector into a new ArrayList in the same order; the elements themselves are
	 * shared, not copied.
	 */
	private ArrayList<FutureTradeJsQuery> getList(Vector<FutureTradeJsQuery> mItems) {

		ArrayList<FutureTradeJsQuery> list_ = new ArrayList<FutureTradeJsQuery>();

		for (FutureTradeJsQuery item : mItems) {
			list_.add(item);
		}
		return list_;
	}

	private void setupViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.fund_xn_view, null);
		addView(view);

		String[] from = new String[] { "goodsClass", "goods", "count", "wareHouse", "fund" };
		// Each key in from maps to the view id at the same index in fund_xn_item.
		int[] to = new int[] { R.id.f1, R.id.f2, R.id.f3, R.id.f4, R.id.f5 };

		adapter = new SimpleAdapter(context, list, R.layout.fund_xn_item, from, to);

		ListView listView = (ListView) view.findViewById(R.id.listView);

		listView.setAdapter(adapter);

		ImageView fund_faihui = (ImageView) view.findViewById(R.id.fund_faihui);
		fund_faihui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Replaces this view's whole content with the fund query view.
				TradeXNZJView.this.removeAllViews();
				TradeFundQueryView activity = new TradeFundQueryView(context, TradeActivity.activity, TradeActivity.handler);
				addView(activity);

			}
		});

	}

	@Override
	public void onShow() {
		FutureTradeService.sendTradeXianHuoBzAsyn("", "", "", "", "", "2,10,20,21");
		waitProgressDialog.setMessage("读取虚拟资金信息中");
		waitProgressDialog.show();
		// If the dialog is still showing when this runs, meaning UPDATE has not dismissed it, it
		// shows a timeout toast and dismisses the dialog.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				while (waitProgressDialog != null && waitProgressDialog.isShowing()) {
					Toast.makeText(context, "获取虚拟资金信息超时", Toast.LENGTH_SHORT).show();

					waitProgressDialog.dismiss();
				}
			}
		};
		handler.postDelayed(runnable, 20 * 1000); // 20秒后处理超时事件
	}

	@Override
	public void onXianHuoReady(int errorNo, String errMessage) {
		// The list is cleared first so that a repeat reply replaces the rows rather than adding to
		// them; errorNo and errMessage are not read.
		list.clear();
		xnList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeXianHuoList();

		Map<String, Object> item;
		for (FutureTradeXianHuo _item : xnList) {
			item = new HashMap<String, Object>();
			item.put("goodsClass", _item.getGoodsClassName());
			item.put("goods", _item.getGoodsName());
			item.put("count", _item.getLeftQtt());
			item.put("wareHouse", _item.getWareHouseName());
			// An empty amount shows "0.00"; otherwise the amount is divided by 100, so "150000"
			// shows "1500.0".
			item.put("fund", _item.getUnwindingAmt().equals("") ? "0.00" : String.valueOf((Double.parseDouble(_item.getUnwindingAmt()) / 100.0)));
			list.add(item);
		}

		// The adapter is refreshed through the handler, not from this callback directly.
		handler.sendEmptyMessage(UPDATE);
	}

	/**
	 * The argument is not read; the adapter redraws from the list field.
	 */
	public void update(ArrayList<FutureTradeJsQuery> list) {
		this.adapter.notifyDataSetChanged();
	}

}
