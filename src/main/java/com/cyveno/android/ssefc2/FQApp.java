/*
 * Holds the app-wide quote state and relays it to the UI: it receives the quote agent's callbacks
 * for real-time quotes, server time, base files, K-lines and details, stores the contracts, price
 * board, market, spot and goods lists, and tracks one current trade entity. Startup runs init,
 * whose agent handshakes on a background thread; the callbacks then fill the fields, and
 * onBlockInit picks the first usable contract as the current trade entity. onMessage merges each
 * quote for that contract into its order book, detail list and minute line, then passes the
 * message on to the real-time listeners. Switching contract notifies listeners and starts a
 * HistoryDataReceiver thread that is handed this object as its listener. The contracts, price
 * board and market must be loaded before a block init or a contract switch reads them.
 */
package com.cyveno.android.ssefc2;

import android.app.ActivityGroup;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.WindowManager;

import com.cyveno.android.ssefc2.quotes.agent.CurrentQuoteListener;
import com.cyveno.android.ssefc2.quotes.agent.CurrentTradeEntityListener;
import com.cyveno.android.ssefc2.quotes.agent.ForquotesAgent;
import com.cyveno.android.ssefc2.quotes.agent.HistoryDataReceiver;
import com.cyveno.android.ssefc2.quotes.agent.IBaseFileListener;
import com.cyveno.android.ssefc2.quotes.agent.IDetailDataListener;
import com.cyveno.android.ssefc2.quotes.agent.IFavriteDataListener;
import com.cyveno.android.ssefc2.quotes.agent.IHistoryDataListener;
import com.cyveno.android.ssefc2.quotes.agent.IKLineCycleListener;
import com.cyveno.android.ssefc2.quotes.agent.IKLineDataListener;
import com.cyveno.android.ssefc2.quotes.agent.ILoginListener;
import com.cyveno.android.ssefc2.quotes.agent.IRealTimeDataListener;
import com.cyveno.android.ssefc2.quotes.agent.IServerTimeListener;
import com.cyveno.android.ssefc2.quotes.agent.KLineChangeListener;
import com.cyveno.android.ssefc2.quotes.model.BrandAndLevel;
import com.cyveno.android.ssefc2.quotes.model.Bulletin;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.ContractBlock;
import com.cyveno.android.ssefc2.quotes.model.Goods;
import com.cyveno.android.ssefc2.quotes.model.KLine;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Message;
import com.cyveno.android.ssefc2.quotes.model.MessageHeader;
import com.cyveno.android.ssefc2.quotes.model.PriceBoard;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.QuoteHelper;
import com.cyveno.android.ssefc2.quotes.model.QuoteMin;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.quotes.model.SpotContract;
import com.cyveno.android.ssefc2.quotes.model.TradeEntity;
import com.cyveno.android.ssefc2.quotes.model.UpdataInfo;
import com.cyveno.android.ssefc2.trade.mode.TradePreference;
import com.cyveno.android.ssefc2.trade.ui.TradeActivity;
import com.cyveno.android.ssefc2.utils.PortListModel;
import com.cyveno.android.ssefc2.utils.UIHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 应用全局对象，保存行情相关的数据并分发给各监听者
 */
public class FQApp extends Application implements IRealTimeDataListener, IServerTimeListener, IBaseFileListener,
		IKLineDataListener, IDetailDataListener {

	
	public boolean falg = true;
	/**
	 * Latest value from onTimeUpdated; it is stamped onto the current trade entity each time a
	 * quote arrives.
	 */
	private int serverTime;
	private ActivityGroup activityGroup;

	private String localVersionInfo;// 本地版本信息
	private UpdataInfo updataInfo;// 更新信息

	public final static String TRADE_MODE_FUTURE = "F";
	public final static String TRADE_MODE_SPOT = "S";

	public static int flag = 0;

	public static TradeActivity tradeActivity = null;
	

	public static FQApp instance; // 全局static变量
	/**
	 * Channel ID registered once in onCreate; notifications posted to this channel must use
	 * exactly this string.
	 */
	public static final String NOTICE_CHANNEL = "notice";

	/**
	 * Screen size in pixels, read from the default display; it is set only in onCreate.
	 */
	public int width;
	public int height;

	/**
	 * Built by init or init2, which register this object as its real-time, history and server-time
	 * listener.
	 */
	private ForquotesAgent forquotesAgent = null; // 获取行情的Agent

	/**
	 * Searched by contract ID in findContract, changeContractInCurrentTradeEntity and both
	 * onBlockInit variants, so onContract must have set it before any of those run.
	 */
	private Vector<Contract> contracts; // 本地的合约列表
	public ContractBlock contractBlock; // 从服务器获取的合约板块
	public List<Bulletin> bulletinList; // 公告信息列表
	private List<PortListModel> portList; // 服务器列表

	/**
	 * Its current trading day is handed to every HistoryDataReceiver, so it must be set before any
	 * contract switch.
	 */
	private Market market; // 交易市场信息
	/**
	 * onDetail, onKLine, addDetailMin and reloadCurrentTradeEntity dereference this without a
	 * check, so it must be non-null when they run.
	 */
	private TradeEntity currentTradeEntity = null; // 当前的交易实例
	/**
	 * Set only by the first onPriceBoard call; later boards from the agent are ignored.
	 */
	private PriceBoard priceBoard; // 从服务器获取的PriceBoard信息
	ArrayList<BrandAndLevel> brandAndLevelList = new ArrayList<BrandAndLevel>();
	private ArrayList<Region> regionList;// 服务端返回的现货大区集合
	private ArrayList<SpotContract> spotContractList;// 服务端返回的现货合约集合
	private ArrayList<Goods> goodsList;// 服务端返回的商品分类数据
	private ArrayList<ContractBlock> contractBlockList;

	// 数据变化的通知方案
	Vector<IRealTimeDataListener> realTimeDataListeners = new Vector<IRealTimeDataListener>();
	Vector<CurrentTradeEntityListener> currentTradeEntityListeners = new Vector<CurrentTradeEntityListener>(); // 用于通知界面更新与TradeEntity相关的显示
	Vector<CurrentQuoteListener> currentQuoteListeners = new Vector<CurrentQuoteListener>();
	
	/**
	 * A single listener, not a list: onHistoryStart and onHistoryReady call it directly, so it
	 * must be set before any history load.
	 */
	IHistoryDataListener historyDataListener = null; // 用于通知获取历史数据的开始与完成
	Vector<IKLineCycleListener> kLineCycleListeners = new Vector<IKLineCycleListener>(); // 用于通知K线周期的变化
	public Vector<KLineChangeListener> KLineChangeListeners = new Vector<KLineChangeListener>(); // 用于通知K线类型的变化

	/**
	 * addIFavriteDataListener skips duplicates, so each listener gets changeFavriteList once.
	 */
	Vector<IFavriteDataListener> IFavriteDataListeners = new Vector<IFavriteDataListener>();

	/** 版本更新 **/
	public static UpdataInfo getUpdataInfo(InputStream is) throws Exception {
		// Parses key=value lines as UTF-8: a line starting with release, force or download_url
		// keeps the trimmed text after its first '='. For example, "force = 1" stores "1".
		// Matching is by prefix, and a later matching line overwrites an earlier one. A line with
		// no '=' keeps the whole trimmed line, because indexOf gives -1 and the substring starts
		// at 0. The stream is not closed here.
		InputStreamReader isr = new InputStreamReader(is, "utf-8");
		BufferedReader br = new BufferedReader(isr);
		UpdataInfo info = new UpdataInfo();
		String line = br.readLine();

		while (line != null) {
			if (line.startsWith("release")) {
				info.setRelease(line.substring(line.indexOf("=") + 1).trim());
			} else if (line.startsWith("force")) {
				info.setForce(line.substring(line.indexOf("=") + 1).trim());
			} else if (line.startsWith("download_url")) {
				info.setDownload_url(line.substring(line.indexOf("=") + 1)
						.trim());
			}
			line = br.readLine();
		}

		return info;
	}

	/** 向用户界面返回行情信息的错误 */
	private void notifyRealTimeDataError(String error) {
		for (IRealTimeDataListener listener : this.realTimeDataListeners) {
			listener.onRealTimeDataError(error);
		}
	}

	/** 更改合约的行情 */
	private void refreshCurrentTradeEntity(String contractID) {
		// Loads history for one contract on a new thread, with K-line cycle 1 and type kd. It
		// reads market, which must be set. Every call starts another thread.
		HistoryDataReceiver hdr = new HistoryDataReceiver(this);
		hdr.setContractID(contractID); //设置合约ID
		hdr.setKLineCycle(1);   //设置K线周期
		hdr.setKLineType("kd");
		hdr.setCurTradingDay(this.market.getCurTradingDay());  //设置当前的交易日期
		Thread threadHdr = new Thread(hdr);
		threadHdr.start();
	}

	public void addCurrentTradeEntityListener(
			CurrentTradeEntityListener currentTradeEntityListener) {
		// No duplicate check, unlike addRealTimeDataListener; a listener added twice is notified
		// twice.
		this.currentTradeEntityListeners.add(currentTradeEntityListener);
	}

	/**
	 * 构建分时线数据
	 */
	public void addDetailMin(Quote detailUpdatedNotifiaction) {
		// Buckets quotes by minute using an "H:M" key without zero padding, so 9:05 becomes "9:5".
		// Only the hour and minute are compared; the date is ignored.
		String quoteTime = ""
				+ detailUpdatedNotifiaction.getDateTime().getHours() + ":"
				+ detailUpdatedNotifiaction.getDateTime().getMinutes();
		boolean isTimeMatch = false;
		for (int i = 0; i < currentTradeEntity.getQuoteMinList().size(); i++) {
			QuoteMin detailMin = currentTradeEntity.getQuoteMinList().get(i);
			String mintTime = ""
					+ detailMin.getDateTime().getHours()
					+ ":"
					+ detailMin.getDateTime()
							.getMinutes();
			if (quoteTime.equals(mintTime)) {
				// Computed before the sequence check: the minute's volume so far plus this quote's
				// volume, for example 120 + 30 = 150.
				long newCurMintVolume = detailMin.getCurMinVolume()
						+ detailUpdatedNotifiaction.getCurVolume();
				// Only a quote with a higher sequence number than the one already merged changes
				// this minute. The high widens upward, the low widens downward, and the price,
				// average, volumes and time take the newer values.
				if (detailUpdatedNotifiaction.getQuotationSeq() > detailMin
						.getQuotationSeq()) {
					detailMin.setQuotationSeq(detailUpdatedNotifiaction
							.getQuotationSeq());
					if (detailMin.getHighPrice() < detailUpdatedNotifiaction
							.getHighPrice()) {
						detailMin.setHighPrice(detailUpdatedNotifiaction
								.getHighPrice());
					}
					if (detailMin.getLowPrice() > detailUpdatedNotifiaction
							.getLowPrice()) {
						detailMin.setLowPrice(detailUpdatedNotifiaction
								.getLowPrice());
					}
					detailMin.setDateTime(detailUpdatedNotifiaction
							.getDateTime());
					detailMin.setNewPrice(detailUpdatedNotifiaction
							.getNewPrice());
					detailMin.setAvgPrice(detailUpdatedNotifiaction
							.getAveragePrice());
					detailMin.setCurMinVolume(newCurMintVolume);
					detailMin.setSubsVolume(detailUpdatedNotifiaction
							.getSubsVolume());
					detailMin.setLastClosePrice(detailUpdatedNotifiaction.getLastClosePrice());
					// Writes back the same object it read, so the list's slot is unchanged in
					// identity.
					currentTradeEntity.getQuoteMinList().set(i, detailMin);
					isTimeMatch = true;
				}
			}
		}

		// When no existing minute was updated, a new minute point is started from this quote's
		// values alone.
		if (!isTimeMatch) {
			QuoteMin detailMin = new QuoteMin();
			detailMin.setQuotationSeq(detailUpdatedNotifiaction
					.getQuotationSeq());
			detailMin.setHighPrice(detailUpdatedNotifiaction.getHighPrice());
			detailMin.setLowPrice(detailUpdatedNotifiaction.getLowPrice());
			detailMin.setDateTime(detailUpdatedNotifiaction.getDateTime());
			detailMin.setNewPrice(detailUpdatedNotifiaction.getNewPrice());
			detailMin.setAvgPrice(detailUpdatedNotifiaction.getAveragePrice());
			detailMin.setCurMinVolume(detailUpdatedNotifiaction.getCurVolume());
			detailMin.setSubsVolume(detailUpdatedNotifiaction.getSubsVolume());
			detailMin.setLastClosePrice(detailUpdatedNotifiaction.getLastClosePrice());
			currentTradeEntity.getQuoteMinList().add(detailMin);
		}
	}

	public void addIFavriteDataListener(IFavriteDataListener listener) {
		// Registration ignores duplicates.
		if (!IFavriteDataListeners.contains(listener)) {
			IFavriteDataListeners.add(listener);
		}
	}

	public void addKLineChangeListener(
			KLineChangeListener kLineChangeListener) {
		this.KLineChangeListeners.add(kLineChangeListener);
	}

	public void addKLineCycleListener(IKLineCycleListener listener) {
		this.kLineCycleListeners.add(listener);
	}

	/** 添加获取数据改变的监听 **/
	public void addRealTimeDataListener(IRealTimeDataListener listener) {
		// Duplicate-safe, so a screen that registers again on each resume still gets one callback
		// per event.
		if (!this.realTimeDataListeners.contains(listener)) {
			this.realTimeDataListeners.add(listener);
		}
	}

	
	/**
	 * 根据新的合约ID更换当前交易实例的合约
	 */
	public void changeContractInCurrentTradeEntity(String newContractID) {
		// Linear search by ID; an unknown ID does nothing. On a match the order is: swap the
		// contract, call onChangeContract on the listeners, send a header-only message with
		// command ID 20481 through onMessage, then start the history reload, so listeners already
		// see the new contract when history data arrives.
		for (int i = 0; i < this.contracts.size(); i++) {
			if (this.contracts.get(i).getContractID().equals(newContractID)) {
				currentTradeEntity.changeContract(this.contracts.get(i));// 新的合约的基本信息

				notifyTradeChangeData(newContractID);
				// 通知界面当前交易实例已切换
				Message message = new Message();
				MessageHeader header = new MessageHeader();
				header.setCommandID(20481);
				message.setMessageHeader(header);
				notifyRealTimeData(message);
				this.refreshCurrentTradeEntity(newContractID);
				break;
			}
		}
	}
	
	public void changeCurrentTradeEntity(String contractId) {
		// Does nothing when the ID is already current. To force a reload of the same contract, use
		// reloadCurrentTradeEntity.
		if (!this.currentTradeEntity.getContract().getContractID()
				.equals(contractId)) {
			this.changeContractInCurrentTradeEntity(contractId);
		}
	}
	
	/** 切换当前交易实体信息至所属列表的下一个记录 */
	public String changeCurrentTradeEntityToNext() {
		// Returns "" when there is no current entity or contract. Otherwise it returns the current
		// ID, or the new one if a switch happened.
		String targetContractId = "";

		if (currentTradeEntity != null && currentTradeEntity.getContract() != null) {
			targetContractId = currentTradeEntity.getContract().getContractID();
			List<Quote> quoteList = null;
			// The price board's valid list type picks the list: 0 for all quotes, 1 for index
			// quotes, 2 for continuous quotes and 3 for the ZiXuan list. Any other value leaves
			// the list null, so there is no switch.
			if (getPriceBoard().getCurrentValidListType() == 0) {
				quoteList = getPriceBoard().getValidQuoteList();
			} else if (getPriceBoard().getCurrentValidListType() == 1) {
				quoteList = getPriceBoard().getValidIndexQuoteList();
			} else if (getPriceBoard().getCurrentValidListType() == 2) {
				quoteList = getPriceBoard().getValidContinueQuoteList();
			} else if (getPriceBoard().getCurrentValidListType() == 3) {
				quoteList = getPriceBoard().getValidZiXuanQuoteList();
			}
			if (quoteList != null && quoteList.size() != 0) {
				int pos = 0;
				// If the current contract is not in the list, pos ends equal to the list size.
				for (; pos < quoteList.size(); pos++) {
					if (quoteList.get(pos).getContractID().equals(targetContractId)) {
						break;
					}
				}
				// Wraps forward. With 4 quotes, pos 3 moves to index 0 and pos 1 moves to index 2.
				// A contract that was not found (pos 4) also moves to index 0.
				if (pos >= quoteList.size() - 1) {
					targetContractId = quoteList.get(0).getContractID();
					changeCurrentTradeEntity(targetContractId);

				} else {
					targetContractId = quoteList.get(pos + 1).getContractID();
					changeCurrentTradeEntity(targetContractId);

				}
			}
		}
		
		return targetContractId;
	}

	/**
	 * 切换当前交易实例至上一个元素。
	 * 
	 * @return 切换后的合约ID
	 */
	public String changeCurrentTradeEntityToPrevious() {
		String targetContractId = "";

		if (currentTradeEntity != null && currentTradeEntity.getContract() != null) {
			targetContractId = currentTradeEntity.getContract().getContractID();
			List<Quote> quoteList = null;
			if (getPriceBoard().getCurrentValidListType() == 0) {
				quoteList = getPriceBoard().getValidQuoteList();

			} else if (getPriceBoard().getCurrentValidListType() == 1) {
				quoteList = getPriceBoard().getValidIndexQuoteList();

			} else if (getPriceBoard().getCurrentValidListType() == 2) {
				quoteList = getPriceBoard().getValidContinueQuoteList();

			} else if (getPriceBoard().getCurrentValidListType() == 3) {
				quoteList = getPriceBoard().getValidZiXuanQuoteList();

			}
			if (quoteList != null && quoteList.size() != 0) {
				int pos = 0;
				for (; pos < quoteList.size(); pos++) {
					if (quoteList.get(pos).getContractID().equals(targetContractId)) {
						break;
					}
				}
				// Wraps backward. With 4 quotes, pos 0 moves to index 3 and pos 2 moves to index
				// 1. A contract that was not found (pos 4) moves to pos 3, the last element.
				if (pos == 0) {
					targetContractId = quoteList.get(quoteList.size() - 1).getContractID();
					changeCurrentTradeEntity(targetContractId);

				} else {
					targetContractId = quoteList.get(pos - 1).getContractID();
					changeCurrentTradeEntity(targetContractId);

				}
			}
		}
		return targetContractId;
	}

	// 自选变化
	public void changeFavriteList() {
		for (IFavriteDataListener listener : this.IFavriteDataListeners) {
			listener.onFavriteListChange();
		}
	}

	public void changeKLine(String contractID, int cycleIndex,
			String kLineType) {
		for (KLineChangeListener listener : KLineChangeListeners) {
			listener.onKLineTypeChange(contractID, cycleIndex, kLineType);
		}
	}

	public void changeKLineIndicator(int cycleIndex) {
		for (IKLineCycleListener listener : this.kLineCycleListeners) {
			listener.onCycleChanged(cycleIndex);
		}
	}

	/** 判断一个合约是否在现货合约列表里 */
	public boolean existInSpotContractList(String contractID) {
		// Reads the field directly, so the spot list must already be set; unlike
		// getSpotContractList, this does not create an empty list.
		for (SpotContract spotContract : spotContractList) {
			if (spotContract.getContractId().equals(contractID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first contract with an equal ID, or null when there is none.
	 */
	public Contract findContract(String contractId) {
		for (int i = 0; i < contracts.size(); i++) {
			if (contracts.get(i).getContractID().equals(contractId)) {
				return contracts.get(i);
			}
		}
		return null;
	}

	public ActivityGroup getActivityGroup() {
		return activityGroup;
	}

	public ArrayList<BrandAndLevel> getBrandAndLevelList() {
		return brandAndLevelList;
	}

	public List<Bulletin> getBulletinList() {
		return bulletinList;
	}

	public ContractBlock getContractBlock() {
		return contractBlock;
	}

	public ArrayList<ContractBlock> getContractBlockList() {
		return contractBlockList;
	}

	public Vector<Contract> getContracts() {
		return contracts;
	}

	public TradeEntity getCurrentTradeEntity() {
		return this.currentTradeEntity;
	}

	/**
	 * 版本更新,下载最新版本的apk
	 * 
	 * @throws Exception
	 */
	public File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Downloads the file into updata.apk at the root of external storage, replacing any
			// earlier file. It returns null when storage is not mounted. Only the connect timeout
			// (10 s) is set.
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			// 获取到文件的大小
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(),
					"updata.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			// Copies in 1 KB reads, and the progress is the running byte total. After three full
			// reads it shows 3072.
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// 获取当前下载量
				pd.setProgress(total);
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}
	}

	public ForquotesAgent getForquotesAgent() {
		return this.forquotesAgent;
	}

	public ArrayList<Goods> getGoodsList() {
		return goodsList;
	}

	public IHistoryDataListener getHistoryDataListener() {
		return historyDataListener;
	}

	public String getLocalVersionInfo() {
		return localVersionInfo;
	}

	public Market getMarket() {
		return this.market;
	}

	public List<PortListModel> getPortList() {
		return portList;
	}

	public PriceBoard getPriceBoard() {
		return this.priceBoard;
	}

	public ArrayList<Region> getRegionList() {
		return regionList;
	}

	public int getServerTime() {
		return serverTime;
	}

	public ArrayList<SpotContract> getSpotContractList() {
		// Creates an empty list on first access so callers can iterate without a null check.
		if (spotContractList == null) {
			spotContractList = new ArrayList<SpotContract>();
		}
		return spotContractList;
	}

	public UpdataInfo getUpdataInfo() {
		return updataInfo;
	}

	/***
	 * 初始化行情
	 * @param listener
	 * @throws Exception
	 */
	public void init(ILoginListener listener) throws Exception {
		// Builds the agent only once; later calls change nothing, so a later call's login listener
		// is not registered. The handshake runs on its own thread. Its exceptions are only
		// printed, while synchronous failures such as TradePreference.init are rethrown.
		try {
			TradePreference.init(this);
			if (this.forquotesAgent == null) {
				this.forquotesAgent = new ForquotesAgent();
				this.forquotesAgent.addRealTimeDataListener(this);
				this.forquotesAgent.addHistoryDataListener(this);
				this.forquotesAgent.addServerTimeListener(this);
				this.forquotesAgent.addLoginListener(listener);
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							forquotesAgent.handshake();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Unlike init, this always builds a new agent and starts a new handshake, replacing the stored
	 * agent and registering this call's login listener.
	 */
	public void init2(ILoginListener listener) throws Exception {
		try {
			TradePreference.init(this);
			this.forquotesAgent = new ForquotesAgent();
			this.forquotesAgent.addRealTimeDataListener(this);
			this.forquotesAgent.addHistoryDataListener(this);
			this.forquotesAgent.addServerTimeListener(this);
			this.forquotesAgent.addLoginListener(listener);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						forquotesAgent.handshake();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/** 安装下载的apk */
	public void installApk(File file, Context context) {
		// Asks the system to open the file as an Android package archive through a file Uri, which
		// starts the package installer flow.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** 向用户界面发送行情相关的数据 */
	public void notifyRealTimeData(Message message) {
		// Calls every listener in turn on the caller's thread, so a slow listener delays the rest.
		for (IRealTimeDataListener listener : realTimeDataListeners) {
			listener.onMessage(message);
		}
	}

	/** 通知用户界面合约已切换 */
	public void notifyTradeChangeData(String contractId) {

		for (IRealTimeDataListener listener : realTimeDataListeners) {
			listener.onChangeContract(contractId);
		}
	}

	@Override
	public void onBlockInit(ContractBlock contractBlock) {
		// Keeps the block. An empty or null ID list clears the current trade entity.
		this.contractBlock = contractBlock;

		List<String> list = contractBlock.getIdList();

		// 检查是否可以更新当前的交易实例，需要在价格表中找到对应的合约信息
		String newCurrentContractID = null;
		List<String> priceBoardHasList = new Vector<String>();
		if (list == null || list.size() == 0) {
			this.currentTradeEntity = null;
			return;
		}

		// Needs priceBoard to be set. It keeps block IDs, in block order, that also appear in the
		// price board. For example, block [A,B,C] with board quotes B and C gives [B,C], so B
		// becomes current.
		Vector<Quote> quoteVector = this.priceBoard.getQuoteList();
		for (String contractId : list) {
			for (Quote quote : quoteVector) {
				if (quote.getContractID().equals(contractId)) {
					priceBoardHasList.add(contractId);
				}
			}
		}
		// 价格表中有可用的合约时，取第一个作为当前交易实例
		if (priceBoardHasList.size() != 0) {

			newCurrentContractID = priceBoardHasList.get(0);
			Contract newContract = null;
			for (Contract contract : contracts) {
				if (contract.getContractID().equals(newCurrentContractID)) {
					newContract = contract;
					break;
				}
			}

			// If that ID has no matching contract, the previous current trade entity is kept.
			if (newContract != null) {
				this.currentTradeEntity = new TradeEntity(newContract);
			}
		}
	}

	/**** 现货：以板块的第一个合约初始化当前交易实例 */
	public void onBlockInit_new(ContractBlock contractBlock) {
		// For spot, the first ID in the block wins, with no price-board check. An empty block, or
		// an ID with no match, falls back to the first contract, so contracts must be non-empty.
		this.contractBlock = contractBlock;
		List<String> list = contractBlock.getIdList();
		String newCurrentContractID = null;
		if (list == null || list.size() == 0) {
			this.currentTradeEntity = new TradeEntity(contracts.get(0));
			return;
		}
		//获取第一个合约的ID
		newCurrentContractID = list.get(0);
		
		Iterator<Contract> it = contracts.iterator();
		while (it.hasNext()) {
			Contract contract = it.next();
			if (contract.getContractID().equals(newCurrentContractID)) {
				this.currentTradeEntity = new TradeEntity(contract);
				break;
			}
		}
		//如果合约交易实例还是空，则取合约中的第一个合约的信息
		if (null == this.currentTradeEntity) {
			this.currentTradeEntity = new TradeEntity(contracts.get(0));
		}

	}

	// 保存获取到的品牌与等级列表
	public void onBrandAndLevelList(
			ArrayList<BrandAndLevel> brandAndLevels) {
		this.brandAndLevelList = brandAndLevels;
	}

	public void onBulletinList(List<Bulletin> bulletins) {
		this.setBulletinList(bulletins);
	}

	/**
	 * Deliberately empty: this object sends contract-change notifications but has nothing to do on
	 * receiving one.
	 */
	@Override
	public void onChangeContract(String contractId) {
	}

	public void onContract(Vector<Contract> vector) {
		setContracts(vector);
	}

	public void onContractBlockList(ArrayList<ContractBlock> contractBlocks) {
		setContractBlockList(contractBlocks);
	}

	public void onCreate() {
		super.onCreate();
		// Uses the "window" system service name to read the display size.
		WindowManager windowManager = (WindowManager) getSystemService("window");
		width = windowManager.getDefaultDisplay().getWidth();
		height = windowManager.getDefaultDisplay().getHeight();
		// Loads the server port list, then creates the notice channel that notifications use.
		portList = UIHelper.getportList(this);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(NOTICE_CHANNEL, "交易通知", NotificationManager.IMPORTANCE_DEFAULT));
	}

	/** 由明细数据合成分时线 */
	public void onDetail(Vector<Quote> quoteList) {
		// Replaces the detail list and clears the minute line, then rebuilds it by feeding each
		// detail quote, in list order, through addDetailMin.
		currentTradeEntity.setQuoteList(quoteList);
		currentTradeEntity.getQuoteMinList().removeAllElements();

		// 加载多分钟的数据
		for (int i = 0; i < quoteList.size(); i++) {
			addDetailMin(quoteList.get(i));
		}
	}

	public void onGoodsList(ArrayList<Goods> goodsList) {
		setGoodsList(goodsList);
	}

	@Override
	public void onHistoryReady() {
		// Marks the entity as up to date and hands it to each trade-entity listener. After that,
		// historyDataListener is always called, even with no entity.
		if (null != currentTradeEntity) {
			currentTradeEntity.setNeedUpdated(false);
			if (currentTradeEntityListeners != null
					&& currentTradeEntityListeners.size() > 0) {
				// 通知各监听者当前交易实例已更新
				Iterator<CurrentTradeEntityListener> it = currentTradeEntityListeners
						.iterator();
				while (it.hasNext()) {
					CurrentTradeEntityListener listener = it.next();
					listener.onCurrentTradeEntity(currentTradeEntity);
					System.out.println("通知监听者已经得到当前的合同");
				}
			}
		}
		historyDataListener.onHistoryReady();
	}

	@Override
	public void onHistoryStart() {
		// Goes straight to the single history listener, which must already be set.
		historyDataListener.onHistoryStart();
	}

	@Override
	public void onKLine(Vector<KLine> kLineList) {

		// Only a non-empty list replaces the K-line data; null or empty keeps the old data.
		if (kLineList != null && kLineList.size() > 0) {
			System.out.println("读取出来的KLINELIst的长度是：" + kLineList.size());
			currentTradeEntity.setkLineList(kLineList);
			System.out.println("realTimeDataListeners的长度是："+this.realTimeDataListeners.size());
			System.out.println("currentTradeEntityListeners的长度是："+this.currentTradeEntityListeners.size());
			
		}
		
		// Every cycle listener is called with -1, even when no K-lines were stored.
		for (int i = 0; i < this.kLineCycleListeners.size(); i++) {
			this.kLineCycleListeners.get(i).onCycleChanged(-1);
		}
	}

	/** 接收MARKET消息，获取行情市场信息 */
	public void onMarket(Market market) {
			setMarket(market);
	}
	
	/**
	 * 接收到消息的处理
	 */
	@Override
	public void onMessage(Message message) {
		// Only Quote messages are handled; other messages, and any quote that arrives while there
		// is no current entity, are not forwarded.
		if (message instanceof Quote) {
			Quote quote = (Quote) message;

			/**
			 * 当前的交易实例不为空时，对其进行更新
			 */
			if (null != currentTradeEntity) {
				// The server time is stamped for every quote, but only quotes for the current
				// contract change the order book and the lines.
				currentTradeEntity.setServerTime(this.serverTime);
				// 只处理当前合同的信息
				if (quote.getContractID().equals(
						currentTradeEntity.getContract().getContractID())) {
					// Copies the five order-book levels into arrays where index 0 is level 1 and
					// index 4 is level 5.
					int[] sellPrice = new int[5];
					int[] sellVolume = new int[5];
					int[] buyPrice = new int[5];
					int[] buyVolume = new int[5];
					sellPrice[0] = quote.getSellPrice1();
					sellPrice[1] = quote.getSellPrice2();
					sellPrice[2] = quote.getSellPrice3();
					sellPrice[3] = quote.getSellPrice4();
					sellPrice[4] = quote.getSellPrice5();
					sellVolume[0] = quote.getSellVolume1();
					sellVolume[1] = quote.getSellVolume2();
					sellVolume[2] = quote.getSellVolume3();
					sellVolume[3] = quote.getSellVolume4();
					sellVolume[4] = quote.getSellVolume5();

					buyPrice[0] = quote.getBuyPrice1();
					buyPrice[1] = quote.getBuyPrice2();
					buyPrice[2] = quote.getBuyPrice3();
					buyPrice[3] = quote.getBuyPrice4();
					buyPrice[4] = quote.getBuyPrice5();
					buyVolume[0] = quote.getBuyVolume1();
					buyVolume[1] = quote.getBuyVolume2();
					buyVolume[2] = quote.getBuyVolume3();
					buyVolume[3] = quote.getBuyVolume4();
					buyVolume[4] = quote.getBuyVolume5();
					currentTradeEntity.setSellPrice(sellPrice);
					currentTradeEntity.setSellVolume(sellVolume);
					currentTradeEntity.setBuyPrice(buyPrice);
					currentTradeEntity.setBuyVolume(buyVolume);

					// 有成交量时更新明细与分时线
					if (quote.getCurVolume() != 0) {

						// Only a quote with traded volume updates the detail list, through
						// QuoteHelper.updateQuoteList, and the minute line.
						Vector<Quote> quoteList = currentTradeEntity.getQuoteList();
						currentTradeEntity.getQuoteMinList();
						quoteList = QuoteHelper.updateQuoteList(quoteList,
								quote);
						currentTradeEntity.setQuoteList(quoteList);
						addDetailMin(quote);
					}
				}
				// Forwards every quote, including those for other contracts, so list screens also
				// see them.
				notifyRealTimeData(message);
			}
		}
	}

	/**
	 * 只保存第一次收到的PriceBoard
	 */
	public void onPriceBoard(PriceBoard priceBoard) {
		// Keeps only the first board; call setPriceBoard to replace it.
		if (getPriceBoard() == null) {
			setPriceBoard(priceBoard);
		}
	}

	@Override
	public void onRealTimeDataError(String error) {
		notifyRealTimeDataError(error);
	}

	public void onRegionList(ArrayList<Region> regionList) {
		setRegionList(regionList);
	}

	public void onSpotContractList(
			ArrayList<SpotContract> spotContractList) {
		setSpotContractList(spotContractList);
	}

	public void onTimeUpdated(int serverTime) {
		this.serverTime = serverTime;
	}

	public void reloadCurrentTradeEntity() {
		// Calls changeContractInCurrentTradeEntity directly, skipping the same-ID check in
		// changeCurrentTradeEntity, so listeners are notified and history is reloaded for the same
		// contract.
		changeContractInCurrentTradeEntity(currentTradeEntity.getContract()
				.getContractID());
	}

	/** 删除行情监听 */
	public void removeCurrentTradeEntityListener(
			CurrentTradeEntityListener currentTradeEntityListener) {
		this.currentTradeEntityListeners.remove(currentTradeEntityListener);
	}

	public void removeIFavriteDataListener(IFavriteDataListener listener) {
		IFavriteDataListeners.remove(listener);
	}

	public void removeKLineChangeListener(KLineChangeListener listener) {
		this.KLineChangeListeners.remove(listener);
	}

	public void removeKLineCycleListener(IKLineCycleListener listener) {
		this.kLineCycleListeners.remove(listener);
	}

	/** 删除对应监听 */
	public void removeRealTimeDataListener(IRealTimeDataListener listener) {
		this.realTimeDataListeners.remove(listener);
	}

	public void setActivityGroup(ActivityGroup activityGroup) {
		this.activityGroup = activityGroup;

	}

	public void setBrandAndLevelList(
			ArrayList<BrandAndLevel> brandAndLevelList) {
		this.brandAndLevelList = brandAndLevelList;
	}

	public void setBulletinList(List<Bulletin> bulletinList) {
		this.bulletinList = bulletinList;
	}

	public void setContractBlock(ContractBlock contractBlock) {
		this.contractBlock = contractBlock;
	}

	public void setContractBlockList(ArrayList<ContractBlock> contractBlockList) {
		this.contractBlockList = contractBlockList;
	}

	public void setContracts(Vector<Contract> contracts) {
		this.contracts = contracts;
	}

	public void setCurrentTradeEntity(TradeEntity currentTradeEntity) {
		this.currentTradeEntity = currentTradeEntity;
	}

	public void setForquotesAgent(ForquotesAgent forquotesAgent) {
		this.forquotesAgent = forquotesAgent;
	}

	public void setGoodsList(ArrayList<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public void setHistoryDataListener(IHistoryDataListener listener) {
		this.historyDataListener = listener;
	}

	public void setLocalVersionInfo(String localVersionInfo) {
		this.localVersionInfo = localVersionInfo;
	}

	public void setMarket(Market market) {
		this.market = market;
	}

	public void setPortList(List<PortListModel> portList) {
		this.portList = portList;
	}

	public void setPriceBoard(PriceBoard priceBoard) {
		this.priceBoard = priceBoard;
	}

	public void setRegionList(ArrayList<Region> regionList) {
		this.regionList = regionList;
		// Links each region to the first spot contract with an equal region ID. This runs only
		// when spot contracts are already loaded, so they must arrive before regions;
		// setSpotContractList does not link regions.
		if (spotContractList != null && spotContractList.size() > 0) {
			for (Region region : regionList) {
				Iterator<SpotContract> it = spotContractList.iterator();
				while (it.hasNext()) {
					SpotContract spotContract = it.next();
					if (region.getId() == spotContract.getRegionId()) {
						region.setSpotContract(spotContract);
						break;
					}
				}
			}
		}
	}

	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}

	public void setSpotContractList(
			ArrayList<SpotContract> spotContractList) {
		this.spotContractList = spotContractList;
		// Links each goods item to the first spot contract with an equal goods ID, so goods must
		// be loaded first. For example, goods 7 with spot contracts for goods 3, 7 and 7 gets the
		// second entry.
		if (goodsList != null && goodsList.size() > 0) {
			for (Goods goods : goodsList) {
				Iterator<SpotContract> it = spotContractList.iterator();
				while (it.hasNext()) {
					SpotContract spotContract = it.next();
					if (spotContract.getGoodsId() == goods.getId()) {
						goods.setSpotContract(spotContract);
						break;
					}
				}
			}
		}
	}

	public void setUpdataInfo(UpdataInfo updataInfo) {
		this.updataInfo = updataInfo;
	}
}
