/*
 * Decodes a binary market record into a Market. The record holds fixed-width text for the id, name
 * and two trading days, then a status byte and a period count, then begin and end times as
 * four-digit HHmm text. It works out which period crosses midnight and the day's overall open and
 * close instants, prints both, and closes the stream whether or not parsing succeeds.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 市场辅助类
 */
public class MarketHelper {
	public static final int TRADE_TIME_LEGTH = 4;
	public static final int MAX_TRADE_PEROID_MUN = 5;

	public static Market parseMarket(InputStream inputStream) throws Exception {
		Market result = new Market();
		DataInputStream dis = new DataInputStream(inputStream);
		try {
			byte[] buffer = new byte[20];
			// Every field is read in full, so a record cut short throws.
			dis.readFully(buffer, 0, 8);
			result.setMarketId(new String(buffer, 0, 8).trim());

			dis.readFully(buffer, 0, 20);
			// The name is decoded as GB2312, while the id and the dates use the platform default
			// charset.
			result.setMarketName(new String(buffer, 0, 20, "GB2312").trim());
			
			dis.readFully(buffer, 0, 8);
			String lastTradingDay = new String(buffer, 0, 8).trim();
			// Day fields are eight digits, year then month then day; a malformed value throws
			// ParseException, which is rethrown below.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
			Date lastTradingDate = simpleDateFormat.parse(lastTradingDay);
			result.setLastTradingDay(lastTradingDate);

	        dis.readFully(buffer, 0, 8);
	        String curTradingDay = new String(buffer, 0, 8).trim();
	        Date curTradingDate = simpleDateFormat.parse(curTradingDay);
	        result.setCurTradingDay(curTradingDate);
			
			byte marketStatus = dis.readByte();
			result.setMarketStatus(marketStatus);
			
			/* 获取开盘小节是否为跨天的标志 */
			result.CrossingDays = dis.readShort();
			// 不使用服务器下发的跨天标志
			result.CrossingDays=0;
			
			/* 获取当前交易阶段个数 */
			short tradePeriodNum = dis.readShort();
			// Counts outside 1 to 5 are rejected, which also keeps the array indexes below in
			// range.
			if (tradePeriodNum < 1 || tradePeriodNum > MarketHelper.MAX_TRADE_PEROID_MUN) {
				throw new IOException("Invalid trade period number: " + tradePeriodNum);
			}
			result.setTradePeriodNum(tradePeriodNum);			

			Date[] times = new Date[MarketHelper.MAX_TRADE_PEROID_MUN];
			/* 获取当前交易开始时间 */
			for (short i = 0; i < tradePeriodNum; i++) {
				dis.readFully(buffer, 0, MarketHelper.TRADE_TIME_LEGTH);
				String timeStr = new String(buffer, 0, MarketHelper.TRADE_TIME_LEGTH).trim();
				// HHmm parses onto the epoch day in the default time zone, and only the hours and
				// minutes are used later.
				simpleDateFormat = new SimpleDateFormat("HHmm");
				times[i] = simpleDateFormat.parse(timeStr);
			}
			result.setBeginTime(times);
			// Skips the unused begin-time slots so the stream reaches the next field; with 2
			// periods that is (5 - 2) * 4 = 12 bytes.
			dis.readFully(buffer, 0, (MarketHelper.MAX_TRADE_PEROID_MUN - tradePeriodNum) * MarketHelper.TRADE_TIME_LEGTH);

			dis.readFully(buffer, 0, 10);

			/* 获取当前交易结束时间 */
			times = new Date[MarketHelper.MAX_TRADE_PEROID_MUN];
			for (short i = 0; i < tradePeriodNum; i++) {
				dis.readFully(buffer, 0, MarketHelper.TRADE_TIME_LEGTH);
				String timeStr = new String(buffer, 0, MarketHelper.TRADE_TIME_LEGTH).trim();
				times[i] = simpleDateFormat.parse(timeStr);
			}
			dis.read(buffer, 0, 10);
			// 获取交易时段是否跨天
			for (int b = 0; b < tradePeriodNum; b++) {
				// Times become minutes since midnight. E.g. periods 0900-1130, 1330-1500 and
				// 2100-0230 give 1260 > 150 for the third, so crossingTradePeriod becomes 2. A
				// later crossing overwrites an earlier one.
				int beginMinutes = result.getBeginTime()[b].getHours() * 60 + result.getBeginTime()[b].getMinutes();
				int endMinutes = times[b].getHours() * 60 + times[b].getMinutes();
				if (b == 0) {
					if (beginMinutes > endMinutes) {
						result.crossingTradePeriod = 0;
					}
				} else {
					// 上一个截止时间
					int lastEndMinutes = times[b - 1].getHours() * 60 + times[b - 1].getMinutes();
					// 本段开始时间小于上一段截止时间，或者本段开始时间大于本段截止时间，判断为跨天
					if (beginMinutes < lastEndMinutes || beginMinutes > endMinutes) {
						result.crossingTradePeriod = b;
					}
				}
			}

			result.setEndTime(times);

			// getYear, getMonth and getDate round-trip through the deprecated Date constructor,
			// which takes the same year-minus-1900 and zero-based month.
			result.setAllBeginTime(new Date(curTradingDate.getYear(), curTradingDate.getMonth(),
					curTradingDate.getDate(), result.getBeginTime()[0].getHours(), result
							.getBeginTime()[0].getMinutes()));

			if (result.CrossingDays != 0) {
				result.setAllEndTime(new Date(curTradingDate.getYear(), curTradingDate.getMonth(),
						curTradingDate.getDate() + 1, result.getEndTime()[tradePeriodNum - 1]
								.getHours(), result.getEndTime()[tradePeriodNum - 1].getMinutes()));
			} else {
				result.setAllEndTime(new Date(curTradingDate.getYear(), curTradingDate.getMonth(),
						curTradingDate.getDate(), result.getEndTime()[tradePeriodNum - 1]
								.getHours(), result.getEndTime()[tradePeriodNum - 1].getMinutes()));
			}
			System.out.println("==========allBeginTime="
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(result.getAllBeginTime()));
			System.out.println("==========allEndTime="
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(result.getAllEndTime()));
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (dis != null) {
				dis.close();
			}
			// The caller's stream is closed here too, so it cannot be reused after parsing.
			inputStream.close();
		}
		return result;
	}
}
