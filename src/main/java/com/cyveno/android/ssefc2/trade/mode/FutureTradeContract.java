/*
 * Holds one futures contract's trading settings as a mutable bean: ids, goods and region, quantity
 * bounds, dates, currency, deposits, fees, price limits and warehouse. Each setter stores its
 * argument unchanged, so null, empty or negative values pass straight through, and any checks fall
 * to callers. Unset double fields read 0.0 and unset String fields read null, so a getter
 * returning 0.0 cannot tell an unset value from a real zero. No equals, hashCode or toString is
 * defined, so two instances with the same values still compare unequal with equals.
 */
package com.cyveno.android.ssefc2.trade.mode;

public class FutureTradeContract {
	private String orderId;
	/**
	 * csg_begin_day and csg_end_day are public and have no accessors, so code reads and writes
	 * them directly. csg_end_day is separate from the private csgEndDay, and setCsgEndDay never
	 * changes it.
	 */
	public String csg_begin_day;
	public String csg_end_day;
	/**
	 * Region_id, Region_name and Is_binding start with a capital letter. Their setters therefore
	 * assign them without this., because the lowercase parameter names do not shadow them.
	 */
	private String Region_id;
	private String Region_name;
	private String goodsId;
	private String goods_class_id;
	private String dealId;
	private String goodsName;
	private String goods_class_name;
	private String clientNo;
	private String contractType;
	/**
	 * minQtt and maxQtt are Strings while minApplyQtt is a double. Any numeric comparison between
	 * them needs the Strings parsed first; for example "10" must become 10.0 before it can be
	 * checked against a minApplyQtt of 5.0.
	 */
	private String minQtt;
	private double minApplyQtt;
	private String maxQtt;
	private String beginDay;
	private String tradeEndDay;
	private String csgEndDay;
	private double csgFee;
	private String contractId;
	private String contractNo;
	private String contractName;
	/**
	 * currId is a double, so a whole-number id such as 1 comes back as "1.0" when turned into a
	 * String.
	 */
	private double currId;
	private String currName;
	private String currUnit;
	/**
	 * buyDeposite and sellDeposite are separate from buy_deposite and sell_deposite below. Each
	 * has its own getter and setter, so writing one leaves the other at its old value.
	 */
	private double buyDeposite;
	private double sellDeposite;
	/**
	 * buy_deposite and sell_deposite each have a String flag stored beside them. The class never
	 * reads the flag, so callers decide how it affects the number.
	 */
	private double buy_deposite;
	// 付资保证金比例
	private String buy_deposite_flag;
	private double sell_deposite;
	// 收资保证金比例
	private String sell_deposite_flag;
	private double minDiffPrice;
	/**
	 * 付资手续费
	 */
	private double buy_Open_Poundary;
	/**
	 * Each of the eight side fee values, buy and sell for open, today, yesterday and level, has a
	 * String flag next to it. Value and flag are set by separate calls, so a caller must set both
	 * to keep a pair consistent.
	 */
	private String buy_Open_Poundary_Flag;

	private double buy_Today_Poundary;
	private String buy_Today_Poundary_Flag;

	private double buy_Yesterday_Poundary;
	private String buy_Yesterday_Poundary_Flag;

	private double buy_Level_Poundary;
	private String buy_Level_Poundary_Flag;

	private double sell_Open_Poundary;
	private String sell_Open_Poundary_Flag;

	private double sell_Today_Poundary;
	private String sell_Today_Poundary_Flag;

	private double sell_Yesterday_Poundary;
	private String sell_Yesterday_Poundary_Flag;

	private double sell_Level_Poundary;
	private String sell_Level_Poundary_Flag;

	/**
	 * sell_Yesterday_Discount has no buy-side counterpart and no flag, unlike the fee fields above
	 * it.
	 */
	private double sell_Yesterday_Discount;

	/**
	 * These accessors come before the usedFlag field declared further down. Java resolves fields
	 * across the whole class, so this order compiles and behaves the same.
	 */
	public String getUsedFlag() {
		return usedFlag;
	}

	public void setUsedFlag(String usedFlag) {
		this.usedFlag = usedFlag;
	}

	private String priceTransform;
	private double lastSettlePrice;
	/**
	 * todayLowLimit and todayHighLimit are set independently, so nothing here keeps the low limit
	 * at or below the high one. Both read 0.0 until set.
	 */
	private double todayLowLimit;
	private double todayHighLimit;
	private String warehouse_id;
	private String warehouse_name;
	/**
	 * todayPoundary and poundary, each with its own flag, are fee pairs apart from the buy and
	 * sell ones. Each getter returns only its own field, with no fallback to another pair.
	 */
	private double todayPoundary;
	private String todayPoundaryFlag;
	private String tradeMode;
	/**
	 * rate and taxrate are doubles but unwinding_rate is a String, so only the first two can be
	 * used in arithmetic without parsing.
	 */
	private double rate;
	private double taxrate;
	private String permissionFlag;
	private String Is_binding;
	private double poundary;
	private String poundaryFlag;
	/**
	 * 
	 * 解约费率
	 */
	private String unwinding_rate;
	/**
	 * 出库运费
	 */
	private double trans_Cft;
	private String usedFlag;

	public double getTrans_Cft() {
		return trans_Cft;
	}

	public void setTrans_Cft(double trans_Cft) {
		this.trans_Cft = trans_Cft;
	}

	public String getUnwinding_rate() {
		return unwinding_rate;
	}

	public void setUnwinding_rate(String unwinding_rate) {
		this.unwinding_rate = unwinding_rate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getContractId() {
		return contractId;
	}

	public String getRegion_id() {
		return Region_id;
	}

	public String getRegion_name() {
		return Region_name;
	}

	public void setRegion_id(String region_id) {
		Region_id = region_id;
	}

	public void setRegion_name(String region_name) {
		Region_name = region_name;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getDealId() {
		return dealId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getClientNo() {
		return clientNo;
	}

	public String getContractType() {
		return contractType;
	}

	public String getMinQtt() {
		return minQtt;
	}

	public double getMinApplyQtt() {
		return minApplyQtt;
	}

	public String getMaxQtt() {
		return maxQtt;
	}

	public String getBeginDay() {
		return beginDay;
	}

	public String getTradeEndDay() {
		return tradeEndDay;
	}

	/**
	 * Returns only the private csgEndDay; the public csg_end_day field is not consulted.
	 */
	public String getCsgEndDay() {
		return csgEndDay;
	}

	public double getCsgFee() {
		return csgFee;
	}

	public String getContractNo() {
		return contractNo;
	}

	public String getContractName() {
		return contractName;
	}

	public double getCurrId() {
		return currId;
	}

	public String getCurrName() {
		return currName;
	}

	public String getCurrUnit() {
		return currUnit;
	}

	/**
	 * Returns buyDeposite, not buy_deposite; getBuy_deposite reads the other field.
	 */
	public double getBuyDeposite() {
		return buyDeposite;
	}

	public double getSellDeposite() {
		return sellDeposite;
	}

	public double getMinDiffPrice() {
		return minDiffPrice;
	}

	public String getPriceTransform() {
		return priceTransform;
	}

	public double getLastSettlePrice() {
		return lastSettlePrice;
	}

	public double getTodayLowLimit() {
		return todayLowLimit;
	}

	public void setTodayLowLimit(double todayLowLimit) {
		this.todayLowLimit = todayLowLimit;
	}

	public double getTodayHighLimit() {
		return todayHighLimit;
	}

	public void setTodayHighLimit(double todayHighLimit) {
		this.todayHighLimit = todayHighLimit;
	}

	public String getWarehouse_id() {
		return warehouse_id;
	}

	public String getWarehouse_name() {
		return warehouse_name;
	}

	public double getTodayPoundary() {
		return todayPoundary;
	}

	public String getTodayPoundaryFlag() {
		return todayPoundaryFlag;
	}

	public String getTradeMode() {
		return tradeMode;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setClientNo(String clientNo) {
		this.clientNo = clientNo;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}

	/**
	 * Stores the text as given without parsing, so a non-numeric value is accepted here and only
	 * fails later in whatever code parses it.
	 */
	public void setMinQtt(String minQtt) {
		this.minQtt = minQtt;
	}

	/**
	 * Accepts any double, including negative values or NaN, since nothing is checked.
	 */
	public void setMinApplyQtt(double minApplyQtt) {
		this.minApplyQtt = minApplyQtt;
	}

	public void setMaxQtt(String maxQtt) {
		this.maxQtt = maxQtt;
	}

	public void setBeginDay(String beginDay) {
		this.beginDay = beginDay;
	}

	public void setTradeEndDay(String tradeEndDay) {
		this.tradeEndDay = tradeEndDay;
	}

	public void setCsgEndDay(String csgEndDay) {
		this.csgEndDay = csgEndDay;
	}

	public void setCsgFee(double csgFee) {
		this.csgFee = csgFee;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	/**
	 * A value passed as an int widens to double here, so 7 is stored and returned as 7.0.
	 */
	public void setCurrId(double currId) {
		this.currId = currId;
	}

	public void setCurrName(String currName) {
		this.currName = currName;
	}

	public void setCurrUnit(String currUnit) {
		this.currUnit = currUnit;
	}

	public void setBuyDeposite(double buyDeposite) {
		this.buyDeposite = buyDeposite;
	}

	public void setSellDeposite(double sellDeposite) {
		this.sellDeposite = sellDeposite;
	}

	public void setMinDiffPrice(double minDiffPrice) {
		this.minDiffPrice = minDiffPrice;
	}

	public void setPriceTransform(String priceTransform) {
		this.priceTransform = priceTransform;
	}

	public void setLastSettlePrice(double lastSettlePrice) {
		this.lastSettlePrice = lastSettlePrice;
	}

	public void setWarehouse_id(String warehouse_id) {
		this.warehouse_id = warehouse_id;
	}

	public void setWarehouse_name(String warehouse_name) {
		this.warehouse_name = warehouse_name;
	}

	public void setTodayPoundary(double todayPoundary) {
		this.todayPoundary = todayPoundary;
	}

	public void setTodayPoundaryFlag(String todayPoundaryFlag) {
		this.todayPoundaryFlag = todayPoundaryFlag;
	}

	public void setTradeMode(String tradeMode) {
		this.tradeMode = tradeMode;
	}

	public String getGoods_class_id() {
		return goods_class_id;
	}

	public void setGoods_class_id(String goods_class_id) {
		this.goods_class_id = goods_class_id;
	}

	public String getGoods_class_name() {
		return goods_class_name;
	}

	public void setGoods_class_name(String goods_class_name) {
		this.goods_class_name = goods_class_name;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public String getPermissionFlag() {
		return permissionFlag;
	}

	public void setPermissionFlag(String permissionFlag) {
		this.permissionFlag = permissionFlag;
	}

	public double getPoundary() {
		return poundary;
	}

	public String getPoundaryFlag() {
		return poundaryFlag;
	}

	public void setPoundary(double poundary) {
		this.poundary = poundary;
	}

	public void setPoundaryFlag(String poundaryFlag) {
		this.poundaryFlag = poundaryFlag;
	}

	/**
	 * Is_binding is a String rather than a boolean, so callers test it by comparing text.
	 */
	public String getIs_binding() {
		return Is_binding;
	}

	public void setIs_binding(String is_binding) {
		Is_binding = is_binding;
	}

	public double getTaxrate() {
		return taxrate;
	}

	public void setTaxrate(double taxrate) {
		this.taxrate = taxrate;
	}

	/**
	 * Returns buy_deposite, which is independent of the buyDeposite read by getBuyDeposite.
	 */
	public double getBuy_deposite() {
		return buy_deposite;
	}

	public void setBuy_deposite(double buy_deposite) {
		this.buy_deposite = buy_deposite;
	}

	public String getBuy_deposite_flag() {
		return buy_deposite_flag;
	}

	public void setBuy_deposite_flag(String buy_deposite_flag) {
		this.buy_deposite_flag = buy_deposite_flag;
	}

	public double getSell_deposite() {
		return sell_deposite;
	}

	public void setSell_deposite(double sell_deposite) {
		this.sell_deposite = sell_deposite;
	}

	public String getSell_deposite_flag() {
		return sell_deposite_flag;
	}

	public void setSell_deposite_flag(String sell_deposite_flag) {
		this.sell_deposite_flag = sell_deposite_flag;
	}

	public void setBuy_Open_Poundary(double buy_Open_Poundary) {
		this.buy_Open_Poundary = buy_Open_Poundary;
	}

	public double getBuy_Open_Poundary() {
		return buy_Open_Poundary;
	}

	public void setBuy_Open_Poundary_Flag(String buy_Open_Poundary_Flag) {
		this.buy_Open_Poundary_Flag = buy_Open_Poundary_Flag;
	}

	public String getBuy_Open_Poundary_Flag() {
		return buy_Open_Poundary_Flag;
	}

	public void setBuy_Today_Poundary(double buy_Today_Poundary) {
		this.buy_Today_Poundary = buy_Today_Poundary;
	}

	public double getBuy_Today_Poundary() {
		return buy_Today_Poundary;
	}

	public void setBuy_Today_Poundary_Flag(String buy_Today_Poundary_Flag) {
		this.buy_Today_Poundary_Flag = buy_Today_Poundary_Flag;
	}

	public String getBuy_Today_Poundary_Flag() {
		return buy_Today_Poundary_Flag;
	}

	public void setBuy_Yesterday_Poundary(double buy_Yesterday_Poundary) {
		this.buy_Yesterday_Poundary = buy_Yesterday_Poundary;
	}

	public double getBuy_Yesterday_Poundary() {
		return buy_Yesterday_Poundary;
	}

	public void setBuy_Yesterday_Poundary_Flag(
			String buy_Yesterday_Poundary_Flag) {
		this.buy_Yesterday_Poundary_Flag = buy_Yesterday_Poundary_Flag;
	}

	public String getBuy_Yesterday_Poundary_Flag() {
		return buy_Yesterday_Poundary_Flag;
	}

	public void setBuy_Level_Poundary(double buy_Level_Poundary) {
		this.buy_Level_Poundary = buy_Level_Poundary;
	}

	public double getBuy_Level_Poundary() {
		return buy_Level_Poundary;
	}

	public void setBuy_Level_Poundary_Flag(String buy_Level_Poundary_Flag) {
		this.buy_Level_Poundary_Flag = buy_Level_Poundary_Flag;
	}

	public String getBuy_Level_Poundary_Flag() {
		return buy_Level_Poundary_Flag;
	}

	public void setSell_Open_Poundary(double sell_Open_Poundary) {
		this.sell_Open_Poundary = sell_Open_Poundary;
	}

	public double getSell_Open_Poundary() {
		return sell_Open_Poundary;
	}

	public void setSell_Open_Poundary_Flag(String sell_Open_Poundary_Flag) {
		this.sell_Open_Poundary_Flag = sell_Open_Poundary_Flag;
	}

	public String getSell_Open_Poundary_Flag() {
		return sell_Open_Poundary_Flag;
	}

	public void setSell_Today_Poundary(double sell_Today_Poundary) {
		this.sell_Today_Poundary = sell_Today_Poundary;
	}

	public double getSell_Today_Poundary() {
		return sell_Today_Poundary;
	}

	public void setSell_Today_Poundary_Flag(String sell_Today_Poundary_Flag) {
		this.sell_Today_Poundary_Flag = sell_Today_Poundary_Flag;
	}

	public String getSell_Today_Poundary_Flag() {
		return sell_Today_Poundary_Flag;
	}

	public void setSell_Yesterday_Poundary(double sell_Yesterday_Poundary) {
		this.sell_Yesterday_Poundary = sell_Yesterday_Poundary;
	}

	public double getSell_Yesterday_Poundary() {
		return sell_Yesterday_Poundary;
	}

	public void setSell_Yesterday_Poundary_Flag(
			String sell_Yesterday_Poundary_Flag) {
		this.sell_Yesterday_Poundary_Flag = sell_Yesterday_Poundary_Flag;
	}

	public String getSell_Yesterday_Poundary_Flag() {
		return sell_Yesterday_Poundary_Flag;
	}

	public void setSell_Level_Poundary(double sell_Level_Poundary) {
		this.sell_Level_Poundary = sell_Level_Poundary;
	}

	public double getSell_Level_Poundary() {
		return sell_Level_Poundary;
	}

	public void setSell_Level_Poundary_Flag(String sell_Level_Poundary_Flag) {
		this.sell_Level_Poundary_Flag = sell_Level_Poundary_Flag;
	}

	public String getSell_Level_Poundary_Flag() {
		return sell_Level_Poundary_Flag;
	}

	public void setSell_Yesterday_Discount(double sell_Yesterday_Discount) {
		this.sell_Yesterday_Discount = sell_Yesterday_Discount;
	}

	public double getSell_Yesterday_Discount() {
		return sell_Yesterday_Discount;
	}

};
