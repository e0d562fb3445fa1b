package com.cyveno.android.ssefc2.trade.agent;

import android.util.Log;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.quotes.model.TradeOutFund;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeClient;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginAccout;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * 消息解析工具，解析所有接收到的消息
 */

public class FutureMessageParser {
    /**
     * Field delimiter of the wire format; every parser advances past a field by this length, so
     * the value is 2 and must match the "><" literal searched for.
     */
    private static final int LEN_MSG_DELIMIT = "><".length();

    /**
     * 解析消息内容生成FutureMessage对象
     *
     * @param szMsg 消息内容
     * @return FutureMessage对象
     * @throws IntegrationException
     */
    public static FutureMessage parseMessage(final String szMsg)
            throws IntegrationException {
        String headerStr = "", bodyStr = "";
        headerStr = cutMsgHeader(szMsg);
        bodyStr = cutMsgBody(szMsg);
        FutureMessageHeader header = parserMessageHeader(headerStr);

        FutureMessage ret = null;

        // Only login and asso_info produce a returned message; client_list, contract_list and
        // orderf store their results in FutureTradeData and return null, and an unknown type
        // returns an empty LoginMessage.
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

            // The parsed account is stored globally as well as returned, so later readers of
            // FutureTradeData see the most recent asso_info.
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
            // Ordering happens before the limits are scaled, so contractListOrder sees the raw
            // values.
            contractList = contractListOrder(contractList);
            // Must run exactly once per list: the limits arrive as integers in hundredths and are
            // divided by 100 here, e.g. 352050 becomes 3520.5; running it again would shrink them
            // further.
            treatContractList(contractList);
            FutureTradeData.getFutureTradeDataInstance().setFutureTradeContractList(contractList);
            Log.e("ClientList", String.valueOf(contractList.size()));
        } else if (header.getRequestType().equals("orderf")) {

            parseFutureTradeOrderMsgBody(header, bodyStr);

        } else {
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
        String headerStr = "", bodyStr = "";
        headerStr = cutMsgHeader(szMsg);
        // A failure cutting the body is only printed, so the header is still copied and an empty
        // body is returned.
        try {
            bodyStr = cutMsgBody(szMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FutureMessageHeader newHeader = parserMessageHeader(headerStr);
        // Fills the caller's header in place with the freshly parsed values; the caller keeps
        // ownership of oldHeader.
        copy(oldHeader, newHeader);
        return bodyStr;
    }

    public static Vector<TradeOutFund> parseTradeOutFundMsgBody(FutureMessageHeader header, final String szMsg)
            throws IntegrationException {
        // A trailing "><" is appended so the last field of the last record is also closed by a
        // delimiter; without it the final indexOf would return -1 and the parse would throw.
        String bodyString = szMsg + "><";
        System.out.println("出金查询parse开始   " + bodyString);
        int ibegin = 0, iend = 0;
        Vector<TradeOutFund> out_fund_list = new Vector<TradeOutFund>();
        // Only the first child packet (child_index 1) starts a fresh list; later packets append to
        // the list already held in FutureTradeData, so packets must arrive in order.
        if (header.getChild_index() != 1) {
            out_fund_list = FutureTradeData.getFutureTradeDataInstance().getTradeOutFundList();
        }
        // Reads exactly getListNum() records of 14 fields each, in fixed order; a body with fewer
        // fields throws IntegrationException, extra text past the last record is ignored.
        for (int i = 0; i < header.getListNum(); i++) {
            TradeOutFund fund = new TradeOutFund();
            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setInout_seq(bodyString.substring(ibegin, iend));
            System.out.println("出金查询1出入金顺序号    " + bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setCust_no(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setInorout(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setAmount(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setPay_way(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setBank_id(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setBank_name(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setBank_account(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setPayment_no(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setOper_name(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setOper_time(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setAuth_name(bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setAuth_date(bodyString.substring(ibegin, iend));
            System.out.println("出金查询end-1记账时间    " + bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

            iend = bodyString.indexOf("><", ibegin);
            if (iend == -1) {
                throw new IntegrationException();
            }
            fund.setStatus(bodyString.substring(ibegin, iend));
            System.out.println("出金查询最后一个数据status" + bodyString.substring(ibegin, iend));
            ibegin = iend + LEN_MSG_DELIMIT;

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
        // Fields 0 to 7 are required: a header with fewer than eight parts throws
        // ArrayIndexOutOfBoundsException rather than IntegrationException. Note that split drops
        // trailing empty fields, so empty trailing values also shorten the array.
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
        // list_index, list_num and dll_id are optional; whichever are missing keep their defaults
        // ("" , "" and null), and any earlier ones that were present are still kept.
        try {
            list_index = array[8];
            list_num = array[9];
            dll_id = array[10];
        } catch (Exception e) {
        }
        FutureMessageHeader header = new FutureMessageHeader(request_index,
                msg_type, request_type, session_id, req_time, data_count,
                child_index, child_count, list_index, list_num, dll_id);
        return header;
    }

    /**
     * Converts each contract's today high and low limits from hundredths to units in place; an
     * empty list is left unchanged.
     */
    public static void treatContractList(Vector<FutureTradeContract> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            double high_limit = list.get(i).getTodayHighLimit();
            high_limit = high_limit / 100;
            double low_limit = list.get(i).getTodayLowLimit();
            low_limit = low_limit / 100;
            list.get(i).setTodayHighLimit(high_limit);
            list.get(i).setTodayLowLimit(low_limit);
        }
    }


}
