package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;
import java.util.Vector;

public class FutureMessageParser {
	/**
	 * This is the width of the "><" separator (2). For "A><B><", field A ends at index 1, so the
	 * next field starts at 1 + 2 = 3.
	 */
	private final static int LEN_MSG_DELIMIT = "><".length(); 

	/**
	 * This parses the body of the outstanding-settlement (未交收) query response into TradeWeiJS
	 * rows. Fields are separated by "><", and records follow one another with no separator of
	 * their own.
	 */
	public static Vector<TradeWeiJS> parseFutureTradeWeiJsMsgBody(FutureMessageHeader header,String msgBody)throws IntegrationException{
		System.out.println("解析未交收查询返回数据包  "+msgBody);
		int k=0;
		Vector<TradeWeiJS> vector = new Vector<TradeWeiJS>();
		// The body gets a trailing "><" so the last field of the last record has a terminator like
		// every other field. Without it, that final indexOf would return -1 and a well-formed body
		// would throw.
		String msg=msgBody+"><";
		int offset=0;
		
		int end=0;
		// Any child_index other than 1 marks a continuation packet. Its records are appended to
		// the list already held by FutureTradeData, so rows from several packets pile up in one
		// list. Child 1 starts a new Vector, and this method does not store that Vector in
		// FutureTradeData.
		if(header.getChild_index()!=1){
			vector=FutureTradeData.getFutureTradeDataInstance().getFutureTradeWeiJSList();
		}
		// Each record is exactly 26 fields, read in a fixed order, and header.getListNum() says
		// how many records to read. If any field lacks its "><" terminator, IntegrationException
		// is thrown. On a continuation packet, the records added before the failure stay in the
		// shared list.
		while(k<header.getListNum()){
			TradeWeiJS weijs = new TradeWeiJS();
			
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			weijs.setContract_id(msg.substring(offset, end));//合同号
			// offset always moves past the separator just found, so each indexOf search starts at
			// the first character of the next field.
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询1="+msg.substring(offset, end));
			weijs.setContract_no(msg.substring(offset, end));//合同编号
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询2="+msg.substring(offset, end));
			weijs.setClient_no(msg.substring(offset, end));//客户代码 
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询2="+msg.substring(offset, end));
			weijs.setBuyorsell(msg.substring(offset, end));//买卖方向
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String dpst_subs=msg.substring(offset, end);//卖持保证金
			// An empty amount or quantity field is stored as "0" rather than "". This zero
			// substitution applies to every field from here to the end of the record. The first
			// four fields (ids, client code and direction) are kept exactly as sent, even when
			// empty.
			if(dpst_subs.equals("")){
				weijs.setDpst_subs("0");
			}else{
				weijs.setDpst_subs(dpst_subs);
			}
			offset=end+LEN_MSG_DELIMIT;			
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String amt=msg.substring(offset, end);//卖持金额 
			if(amt.equals("")){
				weijs.setDpst_amt("0");
			}else{
				weijs.setDpst_amt(amt);
			}
			offset=end+LEN_MSG_DELIMIT;		
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询买入保证金"+msg.substring(offset, end));
			final String subs=msg.substring(offset, end);//买入保证金
			if(subs.equals("")){
				weijs.setRcpt_subs("0");
			}else{
				weijs.setRcpt_subs(subs);
			}
			offset=end+LEN_MSG_DELIMIT;		
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String dpst_avg_price=msg.substring(offset, end);//卖持均价
			if(dpst_avg_price.equals("")){
				weijs.setDpst_avg_price("0");
			}else{
				weijs.setDpst_avg_price(dpst_avg_price);
			}
			offset=end+LEN_MSG_DELIMIT;		
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String rcpt_avg_price=msg.substring(offset, end);//买持均价
			if(rcpt_avg_price.equals("")){
				weijs.setRcpt_avg_price("0");
			}else{
				weijs.setRcpt_avg_price(rcpt_avg_price);
			}
			offset=end+LEN_MSG_DELIMIT;		
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String cnyable_qtt=msg.substring(offset, end);//卖持量
			if(cnyable_qtt.equals("")){
				weijs.setCnyable_qtt("0");
			}else{
				weijs.setCnyable_qtt(cnyable_qtt);
			}
			offset=end+LEN_MSG_DELIMIT;	
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String cnyable_qtt_today=msg.substring(offset, end);//当日卖持量
			if(cnyable_qtt_today.equals("")){
				weijs.setCnyable_qtt_today("0");
			}else{
				weijs.setCnyable_qtt_today(cnyable_qtt_today);
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询1="+msg.substring(offset, end));
			System.out.println(msg.substring(offset, end));
			final String rcpt_cnyable_qtt=msg.substring(offset, end);//买持量
			if(rcpt_cnyable_qtt.equals("")){
				weijs.setRcpt_cnyable_qtt("0");
			}else{
				weijs.setRcpt_cnyable_qtt(rcpt_cnyable_qtt);
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询1="+msg.substring(offset, end));
			System.out.println(msg.substring(offset, end));
			final String rcpt_cnyable_qtt_today=msg.substring(offset, end);//当日买持量
			if(rcpt_cnyable_qtt_today.equals("")){
				weijs.setRcpt_cnyable_qtt_today("0");
			}else{
				weijs.setRcpt_cnyable_qtt_today(rcpt_cnyable_qtt_today);			
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String initial_cost=msg.substring(offset, end);//赊购/成本总额
			if(initial_cost.equals("")){
				weijs.setInitial_cost("0");
			}else{
				weijs.setInitial_cost(initial_cost);	
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询1占用资金="+msg.substring(offset, end));
			System.out.println(msg.substring(offset, end));
			final String position_cost=msg.substring(offset, end);//部位占用资金/订单总额 
			if(position_cost.equals("")){
				weijs.setPosition_cost("0");
			}else{
				weijs.setPosition_cost(position_cost);	
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String dpst_position_avg_price=msg.substring(offset, end);//定金卖持仓均价
			if(dpst_position_avg_price.equals("")){
				weijs.setDpst_position_avg_price("0");
			}else{
				weijs.setDpst_position_avg_price(dpst_position_avg_price);	
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询 定金卖持仓均价"+msg.substring(offset, end));
			final String rctp_position_avg_price=msg.substring(offset, end);//定金买持仓均价 
			if(rctp_position_avg_price.equals("")){
				weijs.setRctp_position_avg_price("0");
			}else{
				weijs.setRctp_position_avg_price(rctp_position_avg_price);	
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询仓单持仓量"+msg.substring(offset, end));
			// Field position alone decides which setter receives a value; the text in the log line
			// has no effect on parsing. Inserting, removing or reordering a step shifts every
			// later field into the wrong setter.
			final String position_profit = msg.substring(offset, end);
			if(position_profit.equals("")){
				weijs.setPosition_profit("0");
			}else{
				weijs.setPosition_profit(position_profit);	
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询仓单可转量"+msg.substring(offset, end));
			final String mark_market_profit=msg.substring(offset, end);
			if(mark_market_profit.equals("")){
				weijs.setMark_market_profit("0");
			}else{
				weijs.setMark_market_profit(mark_market_profit);
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询仓单卖开仓均价"+msg.substring(offset, end));
			final String floating_profit=msg.substring(offset, end);
			if(floating_profit.equals("")){
				weijs.setFloating_profit("0");
			}else{
				weijs.setFloating_profit(floating_profit);	
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询仓单卖持仓均价"+msg.substring(offset, end));
			final String roe = msg.substring(offset, end);
			if(roe.equals("")){
				weijs.setROE("0");
			}else{
				weijs.setROE(roe);
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询卖出开仓价差"+msg.substring(offset, end));
			final String rcpt_qtt_r=msg.substring(offset, end);
			if(rcpt_qtt_r.equals("")){
				weijs.setRcpt_qtt_r("0");
			}else{
				weijs.setRcpt_qtt_r(rcpt_qtt_r);	
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println("持仓查询卖出账面价差"+msg.substring(offset, end));
			final String lender_qtt_w=msg.substring(offset, end);
			if(lender_qtt_w.equals("")){
				weijs.setLender_qtt_w("0");
			}else{
				weijs.setLender_qtt_w(lender_qtt_w);
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String lender_qtt_o=msg.substring(offset, end);
			if(lender_qtt_o.equals("")){
				weijs.setLender_qtt_o("0");
			}else{
				weijs.setLender_qtt_o(lender_qtt_o);
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String frz_Csg_Qtt_D=msg.substring(offset, end);
			if(frz_Csg_Qtt_D.equals("")){
				weijs.setFrz_Csg_Qtt_D("0");
			}else{
				weijs.setFrz_Csg_Qtt_D(frz_Csg_Qtt_D);
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==-1){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String frz_Csg_Qtt_R=msg.substring(offset, end);
			if(frz_Csg_Qtt_R.equals("")){
				weijs.setFrz_Csg_Qtt_R("0");
			}else{
				weijs.setFrz_Csg_Qtt_R(frz_Csg_Qtt_R);
			}
			// The last field of the record is terminated here, so offset points at the first field
			// of the next record when the loop repeats.
			offset=end+LEN_MSG_DELIMIT;
			vector.add(weijs);
			k++;
		}
		return vector;
	}
	/**
	 * Unlike the position parser, msg is used as received and no "><" is appended. The last field
	 * of the last record must already be followed by "><" in msg, or the final indexOf returns -1
	 * and the whole call throws IntegrationException.
	 */
	public static Vector<FutureTradeXianHuo> parseFutureTradeXHBZRedeemApplyMsgBody(FutureMessageHeader header, String msg)
	throws IntegrationException {
		int k=0;
		System.out.println("---------XianHuoRedeemApply-------:"+msg);
		Vector<FutureTradeXianHuo> vector = new Vector<FutureTradeXianHuo>();
		
		int first=0;
		int end=0;
		if(header.getChild_index()!=1){
			// As in the position parser, any child index other than 1 means records are appended
			// to the shared list from FutureTradeData instead of a new Vector.
			vector=FutureTradeData.getFutureTradeDataInstance().getFutureTradeXianHuoList();
		}
		// Each record here is 25 fields, and 7 of them are read but not stored. Empty values are
		// stored as "" because there is no zero substitution in this parser.
		while(k<header.getListNum()){
			FutureTradeXianHuo future =new FutureTradeXianHuo();
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setUnwindingId(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			TradeFinanceHelper.getTrans_Cft(msg.substring(first, end));
			future.setContractId(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setContractNo(msg.substring(first, end));//合同编号
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			// This field has no setter, but it still has to be consumed so that first moves past
			// it. Dropping the step would shift goods class and every later field by one position.
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setGoodsClassName(msg.substring(first, end));//商品类别
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			// This field is also skipped on purpose, only to keep the positions of the following
			// fields aligned.
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setGoodsName(msg.substring(first, end));//商品名称
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			// This field is skipped as well so that the warehouse name lands in the right setter.
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setWareHouseName(msg.substring(first, end));//交割中心
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setUnwindingQtt(msg.substring(first, end));//解挂数量
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setLeftQtt(msg.substring(first, end));//剩余数量
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setRedeemQtt(msg.substring(first, end));//申赎数量
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setGoodsAmt(msg.substring(first, end));//货物总价值
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setUnwindingAmt(msg.substring(first, end));//金额
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setUnwindingRate(msg.substring(first, end));//费率
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setGoodsSettlePrice(msg.substring(first, end));//商品结算总价
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setPoundage(msg.substring(first, end));//手续费
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setRiskDeposit(msg.substring(first, end));//风险保证金
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setXianHuoStatus(msg.substring(first, end));//业务状态
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setApplyTime(msg.substring(first, end));//申请时间
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setRedeemTime(msg.substring(first, end));//赎货时间
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			// The record ends with four fields that are consumed without being stored. All four
			// steps are needed so that first points at the next record's first field; if the
			// server adds or removes a trailing field, every following record will be misaligned.
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == -1) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			
			// The record is added only after all 25 fields have been read. A record cut short by a
			// missing separator is never added, because the exception leaves the loop first.
			vector.add(future);
			k++;
		}
		return vector;
	}
	
}
