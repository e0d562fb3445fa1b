/*
 * Holds one row of commissioned settlement and position figures for a contract as a serializable
 * value object. Every field apart from TAG has a plain getter and setter with no validation,
 * conversion or computation, so whoever fills the object is responsible for keeping quantities,
 * prices and profits consistent with each other. Quantities and prices are split between double
 * fields, which default to 0.0, and String fields, which default to null except contract_id, so
 * readers must parse the text ones themselves. toString reports only the identifying, order and
 * goods or warehouse strings.
 */
package com.cyveno.android.ssefc2.trade.mode;

import java.io.Serializable;

/**
 * 委托结算表
 * */
public class TradeWeiJS implements Serializable {

	/**
	 * Static, so it is not part of the serialized state. It holds the simple class name,
	 * "TradeWeiJS", and does not change if the package moves.
	 */
	public static final String TAG = TradeWeiJS.class.getSimpleName();
	/**
	 * Starts as an empty string, so getContract_id and toString give "" rather than null before
	 * any setter runs. No other String field here has a default.
	 */
	private String contract_id = "";// 合约id
	/**
	 * A double that was never set reads as 0.0, so a missing figure cannot be told apart from a
	 * real zero quantity or price.
	 */
	private double sell_rcpt_qtt;// 卖仓库单现货合约持仓数量
	private double buy_qtt;// 买现货合约持仓数量
	private String contract_no; // 合约ID
	private String client_no;// 投资者ID
	private String buyorsell;
	/**
	 * The commissioned quantities and average prices from here to rcpt_cnyable_qtt_today are kept
	 * as text. Callers must parse them before doing arithmetic, and null means the value was never
	 * set.
	 */
	private String dpst_subs;// 买仓持仓数量（委托）
	private String rcpt_subs;// 卖仓持仓数量（委托）
	private String dpst_amt;// 持仓数量（委托）
	private String dpst_avg_price;// 买仓均价
	private String rcpt_avg_price;// 卖仓均价
	private String cnyable_qtt;// 买仓可提货数量（委托）
	private String cnyable_qtt_today;// 买仓当天可提货数量(委托)
	private String rcpt_cnyable_qtt;// 卖仓可提货数量(委托)
	private String rcpt_cnyable_qtt_today;// 卖仓当天可提货数量(委托)
	private String order_price_type; // 委托单价格类型
	/**
	 * Kept as a double, while the commissioned counterparts above are Strings, so comparing the
	 * two needs a parse on one side.
	 */
	private double sell_rcpt_avlb_qtt; // 卖仓库单现货合约可用持仓数量
	private String goods_class_id;
	private String goods_class_name;
	private String goods_id;
	private String goods_name;
	private String warehouse_id;
	private String warehouse_name;

	/**
	 * The A=B+C formulas noted on this and the following fields are not evaluated anywhere in this
	 * class. The setters store exactly the value passed in, so any such relationship must already
	 * hold in the data supplied.
	 */
	private String dpst_position_avg_price;// 定金买持仓均价
	private String rctp_position_avg_price;// 卖仓持仓均价，格式表A=B+C，其中，A=RCTP_POSITION_AVG_PRICE，B=rcpt_avg_price，C=RCTP_POSITION_AVG_PRICE的权重*（rctp_position_avg_price-rcpt_avg_price）。rcpt_avg_price是卖仓库单现货合约委托持仓均价，当卖仓库单现货合约没有委托买时，没有该项。
	private double sell_rcpt_open_price;// 卖仓现货合约开仓均价，格式表A=B+C，其中，A=SELL_RCPT_OPEN_PRICE，B=sell_rcpt_posi_price，C=SELL_RCPT_OPEN_PRICE的权重*（sell_rcpt_open_price-sell_rcpt_posi_price）。sell_rcpt_posi_price是卖仓库单现货合约持仓均价，当卖仓库单现货合约没有委托买时sell_rcpt_posi_price等价于sell_rcpt_open_price。
	private double sell_rcpt_posi_price;// 卖仓库单现货合约持仓均价
	private double sell_frz_csg_qtt;// 卖仓卖方示现货合约冻结数量
	private String Rcpt_qtt_r;// 卖仓合约冻结数量
	private double sell_profit;// 卖仓平仓盈亏，(买方收取保证金,H5313买方冻结保证金,等于买持仓均价)
	/**
	 * The profit expression noted here reads buy_qtt and other open prices, but nothing recomputes
	 * this field when those setters are called. A change to buy_qtt leaves it stale until
	 * setSell_open_profit is called again.
	 */
	private double sell_open_profit;// 卖仓开仓盈亏，(sell_rcpt_qtt*(sell_rcpt_open_price
									// -sell_dpst_open_price))+((sell_dpst_open_price-bai_open_price)*buy_qtt)
	private double sell_dpst_qtt;// 买仓的卖托现货合约持仓数量
	private double sell_dpst_avlb_qtt;// 卖托买仓现货合约可用持仓数量
	private double sell_dpst_open_price;// 卖托买仓现货合约开仓均价，格式表A=B+C，其中，A=SELL_DPST_OPEN_PRICE，B=sell_dpst_posi_price，C=SELL_DPST_OPEN_PRICE的权重*（sell_dpst_open_price-sell_dpst_posi_price）。sell_dpst_posi_price是卖托买仓现货合约持仓均价，当卖托买仓现货合约无委托时sell_dpst_posi_price等价于sell_dpst_open_price。
	private double sell_dpst_posi_price;// 卖托买仓现货合约持仓均价
	private double sell_dpst_deposit;// 卖托买仓现货保证金，格式表A=B+C，其中，A=SELL_DPST_DEPOSIT，B=sell_dpst_posi_price*交易基准配置表.保证金比例，C=SELL_DPST_DEPOSIT的权重*（sell_dpst_open_price-sell_dpst_posi_price）*保证金比例*交易基准配置表.保证金比例。sell_dpst_posi_price是卖托买仓现货合约持仓均价，当卖托买仓现货合约无委托时sell_dpst_posi_price等价于sell_dpst_open_price。
	private double buy_open_price;// 买现货合约开仓均价，格式表A=B+C，其中，A=buy_open_price，B=buy_posi_price，C=buy_open_price的权重*（buy_open_price-buy_posi_price）。buy_posi_price是买现货合约持仓均价，当买现货合约没有委托卖时，没有该项。
	private double buy_open_profit;// 买现货合约开仓盈亏 ，格式表A=B+C，其中，A=buy_open_profit，B=buy_qtt*（sell_rcpt_open_price-sell_rcpt_posi_price）+buy_posi_price-buy_open_price）。buy_posi_price是买现货合约持仓均价，当买现货合约没有委托卖时，没有该项。
	private double buy_posi_price;// 买现货合约持仓均价
	private double buy_deposit;// 买现货合约保证金
	private double buy_profit;// 买现货合约平仓盈亏
	/**
	 * The field name is all capitals, so its setter takes a parameter spelled rOE rather than
	 * reusing the field name.
	 */
	private String ROE;// 提货均价
	private double buy_avlb_qtt;// 买现货可用数量
	/**
	 * These four figures are Strings, while the related buy_frz_csg_qtt and sell_frz_csg_qtt below
	 * and above are doubles. Code that sums frozen or lent quantities has to handle both kinds.
	 */
	private String Frz_Csg_Qtt_R;// 卖现货托管数量?
	private String Frz_Csg_Qtt_D;// 当期托管数量？
	private String Lender_qtt_w;// 枉期租借数量？
	private String Lender_qtt_o;// 当期租借数量？
	private double buy_frz_csg_qtt;// 买现货滚期托管数量
	/**
	 * The cost and profit figures from here down are Strings, and none of them appear in toString.
	 */
	private String initial_cost;// 当天开仓持仓成本
	private String position_cost;// 历史仓持仓成本
	private String floating_profit;// 浮动盈亏
	private String mark_market_profit;// 逐日盯市平仓盈亏
	private String position_profit;// 持仓盈亏

	public double getBuy_avlb_qtt() {
		return buy_avlb_qtt;
	}

	public void setBuy_avlb_qtt(double buy_avlb_qtt) {
		this.buy_avlb_qtt = buy_avlb_qtt;
	}

	public double getBuy_deposit() {
		return buy_deposit;
	}

	public void setBuy_deposit(double buy_deposit) {
		this.buy_deposit = buy_deposit;
	}

	public double getBuy_frz_csg_qtt() {
		return buy_frz_csg_qtt;
	}

	public void setBuy_frz_csg_qtt(double buy_frz_csg_qtt) {
		this.buy_frz_csg_qtt = buy_frz_csg_qtt;
	}

	public double getBuy_open_price() {
		return buy_open_price;
	}

	public void setBuy_open_price(double buy_open_price) {
		this.buy_open_price = buy_open_price;
	}

	public double getBuy_open_profit() {
		return buy_open_profit;
	}

	public void setBuy_open_profit(double buy_open_profit) {
		this.buy_open_profit = buy_open_profit;
	}

	public double getBuy_posi_price() {
		return buy_posi_price;
	}

	public void setBuy_posi_price(double buy_posi_price) {
		this.buy_posi_price = buy_posi_price;
	}

	public double getBuy_profit() {
		return buy_profit;
	}

	public void setBuy_profit(double buy_profit) {
		this.buy_profit = buy_profit;
	}

	public String getROE() {
		return ROE;
	}

	/**
	 * The field ROE and the parameter rOE differ only in case, which is why the assignment needs
	 * no this. prefix. Renaming the parameter to ROE would shadow the field and turn this into a
	 * self-assignment that leaves the field unchanged.
	 */
	public void setROE(String rOE) {
		ROE = rOE;
	}

	public double getSell_dpst_posi_price() {
		return sell_dpst_posi_price;
	}

	public void setSell_dpst_posi_price(double sell_dpst_posi_price) {
		this.sell_dpst_posi_price = sell_dpst_posi_price;
	}

	public String getDpst_position_avg_price() {
		return dpst_position_avg_price;
	}

	public void setDpst_position_avg_price(String dpst_position_avg_price) {
		this.dpst_position_avg_price = dpst_position_avg_price;
	}

	public String getRctp_position_avg_price() {
		return rctp_position_avg_price;
	}

	public void setRctp_position_avg_price(String rctp_position_avg_price) {
		this.rctp_position_avg_price = rctp_position_avg_price;
	}

	public double getSell_dpst_open_price() {
		return sell_dpst_open_price;
	}

	public void setSell_dpst_open_price(double sell_dpst_open_price) {
		this.sell_dpst_open_price = sell_dpst_open_price;
	}

	public double getSell_dpst_deposit() {
		return sell_dpst_deposit;
	}

	public void setSell_dpst_deposit(double sell_dpst_deposit) {
		this.sell_dpst_deposit = sell_dpst_deposit;
	}

	public double getSell_open_profit() {
		return sell_open_profit;
	}

	public void setSell_open_profit(double sell_open_profit) {
		this.sell_open_profit = sell_open_profit;
	}

	public double getSell_profit() {
		return sell_profit;
	}

	public void setSell_profit(double sell_profit) {
		this.sell_profit = sell_profit;
	}

	public String getFrz_Csg_Qtt_D() {
		return Frz_Csg_Qtt_D;
	}

	/**
	 * The same case difference between the parameter and the capitalised field applies to the
	 * Frz_Csg_Qtt_R, Lender_qtt_o, Lender_qtt_w and Rcpt_qtt_r setters. Each one relies on it to
	 * reach the field without this.
	 */
	public void setFrz_Csg_Qtt_D(String frz_Csg_Qtt_D) {
		Frz_Csg_Qtt_D = frz_Csg_Qtt_D;
	}

	public String getFrz_Csg_Qtt_R() {
		return Frz_Csg_Qtt_R;
	}

	public void setFrz_Csg_Qtt_R(String frz_Csg_Qtt_R) {
		Frz_Csg_Qtt_R = frz_Csg_Qtt_R;
	}

	public String getLender_qtt_o() {
		return Lender_qtt_o;
	}

	public void setLender_qtt_o(String lender_qtt_o) {
		Lender_qtt_o = lender_qtt_o;
	}

	public String getLender_qtt_w() {
		return Lender_qtt_w;
	}

	public void setLender_qtt_w(String lender_qtt_w) {
		Lender_qtt_w = lender_qtt_w;
	}

	public double getSell_dpst_avlb_qtt() {
		return sell_dpst_avlb_qtt;
	}

	public void setSell_dpst_avlb_qtt(double sell_dpst_avlb_qtt) {
		this.sell_dpst_avlb_qtt = sell_dpst_avlb_qtt;
	}

	public double getSell_dpst_qtt() {
		return sell_dpst_qtt;
	}

	public void setSell_dpst_qtt(double sell_dpst_qtt) {
		this.sell_dpst_qtt = sell_dpst_qtt;
	}

	public double getSell_frz_csg_qtt() {
		return sell_frz_csg_qtt;
	}

	public void setSell_frz_csg_qtt(double sell_frz_csg_qtt) {
		this.sell_frz_csg_qtt = sell_frz_csg_qtt;
	}

	public String getRcpt_qtt_r() {
		return Rcpt_qtt_r;
	}

	public void setRcpt_qtt_r(String rcpt_qtt_r) {
		Rcpt_qtt_r = rcpt_qtt_r;
	}

	public double getSell_rcpt_avlb_qtt() {
		return sell_rcpt_avlb_qtt;
	}

	public void setSell_rcpt_avlb_qtt(double sell_rcpt_avlb_qtt) {
		this.sell_rcpt_avlb_qtt = sell_rcpt_avlb_qtt;
	}

	public double getSell_rcpt_qtt() {
		return sell_rcpt_qtt;
	}

	public void setSell_rcpt_qtt(double sell_rcpt_qtt) {
		this.sell_rcpt_qtt = sell_rcpt_qtt;
	}

	public double getSell_rcpt_open_price() {
		return sell_rcpt_open_price;
	}

	public void setSell_rcpt_open_price(double sell_rcpt_open_price) {
		this.sell_rcpt_open_price = sell_rcpt_open_price;
	}

	public double getSell_rcpt_posi_price() {
		return sell_rcpt_posi_price;
	}

	public void setSell_rcpt_posi_price(double sell_rcpt_posi_price) {
		this.sell_rcpt_posi_price = sell_rcpt_posi_price;
	}

	public double getBuy_qtt() {
		return buy_qtt;
	}

	public void setBuy_qtt(double buy_qtt) {
		this.buy_qtt = buy_qtt;
	}

	/**
	 * Returns null until setInitial_cost has been called, because this field has no default.
	 */
	public String getInitial_cost() {
		return initial_cost;
	}

	public void setInitial_cost(String initial_cost) {
		this.initial_cost = initial_cost;
	}

	public String getPosition_cost() {
		return position_cost;
	}

	public void setPosition_cost(String position_cost) {
		this.position_cost = position_cost;
	}

	public String getFloating_profit() {
		return floating_profit;
	}

	public void setFloating_profit(String floating_profit) {
		this.floating_profit = floating_profit;
	}

	public String getMark_market_profit() {
		return mark_market_profit;
	}

	public void setMark_market_profit(String mark_market_profit) {
		this.mark_market_profit = mark_market_profit;
	}

	public String getPosition_profit() {
		return position_profit;
	}

	public void setPosition_profit(String position_profit) {
		this.position_profit = position_profit;
	}

	public String getContract_id() {
		return contract_id;
	}

	/**
	 * A null argument is stored as given and replaces the "" default, so after such a call
	 * toString prints contract_id=null.
	 */
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getContract_no() {
		return contract_no;
	}

	public void setContract_no(String contract_no) {
		this.contract_no = contract_no;
	}

	public String getClient_no() {
		return client_no;
	}

	public void setClient_no(String client_no) {
		this.client_no = client_no;
	}

	public String getBuyorsell() {
		return buyorsell;
	}

	public void setBuyorsell(String buyorsell) {
		this.buyorsell = buyorsell;
	}

	public String getDpst_subs() {
		return dpst_subs;
	}

	public void setDpst_subs(String dpst_subs) {
		this.dpst_subs = dpst_subs;
	}

	public String getRcpt_subs() {
		return rcpt_subs;
	}

	public void setRcpt_subs(String rcpt_subs) {
		this.rcpt_subs = rcpt_subs;
	}

	public String getDpst_amt() {
		return dpst_amt;
	}

	public void setDpst_amt(String dpst_amt) {
		this.dpst_amt = dpst_amt;
	}

	public String getDpst_avg_price() {
		return dpst_avg_price;
	}

	public void setDpst_avg_price(String dpst_avg_price) {
		this.dpst_avg_price = dpst_avg_price;
	}

	public String getRcpt_avg_price() {
		return rcpt_avg_price;
	}

	public void setRcpt_avg_price(String rcpt_avg_price) {
		this.rcpt_avg_price = rcpt_avg_price;
	}

	public String getCnyable_qtt() {
		return cnyable_qtt;
	}

	public void setCnyable_qtt(String cnyable_qtt) {
		this.cnyable_qtt = cnyable_qtt;
	}

	public String getCnyable_qtt_today() {
		return cnyable_qtt_today;
	}

	public void setCnyable_qtt_today(String cnyable_qtt_today) {
		this.cnyable_qtt_today = cnyable_qtt_today;
	}

	public String getRcpt_cnyable_qtt() {
		return rcpt_cnyable_qtt;
	}

	public void setRcpt_cnyable_qtt(String rcpt_cnyable_qtt) {
		this.rcpt_cnyable_qtt = rcpt_cnyable_qtt;
	}

	public String getRcpt_cnyable_qtt_today() {
		return rcpt_cnyable_qtt_today;
	}

	public void setRcpt_cnyable_qtt_today(String rcpt_cnyable_qtt_today) {
		this.rcpt_cnyable_qtt_today = rcpt_cnyable_qtt_today;
	}

	public String getOrder_price_type() {
		return order_price_type;
	}

	public void setOrder_price_type(String order_price_type) {
		this.order_price_type = order_price_type;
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

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getWarehouse_id() {
		return warehouse_id;
	}

	public void setWarehouse_id(String warehouse_id) {
		this.warehouse_id = warehouse_id;
	}

	public String getWarehouse_name() {
		return warehouse_name;
	}

	public void setWarehouse_name(String warehouse_name) {
		this.warehouse_name = warehouse_name;
	}

	/**
	 * Because no serialVersionUID is declared, Java derives one from the class structure. Adding,
	 * removing or retyping fields therefore changes it, and previously serialized instances can no
	 * longer be read back.
	 */
	@Override
	public String toString() {
		// Only the String identity, order and goods/warehouse fields are printed; every double
		// position figure and the cost, profit, frozen and lent strings are omitted. A null field
		// prints as the word null, and dpst_amt is printed before rcpt_subs even though it is
		// declared after.
		return "TradeWeiJS [contract_id=" + contract_id + ", contract_no="
				+ contract_no + ", client_no=" + client_no + ", buyorsell="
				+ buyorsell + ", dpst_subs=" + dpst_subs + ", dpst_amt="
				+ dpst_amt + ", rcpt_subs=" + rcpt_subs + ", dpst_avg_price="
				+ dpst_avg_price + ", rcpt_avg_price=" + rcpt_avg_price
				+ ", cnyable_qtt=" + cnyable_qtt + ", cnyable_qtt_today="
				+ cnyable_qtt_today + ", rcpt_cnyable_qtt=" + rcpt_cnyable_qtt
				+ ", rcpt_cnyable_qtt_today=" + rcpt_cnyable_qtt_today
				+ ", order_price_type=" + order_price_type + ", goods_class_id="
				+ goods_class_id + ", goods_class_name=" + goods_class_name
				+ ", goods_id=" + goods_id + ", goods_name=" + goods_name
				+ ", warehouse_id=" + warehouse_id + ", warehouse_name="
				+ warehouse_name + "]";
	}

}
