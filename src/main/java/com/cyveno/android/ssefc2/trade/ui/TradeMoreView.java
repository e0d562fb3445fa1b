/*
 * Builds the trade "more" menu and swaps this container's content between that menu and the
 * sub-view each entry opens. setupViews inflates the menu and a report list, wires every entry,
 * and registers this object for trade bulletins. Entries either replace the children with a
 * sub-view, start another activity, or switch tabs. There are two ways back: onBack re-adds the
 * kept menu view, while the back image wired by initBack rebuilds everything through setupViews
 * and notifies trade_handler. Bulletins and fund results reload list data and then post to
 * handler, which refreshes the matching adapter.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBulletinListener;
import com.cyveno.android.ssefc2.trade.agent.OnBackListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeFund;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Serves as the bulletin listener for report updates and as the OnBackListener handed to the
 * settlement query and submit sub-views.
 */
public class TradeMoreView extends TradeBaseView implements IFutureTradeBulletinListener,
		OnBackListener {

	Context context;
	private Handler trade_handler;
	private Activity activity;

	private View moreMainView;

	private RelativeLayout moretoquteos,cjhb,moretofund,weiJS,xianHuoBZ,faPiaoGL,zhangDanCX,setting,condition,checkfullstop,gotoJiaoshou,cjcx;
	private TradeWeiJiaoShouView weiJSView;
	private TradeXianHuoBZView XianHuoBZView;
	private TradeInvoiceManageView faPiaoGLView;
	private TradeZhangDanGLView ZhangDanGLView;
	private Button exitTrade;

	private View reportView;
	ListView lv;
	/**
	 * getReportData returns the same aList instance every time, so this field and the adapter
	 * built in setupViews keep sharing one list that is cleared and refilled in place.
	 */
	List<?extends Map<String,?>> array;
	ReportAdapter smAdapter;
	ProgressDialog waitProgressDialog = null;
	private FundAdapter sa;
	// 成交汇报界面
	List aList = new ArrayList();
	private View fundView;
	ImageView fund_faihui,fanhui;
	/**
	 * Message code for refreshing the fund adapter; handler uses code 1 for the report adapter, so
	 * the two values must stay different.
	 */
	private static final int REFSH = 2;
	private TradeJsView jsView;
	private TradeJsQueryView jsQueryView;
	private TradeJsSubmitView jsRequestView;
	TradeJSCLView jsclView;
	TradeJSSBView jssb;
	TradeXNZJView xnzj;
	TradeZZJSView zzjsView;
	TradeTransactionView tradeTransactionView;
	private TradeChengJiaoHBView jiaoShouHBView;



	/**
	 * Only this constructor sets activity and trade_handler, which the sub-views, activity
	 * launches, tab switch and initBack all use.
	 */
	public TradeMoreView(Context context,Activity activity,Handler trade_handler) {
		super(context);
		this.context = context; 
		this.activity = activity;
		this.trade_handler = trade_handler;
		this.setupViews();
		waitProgressDialog = new ProgressDialog(context);
	}

	/**
	 * Leaves activity and trade_handler null, so the entries that launch activities, switch tabs
	 * or pass them to sub-views need the three-argument constructor.
	 */
	public TradeMoreView(Context context,AttributeSet attrs){
		super(context,attrs);
		this.context = context;
		this.setupViews();
		waitProgressDialog = new ProgressDialog(context);
	}

	/**
	 * Builds ten name/value rows from the shared fund object, each value formatted with one
	 * decimal, e.g. 1234.56 becomes "1234.6". String.format uses the default locale here, so the
	 * decimal separator follows the device settings.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		FutureTradeFund ft = FutureTradeData.getFutureTradeDataInstance().getFutureTradeFund();
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("name", "可用资金");
		map1.put("value", String.format("%.1f", ft.getAvlFund()));
		data.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("name", "实际资金");
		map2.put("value", String.format("%.1f", ft.getActual_fund()));
		data.add(map2);

		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("name", "冲抵资金");
		map3.put("value", String.format("%.1f", ft.getUnwinding_fund()));
		data.add(map3);

		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put("name", "定金占用");
		map4.put("value", String.format("%.1f", ft.getOccpDeposit()));
		data.add(map4);

		Map<String, Object> map5 = new HashMap<String, Object>();
		map5.put("name", "风控冻结");
		map5.put("value", String.format("%.1f", ft.getFrzRiskFund()));
		data.add(map5);

		Map<String, Object> map6 = new HashMap<String, Object>();
		map6.put("name", "交收冻结");
		map6.put("value", String.format("%.1f", ft.getFrzCsgFund()));
		data.add(map6);

		Map<String, Object> map7 = new HashMap<String, Object>();
		map7.put("name", "报单冻结");
		map7.put("value", String.format("%.1f", ft.getFrzOrdFund()));
		data.add(map7);

		Map<String, Object> map8 = new HashMap<String, Object>();
		map8.put("name", "当日出入金");
		map8.put("value", String.format("%.1f", ft.getTodayInOutFund()));
		data.add(map8);

		Map<String, Object> map9 = new HashMap<String, Object>();
		map9.put("name", "权益");
		map9.put("value", String.format("%.1f", ft.getTotalRight()));
		data.add(map9);

		Map<String, Object> map10 = new HashMap<String, Object>();
		map10.put("name", "当日手续费");
		map10.put("value", String.format("%.1f", ft.getTodayPoundary()));
		data.add(map10);

		return data;
	}

	/**
	 * Reads this user's saved reports from a SharedPreferences file named after the user. It
	 * returns them newest first, and returns an empty list when content_count is missing or zero.
	 */
	private List<?extends Map<String,?>> getReportData(){
		String userName = FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser().getUserName();
		if (aList != null) {
			aList.clear();
		}
		SharedPreferences settings = context.getSharedPreferences("Returndatas_"+userName,Context.MODE_PRIVATE);
		int j = settings.getInt("content_count",0);
		if(j > 0){ //进行判断，如果有汇报信息数据
			// Walks from the highest index down, so with content_count 3 the rows are content_3,
			// content_2, content_1, putting the latest report at the top.
			for(int i = j; i > 0; i--){
				Map map = new HashMap();
				String returntime = settings.getString(("content_"+i),"");
				// Each stored entry is split on ";" and its first two parts are joined with two
				// spaces, e.g. "a;b" becomes "a  b".
				String[] returncon = returntime.split(";");
				map.put("reportInfo",returncon[0]+"  "+returncon[1]);
				aList.add(map);
			}
		}
		return aList;
	}

	private Vector<String> getString(){
		return FutureTradeData.getFutureTradeDataInstance().getFutureTradeBulletinContent();
	}


	/**
	 * Created on the thread that builds this view, so posting here moves notifyDataSetChanged onto
	 * that thread: what 1 refreshes the report list and REFSH refreshes the fund list.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 1:
				smAdapter.notifyDataSetChanged();
				break;
			case REFSH:
				sa.notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * Wires the fund_faihui image inside a sub-view so that tapping it rebuilds this menu from
	 * scratch, sends OPT_SHOW to trade_handler and plays the slide-out animation on the
	 * sub-view. A sub-view without that id makes the lookup return null; the exception is printed
	 * and no back action is attached.
	 */
	private void initBack(final TradeBaseView view) {
		try {

			fanhui = (ImageView)view.findViewById(R.id.fund_faihui);
			fanhui.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					TradeMoreView.this.removeAllViews();
					TradeMoreView.this.setupViews();
					trade_handler.sendEmptyMessage(TradeActivity.OPT_SHOW);
					view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Called from both constructors and again by the back actions, so each call inflates a fresh
	 * menu and report view, rebinds every listener and registers this view as a bulletin listener
	 * once more.
	 */
	private void setupViews() {

		LayoutInflater layoutInflater = LayoutInflater.from(this.context);

		// 更多
		moreMainView = layoutInflater.inflate(R.layout.more_view, null);
		// The menu is added right away, so it is the visible content until an entry replaces it.
		this.addView(moreMainView);

		moretoquteos = (RelativeLayout) moreMainView.findViewById(R.id.moretoquteos);//更多->行情
		cjhb = (RelativeLayout) moreMainView.findViewById(R.id.cjhb);//更多->成交汇报
		moretofund = (RelativeLayout) moreMainView.findViewById(R.id.moretofund);//更多->资金查询
		exitTrade = (Button)moreMainView.findViewById(R.id.exittrade);//更多->退出
		weiJS = (RelativeLayout) moreMainView.findViewById(R.id.wjs);
		xianHuoBZ = (RelativeLayout)moreMainView.findViewById(R.id.xhbz);//更多->现货保证
		faPiaoGL = (RelativeLayout)moreMainView.findViewById(R.id.fpgl);//更多->发票管理
		zhangDanCX = (RelativeLayout)moreMainView.findViewById(R.id.zdcx);//更多->账单查询
		setting = (RelativeLayout)moreMainView.findViewById(R.id.setting);//设置
		cjcx = (RelativeLayout)moreMainView.findViewById(R.id.cjcx);//成交查询
		condition = (RelativeLayout)moreMainView.findViewById(R.id.condition);
		checkfullstop = (RelativeLayout)moreMainView.findViewById(R.id.checkfullstop);
		gotoJiaoshou = (RelativeLayout)moreMainView.findViewById(R.id.moretotrade);//更多->交收申报
		gotoJiaoshou.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				jssb = new TradeJSSBView(context, activity, trade_handler);
				TradeMoreView.this.removeAllViews();
				TradeMoreView.this.addView(jssb);
			}
		});
		//更多->交收查询
		moreMainView.findViewById(R.id.js_status).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The query view is created once and reused, and its back listener is set only on
				// creation; onBack then restores the kept menu view.
				if(jsQueryView == null){
					jsQueryView = new TradeJsQueryView(context);
					jsQueryView.setOnBackListener(TradeMoreView.this);
				}
				TradeMoreView.this.removeAllViews();
				TradeMoreView.this.addView(jsQueryView);
				jsQueryView.onShow();
			}
		});
		//更多->交收提交
		moreMainView.findViewById(R.id.js_submit).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The submit view is reused like the query view; unlike the query entry, no onShow
				// call follows.
				if(jsRequestView == null){
					jsRequestView = new TradeJsSubmitView(context);
					jsRequestView.setOnBackListener(TradeMoreView.this);
				}
				TradeMoreView.this.removeAllViews();
				TradeMoreView.this.addView(jsRequestView);
			}
		});
		//更多->交收匹配
		moreMainView.findViewById(R.id.ppdh).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// A new matching view is built on every tap, and initBack is attached before it is
				// shown, so its back image rebuilds the menu.
				jsclView = new TradeJSCLView(context, activity, trade_handler);
				initBack(jsclView);
				TradeMoreView.this.removeAllViews();
				TradeMoreView.this.addView(jsclView);
				jsclView.onShow();
			}
		});
		//更多->自主交收
		moreMainView.findViewById(R.id.zzjs_center).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Rebuilt on every tap and given no back hook here.
				zzjsView = new TradeZZJSView(context, activity, trade_handler);
				TradeMoreView.this.removeAllViews();
				TradeMoreView.this.addView(zzjsView);
			}
		});
		condition.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,ConditionOrderActivity.class);

				activity.startActivity(intent);
			}

		});

		checkfullstop.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,CheckFullStopHomeActivity.class);

				activity.startActivity(intent);
			}
		});
		cjcx.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The transaction view is kept across taps until the exit button clears it.
				// initBack runs on every tap, which just replaces the click listener on the same
				// image.
				if(tradeTransactionView == null){
					tradeTransactionView = new TradeTransactionView(context, activity,trade_handler);
				}
				initBack(tradeTransactionView);
				TradeMoreView.this.removeAllViews();
				TradeMoreView.this.addView(tradeTransactionView);
				tradeTransactionView.onShow();
			}

		});

		weiJS.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Children are removed before the cached view is added, so a view is never
				// attached twice.
				TradeMoreView.this.removeAllViews();
				if(weiJSView == null){
					weiJSView = new TradeWeiJiaoShouView(context,trade_handler);
				}
				TradeMoreView.this.addView(weiJSView);
			}
		});

		//成交汇报
		cjhb.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,TradeReturnActivity.class);
				activity.startActivity(intent);
			}
		});

		//现货保证
		xianHuoBZ.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				Intent i = new Intent(context,TradeXianHuoBZActivity.class);
				context.startActivity(i);

			}
		});



		//发票管理
		faPiaoGL.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// A new invoice view on every tap, whereas the bill view below is created once and
				// reused.
				faPiaoGLView = new TradeInvoiceManageView(context);
				initBack(faPiaoGLView);
				TradeMoreView.this.removeAllViews();
				TradeMoreView.this.addView(faPiaoGLView);

			}
		});

		//账单查询
		zhangDanCX.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(ZhangDanGLView == null){
					ZhangDanGLView = new TradeZhangDanGLView(context);
				}	
				initBack(ZhangDanGLView);
				TradeMoreView.this.removeAllViews();
				TradeMoreView.this.addView(ZhangDanGLView); 
			}
		});

		//设置
		setting.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context,TradeSetting1Activity.class);
				context.startActivity(i);

			}
		});


		moretoquteos.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Needs the activity to be hosted by a parent holding the standard tabhost id; tab
				// 0 is selected without touching this view's children.
				TabHost host = (TabHost)activity.getParent().findViewById(android.R.id.tabhost);
				host.setCurrentTab(0);
			}
		});

		moretofund.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				TradeMoreView.this.removeAllViews();
				// A new fund query view each time; nothing here keeps a reference to it.
				TradeMoreView.this.addView(new TradeFundQueryView(context, activity, trade_handler));
			}
		});

		exitTrade.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clearing the cached transaction view makes the next tap on that entry build a
				// fresh one, whether or not the exit is confirmed.
				tradeTransactionView = null;
				showExitDialog();
			}
		});



		reportView = layoutInflater.inflate(R.layout.tradereport, null);

		ImageView report_faihui = (ImageView)reportView.findViewById(R.id.report_faihui);
		report_faihui.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				TradeMoreView.this.removeAllViews();
				setupViews();
			}
		});
		lv = (ListView)reportView.findViewById(R.id.reportList);
		// Loads the saved reports at setup, so the list is filled before any bulletin arrives.
		array = getReportData();
		smAdapter = new ReportAdapter(context,array,R.layout.reportlist,new String[]{"reportInfo"},new int[]{R.id.Content});
		lv.setAdapter(smAdapter);

		//绑定成交回报监听器
		FutureTradeService.addFutureTradeBulletinListener(this);
	}

	@Override
	public void onBack() {
		TradeMoreView.this.removeAllViews();
		TradeMoreView.this.addView(moreMainView);
	}

	@Override
	public void onBulletin(int type, String title, String content) {
		Message msg = new Message();
		msg.what = 1;
		array = getReportData();
		handler.sendMessage(msg);
	}

	public void onFundReady(int status, String message) {
		// Only status 2 is handled: the wait dialog is dismissed and the fund rows are rebuilt
		// from FutureTradeData. Any other status is ignored.
		if (status == 2) {
			waitProgressDialog.dismiss();

			sa.setList(getData());
			handler.sendEmptyMessage(REFSH);
		}
	}

	//对话框 退出/取消
	protected void showExitDialog() {
		// The dialog is not cancelable, so the back key does not close it; only the two buttons
		// do.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(getResources().getString(R.string.text_exit_system_query))
		.setTitle("退出交易")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.text_yes),
				new android.content.DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog,int which){
				// Confirming only sends message 12 to TradeActivity's static handler, which
				// handles the exit outside this view.
				TradeActivity.handler.sendEmptyMessage(12);
			}
		})
		.setNegativeButton(getResources().getString(R.string.text_no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Kept in TradeActivity.dialog, replacing any dialog stored there before it is shown.
		TradeActivity.dialog = builder.create();
		TradeActivity.dialog.show();
	}
}
