/*
 * Shows delivery query orders in a scrolling table with check boxes, and sends the checked ones
 * out as a withdrawal request after an optional confirmation dialog. Query results reach the view
 * through listener callbacks or a pull-to-refresh task, which read the shared list from
 * FutureTradeData into orderList. The callbacks then post message codes to a Handler that rebuilds
 * the adapter on the thread that created it. onShow starts a query and shows a progress dialog
 * that is closed by the result or by a 20-second timeout. The check flags live on the shared
 * FutureTradeJsQuery objects, so the select-all toggle, notifyUI and the delete button all read
 * the same state.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.pub.MarketSetting;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBulletinListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeJsQueryListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeOrderCancelListener;
import com.cyveno.android.ssefc2.trade.agent.OnBackListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;

import java.util.ArrayList;
import java.util.Vector;

public class TradeJsQueryView extends TradeBaseView implements TradeJsQueryAdapter.IFutureJsQueryOnitemClicked, IFutureTradeBulletinListener, IFutureTradeJsQueryListener, IFutureTradeOrderCancelListener{

	private ScrollListView scrollListView;
	private TradeJsQueryAdapter adapter;
	/**
	 * One list is handed to both the adapter and the scroll list view, so the views the adapter
	 * adds are the ones the table moves horizontally.
	 */
	ArrayList<View> mArrayListMovable = new ArrayList<View>();
	// 收发货查询
	private Vector<FutureTradeJsQuery> orderList;
	/**
	 * The paging target, replaced by a new empty Vector on each REFSH or ININDATA message and
	 * filled by loadMoreData.
	 */
	private Vector<FutureTradeJsQuery> orderListRight;
	/**
	 * Rebuilt on each delete click, then read by validate and passed to sendJsOrderAsyn.
	 */
	private Vector<FutureTradeJsQuery> selectOrders = new Vector<FutureTradeJsQuery>();
	private ImageView addButton;
	private ImageView delButton;
	private ImageView bacButton;
	private Button cancelButton;
	private OnBackListener onBackListener;
	Handler handler;
	Context context;
	/**
	 * Handler message codes, each distinct, dispatched in the switch inside setupViews.
	 */
	private final int CANCELERROR = 7;
	private final int REFSH = 1; // 刷新
	private final int ININDATA = 2;
	private final int UNVISIBLE = 3;
	private final int LOADDATA= 4;
	private final int CANCELORDERTOSERVER = 5;
	private final int CANCELORDERZERO = 6;
	private int maxCount = 20;
	private int pageLength = 10; // 点击一次需要载入的数据条数。
	/**
	 * Counts the rows copied into orderListRight since the last reset; initialData sets it back to
	 * 0.
	 */
	private int count = 0;
	private TextView loadTextView = null;
	ProgressDialog waitProgressDialog = null; // 配置设置等待服务器返回数据状态。
	private boolean nocheck = false;
	/**
	 * Records whether the toggle button is in "all selected" state, and notifyUI recomputes it
	 * from the check flags.
	 */
	private boolean isall = false;
	/**
	 * setupViews runs before the listeners are registered, so the handler exists before any
	 * service callback can post to it.
	 */
	public TradeJsQueryView(Context context) {
		super(context);
		this.context = context;
		setupViews();
		orderList = null;
		orderListRight = null;
		FutureTradeService.addFutureTradeBulletinListener(this);
		FutureTradeService.addIFutureJsQueryListener(this);
		FutureTradeService.addFutureTradeOrderCancelListener(this);
		waitProgressDialog = new ProgressDialog(context);
		
	}
	public TradeJsQueryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
		
		orderList = null;
		orderListRight = null;
		FutureTradeService.addFutureTradeBulletinListener(this);
		FutureTradeService.addIFutureJsQueryListener(this);
		FutureTradeService.addFutureTradeOrderCancelListener(this);
		waitProgressDialog = new ProgressDialog(context);
	}
	//点击刷新监听器后的结果处理
	private void initialData() {
		count=0;
		adapter.setmItems(orderList);
		adapter.notifyDataSetChanged();
	}
	//载入下一页数据
	private void loadMoreData(){
		int start = adapter.getCount();
		for(int i = start; i < start + pageLength; i++){
			if(count < orderList.size()){   //判断赋值到另一个数组里的具体数据是否超出原数据大小，超出则退出
				orderListRight.add(orderList.get(i));
				count++;
			}else{
				break;
			}
		}
	}
	/**
	 * Clears every check flag, then redraws so the adapter shows the new state.
	 */
	private void noSelectAll(){
		if(orderList == null){
			return;
		}
		for(FutureTradeJsQuery ot: orderList){
			ot.checked = false;
		}
		adapter.notifyDataSetChanged();
	}
	private void selectAll(){
		if(orderList == null){
			return;
		}
		for(FutureTradeJsQuery ot: orderList){
			ot.checked = true;
		}
		adapter.notifyDataSetChanged();
	}

	private void setupViews(){
		View view=LayoutInflater.from(context).inflate(R.layout.more_jsquery, null);
		view.setBackgroundColor(Color.parseColor("#383838"));
		addView(view);
		scrollListView=(ScrollListView)findViewById(R.id.cancel_scrollListView);
		String[] mFixedHead = { "", "报单号", "委托时间", "合约代码",
				"收货/交货", "申报数量", "撤单数量", "待交收量", "报单状态"};
		//根据MarketSetting.isShow选择表头
		String[] mMovableHead = {"", "交易商编码", "合约代码", "买/卖", "订货/转让", "委托价格", "数量(手)", "剩余数量(手)", "报单状态","委托单号"};
		// Whichever header set is chosen is passed as mFixedHead, so mMovableHead is used only
		// when MarketSetting.isShow is false.
		if(!MarketSetting.isShow(context)){
			mFixedHead=mMovableHead;
		}
		// The adapter starts empty, and rows appear only when initialData hands it orderList.
		Vector<FutureTradeJsQuery> vector=new Vector<FutureTradeJsQuery>();
		System.out.println("--------orderListRight1-----" + vector.size());
		adapter=new TradeJsQueryAdapter(context, mArrayListMovable,vector);
		adapter.setOnitemClicked(this);
		scrollListView.FLAG="TradeJsQueryView";
		scrollListView.setMovableHead(mFixedHead);
		scrollListView.setMovabaleView(mArrayListMovable);
		scrollListView.initView();
		loadTextView=scrollListView.loadMoreTextView;
		// The load-more text stays hidden until a LOADDATA message finds more rows than the
		// adapter holds.
		loadTextView.setVisibility(GONE);
		Drawable drawable=getResources().getDrawable(R.drawable.bigbg);
		scrollListView.setBackgroundDrawable(drawable);
		scrollListView.setScrollListViewAdapter(adapter);
		addButton = (ImageView) findViewById(R.id.fav_add);
		delButton = (ImageView) findViewById(R.id.fav_del);
		bacButton = (ImageView) findViewById(R.id.back);
		bacButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// onBackListener must be set through setOnBackListener before this click arrives.
				onBackListener.onBack();
			}
		});
		addButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between selecting and clearing all, and swaps the icon so it shows the
				// next action.
				if(!isall){
					selectAll();
					addButton.setImageResource(R.drawable.trade_noall);
					isall = true;
				}else{
					noSelectAll();
					addButton.setImageResource(R.drawable.trade_all);
					isall = false;
				}

			}
		});
		cancelButton=(Button)findViewById(R.id.cancelButton);
		delButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selection is rebuilt from the check flags each time, so orders unchecked
				// since the last click are not sent.
				selectOrders.clear();
				nocheck = false;
				if(orderList == null){
					return;
				}
				for (FutureTradeJsQuery ot: orderList){
					if(ot.checked){
						selectOrders.add(ot);
						nocheck = true;
					}
				}
				if(nocheck){

					// 询问是否确认撤单

					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					// The preference defaults to true, so the dialog is shown unless the setting
					// is turned off.
					boolean confirm_before_cancel_order = sharedPreferences.getBoolean("confirm_before_cancel_order", true);
					if(confirm_before_cancel_order)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("确认撤单吗？");
						builder.setTitle("提示");
						builder.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										// Validation runs only after the user confirms, and a
										// status error posts CANCELERROR instead of sending.
										if(validate()){
											FutureTradeService.sendJsOrderAsyn(selectOrders);
											nocheck = false;
										}
									}
								});
						builder.setNegativeButton("取消", null);
						// The dialog is stored in the static TradeActivity.dialog field.
						TradeActivity.dialog = builder.create();
						TradeActivity.dialog.show();
					}
					else
					{
						if(validate()){
							FutureTradeService.sendJsOrderAsyn(selectOrders);
						}
					}


				}else{
					handler.sendEmptyMessage(CANCELORDERZERO);
				}

			}
		});
		// The handler is built inside setupViews and runs its messages on the thread that ran the
		// constructor, which background callbacks rely on for touching views.
		handler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case REFSH:
					// REFSH and ININDATA both reset the list, but only REFSH ends the
					// pull-to-refresh animation.
					orderListRight = new Vector<FutureTradeJsQuery>();
					initialData();
					scrollListView.onRefreshComplete();
					break;
				case ININDATA:
					orderListRight = new Vector<FutureTradeJsQuery>();
					initialData();
					Log.e("", "此处会更新数据");
					break;
				case LOADDATA:
					loadMoreData();
					// If the adapter holds fewer rows than orderList, the load-more text is shown
					// again.
					if(adapter.getCount() != orderList.size()){
						loadTextView.setVisibility(View.VISIBLE);
					}else{
						loadTextView.setVisibility(GONE);
					}
					NewDataToast.makeText(context, "数据的数目"+count, false).show();
					break;
				case UNVISIBLE:
					loadTextView.setVisibility(GONE);
					break;
				case CANCELORDERTOSERVER:
					String str = (String)msg.obj; // 发回来的数据
					System.out.println("22#################FG撤单返回数据:"+str);
					// Only arg1 equal to 2 produces a toast. "FG201" and "FG203" map to full and
					// partial success, and any other reply is shown without its first two
					// characters.
					if(msg.arg1 == 2){
						if(str.equals("FG201"))
						{
							NewDataToast.makeText(context, "撤单请求全部成功发送，请稍候...", false).show();
						}
						else if(str.equals("FG203"))
						{
							NewDataToast.makeText(context, "撤单请求部分成功发送，请稍候...", false).show();
						}
						else
						{
							NewDataToast.makeText(context, str.substring(2), false).show();
						}
					}
					break;
				case CANCELORDERZERO:
					NewDataToast.makeText(context, "请选择要撤回的单", false).show();
					break;
				case CANCELERROR:
					NewDataToast.makeText(context, "只能撤销已申报状态的报单", false).show();
					break;
				
				}
			};
		};

		scrollListView.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The query runs on a background thread, and an exception is only printed. The
				// shared list is still read and REFSH is posted, so the view shows whatever list
				// FutureTradeData holds.
				new AsyncTask<String, String, String>() {
					protected String doInBackground(String... params) {
						try {
							FutureTradeService.sendTradeJsQuery("", "", "", "", "", "");
						} catch (Exception e) {
							e.printStackTrace();
						}
						orderList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeJsQueryList();
						handler.sendEmptyMessage(REFSH);
		
						return "刷新成功！";
					}
				}.execute();

			}
		});
		loadTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// UNVISIBLE is queued before LOADDATA, so the text hides first and LOADDATA
				// decides whether to show it again.
				handler.sendEmptyMessage(UNVISIBLE);
				handler.sendEmptyMessage(LOADDATA);
			}
		});
	}
	/**
	 * Stops at the first selected order whose status is not "1" and posts a CANCELERROR toast. An
	 * empty selection returns true.
	 */
	private boolean validate(){
		boolean flag = true;
		for (FutureTradeJsQuery ot: selectOrders){
			// 只有状态为"1"（已申报）的报单可以撤销
			if (! ot.getStatus().equals("1")){
				flag = false;
				handler.sendEmptyMessage(CANCELERROR);
				break;
			}
		}
		return flag;
	}
	@Override
	public void notifyUI(){
		// The check flags are combined with AND, so an empty list also counts as all selected and
		// shows the "none" icon.
		boolean flag = true; //为了是否全部是勾选的状态。
		for(final FutureTradeJsQuery fo: orderList){
			flag = flag & fo.checked;
		}
		if(flag == true){
			addButton.setImageResource(R.drawable.trade_noall);
			isall = true;
		}else{
			addButton.setImageResource(R.drawable.trade_all);
			isall = false;
		}
	}

	@Override
	public void onBulletin(int opCode, String appId, String content) {
		// Bulletins are only logged, and no new query is sent.
		Log.e("","监听到撤单信息,重新查询");
	}

	@Override
	public void onJsQueryReady(int status, String s) {
		// The status and text arguments are not used, and the list is read again from
		// FutureTradeData.
		orderList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeJsQueryList();
		System.out.println("&&&&&&&&&&&&&&&&侧单后帅新界面大小:" + FutureTradeData.getFutureTradeDataInstance().getFutureTradeJsQueryList().size());
		handler.sendEmptyMessage(ININDATA);
		waitProgressDialog.dismiss();
	}
	@Override
	public void onShow() {
		// The progress dialog is closed by onJsQueryReady. If it is still showing after 20000 ms,
		// the delayed task shows a timeout toast and dismisses it.
		FutureTradeService.sendTradeJsQueryAsyn("","","","","","","","");
		waitProgressDialog.setMessage("读取交收信息中...");
		waitProgressDialog.show();
		handler.postDelayed(new Runnable() {
			public void run() {
				while (waitProgressDialog.isShowing()) {
					Toast.makeText(context, "读取交收信息超时", Toast.LENGTH_SHORT).show();
					waitProgressDialog.dismiss();
				}
			}
		}, 20000);
	}

	@Override
	public void onCancelMessage(int status, String str) {
		System.out.println("11&&&&&&&&&&&&&&&&:");
		// Only replies starting with "FG" are forwarded, and status travels in arg1 for the
		// handler's check against 2.
		if(str.startsWith("FG"))
		{
			System.out.println("22&&&&&&&&&&&&&&&&:");
			Message msg = new Message();
			msg.what = CANCELORDERTOSERVER;
		    msg.arg1 = status;
			msg.obj = str;
		    handler.sendMessage(msg);
		}
	}
	public void setOnBackListener(OnBackListener onBackListener) {
		this.onBackListener = onBackListener;
	}
}
