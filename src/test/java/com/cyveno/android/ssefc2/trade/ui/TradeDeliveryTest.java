/*
 * Drives delivery flows end to end through the trade screen's More view, against the trade server
 * state held in AppTestSupport. Each test first calls login. It resets the account, places one
 * order of the given side and lot count on the first contract, logs in and opens the More view.
 * The tests then tap through screens with tap, find and list, and check both the UI and the
 * server's records: deliveries, positions, csgMatches, takegoods and selfOrders. Replies arrive
 * asynchronously, so checks on them go through waitFor, while plain clicks are settled by idling
 * the main looper. The After method clears the static More view that find reads.
 */
package com.cyveno.android.ssefc2.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.ZiZhuCSG;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.trade.OrderHandlers;
import stubs.trade.SpotHandlers;
import stubs.trade.TradeState;

/** Delivery (交收) from the trade screen's More view against the stand-in's delivery desk. */
@RunWith(RobolectricTestRunner.class)
public class TradeDeliveryTest {

	/**
	 * The activity returned by the login; shadowOf(trade) supplies the intents its screens start
	 * and receives picked results.
	 */
	private TradeActivity trade;
	/**
	 * The account from AppTestSupport.freshBooks, set anew by each login; tests read its server
	 * records directly.
	 */
	private TradeState.Account a;
	/**
	 * The first contract in the server state, chosen by login; its cft converts lots to the
	 * quantities the server stores, and its settle is the price login orders at.
	 */
	private TradeState.Contract au;

	@Test
	public void aDeclarationOnAHeldPositionIsFiledListedAndCancelledFromTheHub() throws Exception {
		// Three lots held, so the apply dialog's quantity hint runs from 1 to 3.
		login("1", 3);
		tap(R.id.moretotrade);
		assertTrue(find(R.id.zhongjianshang_apply).isShown());
		tap(R.id.jssq);
		AlertDialog d = applyDialog();
		assertEquals("1 - 3", ((EditText) d.findViewById(R.id.shenbao_number)).getHint().toString());
		((EditText) d.findViewById(R.id.shenbao_number)).setText("2");
		d.findViewById(R.id.apply_confirm).performClick();
		ListView list = list(R.id.ScrollListView);
		waitFor("the declaration listed", () -> list.getChildCount() == 2);
		assertEquals("收货", text(list.getChildAt(0), R.id.jh_sh));
		assertEquals("2", text(list.getChildAt(0), R.id.shenbao_number));
		TradeState.Rec p = a.positions.get(0);
		assertEquals("1000", p.get("cnyable_qtt"));
		// With three lots held and two declared, 1000 stays available and 2000 is frozen; the
		// cancel below brings the available quantity back to 3000.
		assertEquals("2000", p.get("frz_Csg_Qtt_D"));

		// Ticking the row's checkbox marks it for the chexiao cancel, which asks for confirmation
		// first.
		list.getChildAt(0).findViewById(R.id.checkBox).performClick();
		tap(R.id.chexiao);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work the confirm button posted before the list is polled.
		idle();
		waitFor("the cancel listed", () -> list.getChildCount() == 2 && "2".equals(text(list.getChildAt(0), R.id.chedan_number)));
		// A cancelled row loses its checkbox, so it cannot be picked for cancel again.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.checkBox).getVisibility());
		assertEquals("4", a.deliveries.get(0).get("status"));
		assertEquals("3000", p.get("cnyable_qtt"));
	}

	@Test
	public void declarationsAreCheckedByTheAppAndRefusedBeyondThePosition() throws Exception {
		// One lot held on side 1; the server's refusal below must leave deliveries empty.
		login("1", 1);
		tap(R.id.moretotrade);
		tap(R.id.jssq);
		AlertDialog d = applyDialog();
		EditText qty = d.findViewById(R.id.shenbao_number);
		((Spinner) d.findViewById(R.id.heyue_code)).setSelection(0);
		d.findViewById(R.id.apply_confirm).performClick();
		assertEquals("请选择合约编码", ShadowToast.getTextOfLatestToast());
		((Spinner) d.findViewById(R.id.heyue_code)).setSelection(1);
		// With a contract but no quantity, the form stops at the quantity toast.
		d.findViewById(R.id.apply_confirm).performClick();
		assertEquals("请输入申报数量", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.jiaohuo).performClick();
		// Choosing jiaohuo hides judge_bill_layout.
		assertEquals(View.GONE, d.findViewById(R.id.judge_bill_layout).getVisibility());
		qty.setText("1");
		d.findViewById(R.id.apply_confirm).performClick();
		waitFor("the refusal", () -> "可申报数量不足".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal comes back from the server, and no delivery record is written.
		assertEquals(0, a.deliveries.size());
	}

	@Test
	public void anIntermediarysListingIsDeclaredOnAndMatchedAtOnce() throws Exception {
		login("1", 2);
		// The listing's buy_qtt in lots, the figure the form's hint shows; declaring one lot below
		// leaves lots - 1 on the listing.
		long lots = Long.parseLong(AppTestSupport.tradeServer.state.csgListings.get(0).get("buy_qtt")) / au.cft;
		ListView list = intermediary();
		assertEquals("可申报：" + lots, ((EditText) find(R.id.shenbao_number)).getHint().toString());
		declare(list, "1");
		// The listing's text1 line is refreshed from the server and shows one lot less after the
		// declaration.
		waitFor("the listing's new quantity", () -> text(list.getChildAt(0), android.R.id.text1).contains("购买:" + (lots - 1)));
		assertEquals("3", a.deliveries.get(0).get("status"));
		assertEquals("2", a.csgMatches.get(0).get("status"));
		// One declared lot is paid at settle times cft, the value of one lot at the order price.
		assertEquals(String.valueOf(au.settle * au.cft), a.csgMatches.get(0).get("payment"));
	}

	@Test
	public void aMatchIsPaidAndAgreedToFromTheMatchListAndItsInvoiceListed() throws Exception {
		login("1", 1);
		declare(intermediary(), "1");
		// Declaring on an intermediary's listing matches at once, so a single csgMatches record is
		// awaited.
		waitFor("the match", () -> a.csgMatches.size() == 1);
		// fund_faihui and xhbz_back lead back out before ppdh opens the match list.
		tap(R.id.fund_faihui);
		tap(R.id.xhbz_back);
		tap(R.id.ppdh);
		ListView list = list(R.id.list);
		waitFor("the match listed", () -> list.getChildCount() == 2);
		View row = list.getChildAt(0);
		assertEquals("已确认", text(row, R.id.zt));
		assertEquals("560.0", text(row, R.id.jsjg));
		assertEquals("1", text(row, R.id.sl));
		// The first press of deal1 pays; once paid, a second press records agreement and deal2
		// appears.
		row.findViewById(R.id.deal1).performClick();
		waitFor("the payment", () -> "划款成功".equals(text(list.getChildAt(0), R.id.zt)));
		// Payment sets the pick-up record's match_status, the same value the pick-up test sets by
		// hand.
		assertEquals("2", a.takegoods.get(0).get("match_status"));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.deal2).getVisibility());
		list.getChildAt(0).findViewById(R.id.deal1).performClick();
		waitFor("no objection", () -> "无异议".equals(text(list.getChildAt(0), R.id.zt)));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.deal1).getVisibility()); // is_invoice 0: no 验票
		tap(R.id.fund_faihui);
		tap(R.id.fpgl);
		ListView invoices = list(R.id.invoiceManageScrollListView);
		waitFor("the invoice listed", () -> invoices.getChildCount() == 2);
		// The invoice row is keyed by the match_no of the match just agreed.
		assertEquals(a.csgMatches.get(0).get("match_no"), text(invoices.getChildAt(0), R.id.delivery_no));
		assertEquals("买入", text(invoices.getChildAt(0), R.id.buy_sell));
		assertEquals("560000.00", text(invoices.getChildAt(0), R.id.delivery_money));
	}

	@Test
	public void boughtGoodsArePickedUpOnceTheMatchIsPaid() throws Exception {
		login("1", 1);
		declare(intermediary(), "1");
		// The match creates one takegoods record for the bought goods.
		waitFor("the pick-up", () -> a.takegoods.size() == 1);
		tap(R.id.fund_faihui);
		tap(R.id.thgh);
		ListView list = list(R.id.ScrollListView);
		waitFor("the pick-up listed", () -> list.getChildCount() == 2);
		// Keeps the first list's view to check below that it stops listening once the list is
		// reopened.
		TradeTHGHView first = owner(list, TradeTHGHView.class);
		assertEquals("1000", text(list.getChildAt(0), R.id.wareHouse));
		shadowOf(list).performItemClick(0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The match is not yet paid, so the pick-up is refused with this toast.
		assertEquals("交收未确认", ShadowToast.getTextOfLatestToast());
		// Direct writes to the server state are made under its lock, as login and the fund test
		// also do, while the status is set to what payment writes.
		synchronized (AppTestSupport.tradeServer.state) {
			a.takegoods.get(0).put("match_status", "2"); // paid (the match list's 划款)
		}
		// Cancel closes the refused dialog; leaving and reopening thgh reloads the list with the
		// paid status.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		find(R.id.fund_faihui).performClick();
		tap(R.id.thgh);
		ListView again = list(R.id.ScrollListView);
		waitFor("the pick-up listed", () -> again.getChildCount() == 2);
		assertFalse(AppTestSupport.listens(first)); // the list left behind
		assertTrue(AppTestSupport.listens(owner(again, TradeTHGHView.class)));
		shadowOf(again).performItemClick(0);
		d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.thl)).setText("600");
		// The ghl field follows thl: 1000 in the warehouse minus 600 taken leaves 400.
		assertEquals("400", ((EditText) d.findViewById(R.id.ghl)).getText().toString());
		((EditText) d.findViewById(R.id.thr)).setText("张明");
		((EditText) d.findViewById(R.id.sfzh)).setText("11010119800101001X");
		((EditText) d.findViewById(R.id.dh)).setText("13800000001");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// After the pick-up applies, the reloaded row shows 混合交收 in its price column.
		waitFor("the pick-up applied", () -> list(R.id.ScrollListView).getChildCount() == 2
				&& "混合交收".equals(text(list(R.id.ScrollListView).getChildAt(0), R.id.price)));
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals("张明", a.takegoods.get(0).get("take_user"));
		assertEquals("600", a.takegoods.get(0).get("take_qtt"));
	}

	@Test
	public void aDeclarationSubmittedForAChosenContractIsFiled() throws Exception {
		login("2", 2);
		tap(R.id.js_submit);
		tap(R.id.contractId);
		// The contract chooser is built from the intent trade started, and the loop clicks the row
		// whose title is the first contract's id.
		ContractListJsActivity c = Robolectric.buildActivity(ContractListJsActivity.class, shadowOf(trade).getNextStartedActivity())
				.setup().get();
		ListView ids = c.findViewById(R.id.contractIdList);
		for (int i = 0; i < ids.getAdapter().getCount(); i++)
			if (au.id.equals(((Map<?, ?>) ids.getAdapter().getItem(i)).get("title")))
				shadowOf(ids).performItemClick(i);
		// Picking a row finishes the chooser and writes the id into contractName.
		assertTrue(c.isFinishing());
		assertEquals(au.id, ((TextView) find(R.id.contractName)).getText().toString());
		tap(R.id.jiaohuo);
		((EditText) find(R.id.amountText)).setText("2");
		// This js_submit press sends the filled form, opening a confirmation that names the chosen
		// side.
		tap(R.id.js_submit);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("交货", ((TextView) confirm.findViewById(R.id.Stype)).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		waitFor("the reply", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		TradeState.Rec d = a.deliveries.get(0);
		assertEquals("2", d.get("buyorsell"));
		assertEquals("6", d.get("is_deposit"));
		// The two lots entered are stored as 2000 in order_qtt.
		assertEquals("2000", d.get("order_qtt"));
		assertEquals("1", d.get("status"));
		// owner climbs from contractName to the form view so its listener can be checked as the
		// view is hidden and shown again.
		TradeJsSubmitView form = owner(find(R.id.contractName), TradeJsSubmitView.class);
		tap(R.id.js_return); // the More view keeps the form: it listens only while shown
		assertFalse(AppTestSupport.listens(form));
		tap(R.id.js_submit);
		assertTrue(AppTestSupport.listens(form));
	}

	@Test
	public void aDeclarationIsQueriedAndCancelledOnlyWhileDeclared() throws Exception {
		// Side 2 with two lots, so the jiaohuo hint runs from 1 to 2.
		login("2", 2);
		tap(R.id.moretotrade);
		tap(R.id.jssq);
		AlertDialog d = applyDialog();
		d.findViewById(R.id.jiaohuo).performClick();
		assertEquals("1 - 2", ((EditText) d.findViewById(R.id.shenbao_number)).getHint().toString());
		((EditText) d.findViewById(R.id.shenbao_number)).setText("1");
		d.findViewById(R.id.apply_confirm).performClick();
		waitFor("the declaration", () -> a.deliveries.size() == 1);
		tap(R.id.fund_faihui);
		tap(R.id.xhbz_back);
		tap(R.id.js_status);
		// The query screen's rows sit in the ScrollListView's listViewMovable, with the
		// declaration at child 1.
		ListView list = ((ScrollListView) find(R.id.cancel_scrollListView)).listViewMovable;
		waitFor("the query", () -> list.getChildCount() > 1 && "已申报".equals(text(list.getChildAt(1), R.id.js_status)));
		View row = list.getChildAt(1);
		assertEquals("交货", text(row, R.id.js_offset_flag));
		assertEquals("1000", text(row, R.id.js_OrderQtt));
		row.findViewById(R.id.jscheckBox).performClick();
		tap(R.id.fav_del);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The cancel is checked on the server record before the list is reloaded through back and
		// js_status.
		waitFor("the cancel", () -> "4".equals(a.deliveries.get(0).get("status")));
		tap(R.id.back);
		tap(R.id.js_status);
		waitFor("the cancel listed", () -> list.getChildCount() > 1 && "已撤单".equals(text(list.getChildAt(1), R.id.js_status)));
		// A second cancel of the now cancelled row is refused with a toast, checked without
		// waiting on a server reply.
		list.getChildAt(1).findViewById(R.id.jscheckBox).performClick();
		tap(R.id.fav_del);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("只能撤销已申报状态的报单", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listingsArePostedAtTheirPricesAndOneWithAPictureShownAndWithdrawn() throws Exception {
		login("2", 2);
		// zzjs_center then my_apply open the member's own listings, where guapai fills a sell
		// form.
		tap(R.id.zzjs_center);
		tap(R.id.my_apply);
		guapai(R.id.maichu, "0.8");
		upload();
		EditText floating = find(R.id.floating_price);
		floating.setText("-"); // a sign typed alone, then the price stepped: nothing changes
		tap(R.id.del);
		tap(R.id.add);
		assertEquals("-", floating.getText().toString());
		((EditText) find(R.id.price)).setText(""); // no price: the form says so and closes its wait
		tap(R.id.confirm);
		assertEquals("申请失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		((EditText) find(R.id.price)).setText("560.0");
		tap(R.id.mairu); // the picture goes with its preview
		floating.setText("1.2");
		tap(R.id.need_no_bill);
		tap(R.id.confirm);
		waitFor("back from the buy listing", () -> find(R.id.guapai_apply) != null);
		// csg_price is the price plus the floating amount, in hundredths: (560.0 + 1.2) × 100 =
		// 56120.
		assertEquals("56120", last().get("csg_price"));
		assertEquals("", last().get("picture"));
		guapai(R.id.maichu, "0.8");
		File png = upload();
		tap(R.id.confirm);
		waitFor("the listing", () -> "2".equals(last().get("buyorsell")));
		TradeState.Rec o = last();
		// Same rule for the sell listing: (560.0 + 0.8) × 100 = 56080, and its two lots are stored
		// as 2000.
		assertEquals("56080", o.get("csg_price"));
		assertEquals("2000", o.get("order_qtt"));
		assertTrue("picture of " + png.length() + " bytes", o.get("picture").length() > 0);

		waitFor("my listings", () -> find(R.id.list) != null && list(R.id.list).getChildCount() == 3
				&& "申报".equals(text(list(R.id.list).getChildAt(0), R.id.status)));
		ListView list = list(R.id.list);
		// indexOf finds the row by the adapter item's buyorsell, so the order of the rows does not
		// matter.
		int sell = indexOf(list, "2");
		list.getChildAt(sell).performClick();
		ImageView img = find(R.id.img);
		waitFor("the picture", () -> img.getDrawable() != null);
		// The detail shows the price plus the floating amount, 560.0 + 0.8.
		assertEquals("560.8  元/手", ((TextView) find(R.id.final_price)).getText().toString());
		tap(R.id.fund_faihui);
		// A long press on the sell row offers withdrawal; confirming sets its left_qtt to 0 and
		// its status to 撤单.
		list.getChildAt(sell).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		waitFor("the withdrawal", () -> "撤单".equals(text(list(R.id.list).getChildAt(sell), R.id.status)));
		assertEquals("0", o.get("left_qtt"));
	}

	@Test
	public void anotherMembersListingIsTakenFromTheCentreUpToWhatIsLeft() throws Exception {
		login("1", 1);
		// Takes the last side-2 order in selfOrders; login removed this account's own orders and
		// placed one on side 1, so this is another member's.
		TradeState.Rec o = null;
		for (TradeState.Rec x : AppTestSupport.tradeServer.state.selfOrders)
			if (x.get("buyorsell").equals("2"))
				o = x;
		// The order's left_qtt in lots, the most the centre lets this member take.
		long left = Long.parseLong(o.get("left_qtt")) / au.cft;
		tap(R.id.zzjs_center);
		tap(R.id.zzjs_center);
		ListView list = list(R.id.list);
		waitFor("the centre", () -> list.getChildCount() > 1);
		shadowOf(list).performItemClick(indexOf(list, "2"));
		assertEquals("华东贸易有限公司", ((TextView) find(R.id.jiaoyishang_name)).getText().toString());
		EditText qty = find(R.id.zhaipai_number);
		// Asking for one lot more than is left is refused with this toast.
		qty.setText(String.valueOf(left + 1));
		tap(R.id.zhaipai);
		waitFor("the refusal", () -> "摘牌数量超出挂牌剩余数量".equals(ShadowToast.getTextOfLatestToast()));
		qty.setText("1");
		tap(R.id.zhaipai);
		waitFor("the match", () -> a.csgMatches.size() == 1);
		// Taking one lot lowers the order's left_qtt by one lot's quantity, and the centre row's
		// shengyu_number then shows left - 1.
		assertEquals(String.valueOf((left - 1) * au.cft), o.get("left_qtt"));
		assertEquals("1", a.csgMatches.get(0).get("buyorsell"));
		waitFor("the centre again", () -> find(R.id.list) != null && list(R.id.list).getChildCount() > 1
				&& String.valueOf(left - 1).equals(text(list(R.id.list).getChildAt(indexOf(list(R.id.list), "2")), R.id.shengyu_number)));
	}

	@Test
	public void theFundViewListsThePledgedGoodsAsVirtualFunds() throws Exception {
		login("1", 1);
		TradeState.Rec x;
		synchronized (AppTestSupport.tradeServer.state) {
			// SpotHandlers.apply writes a record for one lot of the held position, under the
			// state's lock like the other direct writes.
			x = SpotHandlers.apply(AppTestSupport.tradeServer, a, a.positions.get(0), au.cft);
		}
		// moretofund then moretotrade open the virtual fund list from the fund view.
		tap(R.id.moretofund);
		tap(R.id.moretotrade);
		ListView list = find(R.id.listView);
		waitFor("the virtual funds", () -> list.getChildCount() == 1);
		assertEquals(au.goodsName, text(list.getChildAt(0), R.id.f2));
		// f5 shows unwinding_amt divided by 100; for example, 56000 shows as 560.0.
		assertEquals(String.valueOf(Long.parseLong(x.get("unwinding_amt")) / 100.0), text(list.getChildAt(0), R.id.f5));
		tap(R.id.fund_faihui);
		// fund_faihui returns to the More view, and fundlistView stays reachable through the same
		// static More view.
		assertTrue(find(R.id.moretotrade).isShown());
		assertNotNull(find(R.id.fundlistView));
	}

	@Test
	public void atDeliveryTimeTheLoginFetchesListingsDeclarationsResultsAndReceipts() throws Exception {
		// The servers are started before login so that the market status can be set in the state
		// first.
		AppTestSupport.startServers();
		TradeState st = AppTestSupport.tradeServer.state;
		FutureTradeData data = FutureTradeData.getFutureTradeDataInstance();
		// The four lists are nulled so that the wait below succeeds only on replies fetched by
		// this login.
		data.setZhongjianshangContractList(null);
		data.setFutureTradeJsQueryList(null);
		data.setFutureTradeReceiptsList(null);
		data.setResult_list(null);
		// This market status makes the login fetch the four delivery lists; the finally block
		// restores the other value for later tests.
		st.marketStatus = "30";
		try {
			login("1", 1);
			waitFor("the four replies", () -> data.getZhongjianshangContractList() != null && data.getFutureTradeJsQueryList() != null
					&& data.getFutureTradeReceiptsList() != null && data.getResult_list() != null);
			assertEquals(st.contracts.size(), data.getZhongjianshangContractList().size());
			assertEquals(au.id, data.getZhongjianshangContractList().get(0).contract_no);
			// The fresh account has no declarations yet.
			assertEquals(0, data.getFutureTradeJsQueryList().size());
		} finally {
			st.marketStatus = "15";
		}
	}

	@After
	public void forgetTheMoreView() {
		ReflectionHelpers.setStaticField(TradeActivity.class, "more", null); // it holds this test's screens
	}

	private void login(String side, int lots) throws Exception {
		// Each login starts from freshBooks, then drops this account's own orders so that only the
		// one placed here is held.
		a = AppTestSupport.freshBooks();
		TradeState st = AppTestSupport.tradeServer.state;
		au = st.contracts.get(0);
		synchronized (st) {
			st.selfOrders.removeIf(o -> o.get("cust_no").equals(a.custId));
			// The order is for lots × cft at the settle price on the given side; the lock keeps
			// the server thread from reading the state mid-change.
			OrderHandlers.place(AppTestSupport.tradeServer, a, new String[] { "L1", au.id, side, "1", "1", "1", "0",
					String.valueOf(au.settle), String.valueOf(lots * au.cft), "127.0.0.1", "" });
		}
		trade = AppTestSupport.loginTrade();
		// tradeFundQueryButton opens the More view that find searches.
		trade.findViewById(R.id.tradeFundQueryButton).performClick();
		idle();
	}

	/** The apply dialog of 交收申请, once the held positions have filled its contracts; the held contract chosen. */
	private AlertDialog applyDialog() {
		tap(R.id.apply);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		Spinner code = d.findViewById(R.id.heyue_code);
		// Two entries: the prompt at index 0 and the held contract, added once the positions load.
		waitFor("the held contracts", () -> code.getAdapter().getCount() == 2);
		code.setSelection(1);
		idle();
		return d;
	}

	/** The 挂牌申请 form from 我的申请 on the held contract and side, its price floated, for 2 lots. */
	private void guapai(int side, String floating) {
		tap(R.id.guapai_apply);
		Spinner code = find(R.id.heyue_code);
		waitFor("the held contracts", () -> code.getCount() == 2); // as the spinner itself counts them
		code.setSelection(1, false); // one price request, as on a device (Robolectric's setSelection(int) adds one)
		idle();
		// Choosing the contract fetches its price, which the form fills in as 560.0.
		waitFor("the price", () -> "560.0".equals(((EditText) find(R.id.price)).getText().toString()));
		tap(side);
		((EditText) find(R.id.floating_price)).setText(floating);
		((EditText) find(R.id.guapai_number)).setText("2");
	}

	/** A picture picked for the form's 上传图片. */
	private File upload() throws Exception {
		tap(R.id.scan_image);
		org.robolectric.shadows.ShadowActivity.IntentForResult pick;
		// Other activities started for a result are skipped until the picker's ACTION_PICK intent
		// is found.
		do
			pick = shadowOf(trade).getNextStartedActivityForResult();
		while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
		File png = File.createTempFile("goods", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// Writes a real 40×30 PNG so that the upload has bytes to send.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri uri = Uri.parse("content://picker/goods/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(List.of("_data"));
		cursor.setResults(new Object[][] { { png.getPath() } });
		// A query on the picked Uri now yields the temp file's path in the _data column.
		shadowOf(trade.getContentResolver()).setCursor(uri, cursor);
		// Delivers the pick result to the trade activity that started the picker.
		shadowOf(trade).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		return png;
	}

	/** The intermediaries' listings from the hub, the one on the held contract chosen. */
	private ListView intermediary() {
		tap(R.id.moretotrade);
		tap(R.id.zhongjianshang_apply);
		ListView list = find(R.id.list);
		// The listings are complete once there is one per contract; item 0 is then chosen.
		waitFor("the listings", () -> list.getAdapter().getCount() == AppTestSupport.tradeServer.state.contracts.size());
		shadowOf(list).performItemClick(0);
		return list;
	}

	private void declare(ListView list, String lots) {
		((EditText) find(R.id.shenbao_number)).setText(lots);
		tap(R.id.apply_confirm);
		// Success is read from the toast; callers then wait for the records they need.
		waitFor("the reply", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	private TradeState.Rec last() {
		List<TradeState.Rec> l = AppTestSupport.tradeServer.state.selfOrders;
		// The last entry of selfOrders, which the tests take as the listing just posted.
		return l.get(l.size() - 1);
	}

	/** The ListView inside an Hscroll.ScrollListView (title row first). */
	private ListView list(int id) {
		// The ScrollListView's first child holds the rows, and its second child is the ListView.
		return (ListView) ((ViewGroup) ((ViewGroup) find(id)).getChildAt(0)).getChildAt(1);
	}

	/** A view of the More view's screens (the order view behind it holds views of the same ids). */
	@SuppressWarnings("unchecked")
	private <T extends View> T find(int id) {
		// The More view is kept in a static field of TradeActivity, read by reflection; searching
		// it skips the order view's views that share the same ids.
		return (T) ((View) ReflectionHelpers.getStaticField(TradeActivity.class, "more")).findViewById(id);
	}

	private static <T> T owner(View v, Class<T> c) {
		// Climbs through the parents until one is of the class; v must lie inside such a view.
		while (!c.isInstance(v))
			v = (View) v.getParent();
		return c.cast(v);
	}

	private static int indexOf(ListView list, String side) {
		// No bound is checked, so the list must hold a row for the side.
		for (int i = 0;; i++)
			if (((ZiZhuCSG) list.getAdapter().getItem(i)).buyorsell.equals(side))
				return i;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private void tap(int id) {
		// Idling after the click runs what the click posted to the main looper, so the next lookup
		// sees the new screen.
		find(id).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(String what, BooleanSupplier c) {
		AppTestSupport.waitFor(what, c);
	}
}
