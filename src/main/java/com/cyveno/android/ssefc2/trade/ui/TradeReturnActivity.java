/*
 * Lists the trade returns stored in the SQLite table tradeReturn_zyq, newest creation time first.
 * Only rows for the logged-in client are shown when a client id is known. onCreate opens the
 * helper, loads the rows and binds a TradeReturnAdapter to the list. The clear button deletes this
 * client's rows and then hands the reloaded list to the adapter. Being kicked out closes the
 * activity.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.db.TradeReturnDBHelper;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeReturn;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 成交回报列表
 */
public class TradeReturnActivity extends TradeMineActivity {

	View view;

	TradeReturnDBHelper helper;// 数据库操作对象

	Vector<TradeReturn> list;// 成交回报集合

	TradeReturnAdapter adapter;
	TextView loadTextView;

	private com.cyveno.android.ssefc2.Hscroll.ScrollListView scrollListView;

	public ArrayList<View> mArrayListMovable = new ArrayList<View>();
	
	ImageView fanhui;

	ListView lv = null;

	/**
	 * Unlike getData, this always filters on the client id. An empty id therefore matches only
	 * rows stored with an empty client_id.
	 */
	public void deleteAll() {
		SQLiteDatabase db = helper.getWritableDatabase();
		String client_id = FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_no();
		db.execSQL("delete from tradeReturn_zyq where client_id=?", new Object[] { String.valueOf(client_id) });
	}

	/**
	 * 读取成交回报数据库数据
	 */
	public void getData() {
		list = new Vector<TradeReturn>();
		SQLiteDatabase db = helper.getReadableDatabase();
		String client_id = FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_no();
		Cursor cursor = null;
		if (client_id != null && !client_id.equals("")) {
			cursor = db.rawQuery("select * from tradeReturn_zyq where client_id=? order by create_time desc", new String[] { client_id });
		} else {
			cursor = db.rawQuery("select * from tradeReturn_zyq  order by create_time desc", null);
		}

		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			String return_type = cursor.getString(1);
			String return_title = cursor.getString(2);
			String return_cnt = cursor.getString(3);

			String deal_id = cursor.getString(4);
			// The shown deal number is the text after the last '|'. For example, "A|B|123" gives
			// "123", and a value without '|' is kept whole, because lastIndexOf returns -1.
			int i = deal_id.lastIndexOf("|");

			String deal_no = deal_id.substring(i + 1);

			String status = cursor.getString(5);
			String create_time = cursor.getString(6);
			String Send_Times = cursor.getString(7);
			String remark = cursor.getString(8);
			String return_seq = cursor.getString(9);
			String dealKey = cursor.getString(10);
			TradeReturn tr = new TradeReturn(id, dealKey, return_type, return_title, return_cnt, deal_no, status, create_time, Send_Times, remark,
					return_seq);
			list.add(tr);
		}
		Log.e("db", "读取成交回报结束：" + list.size());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater li = LayoutInflater.from(this);
		view = li.inflate(R.layout.trade_jshb, null);
		this.setContentView(view);

		TradeReturnActivity.this.getWindow().setBackgroundDrawableResource(R.drawable.bigbg);
		
		
		fanhui = (ImageView)this.findViewById(R.id.fund_faihui);
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		// The helper must exist before getData, which opens the database through it.
		helper = new TradeReturnDBHelper(TradeReturnActivity.this, "tradeReturn_zyq.db", null, 1);
		this.getData();

		adapter = new TradeReturnAdapter(this, list, mArrayListMovable);
		lv = (ListView) this.findViewById(R.id.lv);
		// A cache color hint of 0 makes the list transparent while scrolling, so the window's
		// background drawable still shows through.
		lv.setCacheColorHint(0);
		lv.setAdapter(adapter);
		
		TextView qk = (TextView)this.findViewById(R.id.qk);
		qk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The order matters: delete, reload into a new Vector, pass it to the adapter and
				// then notify. Without setmItems the adapter would keep showing the old Vector.
				deleteAll();
				getData();
				adapter.setmItems(list);
				adapter.notifyDataSetChanged();
				
			}
		});
	}

	@Override
	public void onKickedOut(String reasonStr) {

		this.finish();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
