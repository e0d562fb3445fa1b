/*
 * Drives the stop-loss and take-profit screens reached from More under Robolectric, against the
 * in-process trade server, and checks both the shown rows and the account records on the server.
 * Each test first calls part, which resets the test01 account, logs in and opens one part of the
 * stops home. part also stores the account, the first contract's id and the home screen in fields
 * that the tests and the helpers choosePosition, autos and stops read later, so it must run before
 * them. The form work uses the static helpers imported from ConditionOrderTest, and retire ends
 * the trade session after every test.
 */
package com.cyveno.android.ssefc2.trade.ui;

import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.back;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.chooseContract;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.confirm;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.done;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.open;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.pick;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.rows;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.tap;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.text;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.type;
import static com.cyveno.android.ssefc2.trade.ui.ConditionOrderTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.trade.OrderHandlers;
import stubs.trade.TradeState;

/** The stops home from More and its parts: automatic stops, stops on positions and the stop parameters, kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckFullStopTest {

	/**
	 * Server-side record of test01; part fetches it and clears it, and tests read it directly to
	 * check what the app sent.
	 */
	TradeState.Account a;
	String au;
	/**
	 * Kept after part so a test can reopen another part from it and run the destroy check on it at
	 * the end.
	 */
	CheckFullStopHomeActivity home;

	@After
	public void retire() {
		// Runs after every test, passed or failed, so the next test starts without a trade
		// session.
		AppTestSupport.retireTrade();
	}

	@Test
	public void automaticStopsAreSetChangedAndCancelled() throws Exception {
		ActivityController<CheckFullStopAutomaticActivity> list = part(R.id.to_automatic_tv, CheckFullStopAutomaticActivity.class);
		tap(list.get(), R.id.add_tv);
		ChangeAutoStopActivity add = open(list.get(), ChangeAutoStopActivity.class).get();
		assertEquals("添加自动止盈止损单", text(add, R.id.cyc_title));
		chooseContract(add, au);
		type(add, R.id.loss_price_et, "30");
		type(add, R.id.gain_price_et, "50");
		tap(add, R.id.affirm_tv);
		done(add, "操作成功");
		// back hands the closed form's result to the list and pauses and resumes the list; every
		// screen a test leaves gets the listensOnceDestroyed check, which must be false.
		back(list, add);
		assertFalse(AppTestSupport.listensOnceDestroyed(add));
		Adapter rows = rows(list.get());
		// The list refills from the server in the background, so the test polls rather than
		// asserts; rows is the live adapter, so the lambda sees the refill.
		AppTestSupport.waitFor("the new stop", () -> rows.getCount() == 1);
		assertEquals(au + " 买 30 50 当日 有效", autos(rows));

		// Clicking the row selects it. The alter and cancel buttons act on the selection; with
		// nothing selected they only toast, as theAppsChecksRefuseBadStops shows.
		rows.getView(0, null, null).performClick();
		tap(list.get(), R.id.alert_tv);
		ChangeAutoStopActivity change = open(list.get(), ChangeAutoStopActivity.class).get();
		// The change form opens filled with the values just saved.
		assertEquals("30 50", text(change, R.id.loss_price_et) + " " + text(change, R.id.gain_price_et));
		// Worked through: loss cleared, gain 50 plus one step gives 51, side turned to sell, and
		// validity row 0. The row then reads "-- 51" and the permanent validity.
		type(change, R.id.loss_price_et, "");
		tap(change, R.id.gain_price_plus_img);
		tap(change, R.id.sell_rb);
		pick(change, R.id.valid_tv, 0);
		tap(change, R.id.affirm_tv);
		done(change, "操作成功");
		back(list, change);
		AppTestSupport.waitFor("the changed stop", () -> (au + " 卖 -- 51 永久 有效").equals(autos(rows)));

		rows.getView(0, null, null).performClick();
		tap(list.get(), R.id.cancel_tv);
		confirm("确认删除该自动止盈止损单？");
		waitToast("删除成功");
		// Deleting does not remove the row: it stays, and its status text ends with the delete
		// word.
		AppTestSupport.waitFor("the deleted stop", () -> autos(rows).endsWith("删除"));
		// On the server the record also stays, as the only entry, with status "9".
		assertEquals("1 9", a.autoStops.size() + " " + a.autoStops.get(0).get("status"));
		assertFalse(AppTestSupport.listensOnceDestroyed(list.get()));
	}

	@Test
	public void aStopIsSetOnAChosenPositionAndChanged() throws Exception {
		ActivityController<CheckFullStopQueryActivity> list = part(R.id.to_query_tv, CheckFullStopQueryActivity.class);
		tap(list.get(), R.id.add_tv);
		ChangeStopActivity add = open(list.get(), ChangeStopActivity.class).get();
		// Picks the single position, which is the bought one part placed.
		choosePosition(add);
		type(add, R.id.order_qtt_et, "1");
		type(add, R.id.loss_price_et, "550.00");
		type(add, R.id.gain_price_et, "580.00");
		tap(add, R.id.affirm_tv);
		done(add, "操作成功");
		back(list, add);
		assertFalse(AppTestSupport.listensOnceDestroyed(add));
		Adapter rows = rows(list.get());
		AppTestSupport.waitFor("the new stop", () -> rows.getCount() == 1);
		assertEquals(au + " 买 550.00 580.00 1 当日 未触发", stops(rows));
		// One typed lot is stored as qtt "1000" on the server, and the record carries offset_flag
		// "4".
		assertEquals("1000 4", a.stopOrders.get(0).get("qtt") + " " + a.stopOrders.get(0).get("offset_flag"));

		rows.getView(0, null, null).performClick();
		tap(list.get(), R.id.alert_tv);
		ChangeStopActivity change = open(list.get(), ChangeStopActivity.class).get();
		// The form shows the contract with its side, the single lot and the saved loss price.
		assertEquals(au + " 买入 1 550.00", text(change, R.id.order_no_tv) + " " + text(change, R.id.order_qtt_et) + " "
				+ text(change, R.id.loss_price_et));
		// Loss 550.00 plus one step gives 550.02, and the cleared gain shows as "--" in the row.
		tap(change, R.id.loss_price_plus_img);
		type(change, R.id.gain_price_et, "");
		tap(change, R.id.affirm_tv);
		done(change, "操作成功");
		back(list, change);
		AppTestSupport.waitFor("the changed stop", () -> (au + " 买 550.02 -- 1 当日 未触发").equals(stops(rows)));
		// A change edits the record in place, so the server still holds one stop.
		assertEquals(1, a.stopOrders.size());
		assertFalse(AppTestSupport.listensOnceDestroyed(list.get()));
		assertFalse(AppTestSupport.listensOnceDestroyed(home));
	}

	@Test
	public void stopParametersAreReadAndSaved() throws Exception {
		ActivityController<CheckFullStopSetUpActivity> setup = part(R.id.to_setup_tv, CheckFullStopSetUpActivity.class);
		// The parameters load from the server after the screen opens; the first field showing the
		// seeded value marks the load.
		AppTestSupport.waitFor("the parameters", () -> "对手价".equals(text(setup.get(), R.id.touch_stop_loss_tv)));
		assertEquals("对手价 最新价 最新价 最新价", paras(setup.get()));
		pick(setup.get(), R.id.touch_stop_loss_tv, 0);
		pick(setup.get(), R.id.gain_to_entract_tv, 2);
		// Row 0 on the first field and row 2 on the last change only those two shown values.
		assertEquals("最新价 最新价 最新价 对手价", paras(setup.get()));
		tap(setup.get(), R.id.reset_tv);
		// Reset brings back the four values the screen showed on load.
		assertEquals("对手价 最新价 最新价 最新价", paras(setup.get()));
		pick(setup.get(), R.id.gain_to_entract_tv, 1);
		tap(setup.get(), R.id.affirm_tv);
		done(setup.get(), "设置成功");
		assertFalse(AppTestSupport.listensOnceDestroyed(setup.get()));
		// Only the last pick, row 1 on the fourth field, changes the saved codes:
		// profit_order_type goes from the seeded "2" to "3", and the other three keep their seeds.
		assertEquals("2 2 1 3", a.stopParas.get("loss_price_type") + " " + a.stopParas.get("loss_order_type") + " "
				+ a.stopParas.get("profit_price_type") + " " + a.stopParas.get("profit_order_type"));
		tap(home, R.id.to_setup_tv);
		CheckFullStopSetUpActivity again = open(home, CheckFullStopSetUpActivity.class).get();
		// A fresh screen reads the saved fourth value back from the server.
		AppTestSupport.waitFor("the saved parameters", () -> "市场价".equals(text(again, R.id.gain_to_entract_tv)));
	}

	@Test
	public void theAppsChecksRefuseBadStops() throws Exception {
		ActivityController<CheckFullStopQueryActivity> list = part(R.id.to_query_tv, CheckFullStopQueryActivity.class);
		// With no row selected, alter is refused with a toast.
		tap(list.get(), R.id.alert_tv);
		assertEquals("请选择一个止盈止损单", ShadowToast.getTextOfLatestToast());
		tap(list.get(), R.id.add_tv);
		ChangeStopActivity stop = open(list.get(), ChangeStopActivity.class).get();
		// Each refuse taps confirm and reads the latest toast. The checks come in this order:
		// position first, then quantity, then the pair of prices.
		refuse(stop, "请选择持仓！");
		choosePosition(stop);
		refuse(stop, "数量不能为0！");
		type(stop, R.id.order_qtt_et, "1");
		refuse(stop, "止损价和止盈价不能同时为空或0！");
		// prices take two decimals and nine digits
		EditText loss = stop.findViewById(R.id.loss_price_et);
		// The price field refuses a third decimal, so appending "1" to 550.00 changes nothing.
		loss.setText("550.00");
		loss.append("1");
		assertEquals("550.00", loss.getText().toString());
		// The price field also refuses a tenth integer digit.
		loss.setText("999999999");
		loss.append("0");
		assertEquals("999999999", loss.getText().toString());
		// Validity row 2 needs a further choice, so confirm is refused until row 1 is picked.
		pick(stop, R.id.valid_tv, 2);
		refuse(stop, "请选择有效期！");
		pick(stop, R.id.valid_tv, 1);
		tap(stop, R.id.affirm_tv);
		done(stop, "操作成功");
		// its loss price is above the settle price: the stand-in triggers it, and a triggered stop can no longer be changed or deleted
		back(list, stop);
		Adapter rows = rows(list.get());
		// The row counts as triggered only once its status text ends with the triggered word.
		AppTestSupport.waitFor("the triggered stop", () -> rows.getCount() == 1 && stops(rows).endsWith("已触发"));
		rows.getView(0, null, null).performClick();
		tap(list.get(), R.id.alert_tv);
		assertEquals("已触发的止盈止损单不能被修改！", ShadowToast.getTextOfLatestToast());
		tap(list.get(), R.id.cancel_tv);
		assertEquals("已触发的止盈止损单不能被删除！", ShadowToast.getTextOfLatestToast());

		tap(home, R.id.to_automatic_tv);
		CheckFullStopAutomaticActivity autos = open(home, CheckFullStopAutomaticActivity.class).get();
		// The automatic stops screen also refuses cancel with nothing selected.
		tap(autos, R.id.cancel_tv);
		assertEquals("请选择一个自动止盈止损单", ShadowToast.getTextOfLatestToast());
		tap(autos, R.id.add_tv);
		ChangeAutoStopActivity auto = open(autos, ChangeAutoStopActivity.class).get();
		// Automatic stops check the contract, then that loss and gain are not both empty, then
		// each for zero.
		refuse(auto, "请选择合同代码！");
		chooseContract(auto, au);
		refuse(auto, "止损点数和止盈点数不能同时为空！");
		type(auto, R.id.loss_price_et, "0");
		refuse(auto, "止损点数不能为0！");
		// Minus on a loss of 0 gives 1, not a negative value.
		tap(auto, R.id.loss_price_minus_img);
		assertEquals("1", text(auto, R.id.loss_price_et));
		type(auto, R.id.gain_price_et, "0");
		refuse(auto, "止盈点数不能为0！");
		// Both plus and a typed digit leave 999999999 unchanged, so nine digits is the ceiling.
		type(auto, R.id.gain_price_et, "999999999");
		tap(auto, R.id.gain_price_plus_img);
		((EditText) auto.findViewById(R.id.gain_price_et)).append("0");
		assertEquals("999999999", text(auto, R.id.gain_price_et));
		pick(auto, R.id.valid_tv, 2);
		refuse(auto, "请选择有效期！");
	}

	/** From the start through the trade login and More to the stops home and the part its entry opens, on books with a bought position. */
	<T extends Activity> ActivityController<T> part(int entry, Class<T> c) throws Exception {
		// Starts the test servers; the account and contract below are read from their shared
		// state.
		AppTestSupport.startServers();
		a = AppTestSupport.tradeServer.state.accounts.get("test01");
		au = AppTestSupport.tradeServer.state.contracts.get(0).id;
		// Holds the state's monitor while resetting, so server code that locks the same object
		// sees the reset as one step.
		synchronized (AppTestSupport.tradeServer.state) {
			a.autoStops.clear();
			a.stopOrders.clear();
			a.positions.clear();
			a.details.clear();
			a.funds.deposit = a.funds.frzOrder = 0;
			// Seeds the four stop parameters so the parameters screen starts from known codes.
			a.stopParas.putAll(Map.of("loss_price_type", "2", "loss_order_type", "2", "profit_price_type", "1", "profit_order_type", "2"));
			// Places an order through the server's own handler, which gives the account the one
			// position the forms pick.
			OrderHandlers.place(AppTestSupport.tradeServer, a, new String[] { "L", au, "1", "1", "1", "1", "0.0", "56000", "2000", "", "" });
		}
		TradeActivity trade = AppTestSupport.loginTrade();
		// More first, then its stops entry; home must be open before the entry's part can start.
		tap(trade, R.id.tradeFundQueryButton);
		tap(trade, R.id.checkfullstop);
		home = open(trade, CheckFullStopHomeActivity.class).get();
		tap(home, entry);
		// open must follow the tap, because it takes the intent that tap started.
		return open(home, c);
	}

	void choosePosition(Activity form) {
		tap(form, R.id.order_no_tv);
		SelectOrderGoodsActivity goods = open(form, SelectOrderGoodsActivity.class).get();
		ListView positions = goods.findViewById(R.id.contractIdList);
		// Waits for the single position to load before reading the row.
		AppTestSupport.waitFor("the positions", () -> positions.getAdapter().getCount() == 1);
		assertEquals(au + " 买入", text(positions.getAdapter().getView(0, null, positions), R.id.item_content_tv));
		// The item click sets the picker's result, which is then handed to the form by hand, since
		// Robolectric does not deliver results between hand-built screens.
		shadowOf(positions).performItemClick(0);
		shadowOf(form).receiveResult(goods.getIntent(), shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
		assertFalse(AppTestSupport.listensOnceDestroyed(goods));
		assertEquals(au + " 买入", text(form, R.id.order_no_tv));
	}

	static void refuse(Activity form, String why) {
		tap(form, R.id.affirm_tv);
		assertEquals(why, ShadowToast.getTextOfLatestToast());
	}

	/** The first automatic stop: contract, side, loss and gain points, validity, status. */
	static String autos(Adapter rows) {
		return text(rows.getView(0, null, null), R.id.item_order_no_tv, R.id.item_buyorsell_tv, R.id.item_stop_loss_price_tv,
				R.id.item_stop_gain_price_tv, R.id.item_validity_date_tv, R.id.item_order_status_tv);
	}

	/** The first stop on a position: contract, side, loss and gain prices, lots, validity, status. */
	static String stops(Adapter rows) {
		return text(rows.getView(0, null, null), R.id.item_contract_no_tv, R.id.item_buyorsell_tv, R.id.item_stop_loss_price_tv,
				R.id.item_stop_gain_price_tv, R.id.item_order_qtt_tv, R.id.item_validity_date_tv, R.id.item_order_status_tv);
	}

	/**
	 * Reads the four parameter fields in screen order, joined by single spaces.
	 */
	static String paras(Activity setup) {
		return text(setup, R.id.touch_stop_loss_tv) + " " + text(setup, R.id.loss_to_entract_tv) + " " + text(setup, R.id.touch_stop_gain_tv)
				+ " " + text(setup, R.id.gain_to_entract_tv);
	}
}
