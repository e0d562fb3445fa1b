package com.cyveno.android.ssefc2.trade.agent;

import android.util.Log;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopAutoMaticInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBooking;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeCancelOrder;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import java.util.Vector;

/**
 * Parsers that split "><"-delimited message bodies into lists of trade records
 * for bookings, cancelled orders and automatic stop-profit/stop-loss checks.
 */
public class FutureMessageParser {
	/**
	 * Width of the "><" separator; after each field the cursor jumps past it so the next indexOf
	 * starts at the following field.
	 */
	private static final int LEN_MSG_DELIMIT = "><".length();

	/**
	 * 解析持仓数据包, 每条记录的字段以 "><" 分隔
	 */
	public static Vector<FutureTradeBooking> parseFutureTradeBookingMsgBody(FutureMessageHeader header, String msgBody) throws IntegrationException{
		Vector<FutureTradeBooking> futureTradeBookingList = new Vector<FutureTradeBooking>();
		// 检测是不是第一包, 如果是则使用新的futureTradeBookingList
		if(header.getChild_index() != 1) {
			// Later packets of the same reply append to the list already held in FutureTradeData,
			// so records from all packets end up in one Vector. Only packet 1 starts a fresh list.
			futureTradeBookingList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeBookingList();
		}

		// Factor looked up from the contract id of the current record. The quantity fields below
		// are passed through TradeFinanceHelper.div with it, so it must be set before them and
		// must not be carried over from an earlier record.
		int Trans_Cft = 0;
		int nextRecIndex = 0;
		int curRecIndex = 0;
		// Reads exactly getListNum() records. Each record must supply every field followed by
		// "><", including the last field. Any missing separator aborts the whole packet with
		// IntegrationException.
		for(int i = 0; i < header.getListNum(); i++) {
			FutureTradeBooking futureTradeBooking = new FutureTradeBooking();

			// 合约id
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			// The contract id must be the first field, because the factor read here is used by
			// fields parsed later in the same record.
			Trans_Cft = TradeFinanceHelper.getTrans_Cft(msgBody.substring(curRecIndex, nextRecIndex));
			futureTradeBooking.setContractID(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 合约代码
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureTradeBooking.setContractNo(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 客户唯一识别Id
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureTradeBooking.setClientNo(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 买/卖
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureTradeBooking.setBuyorSell(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 多仓总量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			// An empty field maps to 0. Any other non-numeric text makes Integer.parseInt throw
			// NumberFormatException, which is not wrapped in IntegrationException.
			String stringdpst_original_price = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringdpst_original_price.equals("")){
				futureTradeBooking.setDpst_subs(0);
			}
			else{
				futureTradeBooking.setDpst_subs(Integer.parseInt(stringdpst_original_price));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// 多仓金额
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringDpst_subs = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringDpst_subs.equals("")){
				futureTradeBooking.setDpst_amt(0);
			}
			else{
				futureTradeBooking.setDpst_amt(Integer.parseInt(stringDpst_subs));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			//空单总量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			String stringRcpt_original_price = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringRcpt_original_price.equals("")){
				futureTradeBooking.setRcpt_subs(0);
			}
			else{
				futureTradeBooking.setRcpt_subs(Integer.parseInt(stringRcpt_original_price));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// 多仓开仓均价
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			String stringOriginal_cost = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringOriginal_cost.equals("")){
				futureTradeBooking.setDpst_avg_price(0);
			}
			else{
				futureTradeBooking.setDpst_avg_price(Integer.parseInt(stringOriginal_cost));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 空仓开仓均价
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			String stringCost = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringCost.equals("")){
				futureTradeBooking.setRcpt_avg_price(0);
			}
			else{
				futureTradeBooking.setRcpt_avg_price(Integer.parseInt(stringCost));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 多仓可卖总量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringCnyable_qtt = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringCnyable_qtt.equals("")){
				futureTradeBooking.setCnyable_qtt(0);
			}
			else{
				// The raw quantity is passed with Trans_Cft and scale 0 to TradeFinanceHelper.div,
				// and the result is cast to int. For example, a raw 2000 with a factor of 1000 is
				// stored as 2 if div divides.
				futureTradeBooking.setCnyable_qtt((int)TradeFinanceHelper.div(Integer.parseInt(stringCnyable_qtt),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// 多仓今日新开可卖总量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			String stringCnyable_qtt_today = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringCnyable_qtt_today.equals("")){
				futureTradeBooking.setCnyable_qtt_today(0);
			}
			else{
				futureTradeBooking.setCnyable_qtt_today((int)TradeFinanceHelper.div(Integer.parseInt(stringCnyable_qtt_today),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// 空仓可卖总量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			String stringRcpt_cnyable_qtt = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringRcpt_cnyable_qtt.equals("")){
				futureTradeBooking.setRcpt_cnyable_qtt(0);
			}
			else{
				futureTradeBooking.setRcpt_cnyable_qtt((int)TradeFinanceHelper.div(Integer.parseInt(stringRcpt_cnyable_qtt),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// 空仓今日新开可卖总量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringRcpt_cnyable_qtt_today = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringRcpt_cnyable_qtt_today.equals("")){
				futureTradeBooking.setRcpt_cnyable_qtt_today(0);
			}
			else{
				futureTradeBooking.setRcpt_cnyable_qtt_today((int)TradeFinanceHelper.div(Integer.parseInt(stringRcpt_cnyable_qtt_today),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringInitial_cost = msgBody.substring(curRecIndex, nextRecIndex);
			// This and the following money and price fields are parsed as long rather than int, so
			// values beyond the int range still parse. An empty field becomes 0L.
			if(stringInitial_cost.equals("")){
				futureTradeBooking.setInitial_cost(0L);
			}
			else{
				futureTradeBooking.setInitial_cost(Long.parseLong(stringInitial_cost));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringPosition_cost = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringPosition_cost.equals("")){
				futureTradeBooking.setPosition_cost(0L);
			}
			else{
				futureTradeBooking.setPosition_cost(Long.parseLong(stringPosition_cost));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//多仓持仓均价
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			String stringPart_cost = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringPart_cost.equals("")){
				futureTradeBooking.setDpst_position_avg_price(0L);
			}
			else{
				futureTradeBooking.setDpst_position_avg_price(Long.parseLong(stringPart_cost));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//空仓持仓均价
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringPosition_avg_price = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringPosition_avg_price.equals("")){
				futureTradeBooking.setRctp_position_avg_price(0L);
			}
			else{
				futureTradeBooking.setRctp_position_avg_price(Long.parseLong(stringPosition_avg_price));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringPosition_profit = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringPosition_profit.equals("")){
				futureTradeBooking.setPosition_profit(0L);
			}
			else{
				futureTradeBooking.setPosition_profit(Long.parseLong(stringPosition_profit));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringMark_market_profit = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringMark_market_profit.equals("")){
				futureTradeBooking.setMark_market_profit(0L);
			}
			else{
				futureTradeBooking.setMark_market_profit(Long.parseLong(stringMark_market_profit));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//浮动盈亏
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringFloating_profit = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringFloating_profit.equals("")){
				futureTradeBooking.setFloating_profit(0L);
			}
			else{
				futureTradeBooking.setFloating_profit(Long.parseLong(stringFloating_profit));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			String stringROE = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringROE.equals("")){
				futureTradeBooking.setROE(0L);
			}
			else{
				futureTradeBooking.setROE(Long.parseLong(stringROE));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//空仓锁仓量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringRcpt_qtt_r = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringRcpt_qtt_r.equals("")){
				futureTradeBooking.setRcpt_qtt_r(0);
			}
			else{
				// The lock quantities and the unfilled order quantities below also go through
				// Trans_Cft, so they use the same unit as the sellable quantities above.
				futureTradeBooking.setRcpt_qtt_r((int)TradeFinanceHelper.div(Integer.parseInt(stringRcpt_qtt_r),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 多仓锁仓量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringLender_qtt_w = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringLender_qtt_w.equals("")){
				futureTradeBooking.setLender_qtt_w(0);
			}
			else{
				futureTradeBooking.setLender_qtt_w((int)TradeFinanceHelper.div(Integer.parseInt(stringLender_qtt_w),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringLender_qtt_o = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringLender_qtt_o.equals("")){
				futureTradeBooking.setLender_qtt_o(0);
			}
			else{
				futureTradeBooking.setLender_qtt_o((int)TradeFinanceHelper.div(Integer.parseInt(stringLender_qtt_o),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 多仓未成交委托量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringFrz_Csg_Qtt_D = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringFrz_Csg_Qtt_D.equals("")){
				futureTradeBooking.setFrz_Csg_Qtt_D(0);
			}
			else{
				futureTradeBooking.setFrz_Csg_Qtt_D((int)TradeFinanceHelper.div(Integer.parseInt(stringFrz_Csg_Qtt_D),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// 空仓未成交委托量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringFrz_Csg_Qtt_R = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringFrz_Csg_Qtt_R.equals("")){
				futureTradeBooking.setFrz_Csg_Qtt_R(0);
			}
			else{
				futureTradeBooking.setFrz_Csg_Qtt_R((int)TradeFinanceHelper.div(Integer.parseInt(stringFrz_Csg_Qtt_R),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// The record is added only after all fields parsed. If a later record fails, earlier
			// records of this packet may already be in the shared list when the method is
			// continued from FutureTradeData.
			futureTradeBookingList.add(futureTradeBooking);
		}
		return futureTradeBookingList;
	}
	
	
	/**
	 * Parses cancel-order results. Each record holds six fields: trade model, order no, order id,
	 * cancel time, cancel status and description. Later packets extend the list held in
	 * FutureTradeData.
	 */
	public static Vector<FutureTradeCancelOrder> parseFutureTradeCancelOrderMsgBody(FutureMessageHeader header, String msgBody) throws IntegrationException{
		Vector<FutureTradeCancelOrder> tradeCancelList = new Vector<FutureTradeCancelOrder>();
		// 首包新建，后面的从本地数据获取
		if(header.getChild_index() != 1) {
			// Continuation packets reuse the stored list, so the order of child packets decides
			// the order of records.
			tradeCancelList = FutureTradeData.getFutureTradeDataInstance().getCancelOrderList();
		}
		System.out.println("\u64a4\u5355\u8fd4\u56de\u6570\u636e\u5305\u7684msgbody=" + msgBody);
		int nextRecIndex = 0;
		int curRecIndex = 0;
		int num = header.getListNum();
		System.out.println("\u64a4\u5355\u8fd4\u56de\u6d88\u606f\u6761\u6570\uff1anum = " + num);
		System.out.println("\u64a4\u5355body:" + msgBody);
		for(int i = 0; i < num; i++) {
			FutureTradeCancelOrder futureCancelOrder = new FutureTradeCancelOrder();
			
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureCancelOrder.setTradeModel(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//单号
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureCancelOrder.setOrderNo(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			//单号ID
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureCancelOrder.setOrderId(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			//撤单时间
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureCancelOrder.setCancelTime(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//撤单状态 
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == -1) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			// An empty status field maps to 0. Any other value must be an integer string.
			if(msgBody.substring(curRecIndex, nextRecIndex).equals("")){
				futureCancelOrder.setCancelStatus(0);
			}else{
				futureCancelOrder.setCancelStatus(Integer.parseInt(msgBody.substring(curRecIndex, nextRecIndex)));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//撤单说明, 最后一条记录取到消息末尾
			if(i != (header.getListNum() - 1)){
				nextRecIndex = msgBody.indexOf("><", curRecIndex);
				if(nextRecIndex == -1) throw new IntegrationException();
				System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
				futureCancelOrder.setCancelDesc(msgBody.substring(curRecIndex, nextRecIndex));
			}else{
				futureCancelOrder.setCancelDesc(msgBody.substring(nextRecIndex, msgBody.length()-1));
			}
			
			// Moves the cursor past the separator so the next record starts at its trade model
			// field.
			curRecIndex=nextRecIndex+LEN_MSG_DELIMIT;
			
			System.out.println("\u64a4\u5355\u8fd4\u56de\u7684\u6570\u636e" + i);
		
			tradeCancelList.add(futureCancelOrder);
			}
		
		System.out.println("\u64a4\u5355\u6d88\u606f\u5b8c\u6bd5");
		return tradeCancelList;
	}
	
	
	/**
	 * Parses the automatic stop-profit and stop-loss query reply. It has twelve string fields per
	 * record, stored without numeric conversion, so empty fields stay empty strings.
	 */
	public static Vector<CheckFullStopAutoMaticInfo> parseFutureTradeCheckFullStopAutoMaticMsgBody(FutureMessageHeader header,String msgBody)throws IntegrationException{

		System.out.println("\u89e3\u6790--\u81ea\u52a8\u6b62\u76c8\u6b62\u635f--\u67e5\u8be2\u8fd4\u56de\u6570\u636e\u5305  "+msgBody);
		Vector<CheckFullStopAutoMaticInfo> checkAutoFullStopInfo = new Vector<CheckFullStopAutoMaticInfo>();
		if(header.getChild_index() != 1){
			// Only the first child packet starts a new list. Later packets append to the list held
			// in FutureTradeData.
			checkAutoFullStopInfo = FutureTradeData.getFutureTradeDataInstance().getFutureCheckFullStopAutoMaticInfoList();
		}
		// 末尾补一个分隔符, 使最后一个字段也能按分隔符截取
		msgBody += "><";
		int currentPos = 0, nextPos = 0;
	    // The loop count comes from the header. If the body holds more records than getListNum(),
	    // the extra ones are ignored. If it holds fewer, IntegrationException is thrown.
	    for(int i=0; i<header.getListNum(); i++){

			CheckFullStopAutoMaticInfo checkFullstopInfo = new CheckFullStopAutoMaticInfo();
			//委托标识
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			// The fields must arrive in this fixed order. There are no field names, so one missing
			// field shifts every later value into the wrong setter.
			checkFullstopInfo.setORDER_LOCAL_ID(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;
			
			//委托编号
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setStop_id(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;
			
		    //合约id
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setContractId(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;
			

			//合约代码
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setContractNo(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;
			

			//买/卖
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setBuyorsell(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;		
			

			//止损价格
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setStopLossPrice(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;	
			

			//止盈价格
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setStopGainPrice(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;		
			

			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			// Stored as received; no format check is made on this field.
			checkFullstopInfo.setOrder_ip(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;		
			

			//有效时间
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setValidityDate(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;	
			

			//状态
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setOrderStatus(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;					

			
			//委托时间
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setAddTime(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;				
			

			//激活时间
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == -1) throw new IntegrationException();
			checkFullstopInfo.setActivity_time(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;					
			
			// Added only after all twelve fields are found, so a failing record is never stored in
			// part.
			checkAutoFullStopInfo.add(checkFullstopInfo);
		}

		// Logs the total list size, which includes records carried over from earlier packets, not
		// only those parsed here.
		Log.e("\u81ea\u52a8\u6b62\u76c8\u6b62\u635f", "\u89e3\u6790\u5b8c\u6210\uff1a" + checkAutoFullStopInfo.size());
		return checkAutoFullStopInfo;

		
	}
}
