package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.quotes.model.FutureTradeIdentCode;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeFund;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeInvoice;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import java.util.Vector;

/**
 * <br> 功能简述:期货解析器类
 * <br> 功能详述:解析服务器返回响应应答包
 */
public class FutureMessageParser {
	/**
	 * The width of the "><" delimiter, added to each match index to step past it; this only stays
	 * right while every indexOf below searches for the same two-character string.
	 */
	private static final int LEN_MSG_DELIMIT = "><".length();

	/** 
	 * <br> 功能简述:资金查询解析器
	 * <br> 功能详述: 根据返回的资金查询应答格式 将应答包里的资金信息取出
	 */
	public static FutureTradeFund parseFutureTradeFundMsgBody(FutureMessageHeader msgHeader,
			String msgBody) throws IntegrationException {
		FutureTradeFund future_Fund = new FutureTradeFund();
		System.out.println("资金查询卖占用msgBody()资金："+msgBody);
		System.out.println("资金查询卖占用msgBody()资金11："+msgHeader.getListNum());
		int start_index = 0;
		int end_index = 0;
		String str = "";
		// Appending one extra "><" lets the last real field be found by the same indexOf as every
		// other field, so the body itself need not end with a delimiter; a body that does already
		// end with one just leaves an empty trailing field that is never read.
		String _msgBody = msgBody + "><";//为了结尾方便处理
		// Fields are taken strictly in order, each from just after the previous delimiter to the
		// next one, so the server's field order must match the order of setters here; a missing
		// delimiter anywhere before the last field throws IntegrationException, and fields after
		// the last one read are ignored.
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析3可用资金     " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		// An empty field is stored as zero rather than passed to Double.parseDouble, which would
		// throw NumberFormatException on an empty string; any other text that is not a number
		// still throws that unchecked exception.
		if(str.equals("")){
			future_Fund.setAvlFund( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setAvlFund( Double.parseDouble (str) );
		}
		// Each step moves past the delimiter just found; this and the indexOf below repeat the
		// same pattern for every later field.
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1定金占用     " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		if(str.equals("")){
			future_Fund.setOccpDeposit( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setOccpDeposit( Double.parseDouble (str) );
		}
	
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1报单冻结    " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
	
		if(str.equals("")){
			future_Fund.setFrzOrdFund( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setFrzOrdFund( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1风控冻结    " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			future_Fund.setFrzRiskFund( Double.parseDouble ("0.0") );
			
		}
		else{
			future_Fund.setFrzRiskFund( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
	
		if(str.equals("")){
			future_Fund.setFrzCsgFund( Double.parseDouble ("0.0") );
		}
		else{
				future_Fund.setFrzCsgFund( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1账面价差    " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			// Same empty-means-zero rule, written as a literal instead of parsing "0.0".
			future_Fund.setAcctBalance( 0.0 );
		}else{
			System.out.println("卖占用msgBody(账面价差)："+str);
			future_Fund.setAcctBalance( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			future_Fund.setAvlRcpt( Double.parseDouble ("0.0") );
		}
		else{
		
			future_Fund.setAvlRcpt( Double.parseDouble(str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1当日手续费    " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		if(str.equals("")){
			future_Fund.setTodayPoundary( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setTodayPoundary( Double.parseDouble (str) );
		}
	
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println( _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			future_Fund.setTodayInOutFund( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setTodayInOutFund( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1当日入金    " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
	
		if(str.equals("")){
			future_Fund.setTodayInFund( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setTodayInFund( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1当日出金    " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		if(str.equals("")){
			future_Fund.setTodayOutFund( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setTodayOutFund( Double.parseDouble (str) );
		}
	
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			future_Fund.setTotalRight( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setTotalRight( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1转让盈亏   " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			future_Fund.setTodayCnyBalance( Double.parseDouble ("0.0") );
		}
		else{
			
			future_Fund.setTodayCnyBalance( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			future_Fund.setRiskDegree( Double.parseDouble ("0.0") );
		}
		else{
			
			future_Fund.setRiskDegree( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1账面价差    " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		if(str.equals("")){
			future_Fund.setCurBalance( Double.parseDouble ("0.0") );
		}
		else{
		    System.out.println("卖占用msgBody(账面盈亏)："+str);
			future_Fund.setCurBalance( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		// This field alone also treats the literal text "null" as zero, so that word in this
		// position does not make parseDouble throw.
		if(str.equals("")||str.equals("null")){
			future_Fund.setMaxCanOut( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setMaxCanOut( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			future_Fund.setOriginBalance( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setOriginBalance( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		if(str.equals("")){
			future_Fund.setBalance( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setBalance( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		
		System.out.println(_msgBody.substring(start_index, end_index));
		// The system date is kept as the raw text between delimiters, with no empty check or
		// conversion, so it may be an empty string.
		future_Fund.setSystem_date( _msgBody.substring(start_index, end_index) );
		
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == -1) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		if(!str.equals("")){
			// The last field is read as an integer count of hundredths and scaled by 100.0, so
			// "12345" gives 123.45 and "-250" gives -2.5; a value with a decimal point or beyond
			// the int range makes Integer.parseInt throw NumberFormatException, which is not
			// turned into an IntegrationException.
			future_Fund.other_dj = Integer.parseInt(str)/100.0;
		}
		else{
			future_Fund.other_dj = 0.0;
		}
		
		// The index is moved past the last field but not used again, so any further fields in the
		// body have no effect on the result.
		start_index = end_index + LEN_MSG_DELIMIT;
		
		System.out.println("资金查询parse结束");
		// The returned object is new on every call and is not stored in any shared list, unlike
		// the results of the two list parsers below.
		return future_Fund;
	}


	/**
	 * <br> 功能简述:验证码查询解析器
	 * <br> 功能详述: 根据返回的验证码查询应答格式 将应答包里的验证码信息取出
	 */
	public static Vector<FutureTradeIdentCode> parseFutureTradeIdentCodeMsgBody(
			FutureMessageHeader msgHeader, String msgBody) throws IntegrationException {
		FutureTradeIdentCode identCode = null;
		Vector<FutureTradeIdentCode> vector = new Vector<FutureTradeIdentCode>();
		
		// For the first child packet (index 1) a new list is started; for any later packet the
		// records are added to the list already held by the FutureTradeData singleton, so packets
		// of one reply must be parsed in order and that shared list is changed in place.
		if(msgHeader.getChild_index() != 1){
			vector = FutureTradeData.getFutureTradeDataInstance().getFutureTradeIdentCodeList();
		}
		System.out.println("开始解析验证码进入parse方法1");
		// The number of records comes from the header's list count, not from the body; a count of
		// zero returns the list without reading the body.
		for (int i = 0; i < msgHeader.getListNum(); i++) {
			identCode = new FutureTradeIdentCode();
			// The body is split on "><" and the first two pieces are taken as code and length; a
			// body with fewer than two pieces throws ArrayIndexOutOfBoundsException rather than
			// IntegrationException.
			String[] message = msgBody.split("><");
			identCode.setIdent_code(message[0]);
			System.out.println("验证码解析parse中 11  "+ message[0]); 
			identCode.setIdent_len(message[1]);
			System.out.println("验证码解析parse中 22  "+ message[1]);
			vector.add(identCode);
		}
		System.out.println("验证码返回信息解析完成：");
		return vector;
	}

	/**
	 * <br> 功能简述:侧单后数据包解析器
	 * <br> 功能详述: 根据返回的侧单后的数据应答格式 将应答包里的侧单后的信息取出
	 */
	public static Vector<FutureTradeInvoice> parseFutureTradeInvoiceMsgBody(
			FutureMessageHeader msgHeader, String msgBody)
			throws IntegrationException {
		System.out.println("---------Invoice-------:"+msgBody);
		int start_index = 0;
		int end_index = 0;
		FutureTradeInvoice invoice = null;
		Vector<FutureTradeInvoice> vector = new Vector<FutureTradeInvoice>();
		// Same rule as for verification codes: a child index other than 1 makes this call append
		// to the invoice list held by FutureTradeData instead of a new one.
		if(msgHeader.getChild_index() != 1){
			vector = FutureTradeData.getFutureTradeDataInstance().getFutureTradeInvoiceList();
		}

		// 每条记录的最后一个字段之后也须带分隔符
		String _msgBody = msgBody;
		// Each pass reads exactly twenty delimited fields from the start of the remaining body, so
		// every record must carry all twenty in this order; a record that ends early throws
		// IntegrationException and the records already added stay in the shared list.
		for (int i = 0; i < msgHeader.getListNum(); i++) {
			invoice = new FutureTradeInvoice();
			// Reading restarts at index 0 for every record because the body is cut down after each
			// record, not because the same record is read again.
			start_index = 0;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setInvoiceId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setInvoiceNo(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			// The helper is called with the contract field before it is stored; its return value
			// is not used here, and the contract text is stored unchanged.
			TradeFinanceHelper.getTrans_Cft(_msgBody.substring(start_index, end_index));
			invoice.setContractId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setContractNo(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryNo(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryAllQuantity(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryAveragePrice(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryGross(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDealPrice(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryQuantity(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryPrice(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryMoney(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setOpenInvoiceDate(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setVarietyId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setVariety(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setBrandGradeId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setBrandGrade(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryPlaceWarehouseId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryPlaceWarehouse(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setBuySell(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == -1) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setInvoiceStatus(_msgBody.substring(start_index, end_index));
			// Dropping everything up to and including the delimiter after the twentieth field
			// makes the next record start at index 0; a body with more records than the list count
			// leaves the extra ones unread.
			_msgBody = _msgBody.substring(end_index + LEN_MSG_DELIMIT);
			System.out.println("侧单后刷新界面大小5555:");
			// The record is added only after all its fields are read, so a record that fails part
			// way is never added.
			vector.add(invoice);
		}
		System.out.println("侧单后刷新界面大小333:"+vector.size());
		return vector;
	}
	
}
