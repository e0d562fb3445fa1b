/*
 * Lists the contracts that are not yet favorites as checkable items and appends the checked ones
 * to the favorite id string kept in shared preferences. onCreate sets context, initContent wires
 * the views, preferences and app object, and getFavoriteList builds the filtered, sorted list that
 * the adapter shows. notifyUI, the callback registered with the adapter, keeps the select-all
 * label in step with the check states. The add button saves, tells the app the favorites changed
 * and closes the screen.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.BrandAndLevel;
import com.cyveno.android.ssefc2.quotes.model.ContinueLineContract;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.Goods;
import com.cyveno.android.ssefc2.quotes.model.IndexContract;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteHelper;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.quotes.model.SpotContract;
import com.cyveno.android.ssefc2.quotes.model.WareHouse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class AddFavoriteActivity extends Activity implements View.OnClickListener,FavoriteSettingAdapter.OnitemClicked {

	/**
	 * The contractIdList entry of this preferences file holds favorite ids, each followed by the
	 * delimiter string.
	 */
	private SharedPreferences settings;
	private String perfernce_store_name;
	private String perfernce_delimiter;

	private FavoriteSettingAdapter adapter;
	private List<FavoriteSettingAdapterItem> favoriteSettingItemList;

	private ListView listView;
	Context context;
	private FQApp app = null;
	private ImageView faihui;
	private Button fav_all;
	private Button fav_jiaru;
	private boolean isall = false;
	private boolean nocheck = false;
	
	/**
	 * Rebuilds favoriteSettingItemList with every item unchecked: ordinary contracts first, then
	 * continue-line contracts, each group sorted, minus ids already stored. It reads app, settings
	 * and perfernce_delimiter, so initContent must run first.
	 */
	private void getFavoriteList() {
		favoriteSettingItemList = new ArrayList<FavoriteSettingAdapterItem>();
		List<FavoriteSettingAdapterItem> tempList = new ArrayList<FavoriteSettingAdapterItem>();
		List<FavoriteSettingAdapterItem> directList = new ArrayList<FavoriteSettingAdapterItem>();
		List<FavoriteSettingAdapterItem> continueList = new ArrayList<FavoriteSettingAdapterItem>();
		boolean showSpot;
		boolean showContinue;
		// With mode "F", continue-line contracts are shown. With "S", continue lines are hidden
		// and only ordinary contracts found in the spot contract list are kept. With any other
		// value, continue lines are hidden and all ordinary contracts are kept.
		if (FQApp.instance.getResources().getString(R.string.app_trade_mode)
				.equals("F"))// 期货模式才调用
		{
			showSpot = false;
			showContinue = true;
		} else if (FQApp.instance.getResources()
				.getString(R.string.app_trade_mode).equals("S")) {
			showSpot = true;
			showContinue = false;
		} else {
			showSpot = false;
			showContinue = false;
		}
		for (Contract contract : app.getContracts()) {
			// Contracts with trade mode id 73 go to directList, so they are kept out of the
			// ordinary and continue-line groups.
			if (contract.getTradeModeId() == 73) {
				directList.add(new FavoriteSettingAdapterItem(contract
						.getContractID(), contract.getContractName(), false));
			} else {
				if (contract instanceof ContinueLineContract)// 连线
				{
					continueList.add(new FavoriteSettingAdapterItem(contract
							.getContractID(), contract.getContinueName(), false));
					
				} else {
					if (showSpot) {
						if (app.existInSpotContractList(contract.getContractID()))// 现货隐藏非现货的期货和单腿
						{
							tempList.add(new FavoriteSettingAdapterItem(contract
									.getContractID(), contract
									.getContractName(), false));
						}
					} else {
						tempList.add(new FavoriteSettingAdapterItem(contract
								.getContractID(), contract.getContractName(),
								false));
					}
				}
			}
		}
			// The sort key is the id, two spaces, then the name. For example, id "A" sorts before
			// "A1" because the space after A is lower than '1'.
			Comparator comparator = new Comparator<FavoriteSettingAdapterItem>() {
				@Override
				public int compare(FavoriteSettingAdapterItem lhs,
						FavoriteSettingAdapterItem rhs) {
					String name1 = lhs.contractId + "  " + lhs.contractName;
					String name2 = rhs.contractId + "  " + rhs.contractName;
					return name1.compareTo(name2);
				}
			};
			Collections.sort(directList, comparator);
			Collections.sort(continueList, comparator);
			Collections.sort(tempList, comparator);
	
			favoriteSettingItemList.addAll(tempList);
			if (showContinue) {
				favoriteSettingItemList.addAll(continueList);
			}
			
			/*
			 * 将已选的list去除
			 */
			String[] contractIdList = settings.getString("contractIdList", "")
					.split(perfernce_delimiter);
			List<FavoriteSettingAdapterItem> removeList = new ArrayList<FavoriteSettingAdapterItem>();
	
			// String.split treats the delimiter as a regular expression. An empty stored value
			// yields one empty string, which matches no non-empty id.
			for (FavoriteSettingAdapterItem item : favoriteSettingItemList) {
				for (String id : contractIdList) {
					if (id.equals(item.contractId)) {
						removeList.add(item);
						break;
					}
				}
			}
			favoriteSettingItemList.removeAll(removeList);
		}

	// 返回合约所在的"地区/仓库"名称，找不到时返回"全部"
	private String getRegion(String contractId) {
		String result = "";
		ArrayList<Region> regionList = FQApp.instance.getRegionList();
		for (SpotContract contract : FQApp.instance.getSpotContractList()) {
			if (contract.getContractId().equals(contractId)) {
				for (Region region : regionList) {
					if (region.getId().equals(contract.getRegionId())) {
						result = region.getName() + "/";
						for (WareHouse house : region.getWareHouseList()) {
							if (house.getId().equals(contract.getWareHouseId())) {
								result = result + house.getName();
							}
						}
						break;
					}
				}
				break;
			}
		}
		return result.equals("") ? "全部" : result;
	}

	/**
	 * For each IndexContract in contractList, clones the first quote with the same id and labels
	 * it with region 指数: and the contract name as brand, then appends it to theQuoteList.
	 * contractList and quoteList must be non-null.
	 */
	private void indexList() {
		String cont;
		for (Contract contract : contractList) {
			if (contract instanceof IndexContract) {
				Quote quote2 = null;
				cont = contract.getContractID();
				for (Quote quote1 : quoteList) {
					if (quote1.getContractID().equals(cont)) {
						quote2 = QuoteHelper.clone(quote1);
						Region region = new Region();
						region.setName("指数:");
						quote2.setRegion(region);
						BrandAndLevel brandAndLevel = new BrandAndLevel();
						brandAndLevel.setName(contract.getContractName());
						quote2.setBrandAndLevel(brandAndLevel);
						Log.e("quote", "指数："+quote2.toString());
						theQuoteList.add(quote2);
						break;
					}
				}
				// When quotes exist but none matches, builds a quote whose five prices all equal
				// the primary price cast to int, with zero volume and the current time. If
				// quoteList is empty, nothing is added for that contract.
				if (quoteList.size() > 0 && quote2 == null) {
					Quote quote3 = new Quote();
					Region region = new Region();
					region.setName("指数:");
					quote3.setRegion(region);
					BrandAndLevel brandAndLevel = new BrandAndLevel();
					brandAndLevel.setName(contract.getContractName());
					quote3.setBrandAndLevel(brandAndLevel);
					quote3.setDateTime(new Date());
					quote3.setContractID(contract.getContractID());
					quote3.setCurVolume(0);
					quote3.setNewPrice((int) contract.getPrimaryPrice());
					quote3.setHighPrice(quote3.getNewPrice());
					quote3.setLowPrice(quote3.getNewPrice());
					quote3.setAveragePrice(quote3.getNewPrice());
					quote3.setLastClosePrice(quote3.getNewPrice());
					Log.e("quote", "指数null："+quote3.toString());
					theQuoteList.add(quote3);
				}

			}

		}
	}

	String goodsChoice = null;
	ArrayList<Goods> goodsList;
	private ArrayList<Region> regionList;
	String[] strs;
	String regionChoice = null;
	/**
	 * Reads strs[0] as a goods name and strs[1] as a region name, with 全部 meaning no filter, and
	 * maps each to its id through goodsList and regionList. A name without a match is used
	 * unchanged as the id. The chosen ids stay in goodsChoice and regionChoice, and strs needs at
	 * least two entries.
	 */
	public ArrayList<String> getContractIdListByGoodsIdAndRegion1(){
		
		ArrayList<String> tempList = new ArrayList<String>();
		
		goodsChoice = strs[0];
		regionChoice = strs[1];
		
		if (!strs[0].equals("全部")) {
			for (int i = 0; i < goodsList.size(); i++) {
				if (goodsList.get(i).getName().equals(strs[0])) {
					goodsChoice = goodsList.get(i).getId();
					break;
				}
			}
		}
		if (!strs[1].equals("全部")) {
			for (int i = 0; i < regionList.size(); i++) {
				if (regionList.get(i).getName().equals(strs[1])) {
					regionChoice = regionList.get(i).getId();
					break;
				}
			}
		}
		
		// Returns the spot contract ids that pass both filters. For example, {"全部", "R"}, where
		// region R has id "2", returns every spot contract id whose region id is "2".
		if (goodsChoice.equals("全部")) {
			if (regionChoice.equals("全部")) {
				int i=0;
				for (i = 0; i < app.getSpotContractList().size(); i++) {
					tempList.add(app.getSpotContractList().get(i).getContractId());
				}
			}else
			{
				int i=0;
				for (i = 0; i < app.getSpotContractList().size(); i++) {
					if (app.getSpotContractList().get(i).getRegionId().equals(regionChoice)) {
						tempList.add(app.getSpotContractList().get(i).getContractId());
					}
				}
			}
		} else {
			if (regionChoice.equals("全部")) {
				int i=0;
				for (i = 0; i < app.getSpotContractList().size(); i++) {
					if (app.getSpotContractList().get(i).getGoodsId().equals(goodsChoice)){
						tempList.add(app.getSpotContractList().get(i).getContractId());
					}
				}
			} else {
				int i=0;
				for (i = 0; i < app.getSpotContractList().size(); i++) {
					if (app.getSpotContractList().get(i).getGoodsId().equals(goodsChoice)&&app.getSpotContractList().get(i).getRegionId().equals(regionChoice)) {
						tempList.add(app.getSpotContractList().get(i).getContractId());
					}
				}
			}
		}
		return tempList;
		
	}
	/**
	 * The label becomes 取消全选 only when every item is checked; an empty list counts as all checked.
	 */
	@Override
	public void notifyUI() {
		boolean result = true;
		for (FavoriteSettingAdapterItem item : favoriteSettingItemList) {
			if (item.checked == false) {
				result = false;
				break;
			}
		}
		if (result) {
			fav_all.setText("取消全选");
			isall = true;
		} else {
			fav_all.setText("全选");
			isall = false;
		}
	}
	protected List<Quote> theQuoteList = new ArrayList<Quote>();
	 protected Vector<Quote> quoteList;
	 protected Vector<Contract> contractList;

	/**
	 * Must run after setContentView because it looks up views, and after context is set because it
	 * reads resources and preferences through it.
	 */
	private void initContent()
	{
		app = (FQApp) context.getApplicationContext();
		perfernce_store_name = context.getResources().getString(R.string.favorite_perference_name);
		perfernce_delimiter = context.getResources().getString(R.string.favorite_delimiter);	
		settings = context.getSharedPreferences(perfernce_store_name,Context.MODE_PRIVATE);
		faihui = (ImageView) findViewById(R.id.fav_faihui);
		fav_all = (Button) findViewById(R.id.btn_all);
		fav_jiaru = (Button) findViewById(R.id.btn_jiaru);
		listView = (ListView) findViewById(R.id.favoriteSettingList);
		faihui.setOnClickListener(this);
		fav_all.setOnClickListener(this);
		fav_jiaru.setOnClickListener(this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.favorite_setting);
		initContent();
		getFavoriteList();
		adapter = new FavoriteSettingAdapter(context, R.layout.favorite_setting_item , favoriteSettingItemList);
		
		listView.setAdapter(adapter);
		adapter.setOnitemClicked(this);
		
		
	}
	
	/**
	 * Appends each checked id plus the delimiter to the stored string instead of replacing it, so
	 * stored "A"+d with B checked becomes "A"+d+"B"+d. Stored ids were already removed from the
	 * list, so they are not added twice.
	 */
	private void saveFavorite(){
		SharedPreferences.Editor editor = settings.edit();
		StringBuffer buffer = new StringBuffer();
		buffer.append(settings.getString("contractIdList", ""));
		for (FavoriteSettingAdapterItem item : favoriteSettingItemList) {
			if (item.checked) {
				buffer.append(item.contractId).append(perfernce_delimiter);
			}
		}
		editor.putString("contractIdList", buffer.toString());
		editor.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the first back-key press so the screen stays open; only repeated key events
		// reach super.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fav_faihui:
			finish();
			break;
		case R.id.btn_all:
			if (isall) {
				noSelectAll();//全不选
					fav_all.setText("全选");
					isall=false;
				
			} else {
				selectAll();//全选
					fav_all.setText("取消全选");
					isall=true;
				
			}
			break;
		case R.id.btn_jiaru:
			// Saving, notifying the app and closing happen only when some item is checked, and the
			// preferences are committed before changeFavriteList runs.
			for (FavoriteSettingAdapterItem item : favoriteSettingItemList) {
				if (item.checked) {
					nocheck = true;
					break;
				}
			}
				if (nocheck) {
					saveFavorite();
					FQApp.instance.changeFavriteList();
					finish();
				} else {
					new AlertDialog.Builder(AddFavoriteActivity.this)
							.setMessage("你还没有选择哦~ ~")
							.setPositiveButton("确定", null)
							.show();
					 
				}
				break;
			default: break;
		}
	}

	/**
	 * Changes the items in place, then notifyDataSetChanged makes the list redraw the check marks.
	 */
	private void noSelectAll(){
		for (FavoriteSettingAdapterItem item : favoriteSettingItemList) {
			item.checked = false;
		}
		adapter.notifyDataSetChanged();
	}
	
	private void selectAll(){
		for (FavoriteSettingAdapterItem item : favoriteSettingItemList) {
			item.checked = true;
		}
		adapter.notifyDataSetChanged();
	}
	
}
