package com.cyveno.android.ssefc2.trade.agent;

import android.util.Log;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.ConditonOrderInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContractBase;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import java.util.Vector;

public class FutureMessageParser {

    /**
     * This is the width of the "><" field separator, used to step past it after each field.
     */
    private static final int LEN_MSG_DELIMIT = "><".length();

    /**
     * Parses a condition-order (take-profit / stop-loss) query reply into ConditonOrderInfo
     * records, 20 "><"-separated fields per record.
     */
    public static Vector<ConditonOrderInfo> parseFutureTradeConditionMsgBody(
            FutureMessageHeader header, String body)
            throws IntegrationException {
        System.out.println("解析--止盈止损--查询返回数据包  " + body);
        // 解析body
        Vector<ConditonOrderInfo> cons = new Vector<ConditonOrderInfo>();
        // Only when child_index is 1 does the list start empty. For any other index, records are
        // added to the shared list held by FutureTradeData. The rows of a multi-packet reply then
        // add up in one Vector, and the first packet starts over.
        if (1 != header.getChild_index()) {
            cons = FutureTradeData.getFutureTradeDataInstance()
                    .getFutureConditonOrderInfoList();
        }

        int start = 0;
        int end;
        String datum;
        ConditonOrderInfo con;
        // Appending one more "><" means every field, including the last one in the body, ends in a
        // delimiter, so the same indexOf/substring step reads it. Without this, the final field of
        // the last record would find no delimiter and the parse would throw.
        String body_new = body + "><";
        // Each record is exactly 20 fields long and read in a fixed order. The loop runs
        // getListNum() times. A body with fewer delimiters than 20 × listNum fields throws
        // IntegrationException, but a body with extra fields is not rejected. A listNum of 0
        // returns the list without reading the body.
        for (int i = 0; i < header.getListNum(); i++) {
            con = new ConditonOrderInfo();
            end = body_new.indexOf("><", start);
            if (end != -1) {
                // 分解单条合约数据
                datum = body_new.substring(start, end);
                con.setCo_no(datum);
                start = end + LEN_MSG_DELIMIT;
            } else {
                // A missing delimiter means the body is short. Records parsed before this point
                // stay in cons, which may be the shared list, so a failure can leave part of a
                // reply added to it.
                throw new IntegrationException();
            }
            end = body_new.indexOf("><", start);
            if (end != -1) {
                // 分解单条合约数据
                datum = body_new.substring(start, end);
                con.setCo_id(datum);
                start = end + LEN_MSG_DELIMIT;
            } else {
                throw new IntegrationException();
            }
            end = body_new.indexOf("><", start);
            if (end != -1) {
                // 分解单条合约数据
                datum = body_new.substring(start, end);
                con.setORDER_LOCAL_ID(datum);
                start = end + LEN_MSG_DELIMIT;
            } else {
                throw new IntegrationException();
            }
            end = body_new.indexOf("><", start);
            if (end != -1) {
                // 分解单条合约数据
                datum = body_new.substring(start, end);
                // The conversion factor is taken from the contract id and is used only later to
                // scale order_qtt. The fields that follow are nested in this branch, so the record
                // is added only after all remaining fields parse.
                int trans_cft = TradeFinanceHelper.getTrans_Cft(datum);
                con.setContract_id(datum);
                start = end + LEN_MSG_DELIMIT;
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setContract_no(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setBuyorsell(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setOffset_flag(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setIs_deposit(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setCondition_type(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setCompare_price_type(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setCompare_flag(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setCompare_value(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setOrder_type(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    // An empty price is stored as "0", not as an empty string. This lets later
                    // numeric handling read it.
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
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    // An empty float price becomes "0", the same rule as for order_price.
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
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    // An empty quantity becomes "0" and skips the division by trans_cft.
                    if (datum.equals("")) {
                        con.setOrder_qtt("0");
                    } else {
                        // The raw quantity is divided by trans_cft with 0 decimal places and cast
                        // to int. For example, a raw value of 300 with trans_cft 10 is stored as
                        // "30". trans_cft must come from the contract_id parsed above, so
                        // contract_id has to be read before this field. A non-numeric value throws
                        // NumberFormatException, which this method does not catch.
                        con.setOrder_qtt((int) TradeFinanceHelper.div(
                                Long.parseLong(datum), trans_cft, 0) + "");
                    }
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setOrder_ip(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setValid_date(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setStatus(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
                    // 分解单条合约数据
                    datum = body_new.substring(start, end);
                    con.setAdd_time(datum);
                    start = end + LEN_MSG_DELIMIT;
                } else {
                    throw new IntegrationException();
                }
                end = body_new
                        .indexOf("><", start);
                if (end != -1) {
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
                throw new IntegrationException();
            }
        }
        Log.e("条件单", "解析完成：" + cons.size());
        return cons;
    }

    /**
     * Parses a contract-base list made of records of three "><"-separated fields. Here the body is
     * not padded, so each record's last field must itself end in "><". Parsing stops when no
     * further delimiter is found after a whole record.
     */
    public static Vector<FutureTradeContractBase> parseFutureTradeContractBaseList(
            String body) throws IntegrationException {
        Vector<FutureTradeContractBase> contractbases = new Vector<FutureTradeContractBase>();
        // 解析body
        int start = 0;
        int end;
        String datum;
        FutureTradeContractBase contractbase;
        while (true) {
            // Only the first field is checked before a record is begun. The loop ends cleanly only
            // when the body ends right after a record's closing delimiter, or with text that holds
            // no "><".
            end = body.indexOf("><", start);
            if (end != -1) {
                // 分解单条合约数据
                try {

                    contractbase = new FutureTradeContractBase();
                    datum = body.substring(start, end);
                    contractbase.setB_contract_no(datum);
                    start = end + LEN_MSG_DELIMIT;

                    end = body.indexOf("><", start);
                    // If indexOf returns -1 here, substring throws. The catch below turns that
                    // into IntegrationException, which discards the whole list.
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
                    throw new IntegrationException();
                }

            } else {
                // Any text after the last delimiter is ignored.
                break;
            }
        }
        return contractbases;
    }

}
