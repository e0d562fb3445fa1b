/*
 * Binds each redemption record in a Vector of FutureTradeXianHuo to a row of
 * xianhuobz_view_redeem_items, which has a check box whose state is written back into the record
 * through setChecked. On every call, getView looks up each row view into fields, so those fields
 * always point at the views of the last bound row, and then fills them from the record at that
 * position. Money fields arrive as integer strings and are shown divided by 100. Status codes map
 * to fixed labels. A static map, reached through getIsSelected and setIsSelected, is shared by
 * every instance of the adapter.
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
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class TradeXHRedeemApplyAdapter extends BaseAdapter {

	/**
	 * Gets each distinct row view once; contains is a linear scan, so each bind costs time in
	 * proportion to the number of rows kept, and entries are never removed.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * Holds the caller's Vector itself, not a copy, so getCount and getView read it live.
	 */
	public Vector<FutureTradeXianHuo> mItems = new Vector<FutureTradeXianHuo>();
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
	private LinearLayout layout;
	private TextView redeemApplyTimeTextView;

	private List<HashMap<String, String>> applyPosition = new ArrayList<HashMap<String, String>>();

	/**
	 * Being static, one map is shared by all adapter instances and outlives any one of them;
	 * setIsSelected swaps in a whole new map.
	 */
	private static Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

	private CheckBox redeemBox;
	private RedeemBoxChangedListener listener;

	public TradeXHRedeemApplyAdapter(Context context, Vector<FutureTradeXianHuo> mItems) {
		this.context = context;
		this.mItems = mItems;
	}

	/**
	 * The cast holds because the initial value is a HashMap and setIsSelected only accepts a
	 * HashMap.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return (HashMap<Integer, Boolean>) isCheckMap;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelectedt) {
		TradeXHRedeemApplyAdapter.isCheckMap = isSelectedt;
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
		// Ids are plain positions, so a record's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xianhuobz_view_redeem_items, null);

			Log.e("TEST", "测试getView次数");
		} else {
			convertView = (LinearLayout) convertView;
		}
		// The check box and its layout are made visible on every bind, since a recycled row view
		// comes back with whatever visibility it had.
		layout = (LinearLayout) convertView.findViewById(R.id.redeem_box_layout);
		redeemBox = (CheckBox) convertView.findViewById(R.id.redeem_box);
		redeemBox.setVisibility(View.VISIBLE);
		layout.setVisibility(View.VISIBLE);
		applyTimeTextView = (TextView) convertView.findViewById(R.id.redeem_apply_time);
		authTimeTextView = (TextView) convertView.findViewById(R.id.redeem_auth_time);
		goodsClassNameTextView = (TextView) convertView.findViewById(R.id.redeem_goods_class_name);
		goodsNameTextView = (TextView) convertView.findViewById(R.id.redeem_goods_name);
		wareHouseNameTextView = (TextView) convertView.findViewById(R.id.redeem_warehouse_name);
		unwindingQttTextView = (TextView) convertView.findViewById(R.id.redeem_unwinding_qtt);
		leftQttTextView = (TextView) convertView.findViewById(R.id.redeem_left_qtt);
		goodsAmtTextView = (TextView) convertView.findViewById(R.id.redeem_goods_amt);
		unwindingAmtTextView = (TextView) convertView.findViewById(R.id.redeem_unwinding_amt);
		xianHuoStatusTextView = (TextView) convertView.findViewById(R.id.redeem_xianhuo_status);
		redeemApplyTimeTextView = (TextView) convertView.findViewById(R.id.redeem_redeem_apply_time);
		redeemApplyTimeTextView.setVisibility(View.VISIBLE);
		// The tag is set before setChecked, so the callback that setChecked can fire on a recycled
		// row reads this record's id, not the previous row's.
		redeemBox.setTag(mItems.get(position).getUnwindingId());
		// 监听CheckBox的改变,然后更新对应项目的选中状态
		redeemBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String key = (String) buttonView.getTag();// 获取标记值，即该项目的解套编号
				// The loop stops at the first record whose id matches the tag, so with duplicate
				// ids only the first record gets the new state.
				for (FutureTradeXianHuo item : mItems) {
					if (item.getUnwindingId() == key) {
						item.setChecked(isChecked);
						break;
					}
				}
			}
		});
			// This runs after the new listener is attached; if the state changes, the listener
			// writes the record's own value back into it, leaving it as it was.
			redeemBox.setChecked(mItems.get(position).getChecked());

		applyTimeTextView.setText(mItems.get(position).getApplyTime());
		authTimeTextView.setText(mItems.get(position).getRedeemTime());
		goodsClassNameTextView.setText(mItems.get(position).getGoodsClassName());
		goodsNameTextView.setText(mItems.get(position).getGoodsName());
		wareHouseNameTextView.setText(mItems.get(position).getWareHouseName());
		unwindingQttTextView.setText(mItems.get(position).getUnwindingQtt());
		leftQttTextView.setText(mItems.get(position).getLeftQtt());
		String goods_settle_price = mItems.get(position).getGoodsSettlePrice();
		goods_settle_price = (goods_settle_price.equals("") ? "0" : goods_settle_price);
		// The price is shown divided by 100: "12345" gives 123.45 and "" gives 0.0, while a value
		// with a decimal point or letters makes Long.parseLong throw out of getView.
		goodsAmtTextView.setText((Long.parseLong(goods_settle_price) / 100.0) + "");

		// Like the settle price, an empty unwinding amount or risk deposit counts as zero.
		String unwinding_amt = mItems.get(position).getUnwindingAmt();
		unwinding_amt = (unwinding_amt.equals("") ? "0" : unwinding_amt);
		unwindingAmtTextView.setText((Long.parseLong(unwinding_amt) / 100.0)+"");
		// 该栏显示风险保证金
		String risk_deposit = mItems.get(position).getRiskDeposit();
		risk_deposit = (risk_deposit.equals("") ? "0" : risk_deposit);
		redeemApplyTimeTextView.setText((Long.parseLong(risk_deposit) / 100.0) + "");
		String xianHuoStatus = mItems.get(position).getXianHuoStatus();
		// Codes 0, 1, 2, 10, 11, 20, 21 and 30 each get a fixed label; any other code, or null,
		// shows an empty string.
		String xianHuoStatus_Text = "0".equals(xianHuoStatus) ? "未审批"
				: ("1".equals(xianHuoStatus) ? "一级审批" :
				("2".equals(xianHuoStatus) ? "二级审批" :
				("10".equals(xianHuoStatus)? "赎回未审批":
				("11".equals(xianHuoStatus) ? "赎回已审批" :
				("20".equals(xianHuoStatus)? "部分赎回未审批":
				("21".equals(xianHuoStatus) ? "部分赎回已审批" :
				("30".equals(xianHuoStatus) ? "无效" : "")))))));

		xianHuoStatusTextView.setText(xianHuoStatus_Text);

		if (!mArrayListMovable.contains(convertView))
			mArrayListMovable.add(convertView);

		return convertView;
	}

	/**
	 * Only one callback is held, so a later call replaces the earlier one.
	 */
	public void setRedeemBoxChangedListener(RedeemBoxChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Swaps the list reference only; the ListView redraws from the new Vector after
	 * notifyDataSetChanged.
	 */
	public void setmItems(Vector<FutureTradeXianHuo> mItems) {
		this.mItems = mItems;
	}

	public interface RedeemBoxChangedListener {
		/**
		 * 当选择框被改变时调用
		 * 
		 * @param positon
		 * @param isCheck
		 */
		public void onRedeemBoxChanged(int positon, boolean isCheck);
	}

}
