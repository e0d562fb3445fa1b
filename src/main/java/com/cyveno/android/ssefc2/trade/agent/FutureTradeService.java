/*
 * Static front end for a trading client that talks to its server over one socket. Callers register
 * listeners, which are forwarded to a shared TradeAgent, and then call send methods. These build
 * request text or bytes with FutureMessageBuilder and write them through the SocketWorker
 * singleton; most have an Asyn twin that does the write inside an AsyncTask. Replies come back
 * through dispacthMsg, which keeps out everything until a connect_init reply has stored a private
 * key. After that it runs each reply through DESUtil with that key, parses it into a header and
 * body, stores the result in the FutureTradeData singleton and notifies the matching listeners.
 * Several replies share one request type, so static fields set by the send methods (flag,
 * Apply_inorout, chexiao_inout, chaxun_inout) tell dispacthMsg which listeners should get each
 * reply.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.db.TradeReturnDBHelper;
import com.cyveno.android.ssefc2.pub.exception.IntegrationException;
import com.cyveno.android.ssefc2.quotes.agent.ISelfOrderListListener;
import com.cyveno.android.ssefc2.quotes.model.FutureTradeIdentCode;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopAutoMaticInfo;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopInfo;
import com.cyveno.android.ssefc2.trade.mode.CheckFullStopParasInfo;
import com.cyveno.android.ssefc2.trade.mode.ConditonOrderInfo;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBooking;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeBookingDetail;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeCancelOrder;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeClient;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContract;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeContractBase;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeFund;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeInvoice;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeJsQuery;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginAccout;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeMatch;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeOrder;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeReceipts;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeTransaction;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeUser;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeXianHuo;
import com.cyveno.android.ssefc2.trade.mode.Result_list;
import com.cyveno.android.ssefc2.trade.mode.TradeJSmatchEntity;
import com.cyveno.android.ssefc2.trade.mode.TradeReturn;
import com.cyveno.android.ssefc2.trade.mode.TradeTHGH;
import com.cyveno.android.ssefc2.trade.mode.TradeWeiJS;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;
import com.cyveno.android.ssefc2.trade.ui.ZZJSApply;
import com.cyveno.android.ssefc2.utils.DESUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

@SuppressLint("NewApi") 
public class FutureTradeService {

	/**
	 * Code that the fund_inout handlers do not use but the unwinding, password, intention and
	 * stop/condition handlers compare with the header return code; the fund branch checks the
	 * literal "0" instead.
	 */
	private static final String RETURN_SUCCESS = "0";
	private static final int FOUNDATIONDATALIST = 8;
	/**
	 * Public market status, taken from the first "><"-separated field of a pub/market_status reply
	 * body and overwritten by each such reply.
	 */
	public  static String status = "";
	/**
	 * Second field of the same market_status body, stored as text without any check of its format.
	 */
	public  static String cur_trade_day = "";
	/**
	 * Holds the thread that aLogin starts from GetFutureTradeDataThread; stopGetThread stops it
	 * indirectly through GetFutureTradeDataThread.running, not through this reference.
	 */
	private static Thread thread;
	/**
	 * User passed to loginNew. sendLogin builds the login request from it, and a successful login
	 * reply copies its password into FutureTradeData, so loginNew must run before that reply is
	 * handled.
	 */
	private static FutureTradeUser user;
	/**
	 * Activity passed most recently to aLogin or loginNew.
	 */
	private static Activity activity;
	/**
	 * Created once by the factory when the class loads; every add, remove and notify call in this
	 * class goes through this one instance.
	 */
	private static TradeAgent tradeAgent = TradeAgentFactory.getTradeAgent();
	/**
	 * Assigned in aLogin. Every send method writes through it, so aLogin must have run first or
	 * those methods hit a null reference.
	 */
	static SocketWorker socketWorker = null;
	/**
	 * Shared holder for the byte-array requests passed to socketWorker.Write; each binary send
	 * overwrites it, from whichever thread it runs on.
	 */
	static byte[] buffer = null;
	/**
	 * Shared holder for some text requests before WriteMSG; it is overwritten by each send that
	 * uses it.
	 */
	static String result = null;
	/**
	 * Picks the handler for a cancel_order reply: sendCancelOrderAsyn sets "F" (order-cancel path)
	 * and sendJsOrderAsyn sets "FG" (Js path). It starts as "FG", so a cancel_order reply that
	 * comes before either send takes the Js path.
	 */
	private static String flag = "FG";
	/**
	 * inoutType of the last sendTradeOutFundApply. A fund_inout_apply reply goes to the out-fund
	 * listeners when this is "2" and to the in-fund listeners for any other value, including the
	 * initial empty text.
	 */
	private static String Apply_inorout="";
	/**
	 * inoutType of the last sendFundInoutCancel. The fund_inout_cancel reply goes to the
	 * inout-cancel listeners for "2" and to the in-cancel listeners otherwise.
	 */
	private static String chexiao_inout="";
	/**
	 * Set to "1" by sendTradeInFundQuery and "2" by sendTradeOutFundQuery. The fund_inout_query
	 * reply is handled only while it holds one of these two values.
	 */
	private static String chaxun_inout="";
	/**
	 * Instance field that no static code here reads; the key dispacthMsg uses is kept on the
	 * SocketWorker singleton.
	 */
	public String private_key="" ;

	/**
	 * This and every add/remove method below only forwards to the shared TradeAgent. A listener
	 * added here is called when dispacthMsg handles the reply type it belongs to.
	 */
	public static void addISocketListener(ISocketListener listener) {
		tradeAgent.addISocketListener(listener);
	}

	/**
	 * Opens a session. In order, it stores the activity, clears agent info, initialises the
	 * SocketWorker singleton, starts the data thread and writes the first message through init().
	 * An IOException anywhere in that chain reports a fixed timeout text to the login listeners;
	 * any other exception is printed and no listener hears of it.
	 */
	public static void aLogin(Activity activity) {
		try {
			System.out.println("测试建立验证码1");
			FutureTradeService.activity = activity;
			// Cleared before connecting; a successful login reply later refills agent info through
			// saveAgentInfo.
			tradeAgent.clearAgentInfo();
			socketWorker = SocketWorker.getSocketWorkerInstance();
			socketWorker.init();
			// The thread is created and started before init() writes, so it is already running
			// when the first message goes out.
			thread = new Thread(GetFutureTradeDataThread
					.getFutureTradeDataThread());
			thread.start();
			// Sends an empty first message. dispacthMsg ignores every reply until one containing
			// connect_init has supplied the private key.
			init();
			System.gc();
		} catch (IOException e) {
			// Any IOException from init or write, not just a real timeout, reaches the login
			// listeners as this fixed timeout text.
			tradeAgent.notifyLoginListenersFail("登录超时,请重试");
			System.out.println("登录请求包22：" + e.getMessage());
			Log.e("notifyLoginListenersFail", e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void addFoundationDataListenerToTradeAgent(
			IFoundationDataListener listener) {
		tradeAgent.addFoundationDataListener(listener);
	}

	public static void addFutureFundInCancelListener(
			IFutureFundInCancelListener listener) {
		tradeAgent.addFutureFundInCancelListener(listener);
	}

	public static void addFutureFundInoutCancelListener(
			IFutureFundInoutCancelListener listener) {
		tradeAgent.addFutureFundInoutCancelListener(listener);
	}
	public static void addFutureSelfOrderListListener(
			ISelfOrderListListener listener) {
		tradeAgent.addISelfOrderListListener(listener);
	}
	public static void addFutureSettingChangePasswordApplyListener(
			IFutureSettingChangePasswordApplyListener listener) {
		tradeAgent.addFutureSettingChangePasswordApplyListener(listener);
	}

	public static void addFutureTradeApplyInFundListeners(
			ITradeInFundApplyListener listener) {
		tradeAgent.addFutureTradeApplyInFundListeners(listener);
	}

	public static void addFutureTradeApplyOutFundListeners(
			ITradeOutFundApplyListener listener) {
		tradeAgent.addFutureTradeApplyOutFundListeners(listener);
	}

	public static void addFutureTradeBookingDetailListener(
			IFutureTradeBookingDetailListener bookingDetailListener) {
		tradeAgent.addFutureTradeBookingDetailListener(bookingDetailListener);
	}

	public static void addFutureTradeBookingListener(
			IFutureTradeBookingListener bookingListener) {
		tradeAgent.addFutureTradeBookingListener(bookingListener);
	}

	public static void addFutureTradeBulletinListener(
			IFutureTradeBulletinListener listener) {
		tradeAgent.addFutureTradeBulletinListener(listener);
	}

	public static void addFutureTradeCommissionListener(
			IFutureTradeCommissionListener listener) {
		tradeAgent.addFutureTradeCommissionListener(listener);
	}

	public static void addFutureTradeFundListener(
			IFutureTradeFundListener fundListener) {
		tradeAgent.addFutureTradeFundListener(fundListener);
	}

	public static void addFutureTradeInvoiceListener(
			IFutureTradeInvoiceListener listener) {
		tradeAgent.addFutureTradeInvoiceListener(listener);
	}

	public static void addFutureTradeOrderCancelListener(
			IFutureTradeOrderCancelListener fso) {
		tradeAgent.addTradeOrderCancelListener(fso);
	}

	public static void addFutureTradeOrderListener(
			IFutureTradeOrderListener orderListener) {
		tradeAgent.addTradeOrderListener(orderListener);
	}

	public static void addFutureTradeQueryInFundListeners(
			ITradeInFundQueryListener listener) {
		tradeAgent.addFutureTradeQueryInFundListeners(listener);
	}

	public static void addFutureTradeQueryOutFundListeners(
			ITradeOutFundQueryListener listener) {
		tradeAgent.addFutureTradeQueryOutFundListeners(listener);
	}

	public static void addFutureTradeTransactionListener(
			IFutureTradeTransactionListener listener) {
		tradeAgent.addFutureTradeTransactionListener(listener);
	}

	public static void addFutureTradeXHBZRedeemApplyListener(
			IFutureTradeXHBZRedeemApplyListener listener) {
		tradeAgent.addFutureTradeXHBZRedeemApplyListener(listener);
	}

	public static void addFutureTradeXHBZUnwindingListener(
			IFutureTradeXHBZUnwindingListener listener) {
		tradeAgent.addFutureTradeXHBZUnwindingListener(listener);
	}
	
	public static void addFutureTradeXHBZUnwindingQueryListener(
			IFutureTradeXHBZUnwindingQueryListener listener) {
		tradeAgent.addFutureTradeXHBZUnwindingQueryListener(listener);
	}
	
	public static void addFutureTradeXianHuoListener(
			IFutureTradeXianHuoListener listener) {
		tradeAgent.addFutureTradeXianHuoListener(listener);
	}

	public static void addIContractListListener(IContractListListener pl) {
		tradeAgent.addIContractListListener(pl);
	}

	public static void addIContractPriceApplyListListener(
			IFutureTradeContractPriceApplyListener listener) {
		tradeAgent.addIContractPriceApplyListListener(listener);
	}

	public static void addIFutureJsListener(ITradeJsDealedListener listener) {
		tradeAgent.addFutureTradeJsListener(listener);
	}

	public static void addIFutureJsQueryListener(
			IFutureTradeJsQueryListener listener) {
		tradeAgent.addFutureTradeJsQueryListener(listener);
	}

	public static void addIFutureMatchListener(
			IFutureTradeMatchListener matchListener) {
		tradeAgent.addIFutureMatchListener(matchListener);
	}

	public static void addIFutureTradeCheckFullStopAutoMaticListener(
			IFutureTradeCheckFullStopAutoMaticListener listener) {
		tradeAgent.addIFutureTradeCheckFullStopAutoMaticListener(listener);
	}
	
	public static void addIFutureTradeCheckFullStopAutoMaticOperateListener(
			IFutureTradeCheckFullStopAutoMaticOperateListener listener) {
		tradeAgent.addIFutureTradeCheckFullStopAutoMaticOperateListener(listener);
	}
	
	public static void addIFutureTradeCheckFullStopListener(
			IFutureTradeCheckFullStopListener listener) {
		tradeAgent.addIFutureTradeCheckFullStopListener(listener);
	}
	
	public static void addIFutureTradeCheckFullStopOperateListener(
			IFutureTradeCheckFullStopOperateListener listener) {
		tradeAgent.addIFutureTradeCheckFullStopOperateListener(listener);
	}
	
	public static void addIFutureTradeCheckFullStopParasListener(
			IFutureTradeCheckFullStopParasListener listener) {
		tradeAgent.addIFutureTradeCheckFullStopParasListener(listener);
	}
	
	public static void addIFutureTradeCheckFullStopParasOperateListener(
			IFutureTradeCheckFullStopParasOperateListener listener) {
		tradeAgent.addIFutureTradeCheckFullStopParasOperateListener(listener);
	}
	
	public static void addIFutureTradeConditionListener(
			IFutureTradeConditionListener listener) {
		tradeAgent.addIFutureTradeConditionListener(listener);
	}
	
	public static void addIFutureTradeConditionOperateListener(
			IFutureTradeConditionOperateListener listener) {
		tradeAgent.addIFutureTradeConditionOperateListener(listener);
	}

	public static void addIFutureTradeWeiJSItemListener(
			IFutureTradeWeiJSItemListener listener) {
		tradeAgent.addIFutureTradeWeiJSItemListener(listener);
	}

	public static void addIGuapaiApplyListListener(
			IFutureTradeGuapaiApplyListener listener) {
		tradeAgent.addIGuapaiApplyListListener(listener);
	}

	public static void addIJSSBCancelOrderListener(IJSSBCancelOrderListener pl) {
		tradeAgent.addIJSSBCancelOrderListener(pl);
	}

	public static void addIMarketStatusListener(IMarketStatusListener listener) {
		tradeAgent.addIMarketStatusListener(listener);
	}
	
	public static void addITHGHListeners(ITradeTHGHListener listener){
		tradeAgent.addITHGHListener(listener);
	}
	public static void addITHGHQueryListeners(ITradeTHGHQueryListener listener){
		tradeAgent.addITHGHQueryListener(listener);
	}

	public static void addIWeiJSListener(IFutureTradeWeiJSListener listener) {
		tradeAgent.addIWeiJSListener(listener);
	}
	
	public static void addIZhaipaiApplyListListener(
			IFutureTradeZhaipaiApplyListener listener) {
		tradeAgent.addIZhaipaiApplyListListener(listener);
	}

	public static void addIZhongjianshangContractListListener(
			IZhongjianshangContractListListener Zhongjianshangbl) {
		tradeAgent.addIZhongjianshangContractListListener(Zhongjianshangbl);
	}

	public static void addIdentCodeListener(IFutureTradeIdentCodeListener pl) {
		tradeAgent.addIdentCodeListener(pl);
	}

	public static void addKickedOutListener(IKickedOutListener listener) {
		tradeAgent.addKickedOutListener(listener);
	}

	public static void addLoginListenerToTradeAgent(ILoginListener pl) {
		tradeAgent
				.addLoginListener( pl);
	}

	// 数据层持仓明细合并
	private static Vector<FutureTradeBookingDetail> compareFutureTradeBooingDetailWithDataLayer(
			String contractId,Vector<FutureTradeBookingDetail> vectorNew) {		
		// Merges freshly parsed position details into those already stored under contractId,
		// matching on detail sequence. A matching old entry is replaced in place and an unmatched
		// new one is appended. For example, stored [A1, B2] and new [B2', C3] give [A1, B2', C3].
		// If nothing is stored for contractId, vectorNew comes back unchanged.
		Vector<FutureTradeBookingDetail> vector = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeBookingDetailMap()
				.get(contractId);
		if(vector!=null){		
			//需要添加的新数
			Vector<FutureTradeBookingDetail> addVector = new Vector<FutureTradeBookingDetail>();
			// Copying first leaves the stored vector untouched and makes index j in addVector
			// point at the same entry as index j in vector.
			for(int i = 0;i<vector.size();i++){
				addVector.add(vector.get(i));
			}
			for(int i = 0;i<vectorNew.size();i++){
				boolean sameFlg = false;
				FutureTradeBookingDetail m = vectorNew.get(i);
				for(int j=0;j < vector.size();j++){
					//如果已存在的需要替换的数据
					if(m.getDetailSeq().equals(vector.get(j).getDetailSeq()))
					{
						// Safe to replace at j because the first vector.size() slots of addVector
						// are the copied old entries. New entries are matched only against old
						// ones, so two new details with the same unseen sequence are both
						// appended.
						addVector.set(j, m);
						sameFlg = true;
						break;
					}
				}
				//如果是新数据，则add
				if(!sameFlg){
					addVector.add(m);
				}			
			}			
			vectorNew = addVector;
		}
		return vectorNew;
	}

	// 数据层委托合并
	private static Vector<FutureTradeOrder> compareFutureTradeOrderToDataLayer(
			Vector<FutureTradeOrder> vectorNew) {
		// Same merge as the detail version, keyed on order number, against the stored order list.
		// Here there is no null branch, so getFutureTradeOrderList must not return null.
		Vector<FutureTradeOrder> vector = FutureTradeData.getFutureTradeDataInstance()
				.getFutureTradeOrderList();		
		//需要添加的新数
		Vector<FutureTradeOrder> addVector = new Vector<FutureTradeOrder>();
		for(int i = 0;i<vector.size();i++){
			addVector.add(vector.get(i));
		}
		for(int i = 0;i<vectorNew.size();i++){
			boolean sameFlg = false;
			FutureTradeOrder m = vectorNew.get(i);
			for(int j=0;j < vector.size();j++){
				//如果已存在的需要替换的数据
				if(m.getOrderNo().equals(vector.get(j).getOrderNo()))
				{
					addVector.set(j, m);
					sameFlg = true;
					break;
				}
			}
			//如果是新数据，则add
			if(!sameFlg){
				addVector.add(m);
			}			
		}			
		vectorNew = addVector;
		return vectorNew;
	}

	// 数据层成交合并
	private  static Vector<FutureTradeTransaction> compareFutureTradeTransactionToDataLayer(
			Vector<FutureTradeTransaction> vectorNew) {
		// Transaction merge. A new entry replaces an old one only when both the order number and
		// the deal number match. Example: old (O1,D1), new (O1,D2) share an order but not a deal,
		// so the new one is appended rather than replacing.
		Vector<FutureTradeTransaction> vector = FutureTradeData
				.getFutureTradeDataInstance().getFutureTradeTransactionList();		
		//需要添加的新数
		Vector<FutureTradeTransaction> addVector = new Vector<FutureTradeTransaction>();
		for(int i = 0;i<vector.size();i++){
			addVector.add(vector.get(i));
		}
		for(int i = 0;i<vectorNew.size();i++){
			boolean sameFlg = false;
			FutureTradeTransaction m = vectorNew.get(i);
			for(int j=0;j < vector.size();j++){
				//如果已存在的需要替换的数据
				if(m.getOrderNo().equals(vector.get(j).getOrderNo()) && m.getDealNo().equals(
						vector.get(j).getDealNo()))
				{
					addVector.setElementAt(m,j);
					sameFlg = true;
					break;
				}
			}
			//如果是新数据，则add
			if(!sameFlg){
				addVector.add(m);
			}			
		}			
		vectorNew = addVector;
		return vectorNew;
	}

	/**
	 * Central reply handler. It checks request type, and often module name, one block after
	 * another; most blocks end with return. The blocks without return (ident_code, result_list,
	 * bulletin, trade_return, a non-empty future/orderf and the later future/csg/sys blocks) let
	 * checking go on, but every later check tests a different type or module, so each header still
	 * reaches one handler at most. Listener calls happen on whatever thread calls this method.
	 */
	public static void dispacthMsg(String rev) throws Exception {
		System.out.println("dispatchMsg开始获取验证码数据");
		// Null, empty or error-marked input is dropped before any header is parsed.
		if (rev == null || rev.equals("") || rev.contains("数据包错误"))
			return;
		FutureMessageHeader msgHeader = new FutureMessageHeader();
		String msgBody = "";
		// The connect_init reply is parsed before any key exists. Its whole body becomes the key
		// stored on the SocketWorker singleton, which the decode step below reads.
		if (rev.contains("connect_init")) {
			// 截取私钥
			msgBody = FutureMessageParser.parseMsg(rev, msgHeader);
			String private_key = msgBody;
			// 私钥赋值
			SocketWorker.getSocketWorkerInstance().setPrivate_key(private_key);
		}
		// With no key stored, every reply, heartbeats included, is ignored silently.
		if (SocketWorker.getSocketWorkerInstance().getPrivate_key() == null
				|| SocketWorker.getSocketWorkerInstance().getPrivate_key().equals("")) {
			return;
		}
		System.out.println("解密已知字段====" + rev);
		// DESUtil.doWork, given the stored key and mode argument 1, yields the text that the
		// second parse reads; the raw rev is replaced by it.
		rev = DESUtil.doWork(rev, SocketWorker.getSocketWorkerInstance().getPrivate_key(),
				1);
		System.out.println("解密已知字段后====" + rev);
		msgBody = null;
		// A parse failure is only printed, so msgBody stays null and msgHeader keeps whatever
		// parseMsg had filled before failing; the routing below then works on that partial header.
		try {
			msgBody = FutureMessageParser.parseMsg(rev, msgHeader);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("验证码解密后的msgBody" + msgBody);
		
		// For these three list replies the handling thread sleeps 500 ms before routing, which
		// holds back any reply handled after them on the same thread.
		if (rev.contains("dealf_list") || rev.contains("subsdetail_list") || rev
				.contains("redeem_list"))
			try {
				Thread.sleep(500);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		Log.e("msg", msgHeader + ":::" + msgBody);
		// A heartbeat answer lowers the shared SocketWorker.heartMissCount by one and goes no
		// further.
		if (msgHeader.getRequestType().equals("cs_heart_msg")) {
			System.out.println("心跳包收到返回数据");
			SocketWorker.heartMissCount--;
			return;
		}
		// The deal list replaces the stored transaction list wholesale; the merge helper above is
		// not used for it.
		if (msgHeader.getRequestType().equals("dealf_list")) {
			Vector<FutureTradeTransaction> futureTradeTransactionList = FutureMessageParser
					.parseFutureTradeTransactionMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance()
					.setFutureTradeTransactionList(futureTradeTransactionList);
			tradeAgent.notifyFutureTradeTransactionListenersSuccess("");
			System.out.println("成交查询成交解析完成");
			Log.e("成交查询", "解析完成:" + futureTradeTransactionList.size());
			return;
		}
		// Uses only the first parsed entry, so the body must yield at least one item or get(0)
		// throws. There is no return, so the checks below still run.
		if (msgHeader.getRequestType().equals("ident_code")) {
			Vector<FutureTradeIdentCode> v = FutureMessageParser
					.parseFutureTradeIdentCodeMsgBody(msgHeader, msgBody);
			System.out.println("开始解析验证码数据ident_code2" + v.get(0).getIdent_code());

			tradeAgent.notifyFutureTradeIdentCodeListenersSuccess(v.get(0));
		}
		// Stores the result list without notifying anyone and does not return.
		if (msgHeader.getRequestType().equals("result_list")) {
			List<Result_list> result_list_List = FutureMessageParser
					.parseFutureTradeResult_listMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance().setResult_list(
					result_list_List);

		}
		// Successful login, judged by the header description matching a fixed success text: it
		// builds a LoginMessage, copies the account and the password from the user given to
		// loginNew, and saves session values on the agent. It then tells the login listeners and
		// at once requests fund data. Any other description goes to the login listeners as a
		// failure.
		if (msgHeader.getRequestType().equals("login")) {
			System.out.println("登陆请求解析msgHeader=" + msgHeader);
			System.out.println("登陆请求解析msgBody=" + msgBody);
			if (msgHeader.getReturnDesc().equals("操作成功")) {
				LoginMessage loginMessage = new LoginMessage();
				loginMessage.setMsgHeader(msgHeader);
				FutureMessageParser.parseLoginMsgBody(loginMessage, msgBody);
				FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser()
						.setUserName(loginMessage.getEmp_acct());
				FutureTradeData.getFutureTradeDataInstance().getFutureTradeUser()
						.setPassWord(user.getPassWord());
				FutureTradeData.getFutureTradeDataInstance().loginMsg = loginMessage;

				// saveAgentInfo gets the values as a positional list in this order: session id,
				// first_land, emp_acct, Acct_type, ident_id.
				Vector<Object> vObject = new Vector<Object>();
				vObject.add(loginMessage.getSessionId());
				vObject.add(loginMessage.first_land);
				vObject.add(loginMessage.emp_acct);
				vObject.add(loginMessage.Acct_type);
				vObject.add(loginMessage.ident_id);
				tradeAgent.saveAgentInfo(vObject);

				// Reads the same return description the outer if already tested, so in practice
				// this is the success branch.
				String status = loginMessage.getMsgHeader().getReturnDesc();
				if (status.equals("操作成功")) {
					tradeAgent.notifyLoginListenersSuccess(status);
					// Runs on the dispatching thread right after the success notice, so the fund
					// reply follows the login reply.
					sendFundOrder();
				} else {
					tradeAgent.notifyLoginListenersFail(status);
				}
			} else {
				tradeAgent.notifyLoginListenersFail(msgHeader.getReturnDesc());
			}
			return;
		}
		// The body has the form "A><B": A becomes status and B becomes cur_trade_day. With fewer
		// than two fields, index 1 throws.
		if (msgHeader.getModuleName().equals("pub")
				&& msgHeader.getRequestType().equals("market_status")) {
			status = msgBody.split("><")[0];

			cur_trade_day = msgBody.split("><")[1];

			tradeAgent.notifyMarketStatus(status);

			// For status "30" this starts four follow-up requests in a row on the dispatching
			// thread: the result list, the Js center contract query, an unfiltered Js query and
			// the receipts list.
			if (status.equals("30")) {

				sendResult_list("");

				sendTradeJsCenterContractQuery();
				sendTradeJsQuery("", "", "", "", "", "");
				sendReceiptsList();
				
			}
			return;
		}

		
		// Stores the matched list and tells the Js query listeners with empty text; the Js list,
		// subsdetail_list and csg/orderf_list branches use the same listener.
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("self_match_list"))) {
			List<TradeJSmatchEntity> mat_listList = FutureMessageParser
					.parseJS_MATCH_LIST(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance().setJsMatchList(
					mat_listList);
			tradeAgent.notifyFutureTradeJsQueryListenerSuccess("");
			return;
		}
		
		// The csg module's contract_list fills the Zhongjianshang contract list. The plain
		// contract_list branch further down handles every other module.
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("contract_list"))) {
			System.out.println("bbbbbbbbbbb");
			List jsList = FutureMessageParser
					.parseJJSBZhognjianshangContractLIST(msgHeader, msgBody);
			System.out.println("jsList的长度为：" + jsList.size());
			FutureTradeData.getFutureTradeDataInstance()
					.setZhongjianshangContractList(jsList);
			tradeAgent
					.notifyFutureTradeZhongjianshangContractListenerSuccess("");
			return;
		}
		// self_order_list and invitation_list both overwrite the same JsList. The self-order
		// listeners tell them apart by the request-type text passed to them.
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("self_order_list"))) {
			System.out.println("bbbbbbbbbbb");
			List<ZiZhuCSG> jsList = FutureMessageParser.parseMY_JS__LIST(
					msgHeader, msgBody);
			System.out.println("jsList的长度为：" + jsList.size());
			FutureTradeData.getFutureTradeDataInstance().setJsList(jsList);
			tradeAgent
					.notifyFutureTradeSelfOrderListListenerSuccess("self_order_list");
			return;
		}
		// No body is parsed. The listener gets "self_order_cancel><" plus the description, a form
		// it can tell apart from the plain list-type texts sent by the branches above.
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("self_order_cancel"))) {
			tradeAgent
					.notifyFutureTradeSelfOrderListListenerSuccess("self_order_cancel><"
							+ msgHeader.getReturnDesc());
			return;
		}
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("self_order"))) {
			
		    tradeAgent.notifyFutureTradeGuapaiApplyListenerSuccess(msgHeader.getReturnDesc());
			
						
			return;
		}
		
		// Passes the price text parsed from the body to the contract price listeners.
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("order_price"))) {
			
			String price =  FutureMessageParser.parseContract_JS__price(msgHeader, msgBody);
			
		    tradeAgent.notifyFutureContractPriceApplyListenerSuccess(price);
			
						
			return;
		}
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("invitation_list"))) {
			List<ZiZhuCSG> jsList = FutureMessageParser.parseMY_JS__LIST(
					msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance().setJsList(jsList);
			tradeAgent
					.notifyFutureTradeSelfOrderListListenerSuccess("invitation_list");
			return;
		}
		// The raw body goes to the self-order listeners unchanged.
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("order_picture"))) {

			tradeAgent.notifyFutureTradeSelfOrderListListenerSuccess(msgBody);

			return;
		}
		// After reporting the apply result, this asks again for the JS center data on the
		// dispatching thread.
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("self_apply"))) {
			tradeAgent
					.notifyFutureTradeZhaipaiApplyListenerSuccess(msgHeader
							.getReturnDesc());

			sendQueryJSCenter();
			return;
		}
		// Sends a fresh, unfiltered JS list query before reporting the take result to the Js query
		// listeners.
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("self_take"))) {
			sendQueryJSListAsyn("", "", "", "");
				tradeAgent
				.notifyFutureTradeJsQueryListenerSuccess(msgHeader
						.getReturnDesc());
			return;
		}
		if ((msgHeader.getModuleName().equals("pub"))
				&& (msgHeader.getRequestType().equals("fund_pwd_upd"))) {
			Log.e("TAG", "修改资金密码");
			tradeAgent
					.notifyFutureSettingChangePasswordApplyListenersSuccess(msgHeader
							.getReturnDesc());
			return;
		}
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("subsdetail_list"))) {
			Vector<FutureTradeJsQuery> futureTradeJsQueryList = FutureMessageParser
					.parseFutureTradeJsMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance()
					.setFutureTradeJsQueryList(futureTradeJsQueryList);
			tradeAgent.notifyFutureTradeJsQueryListenerSuccess("");
			Log.e("交收申报查询", "解析完成:" + futureTradeJsQueryList.size());
			return;
		}
		// Only return code "0" parses and stores fund data; any other code sends the header
		// description to the fund listeners as a failure.
		if (msgHeader.getRequestType().equals("fund")) {
			System.out.println("资金查询得到包头开始解析" + msgBody);
			FutureTradeFund futureTradeFund = null;
			if ("0".equals(msgHeader.getReturnCode())) {
				futureTradeFund = FutureMessageParser
						.parseFutureTradeFundMsgBody(msgHeader, msgBody);
				System.out.println("资金查询结束开始添加数据");
				FutureTradeData.getFutureTradeDataInstance().setFutureTradeFund(
						futureTradeFund);
				Log.e("get", "解析完成:" + futureTradeFund);
				tradeAgent.notifyFutureTradeFundListenersSuccess("");
			} else {
				tradeAgent.notifyFutureTradeFundListenersFail(msgHeader
						.getReturnDesc());
			}
			return;
		}
		// Every csg/orderf reply is handled here with its return code and description. A later
		// block tests the same pair, but this one returns first.
		if ((msgHeader.getModuleName().equals("csg"))&& (msgHeader.getRequestType().equals("orderf"))) {			
			tradeAgent.notifyFutureTradeJsListenerSuccess(
						msgHeader.getReturnCode(),
						msgHeader.getReturnDesc());
				return;
		}
		// 出金和入金撤销共用同一个包头，按撤销类型区分
		if ((msgHeader.getRequestType().equals("fund_inout_cancel"))) {
			if(chexiao_inout.equals("2")){
				Log.e("TAG", "我看就是出金");
				Log.e("TAG", "我看出金成功还是失败"+msgHeader.getReturnDesc());
				tradeAgent.notifyFundInoutCancelListenersSuccess(msgHeader.getReturnDesc());
			}else{
				Log.e("TAG", "我看是就是入金");
				Log.e("TAG", "我看入金成功还是失败"+msgHeader.getReturnDesc());
				tradeAgent.notifyFundInCancelListenersSuccess(msgHeader.getReturnDesc());
			}
				
				return;
			}
		
		// Both branches parse with the same parser and store in the same TradeOutFundList; only
		// the listener differs. While chaxun_inout is neither "1" nor "2", nothing happens and
		// checking goes on.
		if (((msgHeader.getModuleName().equals("pub")))
				&& (msgHeader.getRequestType().equals("fund_inout_query"))) {
			if(chaxun_inout.equals("2")){
				System.out.println("出金查询获取到包头开始解析111");
				Vector tradeOutFundList = FutureMessageParser
						.parseTradeOutFundMsgBody(msgHeader, msgBody);
				FutureTradeData.getFutureTradeDataInstance().setTradeOutFundList(
						tradeOutFundList);
				System.out.println("出金查询解析结束");
				System.out.println("出入金撤销TradeOutFundList的size"+tradeOutFundList.size());
				tradeAgent.notifyFutureTradeOutFundQueryListenerSuccess();
				Log.e("TAG", "出金查询解析完成:" + tradeOutFundList.size());
				return;
			}else if(chaxun_inout.equals("1")){
			System.out.println("入金查询获取到包头开始解析111");
			Vector tradeOutFundList = FutureMessageParser
					.parseTradeOutFundMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance().setTradeOutFundList(
					tradeOutFundList);
			System.out.println("出金查询解析结束");
			System.out.println("出入金撤销TradeOutFundList的size"+tradeOutFundList.size());
			tradeAgent.notifyFutureTradeInFundQueryListenerSuccess();
			Log.e("TAG", "入金查询解析完成:" + tradeOutFundList.size());
			return;
			
			}
		}

		// Routed by Apply_inorout: "2" goes to the out-fund apply listeners, anything else to the
		// in-fund ones. Both get the raw return code and description.
		if (((msgHeader.getModuleName().equals("pub")))
				&& (msgHeader.getRequestType().equals("fund_inout_apply"))) {
			System.out.println("出金申请收到返回的数据包11");
			Log.e("TAG", "我看解析了好几次");
			if(Apply_inorout.equals("2")){
				tradeAgent
						.notifyFutureTradeOutFundApplyListenerSuccess(
								msgHeader.getReturnCode(),
								msgHeader.getReturnDesc());
			}else{				
			tradeAgent
					.notifyFutureTradeInFundApplyListenerSuccess(
							msgHeader.getReturnCode(),
							msgHeader.getReturnDesc());
			}
				return;			
			}
		 if (((msgHeader.getModuleName().equals("csg")))
				&& (msgHeader.getRequestType().equals("takegoods_list"))) {

			Vector<TradeTHGH> futureTradeTHGHList = FutureMessageParser
					.parseFutureTradeTHGHMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance().setTradeTHGHList(
					futureTradeTHGHList);
			tradeAgent.notifyFutureTradeTHGHQueryListenerSuccess();
			return;

		 }
		 if (((msgHeader.getModuleName().equals("csg")))
				&& (msgHeader.getRequestType().equals("takegoods"))) {
			System.gc();
			tradeAgent
					.notifyFutureTradeTHGHListenerSuccess(
							msgHeader.getReturnCode(),
							msgHeader.getReturnDesc());
			return;

		}
		
		// Stores the account info. The bulletin and trade_return branches read getAssociator_no
		// from it for the client_id column, so it must be stored before those replies arrive.
		if ((msgHeader.getRequestType().equals("asso_info"))) {

			FutureTradeLoginAccout futureTradeLoginAccout = new FutureTradeLoginAccout();
			futureTradeLoginAccout.setMsgHeader(msgHeader);
			FutureMessageParser.parseLoginAccoutMsgBody(futureTradeLoginAccout,
					msgBody);
			FutureTradeData.getFutureTradeDataInstance()
					.setFutureTradeLoginAccout(futureTradeLoginAccout);

			return;

		}

		if ((msgHeader.getRequestType().equals("client_list"))) {

			Vector<FutureTradeClient> futureTradeClientList = FutureMessageParser
					.parseClientListMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance()
					.setFutureTradeClientList(futureTradeClientList);

			return;

		}

		// Non-csg contract lists are parsed, reordered by contractListOrder, stored and reported
		// as foundation data. An IntegrationException reports a fixed format-error text; any other
		// exception reports its message.
		if ((msgHeader.getRequestType().equals("contract_list"))) {
			try {
				Vector<FutureTradeContract> futureTradeContractList = FutureMessageParser
						.parseFutureTradeContractMsgBody(msgHeader, msgBody);
				futureTradeContractList = FutureMessageParser
						.contractListOrder(futureTradeContractList);

				FutureTradeData.getFutureTradeDataInstance()
						.setFutureTradeContractList(futureTradeContractList);
				tradeAgent.notifyFoundationDataListenersSuccess("");
			} catch (IntegrationException ie) {
				Vector<FutureTradeContract> v = new Vector<FutureTradeContract>();
				tradeAgent.notifyFoundationDataListenersFail("数据格式异常");

			} catch (Exception e) {
				tradeAgent.notifyFoundationDataListenersFail(e.getMessage());
			}

			return;

		}
		// Any parse error here is dropped, nothing is notified, and the stored base list keeps its
		// old value.
		if ((msgHeader.getRequestType().equals("contractbase_list"))) {
			try {

				Vector<FutureTradeContractBase> futureTradeContractBaseList = FutureMessageParser
						.parseFutureTradeContractBaseList(msgBody);

				FutureTradeData.getFutureTradeDataInstance()
						.setFutureTradeContractBaseList(
								futureTradeContractBaseList);

			} catch (Exception e) {

			}

			return;

		}

		// Order placement reply. It first asks for funds synchronously and queues a position list
		// query, then parses the order. Both outcomes reach the order listeners through
		// notifyTradeOrderListenersFail: a non-empty body sends the parsed status description, an
		// empty body sends the header description.
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("orderf"))) {
			System.out.println("委托下单开始解析+++ " + msgHeader);
			System.out.println("委托下单开始解析+++ " + msgBody);
			sendFundOrder();// 获取资金信息

			sendTradeWeiJsAsyn("", "", "", "", "", "");

			System.out.println("即时委托获取到数据包111");
			FutureTradeOrder futureTradeOrder = FutureMessageParser
					.parseFutureTradeOrderMsgBody(msgHeader, msgBody);
			if (!msgBody.equals("")) {
				Log.e("TAG", "下单吐司成功");
				Log.e("TAG", "msg1==" + futureTradeOrder.getRetOrderStatusDesc());				
				tradeAgent.notifyTradeOrderListenersFail(futureTradeOrder
						.getRetOrderStatusDesc());				
			} else {
				Log.e("TAG", "下单吐司失败");
				tradeAgent.notifyTradeOrderListenersFail(msgHeader
						.getReturnDesc());
				return;
			}

		}
		
		// Stores the receipts and then calls the fund listeners' fail callback with empty text.
		if ((msgHeader.getRequestType().equals("receipts_list"))) {
			Vector<FutureTradeReceipts> futureTradeReceiptsList = FutureMessageParser
					.parseFutureTradeReceiptisListMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance()
					.setFutureTradeReceiptsList(futureTradeReceiptsList);
			tradeAgent.notifyFutureTradeFundListenersFail("");
			return;

		}

		// Sorts newest first by comparing order-time strings in reverse: "10:01" vs "09:59" puts
		// "10:01" ahead. The order is lexical, so times must share one fixed-width format to sort
		// by time.
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("orderf_list"))) {
			Vector<FutureTradeOrder> fundTradeOrderList = FutureMessageParser
					.parseFutureTradeCommissionMsgBody(msgHeader, msgBody);
			Collections.sort(fundTradeOrderList, new Comparator<FutureTradeOrder>(){  
			    public int compare(FutureTradeOrder arg0, FutureTradeOrder arg1) {  
			        return arg1.getOrderTime().compareTo(arg0.getOrderTime());  
			    } 
			}); 
			FutureTradeData.getFutureTradeDataInstance().setFutureTradeOrderList(
					fundTradeOrderList);
			System.out.println("撤单后进行委托查询并结束");
			tradeAgent.notifyFutureTradeCommissionListenersSuccess("");
			Log.e("委托查询", "解析完成:" + fundTradeOrderList.size());
			return;
		}
		// The future module's subsf_list is sorted by ascending contract number, and the listeners
		// get only the entry count. subsf_list from other modules falls to the booking branch
		// below.
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("subsf_list"))) {
			Vector<TradeWeiJS> fundTradeOrderList = FutureMessageParser
					.parseFutureTradeWeiJsMsgBody(msgHeader, msgBody);
			Collections.sort(fundTradeOrderList, new Comparator<TradeWeiJS>(){  
			    public int compare(TradeWeiJS arg0, TradeWeiJS arg1) {  
			        return arg0.getContract_no().compareTo(arg1.getContract_no());  
			    } 
			}); 
			FutureTradeData.getFutureTradeDataInstance().setFutureTradeWeiJSList(
					fundTradeOrderList);
			tradeAgent.notifyFutureTradeWeiJSListeners(fundTradeOrderList
					.size());
			return;
		}
		
		// With a list count above zero, the body must split into at least six "><" fields: seq,
		// type, title, content, status, create time. Fewer throws. Deal fields and send times are
		// left empty.
		if ((msgHeader.getModuleName().equals("pub"))
				&& (msgHeader.getRequestType().equals("bulletin"))) {
			TradeReturn tradeReturn = null;
			if (msgHeader.getListNum() > 0) {
				String[] resultpubstring = msgBody.split("><");
				tradeReturn = new TradeReturn();
				tradeReturn.setReturn_seq(resultpubstring[0]);
				tradeReturn.setReturn_type(resultpubstring[1]);
				tradeReturn.setReturn_title(resultpubstring[2]);
				tradeReturn.setReturn_cnt(resultpubstring[3]);
				tradeReturn.setDeal_id("");
				tradeReturn.setDeal_no("");
				tradeReturn.setStatus(resultpubstring[4]);
				tradeReturn.setCreate_time(resultpubstring[5]);
				tradeReturn.setSend_Times("");
				tradeReturn.setFile_name("");
				tradeReturn.flag = true;

				SQLiteDatabase sqLiteDatabase;
				// A new helper and writable database are opened for each bulletin, on a database
				// with version 1.
				TradeReturnDBHelper dataHelper = new TradeReturnDBHelper(
						FQApp.instance, "tradeReturn_zyq.db", null, 1);
				sqLiteDatabase = dataHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("return_seq",
						tradeReturn.getReturn_seq());
				values.put("return_type",
						tradeReturn.getReturn_type());
				values.put("return_title",
						tradeReturn.getReturn_title());
				values.put("return_cnt",
						tradeReturn.getReturn_cnt());
				values.put("deal_id",
						tradeReturn.getDeal_id());
				values.put("deal_no",
						tradeReturn.getDeal_no());
				values.put("status",
						tradeReturn.getStatus());
				values.put("create_time",
						tradeReturn.getCreate_time());
				values.put("Send_Times",
						tradeReturn.getSend_Times());
				values.put("client_id",
						FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_no());

				// SQLiteDatabase.insert returns the new row id, or -1 on failure. Only a positive
				// id is logged, and the listeners are notified whether or not the insert worked.
				Long id = sqLiteDatabase.insert("tradeReturn_zyq", null, values);
				if (id > 0) {
					Log.e("gt", "存入成交回报");
				}
				// Listeners get "title|content" and "FM_TYPE_BULLETIN|" plus the type; the
				// trade_return branch below sends the bare type instead.
				tradeAgent.notifyTradeBulletinListenersSuccess(
						tradeReturn.getReturn_title() + "|"
								+ tradeReturn.getReturn_cnt(),
						"FM_TYPE_BULLETIN|" + tradeReturn.getReturn_type());
			}
			Log.e("gt", "解析完成:" + msgBody);
		}
		if ((msgHeader.getModuleName().equals("pub"))
				&& (msgHeader.getRequestType().equals("trade_return"))) {
			// 增加接收推送消息的判断
			TradeReturn tradeReturn = null;
			// Pushed trade returns need nine "><" fields, passed in order to the TradeReturn
			// constructor, and are saved to the same table as bulletins.
			if (msgHeader.getListNum() > 0) {
				String[] resultpubstring = msgBody.split("><");
				tradeReturn = new TradeReturn(resultpubstring[0],
						resultpubstring[1], resultpubstring[2],
						resultpubstring[3], resultpubstring[4],
						resultpubstring[5], resultpubstring[6],
						resultpubstring[7], resultpubstring[8]);

				SQLiteDatabase sqLiteDatabase;
				TradeReturnDBHelper dataHelper = new TradeReturnDBHelper(
						FQApp.instance, "tradeReturn_zyq.db", null, 1);
				sqLiteDatabase = dataHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("return_seq",
						tradeReturn.getReturn_seq());
				values.put("return_type",
						tradeReturn.getReturn_type());
				values.put("return_title",
						tradeReturn.getReturn_title());
				values.put("return_cnt",
						tradeReturn.getReturn_cnt());
				values.put("deal_id",
						tradeReturn.getDeal_id());
				values.put("deal_no",
						tradeReturn.getDeal_no());
				values.put("status",
						tradeReturn.getStatus());
				values.put("create_time",
						tradeReturn.getCreate_time());
				values.put("Send_Times",
						tradeReturn.getSend_Times());
				values.put("client_id",
						FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_no());

				Long id = sqLiteDatabase.insert("tradeReturn_zyq", null, values);
				if (id > 0) {
					Log.e("gt", "存入成交回报");
				}
				tradeAgent.notifyTradeBulletinListenersSuccess(
						tradeReturn.getReturn_title() + "|"
								+ tradeReturn.getReturn_cnt(),
						tradeReturn.getReturn_type());

				// A return of type "2" also triggers an order list query with orderStatus "0" and
				// all other filters blank.
				if (tradeReturn.getReturn_type().equals("2")) {
					sendTradeCommissionQueryAsyn("", "", "0", "", "", "", "", "");
				}

			}
			Log.e("gt", "解析完成:" + msgBody);
		}
		// JS orders from the csg module are sorted by futureJsTradeSort, newest order time first,
		// before they replace the stored list.
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("orderf_list"))) {
			Vector<FutureTradeJsQuery> futureTradeJsQueryList = FutureMessageParser
					.parseFutureTradeJsMsgBody(msgHeader, msgBody);		
			futureJsTradeSort(futureTradeJsQueryList);			
			FutureTradeData.getFutureTradeDataInstance()
					.setFutureTradeJsQueryList(futureTradeJsQueryList);
			tradeAgent.notifyFutureTradeJsQueryListenerSuccess("");
			Log.e("交收申报查询", "解析完成:" + futureTradeJsQueryList.size());
			return;
		}

		if ((msgHeader.getModuleName().equals("csg"))&& (msgHeader.getRequestType().equals("orderf"))) {
			System.out.println("!!!!!!!!!交收申报!!!!!!!!!:" + msgBody);			
				tradeAgent
						.notifyTradeOrderListenersSuccess(
								msgHeader.getReturnDesc());			
			Log.e("交收申报查询", "解析完成");
			return;
		}

		// Reached only for modules other than future, since future/subsf_list has already returned
		// above.
		if ((msgHeader.getRequestType().equals("subsf_list"))) {
			Vector<FutureTradeBooking> bookingList = FutureMessageParser
					.parseFutureTradeBookingMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance().setFutureTradeBookingList(bookingList);
			tradeAgent.notifyFutureTradeBookingListenersSuccess("");
			Log.e("订货量查询", "解析完成");
			return;

		}

		if ((msgHeader.getRequestType().equals("session_fail"))) {

			System.out.println("掉线msg=" + msgHeader + msgBody);
			tradeAgent.notifyKickedOut(msgHeader.getReturnDesc());
			return;

		}
		// flag "F", set by sendCancelOrderAsyn, parses the cancel list, tells the cancel listeners
		// and queues a position refresh. Any other value sends the Js listeners the code and
		// "cancel_order><" plus the description.
		if ((msgHeader.getRequestType().equals("cancel_order"))) {
			System.out.println("撤单之后msg=" + msgHeader + "=" + msgBody);
			System.out.println("撤单之后收到FM_TYPE_CANCEL_ORDER");
			if(flag.equals("F")){
				Vector<FutureTradeCancelOrder> futureTradeCancelOrderList = FutureMessageParser
						.parseFutureTradeCancelOrderMsgBody(msgHeader, msgBody);
				FutureTradeData.getFutureTradeDataInstance()
						.setCancelOrderList(futureTradeCancelOrderList);
				System.out.println("撤单之后解析数据后");
				tradeAgent.notifyTradeOrderCancelListenersSuccess(msgHeader
							.getReturnDesc());
				System.out.println("撤单之后开始解析完数据开始发送委托查询请求");
				sendTradeWeiJsAsyn("", "", "", "", "", "");
				}
			else{
				tradeAgent
						.notifyFutureTradeJsListenerSuccess(
								msgHeader.getReturnCode(),
								"cancel_order><" + msgHeader.getReturnDesc());
			}
				return;
		}

		if ((msgHeader
				.getModuleName().equals("future") && (msgHeader.getRequestType()
				.equals("subsf_list_detail")))) 
		{
			System.out.println("持仓查询明细收到返回数据包，准备开始解析msgheader="+msgHeader);
			System.out.println("持仓查询明细收到返回数据包，准备开始解析msgbody="+msgBody);
			// Gets the details whose quantities add up to more than zero.
			Vector<FutureTradeBookingDetail> futureTradeBookingDetailList_temp = new Vector<FutureTradeBookingDetail>();// 去除零值的明细
			Vector<FutureTradeBookingDetail> futureTradeBookingDetailList = FutureMessageParser
					.parseFutureTradeBookingDetailMsgBody(msgHeader, msgBody);
			// Adds six quantity fields and keeps an entry only if the sum is positive. All zeros:
			// dropped. left_qtt_dpst of 5 with the rest zero: kept.
			for (int i = 0; i < futureTradeBookingDetailList.size(); i++) {// 去除零值的明细
				FutureTradeBookingDetail m = futureTradeBookingDetailList.get(i);
				double nSum = m.getLeft_qtt_dpst()+m.getFrz_Csg_Qtt_D()+m.getLeft_qtt_rcpt()+m.getFrz_Csg_Qtt_R()+m.getFrz_qtt_dpst()+m.getFrz_ord__rcpt();
				if(nSum > 0){
					futureTradeBookingDetailList_temp.add(m);
				}
			}
			System.out.println("持仓查询明细收到返回数据包，准备开始解析完1");
			// A "-1" return code reports failure; filtering has already run but nothing is stored.
			if(msgHeader.getReturnCode().equals("-1")){
					tradeAgent.notifyFutureTradeBookingDetailListenersFail(msgHeader.getReturnDesc());
					return;
					}
			// An empty parse returns without storing or notifying, so the listeners hear nothing
			// for an empty reply.
			if (futureTradeBookingDetailList.size() == 0) {
				return;
			} else {
				System.out.println("持仓查询明细收到返回数据包，准备开始解析完2");
			String contractId = futureTradeBookingDetailList.get(0)
						.getContractId();
				System.out.println("持仓查询明细收到返回数据包，准备开始解析完3");
			String contractNo = futureTradeBookingDetailList.get(0).getContractNo();
				System.out.println("持仓查询明细收到返回数据包，准备开始解析完4");
			// Replies other than child index 1 are appended to what is already stored, so pages
			// add up. Page 1 keeps 3 details, page 2 keeps 2, and 5 are stored. The stored entry
			// must already exist for later pages, because addAll of a null list throws.
			if (msgHeader.getChild_index() != 1) {
					futureTradeBookingDetailList_temp.addAll(FutureTradeData
							.getFutureTradeDataInstance()
							.getFutureTradeBookingDetailMap().get("bookingDetailList"));
				}
				System.out.println("持仓查询明细收到返回数据包，准备开始解析完5");
				// 持仓明细排序
				futureTradeBookingDetailSort(futureTradeBookingDetailList_temp);
				System.out.println("持仓查询明细通知更新数据层");
				// Stored under the fixed key "bookingDetailList", not under the contract id, so
				// each query replaces the previous contract's details.
				FutureTradeData
						.getFutureTradeDataInstance()
						.getFutureTradeBookingDetailMap()
						.put("bookingDetailList", futureTradeBookingDetailList_temp);
				System.out.println("持仓查询明细开始通知监听者");
				// Listeners get the contract id of the first parsed entry, taken before filtering.
				tradeAgent
						.notifyFutureTradeBookingDetailListenersSuccess(contractId);
				return;
			}
		}

		// 密码验证的确定按钮拍过去的msg
		if ((msgHeader.getModuleName().equals("pub"))
				&& (msgHeader.getRequestType().equals("fund_pwd_val"))) {
			System.out.println("点击了密码验证确定按钮得到数据包   ");
			tradeAgent
					.notifyPasswordValidateListenersSuccess(msgHeader.getReturnDesc());
			return;
		}
		
		if ((msgHeader.getModuleName().equals("csg"))
				&& (msgHeader.getRequestType().equals("invoice_list"))) {

			Vector<FutureTradeInvoice> futureTradeInvoiceList = FutureMessageParser
					.parseFutureTradeInvoiceMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance()
					.setFutureTradeInvoiceList(futureTradeInvoiceList);
			tradeAgent.notifyFutureTradeInvoiceListenersSuccess("");
			Log.e("发票管理", "解析完成");

		}

		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("unwinding_all_list"))) {

			Vector<FutureTradeXianHuo> futureTradeXianHuoList = FutureMessageParser
					.parseFutureTradeXianHuoMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance()
					.setFutureTradeXianHuoList(futureTradeXianHuoList);
			tradeAgent.notifyFutureTradeXianHuoListenersSuccess("");
			Log.e("现货保证", "解析完成");

		}

		// A parse error is printed and no one is notified. On success the listeners get the
		// description with a fixed prefix.
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("redeem"))) {

			try {
				Vector<FutureTradeXianHuo> futureTradeXHBZRedeemApply = FutureMessageParser
						.parseFutureTradeXHBZRedeemMsgBody(msgHeader, msgBody);
				FutureTradeData.getFutureTradeDataInstance()
						.setFutureTradeXHBZRedeemApply(futureTradeXHBZRedeemApply);
				tradeAgent
						.notifyFutureTradeXHBZRedeemApplyListenersSuccess("申请"
								+ msgHeader.getReturnDesc());
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			Log.e("现货保证", "解析完成");

		}

		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("redeem_list"))) {

			Vector<FutureTradeXianHuo> futureTradeXHBZRedeemApplyList = FutureMessageParser
					.parseFutureTradeXHBZRedeemApplyMsgBody(msgHeader, msgBody);
			FutureTradeData.getFutureTradeDataInstance()
					.setFutureTradeXHBZRedeemApplyList(
							futureTradeXHBZRedeemApplyList);
			tradeAgent.notifyFutureTradeXHBZRedeemApplyListenersSuccess("");
			Log.e("现货保证", "解析完成");

		}
		
		// The unwinding list is stored whatever the return code; only the notice depends on
		// RETURN_SUCCESS.
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("unwinding"))) {
			System.gc();
				
				Vector<FutureTradeXianHuo> futureTradeXHBZUnwindingList = FutureMessageParser
						.parseFutureTradeXHBZUnwindingMsgBody(msgHeader, msgBody);
				FutureTradeData.getFutureTradeDataInstance()
						.setFutureTradeXHBZUnwindingList(futureTradeXHBZUnwindingList);
				if(msgHeader.getReturnCode().equals(RETURN_SUCCESS))
					tradeAgent.notifyFutureTradeXHBZUnwindingListenersSuccess(msgHeader.getReturnDesc());
				else
					tradeAgent.notifyFutureTradeXHBZUnwindingListenersFail(msgHeader.getReturnDesc());
				Log.e("现货保证", "解析完成");
			}
		
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("unwinding_list"))) {

				Vector<FutureTradeXianHuo> futureTradeXHBZUnwindingQueryList = FutureMessageParser
						.parseFutureTradeXHBZUnwindingQueryMsgBody(msgHeader, msgBody);
				FutureTradeData.getFutureTradeDataInstance()
						.setFutureTradeXHBZUnwindingQueryList(futureTradeXHBZUnwindingQueryList);
				tradeAgent.notifyFutureTradeXHBZUnwindingQueryListenersSuccess("");
				Log.e("现货保证", "解析完成");
			}

		
		
		
		// 密码修改
		if ((msgHeader.getModuleName().equals("sys"))
				&& (msgHeader.getRequestType().equals("modify_password"))) {

			// Return code "11102" sends the listeners the code itself rather than the description;
			// every other failure code sends the description.
			if (msgHeader.getReturnCode().equals(RETURN_SUCCESS)) {

				tradeAgent
						.notifyFutureSettingChangePasswordApplyListenersSuccess(msgHeader
								.getReturnDesc());
			} else {
				if (msgHeader.getReturnCode().equals("11102")) {
					tradeAgent
							.notifyFutureSettingChangePasswordApplyListenersFail(msgHeader
									.getReturnCode());
				} else {
					tradeAgent
							.notifyFutureSettingChangePasswordApplyListenersFail(msgHeader
									.getReturnDesc());
				}
			}
		}
		
		// Matches are parsed and stored only on success; a failure keeps the previously stored
		// list.
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("intention_list"))) {
			if(msgHeader.getReturnCode().equals(RETURN_SUCCESS)){
				Vector<FutureTradeMatch> futureTradeMatchList = FutureMessageParser
						.parseFutureTradeMatchMsgBody(msgHeader, msgBody);
				FutureTradeData.getFutureTradeDataInstance()
						.setFutureTradeMatchList(futureTradeMatchList);
				tradeAgent.notifyFutureTradeMatchListenerSuccess("");
			}
			else
				tradeAgent.notifyFutureTradeMatchListenerFail(msgHeader.getReturnDesc());
		}
		
		// The stop and condition pairs below share one pattern. List replies parse and store only
		// when the code is RETURN_SUCCESS, otherwise they send the description as a failure.
		// Operate replies send empty text on success and the description on failure.
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("auto_stop_list"))) {
			if (RETURN_SUCCESS.equals(msgHeader.getReturnCode())) {
				Vector<CheckFullStopAutoMaticInfo> checkFullStopInfoList = FutureMessageParser
						.parseFutureTradeCheckFullStopAutoMaticMsgBody(msgHeader, msgBody);
				FutureTradeData.getFutureTradeDataInstance().
						setFutureCheckFullStopAutoMaticInfoList(checkFullStopInfoList);
				tradeAgent.notifyFundIFutureTradeCheckFullStopAutoMaticSuccess("");
			} else {
				tradeAgent.notifyFundIFutureTradeCheckFullStopAutoMaticFail(msgHeader
						.getReturnDesc());
			}
		}
		
		if ((msgHeader.getModuleName().equals("future"))&& (msgHeader.getRequestType().equals("auto_stop"))) {	
			if (RETURN_SUCCESS.equals(msgHeader.getReturnCode())) {
						tradeAgent.notifyFundIFutureTradeCheckFullStopAutoMaticOperateSuccess("");				
			} else {
								tradeAgent.notifyFundIFutureTradeCheckFullStopAutoMaticOperateFail(msgHeader.getReturnDesc());
			}
		}
		
		
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("stop_order_list"))) {
			if (RETURN_SUCCESS.equals(msgHeader.getReturnCode())) {
				Vector<CheckFullStopInfo> checkFullStopInfoList = FutureMessageParser
						.parseFutureTradeCheckFullStopMsgBody(msgHeader, msgBody);
				FutureTradeData.getFutureTradeDataInstance().
						setFutureCheckFullStopInfoList(checkFullStopInfoList);
				tradeAgent.notifyFundIFutureTradeCheckFullStopSuccess("");
			} else {
				tradeAgent.notifyFundIFutureTradeCheckFullStopFail(msgHeader
						.getReturnDesc());
			}
		}
		
		if ((msgHeader.getModuleName().equals("future"))&& (msgHeader.getRequestType().equals("stop_order"))) {	
			if (RETURN_SUCCESS.equals(msgHeader.getReturnCode())) {						
						tradeAgent.notifyFundIFutureTradeCheckFullStopOperateSuccess("");				
			} else {
								tradeAgent.notifyFundIFutureTradeCheckFullStopOperateFail(msgHeader.getReturnDesc());
			}
		}
		
		if ((msgHeader.getModuleName().equals("future"))
				&& (msgHeader.getRequestType().equals("stop_paras_list"))) {
			if (RETURN_SUCCESS.equals(msgHeader.getReturnCode())) {
				Vector<CheckFullStopParasInfo> checkFullStopParasInfoList = FutureMessageParser
						.parseFutureTradeCheckFullStopParasMsgBody(msgHeader, msgBody);
				FutureTradeData.getFutureTradeDataInstance().
						setFutureCheckFullStopParasInfoList(checkFullStopParasInfoList);
				tradeAgent.notifyFundIFutureTradeCheckFullStopParasSuccess("");
			} else {
				tradeAgent.notifyFundIFutureTradeCheckFullStopParasFail(msgHeader
						.getReturnDesc());
			}
		}
		
			if ((msgHeader.getModuleName().equals("future"))&& (msgHeader.getRequestType().equals("stop_paras"))) {	
				if (RETURN_SUCCESS.equals(msgHeader.getReturnCode())) {						
							tradeAgent.notifyFundIFutureTradeCheckFullStopParasOperateSuccess("");				
				} else {
									tradeAgent.notifyFundIFutureTradeCheckFullStopParasOperateFail(msgHeader.getReturnDesc());
					}
			}
		
			if ((msgHeader.getModuleName().equals("future"))
					&& (msgHeader.getRequestType().equals("condition_orderlist"))) {
				if (RETURN_SUCCESS.equals(msgHeader.getReturnCode())) {
					Vector<ConditonOrderInfo> conditionInfoList = FutureMessageParser
							.parseFutureTradeConditionMsgBody(msgHeader, msgBody);
					FutureTradeData.getFutureTradeDataInstance().
							setFutureConditonOrderInfoList(conditionInfoList);
					tradeAgent.notifyFundIFutureTradeConditionSuccess("");
				} else {
					tradeAgent.notifyFundIFutureTradeConditionFail(msgHeader
							.getReturnDesc());
				}
			}
			
			if ((msgHeader.getModuleName().equals("future"))&& (msgHeader.getRequestType().equals("condition_order"))) {	
				if (RETURN_SUCCESS.equals(msgHeader.getReturnCode())) {						
							tradeAgent.notifyFundIFutureTradeConditionOperateSuccess("");				
				} else {
									tradeAgent.notifyFundIFutureTradeConditionOperateFail(msgHeader.getReturnDesc());
					}
			}
			
	}

	/**
	 * In-place bubble sort, newest order time first, which stops after a pass with no swap.
	 * ["09:00","11:00","10:00"]: the first pass gives ["11:00","09:00","10:00"], the second gives
	 * ["11:00","10:00","09:00"], the third swaps nothing and ends. An empty vector returns at
	 * once; a null time throws.
	 */
	public static void futureJsTradeSort(Vector<FutureTradeJsQuery> vector) {
		int out, in;
		boolean sorted = true;
		for (out = 0; out < vector.size() && sorted; out++) {
			sorted = false;
			for (in = vector.size() - 1; in > out; in--) {
				FutureTradeJsQuery t1 = vector.get(in - 1);
				FutureTradeJsQuery t2 = vector.get(in);
				if (t1.getOrder_time().compareTo(t2.getOrder_time()) < 0) {
					Collections.swap(vector, in - 1, in);
					sorted = true;
				}
			}
		}
	}
	
	/**
	 * Same bubble sort as futureJsTradeSort, descending by deal-time string, applied to position
	 * details.
	 */
	public static void futureTradeBookingDetailSort(
			Vector<FutureTradeBookingDetail> vector) {
		int out, in;
		boolean sorted = true;
		for (out = 0; out < vector.size() && sorted; out++) {
			sorted = false;
			for (in = vector.size() - 1; in > out; in--) {
				FutureTradeBookingDetail t1 = vector.get(in - 1);
				FutureTradeBookingDetail t2 = vector.get(in);
				if (t1.getDealTime().compareTo( t2.getDealTime())<0) {
					Collections.swap(vector, in - 1, in);
					sorted = true;
				}	
			}
		}
	}
//订货量排序
	public static Vector<FutureTradeBooking> futureTradeBookingSort(
			Vector<FutureTradeBooking> vectorOld, String upOrDown) {
		// Sorts a copy, so the caller's vector keeps its order. "Up" sorts ascending by contract
		// ID; any other text sorts descending.
		Vector<FutureTradeBooking> vector = new Vector<FutureTradeBooking>();
		for (int i = 0; i < vectorOld.size(); i++) {
			vector.add(vectorOld.get(i));
		}
		int out, in;
		boolean sorted = true;
		for (out = 0; out < vector.size() && sorted; out++) {
			sorted = false;
			for (in = vector.size() - 1; in > out; in--) {
				FutureTradeBooking t1 = vector.get(in - 1);
				FutureTradeBooking t2 = vector.get(in);
				if (upOrDown.equals("Up")) {
					if (t1.getContractID().compareTo( t2.getContractID()) > 0) {
						// Four steps swap the pair. [t1,t2] at in-1 and in: inserting t2 gives
						// [t2,t1,t2], removing index in gives [t2,t2], inserting t1 gives
						// [t2,t1,t2], and removing in+1 leaves [t2,t1].
						vector.insertElementAt(t2, in - 1);
						vector.remove(in);
						vector.insertElementAt(t1, in);
						vector.remove(in + 1);
						sorted = true;
					}
				} else {
					if (t1.getContractID().compareTo( t2.getContractID()) < 0) {
						vector.insertElementAt(t2, in - 1);
						vector.remove(in);
						vector.insertElementAt(t1, in);
						vector.remove(in + 1);
						sorted = true;
					}
				}
			}
		}
		return vector;
	}
//委托排序
	public static Vector<FutureTradeOrder> futureTradeOrderSort(
			Vector<FutureTradeOrder> vectorOld, String upOrDown) {
		// Copies, then bubble-sorts by contract ID, ascending for "Up" and descending for anything
		// else, swapping with Collections.swap.
		Vector<FutureTradeOrder> vector = new Vector<FutureTradeOrder>();
		for (int i = 0; i < vectorOld.size(); i++) {
			vector.add(vectorOld.get(i));
		}
		int out, in;
		boolean sorted = true;
		for (out = 0; out < vector.size() && sorted; out++) {
			sorted = false;
			for (in = vector.size() - 1; in > out; in--) {
				FutureTradeOrder t1 = vector.get(in - 1);
				FutureTradeOrder t2 = vector.get(in);
				if (upOrDown.equals("Up")) {
					if (t1.getContractID().compareTo( t2.getContractID()) > 0) {
						Collections.swap(vector, in - 1, in);
						sorted = true;
					}
				} else {
					if (t1.getContractID().compareTo( t2.getContractID()) < 0) {
						Collections.swap(vector, in - 1, in);
						sorted = true;
					}
				}
			}
		}
		return vector;
	}

	/**
	 * Writes an empty message through WriteMSG on the calling thread; an IOException propagates to
	 * aLogin.
	 */
	private static void init() throws IOException {
		System.out.println("加密测试建立建立socekt链接发送请求前");
		socketWorker.WriteMSG("");
		System.out.println("加密测试建立建立socekt链接发送请求后");
	}

	/**
	 * Stores the user for sendLogin and for the later login reply, then writes the login request
	 * on the calling thread, so it needs aLogin to have set socketWorker.
	 */
	public static void loginNew(FutureTradeUser user, Activity a) {
		activity = a;
		FutureTradeService.user = user;
		System.out.println("登陆测试userNameStr=3"+user.getUserName());
		System.out.println("登陆测试userNuserIdentCodeameStr=3"+user.getIdentCode());
		sendLogin();
	}

	public static void notifyContractChange(int type, String contractNo) {
		tradeAgent.notifyContractChange(type, contractNo);
	}

	/**
	 * Each remove method forwards to the TradeAgent; a removed listener gets no further notices
	 * from dispacthMsg.
	 */
	public static void removeFutureFundInCancelListener(
			IFutureFundInCancelListener listener) {
		tradeAgent.removeFutureFundInCancelListener(listener);
	}

	public static void removeFutureFundInoutCancelListener(
			IFutureFundInoutCancelListener listener) {
		tradeAgent.removeFutureFundInoutCancelListener(listener);
	}

	public static void removeFutureTradeApplyInFundListeners(
			ITradeInFundApplyListener listener) {
		tradeAgent.removeFutureTradeApplyInFundListeners(listener);
	}

	public static void removeFutureTradeApplyOutFundListeners(
			ITradeOutFundApplyListener listener) {
		tradeAgent.removeFutureTradeApplyOutFundListeners(listener);
	}

	public static void removeFutureTradeBulletinListener(
			IFutureTradeBulletinListener listener) {
		tradeAgent.removeFutureTradeBulletinListener(listener);
	}

	public static void removeFutureTradeFundListener(
			IFutureTradeFundListener listener) {
		tradeAgent.removeFutureTradeFundListener(listener);
	}

	public static void removeFutureTradeQueryInFundListeners(
			ITradeInFundQueryListener listener) {
		tradeAgent.removeFutureTradeQueryInFundListeners(listener);
	}

	public static void removeFutureTradeQueryOutFundListeners(
			ITradeOutFundQueryListener listener) {
		tradeAgent.removeFutureTradeQueryOutFundListeners(listener);
	}

	public static void removeFutureSettingChangePasswordApplyListener(
			IFutureSettingChangePasswordApplyListener listener) {
		tradeAgent.removeFutureSettingChangePasswordApplyListener(listener);
	}

	public static void removeFutureTradeXHBZUnwindingListener(
			IFutureTradeXHBZUnwindingListener listener) {
		tradeAgent.removeFutureTradeXHBZUnwindingListener(listener);
	}

	public static void removeFutureTradeXHBZRedeemApplyListener(
			IFutureTradeXHBZRedeemApplyListener listener) {
		tradeAgent.removeFutureTradeXHBZRedeemApplyListener(listener);
	}

	public static void removeFutureTradeXHBZUnwindingQueryListener(
			IFutureTradeXHBZUnwindingQueryListener listener) {
		tradeAgent.removeFutureTradeXHBZUnwindingQueryListener(listener);
	}

	public static void removeFutureTradeXianHuoListener(
			IFutureTradeXianHuoListener listener) {
		tradeAgent.removeFutureTradeXianHuoListener(listener);
	}

	public static void removeIFutureTradeCheckFullStopAutoMaticListener(
			IFutureTradeCheckFullStopAutoMaticListener listener) {
		tradeAgent.removeIFutureTradeCheckFullStopAutoMaticListener(listener);
	}

	public static void removeIFutureTradeCheckFullStopAutoMaticOperateListener(
			IFutureTradeCheckFullStopAutoMaticOperateListener listener) {
		tradeAgent.removeIFutureTradeCheckFullStopAutoMaticOperateListener(listener);
	}
	
	public static void removeIFutureTradeCheckFullStopListener(
			IFutureTradeCheckFullStopListener listener) {
		tradeAgent.removeIFutureTradeCheckFullStopListener(listener);
	}

	public static void removeIFutureTradeCheckFullStopOperateListener(
			IFutureTradeCheckFullStopOperateListener listener) {
		tradeAgent.removeIFutureTradeCheckFullStopOperateListener(listener);
	}
	
	public static void removeIFutureTradeCheckFullStopParasListener(
			IFutureTradeCheckFullStopParasListener listener) {
		tradeAgent.removeIFutureTradeCheckFullStopParasListener(listener);
	}
	
	public static void removeIFutureTradeCheckFullStopParasOperateListener(
			IFutureTradeCheckFullStopParasOperateListener listener) {
		tradeAgent.removeIFutureTradeCheckFullStopParasOperateListener(listener);
	}
	
	public static void removeIFutureTradeConditionListener(
			IFutureTradeConditionListener listener) {
		tradeAgent.removeIFutureTradeConditionListener(listener);
	}
	
	public static void removeIFutureTradeConditionOperateListener(
			IFutureTradeConditionOperateListener listener) {
		tradeAgent.removeIFutureTradeConditionOperateListener(listener);
	}

	public static void removeFutureTradeOrderListener(
			IFutureTradeOrderListener orderListener) {
		tradeAgent.removeTradeOrderListener(orderListener);
	}

	public static void removeIContractListListener(IContractListListener pl) {
		tradeAgent.removeIContractListListener(pl);
	}

	public static void removeITHGHListeners(ITradeTHGHListener listener){
		tradeAgent.removeITHGHListener(listener);
	}

	public static void removeITHGHQueryListeners(ITradeTHGHQueryListener listener){
		tradeAgent.removeITHGHQueryListener(listener);
	}

	public static void removeIWeiJSListener(IFutureTradeWeiJSListener listener) {
		tradeAgent.removeIWeiJSListener(listener);
	}

	public static void removeKickedOutListener(IKickedOutListener listener) {
		tradeAgent.removeKickedOutListener(listener);
	}
	/**
	 * flag is set to "F" inside the background task, just before the writes, so the cancel_order
	 * replies go to the order-cancel path. Each order gets its own message, and the first
	 * exception stops the rest of the list.
	 */
	public static void sendCancelOrderAsyn(final Vector<FutureTradeOrder> fundTradeOrderList) {
		AsyncTask<Vector<FutureTradeOrder>, Void, Void> sendQueryAsyn = new AsyncTask<Vector<FutureTradeOrder>, Void, Void>() {
			
			@Override			
			protected Void doInBackground(Vector<FutureTradeOrder>... Params) {
				try {
					flag = "F";
					Vector<FutureTradeOrder> fundTradeOrderList = Params[0];
					
					for (int i = 0; i < fundTradeOrderList.size(); i++) {
						String reString = FutureMessageBuilder.buildeCancelOrderMsg(fundTradeOrderList.get(i));
						System.out.println("撤单"+reString);
						socketWorker.WriteMSG(reString);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
								
				return null;
			}
			
		};
		sendQueryAsyn.execute(fundTradeOrderList);
		
	}
	
	/**
	 * Writes on the calling thread; an IOException is only printed.
	 */
	public static void sendCancelZZJ_SApplyMSG(ZiZhuCSG order){
		String reString = FutureMessageBuilder.sendCancelZZJ_SApplyMSG(order);
		try {
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * The third argument, confirmPassword, reaches sendChangePassword1 as the parameter that
	 * method names old_login and passes to buildFundPwdUpApply.
	 */
	public static void sendChangeFundPasswordAsyn(final String oldPassword,
			final String newPassword, final String confirmPassword) {// 资金密码修改相关
		AsyncTask<String, Void, Void> changePassword = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendChangePassword1(Params[0], Params[1], Params[2]);
				return null;
			}
		};
		changePassword.execute(oldPassword, newPassword, confirmPassword);
	}
	/**
	 * Writes on the calling thread; no AsyncTask is used here.
	 */
	public static void sendChangeJSstatusAsyn(String contract_no,String assereq_no ,String reqtype) {
		String reString = FutureMessageBuilder.buildChangeJSstatusMsg(contract_no, assereq_no, reqtype);
		try {
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Login password change. An IOException goes to the password listeners as a failure; the
	 * server's answer comes back as sys/modify_password.
	 */
	public static void sendChangePassword(String oldPassword,
			String newPassword, String confirmPassword,String old_login) {// 登录密码修改
		try {
			String requestMsg = FutureMessageBuilder.buildLoginPwdUpApply(
					oldPassword, newPassword, confirmPassword,old_login);
			socketWorker.WriteMSG(requestMsg);
		} catch (IOException e) {
			tradeAgent
					.notifyFutureSettingChangePasswordApplyListenersFail(e
							.getMessage());
		}
	}

	
	/**
	 * An IOException is swallowed, so a failed write reaches no listener; the server's answer
	 * comes back as pub/fund_pwd_upd.
	 */
	public static void sendChangePassword1(String oldPassword,
			String newPassword, String old_login) {// 资金密码修改
		try {
			Log.e("TAG", "stu==" + old_login);
			String requestMsg = FutureMessageBuilder.buildFundPwdUpApply(
					oldPassword, newPassword, old_login);
			socketWorker.WriteMSG(requestMsg);
		} catch (IOException e) {
		}
	}


	public static void sendChangePasswordAsyn(final String oldPassword,
			final String newPassword, final String confirmPassword,final String old_login) {
		AsyncTask<String, Void, Void> changePassword = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendChangePassword(Params[0], Params[1], Params[2], Params[3]);
				return null;
			}
		};
		changePassword.execute(oldPassword, newPassword, confirmPassword,old_login);
	}
	
	/**
	 * Writes on the calling thread; the answer is the csg/order_price reply.
	 */
	public static void sendContractJSPrice(String contractNo) {

		String reString = FutureMessageBuilder.buildContractJSPriceApply(contractNo);
		try {
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Write errors go to the order listeners as a failure.
	 */
	public static void sendDealTradeQuery(String contractNo,
			String beginOrderNo) {
		try {
			String requestMsg = FutureMessageBuilder.buildeDealTradeQueryMsg(
					contractNo, beginOrderNo);
			socketWorker.WriteMSG(requestMsg);
		} catch (IOException e) {
			tradeAgent.notifyTradeOrderListenersFail(e.getMessage());
		}
	}

	public static void sendDealTradeQueryAsyn(final String contractNo,
			final String beginDealNo) {
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendDealTradeQuery(Params[0], Params[1]);
				return null;
			}
		};
		sendQueryAsyn.execute(contractNo, beginDealNo);
	}

	/**
	 * Records inoutType before building, so dispacthMsg can route the shared fund_inout_cancel
	 * reply. Every exception is swallowed.
	 */
	public static void sendFundInoutCancel(String orderNo, String inoutType) {// 出入金撤销发包

		try {
			chexiao_inout = inoutType;
			String requestMsg = FutureMessageBuilder
					.buildFundInoutCancelRequestMsg(orderNo, inoutType);			
			System.out.println("出入金撤销出入金撤销msg="+requestMsg);
			socketWorker.WriteMSG(requestMsg);
		} catch (Exception e) {
		}
	}

	public static void sendFundInoutCancelAsyn(final String orderNo,
			final String inoutType) {
		AsyncTask<String, Void, Void> cancel = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendFundInoutCancel(Params[0], Params[1]);
				return null;
			}
		};
		cancel.execute(orderNo, inoutType);
	}

	/**
	 * Asks for fund data, answered by the fund reply. It is called from the login and orderf
	 * handlers as well as by callers. A write error goes to the order listeners, not the fund
	 * listeners.
	 */
	public static void sendFundOrder() {
		try {
			String requestMsg = FutureMessageBuilder.buildFundRequestMsg();
			System.out.println("资金查询请求发的msg检查     "+requestMsg);
			socketWorker.WriteMSG(requestMsg);
		} catch (IOException e) {
			tradeAgent.notifyTradeOrderListenersFail(e.getMessage());
			e.printStackTrace();
		}
	}

	public static void sendFundOrderAsyn() {
		AsyncTask<Void, Void, Void> sendQueryAsyn = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... Params) {
				sendFundOrder();
				return null;
			}
		};
		sendQueryAsyn.execute();
	}

	/**
	 * synchronized covers only creating and starting the task; the write itself runs later on the
	 * AsyncTask thread. The answer, cs_heart_msg, lowers heartMissCount.
	 */
	public synchronized static void sendHert() {

		AsyncTask<String, Void, Void> sendHert = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				System.out.println("心跳包发送1");
				String reString = FutureMessageBuilder.buildeHeart();
				System.out.println("心跳包msg="+reString);
				try {
					socketWorker.WriteMSG(reString);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
		};
		sendHert.execute();
	}
	
	/**
	 * The message is built on the calling thread and written in the background.
	 */
	public static void sendJSApply(ZZJSApply zzjsApply) {
		final String reString = FutureMessageBuilder.buildJSApply(zzjsApply);
		AsyncTask<String, Void, Void> sendJSApply = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				try {
					socketWorker.WriteMSG(Params[0]);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
		};
		sendJSApply.execute(reString);
	}



	/**
	 * Loops over the captured list, not the AsyncTask parameter, and sends a binary message for
	 * each checked entry. The first IOException stops the remaining entries.
	 */
	public static void sendJSAsyn(final ArrayList<FutureTradeJsQuery> list) {
		AsyncTask<ArrayList<FutureTradeJsQuery>, Void, Void> sendQueryAsyn = new AsyncTask<ArrayList<FutureTradeJsQuery>, Void, Void>() {
			@Override
			protected Void doInBackground(
					ArrayList<FutureTradeJsQuery>... Params) {
				try {
					for (FutureTradeJsQuery js : list) {
						if (js.checked) {
							buffer = FutureMessageBuilder.buildeJSMsg(js);
							socketWorker.Write(buffer);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
		};
		sendQueryAsyn.execute(list);

	}

	
	/**
	 * Sets flag to "FG" so the cancel_order reply takes the Js path, then sends one cancel message
	 * covering the whole list. The loop before it only logs contract ids, and throws if any entry
	 * has a null id.
	 */
	public static void sendJsOrderAsyn(
			final Vector<FutureTradeJsQuery> futureTradeJsQueryList) {
		AsyncTask<Vector<FutureTradeJsQuery>, Void, Void> sendQueryAsyn = new AsyncTask<Vector<FutureTradeJsQuery>, Void, Void>() {
			@Override
			protected Void doInBackground(
					Vector<FutureTradeJsQuery>... FutureTradeJsQueryList) {
				try {
					for (int i = 0; i < FutureTradeJsQueryList[0].size(); i++) {
						FutureTradeJsQuery fundTradeJsQuery = FutureTradeJsQueryList[0]
								.get(i);
						Log.e("params:", fundTradeJsQuery.getContract_id());
					}
					flag = "FG";
					result = FutureMessageBuilder
							.buildeCancelJsOrderMsg(FutureTradeJsQueryList[0]);
					socketWorker.WriteMSG(result);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
		};
		sendQueryAsyn.execute(futureTradeJsQueryList);

	}

	/**
	 * Builds the request with the stored user and first argument 1. Without loginNew, user is null
	 * when the builder gets it.
	 */
	public static void sendLogin() {
		String requestMsg;
		try {
			requestMsg = FutureMessageBuilder.buildLoginRequestMsg(1, user);
			System.out.println("登陆测试msg=");
			socketWorker.WriteMSG(requestMsg);
		} catch (IOException e) {
			tradeAgent.notifyLoginListenersFail(e.getMessage());
			e.printStackTrace();
		}
	}

	public static void sendLoginAsyn() {
		AsyncTask<Void, Void, Void> sendLoginAsyn = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... Params) {
				System.out.println("--------发送登录请求--------");
				sendLogin();
				return null;
			}
		};
		sendLoginAsyn.execute();
	}

	/**
	 * Pre-match request for an order; a write error goes to the order listeners.
	 */
	public static void sendMatching(final FutureTradeOrder fundTradeOrder) {
		try {
			String reString = FutureMessageBuilder
					.buildeTraderMatchMsg(fundTradeOrder);
			System.out.println("下单预匹配="+reString);
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			System.out.println("下单预匹配请求中的");
			tradeAgent.notifyTradeOrderListenersFail(e.getMessage());
		}
	}
	public static void sendMatchingAsny(final FutureTradeOrder fundTradeOrder) {
		AsyncTask<FutureTradeOrder, Void, Void> sendQueryAsyn = new AsyncTask<FutureTradeOrder, Void, Void>() {
			@Override
			protected Void doInBackground(FutureTradeOrder... Params) {
				sendMatching(Params[0]);
				return null;
			}
		};
		sendQueryAsyn.execute(fundTradeOrder);
	}
	/**
	 * The answer, pub/fund_pwd_val, goes to the password-validate listeners; a write error does
	 * too.
	 */
	public static void sendPasswordValidate(String jyjszhmm) {
		try {
			String requestMsg = FutureMessageBuilder.buildPasswordValidateMsg(jyjszhmm);					
			System.out.println("点击了密码验证的确定按钮在得到请求的msg   ");
			socketWorker.WriteMSG(requestMsg);
		} catch (IOException e) {
			tradeAgent.notifyPasswordValidateListenersFail(e.getMessage()); 
		}
 	}


	public static void sendPasswordValidateAsyn(final String jyjszhmm) {
		AsyncTask<String, Void, Void> cancel = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendPasswordValidate(Params[0]);
				System.out.println("点击了密码验证的确定按钮在asyn中");
				return null;
			}
		};
		cancel.execute(jyjszhmm);
	}

	/**
	 * Binary write through buffer; an IOException is swallowed.
	 */
	public static void sendPersonalInformationQuery() {
		try {
			buffer = FutureMessageBuilder.buildPersonalInformationQueryMsg();
			socketWorker.Write(buffer);
		} catch (IOException e) {
		}
	}

	public static void sendPersonalInformationQueryAsyn() {
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendPersonalInformationQuery();
				return null;
			}
		};
		sendQueryAsyn.execute();
	}

	/**
	 * Writes on the calling thread. dispacthMsg also calls it after a self_apply reply.
	 */
	public static void sendQueryJSCenter() {
		String requestMsg = FutureMessageBuilder.buildQueryJSCenter();
		try {
			socketWorker.WriteMSG(requestMsg);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes on the calling thread. Its flag parameter shadows the static flag, which this method
	 * leaves unchanged.
	 */
	public static void sendQueryJSListAsyn(String contractNo,
			String beginOrderDate, String endOrderDate, String flag) {
		String reString = FutureMessageBuilder.buildQueryJSListMsg(contractNo,
				beginOrderDate, endOrderDate, flag);
		try {
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void sendQueryMyApplyList(String contractNo,
			String beginOrderDate, String endOrderDate, String flag){
		String reString = FutureMessageBuilder.buildQueryMyApplyList(contractNo,
				beginOrderDate, endOrderDate, flag);
		try {
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void sendQueryMyApplyPIC(String contractNo) {
		String reString = FutureMessageBuilder.sendQueryMyApplyPIC(contractNo);
		try {
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Its four arguments map in order onto sendTradeInFundQuery's marketId, contractNo, beginDate
	 * and endDate.
	 */
	public static void sendQueryTradeInFundAsyn(final String orderNo,
			final String beginDate, final String endDate,
			final String orderStatus) {
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeInFundQuery(Params[0], Params[1], Params[2], Params[3]);
				return null;
			}
		};
		sendQueryAsyn.execute(orderNo, beginDate, endDate, orderStatus);
	}

	/**
	 * Maps its four arguments in order onto sendTradeOutFundQuery's parameters, as the in-fund
	 * wrapper does.
	 */
	public static void sendQueryTradeOutFundAsyn(final String orderNo,
			final String beginDate, final String endDate,
			final String orderStatus) {
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeOutFundQuery(Params[0], Params[1], Params[2], Params[3]);
				return null;
			}
		};
		sendQueryAsyn.execute(orderNo, beginDate, endDate, orderStatus);
	}

	/**
	 * Called when the market status is "30"; the answer, receipts_list, replaces the stored
	 * receipts.
	 */
	public static void sendReceiptsList() {
		try {
			result = FutureMessageBuilder.buildReceiptsRequestMsg();
			socketWorker.WriteMSG(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes on the calling thread; the result_list answer is stored without any notice.
	 */
	public static void sendResult_list(String std) {

		String reString = FutureMessageBuilder.sendResult_list(std);
		try {
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The self_apply answer is reported and then triggers sendQueryJSCenter.
	 */
	public static void sendSelf_apply(String contractNo, String orderNo,
			String price, String qtt, String ident_code) {
		String reString = FutureMessageBuilder.buildSelf_apply(contractNo,
				orderNo, price, qtt, ident_code);
		try {
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Catches every Exception, builder errors included, and reports its message to the order
	 * listeners.
	 */
	public static void sendSubVolumeQuery(String contractNo, String orderNo,
			String tradeType) {
		try {
			buffer = FutureMessageBuilder.buildeFutureSubVolumeQueryMsg(
					contractNo, orderNo, tradeType);
			socketWorker.Write(buffer);
		} catch (Exception e) {
			tradeAgent.notifyTradeOrderListenersFail(e.getMessage());
		}
	}

	public static void sendSubVolumeQueryAsyn(final String contractNo,
			final String orderNo, final String tradeType) {
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendSubVolumeQuery(Params[0], Params[1], Params[2]);
				return null;
			}
		};
		sendQueryAsyn.execute(contractNo, orderNo, tradeType);
	}

		
	/**
	 * Auto stop setting; the answer is future/auto_stop, and a write error goes to the same
	 * operate listeners.
	 */
	public static void sendTradeCheckFullStopAutomaticOperate(String market,String contract_no,String type,String open_is_csg_qtt,String loss_limit,String gain_limit,String benchmark_time,String stop_dpst,String status) {// 止盈止损设置
		
		try {
			String msg = FutureMessageBuilder
					.buildeTradeCheckFullStopAutomaticOperateMsg(market, contract_no,type,open_is_csg_qtt,loss_limit,gain_limit, benchmark_time, stop_dpst, status);
			socketWorker.WriteMSG(msg);
		} catch (IOException e) {
			tradeAgent.notifyFundIFutureTradeCheckFullStopAutoMaticOperateFail(e.getMessage());
		}
	}

	public static void sendTradeCheckFullStopAutomaticOperateAsyn(final String market,String contract_no,String type,String open_is_csg_qtt,String loss_limit,String gain_limit,String benchmark_time,String stop_dpst,String status) {
		
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeCheckFullStopAutomaticOperate(Params[0], Params[1],Params[2], Params[3], Params[4],Params[5], Params[6], Params[7], Params[8]);
				return null;
			}
		};
		sendQueryAsyn.execute(market, contract_no,type,open_is_csg_qtt,loss_limit,gain_limit,benchmark_time,stop_dpst,status);
	}
	
	/**
	 * Answered by future/auto_stop_list; a write error goes to the auto-stop list listeners.
	 */
	public static void sendTradeCheckFullStopAutomaticQuery(String market,String serial_no) {
		
		try {
			String msg = FutureMessageBuilder
					.buildeTradeCheckFullStopAutomaticQueryMsg(market, serial_no);
			socketWorker.WriteMSG(msg);
		} catch (IOException e) {
			tradeAgent.notifyFundIFutureTradeCheckFullStopAutoMaticFail(e.getMessage());
		}
	}

	public static void sendTradeCheckFullStopAutomaticQueryAsyn(final String market,String serial_no) {
		
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeCheckFullStopAutomaticQuery(Params[0], Params[1]);
				return null;
			}
		};
		sendQueryAsyn.execute(market, serial_no);
	}
	
	/**
	 * Answered by future/stop_order; a write error goes to the stop-operate listeners.
	 */
	public static void sendTradeCheckFullStopOperate(CheckFullStopInfo checkFullStopInfo) {// 止盈止损操作
		
		try {
			String msg = FutureMessageBuilder
					.buildeTradeCheckFullStopOperateMsg(checkFullStopInfo);
			socketWorker.WriteMSG(msg);
		} catch (IOException e) {
			tradeAgent.notifyFundIFutureTradeCheckFullStopOperateFail(e.getMessage());
		}
	}

	public static void sendTradeCheckFullStopOperateAsyn(CheckFullStopInfo checkFullStopInfo) {
		
		AsyncTask<CheckFullStopInfo, Void, Void> sendQueryAsyn = new AsyncTask<CheckFullStopInfo, Void, Void>() {
			@Override
			protected Void doInBackground(CheckFullStopInfo... Params) {
				sendTradeCheckFullStopOperate(Params[0]);
				return null;
			}
		};
		sendQueryAsyn.execute(checkFullStopInfo);
	}
	
	
	/**
	 * Logs the built message and writes it; the answer is future/stop_paras.
	 */
	public static void sendTradeCheckFullStopParasOperate(CheckFullStopParasInfo checkFullStopParasInfo) {// 止盈止损参数设置
		
		try {
			String msg = FutureMessageBuilder
					.buildeTradeCheckFullStopParasOperateMsg(checkFullStopParasInfo);
			Log.e("TAG", "止盈止损参数设置=="+msg);
			socketWorker.WriteMSG(msg);
		} catch (IOException e) {
			tradeAgent.notifyFundIFutureTradeCheckFullStopParasOperateFail(e.getMessage());
		}
	}

	public static void sendTradeCheckFullStopParasOperateAsyn(CheckFullStopParasInfo checkFullStopParasInfo) {
		
		AsyncTask<CheckFullStopParasInfo, Void, Void> sendQueryAsyn = new AsyncTask<CheckFullStopParasInfo, Void, Void>() {
			@Override
			protected Void doInBackground(CheckFullStopParasInfo... Params) {
				sendTradeCheckFullStopParasOperate(Params[0]);
				return null;
			}
		};
		sendQueryAsyn.execute(checkFullStopParasInfo);
	}
	
	/**
	 * Answered by future/stop_paras_list.
	 */
	public static void sendTradeCheckFullStopParasQuery(String market,String contract_no,String account_id) {
		
		try {
			String msg = FutureMessageBuilder
					.buildeTradeCheckFullStopParasQueryMsg(market, contract_no, account_id);
			socketWorker.WriteMSG(msg);
		} catch (IOException e) {
			tradeAgent.notifyFundIFutureTradeCheckFullStopParasFail(e.getMessage());
		}
	}

	public static void sendTradeCheckFullStopParasQueryAsyn(final String market,String contract_no,String account_id) {
		
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeCheckFullStopParasQuery(Params[0], Params[1], Params[2]);
				return null;
			}
		};
		sendQueryAsyn.execute(market, contract_no, account_id);
	}
	
	
	/**
	 * Answered by future/stop_order_list.
	 */
	public static void sendTradeCheckFullStopQuery(String market,String contract_no,String contract_status,String account_id) {
		
		try {
			String msg = FutureMessageBuilder
					.buildeTradeCheckFullStopQueryMsg(market, contract_no, contract_status, account_id);
			socketWorker.WriteMSG(msg);
		} catch (IOException e) {
			tradeAgent.notifyFundIFutureTradeCheckFullStopFail(e.getMessage());
		}
	}

	public static void sendTradeCheckFullStopQueryAsyn(final String market,String contract_no,String contract_status,String account_id) {
		
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeCheckFullStopQuery(Params[0], Params[1], Params[2], Params[3]);
				return null;
			}
		};
		sendQueryAsyn.execute(market, contract_no, contract_status, account_id);
	}
	
	/**
	 * Empty body: this overload sends nothing, including when called through the two-argument
	 * sendTradeCommissionQueryAsyn.
	 */
	public static void sendTradeCommissionQuery(String orderNo, String dealNo) {

	}

	/**
	 * Order list query, answered by future/orderf_list, which is sorted newest first. A write
	 * error goes to the order listeners.
	 */
	public static void sendTradeCommissionQuery(String marketId,
			String contractNo, String beginDate, String endDate,
			String orderStatus, String type, String direction, String startRow) {

		try {
			String requestMsg = FutureMessageBuilder
					.buildeTradeCommissionQueryMsg(marketId, contractNo,
							beginDate, endDate, orderStatus, type, direction,
							startRow);
			socketWorker.WriteMSG(requestMsg);
		} catch (IOException e) {
			tradeAgent.notifyTradeOrderListenersFail(e.getMessage());
		}
	}

	public static void sendTradeCommissionQueryAsyn(final String orderNo,
			final String dealNo) {
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeCommissionQuery(Params[0], Params[1]);
				return null;
			}
		};
		sendQueryAsyn.execute(orderNo, dealNo);
	}

	public static void sendTradeCommissionQueryAsyn(final String marketId,
			final String contractNo, final String beginDate,
			final String endDate, final String orderStatus, final String type,
			final String direction, final String startRow) {
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				System.out.println("委托查询参数："+Params);
				System.out.println("撤单后进行委托查询"+Params);
				sendTradeCommissionQuery(Params[0],

						Params[1], Params[2], Params[3], Params[4], Params[5],
						Params[6], Params[7]);
				return null;
			}
		};
		sendQueryAsyn.execute(marketId, contractNo, beginDate, endDate,
				orderStatus, type, direction, startRow);
	}
	
	/**
	 * Answered by future/condition_order.
	 */
	public static void sendTradeConditionOperate(ConditonOrderInfo conditionOrderInfo) {// 条件设置
		
		try {
			String msg = FutureMessageBuilder.buildeTradeConditionOperateMsg(conditionOrderInfo);
			socketWorker.WriteMSG(msg);
		} catch (IOException e) {
			tradeAgent.notifyFundIFutureTradeConditionOperateFail(e.getMessage());
		}
	}

	public static void sendTradeConditionOperateAsyn(ConditonOrderInfo conditionOrderInfo) {
		
		AsyncTask<ConditonOrderInfo, Void, Void> sendQueryAsyn = new AsyncTask<ConditonOrderInfo, Void, Void>() {
			@Override
			protected Void doInBackground(ConditonOrderInfo... Params) {
				sendTradeConditionOperate(Params[0]);
				return null;
			}
		};
		sendQueryAsyn.execute(conditionOrderInfo);
	}
	
	/**
	 * Answered by future/condition_orderlist, which is stored only on success.
	 */
	public static void sendTradeConditionQuery(String market,String contract_no,String open_is_csg_qtt,String order_type,String serial_no,String condition_flag) {
		
		try {
			String msg = FutureMessageBuilder.buildeTradeConditionQueryMsg(market, contract_no, open_is_csg_qtt, order_type, serial_no, condition_flag);
			socketWorker.WriteMSG(msg);
		} catch (IOException e) {
			tradeAgent.notifyFundIFutureTradeConditionFail(e.getMessage());
		}
	}

	public static void sendTradeConditionQueryAsyn(final String market,String contract_no,String open_is_csg_qtt,String order_type,String serial_no,String condition_flag) {
		
		AsyncTask<String, Void, Void> sendQueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeConditionQuery(Params[0], Params[1], Params[2], Params[3], Params[4], Params[5]);
				return null;
			}
		};
		sendQueryAsyn.execute(market, contract_no, open_is_csg_qtt, order_type, serial_no, condition_flag);
	}
	
	/**
	 * The ident_code answer gives the first parsed code to the ident-code listeners; a write error
	 * goes to the order listeners.
	 */
	public static void sendTradeIdentCode(){
		try {
			String requestMsg = FutureMessageBuilder
					.buildIdentCodeRequestMsg();
			System.out.println("验证码socket开始写入");
			socketWorker.WriteMSG(requestMsg);
		} catch (IOException e) {
			tradeAgent.notifyTradeOrderListenersFail(e.getMessage());
			e.printStackTrace();
		}
	}

	public static void sendTradeIdentCodeAsyn() {
		AsyncTask<Void, Void, Void> sendIdentCodeAsyn = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void...Params) {
				System.out.println("--------发送验证码请求--------");
				sendTradeIdentCode();
				return null;
			}
		};
		sendIdentCodeAsyn.execute();
	}
	
	/**
	 * Sets chaxun_inout to "1" before writing so the shared fund_inout_query reply goes to the
	 * in-fund listeners. An IOException is swallowed.
	 */
	public static void sendTradeInFundQuery(String marketId,
			String contractNo, String beginDate, String endDate) {
		try {
			chaxun_inout ="1";
			String requestMsg = FutureMessageBuilder.buildQueryInFundmsg(
					marketId, contractNo, beginDate, endDate);
			socketWorker.WriteMSG(requestMsg);
			System.out.println("出金查询请求完毕11  "+requestMsg);
		} catch (IOException e) {
	 }
	}
	/**
	 * Binary request; the csg/invoice_list answer replaces the stored invoices.
	 */
	public static void sendTradeInvoiceManage(String ssno, String orderno,
			String setFlag, String credPref, String billTitle,
			String payerName, String userno) {
		try {
			System.out
					.println("--------Invoice - sendTradeInvoiceManage--------");
			buffer = FutureMessageBuilder.buildInvoiceRequestMsg(ssno, orderno,
					setFlag, credPref, billTitle, payerName, userno);
			socketWorker.Write(buffer);
		} catch (IOException e) {
			tradeAgent.notifyFutureTradeInvoiceListenersFail(e.getMessage());
		}
	}

	public static void sendTradeInvoiceManageAsyn(final String ssno,
			final String orderno, final String setFlag,
			final String credPref, final String billTitle,
			final String payerName, final String userno) {
		AsyncTask<String, Void, Void> income = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				System.out
						.println("--------Invoice - doInBackground--------");
				sendTradeInvoiceManage(Params[0], Params[1], Params[2],
						Params[3], Params[4], Params[5], Params[6]);
				return null;
			}
		};
		income.execute(ssno, orderno, setFlag, credPref, billTitle, payerName,
				userno);
	}

	/**
	 * A write error goes to the Js query listeners.
	 */
	public static void sendTradeJsApplyQuery(String disOrderno,
			String contractNo, String qtt, String direction, String priceType,
			String price, String applyType, String currencyType,
			String auxQtt, String checkCode) {
		try {
			result = FutureMessageBuilder
					.buildeTradeJsApplyMsg(disOrderno, contractNo, qtt,
							direction, priceType, price, applyType,
							currencyType, auxQtt, checkCode);
			socketWorker.WriteMSG(result);
		} catch (IOException e) {
			tradeAgent.notifyFutureTradeJsQueryListenerFail(e.getMessage());
		}
	}

	/**
	 * Sent when the market status is "30"; a write error goes to the Js query listeners.
	 */
	public static void sendTradeJsCenterContractQuery() {
		try {
			result = FutureMessageBuilder.buildeTradeJsCenterContractQueryMsg();
			socketWorker.WriteMSG(result);
		} catch (IOException e) {
			tradeAgent.notifyFutureTradeJsQueryListenerFail(e.getMessage());
		}

	}

	/**
	 * Binary write through buffer; a write error goes to the order listeners.
	 */
	public static void sendTradeJsOrder(FutureTradeJsQuery futureTradeJs) {
		try {
			buffer = FutureMessageBuilder.buildeTraderJsOrderMsg(futureTradeJs);
			socketWorker.Write(buffer);

		} catch (IOException e) {
			tradeAgent.notifyTradeOrderListenersFail(e.getMessage());
		}
	}
	
	public static void sendTradeJsQuery(String disOrderno,
			String contractId, String dis_type, String direction2,
			String contract_flag, String page_num) {
		try {
			result = FutureMessageBuilder.buildeTradeJsQueryMsg(disOrderno, contractId,
					dis_type, direction2, contract_flag, page_num);
			socketWorker.WriteMSG(result);
		} catch (IOException e) {
			tradeAgent.notifyFutureTradeJsQueryListenerFail(e.getMessage());
		}
	}

	/**
	 * Takes eight arguments but passes only the first six, in order, onto sendTradeJsQuery's six
	 * parameters; dis_type and start_date are not forwarded.
	 */
	public static void sendTradeJsQueryAsyn(final String contractNo,
			final String orderNo, final String direction,final String contractId,
			final String market, final String direction2,final String dis_type,final String start_date
			) {
		AsyncTask<String, Void, Void> QueryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeJsQuery(Params[0], Params[1], Params[2],
						Params[3], Params[4], Params[5]);
				return null;
			}
		};
		QueryAsyn.execute(contractNo, orderNo, direction, contractId, market, direction2);
	}

	/**
	 * The answer comes back as future/orderf, which also starts fund and position refreshes.
	 */
	public static void sendTradeOrder(FutureTradeOrder order) {
		try {
			String reString = FutureMessageBuilder.buildeTraderOrderMsg(order);
			System.out.println("下单msg="+reString);
			socketWorker.WriteMSG(reString);
		} catch (IOException e) {
			System.out.println("下单吐司下单请求中的");
			tradeAgent.notifyTradeOrderListenersFail(e.getMessage());
		}
	}

	public static void sendTradeOrderAsny(final FutureTradeOrder order) {
		AsyncTask<FutureTradeOrder, Void, Void> sendQueryAsyn = new AsyncTask<FutureTradeOrder, Void, Void>() {
			@Override
			protected Void doInBackground(FutureTradeOrder... Params) {
				sendTradeOrder(Params[0]);
				return null;
			}
		};
		sendQueryAsyn.execute(order);

	}

	/**
	 * Records inoutType in Apply_inorout before writing, to route the fund_inout_apply reply. A
	 * write error is swallowed.
	 */
	public static void sendTradeOutFundApply(String inoutType, String applyMoney,
			String applyInfo) {
		Log.e("TAG", "我看发了几次请求");
		try {
			Apply_inorout = inoutType;
			String requestMsg = FutureMessageBuilder.buildOutFundmsgApply(
					inoutType, applyMoney, applyInfo);
			socketWorker.WriteMSG(requestMsg);
			System.out.println("出金请求构造包完拍1   ");
		} catch (IOException e1) {
		}
	}

	public static void sendTradeOutFundAsyn(final String inoutType,
			final String applyMoney, final String applyInfo) {
		AsyncTask<String, Void, Void> queryAsyn = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeOutFundApply(Params[0], Params[1], Params[2]);
				return null;
			}
		};
		queryAsyn.execute(inoutType, applyMoney, applyInfo);
	}

	/**
	 * Sets chaxun_inout to "2" so the fund_inout_query reply goes to the out-fund listeners and
	 * out-fund list.
	 */
	public static void sendTradeOutFundQuery(String marketId,
			String contractNo, String beginDate, String endDate) {
		try {
			chaxun_inout ="2";
			String requestMsg = FutureMessageBuilder.buildQueryOutFundmsg(
					marketId, contractNo, beginDate, endDate);
			socketWorker.WriteMSG(requestMsg);
			System.out.println("出金查询请求完毕11  "+requestMsg);
		} catch (IOException e) {
	 }
	}
	
	//提货管理
		public static void sendTradeTHGH(final TradeTHGH tradeTHGH) {
			// Builds the request in the background and logs it as the decimal bytes joined with no
			// separator: bytes {65, -1} log as "65-1".
			AsyncTask<TradeTHGH, Void, Void> income = new AsyncTask<TradeTHGH, Void, Void>() {
				@Override
				protected Void doInBackground(TradeTHGH... Params) {
					try {

						String msg = "";
						buffer = FutureMessageBuilder.buildeTHGHMsg(Params[0]);
						for (int i = 0; i < buffer.length; i++) {
							msg += buffer[i];
						}
						Log.e("send", msg);
						socketWorker.Write(buffer);
					} catch (IOException e) {
						e.printStackTrace();
					}
					return null;
				}
			};
			income.execute(tradeTHGH);
		}
//提货管理查询
		public static void sendTradeTHGHQuery() {
			// Writes on the calling thread; a write error goes to the Js query listeners, not the
			// THGH listeners.
			try {
				buffer = FutureMessageBuilder.buildeTradeTHGHQueryMsg();
				socketWorker.Write(buffer);
			} catch (IOException e) {
				tradeAgent.notifyFutureTradeJsQueryListenerFail(e.getMessage());
			}
		}

	/**
	 * Position list request, answered by future/subsf_list. The orderf and cancel_order handlers
	 * also queue it.
	 */
	public static void sendTradeWeiJs(String marketId, String ContractNo,
			String beginDate, String endDate, String orderType,
			String direction) {
		try {
			result = FutureMessageBuilder.buildWeiJs(marketId, ContractNo,
					beginDate, endDate, orderType, direction);
			socketWorker.WriteMSG(result);
		} catch (IOException e) {
			tradeAgent.notifyFutureTradeXianHuoListenersFail(e.getMessage());
		}
	}

	public static void sendTradeWeiJsAsyn(final String marketId,
			final String ContractNo, final String beginDate,
			final String endDate, final String orderType,
			final String direction) {
		AsyncTask<String, Void, Void> send = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeWeiJs(Params[0], Params[1], Params[2], Params[3],
						Params[4], Params[5]);
				return null;
			}
		};
		send.execute(marketId, ContractNo, beginDate, endDate, orderType,
				direction);
	}

	/**
	 * Position detail request, answered by future/subsf_list_detail, where pages add up under
	 * "bookingDetailList".
	 */
	public static void sendTradeWeiJsItem(String maketId, String contractID,
			String direction) {
		try {
			result = FutureMessageBuilder
					.buildeFutureSubVolumeDetailQueryMsg(maketId, contractID,
							direction);
			socketWorker.WriteMSG(result);
			System.out.println("持仓查询明细发送后");
		} catch (IOException e) {
			tradeAgent.notifyFutureTradeXianHuoListenersFail(e.getMessage());
		}
	}

	public static void sendTradeWeiJsItemAsyn(final String maketId,
			final String contractID, final String direction) {
		AsyncTask<String, Void, Void> send = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeWeiJsItem(Params[0], Params[1], Params[2]);
				return null;
			}
		};
		send.execute(maketId, contractID, direction);
	}

	/**
	 * A write error is sent to the redeem listeners through their success callback, with the
	 * exception message as text.
	 */
	public static void sendTradeXHBZRedeem(String contractNo) {
		try {
			buffer = FutureMessageBuilder.buildXHBZRedeemRequestMsg(contractNo);
			socketWorker.Write(buffer);
		} catch (IOException e) {
			tradeAgent
					.notifyFutureTradeXHBZRedeemApplyListenersSuccess(e
							.getMessage());
		}
	}

	/**
	 * A write error goes to the redeem listeners' fail callback.
	 */
	public static void sendTradeXHBZRedeemApply() {
		try {
			buffer = FutureMessageBuilder.buildXHBZRedeemApplyRequestMsg();
			socketWorker.Write(buffer);
		} catch (IOException e) {
			tradeAgent.notifyFutureTradeXHBZRedeemApplyListenersFail(e
					.getMessage());
		}
	}

	public static void sendTradeXHBZRedeemApplyAsyn() {
		AsyncTask<String, Void, Void> xianHuo = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeXHBZRedeemApply();
				return null;
			}
		};
		xianHuo.execute();
	}

	/**
	 * A write error goes to the unwinding query listeners' fail callback.
	 */
	public static void sendTradeXHBZUnwinding(String marketId,
			String contractNo, String beginDate, String endDate) {
		try {
			buffer = FutureMessageBuilder.buildXHBZUnwindingRequestMsg(
					marketId, contractNo, beginDate, endDate);
			socketWorker.Write(buffer);
		} catch (IOException e) {
			tradeAgent
					.notifyFutureTradeXHBZUnwindingQueryListenersFail(e.getMessage());
		}
	}

	public static void sendTradeXHBZUnwindingAsyn(final String marketId,
			final String contractNo, final String beginDate,
			final String endDate) {
		AsyncTask<String, Void, Void> send = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeXHBZUnwinding(Params[0], Params[1], Params[2],
						Params[3]);
				return null;
			}
		};
		send.execute(marketId, contractNo, beginDate, endDate);
	}
	
	/**
	 * A binary write that reports errors the same way as sendTradeXHBZUnwinding.
	 */
	public static void sendTradeXHBZUnwindingQuery() {
		try {
			buffer = FutureMessageBuilder.buildXHBZUnwindingQueryRequestMsg();
			socketWorker.Write(buffer);
		} catch (IOException e) {
			tradeAgent
					.notifyFutureTradeXHBZUnwindingQueryListenersFail(e.getMessage());
		}
	}

	public static void sendTradeXHBZUnwindingQueryAsyn() {
		AsyncTask<String, Void, Void> xianHuo = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeXHBZUnwindingQuery();
				return null;
			}
		};
		xianHuo.execute();
	}

	/**
	 * A write error goes to the XianHuo listeners' fail callback.
	 */
	public static void sendTradeXianHuoBZ(String marketId, String contractId,
			String paymentMethod, String inout, String beginDate, String endDate) {
		try {
			buffer = FutureMessageBuilder.buildXianHuoRequestMsg(marketId,
					contractId, paymentMethod, inout, beginDate, endDate);
			socketWorker.Write(buffer);
		} catch (IOException e) {
			tradeAgent.notifyFutureTradeXianHuoListenersFail(e.getMessage());
		}
	}

	public static void sendTradeXianHuoBzAsyn(final String marketId,
			final String contractId, final String paymentMethod,
			final String inout, final String beginDate, final String endDate) {
		AsyncTask<String, Void, Void> xianHuo = new AsyncTask<String, Void, Void>() {
			@Override
			protected Void doInBackground(String... Params) {
				sendTradeXianHuoBZ(Params[0], Params[1], Params[2], Params[3],
						Params[4], Params[5]);
				return null;
			}
		};
		xianHuo.execute(marketId, contractId, paymentMethod, inout, beginDate,
				endDate);
	}

	/**
	 * Clears GetFutureTradeDataThread.running, then closes the socket, printing any close error,
	 * and sets the agent's login status to 0. socketWorker must be set, or close throws into the
	 * catch.
	 */
	public static void stopGetThread() {
		GetFutureTradeDataThread.running= false;
		try {
			socketWorker.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		tradeAgent.getAgentInfo().setLoginStatus(0);
	}
  
}
