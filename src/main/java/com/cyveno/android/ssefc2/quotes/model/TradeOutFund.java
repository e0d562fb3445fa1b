/*
 * Holds fourteen String fields of a fund record. Getters and setters pass them in and out
 * unchanged and parse nothing, so the amount, dates and times stay text and are never checked
 * here.
 */
package com.cyveno.android.ssefc2.quotes.model;

public class TradeOutFund {

	private String inout_seq;
	private String cust_no;
	private String inorout;
	private String amount;
	private String pay_way;
	private String bank_id;
	private String bank_name;
	private String bank_account;
	private String payment_no;
	/**
	 * Oper_name and Auth_name begin with a capital letter, unlike the other fields and unlike
	 * their setter parameters. Renaming them means also updating toString, which prints these
	 * exact spellings.
	 */
	private String Oper_name;
	private String oper_time;
	private String Auth_name;
	private String auth_date;
	private String status;

	public String getAmount() {
		return amount;
	}

	public String getAuth_date() {
		return auth_date;
	}

	public String getAuth_name() {
		return Auth_name;
	}

	public String getBank_account() {
		return bank_account;
	}

	public String getBank_id() {
		return bank_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getCust_no() {
		return cust_no;
	}

	public String getInorout() {
		return inorout;
	}

	public String getInout_seq() {
		return inout_seq;
	}

	public String getOper_name() {
		return Oper_name;
	}

	public String getOper_time() {
		return oper_time;
	}

	public String getPay_way() {
		return pay_way;
	}

	public String getPayment_no() {
		return payment_no;
	}

	public String getStatus() {
		return status;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAuth_date(String auth_date) {
		this.auth_date = auth_date;
	}

	public void setAuth_name(String auth_name) {
		this.Auth_name = auth_name;
	}

	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setCust_no(String cust_no) {
		this.cust_no = cust_no;
	}

	public void setInorout(String inorout) {
		this.inorout = inorout;
	}

	public void setInout_seq(String inout_seq) {
		this.inout_seq = inout_seq;
	}

	public void setOper_name(String oper_name) {
		this.Oper_name = oper_name;
	}

	public void setOper_time(String oper_time) {
		this.oper_time = oper_time;
	}

	public void setPay_way(String pay_way) {
		this.pay_way = pay_way;
	}

	public void setPayment_no(String payment_no) {
		this.payment_no = payment_no;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Prints every field as name=value, in declaration order, inside "TradeOutFund [...]". Unset
	 * fields print as null, so a new object's output begins "TradeOutFund [inout_seq=null,
	 * cust_no=null".
	 */
	@Override
	public String toString() {
		return "TradeOutFund [inout_seq=" + inout_seq + ", cust_no=" + cust_no
				+ ", inorout=" + inorout + ", amount=" + amount + ", pay_way="
				+ pay_way + ", bank_id=" + bank_id + ", bank_name=" + bank_name
				+ ", bank_account=" + bank_account + ", payment_no="
				+ payment_no + ", Oper_name=" + Oper_name + ", oper_time="
				+ oper_time + ", Auth_name=" + Auth_name + ", auth_date="
				+ auth_date + ", status=" + status + "]";
	}
}
