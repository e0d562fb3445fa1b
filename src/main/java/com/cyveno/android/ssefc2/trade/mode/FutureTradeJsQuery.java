/*
 * Holds one row of a position or order query: goods, warehouse, order and deal identifiers,
 * quantities, prices, times and cancellation details, plus a checked flag that starts false and
 * has no accessor. Most fields are public, so callers can write them directly or through the
 * setters, which reach the same storage. A few are private and reachable only through accessors:
 * the goods and warehouse names, detail_seq and the deal fields. The String constants at the top
 * are the codes that is_deposit, buyorsell and yes/no fields such as Is_invoice are expected to
 * hold. No method derives one field from another.
 */
package com.cyveno.android.ssefc2.trade.mode;

public class FutureTradeJsQuery {
	/**
	 * These are the codes for is_deposit. Because they are Strings, match them with equals, since
	 * == compares references and can fail for equal text built at run time.
	 */
	public static final String IS_DEPOSIT_DING = "1";// 是订货的保证金
	public static final String IS_DEPOSIT_CANG = "6";// 是仓位保证金

	/**
	 * These are the codes for buyorsell. A value that is neither 1 nor 2, or null, matches neither
	 * constant.
	 */
	public static final String BUYORSELL_BUY = "1";// 方向购买
	public static final String BUYORSELL_SELL = "2";// 售出方向

	/**
	 * These are generic yes/no codes. For Is_invoice, YES_OR_NO_YES means invoiced and
	 * YES_OR_NO_NO means not invoiced, per that field's comment.
	 */
	public static final String YES_OR_NO_YES = "1";// 是、有
	public static final String YES_OR_NO_NO = "0";// 否、无

	// 仓位
	public String settle_day;// 结算日

	/**
	 * These three names are private, unlike most fields here, so they can only be set and read
	 * through their accessors.
	 */
	private String goods_class_name;// 品种
	private String goods_name;// 品名
	private String warehouse_name;// 交割地
	/**
	 * Numeric fields are primitive doubles that start at 0.0, so a quantity or price never
	 * received reads the same as a real zero.
	 */
	public double order_price;// 持仓价:订货均价
	public double matching_qtt;// 数量:持仓资源数量
	public double benefit_qtt;// 浮盈:
	public double cancel_qtt;// 可平量

	public String is_deposit;// 是否为保证金
	public String Is_invoice;// 是否开票(0-未开票 1-已经开票)
	public String Invoice_name;// 是否开票描述(交割用)
	public String contract_id;// 合同编号id
	public String contract_no;// 合同编号
	
	public String cust_no;
	public String operator_no;
	public String u_id;
	public String client_no;
	/** 报单编号(合同子编号) */
	private String detail_seq;
	/**
	 * Order identifiers and times are plain Strings, and no format is checked when they are set.
	 */
	public String order_no;
	public String order_id;
	/** 报单类型 */
	public String order_type;
	/** 买卖方向 */
	public String buyorsell;
	/** 委托数量 */
	public double order_qtt;
	/** 未成交数量 */
	public double Left_qtt;
	/** 违约数量 */
	public double Penalty_Qtt;
	/** 成交编号 */
	private String Deal_no;
	/** 成交数量 */
	private String Deal_qtt;

	/** 成交价格 */
	private String deal_price;
	public String order_time;
	public String order_ip;
	public String status;
	public String cancel_oper;
	public String cancel_time;
	public String cancel_ip;
	/** 交易所资金周转比例 */
	public double csg_poundary;

	// 是否选择了
	public boolean checked = false;

	public double getBenefit_qtt() {
		return benefit_qtt;
	}

	public String getBuyorsell() {
		return buyorsell;
	}

	public String getCancel_ip() {
		return cancel_ip;
	}

	public String getCancel_oper() {
		return cancel_oper;
	}

	/**
	 * Returns the stored closable quantity, which is not derived here from matching_qtt, order_qtt
	 * or Left_qtt.
	 */
	public double getCancel_qtt() {
		return cancel_qtt;
	}

	public String getCancel_time() {
		return cancel_time;
	}

	public String getClient_no() {
		return client_no;
	}

	public String getContract_id() {
		return contract_id;
	}

	public String getContract_no() {
		return contract_no;
	}

	public double getCsg_poundary() {
		return csg_poundary;
	}

	public String getCust_no() {
		return cust_no;
	}

	public String getDeal_no() {
		return Deal_no;
	}

	public String getDeal_price() {
		return deal_price;
	}

	/**
	 * The deal quantity comes back as text, while order_qtt and Left_qtt are doubles, so parse it
	 * before comparing or subtracting quantities.
	 */
	public String getDeal_qtt() {
		return Deal_qtt;
	}

	public String getDetail_seq() {
		return detail_seq;
	}

	public String getGoods_class_name() {
		return goods_class_name;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getInvoice_name() {
		return Invoice_name;
	}

	public String getIs_deposit() {
		return is_deposit;
	}

	public String getIs_invoice() {
		return Is_invoice;
	}

	public double getLeft_qtt() {
		return Left_qtt;
	}

	public double getMatching_qtt() {
		return matching_qtt;
	}

	public String getOperator_no() {
		return operator_no;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_ip() {
		return order_ip;
	}

	public String getOrder_no() {
		return order_no;
	}

	public double getOrder_price() {
		return order_price;
	}

	public double getOrder_qtt() {
		return order_qtt;
	}

	public String getOrder_time() {
		return order_time;
	}

	public String getOrder_type() {
		return order_type;
	}

	public double getPenalty_Qtt() {
		return Penalty_Qtt;
	}

	public String getSettle_day() {
		return settle_day;
	}

	public String getStatus() {
		return status;
	}

	public String getU_id() {
		return u_id;
	}

	public String getWarehouse_name() {
		return warehouse_name;
	}

	public void setBenefit_qtt(double benefit_qtt) {
		this.benefit_qtt = benefit_qtt;
	}

	public void setBuyorsell(String buyorsell) {
		this.buyorsell = buyorsell;
	}

	public void setCancel_ip(String cancel_ip) {
		this.cancel_ip = cancel_ip;
	}

	public void setCancel_oper(String cancel_oper) {
		this.cancel_oper = cancel_oper;
	}

	public void setCancel_qtt(double cancel_qtt) {
		this.cancel_qtt = cancel_qtt;
	}

	public void setCancel_time(String cancel_time) {
		this.cancel_time = cancel_time;
	}

	public void setClient_no(String client_no) {
		this.client_no = client_no;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setContract_no(String contract_no) {
		this.contract_no = contract_no;
	}

	public void setCsg_poundary(double csg_poundary) {
		this.csg_poundary = csg_poundary;
	}

	public void setCust_no(String cust_no) {
		this.cust_no = cust_no;
	}

	public void setDeal_no(String deal_no) {
		// No "this." is needed because the field Deal_no and the parameter deal_no differ only in
		// case. Java names are case-sensitive, so the left side is the field. The same holds for
		// Deal_qtt, Invoice_name, Is_invoice, Left_qtt and Penalty_Qtt.
		Deal_no = deal_no;
	}

	public void setDeal_price(String deal_price) {
		this.deal_price = deal_price;
	}

	public void setDeal_qtt(String deal_qtt) {
		Deal_qtt = deal_qtt;
	}

	public void setDetail_seq(String detail_seq) {
		this.detail_seq = detail_seq;
	}

	public void setGoods_class_name(String goods_class_name) {
		this.goods_class_name = goods_class_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setInvoice_name(String invoice_name) {
		Invoice_name = invoice_name;
	}

	public void setIs_deposit(String is_deposit) {
		this.is_deposit = is_deposit;
	}

	public void setIs_invoice(String is_invoice) {
		Is_invoice = is_invoice;
	}

	public void setLeft_qtt(double left_qtt) {
		// Stores the unfilled quantity as given, and nothing keeps it between 0 and order_qtt.
		Left_qtt = left_qtt;
	}

	public void setMatching_qtt(double matching_qtt) {
		this.matching_qtt = matching_qtt;
	}

	public void setOperator_no(String operator_no) {
		this.operator_no = operator_no;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_ip(String order_ip) {
		this.order_ip = order_ip;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setOrder_price(double order_price) {
		this.order_price = order_price;
	}

	public void setOrder_qtt(double order_qtt) {
		this.order_qtt = order_qtt;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public void setPenalty_Qtt(double penalty_Qtt) {
		Penalty_Qtt = penalty_Qtt;
	}

	public void setSettle_day(String settle_day) {
		this.settle_day = settle_day;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setU_id(String u_id) {
		this.u_id = u_id;
	}

	public void setWarehouse_name(String warehouse_name) {
		this.warehouse_name = warehouse_name;
	}

}
