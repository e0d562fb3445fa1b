/*
 * Holds one market quote snapshot for a contract: the best and four further bid and ask levels
 * with volumes, last traded price, previous close, open, high, low, average, volumes and amounts,
 * plus sequence, time, market and type tags. Prices are whole ints. getChange, getChangePercent
 * and their string forms are computed on each call from newPrice and lastClosePrice and are not
 * stored. getChangePercent feeds getRatio, and convertFloatToString turns the rounded percent into
 * a signed two-decimal string. getChangeString passes the raw int difference to
 * FinanceHelper.formatPrice with the contract id, and clone builds a field-by-field copy.
 */
package com.cyveno.android.ssefc2.trade.mode;

import com.cyveno.android.ssefc2.quotes.model.FinanceHelper;

import java.math.BigDecimal;
import java.util.Date;

public class Quote {
	//合约ID
	private String contractID;
	//买入价	
	private int buyPrice1;
	//买入量		
	private int  buyVolume1;
	//卖出价
	private int sellPrice1;
	//卖出量
	private int sellVolume1;
	//成交价(现价)
	private int newPrice;
	//昨收盘(结算价)
	private int  lastClosePrice;

	//行情序列号 	
	private long quotationSeq;
	//行情日期时间
	private Date dateTime ;
	//市场标识
	private String  marketID;
	
	//开盘价
	private int  openPrice;
	//最高价
	private int highPrice;
	//最低价
	private int  lowPrice;
	/**
	 * Has no label; clone copies it and toString prints it like the other fields, but no
	 * calculation here uses it.
	 */
	private long subsVolume;
	
	//均价
	private int averagePrice; 
	
	//成交量
	private long totalVolume;
	//成交额
	private long totalAmount;
	//现量
	private int  curVolume;
	//委托成交类型
	private short  actionType;
	//行情类型
	private byte  quotationType;
	//买入价2
	private int buyPrice2;
	//买入价3
	private int buyPrice3;		
	
	//买入价4
	private int buyPrice4 ;
	//买入价5
	private int buyPrice5;			
	//买入量2
	private int  buyVolume2;
	
	//买入量3
	private int buyVolume3;					
	//买入量4
	private int buyVolume4;					
	//买入量5 
	private int buyVolume5;
	//卖出价2
	private int sellPrice2;
	//卖出价3
	private int  sellPrice3;		
	//卖出价4
	private int sellPrice4;							
	//卖出价5 		
	private int sellPrice5;		
	//卖出量2
	private int sellVolume2;						
	//卖出量3
	private int  sellVolume3;		
	//卖出量4
	private int sellVolume4;							
	//卖出量5	
	private int sellVolume5;		

	
	
	/**
	 * Builds a display percent from Float.toString. Positive values gain a leading plus, and a
	 * single fractional digit is padded to two, so 5.0 becomes +5.00 and -2.0 becomes -2.00, while
	 * 0.0 becomes 0.00 with no sign. Float.toString always includes a dot, so splitString[1]
	 * exists.
	 */
	private String convertFloatToString(Float f) {
		String str = String.valueOf(f);
		String[] splitString = str.split("\\.");
		String returnString = str;
		if (f > 0) {
			returnString = "+" + str;
		}
		if (splitString[1].length() == 1) {
			returnString += "0";
		}
		return returnString;
	}
	
	/**
	 * Returns the percent move from denominator to numerator, rounded half up to two decimals:
	 * 1050 over 1000 gives (50/1000)*100 = 5.0. A zero denominator would give an infinite or NaN
	 * double, which new BigDecimal rejects with NumberFormatException, so callers must exclude it.
	 */
	private Float getRatio(int numerator, int denominator){
		// Casting to double before dividing keeps the fraction, which int division would drop.
		double d = ((double)(numerator-denominator)/(double)denominator)*100;
		BigDecimal bigDecimal = new BigDecimal(d);
		return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	
	/**
	 * Copies every field through its setter without calling Object.clone, so the declared
	 * CloneNotSupportedException is not thrown from here. contractID must be non-null, because new
	 * String throws NullPointerException on null. The Date is shared by reference, so mutating it
	 * affects both quotes.
	 */
	@Override
	public Quote clone() throws CloneNotSupportedException {
		Quote quote = new Quote();
		quote.setContractID(new String(getContractID()));
		quote.setBuyPrice1(getBuyPrice1());
		quote.setBuyVolume1(getBuyVolume1());
		quote.setSellPrice1(getSellPrice1());
		quote.setSellVolume1(getSellVolume1());
		quote.setLastClosePrice(getLastClosePrice());
		quote.setNewPrice(getNewPrice());
		quote.setSubsVolume(getSubsVolume());
		quote.setCurVolume(getCurVolume());
		quote.setQuotationType(getQuotationType());
		quote.setDateTime(getDateTime());
		quote.setMarketID(getMarketID());
		quote.setOpenPrice(getOpenPrice());
		quote.setHighPrice(getHighPrice());
		quote.setLowPrice(getLowPrice());
		quote.setAveragePrice(getAveragePrice());
		quote.setTotalVolume(getTotalVolume());
		quote.setTotalAmount(getTotalAmount());
		quote.setBuyPrice2(getBuyPrice2());
		quote.setBuyPrice3(getBuyPrice3());
		quote.setBuyPrice4(getBuyPrice4());
		quote.setBuyPrice5(getBuyPrice5());
		quote.setBuyVolume2(getBuyVolume2());
		quote.setBuyVolume3(getBuyVolume3());
		quote.setBuyVolume4(getBuyVolume4());
		quote.setBuyVolume5(getBuyVolume5());
		quote.setSellPrice2(getSellPrice2());
		quote.setSellPrice3(getSellPrice3());
		quote.setSellPrice4(getSellPrice4());
		quote.setSellPrice5(getSellPrice5());
		quote.setSellVolume2(getSellVolume2());
		quote.setSellVolume3(getSellVolume3());
		quote.setSellVolume4(getSellVolume4());
		quote.setSellVolume5(getSellVolume5());
		quote.setQuotationSeq(getQuotationSeq());
		quote.setActionType(getActionType());
		return quote;
	}

	public short getActionType() {
		return actionType;
	}

	public int getAveragePrice() {
		return averagePrice;
	}


	/**
	 * The bid and ask levels are separate fields rather than an array, so level n is read through
	 * its own numbered getter.
	 */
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
	 * Raw difference in the same int units as the prices: newPrice 1050 and lastClosePrice 1000
	 * give 50.
	 */
	public int getChange() {
		return getNewPrice() - getLastClosePrice();
	}
	/**
	 * Returns 0 when the previous close is 0, since getRatio divides by it; otherwise 1050 over
	 * 1000 gives 5.0.
	 */
	public float getChangePercent() {
		if(getLastClosePrice()!=0)
			return getRatio(getNewPrice(), getLastClosePrice());
		else
			return 0;
	}

	/**
	 * With a zero previous close this yields 0.00, because the 0 return goes through the same
	 * padding.
	 */
	public String getChangePercentString() {
		return convertFloatToString(getChangePercent());
	} 
	
	/**
	 * Formatting the int difference is delegated to FinanceHelper.formatPrice, keyed by the
	 * contract id.
	 */
	public String getChangeString() {
		return FinanceHelper.formatPrice(getContractID(), getChange());
	}
	

	public String getContractID() {
		return contractID;
	}
	
	public int getCurVolume() {
		return curVolume;
	}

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

	public String getMarketID() {
		return marketID;
	}

	public int getNewPrice() {
		return newPrice;
	}

	public int getOpenPrice() {
		return openPrice;
	}

	public long getQuotationSeq() {
		return quotationSeq;
	}

	public byte getQuotationType() {
		return quotationType;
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

	/**
	 * Setters store values as given, with no ordering check between levels or among open, high and
	 * low.
	 */
	public void setActionType(short actionType) {
		this.actionType = actionType;
	}

	
	public void setAveragePrice(int averagePrice) {
		this.averagePrice = averagePrice;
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

	
	/**
	 * Stores the caller's Date reference itself, so later changes to that object show through
	 * getDateTime.
	 */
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

	/**
	 * Prints every stored field, but not the derived change values.
	 */
	@Override
	public String toString() {
		return "Quote [contractID=" + contractID + ", buyPrice1=" + buyPrice1
				+ ", buyVolume1=" + buyVolume1 + ", sellPrice1=" + sellPrice1
				+ ", sellVolume1=" + sellVolume1 + ", newPrice=" + newPrice
				+ ", lastClosePrice=" + lastClosePrice + ", quotationSeq="
				+ quotationSeq + ", dateTime=" + dateTime + ", marketID="
				+ marketID + ", openPrice=" + openPrice + ", highPrice="
				+ highPrice + ", lowPrice=" + lowPrice + ", subsVolume="
				+ subsVolume + ", averagePrice=" + averagePrice
				+ ", totalVolume=" + totalVolume + ", totalAmount="
				+ totalAmount + ", curVolume=" + curVolume + ", actionType="
				+ actionType + ", quotationType=" + quotationType
				+ ", buyPrice2=" + buyPrice2 + ", buyPrice3=" + buyPrice3
				+ ", buyPrice4=" + buyPrice4 + ", buyPrice5=" + buyPrice5
				+ ", buyVolume2=" + buyVolume2 + ", buyVolume3=" + buyVolume3
				+ ", buyVolume4=" + buyVolume4 + ", buyVolume5=" + buyVolume5
				+ ", sellPrice2=" + sellPrice2 + ", sellPrice3=" + sellPrice3
				+ ", sellPrice4=" + sellPrice4 + ", sellPrice5=" + sellPrice5
				+ ", sellVolume2=" + sellVolume2 + ", sellVolume3="
				+ sellVolume3 + ", sellVolume4=" + sellVolume4
				+ ", sellVolume5=" + sellVolume5 + "]";
	}
	
	
}
