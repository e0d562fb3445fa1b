/*
 * Holds one account's fund figures as plain fields: balances, available and withdrawable funds,
 * margin held, frozen order, risk and transfer funds, today's deposits, withdrawals and fees,
 * total equity and risk degree, plus a customer number, a currency name and a system date string.
 * Nothing here computes, checks or reconciles a value. Every setter stores its argument as given,
 * and every getter returns the stored value. Most fields are primitive doubles that read 0.0 until
 * set, while the boxed Double fields can read null. toString reports a subset of the fields.
 */
package com.cyveno.android.ssefc2.trade.mode;

public class FutureTradeFund {
	
	/**
	 * These six doubles have no Javadoc and start at 0.0, so an unset value reads the same as a
	 * real zero. toString leaves all six out, so a change to them will not show in its output.
	 */
	private double fundstatic,funddynamic, adjust,
			financing,// 融资
			daichuzijin, daikuan;

	/**
	 * Public and boxed, other_dj starts at 0.0 rather than null and has no accessor, so callers
	 * read and assign it directly. toString does not include it.
	 */
	public Double other_dj = 0.0;

	/** 余额 */
	private double balance;

	/** 可用资金 */
	private double avlFund;

	/** 保证金占用 */
	private double occpDeposit;

	/** 手续费 */
	private double todayOrgFee;

	/** 冻结委托资金 */
	private double frzOrdFund;

	/** 冻结风险资金 */
	private double frzRiskFund;

	/** 冻结出入金 */
	private double frzCsgFund;

	/** 账户余额 */
	private double acctBalance;

	/** 可提资金 */
	private double avlRcpt;

	/** 当日出入金差值 */
	private double todayPoundary;

	/** 当日出入金 */
	private double todayInOutFund;

	/** 当日总入金 */
	private double todayInFund;

	/** 当日总出金 */
	private double todayOutFund;

	/** 当日本币余额 */
	private double todayCnyBalance;

	/** 总权益 */
	private double totalRight;

	/** 风险度 */
	private double riskDegree;

	/** 当前余额 */
	private double curBalance;

	/** 当日最大可取 */
	private double maxCanOut;

	/** 昨日余额 */
	private double originBalance;
	
	/** 客户号 **/
	private String cust_no;
	
	/** 币种名称 **/
	private String cur_name;
	
	/** 系统时间 **/
	private String system_date;
	
	/** 转资金额 **/
	private Double actual_fund;
	
	/**
	 * Like actual_fund, this boxed Double has no initialiser and stays null until its setter runs.
	 */
	private Double unwinding_fund;

	public double getAcctBalance() {
		return acctBalance;
	}

	/**
	 * Returns null when setActual_fund was never called or was given null. Assigning the result to
	 * a primitive double then throws NullPointerException through auto-unboxing.
	 */
	public Double getActual_fund() {
		return actual_fund;
	}

	public double getAdjust() {
		return adjust;
	}

	public double getAvlFund() {
		return avlFund;
	}

	public double getAvlRcpt() {
		return avlRcpt;
	}

	public double getBalance() {
		return balance;
	}

	public double getCurBalance() {
		return curBalance;
	}

	public String getCur_name() {
		return cur_name;
	}

	public String getCust_no() {
		return cust_no;
	}

	public double getDaichuzijin() {
		return daichuzijin;
	}

	public double getDaikuan() {
		return daikuan;
	}

	public double getFinancing() {
		return financing;
	}

	public double getFrzCsgFund() {
		return frzCsgFund;
	}

	public double getFrzOrdFund() {
		return frzOrdFund;
	}

	public double getFrzRiskFund() {
		return frzRiskFund;
	}

	public double getFunddynamic() {
		return funddynamic;
	}

	public double getFundstatic() {
		return fundstatic;
	}

	public double getMaxCanOut() {
		return maxCanOut;
	}

	public double getOccpDeposit() {
		return occpDeposit;
	}

	public double getOriginBalance() {
		return originBalance;
	}

	/**
	 * Returned as stored. The risk degree is not recomputed here from totalRight, occpDeposit or
	 * any other field, so it matches them only if the source set them together.
	 */
	public double getRiskDegree() {
		return riskDegree;
	}

	public String getSystem_date() {
		return system_date;
	}

	public double getTodayCnyBalance() {
		return todayCnyBalance;
	}

	public double getTodayInFund() {
		return todayInFund;
	}

	public double getTodayInOutFund() {
		return todayInOutFund;
	}

	public double getTodayOrgFee() {
		return todayOrgFee;
	}

	public double getTodayOutFund() {
		return todayOutFund;
	}

	public double getTodayPoundary() {
		return todayPoundary;
	}

	public double getTotalRight() {
		return totalRight;
	}

	/**
	 * Follows the same null rule as getActual_fund: an unset value returns null and throws
	 * NullPointerException when unboxed.
	 */
	public Double getUnwinding_fund() {
		return unwinding_fund;
	}

	public void setAcctBalance(double acctBalance) {
		this.acctBalance = acctBalance;
	}

	public void setActual_fund(Double actual_fund) {
		this.actual_fund = actual_fund;
	}

	public void setAdjust(double adjust) {
		this.adjust = adjust;
	}

	public void setAvlFund(double avlFund) {
		this.avlFund = avlFund;
	}

	public void setAvlRcpt(double avlRcpt) {
		this.avlRcpt = avlRcpt;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCurBalance(double curBalance) {
		this.curBalance = curBalance;
	}

	public void setCur_name(String cur_name) {
		this.cur_name = cur_name;
	}

	public void setCust_no(String cust_no) {
		this.cust_no = cust_no;
	}

	public void setDaichuzijin(double daichuzijin) {
		this.daichuzijin = daichuzijin;
	}

	public void setDaikuan(double daikuan) {
		this.daikuan = daikuan;
	}

	public void setFinancing(double financing) {
		this.financing = financing;
	}

	public void setFrzCsgFund(double frzCsgFund) {
		this.frzCsgFund = frzCsgFund;
	}

	public void setFrzOrdFund(double frzOrdFund) {
		this.frzOrdFund = frzOrdFund;
	}

	public void setFrzRiskFund(double frzRiskFund) {
		this.frzRiskFund = frzRiskFund;
	}

	public void setFunddynamic(double funddynamic) {
		this.funddynamic = funddynamic;
	}

	public void setFundstatic(double fundstatic) {
		this.fundstatic = fundstatic;
	}

	public void setMaxCanOut(double maxCanOut) {
		this.maxCanOut = maxCanOut;
	}

	public void setOccpDeposit(double occpDeposit) {
		this.occpDeposit = occpDeposit;
	}

	public void setOriginBalance(double originBalance) {
		this.originBalance = originBalance;
	}

	public void setRiskDegree(double riskDegree) {
		this.riskDegree = riskDegree;
	}

	public void setSystem_date(String system_date) {
		this.system_date = system_date;
	}

	public void setTodayCnyBalance(double todayCnyBalance) {
		this.todayCnyBalance = todayCnyBalance;
	}

	public void setTodayInFund(double todayInFund) {
		this.todayInFund = todayInFund;
	}

	public void setTodayInOutFund(double todayInOutFund) {
		this.todayInOutFund = todayInOutFund;
	}

	public void setTodayOrgFee(double todayOrgFee) {
		this.todayOrgFee = todayOrgFee;
	}

	public void setTodayOutFund(double todayOutFund) {
		this.todayOutFund = todayOutFund;
	}

	public void setTodayPoundary(double todayPoundary) {
		this.todayPoundary = todayPoundary;
	}

	public void setTotalRight(double totalRight) {
		this.totalRight = totalRight;
	}

	public void setUnwinding_fund(Double unwinding_fund) {
		this.unwinding_fund = unwinding_fund;
	}

	@Override
	public String toString() {
		// String concatenation formats each double with Double.toString, so 1500.5 prints as
		// 1500.5 but 12345678.0 prints as 1.2345678E7, and unset boxed fields print as null. The
		// output leaves out cust_no and cur_name, the six undocumented doubles, other_dj and
		// todayOrgFee.
		return "FutureTradeFund [avlFund=" + avlFund + ", occpDeposit="
				+ occpDeposit + ", frzOrdFund=" + frzOrdFund
				+ ", frzRiskFund=" + frzRiskFund + ", frzCsgFund=" + frzCsgFund
				+ ", acctBalance=" + acctBalance + ", avlRcpt=" + avlRcpt
				+ ", todayPoundary=" + todayPoundary + ", todayInOutFund="
				+ todayInOutFund + ", todayInFund=" + todayInFund
				+ ", todayOutFund=" + todayOutFund + ", totalRight="
				+ totalRight + ", todayCnyBalance=" + todayCnyBalance
				+ ", riskDegree=" + riskDegree + ", curBalance=" + curBalance
				+ ", maxCanOut=" + maxCanOut + ", originBalance="
				+ originBalance + ", balance=" + balance + ", system_date="
				+ system_date + ", actual_fund=" + actual_fund
				+ ", unwinding_fund=" + unwinding_fund + "]";
	}

	
}
