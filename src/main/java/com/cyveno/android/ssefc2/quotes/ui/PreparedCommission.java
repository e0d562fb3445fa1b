/*
 * Holds one prepared order row, passing every column through a single constructor call. Apart from
 * checked, the fields are set only by the constructor. checked is selection state that a list can
 * flip with setChecked.
 */
package com.cyveno.android.ssefc2.quotes.ui;

/**
 * 预埋单：prepareOrder表中的一行
 */
public class PreparedCommission {
	private int id;
	private String clientId;
	private String contractId;
	private String contractNo;
	private String buyOrSell;
	private String orderPriceType;
	private String baseContractNo;
	/**
	 * Prices use boxed Double, so a column without a value can be carried as null. Code that
	 * unboxes them must check for null first.
	 */
	private Double orderPrice;
	private Double shenTieShui;
	private Double stopPrice;
	private String priceType;
	private int count;
	/**
	 * Every new row starts unselected, because the constructor does not take this value.
	 */
	private Boolean checked = false;

	public PreparedCommission(int id, String clientId, String contractId, String contractNo, String buyOrSell,
			String orderPriceType, String baseContractNo, Double orderPrice, Double shenTieShui, Double stopPrice,
			String priceType, int count) {
		this.id = id;
		this.clientId = clientId;
		this.contractId = contractId;
		this.contractNo = contractNo;
		this.buyOrSell = buyOrSell;
		this.orderPriceType = orderPriceType;
		this.baseContractNo = baseContractNo;
		this.orderPrice = orderPrice;
		this.shenTieShui = shenTieShui;
		this.stopPrice = stopPrice;
		this.priceType = priceType;
		this.count = count;
	}

	public int getId() {
		return id;
	}

	public String getClientId() {
		return clientId;
	}

	public String getContractId() {
		return contractId;
	}

	public String getContractNo() {
		return contractNo;
	}

	// 列表中显示的合约号
	public String getConstract() {
		// Returns the same value as getContractNo.
		return contractNo;
	}

	public String getBuyOrSell() {
		return buyOrSell;
	}

	public String getOrderPriceType() {
		return orderPriceType;
	}

	public String getBaseContractNo() {
		return baseContractNo;
	}

	public Double getOrderPrice() {
		return orderPrice;
	}

	public Double getShenTieShui() {
		return shenTieShui;
	}

	public String getPriceType() {
		return priceType;
	}

	public int getCount() {
		return count;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
}
