/*
 * Holds one delivery invoice record, with every field kept as text, including prices, quantities,
 * amounts and the open date. The only logic is the raw Comparable implementation. It parses the
 * open invoice dates of two records with the yyyy-MM-dd HH:mm:ss pattern and orders them by that
 * instant, earliest first in an ascending sort. Any problem in the comparison, from a missing date
 * to a wrong argument type, yields 0 instead of an exception.
 */
package com.cyveno.android.ssefc2.trade.mode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FutureTradeInvoice implements Comparable{
	private String contractNo;//合同编号
	private String deliveryNo;//仓单编号
	private String buySell; //买卖
	private String variety;//品种名称
	private String brandGrade;//品种等级
	/**
	 * Prices, quantities, amounts and weights are all Strings, so callers must parse them before
	 * doing arithmetic or numeric ordering.
	 */
	private String deliveryPrice;//交割价格
	private String deliveryQuantity;//交割手数
	private String deliveryAllQuantity;//交割总数量
	private String deliveryAveragePrice;//交割平均价格
	private String deliveryMoney;//交割金额
	private String deliveryGross;//交割总毛重
	private String deliveryPlaceWarehouse; //交割地仓库
	/**
	 * compareTo parses this value, so it must follow yyyy-MM-dd HH:mm:ss for the invoice to take
	 * part in ordering.
	 */
	private String openInvoiceDate;//开票日期
	private String invoiceStatus;//开票状态
	
	private String invoiceId;//发票id
	private String invoiceNo;//票据号码
	private String varietyId; //品种id
	private String brandGradeId; //品种等级id
	private String deliveryPlaceWarehouseId;//交割地仓库id
	private String contractId;//合同id
	private String dealPrice; //成交价格

	
	@Override
	public int compareTo(Object another) {
		// r stays 0 unless both dates parse and differ, so null, empty or unparseable dates make
		// two invoices compare as equal.
		int r = 0;
		try{
		  // The parameter is a raw Object. A non-invoice argument throws ClassCastException and a
		  // null one throws NullPointerException, and both are caught below so the method returns
		  // 0.
		  FutureTradeInvoice a = (FutureTradeInvoice)another;  
		  String aOpenDate=a.getOpenInvoiceDate();
		  String bOpenDate=getOpenInvoiceDate();
		  if(aOpenDate!=null && bOpenDate!=null){
			  // A fresh formatter is built on each call, so no SimpleDateFormat, which keeps
			  // mutable parse state, is shared between calls or threads.
			  if(!"".equals(aOpenDate) && !"".equals(bOpenDate)){
				  // "HH" is the 24-hour field (00-23), matching 24-hour date strings.
				  SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
			      // aDate gets this invoice's date and bDate the argument's date, so r is 1 when
			      // this invoice is later. For example, if this invoice is at 10:00:00 and the
			      // other at 09:30:00 on the same day, the result is 1, which puts the other first
			      // in an ascending sort.
			      Date aDate=null,bDate=null;
				try {
					aDate = dateFormat.parse(bOpenDate);
					bDate=dateFormat.parse(aOpenDate);
				} catch (ParseException e) {
					// A parse failure is only printed. If this invoice's date failed, aDate stays
					// null, the after call throws NullPointerException and the outer catch returns
					// 0.
					e.printStackTrace();
				}
			      // Equal dates give 0, so ties keep the Comparable contract.
			      if(aDate.after(bDate)){
			    	  r=1;
			      }else if(aDate.before(bDate)){
			    	  r=-1;
			      }
				  
			  }
		  }
		}catch(Exception e){
			e.printStackTrace();
		}
	     return r;  
	}
	public String getBrandGrade() {
		return brandGrade;
	}

	public String getBrandGradeId() {
		return brandGradeId;
	}

	public String getBuySell() {
		return buySell;
	}

	public String getContractId() {
		return contractId;
	}

	public String getContractNo() {
		return contractNo;
	}

	public String getDealPrice() {
		return dealPrice;
	}

	public String getDeliveryAllQuantity() {
		return deliveryAllQuantity;
	}

	public String getDeliveryAveragePrice() {
		return deliveryAveragePrice;
	}

	public String getDeliveryGross() {
		return deliveryGross;
	}

	public String getDeliveryMoney() {
		return deliveryMoney;
	}

	public String getDeliveryNo() {
		return deliveryNo;
	}

	public String getDeliveryPlaceWarehouse() {
		return deliveryPlaceWarehouse;
	}

	public String getDeliveryPlaceWarehouseId() {
		return deliveryPlaceWarehouseId;
	}

	public String getDeliveryPrice() {
		return deliveryPrice;
	}

	public String getDeliveryQuantity() {
		return deliveryQuantity;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public String getInvoiceStatus() {
		return invoiceStatus;
	}

	public String getOpenInvoiceDate() {
		return openInvoiceDate;
	}

	public String getVariety() {
		return variety;
	}

	public String getVarietyId() {
		return varietyId;
	}

	public void setBrandGrade(String brandGrade) {
		this.brandGrade = brandGrade;
	}

	public void setBrandGradeId(String brandGradeId) {
		this.brandGradeId = brandGradeId;
	}

	public void setBuySell(String buySell) {
		this.buySell = buySell;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public void setDealPrice(String dealPrice) {
		this.dealPrice = dealPrice;
	}

	public void setDeliveryAllQuantity(String deliveryAllQuantity) {
		this.deliveryAllQuantity = deliveryAllQuantity;
	}

	public void setDeliveryAveragePrice(String deliveryAveragePrice) {
		this.deliveryAveragePrice = deliveryAveragePrice;
	}

	public void setDeliveryGross(String deliveryGross) {
		this.deliveryGross = deliveryGross;
	}

	public void setDeliveryMoney(String deliveryMoney) {
		this.deliveryMoney = deliveryMoney;
	}

	public void setDeliveryNo(String deliveryNo) {
		this.deliveryNo = deliveryNo;
	}

	public void setDeliveryPlaceWarehouse(String deliveryPlaceWarehouse) {
		this.deliveryPlaceWarehouse = deliveryPlaceWarehouse;
	}

	public void setDeliveryPlaceWarehouseId(String deliveryPlaceWarehouseId) {
		this.deliveryPlaceWarehouseId = deliveryPlaceWarehouseId;
	}

	public void setDeliveryPrice(String deliveryPrice) {
		this.deliveryPrice = deliveryPrice;
	}

	public void setDeliveryQuantity(String deliveryQuantity) {
		this.deliveryQuantity = deliveryQuantity;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public void setInvoiceStatus(String invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	public void setOpenInvoiceDate(String openInvoiceDate) {
		this.openInvoiceDate = openInvoiceDate;
	}

	public void setVariety(String variety) {
		this.variety = variety;
	}

	public void setVarietyId(String varietyId) {
		this.varietyId = varietyId;
	}

	
		
}
