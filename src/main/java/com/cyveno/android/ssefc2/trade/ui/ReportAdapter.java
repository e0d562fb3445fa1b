/*
 * SimpleAdapter for report rows. It colours each row by the text under reportInfo, then lets the
 * superclass bind the mapped columns into the view.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

import java.util.List;
import java.util.Map;

public class ReportAdapter extends SimpleAdapter {
	private Context context;
	private LayoutInflater inflater;
	private int resource;
	private List<? extends Map<String, ?>> data = null;
	public ReportAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = data;
		this.resource = resource;
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is offered. The reused view is passed on to
		// super.getView, which binds into it instead of making a new one.
		if (convertView == null) {
			convertView = inflater.inflate(resource, null);
		}
		TextView txt = (TextView) convertView.findViewById(R.id.Content);
		txt.setBackgroundResource(R.drawable.reporttextview);
		txt.setTextSize(15);
		txt.setTextColor(Color.BLACK);
		// Each row map must hold a String under reportInfo, since a missing value throws at
		// contains. 撤单 is tested first, so text containing both it and 买入 gets the revoke colour.
		// Text matching neither gets the sell colour.
		String reportinfo = (String) data.get(position).get("reportInfo");
		if (reportinfo.contains("撤单")) {
			txt.setBackgroundColor(context.getResources().getColor(R.color.revoke));
		}
		else if(reportinfo.contains("买入")){
			txt.setBackgroundColor(context.getResources().getColor(R.color.buy));
		}
		else {
			txt.setBackgroundColor(context.getResources().getColor(R.color.sell));
		}
		return (super.getView(position, convertView, parent));
	}
}
