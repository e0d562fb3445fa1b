package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import java.util.Vector;

/**
 * Parses "><"-delimited message bodies into FutureTradeXianHuo records; each field ends at the
 * next "><", so the last field of the last record must still be followed by one.
 */
public class FutureMessageParser {
	/**定义消息分隔符的长度*/
	private static final int LEN_MSG_DELIMIT = "><".length();
	
	/**--现货标准仓单赎回*/
	public static Vector<FutureTradeXianHuo> parseFutureTradeXHBZRedeemMsgBody(final FutureMessageHeader msgHeader, final String msgBody) throws IntegrationException{
		System.out.println("---------XianHuoRedeemApply-------:" + msgBody);
		Vector<FutureTradeXianHuo> vector_list = new Vector<FutureTradeXianHuo>();     //3<fc_transaction_id>xxx  ><anl_contract_id>xxx								
		// When getChild_index() is not 1, records are appended to the shared list held by
		// FutureTradeData instead of a fresh one, so later pages of a reply add to earlier ones.
		if(msgHeader.getChild_index() != 1) {
			vector_list = FutureTradeData.getFutureTradeDataInstance().getFutureTradeXianHuoList();
		}
		int m = 0;
		// Zero or a negative getListNum() reads nothing and returns the list untouched.
		for(int t = 0; t < msgHeader.getListNum(); t++) {
			FutureTradeXianHuo futureXianhuo = new FutureTradeXianHuo();		
			
			//first field is fc_transaction_id
			int i, j;
			// m is the start of the current field; indexOf from m finds the delimiter ending it,
			// and the field is the text between them, possibly empty.
			i = msgBody.indexOf("><", m);               //i----'>
			if (i == -1) {
				throw new IntegrationException();
			}
			
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingId(msgBody.substring(m, i));
			//next field is anl_contract_id
			j = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><", j);       //i----'>
			if (i == -1) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(j, i));
			// Called for its effect only, since the return value is dropped; keep it ahead of
			// setContractId so the order of calls stays the same.
			TradeFinanceHelper.getTrans_Cft(msgBody.substring(j, i));
			futureXianhuo.setContractId( msgBody.substring(j, i));
			//1
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setContractNo(msgBody.substring(m, i));
			//2
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsClassName(msgBody.substring(m, i));
			//3
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsName(msgBody.substring(m, i));
			//4
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setWareHouseName(msgBody.substring(m, i));
			//5
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingQtt(msgBody.substring(m, i));
			//6
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setLeftQtt(msgBody.substring(m, i));
			//7
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRedeemQtt(msgBody.substring(m, i));
			//8
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsAmt(msgBody.substring(m, i));
			//9
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingAmt(msgBody.substring(m, i));
			//10
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingRate(msgBody.substring(m, i));
			//11
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsSettlePrice(msgBody.substring(m, i));
			//12
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setPoundage(msgBody.substring(m, i));
			//13
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRiskDeposit(msgBody.substring(m, i));
			//14
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setXianHuoStatus(msgBody.substring(m, i));
			//15
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setApplyTime(msgBody.substring(m, i));
			//16
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRedeemTime(msgBody.substring(m, i));
			// Moves m past the delimiter of the final field so the next record starts on its first
			// field.
			m = i + LEN_MSG_DELIMIT;
			vector_list.add(futureXianhuo);
		}
		return vector_list; 
	}
	/**--现货标准仓单解除委托*/
	public static Vector<FutureTradeXianHuo> parseFutureTradeXHBZUnwindingMsgBody(final FutureMessageHeader msgHeader, final String msgBody) throws IntegrationException{
		int i, j;
		System.out.println("---------XianHuoUnwinding-------:" + msgBody);
		Vector<FutureTradeXianHuo> vector_list = new Vector<FutureTradeXianHuo>();     //3<fc_transaction_id>xxx  ><anl_contract_id>xxx								
		// Same paging rule as the redeem parser: only child index 1 starts a new list.
		if(msgHeader.getChild_index() != 1) {
			vector_list = FutureTradeData.getFutureTradeDataInstance().getFutureTradeXianHuoList();
		}
		int m = 0;
		for(int t = 0; t < msgHeader.getListNum(); t++) {
			FutureTradeXianHuo futureXianhuo = new FutureTradeXianHuo();		
			// Field positions are fixed, so inserting or removing a field on the sender side
			// shifts every later setter.
			i = msgBody.indexOf("><", m);               //i----'>
			if (i == -1) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingId(msgBody.substring(m, i));
			//next field is anl_contract_id
			j = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><", j);       //i----'>
			if (i == -1) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(j, i));
			TradeFinanceHelper.getTrans_Cft(msgBody.substring(j, i));
			futureXianhuo.setContractId( msgBody.substring(j, i));
			//1
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setContractNo(msgBody.substring(m, i));
			//2
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsClassName(msgBody.substring(m, i));
			//3
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsName(msgBody.substring(m, i));
			//4
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setWareHouseName(msgBody.substring(m, i));
			//5
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingQtt(msgBody.substring(m, i));
			//6
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsAmt(msgBody.substring(m, i));
			//8
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingAmt(msgBody.substring(m, i));
			//9
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingRate(msgBody.substring(m, i));
			//10
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsSettlePrice(msgBody.substring(m, i));
			//11
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setPoundage(msgBody.substring(m, i));
			//12
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRiskDeposit(msgBody.substring(m, i));
			//13
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setXianHuoStatus(msgBody.substring(m, i));
			//14
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setApplyTime(msgBody.substring(m, i));
			// Leaves m at the start of the next record; nothing checks that the body ends after
			// the last record.
			m = i + LEN_MSG_DELIMIT;
			vector_list.add(futureXianhuo);
		}
		return vector_list; 
	}
	/**--现货标准仓单解除委托查询*/
	public static Vector<FutureTradeXianHuo> parseFutureTradeXHBZUnwindingQueryMsgBody(final FutureMessageHeader msgHeader, final String msgBody) throws IntegrationException{
		int i, j;
		System.out.println("---------XianHuoUnwindingQuery-------:" + msgBody);
		Vector<FutureTradeXianHuo> vector_list = new Vector<FutureTradeXianHuo>();     //3<fc_transaction_id>xxx  ><anl_contract_id>xxx								
		// Same paging rule: only child index 1 starts a new list.
		if(msgHeader.getChild_index() != 1) {
			vector_list = FutureTradeData.getFutureTradeDataInstance().getFutureTradeXianHuoList();
		}
		int m = 0;
		for(int t = 0; t < msgHeader.getListNum(); t++) {
			FutureTradeXianHuo futureXianhuo = new FutureTradeXianHuo();		
			i = msgBody.indexOf("><", m);               //i----'>
			if (i == -1) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingId(msgBody.substring(m, i));
			//next field is anl_contract_id
			j = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><", j);       //i----'>
			if (i == -1) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(j, i));
			TradeFinanceHelper.getTrans_Cft(msgBody.substring(j, i));
			futureXianhuo.setContractId( msgBody.substring(j, i));
			//1
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setContractNo(msgBody.substring(m, i));
			//2
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			// This field is read only to advance past it; nothing is stored.
			System.out.println(msgBody.substring(m, i));
			//3
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsClassName(msgBody.substring(m, i));
			//4
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			// Skipped field, kept only to stay aligned with the next one.
			System.out.println(msgBody.substring(m, i));
			//5
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsName(msgBody.substring(m, i));
			//6
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){
				throw new IntegrationException();
			}
			// Skipped field; removing this step would put the warehouse name into the wrong
			// setter.
			System.out.println(msgBody.substring(m, i));
			//7
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setWareHouseName(msgBody.substring(m, i));
			//8
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingQtt(msgBody.substring(m, i));
			//9
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == -1){
				throw new IntegrationException();
			}
			// This one and the next field are skipped before the goods amount.
			System.out.println(msgBody.substring(m, i));
			//10
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//11
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsAmt(msgBody.substring(m, i));
			//12
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingAmt(msgBody.substring(m, i));
			//13
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingRate(msgBody.substring(m, i));
			//14
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsSettlePrice(msgBody.substring(m, i));
			//15
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setPoundage(msgBody.substring(m, i));
			//16
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRiskDeposit(msgBody.substring(m, i));
			//17
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setXianHuoStatus(msgBody.substring(m, i));
			//18
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setApplyTime(msgBody.substring(m, i));
			//19
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			// The fields from here to the end of the record are logged and skipped, but each still
			// needs its delimiter or the parse throws.
			System.out.println(msgBody.substring(m, i));
			//20
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//21
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//22
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//23
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == -1){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			// Advances past the final delimiter so the next record starts cleanly.
			m = i + LEN_MSG_DELIMIT;
			vector_list.add(futureXianhuo);
		}
		return vector_list; 
	}

}
