/*
 * Describes one warehouse receipt: its number, goods and contract identifiers, a set of double
 * quantity fields and an in-storage date. The only constructor fills all fifteen fields at once.
 * After that the fields can be read or changed directly, since they are public, or through the
 * getters and setters, which touch the same fields. toString prints every value for logging.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 *  
 *  描述:期货交易 仓单
 *
 */
public class FutureTradeReceipts {
	/**
	 * Arguments are positional and nine doubles come in a row, so swapping two quantities still
	 * compiles; their order matches the field order below. No argument is checked, so null strings
	 * and negative quantities are stored as given.
	 */
	public FutureTradeReceipts(String rcpt_no, String goods_id,
			String goods_name, String contract_id, String contract_no,
			double trans_cft, double rcpt_qtt, double avlb_qtt,
			double frz_qtt, double csg_qtt, double frz_csg_qtt,
			double frz_Risk_Qtt, double loan_Qtt, double cancel_Qtt,
			String in_storage_date) {
		// The explicit super() runs only Object's constructor, since the class extends nothing
		// else.
		super();
		this.rcpt_no = rcpt_no;
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.contract_id = contract_id;
		this.contract_no = contract_no;
		this.trans_cft = trans_cft;
		this.rcpt_qtt = rcpt_qtt;
		this.avlb_qtt = avlb_qtt;
		this.frz_qtt = frz_qtt;
		this.csg_qtt = csg_qtt;
		this.frz_csg_qtt = frz_csg_qtt;
		// These three fields start with a capital letter, so the parameters do not shadow them and
		// this. is not needed.
		Frz_Risk_Qtt = frz_Risk_Qtt;
		Loan_Qtt = loan_Qtt;
		Cancel_Qtt = cancel_Qtt;
		this.in_storage_date = in_storage_date;
	}

	/**
	 * Because the fields are public, outside code can skip the setters; since the setters only
	 * assign, both paths have the same effect.
	 */
	public String rcpt_no;
	public String goods_id;
	public String goods_name;
	public String contract_id;
	public String contract_no;
	public double trans_cft;
	/**
	 * 仓单数量
	 */
	public double rcpt_qtt;
	public double avlb_qtt;
	public double frz_qtt;
	/**
	 * 仓单质押数量
	 */
	public double csg_qtt;
	public double frz_csg_qtt;
	/**
	 * 仓单冻结风险数量
	 */
	public double Frz_Risk_Qtt;
	/**
	 * 仓单解押数量
	 */
	public double Loan_Qtt;
	/**
	 * 仓单冻结注销数量
	 */
	public double Cancel_Qtt;
	/**
	 * Kept as the text passed in; no date parsing or format check happens here.
	 */
	public String in_storage_date;

	public double getAvlb_qtt() {
		return avlb_qtt;
	}

	public double getCancel_Qtt() {
		return Cancel_Qtt;
	}

	public String getContract_id() {
		return contract_id;
	}

	public String getContract_no() {
		return contract_no;
	}

	public double getCsg_qtt() {
		return csg_qtt;
	}

	public double getFrz_Risk_Qtt() {
		return Frz_Risk_Qtt;
	}

	public double getFrz_csg_qtt() {
		return frz_csg_qtt;
	}

	public double getFrz_qtt() {
		return frz_qtt;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getIn_storage_date() {
		return in_storage_date;
	}

	public double getLoan_Qtt() {
		return Loan_Qtt;
	}

	public String getRcpt_no() {
		return rcpt_no;
	}

	public double getRcpt_qtt() {
		return rcpt_qtt;
	}

	public double getTrans_cft() {
		return trans_cft;
	}

	public void setAvlb_qtt(double avlb_qtt) {
		this.avlb_qtt = avlb_qtt;
	}

	public void setCancel_Qtt(double cancel_Qtt) {
		Cancel_Qtt = cancel_Qtt;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public void setContract_no(String contract_no) {
		this.contract_no = contract_no;
	}

	public void setCsg_qtt(double csg_qtt) {
		this.csg_qtt = csg_qtt;
	}

	public void setFrz_Risk_Qtt(double frz_Risk_Qtt) {
		Frz_Risk_Qtt = frz_Risk_Qtt;
	}

	public void setFrz_csg_qtt(double frz_csg_qtt) {
		this.frz_csg_qtt = frz_csg_qtt;
	}

	public void setFrz_qtt(double frz_qtt) {
		this.frz_qtt = frz_qtt;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setIn_storage_date(String in_storage_date) {
		this.in_storage_date = in_storage_date;
	}

	public void setLoan_Qtt(double loan_Qtt) {
		Loan_Qtt = loan_Qtt;
	}

	public void setRcpt_no(String rcpt_no) {
		this.rcpt_no = rcpt_no;
	}

	public void setRcpt_qtt(double rcpt_qtt) {
		this.rcpt_qtt = rcpt_qtt;
	}

	public void setTrans_cft(double trans_cft) {
		this.trans_cft = trans_cft;
	}

	/**
	 * Reads the fields directly, so changes made through public access or through setters both
	 * appear; a null string prints as null rather than failing.
	 */
	@Override
	public String toString() {
		return "FutureTradeReceipts [rcpt_no=" + rcpt_no + ", goods_id="
				+ goods_id + ", goods_name=" + goods_name + ", contract_id="
				+ contract_id + ", contract_no=" + contract_no + ", trans_cft="
				+ trans_cft + ", rcpt_qtt=" + rcpt_qtt + ", avlb_qtt="
				+ avlb_qtt + ", frz_qtt=" + frz_qtt + ", csg_qtt=" + csg_qtt
				+ ", frz_csg_qtt=" + frz_csg_qtt + ", Frz_Risk_Qtt="
				+ Frz_Risk_Qtt + ", Loan_Qtt=" + Loan_Qtt + ", Cancel_Qtt="
				+ Cancel_Qtt + ", in_storage_date=" + in_storage_date + "]";
	}

}
