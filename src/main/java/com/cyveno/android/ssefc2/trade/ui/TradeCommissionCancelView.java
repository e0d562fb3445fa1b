/*
 * Lists the user's pending orders that still have quantity left and lets the user select and
 * cancel them. The view registers itself with FutureTradeService for commission, bulletin and
 * cancel callbacks. onShow sends a commission query and shows a progress dialog. When the query
 * returns, onCommissionReady filters the shared order list into orderList and posts to the
 * handler, which rebuilds orderListRight and gives it to the adapter. The cancel button sends the
 * checked orders that belong to the current user, and each cancel reply or bulletin triggers a
 * fresh query, so the list reloads through the same path.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBulletinListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeCommissionListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeOrderCancelListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Also implements the adapter's Onclick so that row check changes can update the select-all button
 * through onCheckChange.
 */
public class TradeCommissionCancelView extends TradeBaseView implements IFutureTradeCommissionListener,IFutureTradeBulletinListener,IFutureTradeOrderCancelListener ,TradeCommissionCancelAdapter.Onclick{

	private com.cyveno.android.ssefc2.Hscroll.ScrollListView  scrollListView;
	private TradeCommissionCancelAdapter adapter;
    private TextView cancel;
    TextView all;
	/**
	 * Set to 1 before each cancel is sent and incremented by each cancel callback; the handler
	 * shows the server text only when the value is 2.
	 */
	int tanchubiaoji=1;

	ArrayList<View> mArrayListMovable = new ArrayList<View>();


	/**
	 * Rebuilt from the checked rows on every cancel click.
	 */
	private Vector<FutureTradeOrder> selectOrders = new Vector<FutureTradeOrder>();

	/**
	 * What codes that the handler switches on.
	 */
	private final int REFSH = 1;
	private final int ININDATA = 2;
	private final int UNVISIBLE = 3;
	private final int LOADDATA = 4;
	private final int CANCELORDERTOSERVER=5;
	private final int CANCELORDERZERO=6;
	/**
	 * Holds "1" or "2"; in state "1" a click checks every row and moves to "2", and in state "2" a
	 * click unchecks them and moves back to "1".
	 */
	private String quanxuan="1";
	private int maxCount = 50; //最大允许加载持仓单数目
	private int pageLength = 10; //每次加载数目
	/**
	 * Number of orders copied into orderListRight; initialData resets it to 0 before each rebuild.
	 */
	private int count = 0;
	ProgressDialog waitProgressDialog = null;
	boolean flag = true;
	/**
	 * orderList is the filtered result of the last query, and orderListRight is the list handed to
	 * the adapter.
	 */
	private Vector<FutureTradeOrder> orderList = null;
	private Vector<FutureTradeOrder> orderListRight = null;
	Context context;

	/**
	 * In this constructor waitProgressDialog stays null until onShow creates one, so the null
	 * checks on it are needed.
	 */
	public TradeCommissionCancelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
		FutureTradeService.addFutureTradeCommissionListener(this);
		FutureTradeService.addFutureTradeBulletinListener(this);
		FutureTradeService.addFutureTradeOrderCancelListener(this);

	}


	public TradeCommissionCancelView(Context c) {
		super(c);
		this.context = c;
		setupViews();
		FutureTradeService.addFutureTradeCommissionListener(this);
		FutureTradeService.addFutureTradeBulletinListener(this);
		FutureTradeService.addFutureTradeOrderCancelListener(this);
		waitProgressDialog = new ProgressDialog(c);
	}

	// 只保留剩余数量不为0的委托单
	private Vector<FutureTradeOrder> getCancelOrderList(Vector<FutureTradeOrder> commissionList){
		Vector<FutureTradeOrder> orderList = new Vector<FutureTradeOrder>();
		for(int i = 0; i < commissionList.size(); ++i){
			 if(commissionList.get(i).getLeftQtt()!=0){
				 orderList.add(commissionList.get(i));
			 }
		}

		return orderList;
	}

	/**
	 * Requires orderList to be set by onCommissionReady and orderListRight to be freshly replaced
	 * by the handler; every filtered order is copied, so count ends equal to orderList.size().
	 */
	private void initialData() {
		System.out.println("撤单后重新更新数据最后进入更新适配器");
		count=0;
		for (int i = 0; i < orderList.size(); i++) {
			addOrder(orderList.get(i));
		}
		adapter.setmItems(orderListRight);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Adds up to pageLength orders, starting at the adapter's current count, and the this.count
	 * guard stops once every filtered order has been copied.
	 */
	private void loadMoreData() {
		int count = adapter.getCount();
		for (int i = count; i < pageLength + count; i++) {
			if (this.count < orderList.size()) {
				orderListRight.add(orderList.get(i));
			    this.count++;
			}
		}
	}

	private void setupViews(){

		View v = LayoutInflater.from(context).inflate(R.layout.commission_cancel_view, null);
		v.setBackgroundColor(Color.parseColor("#383838"));
		this.addView(v);

		scrollListView = (com.cyveno.android.ssefc2.Hscroll.ScrollListView)findViewById(R.id.cancel_scrollListView);
		scrollListView.FLAG = "TradeCommissionCancelView";


		// The adapter starts with an empty list until the first query result arrives.
		Vector<FutureTradeOrder> fake =new Vector<FutureTradeOrder>();
		adapter = new TradeCommissionCancelAdapter(context,mArrayListMovable,fake);
		adapter.setOnclick(this);
		scrollListView.initView(R.layout.commission_cancel_view_items, adapter);


		all=(TextView)findViewById(R.id.fav_add);
		all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vector<FutureTradeOrder> list=adapter.getmItems();

				if (quanxuan=="1") {
					// With an empty list only a toast is shown, and the state stays "1".
					if(list.size()>0){
						all.setText("取消全选");
						quanxuan="2";
						for (FutureTradeOrder m:list) {
							m.checked=true;
						}
					}
					else {
						UIHelper.ToastMessage(context, "无可选内容！");
					}
				}
				else if(quanxuan=="2"){
					all.setText("全选");
					quanxuan="1";
					for (FutureTradeOrder m:list) {
						m.checked=false;
					}

				}
				// Passes the same list back so that the changed checked flags are redrawn.
				adapter.setmItems(list);
				adapter.notifyDataSetChanged();

			}
		});

		cancel = (TextView)findViewById(R.id.fav_del);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cleared first so that selections from an earlier click do not build up.
				selectOrders.clear();
				Vector<FutureTradeOrder> list= adapter.getmItems();
				System.out.println("撤单BUG1");
				for(FutureTradeOrder m:list){
					System.out.println("撤单BUG2"+m.checked);
					if(m.checked){
						selectOrders.add(m);
					}
				}
				System.out.println("撤单BUG3");
				System.out.println("撤单BUG3+selectOrders.size="+selectOrders.size());
				if(selectOrders.size()>0){
					System.out.println("撤单BUG4");
					Vector Orders1 = new Vector<FutureTradeOrder>();
					String userName = FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser().getUserName();
					Log.e("TAG","当前会员=="+userName);
					int count1=0;
					// Keeps only orders whose operator number equals the current user name, and
					// count2 counts the rest; for example, 5 checked with 3 own gives a prompt for
					// 3 orders with 2 ignored.
					for(int i = 0; i < selectOrders.size(); i++)
					{
						Log.e("TAG","操作员=="+selectOrders.get(i).getOperatorNo());
						if(userName.equals(selectOrders.get(i).getOperatorNo())){
							Orders1.add(selectOrders.get(i));
							count1++;
						}
					}
					int count2 = selectOrders.size()-count1;
					Log.e("TAG","Orders1==="+Orders1.size());
					if(Orders1.size() > 0){

						SharedPreferences prefer = TradeActivity.activity.getSharedPreferences("setting",
								Context.MODE_PRIVATE);
						// Defaults to "yes", so the confirmation dialog is shown unless the
						// setting was stored with another value.
						String str = prefer.getString("is_chedan_before_confirm", "yes");
						if(str.equals("yes")){
							AlertDialog.Builder myDialog = new AlertDialog.Builder(context);
							if(count2==0){
								
								myDialog.setMessage("是否撤销"+count1+"条申报单？");
							}else{
								
								myDialog.setMessage("是否撤销"+count1+"条申报单？（" + count2 + "条非自己的报单被忽略）");
							}
							myDialog.setTitle("提示");
			    		    myDialog.setPositiveButton("确认",new DialogInterface.OnClickListener() {

			    		    @Override
			    		    public void onClick(DialogInterface dialog, int which)
			    		    {
			    		    	// Reset right before sending so that the first cancel callback
			    		    	// raises it to 2 and shows its message.
			    		    	tanchubiaoji=1;
			    		    	all.setText("全选");
			    		    	Toast.makeText(context,"撤单中...", Toast.LENGTH_SHORT).show();
								FutureTradeService.sendCancelOrderAsyn(Orders1);
			    		    }
			            });
			    		    myDialog.setNegativeButton("取消",null);
	                        // Stored in TradeActivity's static field rather than kept locally.
	                        TradeActivity.dialog = myDialog.create();
	                        TradeActivity.dialog.show();
						}else{
							Toast.makeText(context, "撤单中...", Toast.LENGTH_SHORT).show();
					    	tanchubiaoji = 1;
					    	FutureTradeService.sendCancelOrderAsyn(Orders1);
						}
						
					}
					else {
						Toast.makeText(context, "不能撤销非自己的申报单！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context, "请选择要撤销的数据!", Toast.LENGTH_SHORT).show();
				}

			}
		});


	}
    void addOrder(FutureTradeOrder order) {
        orderListRight.add(order);
		count++;
    }

	/**
	 * The handler is bound to the thread that builds the view; the callbacks post here, so list
	 * and widget updates run on that thread.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
				case REFSH:
					// A new vector each time keeps the rebuild from adding duplicates to the list
					// the adapter already holds.
					orderListRight =new Vector<FutureTradeOrder>() ;
					initialData();
					break;
				case ININDATA: //自动刷新
					orderListRight =new Vector<FutureTradeOrder>() ;
					System.out.println("撤单后重新更新数据");
					initialData();
					Log.e(" ","此处会更新数据");
					break;
				case LOADDATA: //加载更多
					loadMoreData();
					int acount = adapter.getCount();
					int lsize = orderList.size();
					Toast.makeText(context, "数据的数目"+count, Toast.LENGTH_SHORT).show();

					break;
				case CANCELORDERTOSERVER:
					// After a cancel reply the select-all state is reset, and a new query
					// refreshes the list through onCommissionReady.
					quanxuan="1";
					all.setText("全选");
					FutureTradeService.sendTradeCommissionQueryAsyn("", "", "0", "", "", "", "", "");
					String tip = (String) msg.obj;
					System.out.println("撤单之后弹消息出来");
					if(tanchubiaoji == 2){
						Toast.makeText(context, tip,Toast.LENGTH_SHORT).show();
					}

					break;
				case CANCELORDERZERO:
					Toast.makeText(context, "请选择要撤回的单", Toast.LENGTH_SHORT).show();
					break;
				case UNVISIBLE:
					break;
			}
		}
	};

	@Override
	public void onCommissionReady(int code,String msg) {

		System.out.println("撤单后重新委托查询解析进入回调函数结束111");
		// Reads the order list from the shared FutureTradeData instance that the query fills.
		orderList=getCancelOrderList(FutureTradeData.getFutureTradeDataInstance().getFutureTradeOrderList());

		// The rebuild is left to the handler instead of touching the adapter inside this callback.
		handler.sendEmptyMessage(ININDATA);

		if(waitProgressDialog!=null && waitProgressDialog.isShowing()){
			waitProgressDialog.dismiss();
		}
		
	}

	@Override
	public void onCheckChange(String s) {
		if(s=="1"){
			all.setText("取消全选");
			quanxuan="2";
		}
		if(s=="2"){
			all.setText("全选");
			quanxuan="1";
		}



	}

	@Override
	public void onBulletin(int code, String tile, String msg) {

		FutureTradeService.sendTradeCommissionQueryAsyn("", "", "0", "", "", "", "", "");
		Log.e("","监听到撤单信息,重新查询");
	}

	@Override
	public void onCancelMessage(int code, String msg) {
			 Message m = handler.obtainMessage();
			 m.obj = msg;
			 m.what=CANCELORDERTOSERVER;
			System.out.println("撤单之后发送handler");
			// Incremented before posting, so the handler sees the updated count.
			tanchubiaoji++;
			handler.sendMessage(m);
	}

	@Override
	public void onShow() {

		FutureTradeService
				.sendTradeCommissionQueryAsyn("", "", "0", "", "", "", "", "");
		waitProgressDialog = new ProgressDialog(context);
		waitProgressDialog.setMessage("读取撤单信息中...");
		waitProgressDialog.show();
		// Timeout of 1000 * 20 = 20000 ms; if the dialog is still showing by then, a timeout toast
		// appears and the dialog is dismissed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Dismissing makes isShowing false, which ends the loop.
				while (waitProgressDialog != null && waitProgressDialog.isShowing()) {
					Toast.makeText(context, "获取撤单信息超时", Toast.LENGTH_SHORT).show();
					waitProgressDialog.dismiss();
				}

			}
		}, 1000 * 20);

	}





}
