/*
 * Base list adapter that keeps its rows in a Vector and answers count, item and id queries from
 * it, leaving row views to subclasses. Subclasses also get a shared inflater, two date formats and
 * listener slots that callers fill through the setters.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Vector;

public abstract class MyBaseAdapter extends BaseAdapter {
	protected LayoutInflater inflater = null;
	protected Context context = null;
	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	protected SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd");
	private Vector data = new Vector();

	public OnItemCheckListener onItemCheckListener = null;

	public MyBaseAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Appends each element in order after the existing rows. Null or empty input leaves the data
	 * unchanged.
	 */
	public void addData(Vector newData) {
		if (newData == null || newData.size() == 0) {
			return;
		}
		for (int i = 0; i < newData.size(); i++) {
			data.add(newData.get(i));
		}
	}
	@Override
	public int getCount() {
		return data.size();
	}

	public Vector getData() {
		return data;
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is only the row position, so ids shift when rows change.
		return position;
	}
	
	public OnItemClickListener clickListener = null;

	public void setClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Keeps the given Vector itself rather than a copy, so the caller's later changes show in the
	 * list. It must not be null, because getCount calls size on it.
	 */
	public void setData(Vector data) {
		this.data = data;
	}

	public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
		this.onItemCheckListener = onItemCheckListener;
	}

	public interface OnItemClickListener {
		public void itemClick(View view, int position,
				 int clickType);
	}

	public interface OnItemCheckListener {
		public void itemCheck(Object temp);
	}
}
