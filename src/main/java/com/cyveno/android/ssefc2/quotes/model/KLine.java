/*
 * Holds one candlestick or intraday bar for a contract: a timestamp, a cycle type, prices as raw
 * integers and volume and amount counters. KLineHelper.readKLines fills these through the setters,
 * and updateDKLine patches the newest bar in place. It extends Message, so each bar also has
 * header and body slots that the bar code does not set.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.util.Date;

/**
 * K线
 */
public class KLine extends Message {
	// 周期类型
	public static final int K_1MIN = 0;
	/**
	 * Minute cycles use their minute count as the value, but the one-minute cycle is 0, while 1 is
	 * K_DAY.
	 */
	public static final int K_5MIN = 5;
	public static final int K_10MIN = 10;
	public static final int K_15MIN = 15;
	public static final int K_30MIN = 30;
	public static final int K_60MIN = 60;
	public static final int K_DAY = 1;
	public static final int K_WEEK = 7;
	/**
	 * K_MONTH equals K_30MIN (both 30), so an int cycle value cannot tell them apart and a switch
	 * cannot list both as cases.
	 */
	public static final int K_MONTH = 30;
	public static final int K_YEAR = 365;

	// 保存在本地文件名中的周期表示
	public static final String K_M = "km";
	public static final String K_D = "kd";

	// 时间戳
	private Date dateTime;
	// 商品代码
	private String contractID;
	// 周期类型
	private char cycleType;
	// 开盘价
	private int openPrice;
	// 最高价
	private int highPrice;
	// 最低价
	private int lowPrice;
	// 收盘价（当分时线时，为最新价）
	private int closePrice;
	// 均价
	private int averagePrice;
	// 昨结价
	private int lastClosePrice;
	// 分时成交量或分钟成交量
	private long curVolume;
	// 分时成交金额或分钟成交量
	private long curAmount;
	// 从开盘到现在的累计成交量
	private long totalVolume;
	// 从开盘到现在的累计成交金额
	private long totalAmount;
	// 从开盘到现在的累计成交笔数
	private long subsVolume;
	// KLine序号
	private long quotationSeq;

	/**
	 * Prices are stored as raw integers as received; FinanceHelper.formatPrice turns them into
	 * display form using the contract's money unit.
	 */
	public int getAveragePrice() {
		return averagePrice;
	}

	public int getClosePrice() {
		return closePrice;
	}

	public String getContractID() {
		return contractID;
	}

	public long getCurAmount() {
		return curAmount;
	}

	public long getCurVolume() {
		return curVolume;
	}

	/**
	 * Holds the character taken from the record's one-byte cycle field, not one of the int
	 * constants above, so comparing against them matches by character code: constant 5 matches the
	 * char with code 5, not '5'.
	 */
	public char getCycleType() {
		return cycleType;
	}

	/**
	 * Built from the record's seconds value times 1000, so it has second resolution.
	 */
	public Date getDateTime() {
		return dateTime;
	}

	public int getHighPrice() {
		return highPrice;
	}

	public int getLastClosePrice() {
		return lastClosePrice;
	}

	public int getLowPrice() {
		return lowPrice;
	}

	public int getOpenPrice() {
		return openPrice;
	}

	public long getQuotationSeq() {
		return quotationSeq;
	}

	public long getSubsVolume() {
		return subsVolume;
	}

	public long getTotalAmount() {
		return totalAmount;
	}

	public long getTotalVolume() {
		return totalVolume;
	}

	public void setAveragePrice(int averagePrice) {
		this.averagePrice = averagePrice;
	}

	public void setClosePrice(int closePrice) {
		this.closePrice = closePrice;
	}

	public void setContractID(String contractID) {
		this.contractID = contractID;
	}

	public void setCurAmount(long curAmount) {
		this.curAmount = curAmount;
	}

	public void setCurVolume(long curVolume) {
		this.curVolume = curVolume;
	}

	public void setCycleType(char cycleType) {
		this.cycleType = cycleType;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public void setHighPrice(int highPrice) {
		this.highPrice = highPrice;
	}

	public void setLastClosePrice(int lastClosePrice) {
		this.lastClosePrice = lastClosePrice;
	}

	public void setLowPrice(int lowPrice) {
		this.lowPrice = lowPrice;
	}

	public void setOpenPrice(int openPrice) {
		this.openPrice = openPrice;
	}

	public void setQuotationSeq(long quotationSeq) {
		this.quotationSeq = quotationSeq;
	}

	public void setSubsVolume(long subsVolume) {
		this.subsVolume = subsVolume;
	}

	public void setTotalAmount(long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setTotalVolume(long totalVolume) {
		this.totalVolume = totalVolume;
	}

	@Override
	public String toString() {
		// Lists every bar field for logging; the inherited header and body are not included.
		return "KLine [dateTime=" + dateTime + ", contractID=" + contractID + ", cycleType="
				+ cycleType + ", openPrice=" + openPrice + ", highPrice=" + highPrice
				+ ", lowPrice=" + lowPrice + ", closePrice=" + closePrice + ", averagePrice="
				+ averagePrice + ", lastClosePrice=" + lastClosePrice + ", curVolume=" + curVolume
				+ ", curAmount=" + curAmount + ", totalVolume=" + totalVolume + ", totalAmount="
				+ totalAmount + ", subsVolume=" + subsVolume + ", quotationSeq=" + quotationSeq
				+ "]";
	}
}
