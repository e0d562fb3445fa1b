/*
 * Shows a picker of K-line indicators with a check mark next to the current one, which is read
 * from the "indicatorNumber" extra. Tapping a row passes its list position to the app's
 * changeKLineIndicator and closes the screen. The back image closes the screen without making a
 * change.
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

public class IndicatorActivity extends Activity {
	 private ListView listView;
	 private ImageView fanhui;
	 Context context;
	 private int indicatorNumber;
	 private FQApp app = null;
	 /**
	  * The order of the entries matters: each name's array index is the indicator number that is
	  * sent to the app. For example, tapping "RSI" sends 3.
	  */
	 private String[] data = {
		  "MACD",
		  "VOLUME",
		  "KDJ",
		  "RSI", 
		  "INTVOL"
		 };

	/**
	 * 通知K线切换指标
	 */
	private void notifyDataListeners(int indicatorNumber) {
		System.out.println("当前indicator的位置222" + indicatorNumber);
		app.changeKLineIndicator(indicatorNumber);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   // The extra defaults to 0, which marks MACD when the caller passes no indicator.
	   indicatorNumber = getIntent().getIntExtra("indicatorNumber", 0);
	   app = (FQApp) this.getApplication();
	   setContentView(R.layout.cycle_choice);
	   listView = (ListView) findViewById(R.id.cycList);
	   listView.setAdapter(new CycAdapter());
	   fanhui = (ImageView) findViewById(R.id.cyc_faihui);
	   
	   listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The row position is used directly as the indicator number, matching its index in
			// data.
			notifyDataListeners(position);
			IndicatorActivity.this.finish();
		}
		   
	   });
	   fanhui.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			IndicatorActivity.this.finish();
		}
		   
	   });
	 }
	 
	 private class CycAdapter extends BaseAdapter{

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
			View v = convertView;
			ViewHolder holder;
			// Recycled rows reuse their ViewHolder from the tag, so inflation and findViewById
			// only happen for new rows.
			if(v == null)
			{
				v = LayoutInflater.from(IndicatorActivity.this).inflate(R.layout.cycle_choice_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) v.findViewById(R.id.cyc_mark);
				holder.name = (TextView) v.findViewById(R.id.cyc_text);
				v.setTag(holder);
			}else{
				holder = (ViewHolder) v.getTag();
			}
			holder.name.setText(data[position]);
			// Only the row equal to indicatorNumber shows the mark. The others use INVISIBLE
			// rather than GONE, so the text stays aligned.
			if(position == indicatorNumber)
				holder.icon.setVisibility(View.VISIBLE);
			else
				holder.icon.setVisibility(View.INVISIBLE);
			return v;
		}
		
		class ViewHolder{
			ImageView icon;
			TextView name;
		}
		 
	 }
	}
