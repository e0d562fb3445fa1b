/*
 * Reads a stream of fixed-size binary bar records into KLine objects and keeps the newest daily
 * bar in step with live quotes. readKLines loops until the stream ends, and updateDKLine changes
 * only the last element of a trade entity's bar list.
 */
package com.cyveno.android.ssefc2.quotes.model;

import com.cyveno.android.ssefc2.pub.IOHelper;

import java.io.DataInputStream;
import java.io.EOFException;
import java.util.Date;
import java.util.Vector;

/**
 * K线辅助类
 * 
 */
public class KLineHelper {
	/**
	 * Each record is 85 bytes: a 4-byte time, an 8-byte contract code, a 1-byte cycle, six 4-byte
	 * prices and six 8-byte counters, all big-endian as DataInputStream reads them. Reading stops
	 * at end of stream or on any other exception, which is printed. The bars parsed so far are
	 * returned, and the stream is closed either way.
	 */
	public static Vector<KLine> readKLines(DataInputStream dis) throws Exception {
		Vector<KLine> kLineList = new Vector<KLine>();

		int lenTmp;
		byte[] buf = new byte[20];
		String contractID = null;
		String cycleType = null;
		Date dateTime;
		int openPrice;
		int highPrice;
		int lowPrice;
		int closePrice;
		int averagePrice;
		int lastClosePrice;
		long curVolume;
		long curAmount;
		long totalVolume;
		long totalAmount;
		long subsVolume;
		long quotationSeq;

		try {
			// 逐条读取，直到流结束（EOFException）
			for (;;) {
				int time = dis.readInt();

				/* 取出商品代码 */
				IOHelper.readn(dis, buf, 0, 8);

				// Finds the first zero byte so the padding is cut off; with no zero byte, all 8
				// bytes are used.
				for (lenTmp = 0; lenTmp < 8; lenTmp++) {
					if (buf[lenTmp] == 0x00) {
						break;
					}
				}
				// Only the first record's code and cycle are kept and stamped on every bar; later
				// records' code and cycle bytes are read but ignored.
				if (contractID == null) {
					contractID = new String(buf, 0, lenTmp).trim();
				}
				/* 取出周期类型 */
				IOHelper.readn(dis, buf, 0, 1);
				if (cycleType == null) {
					cycleType = new String(buf, 0, 1).trim();
				}
				/* 取其它域的数据 */
				openPrice = dis.readInt();
				highPrice = dis.readInt();
				lowPrice = dis.readInt();
				closePrice = dis.readInt();
				averagePrice = dis.readInt();
				lastClosePrice = dis.readInt();
				curVolume = dis.readLong();
				curAmount = dis.readLong();
				totalVolume = dis.readLong();
				totalAmount = dis.readLong();
				subsVolume = dis.readLong();
				quotationSeq = dis.readLong();

				// 保存
				KLine kline = new KLine();
				// The cast to long comes before the multiply, because an int product would
				// overflow for seconds values above about 2,147,483.
				kline.setDateTime(new Date((long) time * 1000));
				kline.setContractID(contractID);
				kline.setCycleType(cycleType.charAt(0));
				kline.setOpenPrice(openPrice);
				kline.setHighPrice(highPrice);
				kline.setLowPrice(lowPrice);
				kline.setClosePrice(closePrice);
				kline.setAveragePrice(averagePrice);
				kline.setLastClosePrice(lastClosePrice);
				kline.setCurVolume(curVolume);
				kline.setCurAmount(curAmount);
				kline.setTotalVolume(totalVolume);
				kline.setTotalAmount(totalAmount);
				kline.setSubsVolume(subsVolume);
				kline.setQuotationSeq(quotationSeq);

				kLineList.add(kline);
			}
		} catch (EOFException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dis != null) {
				dis.close();
			}
		}
		return kLineList;
	}

	/**
	 * 收到实时行情做数据结构转换成日K线的对象
	 * 
	 * @return void
	 */
	public static void updateDKLine(TradeEntity tradeEntity, Quote quote) {
		Vector<KLine> tempList = tradeEntity.getkLineList();
		// With no bars loaded there is nothing to update.
		if (tempList.size() == 0) {
			return;
		}
		KLine kLineTemp = tempList.get(tempList.size() - 1);
		// 行情价格不做单位换算，直接使用原始数据
		ContractInfoHelper.getMoneyUnit(quote.getContractID());
		// 行情最高价或最低价超出当前K线范围时替换
		if (quote.getHighPrice() > kLineTemp.getHighPrice()
				|| quote.getLowPrice() < kLineTemp.getLowPrice()) {
			// 计算当天的最高价，最低价，开盘价，收盘价等数据
			kLineTemp.setHighPrice(quote.getHighPrice());
			// Open, high and low are copied from the quote, and close is taken from the quote's
			// latest price.
			kLineTemp.setLowPrice(quote.getLowPrice());
			kLineTemp.setOpenPrice(quote.getOpenPrice());
			// Close follows the quote only when its high or low breaks the bar's range; a new
			// price inside the range leaves the bar unchanged.
			kLineTemp.setClosePrice(quote.getNewPrice());
			// 放置到历史集合中
			tradeEntity.getkLineList().remove(tempList.size() - 1);
			tradeEntity.getkLineList().add(kLineTemp);
		}
	}
}
