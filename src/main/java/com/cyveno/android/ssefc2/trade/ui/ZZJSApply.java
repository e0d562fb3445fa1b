/*
 * Carries one self-delivery listing application as fifteen public string fields. The constructor
 * sets them all at once, in the same order as its parameters.
 */
package com.cyveno.android.ssefc2.trade.ui;

/**
 * 自主交收挂牌申请 (csg/self_order), built by FutureMessageBuilder.buildJSApply.
 */
public class ZZJSApply {

	/**
	 * Every value is text, numbers included, so callers format them before construction.
	 * picture_len is passed in separately and is not computed from picture here.
	 */
	public String cust_id, contract_id, buyorsell, order_type, is_deposit, order_price, order_qtt, order_ip, is_invoice, invoice_name, float_price, csg_price, property, picture_len, picture;

	public ZZJSApply(String cust_id, String contract_id, String buyorsell, String order_type, String is_deposit, String order_price, String order_qtt, String order_ip, String is_invoice, String invoice_name, String float_price, String csg_price, String property, String picture_len, String picture) {
		this.cust_id = cust_id;
		this.contract_id = contract_id;
		this.buyorsell = buyorsell;
		this.order_type = order_type;
		this.is_deposit = is_deposit;
		this.order_price = order_price;
		this.order_qtt = order_qtt;
		this.order_ip = order_ip;
		this.is_invoice = is_invoice;
		this.invoice_name = invoice_name;
		this.float_price = float_price;
		this.csg_price = csg_price;
		this.property = property;
		this.picture_len = picture_len;
		this.picture = picture;
	}

}
