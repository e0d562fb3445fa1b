/*
 * Screen listing the trading client ids held in the shared trade data, each shortened to its last
 * six characters. Tapping a row sends the full id of the client at that position to
 * FutureTradeService.notifyContractChange with parameter 0 and closes the screen. The back image
 * also just closes it. The rows and the click lookup both index the same client vector, so
 * positions line up only while that vector is unchanged.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeClient;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ClientListActivity extends Activity {

	private String[] data = new String[] { "1分", "5分", "15分", "30分", "60分", "日", "周", "月", "年" };
	private TextView title;
	private ListView clientList;
	private String type;
	public int KLineCycle;
	private FQApp app = null;
	String[] ids;
	private ImageView fanhui;
	Context context;

	/**
	 * Copies each client's id into an array in list order; no and i advance together, so the array
	 * has exactly one slot per client.
	 */
	private String[] getClientIdStrs() {
		Vector<FutureTradeClient> clients = FutureTradeData.getFutureTradeDataInstance().getFutureTradeClientList();
		String[] clientIds = new String[clients.size()];

		int no = 0;
		for (int i = 0, clientsSize = clients.size(); i < clientsSize; i++) {
			FutureTradeClient client = clients.get(i);
			clientIds[no] = client.getClientId();
			no++;
		}
		return clientIds;
	}

	/**
	 * Wraps each shortened id in a one-entry map under "title", the key the adapter binds to the
	 * clientIdText view.
	 */
	private List<? extends Map<String, ?>> getData() {
		String[] ids = getClientIdStrs();
		String[] dIds = getDisplayUserIds(ids);

		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		for (int i = 0; i < dIds.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", dIds[i]);
			list.add(map);
		}

		return list;
	}

	// 得到用于显示的客户Id(末6位)
	private String[] getDisplayUserIds(String[] clientIds) {
		// Each id must have at least six characters, or getChars throws
		// StringIndexOutOfBoundsException. For example, "0012345678" yields "345678", and trim
		// then drops any spaces at either end of those six characters.
		String dispayUserIds[] = new String[clientIds.length];
		int i = 0;

		for (String userId : clientIds) {
			char userIdChars[] = new char[6];
			userId.getChars(userId.length() - 6, userId.length(), userIdChars, 0);
			String displayUserId = new String(userIdChars).trim();
			dispayUserIds[i++] = displayUserId;
		}

		return dispayUserIds;
	}

	private void notifyDataListeners(int paramName, String paramValue) {
		FutureTradeService.notifyContractChange(paramName, paramValue);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.clientlist);
		fanhui = (ImageView) findViewById(R.id.client_faihui);
		clientList = (ListView) findViewById(R.id.userIdList);

		SimpleAdapter adapter = new SimpleAdapter(context, getData(), R.layout.clientidlist, new String[] { "title" }, new int[] { R.id.clientIdText });
		clientList.setAdapter(adapter);

		clientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FutureTradeData data = FutureTradeData.getFutureTradeDataInstance();
				Vector<FutureTradeClient> clients = data.getFutureTradeClientList();
				// Looks the client up again by position to pass the full id rather than the
				// shortened display text.
				notifyDataListeners(0, clients.get(position).getClientId());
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
}
