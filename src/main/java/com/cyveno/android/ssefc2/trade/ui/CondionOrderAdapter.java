/*
 * Adapter that fills each row of a conditional-order list from a ConditonOrderInfo. It turns the
 * order's code fields into display text and shows prices stored in hundredths as two-decimal
 * values. It keeps a single selection through mSelectItem: a row's checkbox shows checked only for
 * the item checked last. Each click updates the item, reports it to onItemCheckListener and
 * redraws all rows, so any other row clears. Each row view it returns is also collected once in
 * mArrayListMovable.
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
import com.cyveno.android.ssefc2.trade.mode.ConditonOrderInfo;
import com.cyveno.android.ssefc2.utils.DateUtil;

import java.util.ArrayList;
import java.util.Vector;

public class CondionOrderAdapter extends MyBaseAdapter {

    private ListView listView;
    /**
     * Every distinct row view returned by getView, each added once.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();

    public CondionOrderAdapter(Context context, Vector<ConditonOrderInfo> data) {
        super(context);
        this.context = context;
        setData(data);

    }

    /**
     * Item most recently checked. Unchecking it clears only its isSelected flag, which is enough
     * to show it as unchecked.
     */
    private ConditonOrderInfo mSelectItem;

    /**
     * 初始化列表界面
     */
    private void initView(View view, final ConditonOrderInfo cfsInfo) {

        ((LinearLayout) ViewHolder.get(view, R.id.item_select_ll)).setVisibility(View.VISIBLE);
        final CheckBox item_select_cb = ViewHolder.get(view, R.id.item_select_cb);

        TextView item_order_no_tv = ViewHolder.get(view, R.id.item_order_no_tv);
        TextView item_contract_no_tv = ViewHolder.get(view, R.id.item_contract_no_tv);
        TextView item_buyorsell_tv = ViewHolder.get(view, R.id.item_buyorsell_tv);
        TextView item_offset_tv = ViewHolder.get(view, R.id.item_offset_tv);
        TextView item_add_time_tv = ViewHolder.get(view, R.id.item_add_time_tv);
        TextView item_condition_tv = ViewHolder.get(view, R.id.item_condition_tv);
        TextView item_condition_time_tv = ViewHolder.get(view, R.id.item_condition_time_tv);
        TextView item_order_price_tv = ViewHolder.get(view, R.id.item_order_price_tv);
        TextView item_float_price_tv = ViewHolder.get(view, R.id.item_float_price_tv);
        TextView item_order_qtt_tv = ViewHolder.get(view, R.id.item_order_qtt_tv);
        TextView item_validity_date_tv = ViewHolder.get(view, R.id.item_validity_date_tv);
        TextView item_order_status_tv = ViewHolder.get(view, R.id.item_order_status_tv);


        // 选中状态
        if (null != mSelectItem && cfsInfo.equals(mSelectItem)) {
            item_select_cb.setChecked(cfsInfo.isSelected);
        } else {
            item_select_cb.setChecked(false);
        }
        item_select_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = item_select_cb.isChecked();
                if (isCheck) {
                    mSelectItem = cfsInfo;
                }
                cfsInfo.isSelected = isCheck;
                // Fires for both checking and unchecking; the redraw that follows unchecks any row
                // other than mSelectItem.
                onItemCheckListener.itemCheck(cfsInfo);
                notifyDataSetChanged();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row toggles the checkbox and runs its click listener, so
                // row taps and checkbox taps behave the same.
                item_select_cb.performClick();
            }
        });

        item_order_no_tv.setText(cfsInfo.getCo_no());
        item_contract_no_tv.setText(cfsInfo.getContract_no());
        // Code "1" shows buy; any other value shows sell.
        item_buyorsell_tv.setText(cfsInfo.getBuyorsell().equals("1") ? "买入" : "卖出");
        // Offset code 1 is open and 2 is close-today; any other value shows close.
        if (cfsInfo.getOffset_flag().equals("1")) {
            item_offset_tv.setText("开仓");
        } else if (cfsInfo.getOffset_flag().equals("2")) {
            item_offset_tv.setText("平今");
        } else {
            item_offset_tv.setText("平仓");
        }

        item_add_time_tv.setText(cfsInfo.getAdd_time());
        String comparePrice = "";
        if (cfsInfo.getCompare_price_type().equals("1")) {
            comparePrice = "最新价";
        } else {
            comparePrice = "对手价";
        }
        String compareFlag = "";
        if (cfsInfo.getCompare_flag().equals("1")) {
            compareFlag = "\ufe64";
        } else if (cfsInfo.getCompare_flag().equals("2")) {
            compareFlag = "≦";
        } else if (cfsInfo.getCompare_flag().equals("3")) {
            compareFlag = "=";
        } else if (cfsInfo.getCompare_flag().equals("4")) {
            compareFlag = "≧";
        } else {
            compareFlag = "\ufe65";
        }
        // Condition type 3 fires at the open. Type 2 fires at a time of day given as HHmmss and
        // shown as HH:mm:ss. Any other type compares a price, using the symbol chosen above from
        // compare_flag codes 1 to 4 or any other value.
        if (cfsInfo.getCondition_type().equals("3")) {
            item_condition_tv.setText("开盘时触发");
        } else if (cfsInfo.getCondition_type().equals("2")) {
            item_condition_tv.setText("当时间到达" + DateUtil.StringToString(cfsInfo.getCompare_value(), "HHmmss", "HH:mm:ss") + "时触发");
        } else {
            // The compare value is in hundredths, so "123456" is shown as 1234.56. A non-numeric
            // value makes parseDouble throw NumberFormatException out of getView.
            item_condition_tv.setText("当" + comparePrice + compareFlag+String.format("%.2f", (Double.parseDouble(cfsInfo.getCompare_value()) / 100))+ "时触发");
        }
        item_condition_time_tv.setText(cfsInfo.getActivity_time().equals("") ? "--" : cfsInfo.getActivity_time());
        // Only order type 1 carries its own price, again in hundredths. Types 2 and 3 show the
        // latest or the market price, and any other type shows the counterparty price.
        if (cfsInfo.getOrder_type().equals("1")) {
            item_order_price_tv.setText(String.format("%.2f", Double.parseDouble(cfsInfo.getOrder_price()) / 100));
        } else if (cfsInfo.getOrder_type().equals("2")) {
            item_order_price_tv.setText("最新价");
        } else if (cfsInfo.getOrder_type().equals("3")) {
            item_order_price_tv.setText("市场价");
        } else {
            item_order_price_tv.setText("对手价");
        }
        item_float_price_tv.setText(cfsInfo.getFloat_price());
        item_order_qtt_tv.setText(cfsInfo.getOrder_qtt());

        if("1".equals(cfsInfo.getStatus())){
            item_order_status_tv.setText("未触发");
        }else if("9".equals(cfsInfo.getStatus())){
            item_order_status_tv.setText("删除");
        }else{
            item_order_status_tv.setText("已触发");
        }

        // Validity 0 means permanent and 1 means the current day. Any other value is parsed as a
        // date with dateFormat1 and shown with dateFormat. If parsing fails, the stack trace is
        // printed and the field keeps whatever text the recycled view already had.
        if ("0".equals(cfsInfo.getValid_date())) {
            item_validity_date_tv.setText("永久");
        } else if ("1".equals(cfsInfo.getValid_date())) {
            item_validity_date_tv.setText("当日");
        } else {
            try {
                item_validity_date_tv.setText(dateFormat.format(dateFormat1.parse(cfsInfo.getValid_date())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        listView = (ListView) parent;

        // Inflates a row only when no recycled view is offered; otherwise initView refills the old
        // view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_condition_item, null);
        }

        initView(convertView, (ConditonOrderInfo) getData().get(position));

        if (!mArrayListMovable.contains(convertView))
        	mArrayListMovable.add(convertView);
        return convertView;
    }

}
