/*
 * Produces two independent wrap-around counters from one lazily created shared instance. Next
 * feeds getTradeSeq, which joins a local-time stamp with a five-digit padded counter.
 * getTradeOrderSeq keeps its own six-digit counter. Each counter is changed and read inside its
 * own lock, so concurrent callers get distinct values until a wrap.
 */
package com.cyveno.android.ssefc2.trade.agent;

import java.util.Calendar;

public class TradeSequenceGenerator {

	/**
	 * Step
	 */
	private static final long STEP = 1;

	/**
	 * Max long 99999
	 */
	private static final long SEQ_MUN_MAX = 99999;
	/**
	 * This evaluates to 5, the width that getTradeSeq pads the counter to.
	 */
	private static final int SEQ_NUM_MAX_LEN = String.valueOf(SEQ_MUN_MAX)
			.length();

	private static final long SEQ_ORDER_MAX = 999999;

	private long sequence = 0;

	private long ordersequence = 0;

	/**
	 * These empty arrays serve only as monitors: sequenceLock guards sequence and sequenceLock2
	 * guards ordersequence.
	 */
	public byte[] sequenceLock = new byte[] {};

	public byte[] sequenceLock2 = new byte[] {};

	private TradeSequenceGenerator() {

	}

	private static TradeSequenceGenerator instance;

	public static synchronized TradeSequenceGenerator getInstance() {

		if (instance == null) {
			instance = new TradeSequenceGenerator();
		}

		return instance;
	}

	private String getTradeOrderSeq(long step) {
		String seq = "000000";
		synchronized (sequenceLock2) {
			// At or past the max, the counter resets to 0 instead of stepping. With step 1 the run
			// is 999998, 999999, then 000000.
			if (ordersequence >= SEQ_ORDER_MAX) {
				ordersequence = 0;
			} else {
				ordersequence += step;
			}
			// Pads the value to six digits, so 42 gives "000042". A value above 999999, reachable
			// with a large step, matches no branch and yields "000000".
			if (ordersequence < 10) {
				seq = "00000" + ordersequence;
			} else if (ordersequence >= 10 && ordersequence < 100) {
				seq = "0000" + ordersequence;
			} else if (ordersequence >= 100 && ordersequence < 1000) {
				seq = "000" + ordersequence;
			} else if (ordersequence >= 1000 && ordersequence < 10000) {
				seq = "00" + ordersequence;
			} else if (ordersequence >= 10000 && ordersequence < 100000) {
				seq = "0" + ordersequence;
			} else if (ordersequence >= 100000 && ordersequence < 1000000) {
				seq = ordersequence+"";
			}
			return seq;
		}
	}

	public long Next() {

		return Next(STEP);
	}

	public long Next(long step) {
		synchronized (sequenceLock) {
			// This wraps the same way as the order counter: 99999 is followed by 0, and the first
			// call on a new instance returns 1.
			if (sequence >= SEQ_MUN_MAX) {
				sequence = 0;
			} else {
				sequence += step;
			}
			return sequence;
		}

	}
	
	public String getTradeOrderSeq()
	{
		return getTradeOrderSeq(STEP);
	}

	public String getTradeSeq() {
		return getTradeSeq(STEP);
	}

	/**
	 * Builds yyyyMMddHHmmss in the default time zone, then "_" and the counter left-padded with
	 * zeros to five digits, so counter 7 ends the id with "_00007".
	 */
	public String getTradeSeq(long step) {
		long time = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);

		String tradeCode = String.valueOf(year)
				+ (month > 9 ? String.valueOf(month) : ("0" + month))
				+ (day > 9 ? String.valueOf(day) : ("0" + day))
				+ (hour > 9 ? String.valueOf(hour) : ("0" + hour))
				+ (minute > 9 ? String.valueOf(minute) : ("0" + minute))
				+ (second > 9 ? String.valueOf(second) : ("0" + second)) + "_";
		long seq = Next(step);
		int seqlength = String.valueOf(seq).length();
		// A counter longer than five digits makes the bound negative, so no zeros are added.
		for (int i = 0; i < SEQ_NUM_MAX_LEN - seqlength; i++) {
			tradeCode += "0";
		}
		tradeCode += String.valueOf(seq);
		System.out.println(tradeCode);
		return tradeCode;

	}
}
