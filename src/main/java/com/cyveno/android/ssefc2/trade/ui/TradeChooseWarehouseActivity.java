/*
 * Last step of the goods selection chain. It lists the distinct "region/warehouse" titles of
 * contracts that match both the goodsClass and goods extras. A click composes info as class, goods
 * and title, pushes it to the listeners registered in onCreate, finishes the two earlier screens
 * through their static references, and then finishes itself. No result intent is set, so the
 * choice reaches the caller only through ChooseInfoListener.updateListener.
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
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContractBase;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class TradeChooseWarehouseActivity extends Activity {
	// K线周期
	public int KLineCycle;

	Vector<FutureTradeContractBase> baseList;
	Context context;
	ArrayList<HashMap<String, String>> wareHouseList;
	private ListView contractList;
	private ImageView fanhui;

	String goods;
	String goodsClass;
	String title;
	/**
	 * Overwritten on each click before notifyListener reads it; notifyListener sends whatever this
	 * field holds.
	 */
	String info = "";

	// 选择结果监听者的集合
	List<ChooseInfoListener> chooseInfoListenerList = new ArrayList<ChooseInfoListener>();

	TradeCommissionView tc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.contractlist);
		TextView cyc_title = (TextView) findViewById(R.id.cyc_title);
		Intent intent = getIntent();
		// Registered before the list is built, so it is in place before any click; each instance
		// registers it once.
		addListener(TradeCommissionView.tradeCommission);
		goods = intent.getStringExtra("goods");
		goodsClass = intent.getStringExtra("goodsClass");
		// A missing extra concatenates as the text "null", so the title would read "null null".
		cyc_title.setText(goodsClass + " " + goods);

		fanhui = (ImageView) findViewById(R.id.contract_faihui);

		contractList = (ListView) findViewById(R.id.contractIdList);
		SimpleAdapter mSchedule = new SimpleAdapter(this, getData(), R.layout.contractidlist, new String[] { "title", "symbol" }, new int[] {
				R.id.contractIdText, R.id.next });
		contractList.setAdapter(mSchedule);

		contractList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The title is read from the clicked row's TextView rather than from
				// wareHouseList; the text is the same, because the adapter bound "title" into
				// contractIdText.
				TextView contractIdText = (TextView) arg1.findViewById(R.id.contractIdText);
				// Example: class "A", goods "B" and row "R/W" give info "A B R/W".
				info = goodsClass + " " + goods + " " + contractIdText.getText().toString();

				notifyListener();
				// 关闭整个选择链上的页面
				if (TradeChooseGoodsClassActivity.goodsClassActivity != null) {
					TradeChooseGoodsClassActivity.goodsClassActivity.finish();
				}
				if (TradeChooseGoodsActivity.goodsActivity != null) {
					TradeChooseGoodsActivity.goodsActivity.finish();
				}
				finish();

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

	Vector<FutureTradeContract> futureTradeContract;

	private ArrayList<HashMap<String, String>> getData() {
		futureTradeContract = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();

		wareHouseList = new ArrayList<HashMap<String, String>>();
		// The list was just created, so removing its own elements leaves it empty, as it already
		// was.
		wareHouseList.removeAll(wareHouseList);
		for (int i = 0; i < futureTradeContract.size(); i++) {

			if (!futureTradeContract.get(i).getGoods_class_name().equals(goodsClass)) {
				continue;
			}

			if (!futureTradeContract.get(i).getGoodsName().equals(goods)) {
				continue;
			}

			// title is a field, so it keeps the last computed value after getData returns. Region
			// "R" and warehouse "W" give "R/W".
			title = futureTradeContract.get(i).getRegion_name() + "/" + futureTradeContract.get(i).getWarehouse_name();

			if (wareHouseList.size() != 0) {

				boolean flag = false;
				for (int j = 0; j < wareHouseList.size(); j++) {
					// containsValue matches either value of a row, the title or the " > " symbol.
					if (wareHouseList.get(j).containsValue(title)) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					HashMap<String, String> map_need = new HashMap<String, String>();
					map_need.put("title", title);
					map_need.put("symbol", " > ");
					wareHouseList.add(map_need);
				}
			} else {

				HashMap<String, String> map_need = new HashMap<String, String>();
				map_need.put("title", title);
				map_need.put("symbol", " > ");
				wareHouseList.add(map_need);
			}

		}
		return wareHouseList;
	}

	/**
	 * 添加监听
	 * 
	 * @param chooseInfoListener
	 */
	public void addListener(ChooseInfoListener chooseInfoListener) {
		chooseInfoListenerList.add(chooseInfoListener);

	}

	/**
	 * 通知监听
	 */
	public void notifyListener() {
		// Listeners are called in the order they were added, each with the same info string.
		for (ChooseInfoListener chooseInfoListener : chooseInfoListenerList) {
			chooseInfoListener.updateListener(info);
		}
	}
}
