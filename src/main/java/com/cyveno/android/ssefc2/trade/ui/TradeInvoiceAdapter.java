/*
 * Binds a list of FutureTradeInvoice records to list rows. For each position getView either wraps
 * a freshly inflated invoice_management_view_items row in a horizontal LinearLayout or reuses a
 * recycled wrapper. It then looks up the row's thirteen TextViews into shared fields and fills
 * them from the item. Plain strings are shown as they are, four amounts are scaled down by 100,
 * and the buy/sell code becomes a label. Each inflated row is also recorded once in
 * mArrayListMovable, and the item list is held by reference and swapped through setmItems.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeInvoice;

import java.util.ArrayList;
import java.util.List;

public class TradeInvoiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Inner rows (child 0 of each wrapper) handed out by getView, each added at most once; the
     * list only grows, and the contains check scans it linearly on every call.
     */
    public ArrayList<View> mArrayListMovable = new ArrayList<View>();
    /**
     * Held by reference, not copied: the caller's list is what getCount, getItem and getView read,
     * so changes to it show once notifyDataSetChanged is called.
     */
    List<FutureTradeInvoice> mItems = new ArrayList<FutureTradeInvoice>();

    /**
     * Scratch references shared by all getView calls; each call reassigns every one of them from
     * the row it is binding before setting text, so they are only meaningful within one call.
     */
    private TextView invoiceNoTextView;
    private TextView deliveryNoTextView;
    private TextView deliveryAllQuantityTextView;
    private TextView deliveryAveragePriceTextView;
    private TextView deliveryGrossTextView;
    private TextView varietyTextView;
    private TextView brandGradeTextView;
    private TextView deliveryPlaceWarehouseTextView;
    private TextView buySellTextView;
    private TextView deliveryQuantityTextView;
    private TextView deliveryPriceTextView;
    private TextView deliveryMoneyTextView;
    private TextView openInvoiceDateTextView;

    public TradeInvoiceAdapter(Context context,List<FutureTradeInvoice> mItems) {
        this.context = context;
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
        // Ids are simply positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new wrapper is built on every call but kept only when convertView is null; otherwise
        // it is replaced by the recycled view below. It is built with the application context, not
        // the adapter's context.
        LinearLayout Viewin = new LinearLayout(context.getApplicationContext());
        Viewin.setOrientation(LinearLayout.HORIZONTAL);
        View view;

        if (convertView == null) {
            // Inflated with a null parent, so the row is attached only by addView and becomes
            // child 0 of the wrapper.
            view = LayoutInflater.from(context).inflate(R.layout.invoice_management_view_items, null);
            Viewin.addView(view);

            invoiceNoTextView = (TextView) Viewin.findViewById(R.id.invoice_no);
            deliveryNoTextView = (TextView) Viewin.findViewById(R.id.delivery_no);
            deliveryAllQuantityTextView = (TextView) Viewin.findViewById(R.id.delivery_all_quantity);
            deliveryAveragePriceTextView = (TextView) Viewin.findViewById(R.id.delivery_averager_price);
            deliveryGrossTextView = (TextView) Viewin.findViewById(R.id.delivery_gross);
            varietyTextView = (TextView) Viewin.findViewById(R.id.variety);
            brandGradeTextView = (TextView) Viewin.findViewById(R.id.brand_grade);
            deliveryPlaceWarehouseTextView = (TextView) Viewin.findViewById(R.id.delivery_place_warehouse);
            buySellTextView = (TextView) Viewin.findViewById(R.id.buy_sell);
            deliveryQuantityTextView = (TextView) Viewin.findViewById(R.id.delivery_quantity);
            deliveryPriceTextView = (TextView) Viewin.findViewById(R.id.delivery_price);
            deliveryMoneyTextView = (TextView) Viewin.findViewById(R.id.delivery_money);
            openInvoiceDateTextView = (TextView) Viewin.findViewById(R.id.open_invoice_date);
            Log.e("TEST","测试getView次数");
        } else {
            // A recycled view must be a wrapper this adapter returned, since it is cast to
            // LinearLayout and searched for the same ids.
            Viewin = (LinearLayout) convertView;
            invoiceNoTextView = (TextView) Viewin.findViewById(R.id.invoice_no);
            deliveryNoTextView = (TextView) Viewin.findViewById(R.id.delivery_no);
            deliveryAllQuantityTextView = (TextView) Viewin.findViewById(R.id.delivery_all_quantity);
            deliveryAveragePriceTextView = (TextView) Viewin.findViewById(R.id.delivery_averager_price);
            deliveryGrossTextView = (TextView) Viewin.findViewById(R.id.delivery_gross);
            varietyTextView = (TextView) Viewin.findViewById(R.id.variety);
            brandGradeTextView = (TextView) Viewin.findViewById(R.id.brand_grade);
            deliveryPlaceWarehouseTextView = (TextView) Viewin.findViewById(R.id.delivery_place_warehouse);
            buySellTextView = (TextView) Viewin.findViewById(R.id.buy_sell);
            deliveryQuantityTextView = (TextView) Viewin.findViewById(R.id.delivery_quantity);
            deliveryPriceTextView = (TextView) Viewin.findViewById(R.id.delivery_price);
            deliveryMoneyTextView = (TextView) Viewin.findViewById(R.id.delivery_money);
            openInvoiceDateTextView = (TextView) Viewin.findViewById(R.id.open_invoice_date);
        }

        // Every field re-reads mItems.get(position); position must be below mItems.size() or get
        // throws.
        invoiceNoTextView.setText(mItems.get(position).getInvoiceNo());
        deliveryNoTextView.setText(mItems.get(position).getDeliveryNo());
        deliveryAllQuantityTextView.setText(mItems.get(position).getDeliveryAllQuantity());

        // 交收均价 除以100
        double deliveryAveragePrice = Double.parseDouble(mItems.get(position).getDeliveryAveragePrice()) / 100;
        // The stored average price is in hundredths, e.g. "12345" parses to 12345.0 and shows as
        // 123.45; a null string throws NullPointerException and a non-numeric one
        // NumberFormatException, so the whole row fails.
        deliveryAveragePriceTextView.setText(String.valueOf(deliveryAveragePrice));

        // 交收总额 除以100
        double deliveryGross = Double.parseDouble(mItems.get(position).getDeliveryGross()) / 100;
        // String.valueOf prints the raw double, so "150000" shows as 1500.0, not 1500.00.
        deliveryGrossTextView.setText(String.valueOf(deliveryGross));

        varietyTextView.setText(mItems.get(position).getVariety());
        brandGradeTextView.setText(mItems.get(position).getBrandGrade());
        deliveryPlaceWarehouseTextView.setText(mItems.get(position).getDeliveryPlaceWarehouse());

        // 1：买入 2：卖出
        if (mItems.get(position).getBuySell().toString().trim().equals("1")){
            // Codes are compared after trim, so " 1 " also matches; a null code throws, and any
            // value other than "1" or "2" sets no text, leaving whatever the view already showed.
            buySellTextView.setText("买入");
        }else if (mItems.get(position).getBuySell().toString().trim().equals("2")){
            buySellTextView.setText("卖出");
        }

        deliveryQuantityTextView.setText(mItems.get(position).getDeliveryQuantity());

        // 交收价格 除以100
        double deliveryPrice = Double.parseDouble(mItems.get(position).getDeliveryPrice()) / 100;
        deliveryPriceTextView.setText(String.valueOf(deliveryPrice));

        // 交收金额 除以100 并保留两位小数
        double deliveryMoney = Double.parseDouble(mItems.get(position).getDeliveryMoney()) / 100;
        // "%.2f" formats with the default locale, e.g. "123456" becomes 1234.56, which some
        // locales print with a comma.
        deliveryMoneyTextView.setText(String.format("%.2f", deliveryMoney));

        openInvoiceDateTextView.setText(mItems.get(position).getOpenInvoiceDate());

        // Only the inner row is recorded; View equality is identity, so a recycled row already in
        // the list is not added twice.
        if (!mArrayListMovable.contains(Viewin.getChildAt(0)))
        	mArrayListMovable.add(Viewin.getChildAt(0));

        // The wrapper, not the inner row, is what the list receives and later passes back as
        // convertView.
        return Viewin;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw,
     * as initialData does.
     */
    public void setmItems(List<FutureTradeInvoice> mItems) {
        this.mItems = mItems;
    }
}
