/*
 * First step of the goods selection chain. It lists each distinct goods class name found in the
 * shared contract data, sorted, and a click opens TradeChooseGoodsActivity with the chosen class
 * in the "goodsClass" extra. The instance is stored in the static goodsClassActivity so the final
 * warehouse screen can close it. Unlike the contract screen, no binding or end-day filter is
 * applied, so classes of all contracts appear.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 商品类型合同选择
 * 
 */
public class TradeChooseGoodsClassActivity extends Activity {
	// K线周期
	public int KLineCycle;

	Vector<FutureTradeContractBase> baseList;
	Context context;
	ArrayList<HashMap<String, String>> goodsClassList;
	private ListView contractList;
	private ImageView fanhui;

	// 品类
	String goods_class_id;

	TradeCommissionView tc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.contractlist);
		TextView cyc_title = (TextView) findViewById(R.id.cyc_title);
		cyc_title.setText("品种");
		getIntent();
		fanhui = (ImageView) findViewById(R.id.contract_faihui);

		contractList = (ListView) findViewById(R.id.contractIdList);
		// getData builds goodsClassList, which the click handler later indexes by row position.
		SimpleAdapter mSchedule = new SimpleAdapter(this, (List<? extends Map<String, ?>>) getData(), R.layout.contractidlist, new String[] {
				"title", "symbol" }, new int[] { R.id.contractIdText, R.id.next });
		contractList.setAdapter(mSchedule);
		// This is assigned only after the adapter is set, so if getData throws, the static still
		// refers to any earlier instance.
		goodsClassActivity = this;

		contractList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(context, TradeChooseGoodsActivity.class);
				Bundle bundle = new Bundle();
				// The position matches the sorted list, because the adapter wraps that same list
				// object.
				bundle.putString("goodsClass", goodsClassList.get(arg2).get("title"));
				intent.putExtras(bundle);
				context.startActivity(intent);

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

	/**
	 * 通过交易数据Data 对象，获取合同列表信息
	 * 
	 * 商品类型
	 * 
	 * @return
	 */
	private List<? extends Map<String, ?>> getData() {
		futureTradeContract = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		goodsClassList = new ArrayList<HashMap<String, String>>();

		// 获取所有不重复的商品类型名称
		for (int i = 0; i < futureTradeContract.size(); i++) {
			// Each contract is checked against every row already built, so the work grows with
			// contracts times distinct classes.
			String goods_class_name = futureTradeContract.get(i).getGoods_class_name();

			if (goodsClassList.size() != 0) {
				boolean flag = false;
				for (int j = 0; j < goodsClassList.size(); j++) {
					// A match on any value in a row counts, including the " > " symbol value.
					if (goodsClassList.get(j).containsValue(goods_class_name)) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					HashMap<String, String> map_need = new HashMap<String, String>();
					map_need.put("title", goods_class_name);
					map_need.put("symbol", " > ");
					goodsClassList.add(map_need);
				}
			} else {
				HashMap<String, String> map_need = new HashMap<String, String>();
				map_need.put("title", goods_class_name);
				map_need.put("symbol", " > ");
				goodsClassList.add(map_need);
			}

		}

		Collections.sort(goodsClassList, new Comparator<Map>() {
			@Override
			public int compare(Map o1, Map o2) {
				// The plain String.compareTo is case-sensitive and orders by UTF-16 code units, so
				// "B" sorts before "a" and Chinese names follow code-point order.
				return ((String) o1.get("title")).compareTo((String) o2.get("title"));
			}
		});

		return goodsClassList;
	}

	/**
	 * Reassigned on each onCreate; TradeChooseWarehouseActivity finishes whatever instance it
	 * holds.
	 */
	static TradeChooseGoodsClassActivity goodsClassActivity;

}
