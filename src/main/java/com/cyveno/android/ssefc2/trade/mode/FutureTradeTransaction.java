/*
 * Holds one futures trade fill as a bean and orders fills by deal time, newest first. compareTo
 * parses DealTime on both objects with a new formatter on each call. When either time fails to
 * parse, it compares the raw strings in the same reversed direction, so Collections.sort or a
 * sorted collection lists the latest deals first. All other members only store and return values.
 * Several pairs of fields hold similar data under different spellings and are kept independently.
 */
package com.cyveno.android.ssefc2.trade.mode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  
 *  描述:期货交易 成交
 */
public class FutureTradeTransaction implements Comparable {

	/**
	 * 成交编号
	 */
	private String DetailSeq;
	/**
	 * 委托编号
	 */
	private String OrderNo;
	/**
	 * 对手报单号，这笔成交时对方报单的委托号
	 */
	private String OppOrderNo;
	/**
	 * 合约编号
	 */
	private String ContractNo;
	/**
	 * 合约ID
	 */
	private String ContractID;
	/**
	 * 用户编号
	 */
	private String ClientNo;
	private double CnyBalance;
	private String BuyOrSell;
	/**
	 * 成交时间
	 */
	private String DealTime;
	private String IsDeposit;
	/**
	 * 开平标志
	 */
	private String OffsetFlag;
	/**
	 * 成交用户
	 */
	private String ClientID;
	/**
	 * 成交价格
	 */
	private double DealPrice;

	/**
	 * 用户成交量
	 */
	private int DealQtt;
	/**
	 * 市场成交编号
	 */
	private String DealNo;
	/**
	 * warehouse_id here and wareHouseId declared at the end are separate fields with their own
	 * accessors, as are goods_id and goodsId; writing one leaves the other unchanged.
	 */
	private String DealId;
	private String warehouse_id;
	private String warehouse_name;
	private String goods_id;
	private String goods_name;
	private String goods_class_id;
	private String goods_class_name;
	private String OrderType; // 委托类型
	/**
	 * orderPriceType and orderPrice sit beside order_price_type and order_price, which hold text;
	 * no method converts between the two pairs.
	 */
	private String orderPriceType;// 委托价类型
	private double orderPrice; // 委托价格
	private String order_price_type;
	private String order_price;
	private String Base_no;
	/**
	 * 价格类型
	 */
	private String price_type;

	private String OrderId;

	/**
	 * 初始价格
	 */
	private String Init_price;

	/**
	 * 按成交时间倒序比较
	 */
	public int compareTo(Object arg0) {
		// Deal times in "yyyy-MM-dd HH:mm:ss" form, with a space between date and time, compare by
		// instant rather than by text.
		Date date=null;
		// A new formatter on each call avoids sharing SimpleDateFormat state, which is not thread
		// safe, at the cost of building one per comparison.
		SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date1=null;
		try {
			// This object's time is parsed first. A null DealTime on either side raises a
			// NullPointerException, and an argument of another class raises a ClassCastException;
			// the catch below handles neither. parse reads from the start and may ignore trailing
			// text, so extra characters after the seconds do not force the fallback.
			date1 = simpleFormatter.parse(DealTime);
			date = simpleFormatter.parse(((FutureTradeTransaction) arg0).DealTime);
		} catch (ParseException e) {
			// The error is printed to standard error, and then the two raw strings decide the
			// order, even if one of them did parse.
			e.printStackTrace();
			// A deal time in another form is compared as text, in the same reversed order.
			return ((FutureTradeTransaction) arg0).DealTime.compareTo(DealTime);
		}
		
		// Putting the other object first gives descending order. If this deal is at 10:05 and the
		// other at 10:00, the other's date is earlier, the result is negative, and this deal sorts
		// first; equal instants give 0.
		return  date.compareTo(date1);
	}

	public String getBase_no() {
		return Base_no;
	}

	public String getBuyOrSell() {
		return BuyOrSell;
	}

	public String getClientID() {
		return ClientID;
	}

	public String getClientNo() {
		return ClientNo;
	}

	public double getCnyBalance() {
		return CnyBalance;
	}

	public String getContractID() {
		return ContractID;
	}

	public String getContractNo() {
		return ContractNo;
	}

	public String getDealId() {
		return DealId;
	}

	public String getDealNo() {
		return DealNo;
	}

	public double getDealPrice() {
		return DealPrice;
	}

	public int getDealQtt() {
		return DealQtt;
	}

	public String getDealTime() {
		return DealTime;
	}

	public String getDetailSeq() {
		return DetailSeq;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsNId() {
		return goodsNId;
	}

	public String getGoods_class_id() {
		return goods_class_id;
	}

	public String getGoods_class_name() {
		return goods_class_name;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	/**
	 * Init_price is kept as a String, unlike the double DealPrice and orderPrice.
	 */
	public String getInit_price() {
		return Init_price;
	}

	public String getIsDeposit() {
		return IsDeposit;
	}

	public String getOffsetFlag() {
		return OffsetFlag;
	}

	public String getOppOrderNo() {
		return OppOrderNo;
	}

	public String getOrderId() {
		return OrderId;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public double getOrderPrice() {
		return orderPrice;
	}

	public String getOrderPriceType() {
		return orderPriceType;
	}

	public String getOrderType() {
		return OrderType;
	}

	public String getOrder_price() {
		return order_price;
	}

	public String getOrder_price_type() {
		return order_price_type;
	}

	public String getPrice_type() {
		return price_type;
	}

	/**
	 * Reads wareHouseId, not warehouse_id, so the two warehouse getters can return different
	 * values.
	 */
	public String getWareHouseId() {
		return wareHouseId;
	}

	public String getWarehouse_id() {
		return warehouse_id;
	}

	public String getWarehouse_name() {
		return warehouse_name;
	}

	public void setBase_no(String base_no) {
		Base_no = base_no;
	}

	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}

	public void setClientID(String clientID) {
		ClientID = clientID;
	}

	public void setClientNo(String clientNo) {
		ClientNo = clientNo;
	}

	public void setCnyBalance(double cnyBalance) {
		CnyBalance = cnyBalance;
	}

	public void setContractID(String contractID) {
		ContractID = contractID;
	}

	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	public void setDealId(String dealId) {
		DealId = dealId;
	}

	public void setDealNo(String dealNo) {
		DealNo = dealNo;
	}

	public void setDealPrice(double dealPrice) {
		DealPrice = dealPrice;
	}

	public void setDealQtt(int dealQtt) {
		DealQtt = dealQtt;
	}

	public void setDealTime(String dealTime) {
		DealTime = dealTime;
	}

	public void setDetailSeq(String detailSeq) {
		DetailSeq = detailSeq;
	}

	/**
	 * setGoodsId and setGoods_id write different fields, so use the one that matches the getter
	 * read elsewhere.
	 */
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsNId(String goodsNId) {
		this.goodsNId = goodsNId;
	}

	public void setGoods_class_id(String goods_class_id) {
		this.goods_class_id = goods_class_id;
	}

	public void setGoods_class_name(String goods_class_name) {
		this.goods_class_name = goods_class_name;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setInit_price(String init_price) {
		Init_price = init_price;
	}

	public void setIsDeposit(String isDeposit) {
		IsDeposit = isDeposit;
	}

	public void setOffsetFlag(String offsetFlag) {
		OffsetFlag = offsetFlag;
	}

	public void setOppOrderNo(String oppOrderNo) {
		OppOrderNo = oppOrderNo;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public void setOrderPrice(double orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setOrderPriceType(String orderPriceType) {
		this.orderPriceType = orderPriceType;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}

	public void setOrder_price_type(String order_price_type) {
		this.order_price_type = order_price_type;
	}

	public void setPrice_type(String price_type) {
		this.price_type = price_type;
	}

	public void setWareHouseId(String wareHouseId) {
		this.wareHouseId = wareHouseId;
	}

	public void setWarehouse_id(String warehouse_id) {
		this.warehouse_id = warehouse_id;
	}

	public void setWarehouse_name(String warehouse_name) {
		this.warehouse_name = warehouse_name;
	}

	/**
	 * These three fields back the camel-case goods and warehouse accessors above, and they start
	 * null.
	 */
	private String goodsId;
	private String goodsNId;

	private String wareHouseId;

}
