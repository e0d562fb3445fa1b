/*
 * Shows the 更多 menu as one activity that swaps its content view between a six-entry list and an
 * embedded help page. List taps start other activities, open help, or switch the parent TabHost to
 * the trade tab. The back key goes from help to the list, and from the list to the first tab.
 * helpShown records which view is on screen so the back key knows which of these to do.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.pub.SystemInfo;
import com.cyveno.android.ssefc2.trade.ui.TradeReturnActivity;

/**
 * 更多：公告、自选设置、成交回报、帮助、进入交易
 */
public class MoreActivity extends Activity {

	private static final String[] ITEMS = { "交易所公告", "添加自选", "删除自选", "成交回报", "帮助", "进入交易" };

	/**
	 * This is true only while the help layout is set, and showList and showHelp keep it in step
	 * with their setContentView calls.
	 */
	private boolean helpShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showList();
	}

	private void showList() {
		helpShown = false;
		// Setting the layout again rebuilds the list from scratch, so the version text, adapter
		// and listener must be set every time the list is shown.
		setContentView(R.layout.more_quteo);
		((TextView) findViewById(R.id.more_version)).setText("版本号：" + ((FQApp) getApplication()).getLocalVersionInfo());
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.more_quteo_list_item, R.id.item_title, ITEMS));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow the order of ITEMS, so reordering that array without this
				// switch sends taps to the wrong screen.
				switch (position) {
				case 0:
					startActivity(new Intent(MoreActivity.this, BulletinActivity.class));
					break;
				case 1:
					startActivity(new Intent(MoreActivity.this, AddFavoriteActivity.class));
					break;
				case 2:
					startActivity(new Intent(MoreActivity.this, DelFavoriteActivity.class));
					break;
				case 3:
					startActivity(new Intent(MoreActivity.this, TradeReturnActivity.class));
					break;
				case 4:
					showHelp();
					break;
				// This needs the activity to be hosted by a parent whose view holds the TabHost,
				// because getParent() supplies it. The flag is set before the tab switch.
				case 5:
					// 交易页退出时根据flag回到本页
					FQApp.flag = 4;
					((TabHost) getParent().findViewById(android.R.id.tabhost)).setCurrentTab(5);
					break;
				}
			}
		});
	}

	private void showHelp() {
		helpShown = true;
		setContentView(R.layout.more_help);
		((WebView) findViewById(R.id.wb)).loadUrl(SystemInfo.HRLP_URL);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showList();
			}
		});
	}

	/**
	 * Only the first back-key event is handled here, because repeats fall through to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键：帮助页回到列表，列表回到第一个tab
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (helpShown) {
				showList();
			} else {
				((TabHost) getParent().findViewById(android.R.id.tabhost)).setCurrentTab(0);
			}
			// Consuming the back key keeps the system from finishing this activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
