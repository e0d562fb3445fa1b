/*
 * Robolectric tests that drive the trade screen the way a user would: log in, pick a contract,
 * type a price and lots, and tap through the dialogs. Each test then checks the toasts, the list
 * rows and the server's account records in AppTestSupport.tradeServer. login() must run first,
 * because it fills the shared fields trade, a and au that every helper reads. The click and dialog
 * helpers idle the main looper after each action, so handlers have run before a test asserts.
 * book() and the tests change server records only while holding the lock on tradeServer.state.
 * TradePositionsFundsTest borrows an instance of this class for its helpers and fields.
 */
package com.cyveno.android.ssefc2.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.QuoteFeeder;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.trade.OrderHandlers;
import stubs.trade.TradeState;

/** Orders from the trade screen against the stand-in's books: placing, cancelling, the order and deal lists, prepared orders. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrdersTest {
	/** The text colour of the order dialogs: light on their dark ground. */
	static final int LIGHT = 0xB3FFFFFF;

	/**
	 * The activity returned by loginTrade; it stays null until login() runs, so tap, order and
	 * rows fail before that.
	 */
	TradeActivity trade;
	/**
	 * The account record from freshBooks. Assertions read its orders, deals, positions and funds
	 * lists directly instead of reading them through the UI.
	 */
	TradeState.Account a;
	/**
	 * Id of the first contract in the server state, read again on each login after the books are
	 * reset.
	 */
	String au;

	@After
	public void retire() throws Exception {
		AppTestSupport.retireTrade();
		// Resetting after retiring the session means the next test, or the next class sharing the
		// server, starts from the opening balance.
		freshBooks(); // for the tests that follow
	}

	@Test
	public void anOrderFilledAtItsPriceShowsTheReplyAndRefreshesFundsAndPositions() throws Exception {
		login();
		chooseContract(au);
		assertEquals(au, text(trade, R.id.contractName));
		order("560.00", "1");
		confirm();
		waitToast("委托成功,已全部成交");
		// The range is recomputed only when the refreshed funds arrive, which happens
		// asynchronously, so the test polls here rather than asserting at once.
		AppTestSupport.waitFor("the range from the new funds", () -> "可开数量：1 ~ 16".equals(text(trade, R.id.amountInterval)));
		assertEquals("1000", a.positions.get(0).get("dpst_subs"));
		assertEquals(5_600_000, a.funds.deposit);
		assertEquals(1000, a.funds.fee);
	}

	@Test
	public void theAppsChecksAndTheExchangeRefuseBadOrders() throws Exception {
		login();
		chooseContract(au);
		// Each row holds a price, a lot count and the toast expected straight after tapping 下单. No
		// confirmation dialog is involved, so the latest toast is read without waiting.
		String[][] refused = { { "560.00", "", "请输入数量" }, { "560.00", "1.5", "数量必须为整数" }, { "700.00", "1", "价格不在区间范围内" },
				{ "560.01", "1", "报单失败，不是最小变动价的整数倍" } };
		for (String[] r : refused) {
			order(r[0], r[1]);
			assertEquals(r[2], ShadowToast.getTextOfLatestToast());
		}
		// A quantity of zero raises neither a toast nor a dialog. The latest dialog must therefore
		// still be the same instance afterwards.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		order("560.00", "0");
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		// This order passes the app's checks and gets as far as the confirmation dialog; the
		// refusal comes back in the reply.
		order("560.00", "18");
		confirm();
		waitToast("可用资金不足");
		// Switching to close and sell with no position held makes the reply refuse for lack of a
		// closable quantity.
		tap(R.id.pc);
		tap(R.id.sell);
		order("560.00", "1");
		confirm();
		waitToast("可平仓数量不足");
		// None of the refused orders reach the account's books.
		assertEquals(0, a.orders.size());
	}

	@Test
	public void aFloatPriceTakesItsBaseContractFromTheList() throws Exception {
		login();
		chooseContract(au);
		tap(R.id.floatPriceBtn);
		assertEquals("请选择", text(trade, R.id.jzhy));
		// The application's realTimeDataListeners list is read by reflection. Exactly one
		// QuoteFeeder may remain after the contract choice and the switch to float pricing.
		int feeders = 0; // each contract and price type chosen makes a feeder; the one it replaces goes
		for (Object l : (Iterable<?>) ReflectionHelpers.getField(trade.getApplication(), "realTimeDataListeners"))
			feeders += l instanceof QuoteFeeder ? 1 : 0;
		assertEquals(1, feeders);
		order("1.50", "1");
		assertEquals("请选择基准合约", ShadowToast.getTextOfLatestToast());
		tap(R.id.jzhy_gp);
		// The list activity is built from the intent the trade screen started, so it receives
		// whatever extras that intent carries.
		BaseContractListActivity base = Robolectric.buildActivity(BaseContractListActivity.class, shadowOf(trade).getNextStartedActivity())
				.setup().get();
		ListView list = base.findViewById(R.id.contractIdList);
		assertEquals(6, list.getCount()); // the goods class's
		shadowOf(list).performItemClick(0);
		assertEquals(au, text(trade, R.id.jzhy));
		order("1.50", "1");
		TextView title = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Dtitle);
		// Title text and colour are joined into one string, so a mismatch in either one shows both
		// values.
		assertEquals("浮动报价 买入 确认 " + LIGHT, title.getText() + " " + title.getCurrentTextColor());
		confirm();
		waitToast("委托成功,已全部成交");
		// A resting buy at 550.00 gives the book a best buy price. Tapping buyPrice then makes the
		// float order's base that price: 55000 + 150 = 55150.
		book(au, "1", 55000, 1);
		tap(R.id.buyPrice);
		order("1.50", "1");
		confirm();
		waitToast("委托成功,等待成交");
		// Order 0 is the first float order, 560.00 + 1.50 = 561.50, which filled (status 3). Order
		// 1 is the booked buy. Order 2 rests at 55150 (status 1).
		assertEquals("56150 3 55150 1", a.orders.get(0).get("orderPrice") + " " + a.orders.get(0).get("status") + " "
				+ a.orders.get(2).get("orderPrice") + " " + a.orders.get(2).get("status"));
		order("1.00", "1"); // saved, then sent from 预埋: over the best buy now resting
		tap(R.id.ym);
		((CheckBox) rows(R.id.listView).getView(0, null, null).findViewById(R.id.cccheckBox)).performClick();
		tap(R.id.order);
		confirm();
		// The saved order goes out at 55250, which is the resting 55150 now at the top plus the
		// 1.00 float.
		AppTestSupport.waitFor("the saved order at the exchange", () -> a.orders.size() == 4);
		assertEquals("55250", a.orders.get(3).get("orderPrice"));
	}

	@Test
	public void portsAndTheIntentionListComeFirstWhenTheSettingsAskForThem() throws Exception {
		login();
		// With both settings set to "no", a sell goes through the port list and a buy goes through
		// the intention list. The finally block clears the settings so later tests see the
		// defaults.
		trade.getSharedPreferences("setting", 0).edit().putString("start_end_confirm", "no").putString("matching_confirm", "no").commit();
		try {
			chooseContract(au);
			tap(R.id.sell);
			order("570.00", "1");
			confirm();
			// Confirming the sell opens a second dialog holding the port list.
			ListView start = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.strat_list);
			assertEquals("上海", text(start.getAdapter().getView(0, null, start), R.id.tv));
			// The list's header is the first child of the list's parent, and it must use the light
			// dialog colour.
			assertEquals(LIGHT, ((TextView) ((ViewGroup) start.getParent()).getChildAt(0)).getCurrentTextColor());
			confirm();
			waitToast("委托成功,等待成交");
			tap(R.id.buy);
			order("570.00", "1");
			confirm();
			// The first confirm accepts the order dialog and the second accepts the dialog that
			// follows it.
			confirm();
			// The intention list opens asynchronously, so the test polls until the trade screen
			// has started another activity.
			AppTestSupport.waitFor("the intention list", () -> shadowOf(trade).peekNextStartedActivity() != null);
			TradeMatchingActivity m = Robolectric.buildActivity(TradeMatchingActivity.class, shadowOf(trade).getNextStartedActivity())
					.setup().get();
			ListView rows = m.findViewById(R.id.listview);
			View row = rows.getAdapter().getView(0, null, rows);
			assertEquals("570.00 1 测试客户", text(row, R.id.order_price) + " " + text(row, R.id.amount) + " " + text(row, R.id.cust_name));
			m.onBackPressed(); // back sends nothing, and the next buy brings the list again
			tap(R.id.buy);
			order("570.00", "1");
			confirm();
			confirm();
			AppTestSupport.waitFor("the intention list again", () -> shadowOf(trade).peekNextStartedActivity() != null);
			m = Robolectric.buildActivity(TradeMatchingActivity.class, shadowOf(trade).getNextStartedActivity()).setup().get();
			m.findViewById(R.id.comfirm).performClick();
			waitToast("委托成功,已全部成交");
			// Order 0 is the resting sell. Order 1 is the buy confirmed from the second intention
			// list; it matched that sell and is filled.
			assertEquals("3", a.orders.get(1).get("status"));
		} finally {
			trade.getSharedPreferences("setting", 0).edit().clear().commit();
		}
	}

	@Test
	public void restingOrdersAreListedForCancelAndLeaveTheListWhenCancelled() throws Exception {
		login();
		// Of these four buys, the one at 560.00 fills, as the 560.00 order did in the first test,
		// so three rest and appear in the cancel list.
		book(au, "1", 55000, 1);
		book(au, "1", 55000, 2);
		book(au, "1", 55000, 1);
		book(au, "1", 56000, 1);
		tap(R.id.tradeCancelOrderButton);
		Adapter rows = rows(R.id.cancel_scrollListView);
		AppTestSupport.waitFor("the resting orders", () -> rows.getCount() == 3);
		((CheckBox) rows.getView(0, null, null).findViewById(R.id.cccheckBox)).performClick(); // no refresh comes between
		tap(R.id.fav_del);
		assertEquals("是否撤销1条申报单？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		confirm();
		AppTestSupport.waitFor("the list without it", () -> rows.getCount() == 2);
		// The first row was the first 1-lot buy. Once it is cancelled (status 4), the 2-lot buy
		// moves up to row 0.
		assertEquals("4", a.orders.get(0).get("status"));
		assertEquals("2", text(rows.getView(0, null, null), R.id.LeftQtt));
		// fav_add selects every row and its label switches to the deselect text. Both remaining
		// rows are then cancelled, and no funds stay frozen for orders.
		trade.findViewById(R.id.fav_add).performClick();
		assertEquals("取消全选", text(trade, R.id.fav_add));
		tap(R.id.fav_del);
		assertEquals("是否撤销2条申报单？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		confirm();
		AppTestSupport.waitFor("an empty list", () -> rows.getCount() == 0);
		assertEquals(0, a.funds.frzOrder);
	}

	@Test
	public void theOrderListShowsEveryOrderNewestFirstAcrossPackets() throws Exception {
		login();
		// Eleven orders, which the test name says is more than one packet holds, alternating
		// 560.00 (filled) and 550.00 (resting).
		for (int i = 0; i < 11; i++)
			book(au, "1", i % 2 == 0 ? 56000 : 55000, 1);
		synchronized (AppTestSupport.tradeServer.state) {
			// The lock keeps the server from reading the records while order 1 is marked cancelled
			// and order 0 is given an early time, which sends order 0 to the last row.
			a.orders.get(1).put("status", "4");
			a.orders.get(0).put("orderTime", "2000-01-01 09:00:00");
		}
		tap(R.id.tradeCommissionQueryButton);
		Adapter rows = rows(R.id.commissionQueryscrollListView);
		AppTestSupport.waitFor("both packets", () -> rows.getCount() == 11);
		View oldest = rows.getView(10, null, null);
		assertEquals("09:00:00 全部成交", text(oldest, R.id.commission_time) + " " + text(oldest, R.id.Status));
		assertEquals("已撤单 全部成交 已申报", text(rows.getView(0, null, null), R.id.Status) + " " + text(rows.getView(1, null, null), R.id.Status)
				+ " " + text(rows.getView(2, null, null), R.id.Status));
	}

	@Test
	public void dealsAreListedFromTheToolbarAndFromMore() throws Exception {
		login();
		// A 2-lot buy is opened, then one lot is closed by a sell. Row 1 is that close, listed at
		// 560.00 with zero profit.
		book(au, "1", 56000, 2);
		book(au, "2", 55000, 1);
		tap(R.id.cjLinearLayout);
		Adapter rows = rows(R.id.transactionScrollListView);
		AppTestSupport.waitFor("the deals", () -> rows.getCount() == 2);
		View row = rows.getView(1, null, null);
		assertEquals("平仓 560.00 1 0.00", text(row, R.id.kp) + " " + text(row, R.id.deal_price) + " " + text(row, R.id.deal_qtt) + " "
				+ text(row, R.id.zryk));
		tap(R.id.tradeFundQueryButton);
		// The same two deals must also reach the deal query under the More view.
		tap(R.id.cjcx);
		Adapter more = rows(R.id.transactionScrollListView);
		AppTestSupport.waitFor("the deals in More", () -> more.getCount() == 2);
	}

	@Test
	public void aSavedOrderIsListedAndThenSentOrDeleted() throws Exception {
		login();
		chooseContract(au);
		order("560.00", "2");
		tap(R.id.ym);
		Adapter rows = rows(R.id.listView);
		View row = rows.getView(0, null, null);
		assertEquals(au + " 买入 560.0 2", text(row, R.id.contract) + " " + text(row, R.id.buyOrSell) + " " + text(row, R.id.orderPrice) + " "
				+ text(row, R.id.count));
		((CheckBox) row.findViewById(R.id.cccheckBox)).performClick();
		tap(R.id.order);
		confirm();
		AppTestSupport.waitFor("the order at the exchange", () -> a.deals.size() == 1);
		// Two lots come to 2000 units in the deal record.
		assertEquals("2000", a.deals.get(0).get("dealQtt"));
		assertEquals(0, rows.getCount());
		tap(R.id.tradeCommissionButton);
		order("559.00", "1");
		tap(R.id.ym);
		Adapter again = rows(R.id.listView);
		assertEquals(1, again.getCount());
		// Select-all followed by delete removes the saved order without sending it, so the books
		// still hold only the order sent earlier.
		tap(R.id.all);
		tap(R.id.delete);
		confirm();
		assertEquals(0, again.getCount());
		assertEquals(1, a.orders.size());
	}

	/** Starts the servers and logs in on fresh books. */
	void login() throws Exception {
		// freshBooks must run before the contract id is read and before login, so the session
		// starts on the reset account.
		AppTestSupport.startServers();
		freshBooks();
		au = AppTestSupport.tradeServer.state.contracts.get(0).id;
		trade = AppTestSupport.loginTrade();
	}

	/** No orders, deals, positions or transfers, the opening balance. */
	void freshBooks() throws Exception {
		a = AppTestSupport.freshBooks();
	}

	/** Books an order at the exchange itself (contract, buy "1" or sell "2": an open, or a close of the other side). */
	void book(String contract, String bs, long price, int lots) {
		synchronized (AppTestSupport.tradeServer.state) {
			// The side opposite bs is looked up. If the account holds no position there, the flag
			// is "1" (open); otherwise it is "4" (close). The quantity is lots times the first
			// contract's cft.
			String open = OrderHandlers.position(a, contract, bs.equals("1") ? "2" : "1") == null ? "1" : "4";
			OrderHandlers.place(AppTestSupport.tradeServer, a, new String[] { "L", contract, bs, open, "1", "1", "0.0", "" + price,
					"" + lots * AppTestSupport.tradeServer.state.contracts.get(0).cft, "127.0.0.1", "" });
		}
	}

	/**
	 * Opens the contract picker, clicks the row whose "title" equals id, and idles so the trade
	 * screen applies the choice.
	 */
	void chooseContract(String id) {
		tap(R.id.contractId);
		TradeChooseContractActivity c = Robolectric.buildActivity(TradeChooseContractActivity.class, shadowOf(trade).getNextStartedActivity())
				.setup().get();
		ListView list = c.findViewById(R.id.contractIdList);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (id.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("title")))
				shadowOf(list).performItemClick(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types price and lots into the order view and taps 下单. */
	void order(String price, String lots) {
		((EditText) trade.findViewById(R.id.priceText)).setText(price);
		((EditText) trade.findViewById(R.id.amountText)).setText(lots);
		tap(R.id.buyorsell);
	}

	/**
	 * Clicks the positive button of the most recent dialog, then idles so its handler and any
	 * dialog it opens have run.
	 */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls until the most recent toast shows the given text, because replies arrive off the main
	 * thread.
	 */
	static void waitToast(String text) {
		AppTestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Clicks the view with this id on the trade screen and idles the main looper.
	 */
	void tap(int id) {
		trade.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The rows of one of the trade screens' scrolling tables (a title row above a list). */
	Adapter rows(int table) {
		// Unwrapping the HeaderViewListAdapter leaves only the data rows, so counts and positions
		// exclude the title row.
		return ((HeaderViewListAdapter) list(table).getAdapter()).getWrappedAdapter();
	}

	ListView list(int table) {
		// The ListView is the second child of the table's first child; the first child holds the
		// title row.
		return (ListView) ((ViewGroup) ((ViewGroup) trade.findViewById(table)).getChildAt(0)).getChildAt(1);
	}

	/**
	 * Accepts either the trade activity or a row view and returns the text of the TextView with
	 * this id.
	 */
	static String text(Object in, int id) {
		View v = in instanceof TradeActivity ? ((TradeActivity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}
}
