/*
 * Plain data holder for one contract record decoded by ContractHelper from a fixed-width download
 * package, with unchecked getters and setters for every field. For a futures record,
 * ContractHelper copies most fields into a ContinueLineContract. For index records it creates an
 * IndexContract instead, which is assigned through this type.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.util.Date;

/**
 * 合约
 */
public class Contract {
	
	private String contractID; //合约代码
	private byte tradeModeId;
	private String contractName; //合约名称
	private String apprevSpell;  //合约拼音缩写
	private byte contractStatus;
	/**
	 * Held as a long, but both parsers read it as a 4-byte signed int, and ContractHelper.clone
	 * narrows it back to int for the quote prices.
	 */
	private long primaryPrice;
	private short minQtt;
	private long lastSubs;
	private String marketID;
	/**
	 * All three dates are parsed from 8-character yyyyMMdd fields, so each falls at midnight in
	 * the default time zone.
	 */
	private Date beginDay;
	private Date endDay;
	private Date csgDay;
	/**
	 * ContractHelper builds a continuation contract only when this is zero or greater, and it
	 * writes the value into that contract's ID after the letter L.
	 */
	private short continueLevel;
	/**
	 * ContractHelper may shorten this in place by cutting off the continuation suffix while it
	 * builds the continuation contract.
	 */
	private String continueName;
	
	public String getApprevSpell() {
		return apprevSpell;
	}
	public Date getBeginDay() {
		return beginDay;
	}
	public short getContinueLevel() {
		return continueLevel;
	}
	public String getContinueName() {
		return continueName;
	}
	public String getContractID() {
		return contractID;
	}
	public String getContractName() {
		return contractName;
	}
	public byte getContractStatus() {
		return contractStatus;
	}
	public Date getCsgDay() {
		return csgDay;
	}
	public Date getEndDay() {
		return endDay;
	}
	public long getLastSubs() {
		return lastSubs;
	}
	public String getMarketID() {
		return marketID;
	}
	public short getMinQtt() {
		return minQtt;
	}
	public long getPrimaryPrice() {
		return primaryPrice;
	}
	public byte getTradeModeId() {
		return tradeModeId;
	}
	public void setApprevSpell(String apprevSpell) {
		this.apprevSpell = apprevSpell;
	}
	public void setBeginDay(Date beginDay) {
		this.beginDay = beginDay;
	}
	public void setContinueLevel(short continueLevel) {
		this.continueLevel = continueLevel;
	}
	public void setContinueName(String continueName) {
		this.continueName = continueName;
	}
	public void setContractID(String contractID) {
		this.contractID = contractID;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
	public void setContractStatus(byte contractStatus) {
		this.contractStatus = contractStatus;
	}
	public void setCsgDay(Date csgDay) {
		this.csgDay = csgDay;
	}
	public void setEndDay(Date endDay) {
		this.endDay = endDay;
	}
	public void setLastSubs(long lastSubs) {
		this.lastSubs = lastSubs;
	}
	public void setMarketID(String marketID) {
		this.marketID = marketID;
	}
	public void setMinQtt(short minQtt) {
		this.minQtt = minQtt;
	}
	public void setPrimaryPrice(long primaryPrice) {
		this.primaryPrice = primaryPrice;
	}
	public void setTradeModeId(byte tradeModeId) {
		this.tradeModeId = tradeModeId;
	}
	

	/**
	 * Prints every field in declaration order; parseContract2 logs each decoded contract with this
	 * text.
	 */
	@Override
	public String toString() {
		return "Contract [contractID=" + contractID + ", tradeModeId="
				+ tradeModeId + ", contractName=" + contractName
				+ ", apprevSpell=" + apprevSpell + ", contractStatus="
				+ contractStatus + ", primaryPrice=" + primaryPrice
				+ ", minQtt=" + minQtt + ", lastSubs=" + lastSubs
				+ ", marketID=" + marketID + ", beginDay=" + beginDay
				+ ", endDay=" + endDay + ", csgDay=" + csgDay
				+ ", continueLevel=" + continueLevel + ", continueName="
				+ continueName + "]";
	}


	
}
