/*
 * Binds a shared vector of trade matches to list rows, one row per element, showing price,
 * remaining quantity divided by transform, customer number and name, with a check box. Taps on a
 * row or its box never change the item directly. They report a position and a flag to the Onclick
 * callback, which owns the selection state and must refresh the list before the box redraws.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeMatch;

import java.util.Vector;

public class TradeMatchAdapter extends BaseAdapter {
	private Vector<FutureTradeMatch> detailList;
	private Context context;
	/**
	 * Divisor for each row's remaining quantity, supplied by the caller.
	 */
	private int transform; 
	private Onclick onclick;

	public TradeMatchAdapter(Context context,
			Vector<FutureTradeMatch> detailList, Onclick onclick,int transform) {
		super();
		this.context = context;
		this.detailList = detailList;
		this.transform = transform;
		this.onclick = onclick;
	}

	private void initView(final int position, View convertView,
			FutureTradeMatch detail) {
		TextView order_price = (TextView) convertView
				.findViewById(R.id.order_price);
		TextView amount = (TextView) convertView.findViewById(R.id.amount);
		TextView cust_no = (TextView) convertView.findViewById(R.id.cust_no);
		TextView cust_name = (TextView) convertView
				.findViewById(R.id.cust_name);
		final CheckBox checkBox=(CheckBox) convertView.findViewById(R.id.cccheckBox);
		// Order price and left quantity are both parsed as doubles, so a non-numeric string throws
		// NumberFormatException while the row is bound.
		order_price.setText(String.format("%.2f", TradeUIHelper.formatPrice (Double.parseDouble(detail.getOrder_price()))));
		// The int cast truncates the quotient toward zero: left quantity "2500" with transform
		// 1000 shows 2.
		amount.setText((int) (Double.parseDouble(detail.getLeft_qtt())/ transform) + "");
		cust_no.setText(detail.getCust_no());
		cust_name.setText(detail.getCust_name());
		checkBox.setChecked(detail.isIscheck());
		// Listeners are set again on every bind, replacing those of a recycled row, so position
		// always refers to the element now shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the box's current state, and the callback inverts it, so a row tap
				// toggles the selection.
				TradeMatchAdapter.this.onclick.onCheckChange(position,checkBox.isChecked());
				
			}
		});
		
		checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The click has already flipped the box when this runs, so the negated state is
				// sent; the callback inverts it again, leaving the item equal to the box.
				if(checkBox.isChecked()){
					onclick.onCheckChange(position, false);
				}else{
					onclick.onCheckChange(position, true);
				}
			}
		});

	}

	@Override
	public int getCount() {
		return detailList.size();
	}

	public Vector<FutureTradeMatch> getDetailList() {
		return detailList;
	}

	@Override
	public Object getItem(int position) {
		return detailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.trade_match_items, null);
		}
		initView(position, convertView, detailList.get(position));

		return convertView;
	}

	public void setDetailList(Vector<FutureTradeMatch> detailList) {
		this.detailList = detailList;
	}
	public interface Onclick{
	 public void onCheckChange(int postion,boolean ischeck);
	}
}
