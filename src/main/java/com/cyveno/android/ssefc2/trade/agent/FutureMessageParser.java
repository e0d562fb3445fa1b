/*
 * Turns the text replies of a futures trading service into model objects. A reply is a run of
 * fields joined by "><": the first eleven fields form a header and the rest is a body of records
 * with a fixed field order. parseMessage and parseMsg split a reply with cutMsgHeader and
 * cutMsgBody and build the header with parserMessageHeader. parseMessage then dispatches on the
 * request type, while parseMsg copies the header into the caller's object and hands back the raw
 * body. The parse...MsgBody methods walk such a body field by field, using the header's list count
 * as the number of records, and most throw IntegrationException when an expected delimiter is
 * missing. When the header's child index is not 1, many of them append to a list already held by
 * the FutureTradeData singleton, so the packets of one reply have to be parsed in order, starting
 * with the first.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.util.Log;
import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.quotes.model.FutureTradeIdentCode;
import com.cyveno.android.ssefc2.quotes.model.TradeOutFund;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopAutoMaticInfo;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopInfo;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopParasInfo;
import com.cyveno.android.ssefc2.trade.mode.ConditonOrderInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBooking;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBookingDetail;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBulletin;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeCancelOrder;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeClient;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContractBase;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeFund;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeInvoice;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginAccout;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeMatch;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeReceipts;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeTransaction;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;
import com.cyveno.android.ssefc2.trade.mode.Goods;
import com.cyveno.android.ssefc2.trade.mode.Result_list;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeJSSBZhongjianshangContract;
import com.cyveno.android.ssefc2.trade.mode.TradeJSmatchEntity;
import com.cyveno.android.ssefc2.trade.mode.TradeTHGH;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;
import com.cyveno.android.ssefc2.utils.DecimalUtil;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 *
 * @description Splits future-trade reply messages into fields and builds trade objects.
 *
 */
public class FutureMessageParser {

	/**
	 * Field separator for both header and body. Every parser finds it with indexOf and steps past
	 * it by LEN_MSG_DELIMIT, so changing this text changes the expected wire format for every
	 * method at once.
	 */
	private static final String MSG_DELIMIT = "><";
	/**
	 * Two characters. Adding it to a delimiter position gives the index of the first character of
	 * the next field, and deriving it from MSG_DELIMIT keeps that step in line with the separator
	 * text.
	 */
	private static final int LEN_MSG_DELIMIT = MSG_DELIMIT.length();
	/**
	 * Equals the -1 that String.indexOf returns when the delimiter is absent. The field loops
	 * compare against it before calling substring, because substring with an end of -1 would throw
	 * StringIndexOutOfBoundsException instead of the IntegrationException callers expect.
	 */
	private static final int NOTFOUND = -1;
	/**
	 * Number of delimiter-terminated fields that make up a header. cutMsgHeader and cutMsgBody
	 * both step over this many delimiters, so the header text ends with its eleventh "><" and the
	 * body starts right after it.
	 */
	private static final int HEADER_LENGTH = 11;

	/**
	 * Copies every header property from a freshly parsed header into one the caller already holds.
	 * parseMsg relies on this so that the caller's own FutureMessageHeader reference carries the
	 * new values after the call.
	 */
	private static void copy(FutureMessageHeader to, FutureMessageHeader from) {
		to.setTradeNo(from.getTradeNo());
		to.setModuleName(from.getModuleName());
		to.setRequestType(from.getRequestType());
		to.setReturnCode(from.getReturnCode());
		to.setReturnDesc(from.getReturnDesc());
		to.setListNum(from.getListNum());
		to.setChildren(from.getChildren());
		to.setChild_index(from.getChild_index());
		to.setEmp_acct(from.getEmp_acct());
		to.setSession_id(from.getSession_id());
		to.setTime(from.getTime());
	}

	private static String cutException(String respMsg) {
		int n = respMsg.indexOf(">$<", 0);
		if (n != NOTFOUND)
			return respMsg.substring(">$<".length(), respMsg.length());

		return respMsg;
	}

	/**
	 * Skips up to eleven delimiters from the start and returns everything after the last one
	 * skipped. Example: in "r><t><login><s><tm><1><1><1><0><1><d><BODY" the eleventh "><" is the
	 * one before BODY, so the result is "BODY". With fewer than eleven delimiters the body is
	 * whatever follows the last one found, and with none at all the whole string comes back.
	 */
	private static String cutMsgBody(String message) throws IntegrationException {
		int index = 0;
		// The loop exits early once indexOf stops finding delimiters. index then stays just after
		// the last delimiter found, which is why a short message does not throw here but simply
		// yields a longer body.
		for (int i = 0; i < HEADER_LENGTH; i++) {
			int nextIndex = message.indexOf(MSG_DELIMIT, index);
			if (nextIndex == NOTFOUND) {
				break;
			}
			index = nextIndex + LEN_MSG_DELIMIT;
		}

		return message.substring(index, message.length());
	}

	private static String cutMsgBody2(String message) throws IntegrationException {
		int cutCount = 0;
		int index = 0;
		for (int i = 0; i < HEADER_LENGTH; i++) {
			int nextIndex = message.indexOf(MSG_DELIMIT, index);
			if (nextIndex == NOTFOUND) {
				break;
			}
			index = nextIndex + LEN_MSG_DELIMIT;
			cutCount++;
		}
		if (cutCount == 10) {
			return "";
		}
		return message.substring(index, message.length()) + "><";
	}

	/**
	 * Walks exactly the same delimiter positions as cutMsgBody but returns the prefix instead,
	 * including the trailing "><" of the last header field. Joining the two results gives back the
	 * input, which is why parseMessage and parseMsg can call the two methods separately on the
	 * same string.
	 */
	private static String cutMsgHeader(String message) throws IntegrationException {
		int index = 0;
		for (int i = 0; i < HEADER_LENGTH; i++) {
			int nextIndex = message.indexOf(MSG_DELIMIT, index);
			if (nextIndex == NOTFOUND) {
				break;
			}
			index = nextIndex + LEN_MSG_DELIMIT;
		}

		// With no delimiter at all, index stays 0 and the header is the empty string.
		// parserMessageHeader then throws ArrayIndexOutOfBoundsException when it reads the second
		// field.
		return message.substring(0, index);
	}

	/**
	 * Returns a new Vector with the same contract objects sorted by ascending contractId, leaving
	 * the argument's order untouched. The sort is a bubble sort: the inner pass runs from the end
	 * towards i and carries the smallest remaining id down to slot i. Ids compare as strings, so
	 * "C10" sorts before "C2".
	 */
	public static Vector<FutureTradeContract> contractListOrder(Vector<FutureTradeContract> cList) {
		Vector<FutureTradeContract> codeListTemp = new Vector<FutureTradeContract>();

		// Copies the element references into a fresh Vector; only this copy is reordered by the
		// swaps below.
		for (int i = 0; i < cList.size(); i++) {
			codeListTemp.add(cList.get(i));
		}
		boolean isLoop = true;
		// isLoop starts true so the first pass always runs, and each later pass runs only if the
		// previous one swapped something. For ids [B, C, A], pass one swaps C with A and then B
		// with A, giving [A, B, C]. Pass two finds nothing to swap, and the loop ends.
		for (int i = 0; i < codeListTemp.size() && isLoop; i++) {
			isLoop = false;
			// j walks from the last slot down to i + 1 comparing neighbours, so after pass i the
			// slots up to i hold the smallest ids in order and are never touched again.
			for (int j = codeListTemp.size() - 1; j > i; j--) {
				FutureTradeContract co1 = codeListTemp.get(j - 1);
				FutureTradeContract co2 = codeListTemp.get(j);
				// Precondition: every contract has a non-null contractId, since compareTo is
				// called on it. A result above zero means the earlier element sorts after the
				// later one, and only then do they swap, so equal ids keep their relative order.
				if (co1.getContractId().compareTo(co2.getContractId()) > 0) {
					Collections.swap(codeListTemp, j, j - 1);
					isLoop = true;
				}
			}
		}
		return codeListTemp;
	}

	// 返回最后一个"|"之后的内容
	public static String parseBulletinContent(String context) {

		// Scans forward for each "|" and keeps only the position just after it. When no further
		// "|" exists, the tail from that position is returned. So "a|b|c" yields "c", a string
		// ending in "|" yields "", and a string without any "|" comes back whole. A null argument
		// throws NullPointerException on the first indexOf.
		int index = 0;
		// separate is the length of the bar, so each search resumes one character after the bar
		// just found and cannot find the same bar twice.
		int separate = "|".length();
		while (true) {
			int nextIndex = context.indexOf("|", index);
			if (nextIndex == NOTFOUND) {
				return context.substring(index, context.length());
			}
			index = nextIndex + separate;
		}
	}

	/**
	 * Reads one bulletin record of nine fields in a fixed order; the header parameter is not
	 * consulted. No delimiter is appended here, so every field, including the send count at the
	 * end, must be followed by "><", or IntegrationException is thrown. Values are stored as raw
	 * text, so no numeric parsing can fail.
	 */
	public static FutureTradeBulletin parseBulletinMsg(FutureMessageHeader header, String message) throws IntegrationException {
		FutureTradeBulletin dateList = new FutureTradeBulletin();
		int index = 0;
		int temp = 0;

		// 消息体

		// 电报流水号
		temp = index;
		// The first field starts at offset zero, which is why it is cut with substring(0, index)
		// rather than the temp-based form used for the later fields.
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		// Each field is echoed to standard output before it is stored. The echo does not affect
		// the result, but it does print whatever the server sent, including titles and content.
		System.out.println(message.substring(0, index));
		dateList.setBulletinSeq(message.substring(0, index));

		// 电报类型
		index += LEN_MSG_DELIMIT;
		// The step repeated for each field: index has just moved past the previous delimiter, temp
		// keeps that start, and the next indexOf finds where this field ends.
		temp = index;
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		System.out.println(message.substring(temp, index));
		dateList.setType(message.substring(temp, index));

		// 电报标题
		index += LEN_MSG_DELIMIT;
		temp = index;
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		System.out.println(message.substring(temp, index));
		dateList.setTitle(message.substring(temp, index));

		// 电报内容
		index += LEN_MSG_DELIMIT;
		temp = index;
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		System.out.println(message.substring(temp, index));
		dateList.setContent(message.substring(temp, index));

		// 成交ID
		index += LEN_MSG_DELIMIT;
		temp = index;
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		System.out.println(message.substring(temp, index));
		dateList.setDeal_id(message.substring(temp, index));

		// 成交号
		index += LEN_MSG_DELIMIT;
		temp = index;
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		System.out.println(message.substring(temp, index));
		dateList.setDeal_no(message.substring(temp, index));

		// 发送状态
		index += LEN_MSG_DELIMIT;
		temp = index;
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		System.out.println(message.substring(temp, index));
		dateList.setStatus(message.substring(temp, index));

		// 电报生成时间
		index += LEN_MSG_DELIMIT;
		temp = index;
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		System.out.println(message.substring(temp, index));
		dateList.setCreate_time(message.substring(temp, index));

		// 电报发送次数
		index += LEN_MSG_DELIMIT;
		temp = index;
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		System.out.println(message.substring(temp, index));
		dateList.setSend_Times(message.substring(temp, index));

		// 完成1笔明细的解析
		index += LEN_MSG_DELIMIT;
		// The final advance past the delimiter leaves index pointing after the record but it is
		// not used; only the filled bulletin object is returned.
		return dateList;
	}

	/**
	 * 解析客户列表数据包
	 */
	public static Vector<FutureTradeClient> parseClientListMsgBody(FutureMessageHeader header, String message) throws IntegrationException {
		// Client records are laid out back to back, eight fields each, and the cursor runs across
		// record boundaries without being reset. The list is always new, whatever the child index
		// says. Nothing is appended to the body, so the last client's last field must still be
		// closed by "><", otherwise IntegrationException is thrown and no list is returned.
		int index = 0;
		int temp = 0;

		// The header's list count decides how many clients are read. Zero returns an empty Vector
		// without touching the message. A count larger than the body holds ends in
		// IntegrationException when the delimiters run out.
		int listNum = header.getListNum(); // 列表长度
		Vector<FutureTradeClient> messages = new Vector<FutureTradeClient>();
		System.out.println("解析客户列表数据包：" + message);
		// Each pass creates one client and fills it. Because index carries over between passes,
		// pass i starts right after the previous client's closing delimiter.
		for (int i = 0; i < listNum; i++) {
			FutureTradeClient trade = new FutureTradeClient();

			// 客户编号
			temp = index;
			// On the first pass index is 0, so the first client id begins at the very start of the
			// message.
			index = message.indexOf(MSG_DELIMIT, temp);
			if (index == NOTFOUND)
				throw new IntegrationException();
			System.out.println("----setClientId----setClientId----" + message.substring(temp, index));
			trade.setClientId(message.substring(temp, index));

			// 名字
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, temp);
			if (index == NOTFOUND)
				throw new IntegrationException();
			System.out.println("名字" + message.substring(temp, index));
			trade.setClientName(message.substring(temp, index));

			// 地址
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, temp);
			if (index == NOTFOUND)
				throw new IntegrationException();
			System.out.println("地址" + message.substring(temp, index));
			trade.setAddr(message.substring(temp, index));

			// 邮编
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, temp);
			if (index == NOTFOUND)
				throw new IntegrationException();
			System.out.println("邮编" + message.substring(temp, index));
			trade.setPostcode(message.substring(temp, index));

			// 电话号码
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, temp);
			if (index == NOTFOUND)
				throw new IntegrationException();
			System.out.println("电话号码" + message.substring(temp, index));
			trade.setTelephone(message.substring(temp, index));

			// 传真
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, temp);
			if (index == NOTFOUND)
				throw new IntegrationException();
			System.out.println("传真" + message.substring(temp, index));
			trade.setFaxNo(message.substring(temp, index));

			// 客户法人代表
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, temp);
			if (index == NOTFOUND)
				throw new IntegrationException();
			System.out.println("客户法人代表" + message.substring(temp, index));
			trade.setLawperson(message.substring(temp, index));

			// 联系人
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, temp);
			if (index == NOTFOUND)
				throw new IntegrationException();
			System.out.println("联系人" + message.substring(temp, index));
			trade.setContactor(message.substring(temp, index));

			// Step past this client's final delimiter so the next pass starts on the next client's
			// id.
			index += LEN_MSG_DELIMIT;
			messages.add(trade);
		}
		return messages;
	}

	/**
	 * Returns the third "><"-separated field of the body; the header is ignored. String.split
	 * drops trailing empty strings, so a body with fewer than three fields, or whose third field
	 * is an empty trailing value, throws ArrayIndexOutOfBoundsException rather than
	 * IntegrationException.
	 */
	public static String parseContract_JS__price(FutureMessageHeader header, String message) throws IntegrationException {
		System.out.println("啊哈哈哈哈哈哈" + message);
		// 473404><0><7.120000>
		return message.split(MSG_DELIMIT)[2];
	}

	/**
	 * Parses position detail records; the header's list count sets how many are read, and the list
	 * is always new. Text fields are copied as is. Numeric fields default to zero when empty,
	 * except the rate, which defaults to 1. Two money fields are divided by 100, and most quantity
	 * and profit fields are divided by the contract's coefficient and truncated to int.
	 */
	public static Vector<FutureTradeBookingDetail> parseFutureTradeBookingDetailMsgBody(FutureMessageHeader header, String message)
			throws IntegrationException {
		int index = 0;
		int temp = 0;
		Vector<FutureTradeBookingDetail> messages = new Vector<FutureTradeBookingDetail>();
		int listNum = header.getListNum();
		System.out.println("持仓查询明细开始解析");
		// Appending a delimiter gives the last record's final field a closing "><", so it can be
		// read with the same find-and-cut step as every other field.
		message = message + "><";
		// Exactly listNum records are read. Any text after them is ignored, and a missing
		// delimiter before that point throws IntegrationException.
		for (int i = 0; i < listNum; i++) {

			FutureTradeBookingDetail trade = new FutureTradeBookingDetail();
			// 明细流水号
			temp = index;
			// This parser searches from index itself rather than from temp. The two hold the same
			// value at this point, so the result is the same as in the other parsers.
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND) {
				throw new IntegrationException();
			}
			// messages is local to this call, so when a later field throws, the records parsed so
			// far are discarded with it.
			trade.setDetailSeq(message.substring(temp, index));

			// 合约编号
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			// The contract id just stored is looked up through TradeFinanceHelper.getTrans_Cft on
			// the next statement. The int it returns divides the deposit, receipt, frozen, profit
			// and locked quantities of this record. It is fetched per record because each record
			// may name a different contract.
			trade.setContractId(message.substring(temp, index));
			// 按合约取得的系数，下面的数量都除以它
			int Trans_Cft = TradeFinanceHelper.getTrans_Cft(message.substring(temp, index));

			// 合约号
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			trade.setContractNo(message.substring(temp, index));

			// 客户号
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			trade.setClientNo(message.substring(temp, index));

			// 买卖标志
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			System.out.println("检查买卖=" + message.substring(temp, index));
			trade.setBuyOrSell(message.substring(temp, index));

			// 成交价格
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			// An empty price is stored as 0.00 without parsing, because Double.parseDouble("")
			// would throw NumberFormatException. Non-empty text that is not a number still throws
			// NumberFormatException, which is not turned into IntegrationException.
			if (message.substring(temp, index).equals("")) {

				trade.setDealPrice(0.00);
			} else {
				trade.setDealPrice(Double.parseDouble(message.substring(temp, index)));
			}

			// 原合约购买价格
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setOriginDealPrice(0.00);
			} else {
				// This original price arrives in hundredths and is scaled here, so "712000"
				// becomes 7120.0. The deal price read just before it is stored unscaled.
				trade.setOriginDealPrice(Double.parseDouble(message.substring(temp, index)) / 100);
			}

			// 是否履约
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				// The deposit flag is held as a double: empty text means 0.00, and anything else
				// goes through Double.parseDouble.
				trade.setIsDeposit(0.00);
			} else {
				trade.setIsDeposit(Double.parseDouble(message.substring(temp, index)));
			}

			// 合约差额金额
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setLeftQtt(0);
			} else {
				// Parsed as a plain int with no coefficient division, unlike the deposit and
				// receipt quantities that follow.
				trade.setLeftQtt(Integer.parseInt(message.substring(temp, index)));
			}

			// 合约余额
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setBalance(0.00);
			} else {
				trade.setBalance(Double.parseDouble(message.substring(temp, index)));
			}

			// 成交时间
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			trade.setDealTime(message.substring(temp, index));

			// 可用的记名保证金
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setLeft_qtt_dpst(0);
			} else {
				// The raw count is divided by the contract coefficient through
				// TradeFinanceHelper.div, and the double result is truncated to int. Following the
				// note on the coefficient, a raw 5000 with a coefficient of 1000 is stored as 5.
				// Integer.parseInt limits the raw value to the int range.
				double s = TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0);
				trade.setLeft_qtt_dpst((int) s);
			}

			// 可用的记名仓单数量
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setLeft_qtt_rcpt(0);
			} else {
				double s = TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0);
				trade.setLeft_qtt_rcpt((int) s);
			}

			// 已支付记名保证金
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setDeal_qtt_dpst(0);
			} else {
				double s = TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0);
				trade.setDeal_qtt_dpst(((int) s));
			}

			// 已有权计名仓单数
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setDeal_qtt_rcpt(0);
			} else {
				double s = TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0);
				trade.setDeal_qtt_rcpt((int) s);
			}

			// 冻结的记名保证金
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setFrz_qtt_dpst(0);
			} else {
				double s = TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0);
				trade.setFrz_qtt_dpst((int) s);
			}

			// 冻结的记名仓单数量
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setFrz_ord__rcpt(0);
			} else {
				double s = TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0);
				trade.setFrz_ord__rcpt((int) s);
			}

			// 解冻的资金
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setFrz_ord_fund(0.00);
			} else {
				// 以分为单位的资金,除100
				trade.setFrz_ord_fund(Double.parseDouble(message.substring(temp, index)) / 100);
			}

			// 当时汇率
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				// An empty rate falls back to 1 here, not to 0 like the other numeric fields of
				// this record.
				trade.setROE(1);
			} else {
				trade.setROE(Double.parseDouble(message.substring(temp, index)));
			}

			// 头寸盈利
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setPosition_profit(0.00);
			} else {
				// Profit fields go through the same coefficient division and int cast as the
				// quantities before being passed to a double setter, so any fraction of the
				// quotient is dropped.
				trade.setPosition_profit((int) TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0));
			}

			// 每日结算盈亏
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setMark_market_profit(0.00);
			} else {
				trade.setMark_market_profit((int) TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0));
			}

			// 浮动盈亏
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setFloating_profit(0.00);
			} else {
				trade.setFloating_profit((int) TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0));
			}

			// 有权存储仓单数量
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setRcpt_qtt_r(0.00);
			} else {
				trade.setRcpt_qtt_r((int) TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0));
			}

			// 借出数量
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setLender_qtt_w(0.00);
			} else {
				trade.setLender_qtt_w((int) TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0));
			}

			// 交易日期(yyyymmdd格式)
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			// The trade day is kept as the raw text; no date parsing or validation happens.
			trade.setTrade_day(message.substring(temp, index));

			// 冻结的应交收的记名保证金
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setFrz_Csg_Qtt_D(0.00);
			} else {
				trade.setFrz_Csg_Qtt_D((int) TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0));
			}

			// 冻结的应交收的记名仓单数量
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
				trade.setFrz_Csg_Qtt_R(0.00);
			} else {
				trade.setFrz_Csg_Qtt_R((int) TradeFinanceHelper.div(Integer.parseInt(message.substring(temp, index)), Trans_Cft, 0));
			}

			// Advance past this record's last delimiter so the next pass starts on its detail
			// sequence field.
			index += LEN_MSG_DELIMIT;
			messages.add(trade);
			// This line prints once per record, inside the loop, not once after all records.
			System.out.println("持仓查询明细解析结束");

		}
		return messages;
	}


	/**
	 * 解析持仓数据包, 每条记录的字段以 "><" 分隔
	 */
	public static Vector<FutureTradeBooking> parseFutureTradeBookingMsgBody(FutureMessageHeader header, String msgBody) throws IntegrationException{
		// Parses position summary records. For the first packet, child index 1, it builds a new
		// list. For later packets it appends to the list returned by the FutureTradeData singleton
		// and returns that same object, so packets must be parsed in order. The body is not
		// padded, so the last record's last field must end with "><".
		Vector<FutureTradeBooking> futureTradeBookingList = new Vector<FutureTradeBooking>();
		// 检测是不是第一包, 如果是则使用新的futureTradeBookingList
		if(header.getChild_index() != 1) {
			futureTradeBookingList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeBookingList();
		}

		// Trans_Cft is reassigned from each record's first field before any quantity of that
		// record is divided, so no value carries over from one record to the next.
		int Trans_Cft = 0;
		int nextRecIndex = 0;
		int curRecIndex = 0;
		for(int i = 0; i < header.getListNum(); i++) {
			// One new booking object per record. It is added to the list only after all its fields
			// parse, so a failing record never appears half-filled.
			FutureTradeBooking futureTradeBooking = new FutureTradeBooking();

			// 合约id
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			// The coefficient is taken from the contract id before the id is stored. It is used
			// only by the sellable, locked and pending quantities of this record.
			Trans_Cft = TradeFinanceHelper.getTrans_Cft(msgBody.substring(curRecIndex, nextRecIndex));
			futureTradeBooking.setContractID(msgBody.substring(curRecIndex, nextRecIndex));
			// curRecIndex always moves to the character after the delimiter just found, so it
			// points at the first character of the next field.
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 合约代码
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureTradeBooking.setContractNo(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 客户唯一识别Id
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureTradeBooking.setClientNo(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 买/卖
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureTradeBooking.setBuyorSell(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 多仓总量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringdpst_original_price = msgBody.substring(curRecIndex, nextRecIndex);
			// Empty text maps to 0. Non-numeric text throws NumberFormatException from
			// Integer.parseInt, which propagates unchanged.
			if(stringdpst_original_price.equals("")){
				futureTradeBooking.setDpst_subs(0);
			}
			else{
				futureTradeBooking.setDpst_subs(Integer.parseInt(stringdpst_original_price));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// 多仓金额
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringCnyable_qtt = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringCnyable_qtt.equals("")){
				futureTradeBooking.setCnyable_qtt(0);
			}
			else{
				// Sellable quantities are divided by the record's coefficient and truncated, so a
				// raw 3000 with a coefficient of 1000 becomes 3.
				futureTradeBooking.setCnyable_qtt((int)TradeFinanceHelper.div(Integer.parseInt(stringCnyable_qtt),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// 多仓今日新开可卖总量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringRcpt_cnyable_qtt_today = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringRcpt_cnyable_qtt_today.equals("")){
				futureTradeBooking.setRcpt_cnyable_qtt_today(0);
			}
			else{
				futureTradeBooking.setRcpt_cnyable_qtt_today((int)TradeFinanceHelper.div(Integer.parseInt(stringRcpt_cnyable_qtt_today),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// From here the cost, price and profit fields are parsed as long and stored with no
			// coefficient or hundredths scaling, so callers get the server's raw units.
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringInitial_cost = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringInitial_cost.equals("")){
				futureTradeBooking.setInitial_cost(0L);
			}
			else{
				// Long.parseLong lets these values exceed the int range, which the quantity fields
				// above cannot.
				futureTradeBooking.setInitial_cost(Long.parseLong(stringInitial_cost));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			String stringROE = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringROE.equals("")){
				// An empty ROE becomes 0 here, whereas the detail parser turns an empty ROE into
				// 1.
				futureTradeBooking.setROE(0L);
			}
			else{
				futureTradeBooking.setROE(Long.parseLong(stringROE));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//空仓锁仓量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringRcpt_qtt_r = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringRcpt_qtt_r.equals("")){
				futureTradeBooking.setRcpt_qtt_r(0);
			}
			else{
				// The locked and pending quantities at the end of the record are divided by the
				// coefficient, like the sellable quantities.
				futureTradeBooking.setRcpt_qtt_r((int)TradeFinanceHelper.div(Integer.parseInt(stringRcpt_qtt_r),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			// 多仓锁仓量
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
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
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			String stringFrz_Csg_Qtt_R = msgBody.substring(curRecIndex, nextRecIndex);
			if(stringFrz_Csg_Qtt_R.equals("")){
				futureTradeBooking.setFrz_Csg_Qtt_R(0);
			}
			else{
				futureTradeBooking.setFrz_Csg_Qtt_R((int)TradeFinanceHelper.div(Integer.parseInt(stringFrz_Csg_Qtt_R),Trans_Cft,0));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			// Records are appended one at a time. If a later record of this packet throws, the
			// ones already added stay in the list object obtained at the top of the method.
			futureTradeBookingList.add(futureTradeBooking);
		}
		return futureTradeBookingList;
	}
	
	
	/**
	 * Parses cancel-order results with six fields per record. The first five fields must each end
	 * with "><". Every record's description except the last ends at a delimiter, while the last
	 * record's description runs to the end of the body. Child index 1 starts a new list; any other
	 * value appends to the list from FutureTradeData.
	 */
	public static Vector<FutureTradeCancelOrder> parseFutureTradeCancelOrderMsgBody(FutureMessageHeader header, String msgBody) throws IntegrationException{
		Vector<FutureTradeCancelOrder> tradeCancelList = new Vector<FutureTradeCancelOrder>();
		// 首包新建，后面的从本地数据获取
		if(header.getChild_index() != 1) {
			tradeCancelList = FutureTradeData.getFutureTradeDataInstance().getCancelOrderList();
		}
		System.out.println("\u64a4\u5355\u8fd4\u56de\u6570\u636e\u5305\u7684msgbody=" + msgBody);
		int nextRecIndex = 0;
		int curRecIndex = 0;
		// num holds the header's list count for the loop bound. The last-record test further down
		// reads the count again and compares i with it minus one.
		int num = header.getListNum();
		System.out.println("\u64a4\u5355\u8fd4\u56de\u6d88\u606f\u6761\u6570\uff1anum = " + num);
		System.out.println("\u64a4\u5355body:" + msgBody);
		for(int i = 0; i < num; i++) {
			FutureTradeCancelOrder futureCancelOrder = new FutureTradeCancelOrder();
			
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			// The first field of each record is the trade model; the order number and order id
			// come after it.
			futureCancelOrder.setTradeModel(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//单号
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureCancelOrder.setOrderNo(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			//单号ID
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureCancelOrder.setOrderId(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;

			//撤单时间
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			futureCancelOrder.setCancelTime(msgBody.substring(curRecIndex, nextRecIndex));
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//撤单状态 
			nextRecIndex = msgBody.indexOf("><", curRecIndex);
			if(nextRecIndex == NOTFOUND) throw new IntegrationException();
			System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
			if(msgBody.substring(curRecIndex, nextRecIndex).equals("")){
				futureCancelOrder.setCancelStatus(0);
			}else{
				// Status is the only numeric field here. Empty text becomes 0, and anything else
				// goes through Integer.parseInt.
				futureCancelOrder.setCancelStatus(Integer.parseInt(msgBody.substring(curRecIndex, nextRecIndex)));
			}
			curRecIndex = nextRecIndex+LEN_MSG_DELIMIT;
			
			//撤单说明, 最后一条记录取到消息末尾
			if(i != (header.getListNum() - 1)){
				nextRecIndex = msgBody.indexOf("><", curRecIndex);
				if(nextRecIndex == NOTFOUND) throw new IntegrationException();
				System.out.println(msgBody.substring(curRecIndex, nextRecIndex));
				futureCancelOrder.setCancelDesc(msgBody.substring(curRecIndex, nextRecIndex));
			}else{
				// For the last record the description is everything from the cursor to the end of
				// the body, so any trailing text, a stray "><" included, becomes part of it.
				// nextRecIndex is not refreshed on this path, but the cursor computed from it
				// afterwards is not read again because the loop ends.
				futureCancelOrder.setCancelDesc(msgBody.substring(curRecIndex, msgBody.length()));
			}
			
			// After a non-last record this moves past the description's delimiter onto the next
			// record's trade model.
			curRecIndex=nextRecIndex+LEN_MSG_DELIMIT;
			
			System.out.println("\u64a4\u5355\u8fd4\u56de\u7684\u6570\u636e" + i);
		
			tradeCancelList.add(futureCancelOrder);
			}
		
		System.out.println("\u64a4\u5355\u6d88\u606f\u5b8c\u6bd5");
		return tradeCancelList;
	}
	
	
	/**
	 * Parses automatic stop-profit and stop-loss entries, twelve text fields per record, none
	 * converted, so only a missing delimiter can fail. Child index 1 starts a new list, and later
	 * packets extend the one held by FutureTradeData. At the end the size of the list is written
	 * to the Android log at error level.
	 */
	public static Vector<CheckFullStopAutoMaticInfo> parseFutureTradeCheckFullStopAutoMaticMsgBody(FutureMessageHeader header,String msgBody)throws IntegrationException{

		System.out.println("\u89e3\u6790--\u81ea\u52a8\u6b62\u76c8\u6b62\u635f--\u67e5\u8be2\u8fd4\u56de\u6570\u636e\u5305  "+msgBody);
		Vector<CheckFullStopAutoMaticInfo> checkAutoFullStopInfo = new Vector<CheckFullStopAutoMaticInfo>();
		if(header.getChild_index() != 1){
			checkAutoFullStopInfo = FutureTradeData.getFutureTradeDataInstance().getFutureCheckFullStopAutoMaticInfoList();
		}
		// 末尾补一个分隔符, 使最后一个字段也能按分隔符截取
		msgBody += "><";
		// currentPos always sits on the first character of the field being read, and nextPos is
		// the delimiter that ends it.
		int currentPos = 0, nextPos = 0;
	    for(int i=0; i<header.getListNum(); i++){

			CheckFullStopAutoMaticInfo checkFullstopInfo = new CheckFullStopAutoMaticInfo();
			//委托标识
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			// The first field of each record is stored through setORDER_LOCAL_ID; the stop id
			// follows as the second field.
			checkFullstopInfo.setORDER_LOCAL_ID(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;
			
			//委托编号
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setStop_id(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;
			
		    //合约id
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setContractId(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;
			

			//合约代码
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setContractNo(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;
			

			//买/卖
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setBuyorsell(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;		
			

			//止损价格
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setStopLossPrice(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;	
			

			//止盈价格
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setStopGainPrice(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;		
			

			// The only field in this record with no label above it; its value is stored through
			// setOrder_ip.
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setOrder_ip(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;		
			

			//有效时间
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setValidityDate(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;	
			

			//状态
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setOrderStatus(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;					

			
			//委托时间
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setAddTime(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;				
			

			//激活时间
			nextPos = msgBody.indexOf("><", currentPos);
			if(nextPos == NOTFOUND) throw new IntegrationException();
			checkFullstopInfo.setActivity_time(msgBody.substring(currentPos, nextPos));
			currentPos = nextPos + LEN_MSG_DELIMIT;					
			
			// After the twelfth field the cursor already sits on the next record, because records
			// are contiguous and the padding gives the last one its closing delimiter.
			checkAutoFullStopInfo.add(checkFullstopInfo);
		}

		Log.e("\u81ea\u52a8\u6b62\u76c8\u6b62\u635f", "\u89e3\u6790\u5b8c\u6210\uff1a" + checkAutoFullStopInfo.size());
		return checkAutoFullStopInfo;

		
	}

    /**
     * Parses stop-profit and stop-loss orders. Empty stop prices become the text "0". The order
     * quantity is divided by the coefficient of the record's contract id and stored back as text.
     * Child index 1 starts a new list and other values extend the one in FutureTradeData; the body
     * is padded so the last field can be read like the rest.
     */
    public static Vector<CheckFullStopInfo> parseFutureTradeCheckFullStopMsgBody(FutureMessageHeader msgHeader,
                                                                                 String msgBody) throws IntegrationException
    {

        System.out.println("解析--止盈止损--查询返回数据包  " + msgBody);
        Vector<CheckFullStopInfo> ret = new Vector<CheckFullStopInfo>();
        // 0x01 is 1, the child index of the first packet of a reply.
        if (msgHeader.getChild_index() != 0x01)
        {
            ret = FutureTradeData.getFutureTradeDataInstance().getFutureCheckFullStopInfoList();
        }

        // Padding with a delimiter gives the final activity-time field a closing "><", so the same
        // step reads it.
        msgBody = msgBody + "><";

        int offset = 0;

        // The loop reads exactly the header's list count of records. Zero records leaves the list
        // unchanged and still writes its size to the log.
        for (int i = 0; i < msgHeader.getListNum(); i++)
        {
            CheckFullStopInfo checkFullStopInfo = new CheckFullStopInfo();
            // 委托编号
            int pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setOrderNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 委托单元ID
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setOrderId(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 本地委托单号
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setORDER_LOCAL_ID(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 合同ID
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            String contractId = msgBody.substring(offset, pi);
            // The coefficient is looked up once per record from the contract id and is used only
            // for the order quantity below.
            int trans_Cft = TradeFinanceHelper.getTrans_Cft(contractId);
            checkFullStopInfo.setContractId(contractId);
            offset = pi + LEN_MSG_DELIMIT;
            // 合同编号
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setContractNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 买入或卖出
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setBuyorsell(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 开仓或平仓
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setOffsetFlag(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 是否递延
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setIsdeposit(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止盈价
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            String str = msgBody.substring(offset, pi);
            // A blank price is replaced by the text "0"; any other text is kept verbatim, with no
            // check that it is numeric.
            if ("".equals(str))
            {
                str = "0";
            }
            checkFullStopInfo.setStopGainPrice(str);
            offset = pi + LEN_MSG_DELIMIT;
            // 止损价
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            String str2 = msgBody.substring(offset, pi);
            if ("".equals(str2))
            {
                str2 = "0";
            }
            checkFullStopInfo.setStopLossPrice(str2);
            offset = pi + LEN_MSG_DELIMIT;
            // 委托数量
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            String str3 = msgBody.substring(offset, pi);
            if (str3.equals(""))
            {
                checkFullStopInfo.setOrderqtt("0");
            } else
            {
                // Long.parseLong accepts larger raw counts than the int parsers elsewhere. The
                // quotient is truncated to int and turned back into text, so a raw "2000" with a
                // coefficient of 1000 is stored as "2".
                checkFullStopInfo.setOrderqtt(((int) TradeFinanceHelper.div(Long.parseLong(str3), trans_Cft, 0)) + "");
            }
            offset = pi + LEN_MSG_DELIMIT;
            // 委托IP
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setOrder_ip(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 委托有效期
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setValidityDate(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 委托状态
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setOrderStatus(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 生成时间
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setAddTime(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 激活时间
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopInfo.setActivity_time(msgBody.substring(offset, pi));

            // Move past the last field's delimiter. Because of the padding, this delimiter exists
            // even for the final record.
            offset = pi + LEN_MSG_DELIMIT;

            // The order is added only after every field parsed, so an exception never leaves a
            // partly filled entry in the list.
            ret.add(checkFullStopInfo);
        }
        Log.e("止盈止损", "解析完成："+ret.size());
        return ret;
    }

    /**
     * Parses stop-profit and stop-loss parameter entries, all as text. Each record carries an id,
     * the contract id and number, a price type and an order type for both profit and loss, an IP
     * and a status. Child index 1 starts a new list, other values extend the one in
     * FutureTradeData, and the padding lets the last status field end like the others.
     */
    public static Vector<CheckFullStopParasInfo> parseFutureTradeCheckFullStopParasMsgBody(FutureMessageHeader msgHeader,
                                                                                           String msgBody) throws IntegrationException
    {
        System.out.println("解析--止盈止损参数--查询返回数据包  " + msgBody);
        Vector<CheckFullStopParasInfo> ret = new Vector<CheckFullStopParasInfo>();
        if (msgHeader.getChild_index() != 0x01)
        {
            ret = FutureTradeData.getFutureTradeDataInstance().getFutureCheckFullStopParasInfoList();
        }
        // The padding delimiter closes the final status field of the last record.
        msgBody = msgBody + "><";

        int offset = 0;

        for (int i = 0; i < msgHeader.getListNum(); i++)
        {
            CheckFullStopParasInfo checkFullStopParasInfo = new CheckFullStopParasInfo();
            // 编号
            int pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopParasInfo.setId(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 合同ID
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopParasInfo.setContract_id(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 合同编号
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopParasInfo.setContract_no(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止盈委托价格类型
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopParasInfo.setProfit_price_type(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止盈委托方式
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopParasInfo.setProfit_order_type(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止损委托价格类型
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopParasInfo.setLoss_price_type(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止损委托方式
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopParasInfo.setLoss_order_type(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // IP
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopParasInfo.setIp(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 状态
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            checkFullStopParasInfo.setStatus(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // Only fully read parameter entries reach the list, and the log line after the loop
            // reports the list's total size, earlier packets included.
            ret.add(checkFullStopParasInfo);
        }
        Log.e("止盈止损参数", "解析完成："+ret.size());
        return ret;

    }

    /**
     * Parses order-query records. Prices become doubles, and quantities are divided by the
     * record's contract coefficient; text fields are stored verbatim. No padding is added, so the
     * last field of the final record runs to the end of the body while every other field needs a
     * trailing "><". Child index 1 starts a new list; other values extend the one in
     * FutureTradeData.
     */
    public static Vector<FutureTradeOrder> parseFutureTradeCommissionMsgBody(FutureMessageHeader msgHeader,
                                                                             String msgBody) throws IntegrationException
    {
        System.out.println("解析委托查询返回数据包  " + msgBody);
        Vector<FutureTradeOrder> ret = new Vector<FutureTradeOrder>();

        int offset = 0;
        // For continuation packets, ret is replaced by the singleton's order list before any
        // record is read, so new orders follow those of earlier packets.
        if (msgHeader.getChild_index() != 0x01)
        {
            ret = FutureTradeData.getFutureTradeDataInstance().getFutureTradeOrderList();
        }
        // The header's list count is read again on every pass; the last-record test near the end
        // uses the same count.
        for (int i = 0; i < msgHeader.getListNum(); i++)
        {

            FutureTradeOrder futureTradeOrder = new FutureTradeOrder();
            // 委托编号
            int pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            System.out.println(msgBody.substring(offset, pi));
            futureTradeOrder.setOrderNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托单元ID
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            System.out.println(msgBody.substring(offset, pi));
            futureTradeOrder.setOrderId(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托时间
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setOrderTime(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 客户ID
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setClientID(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 合同编号
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setContractNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 合同ID
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            // The coefficient is derived from the contract id and applies to the order, remaining
            // and cancelled quantities of this record.
            int trans_Cft = TradeFinanceHelper.getTrans_Cft(msgBody.substring(offset, pi));
            futureTradeOrder.setContractID(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 买入或卖出
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setBuyOrSell(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托类型O：开仓 C：平仓
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setOffsetFlag(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 成交方式
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setTradeType(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 止损价格
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            String str1 = msgBody.substring(offset, pi);
            // An empty stop price means 0.0. Text that is not a number throws
            // NumberFormatException.
            if (str1.equals(""))
            {
                futureTradeOrder.setStopPrice(0.0);
            } else
            {
                // The order price below follows the same rule: empty gives 0.0, anything else is
                // parsed as a double with no scaling.
                futureTradeOrder.setStopPrice(Double.parseDouble(str1));
            }// 将字符串转换为double类型
            offset = pi + LEN_MSG_DELIMIT;

            // 是否递延
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setIsDeposit(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托价格
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            String str2 = msgBody.substring(offset, pi);
            if (str2.equals(""))
            {
                futureTradeOrder.setOrderPrice(0.0);
            } else
            {
                futureTradeOrder.setOrderPrice(Double.parseDouble(str2));
            }
            offset = pi + LEN_MSG_DELIMIT;

            // 委托数量
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            String str3 = msgBody.substring(offset, pi);
            if (str3.equals(""))
            {
                futureTradeOrder.setOrderQtt(0);
            } else
            {
                // The raw order quantity is divided by the coefficient and truncated, so "1500"
                // with a coefficient of 500 gives 3.
                futureTradeOrder.setOrderQtt((int) TradeFinanceHelper.div(Integer.parseInt(str3), trans_Cft, 0));
            }
            offset = pi + LEN_MSG_DELIMIT;

            // 剩余数量
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            String str4 = msgBody.substring(offset, pi);
            // Both "" and "0" go straight to 0 without calling TradeFinanceHelper; any other text
            // is parsed and divided like the order quantity.
            if (str4.equals("") || str4.equals("0"))
            {
                futureTradeOrder.setLeftQtt(0);
            } else
            {
                futureTradeOrder.setLeftQtt((int) TradeFinanceHelper.div(Integer.parseInt(str4), trans_Cft, 0));
            }
            offset = pi + LEN_MSG_DELIMIT;

            // 撤销数量
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            String str5 = msgBody.substring(offset, pi);
            if (str5.equals(""))
            {
                futureTradeOrder.setCancelQtt(0);
            } else
            {
                // The cancelled quantity uses the same division and truncation, with empty text as
                // 0.
                futureTradeOrder.setCancelQtt((int) TradeFinanceHelper.div(Integer.parseInt(str5), trans_Cft, 0));
            }
            offset = pi + LEN_MSG_DELIMIT;

            // 操作员编号
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setOperatorNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // IP地址
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setOrderIP(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托状态
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setStatus(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 删除日期
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            System.out.println(msgBody.substring(offset, pi));
            futureTradeOrder.setCancelTime(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 操作ID
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            System.out.println("备注信息：" + msgBody.substring(offset, pi));
            msgBody.substring(offset, pi);
            // The operation id field is stored through setCancel_ac after being printed as a
            // remark.
            futureTradeOrder.setCancel_ac(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 本地委托单号
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            System.out.println(msgBody.substring(offset, pi));
            futureTradeOrder.setORDER_LOCAL_ID(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托类型
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setOrderType(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 备用序号一
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            futureTradeOrder.setStandbyOne(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 备用序号二
            pi = msgBody.indexOf("><", offset);
            if (pi == NOTFOUND)
                throw new IntegrationException();
            // The second standby field is read like the others. Whether a delimiter follows the
            // third standby field depends on whether this is the last record, handled next.
            futureTradeOrder.setStandbyTwo(msgBody.substring(offset, pi));

            // 最后一条记录的结尾没有"><"分隔符，单独处理
            if (i != msgHeader.getListNum() - 1)
            {
                // 备用序号三
                offset = pi + LEN_MSG_DELIMIT;
                pi = msgBody.indexOf("><", offset);
                if (pi == NOTFOUND)
                    throw new IntegrationException();
                futureTradeOrder.setStandbyThree(msgBody.substring(offset, pi));
                offset = pi + LEN_MSG_DELIMIT;
            } else
            {
                // Only on the final record is the text taken up to the end of the body, instead of
                // up to a delimiter.
                futureTradeOrder.setStandbyThree(msgBody.substring(pi + LEN_MSG_DELIMIT, msgBody.length()));
            }

            // The order joins the list only after its final standby field is set.
            ret.add(futureTradeOrder);
        }
        Log.e("委托查询", "解析完成："+ret.size());
        return ret;
    }


    /**
     * Parses condition orders. The body is copied with a padding delimiter into body_new, and each
     * field is read with the same find, cut and advance step, throwing IntegrationException when a
     * delimiter is missing. An empty order price, float price or quantity becomes "0", and a
     * non-empty quantity is divided by the contract coefficient. Child index 1 starts a new list;
     * other values extend the one in FutureTradeData.
     */
    public static Vector<ConditonOrderInfo> parseFutureTradeConditionMsgBody(
            FutureMessageHeader header, String body)
            throws IntegrationException {
        System.out.println("解析--止盈止损--查询返回数据包  " + body);
        // 解析body
        Vector<ConditonOrderInfo> cons = new Vector<ConditonOrderInfo>();
        if (1 != header.getChild_index()) {
            cons = FutureTradeData.getFutureTradeDataInstance()
                    .getFutureConditonOrderInfoList();
        }

        // start always sits on the first character of the next field, and end is the delimiter
        // after it.
        int start = 0;
        int end;
        String datum;
        ConditonOrderInfo con;
        // body itself is left untouched; only the padded copy is scanned.
        String body_new = body + "><";
        for (int i = 0; i < header.getListNum(); i++) {
            con = new ConditonOrderInfo();
            // The first three fields (order number, order id and local order id) are read before
            // the contract branch.
            end = body_new.indexOf("><", start);
            if (end != NOTFOUND) {
                // 分解单条合约数据
                datum = body_new.substring(start, end);
                con.setCo_no(datum);
                start = end + LEN_MSG_DELIMIT;
            } else {
                throw new IntegrationException();
            }
            end = body_new.indexOf("><", start);
            if (end != NOTFOUND) {
                // 分解单条合约数据
                datum = body_new.substring(start, end);
                con.setCo_id(datum);
                start = end + LEN_MSG_DELIMIT;
            } else {
                throw new IntegrationException();
            }
            end = body_new.indexOf("><", start);
            if (end != NOTFOUND) {
                // 分解单条合约数据
                datum = body_new.substring(start, end);
                con.setORDER_LOCAL_ID(datum);
                start = end + LEN_MSG_DELIMIT;
            } else {
                throw new IntegrationException();
            }
            end = body_new.indexOf("><", start);
            if (end != NOTFOUND) {
                // 分解单条合约数据
                datum = body_new.substring(start, end);
                // Every field after the contract id is nested inside this branch, which keeps the
                // coefficient computed here in scope for the order quantity further down.
                int trans_cft = TradeFinanceHelper.getTrans_Cft(datum);
                con.setContract_id(datum);
                start = end + LEN_MSG_DELIMIT;
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setContract_no(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setBuyorsell(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setOffset_flag(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setIs_deposit(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setCondition_type(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setCompare_price_type(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setCompare_flag(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setCompare_value(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setOrder_type(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    // Empty order and float prices become the text "0"; other values are kept as
                    // text without validation.
                    if (datum.equals("")) {
                        con.setOrder_price("0");
                    } else {
                        con.setOrder_price(datum);
                    }
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    if (datum.equals("")) {
                        con.setFloat_price("0");
                    } else {
                        con.setFloat_price(datum);
                    }
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    if (datum.equals("")) {
                        con.setOrder_qtt("0");
                    } else {
                        // Long.parseLong, then the coefficient division, truncated to int and
                        // stored as text: "3000" with a coefficient of 1000 becomes "3".
                        con.setOrder_qtt((int) TradeFinanceHelper.div(
                                Long.parseLong(datum), trans_cft, 0) + "");
                    }
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setOrder_ip(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setValid_date(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setStatus(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setAdd_time(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != NOTFOUND) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setActivity_time(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }

                // 存入未完成条件单相关变量中
                cons.add(con);
            } else {
                // Reached when no delimiter follows the contract id; the condition order is not
                // added.
                throw new IntegrationException();
            }
        }
        // The count logged is the size of the whole list, so for continuation packets it includes
        // entries from earlier packets.
        Log.e("条件单", "解析完成：" + cons.size());
        return cons;
    }

    /**
     * Parses a headerless list of base contracts, three fields per record, until no delimiter
     * follows the cursor. Each field needs a trailing "><". If the second or third is missing,
     * indexOf returns -1, substring throws, and the catch replaces that with IntegrationException.
     * Trailing text that holds no delimiter is ignored. For example, "A><1><G><B><2><H><" yields
     * two entries.
     */
    public static Vector<FutureTradeContractBase> parseFutureTradeContractBaseList(
            String body) throws IntegrationException {
        Vector<FutureTradeContractBase> contractbases = new Vector<FutureTradeContractBase>();
        // 解析body
        int start = 0;
        int end;
        String datum;
        FutureTradeContractBase contractbase;
        // The loop has no count. It stops only when indexOf finds no delimiter at the start of a
        // new record.
        while (true) {
            end = body.indexOf("><", start);
            if (end != NOTFOUND) {
                // 分解单条合约数据
                try {

                    // A new object per record; it is added only after all three fields are read.
                    contractbase = new FutureTradeContractBase();
                    datum = body.substring(start, end);
                    contractbase.setB_contract_no(datum);
                    start = end + LEN_MSG_DELIMIT;

                    end = body.indexOf("><", start);
                    datum = body.substring(start, end);
                    contractbase.setContract_id(datum);
                    start = end + LEN_MSG_DELIMIT;

                    end = body.indexOf("><", start);
                    datum = body.substring(start, end);
                    contractbase.setGoods_class_id(datum);
                    start = end + LEN_MSG_DELIMIT;

                    // 存入
                    contractbases.add(contractbase);

                } catch (Exception e) {
                    // Exceptions from reading the second or third field become a bare
                    // IntegrationException without the original cause, and the local list of
                    // records collected so far is discarded with it.
                    throw new IntegrationException();
                }

            } else {
                break;
            }
        }
        return contractbases;
    }


    /**
     * 解析期货更新消息Contract体
     * 
     * @param futureMessageHeader 协议头对象
     * @param msgBody 消息Body部分
     * @throws IntegrationException
     */
	public static Vector<FutureTradeContract> parseFutureTradeContractMsgBody(FutureMessageHeader futureMessageHeader, String msgBody) throws IntegrationException {
        // Parses contract definitions field by field. Text fields are stored verbatim; boundaries,
        // deposits and limits become doubles, with empty text as 0; the transfer coefficient is
        // parsed with no empty check. Child index 1 starts a new list, other values extend the one
        // in FutureTradeData. parseMessage sorts the result and divides the day's limits by 100
        // afterwards, so the limits stored here are raw.
        FutureTradeContract futureTradeContract = null;
        int contract_num = futureMessageHeader.getListNum();
        System.out.println("44444\u6d4b\u8bd5\u5408\u540c\u5217\u8868\u5927\u5c0f\uff1a" + msgBody);
        Vector<FutureTradeContract> futureTradeContractList = new Vector<FutureTradeContract>();
        if(futureMessageHeader.getChild_index() != 1){
        	futureTradeContractList = FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList();
        }
        
        int start = 0, index = 0;

        // contract_num from the header sets how many contracts are read; contracts are contiguous
        // and the cursor is never reset.
        for (int i = 0; i < contract_num; i++) {
        	futureTradeContract = new FutureTradeContract();
        	
            /* TradeMode */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	// The trade mode is the first field of each contract, ahead of the contract id and
        	// number.
        	futureTradeContract.setTradeMode(msgBody.substring(start, index));
        	
        	System.out.println("TradeMode：" + msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* ContractId */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setContractId(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* ContractNo */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setContractNo(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* ContractName */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setContractName(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* GoodsId */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setGoodsId(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* GoodsName */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setGoodsName(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* BeginDay */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setBeginDay(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* TradeEndDay */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setTradeEndDay(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* csg_begin_day */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	// The consignment begin and end days are written straight to public fields, not
        	// through setters.
        	futureTradeContract.csg_begin_day = msgBody.substring(start, index);

        	start = index + LEN_MSG_DELIMIT;

        	/* csg_end_day */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.csg_end_day = msgBody.substring(start, index);

        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Open_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	String buy_open_boundary = msgBody
					.substring(start, index);
			// Empty text becomes 0. Anything else goes through Double.parseDouble, which throws
			// NumberFormatException for non-numeric text and so aborts the whole packet.
			if (buy_open_boundary.equals("")) {
				futureTradeContract.setBuy_Open_Poundary(0);
			} else {
				futureTradeContract.setBuy_Open_Poundary(Double
						.parseDouble(buy_open_boundary));
			}
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Open_Poundary_Flag */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	// Each boundary is followed by a flag field kept as raw text; only the boundary itself
        	// is parsed.
        	futureTradeContract.setBuy_Open_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Today_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setBuy_Today_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Yesterday_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setBuy_Yesterday_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Buy_Level_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
	        	if (index == NOTFOUND) {
	        		throw new IntegrationException();
	        	}
	        	futureTradeContract.setBuy_Level_Poundary_Flag(msgBody.substring(start, index));
	
	        	start = index + LEN_MSG_DELIMIT;

        	/* Sell_Open_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Open_Poundary_Flag */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_Open_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Today_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_Today_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Yesterday_Discount */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_Yesterday_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Sell_Level_Poundary */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_Level_Poundary_Flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* BuyDeposite */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setBuy_deposite_flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* SellDeposite */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setSell_deposite_flag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* MinDiffPrice */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	// The maximum and minimum quantities stay as strings, unlike the numeric fields before
        	// them.
        	futureTradeContract.setMaxQtt(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* MinQtt */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setMinQtt(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* TodayHighLimit */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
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
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	// Trans_Cft has no empty-text guard, so an empty coefficient field throws
        	// NumberFormatException.
        	futureTradeContract.setTrans_Cft(Double.parseDouble(msgBody.substring(start, index)));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* CurrId */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	// The currency id is parsed as a double, with empty text as 0.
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setCurrName(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* CurrName */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setCurrName(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* ContractType */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	futureTradeContract.setContractType(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* MinApplyQtt */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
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
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	
        	// The permission flag is kept as text; the rate and tax rate after it are parsed as
        	// doubles, with empty text as 0.
        	futureTradeContract.setPermissionFlag(msgBody.substring(start, index));
        	
        	start = index + LEN_MSG_DELIMIT;
        	
        	/* Rate */
        	index = msgBody.indexOf("><", start);
        	if (index == NOTFOUND) {
        		throw new IntegrationException();
        	}
        	
        	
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
        	if (index == NOTFOUND) {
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
	        	if (index == NOTFOUND) {
	        		throw new IntegrationException();
	        	}
	        	// is_binding is stored as text and is the last field read with a NOTFOUND check.
	        	futureTradeContract.setIs_binding(msgBody.substring(start, index));
	        	
	        	start = index + LEN_MSG_DELIMIT;

        	/* goods class, region and warehouse (id and name each), unwinding rate */
        	index = msgBody.indexOf("><", start);
        	// The fields from here to the unwinding rate are read without the NOTFOUND check. If a
        	// delimiter is missing, substring receives -1 and throws
        	// StringIndexOutOfBoundsException instead of IntegrationException.
        	futureTradeContract.setGoods_class_id(msgBody.substring(start, index));
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	futureTradeContract.setGoods_class_name(msgBody.substring(start, index));
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	futureTradeContract.setRegion_id(msgBody.substring(start, index));
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	futureTradeContract.setRegion_name(msgBody.substring(start, index));
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	futureTradeContract.setWarehouse_id(msgBody.substring(start, index));
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	futureTradeContract.setWarehouse_name(msgBody.substring(start, index));
        	start = index + LEN_MSG_DELIMIT;

        	index = msgBody.indexOf("><", start);
        	futureTradeContract.setUnwinding_rate(msgBody.substring(start, index));
        	start = index + LEN_MSG_DELIMIT;
        	
        	// Each contract is appended only after its last field, the unwinding rate, has been
        	// read.
        	futureTradeContractList.add(futureTradeContract);
        }
        
		return futureTradeContractList;
    }

	/** 
	 * <br> 功能简述:资金查询解析器
	 * <br> 功能详述: 根据返回的资金查询应答格式 将应答包里的资金信息取出
	 */
	public static FutureTradeFund parseFutureTradeFundMsgBody(FutureMessageHeader msgHeader,
			String msgBody) throws IntegrationException {
		// Parses the single fund summary in the reply; the header is read only for a log line.
		// Each amount is a double, with empty text treated as 0.0, and the maximum withdrawable
		// amount also treats the text "null" as 0.0. The system date is kept as text, and the
		// final frozen amount arrives as an int in hundredths and is scaled to a double.
		FutureTradeFund future_Fund = new FutureTradeFund();
		System.out.println("资金查询卖占用msgBody()资金："+msgBody);
		System.out.println("资金查询卖占用msgBody()资金11："+msgHeader.getListNum());
		// start_index and end_index bound the current field in the padded copy; str holds its text
		// while it is checked for empty.
		int start_index = 0;
		int end_index = 0;
		String str = "";
		String _msgBody = msgBody + "><";//为了结尾方便处理
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析3可用资金     " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			// Double.parseDouble("0.0") just yields 0.0. The empty case is routed here because
			// parsing the empty string itself would throw.
			future_Fund.setAvlFund( Double.parseDouble ("0.0") );
		}
		else{
			// Non-empty text is parsed unscaled; a non-numeric value throws NumberFormatException
			// rather than IntegrationException.
			future_Fund.setAvlFund( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println("资金查询解析1账面价差    " + _msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		
		if(str.equals("")){
			future_Fund.setAcctBalance( 0.0 );
		}else{
			System.out.println("卖占用msgBody(账面价差)："+str);
			future_Fund.setAcctBalance( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		// Only this field also accepts the text "null" as zero.
		if(str.equals("")||str.equals("null")){
			future_Fund.setMaxCanOut( Double.parseDouble ("0.0") );
		}
		else{
			future_Fund.setMaxCanOut( Double.parseDouble (str) );
		}
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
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
		if (end_index == NOTFOUND) {
			throw new IntegrationException();
		}
		
		System.out.println(_msgBody.substring(start_index, end_index));
		future_Fund.setSystem_date( _msgBody.substring(start_index, end_index) );
		
		start_index = end_index + LEN_MSG_DELIMIT;
		end_index = _msgBody.indexOf("><", start_index);
		if (end_index == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(_msgBody.substring(start_index, end_index));
		str = _msgBody.substring(start_index, end_index);
		if(!str.equals("")){
			// Integer.parseInt and then division by 100.0, so "1250" becomes 12.5. A value beyond
			// the int range, or one with a decimal point, throws NumberFormatException.
			future_Fund.other_dj = Integer.parseInt(str)/100.0;
		}
		else{
			future_Fund.other_dj = 0.0;
		}
		
		// The cursor moves past the final field but is not used again; the fund object already
		// holds everything read.
		start_index = end_index + LEN_MSG_DELIMIT;
		
		System.out.println("资金查询parse结束");
		return future_Fund;
	}


	/**
	 * <br> 功能简述:验证码查询解析器
	 * <br> 功能详述: 根据返回的验证码查询应答格式 将应答包里的验证码信息取出
	 */
	public static Vector<FutureTradeIdentCode> parseFutureTradeIdentCodeMsgBody(
			FutureMessageHeader msgHeader, String msgBody) throws IntegrationException {
		// Builds verification-code entries from the first two fields of the body. Each pass splits
		// the whole body again and reads indices 0 and 1, so every entry added in one call carries
		// the same code and length. Child index 1 starts a new list, and other values extend the
		// one in FutureTradeData. A body with fewer than two fields throws
		// ArrayIndexOutOfBoundsException.
		FutureTradeIdentCode identCode = null;
		Vector<FutureTradeIdentCode> vector = new Vector<FutureTradeIdentCode>();
		
		if(msgHeader.getChild_index() != 1){
			vector = FutureTradeData.getFutureTradeDataInstance().getFutureTradeIdentCodeList();
		}
		System.out.println("开始解析验证码进入parse方法1");
		for (int i = 0; i < msgHeader.getListNum(); i++) {
			identCode = new FutureTradeIdentCode();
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
		// Parses invoice records. Instead of keeping a running offset, it trims each consumed
		// record from the front of _msgBody and restarts at index 0, so every field of every
		// record, the last one included, must end with "><". Child index 1 starts a new list;
		// other values extend the one in FutureTradeData. All values are kept as text.
		System.out.println("---------Invoice-------:"+msgBody);
		int start_index = 0;
		int end_index = 0;
		FutureTradeInvoice invoice = null;
		Vector<FutureTradeInvoice> vector = new Vector<FutureTradeInvoice>();
		if(msgHeader.getChild_index() != 1){
			vector = FutureTradeData.getFutureTradeDataInstance().getFutureTradeInvoiceList();
		}

		// 每条记录的最后一个字段之后也须带分隔符
		String _msgBody = msgBody;
		for (int i = 0; i < msgHeader.getListNum(); i++) {
			invoice = new FutureTradeInvoice();
			// start_index returns to 0 because _msgBody now begins with the next record.
			start_index = 0;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setInvoiceId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setInvoiceNo(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			TradeFinanceHelper.getTrans_Cft(_msgBody.substring(start_index, end_index));
			invoice.setContractId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setContractNo(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryNo(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryAllQuantity(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryAveragePrice(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryGross(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDealPrice(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryQuantity(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryPrice(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryMoney(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setOpenInvoiceDate(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setVarietyId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setVariety(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setBrandGradeId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setBrandGrade(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryPlaceWarehouseId(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setDeliveryPlaceWarehouse(_msgBody.substring(start_index, end_index));
	
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			invoice.setBuySell(_msgBody.substring(start_index, end_index));
		
			start_index = end_index + LEN_MSG_DELIMIT;
			end_index = _msgBody.indexOf("><", start_index);
			if (end_index == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(_msgBody.substring(start_index, end_index));
			// The invoice status is the last field of a record, and end_index now marks its
			// closing delimiter.
			invoice.setInvoiceStatus(_msgBody.substring(start_index, end_index));
			// Drop the record just read, delimiter included. If the status "S" is followed by
			// "><N1><...", the remaining text starts at "N1", the next record's invoice id.
			_msgBody = _msgBody.substring(end_index + LEN_MSG_DELIMIT);
			System.out.println("侧单后刷新界面大小5555:");
			vector.add(invoice);
		}
		System.out.println("侧单后刷新界面大小333:"+vector.size());
		return vector;
	}
	

    // 将成交数据的字符串分割，然后分别赋值给FutureTradeJsQuery对象
    public static Vector<FutureTradeJsQuery> parseFutureTradeJsMsgBody(
            FutureMessageHeader header, String inputString) throws IntegrationException {
        // Parses settlement order records, counting with number up to the header's list size.
        // Numeric fields go straight through Double.parseDouble with no empty guard, so an empty
        // numeric field throws NumberFormatException. The body is not padded: the last record's
        // invoice name runs to the end of the body, and all other fields need a trailing
        // delimiter. Child index 1 starts a new list; other values extend the one in
        // FutureTradeData.
        int number = 0;// 初始化循环次数标志位
        Vector<FutureTradeJsQuery> recs = new Vector<FutureTradeJsQuery>();
        // 分包序号不为1时，沿用已有的列表
        if (header.getChild_index() != 1) {
            // 判断是否是拼凑的数据，如果是拼凑的就增加在原有的成交数据后边，将拼凑出来的数据拼凑在此
            recs = FutureTradeData.getFutureTradeDataInstance()
                    .getFutureTradeJsQueryList();
        }
        // 循环解析将成交的数据赋值给FutureTradeJsQuery对象

        int tempposition = 0;
        // number counts completed records, and tempposition carries the cursor from one record to
        // the next.
        while (number < header.getListNum()) {
            FutureTradeJsQuery rec = new FutureTradeJsQuery();
            int new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            // The order id comes first in each record, followed by the order number and the
            // customer number.
            rec.setOrder_id(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            rec.setOrder_no(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            rec.setCust_no(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            rec.setContract_id(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            rec.setContract_no(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setBuyorsell(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_type(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setIs_deposit(inputString.substring(tempposition, new_index));

            // The next field is the order price, and the quantities after it are parsed the same
            // way, with no check for empty text.
            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_price(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_qtt(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setLeft_qtt(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setCancel_qtt(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setMatching_qtt(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOperator_no(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_time(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_ip(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setStatus(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            // The cancelling operator, cancel time and cancel IP are stored as text with no
            // conversion.
            rec.setCancel_oper(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setCancel_time(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setCancel_ip(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setU_id(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setSettle_day(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setBenefit_qtt((Double.parseDouble(inputString.substring(
                    tempposition, new_index))));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setCsg_poundary((Double.parseDouble(inputString.substring(
                    tempposition, new_index))));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setPenalty_Qtt((Double.parseDouble(inputString.substring(
                    tempposition, new_index))));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setIs_invoice((inputString.substring(tempposition, new_index)));
            // 最后一条记录的发票名称一直取到消息体末尾
            if (number != header.getListNum() - 1) {
                // For every record but the last, the invoice name ends at a delimiter like the
                // other fields.
                tempposition = new_index + LEN_MSG_DELIMIT;
                new_index = inputString.indexOf("><", tempposition);
                if (new_index == NOTFOUND) {
                    throw new IntegrationException();
                }
                // 解析内容,写入到rec中
                rec.setInvoice_name((inputString.substring(tempposition,
                        new_index)));
            } else {
                // Last record only: new_index still points at the "><" before the invoice-name
                // field, so the name starts just after that delimiter and runs to the end of the
                // body. For "...><Y><ABC" the name becomes "ABC".
                rec.setInvoice_name(inputString.substring(new_index + LEN_MSG_DELIMIT,
                        inputString.length()));
            }
            // 将此次成交数据存入到成交数据的列表中
            tempposition = new_index + LEN_MSG_DELIMIT;
            // For the last record new_index was not moved, so tempposition lands on the start of
            // the invoice name; the loop then ends and the value is not read again.
            recs.add(rec);
            number++;
        }

        return recs;
    }

    // 将意向数据的字符串分割，然后分别赋值给FutureTradeMatch对象
    public static Vector<FutureTradeMatch> parseFutureTradeMatchMsgBody(
            FutureMessageHeader header, String inputString) throws IntegrationException {
        // Parses match records of eight text fields each into a list that is always new; the child
        // index is not consulted. The padding delimiter added below lets the phone field of the
        // last record end like the others.
        Vector<FutureTradeMatch> oentity = new Vector<FutureTradeMatch>();
        int number = header.getListNum();// 初始化循环次数标志位
        int position_index = 0;// 记录当前消息体所在的位置
        int new_index;// 记录分隔符所在的位置
        // With the padding, every record, including the last, has a closing delimiter after its
        // phone field.
        inputString = inputString + "><";
        // 循环解析将意向的数据赋值给FutureTradeMatch对象
        for (int i = 0; i < number; i++) {
            FutureTradeMatch oent = new FutureTradeMatch();
            // Every field of the record is cut the same way, and nothing is converted, so only a
            // missing delimiter can fail.
            new_index = inputString.indexOf("><", position_index);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setOrder_no(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setContract_no(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setOrder_price(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setLeft_qtt(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setCust_no(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setCust_name(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setLinkman(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setMbphone(inputString.substring(position_index, new_index));

            // Advance to the first field of the next record before the record is added.
            position_index = new_index + LEN_MSG_DELIMIT;
            // 将此次意向数据赋值存入到意向数据的列表中
            oentity.add(oent);
            System.out.println("意向单查询解析结束");
        }
        return oentity;
    }


    // 将即时委托返回数据的字符串分割，然后分别赋值给FutureTradeOrder对象
    public static FutureTradeOrder parseFutureTradeOrderMsgBody(FutureMessageHeader header,
                                                                String inputString) throws IntegrationException {
        // Parses a single order reply into one FutureTradeOrder. An empty body skips all parsing
        // and returns an order holding only default values. Stop price, order price and quantities
        // fall back to 0 when empty, and the quantities are parsed as int without any coefficient
        // division. The cancelled quantity field is passed over unread, and since the body is not
        // padded, the final detail-sequence field still needs a trailing "><".
        FutureTradeOrder recs = new FutureTradeOrder();// 存储解析即时委托返回结果的对象
        int position_index = 0;// 记录当前消息体所在的位置
        System.out.println("即时委托开始解析数据" + inputString);
        // Empty input is not an error: no field is read, and the blank order object is returned.
        if (!inputString.equals("")) {
            int tmp_index;// 记录分隔符所在的位置

            // 解析1.报单号
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            // The order number comes first, then the order id and the local order id.
            recs.setOrderNo(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析2.报单编号
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setOrderId(inputString.substring(position_index, tmp_index));

            // 解析3.本地委托编号
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            // The local order id is read third, before the order time and customer code.
            recs.setORDER_LOCAL_ID(inputString.substring(position_index,
                    tmp_index));

            // 指定下一个字符串的起始位置

            // 解析4.委托时间
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setOrderTime(inputString.substring(position_index, tmp_index));

            // 解析5.客户代码
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setClientID(inputString.substring(position_index, tmp_index));

            // 解析6.合约标识
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setContractID(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析7.合约代码
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setContractNo(inputString.substring(position_index, tmp_index));

            // 解析8.买卖方向
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setBuyOrSell(inputString.substring(position_index, tmp_index));

            // 解析9.开平标志
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setOffsetFlag(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析10.报单类型
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setOrderType(inputString.substring(position_index, tmp_index));

            // 解析11.止损委托价
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));

            String tempresult = inputString.substring(position_index,
                    tmp_index);
            if (tempresult.equals("")) {
                recs.setStopPrice(0);
            } else {
                // A blank stop price becomes 0; otherwise Double.parseDouble is applied and a
                // non-number throws NumberFormatException.
                recs.setStopPrice(Double.parseDouble(tempresult));
            }

            // 指定下一个字符串的起始位置

            // 解析12.是否保证金
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setIsDeposit(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析13.申报价格
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println("下单13申报价格"
                    + inputString.substring(position_index, tmp_index));
            String tempoder = inputString.substring(position_index, tmp_index);
            if (tempoder.equals("")) {
                recs.setOrderPrice(0);
            } else {
                recs.setOrderPrice(Double.parseDouble(tempoder));
            }

            // 解析14.申报数量
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }

            // 解析内容,写入到rets中
            System.out.println("下单14申报数量"
                    + inputString.substring(position_index, tmp_index));
            String tempoderQtt = inputString
                    .substring(position_index, tmp_index);
            if (tempoderQtt.equals("")) {
                recs.setOrderQtt(0);
            } else {
                // The order quantity is stored raw here, while the order-query parser divides the
                // same kind of value by the contract coefficient.
                recs.setOrderQtt(Integer.parseInt(tempoderQtt));
            }
            // 解析15.剩余数量

            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }

            // 解析内容,写入到rets中
            System.out.println("下单15剩余数量"
                    + inputString.substring(position_index, tmp_index));
            String templeftQtt = inputString.substring(position_index, tmp_index);
            if (templeftQtt.equals("")) {
                recs.setLeftQtt(0);
            } else {
                // The remaining quantity is also kept raw, with empty text as 0.
                recs.setLeftQtt(Integer.parseInt(templeftQtt));
            }

            // 解析16.撤单数量（跳过）
            position_index = tmp_index + LEN_MSG_DELIMIT;
            // Only the delimiter position is taken here, which moves the cursor past the cancelled
            // quantity without storing it.
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析17.交易员代码
            position_index = tmp_index + LEN_MSG_DELIMIT;
            System.out.println("下单16撤单数量完");
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println("下单17交易员代码"
                    + inputString.substring(position_index, tmp_index));
            recs.setOperatorNo(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析18.IP地址
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println("下单18IP地址"
                    + inputString.substring(position_index, tmp_index));
            recs.setOrderIP(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析19.报单状态
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println("下单19报单状态"
                    + inputString.substring(position_index, tmp_index));
            recs.setStatus(inputString.substring(position_index, tmp_index));

            // 解析20.撤单时间
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单20撤单时间"
                    + inputString.substring(position_index, tmp_index));
            recs.setCancelTime(inputString.substring(position_index, tmp_index));

            // 下单21
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单21下单状态"
                    + inputString.substring(position_index, tmp_index));
            // The returned order status and its description are kept as text; no mapping of status
            // codes happens here.
            recs.setRetOrderStatus(inputString.substring(position_index, tmp_index));

            // 下单22
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单 22下单状态说明"
                    + inputString.substring(position_index, tmp_index));
            recs.setRetOrderStatusDesc(inputString.substring(position_index, tmp_index));

            // 下单23
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单23冻结保证金"
                    + inputString.substring(position_index, tmp_index));
            // The frozen fund, fee, rate and tax rate are all stored as strings, with no numeric
            // parsing.
            recs.setFRZ_ORD_FUND(inputString.substring(position_index, tmp_index));

            // 下单24
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单24冻结手续费"
                    + inputString.substring(position_index, tmp_index));
            recs.setFRZ_POUNDARY(inputString.substring(position_index, tmp_index));

            // 下单25
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单25汇率"
                    + inputString.substring(position_index, tmp_index));
            recs.setROE(inputString.substring(position_index, tmp_index));

            // 下单26
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单26税率"
                    + inputString.substring(position_index, tmp_index));
            recs.setTAXRATE(inputString.substring(position_index, tmp_index));

            // 下单27
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == NOTFOUND) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单27指定仓平仓位明细号"
                    + inputString.substring(position_index, tmp_index));
            // The detail sequence is the last field stored for this reply.
            recs.setDetail_seq(inputString.substring(position_index, tmp_index));

            // The cursor moves past the last delimiter but is not used again.
            position_index = tmp_index + LEN_MSG_DELIMIT;
            System.out.println("下单27指定仓平仓位明细号完");
            System.out.println("下单返回数据包解析结束了");
        }

        return recs;
    }
	
	
	/**
	 * 解析成交回报查询的消息
	 */
	public static Vector<FutureTradeReceipts> parseFutureTradeReceiptisListMsgBody(FutureMessageHeader mh,String strMsgBody) throws IntegrationException {
		// Splits the whole body once and reads each record at a stride of fifteen array slots, so
		// record i starts at i * 15. Slot 5 is the size, slots 6 to 13 are parsed as doubles and
		// each divided by that size through DecimalUtil.div, and slot 14 is optional. For the
		// second record (i = 1) the size is at index 20 and the last field at index 29.
		Vector<FutureTradeReceipts> vt = new Vector<FutureTradeReceipts>();		
		
		String main_body[] = strMsgBody.split("><"); 
		for(int i = 0; i < mh.getListNum(); i++)
		{	
			// There is no empty guard on this slot, so a blank size throws NumberFormatException.
			// A missing slot throws ArrayIndexOutOfBoundsException.
			double size = Double.parseDouble(main_body[0 + 5 + i * 15]);
			// 最后一个字段可能缺失，缺失时为空串
			String lastItem = "";
			// String.split drops trailing empty strings, so when the final record's last field is
			// empty its slot does not exist. The catch then leaves lastItem as the empty string
			// and prints the stack trace.
			try {
				lastItem = main_body[0 + 14 + i * 15];
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The first five slots go in as text, followed by the size and the eight values
			// divided by it, then lastItem.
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
		// Reads records from the split body at a stride of eleven slots and passes every value to
		// Result_list as text. The header supplies only the record count, and no
		// IntegrationException is thrown.
		String main_body[] = strMsgBody.split("><");
		List<Result_list> vt = new  ArrayList<Result_list>(); 
		for(int i = 0; i < mh.getListNum(); i++) { 	
			// 最后一个字段可能缺失，缺失时为 null
			String lastItem = null;
			// The last slot of a record is optional and stays null when absent, for instance when
			// split dropped it as a trailing empty string. A missing earlier slot still throws
			// ArrayIndexOutOfBoundsException.
			try {
				lastItem = main_body[0 + 10 + i * 11];
			} catch (Exception e) {
				e.printStackTrace();
			}
  			// Record i takes slots i * 11 through i * 11 + 9 in order, plus lastItem. For i = 2
  			// that is indices 22 to 31 and then 32.
  			Result_list record = new Result_list(main_body[0 + 0 + i * 11], 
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
			vt.add(record);
		}
		return vt;
	}
	
	
	/**
	 * 解析提货现货匹配列表查询的消息
	 */
	public static Vector<TradeTHGH> parseFutureTradeTHGHMsgBody(FutureMessageHeader mh, String strMsgBody) throws IntegrationException {
		// Parses goods-pickup match records as text fields. The body is not padded, so every
		// field, including the final match status, must end with "><", and a missing one throws
		// IntegrationException.
		int begin = 0;
		int end = 0;
		
		Vector<TradeTHGH> vtGh = null;
		
		// For continuation packets vtGh is the list from FutureTradeData; for child index 1 it is
		// a new Vector.
		if(mh.getChild_index()!=1){
			vtGh = FutureTradeData.getFutureTradeDataInstance().getTradeTHGHList();
		}else{
			vtGh = new Vector<TradeTHGH>();
		}
		
		for(int i = 0; i < mh.getListNum(); i++) {
			TradeTHGH t = new TradeTHGH();
			
			// begin sits on the first character of the current field, and end is the delimiter
			// after it.
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setCarry_id(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setCarry_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setContract_id(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setContract_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setMatching_id(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setMatching_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setGoods_class_name(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setGoods_name(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setWarehouse_name(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setTake_qtt(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setTransfer_qtt(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setTake_user(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			t.setId_cardno(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
				
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			t.setTelephone_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			t.setCar_no(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			t.setTake_date(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			t.setRemark(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			t.setCsg_way(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			t.setTakegoods_status(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			t.setQtt(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			t.setPrice(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			t.setMatch_status(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			// Each record is appended after its last field is read; begin already points at the
			// next record's first field.
			vtGh.add(t);
		}
		
		return vtGh;
	}
	
	/**
	 * 解析成交查询的消息
	 */
	public static Vector<FutureTradeTransaction> parseFutureTradeTransactionMsgBody(FutureMessageHeader mh, 
			String strMsgBody) throws IntegrationException {
		// Parses deal-query records. The trade fields are read in order, the deal price as an int
		// and the deal quantity divided by the record's contract coefficient. Eleven more fields
		// of each record are then passed over without being stored. The body is padded so the last
		// field of the last record can be passed over the same way. Child index 1 starts a new
		// list; other values extend the one in FutureTradeData.
		int begin = 0;
		int end = 0;
		System.out.println("解析成交查询返回数据包"+strMsgBody);
		// The padding delimiter gives the last skipped field of the final record a closing "><".
		strMsgBody+="><";
		Vector<FutureTradeTransaction> vtTs = null;
		if(mh.getChild_index() != 1) {
			vtTs = FutureTradeData.getFutureTradeDataInstance().getFutureTradeTransactionList();
		}else{
			vtTs = new Vector<FutureTradeTransaction>();
		}
		for(int i = 0; i < mh.getListNum(); i++) {
			
			System.out.println("成交查询返回数据包有几条  "+mh.getListNum());
			FutureTradeTransaction t = new FutureTradeTransaction();
			//成交单号
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			System.out.println("成交查询成交号1"+strMsgBody.substring(begin, end));
			t.setDealNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setDealId(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOrderNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();				
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOrderId(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOppOrderNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setDealTime(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setClientNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			// The coefficient is taken from the contract id and used only for the deal quantity of
			// this record.
			int trans_Cft = TradeFinanceHelper.getTrans_Cft(strMsgBody.substring(begin, end));
			t.setContractID(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setContractNo(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setBuyOrSell(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOffsetFlag(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setOrderType(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			t.setIsDeposit(strMsgBody.substring(begin, end));
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			String sDealPrice = strMsgBody.substring(begin, end);
			
			if(sDealPrice.equals("")) {
				t.setDealPrice(0);
			}else{
				// The deal price is parsed as an int and stored unscaled; empty text becomes 0.
				t.setDealPrice(Integer.parseInt(sDealPrice));
			}
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			String sDealQtt = strMsgBody.substring(begin, end);
			if(sDealQtt.equals("")) {
				t.setDealQtt(0);
			} else {
				// The raw quantity is divided by the coefficient and truncated, so "6000" with a
				// coefficient of 2000 stores 3.
				t.setDealQtt((int)TradeFinanceHelper.div(Integer.parseInt(sDealQtt),trans_Cft,0));//真实数量
			}
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			String sCnyBalance = strMsgBody.substring(begin, end);
			
			if(sCnyBalance.equals("")) {
				t.setCnyBalance(0);
			}else{
				// The balance is a double with empty text as 0; no scaling is applied.
				t.setCnyBalance(Double.parseDouble(sCnyBalance));
			}
			
			begin = end + LEN_MSG_DELIMIT;
			
			end = strMsgBody.indexOf("><", begin);
			if(end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(strMsgBody.substring(begin, end));
			// The detail sequence is the last field stored; everything after it in the record is
			// passed over.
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
			
			// The transaction joins the list once all its stored fields and the skipped tail have
			// been read.
			vtTs.add(t);
		}
		return vtTs;
	}
	

	/**
	 * Parses unsettled position records as strings, replacing every empty numeric field with "0",
	 * so no parsing is attempted and only a missing delimiter can fail. The body is copied into
	 * msg with a padding delimiter, and the counter k runs up to the header's list size. Child
	 * index 1 starts a new list; other values extend the one in FutureTradeData.
	 */
	public static Vector<TradeWeiJS> parseFutureTradeWeiJsMsgBody(FutureMessageHeader header,String msgBody)throws IntegrationException{
		System.out.println("解析未交收查询返回数据包  "+msgBody);
		int k=0;
		Vector<TradeWeiJS> vector = new Vector<TradeWeiJS>();
		// msg is the padded copy; msgBody itself is only printed.
		String msg=msgBody+"><";
		int offset=0;
		
		int end=0;
		if(header.getChild_index()!=1){
			vector=FutureTradeData.getFutureTradeDataInstance().getFutureTradeWeiJSList();
		}
		// offset carries across records; each pass reads one record and leaves offset on the next
		// record's contract id.
		while(k<header.getListNum()){
			TradeWeiJS weijs = new TradeWeiJS();
			
			end=msg.indexOf("><", offset);
			if(end==NOTFOUND){
				throw new IntegrationException();
			}
			weijs.setContract_id(msg.substring(offset, end));//合同号
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println("持仓查询1="+msg.substring(offset, end));
			weijs.setContract_no(msg.substring(offset, end));//合同编号
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println("持仓查询2="+msg.substring(offset, end));
			weijs.setClient_no(msg.substring(offset, end));//客户代码 
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println("持仓查询2="+msg.substring(offset, end));
			weijs.setBuyorsell(msg.substring(offset, end));//买卖方向
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String dpst_subs=msg.substring(offset, end);//卖持保证金
			// Empty text is stored as "0"; any other text is kept verbatim without checking that
			// it is a number.
			if(dpst_subs.equals("")){
				weijs.setDpst_subs("0");
			}else{
				weijs.setDpst_subs(dpst_subs);
			}
			offset=end+LEN_MSG_DELIMIT;			
			end=msg.indexOf("><", offset);
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println("持仓查询仓单持仓量"+msg.substring(offset, end));
			final String position_profit = msg.substring(offset, end);
			if(position_profit.equals("")){
				weijs.setPosition_profit("0");
			}else{
				weijs.setPosition_profit(position_profit);	
			}
			offset=end+LEN_MSG_DELIMIT;
			end=msg.indexOf("><", offset);
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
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
			if(end==NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msg.substring(offset, end));
			final String frz_Csg_Qtt_R=msg.substring(offset, end);
			if(frz_Csg_Qtt_R.equals("")){
				weijs.setFrz_Csg_Qtt_R("0");
			}else{
				weijs.setFrz_Csg_Qtt_R(frz_Csg_Qtt_R);
			}
			offset=end+LEN_MSG_DELIMIT;
			// The record is added and k incremented only after its last field, frozen quantity R,
			// was read.
			vector.add(weijs);
			k++;
		}
		return vector;
	}
	/**
	 * Parses spot redemption-application records. Some fields are printed but never stored: the
	 * one after the contract number, the ones after the goods class and the goods name, and the
	 * last four. Each of them still needs its delimiter, because the cursor must pass it. No
	 * padding is added, so each record's final field must end with "><". Child index 1 starts a
	 * new list; other values extend the one in FutureTradeData.
	 */
	public static Vector<FutureTradeXianHuo> parseFutureTradeXHBZRedeemApplyMsgBody(FutureMessageHeader header, String msg)
	throws IntegrationException {
		int k=0;
		System.out.println("---------XianHuoRedeemApply-------:"+msg);
		Vector<FutureTradeXianHuo> vector = new Vector<FutureTradeXianHuo>();
		
		int first=0;
		int end=0;
		// For continuation packets the spot list from FutureTradeData is reused; this list is
		// shared by all the spot parsers below.
		if(header.getChild_index()!=1){
			vector=FutureTradeData.getFutureTradeDataInstance().getFutureTradeXianHuoList();
		}
		while(k<header.getListNum()){
			FutureTradeXianHuo future =new FutureTradeXianHuo();
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setUnwindingId(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			TradeFinanceHelper.getTrans_Cft(msg.substring(first, end));
			future.setContractId(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setContractNo(msg.substring(first, end));//合同编号
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			// This field is printed only; the cursor moves past it without a setter call.
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setGoodsClassName(msg.substring(first, end));//商品类别
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setGoodsName(msg.substring(first, end));//商品名称
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setWareHouseName(msg.substring(first, end));//交割中心
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setUnwindingQtt(msg.substring(first, end));//解挂数量
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setLeftQtt(msg.substring(first, end));//剩余数量
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setRedeemQtt(msg.substring(first, end));//申赎数量
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setGoodsAmt(msg.substring(first, end));//货物总价值
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setUnwindingAmt(msg.substring(first, end));//金额
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setUnwindingRate(msg.substring(first, end));//费率
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setGoodsSettlePrice(msg.substring(first, end));//商品结算总价
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setPoundage(msg.substring(first, end));//手续费
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setRiskDeposit(msg.substring(first, end));//风险保证金
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setXianHuoStatus(msg.substring(first, end));//业务状态
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setApplyTime(msg.substring(first, end));//申请时间
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			future.setRedeemTime(msg.substring(first, end));//赎货时间
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			end = msg.indexOf("><", first);
			if (end == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msg.substring(first, end));
			first=end+LEN_MSG_DELIMIT;
			
			// The record is added after its four trailing printed-only fields, so first now points
			// at the next record.
			vector.add(future);
			k++;
		}
		return vector;
	}
	
	
	/**--现货标准仓单赎回*/
	public static Vector<FutureTradeXianHuo> parseFutureTradeXHBZRedeemMsgBody(final FutureMessageHeader msgHeader, final String msgBody) throws IntegrationException{
		// Parses spot standard redemption records field by field. Every value is stored as text,
		// and each field must be followed by "><". i and j mark delimiter positions, while m holds
		// the start of the next field and carries across loop passes. Child index 1 starts a new
		// list; other values extend the spot list in FutureTradeData.
		System.out.println("---------XianHuoRedeemApply-------:" + msgBody);
		Vector<FutureTradeXianHuo> vector_list = new Vector<FutureTradeXianHuo>();     //3<fc_transaction_id>xxx  ><anl_contract_id>xxx								
		if(msgHeader.getChild_index() != 1) {
			vector_list = FutureTradeData.getFutureTradeDataInstance().getFutureTradeXianHuoList();
		}
		int m = 0;
		for(int t = 0; t < msgHeader.getListNum(); t++) {
			FutureTradeXianHuo futureXianhuo = new FutureTradeXianHuo();		
			
			//first field is fc_transaction_id
			int i, j;
			// i is the delimiter closing the unwinding id; j then marks the start of the contract
			// id.
			i = msgBody.indexOf("><", m);               //i----'>
			if (i == NOTFOUND) {
				throw new IntegrationException();
			}
			
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingId(msgBody.substring(m, i));
			//next field is anl_contract_id
			j = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><", j);       //i----'>
			if (i == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(j, i));
			TradeFinanceHelper.getTrans_Cft(msgBody.substring(j, i));
			futureXianhuo.setContractId( msgBody.substring(j, i));
			//1
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setContractNo(msgBody.substring(m, i));
			//2
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsClassName(msgBody.substring(m, i));
			//3
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsName(msgBody.substring(m, i));
			//4
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setWareHouseName(msgBody.substring(m, i));
			//5
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingQtt(msgBody.substring(m, i));
			//6
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setLeftQtt(msgBody.substring(m, i));
			//7
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRedeemQtt(msgBody.substring(m, i));
			//8
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsAmt(msgBody.substring(m, i));
			//9
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingAmt(msgBody.substring(m, i));
			//10
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingRate(msgBody.substring(m, i));
			//11
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsSettlePrice(msgBody.substring(m, i));
			//12
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setPoundage(msgBody.substring(m, i));
			//13
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRiskDeposit(msgBody.substring(m, i));
			//14
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setXianHuoStatus(msgBody.substring(m, i));
			//15
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setApplyTime(msgBody.substring(m, i));
			//16
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRedeemTime(msgBody.substring(m, i));
			// m ends on the first character of the next record, which is where the next pass
			// starts its search.
			m = i + LEN_MSG_DELIMIT;
			vector_list.add(futureXianhuo);
		}
		return vector_list; 
	}
	/**--现货标准仓单解除委托*/
	public static Vector<FutureTradeXianHuo> parseFutureTradeXHBZUnwindingMsgBody(final FutureMessageHeader msgHeader, final String msgBody) throws IntegrationException{
		// Same cursor handling as the redemption parser, with a shorter record that ends at the
		// application time and has no remaining-quantity, redeem-quantity or redeem-time field.
		// Each field needs a trailing delimiter. Child index 1 starts a new list; other values
		// extend the spot list in FutureTradeData.
		int i, j;
		System.out.println("---------XianHuoUnwinding-------:" + msgBody);
		Vector<FutureTradeXianHuo> vector_list = new Vector<FutureTradeXianHuo>();     //3<fc_transaction_id>xxx  ><anl_contract_id>xxx								
		if(msgHeader.getChild_index() != 1) {
			vector_list = FutureTradeData.getFutureTradeDataInstance().getFutureTradeXianHuoList();
		}
		int m = 0;
		for(int t = 0; t < msgHeader.getListNum(); t++) {
			FutureTradeXianHuo futureXianhuo = new FutureTradeXianHuo();		
			i = msgBody.indexOf("><", m);               //i----'>
			if (i == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingId(msgBody.substring(m, i));
			//next field is anl_contract_id
			j = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><", j);       //i----'>
			if (i == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(j, i));
			TradeFinanceHelper.getTrans_Cft(msgBody.substring(j, i));
			futureXianhuo.setContractId( msgBody.substring(j, i));
			//1
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setContractNo(msgBody.substring(m, i));
			//2
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsClassName(msgBody.substring(m, i));
			//3
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsName(msgBody.substring(m, i));
			//4
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setWareHouseName(msgBody.substring(m, i));
			//5
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingQtt(msgBody.substring(m, i));
			//6
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			// Here the field after the unwinding quantity goes to the goods amount, since this
			// layout has no remaining or redeem quantity.
			futureXianhuo.setGoodsAmt(msgBody.substring(m, i));
			//8
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingAmt(msgBody.substring(m, i));
			//9
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingRate(msgBody.substring(m, i));
			//10
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsSettlePrice(msgBody.substring(m, i));
			//11
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setPoundage(msgBody.substring(m, i));
			//12
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRiskDeposit(msgBody.substring(m, i));
			//13
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setXianHuoStatus(msgBody.substring(m, i));
			//14
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setApplyTime(msgBody.substring(m, i));
			m = i + LEN_MSG_DELIMIT;
			vector_list.add(futureXianhuo);
		}
		return vector_list; 
	}
	/**--现货标准仓单解除委托查询*/
	public static Vector<FutureTradeXianHuo> parseFutureTradeXHBZUnwindingQueryMsgBody(final FutureMessageHeader msgHeader, final String msgBody) throws IntegrationException{
		// Parses unwinding query records. Several fields are printed but not stored, including
		// five at the end of each record, and the cursor passes over them anyway. Every field
		// needs a trailing delimiter. Child index 1 starts a new list; other values extend the
		// spot list in FutureTradeData.
		int i, j;
		System.out.println("---------XianHuoUnwindingQuery-------:" + msgBody);
		Vector<FutureTradeXianHuo> vector_list = new Vector<FutureTradeXianHuo>();     //3<fc_transaction_id>xxx  ><anl_contract_id>xxx								
		if(msgHeader.getChild_index() != 1) {
			vector_list = FutureTradeData.getFutureTradeDataInstance().getFutureTradeXianHuoList();
		}
		int m = 0;
		for(int t = 0; t < msgHeader.getListNum(); t++) {
			FutureTradeXianHuo futureXianhuo = new FutureTradeXianHuo();		
			i = msgBody.indexOf("><", m);               //i----'>
			if (i == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingId(msgBody.substring(m, i));
			//next field is anl_contract_id
			j = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><", j);       //i----'>
			if (i == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(j, i));
			TradeFinanceHelper.getTrans_Cft(msgBody.substring(j, i));
			futureXianhuo.setContractId( msgBody.substring(j, i));
			//1
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setContractNo(msgBody.substring(m, i));
			//2
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			// Printed only; this field sits between the contract number and the goods class name
			// and is not stored.
			System.out.println(msgBody.substring(m, i));
			//3
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsClassName(msgBody.substring(m, i));
			//4
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//5
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsName(msgBody.substring(m, i));
			//6
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//7
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setWareHouseName(msgBody.substring(m, i));
			//8
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingQtt(msgBody.substring(m, i));
			//9
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == NOTFOUND){
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//10
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//11
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if( i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsAmt(msgBody.substring(m, i));
			//12
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingAmt(msgBody.substring(m, i));
			//13
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setUnwindingRate(msgBody.substring(m, i));
			//14
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setGoodsSettlePrice(msgBody.substring(m, i));
			//15
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setPoundage(msgBody.substring(m, i));
			//16
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setRiskDeposit(msgBody.substring(m, i));
			//17
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setXianHuoStatus(msgBody.substring(m, i));
			//18
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			futureXianhuo.setApplyTime(msgBody.substring(m, i));
			//19
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//20
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//21
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//22
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			//23
			m = i + LEN_MSG_DELIMIT;
			i = msgBody.indexOf("><",m);
			if(i == NOTFOUND){ 
				throw new IntegrationException();
			}
			System.out.println(msgBody.substring(m, i));
			m = i + LEN_MSG_DELIMIT;
			// The record is added after the last printed-only field, and m already points at the
			// next record's unwinding id.
			vector_list.add(futureXianhuo);
		}
		return vector_list; 
	}

	// 解析现货信息
	public static Vector<FutureTradeXianHuo> parseFutureTradeXianHuoMsgBody(
			FutureMessageHeader header, String body)
			throws IntegrationException {
		// Parses spot records with the ids and names of goods class, goods and warehouse,
		// quantities and amounts as text, and the application and authorisation times. Each field
		// must end with "><" because no padding is added. Child index 1 starts a new list; other
		// values extend the spot list in FutureTradeData.
		System.out.println("---------XianHuo-------:" + body);
		int startIndex = 0;
		int endIndex = 0;
		int listNumber = header.getListNum();

		Vector<FutureTradeXianHuo> xianHuos = new Vector<FutureTradeXianHuo>();
		// child_index is read once; only the value 1 starts a new list.
		int child_index = header.getChild_index();
		if (child_index != 1) {
			xianHuos = FutureTradeData.getFutureTradeDataInstance()
					.getFutureTradeXianHuoList();
		}
		for (int i = 0; i < listNumber; i++) {
			FutureTradeXianHuo tradeXianHuo = new FutureTradeXianHuo();
			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setUnwindingId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			TradeFinanceHelper.getTrans_Cft(body
					.substring(startIndex, endIndex));
			tradeXianHuo.setContractId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setContractNo(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo
					.setGoodsClassId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsClassName(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsName(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setWareHouseId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setWareHouseName(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setUnwindingQtt(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setLeftQtt(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setRedeemQtt(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsAmt(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setUnwindingAmt(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setUnwindingRate(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsSettlePrice(body.substring(startIndex,
					endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setPoundage(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setRiskDeposit(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setXianHuoStatus(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setApplyTime(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			// The authorisation time is the last field stored for each record.
			tradeXianHuo.setAuthTime(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			// 以下四个字段只打印，不保存
			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			// The record is added after the four trailing fields have been passed, so startIndex
			// is on the next record.
			xianHuos.add(tradeXianHuo);
		}
		return xianHuos;
	}

	/* 解析期货交易的货物信息 */
	private static Vector<Goods> parseGoodsMsgBody(FutureMessageHeader header,
			String body) throws IntegrationException {
		int startIndex = 0;
		int endIndex = 0;
		final int listNumber = header.getListNum();

		Vector<Goods> goodLists = new Vector<Goods>();

		for (int i = 0; i < listNumber; i++) {
			Goods goods = new Goods();
			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			goods.setGoodsId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			goods.setGoodsPropId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			goods.setGoodsPropname(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == NOTFOUND) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			goods.setGoodsPropDefault(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			goodLists.add(goods);
		}
		return goodLists;
	}

	/**
	 * 解析可交收的中检商清单信息
	 * 
	 * @param header
	 * @param body
	 * @return
	 * @throws IntegrationException
	 */
	public static List<TradeJSSBZhongjianshangContract> parseJJSBZhognjianshangContractLIST(
			FutureMessageHeader header, String body)
			throws IntegrationException {
		// 根据><分割
		String[] array = body.split("><");

		// Reads middle-man contract records from the split body at a stride of seven slots. All
		// values stay as text, and the header supplies only the count. A missing slot among the
		// first six throws ArrayIndexOutOfBoundsException.
		TradeJSSBZhongjianshangContract JSSBZhongjian = null;
		List<TradeJSSBZhongjianshangContract> JSSBZhongjianList;
		JSSBZhongjianList = new ArrayList<TradeJSSBZhongjianshangContract>();
		int listNum = header.getListNum();

		for (int i = 0; i < listNum; i++) {
			// Record i uses slots i * 7 to i * 7 + 5 for its required fields; for i = 1 that is
			// indices 7 to 12.
			String re_ids = array[i * 7 + 0];
			String contract_no = array[i * 7 + 1];
			String sale_cust = array[i * 7 + 2];
			String pay_pos = array[i * 7 + 3];
			String enable_qtt = array[i * 7 + 4];
			String enable_amt = array[i * 7 + 5];
			// 最后一个字段可能缺失
			String tempStr = "";
			try {
				// The seventh slot is optional. When split drops it as a trailing empty string,
				// the catch prints the stack trace and tempStr stays empty.
				tempStr = array[i * 7 + 6];
			} catch (Exception e) {
				e.printStackTrace();
			}

			JSSBZhongjian = new TradeJSSBZhongjianshangContract(re_ids,
					contract_no, sale_cust, pay_pos, enable_qtt, enable_amt,
					tempStr);
			JSSBZhongjianList.add(JSSBZhongjian);
		}

		return JSSBZhongjianList;
	}

	/* 解析交收申报有效的买家匹配信息 */
	public static List<TradeJSmatchEntity> parseJS_MATCH_LIST(
			FutureMessageHeader header, String body)
			throws IntegrationException {

		// 根据><分割
		String[] array = body.split("><");
		// Reads match records at a stride of fifteen slots, all required, so record i occupies
		// indices i * 15 to i * 15 + 14. Because split drops trailing empty strings, an empty
		// final field in the last record makes that slot absent and throws
		// ArrayIndexOutOfBoundsException.
		TradeJSmatchEntity jSmatchEntity = null;
		List<TradeJSmatchEntity> jSmatchEntities;
		jSmatchEntities = new ArrayList<TradeJSmatchEntity>();
		int listNum = header.getListNum();

		for (int i = 0; i < listNum; i++) {

			// For i = 1 the deal number is at index 15 and the maximum amount at index 29.
			String dealno = array[i * 15 + 0];
			String matchno = array[i * 15 + 1];
			String re_id = array[i * 15 + 2];
			String status = array[i * 15 + 3];
			String buy_cust = array[i * 15 + 4];
			String sales_cust = array[i * 15 + 5];
			String enable_qtt = array[i * 15 + 6];
			String enable_amt = array[i * 15 + 7];
			String trans_id = array[i * 15 + 8];
			String cert_no = array[i * 15 + 9];
			String contract_type = array[i * 15 + 10];
			String contract_no = array[i * 15 + 11];
			String app_clss = array[i * 15 + 12];
			String max_qtt = array[i * 15 + 13];
			String max_amt = array[i * 15 + 14];

			jSmatchEntity = new TradeJSmatchEntity(dealno, matchno, re_id,
					status, buy_cust, sales_cust, enable_qtt, enable_amt,
					trans_id, cert_no, contract_type, contract_no, app_clss,
					max_qtt, max_amt);
			jSmatchEntities.add(jSmatchEntity);
		}

		return jSmatchEntities;

	}

	/**
	 * 解析可查询的质押、拆货合同信息，每条记录26个字段
	 */
	public static List<ZiZhuCSG> parseMY_JS_CENTER__LIST(FutureMessageHeader header2,
			String body)
					throws IntegrationException {
				// Reads pledge and split-goods contract records at a stride of twenty-six slots
				// and builds one ZiZhuCSG per record. No slot is optional, so a missing trailing
				// value throws ArrayIndexOutOfBoundsException. The third record (i = 2) spans
				// indices 52 to 77.
				System.out.println("啊哈哈哈哈哈哈"+body);
				String[] array = body.split("><");
				List<ZiZhuCSG> entities = new ArrayList<ZiZhuCSG>();
				int listNum = header2.getListNum();
				for (int i = 0; i < listNum; i++) {
					String trade_serial_no = array[i * 26 + 0];
					String insp_corp_no = array[i * 26 + 1];
					String support_org = array[i * 26 + 2];
					String support_cust = array[i * 26 + 3];
					String cont_type = array[i * 26 + 4];
					String cont_no = array[i * 26 + 5];
					String enable_pledge_qtt = array[i * 26 + 6];
					String enable_pledge_margin = array[i * 26 + 7];
					String goods_type = array[i * 26 + 8];
					String isCheckProduct = array[i * 26 + 9];
					String isfastener_goods = array[i * 26 + 10];
					String iswarehouse_goods = array[i * 26 + 11];
					String buy_or_sale = array[i * 26 + 12];
					String amt_per_ton = array[i * 26 + 13];
					String contract_status = array[i * 26 + 14];
					String out_wstorage_enable_qtt = array[i * 26 + 15];
					String out_wstorage_enable_amt = array[i * 26 + 16];
					String enable_fastener_qtt = array[i * 26 + 17];
					String enable_fastener_amt = array[i * 26 + 18];
					String fastener_org = array[i * 26 + 19];
					String fastener_cont_no = array[i * 26 + 20];
					String fastener_trade_no = array[i * 26 + 21];
					String fastener_goods_org = array[i * 26 + 22];
					String fastener_qtt = array[i * 26 + 23];
					String fastener_amt = array[i * 26 + 24];
					String enable_goods_org = array[i * 26 + 25];
					// The twenty-six values go to the constructor in slot order, all as text.
					ZiZhuCSG ME=new ZiZhuCSG(trade_serial_no,insp_corp_no,support_org,support_cust,
							cont_type,cont_no,enable_pledge_qtt,enable_pledge_margin
							,goods_type,isCheckProduct,isfastener_goods
							,iswarehouse_goods,buy_or_sale,amt_per_ton
							,contract_status,out_wstorage_enable_qtt,out_wstorage_enable_amt
							,enable_fastener_qtt,enable_fastener_amt,fastener_org,fastener_cont_no
							,fastener_trade_no,fastener_goods_org,fastener_qtt
							,fastener_amt,enable_goods_org);
							
					entities.add(ME);

				}
				return entities;

			}
	/**
	 * 解析可交收拆货合同信息，每条记录26个字段，最后两个字段可能缺失
	 * @throws IntegrationException 
	 */
	public static List<ZiZhuCSG> parseMY_JS__LIST(FutureMessageHeader header,
			String body)
					throws IntegrationException {
				// Same stride of twenty-six slots as the pledge list above, but the last two slots
				// are optional; both start as the empty string.
				System.out.println("啊哈哈哈哈哈哈"+body);
				String[] array = body.split("><");
				List<ZiZhuCSG> entities = new ArrayList<ZiZhuCSG>();
				int listNum = header.getListNum();
				for (int i = 0; i < listNum; i++) {
					String trade_serial_no = array[i * 26 + 0];
					String insp_corp_no = array[i * 26 + 1];
					String support_org = array[i * 26 + 2];
					String support_cust = array[i * 26 + 3];
					String cont_type = array[i * 26 + 4];
					String cont_no = array[i * 26 + 5];
					String enable_pledge_qtt = array[i * 26 + 6];
					String enable_pledge_margin = array[i * 26 + 7];
					String goods_type = array[i * 26 + 8];
					String isCheckProduct = array[i * 26 + 9];
					String isfastener_goods = array[i * 26 + 10];
					String iswarehouse_goods = array[i * 26 + 11];
					String buy_or_sale = array[i * 26 + 12];
					String amt_per_ton = array[i * 26 + 13];
					String contract_status = array[i * 26 + 14];
					String out_wstorage_enable_qtt = array[i * 26 + 15];
					String out_wstorage_enable_amt = array[i * 26 + 16];
					String enable_fastener_qtt = array[i * 26 + 17];
					String enable_fastener_amt = array[i * 26 + 18];
					String fastener_org = array[i * 26 + 19];
					String fastener_cont_no = array[i * 26 + 20];
					String fastener_trade_no = array[i * 26 + 21];
					String fastener_goods_org = array[i * 26 + 22];
					String fastener_qtt = array[i * 26 + 23];
					String fastener_amt = "";
					String enable_goods_org = "";
					// If slot 24 is missing, both values stay empty because the exception skips
					// the second read. If only slot 25 is missing, fastener_amt keeps its value
					// and enable_goods_org stays empty.
					try {
						fastener_amt = array[i * 26 + 24];
						enable_goods_org = array[i * 26 + 25];
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					ZiZhuCSG jia=new ZiZhuCSG(trade_serial_no,insp_corp_no,support_org,support_cust,
							cont_type,cont_no,enable_pledge_qtt,enable_pledge_margin
							,goods_type,isCheckProduct,isfastener_goods
							,iswarehouse_goods,buy_or_sale,amt_per_ton
							,contract_status,out_wstorage_enable_qtt,out_wstorage_enable_amt
							,enable_fastener_qtt,enable_fastener_amt,fastener_org,fastener_cont_no
							,fastener_trade_no,fastener_goods_org,fastener_qtt
							,fastener_amt,enable_goods_org);
							
					entities.add(jia);

				}
				return entities;

			}

	/**
	 * 解析登录期货账户基本信息
	 * 
	 * @param tradeData
	 * @param body
	 * @throws IntegrationException
	 */
	public static void parseLoginAccoutMsgBody(FutureTradeLoginAccout tradeData,
			String body) throws IntegrationException {
		// Fills the given account object in place from a single record and returns nothing. Every
		// field up to the trade role must end with "><", or IntegrationException is thrown; the
		// sign status takes whatever text remains.
		int startIndex = 0;
		int endIndex = 0;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		// The customer id comes first, followed by the associator number and full name.
		tradeData.setCust_id(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setAssociator_no(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setAssociator_fullname(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
				
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setCompare_type(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setContacter(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
            
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setTelephone(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setAcct_name(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setBank_name(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setBank_account(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setAcct_contract(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setSales_name(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setSales_telphone(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setIs_mailing_invoices(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setContacter_addr(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setPostcode(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setPassword_type(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == NOTFOUND) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setTrade_role(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		// 最后一个字段取到报文结尾
		tradeData.setSign_status(body.substring(startIndex, body.length()));

	}

	/**
	 * Copies the first five split fields into the login message's public fields, in order:
	 * sessionId, first_land, emp_acct, Acct_type and ident_id. Extra fields are ignored, and fewer
	 * than five throws ArrayIndexOutOfBoundsException. Because split drops trailing empty strings,
	 * an empty ident_id at the end also counts as missing.
	 */
	public static void parseLoginMsgBody(LoginMessage msg, String str)
			throws IntegrationException {
		String[] array = str.split("><");
		msg.sessionId = array[0];
		msg.first_land = array[1];
		msg.emp_acct = array[2];
		msg.Acct_type = array[3];
		msg.ident_id = array[4];
	}

    /**
     * 解析消息内容生成FutureMessage对象
     *
     * @param szMsg 消息内容
     * @return FutureMessage对象
     * @throws IntegrationException
     */
    public static FutureMessage parseMessage(final String szMsg)
            throws IntegrationException {
        // Splits a full reply into header and body text, parses the header, then dispatches on the
        // request type. login and asso_info build and return a message object. client_list and
        // contract_list store their lists in FutureTradeData and leave the return value null, as
        // does orderf, whose parsed order is not kept. Any other type returns an empty
        // LoginMessage.
        String headerStr = "", bodyStr = "";
        // Both cuts walk the same eleven delimiters, so the header and the body split at the same
        // point.
        headerStr = cutMsgHeader(szMsg);
        bodyStr = cutMsgBody(szMsg);
        FutureMessageHeader header = parserMessageHeader(headerStr);

        FutureMessage ret = null;

        // Each branch compares the request type exactly, so a value in any other case or spelling
        // falls through to the final else.
        if (header.getRequestType().equals("login")) {
            LoginMessage login_message = new LoginMessage();
            ret = login_message;
            login_message.setMsgHeader(header);
            parseLoginMsgBody(login_message, bodyStr);
        } else if (header.getRequestType().equals("asso_info")) {

            FutureTradeLoginAccout loginAccout = new FutureTradeLoginAccout();
            ret = loginAccout;
            loginAccout.setMsgHeader(header);
            parseLoginAccoutMsgBody(loginAccout, bodyStr);

            // The account object is both returned and stored in the FutureTradeData singleton.
            FutureTradeData.getFutureTradeDataInstance().setFutureTradeLoginAccout(loginAccout);
            Log.e("LoiginAccout", bodyStr);

        } else if (header.getRequestType().equals("client_list")) {
            Vector<FutureTradeClient> clientList = parseClientListMsgBody(
                    header, bodyStr);
            FutureTradeData.getFutureTradeDataInstance().setFutureTradeClientList(clientList);
            Log.e("ClientList", String.valueOf(clientList.size()));

        } else if (header.getRequestType().equals("contract_list")) {
            Vector<FutureTradeContract> contractList = parseFutureTradeContractMsgBody(
                    header, bodyStr);
            // Order matters here: the list is sorted by contract id first, then treatContractList
            // divides each day's limits by 100, and only the sorted, scaled copy is stored.
            // Running treatContractList twice on the same contracts would scale their limits
            // twice.
            contractList = contractListOrder(contractList);
            treatContractList(contractList);
            FutureTradeData.getFutureTradeDataInstance().setFutureTradeContractList(contractList);
            Log.e("ClientList", String.valueOf(contractList.size()));
        } else if (header.getRequestType().equals("orderf")) {

            parseFutureTradeOrderMsgBody(header, bodyStr);

        } else {
            // Unrecognised request types still yield a non-null message object; its fields are
            // left unset.
            ret = new LoginMessage();
        }

        return ret;
    }

    public static FutureMessageHeader parseMessageHeader(
            final DataInputStream netReader) {
        FutureMessageHeader header = new FutureMessageHeader();
        return null;
    }


    /**
     * 解析消息头并拷贝到给定的消息头，返回消息体
     *
     * @param szMsg
     * @param oldHeader
     * @return
     * @throws IntegrationException
     */
    public static String parseMsg(final String szMsg, FutureMessageHeader oldHeader)
            throws IntegrationException {
        // Parses only the header of a reply, copies its values into the caller's header object,
        // and returns the body unparsed. The body parsers in this class take such a filled header
        // and read its list count and child index.
        String headerStr = "", bodyStr = "";
        headerStr = cutMsgHeader(szMsg);
        // Any exception from cutting the body is printed, and the body stays the empty string.
        try {
            bodyStr = cutMsgBody(szMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FutureMessageHeader newHeader = parserMessageHeader(headerStr);
        // Copying into oldHeader, instead of returning newHeader, keeps the caller's header
        // reference current.
        copy(oldHeader, newHeader);
        return bodyStr;
    }

    public static Vector<TradeOutFund> parseTradeOutFundMsgBody(FutureMessageHeader header, final String szMsg)
            throws IntegrationException {
        // Parses fund in/out records as text fields. The body is padded with a delimiter so the
        // status field of the last record can be read like the others. Child index 1 starts a new
        // list; other values extend the one in FutureTradeData.
        String bodyString = szMsg + "><";
        System.out.println("出金查询parse开始   " + bodyString);
        int ibegin = 0, iend = 0;
        Vector<TradeOutFund> out_fund_list = new Vector<TradeOutFund>();
        if (header.getChild_index() != 1) {
            out_fund_list = FutureTradeData.getFutureTradeDataInstance().getTradeOutFundList();
        }
        // One record per pass up to the header's list count; ibegin carries over, so records are
        // read back to back.
        for (int i = 0; i < header.getListNum(); i++) {
            TradeOutFund fund = new TradeOutFund();
            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setInout_seq(bodyString.substring(ibegin, iend));
            System.out.println("出金查询1出入金顺序号    " + bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setCust_no(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setInorout(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setAmount(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setPay_way(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setBank_id(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setBank_name(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setBank_account(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setPayment_no(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setOper_name(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setOper_time(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setAuth_name(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setAuth_date(bodyString.substring(ibegin, iend));
            System.out.println("出金查询end-1记账时间    " + bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == NOTFOUND) {
                throw new IntegrationException();
            }
            fund.setStatus(bodyString.substring(ibegin, iend));
            System.out.println("出金查询最后一个数据status" + bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            // Each record is added after its status field; ibegin then sits on the next record's
            // sequence number.
            out_fund_list.add(fund);
        }
        return out_fund_list;
    }


    /**
     * 解析消息头
     *
     * @param szHeader
     * @throws IntegrationException
     */
    private static FutureMessageHeader parserMessageHeader(
            final String szHeader) throws IntegrationException {
        // Splits the header text and passes its fields to the FutureMessageHeader constructor in
        // order. The first eight fields are required and throw ArrayIndexOutOfBoundsException when
        // absent. String.split drops the empty string after the header's trailing "><", so the
        // array length equals the field count.
        String[] array = szHeader.split("><");
        String request_index = array[0];
        String msg_type = array[1];
        String request_type = array[2];
        String session_id = array[3];
        String req_time = array[4];
        String data_count = array[5];
        String child_index = array[6];
        String child_count = array[7];
        String list_index = "";
        String list_num = "";
        String dll_id = null;
        // The last three fields are read inside a try with an empty catch, so missing ones keep
        // their defaults: "" for the list index and list number, and null for the last id. An
        // eight-field header yields list_index "" and list_num "".
        try {
            list_index = array[8];
            list_num = array[9];
            dll_id = array[10];
        } catch (Exception e) {
        }
        // The request type passed here is the third field, the one parseMessage dispatches on.
        FutureMessageHeader header = new FutureMessageHeader(request_index,
                msg_type, request_type, session_id, req_time, data_count,
                child_index, child_count, list_index, list_num, dll_id);
        return header;
    }

    /**
     * Divides each contract's day high and low limits by 100 in place, so a stored 523400 becomes
     * 5234.0. The list itself is not reordered or replaced, and calling this twice on the same
     * objects divides twice.
     */
    public static void treatContractList(Vector<FutureTradeContract> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            double high_limit = list.get(i).getTodayHighLimit();
            // Each limit is read, scaled and written back through the contract's own setters, so
            // the change is visible to anyone holding the same contract objects.
            high_limit = high_limit / 100;
            double low_limit = list.get(i).getTodayLowLimit();
            low_limit = low_limit / 100;
            list.get(i).setTodayHighLimit(high_limit);
            list.get(i).setTodayLowLimit(low_limit);
        }
    }


}
