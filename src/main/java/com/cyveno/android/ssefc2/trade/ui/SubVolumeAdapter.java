/*
 * Fills rows of split-account totals from a vector of FutureTradeBooking records, looking up each
 * booking's contract in the FutureTradeData singleton for goods and warehouse names. Each row is a
 * horizontal LinearLayout wrapping one inflated item view, with a holder of its text views kept in
 * the wrapper's tag. The inner item view of each row is added once to the view list passed to the
 * constructor, which the caller shares with the adapter. setBookingList swaps the data without
 * notifying, so the caller refreshes.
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
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBooking;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContractPush;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 页面 ：分账总量查询
 * 
 * 
 */
public class SubVolumeAdapter extends BaseAdapter {

	private Context context;
	Vector<FutureTradeBooking> bookingList = null;
	private ArrayList<View> mArrayListMovable;

	public Vector<FutureTradeBooking> getBookingList() {
		return bookingList;
	}

	/**
	 * Keeps only the context; the other arguments are not stored, and bookingList stays null until
	 * setBookingList is called.
	 */
	public SubVolumeAdapter(Context c, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		context = c;

	}

	public SubVolumeAdapter(Context c,
			ArrayList<View> mArrayListMovable,
			Vector<FutureTradeBooking> mbookingList) {
		this.context = c;
		this.mArrayListMovable = mArrayListMovable;
		this.bookingList = mbookingList;
	}

	class SubsViewHolder {
		/*
		 * 所有的TextView的标示
		 */
		TextView sub_clientIdTextView;
		TextView sub_goodsNameTextView;
		TextView sub_goodsNidTextView;
		TextView sub_order_price_typeTextView;
		TextView sub_warehouseNameTextView;
		TextView sub_buy_subsTextView;
		TextView sub_buy_dpstTextView;
		TextView sub_buy_avg_priceTextView;
		TextView sub_sell_dpst_subsTextView;
		TextView sub_sell_dpstTextView;
		TextView sub_sell_avg_priceTextView;
	}

	public int getCount() {
		return bookingList.size();
	}

	/**
	 * Returns the boxed position, not the booking; getBookingList().get(position) gives the row's
	 * data.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh wrapper is built on every call but is dropped when convertView is reused, and
		// only a new wrapper receives the inflated item view.
		LinearLayout layout = new LinearLayout(context.getApplicationContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		if (null == convertView) {
			layout.addView(LayoutInflater.from(context).inflate(
					R.layout.subvolume_query_view_items, null));
		} else {
			layout = (LinearLayout) convertView;
		}

		SubsViewHolder mSubsViewHolder = (SubsViewHolder) layout.getTag();

		// Only a new wrapper lacks a tag, so the lookups run once per row view and reused rows
		// take their text views from the tag.
		if (mSubsViewHolder == null) {
			mSubsViewHolder = new SubsViewHolder();
			mSubsViewHolder.sub_clientIdTextView = (TextView) layout
					.findViewById(R.id.client_ID);
			mSubsViewHolder.sub_goodsNameTextView = (TextView) layout
					.findViewById(R.id.sub_goods_name);
			mSubsViewHolder.sub_goodsNidTextView = (TextView) layout
					.findViewById(R.id.sub_goodsNid);
			mSubsViewHolder.sub_order_price_typeTextView = (TextView) layout
					.findViewById(R.id.sub_order_price_type);
			mSubsViewHolder.sub_warehouseNameTextView = (TextView) layout
					.findViewById(R.id.sub_warehouseName);
			mSubsViewHolder.sub_buy_subsTextView = (TextView) layout
					.findViewById(R.id.sub_buy_subs);
			mSubsViewHolder.sub_buy_dpstTextView = (TextView) layout
					.findViewById(R.id.sub_buy_dpst);

			mSubsViewHolder.sub_buy_avg_priceTextView = (TextView) layout
					.findViewById(R.id.sub_buy_avg_price);

			mSubsViewHolder.sub_sell_dpst_subsTextView = (TextView) layout
					.findViewById(R.id.sub_sell_dpst_subs);

			mSubsViewHolder.sub_sell_dpstTextView = (TextView) layout
					.findViewById(R.id.sub_sell_dpst);

			mSubsViewHolder.sub_sell_avg_priceTextView = (TextView) layout
					.findViewById(R.id.sub_sell_avg_price);
			layout.setTag(mSubsViewHolder);
		}
		// Client IDs need at least 4 characters for the substring below; e.g. "12345678" shows
		// "5678", while a shorter one throws StringIndexOutOfBoundsException.
		FutureTradeBooking detailInstance = bookingList.get(position);

		// 根据合同ID获取合同数据
		FutureTradeContractPush mFutureTradeContractPush = FutureTradeData
				.getFutureTradeDataInstance()
				.getTradeContractPushByContractId(
						detailInstance.getContractID());

		// 只显示客户号最后4位
		mSubsViewHolder.sub_clientIdTextView.setText(detailInstance
				.getClientID().substring(
						detailInstance.getClientID().length() - 4));

		// With no contract for the ID the three contract fields are set blank, which also clears
		// text left in a reused row.
		if (mFutureTradeContractPush == null) {

			mSubsViewHolder.sub_goodsNameTextView.setText("");
			mSubsViewHolder.sub_goodsNidTextView.setText("");
			mSubsViewHolder.sub_warehouseNameTextView.setText("");

		} else {

			mSubsViewHolder.sub_goodsNameTextView
					.setText(String.valueOf(mFutureTradeContractPush
							.getGoodsName()));
			mSubsViewHolder.sub_goodsNidTextView
					.setText(String.valueOf(mFutureTradeContractPush
							.getGoodsNName()));
			mSubsViewHolder.sub_warehouseNameTextView
					.setText(String.valueOf(mFutureTradeContractPush
							.getWareHouseName()));
		}

		// Order price type "0" shows 固定报价; any other value shows 浮动报价, and a null one throws.
		mSubsViewHolder.sub_order_price_typeTextView
				.setText(detailInstance.getOrderPriceType().equals("0") ? "固定报价"
						: "浮动报价");

		// %.0f rounds to a whole number, e.g. 12.6 shows "13"; the amounts and prices below pass
		// through TradeUIHelper.formatPrice and show two decimals.
		mSubsViewHolder.sub_buy_subsTextView.setText(String.format("%.0f",
				detailInstance.getBuySubs()));

		mSubsViewHolder.sub_buy_dpstTextView.setText(String.format("%.2f",
				TradeUIHelper.formatPrice(detailInstance.getBuyDpst())));

		mSubsViewHolder.sub_buy_avg_priceTextView.setText(String.format("%.2f",
				TradeUIHelper.formatPrice(detailInstance.getBuyAvgPrice())));

		mSubsViewHolder.sub_sell_dpst_subsTextView.setText(String.format("%.0f",
				detailInstance.getSellDpstSubs()));

		mSubsViewHolder.sub_sell_dpstTextView.setText(String.format("%.2f",
				TradeUIHelper.formatPrice(detailInstance.getSellDpst())));

		mSubsViewHolder.sub_sell_avg_priceTextView.setText(String.format("%.2f",
				TradeUIHelper.formatPrice(detailInstance.getSellAvgPrice())));
		// The contains check keeps each inner item view in the shared list once, however often its
		// row is rebound.
		if (!mArrayListMovable.contains(layout.getChildAt(0)))
			mArrayListMovable.add(layout.getChildAt(0));
		return layout;
	}

	/**
	 * Formats a value with one decimal after formatPrice, switching to units of 万 (10,000) beyond
	 * plus or minus 10,000; e.g. if formatPrice yields 25000 the result is "2.5万", -15000 gives
	 * "-1.5万", while exactly 10000 stays "10000.0".
	 */
	private String dealWithFund(double mDouble) {
		mDouble = TradeUIHelper.formatPrice(mDouble);
		if (mDouble > 10000 || mDouble < -10000) {
			mDouble = mDouble / 10000;
			return String.format("%.1f", mDouble) + "万";
		} else {
			return String.format("%.1f", mDouble);
		}
	}

	public void setBookingList(Vector<FutureTradeBooking> bookingList) {
		this.bookingList = bookingList;
	}
}
