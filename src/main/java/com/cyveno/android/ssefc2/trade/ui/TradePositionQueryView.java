/*
 * Shows the trader's booking positions in a scrolling table and, when a row is tapped, replaces it
 * with a second table of that position's booking details. Queries go out through
 * FutureTradeService, their results land in the shared FutureTradeData store, and they come back
 * through the two listener callbacks. Those callbacks only post a code to the handler, which
 * rebinds and refreshes the adapters. Tapping the first header column toggles ascending and
 * descending sort, pulling down reissues the position query, and the back image rebuilds the whole
 * layout from setupViews.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBookingDetailListener;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBookingListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBooking;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBookingDetail;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.Vector;

public class TradePositionQueryView extends TradeBaseView implements
		IFutureTradeBookingListener, IFutureTradeBookingDetailListener {
	
	private TextView titleName;
	private ImageView faihui;
	
	private SubVolumeAdapter sa;
	private SubVolumeDetailAdapter subVolumeDetailAdapter;
	private Dialog dialog;
	private ScrollListView scrollListView;
	private ScrollListView subDetailListView;
	
	/**
	 * Column view lists, each shared between an adapter and its ScrollListView: the first for the
	 * position table, the second for the detail table.
	 */
	ArrayList<View> mArrayListMovable=new ArrayList<View>();
	ArrayList<View> mArrayDetailListMovable=new ArrayList<View>();
	private View subDetailView;
	
	/**
	 * 排序方向: 0 升序, 1 降序
	 */
	private final int UP = 0;
	private final int DOWN = 1;
	/**
	 * The direction the next header click applies. It flips after each click, so the first click
	 * sorts ascending and the second sorts descending.
	 */
	private int sortFlag = UP;
	
	private TextView loadTextView = null;
	private ProgressBar loadpProgressBar = null; 
	private int maxCount = 10;
	private int pageLength = 10;
	private int count = 0;
	private TextView loadnexTextView = null;
	private ProgressDialog waitProgressDialog = null;
	private Context context;
	
	/**
	 * Message codes for the handler. The callbacks and click listeners never touch the adapters
	 * themselves; they send one of these codes instead.
	 */
	private static final int DIALOGREFSH=6;
	private static final int SHOWDIALOG=5;
	private static final int REFSH=1;
	private static final int SORTUP=2;
	private static final int SORTDOWN=3;
	private static final int DATAREADY=4;
	private static final int FAIL=7;
	
	/**
	 * Builds the layout first, then registers for both FutureTradeService result callbacks. The
	 * wait dialog is created last; the listeners set up in setupViews only use it once they fire.
	 */
	public TradePositionQueryView(Context context) {
		super(context);
		this.context=context;
		setupViews();
		
		FutureTradeService.addFutureTradeBookingListener(this);
		FutureTradeService.addFutureTradeBookingDetailListener(this);
		waitProgressDialog=new ProgressDialog(context);
	}
	public TradePositionQueryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		setupViews();
		
		FutureTradeService.addFutureTradeBookingListener(this);
		FutureTradeService.addFutureTradeBookingDetailListener(this);
		waitProgressDialog=new ProgressDialog(context);
	}
	
	/**
	 * Inflates the position table and the detail view, then wires the sort, pull-to-refresh,
	 * row-click and back handlers. It reassigns every view and adapter field, so calling it again
	 * gives a fresh layout bound to the current booking list.
	 */
	private void setupViews() {
		LayoutInflater li = LayoutInflater.from(context);
		View view = li.inflate(R.layout.subvolume_query_view, null);
		addView(view);
		scrollListView = (ScrollListView) this.findViewById(R.id.subVolumeScrollListView);
		
		String[] titleText = new String[] {"合约代码", "交易商编码", "买/卖", "定金持仓",  
				"定金可转","仓单持仓", "仓单可转", "融货量", "占用保证金", "订货均价","浮动盈亏"};
		
		// The adapter starts from whatever booking list FutureTradeData holds right now; REFSH
		// rebinds it later.
		Vector<FutureTradeBooking> bl = FutureTradeData.getFutureTradeDataInstance().getFutureTradeBookingList();
		sa = new SubVolumeAdapter(context,mArrayListMovable,bl);
		scrollListView.setMovableHead(titleText);
		scrollListView.setMovabaleView(mArrayListMovable);
		scrollListView.initView();
		loadnexTextView = scrollListView.loadMoreTextView;
		loadnexTextView.setVisibility(View.GONE);
		
		scrollListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bigbg));
		scrollListView.setScrollListViewAdapter(sa);
		
		// Only the first header column (index 0) sorts, by contract number.
		scrollListView.getMoveTextViewById(0).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (sortFlag == UP) {
					handler.sendEmptyMessage(SORTUP);
					Toast.makeText(context, "按合同号升序排列", Toast.LENGTH_SHORT).show();
					sortFlag = DOWN;
				} else {
					handler.sendEmptyMessage(SORTDOWN);
					Toast.makeText(context, "按合同号降序排列", Toast.LENGTH_SHORT).show();
					sortFlag = UP;
				} 
			}
		});
		
		/**
		 * 设置下拉刷新
		 */
		scrollListView.setonRefreshListener(new MyListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The query runs off the UI thread, and the returned text is not used. In this
                // class the refresh indicator is cleared only by REFSH, which
                // onFutureTradeBookingReady sends.
                new AsyncTask<String, String, String>() {
                    @Override
                    protected String doInBackground(String... urls) {
                        try {
                           
            				FutureTradeService.sendSubVolumeQuery("","","");
						} catch (Exception e) {
							e.printStackTrace();
						}
                        return "刷新成功！";
                    }
                }.execute();
            }
        });
		
		/** 设置item点击事件 */
		scrollListView.setOnItemClickedListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			    String contractId = ((TextView) view.findViewById(R.id.sub_contractId)).getText().toString();
			    // The adapter index is one less than the list position, so the row at position 1
			    // reads adapter item 0.
			    FutureTradeBooking ft = (FutureTradeBooking) sa.getItem(position-1);
			    titleName.setText(ft.getContractNo()+"持仓明细");
			    waitProgressDialog.setMessage("读取"+getResources().getString(R.string.contract)+contractId+"持仓明细中...");
			    waitProgressDialog.show();
			    // The details come back through onFutureTradeBookingDetailReady.
			    FutureTradeService.sendTradeWeiJsItemAsyn("", ft.getContractID(), ft.getBuyorSell());
			}
		});
		
		//订货明细界面
		subDetailView = li.inflate(R.layout.subvolume_detail_query_view, null);
		titleName = (TextView) subDetailView.findViewById(R.id.chicangmx_title);
		faihui = (ImageView) subDetailView.findViewById(R.id.chicang_faihui);

		subDetailListView = (ScrollListView) subDetailView.findViewById(R.id.sub_detail_listView);
		subDetailListView.FLAG="TradePositionQueryView";
		String[] detailTitleText = new String[] {"合约代码", "交易商编码", "买/卖", "成交价格", 
				"定金成交数","仓单成交数", "融仓数量", "融订数量", "成交时间"};
		// The detail adapter starts empty; SHOWDIALOG and DIALOGREFSH load the stored details
		// later.
		Vector<FutureTradeBookingDetail> fivList = new Vector<FutureTradeBookingDetail>();
		subVolumeDetailAdapter = new SubVolumeDetailAdapter(context,mArrayDetailListMovable,fivList);
		subVolumeDetailAdapter.setDetailList(fivList);
		subDetailListView.setMovableHead(detailTitleText);
		subDetailListView.setMovabaleView(mArrayDetailListMovable);
		subDetailListView.initView();
		loadnexTextView = subDetailListView.loadMoreTextView;
		loadnexTextView.setVisibility(View.GONE);
		
		subDetailListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bigbg));
		subDetailListView.setScrollListViewAdapter(subVolumeDetailAdapter);
		
		// Wraps subDetailView with a close button. In this class only its title is set later, in
		// SHOWDIALOG, because the details are shown by swapping subDetailView into this layout.
		dialog = new AlertDialog.Builder(context)
		.setNegativeButton("关闭",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				}).setView(subDetailView)
		.setIcon(R.drawable.icon).create();

		// Back from the details: removes every child and rebuilds both tables from scratch,
		// rereading the booking list from FutureTradeData.
		faihui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeAllViews();
				setupViews();
			}
		});
	}
	
	/**
	 * Requests positions asynchronously and shows the wait dialog. If the dialog is still open 20
	 * seconds later, a timeout toast appears and the dialog is dismissed. A reply dismisses it
	 * earlier, in onFutureTradeBookingReady.
	 */
	@Override
	public void onShow() {
		FutureTradeService.sendSubVolumeQueryAsyn("", "", "");
		waitProgressDialog.setMessage("读取订货信息中...");
		waitProgressDialog.show();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				while (waitProgressDialog.isShowing()) {
					Toast.makeText(context, "获取 订货信息超时", Toast.LENGTH_SHORT).show();
					waitProgressDialog.dismiss();
				}
			}
		}, 20000);
	}

	/**
	 * Dismisses the wait dialog and passes id on to the handler under the key contractId. For
	 * requestId 3 it is shown as error text; otherwise it becomes the detail title or only
	 * triggers a reload.
	 */
	@Override
	public void onFutureTradeBookingDetailReady(int requestId, String id) {
		
		waitProgressDialog.dismiss();
		// 3 表示查询失败, id 为错误信息
		if (requestId == 3) {
			Bundle b = new Bundle();
			b.putString("contractId", id);
			Message ms = new Message();
			ms.setData(b);
			ms.what = FAIL;
			handler.sendMessage(ms);
		} else if (subDetailView.isShown()) {
			Bundle b = new Bundle();
			b.putString("contractId", id);
			Message ms = new Message();
			ms.setData(b);
			ms.what = DIALOGREFSH;
			handler.sendMessage(ms);
		} else {
			Bundle b = new Bundle();
			b.putString("contractId", id);
			Message ms = new Message();
			ms.setData(b);
			ms.what = SHOWDIALOG;
			handler.sendMessage(ms);
		}
	}
	/**
	 * Every booking reply, whatever its requestId, dismisses the wait dialog and sends REFSH.
	 */
	@Override
	public void onFutureTradeBookingReady(int requestId, String contractId) {
		waitProgressDialog.dismiss();
		handler.sendEmptyMessage(REFSH);
	}

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * this view; all adapter updates run here.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REFSH:
				// Rebinds the adapter to the store's current list, replacing whatever list SORTUP
				// or SORTDOWN set, then ends the pull-to-refresh state.
				sa.setBookingList(FutureTradeData.getFutureTradeDataInstance().getFutureTradeBookingList());
				sa.notifyDataSetChanged();
				scrollListView.onRefreshComplete();
				break;
			case SORTUP :
				Vector<FutureTradeBooking> bookingList1 = FutureTradeData.getFutureTradeDataInstance().getFutureTradeBookingList();
				// Each sort starts again from the store's list, so the order reflects the latest
				// reply.
				Vector<FutureTradeBooking> booking1 = FutureTradeService.futureTradeBookingSort(bookingList1, "Up");
				sa.setBookingList(booking1);
				sa.notifyDataSetChanged();
				break;
			case SORTDOWN :
				Vector<FutureTradeBooking> bookingList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeBookingList();
				Vector<FutureTradeBooking> booking = FutureTradeService.futureTradeBookingSort(bookingList, "Down");
				sa.setBookingList(booking);
				sa.notifyDataSetChanged();
				break;
			case SHOWDIALOG :
				Bundle b = msg.getData();
				String contractId = b.getString("contractId");
				dialog.setTitle(contractId + "订货明细");
				// The service keeps the last details under one key, whatever their contract.
				Vector<FutureTradeBookingDetail> subDetailList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeBookingDetailMap().get("bookingDetailList");
				subVolumeDetailAdapter.setDetailList(subDetailList);
				subVolumeDetailAdapter.notifyDataSetChanged();
				// The position table is removed and the detail view takes its place; the back
				// image brings the table back through setupViews.
				removeAllViews();
				addView(subDetailView);
				break;
			case FAIL :
				Bundle b1 = msg.getData();
				String id = b1.getString("contractId");
				// For FAIL the contractId key holds the error message from the callback, not a
				// contract id.
				Toast.makeText(context, id, 1000).show();
				break;
			case DIALOGREFSH :
				Bundle b2 = msg.getData();
				String id1 = b2.getString("contractId");
				// The same reload as SHOWDIALOG, but the title and layout stay as they are.
				Vector<FutureTradeBookingDetail> subDetailList1 = FutureTradeData.getFutureTradeDataInstance().getFutureTradeBookingDetailMap().get("bookingDetailList");
				subVolumeDetailAdapter.setDetailList(subDetailList1);
				subVolumeDetailAdapter.notifyDataSetChanged();
			}
		}
	};
}
