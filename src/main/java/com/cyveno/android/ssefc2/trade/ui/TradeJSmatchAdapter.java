/*
 * Builds one list row per TradeJSmatchEntity: getView inflates or reuses a row view, and initView
 * fills it from the entity. Status codes "1" to "11" are turned into labels. For buy-side rows
 * ("1"), some statuses also show the deal1/deal2 actions. Those actions send a next status, plus
 * an optional remark, through FutureTradeService.sendChangeJSstatusAsyn. The TextView fields are
 * shared by all rows and re-pointed on every bind, so the click listeners capture the entity
 * itself rather than reading those fields.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeJSmatchEntity;

import java.util.ArrayList;
import java.util.List;

public class TradeJSmatchAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount returns 0 when the one-argument constructor was used and
     * setItems has not been called yet.
     */
    private List<TradeJSmatchEntity> items = new ArrayList<TradeJSmatchEntity>();

    public TradeJSmatchAdapter(Context context){
        this.context=context;
    }

    public TradeJSmatchAdapter(Context context, List<TradeJSmatchEntity> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * These fields are overwritten on each initView call and hold only the row bound last; nothing
     * reads them after initView returns.
     */
    TextView ppdh;
    TextView htbm;
    TextView mm;
    TextView jysbm;
    TextView jysmc;
    TextView jsjg;
    TextView sts;
    TextView sl;
    TextView hk;
    TextView zt;
    TextView deal;
    TextView deal1;
    TextView deal2;
    TextView fptt;


    private void initView(View convertView, final TradeJSmatchEntity entity) {
        ppdh = (TextView) convertView.findViewById(R.id.ppdh);
        htbm = (TextView) convertView.findViewById(R.id.htbm);
        mm = (TextView) convertView.findViewById(R.id.mm);
        jysbm = (TextView) convertView.findViewById(R.id.jysbm);
        jysmc = (TextView) convertView.findViewById(R.id.jysmc);
        jsjg = (TextView) convertView.findViewById(R.id.jsjg);
        sts = (TextView) convertView.findViewById(R.id.sts);
        sl = (TextView) convertView.findViewById(R.id.sl);
        hk = (TextView) convertView.findViewById(R.id.hk);
        zt = (TextView) convertView.findViewById(R.id.zt);
        fptt = (TextView) convertView.findViewById(R.id.fptt);
        deal = (TextView) convertView.findViewById(R.id.deal);
        deal1 = (TextView) convertView.findViewById(R.id.deal1);
        deal2 = (TextView) convertView.findViewById(R.id.deal2);

        ppdh.setText(entity.match_no);
        htbm.setText(entity.contract_no);
        // A buyorsell of "1" shows the buy label; every other value shows the sell label.
        mm.setText(entity.buyorsell.equals("1") ? "买入" : "卖出");
        jysbm.setText(entity.cust_no);
        jysmc.setText(entity.cust_name);
        // The quantity is the integer csg_qtt divided by the contract's transfer coefficient, and
        // integer division truncates: 2500 / 1000 shows 2. A non-numeric csg_qtt leaves the
        // quantity blank.
        try {
            sl.setText(Integer.parseInt(entity.csg_qtt) / TradeFinanceHelper.getTrans_Cft(entity.contract_id) + "");
        } catch (NumberFormatException e) {
            sl.setText("");
        }
        String status = entity.status;
        // Row views are recycled, so all three action views are hidden first; otherwise a button
        // shown for an earlier entity would stay on this row. In the code shown, deal is never
        // made visible again.
        deal.setVisibility(View.GONE);
        deal1.setVisibility(View.GONE);
        deal2.setVisibility(View.GONE);
        // Only the buy side gets actions: status "2" shows one deal1 action, "3" shows deal1 and
        // deal2, and "5" or "7" show the inspection action. An unmapped code keeps the raw code as
        // the label, and "9" and "10" share one label.
        if (entity.buyorsell.equals("1")) {
            if (status.equals("1")) {
                status = "已匹配";
            } else if (status.equals("2")) {
                status = "已确认";
                deal1.setText("划款");
                deal1.setVisibility(View.VISIBLE);
            } else if (status.equals("3")) {
                status = "划款成功";
                deal1.setText("无异议");
                deal1.setVisibility(View.VISIBLE);
                deal2.setText("有异议");
                deal2.setVisibility(View.VISIBLE);
            } else if (status.equals("4")) {
                status = "物权转移成功";
            } else if (status.equals("5")) {
                status = "无异议";
                deal1.setText("验票");
                deal1.setVisibility(View.VISIBLE);
            } else if (status.equals("6")) {
                status = "异议处理中";
            } else if (status.equals("7")) {
                status = "异议处理完成";
                deal1.setText("验票");
                deal1.setVisibility(View.VISIBLE);
            } else if (status.equals("8")) {
                status = "验票成功";
            } else if (status.equals("9")) {
                status = "货款了结";
            } else if (status.equals("10")) {
                status = "货款了结";
            } else if (status.equals("11")) {
                status = "违约";
            }
            // When is_invoice is "0", the inspection action set for status "5" or "7" is hidden
            // again. The check reads deal1's text, which may be stale from a recycled row, but in
            // that case deal1 is already gone, so hiding it again changes nothing.
            if (entity.is_invoice.equals("0") && deal1.getText().toString().equals("验票"))
                deal1.setVisibility(View.GONE);
        } else {
            // The sell side uses the same labels but shows no actions; the three action views stay
            // hidden from the reset above.
            if (status.equals("1")) {
                status = "已匹配";
            } else if (status.equals("2")) {
                status = "已确认";
            } else if (status.equals("3")) {
                status = "划款成功";
            } else if (status.equals("4")) {
                status = "物权转移成功";
            } else if (status.equals("5")) {
                status = "无异议";
            } else if (status.equals("6")) {
                status = "异议处理中";
            } else if (status.equals("7")) {
                status = "异议处理完成";
            } else if (status.equals("8")) {
                status = "验票成功";
            } else if (status.equals("9")) {
                status = "货款了结";
            } else if (status.equals("10")) {
                status = "货款了结";
            } else if (status.equals("11")) {
                status = "违约";
            }
        }


        // entity.status is read at click time and moved one step forward: "2" becomes "3", "3"
        // becomes "5", and "5" or "7" becomes "8"; any other code is sent unchanged. The remark is
        // always empty. A new listener is set on every bind, so a recycled button acts on the
        // entity now shown.
        deal1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String status = entity.status;
                if (status.equals("2"))
                    status = "3";
                else if (status.equals("3")) status = "5";
                else if (status.equals("5") || status.equals("7")) status = "8";
                FutureTradeService.sendChangeJSstatusAsyn(entity.match_id, status, "");
            }
        });
        // Opens a dialog built from R.layout.yy. On confirm, blank text (after trimming) only
        // shows a prompt. Otherwise, if the entity is still at "3", it sends status "6" with the
        // entered text as the remark. The AlertDialog closes on either button, so blank input
        // means reopening the dialog.
        deal2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LayoutInflater factory = LayoutInflater.from(context);
                final View layout = factory.inflate(R.layout.yy, null);
                new AlertDialog.Builder(context)
                        .setView(layout)
                        .setPositiveButton("确 定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TextView text = (TextView) layout.findViewById(R.id.Content);
                                if (text.getText().toString().trim().equals(""))
                                    Toast.makeText(context, "请输入异议意见", 2000).show();
                                else if (entity.status.equals("3"))
                                    FutureTradeService.sendChangeJSstatusAsyn(entity.match_id, "6", text.getText().toString());
                            }
                        }).setNegativeButton("取 消", null).show();
            }
        });
        // Shows the label chosen above, or the raw status code when no branch matched.
        zt.setText(status);
        fptt.setText(entity.invoice_name);
        // A parse failure skips the remaining amount fields of this row. Those fields are
        // cleared first, so they stay blank rather than showing a previous entity's value.
        jsjg.setText("");
        sts.setText("");
        hk.setText("");
        // Dividing by 100.0 gives a double, so "12345" shows 123.45 and "100" shows 1.0. The
        // fields are set in order, so a bad agio_fee leaves jsjg filled and sts and hk blank.
        try {
            // 金额以分为单位，显示时除以100
            jsjg.setText(Integer.parseInt(entity.csg_price) / 100.0 + "");
            sts.setText(Integer.parseInt(entity.agio_fee) / 100.0 + "");
            hk.setText(Integer.parseInt(entity.payment) / 100.0 + "");
        } catch (Exception e) {
        }

    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the row id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when no recycled view is offered; a recycled view is fully
        // rebound by initView.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.js_match_query_items, null);
        final TradeJSmatchEntity mTradeJSmatchEntity = items.get(position);

        initView(convertView, mTradeJSmatchEntity);

        return convertView;
    }

    /**
     * Replaces the list reference only; the list view does not learn of the change from this
     * method.
     */
    public void setItems(List<TradeJSmatchEntity> items) {

        this.items = items;
    }
}
