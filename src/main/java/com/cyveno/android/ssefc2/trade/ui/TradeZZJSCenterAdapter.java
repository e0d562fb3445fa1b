/*
 * Binds a list of ZiZhuCSG entries to rows of the zzjs_center_item layout. The public getView
 * reuses or inflates a row, the private getView fills its text views from the entry, and each
 * distinct row view returned is collected in mArrayListMovable. setJsList only swaps the list
 * reference, so callers must call notifyDataSetChanged afterwards for the list view to refresh.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;

import java.util.ArrayList;
import java.util.Vector;

public class TradeZZJSCenterAdapter extends BaseAdapter {
	ArrayList<ZiZhuCSG> jsList = new ArrayList<ZiZhuCSG>();
	/**
	 * Grows by one for each row view not seen before; a recycled view that is already present is
	 * not added again.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	Context context;

	Vector<FutureTradeContract> contractList;

	public TradeZZJSCenterAdapter(ArrayList<ZiZhuCSG> jsList2, Context context) {
		this.jsList = jsList2;
		this.context = context;

	}

	/**
	 * 获取合约
	 * 
	 * @param jsq
	 * @return
	 */
	private FutureTradeContract getContract(FutureTradeJsQuery jsq) {
		// Linear scan comparing contract ids with equals; the first match wins, and null is
		// returned when none matches.
		for (FutureTradeContract contract : this.contractList) {
			if (contract.getContractId().equals(jsq.getContract_id())) {
				return contract;
			}
		}
		return null;
	}

	/**
	 * Fills one row; a non-numeric order_qtt or left_qtt leaves that count blank, while order_price
	 * and float_price must parse as numbers, or a NumberFormatException escapes.
	 */
	private void getView(ZiZhuCSG mzjGzItem, View v) {

		((TextView) v.findViewById(R.id.heyue_code))
				.setText(mzjGzItem.contract_no);
		((TextView) v.findViewById(R.id.buyorsell)).setText(mzjGzItem.buyorsell
				.equals("1") ? "买入" : "卖出");

		// Quantities are divided by the value getTrans_Cft returns for the contract, using integer
		// division, so any remainder is dropped: order_qtt "2500" with a value of 1000 shows 2.
		// Only NumberFormatException is caught here.
		try {
			((TextView) v.findViewById(R.id.guapai_number)).setText(String.valueOf(Integer.parseInt(mzjGzItem.order_qtt)/TradeFinanceHelper.getTrans_Cft(mzjGzItem.contract_id)));
		} catch (NumberFormatException e) {
			((TextView) v.findViewById(R.id.guapai_number)).setText("");
		}
		// left_qtt is converted the same way as order_qtt; the two prices below are then divided
		// by 100.0, so order_price "1234" shows 12.34.
		try {
			((TextView) v.findViewById(R.id.shengyu_number)).setText(String.valueOf(Integer.parseInt(mzjGzItem.left_qtt)/TradeFinanceHelper.getTrans_Cft(mzjGzItem.contract_id)));		
		} catch (NumberFormatException e) {
			((TextView) v.findViewById(R.id.shengyu_number)).setText("");
		}
		
		((TextView) v.findViewById(R.id.price)).setText(String
				.valueOf(Double.parseDouble(mzjGzItem.order_price) / 100.0));
		((TextView) v.findViewById(R.id.floating_price)).setText(String
				.valueOf(Double.parseDouble(mzjGzItem.float_price) / 100.0));

		((TextView) v.findViewById(R.id.status)).setVisibility(View.GONE);
		((TextView) v.findViewById(R.id.apply_time))
				.setText(mzjGzItem.order_time);
	}

	@Override
	public int getCount() {

		// The count follows whichever list is current, so a list swapped in by setJsList changes
		// it at once.
		return jsList.size();
	}

	@Override
	public Object getItem(int position) {

		// position must be within the list; ArrayList.get throws IndexOutOfBoundsException
		// otherwise.
		return jsList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids move whenever the list changes.
		return position;
	}

	/**
	 * Returns the live list rather than a copy; TradeZZJSCenterView reads the tapped entry from
	 * it.
	 */
	public ArrayList<ZiZhuCSG> getJsList() {
		return jsList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ZiZhuCSG mzjGzItem = (ZiZhuCSG) getItem(position);
		View rowView = convertView;

		// A null convertView means no recycled row is available, so a fresh row is inflated
		// without a parent.
		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			rowView = inflater.inflate(R.layout.zzjs_center_item, null);
		}
		getView(mzjGzItem, rowView);

		// contains is a linear check, which keeps each view in the list at most once.
		if (!mArrayListMovable.contains(rowView))
			mArrayListMovable.add(rowView);

		return rowView;
	}

	/**
	 * Replaces the reference only; the rows change after notifyDataSetChanged is called.
	 */
	public void setJsList(ArrayList<ZiZhuCSG> jsList) {
		this.jsList = jsList;
	}

}
