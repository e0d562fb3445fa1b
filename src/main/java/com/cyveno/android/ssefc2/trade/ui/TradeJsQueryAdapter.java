/*
 * Lists query results (FutureTradeJsQuery) as rows. Each row is a horizontal LinearLayout wrapping
 * the inflated item layout, and the wrapper's tag holds the current item. The shared TextView and
 * CheckBox fields are re-pointed to the row being bound. A checkbox toggle walks up to the
 * wrapper, stores the new state on the tagged item and calls notifyUI on the registered callback.
 * Each row's inner child is added once to the caller-supplied mArrayListMovable.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class TradeJsQueryAdapter extends BaseAdapter {
    private Context context;

    /**
     * Supplied by the caller and appended to by getView; it receives the inflated inner layouts,
     * not the LinearLayout wrappers.
     */
    public ArrayList<View> mArrayListMovable;
    public HashMap<Integer, FutureTradeJsQuery> state = new HashMap<Integer, FutureTradeJsQuery>();

    private TextView contractIdTextView;
    private TextView clientIdTextView;
    private TextView OrderNoTextView;
    private TextView leftQttTextView;
    private TextView statusTextView;
    private TextView offset_flagTextView;

    /**
     * Like the other view fields, this points only at the row bound last.
     */
    private TextView js_OrderQtt;// 委托数
    private TextView js_macqtt;
    private TextView js_ordertime;
    private TextView orderno; // 报单号
    private CheckBox ccCheckBox;

    private Vector<FutureTradeJsQuery> mItems;

    public TradeJsQueryAdapter(Context context, ArrayList<View> mArrayListMovable, Vector<FutureTradeJsQuery> mItems) {
        this.context = context;
        this.mArrayListMovable = mArrayListMovable;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {

        return mItems.size();
    }

    @Override
    public Object getItem(int position) {

        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        boolean isUpdate = false;
        Log.e("position:", position + "");
        LinearLayout ll = new LinearLayout(context.getApplicationContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // A fresh row gets a new wrapper holding the inflated layout, and the wrapper is tagged
        // with the item.
        if (convertView == null) {
            ll.addView(LayoutInflater.from(context).inflate(R.layout.more_jsquery_items, null));
            ccCheckBox = (CheckBox) ll.findViewById(R.id.jscheckBox);
            contractIdTextView = (TextView) ll.findViewById(R.id.js_contractno);
            orderno = (TextView) ll.findViewById(R.id.js_orderno);
            offset_flagTextView = (TextView) ll.findViewById(R.id.js_offset_flag);
            js_OrderQtt = (TextView) ll.findViewById(R.id.js_OrderQtt);
            js_macqtt = (TextView) ll.findViewById(R.id.js_macqtt);
            js_ordertime = (TextView) ll.findViewById(R.id.js_ordertime);
            leftQttTextView = (TextView) ll.findViewById(R.id.js_LeftQtt);
            statusTextView = (TextView) ll.findViewById(R.id.js_status);
            ll.setTag(mItems.get(position));// 设置为FutureTradeJsQuery
            isUpdate = false;
        } else {
            // A recycled view is taken to be one of this adapter's wrappers. Re-tagging it with
            // the current item makes its existing checkbox listener update the item now shown.
            ll = (LinearLayout) convertView;
            ccCheckBox = (CheckBox) ll.findViewById(R.id.jscheckBox);
            contractIdTextView = (TextView) ll.findViewById(R.id.js_contractno);
            orderno = (TextView) ll.findViewById(R.id.js_orderno);
            offset_flagTextView = (TextView) ll.findViewById(R.id.js_offset_flag);
            js_OrderQtt = (TextView) ll.findViewById(R.id.js_OrderQtt);
            js_macqtt = (TextView) ll.findViewById(R.id.js_macqtt);
            js_ordertime = (TextView) ll.findViewById(R.id.js_ordertime);
            leftQttTextView = (TextView) ll.findViewById(R.id.js_LeftQtt);
            statusTextView = (TextView) ll.findViewById(R.id.js_status);
            ll.setTag(mItems.get(position));// 设置FutureTradeJsQuery
            isUpdate = true;
        }

        String Entrust_Property = "";

        // A buyorsell of "1" is shown as receiving; every other value is shown as delivering.
        if (mItems.get(position).getBuyorsell().equals("1")) {
            Entrust_Property = Entrust_Property + "收货";
        } else {
            Entrust_Property = Entrust_Property + "交货";
        }

        contractIdTextView.setText(mItems.get(position).getContract_no());
        offset_flagTextView.setText(Entrust_Property);
        // The quantities are cast to int and shown as they are, with no transfer-coefficient
        // division.
        js_OrderQtt.setText((int) mItems.get(position).getOrder_qtt() + "");
        leftQttTextView.setText((int) mItems.get(position).getCancel_qtt() + "");
        js_ordertime.setText(mItems.get(position).getOrder_time());
        js_macqtt.setText((int) mItems.get(position).getLeft_qtt() + "");
        String status = "";
        // Codes "1" to "4" get labels; any other code leaves the status text empty.
        if (mItems.get(position).getStatus().equals("1")) {
            status = "已申报";
        } else if (mItems.get(position).getStatus().equals("2")) {
            status = "部分匹配";
        } else if (mItems.get(position).getStatus().equals("3")) {
            status = "全部匹配";
        } else if (mItems.get(position).getStatus().equals("4")) {
            status = "已撤单";
        }
        statusTextView.setText(status);
        // 只显示流水号后6位
        orderno.setText(mItems.get(position).getOrder_no().substring(mItems.get(position).getOrder_no().length() - 6));
        // 需要保存复选框状态
        if (!isUpdate) {
            // The listener is attached only on fresh rows; a recycled row keeps the one it already
            // has. It reaches the wrapper through getParent().getParent(), so the checkbox must
            // sit directly inside the inflated layout's root. setOnitemClicked must be called
            // before any toggle, because the listener calls notifyUI.
            ccCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    ((FutureTradeJsQuery) ((View) buttonView.getParent().getParent()).getTag()).checked = isChecked;
                    onitemClicked.notifyUI();

                }
            });
        }
        // This runs after the tag update, so if it changes the checkbox state, the listener writes
        // the same value into the current item and calls notifyUI.
        ccCheckBox.setChecked(mItems.get(position).checked);
        // The inner child, not the wrapper, is collected, and only once per distinct view.
        if (!mArrayListMovable.contains(ll.getChildAt(0)))
        	mArrayListMovable.add(ll.getChildAt(0));
        return ll;
    }

    public Vector<FutureTradeJsQuery> getmItems() {
        return mItems;
    }

    /**
     * Clears state before swapping in the new vector; the list view is not notified here.
     */
    public void setmItems(Vector<FutureTradeJsQuery> mItems) {
        state.clear();
        this.mItems = mItems;
    }

    /**
     * Set through setOnitemClicked and called on every checkbox change.
     */
    private IFutureJsQueryOnitemClicked onitemClicked;

    public void setOnitemClicked(IFutureJsQueryOnitemClicked onitemClicked) {
        this.onitemClicked = onitemClicked;
    }

    public interface IFutureJsQueryOnitemClicked {
        void notifyUI();
    }
}
