/*
 * Binds a vector of FutureTradeTransaction records to list rows built from the
 * transaction_view_items layout. getView reuses a recycled row when one is passed in, fills it
 * through initView, and records each distinct row view in mArrayListMovable. Coded fields such as
 * direction, offset flag, deposit flag and order type become Chinese labels, and the price and
 * balance are formatted with TradeUIHelper.formatFund.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeTransaction;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.util.ArrayList;
import java.util.Vector;

public class TradeTransactionAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Holds each row view getView hands out, added once, so its size follows the number of
	 * inflated rows rather than the item count.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	private Vector<FutureTradeTransaction> mItems = new Vector<FutureTradeTransaction>();

	public TradeTransactionAdapter(Context co,
			Vector<FutureTradeTransaction> items) {
		this.context = co;
		// The given vector is kept by reference, so later changes to it show up on the next
		// redraw.
		this.mItems = items;
	}

	/**
	 * Replaces only the backing vector; callers must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setmItems(Vector<FutureTradeTransaction> mItems) {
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

	/**
	 * The position doubles as the id, so ids shift when items are inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Looks up every TextView on each call and overwrites its text from mItem.
	 */
	private void initView(View convertView, FutureTradeTransaction mItem) {

		TextView dealNo_tv = null;
		TextView orderNo_tv = null;
		TextView customer_id_tv = null;
		TextView time_tv = null;
		TextView contract_no_tv = null;
		TextView buyorsell_tv = null;
		TextView kp_tv = null;
		TextView djcd_tv = null;
		TextView deal_price_tv = null;
		TextView deal_qtt_tv = null;
		TextView zryk_tv = null;
		TextView type_tv = null;
		TextView startport_tv = null;
		TextView endport_tv = null;

		dealNo_tv = (TextView) convertView.findViewById(R.id.dealNo);
		orderNo_tv = (TextView) convertView.findViewById(R.id.orderNo);
		customer_id_tv = (TextView) convertView.findViewById(R.id.customer_id);
		time_tv = (TextView) convertView
				.findViewById(R.id.transaction_commission_time);
		contract_no_tv = (TextView) convertView.findViewById(R.id.contract_no);
		buyorsell_tv = (TextView) convertView.findViewById(R.id.buyorsell);
		kp_tv = (TextView) convertView.findViewById(R.id.kp);
		djcd_tv = (TextView) convertView.findViewById(R.id.djcd);
		deal_price_tv = (TextView) convertView.findViewById(R.id.deal_price);
		deal_qtt_tv = (TextView) convertView.findViewById(R.id.deal_qtt);
		zryk_tv = (TextView) convertView.findViewById(R.id.zryk);
		type_tv = (TextView) convertView.findViewById(R.id.type);
		startport_tv = (TextView) convertView.findViewById(R.id.startport);
		endport_tv = (TextView) convertView.findViewById(R.id.endport);

		dealNo_tv.setText(mItem.getDealNo());
		orderNo_tv.setText(mItem.getOrderNo());
		customer_id_tv.setText(mItem.getClientNo());
		String dealTime = mItem.getDealTime();
		// Keeps only the last 8 characters, e.g. a value ending in 09:30:15 shows 09:30:15; a
		// value shorter than 8 characters throws.
		dealTime = dealTime.substring(dealTime.length() - 8);
		time_tv.setText(dealTime);
		contract_no_tv.setText(mItem.getContractNo());
		// "1" is buy; any other value shows sell.
		buyorsell_tv.setText(mItem.getBuyOrSell().equals("1") ? "买入" : "卖出");
		// Offset flag codes: 1 open, 2 close today, 3 close previous day, 4 or 5 close, 6
		// designated open, 7 forced close; other codes leave the text untouched.
		if (mItem.getOffsetFlag().equals("1"))
			kp_tv.setText("开仓");
		if (mItem.getOffsetFlag().equals("2"))
			kp_tv.setText("平今");
		if (mItem.getOffsetFlag().equals("3"))
			kp_tv.setText("平昨");
		if (mItem.getOffsetFlag().equals("4") || mItem.getOffsetFlag().equals("5"))
			kp_tv.setText("平仓");
		if (mItem.getOffsetFlag().equals("6"))
			kp_tv.setText("指定性开仓");
		if (mItem.getOffsetFlag().equals("7"))
			kp_tv.setText("强制平仓");

		// "1" is deposit; any other value shows warehouse receipt.
		djcd_tv.setText(mItem.getIsDeposit().equals("1") ? "定金" : "仓单");
		deal_price_tv.setText(TradeUIHelper.formatFund(mItem
				.getDealPrice()) + "");
		deal_qtt_tv.setText(mItem.getDealQtt() + "");
		zryk_tv.setText(TradeUIHelper.formatFund(mItem
				.getCnyBalance()) + "");
		// UIHelper.getport derives the start and end ports from the contract number, using
		// selectors 1 and 2.
		String startport = UIHelper.getport(mItem.getContractNo(), 1);
		String endport = UIHelper.getport(mItem.getContractNo(), 2);

		startport_tv.setText(startport);
		endport_tv.setText(endport);
		// Each order type code maps to a label, and any unmatched code is shown as its raw value.
		if(mItem.getOrderType().equals("1"))
			type_tv.setText("普通交易");
		else if(mItem.getOrderType().equals("2"))
			type_tv.setText("对开仓");
		else if(mItem.getOrderType().equals("3"))
			type_tv.setText("强制平仓");
		else if(mItem.getOrderType().equals("4"))
			type_tv.setText("强制减仓");
		else if(mItem.getOrderType().equals("5"))
			type_tv.setText("协议转让");
		else if(mItem.getOrderType().equals("6"))
			type_tv.setText("协议清仓");
		else if(mItem.getOrderType().equals("7"))
			type_tv.setText("协议移仓");
		else if(mItem.getOrderType().equals("8"))
			type_tv.setText("风险度强平");
		else if(mItem.getOrderType().equals("9"))
			type_tv.setText("交收价试算强平");
		else if(mItem.getOrderType().equals("9"))
			type_tv.setText("发售摇号开仓");
		else
			type_tv.setText(mItem.getOrderType());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row only when no recycled view is supplied.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transaction_view_items, null);
		}
		FutureTradeTransaction mItem = (FutureTradeTransaction) getItem(position);
		initView(convertView, mItem);
		if (!mArrayListMovable.contains(convertView))
			mArrayListMovable.add(convertView);
		return convertView;
	}

}
