/*
 * Holds one market's session data as decoded by MarketHelper.parseMarket: its identity and status,
 * the current and previous trading days, up to MAX_TRADE_PEROID_MUN begin and end times, the day's
 * combined open and close instants, and which period crosses midnight.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.util.Date;

/**
 * 市场
 */
public class Market {
	private String marketID;
	private String marketName;
	/* 市场状态 */
	private byte marketStatus;
	/* 当前交易日 */
	private Date curTradingDay;
	/* 前一交易日 */
	private Date lastTradingDay;
	/* 交易时段个数 */
	private short tradePeriodNum;
	/* 当前交易时间 */
	private Date[] beginTime = new Date[MarketHelper.MAX_TRADE_PEROID_MUN];
	/**
	 * Both arrays have MAX_TRADE_PEROID_MUN slots; the parser fills only the first tradePeriodNum
	 * of them and leaves the rest null.
	 */
	private Date[] endTime = new Date[MarketHelper.MAX_TRADE_PEROID_MUN];
	// 全部交易时间
	private Date allBeginTime;
	private Date allEndTime;
	/**
	 * Public and written directly by the parser, it holds the index of the period found to cross
	 * midnight; a new Market starts at 0, which is also the value when no period crosses.
	 */
	public int crossingTradePeriod;
	public short CrossingDays;

	public Date getAllBeginTime() {
		return allBeginTime;
	}

	public Date getAllEndTime() {
		return allEndTime;
	}

	/**
	 * Returns the stored array itself, so callers share it and can change it.
	 */
	public Date[] getBeginTime() {
		return beginTime;
	}

	public Date getCurTradingDay() {
		return curTradingDay;
	}

	public Date[] getEndTime() {
		return endTime;
	}

	public Date getLastTradingDay() {
		return lastTradingDay;
	}

	public String getMarketID() {
		return marketID;
	}

	public String getMarketName() {
		return marketName;
	}

	public byte getMarketStatus() {
		return marketStatus;
	}

	public short getTradePeriodNum() {
		return tradePeriodNum;
	}

	public void setAllBeginTime(Date allBeginTime) {
		this.allBeginTime = allBeginTime;
	}

	public void setAllEndTime(Date allEndTime) {
		this.allEndTime = allEndTime;
	}

	public void setBeginTime(Date[] beginTime) {
		this.beginTime = beginTime;
	}

	public void setCurTradingDay(Date curTradingDay) {
		this.curTradingDay = curTradingDay;
	}

	public void setEndTime(Date[] endTime) {
		this.endTime = endTime;
	}

	public void setLastTradingDay(Date lastTradingDay) {
		this.lastTradingDay = lastTradingDay;
	}

	/**
	 * The setter is spelled setMarketId while the getter is getMarketID.
	 */
	public void setMarketId(String marketId) {
		this.marketID = marketId;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public void setMarketStatus(byte marketStatus) {
		this.marketStatus = marketStatus;
	}

	public void setTradePeriodNum(short tradePeriodNum) {
		this.tradePeriodNum = tradePeriodNum;
	}
}
