package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeReceipts;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeTransaction;
import com.cyveno.android.ssefc2.trade.mode.Result_list;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeTHGH;
import com.cyveno.android.ssefc2.utils.DecimalUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 
 *  期货消息解析
 *
 */
public class FutureMessageParser {
	
	/**
	 * Always 2; it moves the read position past each "><" delimiter after a field has been taken.
	 */
	private static final int LEN_MSG_DELIMIT = "><".length();
	
	/**
	 * 解析成交回报查询的消息
	 */
	public static Vector<FutureTradeReceipts> parseFutureTradeReceiptisListMsgBody(FutureMessageHeader mh,String strMsgBody) throws IntegrationException {
		// A new vector is returned on every call. Records come back in message order.
		Vector<FutureTradeReceipts> vt = new Vector<FutureTradeReceipts>();		
		
		// Fields of all records lie in one flat array. The field at index k of record i is at k +
		// i * 15.
		String main_body[] = strMsgBody.split("><"); 
		for(int i = 0; i < mh.getListNum(); i++)
		{	
			// Each record spans 15 fields and field 5 is the size. Fields 6 to 13 are divided by
			// it, so with size 2, a field of "10" is stored as 5. A non-numeric field makes
			// parseDouble throw NumberFormatException, which is not caught here.
			double size = Double.parseDouble(main_body[0 + 5 + i * 15]);
			// 最后一个字段可能缺失，缺失时为空串
			String lastItem = "";
			// String.split drops trailing empty strings, so an empty last field of the final
			// record gives no array element. Reading it then throws
			// ArrayIndexOutOfBoundsException, which is caught here, and lastItem stays "".
			try {
				lastItem = main_body[0 + 14 + i * 15];
			} catch (Exception e) {
				e.printStackTrace();
			}
			FutureTradeReceipts tr = new FutureTradeReceipts(
					main_body[0 + 0 + i * 15], 
					main_body[0 + 1 + i * 15], 
					main_body[0 + 2 + i * 15], 
					main_body[0 + 3 + i * 15], 
					main_body[0 + 4 + i * 15], 
					size, 
					DecimalUtil.div(Double.parseDouble(main_body[0 + 6 + i *15]), size), 
					DecimalUtil.div(Double.parseDouble(main_body[0 + 7 + i *15]), size), 
					DecimalUtil.div(Double.parseDouble(main_body[0 + 8 + i *15]), size), 
					DecimalUtil.div(Double.parseDouble(main_body[0 + 9 + i *15]), size), 
					DecimalUtil.div(Double.parseDouble(main_body[0 + 10 + i *15]), size), 
					DecimalUtil.div(Double.parseDouble(main_body[0 + 11 + i *15]), size), 
					DecimalUtil.div(Double.parseDouble(main_body[0 + 12 + i *15]), size), 
					DecimalUtil.div(Double.parseDouble(main_body[0 + 13 + i *15]), size), 
					lastItem
					);
			vt.add(tr);
		}
		return vt;
	}
	
	/**
	 * 解析结果列表的消息
	 */
	public static List<Result_list> parseFutureTradeResult_listMsgBody(FutureMessageHeader mh,String strMsgBody) {
		// Each record spans 11 fields. Fields 0 to 9 must exist, otherwise the array read throws.
		String main_body[] = strMsgBody.split("><");
		List<Result_list> vt = new  ArrayList<Result_list>(); 
		for(int i = 0; i < mh.getListNum(); i++) { 	
			// 最后一个字段可能缺失，缺失时为 null
			String lastItem = null;
			// As above, split drops a trailing empty field, so the index can be out of range for
			// the last record. The catch leaves lastItem null.
			try {
				lastItem = main_body[0 + 10 + i * 11];
			} catch (Exception e) {
				e.printStackTrace();
			}
  			Result_list tt = new Result_list(main_body[0 + 0 + i * 11], 
  					main_body[0 + 1 + i * 11], 
  					main_body[0 + 2 + i * 11], 
  					main_body[0 + 3 + i * 11], 
  					main_body[0 + 4 + i * 11], 
  					main_body[0 + 5 + i * 11], 
  					main_body[0 + 6 + i * 11], 
  					main_body[0 + 7 + i * 11], 
  					main_body[0 + 8 + i * 11], 
  					main_body[0 + 9 + i * 11], 
  					lastItem
  			);
			vt.add(tt);
		}
		return vt;
	}
	
	
	/**
	 * 解析提货现货匹配列表查询的消息
	 */
	public static Vector<TradeTHGH> parseFutureTradeTHGHMsgBody(FutureMessageHeader mh, String strMsgBody) throws IntegrationException {
		int begin = 0;
		int end = 0;
		
		Vector<TradeTHGH> vtGh = null;
		
		// Any child_index other than 1 appends to the shared transaction list in FutureTradeData,
		// so later pages add to earlier results. Index 1 starts a new list and so drops earlier
		// entries.
		if(mh.getChild_index()!=1){
			vtGh = FutureTradeData.getFutureTradeDataInstance().getTradeTHGHList();
		}else{
			vtGh = new Vector<TradeTHGH>();
		}
		
		// getListNum sets how many records are read. Extra fields beyond them are ignored, and too
		// few cause IntegrationException.
		for(int i = 0; i < mh.getListNum(); i++) {
			TradeTHGH t = new TradeTHGH();
			
			// Every one of the 22 fields per record, the last one included, must be followed by
			// "><". A missing delimiter aborts the whole parse with IntegrationException. The body
			// is not padded here, so the sender must end it with a delimiter.
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setCarry_id(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setCarry_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setContract_id(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setContract_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setMatching_id(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setMatching_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setGoods_class_name(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setGoods_name(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setWarehouse_name(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setTake_qtt(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setTransfer_qtt(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setTake_user(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			t.setId_cardno(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			t.setTelephone_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			t.setCar_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			t.setTake_date(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			t.setRemark(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			t.setCsg_way(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			t.setTakegoods_status(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			t.setQtt(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			t.setPrice(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			t.setMatch_status(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			// This may add to the shared list, so the returned vector can hold entries from
			// earlier calls.
			vtGh.add(t);
		}
		
		return vtGh;
	}
	
	/**
	 * 解析成交查询的消息
	 */
	public static Vector<FutureTradeTransaction> parseFutureTradeTransactionMsgBody(FutureMessageHeader mh, 
			String strMsgBody) throws IntegrationException {
		int begin = 0;
		int end = 0;
		System.out.println("解析成交查询返回数据包"+strMsgBody);
		// Adds a trailing delimiter so the last field of the last record is also followed by "><"
		// and the indexOf scan finds its end. Without it, reading that field returns -1 and
		// IntegrationException is thrown.
		strMsgBody+="><";
		Vector<FutureTradeTransaction> vtTs = null;
		// Any child_index other than 1 appends to the shared list held by FutureTradeData, so
		// pages of one query add up. Index 1 begins a fresh list.
		if(mh.getChild_index() != 1) {
			vtTs = FutureTradeData.getFutureTradeDataInstance().getFutureTradeTransactionList();
		}else{
			vtTs = new Vector<FutureTradeTransaction>();
		}
		// Each pass reads exactly one record, starting where the previous one ended, because begin
		// carries over between iterations.
		for(int i = 0; i < mh.getListNum(); i++) {
			
			System.out.println("成交查询返回数据包有几条  "+mh.getListNum());
			FutureTradeTransaction t = new FutureTradeTransaction();
			//成交单号
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			System.out.println("成交查询成交号1"+strMsgBody.substring(begin, end));
			t.setDealNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setDealId(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOrderNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();				
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOrderId(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOppOrderNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setDealTime(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setClientNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			// The factor comes from the contract id field and is applied to the deal quantity read
			// later in the same record. That quantity is divided by it, so 100 with a factor of 10
			// gives 10.
			int trans_Cft = TradeFinanceHelper.getTrans_Cft(strMsgBody.substring(begin, end));
			t.setContractID(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setContractNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setBuyOrSell(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOffsetFlag(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOrderType(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setIsDeposit(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			String sDealPrice = strMsgBody.substring(begin, end);
			
			// An empty price is stored as 0. Any other value must be an integer, or parseInt
			// throws NumberFormatException.
			if(sDealPrice.equals("")) {
				t.setDealPrice(0);
			}else{
				t.setDealPrice(Integer.parseInt(sDealPrice));
			}
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			String sDealQtt = strMsgBody.substring(begin, end);
			if(sDealQtt.equals("")) {
				t.setDealQtt(0);
			} else {
				// A raw quantity is converted to the real quantity with the contract's factor. An
				// empty field is stored as 0.
				t.setDealQtt((int)TradeFinanceHelper.div(Integer.parseInt(sDealQtt),trans_Cft,0));//真实数量
			}
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			String sCnyBalance = strMsgBody.substring(begin, end);
			
			// An empty balance becomes 0. Any other value must parse as a double.
			if(sCnyBalance.equals("")) {
				t.setCnyBalance(0);
			}else{
				t.setCnyBalance(Double.parseDouble(sCnyBalance));
			}
			
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == -1) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setDetailSeq(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			// 跳过每条记录中其余未使用的字段
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			begin = strMsgBody.indexOf("><", begin) + LEN_MSG_DELIMIT;
			
			vtTs.add(t);
		}
		return vtTs;
	}
	
}
