/*
 * Shows a detail K-line screen: a 70dp title view stacked above a KLineView. It listens to the app
 * for real-time quotes, trade-entity changes, K-line type changes and indicator/cycle changes.
 * Matching quotes of type 1 or 3 update the current trade entity's K-line list and trigger a
 * redraw. Command 20481 clears the chart and reloads data. A type change starts a
 * KLineDataReceiver thread and shows a progress dialog, which the next cycle change dismisses. The
 * handler does all of the dialog work. The layout can also be built into another activity's
 * context, in which case setContentView is skipped.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.utils.DPUtil;
import com.cyveno.android.ssefc2.quotes.agent.CurrentTradeEntityListener;
import com.cyveno.android.ssefc2.quotes.agent.IKLineCycleListener;
import com.cyveno.android.ssefc2.quotes.agent.IRealTimeDataListener;
import com.cyveno.android.ssefc2.quotes.agent.KLineChangeListener;
import com.cyveno.android.ssefc2.quotes.agent.KLineDataReceiver;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.TradeEntity;

import java.util.Vector;

public class KLineActivity extends Activity implements IRealTimeDataListener,CurrentTradeEntityListener,KLineChangeListener,IKLineCycleListener {

	private TradeEntity currentTradeEntity;
	protected KLineView kLineView;
	/**
	 * This is static, so the most recently built title view replaces any earlier one for all
	 * instances.
	 */
	public static DetailLineTitileView detailLineTitileView;
	protected LinearLayout detailLineLayout;
	private Market market;
	Context context;
	private static final int MSG_REMOVE_PROGRESS_DIALOG = 0;
	private static final int MSG_SHOW_PROGRESS_DIALOG = 1;
	/** K线周期循环请求显示进度条 */
	private ProgressDialog waitProgressDialog = null;
	/**
	 * The layout is built for the given context. It becomes this activity's content view only when
	 * that context is this activity; otherwise the caller embeds detailLineLayout.
	 */
	protected void createDetailKLineView(Context context) {
		detailLineLayout = new LinearLayout(context);
		detailLineLayout.setOrientation(LinearLayout.VERTICAL);
		detailLineTitileView = new DetailLineTitileView(context);
		// The title gets the full width, a fixed 70dp height and weight 0. The chart below wraps
		// its content.
		LinearLayout.LayoutParams TitleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				DPUtil.Dp2Px(context, 70), 0);
		detailLineTitileView.setBackgroundResource(R.drawable.data_bg);
		detailLineLayout.addView(detailLineTitileView, 0, TitleLayout);

		kLineView = new KLineView(context);
		LinearLayout.LayoutParams kLineLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		kLineView.setBackgroundResource(R.drawable.bigbg);
		detailLineLayout.addView(kLineView, 1, kLineLayout);

		if (context == this) {
			setContentView(detailLineLayout);
			detailLineLayout.requestFocus();
		}
	}

	protected void createKLineView(Context context) {
		kLineView = new KLineView(context);
		if (context == this) {
			setContentView(kLineView);
			kLineView.requestFocus();
		}
	}

	public Vector<KLine> getKLineList() {
		return currentTradeEntity.getkLineList();
	}



	/**
	 * saveContext must run first, because context is cast to Activity here. This method reloads
	 * the trade entity and market from the application each time it is called.
	 */
	protected void initData() {
		currentTradeEntity = ((FQApp) ((Activity) context).getApplication())
				.getCurrentTradeEntity();
		market = ((FQApp) ((Activity) context).getApplication()).getMarket();
	}

	@Override
	public void onChangeContract(String previousContractId) {
	}

	/**
	 * The order matters. context must be saved before initData, and kLineView must exist before
	 * registerToDataSource adds this as its change listener.
	 */
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate is skipped for an unattached embedded page; see onCreateParent.
		onCreateParent(savedInstanceState);
		saveContext(this);
		initData();
		createDetailKLineView(this);
		registerToDataSource(this);
	}

	protected void onCreateParent(Bundle savedInstanceState) {
		// super.onCreate runs only when there is saved state or the activity is attached to an
		// application. An embedded instance created with null state and no application skips it.
		if (savedInstanceState != null || getApplication() != null) {
			super.onCreate(savedInstanceState);
		}
	}

	@Override
	public void onCurrentTradeEntity(TradeEntity oldTradeEntity) {
		initData();
		// When the trade entity changes, data is reloaded and both views are recomputed from the
		// new entity's K-lines.
		detailLineTitileView.postInvalidate();
		kLineView.reCalculate();
	}

	public void onCycleChanged(int indicatorNumber) {
		kLineView.whetherDrawWhiteLine = false;
		// A negative indicator number keeps the current indicator and only recalculates.
		if (indicatorNumber >= 0) {
			kLineView.indicatorNumber = indicatorNumber;
		}
		// Reaching this point also dismisses any progress dialog left by onKLineTypeChange,
		// through the handler.
		kLineView.reCalculate();
		//关闭等待对话框
		handler.sendEmptyMessage(MSG_REMOVE_PROGRESS_DIALOG);
	}

	public void onKLineTypeChange(String previousKLineType,
			int previousKLineCycle, String newKLineType) {
		// The chart is cleared before the KLineDataReceiver thread requests data. A progress
		// dialog is then posted to the handler, and onCycleChanged later removes it.
		kLineView.clearMList();
		kLineView.KLineType = newKLineType;
		kLineView.KLineCycle = previousKLineCycle;
		FQApp app = (FQApp) ((Activity) context).getApplication();
		//发送请求K线消息
		new Thread(new KLineDataReceiver(app,currentTradeEntity.getContract().getContractID(), previousKLineType, previousKLineCycle)).start();
		handler.sendEmptyMessage(MSG_SHOW_PROGRESS_DIALOG );
	}

	public void onMessage(com.cyveno.android.ssefc2.quotes.model.Message message) {
		if (message instanceof Quote) {
			Quote quote = (Quote) message;
			// 行情类型 1、3
			if (quote.getQuotationType() == 1
					|| quote.getQuotationType() == 3) {
				// Only quotes for the currently shown contract update the chart. Quotes for other
				// contracts, and other quotation types, are ignored.
				if (currentTradeEntity.getContract().getContractID().equals(
						quote.getContractID())) {
					// 更新KLine list
					Vector<KLine> updatedKLineList = KLineDataReceiver
							.updateDKLine(
									currentTradeEntity.getkLineList(), quote,
									kLineView.KLineCycle, market);
					currentTradeEntity.setkLineList(updatedKLineList);
					detailLineTitileView.postInvalidate();
					kLineView.reCalculate();
				}
			}
		} else if (message.getMessageHeader() != null) {
			// 命令号 20481：重新初始化K线
			if (message.getMessageHeader().getCommandID() == 20481) {
				if(currentTradeEntity!=null){
					currentTradeEntity.getkLineList().clear();
				}
				kLineView.clearMList();
				kLineView.initKLineView();
				initData();
			}
		}
	}

	public void onRealTimeDataError(String errorInfo) {
	}

	protected void registerToDataSource(Activity context) {
		FQApp app = (FQApp) context.getApplication();
		app.addRealTimeDataListener(this);
		app.addCurrentTradeEntityListener(this);
		app.addKLineChangeListener(this);
		app.addKLineCycleListener(this);
		kLineView.addKLineChangeListener(this);
	}

	/**
	 * These calls mirror registerToDataSource exactly, removing each listener that was added
	 * there.
	 */
	protected void unregisterFromDataSource(Activity context) {
		FQApp app = (FQApp) context.getApplication();
		app.removeRealTimeDataListener(this);
		app.removeCurrentTradeEntityListener(this);
		app.removeKLineChangeListener(this);
		app.removeKLineCycleListener(this);
		kLineView.removeKLineChangeListener(this);
	}

	protected void saveContext(Activity context) {
		this.context = context;
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_PROGRESS_DIALOG:
				// The dialog is created on the saved context, so an embedded page shows it over
				// its container. Each show creates a new dialog and replaces the stored reference.
				waitProgressDialog = new ProgressDialog(KLineActivity.this.context);
				String progress_str = KLineActivity.this.context.getResources().getString(R.string.text_cycle_change_request);
				waitProgressDialog.setMessage(progress_str);
				waitProgressDialog.show();
				break;
			case MSG_REMOVE_PROGRESS_DIALOG:
				// The null check lets a cycle change arrive before any dialog has been shown.
				if(waitProgressDialog != null){
					waitProgressDialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};
}
