/*
 * Connects the trade network layer to the screens. One lazily built instance keeps a Vector of
 * callbacks for each kind of trade event, and each notify method walks its Vector, calling every
 * listener in registration order on the caller's thread with a status code and the server message.
 * Add methods follow one of several policies per event kind: plain append, append only if absent,
 * clear first so the newest registrant is the only one, or swap in a fresh Vector. Where a
 * callback takes a status, Success methods pass 2 and Fail methods pass 3, except unwinding (11,
 * 12 or 13) and a password-change failure that can yield 4. Login state lives in the shared
 * FutureTradeLoginManager: saveAgentInfo fills it, and clearAgentInfo resets it and drops both
 * HTTP clients so the next session builds new ones.
 */
package com.cyveno.android.ssefc2.trade.agent;

import android.annotation.SuppressLint;
import android.util.Log;

import com.cyveno.android.ssefc2.quotes.agent.ISelfOrderListListener;
import com.cyveno.android.ssefc2.quotes.model.FutureTradeIdentCode;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginManager;
import com.cyveno.android.ssefc2.trade.ui.TradeBaseView;
import com.cyveno.android.ssefc2.trade.ui.TradeJSCLView;

import java.util.Vector;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Singleton implementation of TradeAgent; the lint suppression applies to the whole class. The
 * login manager field takes the FutureTradeLoginManager singleton when the worker is constructed,
 * so saveAgentInfo, clearAgentInfo and getAgentInfo all work on that one shared object.
 */
@SuppressLint("NewApi")
public class HttpWorker implements TradeAgent
{
	/**
	 * 登录信息实例
	 * */
	private FutureTradeLoginManager tradeLoginManager = FutureTradeLoginManager.getTradeUserLoginManagerInstance();
	/**
	 * 单例对象
	 * */
	private static HttpWorker httpWorker;
	/**
	 * HttpClient实例
	 * */
	private HttpClient httpClient;
	
	/**
	 * Second lazily built client, created by getHttpClientThread with DefaultHttpClient's
	 * defaults, so none of the explicit 10-second timeouts of httpClient are set on it;
	 * removeHttpClientThread and clearAgentInfo reset it to null.
	 */
	private HttpClient httpClientThread;
	/**
	 * Zero-length arrays serve only as monitors: httpClientLock guards creation of httpClient and
	 * httpClientThreadLock guards httpClientThread, so building one client never waits on the
	 * other's lock.
	 */
	private byte[] httpClientLock = new byte[0];
	private byte[] httpClientThreadLock = new byte[0];
	/**
	 * SessionId 响应的Cookie
	 * */
	private String cookie;

	/**
	 * These two Vectors have package access rather than private, so other classes in this package
	 * can reach them directly; each single add, remove or contains call on a Vector holds that
	 * Vector's own lock.
	 */
	Vector<IContractListListener> IContractListListeners = new Vector<IContractListListener>();
	Vector<IMarketStatusListener> IMarketStatusListeners = new Vector<IMarketStatusListener>();
	/**
	 * Login listeners are appended with no duplicate check, so an object registered twice receives
	 * every login result twice until removeLoginListener has been called twice.
	 */
	private Vector<ILoginListener> loginListeners = new Vector<ILoginListener>();
	private Vector<IFoundationDataListener> foundationDataListeners = new Vector<IFoundationDataListener>();
	private Vector<IFutureTradeIdentCodeListener> futureTradeIdentCodeListeners = new Vector<IFutureTradeIdentCodeListener>();
	private Vector<IFutureTradeOrderListener> futureTradeOrderListeners = new Vector<IFutureTradeOrderListener>();
	private Vector<IFutureTradeFundListener> futureTradeFundListeners = new Vector<IFutureTradeFundListener>();
	private Vector<IFutureTradeCommissionListener> futureTradeCommissionListeners = new Vector<IFutureTradeCommissionListener>();
	private Vector<IFutureTradeTransactionListener> futureTradeTransactionListeners = new Vector<IFutureTradeTransactionListener>();
	private Vector<IFutureTradeBookingListener> futureTradeBookingListeners = new Vector<IFutureTradeBookingListener>();
	private Vector<IFutureTradeOrderCancelListener> futureTradeOrderCancelListeners = new Vector<IFutureTradeOrderCancelListener>();
	private Vector<IFutureTradeBulletinListener> futureTradeBulletinListeners = new Vector<IFutureTradeBulletinListener>();
	private Vector<IKickedOutListener> kickedOutListeners = new Vector<IKickedOutListener>();
	private Vector<IFutureTradeBookingDetailListener> futureTradeBookingDetailListeners = new Vector<IFutureTradeBookingDetailListener>();
	private Vector<IFutureTradeJsQueryListener> futureTradeJsQueryListeners = new Vector<IFutureTradeJsQueryListener>();
	private Vector<ITradeJsDealedListener> futureTradeJsListeners = new Vector<ITradeJsDealedListener>();
	private Vector<ITradeTHGHQueryListener> futureTradeTHGHQueryListeners = new Vector<ITradeTHGHQueryListener>();
	private Vector<ITradeTHGHListener> futureTradeTHGHListeners = new Vector<ITradeTHGHListener>();
	private Vector<IFutureTradeInvoiceListener> futureTradeInvoiceListeners = new Vector<IFutureTradeInvoiceListener>();
	private Vector<IFutureTradeXianHuoListener> futureTradeXianHuoListeners = new Vector<IFutureTradeXianHuoListener>();
	private Vector<IFutureTradeXHBZRedeemApplyListener> futureTradeXHBZRedeemApplyListeners = new Vector<IFutureTradeXHBZRedeemApplyListener>();
	private Vector<IFutureTradeXHBZUnwindingQueryListener> futureTradeXHBZUnwindingQueryListeners = new Vector<IFutureTradeXHBZUnwindingQueryListener>();
	private Vector<IFutureTradeXHBZUnwindingListener> futureTradeXHBZUnwindingListeners = new Vector<IFutureTradeXHBZUnwindingListener>();
	private Vector<IFutureSettingChangePasswordApplyListener> futureSettingChangePasswordApplyListeners = new Vector<IFutureSettingChangePasswordApplyListener>();
	private Vector<IFutureTradeWeiJSListener> futureTradeWeiJSQueryListeners = new Vector<IFutureTradeWeiJSListener>();
	private Vector<IFutureTradeWeiJSItemListener> futureTradeWeiJSItemListeners = new Vector<IFutureTradeWeiJSItemListener>();
	private Vector<ITradeOutFundQueryListener> futureTradeQueryOutFundListeners = new Vector<ITradeOutFundQueryListener>();
	private Vector<ITradeInFundQueryListener> futureTradeQueryInFundListeners = new Vector<ITradeInFundQueryListener>();
	private Vector<ITradeOutFundApplyListener> futureTradeApplyOutFundListeners = new Vector<ITradeOutFundApplyListener>();
	private Vector<ITradeInFundApplyListener> futureTradeApplyInFundListeners = new Vector<ITradeInFundApplyListener>();
	private Vector<ISelfOrderListListener> selfOrderListListeners = new Vector<ISelfOrderListListener>();
	private Vector<IZhongjianshangContractListListener> zhongjianshangContractListListeners = new Vector<IZhongjianshangContractListListener>();
	private Vector<IFutureTradeGuapaiApplyListener> futureTradeGuapaiApplyListeners = new Vector<IFutureTradeGuapaiApplyListener>();
	private Vector<IFutureTradeZhaipaiApplyListener> futureTradeZhaipaiApplyListeners = new Vector<IFutureTradeZhaipaiApplyListener>();
	private Vector<IFutureTradeContractPriceApplyListener> futureTradeContractPriceApplyListeners = new Vector<IFutureTradeContractPriceApplyListener>();
	private Vector<IJSSBCancelOrderListener> iJSSBCancelOrderListeners = new Vector<IJSSBCancelOrderListener>();
	/**
	 * Log tag used when self-order list listeners are notified.
	 */
	String tag = "work";
	private Vector<ISocketListener> isocketListeners = new Vector<ISocketListener>();
	private Vector<IFuturePasswordValidateListener> futurePasswordValidateListeners = new Vector<IFuturePasswordValidateListener>();
	private Vector<CheckChangeListener> checkChangeListeners = new Vector<CheckChangeListener>();
	private Vector<IFutureFundInoutCancelListener> futureFundInoutCancelListeners = new Vector<IFutureFundInoutCancelListener>();
	private Vector<IFutureFundInCancelListener> futureFundInCancelListeners = new Vector<IFutureFundInCancelListener>();
	private Vector<IFutureTradeMatchListener> IFutureTradeMatchListeners = new Vector<IFutureTradeMatchListener>();
	private Vector<IFutureTradeCheckFullStopAutoMaticListener> futureTradeCheckFullStopAutoMaticListeners = new Vector<IFutureTradeCheckFullStopAutoMaticListener>();
	private Vector<IFutureTradeCheckFullStopAutoMaticOperateListener> iFutureTradeCheckFullStopAutoMaticOperateListeners = new Vector<IFutureTradeCheckFullStopAutoMaticOperateListener>();
	private Vector<IFutureTradeCheckFullStopListener> futureTradeCheckFullStopListeners = new Vector<IFutureTradeCheckFullStopListener>();
	private Vector<IFutureTradeCheckFullStopOperateListener> iFutureTradeCheckFullStopOperateListeners = new Vector<IFutureTradeCheckFullStopOperateListener>();
	private Vector<IFutureTradeCheckFullStopParasListener> futureTradeCheckFullStopParasListeners = new Vector<IFutureTradeCheckFullStopParasListener>();
	private Vector<IFutureTradeCheckFullStopParasOperateListener> iFutureTradeCheckFullStopParasOperateListeners = new Vector<IFutureTradeCheckFullStopParasOperateListener>();
	private Vector<IFutureTradeConditionListener> futureTradeConditionListeners = new Vector<IFutureTradeConditionListener>();
	private Vector<IFutureTradeConditionOperateListener> futureTradeConditionOperateListeners = new Vector<IFutureTradeConditionOperateListener>();

	/**
	 * 获取HttpClient实例
	 * */
	private HttpClient getHttpClient()
	{
		// Holding httpClientLock makes the null check and the creation one step, so two threads
		// racing into this method still end up sharing a single client.
		synchronized (httpClientLock)
		{
			if (httpClient == null)
			{
				// Both values are in milliseconds: 10000 allows ten seconds to open the connection
				// and ten seconds of socket inactivity while reading a response before the request
				// fails with a timeout exception.
				BasicHttpParams params = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(params, 10000); // 获取超时
				HttpConnectionParams.setSoTimeout(params, 10000); // 请求超时
				httpClient = new DefaultHttpClient(params);
			}
			return httpClient;
		}
	}
	private HttpClient getHttpClientThread()
	{
		// Same double-creation guard as getHttpClient, but on its own lock object.
		synchronized (httpClientThreadLock)
		{
			if (httpClientThread == null)
			{
				// No parameters are passed, so this client keeps DefaultHttpClient's default
				// connection and socket settings.
				httpClientThread = new DefaultHttpClient();
			}
			return httpClientThread;
		}
	}
	/**
	 * 获取HttpWorker实例
	 * */
	public synchronized static HttpWorker getHttpWorkerInstance()
	{
		// The static method is synchronized on the class, so first callers on different threads
		// cannot each build a worker; every later call returns the same instance and therefore the
		// same listener Vectors.
		if (httpWorker == null)
		{
			httpWorker = new HttpWorker();
		}
		return httpWorker;
	}

	/**
	 * 删除HttpClient
	 * */
	private void removeHttpClient()
	{
		// Dropping the reference makes the next getHttpClient call build a new client with the
		// same 10-second timeouts and a fresh cookie store of its own.
		httpClient = null;
	}
	private void removeHttpClientThread()
	{
		// The next getHttpClientThread call then creates a new default client.
		httpClientThread = null;
	}

	@Override
	public void addFoundationDataListener(IFoundationDataListener listener)
	{
		// Plain append: a listener added twice is called twice per notification, and
		// removeFoundationDataListener drops only the first copy.
		foundationDataListeners.add(listener);
	}

	@Override
	public void addFutureFundInCancelListener(
			IFutureFundInCancelListener listener)
	{
		// Same append-without-check policy as foundation data listeners.
		futureFundInCancelListeners.add(listener);
		
	}

	@Override
	public void removeFutureFundInCancelListener(
			IFutureFundInCancelListener listener)
	{
		// Vector.remove(Object) drops the first equal entry and does nothing if the listener is
		// absent.
		futureFundInCancelListeners.remove(listener);
	}

	@Override
	public void addFutureFundInoutCancelListener(
			IFutureFundInoutCancelListener listener)
	{
		futureFundInoutCancelListeners.add(listener);
		
	}

	@Override
	public void removeFutureFundInoutCancelListener(
			IFutureFundInoutCancelListener listener)
	{
		futureFundInoutCancelListeners.remove(listener);
	}

	@Override
	public void addFutureSettingChangePasswordApplyListener(IFutureSettingChangePasswordApplyListener listener)
	{
		// Clearing first leaves only the newest password-change listener, so a screen registering
		// here replaces whichever one registered before it, and the earlier one gets no further
		// results.
		futureSettingChangePasswordApplyListeners.clear();
		futureSettingChangePasswordApplyListeners.add(listener);
	}

	@Override
	public void removeFutureSettingChangePasswordApplyListener(IFutureSettingChangePasswordApplyListener listener)
	{
		// If a later registration already replaced this listener, the remove finds nothing and
		// changes nothing.
		futureSettingChangePasswordApplyListeners.remove(listener);
	}

	@Override
	public void addFutureTradeApplyInFundListeners(ITradeInFundApplyListener listener)
	{
		// The contains check, which uses equals, keeps each in-fund apply listener at most once,
		// so repeated registration from the same screen does not multiply callbacks.
		if (!futureTradeApplyInFundListeners.contains(listener))
		{
			futureTradeApplyInFundListeners.add(listener);
		}
	}

	@Override
	public void removeFutureTradeApplyInFundListeners(ITradeInFundApplyListener listener)
	{
		futureTradeApplyInFundListeners.remove(listener);
	}

	@Override
	public void addFutureTradeApplyOutFundListeners(ITradeOutFundApplyListener listener)
	{
		// Same at-most-once policy for out-fund apply listeners.
		if (!futureTradeApplyOutFundListeners.contains(listener))
		{
			futureTradeApplyOutFundListeners.add(listener);
		}
	}

	@Override
	public void removeFutureTradeApplyOutFundListeners(ITradeOutFundApplyListener listener)
	{
		futureTradeApplyOutFundListeners.remove(listener);
	}

	@Override
	public void addFutureTradeBookingDetailListener(
			IFutureTradeBookingDetailListener listener)
	{
		// Clear-then-add: only the most recently registered booking detail listener receives
		// results.
		futureTradeBookingDetailListeners.clear();
		futureTradeBookingDetailListeners.add(listener);
	}

	@Override
	public void addFutureTradeBookingListener(IFutureTradeBookingListener listener)
	{
		// Booking listeners accumulate with no duplicate check, unlike booking detail listeners,
		// which are replaced.
		futureTradeBookingListeners.add(listener);
		
	}

	@Override
	public void addFutureTradeBulletinListener(IFutureTradeBulletinListener listener)
	{
		futureTradeBulletinListeners.add(listener);
		
	}

	@Override
	public void addFutureTradeCommissionListener(IFutureTradeCommissionListener listener)
	{
		futureTradeCommissionListeners.add(listener);
		
	}

	@Override
	public void addFutureTradeFundListener(IFutureTradeFundListener listener)
	{
		futureTradeFundListeners.add(listener);
		
	}

	@Override
	public void addFutureTradeInvoiceListener(IFutureTradeInvoiceListener listener)
	{
		futureTradeInvoiceListeners.add(listener);
		
	}

	@Override
	public void addFutureTradeJsListener(ITradeJsDealedListener listener)
	{
		// After clear the Vector is empty, so the listener ends as its only entry.
		futureTradeJsListeners.clear();
		if (!futureTradeJsListeners.contains(listener))
		{
			futureTradeJsListeners.add(listener);
		}
	}

	@Override
	public void addFutureTradeJsQueryListener(IFutureTradeJsQueryListener listener)
	{
		// Removals are gathered in a separate Vector and applied after the loop, because removing
		// from futureTradeJsQueryListeners during the for-each would make its iterator throw
		// ConcurrentModificationException.
		Vector<IFutureTradeJsQueryListener> removeListenerVector = new Vector<IFutureTradeJsQueryListener>();
		// A listener that is already present is left where it is and nothing is removed.
		if (!futureTradeJsQueryListeners.contains(listener))
		{
			// 只保留一个TradeJSCLView监听
			for (IFutureTradeJsQueryListener temp : futureTradeJsQueryListeners)
			{
				// Both the old and the new listener must be TradeJSCLView for a removal. Example:
				// with [A (TradeJSCLView), B (other type)], adding C (TradeJSCLView) removes A and
				// gives [B, C], while adding D (other type) gives [A, B, D].
				if ((temp instanceof TradeJSCLView) && (listener instanceof TradeJSCLView))
				{
					removeListenerVector.add(temp);
				}
			}
			futureTradeJsQueryListeners.removeAll(removeListenerVector);
			futureTradeJsQueryListeners.add(listener);
		}
		
	}
	
	@Override
	public void addFutureTradeQueryInFundListeners(ITradeInFundQueryListener listener)
	{
		// At-most-once policy, so one screen's query-finished callback fires once per
		// notification.
		if (!futureTradeQueryInFundListeners.contains(listener))
		{
			futureTradeQueryInFundListeners.add(listener);
		}
	}

	@Override
	public void removeFutureTradeQueryInFundListeners(ITradeInFundQueryListener listener)
	{
		futureTradeQueryInFundListeners.remove(listener);
	}

	@Override
	public void addFutureTradeQueryOutFundListeners(ITradeOutFundQueryListener listener)
	{
		if (!futureTradeQueryOutFundListeners.contains(listener))
		{
			futureTradeQueryOutFundListeners.add(listener);
		}
	}

	@Override
	public void removeFutureTradeQueryOutFundListeners(ITradeOutFundQueryListener listener)
	{
		futureTradeQueryOutFundListeners.remove(listener);
	}

	@Override
	public void addFutureTradeTransactionListener(IFutureTradeTransactionListener listener)
	{
		// A new Vector replaces the old one instead of being cleared, so only this listener
		// remains. A notify loop already running keeps iterating the old Vector and still reaches
		// the previous listeners.
		futureTradeTransactionListeners = new Vector<IFutureTradeTransactionListener>();
		futureTradeTransactionListeners.add(listener);
	}

	@Override
	public void addFutureTradeXHBZRedeemApplyListener(
			IFutureTradeXHBZRedeemApplyListener listener)
	{
		// Redeem apply listeners are added once each; unwinding listeners below are replaced
		// instead.
		if (!futureTradeXHBZRedeemApplyListeners.contains(listener))
		{
			futureTradeXHBZRedeemApplyListeners.add(listener);
		}
	}

	@Override
	public void addFutureTradeXHBZUnwindingListener(
			IFutureTradeXHBZUnwindingListener listener)
	{
		// Clear-then-add: a single unwinding listener at a time.
		futureTradeXHBZUnwindingListeners.clear();
		futureTradeXHBZUnwindingListeners.add(listener);
	}

	@Override
	public void addFutureTradeXHBZUnwindingQueryListener(
			IFutureTradeXHBZUnwindingQueryListener listener)
	{
		// Unwinding query listeners accumulate with no duplicate check.
		futureTradeXHBZUnwindingQueryListeners.add(listener);
	}

	@Override
	public void addFutureTradeXianHuoListener(IFutureTradeXianHuoListener listener)
	{
		futureTradeXianHuoListeners.add(listener);
	}

	@Override
	public void addIContractListListener(IContractListListener listener)
	{
		// At-most-once policy; notifyContractChange prints the resulting count before dispatch.
		if (!IContractListListeners.contains(listener))
		{
			IContractListListeners.add(listener);
		}
	}

	@Override
	public void addIContractPriceApplyListListener(IFutureTradeContractPriceApplyListener listener)
	{
		// Clear-then-add, so a contract price result reaches only the latest registrant.
		futureTradeContractPriceApplyListeners.clear();
		if (!futureTradeContractPriceApplyListeners.contains(listener))
		{
			futureTradeContractPriceApplyListeners.add(listener);
		}
	}

	@Override
	public void addIFutureMatchListener(IFutureTradeMatchListener listener)
	{
		// Clear-then-add; notifyFutureTradeMatchListenerSuccess and Fail reach only the listener
		// registered here.
		IFutureTradeMatchListeners.clear();
		if (!IFutureTradeMatchListeners.contains(listener))
		{
			IFutureTradeMatchListeners.add(listener);
		}
	}

	@Override
	public void addIFutureTradeCheckFullStopAutoMaticListener(
			IFutureTradeCheckFullStopAutoMaticListener listener)
	{
		// All six check-full-stop add methods from here on use clear-then-add, so after any of
		// them runs, its Vector holds just the new listener.
		futureTradeCheckFullStopAutoMaticListeners.clear();
		if (!futureTradeCheckFullStopAutoMaticListeners.contains(listener))
		{
			futureTradeCheckFullStopAutoMaticListeners.add(listener);
		}
	}

	@Override
	public void addIFutureTradeCheckFullStopAutoMaticOperateListener(
			IFutureTradeCheckFullStopAutoMaticOperateListener listener)
	{
		iFutureTradeCheckFullStopAutoMaticOperateListeners.clear();
		if (!iFutureTradeCheckFullStopAutoMaticOperateListeners.contains(listener))
		{
			iFutureTradeCheckFullStopAutoMaticOperateListeners.add(listener);
		}
	}

	@Override
	public void addIFutureTradeCheckFullStopListener(
			IFutureTradeCheckFullStopListener listener)
	{
		futureTradeCheckFullStopListeners.clear();
		if (!futureTradeCheckFullStopListeners.contains(listener))
		{
			futureTradeCheckFullStopListeners.add(listener);
		}
	}

	@Override
	public void addIFutureTradeCheckFullStopOperateListener(
			IFutureTradeCheckFullStopOperateListener listener)
	{
		iFutureTradeCheckFullStopOperateListeners.clear();
		if (!iFutureTradeCheckFullStopOperateListeners.contains(listener))
		{
			iFutureTradeCheckFullStopOperateListeners.add(listener);
		}
	}

	@Override
	public void addIFutureTradeCheckFullStopParasListener(
			IFutureTradeCheckFullStopParasListener listener)
	{
		futureTradeCheckFullStopParasListeners.clear();
		if (!futureTradeCheckFullStopParasListeners.contains(listener))
		{
			futureTradeCheckFullStopParasListeners.add(listener);
		}
	}

	@Override
	public void addIFutureTradeCheckFullStopParasOperateListener(
			IFutureTradeCheckFullStopParasOperateListener listener)
	{
		iFutureTradeCheckFullStopParasOperateListeners.clear();
		if (!iFutureTradeCheckFullStopParasOperateListeners.contains(listener))
		{
			iFutureTradeCheckFullStopParasOperateListeners.add(listener);
		}
	}

	@Override
	public void addIFutureTradeConditionListener(
			IFutureTradeConditionListener listener)
	{
		// Both condition add methods use the same clear-then-add policy.
		futureTradeConditionListeners.clear();
		if (!futureTradeConditionListeners.contains(listener))
		{
			futureTradeConditionListeners.add(listener);
		}
	}

	@Override
	public void addIFutureTradeConditionOperateListener(
			IFutureTradeConditionOperateListener listener)
	{
		futureTradeConditionOperateListeners.clear();
		if (!futureTradeConditionOperateListeners.contains(listener))
		{
			futureTradeConditionOperateListeners.add(listener);
		}
	}

	@Override
	public void addIFutureTradeWeiJSItemListener(IFutureTradeWeiJSItemListener listener)
	{
		// WeiJS item listeners are kept at most once each and accumulate, whereas
		// addIWeiJSListener keeps only one WeiJS list listener.
		if (!futureTradeWeiJSItemListeners.contains(listener))
		{
			futureTradeWeiJSItemListeners.add(listener);
		}
	}

	@Override
	public void addIGuapaiApplyListListener(IFutureTradeGuapaiApplyListener listener)
	{
		// Clear-then-add, matching the zhaipai and contract price registrations.
		futureTradeGuapaiApplyListeners.clear();
		if (!futureTradeGuapaiApplyListeners.contains(listener))
		{
			futureTradeGuapaiApplyListeners.add(listener);
		}
	}

	@Override
	public void addIJSSBCancelOrderListener(IJSSBCancelOrderListener listener)
	{
		// Clear-then-add: one JSSB cancel listener at a time.
		iJSSBCancelOrderListeners.clear();
		if (!iJSSBCancelOrderListeners.contains(listener))
		{
			iJSSBCancelOrderListeners.add(listener);
		}
	}

	@Override
	public void addIMarketStatusListener(IMarketStatusListener listener)
	{
		// Market status listeners accumulate with no duplicate check.
		IMarketStatusListeners.add(listener);
	}

	@Override
	public void addISelfOrderListListener(ISelfOrderListListener listener)
	{
		// At-most-once policy; every entry must also be a TradeBaseView, because
		// notifyFutureTradeSelfOrderListListenerSuccess casts each one.
		if (!selfOrderListListeners.contains(listener))
		{
			selfOrderListListeners.add(listener);
		}
	}

	@Override
	public void addISocketListener(ISocketListener listener)
	{
		// Clear-then-add, so notifySocketListenersSuccess reaches only this listener.
		isocketListeners.clear();
		if (!isocketListeners.contains(listener))
		{
			isocketListeners.add(listener);
		}
	}

	@Override
	public void addITHGHListener(ITradeTHGHListener listener)
	{
		// THGH deal listeners are replaced on each registration, while THGH query listeners below
		// accumulate once each.
		futureTradeTHGHListeners.clear();
		if (!futureTradeTHGHListeners.contains(listener))
		{
			futureTradeTHGHListeners.add(listener);
		}
	}

	@Override
	public void addITHGHQueryListener(ITradeTHGHQueryListener listener)
	{
		if (!futureTradeTHGHQueryListeners.contains(listener))
		{
			futureTradeTHGHQueryListeners.add(listener);
		}
	}

	@Override
	public void removeITHGHListener(ITradeTHGHListener listener)
	{
		futureTradeTHGHListeners.remove(listener);
	}

	@Override
	public void removeITHGHQueryListener(ITradeTHGHQueryListener listener)
	{
		futureTradeTHGHQueryListeners.remove(listener);
	}

	@Override
	public void addIWeiJSListener(IFutureTradeWeiJSListener listener)
	{
		// Clear-then-add: only the newest WeiJS list listener receives onListChange counts.
		futureTradeWeiJSQueryListeners.clear();
		if (!futureTradeWeiJSQueryListeners.contains(listener))
		{
			futureTradeWeiJSQueryListeners.add(listener);
		}
	}

	@Override
	public void removeIWeiJSListener(IFutureTradeWeiJSListener listener)
	{
		futureTradeWeiJSQueryListeners.remove(listener);
	}

	@Override
	public void addIZhaipaiApplyListListener(IFutureTradeZhaipaiApplyListener listener)
	{
		// Clear-then-add: one zhaipai apply listener at a time.
		futureTradeZhaipaiApplyListeners.clear();
		if (!futureTradeZhaipaiApplyListeners.contains(listener))
		{
			futureTradeZhaipaiApplyListeners.add(listener);
		}
	}

	@Override
	public void addIZhongjianshangContractListListener(IZhongjianshangContractListListener listener)
	{
		// Clear-then-add: one zhongjianshang contract list listener at a time.
		zhongjianshangContractListListeners.clear();
		if (!zhongjianshangContractListListeners.contains(listener))
		{
			zhongjianshangContractListListeners.add(listener);
		}
	}

	@Override
	public void addIdentCodeListener(IFutureTradeIdentCodeListener listener)
	{
		// Clear-then-add: the ident code object goes to a single listener.
		futureTradeIdentCodeListeners.clear();
		if (!futureTradeIdentCodeListeners.contains(listener))
		{
			futureTradeIdentCodeListeners.add(listener);
		}
	}

	@Override
	public void addKickedOutListener(IKickedOutListener listener)
	{
		// Kicked-out listeners accumulate with no duplicate check.
		kickedOutListeners.add(listener);
	}

	@Override
	public void addLoginListener(ILoginListener listener)
	{
		loginListeners.add(listener);
	}

	@Override
	public void addTradeOrderCancelListener(IFutureTradeOrderCancelListener listener)
	{
		// Order cancel listeners accumulate with no duplicate check.
		futureTradeOrderCancelListeners.add(listener);
	}

	@Override
	public void addTradeOrderListener(IFutureTradeOrderListener listener)
	{
		// At-most-once policy for order listeners.
		if (!futureTradeOrderListeners.contains(listener))
		{
			futureTradeOrderListeners.add(listener);
		}
	}

	@Override
	public void clearAgentInfo()
	{
		// Resets the shared login manager to status 0 and nulls its MqsubChannel and session id.
		tradeLoginManager.setLoginStatus(0);
		tradeLoginManager.setMqsubChannel(null);
		tradeLoginManager.setSessionId(null);
		tradeLoginManager.setLoginStatus(0);
		// Nulling both clients and the cookie makes the next request build new clients, so no
		// connection or cookie state from the ended session is reused.
		httpClient = null;
		cookie = null;
		httpClientThread = null;
		// Also calls clearInfo on the FutureTradeData singleton, so one logout call resets both
		// the login holder and the trade data holder.
		FutureTradeData.getFutureTradeDataInstance().clearInfo();
	}

	@Override
	public FutureTradeLoginManager getAgentInfo()
	{
		// Returns the shared manager object itself, so a caller's changes to it are seen by this
		// worker and by saveAgentInfo and clearAgentInfo.
		return tradeLoginManager;
	}

	@Override
	public void notifyCheckChangeListener()
	{
		// Calls each registered CheckChangeListener in registration order on the caller's thread.
		for (CheckChangeListener checkChangeListener : checkChangeListeners)
		{
			checkChangeListener.onCheckChange();
		}
	}

	@Override
	public void notifyContractChange(int type, String contactId)
	{
		// Prints the listener count to standard output, then passes type and contactId through
		// unchanged.
		System.out.println("监听合同列表名称2："+IContractListListeners.size());
		for (IContractListListener iContractListListener : IContractListListeners)
		{
			iContractListListener.onContractIdChange(type, contactId);
		}
	}

	@Override
	public void notifyFoundationDataListenersFail(String msg)
	{
		for (IFoundationDataListener foundationDataListener : foundationDataListeners)
		{
			// Failure is reported with status 3 and success, below, with 2; most status-taking
			// callbacks in this class use the same pair.
			foundationDataListener.onFoundationDataReady(3, msg);
		}
	}

	@Override
	public void notifyFoundationDataListenersSuccess(String msg)
	{
		for (IFoundationDataListener foundationDataListener : foundationDataListeners)
		{
			foundationDataListener.onFoundationDataReady(2, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopAutoMaticFail(String msg)
	{
		// The check-full-stop notify methods all use 2 for success and 3 for failure and reach at
		// most the one listener their clear-then-add registration left.
		for (IFutureTradeCheckFullStopAutoMaticListener checkFullStopAutoMaticListener : futureTradeCheckFullStopAutoMaticListeners)
		{
			checkFullStopAutoMaticListener.onCheckFullStopAutoMaticReady(3, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopAutoMaticOperateFail(String msg)
	{
		for (IFutureTradeCheckFullStopAutoMaticOperateListener checkFullStopAutoMaticOperateListener : iFutureTradeCheckFullStopAutoMaticOperateListeners)
		{
			checkFullStopAutoMaticOperateListener.onCheckFullStopAutoMaticOperate(3, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopAutoMaticOperateSuccess(
			String msg)
	{
		for (IFutureTradeCheckFullStopAutoMaticOperateListener checkFullStopAutoMaticOperateListener : iFutureTradeCheckFullStopAutoMaticOperateListeners)
		{
			// Logs at error level once per listener, just before its callback.
			Log.e("TAG", "11111");
			checkFullStopAutoMaticOperateListener.onCheckFullStopAutoMaticOperate(2, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopAutoMaticSuccess(String msg)
	{
		for (IFutureTradeCheckFullStopAutoMaticListener checkFullStopAutoMaticListener : futureTradeCheckFullStopAutoMaticListeners)
		{
			checkFullStopAutoMaticListener.onCheckFullStopAutoMaticReady(2, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopFail(String msg)
	{
		for (IFutureTradeCheckFullStopListener checkFullStopListener : futureTradeCheckFullStopListeners)
		{
			checkFullStopListener.onCheckFullStopReady(3, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopOperateFail(String msg)
	{
		for (IFutureTradeCheckFullStopOperateListener checkFullStopOperateListener : iFutureTradeCheckFullStopOperateListeners)
		{
			checkFullStopOperateListener.onCheckFullStopOperate(3, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopOperateSuccess(String msg)
	{
		for (IFutureTradeCheckFullStopOperateListener checkFullStopOperateListener : iFutureTradeCheckFullStopOperateListeners)
		{
			checkFullStopOperateListener.onCheckFullStopOperate(2, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopParasFail(String msg)
	{
		for (IFutureTradeCheckFullStopParasListener checkFullStopParasListener : futureTradeCheckFullStopParasListeners)
		{
			checkFullStopParasListener.onCheckFullStopParasReady(3, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopParasOperateFail(String msg)
	{
		for (IFutureTradeCheckFullStopParasOperateListener checkFullStopParasOperateListener : iFutureTradeCheckFullStopParasOperateListeners)
		{
			checkFullStopParasOperateListener.onCheckFullStopParasOperate(3, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopParasOperateSuccess(String msg)
	{
		for (IFutureTradeCheckFullStopParasOperateListener checkFullStopParasOperateListener : iFutureTradeCheckFullStopParasOperateListeners)
		{
			checkFullStopParasOperateListener.onCheckFullStopParasOperate(2, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopParasSuccess(String msg)
	{
		for (IFutureTradeCheckFullStopParasListener checkFullStopParasListener : futureTradeCheckFullStopParasListeners)
		{
			checkFullStopParasListener.onCheckFullStopParasReady(2, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeCheckFullStopSuccess(String msg)
	{
		for (IFutureTradeCheckFullStopListener checkFullStopListener : futureTradeCheckFullStopListeners)
		{
			checkFullStopListener.onCheckFullStopReady(2, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeConditionFail(String msg)
	{
		// Condition results use the same 2 and 3 statuses as the other query callbacks.
		for (IFutureTradeConditionListener tradeConditionListener : futureTradeConditionListeners)
		{
			tradeConditionListener.onConditionReady(3, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeConditionOperateFail(String msg)
	{
		for (IFutureTradeConditionOperateListener tradeConditionOperateListener : futureTradeConditionOperateListeners)
		{
			tradeConditionOperateListener.onConditionOperate(3, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeConditionOperateSuccess(String msg)
	{
		for (IFutureTradeConditionOperateListener tradeConditionOperateListener : futureTradeConditionOperateListeners)
		{
			tradeConditionOperateListener.onConditionOperate(2, msg);
		}
	}

	@Override
	public void notifyFundIFutureTradeConditionSuccess(String msg)
	{
		for (IFutureTradeConditionListener tradeConditionListener : futureTradeConditionListeners)
		{
			tradeConditionListener.onConditionReady(2, msg);
		}
	}

	@Override
	public void notifyFundInCancelListenersSuccess(String msg)
	{
		for (IFutureFundInCancelListener futureFundInCancelListener : futureFundInCancelListeners)
		{
			// Only a success notify for this listener kind appears here, and it passes status 2.
			futureFundInCancelListener.onFutureFundInCancelReady(2, msg);
		}
		
	}

	@Override
	public void notifyFundInoutCancelListenersFail(String msg)
	{
		for (IFutureFundInoutCancelListener futureFundInoutCancelListener : futureFundInoutCancelListeners)
		{
			futureFundInoutCancelListener.onFutureFundInoutCancelReady(3, msg);
		}
	}

	@Override
	public void notifyFundInoutCancelListenersSuccess(String msg)
	{
		for (IFutureFundInoutCancelListener futureFundInoutCancelListener : futureFundInoutCancelListeners)
		{
			futureFundInoutCancelListener.onFutureFundInoutCancelReady(2, msg);
		}
	}

	@Override
	public void notifyFutureContractPriceApplyListenerSuccess(String msg)
	{
		for (IFutureTradeContractPriceApplyListener iFutureTradeContractPriceApplyListener : futureTradeContractPriceApplyListeners)
		{
			// No status argument: the price apply listener receives only the message.
			iFutureTradeContractPriceApplyListener.onContractPriceReady(msg);
		}
	}

	@Override
	public void notifyFutureSettingChangePasswordApplyListenersFail(String msg)
	{
		for (IFutureSettingChangePasswordApplyListener futureSettingChangePasswordApplyListener : futureSettingChangePasswordApplyListeners)
		{
			// equals is called on msg, so msg must not be null. A msg of exactly 11102 yields
			// status 4; any other failure message yields 3.
			if(msg.equals("11102")){
				futureSettingChangePasswordApplyListener.onSettingChangePasswordReady(4, msg);
			}else{
				futureSettingChangePasswordApplyListener.onSettingChangePasswordReady(3, msg);
			}
			
		}
		
	}

	@Override
	public void notifyFutureSettingChangePasswordApplyListenersSuccess(
			String msg)
	{
		for (IFutureSettingChangePasswordApplyListener futureSettingChangePasswordApplyListener : futureSettingChangePasswordApplyListeners)
		{
			// Success passes 2 to each password-change listener.
			futureSettingChangePasswordApplyListener.onSettingChangePasswordReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeBookingDetailListenersFail(String msg)
	{
		for (IFutureTradeBookingDetailListener futureTradeBookingDetailListener : futureTradeBookingDetailListeners)
		{
			// Reaches only the single booking detail listener left by clear-then-add.
			futureTradeBookingDetailListener.onFutureTradeBookingDetailReady(3, msg);
		}
		
	}

	@Override
	public void notifyFutureTradeBookingDetailListenersSuccess(String msg)
	{
		for (IFutureTradeBookingDetailListener futureTradeBookingDetailListener : futureTradeBookingDetailListeners)
		{
			futureTradeBookingDetailListener.onFutureTradeBookingDetailReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeBookingListenersFail(String msg)
	{
		for (IFutureTradeBookingListener futureTradeBookingListener : futureTradeBookingListeners)
		{
			futureTradeBookingListener.onFutureTradeBookingReady(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeBookingListenersSuccess(String msg)
	{
		for (IFutureTradeBookingListener futureTradeBookingListener : futureTradeBookingListeners)
		{
			futureTradeBookingListener.onFutureTradeBookingReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeCommissionListenersFail(String msg)
	{
		for (IFutureTradeCommissionListener futureTradeCommissionListener : futureTradeCommissionListeners)
		{
			futureTradeCommissionListener.onCommissionReady(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeCommissionListenersSuccess(String msg)
	{
		for (IFutureTradeCommissionListener futureTradeCommissionListener : futureTradeCommissionListeners)
		{
			futureTradeCommissionListener.onCommissionReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeFundListenersFail(String msg)
	{
		for (IFutureTradeFundListener futureTradeFundListener : futureTradeFundListeners)
		{
			futureTradeFundListener.onFundReady(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeFundListenersSuccess(String msg)
	{
		for (IFutureTradeFundListener futureTradeFundListener : futureTradeFundListeners)
		{
			futureTradeFundListener.onFundReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeGuapaiApplyListenerSuccess(String msg)
	{
		for (IFutureTradeGuapaiApplyListener iFutureTradeGuapaiApplyListener : futureTradeGuapaiApplyListeners)
		{
			iFutureTradeGuapaiApplyListener.onGuapaiApplyReady(msg);
		}
	}

	@Override
	public void notifyFutureTradeIdentCodeListenersSuccess(
			FutureTradeIdentCode futureTradeIdentCode)
	{
		for (IFutureTradeIdentCodeListener futureTradeIdentCodeListener : futureTradeIdentCodeListeners)
		{
			// Passes the same FutureTradeIdentCode object to the listener that
			// addIdentCodeListener left registered.
			futureTradeIdentCodeListener.onIdentCode(futureTradeIdentCode);
		}
	}

	@Override
	public void notifyFutureTradeInFundApplyListenerSuccess(String msg, String data)
	{
		for (ITradeInFundApplyListener iTradeInFundApplyListener : futureTradeApplyInFundListeners)
		{
			// msg and data are passed through unchanged to inApplied.
			iTradeInFundApplyListener.inApplied(msg, data);
		}
	}

	@Override
	public void notifyFutureTradeInFundQueryListenerSuccess()
	{
		for (ITradeInFundQueryListener iTradeInFundQueryListener : futureTradeQueryInFundListeners)
		{
			// Query listeners get no payload; the call only signals that the in-fund query
			// finished.
			iTradeInFundQueryListener.inReady();
		}
	}

	@Override
	public void notifyFutureTradeInvoiceListenersFail(String msg)
	{
		for (IFutureTradeInvoiceListener futureTradeInvoiceListener : futureTradeInvoiceListeners)
		{
			futureTradeInvoiceListener.onInvoiceReady(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeInvoiceListenersSuccess(String msg)
	{
		for (IFutureTradeInvoiceListener futureTradeInvoiceListener : futureTradeInvoiceListeners)
		{
			futureTradeInvoiceListener.onInvoiceReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeJSSBCancelOrderListenerSuccess(String msg)
	{
		for (IJSSBCancelOrderListener iJSSBCancelOrderListener : iJSSBCancelOrderListeners)
		{
			// Passes only msg to the JSSB cancel listener.
			iJSSBCancelOrderListener.onJssbCancelOrderReady(msg);
		}
	}

	@Override
	public void notifyFutureTradeJsListenerSuccess(String msg, String data)
	{
		for (ITradeJsDealedListener iTradeJsDealedListener : futureTradeJsListeners)
		{
			// Forwards msg and data unchanged to the single JS dealed listener.
			iTradeJsDealedListener.onTradeJsDealed(msg, data);
		}
	}

	@Override
	public void notifyFutureTradeJsQueryListenerFail(String msg)
	{
		for (IFutureTradeJsQueryListener futureTradeJsQueryListener : futureTradeJsQueryListeners)
		{
			// Every JS query listener is called, including at most one TradeJSCLView plus any
			// other types registered.
			futureTradeJsQueryListener.onJsQueryReady(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeJsQueryListenerSuccess(String msg)
	{
		for (IFutureTradeJsQueryListener futureTradeJsQueryListener : futureTradeJsQueryListeners)
		{
			futureTradeJsQueryListener.onJsQueryReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeMatchListenerFail(String msg)
	{
		for (IFutureTradeMatchListener iFutureTradeMatchListener : IFutureTradeMatchListeners)
		{
			iFutureTradeMatchListener.onTradeMatch(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeMatchListenerSuccess(String msg)
	{
		for (IFutureTradeMatchListener iFutureTradeMatchListener : IFutureTradeMatchListeners)
		{
			iFutureTradeMatchListener.onTradeMatch(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeOutFundApplyListenerSuccess(String msg, String data)
	{
		for (ITradeOutFundApplyListener iTradeOutFundApplyListener : futureTradeApplyOutFundListeners)
		{
			// msg and data are passed unchanged to onApplied.
			iTradeOutFundApplyListener.onApplied(msg, data);
		}
	}

	@Override
	public void notifyFutureTradeOutFundQueryListenerSuccess()
	{
		for (ITradeOutFundQueryListener iTradeOutFundQueryListener : futureTradeQueryOutFundListeners)
		{
			iTradeOutFundQueryListener.outReady();
		}
	}

	@Override
	public void notifyFutureTradeSelfOrderListListenerSuccess(String msg)
	{
		for (ISelfOrderListListener iSelfOrderListListener : selfOrderListListeners)
		{
		    // Each listener is cast to TradeBaseView before its callback, so only TradeBaseView
		    // subclasses can be registered as self-order list listeners. The log records the
		    // view's activated flag and visibility just before delivery.
		    TradeBaseView v = (TradeBaseView) iSelfOrderListListener;
		    Log.e(tag, v.isActivated() + "/" + v.getVisibility());
			iSelfOrderListListener.onSelfOrderListReady(msg);
		}
	}

	@Override
	public void notifyFutureTradeTHGHListenerSuccess(String msg, String data)
	{
		for (ITradeTHGHListener iTradeTHGHListener : futureTradeTHGHListeners)
		{
			// Forwards msg and data to the single THGH deal listener.
			iTradeTHGHListener.onDealReady(msg, data);
		}
	}

	@Override
	public void notifyFutureTradeTHGHQueryListenerSuccess()
	{
		for (ITradeTHGHQueryListener iTradeTHGHQueryListener : futureTradeTHGHQueryListeners)
		{
			iTradeTHGHQueryListener.onQueryReady();
		}
	}

	@Override
	public void notifyFutureTradeTransactionListenersFail(String msg)
	{
		for (IFutureTradeTransactionListener futureTradeTransactionListener : futureTradeTransactionListeners)
		{
			// Transaction listeners are called through onCommissionReady, with 3 on failure and 2
			// on success, on whichever Vector addFutureTradeTransactionListener last installed.
			futureTradeTransactionListener.onCommissionReady(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeTransactionListenersSuccess(String msg)
	{
		for (IFutureTradeTransactionListener futureTradeTransactionListener : futureTradeTransactionListeners)
		{
			futureTradeTransactionListener.onCommissionReady(2, msg);
		}
	}
	
	public void notifyFutureTradeWeiJSItemListeners(int internalCount)
	{
		for (IFutureTradeWeiJSItemListener iFutureTradeWeiJSItemListener : futureTradeWeiJSItemListeners)
		{
			// internalCount is forwarded unchanged to each WeiJS item listener through
			// onListChange.
			iFutureTradeWeiJSItemListener.onListChange(internalCount);
		}
	}

	@Override
	public void notifyFutureTradeWeiJSListeners(int internalCount)
	{
		for (IFutureTradeWeiJSListener iFutureTradeWeiJSListener : futureTradeWeiJSQueryListeners)
		{
			// Reaches only the single WeiJS list listener.
			iFutureTradeWeiJSListener.onListChange(internalCount);
		}
	}

	@Override
	public void notifyFutureTradeXHBZRedeemApplyListenersFail(String msg)
	{
		for (IFutureTradeXHBZRedeemApplyListener futureTradeXHBZRedeemApplyListener : futureTradeXHBZRedeemApplyListeners)
		{
			futureTradeXHBZRedeemApplyListener.onXHBZRedeemApplyReady(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeXHBZRedeemApplyListenersSuccess(String msg)
	{
		for (IFutureTradeXHBZRedeemApplyListener futureTradeXHBZRedeemApplyListener : futureTradeXHBZRedeemApplyListeners)
		{
			futureTradeXHBZRedeemApplyListener.onXHBZRedeemApplyReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeXHBZUnwindingListenersFail(String msg)
	{
		for (IFutureTradeXHBZUnwindingListener futureTradeXHBZUnwindingListener : futureTradeXHBZUnwindingListeners)
		{
			// Unwinding uses its own codes: a failure whose msg equals 11192 passes 12, any other
			// failure passes 13, and msg must be non-null because equals is called on it.
			if(msg.equals("11192")){
				futureTradeXHBZUnwindingListener.onXHBZUnwindingReady(12, msg);
			}else{
				futureTradeXHBZUnwindingListener.onXHBZUnwindingReady(13, msg);
			}
		}
	}

	@Override
	public void notifyFutureTradeXHBZUnwindingListenersSuccess(String msg)
	{
		for (IFutureTradeXHBZUnwindingListener futureTradeXHBZUnwindingListener : futureTradeXHBZUnwindingListeners)
		{
			// Success passes 11, not the 2 used elsewhere.
			futureTradeXHBZUnwindingListener.onXHBZUnwindingReady(11, msg);
		}
	}

	@Override
	public void notifyFutureTradeXHBZUnwindingQueryListenersFail(String msg)
	{
		for (IFutureTradeXHBZUnwindingQueryListener futureTradeXHBZUnwindingQueryListener : futureTradeXHBZUnwindingQueryListeners)
		{
			// Unlike unwinding itself, the unwinding query uses the usual 3 and 2 statuses.
			futureTradeXHBZUnwindingQueryListener.onXHBZUnwindingQueryReady(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeXHBZUnwindingQueryListenersSuccess(String msg)
	{
		for (IFutureTradeXHBZUnwindingQueryListener futureTradeXHBZUnwindingQueryListener : futureTradeXHBZUnwindingQueryListeners)
		{
			futureTradeXHBZUnwindingQueryListener.onXHBZUnwindingQueryReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeXianHuoListenersFail(String msg)
	{
		for (IFutureTradeXianHuoListener futureTradeXianHuoListener : futureTradeXianHuoListeners)
		{
			futureTradeXianHuoListener.onXianHuoReady(3, msg);
		}
	}

	@Override
	public void notifyFutureTradeXianHuoListenersSuccess(String msg)
	{
		for (IFutureTradeXianHuoListener futureTradeXianHuoListener : futureTradeXianHuoListeners)
		{
			futureTradeXianHuoListener.onXianHuoReady(2, msg);
		}
	}

	@Override
	public void notifyFutureTradeZhaipaiApplyListenerSuccess(String msg)
	{
		for (IFutureTradeZhaipaiApplyListener iFutureTradeZhaipaiApplyListener : futureTradeZhaipaiApplyListeners)
		{
			// Passes only msg to the single zhaipai apply listener.
			iFutureTradeZhaipaiApplyListener.onZhaipaiApplyReady(msg);
		}
	}

	@Override
	public void notifyFutureTradeZhongjianshangContractListenerSuccess(
			String msg)
	{
		for (IZhongjianshangContractListListener iZhongjianshangContractListListener : zhongjianshangContractListListeners)
		{
			// Listeners receive a bare readiness signal with no arguments.
			iZhongjianshangContractListListener.onZhongjianshangContractListReady();
		}
	}

	@Override
	public void notifyKickedOut(String msg)
	{
		for (IKickedOutListener kickedOutListener : kickedOutListeners)
		{
			// Each kicked-out listener receives the raw message; duplicates registered by
			// addKickedOutListener are called once per copy.
			kickedOutListener.onKickedOut(msg);
		}
	}

	@Override
	public void notifyLoginListenersFail(String msg)
	{
		for (ILoginListener loginListener : loginListeners)
		{
			// Each listener receives status 3 and the message; the success path below passes 2.
			int status = 3;
			loginListener.onLoginStatusChange(status, msg);
		}
	}

	@Override
	public void notifyLoginListenersSuccess(String msg)
	{
		for (ILoginListener loginListener : loginListeners)
		{
			int status = 2;
			loginListener.onLoginStatusChange(status, msg);
		}
	}

	@Override
	public void notifyMarketStatus(String msg)
	{
		for (IMarketStatusListener iMarketStatusListener : IMarketStatusListeners)
		{
			// Forwards the raw market status message to each listener unchanged.
			iMarketStatusListener.onStatusChange(msg);
		}
	}

	@Override
	public void notifyPasswordValidateListenersFail(String msg)
	{
		for (IFuturePasswordValidateListener futurePasswordValidateListener : futurePasswordValidateListeners)
		{
			// Password validation results use 3 for failure and 2 for success.
			futurePasswordValidateListener.onFuturePassValidateReady(3, msg);
		}
	}

	@Override
	public void notifyPasswordValidateListenersSuccess(String msg)
	{
		for (IFuturePasswordValidateListener futurePasswordValidateListener : futurePasswordValidateListeners)
		{
			futurePasswordValidateListener.onFuturePassValidateReady(2, msg);
		}
	}

	@Override
	public void notifySocketListenersSuccess(String msg)
	{
		for (ISocketListener isocketListener : isocketListeners)
		{
			// Reaches at most the one socket listener, since addISocketListener clears before
			// adding.
			isocketListener.onSocket(msg);
		}
	}

	@Override
	public void notifyTradeBulletinListenersFail(String msg, String data)
	{
		for (IFutureTradeBulletinListener futureTradeBulletinListener : futureTradeBulletinListeners)
		{
			// Bulletin callbacks take the status plus both msg and data: 3 here, 2 on success.
			futureTradeBulletinListener.onBulletin(3, msg, data);
		}
	}

	@Override
	public void notifyTradeBulletinListenersSuccess(String msg, String data)
	{
		for (IFutureTradeBulletinListener futureTradeBulletinListener : futureTradeBulletinListeners)
		{
			futureTradeBulletinListener.onBulletin(2, msg, data);
		}
	}

	@Override
	public void notifyTradeOrderCancelListenersFail(String msg)
	{
		for (IFutureTradeOrderCancelListener futureTradeOrderCancelListener : futureTradeOrderCancelListeners)
		{
			// Order cancel results use 3 for failure and 2 for success, and reach every appended
			// copy.
			futureTradeOrderCancelListener.onCancelMessage(3, msg);
		}
		
	}

	@Override
	public void notifyTradeOrderCancelListenersSuccess(String msg)
	{
		for (IFutureTradeOrderCancelListener futureTradeOrderCancelListener : futureTradeOrderCancelListeners)
		{
			futureTradeOrderCancelListener.onCancelMessage(2, msg);
		}
		
	}

	@Override
	public void notifyTradeOrderListenersFail(String msg)
	{
		for (IFutureTradeOrderListener futureTradeOrderListener : futureTradeOrderListeners)
		{
			// Logs the failure message at error level once per listener before its callback.
			Log.e("TAG", "msg2=="+msg);
			futureTradeOrderListener.onTradeOrder(3, msg);
		}
		
	}

	@Override
	public void notifyTradeOrderListenersSuccess(String msg)
	{
		for (IFutureTradeOrderListener futureTradeOrderListener : futureTradeOrderListeners)
		{
			futureTradeOrderListener.onTradeOrder(2, msg);
		}
		
	}

	@Override
	public void removeFoundationDataListener(IFoundationDataListener listener)
	{
		// Drops only the first copy if the listener was appended more than once.
		foundationDataListeners.remove(listener);
		
	}

	@Override
	public void removeFutureTradeBookingDetailListener(IFutureTradeBookingDetailListener listener)
	{
		futureTradeBookingDetailListeners.remove(listener);
		
	}

	@Override
	public void removeFutureTradeBookingListener(IFutureTradeBookingListener listener)
	{
		futureTradeBookingListeners.remove(listener);
		
	}

	@Override
	public void removeFutureTradeBulletinListener(IFutureTradeBulletinListener listener)
	{
		futureTradeBulletinListeners.remove(listener);
		
	}

	@Override
	public void removeFutureTradeCommissionListener(IFutureTradeCommissionListener listener)
	{
		futureTradeCommissionListeners.remove(listener);
		
	}

	@Override
	public void removeFutureTradeFundListener(IFutureTradeFundListener listener)
	{
		futureTradeFundListeners.remove(listener);
		
	}

	@Override
	public void removeFutureTradeInvoiceListener(IFutureTradeInvoiceListener listener)
	{
		futureTradeInvoiceListeners.remove(listener);
		
	}

	@Override
	public void removeFutureTradeJsQueryListener(IFutureTradeJsQueryListener listener)
	{
		// Can remove any listener, including the one TradeJSCLView kept by the add method.
		futureTradeJsQueryListeners.remove(listener);
	}

	@Override
	public void removeFutureTradeTransactionListener(IFutureTradeTransactionListener listener)
	{
		// Removes from whichever Vector addFutureTradeTransactionListener last installed.
		futureTradeTransactionListeners.remove(listener);
		
	}

	@Override
	public void removeFutureTradeXHBZRedeemApplyListener(
			IFutureTradeXHBZRedeemApplyListener listener)
	{
		futureTradeXHBZRedeemApplyListeners.remove(listener);
	}

	@Override
	public void removeFutureTradeXHBZUnwindingListener(
			IFutureTradeXHBZUnwindingListener listener)
	{
		futureTradeXHBZUnwindingListeners.remove(listener);
	}

	@Override
	public void removeFutureTradeXHBZUnwindingQueryListener(
			IFutureTradeXHBZUnwindingQueryListener listener)
	{
		futureTradeXHBZUnwindingQueryListeners.remove(listener);
	}

	@Override
	public void removeFutureTradeXianHuoListener(IFutureTradeXianHuoListener listener)
	{
		futureTradeXianHuoListeners.remove(listener);
		
	}

	@Override
	public void removeIContractListListener(IContractListListener listener)
	{
		// Removing the listener lowers the count that notifyContractChange prints.
		IContractListListeners.remove(listener);
	}

	@Override
	public void removeIFutureTradeCheckFullStopAutoMaticListener(
			IFutureTradeCheckFullStopAutoMaticListener listener)
	{
		// After this the Vector is empty, because registration kept only one listener.
		futureTradeCheckFullStopAutoMaticListeners.remove(listener);
	}

	@Override
	public void removeIFutureTradeCheckFullStopAutoMaticOperateListener(
			IFutureTradeCheckFullStopAutoMaticOperateListener listener)
	{
		iFutureTradeCheckFullStopAutoMaticOperateListeners.remove(listener);
	}

	@Override
	public void removeIFutureTradeCheckFullStopListener(
			IFutureTradeCheckFullStopListener listener)
	{
		futureTradeCheckFullStopListeners.remove(listener);
	}

	@Override
	public void removeIFutureTradeCheckFullStopOperateListener(
			IFutureTradeCheckFullStopOperateListener listener)
	{
		iFutureTradeCheckFullStopOperateListeners.remove(listener);
	}

	@Override
	public void removeIFutureTradeCheckFullStopParasListener(
			IFutureTradeCheckFullStopParasListener listener)
	{
		futureTradeCheckFullStopParasListeners.remove(listener);
	}

	@Override
	public void removeIFutureTradeCheckFullStopParasOperateListener(
			IFutureTradeCheckFullStopParasOperateListener listener)
	{
		iFutureTradeCheckFullStopParasOperateListeners.remove(listener);
	}

	@Override
	public void removeIFutureTradeConditionListener(
			IFutureTradeConditionListener listener)
	{
		futureTradeConditionListeners.remove(listener);
	}

	@Override
	public void removeIFutureTradeConditionOperateListener(
			IFutureTradeConditionOperateListener listener)
	{
		futureTradeConditionOperateListeners.remove(listener);
	}

	@Override
	public void removeKickedOutListener(IKickedOutListener listener)
	{
		// Drops the first equal kicked-out listener; any further appended copies stay registered.
		kickedOutListeners.remove(listener);
	}

	@Override
	public void removeLoginListener(ILoginListener listener)
	{
		// removeElement is Vector's own form of remove(Object): it drops the first equal entry and
		// returns false if there is none.
		loginListeners.removeElement(listener);
	}

	@Override
	public void removeTradeOrderCancelListener(IFutureTradeOrderCancelListener listener)
	{
		futureTradeOrderCancelListeners.remove(listener);
		
	}

	@Override
	public void removeTradeOrderListener(IFutureTradeOrderListener listener)
	{
		// The add method keeps one copy per listener, so one remove fully unregisters it.
		futureTradeOrderListeners.remove(listener);
		
	}

	@Override
	public void saveAgentInfo(Vector<Object> vector)
	{
		// The Vector is read by position: 0 session id, 1 first_land, 2 emp_acct, 3 Acct_type, 4
		// ident_id, each cast to String. Fewer than five elements makes get throw
		// ArrayIndexOutOfBoundsException, and a non-String element throws ClassCastException.
		tradeLoginManager.setSessionId((String) vector.get(0));
		tradeLoginManager.first_land = (String) vector.get(1);
		// Login status becomes 1 here and goes back to 0 in clearAgentInfo.
		tradeLoginManager.setLoginStatus(1);
		tradeLoginManager.emp_acct = (String)vector.get(2);
		tradeLoginManager.Acct_type = (String) vector.get(3);
		tradeLoginManager.ident_id = (String)vector.get(4);
	}

}
