/*
 * Holds one condition order as Strings: fields for the trigger test (condition type, watched price
 * type, compare flag and value) and fields for the order itself (side, open/close flag, price,
 * float price, quantity, order type, validity). Every accessor stores or returns its field
 * unchanged, so numeric values such as order_price and order_qtt stay text and must be parsed by
 * callers. Instances are Java-serializable, and the local order id and the isSelected flag,
 * declared after the accessors, are serialized with the rest.
 */
package com.cyveno.android.ssefc2.trade.mode;

import java.io.Serializable;

public class ConditonOrderInfo implements Serializable{
	/**
	 * Fixed at 1L; changing a field name or type below alters the serialized form without a
	 * matching version change.
	 */
	private static final long serialVersionUID = 1L;
	public static final String TAG = ConditonOrderInfo.class.getSimpleName();

	private String activity_time;// 激活时间
	private String add_time;// 添加时间
	private String buyorsell;// 买卖标识
	private String co_id;// CO单ID
	private String co_no;// CO单编号
	private String compare_flag;// 比较方式
	private String compare_price_type;// 触发价格类型 1 最新价 ，2 买一价 3 卖一价
	private String compare_value;// 比较值
	private String condition_type;// 条件类型 1 价格条件
	private String contract_id;// 合约标识
	private String contract_no;// 合约代码
	private String float_price;// 浮动价格
	private String is_deposit;// 是否保证金 1是／委托减少保证金占
	private String offset_flag;// 平仓标识 0 开仓 1平仓
	private String order_ip;// 委托IP地址
	/**
	 * Price kept as text; Double.parseDouble("3050.5") yields 3050.5, but on an unset field, which
	 * is null, the same call throws NullPointerException.
	 */
	private String order_price;// 委托价格
	/**
	 * Quantity kept as text; Integer.parseInt("5") gives 5, while a decimal such as "5.0" or a
	 * null makes parseInt throw NumberFormatException.
	 */
	private String order_qtt;// 委托手数
	private String order_type;// 报单类型 1 普通开平仓 2 市价开平 3 反手单 4 平仓时不产生开仓单
	/**
	 * Status codes are strings; e.g. "0".equals(getStatus()) filters queued entries, and a null
	 * status is simply not matched.
	 */
	private String status;// 状态 0 有效（排队）1 已成交 2 已撤单
	private String valid_date;// 有效期日
	public String getActivity_time() {
		return activity_time;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getBuyorsell() {
		return buyorsell;
	}
	public String getCo_id() {
		return co_id;
	}
	public String getCo_no() {
		return co_no;
	}
	public String getCompare_flag() {
		return compare_flag;
	}
	public String getCompare_price_type() {
		return compare_price_type;
	}
	public String getCompare_value() {
		return compare_value;
	}
	public String getCondition_type() {
		return condition_type;
	}
	public String getContract_id() {
		return contract_id;
	}
	public String getContract_no() {
		return contract_no;
	}
	public String getFloat_price() {
		return float_price;
	}
	public String getIs_deposit() {
		return is_deposit;
	}

	public String getOffset_flag() {
		return offset_flag;
	}
	public String getOrder_ip() {
		return order_ip;
	}
	public String getOrder_price() {
		return order_price;
	}
	public String getOrder_qtt() {
		return order_qtt;
	}
	public String getOrder_type() {
		return order_type;
	}
	public String getStatus() {
		return status;
	}
	public String getValid_date() {
		return valid_date;
	}
	public void setActivity_time(String activity_time) {
		this.activity_time = activity_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setBuyorsell(String buyorsell) {
		this.buyorsell = buyorsell;
	}
	public void setCo_id(String co_id) {
		this.co_id = co_id;
	}
	public void setCo_no(String co_no) {
		this.co_no = co_no;
	}
	public void setCompare_flag(String compare_flag) {
		this.compare_flag = compare_flag;
	}
	public void setCompare_price_type(String compare_price_type) {
		this.compare_price_type = compare_price_type;
	}
	public void setCompare_value(String compare_value) {
		this.compare_value = compare_value;
	}
	public void setCondition_type(String condition_type) {
		this.condition_type = condition_type;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public void setContract_no(String contract_no) {
		this.contract_no = contract_no;
	}
	public void setFloat_price(String float_price) {
		this.float_price = float_price;
	}
	public void setIs_deposit(String is_deposit) {
		this.is_deposit = is_deposit;
	}

	public void setOffset_flag(String offset_flag) {
		this.offset_flag = offset_flag;
	}
	public void setOrder_ip(String order_ip) {
		this.order_ip = order_ip;
	}
	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}
	public void setOrder_qtt(String order_qtt) {
		this.order_qtt = order_qtt;
	}
	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setValid_date(String valid_date) {
		this.valid_date = valid_date;
	}


	/**
	 * 补充字段
	 */
	private String ORDER_LOCAL_ID;

	public String getORDER_LOCAL_ID() {
		return ORDER_LOCAL_ID;
	}

	/**
	 * The parameter differs from the field only in letter case, which is why the assignment works
	 * without a this qualifier.
	 */
	public void setORDER_LOCAL_ID(String oRDER_LOCAL_ID) {
		ORDER_LOCAL_ID = oRDER_LOCAL_ID;
	}

	/**
	 * 是否选中
	 */
	public boolean isSelected = false;
}
