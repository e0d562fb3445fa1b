/*
 * Shows two lists, goods and regions, each headed by an "all" row. Once the user has picked in
 * both lists, it builds a block of the matching spot contract ids, hands the block to the
 * application and closes. Each click handler stores its list's id and display name and raises its
 * own click count. Whichever list is picked second calls dismissMe, which reads both choices. A
 * separate favorite path builds a block from ids stored in shared preferences.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContractBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseGoodsRegionDialog extends Dialog {

	private Context context = null;
	private FQApp app = null;

	/**
	 * Each count is 0 until its list has been clicked and then stays at 1, however many more
	 * clicks follow. dismissMe resets both to 0, so the next round needs a pick in both lists
	 * again.
	 */
	private int goodsClickCount = 0;
	private int regionClickCount = 0;

	/**
	 * Either "all" or the id of the picked goods or region entry.
	 * getContractIdListByGoodsIdAndRegion compares against these values, so both must be set
	 * before it runs; the click handlers only call dismissMe once both have been set.
	 */
	private String goodsChoice = null;
	private String regionChoice = null;

	/**
	 * Display names only, used to build the block title in dismissMe.
	 */
	private String goodsChoiceName = null;
	private String regionChoiceName = null;

	public ChooseGoodsRegionDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		app = (FQApp) (context.getApplicationContext());
	}

	private void dismissMe() {
		regionClickCount = 0;
		goodsClickCount = 0;

		// For example, goods "铜" and region "全部" give the title "铜-全部". When the joined text
		// equals the all_all string resource, the title becomes priceboardname instead.
		String blockName = goodsChoiceName + "-" + regionChoiceName;

		if (blockName.equals(app.getResources().getString(R.string.all_all))) {
			blockName = app.getResources().getString(R.string.priceboardname);
		}

		ContractBlock contractBlock = new ContractBlock(blockName,
				getContractIdListByGoodsIdAndRegion());
		// The goods/region path goes through onBlockInit_new, while the favorite path below uses
		// onBlockInit.
		app.onBlockInit_new(contractBlock);
		dismiss();

	}

	private void dismissMeOnFavorite() {
		String contractBlockName = app.getResources().getString(
				R.string.favorite);
		ContractBlock block = new ContractBlock(contractBlockName,
				getContractIdListByFavorite());
		app.onBlockInit(block);
		dismiss();

	}

	/**
	 * Favorites are kept as one delimited string under the key "contractIdList". String.split
	 * treats the delimiter resource as a regular expression. An empty stored string yields a list
	 * holding one empty id, not an empty list.
	 */
	private ArrayList<String> getContractIdListByFavorite() {
		String perferenceName = context.getResources().getString(
				R.string.favorite_perference_name);
		String delimiter = context.getResources().getString(
				R.string.favorite_delimiter);
		SharedPreferences sharePristine = context.getSharedPreferences(
				perferenceName, Context.MODE_PRIVATE);
		String contractIdListWithDelimiter = sharePristine.getString(
				"contractIdList", "");

		String x[] = contractIdListWithDelimiter.split(delimiter);
		return new ArrayList<String>(Arrays.asList(x));
	}

	/**
	 * 添加商品数据
	 */
	private List<Map<String, Object>> setGoodsData() {
		// Row 0 is the "全部" (all) entry, so list position p maps to app.getGoodsList().get(p - 1)
		// in the click handler. The region list below follows the same shift.
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("goods", new String("全部"));
		items.add(map);

		for (int i = 0; i < app.getGoodsList().size(); i++) {
			map = new HashMap<String, Object>();
			map.put("goods", app.getGoodsList().get(i).getName());
			items.add(map);
		}

		return items;
	}

	/**
	 * 添加地区数据
	 */
	private List<Map<String, Object>> setRegionData() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("region", new String("全部"));
		items.add(map);

		for (int i = 0; i < app.getRegionList().size(); i++) {
			map = new HashMap<String, Object>();
			map.put("region", app.getRegionList().get(i).getName());
			items.add(map);
		}

		return items;
	}

	/**
	 * 取得匹配goods和region的合约列表
	 */
	public ArrayList<String> getContractIdListByGoodsIdAndRegion() {

		// There are four cases: both choices "all" takes every spot contract; one "all" filters on
		// the other id only; neither "all" requires both ids to match. For example, goods "all"
		// with region id R keeps only contracts whose region id equals R. The result keeps the
		// order of getSpotContractList.
		ArrayList<String> contractList = new ArrayList<String>();

		// A null choice makes this equals call throw, so callers must set both choices first.
		if (goodsChoice.equals("all")) {
			if (regionChoice.equals("all")) {
				for (int i = 0; i < app.getSpotContractList().size(); i++) {
					contractList.add(app.getSpotContractList().get(i)
							.getContractId());
				}
			} else {
				for (int i = 0; i < app.getSpotContractList().size(); i++) {
					if (app.getSpotContractList().get(i).getRegionId()
							.equals(regionChoice)) {
						contractList.add(app.getSpotContractList().get(i)
								.getContractId());
					}
				}
			}
		} else {
			if (regionChoice.equals("all")) {
				for (int i = 0; i < app.getSpotContractList().size(); i++) {
					if (app.getSpotContractList().get(i).getGoodsId()
							.equals(goodsChoice)) {
						contractList.add(app.getSpotContractList().get(i)
								.getContractId());
					}
				}
			} else {
				for (int i = 0; i < app.getSpotContractList().size(); i++) {
					if (app.getSpotContractList().get(i).getGoodsId()
							.equals(goodsChoice)
							&& app.getSpotContractList().get(i).getRegionId()
									.equals(regionChoice)) {
						contractList.add(app.getSpotContractList().get(i)
								.getContractId());
					}
				}
			}
		}

		return contractList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_region);

		ListView goodsListView = (ListView) this.findViewById(R.id.goodsList);
		ListView regionListView = (ListView) this.findViewById(R.id.regionList);

		// Both adapters use the same row layout and text id. The click handlers look up
		// goodsRegionItem in each row to recolour it.
		SimpleAdapter goodsAdapter = new SimpleAdapter(context,
				setGoodsData(), R.layout.goods_region_items,
				new String[] { "goods" }, new int[] { R.id.goodsRegionItem });

		SimpleAdapter regionAdapter = new SimpleAdapter(context,
				setRegionData(), R.layout.goods_region_items,
				new String[] { "region" }, new int[] { R.id.goodsRegionItem });

		goodsListView.setAdapter(goodsAdapter);
		regionListView.setAdapter(regionAdapter);

		regionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Log.i("gt", "regionListView:" + position + "'" + id);
				// The count is capped at 1, so it only records whether this list has been picked
				// at all.
				regionClickCount++;

				if (regionClickCount > 1) {
					regionClickCount = 1;
				}

				// Position 0 is the synthetic "all" row. Later rows are offset by one into the
				// region list.
				if (position == 0) {
					regionChoice = new String("all");
					regionChoiceName = new String("全部");
				} else {
					regionChoice = app.getRegionList().get(position - 1)
							.getId();
					regionChoiceName = app.getRegionList().get(position - 1)
							.getName();
				}

				Log.e("", "您点击了" + position + "项");

				// Only the rows currently attached to the list are walked. The clicked row turns
				// grey and every other visible row turns white.
				for (int i = 0; i < parent.getChildCount(); i++) {
					TextView itemText = (TextView) parent.getChildAt(i)
							.findViewById(R.id.goodsRegionItem);
					if (parent.getChildAt(i) == view) {
						itemText.setBackgroundColor(Color.parseColor("#bebebe"));
					} else {
						itemText.setBackgroundColor(Color.parseColor("#FFFFFF"));
					}
				}

				// This closes only if the goods list has already been picked; otherwise the dialog
				// waits for that pick.
				if (goodsClickCount == 1) {
					dismissMe();
				}
			}
		});

		goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Log.i("gt", "goodsListView:" + position + "'" + id);
				goodsClickCount++;

				if (goodsClickCount > 1) {
					goodsClickCount = 1;
				}

				if (position == 0) {
					goodsChoice = new String("all");
					goodsChoiceName = new String("全部");
				} else {
					goodsChoice = app.getGoodsList().get(position - 1).getId();
					goodsChoiceName = app.getGoodsList().get(position - 1)
							.getName();
				}

				for (int i = 0; i < parent.getChildCount(); i++) {
					TextView itemText = (TextView) parent.getChildAt(i)
							.findViewById(R.id.goodsRegionItem);
					if (parent.getChildAt(i) == view) {
						itemText.setBackgroundColor(Color.parseColor("#bebebe"));
					} else {
						itemText.setBackgroundColor(Color.parseColor("#FFFFFF"));
					}
				}

				Log.e("", "您点击了" + position + "项");

				// The mirror of the region handler: this closes only when a region has already
				// been chosen.
				if (regionClickCount == 1) {
					dismissMe();
				}
			}
		});

	}
}
