/*
 * Builds the text requests the client sends to the trading server. Most builders ask buildHead for
 * a header chosen by a numeric message type, render it with getHeader as a run of fields each
 * followed by VERSION and the separator "><", and then append a body whose fields use the same
 * separator. String builders return header plus body with no prefix. byte[] builders write a
 * four-byte big-endian length of the header and body bytes through a DataOutputStream, then those
 * bytes, and two builders return HashMap listen registrations instead. The calls share static
 * state: the user and trade agent captured at class load, the sequence generator behind trade
 * numbers, the size field that buildHead copies into most list counts, and the username field read
 * by the type-39 header, so size or username must be assigned before buildHead runs.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.annotation.SuppressLint;
import android.util.Log;

import com.cyveno.android.ssefc2.trade.mode.CheckFullStopInfo;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopParasInfo;
import com.cyveno.android.ssefc2.trade.mode.ConditonOrderInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeUser;
import com.cyveno.android.ssefc2.trade.mode.TradeTHGH;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;
import com.cyveno.android.ssefc2.trade.ui.ZZJSApply;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class FutureMessageBuilder {

	/**
	 * buildHead draws a fresh trade number from this generator for every listed message type. The
	 * two order builders, buildeTraderMatchMsg and buildeTraderOrderMsg, draw one more value from
	 * it to form the order id, so building an order consumes two sequence values.
	 */
	private static TradeSequenceGenerator generator = TradeSequenceGenerator.getInstance();
	/**
	 * Captured once when the class initializes. Its agent info supplies the session id for most
	 * header types and emp_acct for several, and it also feeds getCancelOrders and
	 * buildTradeListenMsg. getAgentInfo must therefore return usable data whenever one of those
	 * messages is built.
	 */
	private static TradeAgent tradeAgent = TradeAgentFactory.getTradeAgent();
	/**
	 * Read once at class load. Inside buildHead a parameter with the same name hides this field,
	 * so header accounts taken from a user name come from the argument the caller passes. Bodies
	 * such as getCancelJsOrders and buildTradeListenMsg read this field directly.
	 */
	private static FutureTradeUser user = FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser();
	/**
	 * Copied by buildHead into the list count of most header types. Many builders set it to 1
	 * first, and buildeCancelJsOrderMsg briefly sets it to the batch size. Builders that never
	 * assign it send whatever value it last held.
	 */
	private static int size = 1;
	/**
	 * Appended after every header and body field, right before each "><" separator. Changing it
	 * therefore changes the text of every message this class builds.
	 */
	private static final String VERSION = "";
	/**
	 * This value is read only by the type-39 header. buildLoginPwdUpApply and
	 * buildChangePasswordMsg set it before building that header.
	 */
	private static String username = "";

	/**
	 * Type 49 gives a csg/self_take header, using the current size as its list count because this
	 * method does not reset it. The body holds the three arguments in parameter order, with no
	 * trailing separator.
	 */
	public static String buildChangeJSstatusMsg(String JSStatus, String contract_id, String matching_id) {
		FutureMessageHeader h = buildHead(49, user);
		String msgHeader = getHeader(h);
		String msgBody = JSStatus + VERSION + "><" + contract_id + VERSION
				+ "><" + matching_id;
		return msgHeader + msgBody;
	}

	/**
	 * 修改密码
	 * 
	 * @param op_pass
	 * @param new_pass
	 * @param new_pass_c
	 * @param emp_acct
	 * @return
	 */
	public static byte[] buildChangePasswordMsg(String op_pass,
			String new_pass, String new_pass_c, String emp_acct) {
		// This is the framed form: a four-byte length of header plus body, then the header bytes,
		// then the body bytes. With a 60-byte header and a 25-byte body, writeInt(85) is written
		// and the returned array is 89 bytes long.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		// The account argument becomes the header's emp_acct. Case 39 also fixes the list count at
		// 1 and sends an empty session id, so the size reset just above has no effect on this
		// header.
		username = emp_acct;
		try {
			FutureMessageHeader h = buildHead(39, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			// There are four body fields: old password, new password, its confirmation and the
			// account. The account therefore appears both in the header and at the end of the
			// body.
			String msgBody = op_pass + VERSION + "><" + new_pass + VERSION
					+ "><" + new_pass_c + "><" + emp_acct;
			// getBytes uses the platform default charset, so a field with non-ASCII text adds more
			// than one byte per character to the body length counted in the prefix.
			byte[] body = msgBody.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);
			System.out.println("消息写入流完毕");
		} catch (Exception e) {

		}
		// Any exception inside the try block is discarded, and the method returns whatever the
		// stream had received before it, which may be nothing at all.
		return out.toByteArray();
	}

	/**
	 * 修改资金密码
	 * 
	 * @param op_pass
	 * @param new_pass
	 * @param new_pass_c
	 * @return
	 */
	public static byte[] buildChangePasswordMsg1(String op_pass,
			String new_pass, String new_pass_c) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		// This reset matters because case 41 copies size into the header's list count.
		size = 1;
		try {
			// Type 41 is the pub/fund_pwd_upd header, carrying the user name and the agent's
			// session id. The body has three fields, old password, new password and confirmation,
			// and no account field.
			FutureMessageHeader h = buildHead(41, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			String msgBody = op_pass + VERSION + "><" + new_pass + VERSION
					+ "><" + new_pass_c;
			byte[] body = msgBody.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);
			System.out.println("消息写入流完毕");
		} catch (Exception e) {

		}
		return out.toByteArray();
	}

	/**
	 * 合同交收价格申请
	 * 
	 * @param msgBody
	 *            包体
	 * @return
	 */
	public static String buildContractJSPriceApply(String msgBody) {
		// The caller supplies a finished body. Only the csg/order_price header of type 1638 is
		// placed in front, there is no length prefix, and the current size becomes the list count.
		FutureMessageHeader h = buildHead(1638, user);
		String msgHeader = getHeader(h);
		return msgHeader + msgBody;
	}

	/**
	 * 出入金撤销申请
	 * 
	 * @param id
	 * @param num
	 * @return
	 */
	public static String buildFundInoutCancelRequestMsg(String id, String num) {
		// Type 4488 builds a pub/fund_inout_cancel header whose account comes from agent info, not
		// from the user. Size is not reset here, so the list count is the current shared value.
		FutureMessageHeader h = buildHead(4488, user);
		String msgHeader = getHeader(h);
		System.out.println("出入金撤销申请msgHeader=" + msgHeader);
		// The body has two fields, the id and then num, and no trailing separator.
		String msgBody = id + VERSION + "><" + num;
		System.out.println("出入金撤销申请msgBody" + msgBody);
		return msgHeader + msgBody;
	}

	/**
	 * 资金密码升级申请
	 * 
	 * @param opass
	 *            原密码
	 * @param npass
	 *            新密码
	 * @param npass_c
	 *            新密码确认
	 * @return
	 */
	public static String buildFundPwdUpApply(String opass, String npass,
			String npass_c) {
		// This uses the same header type 41 and the same three body fields as
		// buildChangePasswordMsg1, but returns a String with no length prefix. Because it does not
		// reset size, the list count is whatever size currently holds.
		FutureMessageHeader h = buildHead(41, user);
		String msgHeader = getHeader(h);
		String msgBody = opass + VERSION + "><" + npass + VERSION + "><"
				+ npass_c;
		return msgHeader + msgBody;
	}

	/**
	 * 发送查询资金请求
	 * 
	 */
	public static String buildFundRequestMsg() {
		String msgBody = "";
		try {
			// Type 4 is the only case that sets the list count to 0. The whole message is the
			// pub/fund header with no body, and if building it throws, the empty string is
			// returned.
			FutureMessageHeader h = buildHead(4, user);
			msgBody = getHeader(h);
		} catch (Exception e) {
		}
		return msgBody;
	}

	/**
	 * Maps a numeric message type to a new header by setting module name, request type, return
	 * code, list count, child fields, account and session. Every listed case draws a trade number,
	 * so each call consumes one generator value. Some request types appear under more than one
	 * number; for example pub/fund_inout_query is produced by both 35 and 2311236. A number with
	 * no case falls through to the default login-style header.
	 */
	public static FutureMessageHeader buildHead(int messageType, FutureTradeUser user) {
		FutureMessageHeader h = new FutureMessageHeader();
		// The cases differ in a few choices. emp_acct comes from the user argument, from agent
		// info, from the username field (type 39) or is left empty. The return code is 999999,
		// empty, or 0, and time is either set to the empty string or left alone.
		switch (messageType) {
		// 登录
		case 1:
			// Login sets an empty session id and takes the account from the user argument.
			// buildLoginRequestMsg passes its own user object in here.
			h.setTradeNo(generator.getTradeSeq());
			h.setModuleName("sys");
			h.setRequestType("login");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setListNum(size);
			h.setChildren(1);
			h.setChild_index(1);
			h.setEmp_acct(user.getUserName());
			h.setSession_id("");
			h.setTime("");
			break;

		case 4:
			h.setTradeNo(generator.getTradeSeq());
			h.setModuleName("pub");
			h.setRequestType("fund");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setListNum(0);
			h.setChild_index(1);
			h.setChildren(1);
			// Type 4 reads both emp_acct and the session id from agent info, so the agent must
			// already hold them when a fund query is built.
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 5:
			// Types 5 and 23 both produce future/subsf_list. Type 5 sends return code 999999 and
			// leaves time unset, while type 23 sends an empty return code and sets time.
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("subsf_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 6:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("orderf_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		// 委托撤销
		case 7:
			h.setListNum(size);
			// Types 7 and 256 both request pub/cancel_order. Type 256 also sets time, and
			// buildeCancelJsOrderMsg uses it with a batch-sized list count.
			h.setModuleName("pub");
			h.setRequestType("cancel_order");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 8:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("subsf_list_detail");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 16:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("orderf_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 17:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("orderf");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			// emp_acct falls back to the user name when agent info has none. For example, with a
			// null agent emp_acct and user name abc, the header carries abc.
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct == null ? user.getUserName()
					: tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 18:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("invoice_list");
			// Types 18 through 23 and 25 send an empty return code instead of 999999.
			h.setReturnCode("");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 19:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("unwinding_all_list");
			h.setReturnCode("");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 20:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("redeem_list");
			h.setReturnCode("");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 21:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("redeem");
			h.setReturnCode("");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 22:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("unwinding_list");
			h.setReturnCode("");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 23:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("subsf_list");
			h.setReturnCode("");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 24:
			// Type 24 fixes the list count at 1 whatever size holds, as do type 39 and the default
			// branch.
			h.setListNum(1);
			h.setModuleName("pub");
			h.setRequestType("asso_info");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 25:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("unwinding");
			h.setReturnCode("");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 32:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("orderf");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 33:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("takegoods_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 34:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("takegoods");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 35:
			h.setListNum(size);
			h.setModuleName("pub");
			h.setRequestType("fund_inout_query");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 36:
			h.setListNum(size);
			h.setModuleName("pub");
			h.setRequestType("fund_inout_apply");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 37:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("orderf_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 39:
			h.setListNum(1);
			h.setModuleName("sys");
			h.setRequestType("modify_password");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			// emp_acct here comes from the static username, not from the user argument. Building
			// type 39 without first assigning username therefore reuses the last value stored
			// there.
			h.setEmp_acct(username);
			h.setSession_id("");
			h.setTime("");
			break;

		case 41:
			h.setListNum(size);
			h.setModuleName("pub");
			h.setRequestType("fund_pwd_upd");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 48:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("self_match_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 49:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("self_take");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 50:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("self_order_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 51:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("self_order");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 52:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("invitation_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 53:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("self_apply");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 54:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("order_picture");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 55:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("self_order_cancel");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 56:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("result_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 57:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("auto_stop_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 64:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("auto_stop");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 65:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("stop_order_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 66:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("stop_order");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 67:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("stop_paras_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 68:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("stop_paras");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 69:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("condition_orderlist");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 70:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("condition_order");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 136:
			h.setTradeNo(generator.getTradeSeq());
			h.setModuleName("sys");
			h.setRequestType("ident_code");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setListNum(size);
			h.setChildren(1);
			h.setChild_index(1);
			// Types 136, 4369 and 39320 all send empty account and session fields, so they need
			// neither agent info nor a user name.
			h.setEmp_acct("");
			h.setSession_id("");
			h.setTime("");
			break;

		case 256:
			h.setListNum(size);
			h.setModuleName("pub");
			h.setRequestType("cancel_order");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 257:
			h.setListNum(size);
			h.setModuleName("pub");
			h.setRequestType("receipts_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 1638:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("order_price");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 2184:
			h.setListNum(size);
			h.setModuleName("csg");
			h.setRequestType("contract_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 4369:
			h.setTradeNo(generator.getTradeSeq());
			h.setModuleName("pub");
			h.setRequestType("fund_pwd_val");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setListNum(size);
			h.setChildren(1);
			h.setChild_index(1);
			h.setEmp_acct("");
			h.setSession_id("");
			h.setTime("");
			break;

		case 4488:
			h.setTradeNo(generator.getTradeSeq());
			h.setModuleName("pub");
			h.setRequestType("fund_inout_cancel");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setListNum(size);
			h.setChildren(1);
			h.setChild_index(1);
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 32770:
			h.setListNum(size);
			h.setModuleName("future");
			// Type 32770 repeats the future/orderf request of type 17, but it takes the account
			// straight from the user argument, with no agent fallback, and it sets time.
			h.setRequestType("orderf");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		// 成交委托查询
		case 32771:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("dealf_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 39319:
			h.setListNum(size);
			h.setModuleName("future");
			h.setRequestType("intention_list");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		case 39320:
			h.setTradeNo(generator.getTradeSeq());
			h.setModuleName("pub");
			h.setRequestType("connect_init");
			// Type 39320 is the only case whose return code is 0.
			h.setReturnCode("0");
			h.setReturnDesc("");
			h.setListNum(size);
			h.setChildren(1);
			h.setChild_index(1);
			h.setEmp_acct("");
			h.setSession_id("");
			break;

		case 39321:
			h.setListNum(size);
			h.setModuleName("sys");
			h.setRequestType("cs_heart_msg");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			// Heartbeat headers take account and session from agent info, so each heartbeat
			// carries whatever the agent holds at that moment.
			h.setEmp_acct(tradeAgent.getAgentInfo().emp_acct);
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			break;

		case 2311236:
			h.setListNum(size);
			h.setModuleName("pub");
			h.setRequestType("fund_inout_query");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setTradeNo(generator.getTradeSeq());
			h.setEmp_acct(user.getUserName());
			h.setSession_id(tradeAgent.getAgentInfo().getSessionId());
			h.setTime("");
			break;

		default:
			// Any type without a case ends here, for example the 40 passed by buildWeiJsItem. It
			// produces a sys/login header with list count 1 and an empty account and session, and
			// unlike every listed case it sets no trade number.
			h.setListNum(1);
			h.setModuleName("sys");
			h.setRequestType("login");
			h.setReturnCode("999999");
			h.setReturnDesc("");
			h.setChild_index(1);
			h.setChildren(1);
			h.setEmp_acct("");
			h.setSession_id("");
			break;
		}

		return h;
	}

	/**
	 * 发送验证码请求
	 * 
	 */
	public static String buildIdentCodeRequestMsg() {
		String msgBody = "";
		try {
			// This is a header-only message of type 136. Size is not reset, so the list count is
			// whatever size currently holds, and a failure leaves the empty string.
			FutureMessageHeader h = buildHead(136, user);
			msgBody = getHeader(h);
			System.out.println("构造验证码请求" + msgBody);
		} catch (Exception e) {
		}
		return msgBody;
	}

	/**
	 * Builds an init-style message for whatever type the caller passes. ftUser supplies both the
	 * password in the body and, through buildHead's parameter, any header account read from a user
	 * name. If InetAddress.getLocalHost throws, the catch returns the empty string.
	 */
	public static String buildInitMsg(int messageType, FutureTradeUser ftUser) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(messageType, ftUser);
			String msgHeader = getHeader(h);
			// The body fields are the password, the literal 2, a slot holding only VERSION, the
			// local host address, another VERSION-only slot, and a trailing separator.
			String msgBody = ftUser.getPassWord() + VERSION + "><" + "2"
					+ VERSION + "><" + VERSION + "><"
					+ InetAddress.getLocalHost().getHostAddress() + VERSION
					+ "><" + VERSION + "><";
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 18 gives the csg/invoice_list header with an empty return code, and the seven arguments
	 * form the body in parameter order. Size is not reset, so the list count is the current shared
	 * value.
	 */
	public static byte[] buildInvoiceRequestMsg(String op_pass,
			String invoice_kind, String head_name, String head_remark,
			String address, String telephone, String note) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			FutureMessageHeader h = buildHead(18, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			String msgBody = op_pass + VERSION + "><" + invoice_kind + VERSION
					+ "><" + head_name + VERSION + "><" + head_remark
					+ VERSION + "><" + address + VERSION + "><" + telephone
					+ VERSION + "><" + note;
			System.out.println("包体信息 Invoice----   ");
			byte[] body = msgBody.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);
		} catch (Exception e) {
		}
		return out.toByteArray();
	}

	/**
	 * Type 51 adds a csg/self_order header in front of fifteen fields read directly from the apply
	 * object, ending with picture_len and picture. picture_len is sent as an ordinary field and
	 * nothing here uses it for framing.
	 */
	public static String buildJSApply(ZZJSApply apply) {
		FutureMessageHeader h = buildHead(51, user);
		String msgHeader = getHeader(h);
		String msgBody = apply.cust_id + VERSION + "><" + apply.contract_id
				+ VERSION + "><" + apply.buyorsell + VERSION + "><"
				+ apply.order_type + VERSION + "><" + apply.is_deposit
				+ VERSION + "><" + apply.order_price + VERSION + "><"
				+ apply.order_qtt + VERSION + "><" + apply.order_ip + VERSION
				+ "><" + apply.is_invoice + VERSION + "><" + apply.invoice_name
				+ VERSION + "><" + apply.float_price + VERSION + "><"
				+ apply.csg_price + VERSION + "><" + apply.property + VERSION
				+ "><" + apply.picture_len + VERSION + "><" + apply.picture;
		return msgHeader + msgBody;
	}

	/**
	 * Returns a HashMap, not a framed message. It holds a fixed destination and message name, the
	 * account from user2, and login_time as milliseconds since the epoch in decimal text. No
	 * header is built, so no trade number is consumed.
	 */
	public static HashMap<Object, Object> buildLoginListenMsg(
			FutureTradeUser user2) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("destination", "MQLOGIN_S");
		map.put("message", "SYS_LOGIN");
		map.put("emp_acct", user2.getUserName());
		map.put("login_time", String.valueOf(new Date().getTime()));
		map.put("type", "login_listen");
		return map;
	}

	// 登录密码升级申请
	public static String buildLoginPwdUpApply(String operator, String password,
			String newPassword, String newPassword2) {
		// The body repeats operator as its first field, followed by the old password and the new
		// password twice, with no trailing separator.
		username = operator;
		FutureMessageHeader h = buildHead(39, user);
		String msgHeader = getHeader(h);
		String msgBody = operator + VERSION + "><" + password + VERSION + "><"
				+ newPassword + VERSION + "><" + newPassword2;
		return msgHeader + msgBody;
	}

	/**
	 * 
	 * @param msgType
	 * @param fuTrUser
	 * @return 登录或者重新连接
	 */
	public static String buildLoginRequestMsg(int msgType,
			FutureTradeUser fuTrUser) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(msgType, fuTrUser);
			String msgHeader = getHeader(h);
			// The layout matches buildInitMsg except that the second field is the literal 1 and
			// the fifth field carries the user's ident code.
			String msgBody = fuTrUser.getPassWord() + VERSION + "><" + "1"
					+ VERSION + "><" + VERSION + "><"
					+ InetAddress.getLocalHost().getHostAddress() + VERSION
					+ "><" + fuTrUser.getIdentCode() + VERSION + "><";
			System.out.println("登录请求" + msgHeader);
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	public static String buildOutFundmsgApply(String fund_value, String password, String outVocher) {
		FutureMessageHeader h = buildHead(36, user);
		String msgHeader = getHeader(h);
		// The first three fields are amount, password and voucher. After the voucher come further
		// slots holding only VERSION, eight separators in all, and the header is the
		// pub/fund_inout_apply type 36 with the current size as list count.
		String msgBody = fund_value + VERSION + "><" + password + VERSION +
				"><" + outVocher + VERSION + "><" + VERSION + "><" + VERSION + 
				"><" + VERSION + "><" + VERSION + "><" + VERSION + "><" + VERSION + 
				"><" + VERSION + "><";
		return msgHeader + msgBody;
	}

	public static String buildPasswordValidateMsg(String pwd) {
		// Header type 4369 carries empty account and session fields. The body is the single
		// password field followed by VERSION and a trailing separator.
		FutureMessageHeader h = buildHead(4369, user);
		String msgHeader = getHeader(h);
		String msgBody = pwd + VERSION + "><";
		return msgHeader + msgBody;
	}

	/**
	 * 
	 * 查询个人信息
	 * 
	 */
	public static byte[] buildPersonalInformationQueryMsg() {
		// This is a header-only frame, so the length prefix equals the header length.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		try {
			// Type 24 always sends list count 1, so the size reset above does not change this
			// header.
			FutureMessageHeader h = buildHead(24, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			dataout.writeInt(headB.length);
			dataout.write(headB);
			System.out.println("消息写入流完毕");
		} catch (Exception e) {

		}
		return out.toByteArray();
	}

	/**
	 * Package-private. Type 2311236 yields the same pub/fund_inout_query header as the type 35
	 * used by buildQueryOutFundmsg. The two queries therefore differ only in the values placed in
	 * the four body fields.
	 */
	static String buildQueryInFundmsg(String fundType, String fundName, String star_date, String end_date) {
		FutureMessageHeader h = FutureMessageBuilder.buildHead(2311236, user);
		String msgHeader = getHeader(h);
		String msgBody = fundType + VERSION +
				"><" + fundName + VERSION +
				"><" + star_date + VERSION +
				"><" + end_date;
		System.out.println("入金管理查询     " + msgHeader + "    " + msgBody);
		return msgHeader + msgBody;
	}

	/**
	 * Returns the header text alone for type 52, csg/invitation_list, with the current size as its
	 * list count.
	 */
	public static String buildQueryJSCenter() {
		FutureMessageHeader h = buildHead(52, user);
		String msgHeader = getHeader(h);
		return msgHeader;
	}

	/**
	 * The body is the same four fields as buildQueryMyApplyList. Only the header differs: type 48
	 * self_match_list here, type 50 self_order_list there.
	 */
	public static String buildQueryJSListMsg(String cust_id, String jstype,
			String order_status, String all_status) {
		FutureMessageHeader h = buildHead(48, user);
		String msgHeader = getHeader(h);
		String msgBody = cust_id + VERSION + "><" + jstype + VERSION + "><"
				+ order_status + VERSION + "><" + all_status;
		return msgHeader + msgBody;
	}

	/**
	 * Like buildQueryJSListMsg, this does not reset size, so both list counts follow the current
	 * shared value.
	 */
	public static String buildQueryMyApplyList(String cust_id, String jstype,
			String order_status, String all_status) {
		FutureMessageHeader h = buildHead(50, user);
		String msgHeader = getHeader(h);
		String msgBody = cust_id + VERSION + "><" + jstype + VERSION + "><"
				+ order_status + VERSION + "><" + all_status;
		return msgHeader + msgBody;
	}

	static String buildQueryOutFundmsg(String fundType, String fundName, String star_date, String end_date) {
		FutureMessageHeader h = FutureMessageBuilder.buildHead(35, user);
		String msgHeader = getHeader(h);
		String msgBody = fundType + VERSION +
				"><" + fundName + VERSION +
				"><" + star_date + VERSION +
				"><" + end_date;
		System.out.println("出金管理查询     " + msgHeader + "    " + msgBody);
		return msgHeader + msgBody;
	}

	/**
	 * 
	 * 发送收据请求
	 * 
	 */
	public static String buildReceiptsRequestMsg() {
		// A header-only type 257 pub/receipts_list message. The result is empty only if building
		// the header throws.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(257, user);
			msg = getHeader(h);
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 53 csg/self_apply, with five body fields in parameter order. The caller supplies
	 * order_ip.
	 */
	public static String buildSelf_apply(String cust_id, String contract_id,
			String order_ip, String operation, String matching_id) {
		FutureMessageHeader h = buildHead(53, user);
		String msgHeader = getHeader(h);
		String msgBody = cust_id + VERSION + "><" + contract_id + VERSION + "><"
				+ order_ip + VERSION + "><" + operation + VERSION + "><"
				+ matching_id;
		return msgHeader + msgBody;
	}

	/**
	 * A listen registration map rather than a framed message. The destination is the upper-cased
	 * user name plus _S, so user abc gives ABC_S. Unlike buildLoginListenMsg it also carries the
	 * agent's current session id.
	 */
	public static HashMap<Object, Object> buildTradeListenMsg() {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("destination",
				user.getUserName().toUpperCase() + "_S");
		map.put("message", "TRADE_PUB");
		map.put("emp_acct", user.getUserName());
		map.put("session_id", tradeAgent.getAgentInfo().getSessionId());
		map.put("type", "listen");
		return map;
	}

	/**
	 * Returns eleven fields from thgh in a fixed order, contract and matching ids first and
	 * csg_way last, with no header. buildeTHGHMsg adds the header and the frame.
	 */
	private static String buildTHGHmsg(TradeTHGH thgh) {

		String body = thgh.getContract_id() + VERSION + "><"
				+ thgh.getMatching_id() + VERSION + "><" + thgh.getTake_qtt()
				+ VERSION + "><" + thgh.getTransfer_qtt() + VERSION + "><"
				+ thgh.getTake_user() + VERSION + "><" + thgh.getId_cardno()
				+ VERSION + "><" + thgh.getTelephone_no() + VERSION + "><"
				+ thgh.getCar_no() + VERSION + "><" + thgh.getTake_date()
				+ VERSION + "><" + thgh.getRemark() + VERSION + "><"
				+ thgh.getCsg_way();
		return body;
	}

	/**
	 * Text form with header type 23, future/subsf_list with an empty return code. The six body
	 * fields are amount and password first, then four vehicle and driver fields.
	 */
	public static String buildWeiJs(String fund_value, String password,
			String vehicle_type, String vehicle_no, String vehicle_driver,
			String driver_card) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(23, user);
			String msgHeader = getHeader(h);
			String msgBody = fund_value + VERSION + "><" + password + VERSION + "><"
					+ vehicle_type + VERSION + "><" + vehicle_no + VERSION + "><"
					+ vehicle_driver + VERSION + "><" + driver_card;
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 40 has no case in buildHead, so this frame carries the default sys/login header. The
	 * body is amount, password and SMS code, with VERSION after the last field but no trailing
	 * separator.
	 */
	public static byte[] buildWeiJsItem(String fund_value, String password,
			String sms_vcode) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			FutureMessageHeader h = buildHead(40, user);
			byte[] headB = convertMessageHeadtoByteArray(h);

			String msgBody = fund_value + VERSION + "><" + password + VERSION
					+ "><" + sms_vcode + VERSION;
			byte[] body = msgBody.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);

		} catch (Exception e) {
		}
		return out.toByteArray();
	}

	/**
	 * A header-only frame of type 20, future/redeem_list, using the current size as its list
	 * count.
	 */
	public static byte[] buildXHBZRedeemApplyRequestMsg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			FutureMessageHeader h = buildHead(20, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			dataout.writeInt(headB.length);
			dataout.write(headB);
		} catch (Exception e) {
		}
		return out.toByteArray();
	}

	/**
	 * A type 21 frame whose entire body is emp_acct, with no separators. A null emp_acct throws
	 * before anything is written, so the result is an empty array.
	 */
	public static byte[] buildXHBZRedeemRequestMsg(String emp_acct) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			FutureMessageHeader h = buildHead(21, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			byte[] body = emp_acct.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);
		} catch (Exception e) {
		}
		return out.toByteArray();
	}

	/**
	 * A header-only frame of type 22, future/unwinding_list, using the current size.
	 */
	public static byte[] buildXHBZUnwindingQueryRequestMsg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			FutureMessageHeader h = buildHead(22, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			dataout.writeInt(headB.length);
			dataout.write(headB);
		} catch (Exception e) {
		}
		return out.toByteArray();
	}

	/**
	 * A type 25 future/unwinding frame with four body fields: account number, id type, id card
	 * number and phone number.
	 */
	public static byte[] buildXHBZUnwindingRequestMsg(String accNo,
			String idType, String idcardNo, String phoneNo) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			FutureMessageHeader h = buildHead(25, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			String msgBody = accNo + VERSION + "><" + idType + VERSION
					+ "><" + idcardNo + VERSION + "><" + phoneNo;
			System.out.println("包体信息111----   " + msgBody);
			byte[] body = msgBody.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);
			System.out.println("消息写入流完毕");
		} catch (Exception e) {

		}
		return out.toByteArray();
	}

	/**
	 * A type 19 future/unwinding_all_list frame with six body fields. The two log lines print only
	 * the first three fields, so password, remark and voucher do not appear in them.
	 */
	public static byte[] buildXianHuoRequestMsg(String xianhuoType,
			String symbol, String amount, String password, String remark,
			String vocher) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			FutureMessageHeader h = buildHead(19, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			String msgBody = xianhuoType + VERSION + "><" + symbol + VERSION
					+ "><" + amount + VERSION + "><" + password + VERSION + "><"
					+ remark + VERSION + "><" + vocher;
			Log.e("send", "消息体:" + xianhuoType + "><" + symbol + "><" + amount);
			System.out.println("包体信息111----   " + xianhuoType + "><" + symbol + "><" + amount);
			byte[] body = msgBody.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);
		} catch (Exception e) {

		}
		return out.toByteArray();
	}

	/**
	 * A batch cancel in which one type-256 header is followed by one record per query. For
	 * example, three queries give list count 3 and three records. An empty vector gives list count
	 * 0 and an empty body.
	 */
	public static String buildeCancelJsOrderMsg(
			Vector<FutureTradeJsQuery> vectorQuerys) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		// This line sits outside the try block, so a null vector throws here and the exception
		// reaches the caller.
		size = vectorQuerys.size();
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(256, user);
			// Reset so builders that do not set size themselves send a count of 1, not this batch's.
			size = 1;
			String msgHeader = getHeader(h);
			String msgBody = getCancelJsOrders(vectorQuerys);
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Returns null, not an empty string, when anything fails, because msg starts out as null.
	 */
	public static String buildeCancelOrderMsg(FutureTradeOrder userOrder) {
		String msg = null;
		try {
			// A single-order cancel sends a list count of 1.
			size = 1;
			FutureMessageHeader h = buildHead(7, user);
			String msgHeader = getHeader(h);
			String msgBody = getCancelOrders(userOrder);
			msg = msgHeader + msgBody;
		} catch (Exception e) {

		}
		return msg;
	}

	/**
	 * Type 32771 future/dealf_list. The body is matching id and contract id followed by four slots
	 * holding only VERSION, six separators in all.
	 */
	public static String buildeDealTradeQueryMsg(String matching_id,
			String contract_id) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(32771, user);
			String msgHeader = getHeader(h);
			String msgBody = matching_id + VERSION + "><" + contract_id
					+ VERSION + "><" + VERSION + "><" + VERSION + "><"
					+ VERSION + "><" + VERSION + "><";
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 8 future/subsf_list_detail, with three body fields and no trailing separator. The body
	 * is also written to the error log.
	 */
	public static String buildeFutureSubVolumeDetailQueryMsg(String condition,
			String contract_id, String buyorsell) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(8, user);
			String msgHeader = getHeader(h);
			String msgBody = condition + VERSION + "><" + contract_id + VERSION
					+ "><" + buyorsell;
			Log.e("send", "未交收请求消息体：" + msgBody);
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * A framed type 5 future/subsf_list query. The fields are client number, contract and
	 * buy/sell, then two VERSION-only slots and a trailing separator.
	 */
	public static byte[] buildeFutureSubVolumeQueryMsg(String client_no,
			String contract_id, String buyorsell) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		try {
			FutureMessageHeader h = buildHead(5, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			String msgBody = client_no + VERSION + "><" + contract_id + VERSION
					+ "><" + buyorsell + VERSION + "><" + VERSION + "><"
					+ VERSION + "><";
			byte[] body = msgBody.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);
		} catch (Exception e) {

		}
		return out.toByteArray();
	}

	/**
	 * Heartbeat text of type 39321. The body is the decimal string of System.currentTimeMillis(),
	 * with no trailing separator.
	 */
	public static String buildeHeart() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(39321, user);
			String msgHeader = getHeader(h);
			String msgBody = System.currentTimeMillis() + "";
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * A framed type 32 csg/orderf request whose body comes from getJSOrders. Size is not reset,
	 * and a caught exception has its stack trace printed before the bytes written so far are
	 * returned.
	 */
	public static byte[] buildeJSMsg(FutureTradeJsQuery query) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			FutureMessageHeader h = buildHead(32, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			String msgBody = getJSOrders(query);
			Log.e("send", "交收申请消息体：" + msgBody);
			byte[] body = msgBody.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/**
	 * A framed type 34 csg/takegoods request. Here the header is encoded with getBytes instead of
	 * convertMessageHeadtoByteArray, so header and body use the same default charset.
	 */
	public static byte[] buildeTHGHMsg(TradeTHGH thgh) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);

		try {
			FutureMessageHeader h = buildHead(34, user);
			String msgtop = getHeader(h);
			// The header bytes go into a separate buffer only so their length can be measured.
			ByteArrayOutputStream out1 = new ByteArrayOutputStream();
			DataOutputStream dataout1 = new DataOutputStream(out1);
			Log.e("send", "提货过户消息头:" + msgtop);
			dataout1.write(msgtop.getBytes());
			byte[] headB = out1.toByteArray();
			String msgbody = buildTHGHmsg(thgh);
			byte[] body = msgbody.getBytes();
			// The prefix is the getBytes length of the header and body that follow.
			dataout.writeInt(headB.length + body.length);
			// getBytes is called again for each write. It returns the same bytes for the same
			// string and charset, so the prefix still matches what follows.
			dataout.write(msgtop.getBytes());
			dataout.write(msgbody.getBytes());
			Log.e("send", "提货过户发送：" + msgbody);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/**
	 * Type 64 future/auto_stop, with nine body fields in parameter order: portion settings, loss
	 * settings, contract, open type, direction, property and remark.
	 */
	public static String buildeTradeCheckFullStopAutomaticOperateMsg(
			String portion_type, String portion_value, String loss_type,
			String loss_value, String contract_id, String open_type,
			String buyorsell, String property, String remark) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = FutureMessageBuilder.buildHead(64, user);
			String msgHeader = getHeader(h);
			String msgBody = portion_type + VERSION + "><" + portion_value
					+ VERSION + "><" + loss_type + VERSION + "><" + loss_value
					+ VERSION + "><" + contract_id + VERSION + "><" + open_type
					+ VERSION + "><" + buyorsell + VERSION + "><" + property
					+ VERSION + "><" + remark;
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 57 future/auto_stop_list query with two fields, client number and client symbol.
	 */
	public static String buildeTradeCheckFullStopAutomaticQueryMsg(
			String client_no, String client_symbol) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = FutureMessageBuilder.buildHead(57, user);
			String msgHeader = getHeader(h);
			String msgBody = client_no + VERSION + "><" + client_symbol;
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 66 future/stop_order, with twelve fields from checkFullStopInfo, from the local order
	 * id to the order status. A null argument throws inside the try, and the empty string is
	 * returned.
	 */
	public static String buildeTradeCheckFullStopOperateMsg(
			CheckFullStopInfo checkFullStopInfo) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = FutureMessageBuilder.buildHead(66, user);
			String msgHeader = getHeader(h);
			String msgBody = checkFullStopInfo.getORDER_LOCAL_ID() + VERSION
					+ "><" + checkFullStopInfo.getOrderId() + VERSION + "><"
					+ checkFullStopInfo.getContractId() + VERSION + "><"
					+ checkFullStopInfo.getBuyorsell() + VERSION + "><"
					+ checkFullStopInfo.getOffsetFlag() + VERSION + "><"
					+ checkFullStopInfo.getIsdeposit() + VERSION + "><"
					+ checkFullStopInfo.getStopGainPrice() + VERSION + "><"
					+ checkFullStopInfo.getStopLossPrice() + VERSION + "><"
					+ checkFullStopInfo.getOrderqtt() + VERSION + "><"
					+ checkFullStopInfo.getOrder_ip() + VERSION + "><"
					+ checkFullStopInfo.getValidityDate() + VERSION + "><"
					+ checkFullStopInfo.getOrderStatus();
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 68 future/stop_paras, with eight fields: id, contract, profit price and order types,
	 * loss price and order types, ip and status.
	 */
	public static String buildeTradeCheckFullStopParasOperateMsg(
			CheckFullStopParasInfo checkFullStopParasInfo) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = FutureMessageBuilder.buildHead(68, user);
			String msgHeader = getHeader(h);
			String msgBody = checkFullStopParasInfo.getId() + VERSION + "><"
					+ checkFullStopParasInfo.getContract_id() + VERSION + "><"
					+ checkFullStopParasInfo.getProfit_price_type() + VERSION
					+ "><" + checkFullStopParasInfo.getProfit_order_type()
					+ VERSION + "><"
					+ checkFullStopParasInfo.getLoss_price_type() + VERSION
					+ "><" + checkFullStopParasInfo.getLoss_order_type()
					+ VERSION + "><" + checkFullStopParasInfo.getIp() + VERSION
					+ "><" + checkFullStopParasInfo.getStatus();
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 67 future/stop_paras_list query with client number, symbol and contract id.
	 */
	public static String buildeTradeCheckFullStopParasQueryMsg(
			String client_no, String client_symbol, String contract_id) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = FutureMessageBuilder.buildHead(67, user);
			String msgHeader = getHeader(h);
			String msgBody = client_no + VERSION + "><" + client_symbol
					+ VERSION + "><" + contract_id;
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 65 future/stop_order_list query. It uses the same three fields as the stop-parameter
	 * query and adds status as a fourth.
	 */
	public static String buildeTradeCheckFullStopQueryMsg(String client_no,
			String client_symbol, String contract_id, String status) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = FutureMessageBuilder.buildHead(65, user);
			String msgHeader = getHeader(h);
			String msgBody = client_no + VERSION + "><" + client_symbol
					+ VERSION + "><" + contract_id + VERSION + "><" + status;
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 6 future/orderf_list query with eight filter fields in parameter order. The header
	 * account comes from agent info rather than the user.
	 */
	public static String buildeTradeCommissionQueryMsg(String op_chansign,
			String op_postcode, String order_id, String taker_account,
			String client_id, String contract_id, String buyorsell,
			String order_status) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(6, user);
			String msgHeader = getHeader(h);
			String msgBody = op_chansign + VERSION + "><" + op_postcode
					+ VERSION + "><" + order_id + VERSION + "><" + taker_account
					+ VERSION + "><" + client_id + VERSION + "><" + contract_id
					+ VERSION + "><" + buyorsell + VERSION + "><" + order_status;
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 70 future/condition_order, with seventeen fields from conditonOrderInfo, running from
	 * the local order id to status.
	 */
	public static String buildeTradeConditionOperateMsg(
			ConditonOrderInfo conditonOrderInfo) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = FutureMessageBuilder.buildHead(70, user);
			String msgHeader = getHeader(h);
			String msgBody = conditonOrderInfo.getORDER_LOCAL_ID() + VERSION
					+ "><" + conditonOrderInfo.getCo_id() + VERSION + "><"
					+ conditonOrderInfo.getContract_id() + VERSION + "><"
					+ conditonOrderInfo.getBuyorsell() + VERSION + "><"
					+ conditonOrderInfo.getOffset_flag() + VERSION + "><"
					+ conditonOrderInfo.getIs_deposit() + VERSION + "><"
					+ conditonOrderInfo.getCondition_type() + VERSION + "><"
					+ conditonOrderInfo.getCompare_price_type() + VERSION + "><"
					+ conditonOrderInfo.getCompare_flag() + VERSION + "><"
					+ conditonOrderInfo.getCompare_value() + VERSION + "><"
					+ conditonOrderInfo.getOrder_type() + VERSION + "><"
					+ conditonOrderInfo.getOrder_price() + VERSION + "><"
					+ conditonOrderInfo.getFloat_price() + VERSION + "><"
					+ conditonOrderInfo.getOrder_qtt() + VERSION + "><"
					+ conditonOrderInfo.getOrder_ip() + VERSION + "><"
					+ conditonOrderInfo.getValid_date() + VERSION + "><"
					+ conditonOrderInfo.getStatus();
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 69 future/condition_orderlist query with six filter fields in parameter order.
	 */
	public static String buildeTradeConditionQueryMsg(String client_no,
			String client_symbol, String contract_id, String buyorsell,
			String offset_flag, String status) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = FutureMessageBuilder.buildHead(69, user);
			String msgHeader = getHeader(h);
			String msgBody = client_no + VERSION + "><" + client_symbol
					+ VERSION + "><" + contract_id + VERSION + "><" + buyorsell
					+ VERSION + "><" + offset_flag + VERSION + "><" + status;
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Text form of type 32 csg/orderf with ten delivery fields. buildeJSMsg uses the same header
	 * type but a different body built by getJSOrders.
	 */
	public static String buildeTradeJsApplyMsg(String client_no,
			String contract_id, String op_chansign, String op_postcode,
			String operator_0, String operator_1, String spce_pq,
			String stor_org_id, String settle_date, String is_invoice)// 交货申请信息
	{
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(32, user);
			String msgHeader = getHeader(h);
			String msgBody = client_no + VERSION + "><" + contract_id + VERSION
					+ "><" + op_chansign + VERSION + "><" + op_postcode
					+ VERSION + "><" + operator_0 + VERSION + "><" + operator_1
					+ VERSION + "><" + spce_pq + VERSION + "><" + stor_org_id
					+ VERSION + "><" + settle_date + VERSION + "><" + is_invoice;
			msg = msgHeader + msgBody;
		} catch (Exception e) {

		}
		return msg;
	}

	/**
	 * Returns the header text alone for type 2184, csg/contract_list. The empty body adds nothing.
	 */
	public static String buildeTradeJsCenterContractQueryMsg() {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = FutureMessageBuilder.buildHead(2184, user);
			String msgHeader = getHeader(h);
			String msgBody = "";
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Type 37 csg/orderf_list query with six fields. The headers of types 16 and 37 differ only in
	 * that type 37 sets time.
	 */
	public static String buildeTradeJsQueryMsg(String order_id, String user_id,
			String contract_id, String order_type, String property,
			String phystype) {
		size = 1;
		String msg = "";
		try {
			FutureMessageHeader h = buildHead(37, user);
			String msgHeader = getHeader(h);
			String msgBody = order_id + VERSION + "><" + user_id + VERSION
					+ "><" + contract_id + VERSION + "><" + order_type
					+ VERSION + "><" + property + VERSION + "><" + phystype;
			msg = msgHeader + msgBody;
		} catch (Exception e) {

		}
		return msg;
	}

	/**
	 * A header-only frame of type 33, csg/takegoods_list.
	 */
	public static byte[] buildeTradeTHGHQueryMsg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		try {
			FutureMessageHeader h = buildHead(33, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			dataout.writeInt(headB.length);
			dataout.write(headB);
		} catch (Exception e) {

		}
		return out.toByteArray();
	}

	/**
	 * A framed type 17 future/orderf request with ten fields from query. The (int) cast writes the
	 * order quantity as an integer, dropping any fraction, and the last field ends with VERSION
	 * but no separator.
	 */
	public static byte[] buildeTraderJsOrderMsg(FutureTradeJsQuery query) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		try {
			FutureMessageHeader h = buildHead(17, user);
			byte[] headB = convertMessageHeadtoByteArray(h);
			String msgBody = query.getClient_no() + VERSION + "><"
					+ query.getContract_id() + VERSION + "><"
					+ query.getBuyorsell() + VERSION + "><"
					+ query.getOrder_type() + VERSION + "><"
					+ query.getIs_deposit() + VERSION + "><"
					+ query.getOrder_price() + VERSION + "><"
					+ (int) query.getOrder_qtt() + VERSION + "><"
					+ query.getOrder_ip() + VERSION + "><"
					+ query.getIs_invoice() + VERSION + "><"
					+ query.getInvoice_name() + VERSION;
			System.out.println("包体数据：" + msgBody);
			byte[] body = msgBody.getBytes();
			dataout.writeInt(headB.length + body.length);
			dataout.write(headB);
			dataout.write(body);
		} catch (Exception e) {
		}
		return out.toByteArray();
	}

	/**
	 * Type 39319 future/intention_list request. The body layout is the same as in
	 * buildeTraderOrderMsg, and a failure anywhere returns null.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String buildeTraderMatchMsg(FutureTradeOrder userOrder) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		String msg = null;
		try {
			FutureMessageHeader h = buildHead(39319, user);
			String msgHeader = getHeader(h);
			// This is a second draw from the generator, separate from the header's trade number,
			// so the header and the order id carry different sequence values.
			String id = generator.getTradeSeq();
			Date date = new Date();
			String strDateFormat = "yyyyMMddHHmmss";
			SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
			// The id is the local time as yyyyMMddHHmmss, which is fourteen digits, followed by
			// the last six characters of the sequence. A sequence ending in 004521 gives a
			// twenty-character id ending in 004521. A sequence shorter than six characters makes
			// substring throw.
			id = sdf.format(date)
					+ id.substring(id.length() - 6, id.length());
			// The body is twelve order fields ending with owner_client_id, then a separator,
			// VERSION, the four floatPriceFields values, a separator, VERSION and a final
			// separator. The (int) cast sends the order price as an integer.
			String msgBody = id + VERSION + "><" + userOrder.getContractID()
					+ VERSION + "><" + userOrder.getBuyOrSell() + VERSION
					+ "><" + userOrder.getOffsetFlag() + VERSION + "><"
					+ userOrder.getTradeType() + VERSION + "><"
					+ userOrder.getIsDeposit() + VERSION + "><"
					+ userOrder.getStopPrice() + VERSION + "><"
					+ (int) userOrder.getOrderPrice() + VERSION + "><"
					+ userOrder.getOrderQtt() + VERSION + "><"
					+ userOrder.getOrderIP() + VERSION + "><"
					+ userOrder.getDetail_seq() + VERSION + "><"
					+ userOrder.getOwner_client_id() + VERSION + "><" + VERSION
					+ floatPriceFields(userOrder) + "><" + VERSION + "><";
			msg = msgHeader + msgBody;
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Four order fields: for a float price, its price type (2), base contract, price basis (1 buy,
	 * 2 sell, 3 deal price) and premium x moneyUnit; for any other order, four empty fields.
	 */
	private static String floatPriceFields(FutureTradeOrder userOrder) {
		// A null price type does not throw, because equals is called on the literal. It is treated
		// like any other type that is not 2.
		if (!"2".equals(userOrder.getOrderPriceType())) {
			// Three separators delimit four fields here, matching the four values of the float
			// branch.
			return "><><><";
		}
		// For price type 2, base contract B1, price basis 3 and an initial price whose int cast is
		// 12, the result is 2><B1><3><12.
		return userOrder.getOrderPriceType() + "><" + userOrder.getbContractNo() + "><"
				+ userOrder.getPriceType() + "><" + (int) userOrder.getInitPrice();
	}

	/**
	 * Type 32770 future/orderf request, built exactly like buildeTraderMatchMsg apart from the
	 * header type. A change to the order body layout has to be made in both methods.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String buildeTraderOrderMsg(FutureTradeOrder userOrder) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		size = 1;
		String msg = null;
		try {
			FutureMessageHeader h = buildHead(32770, user);
			String msgHeader = getHeader(h);
			// As in buildeTraderMatchMsg, this second draw becomes the last six characters of the
			// order id, after fourteen timestamp digits.
			String id = generator.getTradeSeq();
			Date date = new Date();
			String strDateFormat = "yyyyMMddHHmmss";
			SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
			id = sdf.format(date)
					+ id.substring(id.length() - 6, id.length());
			String msgBody = id + VERSION + "><" + userOrder.getContractID()
					+ VERSION + "><" + userOrder.getBuyOrSell() + VERSION
					+ "><" + userOrder.getOffsetFlag() + VERSION + "><"
					+ userOrder.getTradeType() + VERSION + "><"
					+ userOrder.getIsDeposit() + VERSION + "><"
					+ userOrder.getStopPrice() + VERSION + "><"
					+ (int) userOrder.getOrderPrice() + VERSION + "><"
					+ userOrder.getOrderQtt() + VERSION + "><"
					+ userOrder.getOrderIP() + VERSION + "><"
					+ userOrder.getDetail_seq() + VERSION + "><"
					+ userOrder.getOwner_client_id() + VERSION + "><" + VERSION
					+ floatPriceFields(userOrder) + "><" + VERSION + "><";
			msg = msgHeader + msgBody;
		} catch (Exception e) {

		}
		return msg;
	}

	/**
	 * 将消息头转化为byte[]
	 * 
	 * @param h
	 * @return byte[]
	 * @throws IOException
	 */
	private static byte[] convertMessageHeadtoByteArray(FutureMessageHeader h)
			throws IOException {
		// writeBytes keeps only the low eight bits of each char, so the array holds exactly one
		// byte per header character. Characters above U+00FF lose their high bits, unlike bodies
		// encoded with getBytes.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dataout = new DataOutputStream(out);
			String s = getHeader(h);
			Log.e("send", "消息头:" + s);
			// An IOException is printed and rethrown, so it reaches the calling builder's own
			// catch block.
			dataout.writeBytes(s);
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	private static String getCancelJsOrders(
			Vector<FutureTradeJsQuery> vectorQuerys) {
		StringBuffer cancelJsOrders = new StringBuffer();
		for (int i = 0; i < vectorQuerys.size(); i++) {
			FutureTradeJsQuery query = vectorQuerys.get(i);
			cancelJsOrders.append("FG").append(VERSION).append("><")
					.append(query.getOrder_id()).append(VERSION).append("><")
					.append(query.getContract_id()).append(VERSION).append("><")
					.append(user.getUserName()).append(VERSION).append("><")
					.append("127.0.0.1");
			// The separator goes only between records, so the body has no trailing separator. A
			// single query produces one record with no separator after it.
			if (i != vectorQuerys.size() - 1) {
				cancelJsOrders.append(VERSION + "><");
			}
		}
		return cancelJsOrders.toString();
	}

	private static String getCancelOrders(FutureTradeOrder userOrder) {
		StringBuffer cancelOrder = new StringBuffer();
		cancelOrder.append("F").append(VERSION).append("><")
				.append(userOrder.getOrderId()).append(VERSION).append("><")
				.append(userOrder.getContractID()).append(VERSION).append("><")
				.append(tradeAgent.getAgentInfo().emp_acct).append(VERSION)
				.append("><").append("127.0.0.1");// 把地址设定成127.0.0.1
		return cancelOrder.toString();
	}

	/**
	 * Renders the eleven header fields in a fixed order, from trade number to time, each followed
	 * by VERSION and "><". The text therefore always ends with a separator, and a body can be
	 * appended directly. A null reference field shows up as the text null, and children is printed
	 * before child_index.
	 */
	private static String getHeader(FutureMessageHeader h) {
		return h.getTradeNo() + VERSION + "><" + h.getModuleName() + VERSION
				+ "><" + h.getRequestType() + VERSION + "><"
				+ h.getReturnCode() + VERSION + "><" + h.getReturnDesc()
				+ VERSION + "><" + h.getListNum() + VERSION + "><"
				+ h.getChildren() + VERSION + "><" + h.getChild_index()
				+ VERSION + "><" + h.getEmp_acct() + VERSION + "><"
				+ h.getSession_id() + VERSION + "><" + h.getTime() + VERSION
				+ "><";
	}

	private static String getJSOrders(FutureTradeJsQuery query) {
		StringBuffer jsOrders = new StringBuffer();
		jsOrders.append(query.getDetail_seq()).append(VERSION).append("><")
				.append(query.getContract_id()).append(VERSION).append("><")
				.append(query.getBuyorsell()).append(VERSION).append("><")
				.append(query.getOrder_type() == null ? "5"
						: query.getOrder_type()).append(VERSION).append("><")
				.append("1").append(VERSION).append("><")
				.append(VERSION).append("><")
				.append(VERSION).append("><").append("127.0.0.1").append(VERSION)
				.append("><")
				.append(VERSION).append("><");
		return jsOrders.toString();
	}

	/**
	 * Frames the type-36 text from buildOutFundmsgApply, with the SMS name placed in its voucher
	 * field. Only the amount is written to the log.
	 */
	public static byte[] getOutFundApplyMsg(String fund_value, String password,
			String sms_vname) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			String msgTop = FutureMessageBuilder.buildOutFundmsgApply(
					fund_value, password, sms_vname);
			// The prefix here is the byte length of the text after conversion to bytes.
			byte[] data = msgTop.getBytes();
			dataout.writeInt(data.length);
			dataout.write(data);
			Log.e("send", "出金申请 发送：" + fund_value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/**
	 * Frames the type-35 out-fund query and writes the whole header and body text to the log. Any
	 * exception prints its stack trace, and the bytes written so far are returned.
	 */
	public static byte[] getQueryOutFundMsg(String outFundType,
			String star_date, String end_date, String ifCancel) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataout = new DataOutputStream(out);
		try {
			// The dates go to the type-35 date fields, and the cancel flag to the second field.
			String msgTop = FutureMessageBuilder.buildQueryOutFundmsg(
					outFundType, ifCancel, star_date, end_date);
			// Here the prefix is the byte length of the whole header-plus-body text.
			byte[] data = msgTop.getBytes();
			dataout.writeInt(data.length);
			dataout.write(data);
			Log.e("send", "出金查询 发送：" + msgTop);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/**
	 * Type 55 csg/self_order_cancel, with the order id and a fixed address string as its two
	 * fields. The header account comes from agent info.
	 */
	public static String sendCancelZZJ_SApplyMSG(ZiZhuCSG zizhucsg) {
		FutureMessageHeader h = buildHead(55, user);
		String msgHeader = getHeader(h);
		String msgBody = zizhucsg.order_id + VERSION + "><" + "172.0.0.1";
		return msgHeader + msgBody;
	}

	/**
	 * Type 54 csg/order_picture text whose body is the bare contract id, with no separator.
	 */
	public static String sendQueryMyApplyPIC(String contract_id) {
		FutureMessageHeader h = buildHead(54, user);
		String msgHeader = getHeader(h);
		return msgHeader + contract_id;
	}

	/**
	 * Type 56 csg/result_list, with the account taken from agent info. After the header's own
	 * trailing separator come another separator, VERSION and a final separator.
	 */
	public static String sendResult_list(String client_no) {
		FutureMessageHeader h = buildHead(56, user);
		String msgHeader = getHeader(h);
		return msgHeader + "><" + VERSION + "><";
	}

}
