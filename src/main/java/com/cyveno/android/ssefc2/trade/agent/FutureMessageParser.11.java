package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginAccout;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;
import com.cyveno.android.ssefc2.trade.mode.Goods;
import com.cyveno.android.ssefc2.trade.mode.TradeFinanceHelper;
import com.cyveno.android.ssefc2.trade.mode.TradeJSSBZhongjianshangContract;
import com.cyveno.android.ssefc2.trade.mode.TradeJSmatchEntity;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Turns the "><"-delimited text bodies of future-trade messages (spot goods,
 * login accounts, login results and contract or match lists) into the
 * matching model objects.
 */
public class FutureMessageParser {
	/**
	 * The delimiter is two characters, so after a field ending at endIndex the next one starts at
	 * endIndex + 2.
	 */
	private static final int LEN_MSG_DELIMIT = "><".length();
	// 解析现货信息
	public static Vector<FutureTradeXianHuo> parseFutureTradeXianHuoMsgBody(
			FutureMessageHeader header, String body)
			throws IntegrationException {
		System.out.println("---------XianHuo-------:" + body);
		int startIndex = 0;
		int endIndex = 0;
		int listNumber = header.getListNum();

		Vector<FutureTradeXianHuo> xianHuos = new Vector<FutureTradeXianHuo>();
		int child_index = header.getChild_index();
		// Only the first page (child_index 1) starts a fresh list; any other page appends to the
		// list already held in the shared FutureTradeData instance, so records from earlier pages
		// are kept and later pages add to them.
		if (child_index != 1) {
			xianHuos = FutureTradeData.getFutureTradeDataInstance()
					.getFutureTradeXianHuoList();
		}
		for (int i = 0; i < listNumber; i++) {
			FutureTradeXianHuo tradeXianHuo = new FutureTradeXianHuo();
			// Fields are read by scanning for the next "><" rather than splitting, so empty fields
			// between delimiters are kept as "" and stay in position. Every field, including the
			// last, must be followed by "><"; a missing delimiter throws IntegrationException
			// before the record is added.
			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setUnwindingId(body.substring(startIndex, endIndex));
			// Skipping LEN_MSG_DELIMIT (2) moves past both characters of "><"; with "A><B><" the
			// first field ends at 1 and the next starts at 3.
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			// The return value is discarded; the contract id is stored unchanged by the next line.
			TradeFinanceHelper.getTrans_Cft(body
					.substring(startIndex, endIndex));
			tradeXianHuo.setContractId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setContractNo(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo
					.setGoodsClassId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsClassName(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsName(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setWareHouseId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setWareHouseName(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setUnwindingQtt(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setLeftQtt(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setRedeemQtt(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsAmt(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setUnwindingAmt(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setUnwindingRate(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setGoodsSettlePrice(body.substring(startIndex,
					endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setPoundage(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setRiskDeposit(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setXianHuoStatus(body
					.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setApplyTime(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			tradeXianHuo.setAuthTime(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			// 以下四个字段只打印，不保存
			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			// A record is only added after all 25 fields were found, so a malformed record never
			// enters the list; records added earlier in this call, or from earlier pages, remain.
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

		// Unlike the spot-goods parser, this always starts a new list, so each call returns only
		// the goods in this body.
		for (int i = 0; i < listNumber; i++) {
			Goods goods = new Goods();
			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			goods.setGoodsId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			goods.setGoodsPropId(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			goods.setGoodsPropname(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			endIndex = body.indexOf("><", startIndex);
			if (endIndex == -1) {
				throw new IntegrationException();
			}
			System.out.println(body.substring(startIndex, endIndex));
			goods.setGoodsPropDefault(body.substring(startIndex, endIndex));
			startIndex = endIndex + LEN_MSG_DELIMIT;

			// Each goods record is exactly four fields, each ending in "><".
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

		TradeJSSBZhongjianshangContract JSSBZhongjian = null;
		List<TradeJSSBZhongjianshangContract> JSSBZhongjianList;
		JSSBZhongjianList = new ArrayList<TradeJSSBZhongjianshangContract>();
		int listNum = header.getListNum();

		for (int i = 0; i < listNum; i++) {
			// Each record takes exactly 7 consecutive fields after the split, so record i starts
			// at index i*7; with listNum 2 the fields used are 0..6 and 7..13. Fewer fields than
			// listNum*7-1 throws ArrayIndexOutOfBoundsException from the first six reads, not
			// IntegrationException.
			String re_ids = array[i * 7 + 0];
			String contract_no = array[i * 7 + 1];
			String sale_cust = array[i * 7 + 2];
			String pay_pos = array[i * 7 + 3];
			String enable_qtt = array[i * 7 + 4];
			String enable_amt = array[i * 7 + 5];
			// 最后一个字段可能缺失
			String tempStr = "";
			// String.split drops trailing empty strings, so an empty last field of the final
			// record leaves the array one short; the read then fails and tempStr stays "".
			try {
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
		TradeJSmatchEntity jSmatchEntity = null;
		List<TradeJSmatchEntity> jSmatchEntities;
		jSmatchEntities = new ArrayList<TradeJSmatchEntity>();
		int listNum = header.getListNum();

		for (int i = 0; i < listNum; i++) {

			// Each match record spans 15 fields, so record i starts at i*15; listNum 3 needs
			// indexes 0..44. No field may be missing here: a short array, including one shortened
			// by split dropping trailing empty fields, throws ArrayIndexOutOfBoundsException.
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
				// The whole body is printed before parsing.
				System.out.println("啊哈哈哈哈哈哈"+body);
				String[] array = body.split("><");
				List<ZiZhuCSG> entities = new ArrayList<ZiZhuCSG>();
				int listNum = header2.getListNum();
				for (int i = 0; i < listNum; i++) {
					// Each record spans 26 fields, so record i starts at i*26; with listNum 2 the
					// second record reads indexes 26..51. Every field is read without a guard, so
					// a body whose last field is empty (dropped by split) throws
					// ArrayIndexOutOfBoundsException.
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
					// The last two fields default to "" so that a final record cut short by split
					// dropping trailing empty fields still produces an entity.
					String fastener_amt = "";
					String enable_goods_org = "";
					// Both reads share one try block: if index i*26+24 is missing, neither is
					// assigned; if only i*26+25 is missing, fastener_amt keeps its value and
					// enable_goods_org stays "".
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
		// Account fields come in a fixed order with no list count; each of the first sixteen must
		// end in "><" or IntegrationException is thrown and earlier setters have already changed
		// tradeData.
		int startIndex = 0;
		int endIndex = 0;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setCust_id(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setAssociator_no(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setAssociator_fullname(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
				
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setCompare_type(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setContacter(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
            
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setTelephone(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setAcct_name(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setBank_name(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setBank_account(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setAcct_contract(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setSales_name(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setSales_telphone(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setIs_mailing_invoices(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setContacter_addr(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setPostcode(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;

		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setPassword_type(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		endIndex = body.indexOf("><", startIndex);
		if (endIndex == -1) {
			throw new IntegrationException();
		}
		System.out.println(body.substring(startIndex, endIndex));
		tradeData.setTrade_role(body.substring(startIndex, endIndex));
		startIndex = endIndex + LEN_MSG_DELIMIT;
		
		// 最后一个字段取到报文结尾
		tradeData.setSign_status(body.substring(startIndex, body.length()));

	}

	public static void parseLoginMsgBody(LoginMessage msg, String str)
			throws IntegrationException {
		// Fields are taken by position 0..4; a reply with fewer than five non-empty-trailing
		// fields throws ArrayIndexOutOfBoundsException rather than IntegrationException, and extra
		// fields are ignored.
		String[] array = str.split("><");
		msg.sessionId = array[0];
		msg.first_land = array[1];
		msg.emp_acct = array[2];
		msg.Acct_type = array[3];
		msg.ident_id = array[4];
	}
}
