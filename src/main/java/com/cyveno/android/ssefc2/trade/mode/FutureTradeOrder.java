/*
 * Carries one futures order as a mutable bean. String codes for the offset flag, order type,
 * direction and deposit kind are declared as constants. The order's identifiers, prices,
 * quantities, times, result status, and goods and warehouse details sit in private fields behind
 * getters and setters. No method derives or validates a value, so each getter returns what its
 * setter last stored, or the Java default (null, 0 or 0.0) if it was never set. The public checked
 * flag can be changed directly or through setChecked, and both paths reach the same field.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 *  
 *  描述:期货委托
 *
 */
public class FutureTradeOrder {

	/**
	 * Public, and also wrapped by isChecked and setChecked; it starts false for each new order, so
	 * nothing is selected until it is set.
	 */
	public boolean checked = false;
	/**
	 * 开平标志
	 */

	public static final String OFFSET_FLAG_NEW = "1";
	/**
	 * These codes are plain strings, so compare them with equals rather than ==; nothing in this
	 * class checks that OffsetFlag holds one of them.
	 */
	public static final String OFFSET_FLAG_TRANSFER = "2";
	public static final String OFFSET_FLAG_FORCE_TRANSFER = "3";
	/**
	 * 委托类型 0:不确定；1:平今仓；2：平昨仓；3:平仓（市价）；4:止损限价；5:止损市价；6:均价
	 */
	public static final String ORDER_TYPE_UNCERTAIN = "0";
	/**
	 * setOrderType accepts any string, so a value outside "0" to "6" is stored as given and only
	 * calling code can reject it.
	 */
	public static final String ORDER_TYPE_FLAT_TODAY = "1";
	public static final String ORDER_TYPE_FLAT_YESTERDAY = "2";
	public static final String ORDER_TYPE_FLAT_MARKETPRICE = "3";
	public static final String ORDER_TYPE_STOPLIMIT = "4";
	public static final String ORDER_TYPE_STOPMARKET = "5";
	public static final String ORDER_TYPE_AVGPRICE = "6";

	/**
	 * 1买入，2卖出
	 */
	public static final String BUY_OR_SELL_BUY = "1";
	/**
	 * Direction codes are strings too; setBuyOrSell stores whatever it is given, including null.
	 */
	public static final String BUY_OR_SELL_SELL = "2";

	/**
	 * 1定金 0仓单
	 */
	public static final String ISDEPOSIT_FRONT_MONEY = "1";
	/**
	 * IsDeposit is a String, so these codes are compared as text; "1" and "0" are not booleans
	 * here.
	 */
	public static final String ISDEPOSIT_WAREHOUSE_RECEIPT = "0";

	/**
	 * Reads BuyOrSell, which is declared further down; Java does not care about member order, so
	 * placing this getter first changes nothing.
	 */
	public String getBuyOrSell() {
		return BuyOrSell;
	}

	/**
	 * These fund values are held as text, unlike the double prices, so they need parsing before
	 * use in any sum.
	 */
	private String FRZ_ORD_FUND; // 委托占用资金
	private String FRZ_POUNDARY;
	/**
	 * 税率
	 */
	private String TAXRATE;
	/**
	 * ROE
	 */
	private String ROE;
	/**
	 * 报单编号
	 */
	private String OrderNo;
	/**
	 * 合约代码
	 */
	private String ContractNo;
	/**
	 * 合约ID
	 */
	private String ContractID;
	/**
	 * 开平标志
	 */
	private String OffsetFlag;
	/**
	 * 买卖方向
	 */
	private String BuyOrSell;
	/**
	 * 1定金，0仓单
	 */
	private String IsDeposit;
	/**
	 * 报单类型
	 */
	private String OrderType;
	/**
	 * 价格类型
	 */
	private String PriceType;
	/**
	 * 止损价
	 */
	private double StopPrice;
	/**
	 * 报单价格
	 */
	private double OrderPrice;
	/**
	 * 报单量
	 */
	private int OrderQtt;
	/**
	 * 剩余量
	 */
	private int LeftQtt;
	/**
	 * 撤单量
	 */
	private int CancelQtt;
	/**
	 * 报单时间
	 */
	private String OrderTime;
	/**
	 * 撤单时间
	 */
	private String CancelTime;
	/**
	 * 交易帐号
	 */
	private String ClientID;
	/**
	 * 状态
	 */
	private String Status;
	/**
	 * 有效期
	 */
	private String Validity_Day;
	/**
	 * 报盘自己撤单标志
	 */
	private String cancel_ac;
	/**
	 * 撤单委托号
	 */
	private String detail_seq;
	/**
	 * 用户编码
	 */
	private String OperatorNo;
	/**
	 * 报单IP地址
	 */
	private String OrderIP;
	/**
	 * 基础合约
	 */
	private String baseContract;
	/**
	 * 委托价格类型
	 */
	private String orderPriceType;
	/**
	 * 基础价格
	 */
	private double basePrice;
	/**
	 * 报单结果
	 */
	private String RetOrderStatus;
	/**
	 * 报单结果说明
	 */
	private String RetOrderStatusDesc;
	/**
	 * 内部下单号
	 */
	private String ORDER_LOCAL_ID;
	/**
	 * 委托保留字段1
	 */
	private String StandbyOne;
	/**
	 * 委托保留字段2
	 */
	private String StandbyTwo;
	/**
	 * 委托保留字段3
	 * 
	 */
	private String StandbyThree;
	/**
	 * 预设商品编号
	 */
	private String bContractNo;
	/**
	 * 预设商品ContractID
	 */
	private String bContractId;
	/**
	 * 初始价格
	 */
	private double initPrice;
	/**
	 * 备注
	 */
	private String beizhu;
	/**
	 * 委托方式
	 */
	private String TradeType;
	/**
	 * 委托渠道
	 */
	private String TradeClass;
	/**
	 * 预警上限
	 */
	private double hLimits;
	/**
	 * 预警下限
	 */
	private double lLimits;
	/**
	 * 下单目标仓名字
	 */
	private String warehouseName;
	/**
	 * 下单目标仓Id
	 */
	private String warehouseId;
	/**
	 * 交易所委托单号
	 */
	private String orderId;
	/**
	 * 所属用户编码
	 */
	private String owner_client_id;
	/**
	 * 会话ID
	 */
	private String session_id;

	/**
	 * Returns the same warehouseId field as getWarehouseId; both spellings read one value, so
	 * setWarehouseId updates what either of them returns.
	 */
	public String getWatehouseId() {
		return warehouseId;
	}

	public String getWarehouseId() {
		return warehouseId;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	/**
	 * ORDER_LOCAL_ID is separate from OrderNo and orderId; setting one of these identifiers leaves
	 * the others unchanged.
	 */
	public String getORDER_LOCAL_ID() {
		return ORDER_LOCAL_ID;
	}

	/**
	 * The parameter name differs from the field only in the case of its first letter, so the bare
	 * assignment reaches the field without needing this.
	 */
	public void setORDER_LOCAL_ID(String oRDER_LOCAL_ID) {
		ORDER_LOCAL_ID = oRDER_LOCAL_ID;
	}

	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}

	public String getFRZ_ORD_FUND() {
		return FRZ_ORD_FUND;
	}

	public void setFRZ_ORD_FUND(String fRZ_ORD_FUND) {
		FRZ_ORD_FUND = fRZ_ORD_FUND;
	}

	public String getFRZ_POUNDARY() {
		return FRZ_POUNDARY;
	}

	public void setFRZ_POUNDARY(String fRZ_POUNDARY) {
		FRZ_POUNDARY = fRZ_POUNDARY;
	}

	public String getTAXRATE() {
		return TAXRATE;
	}

	public void setTAXRATE(String tAXRATE) {
		TAXRATE = tAXRATE;
	}

	public String getROE() {
		return ROE;
	}

	public void setROE(String rOE) {
		ROE = rOE;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getContractNo() {
		return ContractNo;
	}

	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	public String getOffsetFlag() {
		return OffsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		OffsetFlag = offsetFlag;
	}

	public String getIsDeposit() {
		return IsDeposit;
	}

	public void setIsDeposit(String isDeposit) {
		IsDeposit = isDeposit;
	}

	public String getOrderType() {
		return OrderType;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public String getPriceType() {
		return PriceType;
	}

	public void setPriceType(String priceType) {
		PriceType = priceType;
	}

	/**
	 * StopPrice and OrderPrice are doubles, so an unset price reads as 0.0 and cannot be told
	 * apart from a real zero price by its value alone.
	 */
	public double getStopPrice() {
		return StopPrice;
	}

	public void setStopPrice(double stopPrice) {
		StopPrice = stopPrice;
	}

	public double getOrderPrice() {
		return OrderPrice;
	}

	public void setOrderPrice(double orderPrice) {
		OrderPrice = orderPrice;
	}

	/**
	 * Quantities are ints, and nothing here keeps LeftQtt plus CancelQtt within OrderQtt, so
	 * callers must keep those counts consistent themselves.
	 */
	public int getOrderQtt() {
		return OrderQtt;
	}

	public void setOrderQtt(int orderQtt) {
		OrderQtt = orderQtt;
	}

	public int getLeftQtt() {
		return LeftQtt;
	}

	public void setLeftQtt(int leftQtt) {
		LeftQtt = leftQtt;
	}

	public int getCancelQtt() {
		return CancelQtt;
	}

	public void setCancelQtt(int cancelQtt) {
		CancelQtt = cancelQtt;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public String getCancelTime() {
		return CancelTime;
	}

	public void setCancelTime(String cancelTime) {
		CancelTime = cancelTime;
	}

	public String getClientID() {
		return ClientID;
	}

	public void setClientID(String clientID) {
		ClientID = clientID;
	}

	public String getContractID() {
		return ContractID;
	}

	public void setContractID(String contractID) {
		ContractID = contractID;
	}

	public String getStatus() {
		return Status;
	}

	/**
	 * Status and RetOrderStatus are separate strings; setting the result status does not change
	 * Status.
	 */
	public void setStatus(String status) {
		Status = status;
	}

	public String getValidity_Day() {
		return Validity_Day;
	}

	public void setValidity_Day(String validity_Day) {
		Validity_Day = validity_Day;
	}

	public String getCancel_ac() {
		return cancel_ac;
	}

	public void setCancel_ac(String cancel_ac) {
		this.cancel_ac = cancel_ac;
	}

	public String getDetail_seq() {
		return detail_seq;
	}

	public void setDetail_seq(String detail_seq) {
		this.detail_seq = detail_seq;
	}

	public String getOperatorNo() {
		return OperatorNo;
	}

	public void setOperatorNo(String operatorNo) {
		OperatorNo = operatorNo;
	}

	public String getOrderIP() {
		return OrderIP;
	}

	public void setOrderIP(String orderIP) {
		OrderIP = orderIP;
	}

	public String getBaseContract() {
		return baseContract;
	}

	public void setBaseContract(String baseContract) {
		this.baseContract = baseContract;
	}

	public String getOrderPriceType() {
		return orderPriceType;
	}

	public void setOrderPriceType(String orderPriceType) {
		this.orderPriceType = orderPriceType;
	}

	/**
	 * basePrice is separate from OrderPrice and initPrice, and none of the three is computed from
	 * another in this class.
	 */
	public double getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(double basePrice) {
		this.basePrice = basePrice;
	}

	public String getRetOrderStatus() {
		return RetOrderStatus;
	}

	public void setRetOrderStatus(String retOrderStatus) {
		RetOrderStatus = retOrderStatus;
	}

	public String getRetOrderStatusDesc() {
		return RetOrderStatusDesc;
	}

	public void setRetOrderStatusDesc(String retOrderStatusDesc) {
		RetOrderStatusDesc = retOrderStatusDesc;
	}

	/**
	 * The goods fields behind these accessors are declared after them, near the end of the class.
	 */
	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsClassId() {
		return goodsClassId;
	}

	public void setGoodsClassId(String goodsClassId) {
		this.goodsClassId = goodsClassId;
	}

	public String getGoodsClassName() {
		return goodsClassName;
	}

	public void setGoodsClassName(String goodsClassName) {
		this.goodsClassName = goodsClassName;
	}

	/**
	 * Returns the public checked field, so a direct write to checked shows up here at once.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getGoodsNId() {
		return goodsNId;
	}

	public void setGoodsNId(String goodsNId) {
		this.goodsNId = goodsNId;
	}

	public String getStandbyOne() {
		return StandbyOne;
	}

	public void setStandbyOne(String standbyOne) {
		StandbyOne = standbyOne;
	}

	public String getStandbyTwo() {
		return StandbyTwo;
	}

	public void setStandbyTwo(String standbyTwo) {
		StandbyTwo = standbyTwo;
	}

	public String getStandbyThree() {
		return StandbyThree;
	}

	public void setStandbyThree(String standbyThree) {
		StandbyThree = standbyThree;
	}

	public String getbContractNo() {
		return bContractNo;
	}

	public void setbContractNo(String bContractNo) {
		this.bContractNo = bContractNo;
	}

	public String getbContractId() {
		return bContractId;
	}

	public void setbContractId(String bContractId) {
		this.bContractId = bContractId;
	}

	public double getInitPrice() {
		return initPrice;
	}

	public void setInitPrice(double initPrice) {
		this.initPrice = initPrice;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public String getTradeType() {
		return TradeType;
	}

	public void setTradeType(String tradeType) {
		TradeType = tradeType;
	}

	public String getTradeClass() {
		return TradeClass;
	}

	public void setTradeClass(String tradeClass) {
		TradeClass = tradeClass;
	}

	public String getCrsp_Order_No() {
		return Crsp_Order_No;
	}

	public void setCrsp_Order_No(String crsp_Order_No) {
		Crsp_Order_No = crsp_Order_No;
	}

	public String getCrsp_Order_Id() {
		return Crsp_Order_Id;
	}

	public void setCrsp_Order_Id(String crsp_Order_Id) {
		Crsp_Order_Id = crsp_Order_Id;
	}

	/**
	 * These fields hold the goods details and the Crsp_Order_No and Crsp_Order_Id values; all
	 * start null and have only plain accessors.
	 */
	private String goodsId;
	private String goodsName;
	private String goodsClassId;
	private String goodsClassName;
	private String goodsNId;
	private String Crsp_Order_No;
	private String Crsp_Order_Id;

	/**
	 * The lowercase h and l after get and set keep these accessor names tied to the fields hLimits
	 * and lLimits; both limits default to 0.0.
	 */
	public void sethLimits(double hLimits) {
		this.hLimits = hLimits;
	}

	public double gethLimits() {
		return hLimits;
	}

	public void setlLimits(double lLimits) {
		this.lLimits = lLimits;
	}

	public double getlLimits() {
		return lLimits;
	}

	/**
	 * orderId differs from OrderNo only in letter case, but Java treats them as two distinct
	 * fields with independent values.
	 */
	public String getOrderId() {
		return orderId;
	}

	public String getOwner_client_id() {
		return owner_client_id;
	}

	/**
	 * session_id and owner_client_id are stored as given, and no check ties owner_client_id to
	 * ClientID.
	 */
	public String getSession_id() {
		return session_id;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOwner_client_id(String owner_client_id) {
		this.owner_client_id = owner_client_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

}
