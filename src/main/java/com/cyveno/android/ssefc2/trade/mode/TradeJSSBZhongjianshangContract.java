/*
 * Holds one listing row shaped like the JSON sample below, with every value, numeric ones
 * included, kept as a String. The constructor copies its seven arguments into public fields and
 * toString prints them in that order. Nothing parses or checks them.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * {
"contract_id":"200374936", //挂牌编号
"contract_no":"F2", //挂牌代号
"buyorsell":"B", //买卖标识
"settle_price":130.0, //挂牌价格
"buy_qtt":75,  //有效购买数量（该条信息提供的购买部分数量，多条信息时会提供多条购买数量信息）
"sell_qtt":50,  //有效转让数量（挂牌的在一个交易日内的总转让量）
"replace_qtt":0  //可替代数量
},
{"contract_id":"200374943","contract_no":"F2","buyorsell":"B","settle_price":135.0,"buy_qtt":8,"sell_qtt":0,"replace_qtt":0}
 */
public class TradeJSSBZhongjianshangContract {
	public String contract_id;
	public String contract_no;
	public String buyorsell;
	/**
	 * Kept as text, so the sample price 130.0 stays "130.0"; any code that compares or sums prices
	 * must parse it first and handle null or malformed input itself.
	 */
	public String settle_price;
	public String buy_qtt;
	public String sell_qtt;
	public String replace_qtt;
	public TradeJSSBZhongjianshangContract(String contract_id,
			String contract_no, String buyorsell, String settle_price,
			String buy_qtt, String sell_qtt, String replace_qtt) {
		super();
		this.contract_id = contract_id;
		this.contract_no = contract_no;
		this.buyorsell = buyorsell;
		this.settle_price = settle_price;
		this.buy_qtt = buy_qtt;
		this.sell_qtt = sell_qtt;
		this.replace_qtt = replace_qtt;
	}
	@Override
	public String toString() {
		return "TradeJSSBZhongjianshangContract [contract_id=" + contract_id
				+ ", contract_no=" + contract_no + ", buyorsell=" + buyorsell
				+ ", settle_price=" + settle_price + ", buy_qtt=" + buy_qtt
				+ ", sell_qtt=" + sell_qtt + ", replace_qtt=" + replace_qtt
				+ "]";
	}
}
