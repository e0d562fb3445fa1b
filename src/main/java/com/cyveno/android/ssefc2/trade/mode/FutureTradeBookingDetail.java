/*
 * Mutable holder for one booked fill and its position figures: identifying text, the fill price,
 * quantities and a set of profit and frozen amounts, each reached through its own getter and
 * setter. Nothing is computed between fields, so setting dealPrice leaves originDealPrice, balance
 * and every profit value as they were, and the caller must fill each field it needs. A new
 * instance has null for every string and 0 or 0.0 for every number. Nothing is synchronized, so an
 * instance shared across threads needs outside coordination.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * 委托订单成交信息
 */
public class FutureTradeBookingDetail {
    /**
     * Identifier and code fields are plain strings with no format check, so null, empty or padded
     * values are stored and returned unchanged.
     */
    private String detailSeq;       //内码
    private String clientNo;        //客户号
    private String contractId;      //合同ID
    private String contractNo;      //合同编号
    private String warehouse_id;    //仓库编号
    private String warehouse_name;  //仓库名称
    private String goods_id;        //品种编号
    private String goods_name;      //品种名称
    private String goods_class_id;  //品种分类ID
    private String goods_class_name;//品种分类名称
    private String trade_day;       //交易日
    private String buyOrSell;       //买卖类型
    private String dealTime;        //成交时间

    /**
     * Prices and money amounts are binary doubles, so adding values such as 0.1 and 0.2 gives
     * 0.30000000000000004; round or compare with a tolerance before display or equality checks.
     */
    private double dealPrice;       //成交价格
    /**
     * The meaning of these int codes and counts is set by whoever fills them; nothing here limits
     * their range, and a fresh instance reports 0 until a setter is called.
     */
    private int dealAtt;            //成交属性
    private int leftQtt;            //成交余量
    private int isToday;            //是否是当日
    private double balance;         //余额
    private double posi_profit;     //持仓盈亏
    private double open_profit;     //开仓盈亏
    private double mark_market_profit;//盯市盈亏
    private String order_price_type;  //委托价格类型
    /**
     * These quantities are int, so they top out at 2147483647, and arithmetic past that limit
     * wraps to a negative number.
     */
    private  int deal_qtt_rcpt;        //提货成交数量
    private  int deal_qtt_dpst;        //存货成交数量
    private  int frz_qtt_dpst;        //存货冻结数量
    private  int left_qtt_rcpt;        //提货余量
    private  int left_qtt_dpst;        //存货余量
    private  int frz_ord__rcpt;        //提货冻结数量
    /**
     * Unlike the int quantities above, these frozen amounts are doubles, so fractional values are
     * kept and a caller that needs a whole count must round or truncate itself.
     */
    private  double Frz_Csg_Qtt_D;        //存货现货冻结数量
    private  double Frz_Csg_Qtt_R;        //提货现货冻结数量
    private  double position_profit;        //仓单实质盈亏
    private  double rcpt_qtt_r;        //提货现货占用仓单数量
    private  double lender_qtt_w;        //借出现货未了结仓单数量
    private  double lender_qtt_o;        //借出现货已兑现仓单数量
    /**
     * This quantity is kept as a String while its neighbours are numeric, so callers must parse it
     * before arithmetic and handle null when it was never set.
     */
    private  String frz_csg_qtt;        //冻结现货占用仓单数量
    private  double frz_ord_fund;        //冻结资金
    private  double floating_profit;        //浮动盈亏
    /**
     * This flag is a double rather than a boolean, and nothing here says which values mean yes; a
     * fresh instance holds 0.0.
     */
    private  double isDeposit;        //是否累计存货

    /**
     * Kept apart from dealPrice with no link between the two, so preserving the first price after
     * dealPrice is adjusted depends entirely on the caller setting both.
     */
    private  double originDealPrice;  //原始成交价格
    /**
     * Like the other doubles, it starts at 0.0 and changes only through setROE.
     */
    private  double ROE;

    /**
     * Each getter returns the last stored value with no copy or fallback, so a string field read
     * before its setter comes back null.
     */
    public double getBalance() {
        return balance;
    }

    public String getBuyOrSell() {
        return buyOrSell;
    }

    public String getClientNo() {
        return clientNo;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public int getDealAtt() {
        return dealAtt;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getDetailSeq() {
        return detailSeq;
    }

    public int getIsToday() {
        return isToday;
    }

    public int getLeftQtt() {
        return leftQtt;
    }

    public double getMark_market_profit() {
        return mark_market_profit;
    }

    public double getOpen_profit() {
        return open_profit;
    }

    public double getPosi_profit() {
        return posi_profit;
    }

    public String getTrade_day() {
        return trade_day;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    /**
     * Each setter overwrites its field without validation or notification; the last write wins and
     * no other field is touched.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBuyOrSell(String buyOrSell) {
        this.buyOrSell = buyOrSell;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setDealAtt(int dealAtt) {
        this.dealAtt = dealAtt;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setDetailSeq(String detailSeq) {
        this.detailSeq = detailSeq;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public void setLeftQtt(int leftQtt) {
        this.leftQtt = leftQtt;
    }

    public void setMark_market_profit(double mark_market_profit) {
        this.mark_market_profit = mark_market_profit;
    }

    public void setOpen_profit(double open_profit) {
        this.open_profit = open_profit;
    }

    public void setPosi_profit(double posi_profit) {
        this.posi_profit = posi_profit;
    }

    public void setTrade_day(String trade_day) {
        this.trade_day = trade_day;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getGoods_class_name() {
        return goods_class_name;
    }

    public void setGoods_class_name(String goods_class_name) {
        this.goods_class_name = goods_class_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOrder_price_type() {
        return order_price_type;
    }

    public void setOrder_price_type(String order_price_type) {
        this.order_price_type = order_price_type;
    }

    public String getGoods_class_id() {
        return goods_class_id;
    }

    public void setGoods_class_id(String goods_class_id) {
        this.goods_class_id = goods_class_id;
    }

    public int getDeal_qtt_rcpt() {
        return deal_qtt_rcpt;
    }

    public void setDeal_qtt_rcpt(int deal_qtt_rcpt) {
        this.deal_qtt_rcpt = deal_qtt_rcpt;
    }

    public int getDeal_qtt_dpst() {
        return deal_qtt_dpst;
    }

    public void setDeal_qtt_dpst(int deal_qtt_dpst) {
        this.deal_qtt_dpst = deal_qtt_dpst;
    }

    public int getFrz_qtt_dpst() {
        return frz_qtt_dpst;
    }

    public void setFrz_qtt_dpst(int frz_qtt_dpst) {
        this.frz_qtt_dpst = frz_qtt_dpst;
    }

    public int getLeft_qtt_rcpt() {
        return left_qtt_rcpt;
    }

    public void setLeft_qtt_rcpt(int left_qtt_rcpt) {
        this.left_qtt_rcpt = left_qtt_rcpt;
    }

    public int getLeft_qtt_dpst() {
        return left_qtt_dpst;
    }

    public void setLeft_qtt_dpst(int left_qtt_dpst) {
        this.left_qtt_dpst = left_qtt_dpst;
    }

    public int getFrz_ord__rcpt() {
        return frz_ord__rcpt;
    }

    public void setFrz_ord__rcpt(int frz_ord__rcpt) {
        this.frz_ord__rcpt = frz_ord__rcpt;
    }

    public double getFrz_Csg_Qtt_D() {
        return Frz_Csg_Qtt_D;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the
     * unqualified assignment reaches the field; renaming the parameter to Frz_Csg_Qtt_D would make
     * it assign to itself and leave the field unchanged.
     */
    public void setFrz_Csg_Qtt_D(double frz_Csg_Qtt_D) {
        Frz_Csg_Qtt_D = frz_Csg_Qtt_D;
    }

    public double getFrz_Csg_Qtt_R() {
        return Frz_Csg_Qtt_R;
    }

    /**
     * Same pattern as setFrz_Csg_Qtt_D: the lower-case first letter of the parameter is what keeps
     * this assignment from becoming a self-assignment.
     */
    public void setFrz_Csg_Qtt_R(double frz_Csg_Qtt_R) {
        Frz_Csg_Qtt_R = frz_Csg_Qtt_R;
    }

    public double getPosition_profit() {
        return position_profit;
    }

    public void setPosition_profit(double position_profit) {
        this.position_profit = position_profit;
    }

    public double getRcpt_qtt_r() {
        return rcpt_qtt_r;
    }

    public void setRcpt_qtt_r(double rcpt_qtt_r) {
        this.rcpt_qtt_r = rcpt_qtt_r;
    }

    public double getLender_qtt_w() {
        return lender_qtt_w;
    }

    public void setLender_qtt_w(double lender_qtt_w) {
        this.lender_qtt_w = lender_qtt_w;
    }

    public double getLender_qtt_o() {
        return lender_qtt_o;
    }

    public void setLender_qtt_o(double lender_qtt_o) {
        this.lender_qtt_o = lender_qtt_o;
    }

    public String getFrz_csg_qtt() {
        return frz_csg_qtt;
    }

    public void setFrz_csg_qtt(String frz_csg_qtt) {
        this.frz_csg_qtt = frz_csg_qtt;
    }

    public double getFrz_ord_fund() {
        return frz_ord_fund;
    }

    public void setFrz_ord_fund(double frz_ord_fund) {
        this.frz_ord_fund = frz_ord_fund;
    }

    public double getFloating_profit() {
        return floating_profit;
    }

    public void setFloating_profit(double floating_profit) {
        this.floating_profit = floating_profit;
    }

    /**
     * Returns a double, so test it with a numeric comparison rather than treating it as true or
     * false.
     */
    public double getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(double isDeposit) {
        this.isDeposit = isDeposit;
    }

    public double getOriginDealPrice() {
        return originDealPrice;
    }

    public void setOriginDealPrice(double originDealPrice) {
        this.originDealPrice = originDealPrice;
    }

    /**
     * Under the JavaBeans naming rule this getter and setROE define a property named ROE, because
     * a name whose first two letters are capitals is not decapitalized.
     */
    public double getROE() {
        return ROE;
    }

    public void setROE(double ROE) {
        this.ROE = ROE;
    }
}
