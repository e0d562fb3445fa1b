/*
 * Downloads one contract's intraday detail file for a single trading day over HTTP, parses it into
 * quotes and hands them to one listener in a single call. It is meant to run on its own thread.
 * When built with a latch, it counts that latch down once at the end whether or not the download
 * succeeded, so a thread waiting on it is always released.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import android.util.Log;

import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 用户下载分时数据的线程
 */
public class DetailDataReceiver implements Runnable {

	private IDetailDataListener detailDataListener = null;

	/**
	 * 合约代码
	 */
	private String contractID = null;
	
	/**
	 * 当前交易日的时间
	 */
	private Date curTradingDay = null;
	
	/**
	 * Optional. It stays null with the three-argument constructor, and then run signals nobody.
	 */
	private CountDownLatch threadSignal = null;

	public DetailDataReceiver(IDetailDataListener detailDataListener,String contractID,Date curTradingDay) {
		this.detailDataListener = detailDataListener;
		this.contractID = contractID;
		this.curTradingDay = curTradingDay;
	}
	
	/**
	 * 另建一个Detail，就是为了产生一条新线程读取数据后，关闭自己，并将countdown发送到countdownlatch，
	 * 所引起的等待线程的唤醒
	 * @param detailDataListener
	 * @param contractID
	 * @param curTradingDay
	 * @param threadSignal
	 */
	public DetailDataReceiver(IDetailDataListener detailDataListener,String contractID,Date curTradingDay,CountDownLatch threadSignal) {
		this(detailDataListener, contractID, curTradingDay);
		this.threadSignal = threadSignal;
	}

	private String getCurTradingDay() {
		// Formats the day as eight digits, year then month then day, and this text becomes both a
		// path directory and the file-name prefix; a new formatter is made on each call.
		String curTradingDayStr = new SimpleDateFormat("yyyyMMdd").format(curTradingDay);
		return curTradingDayStr;
	}
	
	private void notifyDataListeners(Vector<Quote> quoteData) {
		this.detailDataListener.onDetail(quoteData);
	}

	@Override
	public void run() {
		String curTradingDay = getCurTradingDay();
		HttpWorker httpWorker = null;
		try {
			Log.d("DetailDataReceiver", "开始读detail信息");
			
			Log.d("DetailDataReceiver",curTradingDay);
			System.out.println("下载分时文件=====" + "/00000001/" + contractID + "/detail/" + curTradingDay+ "_" + contractID + "_detail");
			httpWorker = new HttpWorker();
			// For contract C1 the requested path is /00000001/C1/detail/<yyyyMMdd>_C1_detail,
			// which HttpWorker appends to its base URL. A status of 404 or higher throws, so
			// parsing and notification are skipped.
			httpWorker.openConn("/00000001/" + contractID + "/detail/" + curTradingDay+ "_" + contractID + "_detail");
			Vector<Quote> quoteData = QuoteHelper.parseQuoteFile(httpWorker.in);

			// 通知监听者们
			notifyDataListeners(quoteData);
			Log.d("DetailDataReceiver", "已读取Quote信息，并通知监听者");
		} catch (Exception e) {
			// Any failure, including a parse error or an exception thrown by the listener, is only
			// printed, and the listener then gets no onDetail call.
			e.printStackTrace();
		} finally {
			if(null != threadSignal){
				threadSignal.countDown();
			}
		}

	}

}
