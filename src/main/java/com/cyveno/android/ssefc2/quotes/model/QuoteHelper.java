/*
 * Decodes the binary timed-quote feed into Quote objects and keeps quote lists in time order.
 * parseQuoteFile drains a stream into a memory buffer and passes it to parseQuote2. parseQuote2
 * reads all bytes through readBytes3 and walks them as back-to-back 163-byte big-endian records,
 * decoding numbers with bytesToLong2, bytesToInt2 and bytesToShort2 and building one Quote per
 * record. updateQuoteList places a newly broadcast quote into a vector ordered by dateTime then
 * quotationSeq, and clone copies a quote's scalar fields. All members are static and keep no state
 * between calls.
 */
package com.cyveno.android.ssefc2.quotes.model;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Vector;

/**
 * 定时行情帮助类
 *
 */
public class QuoteHelper {

	/** 价格表页面-定时行情 */
	public static final int PRICEBOARD_QUOTES = 0;

	/** 详细行情页面-定时行情 */
	public static final int DETAIL_QUOTES = 1;

	/** 单个合约行情 */
	public static final int SINGLE_QUOTES = 2;

	/**
	 * 把byte数组转成int，高位在前，低位在后
	 * 
	 * @param src
	 *            byte[]数据
	 * @return int数字
	 */
	public static int bytesToInt2(byte[] src, int offset) {
		int value;
		// Combines four bytes starting at offset, most significant first; the & 0xFF masks stop
		// Java's signed bytes from sign-extending into higher bits. Bytes 00 00 27 10 give 10000,
		// and FF FF FF FE give -2. offset + 3 must lie inside src or an
		// ArrayIndexOutOfBoundsException is thrown.
		value = ((src[offset] & 0xFF) << 24 | (src[offset + 1] & 0xFF) << 16
				| (src[offset + 2] & 0xFF) << 8 | (src[offset + 3] & 0xFF));
		return value;
	}

	/**
	 * byte数组转成long，高位在前，低位在后
	 * 
	 * @param b
	 * @param offset
	 */
	public static long bytesToLong2(byte[] b, int offset) {
		// Each byte is widened to long before shifting, because an int shifted by 56 would move
		// only 24 places, as int shift distances use the low five bits. For example, bytes 00 00
		// 00 00 00 00 01 00 give 256.
		return ((long) (b[offset] & 0xFF) << 56)
				| ((long) (b[offset + 1] & 0xFF) << 48)
				| ((long) (b[offset + 2] & 0xFF) << 40)
				| ((long) (b[offset + 3] & 0xFF) << 32)
				| ((long) (b[offset + 4] & 0xFF) << 24)
				| ((long) (b[offset + 5] & 0xFF) << 16)
				| ((long) (b[offset + 6] & 0xFF) << 8)
				| (long) (b[offset + 7] & 0xFF);
	}

	/**
	 * 把byte数组转成short，高位在前，低位在后
	 * 
	 * @param src
	 *            byte[]数据
	 * @return short数字
	 */
	public static short bytesToShort2(byte[] src, int offset) {
		short value;
		// Only the low 16 bits survive the cast, so the result is signed: 00 0A gives 10, and FF
		// FF gives -1.
		value = (short) ((src[offset] & 0xFF) << 8 | (src[offset + 1] & 0xFF));
		return value;
	}

	/**
	 * 复制一个Quote
	 * 
	 * @param q
	 */
	public static Quote clone(Quote q) {
		// Copies each scalar field one by one; goods, region and brandAndLevel are not copied and
		// stay null in the result. q.getDateTime() must be non-null, since its time is read to
		// build the new Date.
		Quote quote = new Quote();
		quote.setQuotationSeq(q.getQuotationSeq());
		// A new Date with the same millisecond time keeps the copy from sharing the original's
		// mutable Date.
		Date d = new Date();
		d.setTime(q.getDateTime().getTime());
		quote.setDateTime(d);
		Log.e("cloneQuote", d + "");
		quote.setContractID(q.getContractID());
		quote.setMarketID(q.getMarketID());
		quote.setOpenPrice(q.getOpenPrice());
		quote.setHighPrice(q.getHighPrice());
		quote.setLowPrice(q.getLowPrice());
		quote.setNewPrice(q.getNewPrice());
		quote.setLastClosePrice(q.getLastClosePrice());
		quote.setAveragePrice(q.getAveragePrice());
		quote.setTotalVolume(q.getTotalVolume());
		quote.setTotalAmount(q.getTotalAmount());
		quote.setSubsVolume(q.getSubsVolume());
		quote.setCurVolume(q.getCurVolume());
		quote.setActionType(q.getActionType());
		quote.setQuotationType(q.getQuotationType());
		quote.setBuyPrice1(q.getBuyPrice1());
		quote.setBuyPrice2(q.getBuyPrice2());
		quote.setBuyPrice3(q.getBuyPrice3());
		quote.setBuyPrice4(q.getBuyPrice4());
		quote.setBuyPrice5(q.getBuyPrice5());
		quote.setBuyVolume1(q.getBuyVolume1());
		quote.setBuyVolume2(q.getBuyVolume2());
		quote.setBuyVolume3(q.getBuyVolume3());
		quote.setBuyVolume4(q.getBuyVolume4());
		quote.setBuyVolume5(q.getBuyVolume5());
		quote.setSellPrice1(q.getSellPrice1());
		quote.setSellPrice2(q.getSellPrice2());
		quote.setSellPrice3(q.getSellPrice3());
		quote.setSellPrice4(q.getSellPrice4());
		quote.setSellPrice5(q.getSellPrice5());
		quote.setSellVolume1(q.getSellVolume1());
		quote.setSellVolume2(q.getSellVolume2());
		quote.setSellVolume3(q.getSellVolume3());
		quote.setSellVolume4(q.getSellVolume4());
		quote.setSellVolume5(q.getSellVolume5());
		return quote;
	}

	/**
	 * 从二进制流中解析行情数据
	 * 
	 * @param quotesData
	 *            输入流
	 * @param quotesType
	 *            0=价格表页面-定时行情,1=详细行情页面-定时行情,2=单个合约行情
	 * @throws Exception
	 */
	public static Vector<Quote> parseQuote2(InputStream quotesData,
			int quotesType) throws Exception {
		Vector<Quote> quotesList = new Vector<Quote>();
		// The record layout in bytes is 8 sequence, 4 time, 8 contract ID, 8 market ID, six 4-byte
		// prices (24), three 8-byte totals (24), 4 current volume, 2 action type, 1 type flag,
		// then ten bid and ten ask ints (80), giving 163. Changing any field width means changing
		// this constant and every offset step together.
		int every_quote_Length = 163;
		// The whole input is read into memory before decoding, and readBytes3 closes the
		// BufferedInputStream it wraps around quotesData.
		byte[] quotesArray = readBytes3(quotesData);
		try {
			long quotationSeq;
			Date dateTime;
			// These are declared outside the loop so IDs read from one record can be kept for the
			// next; both start null, so the first record is always decoded.
			String contractID = null;
			String marketID = null;
			int openPrice;
			int highPrice;
			int lowPrice;
			int newPrice;
			int lastClosePrice;
			int averagePrice;
			long totalVolume;
			long totalAmount;
			long subsVolume;
			int curVolume;
			short actionType;
			byte quotationType;
			int buyPrice1;
			int buyPrice2;
			int buyPrice3;
			int buyPrice4;
			int buyPrice5;
			int buyVolume1;
			int buyVolume2;
			int buyVolume3;
			int buyVolume4;
			int buyVolume5;
			int sellPrice1;
			int sellPrice2;
			int sellPrice3;
			int sellPrice4;
			int sellPrice5;
			int sellVolume1;
			int sellVolume2;
			int sellVolume3;
			int sellVolume4;
			int sellVolume5;

			// Records are decoded only while a full 163 bytes remain, so a short tail is ignored:
			// a 400-byte input yields two quotes and skips the last 74 bytes, and an empty input
			// yields an empty vector.
			int offset = 0;
			
			//循环解析每组行情数据
			while (offset <= quotesArray.length - every_quote_Length) {
				/* 行情序列号 */
				quotationSeq = bytesToLong2(quotesArray, offset);
				offset += 8;
				/* 行情时间 */
				dateTime = new Date(1000L * (long) bytesToInt2(quotesArray, offset));
				// The four bytes just read hold whole seconds since the epoch as a signed int,
				// multiplied by 1000L into the milliseconds Date expects.
				offset += 4;
				/* 合约ID */
				int len = 0;
				// Counts ID bytes up to the first zero byte, at most 8, so three characters
				// followed by zero bytes give len 3; the bytes are decoded with the platform
				// default charset.
				while (len < 8 && quotesArray[offset + len] != 0) {
					len++;
				}
				// In DETAIL_QUOTES mode only the first record's ID is decoded and reused for every
				// later record in the same call, while the other two modes decode each record's
				// own ID.
				if (contractID == null || quotesType != DETAIL_QUOTES) {
					contractID = new String(quotesArray, offset, len).trim();
				}
				// Advances the full 8 bytes whatever len was, keeping later fields aligned.
				offset += 8;
				/* 市场编号 */
				if (marketID == null) {
					// The market ID is decoded from the first record only, in every mode, using
					// all 8 bytes; trim strips leading and trailing characters up to space, which
					// includes zero padding.
					marketID = new String(quotesArray, offset, 8).trim();
				}
				offset += 8;
				/* 今开 */
				openPrice = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 最高 */
				highPrice = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 最低 */
				lowPrice = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 最新 */
				newPrice = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 昨收 */
				lastClosePrice = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 均价 */
				averagePrice = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 当日累计总量 */
				totalVolume = bytesToLong2(quotesArray, offset);
				offset += 8;
				/* 当日累计总金额 */
				totalAmount = bytesToLong2(quotesArray, offset);
				offset += 8;
				/* 待定/总认购量 */
				subsVolume = bytesToLong2(quotesArray, offset);
				offset += 8;
				/* 这一笔最新价格的成交量 */
				curVolume = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 操作类型 */
				actionType = bytesToShort2(quotesArray, offset);
				offset += 2;
				/* 行情类型标志 */
				quotationType = quotesArray[offset];
				// The type flag is one byte stored as is, so values above 0x7F come out negative.
				offset += 1;
				/* 买一价 */
				buyPrice1 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 买二价 */
				buyPrice2 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 买三价 */
				buyPrice3 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 买四价 */
				buyPrice4 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 买五价 */
				buyPrice5 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 买一量 */
				buyVolume1 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 买二量 */
				buyVolume2 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 买三量 */
				buyVolume3 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 买四量 */
				buyVolume4 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 买五量 */
				buyVolume5 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖一价 */
				sellPrice1 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖二价 */
				sellPrice2 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖三价 */
				sellPrice3 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖四价 */
				sellPrice4 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖五价 */
				sellPrice5 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖一量 */
				sellVolume1 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖二量 */
				sellVolume2 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖三量 */
				sellVolume3 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖四量 */
				sellVolume4 = bytesToInt2(quotesArray, offset);
				offset += 4;
				/* 卖五量 */
				sellVolume5 = bytesToInt2(quotesArray, offset);
				offset += 4;

				// Goods, region and brandAndLevel are not part of the record and remain null on
				// each parsed quote.
				Quote quotes = new Quote();
				quotes.setQuotationSeq(quotationSeq);
				quotes.setDateTime(dateTime);
				quotes.setContractID(contractID);
				quotes.setMarketID(marketID);
				quotes.setOpenPrice(openPrice);
				quotes.setHighPrice(highPrice);
				quotes.setLowPrice(lowPrice);
				quotes.setNewPrice(newPrice);
				quotes.setLastClosePrice(lastClosePrice);
				quotes.setAveragePrice(averagePrice);
				quotes.setTotalVolume(totalVolume);
				quotes.setTotalAmount(totalAmount);
				quotes.setSubsVolume(subsVolume);
				quotes.setCurVolume(curVolume);
				quotes.setActionType(actionType);
				quotes.setQuotationType(quotationType);
				quotes.setBuyPrice1(buyPrice1);
				quotes.setBuyPrice2(buyPrice2);
				quotes.setBuyPrice3(buyPrice3);
				quotes.setBuyPrice4(buyPrice4);
				quotes.setBuyPrice5(buyPrice5);
				quotes.setBuyVolume1(buyVolume1);
				quotes.setBuyVolume2(buyVolume2);
				quotes.setBuyVolume3(buyVolume3);
				quotes.setBuyVolume4(buyVolume4);
				quotes.setBuyVolume5(buyVolume5);
				quotes.setSellPrice1(sellPrice1);
				quotes.setSellPrice2(sellPrice2);
				quotes.setSellPrice3(sellPrice3);
				quotes.setSellPrice4(sellPrice4);
				quotes.setSellPrice5(sellPrice5);
				quotes.setSellVolume1(sellVolume1);
				quotes.setSellVolume2(sellVolume2);
				quotes.setSellVolume3(sellVolume3);
				quotes.setSellVolume4(sellVolume4);
				quotes.setSellVolume5(sellVolume5);
				Log.e("price quote", "quote:" + quotes);
				quotesList.add(quotes);
			}
		} catch (Exception e) {
			// The failure is printed and rethrown, so the caller gets the exception and the quotes
			// decoded so far are discarded.
			e.printStackTrace();
			throw e;
		} finally {
			// quotesData is closed whether decoding succeeded or threw.
			if (quotesData != null) {
				quotesData.close();
			}
		}
		return quotesList;
	}

	/**
	 * 解析定时行情返回的数据流
	 * 
	 * @param inStream
	 * @throws Exception
	 */
	public static Vector<Quote> parseQuoteFile(InputStream inStream)
			throws Exception {
		InputStream inputStream = null;
		try {
			DataInputStream ddis = new DataInputStream(
					new BufferedInputStream(inStream));
			// Input is collected into a fixed 4,194,304-byte array, up to 16,384 bytes per read at
			// position len; the loop stops once read returns 0 or -1.
			byte[] ddsoutput = new byte[4194304];
			int len = 0;
			int tmp = 0;
			while ((tmp = ddis.read(ddsoutput, len, 16384)) > 0) {
				len += tmp;
			}
			// Closing the DataInputStream also closes the BufferedInputStream and inStream beneath
			// it.
			ddis.close();
			// Only the len bytes actually filled are handed to the parser.
			inputStream = new ByteArrayInputStream(ddsoutput, 0, len);
			// DETAIL_QUOTES makes every quote carry the first record's contract ID.
			return parseQuote2(inputStream, DETAIL_QUOTES);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			Log.d("DetailDataReceiver", "close");
			// Closing the ByteArrayInputStream again after parseQuote2 has closed it has no
			// effect.
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	/**
	 * 将input数据流转换成byte[]数组
	 * 
	 * @param input
	 * @throws IOException
	 */
	public static byte[] readBytes3(InputStream input) throws IOException {
		// Copies the stream 1024 bytes at a time until read returns -1, then closes the wrapper,
		// which closes input too; an empty stream gives a zero-length array.
		BufferedInputStream in = new BufferedInputStream(input);
		ByteArrayOutputStream out = new ByteArrayOutputStream(1024);

		byte[] temp = new byte[1024];
		int size = 0;
		while ((size = in.read(temp)) != -1) {
			out.write(temp, 0, size);
		}
		in.close();
		byte[] content = out.toByteArray();
		return content;
	}

	/**
	 * 接收到定时行情广播时,更新合约列表数据
	 * 
	 * @param newQuote
	 *            定时行情最新数据
	 */
	public static Vector<Quote> updateQuoteList(Vector<Quote> quoteList,
			Quote newQuote) {
		// Inserts newQuote into a vector assumed ordered by dateTime, then quotationSeq, and
		// returns that same vector changed in place; an empty vector simply receives it.
		// newQuote.getDateTime() must be non-null.
		if (quoteList.size() > 0) {
			int indexToInsert = -1;
			// For an entry with the same time, a higher new sequence moves the slot just after
			// that entry and scanning goes on, while a lower one takes that entry's slot and
			// stops. Otherwise the quote goes after the first entry it falls strictly between, or
			// after the last entry if it is later. With 10:00 s5, 10:01 s7, 10:01 s9 and a new
			// 10:01 s8, i=1 sets 2 and i=2 sets 2 and stops.
			for (int i = 0; i < quoteList.size(); i++) {
				if (newQuote.getDateTime().equals(quoteList.get(i).getDateTime())) {
					if (newQuote.getQuotationSeq() > quoteList.get(i)
							.getQuotationSeq()) {
						// 如果时间相同，则比较quotationSeq
						indexToInsert = i + 1;
					} else if (newQuote.getQuotationSeq() < quoteList.get(i)
							.getQuotationSeq()) {
						indexToInsert = i;
						break;
					}
				} else {
					if (i < quoteList.size() - 1) {
						if (newQuote.getDateTime().after(
								quoteList.get(i).getDateTime())
								&& newQuote.getDateTime().before(
										quoteList.get(i + 1).getDateTime())) {
							indexToInsert = i + 1;
							break;
						}
					} else {
						if (newQuote.getDateTime().after(
								quoteList.get(i).getDateTime())) {
							indexToInsert = i + 1;
							break;
						}
					}
				}
			}
			// indexToInsert stays -1 in two cases, and the vector is then returned unchanged. One
			// is a quote dated before the first entry. The other is a quote whose time and
			// sequence equal those of the only entry with that time.
			if (indexToInsert >= 0) {
				quoteList.add(indexToInsert, newQuote);
			}
		} else {
			quoteList.add(newQuote);
		}
		return quoteList;
	}
}
