/*
 * Second step of the goods selection chain. It lists the distinct goods names that belong to the
 * goods class passed in the "goodsClass" extra. Clicking a row opens TradeChooseWarehouseActivity
 * with the chosen goods and the same class. onCreate stores the instance in the static
 * goodsActivity so the warehouse screen can finish it once the final choice is made. getData keeps
 * rows in the order they are first seen in the shared contract list, with no sort.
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
import java.util.Vector;

public class TradeChooseGoodsActivity extends Activity {
	// K线周期
	public int KLineCycle;

	Vector<FutureTradeContractBase> baseList;
	Context context;
	ArrayList<HashMap<String, String>> goodsList;
	private ListView contractList;
	private ImageView fanhui;

	String goodsClass;

	TradeCommissionView tc;

	/**
	 * Set on each onCreate, so it points at the most recently created instance;
	 * TradeChooseWarehouseActivity reads it to close this screen.
	 */
	static TradeChooseGoodsActivity goodsActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.contractlist);
		goodsActivity = this;
		TextView cyc_title = (TextView) findViewById(R.id.cyc_title);
		// If the extra is missing, goodsClass is null. equals(null) is then false for every
		// contract, so the list comes out empty.
		goodsClass = getIntent().getStringExtra("goodsClass");
		cyc_title.setText(goodsClass);
		fanhui = (ImageView) findViewById(R.id.contract_faihui);
		contractList = (ListView) findViewById(R.id.contractIdList);
		// getData depends on goodsClass, which is assigned just above.
		SimpleAdapter mSchedule = new SimpleAdapter(this, getData(), R.layout.contractidlist, new String[] { "title", "symbol" }, new int[] {
				R.id.contractIdText, R.id.next });
		contractList.setAdapter(mSchedule);

		contractList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(context, TradeChooseWarehouseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("goods", goodsList.get(arg2).get("title"));
				bundle.putString("goodsClass", goodsClass);
				intent.putExtras(bundle);
				// Starting the next screen does not finish this one; it stays on the back stack
				// until the warehouse screen finishes it or the user goes back.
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
	 * 品种
	 * 
	 * @return
	 */
	private ArrayList<HashMap<String, String>> getData() {
		futureTradeContract = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
		goodsList = new ArrayList<HashMap<String, String>>();
		goodsList.removeAll(goodsList);

		// The label only names this outer loop; "continue future" behaves like a plain continue
		// here.
		future: for (int i = 0; i < futureTradeContract.size(); i++) {

			String goods_class_name = futureTradeContract.get(i).getGoods_class_name();

			if (!goods_class_name.equals(goodsClass)) {
				continue future;
			}

			String goodsName = futureTradeContract.get(i).getGoodsName();
			// The two branches differ only in that an empty list skips the duplicate search; both
			// add the same kind of row.
			if (goodsList.size() != 0) {

				boolean flag = false;
				for (int j = 0; j < goodsList.size(); j++) {
					// containsValue checks every value in the row, so a name counts as present if
					// it equals either an existing title or the " > " symbol.
					if (goodsList.get(j).containsValue(goodsName)) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					HashMap<String, String> map_need = new HashMap<String, String>();
					map_need.put("title", goodsName);
					map_need.put("symbol", " > ");
					goodsList.add(map_need);
				}
			} else {

				HashMap<String, String> map_need = new HashMap<String, String>();
				map_need.put("title", goodsName);
				map_need.put("symbol", " > ");
				goodsList.add(map_need);
			}
		}
		return goodsList;
	}

}
