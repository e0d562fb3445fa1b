/*
 * Binds each automatic stop-loss/take-profit order to one row of the automatic item layout and
 * lets the user pick a single order through the row checkbox. getView inflates a row or reuses one
 * and records the parent list, and initView fills the fields and wires the clicks. A tap updates
 * mSelectItem and the item's isSelected flag, tells the item-check listener, and redraws the list
 * so only the chosen row shows checked. Unlike the query list, prices are shown as received and
 * only statuses 1 and 9 get labels.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopAutoMaticInfo;

import java.util.ArrayList;
import java.util.Vector;

public class CheckFullStopAutoMaticAdapter extends MyBaseAdapter {

    /**
     * Holds every distinct row view returned by getView, each added once even when the list
     * recycles it.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<>();

    private ListView listView;

    /**
     * Holds the last item checked. A row is drawn checked only when it equals this item and its
     * isSelected is true.
     */
    private CheckFullStopAutoMaticInfo mSelectItem;

    public CheckFullStopAutoMaticAdapter(Context context, Vector<CheckFullStopAutoMaticInfo> list_userType) {
        super(context);
        this.context = context;
        setData(list_userType);
    }

    private void initView(View convertView, final CheckFullStopAutoMaticInfo cfsInfo) {
        LinearLayout item_select_ll = ViewHolder.get(convertView, R.id.item_select_ll);
        item_select_ll.setVisibility(View.VISIBLE);
        final CheckBox item_select_cb = ViewHolder.get(convertView, R.id.item_select_cb);
        TextView item_order_no_tv = ViewHolder.get(convertView, R.id.item_order_no_tv);
        TextView item_buyorsell_tv = ViewHolder.get(convertView, R.id.item_buyorsell_tv);
        TextView item_add_time_tv = ViewHolder.get(convertView, R.id.item_add_time_tv);
        TextView item_stop_loss_price_tv = ViewHolder.get(convertView, R.id.item_stop_loss_price_tv);
        TextView item_stop_gain_price_tv = ViewHolder.get(convertView, R.id.item_stop_gain_price_tv);
        TextView item_validity_date_tv = ViewHolder.get(convertView, R.id.item_validity_date_tv);
        TextView item_order_status_tv = ViewHolder.get(convertView, R.id.item_order_status_tv);

        // If the user checks A and then B, A still has isSelected true but draws unchecked because
        // mSelectItem is now B. The else branch also resets a recycled row's checkbox.
        if (mSelectItem != null && cfsInfo.equals(mSelectItem)) {
            item_select_cb.setChecked(cfsInfo.isSelected);
        } else {
            item_select_cb.setChecked(false);
        }
        item_select_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the toggled state. Unchecking leaves mSelectItem
                // unchanged, and the row then draws unchecked because isSelected is false.
                boolean check = item_select_cb.isChecked();
                if (check)
                    mSelectItem = cfsInfo;
                cfsInfo.isSelected = check;
                onItemCheckListener.itemCheck(cfsInfo);
                notifyDataSetChanged();
            }
        });
        // A tap on the row body is forwarded to the checkbox, so both paths share one selection
        // logic.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_select_cb.performClick();
            }
        });

        // The order-number field of this layout shows the contract number.
        item_order_no_tv.setText(cfsInfo.getContractNo());
        item_buyorsell_tv.setText(cfsInfo.getBuyorsell().equals("1") ? "买" : "卖");
        item_add_time_tv.setText(cfsInfo.getAddTime());
        // An empty or zero price shows "--". Any other price is shown without scaling, so "12.5"
        // stays "12.5".
        if (!cfsInfo.getStopLossPrice().equals("") && Double.parseDouble(cfsInfo.getStopLossPrice()) != 0.00) {
            item_stop_loss_price_tv.setText(cfsInfo.getStopLossPrice());
        } else {
            item_stop_loss_price_tv.setText("--");
        }
        if (!cfsInfo.getStopGainPrice().equals("") && Double.parseDouble(cfsInfo.getStopGainPrice()) != 0.00) {
            item_stop_gain_price_tv.setText(cfsInfo.getStopGainPrice());
        } else {
            item_stop_gain_price_tv.setText("--");
        }

        // Status 1 shows valid and 9 deleted; any other code is shown as received.
        if ("1".equals(cfsInfo.getOrderStatus())) {
            item_order_status_tv.setText("有效");
        } else if ("9".equals(cfsInfo.getOrderStatus())) {
            item_order_status_tv.setText("删除");
        } else {
            item_order_status_tv.setText(cfsInfo.getOrderStatus());
        }

        // Validity 0 means permanent and 1 means same day. Other values are parsed with
        // dateFormat1 and printed with dateFormat; on a parse failure the field keeps its previous
        // text.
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
        listView = (ListView) parent;
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_checkfullstop_automatic_item, null);
        CheckFullStopAutoMaticInfo cfsInfo = (CheckFullStopAutoMaticInfo) getData().get(pos);
        initView(convertView, cfsInfo);
        if (!mArrayListMovable.contains(convertView))
        	mArrayListMovable.add(convertView);
        return convertView;
    }

}
