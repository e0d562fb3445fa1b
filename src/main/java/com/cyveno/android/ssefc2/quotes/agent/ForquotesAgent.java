/*
 * Central hub for the quote screens: it opens the quote socket, logs in, then starts two workers
 * that report back to it, one reading real-time messages and one downloading base data files over
 * HTTP. The agent passes itself to both workers and forwards each callback it receives to every
 * listener registered for that kind, so screens subscribe here rather than to the workers. Login
 * listeners hear the outcome only after the base-file download finishes or fails, through a
 * Handler post, and are then dropped.
 */
package com.cyveno.android.ssefc2.quotes.agent;

import android.os.Handler;
import android.util.Log;

import com.cyveno.android.ssefc2.pub.SystemInfo;
import com.cyveno.android.ssefc2.quotes.model.BrandAndLevel;
import com.cyveno.android.ssefc2.quotes.model.Bulletin;
import com.cyveno.android.ssefc2.quotes.model.Contract;
import com.cyveno.android.ssefc2.quotes.model.ContractBlock;
import com.cyveno.android.ssefc2.quotes.model.Goods;
import com.cyveno.android.ssefc2.quotes.model.Market;
import com.cyveno.android.ssefc2.quotes.model.Message;
import com.cyveno.android.ssefc2.quotes.model.MessageHeader;
import com.cyveno.android.ssefc2.quotes.model.MessageHelper;
import com.cyveno.android.ssefc2.quotes.model.PriceBoard;
import com.cyveno.android.ssefc2.quotes.model.Quote;
import com.cyveno.android.ssefc2.quotes.model.Region;
import com.cyveno.android.ssefc2.quotes.model.SpotContract;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 行情界面显示的中枢。包含了一个socket用于连接行情服务器，一个http用于连接web服务器。
 */
public class ForquotesAgent implements IRealTimeDataListener,IBaseFileListener {

	/**
	 * 代理的实时数据工作线程
	 */
	RealTimeDataReceiver realTimerReceiver = null;
	/**
	 * Created by login and handed to the real-time worker. Each login replaces it.
	 */
	SocketWorker socketWorker = null;
	HttpWorker httpWorker = null;
	
	/**
	 * Android's no-argument Handler binds to the Looper of the thread that constructs the agent,
	 * so that thread needs a Looper, and the login-result runnables run there rather than on the
	 * download thread.
	 */
	private Handler handler = new Handler();
	/**
	 * 登录结果的监听者集合
	 */
	private Vector<ILoginListener> loginListeners = new Vector<ILoginListener>();
	
	/**
	 * 实时数据的监听者集合
	 */
	private Vector<IRealTimeDataListener> realTimeDataListeners = new Vector<IRealTimeDataListener>();
	
	/**
	 * 历史数据的监听者集合
	 */
	private Vector<IBaseFileListener> historyDataListeners = new Vector<IBaseFileListener>();
	
	/**
	 * A single slot, not a list: addServerTimeListener overwrites it, and notifyServerTime calls
	 * it directly, so one must be set before handshake.
	 */
	private IServerTimeListener serverTimeListener = null;

	/**
	 * Last server time returned by login, written by handshake and by loginThread.
	 */
	int serverTime = 0;

	private Runnable loginThread = new Runnable() {
		
		@Override
		public void run() {
			try {
				serverTime = login();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 下载基本文件
	 */
	private Runnable downloadBaseFile = new Runnable() {
		@Override
		public void run() {
			try {
				// The agent passes itself as the base-file listener, so data from the receiver
				// comes back through the callbacks below. Success is posted only after
				// synDownLoadFile returns without throwing.
				BaseFileReceiver baseFileReceiver = new BaseFileReceiver(ForquotesAgent.this, new HttpWorker());
				baseFileReceiver.synDownLoadFile();
				// 通知监听者初始化结束
				handler.post(notifyRunnable_Success);
			} catch (Exception e) {
				e.printStackTrace();
				// A download failure is reported to login listeners as a failed login, even though
				// the socket login itself succeeded.
				handler.post(notifyRunnable_Fail);
			}
		}
	};
	
	/**
	 * 通知登录成功
	 */
	private Runnable notifyRunnable_Success = new Runnable() {
		@Override
		public void run() {
			notifyLogined(true);
		}
	};

	/**
	 * 通知登录失败
	 */
	private Runnable notifyRunnable_Fail = new Runnable() {
		@Override
		public void run() {
			notifyLogined(false);
		}
	};
	
	/**
	 * 代理的状态：离线
	 */
	public static final int AGENT_STATE_OFFLINE=0;
	
	/**
	 * 代理的状态：已登录,还未准备好
	 */
	public static final int AGENT_STATE_LOGINED=1;
	
	/**
	 * 代理的状态：已资料准备好了
	 */
	public static final int AGENT_STATE_READY=1;
	
	int agentState = AGENT_STATE_OFFLINE;

	/**
	 * 连接服务器并登录，返回服务器时间
	 * 
	 * @throws Exception
	 */
	private int login() throws Exception {
		int serverTime = 0;
		String ip = null;
		String port = null;
		try {
			ip = SystemInfo.QUOTE_SOCKET_IP;
			port = SystemInfo.QUOTE_SOCKET_PORT;
			// 连接服务器
			socketWorker = new SocketWorker(ip,port);
			socketWorker.init();
			
			// 登录
			String userName = "guest";
			String password = "guest";
			String mac = null;
			
			// 获取本机IP
			mac = InetAddress.getLocalHost().getHostAddress();
			Vector<Object> parameters = new Vector<Object>();
			parameters.addElement(userName);
			parameters.addElement(password);
			parameters.addElement(mac);
			byte[] message = MessageHelper.buildMessage(1, parameters);
			socketWorker.Write(message);

			// 读登录返回信息
			MessageHeader messageHeader = MessageHelper.parseMessageHeader(socketWorker.in);

			// 判断是否登录成功
			if(messageHeader.getStatus() != 0){
				throw new Exception("服务器拒绝登录请求");
			}
			
			serverTime = messageHeader.getServerTime();
			
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after printing, so handshake's catch posts the failure notification.
			throw e;
		}
		
		return serverTime;
	}

	private void notifyBlockInit(ContractBlock block) {
		// Each notify method loops over its Vector in registration order on the caller's thread.
		// The Vector iterator is fail-fast, so adding or removing a listener from inside a
		// callback throws ConcurrentModificationException.
		for (IBaseFileListener listener:historyDataListeners){
			listener.onBlockInit(block);
		}
		
	}
	/**
	 * 通知监听者，公告列表被重取了
	 * @param bulletinList
	 */
	private void notifyBulletinList(List<Bulletin> bulletinList) {
		for (IBaseFileListener listener : historyDataListeners)
			listener.onBulletinList(bulletinList);
	}
	private void notifyContractBlockList(ArrayList<ContractBlock> contractBlockList) {
		for (IBaseFileListener listener:historyDataListeners){
		listener.onContractBlockList(contractBlockList);
		}
	}

	/**
	 * 通知监听者，有合约信息被重取了
	 */
	private void notifyContractInfo(Vector<Contract> contract){
		for (IBaseFileListener listener:historyDataListeners)
		listener.onContract(contract);
	}

	private void notifyGoodsList(ArrayList<Goods> goodsList) {
		for (IBaseFileListener listener:historyDataListeners){
			listener.onGoodsList(goodsList);
			}
		
	}

	private void notifyMarketInfo(Market market) {
		for (IBaseFileListener listener:historyDataListeners){
			listener.onMarket(market);
			}
		
	}

	/**
	 * 通知监听者，有牌价板块的信息被重取了
	 * @param priceBoard
	 */
	private void notifyPriceBoard(PriceBoard priceBoard) {
		for (IBaseFileListener listener : historyDataListeners) {
			listener.onPriceBoard(priceBoard);
		}
		
	}

	/**
	 * 通知监听者，有实时数据到达
	 * @param message
	 */
	private void notifyRealTimeData(Message message) {
		// Real-time listeners run on whatever thread called onMessage or onRealTimeDataError.
		for (IRealTimeDataListener listener : realTimeDataListeners) {
			listener.onMessage(message);
		}
	}
	
	private void notifyRealTimeDataError(String errorInfo) {
		for (IRealTimeDataListener listener : realTimeDataListeners) {
			listener.onRealTimeDataError(errorInfo);
		}
	}

	private void notifyRegionList(ArrayList<Region> regionList) {
		for (IBaseFileListener listener:historyDataListeners){
			listener.onRegionList(regionList);
			}
		
	}

	private void notifySpotContractList(ArrayList<SpotContract> spotContractList) {
		for (IBaseFileListener listener:historyDataListeners){
			listener.onSpotContractList(spotContractList);
		}
	}

	/**
	 * 添加一个通用的历史数据监听对象
	 * @param listener
	 */
	public void addHistoryDataListener(IBaseFileListener listener) {
		historyDataListeners.add(listener);

	}

	public void addLoginListener(ILoginListener logionListener) {
		loginListeners.add(logionListener);
	}

	public void addRealTimeDataListener(IRealTimeDataListener realTimeDataListener) {
		realTimeDataListeners.add(realTimeDataListener);
	}

	public void addServerTimeListener(IServerTimeListener serverTimeListener) {
		this.serverTimeListener = serverTimeListener;
	}

	public Vector<ILoginListener> getLoginListeners() {
		return loginListeners;
	}

	/**
	 * 登录服务器，启动历史数据工作线程，启动实时数据工作线程。
	 */
	public void handshake() {
		// Login runs synchronously on the calling thread, so handshake blocks on the network until
		// the socket reply arrives or fails.
		try {
			// 登录服务器
			serverTime = login();
			
			// 通知服务器时间读取者&更新程序的网络时间
			notifyServerTime(serverTime);
			
			// 启动实时数据工作线程
			agentState = AGENT_STATE_LOGINED;
			// The real-time worker must get the socketWorker that login just created, so login has
			// to come first. The agent is passed as the worker's listener.
			Thread realDataThread = new Thread(new RealTimeDataReceiver(this,socketWorker));
			realDataThread.start();

			// 启动有服务器配合，下载各种pb数据的工作线程
			Thread baseFileThread = new Thread(downloadBaseFile);
			// Both workers run concurrently, and handshake returns without waiting for either.
			// Login listeners learn the result later from the handler.
			baseFileThread.start();

		} catch (Exception e) {
			// Failures before the threads start are posted to the handler thread, like the download result.
			e.printStackTrace();

			// 通知登录失败
			handler.post(notifyRunnable_Fail);
		}

	}

	/**
	 * 通知登陆监听者登陆结果
	 */
	public void notifyLogined(boolean loginResult) {
		// Called on the handler's thread by the posted runnables. Every current login listener
		// hears the same result, then the set is emptied, so a listener added later only hears a
		// later result.
		for (ILoginListener listener : loginListeners)
			listener.onLogin(loginResult);

		// 登陆结果只能通知一次
		loginListeners.removeAllElements();
	}

	public void notifyServerTime(int serverTime) {
		this.serverTimeListener.onTimeUpdated(serverTime);
		
	}

	@Override
	public void onChangeContract(String contractCodeOld) {
	}

	@Override
	public void onMessage(Message message) {
		MessageHeader messageHeader = message.getMessageHeader();
		// Only two command IDs are acted on. Command 9 is parsed as a quote and forwarded if
		// parsing returns non-null, and command 2 updates the server-time listener from the
		// header; all other messages are dropped here.
		if(messageHeader.getCommandID() == 9)//更新报价数据
		{
			Quote quote = MessageHelper.parseQuoteMessage(message);	
			Log.e("ForquotesAgent", String.valueOf(quote));
			if(null!=quote){
				// 通知监听者
				notifyRealTimeData(quote);
			}
		} else if(messageHeader.getCommandID() == 2){
			notifyServerTime(messageHeader.getServerTime());
		}
	}

	/**
	 * 从监听者集合中删了一个历史数据监听者
	 * @param listener
	 */
	public void removeHistoryDataListene(IBaseFileListener listener) {
		historyDataListeners.remove(listener);

	}

	/**
	 * 从监听者集合中删了一个登陆监听者
	 * @param loginListener
	 */
	public void removeLoginListener(ILoginListener loginListener) {
		loginListeners.remove(loginListener);
	}

	public void removeRealTimeDataListener(IRealTimeDataListener realTimeDataListener) {
		realTimeDataListeners.remove(realTimeDataListener);

	}

	/**
	 * Replaces the Vector itself, so the caller's Vector becomes the live set that notifyLogined
	 * will empty.
	 */
	public void setLoginListeners(Vector<ILoginListener> loginListeners) {
		this.loginListeners = loginListeners;
	}

	@Override
	public void onContractBlockList(ArrayList<ContractBlock> contractBlockList) {
		notifyContractBlockList(contractBlockList);		
	}


	@Override
	public void onPriceBoard(PriceBoard priceBoard) {
		notifyPriceBoard(priceBoard);

	}

	@Override
	public void onBlockInit(ContractBlock block) {
		notifyBlockInit(block);
	}

	@Override
	public void onBulletinList(List<Bulletin> bulletinList) {
		notifyBulletinList(bulletinList);
	}

	@Override
	public void onContract(Vector<Contract> contract) {
		notifyContractInfo(contract);
	}

	@Override
	public void onGoodsList(ArrayList<Goods> goodsList) {
		notifyGoodsList(goodsList);
	}

	@Override
	public void onMarket(Market market) {
		notifyMarketInfo(market);
	}

	@Override
	public void onRegionList(ArrayList<Region> regionList) {
		notifyRegionList(regionList);
	}

	@Override
	public void onSpotContractList(ArrayList<SpotContract> spotContractList) {
		notifySpotContractList(spotContractList);
	}
	@Override
	public void onBrandAndLevelList(ArrayList<BrandAndLevel> spotBrandAndLevelList) {
		for (IBaseFileListener listener:historyDataListeners){
			listener.onBrandAndLevelList(spotBrandAndLevelList);
		}
	}

	@Override
	public void onRealTimeDataError(String errorInfo) {
		notifyRealTimeDataError(errorInfo);
	}

}
