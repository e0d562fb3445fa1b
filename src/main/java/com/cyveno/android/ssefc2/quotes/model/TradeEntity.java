/*
 * Gathers the live market state of one displayed contract: its K-line, quote and per-minute point
 * lists, five sell and five buy prices and volumes, the server time, and a flag saying whether the
 * data must be requested again. The constructor and changeContract set that flag to true, and only
 * setNeedUpdated sets it back. Getters hand out the held lists and arrays themselves, so callers
 * who change them change this object's state directly.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.util.Vector;

public class TradeEntity {

	/**
	 * OPEN_CONTRACT is 0x0008 and COVER_CONTRACT is 0x0010, and TURNOVER_CONTRACT is 0x0018, which
	 * equals their bitwise OR.
	 */
	public static final int OPEN_CONTRACT = 0x0008;// 开仓合约块数据
	public static final int COVER_CONTRACT = 0x0010;// 平仓合约块数据
	public static final int TURNOVER_CONTRACT = 0x0018;// 转手合约块数据
	public static final int ASKBIDNUM = 5;// 买卖档个数

	private Contract contract;// 当前显示的产品
	private Vector<KLine> kLineList = new Vector<KLine>(); // 此产品当前的K线行情列表
	private Vector<Quote> quoteList = new Vector<Quote>(); // 此产品滚动的Quote数据
	private Vector<QuoteMin> quoteMinList = new Vector<QuoteMin>(); // 此产品滚动的QuoteMin点位数据

	/**
	 * Each book array starts as ASKBIDNUM (5) zeros, with index 0 holding level 1; the setters
	 * accept arrays of any length.
	 */
	private int[] sellPrice = new int[TradeEntity.ASKBIDNUM];// 卖1~5
	private int[] sellVolume = new int[TradeEntity.ASKBIDNUM];// 卖量1~5
	private int[] buyPrice = new int[TradeEntity.ASKBIDNUM];// 买1~5
	private int[] buyVolume = new int[TradeEntity.ASKBIDNUM];// 买了1~5

	private int serverTime; // 服务器时间
	private boolean needUpdated; // 当前产品是否需要更新的标记,true需要，false不需要
	
	public TradeEntity(Contract contract) {
		needUpdated = true;// 初始化此第一次要更新
		setContract(contract);
	}

	// 改变Contract后要进行的操作
	public void changeContract(Contract contract) {
		// Only the contract and the flag change here; the lists and book arrays keep the previous
		// contract's data until the caller replaces them.
		this.setContract(contract);

		this.setNeedUpdated(true); // 改为需要重新请求
	}
	
	public int[] getBuyPrice() {
		return buyPrice;
	}

	public int[] getBuyVolume() {
		return buyVolume;
	}

	public Contract getContract() {
		return contract;
	}

	public Vector<Quote> getQuoteList() {
		return quoteList;
	}

	public Vector<QuoteMin> getQuoteMinList() {
		return quoteMinList;
	}

	public int[] getSellPrice() {
		return sellPrice;
	}

	public int[] getSellVolume() {
		return sellVolume;
	}

	public int getServerTime() {
		return serverTime;
	}

	public Vector<KLine> getkLineList() {
		return kLineList;
	}

	public boolean isNeedUpdated() {
		return needUpdated;
	}

	public void setBuyPrice(int[] buyPrice) {
		this.buyPrice = buyPrice;
	}

	public void setBuyVolume(int[] buyVolume) {
		this.buyVolume = buyVolume;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public void setNeedUpdated(boolean needUpdated) {
		this.needUpdated = needUpdated;
	}

	public void setQuoteList(Vector<Quote> quoteList) {
		this.quoteList = quoteList;
	}

	public void setQuoteMinList(Vector<QuoteMin> quoteMinList) {
		this.quoteMinList = quoteMinList;
	}

	public void setSellPrice(int[] sellPrice) {
		this.sellPrice = sellPrice;
	}

	public void setSellVolume(int[] sellVolume) {
		this.sellVolume = sellVolume;
	}

	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}

	public void setkLineList(Vector<KLine> kLineList) {
		this.kLineList = kLineList;
	}
}
