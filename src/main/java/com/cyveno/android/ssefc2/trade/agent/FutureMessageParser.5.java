package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import java.util.Vector;

/**
 * Parses future-trade messages.
 */
public class FutureMessageParser {
    /* 长度定界符常量 */
    private static final int LEN_MSG_DELIMIT = "><".length();

    /**
     * 解析期货更新消息Contract体
     * 
     * @param futureMessageHeader 协议头对象
     * @param msgBody 消息Body部分
     * @throws IntegrationException
     */
	public static Vector<FutureTradeContract> parseFutureTradeContractMsgBody(FutureMessageHeader futureMessageHeader, String msgBody) throws IntegrationException {
        // The reference is reused for each contract, and each loop pass gives it a new object.
        FutureTradeContract futureTradeContract = null;
        // The header's list count alone decides how many contracts are read. The body is never
        // checked for extra text after the last one. A count of zero reads nothing and returns the
        // list unchanged, which is empty for child index 1.
        int contract_num = futureMessageHeader.getListNum();
        System.out.println("44444\u6d4b\u8bd5\u5408\u540c\u5217\u8868\u5927\u5c0f\uff1a" + msgBody);
        // The new Vector is replaced below whenever the message continues an earlier list.
        Vector<FutureTradeContract> futureTradeContractList = new Vector<FutureTradeContract>();
        // A child index of 1 starts a new list. Any other index appends to the contract list held
        // by the FutureTradeData singleton, so a message split across several parts builds up one
        // shared list. In that case the returned Vector is the shared list itself, not a copy.
        if(futureMessageHeader.getChild_index() != 1){
        	futureTradeContractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
        }
        
        // start always points at the first character of the next field. index points at the
        // delimiter that ends it. Each field must therefore be followed by "><", including the
        // last field the loop reads.
        int start = 0, index = 0;

        // Each pass reads one contract's fields in a fixed order. Reordering or removing a step
        // shifts every later field into the wrong setter.
        for (int i = 0; i < contract_num; i++) {
        	// A new contract object is created for each list entry, so fields from one contract
        	// never carry over into the next.
        	futureTradeContract = new FutureTradeContract();
        	
            /* TradeMode */
        	index = msgBody.indexOf("><", start);
        	// A missing delimiter means the body has fewer fields than the layout expects.
        	// IntegrationException aborts the whole parse rather than storing a partly filled
        	// contract.
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	// Text fields are stored exactly as they appear between delimiters, with no trimming.
        	// An empty field is stored as an empty string, not null.
        	futureTradeContract.setTradeMode(msgBody.substring(start, index));
        	
        	System.out.println("TradeMode：" + msgBody.substring(start, index));
        	
        	// Moving past the delimiter takes two characters. For the body "A><B><", the first
        	// delimiter is at 1, so "A" is read and the next field starts at 3.
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* ContractId */
        	index = msgBody.indexOf("><", start);
        	// Each field repeats the same steps: find the next delimiter from start, throw if it
        	// is absent, take the text between them, then move past the delimiter.
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setContractId(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* ContractNo */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setContractNo(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* ContractName */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setContractName(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* GoodsId */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setGoodsId(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* GoodsName */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setGoodsName(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* BeginDay */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setBeginDay(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* TradeEndDay */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setTradeEndDay(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* csg_begin_day */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	// csg_begin_day and csg_end_day are assigned directly on the fields rather than
        	// through setters.
        	futureTradeContract.csg_begin_day = msgBody.substring(start, index);

        	start = index + LEN_MSG_DELIMIT;

        	/* csg_end_day */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.csg_end_day = msgBody.substring(start, index);

        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Open_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	// Numeric fields may arrive empty, and empty text is stored as 0. Text that is not
        	// empty and not a valid number makes Double.parseDouble throw NumberFormatException.
        	// That is unchecked and is not wrapped in IntegrationException.
        	String buy_open_boundary = msgBody
					.substring(start, index);
			// This empty-to-zero rule is repeated for each numeric field below. A caller cannot
			// tell an empty field from a real 0.
			if (buy_open_boundary.equals("")) {
				futureTradeContract.setBuy_Open_Poundary(0);
			} else {
				futureTradeContract.setBuy_Open_Poundary(Double
						.parseDouble(buy_open_boundary));
			}
        	
        	// Moving start forward must come after the field is read, because substring uses the
        	// old start.
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Open_Poundary_Flag */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setBuy_Open_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Today_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String buy_today_boundary = msgBody
					.substring(start, index);
			if (buy_today_boundary.equals("")) {
				futureTradeContract.setBuy_Today_Poundary(0);
			} else {
				futureTradeContract.setBuy_Today_Poundary(Double
						.parseDouble(buy_today_boundary));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Today_Poundary_Flag */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setBuy_Today_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Yesterday_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String buy_yestoday_boundary = msgBody
					.substring(start, index);
			if (buy_yestoday_boundary.equals("")) {
				futureTradeContract.setBuy_Yesterday_Poundary(0);
			} else {
				futureTradeContract.setBuy_Yesterday_Poundary(Double
						.parseDouble(buy_yestoday_boundary));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Yesterday_Poundary_Flag */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setBuy_Yesterday_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Level_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String buy_level_boundary = msgBody
					.substring(start, index);
			if (buy_level_boundary.equals("")) {
				futureTradeContract.setBuy_Level_Poundary(0);
			} else {
				futureTradeContract.setBuy_Level_Poundary(Double
						.parseDouble(buy_level_boundary));
			}
        	
        	start = index + LEN_MSG_DELIMIT;


	        	/* Buy_Level_Poundary_Flag */
	        	index = msgBody.indexOf("><", start);
	        	if (index == -1) {
	        		throw new IntegrationException();
	        	}
	        	futureTradeContract.setBuy_Level_Poundary_Flag(msgBody.substring(start, index));
	
	        	start = index + LEN_MSG_DELIMIT;

        	/* Sell_Open_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String sell_open_boundary = msgBody
					.substring(start, index);
			if (sell_open_boundary.equals("")) {
				futureTradeContract.setSell_Open_Poundary(0);
			} else {
				futureTradeContract.setSell_Open_Poundary(Double
						.parseDouble(sell_open_boundary));
			}
        	// This field is two characters long, like every other delimiter step in the body.
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Open_Poundary_Flag */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_Open_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Today_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String sell_today_boundary = msgBody
					.substring(start, index);
			if (sell_today_boundary.equals("")) {
				futureTradeContract.setSell_Today_Poundary(0);
			} else {
				futureTradeContract.setSell_Today_Poundary(Double
						.parseDouble(sell_today_boundary));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Today_Poundary_Flag */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_Today_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Yesterday_Discount */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String sell_yesterday_discount = msgBody
					.substring(start, index);
			if (sell_yesterday_discount.equals("")) {
				futureTradeContract.setSell_Yesterday_Discount(0);
			} else {
				futureTradeContract.setSell_Yesterday_Discount(Double
						.parseDouble(sell_yesterday_discount));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Yesterday_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String sell_yestoday_boundary = msgBody
					.substring(start, index);
			if (sell_yestoday_boundary.equals("")) {
				futureTradeContract.setSell_Yesterday_Poundary(0);
			} else {
				futureTradeContract.setSell_Yesterday_Poundary(Double
						.parseDouble(sell_yestoday_boundary));
			}
			
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Yesterday_Poundary_Flag */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_Yesterday_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Level_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String sell_level_boundary = msgBody
					.substring(start, index);
			if (sell_level_boundary.equals("")) {
				futureTradeContract.setSell_Level_Poundary(0);
			} else {
				futureTradeContract.setSell_Level_Poundary(Double
						.parseDouble(sell_level_boundary));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Level_Poundary_Flag */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_Level_Poundary_Flag(msgBody.substring(start, index));
        	
        	// The deposit values and their flags alternate: first the number, then its flag text.
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* BuyDeposite */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String buyDeposite = msgBody
					.substring(start, index);
			if (buyDeposite.equals("")) {
				futureTradeContract.setBuy_deposite(0);
			} else {
				futureTradeContract.setBuy_deposite(Double
						.parseDouble(buyDeposite));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* BuyDeposite_flag */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setBuy_deposite_flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* SellDeposite */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String sellDeposite = msgBody
					.substring(start, index);
			if (sellDeposite.equals("")) {
				futureTradeContract.setSell_deposite(0);
			} else {
				futureTradeContract.setSell_deposite(Double
						.parseDouble(sellDeposite));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* SellDeposite_flag */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_deposite_flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* MinDiffPrice */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String minDiffPrice = msgBody
					.substring(start, index);
			if (minDiffPrice.equals("")) {
				futureTradeContract.setMinDiffPrice(0);
			} else {
				futureTradeContract.setMinDiffPrice(Double
						.parseDouble(minDiffPrice));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* MaxQtt */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	// MaxQtt and MinQtt are kept as text, while MinApplyQtt below is parsed as a number.
        	futureTradeContract.setMaxQtt(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* MinQtt */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setMinQtt(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* TodayHighLimit */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	// The daily high and low limits and the last settle price are each parsed
        	// independently. No relationship between them is checked.
        	String TodayHighLimit = msgBody
					.substring(start, index);
			if (TodayHighLimit.equals("")) {
				futureTradeContract.setTodayHighLimit(0);
			} else {
				futureTradeContract.setTodayHighLimit(Double
						.parseDouble(TodayHighLimit));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* TodayLowLimit */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String TodayLowLimit = msgBody
					.substring(start, index);
			if (TodayLowLimit.equals("")) {
				futureTradeContract.setTodayLowLimit(0);
			} else {
				futureTradeContract.setTodayLowLimit(Double
						.parseDouble(TodayLowLimit));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* LastSettlePrice */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String LastSettlePrice = msgBody
					.substring(start, index);
			if (LastSettlePrice.equals("")) {
				futureTradeContract.setLastSettlePrice(0);
			} else {
				futureTradeContract.setLastSettlePrice(Double
						.parseDouble(LastSettlePrice));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	/* Trans_Cft */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setTrans_Cft(Double.parseDouble(msgBody.substring(start, index)));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* CurrId */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	// CurrId is parsed as a number, with empty text stored as 0, like the other numeric
        	// fields.
        	String currId= msgBody
					.substring(start, index);
			if (currId.equals("")) {
				futureTradeContract.setCurrId(0);
			} else {
				futureTradeContract.setCurrId(Double
						.parseDouble(currId));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* CurrName */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	// The same setter is called twice in a row. The second value read replaces the first,
        	// but both fields must still be present to keep the positions aligned.
        	futureTradeContract.setCurrName(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* CurrName */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setCurrName(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* ContractType */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setContractType(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* MinApplyQtt */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	
        	String MinApplyQtt= msgBody
					.substring(start, index);
			if (MinApplyQtt.equals("")) {
				futureTradeContract.setMinApplyQtt(0);
			} else {
				futureTradeContract.setMinApplyQtt(Double
						.parseDouble(MinApplyQtt));
			}
	
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* PermissionFlag */
        	index = msgBody.indexOf("><", start);
        	// PermissionFlag is stored as raw text.
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	
        	futureTradeContract.setPermissionFlag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Rate */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	
        	
        	// Rate and Taxrate follow the same empty-to-zero rule as the other numeric fields.
        	String rate_value= msgBody
					.substring(start, index);
			if (rate_value.equals("")) {
				futureTradeContract.setRate(0);
			} else {
				futureTradeContract.setRate(Double
						.parseDouble(rate_value));
			}
            
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Taxrate */
        	index = msgBody.indexOf("><", start);
        	if (index == -1) {
        		throw new IntegrationException();
        	}
        	String taxrate_value= msgBody
					.substring(start, index);
			if (taxrate_value.equals("")) {
				futureTradeContract.setTaxrate(0);
			} else {
				futureTradeContract.setTaxrate(Double
						.parseDouble(taxrate_value));
			}
            
        	start = index + LEN_MSG_DELIMIT;


	        /* is_binding */
	        	index = msgBody.indexOf("><", start);
	        	if (index == -1) {
	        		throw new IntegrationException();
	        	}
	        	// is_binding is the last field stored. The fields read after it only move start
	        	// forward, so that the next contract begins at the right position.
	        	futureTradeContract.setIs_binding(msgBody.substring(start, index));
	        	
	        	start = index + LEN_MSG_DELIMIT;

        	/* seven trailing fields are skipped without being read or checked */
        	index = msgBody.indexOf("><", start);
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	start = index + LEN_MSG_DELIMIT;
        	
        	// A contract is added only after every one of its fields has been read. If a later
        	// contract in the same body throws, the contracts already added stay in the list. When
        	// the child index is not 1, that list is the shared one.
        	futureTradeContractList.add(futureTradeContract);
        }
        
		// The returned Vector is either the new list or the shared singleton list, depending on
		// the child index.
		return futureTradeContractList;
    }
}
