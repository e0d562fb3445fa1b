/*
 * Holds one contract's stop-loss and take-profit parameter settings as String codes with plain
 * accessors. Unlike the order classes in this package, it does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * 止损参数设置
 *
 */
public class CheckFullStopParasInfo {
	private String contract_id;// 合约标识
	private String contract_no;// 合约代码，客户端发送报文不用填写
	private String id;// 标识
	private String ip;// ip
	/**
	 * The type fields hold numeric codes as text, so comparisons must use string equality, e.g.
	 * "202".equals(getLoss_order_type()), not ==; nothing here checks that a value passed to a
	 * setter is one of the listed codes.
	 */
	private String loss_order_type;// 止损委托类型    201.取消 202.在执行自动止损时，以对手价下达承接交易委托 203.在执行自动止损时，以停板价下达承接交易委托
	private String loss_price_type;// 止损委托价格类型 1.建仓均价 2.最后价格 3.买一价 4.卖一价 5.持仓成本
	// 101.在执行自动止盈时，以对手价下达承接交易委托 102.在执行自动止盈时，以多个最小变动价位执行平仓操作谈剩余部分 103.在执行自动止盈时，以多个最小变动价位执行平仓操作谈剩余部分
	// 注释：以上参数不能取其它值
	private String profit_order_type;// 止盈委托类型
	private String profit_price_type;// 止盈委托价格类型 1.建仓均价 2.最后价格 3.买一价 4.卖一价 5.持仓成本
	/**
	 * A null status matches neither listed state; putting the literal first, as in
	 * "0".equals(getStatus()), avoids a NullPointerException when the field is unset.
	 */
	private String status;// 状态 0 有效 1关闭/覆盖/失效
	public String getContract_id() {
		return contract_id;
	}
	public String getContract_no() {
		return contract_no;
	}
	public String getId() {
		return id;
	}
	public String getIp() {
		return ip;
	}
	public String getLoss_order_type() {
		return loss_order_type;
	}
	public String getLoss_price_type() {
		return loss_price_type;
	}
	public String getProfit_order_type() {
		return profit_order_type;
	}
	public String getProfit_price_type() {
		return profit_price_type;
	}
	public String getStatus() {
		return status;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public void setContract_no(String contract_no) {
		this.contract_no = contract_no;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setLoss_order_type(String loss_order_type) {
		this.loss_order_type = loss_order_type;
	}
	public void setLoss_price_type(String loss_price_type) {
		this.loss_price_type = loss_price_type;
	}
	public void setProfit_order_type(String profit_order_type) {
		this.profit_order_type = profit_order_type;
	}
	public void setProfit_price_type(String profit_price_type) {
		this.profit_price_type = profit_price_type;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
