/*
 * Settings for one contract: money unit, decimal places, price-limit range, and how early before
 * opening the price board refreshes. The constructor is package-private, so instances come from
 * ContractInfoHelper's config parser or other code in this package.
 */
package com.cyveno.android.ssefc2.quotes.model;

public class ContractInfo {
	private String id;
	private int MoneyUnit;// 货币单位
	private int MoneyPrecision;// 保留小数点位数
	private int fluctuationLimit;// 涨跌幅
	private int timeToRefreshPriceBoard;// 开盘前多少分钟更新价格板
	
	/**
	 * The argument order puts fluctuationLimit before timeToRefreshPriceBoard, and
	 * parseTradeObjectConfig passes its values in that order.
	 */
	ContractInfo(String id, int MoneyUnit, int MoneyPrecision, int fluctuationLimit, int timeToRefreshPriceBoard){
		this.id = id;
		this.MoneyUnit = MoneyUnit;
		this.MoneyPrecision = MoneyPrecision;
		this.fluctuationLimit = fluctuationLimit;
		this.timeToRefreshPriceBoard = timeToRefreshPriceBoard;
	}
	
	public int getFluctuationLimit() {
		return fluctuationLimit;
	}
	public String getId() {
		return id;
	}
	public int getMoneyPrecision() {
		return MoneyPrecision;
	}
	public int getMoneyUnit() {
		return MoneyUnit;
	}
	public int getTimeToRefreshPriceBoard() {
		return timeToRefreshPriceBoard;
	}
	public void setFluctuationLimit(int fluctuationLimit) {
		this.fluctuationLimit = fluctuationLimit;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMoneyPrecision(int moneyPrecision) {
		MoneyPrecision = moneyPrecision;
	}
	public void setMoneyUnit(int moneyUnit) {
		MoneyUnit = moneyUnit;
	}
	public void setTimeToRefreshPriceBoard(int timeToRefreshPriceBoard) {
		this.timeToRefreshPriceBoard = timeToRefreshPriceBoard;
	}
}
