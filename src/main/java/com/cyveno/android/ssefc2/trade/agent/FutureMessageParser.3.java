package com.cyveno.android.ssefc2.trade.agent;

import android.util.Log;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopInfo;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopParasInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import java.util.Vector;

/**
 * Parses the message bodies returned by future trade queries
 * (stop-gain/stop-loss checks, their parameters, and commission orders)
 * by splitting each body on the "><" delimiter and filling the matching models.
 */
public class FutureMessageParser
{
    /**
     * 包体分隔符,字符长度
     */
    private static final int LEN_MSG_DELIMIT = "><".length();

    public static Vector<CheckFullStopInfo> parseFutureTradeCheckFullStopMsgBody(FutureMessageHeader msgHeader,
                                                                                 String msgBody) throws IntegrationException
    {

        System.out.println("解析--止盈止损--查询返回数据包  " + msgBody);
        Vector<CheckFullStopInfo> ret = new Vector<CheckFullStopInfo>();
        // Child index 0x01 starts a fresh result list. Any other index appends to the shared list
        // held by FutureTradeData, so records from later packets accumulate in the same list.
        if (msgHeader.getChild_index() != 0x01)
        {
            ret = FutureTradeData.getFutureTradeDataInstance().getFutureCheckFullStopInfoList();
        }

        // The body has no delimiter after its last field. Appending one lets the final field of
        // the last record be read by the same indexOf/substring step as every other field.
        msgBody = msgBody + "><";

        int offset = 0;

        // The record count comes from the header, not from the body. Text left after the last
        // expected record is ignored, and a body that is too short ends in IntegrationException.
        for (int i = 0; i < msgHeader.getListNum(); i++)
        {
            CheckFullStopInfo checkFullStopInfo = new CheckFullStopInfo();
            // 委托编号
            int pi = msgBody.indexOf("><", offset);
            // A missing delimiter aborts the whole parse. When appending to the shared list,
            // records from earlier packets stay in it, but records already parsed in this call are
            // lost because they are only added at the end of each loop pass.
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setOrderNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 委托单元ID
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setOrderId(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 本地委托单号
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setORDER_LOCAL_ID(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 合同ID
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            String contractId = msgBody.substring(offset, pi);
            // The contract ID is read before the quantity field because the quantity below is
            // divided by this per-contract factor.
            int trans_Cft = TradeFinanceHelper.getTrans_Cft(contractId);
            checkFullStopInfo.setContractId(contractId);
            offset = pi + LEN_MSG_DELIMIT;
            // 合同编号
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setContractNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 买入或卖出
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setBuyorsell(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 开仓或平仓
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setOffsetFlag(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 是否递延
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setIsdeposit(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止盈价
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            String str = msgBody.substring(offset, pi);
            // An empty stop-gain price is stored as "0", so consumers never see an empty string
            // here.
            if ("".equals(str))
            {
                str = "0";
            }
            checkFullStopInfo.setStopGainPrice(str);
            offset = pi + LEN_MSG_DELIMIT;
            // 止损价
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            String str2 = msgBody.substring(offset, pi);
            // An empty stop-loss price is likewise stored as "0".
            if ("".equals(str2))
            {
                str2 = "0";
            }
            checkFullStopInfo.setStopLossPrice(str2);
            offset = pi + LEN_MSG_DELIMIT;
            // 委托数量
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            String str3 = msgBody.substring(offset, pi);
            // The raw quantity is divided by trans_Cft and truncated to int. For example, 300 with
            // a factor of 100 gives "3". A non-numeric value throws NumberFormatException from
            // Long.parseLong rather than IntegrationException.
            if (str3.equals(""))
            {
                checkFullStopInfo.setOrderqtt("0");
            } else
            {
                checkFullStopInfo.setOrderqtt(((int) TradeFinanceHelper.div(Long.parseLong(str3), trans_Cft, 0)) + "");
            }
            offset = pi + LEN_MSG_DELIMIT;
            // 委托IP
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setOrder_ip(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 委托有效期
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setValidityDate(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 委托状态
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setOrderStatus(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 生成时间
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setAddTime(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 激活时间
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopInfo.setActivity_time(msgBody.substring(offset, pi));

            offset = pi + LEN_MSG_DELIMIT;

            // The record is added only after all of its fields have been read, so a failed record
            // never appears in the list.
            ret.add(checkFullStopInfo);
        }
        Log.e("止盈止损", "解析完成："+ret.size());
        return ret;
    }

    public static Vector<CheckFullStopParasInfo> parseFutureTradeCheckFullStopParasMsgBody(FutureMessageHeader msgHeader,
                                                                                           String msgBody) throws IntegrationException
    {
        System.out.println("解析--止盈止损参数--查询返回数据包  " + msgBody);
        Vector<CheckFullStopParasInfo> ret = new Vector<CheckFullStopParasInfo>();
        // This follows the same paging rule as the stop-gain/stop-loss query: 0x01 starts a new
        // list, and any other index appends to the shared parameter list.
        if (msgHeader.getChild_index() != 0x01)
        {
            ret = FutureTradeData.getFutureTradeDataInstance().getFutureCheckFullStopParasInfoList();
        }
        // A trailing delimiter is added so that the status field of the last record is terminated
        // like every other field.
        msgBody = msgBody + "><";

        int offset = 0;

        for (int i = 0; i < msgHeader.getListNum(); i++)
        {
            CheckFullStopParasInfo checkFullStopParasInfo = new CheckFullStopParasInfo();
            // 编号
            int pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopParasInfo.setId(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 合同ID
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopParasInfo.setContract_id(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 合同编号
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopParasInfo.setContract_no(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止盈委托价格类型
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopParasInfo.setProfit_price_type(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止盈委托方式
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopParasInfo.setProfit_order_type(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止损委托价格类型
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopParasInfo.setLoss_price_type(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 止损委托方式
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopParasInfo.setLoss_order_type(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // IP
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopParasInfo.setIp(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;
            // 状态
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            checkFullStopParasInfo.setStatus(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            ret.add(checkFullStopParasInfo);
        }
        Log.e("止盈止损参数", "解析完成："+ret.size());
        return ret;

    }

    /**
     * This differs from the other two parsers because the body is not given a trailing delimiter.
     * The last field of the final record is handled separately at the end of the loop.
     */
    public static Vector<FutureTradeOrder> parseFutureTradeCommissionMsgBody(FutureMessageHeader msgHeader,
                                                                             String msgBody) throws IntegrationException
    {
        System.out.println("解析委托查询返回数据包  " + msgBody);
        Vector<FutureTradeOrder> ret = new Vector<FutureTradeOrder>();

        int offset = 0;
        // Paging works as in the other parsers, but here the records go into the shared order list
        // of FutureTradeData.
        if (msgHeader.getChild_index() != 0x01)
        {
            ret = FutureTradeData.getFutureTradeDataInstance().getFutureTradeOrderList();
        }
        for (int i = 0; i < msgHeader.getListNum(); i++)
        {

            FutureTradeOrder futureTradeOrder = new FutureTradeOrder();
            // 委托编号
            int pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            System.out.println(msgBody.substring(offset, pi));
            futureTradeOrder.setOrderNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托单元ID
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            System.out.println(msgBody.substring(offset, pi));
            futureTradeOrder.setOrderId(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托时间
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setOrderTime(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 客户ID
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setClientID(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 合同编号
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setContractNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 合同ID
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            // The conversion factor is looked up from the contract ID. It is used later to scale
            // the order, remaining and cancelled quantities.
            int trans_Cft = TradeFinanceHelper.getTrans_Cft(msgBody.substring(offset, pi));
            futureTradeOrder.setContractID(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 买入或卖出
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setBuyOrSell(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托类型O：开仓 C：平仓
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setOffsetFlag(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 成交方式
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setTradeType(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 止损价格
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            // An empty stop price becomes 0.0. Any other value must parse as a double, or
            // NumberFormatException is thrown.
            String str1 = msgBody.substring(offset, pi);
            if (str1.equals(""))
            {
                futureTradeOrder.setStopPrice(0.0);
            } else
            {
                futureTradeOrder.setStopPrice(Double.parseDouble(str1));
            }// 将字符串转换为double类型
            offset = pi + LEN_MSG_DELIMIT;

            // 是否递延
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setIsDeposit(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托价格
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            // An empty order price becomes 0.0.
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
            if (pi == -1)
                throw new IntegrationException();
            String str3 = msgBody.substring(offset, pi);
            // The quantity is scaled by trans_Cft and truncated to int. For example, 500 with a
            // factor of 100 gives 5. Integer.parseInt limits the raw value to the int range.
            if (str3.equals(""))
            {
                futureTradeOrder.setOrderQtt(0);
            } else
            {
                futureTradeOrder.setOrderQtt((int) TradeFinanceHelper.div(Integer.parseInt(str3), trans_Cft, 0));
            }
            offset = pi + LEN_MSG_DELIMIT;

            // 剩余数量
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            String str4 = msgBody.substring(offset, pi);
            // Both an empty value and "0" skip the division and store 0 directly.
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
            if (pi == -1)
                throw new IntegrationException();
            String str5 = msgBody.substring(offset, pi);
            // The cancelled quantity is scaled by the same contract factor as the order quantity.
            if (str5.equals(""))
            {
                futureTradeOrder.setCancelQtt(0);
            } else
            {
                futureTradeOrder.setCancelQtt((int) TradeFinanceHelper.div(Integer.parseInt(str5), trans_Cft, 0));
            }
            offset = pi + LEN_MSG_DELIMIT;

            // 操作员编号
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setOperatorNo(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // IP地址
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setOrderIP(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托状态
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setStatus(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 删除日期
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            System.out.println(msgBody.substring(offset, pi));
            futureTradeOrder.setCancelTime(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 操作ID
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            System.out.println("备注信息：" + msgBody.substring(offset, pi));
            // The result of this substring is discarded. The value is stored by the next line.
            msgBody.substring(offset, pi);
            futureTradeOrder.setCancel_ac(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 本地委托单号
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            System.out.println(msgBody.substring(offset, pi));
            futureTradeOrder.setORDER_LOCAL_ID(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 委托类型
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setOrderType(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 备用序号一
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setStandbyOne(msgBody.substring(offset, pi));
            offset = pi + LEN_MSG_DELIMIT;

            // 备用序号二
            pi = msgBody.indexOf("><", offset);
            if (pi == -1)
                throw new IntegrationException();
            futureTradeOrder.setStandbyTwo(msgBody.substring(offset, pi));

            // 最后一条记录的结尾没有"><"分隔符，单独处理
            if (i != msgHeader.getListNum() - 1)
            {
                // 备用序号三
                offset = pi + LEN_MSG_DELIMIT;
                pi = msgBody.indexOf("><", offset);
                if (pi == -1)
                    throw new IntegrationException();
                futureTradeOrder.setStandbyThree(msgBody.substring(offset, pi));
                offset = pi + LEN_MSG_DELIMIT;
            } else
            {
                // Only on the final record is the text taken up to the end of the body, minus its
                // last character, instead of up to a delimiter.
                futureTradeOrder.setStandbyThree(msgBody.substring(offset, msgBody.length() - 1));
            }

            // The record is appended only after every field has been read.
            ret.add(futureTradeOrder);
        }
        Log.e("委托查询", "解析完成："+ret.size());
        return ret;
    }
}
