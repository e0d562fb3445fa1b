/*
 * Lists the contract numbers of bound contracts from the shared FutureTradeData list. Tapping one
 * reports its row position and "ok" through FutureTradeService.notifyContractChange, then closes
 * the screen. The back image closes the screen without any notification.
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

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ContractListActivity extends Activity {
	Context context;
	public int KLineCycle;
	private ImageView fanhui;
	private ListView contractList;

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
		// Keeps only contracts whose is_binding is "1", so row positions count bound contracts
		// only.
		Vector<FutureTradeContract> contractDataList = new Vector<FutureTradeContract>();
		// 只取已绑定的合同
		for (int i = 0,size = futureTradeContractList.size(); i < size; i++) {
			if(futureTradeContractList.get(i).getIs_binding().equals("1")){
				contractDataList.add(futureTradeContractList.get(i));
			}
		}
		str= new String[contractDataList.size()];
		for (int i = 0,size = contractDataList.size(); i < size; i++) {
			str[i]=contractDataList.get(i).getContractNo();
		}
		return str;
	}

	/**
	 * Wraps each number in a map under "title", which the SimpleAdapter binds to contractIdText.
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

	/**
	 * Prints the message to stdout, then hands the position and message to the service, which
	 * passes them on to its contract-change listeners.
	 */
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
		contractList = (ListView) findViewById(R.id.contractIdList);

		SimpleAdapter adapter = new SimpleAdapter(context, getData(),
				R.layout.contractidlist, new String[] { "title" },
				new int[] { R.id.contractIdText });
		contractList.setAdapter(adapter);
		contractList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			    // The position indexes the filtered list, not the full contract list. For example,
			    // with contracts A (unbound) and B (bound), tapping B sends 0. This local shadows
			    // the KLineCycle field, which stays unchanged.
			    int KLineCycle = position; 
			    notifyDataListeners(KLineCycle, "ok");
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
