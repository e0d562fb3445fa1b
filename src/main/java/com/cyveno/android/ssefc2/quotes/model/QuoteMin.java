/*
 * Holds one per-minute point of a price chart: latest, average, high and low prices and the
 * previous close as ints, two volumes as longs, a sequence number, an action type and a timestamp.
 * It is a plain mutable bean, so every value, including a null date, is stored exactly as given
 * and nothing is checked.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.util.Date;

public class QuoteMin {
	// 每分钟点位图的对象封装类
	private int newPrice;// 最新价
	private int avgPrice;// 均 价
	private long curMinVolume;// 当前Volume
	private long subsVolume;// 委托量
	private int highPrice;// 最高价
	private int lowPrice;// 最低价

	private long quotationSeq;
	private int actionType;
	private int lastClosePrice;
	/**
	 * The setter stores the caller's Date object itself and the getter returns it, so changing
	 * that object elsewhere also changes this point's time.
	 */
	private Date dateTime;

	public int getActionType() {
		return actionType;
	}

	public int getAvgPrice() {
		return avgPrice;
	}

	public long getCurMinVolume() {
		return curMinVolume;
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

	public int getNewPrice() {
		return newPrice;
	}

	public long getQuotationSeq() {
		return quotationSeq;
	}

	public long getSubsVolume() {
		return subsVolume;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setAvgPrice(int avgPrice) {
		this.avgPrice = avgPrice;
	}

	public void setCurMinVolume(long curMinVolume) {
		this.curMinVolume = curMinVolume;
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

	public void setNewPrice(int newPrice) {
		this.newPrice = newPrice;
	}

	public void setQuotationSeq(long quotationSeq) {
		this.quotationSeq = quotationSeq;
	}

	public void setSubsVolume(long subsVolume) {
		this.subsVolume = subsVolume;
	}
}
