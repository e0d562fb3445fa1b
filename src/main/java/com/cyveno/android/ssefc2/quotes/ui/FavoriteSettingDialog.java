/*
 * Lets the user tick contracts as favorites and saves the choice. On create, getFavoriteList
 * builds one row per contract from the app's contract list, chosen and ordered by the app trade
 * mode, sorted by name and pre-checked from the ID list in SharedPreferences. The same row list
 * goes to the adapter. The OK button writes the checked IDs back as one delimited string and tells
 * the app; dismissMeOnFavorite then re-reads that string, passes it to the app as a block and
 * closes. The other button closes without saving.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.quotes.model.ContinueLineContract;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.ContractBlock;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.quotes.model.SpotContract;
import com.cyveno.android.ssefc2.quotes.model.WareHouse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FavoriteSettingDialog extends Dialog{
	
	private Context context;
	/**
	 * Built in getFavoriteList and handed by reference to the adapter; the OK handler reads the
	 * checked flags back from this same list instance.
	 */
	private List<FavoriteSettingAdapterItem> favoriteSettingItemList;
	private FQApp app = null;
	private SharedPreferences settings;
	/**
	 * 用来存储偏好设置的名字
	 */
	private String perfernce_store_name;
	
	/**
	 * 用来存储偏好设置的合约列表的分隔符
	 */
	private String perfernce_delimiter;
	public FavoriteSettingDialog(Context context) {
		super(context);
		this.context = context;
		app = (FQApp)context.getApplicationContext();
		// The store name and the delimiter both come from string resources, so every reader of
		// this favorites store must use the same resources to split the saved list.
		perfernce_store_name=  context.getResources().getString(R.string.favorite_perference_name);
		perfernce_delimiter = context.getResources().getString(R.string.favorite_delimiter);
		// This store is shared with every other reader of the same
		// preference name.
		settings = context.getSharedPreferences(perfernce_store_name, Context.MODE_PRIVATE);
	}
	/**
	 *  将已保存的自选合约ID列表作为自选板块交给应用处理, 然后关闭对话框
	 */
	private void dismissMeOnFavorite() {
		String blockName = app.getResources().getString(R.string.favorite);
		// Reads back what the OK handler has just committed. split treats the delimiter as a
		// regular expression and drops the trailing empty element that the trailing delimiter
		// leaves.
		String contractIdListString = settings.getString("contractIdList", "");
		String[] contractIdArray = contractIdListString.split(perfernce_delimiter);
		ArrayList<String> contractIdList = new ArrayList<String>(
				Arrays.asList(contractIdArray));
		ContractBlock block = new ContractBlock(blockName,contractIdList);
		app.onBlockInit(block);
		this.dismiss();
	}
	
	/**
	 * 获取自选合约的列表
	 */
	private void getFavoriteList() {
		favoriteSettingItemList = new ArrayList<FavoriteSettingAdapterItem>();
		List<FavoriteSettingAdapterItem> tempList = new ArrayList<FavoriteSettingAdapterItem>();//普通合约
        List<FavoriteSettingAdapterItem> tempList2 = new ArrayList<FavoriteSettingAdapterItem>(); //连续合约
        List<FavoriteSettingAdapterItem> tempList3 = new ArrayList<FavoriteSettingAdapterItem>(); //交易模式为73的合约
        
        boolean isShow1 = false;//是否是F类型的应用，是则在列表最后显示连续合约
        boolean isShow2 = false;//是否是S类型的应用，是则普通合约只显示现货合约
        // Trade mode "F" appends continuous contracts after the ordinary ones, and "S" keeps only
        // ordinary contracts found in the app's spot list. Any other mode shows all ordinary
        // contracts and no continuous ones.
        if(FQApp.instance.getResources().getString(R.string.app_trade_mode).equals("F")){
        	isShow1 = true;
        }else if(FQApp.instance.getResources().getString(R.string.app_trade_mode).equals("S")){
        	isShow2 = true;
        }
        List<Contract> contractList = app.getContracts();//得到动态加载的合约列表
		for (Contract con : contractList) {
			// The checks run in this order, so a contract with trade mode 73 lands in its own list
			// even when it is also a continuous contract, and neither shown group receives it.
			if(con.getTradeModeId() == 73){
				FavoriteSettingAdapterItem item3 = new FavoriteSettingAdapterItem(con.getContractID(),
						 con.getContractName(),getRegion(con.getContractID()), false);
				tempList3.add(item3);
				continue;
			}else if (con instanceof ContinueLineContract){
				// Continuous contracts are labelled with getContinueName rather than
				// getContractName, so the name sort below orders them by that label.
				FavoriteSettingAdapterItem item2 = new FavoriteSettingAdapterItem(con.getContractID(),
						con.getContinueName(), getRegion(con.getContractID()), false);
				tempList2.add(item2);//连续合约
				continue;
			}else{
				if(isShow2){//"S"，只显示现货合约
					if((!app.existInSpotContractList(con.getContractID()))){
						continue;
					}
				}
			}
			// Reached only by ordinary contracts that passed the spot filter; the continue
			// statements above skip this step for the other two kinds.
			FavoriteSettingAdapterItem item = new FavoriteSettingAdapterItem(con.getContractID(),
					 con.getContractName(), getRegion(con.getContractID()), false);
			tempList.add(item);
		}
		
		// String.compareTo orders by UTF-16 code units, not by locale collation, so Chinese names
		// sort by code point.
		Comparator<FavoriteSettingAdapterItem> byName = new Comparator<FavoriteSettingAdapterItem>(){
			@Override
			public int compare(FavoriteSettingAdapterItem lhs, FavoriteSettingAdapterItem rhs) {
				return lhs.contractName.compareTo(rhs.contractName);
			}};
		Collections.sort(tempList3, byName);
		Collections.sort(tempList2, byName);
		Collections.sort(tempList, byName);
		
		// Ordinary contracts come first. Continuous ones are appended only in mode F, so in other
		// modes they can be neither shown nor checked.
		favoriteSettingItemList.addAll(tempList);
			if(isShow1){
				favoriteSettingItemList.addAll(tempList2);//把连续合约加入到最后
			}		
		
		//根据已保存的偏好设置合约列表, 设置checked属性
		String contractIdListString = settings.getString("contractIdList", "");
		String[] contractIdList = contractIdListString.split(perfernce_delimiter);
		// A row is marked checked when its ID equals any saved ID. Saved IDs with no matching row
		// are not carried over, because the OK handler writes back only rows.
		for (FavoriteSettingAdapterItem item : favoriteSettingItemList) {
			for (String contractId : contractIdList) {
				if (contractId.equals(item.contractId)) {
					item.checked = true;
					break;
				}
			}
		}
	}
	
	/**
	 * 根据合约ID在FQApp的数据源中获得相应的地域/仓库名称, 找不到时返回"全部"
	 */
	private String getRegion(String contractID){
		//地域/仓库名称
        String strRegion = "";         
        //地域列表，每项为Region地域信息实例
        ArrayList<Region> regionArray = FQApp.instance.getRegionList();

        //从现货合约列表里循环得到真正有此合约的仓库
        ArrayList<SpotContract> arraySpotContract = FQApp.instance.getSpotContractList();

        // Only the first spot contract with this ID is used, and within it only the first region
        // whose ID matches; the two breaks stop both loops. Example: region name A with warehouse
        // W1 gives "A/W1", a matching region with no matching warehouse gives "A/", and no match
        // at all gives "全部".
        for (SpotContract spotContractTemp : arraySpotContract)//循环所有的现货合约
        {
            if (spotContractTemp.getContractId().equals(contractID))//找到此合约所对应的地域
            {   //循环探索每一个地域
            	for (Region regionTmp : regionArray)
                {
                	String regionIdTemp = spotContractTemp.getRegionId();
                	if (regionTmp.getId().equals(regionIdTemp))
                	{
                		strRegion += (regionTmp.getName() + "/");
                		
                		//得到这个地域里面对应的仓库列表
                		List<WareHouse> wareHouseArrayList = regionTmp.getWareHouseList();
                		for (WareHouse whTemp : wareHouseArrayList)
                		{
                			if (whTemp.getId().equals(spotContractTemp.getWareHouseId()))
                			{
                				strRegion += whTemp.getName();
                			}
                				
                		}
                		break;
                	}
                		
                }
                
                break;
            }
        }
		return strRegion.equals("") ?  "全部" : strRegion;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.setContentView(R.layout.favorite_setting);
		this.setTitle("自选股设置");
		
		getFavoriteList();//将用户的自选合约加入到列表中
		
		ListView mListView = (ListView)findViewById(R.id.favoriteSettingList);
		mListView.setAdapter(new FavoriteSettingAdapter(context, R.layout.favorite_setting_item,
				favoriteSettingItemList));
		
		// Despite the view ID, this is the cancel action: it closes without touching the saved
		// preferences.
		Button btnCancel = (Button)findViewById(R.id.btn_all);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FavoriteSettingDialog.this.dismiss();
			}
		});
		
		Button btnOK = (Button)findViewById(R.id.btn_jiaru);
		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor= settings.edit();
				// Each checked ID is followed by the delimiter, including the last one, so IDs a
				// and b give a, delimiter, b, delimiter. Unchecked rows are left out, so unticking
				// everything stores an empty string.
				StringBuffer sb = new StringBuffer();
				for (FavoriteSettingAdapterItem item : favoriteSettingItemList) {
					if (item.checked) {
						sb.append(item.contractId);
						sb.append(perfernce_delimiter);
					}
				}
				editor.putString("contractIdList", sb.toString());
				// commit writes synchronously, so dismissMeOnFavorite afterwards reads back the
				// list written here.
				editor.commit();
				app.changeFavriteList();
				
				dismissMeOnFavorite();
			}
		});
	}
	
}
