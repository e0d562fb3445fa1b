/*
 * A panel that switches between a list of ZiZhuCSG entries and a TradeZhaipaiApplyView detail
 * panel. onShow sends a query through FutureTradeService and shows a progress dialog; when the
 * service reports "invitation_list" to onSelfOrderListReady, message 1 on the handler dismisses
 * the dialog and reloads the adapter from FutureTradeData. Tapping a row stores the entry in the
 * static zizhuCSG and replaces this panel's children with the detail view. The detail view's back
 * icon, or kick() through message 2, restores the list and queries again. Service callbacks go
 * through the handler, so adapter and view changes run on the thread that created this view.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.agent.ISelfOrderListListener;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;

import java.util.ArrayList;

public class TradeZZJSCenterView extends TradeBaseView implements
		ISelfOrderListListener,  TradeZhaipaiApplyView.IKick {
	com.cyveno.android.ssefc2.Hscroll.ScrollListView list;
	TradeZZJSCenterAdapter adapter;
	View view;
	Context context;
	private Handler trade_handler;
	ProgressDialog waitProgressDialog = null;

	private ArrayList<ZiZhuCSG> jsList = new ArrayList<ZiZhuCSG>();
	TradeZhaipaiApplyView zhaipaiApplyView;
	/**
	 * Public and static, so the value outlives this instance; each row tap overwrites it.
	 */
	public static ZiZhuCSG zizhuCSG = null; // 当前点选的列表条目
	ImageView fund_faihui;
	private Activity activity;

	public TradeZZJSCenterView(Context context, Activity activity,
			Handler trade_handler) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = trade_handler;
		// Registered in the constructor, so list updates can arrive before onShow has run.
		FutureTradeService.addFutureSelfOrderListListener(this);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
		startAnimation(animation);

		view = LayoutInflater.from(context).inflate(R.layout.zzjs_center_view,
				null);

		list = (com.cyveno.android.ssefc2.Hscroll.ScrollListView) view.findViewById(R.id.list);
		// The adapter starts out sharing this jsList instance; message 1 replaces both with the
		// list from FutureTradeData.
		adapter = new TradeZZJSCenterAdapter(jsList, context);

		list.initView(R.layout.zzjs_center_item, adapter);

		setupViews();

	}

	/**
	 * Adds the inflated layout and sets its listeners again; it runs after each removeAllViews
	 * that restores the list, so the same view object is reused every time.
	 */
	private void setupViews() {

		addView(view);

		((Button) view.findViewById(R.id.zhaipai))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The list layout is cleared first so that only the detail view is shown.
				removeAllViews();

				zizhuCSG = adapter.getJsList().get(position);

				// The detail view is built once; later taps call init on the existing instance
				// instead of constructing another.
				if (zhaipaiApplyView == null) {
					zhaipaiApplyView = new TradeZhaipaiApplyView(context,
							activity, trade_handler, TradeZZJSCenterView.this);
				} else {
					zhaipaiApplyView.init();
				}
				addView(zhaipaiApplyView);


				((ImageView) zhaipaiApplyView.findViewById(R.id.fund_faihui))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Back from the detail view restores the list and calls onShow,
								// which queries again and shows the progress dialog again.
								removeAllViews();
								setupViews();
								TradeZZJSCenterView.this.onShow();
							}
						});

			}
		});
	}

	/**
	 * Same back handling as the detail view's icon but without onShow, so the list comes back with
	 * its current data and no new query.
	 */
	public void initBack2(View v) {

		((ImageView) v.findViewById(R.id.fund_faihui))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						removeAllViews();
						setupViews();

					}
				});
	}

	@Override
	public void kick() {
		// Posts message 2 instead of swapping views directly, so the swap runs on the handler's
		// thread.
		handler.sendEmptyMessage(2);
		
	}

	/**
	 * 处理消息
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The dialog is null if data arrives before onShow has ever run.
				if (waitProgressDialog != null && waitProgressDialog.isShowing()) {
					waitProgressDialog.dismiss();
				}
				// Unchecked cast; afterwards this field and the adapter share the list held by
				// FutureTradeData.
				jsList = (ArrayList<ZiZhuCSG>) FutureTradeData.getFutureTradeDataInstance()
						.getJsList();
				adapter.setJsList(jsList);
				adapter.notifyDataSetChanged();
				break;
			case 2:		
				removeAllViews();
				setupViews();
				onShow();
				break;
			}
		}
	};

	@Override
	public void onSelfOrderListReady(String msgType) {
		// Other message types are ignored; msgType must be non-null or equals throws.
		if (msgType.equals("invitation_list")) {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onShow() {
		FutureTradeService.sendQueryJSCenter();
		waitProgressDialog = new ProgressDialog(context);
		waitProgressDialog.setMessage("读取中...");
		waitProgressDialog.show();
		// After 20 seconds, if the dialog is still showing, a timeout toast appears and the dialog
		// is dismissed; a dialog dismissed by message 1 is left alone.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				while (waitProgressDialog.isShowing()) {
					Toast.makeText(context, "获取超时", Toast.LENGTH_SHORT).show();
					waitProgressDialog.dismiss();
				}
			}

		}, 20000L);
	}
}
