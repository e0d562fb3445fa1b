/*
 * Carries one spot-goods record for futures trading: goods and class codes and names, warehouse,
 * traded, available, cancelled and redeemed quantities, settlement price, fees, margin, contract
 * numbers, times and a status. Every business value is kept as the text it was given, with no
 * parsing, range check or null check, so callers must convert amounts and times themselves. The
 * one non-text field is the boolean selection flag, which starts false. Each field has a plain
 * getter and setter, and no field depends on another.
 */
package com.cyveno.android.ssefc2.trade.mode;

//期货交易-单个现货商
public class FutureTradeXianHuo {
	
	//商品代码
	private String goodsId;
	//商品名称
	private String goodsName;
	//商品类别编号
	private String goodsClassId;
	//商品类别名称
	private String goodsClassName;
	//仓库编号
	private String wareHouseId;
	//仓库名称
	private String wareHouseName;
	//成交数量
	private String goodsAmt;
	//结算价
	private String goodsSettlePrice;
	//可用数量
	private String leftQtt;
	//解约档位Id
	private String unwindingId;
	//解约档位率
	private String unwindingRate;
	//解约数量
	private String unwindingQtt;
	//解约金额
	private String unwindingAmt;
	//手续费
	private String poundage;
	//风险保证金
	private String riskDeposit;
	//审核时间
	private String authTime;
	//申请时间
	private String applyTime;
	//合同编号
	private String contractId;
	//解约合同编号
	private String contractNo;
	//赎回数量
	private String redeemQtt;
	//赎回时间
	private String redeemTime;
	//现货状态
	private String xianHuoStatus;
	//界面是否选中
	private boolean checked;
	
	/**
	 * Apply and audit times come back as the stored strings, and no date format is enforced here.
	 */
	public String getApplyTime() {
		return applyTime;
	}
	
	public String getAuthTime() {
		return authTime;
	}
	
	/**
	 * Boolean accessor named with get rather than is; it returns false until setChecked is called.
	 */
	public boolean getChecked(){
		return checked;
	}
	/**
	 * contractId and contractNo are separate fields, each set only through its own setter, so
	 * reading one never falls back to the other.
	 */
	public String getContractId() {
		return contractId;
	}
	
	public String getContractNo() {
		return contractNo;
	}
	
	/**
	 * 现货成交数量
	 * @return
	 */
	public String getGoodsAmt() {
		return goodsAmt;
	}
	/**
	 * 商品类别ID
	 * @return
	 */
	public String getGoodsClassId() {
		return goodsClassId;
	}
	public String getGoodsClassName() {
		return goodsClassName;
	}
	/**
	 * 商品代码
	 * @return
	 */
	public String getGoodsId() {
		return goodsId;
	}
	
	/**
	 * 商品名称
	 * @return
	 */
	public String getGoodsName() {
		return goodsName;
	}
	/**
	 * 商品成交结算价格
	 * @return
	 */
	public String getGoodsSettlePrice() {
		return goodsSettlePrice;
	}
	/**
	 * 可用数量
	 * @return
	 */
	public String getLeftQtt() {
		return leftQtt;
	}
	/**
	 * 现货手续费
	 * @return
	 */
	public String getPoundage() {
		return poundage;
	}
	
	
	/**
	 * Redeem quantity and time stay null until a caller sets them.
	 */
	public String getRedeemQtt() {
		return redeemQtt;
	}
	
	public String getRedeemTime() {
		return redeemTime;
	}
	/**
	 * 风险保证金
	 * @return
	 */
	public String getRiskDeposit() {
		return riskDeposit;
	}
	
	
	/**
	 * 解约金额
	 * @return
	 */
	public String getUnwindingAmt() {
		return unwindingAmt;
	}
	/**
	 * 解约档位的Id
	 * @return
	 */
	public String getUnwindingId() {
		return unwindingId;
	}
	/**
	 * 解约数量
	 * @return
	 */
	public String getUnwindingQtt() {
		return unwindingQtt;
	}
	
	/**
	 * 解约档位比率
	 * @return
	 */
	public String getUnwindingRate() {
		return unwindingRate;
	}
	/**
	 * 仓库的ID
	 * @return
	 */
	public String getWareHouseId() {
		return wareHouseId;
	}
	
	/**
	 * 仓库的名称
	 * @return
	 */
	public String getWareHouseName() {
		return wareHouseName;
	}
	/**
	 * The status is an opaque string; this class gives it no meaning or allowed values.
	 */
	public String getXianHuoStatus() {
		return xianHuoStatus;
	}
	/**
	 * Setters from here down store the argument as given, including null, so the last write wins.
	 */
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public void setAuthTime(String authTime) {
		this.authTime = authTime;
	}
	public void setChecked(boolean checked){
		this.checked=checked;
	}
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	public void setGoodsAmt(String goodsAmt) {
		this.goodsAmt = goodsAmt;
	}
	public void setGoodsClassId(String goodsClassId) {
		this.goodsClassId = goodsClassId;
	}
	public void setGoodsClassName(String goodsClassName) {
		this.goodsClassName = goodsClassName;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsSettlePrice(String goodsSettlePrice) {
		this.goodsSettlePrice = goodsSettlePrice;
	}
	public void setLeftQtt(String leftQtt) {
		this.leftQtt = leftQtt;
	}
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}
	public void setRedeemQtt(String redeemQtt) {
		this.redeemQtt = redeemQtt;
	}
	public void setRedeemTime(String redeemTime) {
		this.redeemTime = redeemTime;
	}
	public void setRiskDeposit(String riskDeposit) {
		this.riskDeposit = riskDeposit;
	}
	public void setUnwindingAmt(String unwindingAmt) {
		this.unwindingAmt = unwindingAmt;
	}
	public void setUnwindingId(String unwindingId) {
		this.unwindingId = unwindingId;
	}
	public void setUnwindingQtt(String unwindingQtt) {
		this.unwindingQtt = unwindingQtt;
	}
	public void setUnwindingRate(String unwindingRate) {
		this.unwindingRate = unwindingRate;
	}
	public void setWareHouseId(String wareHouseId) {
		this.wareHouseId = wareHouseId;
	}
	
	public void setWareHouseName(String wareHouseName) {
		this.wareHouseName = wareHouseName;
	}
	
	public void setXianHuoStatus(String xianHuoStatus) {
		this.xianHuoStatus = xianHuoStatus;
	}
}
