/*
 * Robolectric tests of the spot guarantee screens reached from the trade screen's More view: the
 * hub, plus the apply, redeem and query activities it opens. login places a buy directly on the
 * server so that the account holds a position in the first contract, then logs in and opens More.
 * pledge and SpotHandlers.redeem change the server's spot records while holding the state lock.
 * Each screen is built from the intent its parent started, and started checks the target class
 * first. Rows are read from the ListView inside each scrolling table after polling until they
 * appear.
 */
package com.cyveno.android.ssefc2.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.agent.SocketWorker;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.trade.OrderHandlers;
import stubs.trade.SpotHandlers;
import stubs.trade.TradeState;

/** Spot guarantee (现货保证) from the trade screen's More view against the stand-in's spot desk. */
@RunWith(RobolectricTestRunner.class)
public class TradeSpotTest {

	/**
	 * The logged-in trade screen, set by login().
	 */
	private TradeActivity trade;
	/**
	 * The account reset by login(), whose spotApplications the tests read.
	 */
	private TradeState.Account a;
	/**
	 * The first contract, whose spot fields, goods name, settle price and cft the expected texts
	 * are built from.
	 */
	private TradeState.Contract au;
	/**
	 * The position record created by login(). Its cnyable_qtt falls when goods are pledged and
	 * rises when they are redeemed.
	 */
	private TradeState.Rec held;

	@Test
	public void theHubOpensApplyRedeemAndQueryAndCloses() throws Exception {
		login(1);
		TradeXianHuoBZActivity hub = hub();
		// each part, once gone, is no longer told of replies or of being kicked out
		hub.findViewById(R.id.trade_xhbz_apply_item).performClick();
		// Each screen is opened from the hub, then checked to no longer listen once it is
		// destroyed.
		assertFalse(AppTestSupport.listensOnceDestroyed(started(hub, TradeXHBZApplyActivity.class)));
		hub.findViewById(R.id.trade_xhbz_apply_redeem_item).performClick();
		assertFalse(AppTestSupport.listensOnceDestroyed(started(hub, TradeXHBZApplyRedeemActivity.class)));
		hub.findViewById(R.id.trade_xhbz_search_item).performClick();
		assertFalse(AppTestSupport.listensOnceDestroyed(started(hub, TradeXHBZSearchActivity.class)));
		// The hub's back button finishes it.
		hub.findViewById(R.id.xhbz_back).performClick();
		assertTrue(hub.isFinishing());
		assertFalse(AppTestSupport.listensOnceDestroyed(hub));
	}

	@Test
	public void anApplicationPledgesGoodsOfThePosition() throws Exception {
		login(2);
		TradeXHBZApplyActivity ap = apply();
		// The class, the goods and then the warehouse are chosen in that order. The warehouse
		// entry's title is spot[3] and spot[5] joined by a slash.
		choose(ap, R.id.goodsClassImgTest, au.spot[1]);
		choose(ap, R.id.goodsImgTest, au.goodsName);
		choose(ap, R.id.warehouseNameImgTest, au.spot[3] + "/" + au.spot[5]);
		// the price of the last matching contract
		long price = AppTestSupport.tradeServer.state.contracts.get(2).settle;
		// The price is shown as the settle value in hundredths divided by 100.0, in Java's
		// double-to-string form.
		assertEquals(price / 100.0 + "", text(ap, R.id.unwindingPriceTest));
		((EditText) ap.findViewById(R.id.numberTest)).setText("300");
		// The goods value is the quantity times the price: 300 × price / 100.0.
		assertEquals(300 * price / 100.0 + "", text(ap, R.id.goodsValueTest));
		// The amount is 80% of the goods value, formatted by the activity's own numberFormat.
		assertEquals(ap.numberFormat(300 * price / 100.0 * 0.8), text(ap, R.id.unwindingAmtTest));
		ap.findViewById(R.id.xhbz_apply_submitTest).performClick();
		AppTestSupport.waitFor("the reply", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, a.spotApplications.size());
		assertEquals("300", a.spotApplications.get(0).get("unwinding_qtt"));
		// Two lots were held; after pledging 300 units, 2 × cft − 300 remain available.
		assertEquals(String.valueOf(2 * au.cft - 300), held.get("cnyable_qtt"));
	}

	@Test
	public void applicationsAreCheckedByTheAppAndRefusedBeyondThePosition() throws Exception {
		login(1);
		TradeXHBZApplyActivity ap = apply();
		// Submitting with a choice missing gives one toast per missing step, in the order class,
		// goods, warehouse.
		submit(ap, "请选择品种");
		ap.findViewById(R.id.goodsImgTest).performClick();
		assertEquals("请选择一种品种", ShadowToast.getTextOfLatestToast());
		choose(ap, R.id.goodsClassImgTest, au.spot[1]);
		submit(ap, "请选择一种品牌/等级");
		choose(ap, R.id.goodsImgTest, au.goodsName);
		submit(ap, "请选择交收地/仓库");
		choose(ap, R.id.warehouseNameImgTest, au.spot[3] + "/" + au.spot[5]);
		// Choosing the class again clears the goods and warehouse already chosen.
		choose(ap, R.id.goodsClassImgTest, au.spot[1]);
		assertEquals("", text(ap, R.id.goodsTest) + text(ap, R.id.warehouseNameTest));
		choose(ap, R.id.goodsImgTest, au.goodsName);
		choose(ap, R.id.warehouseNameImgTest, au.spot[3] + "/" + au.spot[5]);
		// An empty quantity is refused the same way as a zero.
		submit(ap, "数量不能为0");
		EditText qty = ap.findViewById(R.id.numberTest);
		qty.setText("0");
		submit(ap, "数量不能为0");
		qty.setText("100000000");
		submit(ap, "数量超出限制");
		// One unit more than the single lot held passes the app's checks, so the refusal comes
		// back in the server's reply.
		qty.setText(String.valueOf(au.cft + 1));
		ap.findViewById(R.id.xhbz_apply_submitTest).performClick();
		AppTestSupport.waitFor("the refusal", () -> "可申请数量不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, a.spotApplications.size());
	}

	@Test
	public void theApplicationRecordsListTheStandInsApplications() throws Exception {
		login(2);
		TradeState.Rec x = pledge(300);
		TradeXHBZApplyActivity ap = apply();
		ap.findViewById(R.id.look_xhbz_apply_infomationTest).performClick();
		TradeXHBZApplyListActivity records = started(ap, TradeXHBZApplyListActivity.class);
		ListView list = list(records, R.id.xhbzUnwindingQueryscrollListViewTest);
		AppTestSupport.waitFor("the records", () -> list.getChildCount() == 2);
		View row = list.getChildAt(0);
		assertEquals(x.get("apply_time"), text(row, R.id.apply_time));
		assertEquals(au.spot[1] + au.goodsName + "300" + au.spot[5], text(row, R.id.goods_class_name) + text(row, R.id.goods_name)
				+ text(row, R.id.unwinding_qtt) + text(row, R.id.warehouse_name));
		assertEquals(au.settle / 100.0 + "", text(row, R.id.goods_amt));
		// The pledged amount is 300 × settle × 8 / 10 in hundredths, shown divided by 100.0.
		assertEquals(300 * au.settle * 8 / 10 / 100.0 + "", text(row, R.id.unwinding_amt));
		assertEquals("二级审批", text(row, R.id.xianhuo_status));
		// Application records hide the remaining-quantity column.
		assertEquals(View.GONE, row.findViewById(R.id.left_qtt).getVisibility());
	}

	@Test
	public void aCheckedApplicationIsRedeemedAndTheListFollows() throws Exception {
		login(2);
		pledge(300);
		TradeState.Rec x = pledge(200);
		TradeXHBZApplyRedeemActivity rd = redeem();
		ListView list = redeemList(rd);
		View row = list.getChildAt(1);
		// Row 1 is the 200-unit pledge. Its remaining quantity equals the applied quantity, and
		// its redeem time shows as 0.0.
		assertEquals("200" + "200" + "二级审批" + "0.0", text(row, R.id.redeem_unwinding_qtt) + text(row, R.id.redeem_left_qtt)
				+ text(row, R.id.redeem_xianhuo_status) + text(row, R.id.redeem_redeem_apply_time));
		row.findViewById(R.id.redeem_box).performClick();
		rd.findViewById(R.id.xhbz_redeem_apply_submit).performClick();
		AppTestSupport.waitFor("the redeemed one listed", () -> "赎回已审批".equals(text(list.getChildAt(1), R.id.redeem_xianhuo_status)));
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(list.getChildAt(1), R.id.redeem_left_qtt));
		assertEquals("二级审批", text(list.getChildAt(0), R.id.redeem_xianhuo_status));
		// The redeemed record gets status "11". Available goods go from 2 × cft − 500 to 2 × cft −
		// 300, since only the 300 stays pledged.
		assertEquals("11", x.get("status"));
		assertEquals(String.valueOf(2 * au.cft - 300), held.get("cnyable_qtt"));
	}

	@Test
	public void redeemingNeedsAChoiceAndSkipsWhatIsRedeemedAlready() throws Exception {
		login(2);
		TradeState.Rec done = pledge(300), x = pledge(200);
		synchronized (AppTestSupport.tradeServer.state) {
			// The first pledge is redeemed on the server before the screen opens, so the screen
			// lists it already redeemed.
			SpotHandlers.redeem(a, done);
		}
		TradeXHBZApplyRedeemActivity rd = redeem();
		ListView list = redeemList(rd);
		rd.findViewById(R.id.xhbz_redeem_apply_all).performClick();
		// Idling lets the list redraw before the boxes are read.
		idle();
		assertTrue(box(list, 0).isChecked() && box(list, 1).isChecked());
		rd.findViewById(R.id.xhbz_redeem_apply_cancel_all).performClick();
		idle();
		assertTrue(!box(list, 0).isChecked() && !box(list, 1).isChecked());
		rd.findViewById(R.id.xhbz_redeem_apply_submit).performClick();
		assertEquals("请选择赎回项", ShadowToast.getTextOfLatestToast());
		rd.findViewById(R.id.xhbz_redeem_apply_all).performClick();
		idle();
		rd.findViewById(R.id.xhbz_redeem_apply_submit).performClick();
		// Submitting both gives a failure toast for the one already redeemed, yet the other is
		// still redeemed.
		assertEquals("赎回失败", ShadowToast.getTextOfLatestToast());
		AppTestSupport.waitFor("the other one redeemed", () -> "赎回已审批".equals(text(list.getChildAt(1), R.id.redeem_xianhuo_status)));
		assertEquals("11", x.get("status"));
		assertEquals("300", done.get("redeem_qtt"));
		// With both pledges redeemed, all 2 × cft units are available again.
		assertEquals(String.valueOf(2 * au.cft), held.get("cnyable_qtt"));
	}

	@Test
	public void theQueryListsTheApprovedApplications() throws Exception {
		login(2);
		TradeState.Rec x = pledge(300);
		TradeXianHuoBZActivity hub = hub();
		hub.findViewById(R.id.trade_xhbz_search_item).performClick();
		TradeXHBZSearchActivity q = started(hub, TradeXHBZSearchActivity.class);
		ListView list = list(q, R.id.xianhuoBzscrollListViewTest);
		AppTestSupport.waitFor("the applications", () -> list.getChildCount() == 2);
		View row = list.getChildAt(0);
		assertEquals(x.get("auth_time"), text(row, R.id.auth_time));
		// The query shows the applied and the remaining quantity, both 300 here.
		assertEquals("300300", text(row, R.id.unwinding_qtt) + text(row, R.id.left_qtt));
		assertEquals(au.settle / 100.0 + "", text(row, R.id.goods_amt));
		assertEquals(300 * au.settle * 8 / 10 / 100.0 + "", text(row, R.id.unwinding_amt));
		assertEquals("二级审批", text(row, R.id.xianhuo_status));
	}

	/** Holds lots of the first AU contract (bought at its settle price), then logs in and opens the More view. */
	private void login(int lots) throws Exception {
		a = AppTestSupport.freshBooks();
		TradeState st = AppTestSupport.tradeServer.state;
		au = st.contracts.get(0);
		synchronized (st) {
			OrderHandlers.place(AppTestSupport.tradeServer, a, new String[] { "L1", au.id, "1", "1", "1", "1", "0",
					String.valueOf(au.settle), String.valueOf(lots * au.cft), "127.0.0.1", "" });
			held = a.positions.get(0);
		}
		SocketWorker.heartMissCount = 0; // an earlier login's heartbeat is not answered on the new link
		trade = AppTestSupport.loginTrade();
		trade.findViewById(R.id.tradeFundQueryButton).performClick();
		idle();
	}

	private TradeState.Rec pledge(long qty) {
		synchronized (AppTestSupport.tradeServer.state) {
			return SpotHandlers.apply(AppTestSupport.tradeServer, a, held, qty);
		}
	}

	private TradeXianHuoBZActivity hub() {
		// The More view is read from TradeActivity's static field "more".
		View more = ReflectionHelpers.getStaticField(TradeActivity.class, "more");
		more.findViewById(R.id.xhbz).performClick();
		return started(trade, TradeXianHuoBZActivity.class);
	}

	private TradeXHBZApplyActivity apply() {
		TradeXianHuoBZActivity hub = hub();
		hub.findViewById(R.id.trade_xhbz_apply_item).performClick();
		return started(hub, TradeXHBZApplyActivity.class);
	}

	private TradeXHBZApplyRedeemActivity redeem() {
		TradeXianHuoBZActivity hub = hub();
		hub.findViewById(R.id.trade_xhbz_apply_redeem_item).performClick();
		return started(hub, TradeXHBZApplyRedeemActivity.class);
	}

	private static ListView redeemList(TradeXHBZApplyRedeemActivity rd) {
		ListView list = list(rd, R.id.xhbzRedeemApplyscrollListViewTest);
		// The test waits for three child views before any row is read.
		AppTestSupport.waitFor("the applications", () -> list.getChildCount() == 3);
		return list;
	}

	/** Opens the picker of the row and chooses the entry of that text. */
	private static void choose(Activity ap, int row, String title) {
		ap.findViewById(row).performClick();
		// The picker opens as a dialog. Each entry is matched on its "title" value, and the click
		// is followed by an idle so the choice is applied.
		ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.pub_listview);
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			if (title.equals(((Map<?, ?>) lv.getAdapter().getItem(i)).get("title")))
				shadowOf(lv).performItemClick(i);
		idle();
	}

	private static void submit(Activity ap, String toast) {
		// The toast is read without waiting, since these refusals come from the app itself.
		ap.findViewById(R.id.xhbz_apply_submitTest).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static CheckBox box(ListView list, int i) {
		// The redeem checkbox in the laid-out child view at position i.
		return list.getChildAt(i).findViewById(R.id.redeem_box);
	}

	/** The ListView inside an Hscroll.ScrollListView (title row first). */
	private static ListView list(Activity a, int id) {
		// The ListView is the second child of the table's first child; the first child holds the
		// title row.
		return (ListView) ((ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getChildAt(1);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T started(Activity from, Class<T> c) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// Fails if the parent started an activity other than the expected one, before building it
		// from that intent.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}
}
