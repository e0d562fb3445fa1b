/*
 * Shows unwinding query records in rows built from xianhuobz_view_items_list, and hides the auth
 * time, remaining quantity and redeem apply time views on every bind. When no view is recycled,
 * getView wraps a freshly inflated row in a horizontal LinearLayout; otherwise it reuses the
 * recycled wrapper. It then looks up all row views into fields and fills them from the record at
 * that position. Amounts are parsed as doubles and divided by 100, and a parse failure leaves that
 * field blank instead of throwing.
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
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;

import java.util.ArrayList;
import java.util.Vector;

public class TradeXHUnwindingQueryAdapter extends BaseAdapter {

	/**
	 * Grows by one entry for each distinct row view bound, and entries are never removed.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Holds the same Vector the caller passed, read live by getCount and getView.
	 */
	private  Vector<FutureTradeXianHuo> mItems = new Vector<FutureTradeXianHuo>();
	private Context context;
	private TextView applyTimeTextView;
	private TextView authTimeTextView;
	private TextView goodsClassNameTextView;
	private TextView goodsNameTextView;
	private TextView wareHouseNameTextView;
	private TextView unwindingQttTextView;
	private TextView leftQttTextView;
	private TextView goodsAmtTextView;
	private TextView unwindingAmtTextView;
	private TextView xianHuoStatusTextView;
	private TextView redeemApplyTimeTextView;

	public TradeXHUnwindingQueryAdapter(Context context,
			Vector<FutureTradeXianHuo> mItems) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LinearLayout linearLayout = new LinearLayout(
				context.getApplicationContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);

		if (convertView == null) {
			linearLayout.addView(LayoutInflater.from(context).inflate(
					R.layout.xianhuobz_view_items_list, null));

			Log.e("TEST", "测试getView次数");
		} else {
			// A recycled view is a wrapper this adapter returned earlier, so the ids below resolve
			// inside its first child, the inflated row.
			linearLayout = (LinearLayout) convertView;
		}
		applyTimeTextView = (TextView) linearLayout
				.findViewById(R.id.apply_time);
		authTimeTextView = (TextView) linearLayout.findViewById(R.id.auth_time);
		// Visibility is set again on each bind, so a recycled row never shows these hidden fields.
		authTimeTextView.setVisibility(View.GONE);
		goodsClassNameTextView = (TextView) linearLayout
				.findViewById(R.id.goods_class_name);
		goodsNameTextView = (TextView) linearLayout
				.findViewById(R.id.goods_name);
		wareHouseNameTextView = (TextView) linearLayout
				.findViewById(R.id.warehouse_name);
		unwindingQttTextView = (TextView) linearLayout
				.findViewById(R.id.unwinding_qtt);
		leftQttTextView = (TextView) linearLayout.findViewById(R.id.left_qtt);//隐藏剩余克重字段。
		leftQttTextView.setVisibility(View.GONE);
		
		goodsAmtTextView = (TextView) linearLayout
				.findViewById(R.id.goods_amt);
		unwindingAmtTextView = (TextView) linearLayout
				.findViewById(R.id.unwinding_amt);
		redeemApplyTimeTextView=(TextView)linearLayout.findViewById(R.id.redeem_apply_time);
		redeemApplyTimeTextView.setVisibility(View.GONE);
		xianHuoStatusTextView = (TextView) linearLayout
				.findViewById(R.id.xianhuo_status);
		applyTimeTextView.setText(mItems.get(position).getApplyTime());
		goodsClassNameTextView.setText(mItems.get(position).getGoodsClassName());
		goodsNameTextView.setText(mItems.get(position).getGoodsName());
		unwindingQttTextView.setText(mItems.get(position).getUnwindingQtt());
		wareHouseNameTextView.setText(mItems.get(position).getWareHouseName());
		double goods_amt;
		try {
			// "12345" gives 123.45; an empty, null or non-numeric price throws inside the try, and
			// the field is left blank.
			goods_amt = Double.parseDouble(mItems.get(position)
					.getGoodsSettlePrice())/100.0;
			goodsAmtTextView.setText(String.valueOf(goods_amt));
		} catch (Exception e) {
			goodsAmtTextView.setText("");
		}
       

		try {
			// Follows the same rule as the price: "500" gives 5.0, and a failure blanks only this
			// field.
			double unwinding_amt = Double.parseDouble(mItems.get(position)
					.getUnwindingAmt())/100.0;
			unwindingAmtTextView.setText(String.valueOf(unwinding_amt));

		} catch (Exception e) {
			unwindingAmtTextView.setText("");
		}
		
		String xianHuoStatus=mItems.get(position).getXianHuoStatus();
		// Uses the same code-to-label table as the other adapters, so unknown or null codes give
		// an empty string.
		String xianHuoStatus_Text="0".equals(xianHuoStatus) ? "未审批"
				: ("1".equals(xianHuoStatus) ? "一级审批" :
				("2".equals(xianHuoStatus) ? "二级审批" :
				("10".equals(xianHuoStatus)? "赎回未审批":
				("11".equals(xianHuoStatus) ? "赎回已审批" :
				("20".equals(xianHuoStatus)? "部分赎回未审批":
				("21".equals(xianHuoStatus) ? "部分赎回已审批" :
				("30".equals(xianHuoStatus) ? "无效" : "")))))));
		xianHuoStatusTextView.setText(xianHuoStatus_Text);
		// Stores the inflated row, not the wrapper, once.
		if (!mArrayListMovable.contains(linearLayout.getChildAt(0)))
			mArrayListMovable.add(linearLayout.getChildAt(0));

		return linearLayout;
	}

	/**
	 * Swaps the list reference only; the ListView redraws from it after notifyDataSetChanged.
	 */
	public void setmItems(Vector<FutureTradeXianHuo> mItems) {
		this.mItems = mItems;
	}

}
