/*
 * Mutable holder for the result of one cancel request: the identifiers of the target order, when
 * the cancellation happened, and a numeric status with its text. The class does not tie the status
 * to the description, so the caller sets both. A fresh instance has null strings and a status of
 * 0.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * 撤单信息
 */
public class FutureTradeCancelOrder {
    private String orderId;             //订单id
    private String cancelTime;          //撤单时间
    /**
     * The class does not define status values; 0 is also what an unset instance returns, so a real
     * 0 status cannot be told apart from one never set.
     */
    private int cancelStatus;           //撤单状态
    private String cancelDesc;          //撤单状态描述
    private String tradeModel;          //交易方式
    /**
     * Kept alongside orderId as a second, independent identifier; neither setter fills the other.
     */
    private String orderNo;              //订单号

    public String getCancelDesc() {
        return cancelDesc;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTradeModel() {
        return tradeModel;
    }

    public void setCancelDesc(String cancelDesc) {
        this.cancelDesc = cancelDesc;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTradeModel(String tradeModel) {
        this.tradeModel = tradeModel;
    }
}
