/*
 * Robolectric tests of the positions list, the fund query and money transfers, built on the
 * helpers and fields of a TradeOrdersTest instance. Each test logs in through it and books fills
 * directly on the server. It then moves through the More view's tabs and checks the rows shown and
 * the account's figures. apply drives the transfer form and its password dialog, all collects
 * views of a class from the view tree, and cells joins the texts of a row. After each test the
 * session is retired and the books are reset.
 */
package com.cyveno.android.ssefc2.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Open positions, the fund query and transfers of money in and out against the stand-in's books. */
@RunWith(RobolectricTestRunner.class)
public class TradePositionsFundsTest {

	/**
	 * This instance is not run by JUnit. Its fields trade, a and au hold this test's session and
	 * account once t.login() has run.
	 */
	private final TradeOrdersTest t = new TradeOrdersTest();

	@After
	public void retire() throws Exception {
		AppTestSupport.retireTrade();
		t.freshBooks();
	}

	@Test
	public void positionsShowTheirFiguresAndDetailsAndAQuickCloseEmptiesThem() throws Exception {
		t.login();
		// Two lots at 560.00 and one at 561.00 make a 3-lot long position. Its margin is shown as
		// 3 × 56000.00 = 168000.00.
		t.book(t.au, "1", 56000, 2);
		t.book(t.au, "1", 56100, 1);
		t.tap(R.id.tradeFundQueryButton);
		t.tap(R.id.wjs);
		Adapter rows = t.rows(R.id.ScrollListView);
		AppTestSupport.waitFor("the position", () -> rows.getCount() == 1);
		View row = rows.getView(0, null, null);
		assertEquals("3 3 3 168000.00 560.00 0.00", cells(row, R.id.buy_qtt, R.id.buy_avlb_qtt, R.id.sell_dpst_qtt, R.id.buy_deposit,
				R.id.buy_open_price, R.id.buy_profit));
		// Clicking the position replaces the table's rows with its deals, which is why the rows
		// are read again.
		shadowOf(t.list(R.id.ScrollListView)).performItemClick(0);
		Adapter details = t.rows(R.id.ScrollListView);
		AppTestSupport.waitFor("its deals", () -> details.getCount() == 2);
		assertEquals("560.00 1", cells(details.getView(1, null, null), R.id.commit_price, R.id.rongcang_number));
		t.tap(R.id.fund_faihui);
		ListView again = t.list(R.id.ScrollListView);
		// The long-click listener is called directly on row 0, which asks to close all 3 lots with
		// an automatic sell.
		again.getOnItemLongClickListener().onItemLongClick(again, null, 0, 0);
		assertEquals("自动下单：卖出 平仓3手  跌停价", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		TradeOrdersTest.confirm();
		TradeOrdersTest.waitToast("委托成功,已全部成交");
		AppTestSupport.waitFor("the list without it", () -> t.rows(R.id.ScrollListView).getCount() == 0);
		assertEquals("56000 0", t.a.deals.get(2).get("dealPrice") + " " + t.a.funds.closeProfit); // sent at 504.00, closed at the settle price
		assertEquals(0, t.a.funds.deposit);
	}

	@Test
	public void aPositionFromMoreDealsThanAPacketHoldsShowsThemAll() throws Exception {
		t.login();
		// Eleven sells open one short position from more deals than a packet holds.
		for (int i = 0; i < 11; i++)
			t.book(t.au, "2", 56000, 1);
		t.tap(R.id.tradeFundQueryButton);
		t.tap(R.id.wjs);
		AppTestSupport.waitFor("the position", () -> t.rows(R.id.ScrollListView).getCount() == 1);
		shadowOf(t.list(R.id.ScrollListView)).performItemClick(0);
		AppTestSupport.waitFor("all its deals", () -> t.rows(R.id.ScrollListView).getCount() == 11);
		t.tap(R.id.fund_faihui);
		t.tap(R.id.fund_faihui); // back to the More view, and the positions again: only the list shown listens
		t.tap(R.id.wjs);
		AppTestSupport.waitFor("the position", () -> t.rows(R.id.ScrollListView).getCount() == 1);
		int listening = 0;
		// Every TradeWeiJiaoShouView in the window is counted, but only one may still be
		// registered for replies.
		for (TradeWeiJiaoShouView v : all(t.trade.getWindow().getDecorView(), TradeWeiJiaoShouView.class))
			listening += AppTestSupport.listens(v) ? 1 : 0;
		assertEquals(1, listening);
	}

	@Test
	public void theFundQueryShowsTheFiguresAfterAFill() throws Exception {
		t.login();
		t.book(t.au, "1", 56100, 1);
		t.tap(R.id.tradeFundQueryButton);
		t.tap(R.id.moretofund);
		ListView list = t.trade.findViewById(R.id.fundlistView);
		// The figures are checked after one fill: 1000000.00 less a 10.00 fee leaves equity of
		// 999990.00, and less 56000.00 of margin leaves 943990.00 available.
		AppTestSupport.waitFor("the funds", () -> "943990.00".equals(cells(list.getAdapter().getView(0, null, list), R.id.fundValue)));
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			shown.append(cells(list.getAdapter().getView(i, null, list), R.id.fundName, R.id.fundValue)).append(';');
		assertEquals("可用资金 943990.00;占用保证金 56000.00;当日手续费 10.00;当日出入金 0.00;其他 0.00;浮动盈亏 0.00;报单冻结 0.00;"
				+ "当日平仓盈亏 0.00;权益 999990.00;", shown.toString());
	}

	@Test
	public void moneyGoesInAndOutFromTheFundQueryWithTheFundPassword() throws Exception {
		t.login();
		t.tap(R.id.tradeFundQueryButton);
		t.tap(R.id.moretofund);
		t.tap(R.id.inout_fund);
		t.tap(R.id.in_fund);
		t.tap(R.id.apply);
		t.tap(R.id.fund_faihui); // the form left for the list, and a new one opened: only the form shown answers
		t.tap(R.id.apply);
		// An empty amount is refused by the app before any password is asked for, so the toast is
		// read at once.
		apply("", null);
		assertEquals("入金金额必须大于0，请重新输入！", ShadowToast.getTextOfLatestToast());
		// The toast count is taken here, so the check below proves exactly one toast for each of
		// the two replies.
		int shown = ShadowToast.shownToastCount();
		apply("1000", "111111");
		TradeOrdersTest.waitToast("资金密码错误");
		apply("1000", "654321");
		TradeOrdersTest.waitToast("操作成功");
		AppTestSupport.waitFor("the deposit listed", () -> t.rows(R.id.commissionQueryscrollListView).getCount() == 1);
		assertEquals(shown + 2, ShadowToast.shownToastCount()); // one toast a reply
		assertEquals("1000.00 已完成", cells(t.rows(R.id.commissionQueryscrollListView).getView(0, null, null), R.id.inprice, R.id.status));
		// Amounts are stored in hundredths: 1000.00 becomes 100_000.
		assertEquals(100_000, t.a.funds.in);
		t.tap(R.id.fund_faihui);
		t.tap(R.id.out_fund);
		t.tap(R.id.apply);
		// The shown maximum comes from the previous fund query, which is why it does not yet
		// include the 1000.00 deposit.
		assertEquals("可出金金额：1000000.00", TradeOrdersTest.text(t.trade, R.id.outfund_max_money)); // as last queried
		// This amount is one cent above 1000000.00 plus the 1000.00 deposit, so it must be
		// refused.
		apply("1001000.01", "654321");
		TradeOrdersTest.waitToast("可出金额不足");
		apply("500", "654321");
		TradeOrdersTest.waitToast("操作成功");
		AppTestSupport.waitFor("the withdrawal listed", () -> t.rows(R.id.commissionQueryscrollListView).getCount() == 1);
		// The 500 withdrawal is stored in hundredths as 50_000.
		assertEquals(50_000, t.a.funds.out);
		t.tap(R.id.apply);
		// 1.13 must add exactly 113 hundredths, giving 50_113.
		apply("1.13", "654321"); // whole cents, not one short
		// The test first waits for the list view to exist, because it is rebuilt after the submit.
		AppTestSupport.waitFor("the second withdrawal listed", () -> t.trade.findViewById(R.id.commissionQueryscrollListView) != null
				&& t.rows(R.id.commissionQueryscrollListView).getCount() == 2);
		assertEquals(50_113, t.a.funds.out);
		// of the withdrawal lists that each return built inside the last, only the one shown is told of replies
		int listening = 0;
		for (TradeOutFundView v : all(t.trade.getWindow().getDecorView(), TradeOutFundView.class))
			listening += AppTestSupport.listens(v) ? 1 : 0;
		assertEquals(1, listening);
		for (TradeFundQueryView v : all(t.trade.getWindow().getDecorView(), TradeFundQueryView.class))
			assertFalse(AppTestSupport.listens(v)); // each has given its place to the transfers
	}

	@Test
	public void aChangedFundPasswordReplacesTheOldOne() throws Exception {
		t.login();
		try {
			t.tap(R.id.tradeFundQueryButton);
			t.tap(R.id.moretofund);
			t.tap(R.id.inout_fund);
			t.tap(R.id.update_pwd);
			TradeSettingChangePasswordActivity1 c = Robolectric.buildActivity(TradeSettingChangePasswordActivity1.class,
					shadowOf(t.trade).getNextStartedActivity()).setup().get();
			// Each row holds the old password, the new one, the confirmation and the expected
			// toast. Only the last row succeeds, and it finishes the activity.
			String[][] tries = { { "111111", "12345", "12345", "新密码的长度必须为6位,请重新输入！" },
					{ "111111", "123456", "123455", "新密码和确认密码不一致" }, { "111111", "123456", "123456", "原密码错误" },
					{ "654321", "123456", "123456", "操作成功" } };
			for (String[] p : tries) {
				((EditText) c.findViewById(R.id.primary_passowrd)).setText(p[0]);
				((EditText) c.findViewById(R.id.new_password)).setText(p[1]);
				((EditText) c.findViewById(R.id.re_password)).setText(p[2]);
				c.findViewById(R.id.setting_changepassword_confirm).performClick();
				TradeOrdersTest.waitToast(p[3]);
			}
			assertTrue(c.isFinishing());
			assertFalse(AppTestSupport.listensOnceDestroyed(c));
			// After the change, the old password is refused and the new one is accepted.
			t.tap(R.id.in_fund);
			t.tap(R.id.apply);
			apply("10", "654321");
			TradeOrdersTest.waitToast("资金密码错误");
			apply("10", "123456");
			TradeOrdersTest.waitToast("操作成功");
		} finally {
			// The password is restored even if an assertion fails, because later tests log in with
			// 654321.
			t.a.fundPwd = "654321";
		}
	}

	/** Enters the amount and taps 申请; with a password, enters it in the dialog that asks for it and confirms. */
	private void apply(String amount, String password) {
		((EditText) t.trade.findViewById(R.id.outfund_amount)).setText(amount);
		// With a null password no dialog is expected, which covers the cases the app refuses
		// itself.
		t.tap(R.id.deal);
		if (password != null) {
			((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mm)).setText(password);
			TradeOrdersTest.confirm();
		}
	}

	/**
	 * Depth first, collects v and every descendant that is an instance of c.
	 */
	private static <T> List<T> all(View v, Class<T> c) {
		List<T> found = new ArrayList<T>();
		if (c.isInstance(v))
			found.add(c.cast(v));
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found.addAll(all(((ViewGroup) v).getChildAt(i), c));
		return found;
	}

	/**
	 * Joins the texts of the given ids in order, separated by single spaces.
	 */
	private static String cells(View row, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids)
			b.append(b.length() > 0 ? " " : "").append(TradeOrdersTest.text(row, id));
		return b.toString();
	}
}
