/*
 * Lets the user pick a K-line period from a fixed list of ten labels and hands the choice to the
 * application. onCreate reads the active label from the "KLineType" extra so the adapter can mark
 * that row. A tap turns the label into a cycle number and sends it to FQApp.changeKLine with kind
 * "kd" or "km", then closes the screen. The 返回 image closes it without a change.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;

public class CycleActivity extends Activity {
	/**
	 * Row order here is the list order, and onItemClick reads the label back by position.
	 */
	private String[] data = { "1分", "5分", "10分", "15分", "30分", "60分", "日", "周", "月", "年" };
	private ImageView fanhui;
	private ListView listView;
	Context context;
	private TextView title;
	private FQApp app = null;
	/**
	 * Label that was active when the screen opened; without the extra it stays null and no row
	 * gets the mark.
	 */
	private String type;
	public int KLineCycle;

	/**
	 * Maps a period label to the number passed on as the cycle. "1分" yields 0 rather than 1, "月"
	 * yields 31, and any unmatched label falls through to 60.
	 */
	private int calculateKLineCycle(String cycle) {
		int value = 30;
		if (cycle.equals("日")) {
			value = 1;
		} else if (cycle.equals("周")) {
			value = 7;
		} else if (cycle.equals("月")) {
			value = 31;
		} else if (cycle.equals("年")) {
			value = 365;
		} else if (cycle.equals("1分")) {
			value = 0;
		} else if (cycle.equals("5分")) {
			value = 5;
		} else if (cycle.equals("10分")) {
			value = 10;
		} else if (cycle.equals("15分")) {
			value = 15;
		} else if (cycle.equals("30分")) {
			value = 30;
		} else {
			value = 60;
		}
		return value;

	}

	/**
	 * Forwards the kind, cycle number and raw label to FQApp, which owns the K-line state; this
	 * screen keeps nothing after it closes.
	 */
	private void notifyDataListeners(String kind, int cycle, String type) {
		app.changeKLine(kind, cycle, type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = this.getIntent().getStringExtra("KLineType");
		app = (FQApp) getApplication();
		setContentView(R.layout.cycle_choice);

		// 设置标题
		((TextView) findViewById(R.id.cyc_title)).setText("切换周期");

		// 返回
		fanhui = (ImageView) findViewById(R.id.cyc_faihui);

		listView = (ListView) findViewById(R.id.cycList);
		CycAdapter adapter = new CycAdapter();
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For example a tap on position 3 reads "15分", giving a cycle of 15 and, from the
				// test below, kind "km".
				KLineCycle = calculateKLineCycle(data[position]);
				// Day, week, month and year labels go out as "kd"; the five minute labels go out
				// as "km".
				if (data[position].equals("日") || data[position].equals("周")
						|| data[position].equals("月")
						|| data[position].equals("年")) {
					notifyDataListeners("kd", KLineCycle, data[position]);
				} else {
					notifyDataListeners("km", KLineCycle, data[position]);
				}
				finish();
			}
		});

		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});

	}

	private class CycAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public Object getItem(int position) {
			return data[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then reused, with the two child views cached in a
			// ViewHolder set as the row's tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(CycleActivity.this).inflate(
						R.layout.cycle_choice_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.cyc_mark);
				holder.name = (TextView) convertView
						.findViewById(R.id.cyc_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(data[position]);
			// Both branches set visibility because a recycled row may still show the mark of the
			// row it last held; INVISIBLE keeps the icon's space so the labels stay aligned.
			if (data[position].equals(type)) {
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView name;
		}
	}
}
