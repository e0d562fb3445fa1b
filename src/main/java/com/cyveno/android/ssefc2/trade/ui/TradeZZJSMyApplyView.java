/*
 * Lists the user's consignment applications and switches this container between that list, the
 * detail view and the listing-application form. onShow asks FutureTradeService for the list and
 * shows a progress dialog. The reply reaches onSelfOrderListReady, which posts to handler so the
 * adapter is refilled from FutureTradeData on the UI looper. Tapping a row stores it in the static
 * zizhuCSG, which TradeZZJSMyApplyDetailView reads, then shows that detail view; both child views
 * are built once and reused.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.Hscroll.ScrollListView;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.agent.ISelfOrderListListener;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;

import java.util.ArrayList;

/**
 * 自主寄售_我的申请view
 */
public class TradeZZJSMyApplyView extends TradeBaseView implements
		ISelfOrderListListener, TradeZZJSMyApplyAdapter.IClick {
	Context context;

	private Activity activity;

	private Handler trade_handler;
	View view;
	ImageView fund_faihui;
	ImageView fanhui;
	ProgressDialog waitProgressDialog = null;
	/**
	 * Replaced, not filled, by handler whenever a new list arrives.
	 */
	private ArrayList<ZiZhuCSG> jsList = new ArrayList<ZiZhuCSG>();

	ScrollListView list;
	TradeZZJSMyApplyAdapter adapter;
	TradeGuapaiApplyView gp;
	/**
	 * Read by TradeZZJSMyApplyDetailView.setupViews, so onClick must set it before that runs.
	 */
	public static ZiZhuCSG zizhuCSG = null;
	TradeZZJSMyApplyDetailView detail;

	public TradeZZJSMyApplyView(Context context, Activity activity,
			Handler trade_handler) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.trade_handler = trade_handler;

		FutureTradeService.addFutureSelfOrderListListener(this);
		Animation epAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
		startAnimation(epAnim);
		view = LayoutInflater.from(context).inflate(R.layout.zzjs_myapply_view,
				null);
		adapter = new TradeZZJSMyApplyAdapter(jsList, context, this);
		list = (ScrollListView) view.findViewById(R.id.list);
		list.initView(R.layout.zzjs_myapply_item, adapter);

		setupViews();
	}

	/**
	 * 自主寄售申请主界面
	 */
	private void setupViews() {
		// Re-adds the list layout. Every back path calls removeAllViews first, so it is not added
		// twice.
		addView(view);
		Button guapai_apply = (Button) view.findViewById(R.id.guapai_apply);
		guapai_apply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeView(TradeZZJSMyApplyView.this);
				removeAllViews();
				// Built on the first tap and reused; onShow is still called on each visit.
				if (gp == null) {
					gp = new TradeGuapaiApplyView(context, activity,
							trade_handler);
				}
				addView(gp);
				gp.onShow();
				initBack2(gp);
			}

		});
	}

	public void initBack2(View v) {
		ImageView fund_faihui = (ImageView) v.findViewById(R.id.fund_faihui);
		fund_faihui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// onShow runs first, so the list is queried again while the layout is rebuilt.
				onShow();
				removeAllViews();
				setupViews();
			}
		});
	}

	@Override
	public void onClick(int position) {
		// Set before the detail view is built or refreshed, because both read it.
		zizhuCSG = adapter.getJsList().get(position);

		removeAllViews();
		if (detail == null) {
			detail = new TradeZZJSMyApplyDetailView(context, activity,
					trade_handler);
			// The back arrow is wired only when the detail view is created; later visits keep that
			// listener.
			ImageView iv = (ImageView) detail.findViewById(R.id.fund_faihui);
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onShow();
					removeAllViews();
					setupViews();
				}
			});
		} else {
			detail.setupViews();
		}
		addView(detail);
	}

	@Override
	public void onSelfOrderListReady(String str) {
		if (str.equals("self_order_list")) {
			handler.sendEmptyMessage(1);
		} else if (str.startsWith("self_order_cancel")) {
			// A cancel changes the list, so it is queried again. The cancel text must contain
			// "><": "self_order_cancel><ok" toasts "ok".
			FutureTradeService.sendQueryMyApplyList("", "", "", "");
			Message message = handler.obtainMessage();
			message.what = 2;
			String[] s = str.split("><");
			message.obj = s[1];
			handler.sendMessage(message);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 刷新列表
			case 1:
				if (waitProgressDialog != null && waitProgressDialog.isShowing()) {
					waitProgressDialog.dismiss();
				}
				// Takes the list held by the FutureTradeData singleton; the message itself carries
				// no data.
				jsList = (ArrayList<ZiZhuCSG>) FutureTradeData
						.getFutureTradeDataInstance().getJsList();
				adapter.setJsList(jsList);
				adapter.notifyDataSetChanged();
				break;
			// 取消申请返回成功与否结果
			case 2:
				String str = (String) msg.obj;
				Toast.makeText(context, str, 2000).show();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onShow() {

		FutureTradeService.sendQueryMyApplyList("", "", "", "");
		waitProgressDialog = new ProgressDialog(context);
		waitProgressDialog.setMessage("读取中...");
		waitProgressDialog.show();
		// After 20000 ms, a dialog that is still showing means no list arrived, so a timeout toast
		// is shown and the dialog dismissed. The field is read when the runnable runs, so it
		// checks the newest dialog.
		handler.postDelayed(new Runnable() {
			public void run() {
				while (waitProgressDialog.isShowing()) {
					Toast.makeText(context, "获取超时", Toast.LENGTH_SHORT)
							.show();
					waitProgressDialog.dismiss();
				}
			}
		}, 20000);
	}
}
