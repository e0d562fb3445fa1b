/*
 * Shows the report messages stored in SharedPreferences under "Returndatas_" plus the user name,
 * as a "content_count" value and entries "content_1" to "content_N". onCreate loads them into
 * aList and binds a ReportAdapter to it. It also registers for trade bulletins, and each bulletin
 * posts a message that rebuilds the list. onDestroy unregisters.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.IFutureTradeBulletinListener;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class TradeReportActivity extends Activity implements
		IFutureTradeBulletinListener {

	Bundle savedInstanceState;

	ListView lv;

	ImageView faImageView;

	ReportAdapter smAdapter;

	Context context = this;

	List aList = new ArrayList();
	List<? extends Map<String, ?>> array;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// getData refills the same aList the adapter already holds, here on the UI thread,
				// which is why a plain notify is enough to redraw it.
				array = getData();
				smAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Clears and refills the same aList from the highest index down. For example, a count of 3
	 * reads content_3, content_2 and then content_1. Each entry shows its first two ';'-separated
	 * parts joined by two spaces.
	 */
	private List<? extends Map<String, ?>> getData() {
		String strUserName = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeUser().getUserName();
		if (aList != null) {
			aList.clear();
		}
		SharedPreferences pre = getSharedPreferences("Returndatas_"
				+ strUserName, MODE_PRIVATE);
		int intCount = pre.getInt("content_count", 0);
		if (intCount > 0) {
			for (; intCount > 0; intCount--) {
				Map<String, Object> map = new HashMap<String, Object>();
				String contentStrings[] = pre.getString(
						"content_" + intCount, "").split(";");
				map.put("reportInfo", contentStrings[0] + "  "
						+ contentStrings[1]);
				aList.add(map);
			}
		}
		return aList;
	}

	/** 返回交易系统返回提示内容列表 */
	private Vector<String> getString() {
		return FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeBulletinContent();
	}

	@Override
	public void onBulletin(int bulletinid, String strTitle, String strContent) {
		// Bulletins may arrive off the UI thread, so the list is only refilled and the adapter
		// notified through the handler.
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.savedInstanceState = arg0;
		setContentView(R.layout.tradereport);
		lv = (ListView) this.findViewById(R.id.reportList);
		faImageView = (ImageView) this.findViewById(R.id.report_faihui);
		faImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		array = this.getData();
		smAdapter = new ReportAdapter(this, array, R.layout.reportlist,
				new String[] { "reportInfo" }, new int[] { R.id.Content });
		lv.setAdapter(smAdapter);
		FutureTradeService.addFutureTradeBulletinListener(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops bulletins from reaching an activity that has been destroyed.
		FutureTradeService.removeFutureTradeBulletinListener(this);
		super.onDestroy();
	}

}
