/*
 * Lets the user remove contracts from the favorites kept in shared preferences as one string of
 * contract IDs, each followed by a delimiter. onCreate lays out the screen and turns the stored
 * IDs that match a contract known to FQApp into check-box items for FavoriteSettingAdapter, which
 * calls notifyUI after item clicks. The 全选 button toggles every item. The delete button writes
 * back only the unchecked IDs, tells FQApp the favorites changed and closes the screen.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.quotes.model.SpotContract;
import com.cyveno.android.ssefc2.quotes.model.WareHouse;

import java.util.ArrayList;
import java.util.List;

public class DelFavoriteActivity extends Activity implements FavoriteSettingAdapter.OnitemClicked,
		View.OnClickListener {

	Context context;
	private FQApp app = null;
	private SharedPreferences settings;
	private ListView listView;
	private List<FavoriteSettingAdapterItem> favoriteSettingItemList;
	private FavoriteSettingAdapter adapter;
	private String perfernce_store_name;
	private String perfernce_delimiter;
	private TextView title;
	private ImageView faihui;
	private Button fav_all, fav_del;
	/**
	 * Mirrors the label on fav_all: true while it reads 取消全选, so the next press clears every item.
	 */
	private boolean isall = false;

	/**
	 * Set when the delete button finds a checked item; the deletion only goes ahead while it is
	 * true.
	 */
	private boolean nocheck = false;

	/**
	 * Rebuilds the stored string from the unchecked items only, each followed by the delimiter.
	 * IDs that never became items, because no known contract matched them, drop out of the stored
	 * list too, and the saved order follows the item list.
	 */
	private void delFavorite() {
		SharedPreferences.Editor editor = settings.edit();
		StringBuffer sb = new StringBuffer();
		for (FavoriteSettingAdapterItem favoriteSettingItem : favoriteSettingItemList) {
			if (!favoriteSettingItem.checked) {
				sb.append(favoriteSettingItem.contractId)
						.append(perfernce_delimiter);
			}
		}
		editor.putString("contractIdList", sb.toString());
		editor.commit();
	}

	/**
	 * The outer loop over app.getContracts() puts items in contract-list order, and the break adds
	 * at most one item per contract even when an ID is stored twice. With no stored value, ""
	 * splits into one empty string, which only a contract with an empty ID would match. split
	 * reads the delimiter as a regular expression.
	 */
	private void getContractIdListByFavorite() {

		favoriteSettingItemList = new ArrayList<FavoriteSettingAdapterItem>();
		String perfernce_store_name = context.getResources().getString(
				R.string.favorite_perference_name);
		String perfernce_delimiter = context.getResources().getString(
				R.string.favorite_delimiter);
		SharedPreferences settings = context.getSharedPreferences(
				perfernce_store_name, Activity.MODE_PRIVATE);

		String[] indexs = settings.getString("contractIdList", "").split(
				perfernce_delimiter);

		FavoriteSettingAdapterItem favoriteSettingItem = null;

		List<Contract> contractList = app.getContracts();
		for (Contract con : contractList) {
			for (String index : indexs) {
				if (index.equals(con.getContractID())) {
					favoriteSettingItem = new FavoriteSettingAdapterItem(index,
							con.getContractName(), false);
					favoriteSettingItemList.add(favoriteSettingItem);
					break;
				}
			}
		}
	}

	/**
	 * Finds the spot contract with this ID and builds "region/warehouse" from the region and
	 * warehouse IDs it carries. If the contract or its region is not found the result is "全部"; if
	 * no warehouse matches, the result ends in "/".
	 */
	private String getRegion(String contractId) {
		String regionName = "";
		ArrayList<Region> spotRegions = FQApp.instance.getRegionList();
		ArrayList<SpotContract> spotcontracts = FQApp.instance
				.getSpotContractList();
		for (SpotContract spotcontract : spotcontracts) {
			if (spotcontract.getContractId().equals(contractId)) {
				// 获得地区代码
				for (Region spotRegion : spotRegions) {
					if (spotRegion.getId().equals(spotcontract.getRegionId())) {
						regionName += spotRegion.getName() + "/";
						// 仓库名称
						for (WareHouse wh : spotRegion.getWareHouseList()) {
							if (wh.getId()
									.equals(spotcontract.getWareHouseId())) {
								regionName += wh.getName();
							}
						}
						break;
					}
				}
				break;
			}
		}
		if (regionName.equals("")) {
			regionName = "全部";
		}
		return regionName;
	}

	/**
	 * Needs setContentView to have run first, for the findViewById calls, and must precede
	 * getContractIdListByFavorite, which reads app.
	 */
	private void initContent() {
		app = (FQApp) context.getApplicationContext();
		perfernce_store_name = context.getResources().getString(
				R.string.favorite_perference_name);
		perfernce_delimiter = context.getResources().getString(
				R.string.favorite_delimiter);
		settings = context.getSharedPreferences(perfernce_store_name,
				Activity.MODE_PRIVATE);

		title = (TextView) findViewById(R.id.fav_title);
		title.setText(getResources().getString(R.string.favorite_del));
		faihui = (ImageView) findViewById(R.id.fav_faihui);
		fav_all = (Button) findViewById(R.id.btn_all);
		fav_del = (Button) findViewById(R.id.btn_jiaru);
		fav_del.setText(getResources().getString(R.string.favorite_del));

		listView = (ListView) findViewById(R.id.favoriteSettingList);
		faihui.setOnClickListener(this);
		fav_all.setOnClickListener(this);
		fav_del.setOnClickListener(this);

	}

	private void noSelectAll() {
		for (FavoriteSettingAdapterItem favoriteSettingItem : favoriteSettingItemList) {
			favoriteSettingItem.checked = false;
		}
		adapter.notifyDataSetChanged();
	}

	private void selectAll() {
		for (FavoriteSettingAdapterItem favoriteSettingItem : favoriteSettingItemList) {
			favoriteSettingItem.checked = true;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Called by the adapter after an item changes, so the 全选 label and isall follow clicks on
	 * single items as well as the toggle button.
	 */
	@Override
	public void notifyUI() {
		// Stays true only if no item is unchecked, so it is true when every item is checked; an
		// empty list also leaves it true and shows 取消全选.
		boolean isAllNotchecked = true;
		for (FavoriteSettingAdapterItem favoriteSettingItem : favoriteSettingItemList) {
			if (!favoriteSettingItem.checked) {
				isAllNotchecked = false;
				break;
			}
		}
		if (isAllNotchecked) {
			fav_all.setText("取消全选");
			isall = true;
		} else {
			fav_all.setText("全选");
			isall = false;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fav_faihui:
			finish();
			break;
		case R.id.btn_all:
			if (!isall) {
				selectAll();
				fav_all.setText("取消全选");
				isall = true;
			} else {
				noSelectAll();
				fav_all.setText("全选");
				isall = false;
			}
			break;

		case R.id.btn_jiaru:

			// 判断是否有选中目标
			for (FavoriteSettingAdapterItem favoriteSettingItem : favoriteSettingItemList) {
				if (favoriteSettingItem.checked) {
					nocheck = true;
					break;
				}
			}
			if (nocheck) {
				delFavorite();
				// 通知收藏夹改动
				FQApp.instance.changeFavriteList();
				finish();
			} else {
				new AlertDialog.Builder(DelFavoriteActivity.this)
						.setMessage("你还没有选择哦~ ~")
						.setPositiveButton("确定", null).show();
			}
			break;
		}

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// 初始化界面
		setContentView(R.layout.favorite_setting);
		initContent();
		// 通过首选项获取合约id列表
		getContractIdListByFavorite();

		adapter = new FavoriteSettingAdapter(context,
				R.layout.favorite_setting_item, favoriteSettingItemList);
		listView.setAdapter(adapter);
		// 点击广播
		adapter.setOnitemClicked(this);

	}

	// 监听后退键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back-key event is consumed here and never reaches Activity.onKeyDown, so the
		// screen is left through the 返回 image or the delete button; only repeated events are
		// passed on.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				// 处理后退事件
				return true;
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
