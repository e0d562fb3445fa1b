/*
 * Displays fund name/value rows. Each value is formatted with TradeUIHelper.formatFund, and
 * selected profit and loss lines are coloured green or red by sign. Row count comes from the data
 * given to the constructor, as SimpleAdapter's getCount uses it. Row content comes from the
 * separate list passed to setList. setList must therefore be called before any row is drawn, with
 * a list at least as long as that data.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的资金适配器
 */
public class FundAdapter extends SimpleAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Read by getItem. It is not the list passed to the constructor, and stays null until setList
	 * is called.
	 */
	private List<Map<String, Object>> list;
	Holder holder = null;

	public FundAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	class Holder {
		TextView textViewName;
		TextView textViewValue;
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call and ignores convertView, so no row views are
		// recycled.
		View view = LayoutInflater.from(context).inflate(R.layout.fund_listview, null);
		holder = new Holder();
		 // Each entry must be a HashMap<String, String> with "name" and optional "value" keys, or
		 // the cast fails.
		 HashMap<String, String> map = (HashMap<String, String>)getItem(position);
		 holder.textViewName = (TextView) view.findViewById(R.id.fundName);
		 holder.textViewValue = (TextView) view.findViewById(R.id.fundValue);
		 holder.textViewName.setText(map.get("name"));
		 // A null, empty or "n" value leaves the value text as the layout defines it and skips
		 // colouring. Otherwise the value must parse as a double.
		 boolean hasValue = map.get("value") != null && !map.get("value").equals("") && !map.get("value").equals("n");
		 if(hasValue){
			 holder.textViewValue.setText(TradeUIHelper.formatFund(Double.parseDouble(map.get("value"))));
		 }
		 String textName = map.get("name");
		 System.out.println("name: "+textName+"    value: "+map.get("value"));
		 // The row's name is stored as the value view's tag.
		 holder.textViewValue.setTag(textName);
		 // 盈亏类数值按正负着色
		 if(hasValue && (textName.equals("盯市盈亏") || textName.equals("持仓盈亏") || textName.equals("浮动盈亏") || textName.equals("总权益") || textName.equals("当日平仓盈亏") || textName.equals("账面盈亏"))){
		 if(Double.parseDouble(map.get("value")) > 0){
			 holder.textViewValue.setTextColor(context.getResources().getColor((R.color.COLOR_PRICE_UP)));
		 } else if (Double.parseDouble(map.get("value")) < 0){
			 holder.textViewValue.setTextColor(context.getResources().getColor((R.color.COLOR_PRICE_DOWN)));
		 }
		 }
		return view;
	}

	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}

}
