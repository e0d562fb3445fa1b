/*
 * Holds one row of order data used when pairing futures trades: contract and order numbers,
 * remaining quantity, price, contact and customer details, and a selection flag. Values go in and
 * out through plain getters and setters, none of which check or convert anything.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 *  
 *  描述:期货交易 配对
 *
 */
public class FutureTradeMatch {
	/**
	 * Every String field stays null and ischeck stays false until the setters run.
	 */
	public FutureTradeMatch() {

	}

	private String contract_no; // 合约号
	private String order_no; // 委托单号
	/**
	 * The remaining quantity and the order price are kept as text, so callers must parse them
	 * before any arithmetic; null or non-numeric text is stored and returned unchanged.
	 */
	private String left_qtt; // 未处理量
	private String order_price; // 委托价格
	private String linkman; // 联系人
	private String mbphone; // 联系人电话
	private String cust_no; // 客户号
	private String cust_name; // 客户姓名
	private boolean ischeck; // 是否选中

	public String getContract_no() {
		return contract_no;
	}

	public String getCust_name() {
		return cust_name;
	}

	public String getCust_no() {
		return cust_no;
	}

	public String getLeft_qtt() {
		return left_qtt;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getMbphone() {
		return mbphone;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getOrder_price() {
		return order_price;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setContract_no(String contract_no) {
		this.contract_no = contract_no;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public void setCust_no(String cust_no) {
		this.cust_no = cust_no;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public void setLeft_qtt(String left_qtt) {
		this.left_qtt = left_qtt;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setMbphone(String mbphone) {
		this.mbphone = mbphone;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}

}
