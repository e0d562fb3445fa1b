/*
 * Loads one contract's history by starting a candlestick thread and an intraday detail thread that
 * share one two-count latch, then blocks until both count down before telling the listener the
 * history is ready. Contract, trading day, candle type and cycle must be set through the setters
 * before run, since run passes them to the child receivers when it builds them.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

/**
 * 历史数据工作线程。用来启动分时数据和蜡烛线数据两个线程，等待子线程请求结束后将countdown信号发出，
 * 最后通知listener，历史记录已经获取完毕
 */
public class HistoryDataReceiver implements Runnable {

	/**
	 * 要读取的蜡烛线类型 如day/week/month...
	 */
	private String kLineType = null;

	/**
	 * 要读取的日交易线的合约代码
	 */
	private String contractID = null;

	/**
	 * 当前交易日，主要是为了分时线读取用
	 */
	private Date curTradingDay = null;

	/**
	 * 蜡烛线周期
	 */
	private int kLineCycle = 0;
	
	/**
	 * 历史数据的监听器，他可能是KLine的也可以是Detail/DetailSegment的监听器。首先通知他历史数据开始初始化，
	 * 然后通过两个子线程数据获取完毕后的信号量满足后，通知他历史数据准备完毕
	 */
	private IHistoryDataListener historyDataListener = null;

	/**
	 * The count of 2 matches the two child threads started in run. A latch cannot be reset, so
	 * each instance serves one run.
	 */
	CountDownLatch threadSignal = new CountDownLatch(2);

	/**
	 * 蜡烛线数据的监听器
	 */
	private IKLineDataListener kLinedataListener = null;
	/**
	 * 分时数据的监听器
	 */
	private IDetailDataListener detailDataListener = null;
	
	public HistoryDataReceiver(IHistoryDataListener historyDataListener) {
		// The single listener is cast to both child listener types, so it must implement
		// IKLineDataListener and IDetailDataListener, or construction throws ClassCastException.
		this.kLinedataListener = (IKLineDataListener) historyDataListener;
		this.detailDataListener = (IDetailDataListener) historyDataListener;
		this.historyDataListener = historyDataListener;
	}

	public String getContractID() {
		return contractID;
	}

	public Date getCurTradingDay() {
		return curTradingDay;
	}

	public int getKLineCycle() {
		return kLineCycle;
	}

	public String getKLineType() {
		return kLineType;
	}

	@Override
	public void run() {
		// 通知监听者历史数据准备工作开始
		historyDataListener.onHistoryStart();
		
		// 取历史蜡烛线
		new Thread(new KLineDataReceiver(kLinedataListener,contractID,kLineType,kLineCycle,threadSignal)).start();

		// 取当前交易日的分时线
		new Thread(new DetailDataReceiver(detailDataListener,contractID,curTradingDay,threadSignal)).start();
		
		// onHistoryReady runs on this worker thread after both children have signalled. If the
		// wait is interrupted, it is never called.
		try {
			// 等待所有子线程请求完毕
			threadSignal.await();
			
			// 通知监听者历史数据准备完毕，可以呈现给用户了
			historyDataListener.onHistoryReady();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setContractID(String contractID) {
		this.contractID = contractID;
	}

	public void setCurTradingDay(Date curTradingDay) {
		this.curTradingDay = curTradingDay;
	}

	public void setKLineCycle(int kLineCycle) {
		this.kLineCycle = kLineCycle;
	}

	public void setKLineType(String kLineType) {
		this.kLineType = kLineType;
	}
}
