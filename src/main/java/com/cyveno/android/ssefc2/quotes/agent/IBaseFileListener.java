/*
 * Callbacks for base data parsed from downloaded files, with one method per kind of record.
 * ForquotesAgent implements it to receive that data from its download worker, then repeats each
 * call on every implementation registered with it.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import com.cyveno.android.ssefc2.quotes.model.BrandAndLevel;
import com.cyveno.android.ssefc2.quotes.model.Bulletin;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.ContractBlock;
import com.cyveno.android.ssefc2.quotes.model.Goods;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.PriceBoard;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.quotes.model.SpotContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public interface IBaseFileListener{
	/**
	 * Takes a single block, unlike onContractBlockList, which delivers a whole list.
	 */
	public void onBlockInit(ContractBlock block); 
	/**
	 * 公告列表被重取后，主动通知监听者
	 */
	public void onBulletinList(List<Bulletin> bulletinList);
	public void onContractBlockList(ArrayList<ContractBlock> contractBlockList);
	
	/**
	 * 合约被重取后，主动通知监听者
	 */
	public void onContract(Vector<Contract> contract);
	public void onGoodsList(ArrayList<Goods> goodsList);
	public void onMarket(Market market);
	public void onPriceBoard(PriceBoard priceBoard);
	public void onRegionList(ArrayList<Region> regionList);
	public void onSpotContractList(ArrayList<SpotContract> spotContractList);
	public void onBrandAndLevelList(ArrayList<BrandAndLevel> brandAndLevelList);
}
