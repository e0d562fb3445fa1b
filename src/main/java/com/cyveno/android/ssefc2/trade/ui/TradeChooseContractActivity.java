/*
 * Lets the user pick one bound, still-tradable contract and hands it back to the calling screen.
 * onCreate fills the list through getData, which filters the shared contract list from
 * FutureTradeData into futureTradeContract, turns each contract number into a row and sorts the
 * rows case-insensitively. A row click first tells every registered ChooseInfoListener the
 * contract number. It then sets result code 200 with the contract_no and contract_id extras, where
 * the id is looked up by getContractId over the same filtered vector, and finishes.
 * TradeCommissionView.tradeCommission is registered as a listener in onCreate, before any click
 * can reach notifyListener.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContractBase;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 合同选择
 * 
 */
public class TradeChooseContractActivity extends Activity {
	// K线周期
	public int KLineCycle;

	Vector<FutureTradeContractBase> baseList;
	Context context;
	ArrayList<HashMap<String, String>> contractList;
	private ListView list;
	private ImageView fanhui;

	// 品类
	String goods_class_id;
	private String cur_trade_day;

	// 选择结果监听者的集合
	List<ChooseInfoListener> chooseInfoListenerList = new ArrayList<ChooseInfoListener>();
	TradeCommissionView tc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.contractlist);
		TextView cyc_title = (TextView) findViewById(R.id.cyc_title);
		cyc_title.setText("请选择合同");
		getIntent();
		fanhui = (ImageView) findViewById(R.id.contract_faihui);
		list = (ListView) findViewById(R.id.contractIdList);
		// getData must run here, before the click handler can fire, because it fills contractList,
		// which the handler indexes by position; "title" is bound to contractIdText and the " > "
		// symbol to next.
		SimpleAdapter mSchedule = new SimpleAdapter(this, (List<? extends Map<String, ?>>) getData(), R.layout.contractidlist,
				new String[] { "title", "symbol" }, new int[] { R.id.contractIdText, R.id.next });
		list.setAdapter(mSchedule);

		// 增加监听
		addListener(TradeCommissionView.tradeCommission);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the row position. Because the adapter wraps the very list that was
				// sorted, that position is also the index into contractList.
				notifyListener(contractList.get(arg2).get("title"));

				Intent itent = new Intent();
				itent.putExtra("contract_no", contractList.get(arg2).get("title"));
				// If no filtered contract has this number, getContractId yields an empty string
				// rather than null.
				itent.putExtra("contract_id", getContractId(contractList.get(arg2).get("title")));
				// The result code is 200, not RESULT_OK (-1), so a caller that tests for RESULT_OK
				// would not match this result.
				setResult(200, itent);

				finish();
				return;
			}
		});
		// 给返回按钮添加一个事件
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	/**
	 * Linear search of the filtered contracts. The first contract whose number matches wins, so
	 * duplicate numbers resolve to the earliest one in the vector, and no match returns "".
	 */
	private String getContractId(String string) {
		String result = "";
		for (FutureTradeContract contractInfo : futureTradeContract) {
			if (contractInfo.getContractNo().equals(string)) {
				result = contractInfo.getContractId();
				break;
			}
		}
		return result;
	}

	// 数据的构建
	Vector<FutureTradeContract> futureTradeContract = new Vector<FutureTradeContract>();

	/**
	 * 通过交易数据Data 对象，获取合同列表信息
	 * 
	 * 注意按照首字母排列
	 * 
	 * @return
	 */
	private List<? extends Map<String, ?>> getData() {
		Vector<FutureTradeContract> allfutureTradeContract = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		cur_trade_day = FutureTradeService.cur_trade_day;
		// 筛选 出来 合同在 有效期内、并且绑定的合同
		for (FutureTradeContract fu : allfutureTradeContract) {
			// Both days are parsed as integers, so they must be numeric strings of the same form,
			// or parseInt throws NumberFormatException. The test is <=, so a contract whose end
			// day equals the current trade day is still kept.
			if (fu.getIs_binding().equals("1") && Integer.parseInt(cur_trade_day) <= Integer.parseInt(fu.getTradeEndDay())) {
				// futureTradeContract is created once per activity instance, and getData appends
				// to it rather than replacing it.
				futureTradeContract.add(fu);
			}
		}
		contractList = new ArrayList<HashMap<String, String>>();
		// 获取所有的合同号
		for (int i = 0; i < futureTradeContract.size(); i++) {
			String goods_class_name = futureTradeContract.get(i).getContractNo();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", goods_class_name);
			map.put("symbol", " > ");
			contractList.add(map);
		}

		Collections.sort(contractList, new Comparator<Map>() {
			@Override
			public int compare(Map o1, Map o2) {
				// Titles are compared upper-cased, so case does not split the order: "cu1" and
				// "AL2" sort as "AL2", "cu1" because "AL2" is less than "CU1".
				return ((String) o1.get("title")).toUpperCase().compareTo(((String) o2.get("title")).toUpperCase());
			}
		});

		return contractList;
	}

	/**
	 * 添加监听
	 * 
	 * @param chooseInfoListener
	 */
	public void addListener(ChooseInfoListener chooseInfoListener) {
		// Duplicates are not checked, so a listener added twice is notified twice.
		chooseInfoListenerList.add(chooseInfoListener);

	}

	/**
	 * 通知监听
	 * 
	 * @param info
	 */
	public void notifyListener(String info) {
		// Listeners are called in the order they were added, on the UI thread that handles the
		// click.
		for (ChooseInfoListener chooseInfoListener : chooseInfoListenerList) {
			chooseInfoListener.updateListener(info);
		}
	}
}
