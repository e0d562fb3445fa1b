/*
 * Holds one position record for a contract and client: per-side figures for electronic warehouse
 * receipts and margin contracts, plus buy and sell totals, all set and read through plain
 * accessors with no calculation between fields. The fields mix boxed Long and Integer (null until
 * set), primitive int (0 until set) and double (0.0 until set). An unset boxed value therefore
 * shows up as null, while an unset primitive reads as a real zero. Unlike the order classes in
 * this package, this class is not Serializable.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * Field names start with capitals and keep their source spellings, so accessor names follow them
 * literally, as in getROE and getFrz_Csg_Qtt_D.
 */
public class FutureTradeBooking {
	//持仓单
	/**
	 *商品ID
	 */
	private String goodsId;
	
	/**
	 *客户id
	 */
	private String ClientID;
	
	/**
	 *合约id
	 */
	private String ContractID;
	
	/**
	 *合约代码
	 */
	private String contractNo;
	/**
	 *客户编号
	 */
	private String ClientNo;
	
	/**
	 *商品编号
	 */
	private String goodsNId;
	
	/**
	 * Long average price kept apart from the Integer Rcpt_avg_price and the double
	 * SellRcptAvgPrice. Copying between them needs an explicit conversion, and Long.intValue keeps
	 * only the low 32 bits, so a value above 2147483647 comes out changed.
	 */
	private Long Rctp_position_avg_price;
	
	/**
	 * Long counterpart of the Integer Dpst_avg_price; both start null, so reading either before
	 * its setter runs gives null rather than 0.
	 */
	private Long Dpst_position_avg_price;
	
	
	/**
	 *买卖方向  0--买；1--卖
	 */
	private String BuyorSell;
	
	/**
	 *电子标准仓单 可匹配数量 （可齐单数量；买持仓数量汇总：“买仓单可匹配数量合计”+“买仓单可匹配数量合计”）
	 */
	private Integer Cnyable_qtt;
	
	/**
	 *电子标准仓单 可匹配数量 （当日开仓数量）
	 */
	private Integer Cnyable_qtt_today;
	
	/**
	 *保证金合约 可匹配数量
	 */
	private Integer Dpst_amt;
	
	/**
	 *保证金合约 持仓均价
	 */
	private Integer Dpst_avg_price;
	
	/**
	 *保证金合约 所持仓合同的 保证金占用资金汇总
	 */
	private Integer Dpst_subs;
	
	/**
	 *盈亏成本
	 */
	private Long Initial_cost;
	
	/**
	 *实现盈亏
	 */
	private Long Position_profit;
	
	/**
	 *电子标准仓单 持仓均价
	 */
	private Integer Rcpt_avg_price;
	
	/**
	 *电子标准仓单 所持仓合同的 保证金占用资金汇总
	 */
	private Integer Rcpt_subs;
	/**
	 *浮动盈亏（标记市值盈亏）
	 */
	private Long Floating_profit;
	
	/**
	 *合约成本
	 */
	private Long Position_cost;
	
	/**
	 *合约收益
	 */
	private Long ROE;
	
	/**
	 *标记市值盈亏
	 */
	private Long Mark_market_profit;
	
	/**
	 *丢弃掉的总手数
	 */
	private int Frz_Csg_Qtt_D;
	
	/**
	 *出库的总手数
	 */
	private int Frz_Csg_Qtt_R;
	
	/**
	 *原始仓总手数
	 */
	private int Lender_qtt_o;
	
	/**
	 *原始仓待出总手数
	 */
	private int Lender_qtt_w;
	
	/**
	 *电子标准仓单 可匹配数量 （手数）
	 */
	private Integer Rcpt_cnyable_qtt;
	
	/**
	 *电子标准仓单 可匹配数量 （当日开仓手数）
	 */
	private Integer Rcpt_cnyable_qtt_today;
	
	/**
	 *可出食糖
	 */
	private int Rcpt_qtt_r;
	
	
	/**
	 * 买交收保证金
	 */
	private double BuyDpst;
	/**
	 * 卖交收保证金
	 */
	private double SellDpst;
	/**
	 * 买合约占用资金
	 */
	private double BuyCngBalance;
	/**
	 * 卖合约占用资金
	 */
	private double SellCngBalance;
	/**
	 * 卖均价
	 */
	private double SellAvgPrice;
	/**
	 * 买均价
	 */
	private double BuyAvgPrice;
	/**
	 * 买电子标准仓单 可匹配数量合计 （当日开仓数量合计）
	 */	
	private double BuyCnyableQttToday;
	/**
	 * 买电子标准仓单 可匹配数量合计  （可齐单数量合计）
	 */
	private double BuyCnyableQtt;
	/**
	 * 卖电子标准仓单 可匹配数量合计 （当日开仓数量合计）
	 */
	private double SellCnyableQttToday;
	/**
	 * 卖电子标准仓单 可匹配数量合计  （可齐单数量合计）
	 */
	private double SellCnyableQtt;
	/**
	 * 买保证金合约 可匹配数量合计
	 */
	private double BuySubs;
	/**
	 * 卖保证金合约 可匹配数量合计
	 */
	private double SellDpstSubs;
	/**
	 * 卖 持仓均价
	 */
	private double SellDpstAvgPrice;
	
	/**
	 * 卖电子标准仓单 所持仓合同的 保证金占用资金合计
	 */
	
	private double SellRcptSubs;
	
	/**
	 * 卖电子标准仓单 持仓均价
	 */
	private double SellRcptAvgPrice;
	
	/**
	 * 卖电子标准仓单 可匹配数量合计
	 */
	private double SellRcptCnyableQtt;
	
	/**
	 * 卖电子标准仓单 当日开仓可匹配数量合计
	 */
	private double SellRcptCnyableQttToday;
	
	/**
	 * Primitive double, so this returns 0.0 both before any set and after setting 0; unlike the
	 * boxed Long and Integer getters, callers cannot tell the two cases apart.
	 */
	public double getBuyDpst() {
		return BuyDpst;
	}
	public void setBuyDpst(double buyDpst) {
		BuyDpst = buyDpst;
	}
	public double getSellDpst() {
		return SellDpst;
	}
	public void setSellDpst(double sellDpst) {
		SellDpst = sellDpst;
	}
	public double getSellRcptSubs() {
		return SellRcptSubs;
	}
	public void setSellRcptSubs(double sellRcptSubs) {
		SellRcptSubs = sellRcptSubs;
	}
	public double getSellRcptAvgPrice() {
		return SellRcptAvgPrice;
	}
	public void setSellRcptAvgPrice(double sellRcptAvgPrice) {
		SellRcptAvgPrice = sellRcptAvgPrice;
	}
	public double getSellRcptCnyableQtt() {
		return SellRcptCnyableQtt;
	}
	public void setSellRcptCnyableQtt(double sellRcptCnyableQtt) {
		SellRcptCnyableQtt = sellRcptCnyableQtt;
	}
	public double getSellRcptCnyableQttToday() {
		return SellRcptCnyableQttToday;
	}
	public void setSellRcptCnyableQttToday(double sellRcptCnyableQttToday) {
		SellRcptCnyableQttToday = sellRcptCnyableQttToday;
	}
	public double getSellDpstAvgPrice() {
		return SellDpstAvgPrice;
	}
	public void setSellDpstAvgPrice(double sellDpstAvgPrice) {
		SellDpstAvgPrice = sellDpstAvgPrice;
	}
	public double getBuyCnyableQttToday() {
		return BuyCnyableQttToday;
	}
	public void setBuyCnyableQttToday(double buyCnyableQttToday) {
		BuyCnyableQttToday = buyCnyableQttToday;
	}
	public double getBuyCnyableQtt() {
		return BuyCnyableQtt;
	}
	public void setBuyCnyableQtt(double buyCnyableQtt) {
		BuyCnyableQtt = buyCnyableQtt;
	}
	public double getSellCnyableQttToday() {
		return SellCnyableQttToday;
	}
	public void setSellCnyableQttToday(double sellCnyableQttToday) {
		SellCnyableQttToday = sellCnyableQttToday;
	}
	public double getSellCnyableQtt() {
		return SellCnyableQtt;
	}
	public void setSellCnyableQtt(double sellCnyableQtt) {
		SellCnyableQtt = sellCnyableQtt;
	}
	public double getBuySubs() {
		return BuySubs;
	}
	public void setBuySubs(double buySubs) {
		BuySubs = buySubs;
	}
	public double getSellDpstSubs() {
		return SellDpstSubs;
	}
	public void setSellDpstSubs(double sellDpstSubs) {
		SellDpstSubs = sellDpstSubs;
	}
	public double getBuyAvgPrice() {
		return BuyAvgPrice;
	}
	public void setBuyAvgPrice(double buyAvgPrice) {
		BuyAvgPrice = buyAvgPrice;
	}
	public double getSellAvgPrice() {
		return SellAvgPrice;
	}
	public void setSellAvgPrice(double sellAvgPrice) {
		SellAvgPrice = sellAvgPrice;
	}
	public double getBuyCngBalance() {
		return BuyCngBalance;
	}
	public void setBuyCngBalance(double buyCngBalance) {
		BuyCngBalance = buyCngBalance;
	}
	public double getSellCngBalance() {
		return SellCngBalance;
	}
	public void setSellCngBalance(double sellCngBalance) {
		SellCngBalance = sellCngBalance;
	}
	public Long getRctp_position_avg_price() {
		return Rctp_position_avg_price;
	}
	/**
	 * The boxed setters accept null, which puts a field back into the same unset state it has on a
	 * new instance.
	 */
	public void setRctp_position_avg_price(Long rctp_position_avg_price) {
		Rctp_position_avg_price = rctp_position_avg_price;
	}
	public Long getDpst_position_avg_price() {
		return Dpst_position_avg_price;
	}
	public void setDpst_position_avg_price(Long dpst_position_avg_price) {
		Dpst_position_avg_price = dpst_position_avg_price;
	}
	/**
	 * contractNo and ContractID are independent fields; setting one leaves the other unchanged,
	 * since no accessor here derives one from the other.
	 */
	public String getContractNo() {
		return contractNo;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	public String getContractID() {
		return ContractID;
	}
	public void setContractID(String contractID) {
		ContractID = contractID;
	}
	/**
	 * Returns null until set; assigning the result to an int, as in int subs = getDpst_subs(),
	 * unboxes it and throws NullPointerException when the field is unset.
	 */
	public Integer getDpst_subs() {
		return Dpst_subs;
	}
	public void setDpst_subs(Integer dpst_subs) {
		Dpst_subs = dpst_subs;
	}
	public Integer getRcpt_subs() {
		return Rcpt_subs;
	}
	public void setRcpt_subs(Integer rcpt_subs) {
		Rcpt_subs = rcpt_subs;
	}
	/**
	 * Boxed Long: compare two results with equals, not ==. The == operator checks identity, and
	 * only values from -128 to 127 are guaranteed to be cached, so two separately boxed 1000L
	 * values may compare false.
	 */
	public Long getROE() {
		return ROE;
	}
	public void setROE(Long rOE) {
		ROE = rOE;
	}
	
	public Integer getDpst_amt() {
		return Dpst_amt;
	}
	public void setDpst_amt(Integer dpst_amt) {
		Dpst_amt = dpst_amt;
	}
	public Integer getRcpt_cnyable_qtt_today() {
		return Rcpt_cnyable_qtt_today;
	}
	public void setRcpt_cnyable_qtt_today(Integer rcpt_cnyable_qtt_today) {
		Rcpt_cnyable_qtt_today = rcpt_cnyable_qtt_today;
	}	

	public Integer getRcpt_cnyable_qtt() {
		return Rcpt_cnyable_qtt;
	}
	public void setRcpt_cnyable_qtt(Integer rcpt_cnyable_qtt) {
		Rcpt_cnyable_qtt = rcpt_cnyable_qtt;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getClientID() {
		return ClientID;
	}
	public void setClientID(String clientID) {
		ClientID = clientID;
	}
	/**
	 * The side is a String, so checks compare text, e.g. "0".equals(getBuyorSell()); a null side
	 * matches neither code.
	 */
	public String getBuyorSell() {
		return BuyorSell;
	}
	public void setBuyorSell(String buyorSell) {
		BuyorSell = buyorSell;
	}
	/**
	 * Integer count, so getCnyable_qtt() == other.getCnyable_qtt() may be false for equal counts
	 * such as 300, while comparing intValue() results is exact once both are non-null.
	 */
	public Integer getCnyable_qtt() {
		return Cnyable_qtt;
	}
	public void setCnyable_qtt(Integer cnyable_qtt) {
		Cnyable_qtt = cnyable_qtt;
	}
	public Integer getCnyable_qtt_today() {
		return Cnyable_qtt_today;
	}
	public void setCnyable_qtt_today(Integer cnyable_qtt_today) {
		Cnyable_qtt_today = cnyable_qtt_today;
	}
	public Integer getDpst_avg_price() {
		return Dpst_avg_price;
	}
	public void setDpst_avg_price(Integer dpst_avg_price) {
		Dpst_avg_price = dpst_avg_price;
	}

	/**
	 * Long value, so a fractional amount cannot be stored here, whereas the double totals above
	 * take fractions directly.
	 */
	public Long getInitial_cost() {
		return Initial_cost;
	}
	public void setInitial_cost(Long initial_cost) {
		Initial_cost = initial_cost;
	}
	public Long getPosition_profit() {
		return Position_profit;
	}
	public void setPosition_profit(Long position_profit) {
		Position_profit = position_profit;
	}

	public Integer getRcpt_avg_price() {
		return Rcpt_avg_price;
	}
	public void setRcpt_avg_price(Integer rcpt_avg_price) {
		Rcpt_avg_price = rcpt_avg_price;
	}


	public String getClientNo() {
		return ClientNo;
	}
	public void setClientNo(String clientNo) {
		ClientNo = clientNo;
	}
	public String getGoodsNId() {
		return goodsNId;
	}
	public void setGoodsNId(String goodsNId) {
		this.goodsNId = goodsNId;
	}
	/**
	 * Floating_profit and Mark_market_profit are separate fields; setting one does not update the
	 * other, because no accessor derives a value.
	 */
	public Long getFloating_profit() {
		return Floating_profit;
	}
	public void setFloating_profit(Long floating_profit) {
		Floating_profit = floating_profit;
	}
	public Long getPosition_cost() {
		return Position_cost;
	}
	public void setPosition_cost(Long position_cost) {
		Position_cost = position_cost;
	}
	public Long getMark_market_profit() {
		return Mark_market_profit;
	}
	public void setMark_market_profit(Long mark_market_profit) {
		Mark_market_profit = mark_market_profit;
	}
	
	/**
	 * Plain int getters like this one return 0 when never set, and the matching setters accept any
	 * int, negatives included.
	 */
	public int getFrz_Csg_Qtt_D() {
		return Frz_Csg_Qtt_D;
	}
	public void setFrz_Csg_Qtt_D(int frz_Csg_Qtt_D) {
		Frz_Csg_Qtt_D = frz_Csg_Qtt_D;
	}
	public int getFrz_Csg_Qtt_R() {
		return Frz_Csg_Qtt_R;
	}
	public void setFrz_Csg_Qtt_R(int frz_Csg_Qtt_R) {
		Frz_Csg_Qtt_R = frz_Csg_Qtt_R;
	}
	
	public int getLender_qtt_o() {
		return Lender_qtt_o;
	}
	public void setLender_qtt_o(int lender_qtt_o) {
		Lender_qtt_o = lender_qtt_o;
	}
	
	public int getLender_qtt_w() {
		return Lender_qtt_w;
	}
	public void setLender_qtt_w(int lender_qtt_w) {
		Lender_qtt_w = lender_qtt_w;
	}
	public int getRcpt_qtt_r() {
		return Rcpt_qtt_r;
	}
	public void setRcpt_qtt_r(int rcpt_qtt_r) {
		Rcpt_qtt_r = rcpt_qtt_r;
	}
	/**
	 * wareHouseId and orderPriceType are declared after the accessors at the end of the class;
	 * they start null like the other String fields, and no codes for them are listed here.
	 */
	public String getWareHouseId() {
		return wareHouseId;
	}
	public void setWareHouseId(String wareHouseId) {
		this.wareHouseId = wareHouseId;
	}
	public String getOrderPriceType() {
		return orderPriceType;
	}
	public void setOrderPriceType(String orderPriceType) {
		this.orderPriceType = orderPriceType;
	}
	private String wareHouseId;
	
	private String orderPriceType;
}
