/*
 * Declares the trade agent contract: adding and removing typed listeners, notify methods that pass
 * a result for one request kind to its listeners, and three calls that hold login data. Each
 * request kind usually has a Success notify, which takes the response text, and a Fail notify,
 * which takes a message. Some kinds pass extra values such as an amount, a title or an error code.
 * Others pass nothing. Shared constants give the login states, result codes, HTTP method names and
 * three message texts.
 */
package com.cyveno.android.ssefc2.trade.agent;

import com.cyveno.android.ssefc2.quotes.agent.ISelfOrderListListener;
import com.cyveno.android.ssefc2.quotes.model.FutureTradeIdentCode;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginManager;

import java.util.Vector;

public interface TradeAgent {
	/**
	 * Result codes 2 and 3 do not overlap the login states 0 and 1, so one int can hold either
	 * kind without ambiguity.
	 */
	int SUCCESS = 2;
	int FAIL = 3;
	int NOTLOGIN = 0;// 未登录
	int LOGINED = 1;// 已经登录

	/**
	 * The values are lowercase, so a case-sensitive comparison against "GET" or "POST" would not
	 * match them.
	 */
	String HTTP_GET = "get";
	String HTTP_POST = "post";

	/**
	 * Written as Unicode escapes, so the source file stays plain ASCII while the strings hold
	 * non-ASCII text.
	 */
	String CONNECTION_TIMEOUT_ERROR = "\u8fde\u63a5\u670d\u52a1\u5668\u8d85\u65f6";
	String NETWORK_DATAERROR = "\u6570\u636e\u683c\u5f0f\u5f02\u5e38";
	String NETWORK_ERROR = "\u7f51\u7edc\u6545\u969c";

	// add Listener
	
	void addIdentCodeListener(IFutureTradeIdentCodeListener listener);

	/**
	 * Login listeners have removeLoginListener and both notifyLoginListenersSuccess and
	 * notifyLoginListenersFail declared further down.
	 */
	void addLoginListener(ILoginListener listener);

	/**
	 * Socket listeners have only notifySocketListenersSuccess and no remove method, so callers
	 * cannot detach one through this interface.
	 */
	void addISocketListener(ISocketListener listener);
	
	void addTradeOrderListener(IFutureTradeOrderListener listener);

	void addFutureTradeBookingListener(IFutureTradeBookingListener listener);

	void addFutureTradeTransactionListener(
			IFutureTradeTransactionListener listener);
	
	/**
	 * Market status listeners have no remove method and a single notifyMarketStatus with no
	 * success and failure split.
	 */
	void addIMarketStatusListener(
			IMarketStatusListener listener);
	
	void addFutureTradeCommissionListener(
			IFutureTradeCommissionListener listener);
	
	void addFutureTradeFundListener(
			IFutureTradeFundListener listener);
	
	void addKickedOutListener(
			IKickedOutListener listener);
	
	void addFoundationDataListener(
			IFoundationDataListener listener);
	
	void addFutureTradeBookingDetailListener(
			IFutureTradeBookingDetailListener listener);
	
	void addFutureTradeInvoiceListener(
			IFutureTradeInvoiceListener listener);
	
	/**
	 * This is one of the few kinds whose remove method is declared right beside its add.
	 */
	void addFutureSettingChangePasswordApplyListener(
			IFutureSettingChangePasswordApplyListener listener);

	void removeFutureSettingChangePasswordApplyListener(
			IFutureSettingChangePasswordApplyListener listener);
	
	void addFutureTradeBulletinListener(
			IFutureTradeBulletinListener listener);
	
	void addTradeOrderCancelListener(
			IFutureTradeOrderCancelListener listener);
	
	void addIFutureTradeCheckFullStopListener(IFutureTradeCheckFullStopListener listener);
	
	void addIFutureTradeCheckFullStopOperateListener(IFutureTradeCheckFullStopOperateListener listener);
	
	void addIFutureTradeCheckFullStopParasListener(IFutureTradeCheckFullStopParasListener listener);
	
	void addIFutureTradeCheckFullStopParasOperateListener(IFutureTradeCheckFullStopParasOperateListener listener);
	
	void addIFutureTradeConditionListener(IFutureTradeConditionListener listener);
	
	void addIFutureTradeConditionOperateListener(IFutureTradeConditionOperateListener listener);
	
	void addIFutureTradeCheckFullStopAutoMaticListener(IFutureTradeCheckFullStopAutoMaticListener listener);
	
	void addIFutureTradeCheckFullStopAutoMaticOperateListener(IFutureTradeCheckFullStopAutoMaticOperateListener listener);
	
	void addFutureTradeJsQueryListener(IFutureTradeJsQueryListener listener);
	
	/**
	 * The names are plural, but each in-fund and out-fund apply or query call takes a single
	 * listener, and every add has a matching remove.
	 */
	void addFutureTradeApplyInFundListeners(ITradeInFundApplyListener listener);

	void removeFutureTradeApplyInFundListeners(ITradeInFundApplyListener listener);

	void addFutureTradeQueryInFundListeners(ITradeInFundQueryListener listener);

	void removeFutureTradeQueryInFundListeners(ITradeInFundQueryListener listener);

	void addFutureTradeApplyOutFundListeners(ITradeOutFundApplyListener listener);

	void removeFutureTradeApplyOutFundListeners(ITradeOutFundApplyListener listener);

	void addFutureTradeQueryOutFundListeners(ITradeOutFundQueryListener listener);

	void removeFutureTradeQueryOutFundListeners(ITradeOutFundQueryListener listener);
	
	/**
	 * The THGH apply and query listeners follow the same add and remove pairing as the fund apply
	 * and query listeners.
	 */
	void addITHGHListener(ITradeTHGHListener listener);

	void addITHGHQueryListener(ITradeTHGHQueryListener listener);

	void removeITHGHListener(ITradeTHGHListener listener);

	void removeITHGHQueryListener(ITradeTHGHQueryListener listener);
	
	void addFutureTradeJsListener(ITradeJsDealedListener listener);
	
	void addIContractListListener(IContractListListener listener);

	void removeIContractListListener(IContractListListener listener);
	
	void addIZhongjianshangContractListListener(IZhongjianshangContractListListener listener);
	
	void addIContractPriceApplyListListener(IFutureTradeContractPriceApplyListener listener);
	
	void addIZhaipaiApplyListListener(IFutureTradeZhaipaiApplyListener listener);
	
	void addIGuapaiApplyListListener(IFutureTradeGuapaiApplyListener listener);
	
	void addIJSSBCancelOrderListener(IJSSBCancelOrderListener listener);
	
	void addISelfOrderListListener(ISelfOrderListListener listener);
	
	/**
	 * The XianHuo listeners and the three XHBZ listener kinds each have an add, a remove, and a
	 * Success and Fail notify pair declared below.
	 */
	void addFutureTradeXianHuoListener(
			IFutureTradeXianHuoListener listener);
	
	void addFutureTradeXHBZRedeemApplyListener(
			IFutureTradeXHBZRedeemApplyListener listener);
	
	void addFutureTradeXHBZUnwindingListener(
			IFutureTradeXHBZUnwindingListener listener);
	
	void addFutureTradeXHBZUnwindingQueryListener(
			IFutureTradeXHBZUnwindingQueryListener listener); 
	
	void addFutureFundInCancelListener(
			IFutureFundInCancelListener listener);

	void removeFutureFundInCancelListener(
			IFutureFundInCancelListener listener);
	
	void addFutureFundInoutCancelListener(
			IFutureFundInoutCancelListener listener);

	void removeFutureFundInoutCancelListener(
			IFutureFundInoutCancelListener listener);
	
	void addIWeiJSListener(IFutureTradeWeiJSListener listener);

	void removeIWeiJSListener(IFutureTradeWeiJSListener listener);
	
	/**
	 * The parameter is named item, but it is a listener like the others, and no remove is declared
	 * for it.
	 */
	void addIFutureTradeWeiJSItemListener(IFutureTradeWeiJSItemListener item);

	void addIFutureMatchListener(IFutureTradeMatchListener listener);

	/**
	 * WeiJS listeners get an int state rather than a body or message, so they learn a status code
	 * only.
	 */
	void notifyFutureTradeWeiJSListeners(int state);
	
	void notifyFoundationDataListenersSuccess(String body);

	void notifyFoundationDataListenersFail(String message);

	void removeFoundationDataListener(IFoundationDataListener listener);

	/**
	 * This notify delivers a FutureTradeIdentCode object rather than raw text, and no Fail
	 * counterpart or remove for identity-code listeners is declared.
	 */
	void notifyFutureTradeIdentCodeListenersSuccess(FutureTradeIdentCode identCode);

	void notifyFutureTradeCommissionListenersSuccess(String body);

	void notifyFutureTradeCommissionListenersFail(String message);

	void notifyFutureTradeFundListenersSuccess(String body);

	void notifyFutureTradeFundListenersFail(String message);
	
	void notifyFutureTradeInvoiceListenersSuccess(String body);

	void notifyFutureTradeInvoiceListenersFail(String message);

	void removeFutureTradeCommissionListener(
			IFutureTradeCommissionListener listener);
	
	void removeFutureTradeFundListener(
			IFutureTradeFundListener listener);
	
	void removeFutureTradeInvoiceListener(
			IFutureTradeInvoiceListener listener);

	void notifyLoginListenersSuccess(String message);

	void notifyLoginListenersFail(String message);

	void removeLoginListener(ILoginListener listener);

	/**
	 * Password validation notifies have no add or remove method declared here for their listeners.
	 */
	void notifyPasswordValidateListenersSuccess(String message);

	void notifyPasswordValidateListenersFail(String message);

	void notifySocketListenersSuccess(String message);


	void removeTradeOrderListener(IFutureTradeOrderListener listener);

	void notifyTradeOrderListenersSuccess(String message);

	void notifyTradeOrderListenersFail(String message);

	void removeFutureTradeBookingListener(IFutureTradeBookingListener listener);

	void notifyFutureTradeBookingListenersSuccess(String message);

	void notifyFutureTradeBookingListenersFail(String message);
	
	void removeFutureTradeBookingDetailListener(IFutureTradeBookingDetailListener listener);

	void notifyFutureTradeBookingDetailListenersSuccess(String message);

	void notifyFutureTradeBookingDetailListenersFail(String message);

	void removeFutureTradeTransactionListener(
			IFutureTradeTransactionListener listener);

	void notifyFutureTradeTransactionListenersSuccess(String message);

	void notifyFutureTradeTransactionListenersFail(String message);
	
	void notifyMarketStatus(String message);

	void notifyTradeOrderCancelListenersSuccess(String message);
	
	void notifyTradeOrderCancelListenersFail(String message);
	
	void removeTradeOrderCancelListener(
			IFutureTradeOrderCancelListener listener);

	/**
	 * Match listeners get both Fail and Success notifies but have no remove method.
	 */
	void notifyFutureTradeMatchListenerFail(String message);

	void notifyFutureTradeMatchListenerSuccess(String message);
	
	void notifyFutureSettingChangePasswordApplyListenersSuccess(String message);
	
	void notifyFutureSettingChangePasswordApplyListenersFail(String message);

	/**
	 * Both bulletin notifies carry a second string: success sends the response body with resTitle,
	 * and failure sends the message with title.
	 */
	void notifyTradeBulletinListenersSuccess(String responseBody,String resTitle);
	
	void notifyTradeBulletinListenersFail(String message,String title);
	
	void removeFutureTradeBulletinListener(IFutureTradeBulletinListener listener);
	
	/**
	 * The CheckFullStop, CheckFullStopParas, Condition and CheckFullStopAutoMatic groups each pair
	 * a query listener with an Operate listener. Query successes pass results, and operate
	 * successes pass a message.
	 */
	void notifyFundIFutureTradeCheckFullStopSuccess(String results);
	
	void notifyFundIFutureTradeCheckFullStopFail(String message);
	
	void removeIFutureTradeCheckFullStopListener(IFutureTradeCheckFullStopListener listener);
	
	void notifyFundIFutureTradeCheckFullStopOperateFail(String message);
	
	void removeIFutureTradeCheckFullStopOperateListener(IFutureTradeCheckFullStopOperateListener listener);
	
	void notifyFundIFutureTradeCheckFullStopOperateSuccess(String message);
	
	void notifyFundIFutureTradeCheckFullStopParasFail(String message);
	
	void notifyFundIFutureTradeCheckFullStopParasSuccess(String results);
	
	void removeIFutureTradeCheckFullStopParasListener(IFutureTradeCheckFullStopParasListener listener);
	
	void notifyFundIFutureTradeCheckFullStopParasOperateFail(String message);
	
	void removeIFutureTradeCheckFullStopParasOperateListener(IFutureTradeCheckFullStopParasOperateListener listener);
	
	void notifyFundIFutureTradeCheckFullStopParasOperateSuccess(String message);
	
	void notifyFundIFutureTradeConditionFail(String message);
	
	void notifyFundIFutureTradeConditionSuccess(String results);
	
	void removeIFutureTradeConditionListener(IFutureTradeConditionListener listener);
	
	void notifyFundIFutureTradeConditionOperateFail(String message);
	
	void removeIFutureTradeConditionOperateListener(IFutureTradeConditionOperateListener listener);
	
	void notifyFundIFutureTradeConditionOperateSuccess(String message);
	
	void notifyFundIFutureTradeCheckFullStopAutoMaticFail(String message);
	
	void notifyFundIFutureTradeCheckFullStopAutoMaticSuccess(String results);
	
	void removeIFutureTradeCheckFullStopAutoMaticListener(IFutureTradeCheckFullStopAutoMaticListener listener);
	
	void notifyFundIFutureTradeCheckFullStopAutoMaticOperateFail(String message);
	
	void removeIFutureTradeCheckFullStopAutoMaticOperateListener(IFutureTradeCheckFullStopAutoMaticOperateListener listener);
	
	void notifyFundIFutureTradeCheckFullStopAutoMaticOperateSuccess(String message);
	
	void notifyFutureTradeJsQueryListenerFail(String message);
	
	void notifyFutureTradeJsQueryListenerSuccess(String results);
	
	void removeFutureTradeJsQueryListener(IFutureTradeJsQueryListener listener);

	/**
	 * Being kicked out is signalled by one notify with a message, with no success and failure
	 * split.
	 */
	void notifyKickedOut(String message);
	
	void removeKickedOutListener(IKickedOutListener listener);
	
	/**
	 * The apply notifies pass the body plus the amount as a string. The matching query notifies
	 * below take no arguments and carry no data.
	 */
	void notifyFutureTradeInFundApplyListenerSuccess(String body,String amt);
	
	void notifyFutureTradeInFundQueryListenerSuccess();
	
	void notifyFutureTradeOutFundApplyListenerSuccess(String body,String amt);
	
	void notifyFutureTradeOutFundQueryListenerSuccess();
	
	/**
	 * THGH has the same shape as the fund apply and query notifies: the apply notify takes body
	 * and amount, and the query notify takes nothing.
	 */
	void notifyFutureTradeTHGHListenerSuccess(String body,String amt);
	
	void notifyFutureTradeTHGHQueryListenerSuccess();
	
	
	/**
	 * The error code comes first and the body second, so even a success call carries an error
	 * code.
	 */
	void notifyFutureTradeJsListenerSuccess(String errorCode,String body);
	
	/**
	 * Only a success path is declared for the JSSB cancel, contract price, Zhaipai and Guapai
	 * apply notifies, and for the Zhongjianshang contract list.
	 */
	void notifyFutureTradeJSSBCancelOrderListenerSuccess(String body);
	
	void notifyFutureContractPriceApplyListenerSuccess(String body);
	
	void notifyFutureTradeZhaipaiApplyListenerSuccess(String body);
	
	void notifyFutureTradeGuapaiApplyListenerSuccess(String body);
	
	
	/**
	 * This notify carries an int type and a Code string, while notifyCheckChangeListener carries
	 * nothing. Neither has an add method named after it.
	 */
	void notifyContractChange(int type,String Code);
	
	void notifyCheckChangeListener();

	void notifyFutureTradeXianHuoListenersSuccess(String body);

	void notifyFutureTradeXianHuoListenersFail(String message);

	void removeFutureTradeXianHuoListener(IFutureTradeXianHuoListener listener);
	
	void notifyFutureTradeXHBZRedeemApplyListenersSuccess(String body);
	
	void notifyFutureTradeXHBZRedeemApplyListenersFail(String message);
	
	void removeFutureTradeXHBZRedeemApplyListener(IFutureTradeXHBZRedeemApplyListener listener);
	
	void notifyFutureTradeXHBZUnwindingListenersSuccess(String body);
	
	void notifyFutureTradeXHBZUnwindingListenersFail(String message);
	
	void removeFutureTradeXHBZUnwindingListener(IFutureTradeXHBZUnwindingListener listener);
	
	void notifyFutureTradeXHBZUnwindingQueryListenersSuccess(String body);
	
	void notifyFutureTradeXHBZUnwindingQueryListenersFail(String message);
	
	void removeFutureTradeXHBZUnwindingQueryListener(IFutureTradeXHBZUnwindingQueryListener listener);
	
	
	void notifyFutureTradeZhongjianshangContractListenerSuccess(String body);
	
	/**
	 * Fund-in cancel has only a Success notify, while fund in/out cancel has both Fail and
	 * Success.
	 */
	void notifyFundInCancelListenersSuccess(String body);
	
	void notifyFundInoutCancelListenersFail(String message);
	
	void notifyFundInoutCancelListenersSuccess(String body);
	
	/**
	 * saveAgentInfo accepts a raw Vector<Object>, so element types and order are not checked at
	 * compile time. getAgentInfo returns a FutureTradeLoginManager rather than that list.
	 */
	void clearAgentInfo();
	
	void saveAgentInfo(Vector<Object> list);
	
	FutureTradeLoginManager getAgentInfo();
	
	/**
	 * The self-order list listener type comes from the quotes agent package and is registered
	 * through addISelfOrderListListener.
	 */
	void notifyFutureTradeSelfOrderListListenerSuccess(String body);
}
