/*
 * Binds a Vector of PreparedCommission entries to rows inflated from R.layout.pre_item. Each row's
 * text fields are filled from its entry, and a check box reads its state from the entry and writes
 * changes back to it. The check listener finds the entry by the id stored in the box's tag, so the
 * checked state lives in the model rather than in recycled views. Each distinct row view is
 * appended once to the caller's mArrayListMovable list.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class PreparedCommissionAdapter extends BaseAdapter {
	private Context context;
	/**
	 * These view fields are reassigned on every getView call and only point at the most recently
	 * bound row; they carry no per-row state.
	 */
	TextView orderPriceType; // 报价类型
	TextView contract;//合约号
	TextView baseContractNo;
	TextView buyOrSell;//买卖
	TextView priceType;//委托类型
	TextView orderPrice; //委托价
	TextView shenTieShui; //申贴水
	TextView count;//数量
	TextView id;
	CheckBox ccCheckBox;
	/**
	 * List owned by the caller; getView adds each distinct row view it returns, so the list grows
	 * with every newly inflated row.
	 */
	public ArrayList<View> mArrayListMovable;
	public HashMap<Integer, PreparedCommission> state = new HashMap<Integer, PreparedCommission>();
	/**
	 * Same Vector the caller passed in. getView reads it by position, and the check listener scans
	 * it by id.
	 */
	public Vector<PreparedCommission> list;

	public PreparedCommissionAdapter(Context context,ArrayList<View> mArrayListMovable, Vector<PreparedCommission> list) {
		this.context = context;
		this.mArrayListMovable = mArrayListMovable;
		this.list = list;
	}



	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the row position, not the commission's own id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		Log.e("position:", position+"");
				if (convertView == null) {
		// A recycled convertView skips inflation, but every child view is still looked up again
		// below.
		convertView = LayoutInflater.from(context).inflate(R.layout.pre_item, null);
		}
		ccCheckBox = (CheckBox)convertView.findViewById(R.id.cccheckBox);
		ccCheckBox.setVisibility(View.VISIBLE);
		orderPriceType = (TextView) convertView.findViewById(R.id.orderPriceType);
		contract = (TextView) convertView
				.findViewById(R.id.contract);
		baseContractNo = (TextView) convertView.findViewById(R.id.baseContractNo);
		buyOrSell = (TextView) convertView.findViewById(R.id.buyOrSell);
		priceType = (TextView) convertView.findViewById(R.id.priceType);
		orderPrice = (TextView) convertView.findViewById(R.id.orderPrice);
		shenTieShui = (TextView) convertView.findViewById(R.id.shenTieShui);
		count = (TextView) convertView.findViewById(R.id.count);
		id = (TextView) convertView.findViewById(R.id.id);
		PreparedCommission pre = list.get(position);
		// Only "1" counts as a fixed quote; any other value is shown as a floating quote.
		orderPriceType.setText(pre.getOrderPriceType().equals("1")?"固定报价":"浮动报价");
		contract.setText(pre.getConstract());
		baseContractNo.setText(pre.getBaseContractNo());
		String buyOrSele = pre.getBuyOrSell().equals("1")?"买入":"卖出";
		buyOrSell.setText(buyOrSele);//买卖
		String priceTypes = "";
		// A fixed quote shows the order price and dashes for price type and shenTieShui. A
		// floating quote dashes the order price and maps price type "1" to buy price, "2" to sell
		// price, and anything else to deal price.
		if (pre.getOrderPriceType().equals("1")) {
			orderPrice.setText(pre.getOrderPrice()+"");
			priceTypes = "--";
			shenTieShui.setText("--");
		} else {
			priceTypes = pre.getPriceType().equals("1")?"买价":pre.getPriceType().equals("2")?"卖价":"成交价";
			orderPrice.setText("--");
			shenTieShui.setText(pre.getShenTieShui()+"");//浮动报价下有申贴水值
		}
		priceType.setText(priceTypes);
		count.setText(pre.getCount()+"");
		id.setText(pre.getId()+"");
		// Clearing the old listener and setting the checked state before attaching the new listener
		// keeps the previous row's listener from firing for this entry and writing it into another commission.
		ccCheckBox.setOnCheckedChangeListener(null);
		ccCheckBox.setChecked(pre.getChecked());
		// The id is stored as a decimal string, which the listener parses back to an int; for
		// example, id 42 is tagged as "42".
		ccCheckBox.setTag(pre.getId()+"");
		ccCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				int cnttt = Integer.parseInt((String)buttonView.getTag())  ;  
				// A linear scan updates only the first entry with a matching id. If no entry
				// matches, nothing changes.
				for (PreparedCommission pre :list) {
					if (pre.getId() == cnttt) {
						pre.setChecked(isChecked);
						break;
					}
				}
				
			}
		});
		// The contains check stops a recycled view from being added twice.
		if (!mArrayListMovable.contains(convertView))
			mArrayListMovable.add(convertView);
		return convertView;
	}


}
