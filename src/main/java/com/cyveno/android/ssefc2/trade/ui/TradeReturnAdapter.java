/*
 * Adapts a Vector of TradeReturn records for a list and inflates trade_return_items1 for each row.
 * Each row shows only the title, the content and the creation time. New views get a Holder as
 * their tag, and recycled views reuse that Holder to refill their text. Each row view handed out
 * is added once to the shared movable-view list. Rows report themselves as disabled.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.TradeReturn;

import java.util.ArrayList;
import java.util.Vector;

public class TradeReturnAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this with the caller's list, so the views added here show up in the
	 * caller's list.
	 */
	public ArrayList<View> mArrayListMovable = new ArrayList<View>();

	/**
	 * initView fills only return_title, return_cnt and create_time; the other fields stay null.
	 */
	static class Holder {

		public Holder(TextView return_seq, TextView return_type, TextView return_title, TextView return_cnt, TextView deal_id, TextView deal_no,
				TextView status, TextView create_time, TextView sendTimes) {
			super();
			this.return_seq = return_seq;
			this.return_type = return_type;
			this.return_title = return_title;
			this.return_cnt = return_cnt;
			this.deal_id = deal_id;
			this.deal_no = deal_no;
			this.status = status;
			this.create_time = create_time;
			this.Send_Times = sendTimes;
		}

		TextView return_seq;

		/** 返回类型 */
		TextView return_type;

		/** 主题 */
		TextView return_title;

		/** 内容 */
		TextView return_cnt;

		/** 成交序号 */
		TextView deal_id;

		/** 合同号 */
		TextView deal_no;

		/** 消息状态 */
		TextView status;

		/** 消息创建时间 */
		TextView create_time;

		/** 发送次数 */
		TextView Send_Times;
	}

	/**
	 * Holds the caller's Vector itself, so a reload must be passed in through setmItems.
	 */
	private Vector<TradeReturn> mItems = new Vector<TradeReturn>();

	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param mlist
	 * @param mlistMoveable
	 */
	public TradeReturnAdapter(Context context, Vector<TradeReturn> mlist, ArrayList<View> mlistMoveable) {
		this.context = context;
		this.mItems = mlist;
		this.mArrayListMovable = mlistMoveable;

	}

	@Override
	public int getCount() {

		return mItems.size();
	}

	@Override
	public Object getItem(int arg0) {

		return mItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		// The row position is used as the id.
		return arg0;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	/**
	 * With init set, it finds the three TextViews in a newly inflated row and builds a new Holder.
	 * Otherwise it takes the Holder from the view's tag. Both paths write the record's title,
	 * content and creation time.
	 */
	private Holder initView(View v, TradeReturn tr, boolean init) {
		Holder holder = null;
		if (init) {
			TextView return_title = (TextView) v.findViewById(R.id.return_title);
			TextView return_cnt = (TextView) v.findViewById(R.id.return_cnt);
			TextView create_time = (TextView) v.findViewById(R.id.create_time);

			return_title.setText(tr.getReturn_title());
			return_cnt.setText(tr.getReturn_cnt());
			create_time.setText(tr.getCreate_time());

			holder = new Holder(null, null, return_title, return_cnt, null, null, null, create_time, null);

		} else {
			holder = (Holder) v.getTag();

			TextView return_title = holder.return_title;
			TextView return_cnt = holder.return_cnt;
			TextView create_time = holder.create_time;

			return_title.setText(tr.getReturn_title());
			return_cnt.setText(tr.getReturn_cnt());
			create_time.setText(tr.getCreate_time());
		}
		return holder;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentViewGroup) {
		TradeReturn tr = this.mItems.get(position);
		View v = null;
		Holder holder = null;
		Log.e("TradeReturnAdapter", position + "|" + tr.getDeal_no() + "|" + convertView);
		// A null convertView means a new row, which gets its Holder stored as a tag for later
		// reuse.
		if (convertView == null) {
			LayoutInflater li = LayoutInflater.from(context);
			v = li.inflate(R.layout.trade_return_items1, null);
			holder = this.initView(v, tr, true);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = this.initView(v, tr, false);

		}

		Log.e("TradeReturnAdapter", v.hashCode() + "||" + v.getTag().hashCode());
		Log.e("TradeReturnAdapter", "----------------------------------------");
		// The contains check keeps a recycled view from being added twice, so the list grows only
		// when a new row is inflated.
		if (!mArrayListMovable.contains(v))
			mArrayListMovable.add(v);

		return v;
	}

	/**
	 * The caller must call notifyDataSetChanged afterwards for the list to redraw.
	 */
	public void setmItems(Vector<TradeReturn> list) {
		this.mItems = list;
	}

}
