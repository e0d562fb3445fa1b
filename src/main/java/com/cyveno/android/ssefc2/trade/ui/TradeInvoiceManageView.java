/*
 * Shows the account's invoice list inside a ScrollListView. Construction builds the views and
 * adapter, registers as invoice listener and sends the asynchronous query, with a progress dialog
 * shown while it waits. onInvoiceReady takes the list from FutureTradeData and posts INVOICEREADY.
 * The handler then runs initialData, which copies up to maxCount records into mTempItems and has
 * sort refill Items in reverse order. Items is the very list the adapter was built with, so the
 * adapter redraws from it after notifyDataSetChanged.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeInvoiceListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeInvoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class TradeInvoiceManageView extends TradeBaseView implements IFutureTradeInvoiceListener {
    /**
     * Full result list; its reference is replaced by whatever FutureTradeData returns on each
     * reply.
     */
    private Vector<FutureTradeInvoice> mItems = new Vector<FutureTradeInvoice>();
    /**
     * Records chosen for display, in received order before reversal.
     */
    private Vector<FutureTradeInvoice> mTempItems = new Vector<FutureTradeInvoice>();
    /**
     * Given to the adapter in setupViews and only cleared and refilled in place by sort, so the
     * adapter's reference stays current.
     */
    private List<FutureTradeInvoice> Items = new ArrayList<FutureTradeInvoice>();

    private static final int REFSH = 1;
    private static final int VISIBLE = 2;

    private static final int INVOICEREADY = 4;
    private static final int LOADDATA = 5;

    private TradeInvoiceAdapter adapter;
    private com.cyveno.android.ssefc2.Hscroll.ScrollListView scrollListView;

    /**
     * Cap on records copied by initialData; pageLength is the step for loadMoreData, and count
     * tracks how many records sit in mTempItems.
     */
    private int maxCount = 99999;
    private int pageLength = 10;
    private int count = 0;


    ProgressDialog waitProgressDialog = null;


    /**
     * Created without a Looper, so it delivers on the thread that builds this view, and all
     * adapter updates go through it. REFSH and INVOICEREADY both rebuild the list, while VISIBLE
     * does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFSH:
                    initialData();
                    break;
                case VISIBLE:
                    break;
                case INVOICEREADY:
                    initialData();
                    break;
                case LOADDATA:
                    loadMoreData();
                    int ia = adapter.getCount();
                    int isize = mItems.size();
                    // Reports count after loading, e.g. 15 when five more of fifteen records were
                    // added to ten.
                    Toast.makeText(context,"数据的数目" + count, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    Context context;

    /**
     * The order matters. setupViews must create the adapter before onShow, and the listener is
     * registered before the request is sent, so a quick reply is not missed.
     */
    public TradeInvoiceManageView(Context context) {
        super(context);
        this.context = context;
        waitProgressDialog = new ProgressDialog(context);
        setupViews();
        FutureTradeService.addFutureTradeInvoiceListener(this);
        onShow();
    }

    private void initialData() {

        if (mTempItems.size() > 0) {
            mTempItems.clear();
        }

        // count restarts at zero because the loops below recount every copied record.
        count = 0;

        // Copies min(size, maxCount) records in order: with 12 records all 12 are copied and count
        // ends at 12.
        if (mItems.size() > maxCount) {
            for (int i = 0; i < maxCount; i++) {
                mTempItems.add(mItems.get(i));
                count++;
            }
        } else {
            for (int i = 0; i < mItems.size(); i++) {
                mTempItems.add(mItems.get(i));
                count++;
            }
        }
        sort();
        // Passes the same Items instance the adapter already holds.
        adapter.setmItems(Items);

        //向适配器发送适配命令
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends up to pageLength records starting at the adapter's row count. With 10 rows shown,
     * count 10 and 15 records, i runs 10 to 19 and records 10 to 14 are added, leaving count at
     * 15. Only mTempItems grows here; Items and the adapter are rebuilt only through initialData.
     */
    private void loadMoreData() {

        int currentCount = adapter.getCount();

        for (int i = currentCount; i < currentCount + pageLength; i++) {
            if (count < mItems.size()) {
                mTempItems.add(mItems.get(i));
                count++;
            }
        }
    }

    private void setupViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.trade_invoice_manage, null);
        addView(view);

        scrollListView = (com.cyveno.android.ssefc2.Hscroll.ScrollListView) view.findViewById(R.id.invoiceManageScrollListView);
        scrollListView.FLAG = "TradeFaPiaoGLView";
        // 表头名称
        String[] ss = { "发票号", "交收单号", "交收总量", "交收均价", "交收总额","品种","品牌/等级","交收地/仓库","买/卖","交收量","交收价","交收金额","开票日期"};

        // Items is handed over empty here and filled later by sort.
        adapter = new TradeInvoiceAdapter(context,Items);
        scrollListView.initView(R.layout.invoice_management_view_items,adapter);
    }

    /**
     * Rebuilds Items from mTempItems and reverses it, so [A, B, C] shows as C, B, A.
     */
    private void sort(){
        Items.clear();
        for (FutureTradeInvoice item : mTempItems) {
            Items.add(item);
        }
        // 倒序显示
        Collections.reverse(Items);
    }

    @Override
    public void onInvoiceReady(int warnid, String info) {
        System.out.println("-------------onInvoiceReady----------------");
        // The dialog is dismissed here directly, while the list rebuild is posted to the handler.
        waitProgressDialog.dismiss();
        mItems = FutureTradeData.getFutureTradeDataInstance().getFutureTradeInvoiceList();

        handler.sendEmptyMessage(INVOICEREADY);
    }

    @Override
    public void onShow() {
        System.out.println("--------onShow-111-------");
        // Seven empty strings are sent as the query arguments; the dialog is shown after the send
        // and closed by onInvoiceReady.
        FutureTradeService.sendTradeInvoiceManageAsyn("","","","","","","");
        System.out.println("--------onShow-222-------");
        waitProgressDialog.setMessage("读取发票信息中");
        waitProgressDialog.show();
    }
}
