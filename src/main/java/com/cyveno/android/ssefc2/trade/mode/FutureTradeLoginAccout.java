/*
 * Adds an account profile to FutureMessage: member number and name, customer id, trade role,
 * contact and sales details, bank account and account name, signing status and password check
 * type. Every field is a private String that stays null until its setter runs. Each setter stores
 * its argument without trimming or validation.
 */
package com.cyveno.android.ssefc2.trade.mode;

import com.cyveno.android.ssefc2.trade.agent.FutureMessage;

/**
 * 期货交易登录请求
 */
public class FutureTradeLoginAccout extends FutureMessage {

	/** 会员号 **/
	private String associator_no;

	/** 会员全称 **/
	private String associator_fullname;

	/** 客户号 **/
	private String cust_id;

	/** 交易角色 **/
	private String trade_role;

	/** 联系人 **/
	private String contacter;

	/** 联系地址 **/
	private String contacter_addr;

	/** 邮政编码 **/
	private String postcode;

	/** 联系电话 **/
	private String telephone;

	/** 是否邮寄增值服务发票 **/
	private String is_mailing_invoices;

	/** 签约状态 **/
	private String sign_status;

	/** 销售人员姓名 **/
	private String sales_name;

	/** 销售人员电话 **/
	private String sales_telphone;

	/** 定金变动方式 **/
	private String compare_type;

	/** 资金账号 **/
	private String bank_account;

	private String bank_name;

	/** 账户名称 **/
	private String acct_name;

	/**
	 * acct_contract has no Javadoc and, like every field here, is read and written only through
	 * its accessor pair.
	 */
	private String acct_contract;

	/** 密码验证方式 **/
	private String password_type;

	/**
	 * Getters return the stored value, so a field that was never set comes back null. Check for
	 * null before calling String methods on the result.
	 */
	public String getAcct_contract() {
		return acct_contract;
	}

	public String getAcct_name() {
		return acct_name;
	}

	public String getAssociator_fullname() {
		return associator_fullname;
	}

	public String getAssociator_no() {
		return associator_no;
	}

	/**
	 * The bank account is held and returned as plain text, and nothing here masks or formats it.
	 */
	public String getBank_account() {
		return bank_account;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getCompare_type() {
		return compare_type;
	}

	public String getContacter() {
		return contacter;
	}

	public String getContacter_addr() {
		return contacter_addr;
	}

	public String getCust_id() {
		return cust_id;
	}

	public String getIs_mailing_invoices() {
		return is_mailing_invoices;
	}

	/**
	 * Returns the password check type as stored, and no code here compares it against known
	 * values.
	 */
	public String getPassword_type() {
		return password_type;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getSales_name() {
		return sales_name;
	}

	public String getSales_telphone() {
		return sales_telphone;
	}

	public String getSign_status() {
		return sign_status;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getTrade_role() {
		return trade_role;
	}

	/**
	 * Setters overwrite the field with whatever is passed, including null and empty text.
	 */
	public void setAcct_contract(String acct_contract) {
		this.acct_contract = acct_contract;
	}

	public void setAcct_name(String acct_name) {
		this.acct_name = acct_name;
	}

	public void setAssociator_fullname(String associator_fullname) {
		this.associator_fullname = associator_fullname;
	}

	public void setAssociator_no(String associator_no) {
		this.associator_no = associator_no;
	}

	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setCompare_type(String compare_type) {
		this.compare_type = compare_type;
	}

	public void setContacter(String contacter) {
		this.contacter = contacter;
	}

	public void setContacter_addr(String contacter_addr) {
		this.contacter_addr = contacter_addr;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}

	public void setIs_mailing_invoices(String is_mailing_invoices) {
		this.is_mailing_invoices = is_mailing_invoices;
	}

	public void setPassword_type(String password_type) {
		this.password_type = password_type;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setSales_name(String sales_name) {
		this.sales_name = sales_name;
	}

	public void setSales_telphone(String sales_telphone) {
		this.sales_telphone = sales_telphone;
	}

	/**
	 * sign_status is stored as text with no codes defined in this class, so callers must know
	 * which values the source sends.
	 */
	public void setSign_status(String sign_status) {
		this.sign_status = sign_status;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTrade_role(String trade_role) {
		this.trade_role = trade_role;
	}

}
