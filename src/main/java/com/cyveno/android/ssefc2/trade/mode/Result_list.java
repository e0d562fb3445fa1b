/*
 * Holds one result row as public strings: settlement day, contract number, quantities, interest
 * settings, a summary type and a remark. The constructor sets all of them at once and toString
 * prints them.
 */
package com.cyveno.android.ssefc2.trade.mode;

public class Result_list {

	public String settle_day;//结算日
	public String contract_no;//合约编号
	public String qtt_buy;//买入数量（最大可买数量）
	public String qtt_sell;//最大可卖
	public String subs_qtt;//申报数量（委托）
	public String replace_qtt;//成交数量
	public String delay_rate_flag;//增收息标志
	public String delay_rate;//收息利率
	public String delay_max;//最大收息值
	public String receive_type;//汇总类别
	public String remark;//备注
	
	/**
	 * Arguments are assigned by position in declaration order, so callers must pass all eleven
	 * strings in that order; nothing is checked or defaulted.
	 */
	public Result_list(String settle_day, String contract_no, String qtt_buy,
			String qtt_sell, String subs_qtt, String replace_qtt,
			String delay_rate_flag, String delay_rate, String delay_max,
			String receive_type, String remark) {
		super();
		this.settle_day = settle_day;
		this.contract_no = contract_no;
		this.qtt_buy = qtt_buy;
		this.qtt_sell = qtt_sell;
		this.subs_qtt = subs_qtt;
		this.replace_qtt = replace_qtt;
		this.delay_rate_flag = delay_rate_flag;
		this.delay_rate = delay_rate;
		this.delay_max = delay_max;
		this.receive_type = receive_type;
		this.remark = remark;
	}
	/**
	 * Prints every field by name, with nulls shown as the text null.
	 */
	@Override
	public String toString() {
		return "Result_list [settle_day=" + settle_day + ", contract_no="
				+ contract_no + ", qtt_buy=" + qtt_buy + ", qtt_sell="
				+ qtt_sell + ", subs_qtt=" + subs_qtt + ", replace_qtt="
				+ replace_qtt + ", delay_rate_flag=" + delay_rate_flag
				+ ", delay_rate=" + delay_rate + ", delay_max=" + delay_max
				+ ", receive_type=" + receive_type + ", remark=" + remark
				+ "]";
	}
	
	
	
	
}
