/*
 * Holds a smaller contract record than FutureTradeContract: goods, a second goods id and name,
 * quantity bounds, daily price limits, deposits, warehouse and a used flag. Its getters and
 * setters store and return values unchanged, with no checks.
 */
package com.cyveno.android.ssefc2.trade.mode;

public class FutureTradeContractPush {
	private String contractId;
	private String goodsId;
	private String goodsName;
	private String goodsNId;
	private String goodsNName;
	/**
	 * maxQtt and minQtt are ints here, unlike the String bounds in FutureTradeContract. Copying
	 * between the two classes needs parsing one way and conversion the other, and Integer.parseInt
	 * fails on text such as "10.5".
	 */
	private int maxQtt;
	private int minQtt;
	/**
	 * Both limits read 0.0 until set, and nothing keeps the low limit at or below the high one.
	 */
	private double todayLowLimit;
	private double todayHighLimit;
	/**
	 * Deposits are Strings here, while FutureTradeContract keeps them as doubles. Copying across
	 * needs a parse such as Double.parseDouble, which fails on null or non-numeric text.
	 */
	private String sellerDeposit;
	private String buyerDeposit;
	private String wareHouseId;
	private String wareHouseName;
	private String usedFlag;
	
	public String getContractId() {
		return contractId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsNId() {
		return goodsNId;
	}
	public String getGoodsNName() {
		return goodsNName;
	}
	public int getMaxQtt() {
		return maxQtt;
	}
	public int getMinQtt() {
		return minQtt;
	}
	public double getTodayLowLimit() {
		return todayLowLimit;
	}
	public double getTodayHighLimit() {
		return todayHighLimit;
	}
	public String getSellerDeposit() {
		return sellerDeposit;
	}
	public String getBuyerDeposit() {
		return buyerDeposit;
	}
	public String getWareHouseId() {
		return wareHouseId;
	}
	public String getWareHouseName() {
		return wareHouseName;
	}
	public String getUsedFlag() {
		return usedFlag;
	}
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsNId(String goodsNId) {
		this.goodsNId = goodsNId;
	}
	public void setGoodsNName(String goodsNName) {
		this.goodsNName = goodsNName;
	}
	public void setMaxQtt(int maxQtt) {
		this.maxQtt = maxQtt;
	}
	public void setMinQtt(int minQtt) {
		this.minQtt = minQtt;
	}
	public void setTodayLowLimit(double todayLowLimit) {
		this.todayLowLimit = todayLowLimit;
	}
	public void setTodayHighLimit(double todayHighLimit) {
		this.todayHighLimit = todayHighLimit;
	}
	public void setSellerDeposit(String sellerDeposit) {
		this.sellerDeposit = sellerDeposit;
	}
	public void setBuyerDeposit(String buyerDeposit) {
		this.buyerDeposit = buyerDeposit;
	}
	public void setWareHouseId(String wareHouseId) {
		this.wareHouseId = wareHouseId;
	}
	public void setWareHouseName(String wareHouseName) {
		this.wareHouseName = wareHouseName;
	}
	public void setUsedFlag(String usedFlag) {
		this.usedFlag = usedFlag;
	}
	

}
