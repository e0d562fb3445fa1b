/*
 * Supplies list rows for TradeTHGH records held in an ArrayList, inflating js_item when no
 * recycled row is passed in and filling its text views from the record. Each row's checkbox area
 * is hidden, the price is shown divided by 100 and the way code is turned into a label. Each
 * distinct row view handed out is also collected in mArrayListMovable.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.TradeTHGH;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class TradeTHGHAdapter extends BaseAdapter {
	ArrayList<TradeTHGH> jsList = new ArrayList<TradeTHGH>();
	/**
	 * Grows by one per newly inflated row; the contains check keeps recycled rows from being added
	 * twice, and nothing here removes entries.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	Vector<FutureTradeContract> contractList;
	Context context;

	/**
	 * Keeps the caller's list itself, so later changes to that list show up in getCount and
	 * getItem.
	 */
	public TradeTHGHAdapter(ArrayList<TradeTHGH> jsList, Context context) {
		this.jsList = jsList;
		this.context = context;
	}

	private FutureTradeContract getContract(FutureTradeJsQuery jsQuery) {
		Iterator<FutureTradeContract> iterator = contractList.iterator();
		while (iterator.hasNext()) {
			FutureTradeContract contract = iterator.next();
			if (contract.getContractId().equals(jsQuery.getContract_id()))
				return contract;
		}
		return null;

	}

	private void getView(TradeTHGH jsQuery, View convertView) {
		LinearLayout ll = (LinearLayout) convertView
				.findViewById(R.id.CheckBoxl);
		ll.setVisibility(View.GONE);
		TextView tv = (TextView) convertView.findViewById(R.id.buyorsell);
		tv.setText(jsQuery.getMatching_no());
		tv = (TextView) convertView.findViewById(R.id.order_no);
		tv.setText(jsQuery.getGoods_class_name());
		tv = (TextView) convertView.findViewById(R.id.goodsClass);
		tv.setText(jsQuery.getGoods_name());
		tv = (TextView) convertView.findViewById(R.id.goods);
		tv.setText(jsQuery.getWarehouse_name());
		tv = (TextView) convertView.findViewById(R.id.wareHouse);
		tv.setText(jsQuery.getQtt());
		tv = (TextView) convertView.findViewById(R.id.qtt);
		// The price string is parsed and divided by 100, e.g. "12345" shows as 123.45; a
		// non-numeric string makes parseDouble throw.
		tv.setText(Double.parseDouble(jsQuery.getPrice()) / 100 + "");
		tv = (TextView) convertView.findViewById(R.id.price);
		String us = jsQuery.getCsg_way();

		// Codes map as: empty to " - ", 1 to pickup (提货), 2 to transfer (过户), 3 to mixed
		// settlement (混合交收); any other code is shown unchanged, and a null code throws on equals.
		if (us.equals("")) {
			us = " - ";
		} else if (us.equals("2")) {
			us = "过户";
		} else if (us.equals("1")) {
			us = "提货";

		} else if (us.equals("3")) {
			us = "混合交收";
		}
		tv.setText(us);
	}

	public int getCount() {
		return jsList.size();
	}

	public Object getItem(int position) {
		return jsList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public ArrayList<TradeTHGH> getJsList() {
		return jsList;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Refetched from FutureTradeData on every call, so it reflects the shared data at the time
		// each row is built.
		contractList = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeContractList();
		TradeTHGH jsQuery = (TradeTHGH) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.js_item, null);
		}
		getView(jsQuery, convertView);
		if (!mArrayListMovable.contains(convertView))
			mArrayListMovable.add(convertView);
		return convertView;
	}

	public void setJsList(ArrayList<TradeTHGH> jsList) {
		this.jsList = jsList;
	}

}
