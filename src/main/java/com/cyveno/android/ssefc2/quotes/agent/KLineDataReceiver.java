/*
 * Fetches a contract's historical K-line bars over HTTP, regroups them into the requested cycle
 * and hands the result to one listener. It also offers static helpers that compute cycle start
 * times and fold live quotes into a bar list. run builds a day or minute data path from the type,
 * reads bars with KLineHelper, passes them through pretreatmentKLineList and then
 * makeKLineListByTypeAndCycle. That method sends day types to castToDayKLineList and all others to
 * castToMinKLineList. The day cast, the helpers for cycles 1, 7, 31 and 365, and updateDKLine
 * decide bucket membership through getStartTime, which reads trading-day boundaries from the
 * Market held by FQApp.instance.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import android.util.Log;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.model.KLineHelper;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteHelper;

import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public class KLineDataReceiver implements Runnable {

	private String contractID;
	/**
	 * "kd" selects day data and day cycles; any other value selects minute data.
	 */
	private String KLineType;
	/**
	 * Cycle code: 0, 5, 10, 15, 30 and 60 are minute widths, while 1, 7, 31 and 365 are day, week,
	 * month and year for day data.
	 */
	private int KLineCycle;

	/**
	 * Optional; when set, run counts it down exactly once in its finally block, so a waiting
	 * thread proceeds after both success and failure.
	 */
	private CountDownLatch threadSignal = null;

	/**
	 * Receives the aggregated list, or null if anything in run throws; notifyDataListeners calls
	 * it without a null check, so it must be set.
	 */
	private IKLineDataListener dataListener;

	public KLineDataReceiver(IKLineDataListener dataListener,
			String contractID, String KLineType, int KLineCycle) {
		this.dataListener = dataListener;
		this.contractID = contractID;
		this.KLineType = KLineType;
		this.KLineCycle = KLineCycle;
	}

	public KLineDataReceiver(IKLineDataListener dataListener,
			String contractID, String KLineType, int KLineCycle,
			CountDownLatch threadSignal) {
		this(dataListener, contractID, KLineType, KLineCycle);
		this.threadSignal = threadSignal;
	}

	/**
	 * Merges consecutive bars that share a getStartTime bucket into one bar per cycle: the first
	 * bar's open, the running high and low, summed current volume and amount, and the last bar's
	 * close, average, totals and sequence. Each result bar is a new KLine stamped with its bucket
	 * start. Input must be in time order, because a bar is only compared with the open bucket, so
	 * one falling back into an earlier bucket starts a new bar.
	 */
	private Vector<KLine> castToDayKLineList(Vector<KLine> KLineList,
			int KLineCycle) {
		Vector<KLine> retKLineList = new Vector<KLine>();
		KLine curKLine, prevKLine = null;

		Market market = FQApp.instance.getMarket();

		// Shifts every input bar in place by allBeginTime minus the current trading day, so the
		// caller's KLine objects change; e.g. with allBeginTime 3 hours before the trading day, a
		// bar at midnight becomes 21:00 of the previous day.
		for (int i = 0; i < KLineList.size(); i++) {
			KLine kl = KLineList.get(i);
			Date dateTime = new Date(kl.getDateTime().getTime()
					+ market.getAllBeginTime().getTime()
					- market.getCurTradingDay().getTime());
			kl.setDateTime(dateTime);
		}

		for (int i = 0; i < KLineList.size(); i++) {
			curKLine = new KLine();
			copyKLineInfo(curKLine, KLineList.get(i));
			if (curKLine != null) {
				// The first bar opens the first bucket, with its time floored to the cycle start.
				if (prevKLine == null) {
					prevKLine = new KLine();
					copyKLineInfo(prevKLine, curKLine);
					prevKLine.setDateTime(getStartTime(
							prevKLine.getDateTime(), KLineCycle));
				} else {
					// Same bucket: fold the bar in, leaving the open price and bucket time set
					// when the bucket opened.
					if (isSameCycle(curKLine.getDateTime(),
							prevKLine.getDateTime(), KLineCycle)) {
						prevKLine.setClosePrice(curKLine.getClosePrice());
						if (curKLine.getHighPrice() > prevKLine.getHighPrice()) {
							prevKLine.setHighPrice(curKLine.getHighPrice());
						}
						if (curKLine.getLowPrice() < prevKLine.getLowPrice()) {
							prevKLine.setLowPrice(curKLine.getLowPrice());
						}
						prevKLine.setCurVolume(prevKLine.getCurVolume()
								+ curKLine.getCurVolume());
						prevKLine.setCurAmount(prevKLine.getCurAmount()
								+ curKLine.getCurAmount());

						prevKLine.setTotalVolume(curKLine.getTotalVolume());
						prevKLine.setTotalAmount(curKLine.getTotalAmount());
						prevKLine.setSubsVolume(curKLine.getSubsVolume());
						prevKLine.setQuotationSeq(curKLine.getQuotationSeq());

						prevKLine.setClosePrice(curKLine.getClosePrice());
						prevKLine.setAveragePrice(curKLine.getAveragePrice());

					} else {
						// Bucket changed: emit the finished bar and open a new one from the
						// current bar.
						retKLineList.add(prevKLine);

						prevKLine = new KLine();
						copyKLineInfo(prevKLine, curKLine);
						prevKLine.setDateTime(getStartTime(
								prevKLine.getDateTime(), KLineCycle));
					}
				}

			}

		}
		// Emits the last open bucket; an empty input yields an empty list.
		if (prevKLine != null) {
			retKLineList.add(prevKLine);
		}
		return retKLineList;
	}

	/**
	 * Regroups minute bars into buckets getCycleDistance(KLineCycle) wide, merging fields as
	 * castToDayKLineList does. A bucket start is the time floored to a whole multiple of the width
	 * counted from the epoch, so buckets line up in UTC rather than local time; e.g. with width
	 * 300000 (5 minutes) 12:07:30 UTC becomes 12:05:00 UTC. Returns null for null input and an
	 * empty list for empty input.
	 */
	private Vector<KLine> castToMinKLineList(Vector<KLine> KLineList,
			int KLineCycle) {
		Vector<KLine> retKLineList = null;

		KLine curKLine, prevKLine = null;
		Vector<KLine> ret = new Vector<KLine>();

		long dateCycleDistance = getCycleDistance(KLineCycle);
		// Reused as a scratch copy for every input bar; prevKLine never refers to it, since each
		// new bucket copies the fields into a fresh KLine.
		curKLine = new KLine();
		if (KLineList != null) {
			for (int i = 0; i < KLineList.size(); i++) {
				copyKLineInfo(curKLine, KLineList.get(i));
				if (curKLine != null) {
					if (prevKLine == null) {
						prevKLine = new KLine();
						copyKLineInfo(prevKLine, curKLine);
						prevKLine.setDateTime(new Date(dateCycleDistance
								* (prevKLine.getDateTime().getTime() / dateCycleDistance)));
					} else {
						// A bar joins the open bucket while its time is before start plus width;
						// e.g. start 12:05:00 and width 5 minutes, so a bar at 12:09:59 merges and
						// one at 12:10:00 opens a new bucket.
						if (curKLine.getDateTime().getTime() < dateCycleDistance
								+ prevKLine.getDateTime().getTime()) {
							prevKLine.setClosePrice(curKLine.getClosePrice());
							if (curKLine.getHighPrice() > prevKLine
									.getHighPrice()) {
								prevKLine.setHighPrice(curKLine.getHighPrice());
							}
							if (curKLine.getLowPrice() < prevKLine
									.getLowPrice()) {
								prevKLine.setLowPrice(curKLine.getLowPrice());
							}
							prevKLine
									.setCurVolume(prevKLine.getCurVolume()
											+ curKLine.getCurVolume());
							prevKLine
									.setCurAmount(prevKLine.getCurAmount()
											+ curKLine.getCurAmount());

							prevKLine.setTotalVolume(curKLine.getTotalVolume());
							prevKLine.setTotalAmount(curKLine.getTotalAmount());
							prevKLine.setSubsVolume(curKLine.getSubsVolume());
							prevKLine.setQuotationSeq(curKLine
									.getQuotationSeq());

							prevKLine.setClosePrice(curKLine.getClosePrice());
							prevKLine.setAveragePrice(curKLine
									.getAveragePrice());
						} else {
							ret.add(prevKLine);

							prevKLine = new KLine();
							copyKLineInfo(prevKLine, curKLine);
							prevKLine
									.setDateTime(new Date(
											dateCycleDistance
													* (curKLine.getDateTime()
															.getTime() / dateCycleDistance)));
						}
					}

				}
			}
			if (prevKLine != null) {
				prevKLine.setDateTime(new Date(dateCycleDistance
						* (prevKLine.getDateTime().getTime() / dateCycleDistance)));
				ret.add(prevKLine);
			}
			retKLineList = ret;
			ret = null;

		}
		return retKLineList;
	}

	/**
	 * Copies each listed field from source to target; a null source leaves the target unchanged.
	 */
	private void copyKLineInfo(KLine tarKLine, KLine sourceKLine) {
		if (sourceKLine != null) {
			tarKLine.setAveragePrice(sourceKLine.getAveragePrice());
			tarKLine.setClosePrice(sourceKLine.getClosePrice());
			tarKLine.setContractID(sourceKLine.getContractID());
			tarKLine.setCurAmount(sourceKLine.getCurAmount());
			tarKLine.setCurVolume(sourceKLine.getCurVolume());
			tarKLine.setCycleType(sourceKLine.getCycleType());
			tarKLine.setDateTime(sourceKLine.getDateTime());
			tarKLine.setHighPrice(sourceKLine.getHighPrice());
			tarKLine.setLastClosePrice(sourceKLine.getLastClosePrice());
			tarKLine.setLowPrice(sourceKLine.getLowPrice());
			tarKLine.setOpenPrice(sourceKLine.getOpenPrice());
			tarKLine.setQuotationSeq(sourceKLine.getQuotationSeq());
			tarKLine.setSubsVolume(sourceKLine.getSubsVolume());
			tarKLine.setTotalAmount(sourceKLine.getTotalAmount());
			tarKLine.setTotalVolume(sourceKLine.getTotalVolume());
		}
	}

	/**
	 * Maps a minute cycle code to its width in milliseconds, with 0 meaning one minute; e.g. 15
	 * gives 900000. Any other code gives 1, which leaves a time unchanged when floored by it.
	 */
	private static long getCycleDistance(int kLineCycle) {
		long ud = 1;
		switch (kLineCycle) {
		case 0:
			ud = 60 * 1000;
			break;
		case 5:
			ud = 5 * 60 * 1000;
			break;
		case 10:
			ud = 10 * 60 * 1000;
			break;
		case 15:
			ud = 15 * 60 * 1000;
			break;
		case 30:
			ud = 30 * 60 * 1000;
			break;
		case 60:
			ud = 60 * 60 * 1000;
			break;
		default:
			ud = 1;
			break;
		}
		return ud;
	}

	/**
	 * Returns the Monday of d's week, keeping d's time of day. Calendar numbers Sunday 1 to
	 * Saturday 7, so after subtracting 1 Sunday becomes 7; e.g. a Wednesday gives 3 and moves back
	 * 2 days, a Sunday moves back 6. On any exception d itself is returned.
	 */
	public static Date getFirstDayOfWeek(Date d) {
		Date startDate = d;
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			int day_of_week = cal.get(Calendar.DAY_OF_WEEK) - 1;
			if (day_of_week == 0)
				day_of_week = 7;
			cal.add(Calendar.DATE, -day_of_week + 1);
			startDate = cal.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return startDate;
	}

	/**
	 * Start of the cycle that contains dateTime. Minute cycles and unknown values are floored to
	 * the bucket width; 1 gives the trading-day start, 7 the Monday of that trading day, 31 the
	 * first of its month, 365 January 1 of that trading day's year.
	 */
	public static Date getStartTime(Date dateTime, int KLineCycle) {

		long startTime = 0l;
		Market market = FQApp.instance.getMarket();

		Date tradingDay, allBeginTime, allEndTime;
		long beginOfDay = 0l;

		switch (KLineCycle) {
		case 0:
		case 5:
		case 10:
		case 15:
		case 30:
		case 60:
		default:
			long ud = getCycleDistance(KLineCycle);
			startTime = ud * (dateTime.getTime() / ud);
			break;
		case 1:
			allBeginTime = market.getAllBeginTime();
			allEndTime = market.getAllEndTime();
			tradingDay = market.getCurTradingDay();
			// Session bounds are offsets from the current trading day, reapplied to dateTime's own
			// calendar day; e.g. with offsets 9h and 15h, 10:00 maps to 09:00 that day, while
			// 08:00 or 20:00 fall outside and map to 09:00 of the previous day.
			long durationDay = allBeginTime.getTime() - tradingDay.getTime();
			long durationNight = allEndTime.getTime() - tradingDay.getTime();

			// Local midnight of dateTime, built with the deprecated Date(year, month, day)
			// constructor in the default time zone.
			beginOfDay = new Date(dateTime.getYear(), dateTime.getMonth(),
					dateTime.getDate()).getTime();
			if (beginOfDay + durationDay <= dateTime.getTime()
					&& dateTime.getTime() <= beginOfDay + durationNight) {
				startTime = beginOfDay + durationDay;
			} else {
				startTime = beginOfDay - 24 * 60 * 60 * 1000 + durationDay;
			}
			break;
		case 7:
			// Week, month and year starts derive from the trading-day start, so they keep its time
			// of day rather than midnight.
			startTime = getFirstDayOfWeek(getStartTime(dateTime, 1)).getTime();
			break;
		case 31:
			Date month = getStartTime(dateTime, 1);
			// The cycle-1 call returns a fresh Date, so setDate and setMonth change nothing
			// shared.
			month.setDate(1);
			startTime = month.getTime();
			break;
		case 365:
			Date date = getStartTime(dateTime, 1);
			date.setDate(1);
			date.setMonth(0);
			startTime = date.getTime();
			break;
		}
		return new Date(startTime);
	}

	/**
	 * True when both dates give the same getStartTime bucket; e.g. with cycle 5, 12:05:00 and
	 * 12:09:59 match but 12:10:00 does not.
	 */
	public static boolean isSameCycle(Date dateDatas, Date dateMark,
			int KLineCycle) {
		return getStartTime(dateDatas, KLineCycle).getTime() == getStartTime(
				dateMark, KLineCycle).getTime();
	}

	/**
	 * Opens a bar from a clone of the quote: open, high, low and close all take the new price, and
	 * the time is floored to the cycle start.
	 */
	private static KLine makeKLineFromQuote(Quote quote, int KLineCycle,
			Market market) {
		Quote cQuote = QuoteHelper.clone(quote);
		KLine kLine = new KLine();
		kLine.setAveragePrice(cQuote.getAveragePrice());
		kLine.setClosePrice(cQuote.getNewPrice());
		kLine.setContractID(cQuote.getContractID());
		kLine.setCurVolume(cQuote.getCurVolume());
		kLine.setDateTime(getStartTime(cQuote.getDateTime(), KLineCycle));
		kLine.setHighPrice(cQuote.getNewPrice());
		kLine.setLastClosePrice(cQuote.getLastClosePrice());
		kLine.setLowPrice(cQuote.getNewPrice());
		kLine.setOpenPrice(cQuote.getNewPrice());
		kLine.setSubsVolume(cQuote.getSubsVolume());
		kLine.setTotalAmount(cQuote.getTotalAmount());
		kLine.setTotalVolume(cQuote.getTotalVolume());
		kLine.setQuotationSeq(cQuote.getQuotationSeq());
		return kLine;
	}

	/**
	 * Collapses each bar that matches the previous kept bar on getYear, getMonth and getDay for
	 * type "kd", or also on hours and minutes for "km", widening only the kept bar's high and low
	 * and dropping the other fields of the merged bar. Any other type keeps every bar. Kept bars
	 * are the input objects themselves, so they are changed in place.
	 */
	private Vector<KLine> makeKLineListByTypeAndCycle(Vector<KLine> KLineList) {
		Vector<KLine> tList = new Vector<KLine>();
		KLine lastKLine = null;
		for (KLine kLine : KLineList) {
			if (tList.size() > 0) {
				lastKLine = tList.get(tList.size() - 1);
			}

			if (lastKLine != null && KLineType.equals("kd")
					&& kLine.getDateTime().getYear() == lastKLine.getDateTime().getYear()
					&& kLine.getDateTime().getMonth() == lastKLine.getDateTime().getMonth()
					&& kLine.getDateTime().getDay() == lastKLine.getDateTime().getDay()) {
				if (kLine.getHighPrice() > lastKLine.getHighPrice())
					lastKLine.setHighPrice(kLine.getHighPrice());
				if (kLine.getLowPrice() < lastKLine.getLowPrice())
					lastKLine.setLowPrice(kLine.getLowPrice());
			} else if (lastKLine != null
					&& KLineType.equals("km")
					&& kLine.getDateTime().getYear() == lastKLine.getDateTime().getYear()
					&& kLine.getDateTime().getMonth() == lastKLine.getDateTime().getMonth()
					&& kLine.getDateTime().getDay() == lastKLine.getDateTime().getDay()
					&& kLine.getDateTime().getHours() == lastKLine.getDateTime().getHours()
					&& kLine.getDateTime().getMinutes() == lastKLine.getDateTime().getMinutes()) {
				if (kLine.getHighPrice() > lastKLine.getHighPrice())
					lastKLine.setHighPrice(kLine.getHighPrice());
				if (kLine.getLowPrice() < lastKLine.getLowPrice())
					lastKLine.setLowPrice(kLine.getLowPrice());
			} else {
				tList.add(kLine);
			}
		}
		return tList;
	}

	/**
	 * "kd" runs castToDayKLineList for cycles 1, 7, 31 and 365; any other type runs
	 * castToMinKLineList for 0, 5, 10, 15, 30 and 60. Cycles outside those sets return the input
	 * list unchanged.
	 */
	private Vector<KLine> makeKLineListByTypeAndCycle(Vector<KLine> KLineList,
			String KLineType, int KLineCycle) {
		if (KLineType.equals("kd")) {
			switch (KLineCycle) {
			case 1:
				KLineList = castToDayKLineList(KLineList, 1);
				break;
			case 7:
				KLineList = castToDayKLineList(KLineList, 7);
				break;
			case 31:
				KLineList = castToDayKLineList(KLineList, 31);
				break;
			case 365:
				KLineList = castToDayKLineList(KLineList, 365);
				break;
			default:
				break;
			}

		} else {
			switch (KLineCycle) {
			case 0:
				KLineList = castToMinKLineList(KLineList, 0);
				break;
			case 5:
				KLineList = castToMinKLineList(KLineList, 5);
				break;
			case 10:
				KLineList = castToMinKLineList(KLineList, 10);
				break;
			case 15:
				KLineList = castToMinKLineList(KLineList, 15);
				break;
			case 30:
				KLineList = castToMinKLineList(KLineList, 30);
				break;
			case 60:
				KLineList = castToMinKLineList(KLineList, 60);
				break;
			default:
				break;
			}
		}
		return KLineList;
	}

	private void notifyDataListeners(Vector<KLine> data) {
		this.dataListener.onKLine(data);
	}

	/**
	 * Returns the same list with every value as it was, since dividing by 1 changes nothing. An
	 * empty list makes get(0) throw, which run turns into a null callback.
	 */
	private Vector<KLine> pretreatmentKLineList(Vector<KLine> KLineList) {
		Log.d("pretreatmentKLineList", "size:" + KLineList.size());
		for (KLine kline : KLineList) {
			// the money unit is looked up, but prices are kept unscaled
			ContractInfoHelper.getMoneyUnit(kline.getContractID());
			kline.setAveragePrice(kline.getAveragePrice() / 1);
			kline.setClosePrice(kline.getClosePrice() / 1);
			kline.setCurAmount(kline.getCurAmount() / 1);
			kline.setHighPrice(kline.getHighPrice() / 1);
			kline.setLastClosePrice(kline.getLastClosePrice() / 1);
			kline.setLowPrice(kline.getLowPrice() / 1);
			kline.setOpenPrice(kline.getOpenPrice() / 1);
			kline.setTotalAmount(kline.getTotalAmount() / 1);
		}
		Log.d("pretreatmentKLineList", "openPrice"
				+ KLineList.get(0).getOpenPrice());
		return KLineList;
	}

	/**
	 * Folds one live quote into the last bar, or appends a new bar when the list is empty or the
	 * quote falls in a different cycle. It is synchronized on the class, so all callers share one
	 * lock, and the list is changed in place as well as returned.
	 */
	public static synchronized Vector<KLine> updateDKLine(
			Vector<KLine> dKLineList, Quote quote, int KLineCycle, Market market) {
		if (dKLineList.size() == 0) {
			dKLineList.add(makeKLineFromQuote(quote, KLineCycle, market));
		} else {
			KLine tmpKLine = dKLineList.get(dKLineList.size() - 1);
			if (isSameCycle(quote.getDateTime(), dKLineList.get(
					dKLineList.size() - 1).getDateTime(), KLineCycle)) {
				tmpKLine
						.setHighPrice(quote.getNewPrice() < tmpKLine
								.getHighPrice() ? tmpKLine.getHighPrice()
								: quote.getNewPrice());
				tmpKLine.setLowPrice(quote.getNewPrice() < tmpKLine
						.getLowPrice() ? quote.getNewPrice() : tmpKLine
						.getLowPrice());
				// Current volume adds the quote's own volume, but current amount adds the growth
				// of the cumulative total amount; e.g. bar total 1000 and quote total 1250 add
				// 250. This must run before setTotalAmount below overwrites the bar's total.
				tmpKLine.setCurVolume(tmpKLine.getCurVolume()
						+ quote.getCurVolume());
				tmpKLine.setCurAmount(tmpKLine.getCurAmount()
						+ quote.getTotalAmount() - tmpKLine.getTotalAmount());
				tmpKLine.setClosePrice(quote.getNewPrice());
				tmpKLine.setAveragePrice(quote.getAveragePrice());
				tmpKLine.setTotalAmount(quote.getTotalAmount());
				tmpKLine.setTotalVolume(quote.getTotalVolume());
				tmpKLine.setQuotationSeq(quote.getQuotationSeq());
				tmpKLine.setSubsVolume(quote.getSubsVolume());

				// Removing and re-adding the same object keeps it last and leaves the list length
				// unchanged.
				dKLineList.remove(dKLineList.size() - 1);
				dKLineList.add(tmpKLine);
			} else {
				dKLineList.add(makeKLineFromQuote(quote, KLineCycle, market));
			}
		}
		return dKLineList;
	}

	/**
	 * Any exception, including a failed connection or read, is logged and reported as a null list,
	 * and the latch is released in every case.
	 */
	@Override
	public void run() {
		try {
			Log.d("KLineDataReceiver", "开始读取K线信息，并准备通知监听者");
			// The path is "/00000001/<id>/day/<id>_KD" for day data, otherwise
			// "/00000001/<id>/min/<id>_K_sim".
			StringBuffer path = new StringBuffer();
			path.append("/00000001/");
			if (KLineType.equals("kd")) {
				path.append(contractID).append("/day/").append(contractID)
						.append("_KD");
			} else {
				path.append(contractID).append("/min/").append(contractID)
						.append("_K_sim");
			}

			HttpWorker HttpWorker = new HttpWorker();

			HttpWorker.openConn(path.toString());
			// Bars are parsed straight from the input stream that openConn opened.
			Vector<KLine> KLineList = KLineHelper
					.readKLines(new DataInputStream(HttpWorker.in));

			KLineList = pretreatmentKLineList(KLineList);

			KLineList = makeKLineListByTypeAndCycle(KLineList, KLineType,
					KLineCycle);

			notifyDataListeners(KLineList);
			Log.d("KLineDataReceiver", "已读取K线信息，并通知监听者");
		} catch (Exception e) {
			notifyDataListeners(null);
			e.printStackTrace();
		} finally {
			if (threadSignal != null) {
				threadSignal.countDown();
			}
		}
	}

}
