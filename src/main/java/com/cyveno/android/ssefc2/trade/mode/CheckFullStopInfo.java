/*
 * Extends the stop order with the originating order's id, number, quantity, close flag and margin
 * flag, all held as Strings and passed through unchanged by plain accessors.
 */
package com.cyveno.android.ssefc2.trade.mode;

import java.io.Serializable;

/**
 * 全量止损单
 *
 */
public class CheckFullStopInfo extends CheckFullStopAutoMaticInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Hides the inherited TAG, so CheckFullStopInfo.TAG is "CheckFullStopInfo" while the parent's
	 * constant keeps its own class name.
	 */
	public static final String TAG = CheckFullStopInfo.class.getSimpleName();
	private String isdeposit;// CO是否保证金
	private String offsetFlag;// CO平仓标识
	private String orderId;// 委托ID
	private String orderNo;// CO委托号
	private String orderqtt;// CO委托量


	public String getIsdeposit() {
		return isdeposit;
	}

	public String getOffsetFlag() {
		return offsetFlag;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderqtt() {
		return orderqtt;
	}

	public void setIsdeposit(String isdeposit) {
		this.isdeposit = isdeposit;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderqtt(String orderqtt) {
		this.orderqtt = orderqtt;
	}
}
