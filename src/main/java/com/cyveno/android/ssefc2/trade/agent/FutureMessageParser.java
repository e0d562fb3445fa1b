package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBookingDetail;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBulletin;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeClient;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import java.util.Collections;
import java.util.Vector;

/**
 *
 * @description Splits future-trade reply messages into fields and builds trade objects.
 *
 */
public class FutureMessageParser {

	private static final String MSG_DELIMIT = "><";
	private static final int LEN_MSG_DELIMIT = MSG_DELIMIT.length();
	private static final int NOTFOUND = -1;
	private static final int HEADER_LENGTH = 11;

	/**
	 * Field-by-field copy of every header value; the children reference is shared, not duplicated.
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
		// Only the presence of the marker is checked; the cut is always the marker's length from
		// the start of the string.
		int n = respMsg.indexOf(">$<", 0);
		if (n != NOTFOUND)
			return respMsg.substring(">$<".length(), respMsg.length());

		return respMsg;
	}

	private static String cutMsgBody(String message) throws IntegrationException {
		int index = 0;
		// This skips up to HEADER_LENGTH delimited header fields. If the message has fewer, the
		// loop stops at the last delimiter found and returns whatever follows it, so a short
		// message never throws here.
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
		// This relies on the header check: if only ten delimiters are found, the message has no
		// body, so an empty string is returned instead of the trailing text. Otherwise a delimiter
		// is appended so the body can be parsed field by field like the list parsers expect.
		if (cutCount == 10) {
			return "";
		}
		// If fewer than ten delimiters are found, the loop stops early, and the text after the
		// last delimiter found is returned with a delimiter appended.
		return message.substring(index, message.length()) + "><";
	}

	private static String cutMsgHeader(String message) throws IntegrationException {
		int index = 0;
		for (int i = 0; i < HEADER_LENGTH; i++) {
			int nextIndex = message.indexOf(MSG_DELIMIT, index);
			if (nextIndex == NOTFOUND) {
				break;
			}
			index = nextIndex + LEN_MSG_DELIMIT;
		}

		// This uses the same scan as cutMsgBody, so the header and body always split at the same
		// index and together rebuild the message.
		return message.substring(0, index);
	}

	/**
	 * Returns a new vector sorted by contract id in ascending string order; the input vector is
	 * left unchanged. This is a bubble sort that stops early once a pass makes no swap, and it is
	 * stable, so equal ids keep their input order. A null contract id throws NullPointerException.
	 */
	public static Vector<FutureTradeContract> contractListOrder(Vector<FutureTradeContract> cList) {
		Vector<FutureTradeContract> codeListTemp = new Vector<FutureTradeContract>();

		for (int i = 0; i < cList.size(); i++) {
			codeListTemp.add(cList.get(i));
		}
		boolean isLoop = true;
		// Each pass moves the smallest remaining id to position i, scanning from the end toward
		// the front.
		for (int i = 0; i < codeListTemp.size() && isLoop; i++) {
			isLoop = false;
			for (int j = codeListTemp.size() - 1; j > i; j--) {
				FutureTradeContract co1 = codeListTemp.get(j - 1);
				FutureTradeContract co2 = codeListTemp.get(j);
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

		// If there is no "|", the whole string is returned; if the string ends with "|", an empty
		// string is returned.
		int index = 0;
		int separate = "|".length();
		while (true) {
			int nextIndex = context.indexOf("|", index);
			if (nextIndex == -1) {
				return context.substring(index, context.length());
			}
			index = nextIndex + separate;
		}
	}

	/**
	 * This parses exactly one bulletin of nine fields in fixed order. Each field must end with a
	 * delimiter, including the last one, or IntegrationException is thrown. The header is not
	 * read.
	 */
	public static FutureTradeBulletin parseBulletinMsg(FutureMessageHeader header, String message) throws IntegrationException {
		FutureTradeBulletin dateList = new FutureTradeBulletin();
		int index = 0;
		int temp = 0;

		// 消息体

		// 电报流水号
		temp = index;
		index = message.indexOf(MSG_DELIMIT, temp);
		if (index == NOTFOUND)
			throw new IntegrationException();
		System.out.println(message.substring(0, index));
		dateList.setBulletinSeq(message.substring(0, index));

		// 电报类型
		index += LEN_MSG_DELIMIT;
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
		return dateList;
	}

	/**
	 * 解析客户列表数据包
	 */
	public static Vector<FutureTradeClient> parseClientListMsgBody(FutureMessageHeader header, String message) throws IntegrationException {
		int index = 0;
		int temp = 0;

		// The record count comes from the header, not the body. A body with fewer records than
		// listNum throws IntegrationException, and extra trailing records are ignored.
		int listNum = header.getListNum(); // 列表长度
		Vector<FutureTradeClient> messages = new Vector<FutureTradeClient>();
		System.out.println("解析客户列表数据包：" + message);
		for (int i = 0; i < listNum; i++) {
			FutureTradeClient trade = new FutureTradeClient();

			// 客户编号
			temp = index;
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

			// This steps past the last field's delimiter so the next record starts at its first
			// character.
			index += LEN_MSG_DELIMIT;
			messages.add(trade);
		}
		return messages;
	}

	public static String parseContract_JS__price(FutureMessageHeader header, String message) throws IntegrationException {
		System.out.println("啊哈哈哈哈哈哈" + message);
		// 473404><0><7.120000>
		return message.split(MSG_DELIMIT)[2];
	}

	/**
	 * Each record holds 27 delimited fields in fixed order, and there are listNum records in
	 * total. Empty numeric fields default to zero, except the exchange rate. A non-empty field
	 * that is not numeric throws NumberFormatException.
	 */
	public static Vector<FutureTradeBookingDetail> parseFutureTradeBookingDetailMsgBody(FutureMessageHeader header, String message)
			throws IntegrationException {
		int index = 0;
		int temp = 0;
		Vector<FutureTradeBookingDetail> messages = new Vector<FutureTradeBookingDetail>();
		int listNum = header.getListNum();
		System.out.println("持仓查询明细开始解析");
		// Appending a trailing delimiter lets the last field of the last record be found by the
		// same indexOf step as every other field; without it the final field would raise
		// IntegrationException.
		message = message + "><";
		for (int i = 0; i < listNum; i++) {

			FutureTradeBookingDetail trade = new FutureTradeBookingDetail();
			// 明细流水号
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND) {
				throw new IntegrationException();
			}
			trade.setDetailSeq(message.substring(temp, index));

			// 合约编号
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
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
			// An empty price maps to 0.00. Other text must parse as a double.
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
				// The original deal price is divided by 100, while the deal price above is stored
				// as received, so the two fields are not in the same unit.
				trade.setOriginDealPrice(Double.parseDouble(message.substring(temp, index)) / 100);
			}

			// 是否履约
			index += LEN_MSG_DELIMIT;
			temp = index;
			index = message.indexOf(MSG_DELIMIT, index);
			if (index == NOTFOUND)
				throw new IntegrationException();
			if (message.substring(temp, index).equals("")) {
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
				// This field is parsed as an int, not divided by the contract factor.
				trade.setLeftQtt(0);
			} else {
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
				// Quantity fields are read as int and divided by the contract factor with scale 0,
				// then truncated to int. For example, a raw 500 with a factor of 10 gives 50. A
				// value beyond int range throws NumberFormatException, not IntegrationException.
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
				// An empty exchange rate defaults to 1, not 0, so a value multiplied by it stays
				// unchanged.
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
				// The quotient is cast to int before being stored in a double setter, so any
				// fractional part is dropped.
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
			// The trade day is kept as the raw yyyymmdd string, with no check that it is a valid
			// date.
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

			// The index moves past the 27th field so the next record starts at its own first
			// field.
			index += LEN_MSG_DELIMIT;
			messages.add(trade);
			System.out.println("持仓查询明细解析结束");

		}
		return messages;
	}

}
