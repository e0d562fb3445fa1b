/*
 * Connects the app's real-time quote stream to trade screens for one observed contract. The
 * constructor takes the quote list from the application's price board and registers this object
 * for real-time data. resetObservedContract picks the matching Quote as myQuote and pushes it to
 * listeners. onMessage forwards only incoming quotes with myQuote's contract ID, converted to the
 * trade-model Quote, to every registered ITradeQuoteListener. trigger re-sends the current quote,
 * and refresh returns it. Adding, removing and notifying listeners all synchronize on one lock
 * object.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.content.Context;
import android.util.Log;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.quotes.agent.IRealTimeDataListener;
import com.cyveno.android.ssefc2.quotes.model.ContractInfoHelper;
import com.cyveno.android.ssefc2.quotes.model.Message;
import com.cyveno.android.ssefc2.quotes.model.Quote;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * <ul>
 * <strong>行情数据拼装器</strong> 客户端缓存并不保存行情数据，在有行情更新或者交易界面刷新时，会触发合约信息更新与价格更新
 * <li>继承RealTimeDataListener接口，系统实时行情数据使用该回调传递</li>
 * </ul>
 */
public class QuoteFeeder implements IRealTimeDataListener {
	public Quote myQuote = null;
	List<Quote> quoteList = new ArrayList<Quote>();
	Vector<ITradeQuoteListener> quoteListeners = new Vector<ITradeQuoteListener>();
	/**
	 * A zero-length array used only as the monitor that guards quoteListeners.
	 */
	byte[] quoteListenerLock = new byte[0];
	/**
	 * Set only by the two-argument constructor, so it points to the most recently constructed
	 * observing feeder.
	 */
	static QuoteFeeder currentInstance = null;
	static boolean flag = false;
	String tag = "QuoteFeeder";

	public QuoteFeeder(Context context) {
		FQApp app = (FQApp) context.getApplicationContext();
		quoteList = app.getPriceBoard().getQuoteList();
		app.addRealTimeDataListener(this);
	}

	// 指定合同构造QuoteFeeder
	// 观察并生效指定合同的行情
	public QuoteFeeder(Context context, String contractId) {
		// Must run first so that quoteList is filled from the price board before
		// resetObservedContract searches it.
		this(context);
		currentInstance = this;
		resetObservedContract(contractId);
	}

	private com.cyveno.android.ssefc2.trade.mode.Quote convertQuoteToTradeQuote(
			Quote data) {
		// A new object is returned even when data is null, so listeners get an empty quote with
		// default fields rather than null.
		com.cyveno.android.ssefc2.trade.mode.Quote quote = new com.cyveno.android.ssefc2.trade.mode.Quote();
		if (data != null) {
			ContractInfoHelper.getMoneyUnit(data.getContractID());// 返回币种
			quote.setContractID(data.getContractID());
			quote.setSellPrice1(data.getSellPrice1());
			quote.setSellVolume1(data.getSellVolume1());
			quote.setBuyPrice1(data.getBuyPrice1());
			quote.setBuyVolume1(data.getBuyVolume1());
			quote.setNewPrice(data.getNewPrice());
			quote.setCurVolume(data.getCurVolume());
			quote.setLastClosePrice(data.getLastClosePrice());
			quote.setSubsVolume(data.getSubsVolume());
			quote.setQuotationType(data.getQuotationType());
			quote.setTotalVolume(data.getTotalVolume());
			quote.setDateTime(data.getDateTime());
			quote.setQuotationSeq(data.getQuotationSeq());
		}
		return quote;
	}

	/**
	 * 通知所有已经注册的监听器
	 * 
	 * @param quote
	 *            ：行情数据
	 * @param tag
	 *            :调用的方法名称，标记回调区分。
	 */
	private void notifyQuoteListener(com.cyveno.android.ssefc2.trade.mode.Quote quote, String tag) {
		// Listeners run while the lock is held. A listener must not add or remove listeners from
		// inside onQoute, because the Vector is being iterated.
		synchronized (quoteListenerLock) {
			for (ITradeQuoteListener listner : quoteListeners) {
				listner.onQoute(quote, tag);
				Log.e(this.tag, "收到行情" + "seq:" + quote.getQuotationSeq() + " type:"
						+ (int) quote.getQuotationType() + " newPrice:"
						+ quote.getNewPrice() + " sell1:"
						+ quote.getSellPrice1() + " buy1:"
						+ quote.getBuyPrice1());
			}
		}
	}

	public void addQuoteListener(ITradeQuoteListener listener) {
		synchronized (quoteListenerLock) {
			// Duplicate registrations are ignored, so each listener is notified at most once per
			// quote.
			if (!quoteListeners.contains(listener)) {
				quoteListeners.add(listener);
			}
		}
	}

	public void onChangeContract(String contractId) {

	}

	@Override
	public void onMessage(Message msg) {
		// Messages are dropped when there are no listeners or no observed contract yet. myQuote
		// stays null until resetObservedContract runs, as it does after the one-argument
		// constructor.
		if (quoteListeners != null && quoteListeners.size() != 0
				&& myQuote != null) {
			if (msg instanceof Quote) {
				Quote quote = (Quote) msg;
				Log.e(tag, "当前quote：" + myQuote);
				Log.e(tag, "更新quote：" + quote.toString());
				// For example, while observing contract A, a quote for contract B is ignored and
				// only quotes for A reach listeners.
				if (quote.getContractID().equals(myQuote.getContractID())) {
					notifyQuoteListener(convertQuoteToTradeQuote(quote),
							"onMessage");
				}
			}
		}
	}

	/**
	 * 刷新当前合同行情
	 */
	public com.cyveno.android.ssefc2.trade.mode.Quote refresh() {
		return convertQuoteToTradeQuote(myQuote);
	}

	public void removeQuoteListener(ITradeQuoteListener listener) {
		synchronized (quoteListenerLock) {
			// 监听器只注册一次，直接移除即可，避免遍历中修改集合
			quoteListeners.remove(listener);
		}
	}

	// 使用用户传递的合同，转而显示该合同的数据
	public void resetObservedContract(String contractId) {
		System.out.println("!!!!!!!!!!!!!!!!!!!!!!!" + contractId);
		// Cleared first so that a contract missing from the list cannot keep the previously
		// observed quote.
		myQuote = null;
		for (int i = 0; i < quoteList.size(); i++) {
			System.out.println("&&&&&&&&&&&&&&&&&&"
					+ quoteList.get(i).getContractID());
			// The first quote with an equal contract ID wins, and the loop stops there.
			if (quoteList.get(i).getContractID().equals(contractId)) {
				myQuote = quoteList.get(i);
				break;
			}
		}
		if (myQuote == null)
			Log.e(tag, "循环出的为空");
		else
			Log.e(tag, "循环出的的contractId" + myQuote.getContractID());
		// When no quote is found, a placeholder carries the contract ID and quotation type 1 with
		// default prices, so listeners still receive a quote for that contract.
		if (myQuote == null) {
			myQuote = new Quote();
			myQuote.setContractID(contractId);
			myQuote.setQuotationType((byte) 1);
			Log.d("FQ", "未在行情系统中找到对应合同" + contractId);
		}
		Log.e(tag, "当前的contractId" + myQuote.getContractID());
		// Listeners are updated at once with the tag "trigger".
		trigger();
	}

	// 用于用户主动触发观察合同的行情回调，以更新用户端的界面
	public void trigger() {
		// If no contract has been observed yet, myQuote is null and listeners receive an empty
		// quote.
		notifyQuoteListener(convertQuoteToTradeQuote(myQuote), "trigger");
	}

	public void onRealTimeDataError(String errorDescription) {
	}

}
