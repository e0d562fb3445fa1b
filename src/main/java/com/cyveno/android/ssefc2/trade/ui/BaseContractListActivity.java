/*
 * Shows the base contracts of one goods class, whose id comes in the "goods_class_id" intent
 * extra, as a one-column list filtered from the shared FutureTradeData contract list. Tapping a
 * row passes its position and the text "baseok|" plus the contract number to FutureTradeService,
 * then closes the screen. The back image closes the screen without notifying. getData must run
 * after goods_class_id is set, because the filter compares against it.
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

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContractBase;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BaseContractListActivity extends Activity {
	private ListView contractList;
	String goods_class_id;
	Context context;
	Vector<FutureTradeContractBase> baseList;
	
    public int KLineCycle;
	private ImageView fanhui;
	
	
	/**
	 * Joins the matching contract numbers with spaces and then splits them again. With no match
	 * the result is one empty string, which gives a single blank row. A number that contains a
	 * space becomes several rows.
	 */
	private String[] getBaseContracts() {
		baseList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractBaseList();
		StringBuffer sb = new StringBuffer();
		for (int i = 0, size = baseList.size(); i < size; i++) {
			FutureTradeContractBase fCB = baseList.get(i);
			if (goods_class_id.equals(fCB.getGoods_class_id())) {
				sb.append(fCB.getB_contract_no() + " ");
			}
		}
		return sb.toString().split(" ");
	}

	private List<? extends Map<String, ?>> getData() {
		String[] baseList = getBaseContracts();
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i = 0; i < baseList.length; i++) {
			Map<String, String> temp = new HashMap<String, String>();
			temp.put("title", baseList[i]);
			data.add(temp);
		}
		return data;
	}

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.contractlist);
		TextView cycTitle = (TextView)findViewById(R.id.cyc_title);
		cycTitle.setText("基准合约");
		fanhui =(ImageView)findViewById(R.id.contract_faihui);
		contractList = (ListView) findViewById(R.id.contractIdList);
		
		goods_class_id = (String)getIntent().getSerializableExtra("goods_class_id");
		
		SimpleAdapter adapter_periodType = new SimpleAdapter(context,
				getData(), R.layout.contractidlist, new String[] { "title" },
				new int[] { R.id.contractIdText });
		contractList.setAdapter(adapter_periodType);
		contractList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view,
					final int position, long id) {
				// The list data is rebuilt here rather than kept. The row text matches the tapped
				// row only while the shared contract list keeps the order it had when the adapter
				// was filled.
				notifyDataListeners(position, "baseok|" + getData().get(position).get("title"));
				BaseContractListActivity.this.finish();
			}
		});
		
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BaseContractListActivity.this.finish();
			}
		});

	}
	private void notifyDataListeners(int position, String selectedContractID) {
		System.out.println("监听合同列表名称1："+selectedContractID);
		// notify
		FutureTradeService.notifyContractChange(position, selectedContractID);
	}
}
