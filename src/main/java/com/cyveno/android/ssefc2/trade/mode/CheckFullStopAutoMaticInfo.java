/*
 * Holds one stop-loss/take-profit order as plain String values, each with a getter and setter and
 * no logic between them, so whatever is set, null included, comes back unchanged. Instances are
 * Java-serializable, and CheckFullStopInfo extends this class and inherits every field. The public
 * isSelected flag is read and written directly rather than through an accessor.
 */
package com.cyveno.android.ssefc2.trade.mode;

import java.io.Serializable;

/**
 * 止损止盈单
 *
 */
public class CheckFullStopAutoMaticInfo implements Serializable{

	/**
	 * Fixed at 1L, so renaming, removing or retyping a field below changes the serialized form
	 * without any version change to signal it; isSelected is not transient, so it is serialized as
	 * well.
	 */
	private static final long serialVersionUID = 1L;
	public static final String TAG = CheckFullStopAutoMaticInfo.class.getSimpleName();
	private String activity_time;// 激活时间
	private String addTime;// 创建时间
	private String buyorsell;// 买卖标识
	private String contractNo;// 合约代码，客户端发送报文不用填写
	private String orderStatus;// 状态
	private String order_ip;// ip地址
	private String stopGainPrice;  // 止盈价格
	private String stopLossPrice;// 止损价格
	private String validityDate;// 有效期日期 ..//0:当日有效 1:长期有效 2:指定日期有效
	/**
	 * Unlike the other String fields, this one starts as an empty string rather than null, so a
	 * null check on getContractId alone does not detect an unset contract on a new instance;
	 * setContractId can still store null.
	 */
	private String contractId = "";// 合约标识
	private String stop_id;// 自动止损ID
	/**
	 * 补充字段
	 */
	private String ORDER_LOCAL_ID;

	/**
	 * 是否选中
	 */
	public boolean isSelected = false;
	
	public String getActivity_time() {
		return activity_time;
	}
	public String getAddTime() {
		return addTime;
	}
	public String getBuyorsell() {
		return buyorsell;
	}
	public String getContractId() {
		return contractId;
	}
	public String getContractNo() {
		return contractNo;
	}
	public String getORDER_LOCAL_ID() {
		return ORDER_LOCAL_ID;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getOrder_ip() {
		return order_ip;
	}
	public String getStopGainPrice() {
		return stopGainPrice;
	}
	public String getStopLossPrice() {
		return stopLossPrice;
	}
	public String getStop_id() {
		return stop_id;
	}
	public String getValidityDate() {
		return validityDate;
	}
	public void setActivity_time(String activity_time) {
		this.activity_time = activity_time;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setBuyorsell(String buyorsell) {
		this.buyorsell = buyorsell;
	}
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	/**
	 * The assignment needs no this qualifier only because the parameter differs from the field by
	 * case; renaming the parameter to ORDER_LOCAL_ID would turn this into a self-assignment and
	 * leave the field unchanged.
	 */
	public void setORDER_LOCAL_ID(String oRDER_LOCAL_ID) {
		ORDER_LOCAL_ID = oRDER_LOCAL_ID;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setOrder_ip(String order_ip) {
		this.order_ip = order_ip;
	}
	public void setStopGainPrice(String stopGainPrice) {
		this.stopGainPrice = stopGainPrice;
	}
	public void setStopLossPrice(String stopLossPrice) {
		this.stopLossPrice = stopLossPrice;
	}
	public void setStop_id(String stop_id) {
		this.stop_id = stop_id;
	}
	public void setValidityDate(String validityDate) {
		this.validityDate = validityDate;
	}
}
