/*
 * Holds one timed quotation for a contract. It stores the sequence number and time, the contract
 * and market IDs, and the day's open, high, low, latest, previous-close and average prices as raw
 * ints. It also stores running volume and amount totals and five bid and five ask levels with
 * their volumes. Fields are filled through setters, as QuoteHelper does when it decodes a binary
 * record. getChange, getChangePercent and getAmplitude recompute from newPrice, highPrice,
 * lowPrice and lastClosePrice on every call, so a later setter call changes the next result.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 定时行情的表示逻辑对象
 * 
 */
public class Quote extends Message {
	/** 行情序列号 */
	private long quotationSeq;

	/** 行情时间 */
	private Date dateTime;

	/** 合约ID */
	private String contractID;

	/** 市场编号 */
	private String marketID;

	/** 今开 */
	private int openPrice;

	/** 最高 */
	private int highPrice;

	/** 最低 */
	private int lowPrice;

	/** 最新 */
	private int newPrice;

	/** 昨收 */
	private int lastClosePrice;

	/** 均价 */
	private int averagePrice;

	/** 当日累计总量 */
	private long totalVolume;

	/** 当日累计总金额 */
	private long totalAmount;

	/** 待定/总认购量 */
	private long subsVolume;

	/** 这一笔最新价格的成交量 */
	private int curVolume;

	/** 操作类型 */
	private short actionType;

	/** 行情类型标志 */
	private byte quotationType;

	/** 买一价 */
	private int buyPrice1;

	/** 买二价 */
	private int buyPrice2;

	/** 买三价 */
	private int buyPrice3;

	/** 买四价 */
	private int buyPrice4;

	/** 买五价 */
	private int buyPrice5;

	/** 买一量 */
	private int buyVolume1;

	/** 买二量 */
	private int buyVolume2;

	/** 买三量 */
	private int buyVolume3;

	/** 买四量 */
	private int buyVolume4;

	/** 买五量 */
	private int buyVolume5;

	/** 卖一价 */
	private int sellPrice1;

	/** 卖二价 */
	private int sellPrice2;

	/** 卖三价 */
	private int sellPrice3;

	/** 卖四价 */
	private int sellPrice4;

	/** 卖五价 */
	private int sellPrice5;

	/** 卖一量 */
	private int sellVolume1;

	/** 卖二量 */
	private int sellVolume2;

	/** 卖三量 */
	private int sellVolume3;

	/** 卖四量 */
	private int sellVolume4;

	/** 卖五量 */
	private int sellVolume5;

	/** 合约 */
	private Goods goods;

	/** 区域 */
	private Region region;

	/** 品牌和成色 */
	private BrandAndLevel brandAndLevel;

	/**
	 * All numeric fields start at zero and object fields at null, so with lastClosePrice still
	 * zero getChangePercent and getAmplitude return 0 rather than dividing.
	 */
	public Quote() {
		super();
	}

	/**
	 * Formats a rounded percentage for display: String.valueOf gives the digits, strictly positive
	 * values gain a leading "+", and a single fractional digit is padded to two. Worked cases:
	 * 1.5f becomes "+1.50", -3.08f stays "-3.08", 0f becomes "0.00".
	 */
	private String convertFloatToString(Float f1) {
		String s1 = String.valueOf(f1);
		String[] strs = s1.split("\\.");
		// Negative values already carry "-" from String.valueOf, and zero is left unsigned.
		if(f1>0){
			s1 = "+"+s1;
		}
		// strs was split before the sign was added, so strs[1] is the fractional part; getRatio
		// has already rounded to two places, so only one-digit fractions such as the "2" in 1.2
		// need the extra zero.
		if(strs[1].length()==1){
			s1 = s1+"0";
		}
		return s1;
	}

	/**
	 * Returns valueA as a percentage of valueB, computed in double and rounded half-up to two
	 * decimals. For example, 300 over 10000 gives 3.00 and -37 over 1200 gives -3.0833..., rounded
	 * to -3.08. valueB must not be zero: the quotient would be infinite or NaN, which new
	 * BigDecimal rejects with NumberFormatException, so each caller checks lastClosePrice first.
	 */
	private Float getRatio(int valueA, int valueB) {
		BigDecimal bigDecimal = new BigDecimal((double) valueA / (double) valueB
				* (double) 100);
		return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	public short getActionType() {
		return actionType;
	}

	/**
	 * 振幅(%)
	 */
	public float getAmplitude() {
		// The high-low range is taken over the previous close: high 10250, low 9950 and close
		// 10000 give 300/10000, which is 3.00 percent. A zero close returns 0 instead of dividing.
		if (getLastClosePrice() != 0) {
			return getRatio(getHighPrice() - getLowPrice(), getLastClosePrice())
					.floatValue();
		}
		return 0;
	}

	/**
	 * Gives the same value as getAmplitude in the signed two-decimal form, e.g. "+3.00"; a day
	 * with no range gives "0.00".
	 */
	public String getAmplitudeString() {
		return convertFloatToString(getAmplitude());
	}

	public int getAveragePrice() {
		return averagePrice;
	}

	public BrandAndLevel getBrandAndLevel() {
		return brandAndLevel;
	}

	public int getBuyPrice1() {
		return buyPrice1;
	}

	public int getBuyPrice2() {
		return buyPrice2;
	}

	public int getBuyPrice3() {
		return buyPrice3;
	}

	public int getBuyPrice4() {
		return buyPrice4;
	}

	public int getBuyPrice5() {
		return buyPrice5;
	}

	public int getBuyVolume1() {
		return buyVolume1;
	}

	public int getBuyVolume2() {
		return buyVolume2;
	}

	public int getBuyVolume3() {
		return buyVolume3;
	}

	public int getBuyVolume4() {
		return buyVolume4;
	}

	public int getBuyVolume5() {
		return buyVolume5;
	}

	/**
	 * Gives the difference in the same raw integer units as the stored prices, with no scaling:
	 * new 10120 against close 10000 gives 120, and a fall gives a negative value.
	 */
	public int getChange() {
		return getNewPrice() - getLastClosePrice();
	}

	/**
	 * 涨跌幅(%)
	 */
	public float getChangePercent() {
		// A change of 120 over close 10000 gives 1.2 percent, which getChangePercentString shows
		// as "+1.20".
		int i = getChange();
		if (getLastClosePrice() != 0) {
			return getRatio(i, getLastClosePrice()).floatValue();
		}
		return 0;
	}

	public String getChangePercentString() {
		return convertFloatToString(getChangePercent());
	}

	public String getChangeString() {
		// The raw change is formatted by FinanceHelper.formatPrice together with this quote's
		// contract ID, which is null until set.
		return FinanceHelper.formatPrice(getContractID(), getChange());
	}

	public String getContractID() {
		return contractID;
	}

	public int getCurVolume() {
		return curVolume;
	}

	public Date getDateTime() {
		// Returns the stored Date instance itself, so mutating it changes this quote's time;
		// QuoteHelper.clone builds a separate Date so a copy does not share it.
		return dateTime;
	}

	public Goods getGoods() {
		return goods;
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

	public String getMarketID() {
		return marketID;
	}

	public int getNewPrice() {
		return newPrice;
	}

	public int getOpenPrice() {
		return openPrice;
	}

	/**
	 * Together with dateTime, this decides where QuoteHelper.updateQuoteList places the quote
	 * among others with the same time.
	 */
	public long getQuotationSeq() {
		return quotationSeq;
	}

	public byte getQuotationType() {
		return quotationType;
	}

	public Region getRegion() {
		return region;
	}

	public int getSellPrice1() {
		return sellPrice1;
	}

	public int getSellPrice2() {
		return sellPrice2;
	}

	public int getSellPrice3() {
		return sellPrice3;
	}

	public int getSellPrice4() {
		return sellPrice4;
	}

	public int getSellPrice5() {
		return sellPrice5;
	}

	public int getSellVolume1() {
		return sellVolume1;
	}

	public int getSellVolume2() {
		return sellVolume2;
	}

	public int getSellVolume3() {
		return sellVolume3;
	}

	public int getSellVolume4() {
		return sellVolume4;
	}

	public int getSellVolume5() {
		return sellVolume5;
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

	public void setActionType(short actionType) {
		this.actionType = actionType;
	}

	public void setAveragePrice(int averagePrice) {
		this.averagePrice = averagePrice;
	}

	public void setBrandAndLevel(BrandAndLevel brandAndLevel) {
		this.brandAndLevel = brandAndLevel;
	}

	public void setBuyPrice1(int buyPrice1) {
		this.buyPrice1 = buyPrice1;
	}

	public void setBuyPrice2(int buyPrice2) {
		this.buyPrice2 = buyPrice2;
	}

	public void setBuyPrice3(int buyPrice3) {
		this.buyPrice3 = buyPrice3;
	}

	public void setBuyPrice4(int buyPrice4) {
		this.buyPrice4 = buyPrice4;
	}

	public void setBuyPrice5(int buyPrice5) {
		this.buyPrice5 = buyPrice5;
	}

	public void setBuyVolume1(int buyVolume1) {
		this.buyVolume1 = buyVolume1;
	}

	public void setBuyVolume2(int buyVolume2) {
		this.buyVolume2 = buyVolume2;
	}

	public void setBuyVolume3(int buyVolume3) {
		this.buyVolume3 = buyVolume3;
	}

	public void setBuyVolume4(int buyVolume4) {
		this.buyVolume4 = buyVolume4;
	}

	public void setBuyVolume5(int buyVolume5) {
		this.buyVolume5 = buyVolume5;
	}

	public void setContractID(String contractID) {
		this.contractID = contractID;
	}

	public void setCurVolume(int curVolume) {
		this.curVolume = curVolume;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public void setGoods(Goods goods) {
		this.goods = goods;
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

	public void setMarketID(String marketID) {
		this.marketID = marketID;
	}

	public void setNewPrice(int newPrice) {
		this.newPrice = newPrice;
	}

	public void setOpenPrice(int openPrice) {
		this.openPrice = openPrice;
	}

	public void setQuotationSeq(long quotationSeq) {
		this.quotationSeq = quotationSeq;
	}

	public void setQuotationType(byte quotationType) {
		this.quotationType = quotationType;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public void setSellPrice1(int sellPrice1) {
		this.sellPrice1 = sellPrice1;
	}

	public void setSellPrice2(int sellPrice2) {
		this.sellPrice2 = sellPrice2;
	}

	public void setSellPrice3(int sellPrice3) {
		this.sellPrice3 = sellPrice3;
	}

	public void setSellPrice4(int sellPrice4) {
		this.sellPrice4 = sellPrice4;
	}

	public void setSellPrice5(int sellPrice5) {
		this.sellPrice5 = sellPrice5;
	}

	public void setSellVolume1(int sellVolume1) {
		this.sellVolume1 = sellVolume1;
	}

	public void setSellVolume2(int sellVolume2) {
		this.sellVolume2 = sellVolume2;
	}

	public void setSellVolume3(int sellVolume3) {
		this.sellVolume3 = sellVolume3;
	}

	public void setSellVolume4(int sellVolume4) {
		this.sellVolume4 = sellVolume4;
	}

	public void setSellVolume5(int sellVolume5) {
		this.sellVolume5 = sellVolume5;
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

	public String toString() {
		// Lists every field in declaration order, including goods, region and brandAndLevel
		// through their own toString; QuoteHelper logs each decoded quote with it.
		return "Quote [quotationSeq=" + quotationSeq + ", dateTime="
				+ dateTime + ", contractID=" + contractID + ", marketID="
				+ marketID + ", openPrice=" + openPrice + ", highPrice="
				+ highPrice + ", lowPrice=" + lowPrice + ", newPrice="
				+ newPrice + ", lastClosePrice=" + lastClosePrice
				+ ", averagePrice=" + averagePrice + ", totalVolume="
				+ totalVolume + ", totalAmount=" + totalAmount
				+ ", subsVolume=" + subsVolume + ", curVolume=" + curVolume
				+ ", actionType=" + actionType + ", quotationType="
				+ quotationType + ", buyPrice1=" + buyPrice1 + ", buyPrice2="
				+ buyPrice2 + ", buyPrice3=" + buyPrice3 + ", buyPrice4="
				+ buyPrice4 + ", buyPrice5=" + buyPrice5 + ", buyVolume1="
				+ buyVolume1 + ", buyVolume2=" + buyVolume2 + ", buyVolume3="
				+ buyVolume3 + ", buyVolume4=" + buyVolume4 + ", buyVolume5="
				+ buyVolume5 + ", sellPrice1=" + sellPrice1 + ", sellPrice2="
				+ sellPrice2 + ", sellPrice3=" + sellPrice3 + ", sellPrice4="
				+ sellPrice4 + ", sellPrice5=" + sellPrice5 + ", sellVolume1="
				+ sellVolume1 + ", sellVolume2=" + sellVolume2
				+ ", sellVolume3=" + sellVolume3 + ", sellVolume4="
				+ sellVolume4 + ", sellVolume5=" + sellVolume5 + ", goods="
				+ goods + ", region=" + region + ", brandAndLevel="
				+ brandAndLevel + "]";
	}
}
