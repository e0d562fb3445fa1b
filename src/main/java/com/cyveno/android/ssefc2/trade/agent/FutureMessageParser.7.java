package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeMatch;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import java.util.Vector;

/**
 * Static helpers that split "><"-delimited message bodies into trade query,
 * match and order objects.
 */
public class FutureMessageParser {
    // 字段分隔符"><"的长度
    private static final int LEN_MSG_DELIMIT = "><".length();

    // 将成交数据的字符串分割，然后分别赋值给FutureTradeJsQuery对象
    public static Vector<FutureTradeJsQuery> parseFutureTradeJsMsgBody(
            FutureMessageHeader header, String inputString) throws IntegrationException {
        int number = 0;// 初始化循环次数标志位
        // Set up a new list for the first packet. For later packets, the list below replaces it.
        Vector<FutureTradeJsQuery> recs = new Vector<FutureTradeJsQuery>();
        // 分包序号不为1时，沿用已有的列表
        if (header.getChild_index() != 1) {
            // 判断是否是拼凑的数据，如果是拼凑的就增加在原有的成交数据后边，将拼凑出来的数据拼凑在此
            recs = FutureTradeData.getFutureTradeDataInstance()
                    .getFutureTradeJsQueryList();
        }
        // 循环解析将成交的数据赋值给FutureTradeJsQuery对象

        int tempposition = 0;
        // Exactly getListNum() records are read. The body must hold that many full records in
        // sequence, or a delimiter search fails and IntegrationException is thrown. A count of
        // zero or less returns the list unchanged.
        while (number < header.getListNum()) {
            FutureTradeJsQuery rec = new FutureTradeJsQuery();
            // Every field is read the same way: find the next "><" from tempposition, take the
            // text before it, then move past the two delimiter characters. If the delimiter is
            // missing, IntegrationException is thrown, and records already added to the shared
            // list stay there.
            int new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            // The order id is field 1 of each trade record.
            rec.setOrder_id(inputString.substring(tempposition, new_index));

            // Fields must appear in exactly this order. Inserting or removing one here shifts
            // every later field onto the wrong setter.
            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            rec.setOrder_no(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            // Field 3 holds the customer number, and field 4 the contract id.
            rec.setCust_no(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            rec.setContract_id(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            rec.setContract_no(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setBuyorsell(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_type(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setIs_deposit(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_price(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_qtt(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setLeft_qtt(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setCancel_qtt(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setMatching_qtt(Double.parseDouble(inputString.substring(
                    tempposition, new_index)));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOperator_no(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_time(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setOrder_ip(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setStatus(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            System.out
                    .println(inputString.substring(tempposition, new_index));
            // The cancel operator is field 17, followed by cancel time, cancel IP, u_id and settle
            // day.
            rec.setCancel_oper(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setCancel_time(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setCancel_ip(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setU_id(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setSettle_day(inputString.substring(tempposition, new_index));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setBenefit_qtt((Double.parseDouble(inputString.substring(
                    tempposition, new_index))));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setCsg_poundary((Double.parseDouble(inputString.substring(
                    tempposition, new_index))));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setPenalty_Qtt((Double.parseDouble(inputString.substring(
                    tempposition, new_index))));

            tempposition = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", tempposition);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rec中
            rec.setIs_invoice((inputString.substring(tempposition, new_index)));
            // 最后一条记录的发票名称一直取到消息体末尾
            if (number != header.getListNum() - 1) {
                tempposition = new_index + LEN_MSG_DELIMIT;
                new_index = inputString.indexOf("><", tempposition);
                if (new_index == -1) {
                    throw new IntegrationException();
                }
                // 解析内容,写入到rec中
                rec.setInvoice_name((inputString.substring(tempposition,
                        new_index)));
            } else {
                // Last record only: new_index still points at the "><" before the invoice-name
                // field, so the substring starts with the delimiter itself and stops one character
                // short of the end of the body. For "...><Y><ABC;" the name becomes "><ABC" with
                // the final character dropped.
                rec.setInvoice_name(inputString.substring(new_index,
                        inputString.length() - 1));
            }
            // 将此次成交数据存入到成交数据的列表中
            tempposition = new_index + LEN_MSG_DELIMIT;
            // Each record is appended even when the list is the shared singleton list, so parsing
            // mutates state outside this method.
            recs.add(rec);
            number++;
        }

        // When the child index is not 1, the returned vector is the same object as the singleton's
        // list, not a copy made here.
        return recs;
    }

    // 将意向数据的字符串分割，然后分别赋值给FutureTradeMatch对象
    public static Vector<FutureTradeMatch> parseFutureTradeMatchMsgBody(
            FutureMessageHeader header, String inputString) throws IntegrationException {
        // This method always builds a new list, unlike the trade parser, so records from an
        // earlier packet are never kept here.
        Vector<FutureTradeMatch> oentity = new Vector<FutureTradeMatch>();
        // Each record holds exactly eight fields. The loop runs getListNum() times and stops on
        // the first missing delimiter.
        int number = header.getListNum();// 初始化循环次数标志位
        int position_index = 0;// 记录当前消息体所在的位置
        int new_index;// 记录分隔符所在的位置
        // Appending "><" gives the last field of the last record a terminator, so the same indexOf
        // step works for every field. Without it the final mobile-phone field would have no
        // delimiter and the lookup would throw.
        inputString = inputString + "><";
        // 循环解析将意向的数据赋值给FutureTradeMatch对象
        for (int i = 0; i < number; i++) {
            FutureTradeMatch oent = new FutureTradeMatch();
            new_index = inputString.indexOf("><", position_index);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setOrder_no(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setContract_no(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setOrder_price(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setLeft_qtt(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setCust_no(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setCust_name(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setLinkman(inputString.substring(position_index, new_index));

            position_index = new_index + LEN_MSG_DELIMIT;
            new_index = inputString.indexOf("><", position_index);
            if (new_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到oent中
            oent.setMbphone(inputString.substring(position_index, new_index));

            // This skips the delimiter after the phone field. For the last record that is the "><"
            // appended above, so the index lands at the end of the body.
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
        // Only one order is parsed. The header is accepted but never read in this method.
        FutureTradeOrder recs = new FutureTradeOrder();// 存储解析即时委托返回结果的对象
        int position_index = 0;// 记录当前消息体所在的位置
        System.out.println("即时委托开始解析数据" + inputString);
        // An empty body skips all parsing and returns an order whose fields were never set by this
        // method.
        if (!inputString.equals("")) {
            int tmp_index;// 记录分隔符所在的位置

            // 解析1.报单号
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            // Field 1 is stored as the order number and field 2 as the order id. In the trade
            // query parser, these two come in the opposite order.
            recs.setOrderNo(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析2.报单编号
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setOrderId(inputString.substring(position_index, tmp_index));

            // 解析3.本地委托编号
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            // Field 3 is the local order number, stored as given.
            recs.setORDER_LOCAL_ID(inputString.substring(position_index,
                    tmp_index));

            // 指定下一个字符串的起始位置

            // 解析4.委托时间
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setOrderTime(inputString.substring(position_index, tmp_index));

            // 解析5.客户代码
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setClientID(inputString.substring(position_index, tmp_index));

            // 解析6.合约标识
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setContractID(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析7.合约代码
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setContractNo(inputString.substring(position_index, tmp_index));

            // 解析8.买卖方向
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setBuyOrSell(inputString.substring(position_index, tmp_index));

            // 解析9.开平标志
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setOffsetFlag(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析10.报单类型
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setOrderType(inputString.substring(position_index, tmp_index));

            // 解析11.止损委托价
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));

            String tempresult = inputString.substring(position_index,
                    tmp_index);
            // An empty stop price becomes 0 instead of a parse error. Other text still goes
            // through Double.parseDouble and can throw NumberFormatException.
            if (tempresult.equals("")) {
                recs.setStopPrice(0);
            } else {
                // Text such as "12.5" becomes 12.5. Locale plays no part, because
                // Double.parseDouble always expects a dot.
                recs.setStopPrice(Double.parseDouble(tempresult));
            }

            // 指定下一个字符串的起始位置

            // 解析12.是否保证金
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println(inputString.substring(position_index, tmp_index));
            recs.setIsDeposit(inputString.substring(position_index, tmp_index));

            // 指定下一个字符串的起始位置

            // 解析13.申报价格
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println("下单13申报价格"
                    + inputString.substring(position_index, tmp_index));
            String tempoder = inputString.substring(position_index, tmp_index);
            // An empty order price is treated as 0, the same as the stop price.
            if (tempoder.equals("")) {
                recs.setOrderPrice(0);
            } else {
                recs.setOrderPrice(Double.parseDouble(tempoder));
            }

            // 解析14.申报数量
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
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
                // Quantity is parsed as an int here, while the trade parser reads quantities as
                // doubles. A value such as "10.0" would throw NumberFormatException in this
                // method.
                recs.setOrderQtt(Integer.parseInt(tempoderQtt));
            }
            // 解析15.剩余数量

            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }

            // 解析内容,写入到rets中
            System.out.println("下单15剩余数量"
                    + inputString.substring(position_index, tmp_index));
            String templeftQtt = inputString.substring(position_index, tmp_index);
            if (templeftQtt.equals("")) {
                recs.setLeftQtt(0);
            } else {
                // Left quantity follows the same rule: empty becomes 0, and anything else must be
                // an integer string.
                recs.setLeftQtt(Integer.parseInt(templeftQtt));
            }

            // 解析16.撤单数量（跳过）
            position_index = tmp_index + LEN_MSG_DELIMIT;
            // Field 16 is located only so the position can move past it. Its value is never
            // stored, but the field and its delimiter must still be present.
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析17.交易员代码
            position_index = tmp_index + LEN_MSG_DELIMIT;
            // Field 17 starts right after field 16's delimiter. If the skip step above were
            // removed, the operator number would read the cancel quantity instead.
            System.out.println("下单16撤单数量完");
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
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
            if (tmp_index == -1) {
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
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中
            System.out.println("下单19报单状态"
                    + inputString.substring(position_index, tmp_index));
            // Field 19 is the order status. Fields 21 and 22 below carry a separate return status
            // and its description.
            recs.setStatus(inputString.substring(position_index, tmp_index));

            // 解析20.撤单时间
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单20撤单时间"
                    + inputString.substring(position_index, tmp_index));
            recs.setCancelTime(inputString.substring(position_index, tmp_index));

            // 下单21
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单21下单状态"
                    + inputString.substring(position_index, tmp_index));
            // Return status and description are stored as raw strings with no check.
            recs.setRetOrderStatus(inputString.substring(position_index, tmp_index));

            // 下单22
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单 22下单状态说明"
                    + inputString.substring(position_index, tmp_index));
            recs.setRetOrderStatusDesc(inputString.substring(position_index, tmp_index));

            // 下单23
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单23冻结保证金"
                    + inputString.substring(position_index, tmp_index));
            // The frozen fund, frozen fee, exchange rate and tax rate fields from here on are kept
            // as strings, so no numeric check is done on them here.
            recs.setFRZ_ORD_FUND(inputString.substring(position_index, tmp_index));

            // 下单24
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单24冻结手续费"
                    + inputString.substring(position_index, tmp_index));
            recs.setFRZ_POUNDARY(inputString.substring(position_index, tmp_index));

            // 下单25
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单25汇率"
                    + inputString.substring(position_index, tmp_index));
            recs.setROE(inputString.substring(position_index, tmp_index));

            // 下单26
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单26税率"
                    + inputString.substring(position_index, tmp_index));
            recs.setTAXRATE(inputString.substring(position_index, tmp_index));

            // 下单27
            position_index = tmp_index + LEN_MSG_DELIMIT;
            tmp_index = inputString.indexOf("><", position_index);
            if (tmp_index == -1) {
                throw new IntegrationException();
            }
            // 解析内容,写入到rets中,
            System.out.println("下单27指定仓平仓位明细号"
                    + inputString.substring(position_index, tmp_index));
            // Field 27 is the last one read. Its trailing "><" is required, or
            // IntegrationException is thrown.
            recs.setDetail_seq(inputString.substring(position_index, tmp_index));

            // The position is advanced past the last delimiter but never used again, so any text
            // after field 27 is ignored.
            position_index = tmp_index + LEN_MSG_DELIMIT;
            System.out.println("下单27指定仓平仓位明细号完");
            System.out.println("下单返回数据包解析结束了");
        }

        return recs;
    }
}
