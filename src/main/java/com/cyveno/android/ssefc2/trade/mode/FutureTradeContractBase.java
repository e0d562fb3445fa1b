/*
 * Holds three String values for one contract: contract_id, goods_class_id and b_contract_no. Each
 * has a plain getter and setter that store and return the value unchanged, null included.
 */
package com.cyveno.android.ssefc2.trade.mode;

public class FutureTradeContractBase {
	private String contract_id ;
	private String goods_class_id;
	private String b_contract_no;
	public String getContract_id() {
		return contract_id;
	}
	public String getGoods_class_id() {
		return goods_class_id;
	}
	public String getB_contract_no() {
		return b_contract_no;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public void setGoods_class_id(String goods_class_id) {
		this.goods_class_id = goods_class_id;
	}
	public void setB_contract_no(String b_contract_no) {
		this.b_contract_no = b_contract_no;
	}
	
}
