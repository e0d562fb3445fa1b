/*
 * Carries one settlement-declaration match record as fifteen public String fields, set once by a
 * constructor whose parameters follow the field order. Nothing is validated or parsed, so null or
 * malformed values pass straight through, and toString lists every field in that same order.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * 交收申报匹配情况
 */
public class TradeJSmatchEntity {
/*	  	"match_id"         	// 匹配编号
	  	"match_no"
	  	"trade_day"       	// 交易日期
	  	"cust_no"        	// 会员号
	  	"cust_name"     	// 会员名称
	  	"contract_id"    	// 挂牌编号
	  	"contract_no"           	// 挂牌代号
	  	"buyorsell"              	// 买卖标识
	  	"csg_price"       	// 成交价格
	  	"agio_fee"					// 升贴水费
	  	"csg_qtt"					// 交收数量
	  	"payment"			// 货款
	  	"is_invoice"				// 发票标识(Y/N)
	  	"invoice_name"				// 发票抬头
	  	"status"					// 状态
	  	 */

	  	public String match_id;//编号
	  	/**
	  	 * This field and those below carry no inline note; the block comment above names each key
	  	 * in the same sequence.
	  	 */
	  	public String match_no;
    	public String trade_day;//日期
    	public String cust_no;
    	public String cust_name;
    	public String contract_id;
    	public String contract_no;
    	public String buyorsell;
    	public String csg_price;
    	public String agio_fee;
    	public String csg_qtt;
    	public String payment;
    	/**
    	 * The block comment expects Y or N, but any string is stored as given.
    	 */
    	public String is_invoice;
    	public String invoice_name;
    	public String status;
    	
		/**
		 * Fifteen positional String parameters of one type mean a swapped pair still compiles, so
		 * callers must follow this exact order.
		 */
		public TradeJSmatchEntity(String match_id, String match_no, String trade_day,
				String cust_no, String cust_name, String contract_id,
				String contract_no, String buyorsell, String csg_price,
				String agio_fee, String csg_qtt, String payment,
				String is_invoice, String invoice_name, String status) {
			super();
			this.match_id = match_id;
			this.match_no = match_no;
			this.trade_day = trade_day;
			this.cust_no = cust_no;
			this.cust_name = cust_name;
			this.contract_id = contract_id;
			this.contract_no = contract_no;
			this.buyorsell = buyorsell;
			this.csg_price = csg_price;
			this.agio_fee = agio_fee;
			this.csg_qtt = csg_qtt;
			this.payment = payment;
			this.is_invoice = is_invoice;
			this.invoice_name = invoice_name;
			this.status = status;
		}

		@Override
		public String toString() {
			return "TradeJSmatchEntity [match_id=" + match_id + ", match_no="
					+ match_no + ", trade_day=" + trade_day + ", cust_no="
					+ cust_no + ", cust_name=" + cust_name + ", contract_id="
					+ contract_id + ", contract_no=" + contract_no
					+ ", buyorsell=" + buyorsell + ", csg_price=" + csg_price
					+ ", agio_fee=" + agio_fee + ", csg_qtt=" + csg_qtt
					+ ", payment=" + payment + ", is_invoice=" + is_invoice
					+ ", invoice_name=" + invoice_name + ", status=" + status
					+ "]";
		}
    	
}
