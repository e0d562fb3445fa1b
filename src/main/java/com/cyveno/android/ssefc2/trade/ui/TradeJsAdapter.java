/*
 * Shows delivery orders (FutureTradeJsQuery) with a selection checkbox per row. Each getView
 * reloads the contract list from the FutureTradeData singleton and finds the item's contract. If
 * none matches, it returns an empty placeholder view; otherwise it binds the row. The checkbox
 * writes its state into the matching item's checked field, found by order number, so callers read
 * the selections through getJsList. Every distinct row view bound is also collected once in
 * mArrayListMovable.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;

import java.util.ArrayList;
import java.util.Vector;

public class TradeJsAdapter extends BaseAdapter {

    Context context;
    Vector<FutureTradeContract> contractList;
    ArrayList<FutureTradeJsQuery> jsList = new ArrayList<FutureTradeJsQuery>();
    /**
     * Public and only ever appended to here; a recycled row view is added only the first time it
     * is seen.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();

    public TradeJsAdapter(ArrayList<FutureTradeJsQuery> mlist, Context context) {
        super();
        this.jsList = mlist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return jsList.size();

    }

    @Override
    public Object getItem(int position) {
        return jsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void getView(final FutureTradeJsQuery jsg, FutureTradeContract contract, View convertView) {
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkBox);
        cb.setVisibility(View.VISIBLE);
        // 先更新标签，复用视图时旧监听器据此定位到当前条目
        cb.setTag(jsg.getOrder_no());
        // setChecked runs before the new listener is set, so it may fire the previous listener.
        // Because the tag was already updated, that listener writes this same value into the
        // current item, not the old one.
        cb.setChecked(jsg.checked);
        // When the order quantity equals the cancelled quantity, the checkbox is hidden, but its
        // checked state and listener are still bound.
        if (jsg.getOrder_qtt() == jsg.getCancel_qtt()) {

            cb.setVisibility(View.GONE);

        }
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String jyspch = (String) buttonView.getTag();
                // Linear search by order number; only the first item with a matching order number
                // is updated.
                for (FutureTradeJsQuery fit : jsList) {
                    if (jyspch.equals(fit.getOrder_no())) {
                        fit.checked = isChecked;
                        break;
                    }
                }
            }

        });

        TextView orderno = (TextView) convertView.findViewById(R.id.baodanhao);
        orderno.setText(jsg.getOrder_no());
        TextView js_OrderTime = (TextView) convertView.findViewById(R.id.weituo_time);
        js_OrderTime.setText(jsg.getOrder_time());

        TextView js_ContractNo = (TextView) convertView.findViewById(R.id.heyue_code);
        js_ContractNo.setText(jsg.getContract_no());
        TextView js_OffsetFlag = (TextView) convertView.findViewById(R.id.jh_sh);
        js_OffsetFlag.setText(jsg.getBuyorsell().equals("1") ? "收货" : "交货");
        TextView js_OrderQtt = (TextView) convertView.findViewById(R.id.shenbao_number);

        // The cast applies to getOrder_qtt() before the division, and integer division truncates:
        // 3500 with a coefficient of 1000 shows 3.
        js_OrderQtt.setText((int) jsg.getOrder_qtt() / TradeFinanceHelper.getTrans_Cft(jsg.contract_id) + "");// 数量绑定委托数
        TextView js_CancelQtt = (TextView) convertView.findViewById(R.id.chedan_number);
        js_CancelQtt.setText((int) jsg.getCancel_qtt() / TradeFinanceHelper.getTrans_Cft(jsg.contract_id) + "");
    }

    public ArrayList<FutureTradeJsQuery> getJsList() {

        return jsList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reloaded on every call so the lookup below uses the current contracts; getContract
        // depends on this field being set first.
        contractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
        FutureTradeJsQuery item = (FutureTradeJsQuery) getItem(position);
        FutureTradeContract contract = getContract(item);
        // The placeholder has no checkBox, so when it is later recycled, the check below inflates
        // a real row instead of binding into it.
        if (contract == null)
            return new View(context);
        if (convertView == null || convertView.findViewById(R.id.checkBox) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.js_item1, null);
        }

        getView(item, contract, convertView);
        if (!mArrayListMovable.contains(convertView))
        	mArrayListMovable.add(convertView);
        return convertView;
    }

    /**
     * Returns the first contract whose id equals the item's contract_id, or null when none
     * matches.
     */
    private FutureTradeContract getContract(FutureTradeJsQuery fj) {
        for (FutureTradeContract contract : contractList) {
            if (contract.getContractId().equals(fj.getContract_id())) {
                return contract;
            }
        }
        return null;
    }

    public void setJsList(ArrayList<FutureTradeJsQuery> jsList) {
        this.jsList = jsList;
    }

}
