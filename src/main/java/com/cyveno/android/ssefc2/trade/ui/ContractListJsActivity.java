/*
 * Lists every contract number held by the shared FutureTradeData list, without filtering on
 * binding. Tapping a row reports its position through FutureTradeService.notifyContractChange with
 * an empty message, then closes the screen. The back image closes the screen without notifying.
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
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ContractListJsActivity extends Activity {
	Context context;
	public int KLineCycle;
	/**
	 * Not assigned anywhere in this class.
	 */
	private  String type;
	private ImageView fanhui;
	private ListView contractList;
	private TextView title;
	private String[] data = new String[]{"1分", "5分", "15分", "30分", "60分", "日", "周", "月", "年"};
	private FQApp app = null;

	private String[] getContractIdStrs() {
		Vector<FutureTradeContract> futureTradeContractList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList();
		String[] str= new String[futureTradeContractList.size()];
		for (int i = 0,size = futureTradeContractList.size(); i < size; i++) {
			str[i]=futureTradeContractList.get(i).getContractId()+" "+futureTradeContractList.get(i).getContractName();
		}
		return str;
	}

	private String[] getContractNoStrs() {
		String[] str;
		Vector<FutureTradeContract> futureTradeContractList = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeContractList();
		// No binding filter is applied, so a row's position equals its index in
		// getFutureTradeContractList as it stood when the screen was built.
		str= new String[futureTradeContractList.size()];
		for (int i = 0,size = futureTradeContractList.size(); i < size; i++) {
			str[i]=futureTradeContractList.get(i).getContractNo();
		}
		return str;
	}

	/**
	 * Wraps each number in a map under "title", which the SimpleAdapter binds to contractIdText in
	 * the contractidlist row layout.
	 */
	private List<? extends Map<String, ?>> getData() {
		String[] str = getContractNoStrs();

		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		for (int i = 0; i < str.length; i++) {

			Map<String, String> map = new HashMap<String, String>();

			map.put("title", str[i]);

			list.add(map);

		}
		return list;
	}

	private void notifyDataListeners(int position,  String msg){
		System.out.println("监听合同列表名称1："+msg);
		FutureTradeService.notifyContractChange(position, msg);
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.contractlist);
		fanhui = (ImageView) findViewById(R.id.contract_faihui);
		// The cast requires the application object to be an FQApp; otherwise onCreate throws
		// ClassCastException.
		app = (FQApp) getApplication();
		contractList = (ListView) findViewById(R.id.contractIdList);

		SimpleAdapter adapter = new SimpleAdapter(context, getData(),
				R.layout.contractidlist, new String[] { "title" },
				new int[] { R.id.contractIdText });
		contractList.setAdapter(adapter);
		contractList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An empty message is sent here, where ContractListActivity sends "ok".
				notifyDataListeners(position, "");
				finish();
			}

		});
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}

	
}
