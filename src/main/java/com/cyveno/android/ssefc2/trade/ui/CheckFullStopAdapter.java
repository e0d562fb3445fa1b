/*
 * Binds each stop-loss/take-profit order in the adapter's data to one row of the query item
 * layout, with a checkbox that lets the user pick an order. getView inflates a row or reuses one,
 * and initView fills its text fields and wires its click handlers. Every tap on a row goes through
 * its checkbox, so mSelectItem, the item's isSelected flag and the item-check listener all change
 * together before the list redraws. Prices are shown divided by 100, and status and validity codes
 * are turned into Chinese labels.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopInfo;

import java.util.ArrayList;
import java.util.Vector;

public class CheckFullStopAdapter extends MyBaseAdapter {

    /**
     * Holds every distinct row view this adapter has returned, each added once; recycled views are
     * not added again.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<>();

    /**
     * Holds the last item the user checked. A row is drawn checked only if it is this item and its
     * isSelected is true, so at most one row appears checked.
     */
    private CheckFullStopInfo mSelectItem;

    public CheckFullStopAdapter(Context context, Vector<CheckFullStopInfo> list_userType) {
        super(context);
        this.context = context;
        setData(list_userType);
    }

    private void initView(View convertView, final CheckFullStopInfo cfsInfo) {
        LinearLayout item_select_ll = ViewHolder.get(convertView, R.id.item_select_ll);
        item_select_ll.setVisibility(View.VISIBLE);
        final CheckBox item_select_cb = ViewHolder.get(convertView, R.id.item_select_cb);
        TextView item_order_no_tv = ViewHolder.get(convertView, R.id.item_order_no_tv);
        TextView item_contract_no_tv = ViewHolder.get(convertView, R.id.item_contract_no_tv);
        TextView item_buyorsell_tv = ViewHolder.get(convertView, R.id.item_buyorsell_tv);
        TextView item_add_time_tv = ViewHolder.get(convertView, R.id.item_add_time_tv);
        TextView item_stop_loss_price_tv = ViewHolder.get(convertView, R.id.item_stop_loss_price_tv);
        TextView item_stop_gain_price_tv = ViewHolder.get(convertView, R.id.item_stop_gain_price_tv);
        TextView item_order_qtt_tv = ViewHolder.get(convertView, R.id.item_order_qtt_tv);
        TextView item_activity_time_tv = ViewHolder.get(convertView, R.id.item_activity_time_tv);
        TextView item_validity_date_tv = ViewHolder.get(convertView, R.id.item_validity_date_tv);
        TextView item_order_status_tv = ViewHolder.get(convertView, R.id.item_order_status_tv);

        // Example: the user checks row A, then row B. mSelectItem becomes B, and A keeps
        // isSelected true but redraws unchecked because it no longer equals mSelectItem. The else
        // branch also clears the checked state a recycled row carries over from the row it showed
        // before.
        if (mSelectItem != null && cfsInfo.equals(mSelectItem)) {
            item_select_cb.setChecked(cfsInfo.isSelected);
        } else {
            item_select_cb.setChecked(false);
        }
        item_select_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap or performClick has already toggled the box, so isChecked is the new
                // state. Unchecking leaves mSelectItem unchanged; the row then draws unchecked
                // because its isSelected is now false.
                boolean check = item_select_cb.isChecked();
                if (check)
                    mSelectItem = cfsInfo;
                cfsInfo.isSelected = check;
                onItemCheckListener.itemCheck(cfsInfo);
                notifyDataSetChanged();
            }
        });
        // A tap anywhere on the row acts like a tap on the checkbox and runs the same listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_select_cb.performClick();
            }
        });

        item_order_no_tv.setText(cfsInfo.getOrderNo());
        item_contract_no_tv.setText(cfsInfo.getContractNo());
        // Code "1" shows the buy label and any other value shows the sell label.
        item_buyorsell_tv.setText(cfsInfo.getBuyorsell().equals("1") ? "买" : "卖");
        item_add_time_tv.setText(cfsInfo.getAddTime());
        // An empty or zero price shows "--". Any other price is divided by 100 and shown with two
        // decimals, so "12345" becomes "123.45".
        if (!cfsInfo.getStopLossPrice().equals("") && Double.parseDouble(cfsInfo.getStopLossPrice()) != 0.00) {
            item_stop_loss_price_tv.setText(String.format("%.2f", Double.parseDouble(cfsInfo.getStopLossPrice()) / 100));
        } else {
            item_stop_loss_price_tv.setText("--");
        }
        if (!cfsInfo.getStopGainPrice().equals("") && Double.parseDouble(cfsInfo.getStopGainPrice()) != 0.00) {
            item_stop_gain_price_tv.setText(String.format("%.2f", Double.parseDouble(cfsInfo.getStopGainPrice()) / 100));
        } else {
            item_stop_gain_price_tv.setText("--");
        }
        item_order_qtt_tv.setText(cfsInfo.getOrderqtt());
        item_activity_time_tv.setText(cfsInfo.getActivity_time().equals("") ? "--" : cfsInfo.getActivity_time());

        // Status 1 shows not triggered, 2 triggered and 9 deleted; any other code is shown as
        // received.
        if ("1".equals(cfsInfo.getOrderStatus())) {
            item_order_status_tv.setText("未触发");
        } else if ("2".equals(cfsInfo.getOrderStatus())) {
            item_order_status_tv.setText("已触发");
        } else if ("9".equals(cfsInfo.getOrderStatus())) {
            item_order_status_tv.setText("删除");
        } else {
            item_order_status_tv.setText(cfsInfo.getOrderStatus());
        }

        // Validity 0 means permanent and 1 means same day. Other values are parsed with
        // dateFormat1 and printed again with dateFormat; if parsing fails, the stack trace is
        // printed and the field keeps its previous text.
        if ("0".equals(cfsInfo.getValidityDate())) {
            item_validity_date_tv.setText("永久");
        } else if ("1".equals(cfsInfo.getValidityDate())) {
            item_validity_date_tv.setText("当日");
        } else {
            try {
                item_validity_date_tv.setText(dateFormat.format(dateFormat1.parse(cfsInfo.getValidityDate())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_checkfullstop_query_item, null);
        CheckFullStopInfo cfsInfo = (CheckFullStopInfo) getData().get(pos);
        initView(convertView, cfsInfo);
        if (!mArrayListMovable.contains(convertView))
        	mArrayListMovable.add(convertView);
        return convertView;
    }

}
